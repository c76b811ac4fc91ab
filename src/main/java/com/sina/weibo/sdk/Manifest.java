/*
 * Holds one permission name string as a compile-time constant.
 */
package com.sina.weibo.sdk;

public final class Manifest
{
    public static final class permission
    {
        public static final String JPUSH_MESSAGE = "com.example.app.permission.JPUSH_MESSAGE";
    }
}
