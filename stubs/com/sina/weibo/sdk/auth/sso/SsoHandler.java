/*
 * Stand-in for the Weibo SDK's single sign-on: starts Weibo's sign-in activity for a result and
 * turns that result into the listener's calls.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String SSO_ACTIVITY = "com.sina.weibo.SSOActivity";

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener authListener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorizeClientSso(WeiboAuthListener listener) {
        authListener = listener;
        Intent intent = new Intent().setClassName(WEIBO_PACKAGE, SSO_ACTIVITY);
        intent.putExtra("appKey", authInfo.getAppKey());
        intent.putExtra("redirectUri", authInfo.getRedirectUrl());
        intent.putExtra("scope", authInfo.getScope());
        // If Weibo is not installed, starting the activity throws here, while the SDK reports the
        // missing client through the listener's onWeiboException.
        activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || authListener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            authListener.onCancel();
        } else if (data.getStringExtra("error") != null) {
            authListener.onWeiboException(new WeiboException(data.getStringExtra("error")));
        } else {
            authListener.onComplete(data.getExtras());
        }
    }
}
