/*
 * Stand-in for the Weibo SDK: a share request, written into the intent that starts Weibo.
 */
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;

public abstract class BaseRequest {
    public static final String EXTRA_TRANSACTION = "_weibo_transaction";
    public static final String EXTRA_TEXT = "_weibo_message_text";
    public static final String EXTRA_URL = "_weibo_message_url";
    public static final String EXTRA_TITLE = "_weibo_message_title";
    public static final String EXTRA_HAS_THUMB = "_weibo_message_thumb";

    public String transaction;

    abstract void toBundle(Bundle bundle);

    /**
     * Only text, address, title and a thumbnail flag are written, and an ImageObject or any bitmap
     * is never sent, unlike the SDK's request bundles.
     */
    static void putMedia(Bundle bundle, BaseMediaObject media) {
        if (media instanceof TextObject) {
            bundle.putString(EXTRA_TEXT, ((TextObject) media).text);
        } else if (media instanceof WebpageObject) {
            WebpageObject page = (WebpageObject) media;
            bundle.putString(EXTRA_URL, page.actionUrl);
            bundle.putString(EXTRA_TITLE, page.title);
            bundle.putBoolean(EXTRA_HAS_THUMB, page.thumbImage != null);
        }
    }
}
