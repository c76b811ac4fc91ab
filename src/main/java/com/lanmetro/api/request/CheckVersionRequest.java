/*
 * Builds the version-check call by filling in the CallAPI hooks: the endpoint path, a
 * secured-connection flag, the form fields and the response handling. The form has two fields. The
 * jsonparams field holds a JSON envelope of session, device and customer values from the given
 * AppInfo, with appType nested under reqParams. The jsonCode field is sent separately. The raw
 * response text is wrapped in a CheckVersionResponse and passed to the inherited responseHandler.
 */
package com.lanmetro.api.request;

import com.lanmetro.api.CallAPI;
import com.lanmetro.api.datamodel.AppInfo;
import com.lanmetro.api.response.CheckVersionResponse;

import java.util.ArrayList;

import org.apache.cordova.device.Device;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionRequest extends CallAPI<CheckVersionResponse> {
    /**
     * Supplies every request value except channel, which comes from the static Device.channel; it
     * must be non-null before the form is built.
     */
    private AppInfo appInfo;

    public CheckVersionRequest(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    protected String serviceComponent() {
        return "/mainactivity.json";
    }

    @Override
    protected boolean isSecuredConnection() {
        return true;
    }

    @Override
    protected ArrayList<BasicNameValuePair> getBasicNameValuePairContent() {
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Any JSONException can only come from the put calls, which all run before either pair is
        // added, so on failure the returned list is empty.
        try {
            JSONObject jsonparams = new JSONObject();
            jsonparams.put("txCode", appInfo.getTxCode());   //txcode
            jsonparams.put("deviceId", appInfo.getDeviceId()); //DeviceID
            jsonparams.put("sessionId", appInfo.getSessionId());
            jsonparams.put("custId", appInfo.getCustId());
            jsonparams.put("channel", Device.channel);
            JSONObject reqParams = new JSONObject();
            reqParams.put("appType", appInfo.getAppType());
            // Nests the request-specific arguments one level down, giving {...,
            // "reqParams":{"appType":...}}.
            jsonparams.put("reqParams", reqParams);  //requst Api params
            params.add(new BasicNameValuePair("jsonparams", jsonparams
                    .toString()));
            params.add(new BasicNameValuePair("jsonCode", appInfo.getJsonCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    @Override
    protected void onResponseReceived(String respString) throws JSONException {
        // Parsing is deferred: the response keeps the raw string and parses it only when getResult
        // is called.
        CheckVersionResponse response = new CheckVersionResponse(respString);
        responseHandler.handleResponse(response);
    }
}
