/*
 * Stand-in for the Weibo SDK: the request for a single-part message.
 */
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;

    @Override
    void toBundle(Bundle bundle) {
        bundle.putString(EXTRA_TRANSACTION, transaction);
        putMedia(bundle, message.mediaObject);
    }
}
