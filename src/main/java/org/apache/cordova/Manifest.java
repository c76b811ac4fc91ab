/*
 * Declares the same permission name constant as com.sina.weibo.sdk.Manifest does.
 */
package org.apache.cordova;

public final class Manifest
{
    public static final class permission
    {
        public static final String JPUSH_MESSAGE = "com.example.app.permission.JPUSH_MESSAGE";
    }
}
