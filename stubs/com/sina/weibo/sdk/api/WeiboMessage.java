/*
 * Stand-in for the Weibo SDK: a single-part message.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
