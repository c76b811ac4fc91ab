/*
 * Forwards error messages to Android's Log.e under the given tag.
 */
package com.lanmetro.utils;

import android.util.Log;

public class MsgLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
