/*
 * Writes Android log messages under one fixed tag, prefixing each with the class and method that
 * called the logging method: the class, a dot, the method, a tab, a dash and a tab, then the text.
 * The five public methods differ only in log level, and all of them build the prefix through
 * getLogBase. OUTPUT is a constant true, so every call logs.
 */
package com.lanmetro.utils;

import android.util.Log;

public class Logger {

    private final static String TAG = "onwings";
    private final static boolean OUTPUT = true;

    private static StringBuilder getLogBase() {
        StringBuilder sb = new StringBuilder();
        // Which frame gets named depends on how many calls lie between the logging caller and this
        // method; adding a wrapper level shifts it by one frame.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // class and method taken from a fixed depth of the call stack
        sb.append(ste[6].getClassName());
        sb.append('.');
        sb.append(ste[6].getMethodName());
        sb.append("\t-\t");
        return sb;
    }

    public static void logV(String str) {
        if (OUTPUT)
            Log.v(TAG, getLogBase().append(str).toString());
    }

    public static void logD(String str) {
        if (OUTPUT)
            Log.d(TAG, getLogBase().append(str).toString());
    }

    public static void logI(String str) {
        if (OUTPUT)
            Log.i(TAG, getLogBase().append(str).toString());
    }

    public static void logW(String str) {
        if (OUTPUT)
            Log.w(TAG, getLogBase().append(str).toString());
    }

    public static void logE(String str) {
        if (OUTPUT)
            Log.e(TAG, getLogBase().append(str).toString());
    }
}
