package org.apache.cordova;

/** Test helper in Cordova's package to reach CordovaActivity's protected fields without reflection. */
public final class ActivityAccess {
    private ActivityAccess() {}
    /**
     * Reads the field at call time, so call it after setup.
     */
    public static CordovaWebView appView(CordovaActivity a) { return a.appView; }
    public static String launchUrl(CordovaActivity a) { return a.launchUrl; }
}
