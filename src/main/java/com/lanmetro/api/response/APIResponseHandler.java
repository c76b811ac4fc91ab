/*
 * Callback pair receiving either a parsed response or an error code with its message.
 */
package com.lanmetro.api.response;

public interface APIResponseHandler<RESPONSE extends APIResponse> {
    public abstract void handleResponse(RESPONSE response);

    public abstract void handleError(Long errCode, String errMessage);
}
