/*
 * Stand-in for the app's changed copy of Cordova's ContactManager plugin: the shared instance the
 * app hands its context to at start.
 */
package org.apache.cordova.contacts;

import android.content.Context;

import org.apache.cordova.CordovaPlugin;

public class ContactManager extends CordovaPlugin {
    private static ContactManager instance;
    private Context context;

    public static ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        this.context = context;
    }
}
