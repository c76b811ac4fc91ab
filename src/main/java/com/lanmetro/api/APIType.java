/*
 * Integer codes for error and status kinds used by the API layer; the private constructor stops
 * other classes from creating instances.
 */
package com.lanmetro.api;

public class APIType {
	public static final int NO_ERROR = 0;
	/**
	 * CallAPI reports this when onResponseReceived throws on an otherwise successful response.
	 */
	public static final int GENERIC = 1;
	public static final int INVALID_DATA = 2;
	public static final int NETWORK_ERRER = 3;
	public static final int LOADING = 4;
	public static final int UPDATE_QUESTION= 5;
	public static final int DOWNLOAD_PROGRESS = 6;
	public static final int DOWNLOAD_FAILED = 7;
	public static final int ERROR_SHARE_FAILED = 11;
	public static final int ERROR_GET_USERINFO_FAILED = 12;

	// login
	public static final int LOGIN_ERROR_USERNAME_OR_PASSWORD_ERROR = 101;
	public static final int LOGIN_ERROR_ACCOUNT_NOT_ACTIVATED = 102;
	public static final int CHECK_ACCOUT_DUPLICATE_ACCOUNT = 103;

	/**
	 * Numbered 21–24 but declared after the 101-range login codes, so values do not follow
	 * declaration order.
	 */
	public static final int INITIALIZATION_FAILED = 21;
	public static final int CONNECTION_TIMEOUT = 22;
	public static final int NOT_CONNECTED_TO_INTERNET = 23;
	public static final int CANNOT_CONNECT_TO_HOST = 24;

	private APIType() {
	}
}
