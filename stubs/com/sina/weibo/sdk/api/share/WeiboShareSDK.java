/*
 * Stand-in for the Weibo SDK: makes the share API. Weibo is found through the PackageManager; its
 * version code is taken as the share API level it supports. Requests start Weibo's share activity;
 * Weibo's answer comes back as extras of the intent it sends to the app.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class WeiboShareSDK {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    public static final String EXTRA_APP_KEY = "_weibo_appKey";
    public static final String EXTRA_RESP_ERRCODE = "_weibo_resp_errcode";
    public static final String EXTRA_RESP_ERRSTR = "_weibo_resp_errstr";
    /** Lowest Weibo share API level the SDK can talk to. */
    private static final int MIN_SUPPORT_API = 10000;

    public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return isWeiboAppInstalled();
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return getWeiboAppSupportAPI() != -1;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return getWeiboAppSupportAPI() >= MIN_SUPPORT_API;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                try {
                    return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    return -1;
                }
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                if (!isWeiboAppInstalled()) {
                    return false;
                }
                Bundle extras = new Bundle();
                request.toBundle(extras);
                extras.putString(EXTRA_APP_KEY, appKey);
                activity.startActivity(new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE).putExtras(extras));
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                if (intent == null || !intent.hasExtra(EXTRA_RESP_ERRCODE)) {
                    return false;
                }
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, -1);
                baseResponse.errMsg = intent.getStringExtra(EXTRA_RESP_ERRSTR);
                baseResponse.transaction = intent.getStringExtra(BaseRequest.EXTRA_TRANSACTION);
                response.onResponse(baseResponse);
                return true;
            }
        };
    }
}
