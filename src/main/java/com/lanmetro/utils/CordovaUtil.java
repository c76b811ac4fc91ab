/*
 * Stores a web view and launch URL in init so the no-argument recreatePlugin can later clear that
 * view's cache and history and reload the URL.
 */
package com.lanmetro.utils;

import org.apache.cordova.CordovaWebView;

public class CordovaUtil {
    private static String mLaunchUrl;
    private static CordovaWebView mAppView;

    public static void init(CordovaWebView appView, String launchUrl) {
        mAppView = appView;
        mLaunchUrl = launchUrl;
    }

    public static void recreatePlugin(CordovaWebView appView, String launchUrl) {
        // Does nothing when the view is null or the URL is empty.
        if (appView != null && !AppUtils.isEmpty(launchUrl)) {
            appView.clearCache();
            appView.clearHistory();
            appView.loadUrlIntoView(launchUrl, true);
        }
    }

    /**
     * Before init, both fields are null, so this does nothing.
     */
    public static void recreatePlugin() {
        recreatePlugin(mAppView, mLaunchUrl);
    }
}
