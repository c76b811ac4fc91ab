/*
 * Stand-in for the WeChat SDK: the request that shares a message.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class SendMessageToWX {
    public static final int TYPE = 2;

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt(WXAPIFactory.EXTRA_SCENE, scene);
            bundle.putString(WXAPIFactory.EXTRA_TITLE, message.title);
            bundle.putString(WXAPIFactory.EXTRA_DESCRIPTION, message.description);
            if (message.mediaObject instanceof WXWebpageObject) {
                bundle.putString(WXAPIFactory.EXTRA_URL, ((WXWebpageObject) message.mediaObject).webpageUrl);
            }
        }
    }
}
