/*
 * Stand-in for the Weibo SDK: an open-API error read from its JSON text.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONObject;

public class ErrorInfo {
    public String error;
    public String error_code;

    public static ErrorInfo parse(String jsonString) {
        ErrorInfo info = new ErrorInfo();
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
        } catch (Exception e) {
            info.error = jsonString;
            return info;
        }
        info.error = json.optString("error");
        info.error_code = json.optString("error_code");
        return info;
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + error_code;
    }
}
