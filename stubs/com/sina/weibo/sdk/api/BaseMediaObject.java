/*
 * Stand-in for the Weibo SDK (a share and sign-in service): base of the objects a message carries.
 */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
