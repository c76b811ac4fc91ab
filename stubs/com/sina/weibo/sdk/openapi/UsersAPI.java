/*
 * Stand-in for the Weibo SDK's users API, without network: shows the signed-in user by the id and
 * token it is given.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
    private final Oauth2AccessToken accessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * This stub answers synchronously with only id, idstr and phone_num, and it fails unless uid
     * matches the token's own, while the SDK fetches the profile from the server.
     */
    public void show(long uid, RequestListener listener) {
        if (!accessToken.isSessionValid() || !String.valueOf(uid).equals(accessToken.getUid())) {
            listener.onWeiboException(new WeiboException("{\"error\":\"invalid_access_token\",\"error_code\":21332}"));
            return;
        }
        try {
            JSONObject user = new JSONObject();
            user.put("id", uid);
            user.put("idstr", String.valueOf(uid));
            user.put("phone_num", accessToken.getPhoneNum());
            listener.onComplete(user.toString());
        } catch (JSONException e) {
            listener.onWeiboException(new WeiboException(e.getMessage()));
        }
    }
}
