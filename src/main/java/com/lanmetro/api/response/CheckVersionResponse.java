/*
 * Holds a raw response string and parses it on demand through ParseCheckVersion.
 */
package com.lanmetro.api.response;

import com.lanmetro.api.parser.ParseCheckVersion;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionResponse extends APIResponse {
    private String respStr;

    public CheckVersionResponse(String respStr) {
        this.respStr = respStr;
    }

    /**
     * Re-parses the stored string on each call; returns null when parsing throws a JSONException.
     */
    public JSONObject getResult() {
        JSONObject jsonObject = null;
        try {
            jsonObject = ParseCheckVersion.paeseVersion(respStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
