/*
 * Cordova plugin that shares a web page link to WeChat. initialize reads the wechatappid
 * preference, creates the static api and registers that app id. execute stores the caller's
 * callback in a static field and runs share for the "share" action, and callbackResp later
 * resolves that stored callback. Because api and the callback are static, only the callback from
 * the most recent execute call is answered, and execute must not run before initialize has set
 * api.
 */
package com.wordsbaking.cordova.wechat;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova plugin for WeChat share; WeChat's answer comes back through WXEntryActivity.
 */
public class WeChat extends CordovaPlugin {

	private static final String TAG = WeChat.class.getName();

	public static final String WECHAT_APPID_KEY = "wechatappid";
	public static final String ERR_WECHAT_NOT_INSTALLED = "ERR_WECHAT_NOT_INSTALLED";

	private static WeChat instance = null;

	public static IWXAPI api = null;
	public static CallbackContext currentCallbackContext = null;

	/**
	 * Creates an instance on the first call and returns that same one afterwards; api and the
	 * callback are static and seen by every instance.
	 */
	public static WeChat getInstance() {
		if (instance == null) {
			instance = new WeChat();
		}
		return instance;
	}

	/**
	 * Nothing to keep: the api is made when Cordova initializes the plugin.
	 */
	public void initialize(Context context) {
	}

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		String appid = preferences.getString(WECHAT_APPID_KEY, "");
		api = WXAPIFactory.createWXAPI(webView.getContext(), appid);
		api.registerApp(appid);
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		Log.e(TAG, "action=" + action + "   args=" + args);
		// Stored before the action check, so even an unknown action replaces the pending callback.
		currentCallbackContext = callbackContext;
		if (action.equals("share")) {
			share(args);
		} else {
			return false;
		}
		return true;
	}

	private void share(JSONArray args) throws JSONException {
		// Fails fast with ERR_WECHAT_NOT_INSTALLED before args are read.
		if (!api.isWXAppInstalled()) {
			currentCallbackContext.error(ERR_WECHAT_NOT_INSTALLED);
			return;
		}
		JSONObject params = args.getJSONObject(0);
		JSONObject message = params.getJSONObject("message");

		WXWebpageObject webpage = new WXWebpageObject();
		// optString returns "" for absent keys, so an absent url, title or description is sent
		// empty.
		webpage.webpageUrl = message.optString("url");
		WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
		mediaMessage.title = message.optString("title");
		mediaMessage.description = message.optString("description");

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as this request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = mediaMessage;
		// Falls back to WXSceneSession when params holds no int scene.
		req.scene = params.optInt("scene", SendMessageToWX.Req.WXSceneSession);
		api.sendReq(req);
	}

	public void callbackResp(BaseResp resp) {
		currentCallbackContext.success();
	}
}
