/*
 * Builds the JSON request body for a version check from an AppInfo, placing the request parameters
 * as a serialized string rather than as a nested object.
 */
package com.lanmetro.api.json;

import android.util.Log;

import com.lanmetro.api.datamodel.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionJson {
	private static final String TAG = CheckVersionJson.class.getName();

	public static JSONObject get(AppInfo appInfo) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonparams = new JSONObject();
		jsonparams.put("txCode", appInfo.getTxCode());
		jsonparams.put("deviceId", appInfo.getDeviceId());
		jsonparams.put("sessionId", appInfo.getSessionId());
		jsonparams.put("custId", appInfo.getCustId());
		JSONObject reqParams = new JSONObject();
		reqParams.put("appType", appInfo.getAppType());
		jsonparams.put("reqParams", reqParams);
		// Stored as text via toString(), so the receiver sees jsonparams as an escaped JSON
		// string, not as an object.
		jsonObject.put("jsonparams", jsonparams.toString());
		jsonObject.put("jsonCode", appInfo.getJsonCode());

		Log.e(TAG , "getJson = " + jsonObject.toString());
		return jsonObject;
	}
}
