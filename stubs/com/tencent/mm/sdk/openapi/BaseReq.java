/*
 * Stand-in for the WeChat SDK (a share service): a request to WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    void toBundle(Bundle bundle) {
        bundle.putInt(WXAPIFactory.EXTRA_TYPE, getType());
        bundle.putString(WXAPIFactory.EXTRA_TRANSACTION, transaction);
    }
}
