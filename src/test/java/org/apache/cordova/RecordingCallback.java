package org.apache.cordova;

/** Stands for the web app's callback: keeps the first result a plugin sends it, as Cordova does. */
public class RecordingCallback extends CallbackContext {
    public PluginResult result;

    public RecordingCallback() {
        super("test", null);
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
        // Later results are dropped, so a test sees only the first one sent.
        if (result == null) {
            result = pluginResult;
        }
    }
}
