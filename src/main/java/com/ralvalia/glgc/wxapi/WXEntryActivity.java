/*
 * Receives the results WeChat returns to the app and hands them to the WeChat Cordova plugin. The
 * plugin's static api parses each launching or new intent and calls onReq or onResp here.
 * Responses go to the plugin's current callback context, and the activity finishes after handling
 * either one.
 */
package com.ralvalia.glgc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.wordsbaking.cordova.wechat.WeChat;

/**
 * Wechat entry activity, passes WeChat responses back to the WeChat plugin callback.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e(TAG,"WX onCreate");

        // The WeChat SDK may start this activity before the plugin has created its api; with no
        // api the intent can't be handled, so the activity closes at once.
        if (WeChat.api != null) {
            WeChat.api.handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG,"WX onNewIntent");
        // setIntent makes later getIntent calls return this intent instead of the launching one.
        // Unlike onCreate, a missing api here leaves the activity open.
        setIntent(intent);
        if (WeChat.api != null) {
            WeChat.api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are not served; the activity just closes.
        Log.e(TAG,"WX onReq");
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG,"WX onResp  "+baseResp.errCode+"   "+baseResp.errStr+"   "+baseResp.transaction+"   "+baseResp.getType());
        // Each failure code becomes a fixed error name on the plugin's current callback context,
        // which the call that opened WeChat must already have set. Only ERR_OK passes the whole
        // response on to callbackResp.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_UNSUPPORT:
               WeChat.currentCallbackContext.error("ERR_UNSUPPORT");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                WeChat.currentCallbackContext.error("ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                WeChat.currentCallbackContext.error("ERR_SENT_FAILED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                WeChat.currentCallbackContext.error("ERR_USER_CANCEL");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                WeChat.currentCallbackContext.error("ERR_COMM");
                break;
            case BaseResp.ErrCode.ERR_OK:
                WeChat.getInstance().callbackResp(baseResp);
                break;
            default:
                WeChat.currentCallbackContext.error("ERR_UNKNOWN");
                break;
        }

        finish();
    }
}
