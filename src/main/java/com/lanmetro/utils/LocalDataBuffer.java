/*
 * Lazily created single instance that holds the selected backend Environment and the AppInfo
 * loaded for it.
 */
package com.lanmetro.utils;

import com.lanmetro.api.datamodel.AppInfo;

public class LocalDataBuffer {
    private static LocalDataBuffer instance;
    private Environment environment;
    private AppInfo appinfo;

    public static LocalDataBuffer getInstance() {
        if (null == instance) {
            instance = new LocalDataBuffer();
        }
        return instance;
    }

    private LocalDataBuffer() {
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
        // Changing environment drops the cached AppInfo, so getAppinfo returns null until
        // setAppinfo is called for the new backend.
        appinfo = null;
    }

    public AppInfo getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(AppInfo appinfo) {
        this.appinfo = appinfo;
    }

}
