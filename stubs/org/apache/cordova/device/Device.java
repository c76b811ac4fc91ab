/*
 * Stand-in for the app's changed copy of Cordova's Device plugin: the channel and app version the
 * app hands it and its check-version request reads.
 */
package org.apache.cordova.device;

import org.apache.cordova.CordovaPlugin;

public class Device extends CordovaPlugin {
    public static String channel;
    public static int appVersion;
}
