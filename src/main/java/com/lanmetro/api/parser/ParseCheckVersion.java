/*
 * Turns a version-check response string into a JSONObject, throwing JSONException when
 * AppUtils.isEmpty flags the input or parsing fails.
 */
package com.lanmetro.api.parser;

import com.lanmetro.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseCheckVersion {
	public static JSONObject paeseVersion(String jsonVersionString) throws JSONException {
		if (AppUtils.isEmpty(jsonVersionString)) {
			throw new JSONException(jsonVersionString);
		}
		return new JSONObject(jsonVersionString);
	}
}
