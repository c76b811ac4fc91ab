/*
 * Holds a response body string together with its HTTP status.
 */
package com.lanmetro.net;

public class HttpResponse {

    private final String data;
    private final int statusCode;

    public HttpResponse(String data, int statusCode) {
        this.data = data;
        this.statusCode = statusCode;
    }

    public String getData() {
        return data;
    }

    /**
     * Only 2xx counts, so 204 is success while 304 and 404 are not.
     */
    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }
}
