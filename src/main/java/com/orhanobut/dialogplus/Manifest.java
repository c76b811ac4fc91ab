/*
 * Holds the push-message permission name as a compile-time string constant.
 */
package com.orhanobut.dialogplus;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ralvalia.glgc.permission.JPUSH_MESSAGE";
    }
}
