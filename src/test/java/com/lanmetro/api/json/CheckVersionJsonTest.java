/*
 * Checks that CheckVersionJson.get puts the AppInfo fields into a JSON string under "jsonparams"
 * and puts the last constructor argument under "jsonCode".
 */
package com.lanmetro.api.json;

import static org.junit.Assert.assertEquals;

import com.lanmetro.api.datamodel.AppInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckVersionJsonTest {

    @Test
    public void requestCarriesAppInfoInJsonparams() throws Exception {
        JSONObject json = CheckVersionJson.get(new AppInfo("000010", "device-1", "session-1", "cust-1", "Android", "000011"));
        // jsonparams holds JSON as a string, so it is parsed a second time; appType sits one level
        // deeper, in reqParams.
        JSONObject params = new JSONObject(json.getString("jsonparams"));
        assertEquals("000010", params.getString("txCode"));
        assertEquals("device-1", params.getString("deviceId"));
        assertEquals("session-1", params.getString("sessionId"));
        assertEquals("cust-1", params.getString("custId"));
        assertEquals("Android", params.getJSONObject("reqParams").getString("appType"));
        assertEquals("000011", json.getString("jsonCode"));
    }
}
