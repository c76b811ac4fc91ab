/*
 * Stand-in for the Weibo SDK: the request for a multi-part message.
 */
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;

    @Override
    void toBundle(Bundle bundle) {
        bundle.putString(EXTRA_TRANSACTION, transaction);
        putMedia(bundle, multiMessage.textObject);
        putMedia(bundle, multiMessage.mediaObject);
    }
}
