/*
 * Empty abstract base that marks parsed response types, bounding APIResponseHandler's type
 * parameter.
 */
package com.lanmetro.api.response;

public abstract class APIResponse {
}
