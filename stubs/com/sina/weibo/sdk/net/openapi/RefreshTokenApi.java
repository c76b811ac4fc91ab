/*
 * Stand-in for the Weibo SDK's token refresh, without network: a refresh token gets a new access
 * token for the same refresh token.
 */
package com.sina.weibo.sdk.net.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenApi {
    private static final long EXPIRES_IN = 60L * 60 * 24 * 30;

    public static RefreshTokenApi create(Context context) {
        return new RefreshTokenApi();
    }

    /**
     * This stub answers at once on the calling thread with a random token and a fixed 30-day
     * expires_in (2592000 seconds), while the SDK asks Weibo's server asynchronously.
     */
    public void refreshToken(String appKey, String refreshToken, RequestListener listener) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(refreshToken)) {
            listener.onWeiboException(new WeiboException("{\"error\":\"invalid_request\",\"error_code\":21323}"));
            return;
        }
        try {
            JSONObject token = new JSONObject();
            token.put("access_token", Utility.generateGUID());
            token.put("refresh_token", refreshToken);
            token.put("expires_in", EXPIRES_IN);
            listener.onComplete(token.toString());
        } catch (JSONException e) {
            listener.onWeiboException(new WeiboException(e.getMessage()));
        }
    }
}
