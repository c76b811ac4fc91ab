/*
 * Stand-in for the JPush SDK (a push service): only the debug switch the app sets.
 */
package cn.jpush.android.api;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
