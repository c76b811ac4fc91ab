/*
 * Mutable holder for the request fields CheckVersionJson reads: txCode, deviceId, sessionId and
 * custId go into the outer params, appType into a nested reqParams object, and jsonCode becomes a
 * separate top-level field. No field is checked, so any of them may be null when read.
 */
package com.lanmetro.api.datamodel;

public class AppInfo {
	private String txCode;
	private String deviceId;
	private String sessionId;
	private String custId;
	private String appType;
	private String jsonCode;

	/**
	 * Leaves every field null until the setters are called.
	 */
	public AppInfo() {
	}

	public AppInfo(String txCode, String deviceId, String sessionId, String custId, String appType, String jsonCode) {
		this.txCode = txCode;
		this.deviceId = deviceId;
		this.sessionId = sessionId;
		this.custId = custId;
		this.appType = appType;
		this.jsonCode = jsonCode;
	}

	public String getTxCode() {
		return txCode;
	}

	public void setTxCode(String txCode) {
		this.txCode = txCode;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getJsonCode() {
		return jsonCode;
	}

	public void setJsonCode(String jsonCode) {
		this.jsonCode = jsonCode;
	}
}
