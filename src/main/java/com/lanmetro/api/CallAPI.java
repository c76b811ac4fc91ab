package com.lanmetro.api;

import android.net.Uri;
import android.os.AsyncTask;

import com.lanmetro.api.response.APIResponse;
import com.lanmetro.api.response.APIResponseHandler;
import com.lanmetro.net.HttpRequest;
import com.lanmetro.net.HttpResponse;
import com.lanmetro.utils.LocalDataBuffer;
import com.lanmetro.utils.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for one HTTP call run off the UI thread. Subclasses supply serviceComponent and
 * onResponseReceived. An AsyncTask runs only once, so each call needs a new instance.
 */
public abstract class CallAPI<RESPONSE extends APIResponse> extends AsyncTask<Void, Void, HttpResponse> {

	protected APIResponseHandler<RESPONSE> responseHandler;

	/**
	 * The handler is stored before execute so onPostExecute sees it. A second start on the same
	 * instance fails in execute.
	 */
	public void start(APIResponseHandler<RESPONSE> responseHandler) {
		this.responseHandler = responseHandler;
		this.execute();
	}

	/**
	 * Http header accept property
	 */
	public static final String HTTP_HEADER_ACCEPT = "Accept";

	/**
	 * Content type list
	 */
	public static final String CONTENT_TYPE_APPLICATION_JSON = "application/json";

	public static final String CONTENT_TYPE_APPLICATION_X = "application/x-www-form-urlencoded";

	public static final String CONTENT_TYPE_APPLICATION_OCTET_STREAM = "application/octet-stream";

	/**
	 * Http header content type property
	 */
	public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";

	/**
	 * Http header authorization property
	 */
	public static final String HTTP_HEADER_AUTHORIZATION = "Authorization";

	/**
	 * Check the transportation type. Via secured connection(https) or not.
	 *
	 * @return indicate the transportation type, default type is http.
	 */
	protected boolean isSecuredConnection() {
		return false;
	}

	/**
	 * Specify the host name of this service.
	 *
	 * @return target host name
	 */
	protected String getServiceHost() {
		return LocalDataBuffer.getInstance().getEnvironment().getServiceHost();
	}

	/**
	 * Port number. A non-negative number is appended to the URL, a negative number leaves the port out.
	 *
	 * @return port number.
	 */
	protected int getServicePort() {
		return LocalDataBuffer.getInstance().getEnvironment().getPort();
	}

	/**
	 * Each web service should have a base path on their server. This sub-class have to specify this base
	 * path. Example, the base path could be 'weather/rest/'.
	 *
	 * @return the server's base path, or pass null of N/A.
	 */
	protected String getServiceHostPath() {
		return LocalDataBuffer.getInstance().getEnvironment().getServiceBasePath();
	}

	/**
	 * User name for basic authorization(if your service provider also support it).
	 *
	 * @return Returns the user name.
	 */
	protected String getUsername() {
		return "";
	}

	/**
	 * Password for basic authorization(if your service provider also support it).
	 *
	 * @return Returns the password.
	 */
	protected String getPassword() {
		return "";
	}

	/**
	 * Http header for specific service. If you want to include more headers in HTTP request. Overwrite
	 * this protected method to append header in your service specific implementation.
	 *
	 * @return specific headers in HTTP request.
	 */
	protected HashMap<String, String> getHeaders() {
		// LinkedHashMap keeps insertion order, so headers reach the request in the order they were
		// put.
		HashMap<String, String> headers = new LinkedHashMap<>();

		// specify the return format as JSON format.
		headers.put(HTTP_HEADER_ACCEPT, CONTENT_TYPE_APPLICATION_JSON);
		// Overrides that send JSON or binary bodies should replace this form content type.
		headers.put(HTTP_HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_X);

		return headers;
	}

	/**
	 * Query parameter. If you want to include some parameters in HTTP query. Overwrite this protected method
	 * to append query in your service specific implementation.
	 *
	 * @return specific query parameter list in HTTP request.
	 */
	protected HashMap<String, String> getParameters() {
		HashMap<String, String> parameters = new LinkedHashMap<>();

		return parameters;
	}

    /**
     * Query parameters that are appended to the URL without encoding.
     */
    protected HashMap<String, String> getUnescapeParameters() {
        HashMap<String, String> parameters = new LinkedHashMap<>();

        return parameters;
    }

	/**
	 * For http post method,get the basic name value pair content
	 */
	protected ArrayList<BasicNameValuePair> getBasicNameValuePairContent() {
		return null;
	}

	/**
	 * For http post method,get the string content
	 *
	 * @return http post body
	 */
	protected String getStringContent() {
		return null;
	}

	/**
	 * For http post method,get the byte[] content
	 *
	 * @return http post body
	 */
	protected byte[] getByteContent() {
		return null;
	}

	protected HttpEntity getHttpEntityContent() {
		return null;
	}

	/**
	 * This method will be called to construct the complete URL pointing to the specific service.
	 *
	 * @return complete URL.
	 */
	public String getUrl() {
		StringBuilder requestString = new StringBuilder();

		if (isSecuredConnection()) {
			requestString.append("https://");
		} else {
			requestString.append("http://");
		}

		requestString.append(getServiceHost());

		int port = getServicePort();

		if (port >= 0) {
			requestString.append(":").append(String.valueOf(port));
		}

		// The base path and component are appended as given with no separator. The base path must
		// end with "/" when a component follows.
		requestString.append("/");

		String serviceHostPath = getServiceHostPath();

		if (serviceHostPath != null) {
			requestString.append(serviceHostPath);
		}

		String serviceComponent = serviceComponent();

		if (serviceComponent != null) {
			requestString.append(serviceComponent);
		}

		boolean first = true;

		HashMap<String, String> parameters = getParameters();
		appendParameters(requestString, parameters, first, true);

		// appendParameters cannot hand back its local flag. So this recomputes it, and unencoded
		// parameters start with "&" when encoded ones came first.
		first = parameters.size() > 0 ? false : true;

        HashMap<String, String> unescapeParameters = getUnescapeParameters();
        appendParameters(requestString, unescapeParameters, first, false);

		return requestString.toString();
	}

    /**
     * Key and value are encoded only when isEscape is true; otherwise they are appended verbatim.
     */
    private void appendParameters(StringBuilder requestString, Map<String , String> parameters , boolean first , boolean isEscape) {
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (first) {
                requestString.append("?");
                first = false;
            } else {
                requestString.append("&");
            }

            if (isEscape) {
                requestString.append(Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue()));
            } else {
                requestString.append(entry.getKey() + "=" + entry.getValue());
            }

        }
    }

	@Override
	protected HttpResponse doInBackground(Void... params) {
		String url = getUrl();

		HttpRequest request = new HttpRequest(url);

		Logger.logE("url= " + url);

		// Always passes the values from getUsername and getPassword, which are empty strings
		// unless overridden.
		request.setCredential(getServiceHost(), getServicePort(), getUsername(), getPassword());

		// Only the first non-null body source is used: name-value pairs, then string, then bytes,
		// then entity. With none, no body is set.
		ArrayList<BasicNameValuePair> basicNameValuePairContent = getBasicNameValuePairContent();
		if (basicNameValuePairContent != null) {
			request.setPostBody(getBasicNameValuePairContent());
		} else {
			String stringContent = getStringContent();
			if (stringContent != null) {
				Logger.logD("string content");
				Logger.logD(stringContent);
				request.setPostBody(stringContent);
			} else {
				byte[] byteArrayContent = getByteContent();
				if (byteArrayContent != null) {
					Logger.logD("byte array content");
					request.setPostBody(byteArrayContent);
				} else {
					HttpEntity entity = getHttpEntityContent();
					if (entity != null) {
						Logger.logD("customize http entity content");
						request.setPostBody(entity);
					}
				}
			}
		}

		HashMap<String, String> headeres = getHeaders();
		if (headeres != null) {

			for (Map.Entry<String, String> header : headeres.entrySet()) {
				request.addHeader(header.getKey(), header.getValue());
			}
		}

		String response = null;
		int statusCode = 0;

		// Any failure is only printed. The task then returns a null body with status 0, and
		// onPostExecute decides how to report that.
		try {
			response = request.getString();
			statusCode = request.getStatusCode();
			Logger.logI(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new HttpResponse(response, statusCode);
	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		// Runs on the UI thread. Nothing is reported if the task was cancelled or start supplied
		// no handler.
		if (!isCancelled() && this.responseHandler != null) {

			if (result.isSuccess()) {
				try {
					// An exception thrown while handling a successful body is reported as GENERIC
					// with an empty message.
					onResponseReceived(result.getData());
				} catch (Exception e) {
					e.printStackTrace();
					error(APIType.GENERIC, "");
				}
			} else {
				error(APIType.NETWORK_ERRER, result.getData());
			}
		}
	}

	/**
	 * A JSON error body overrides the local code. Example: {"error_code":102,"message":"x"}
	 * reports 102 and "x". Empty, null or non-JSON text, or a missing key, falls back to errorCode
	 * and the raw text.
	 */
	private void error(int errorCode, String result) {
		boolean response = false;
		if (result != null && (result.length() != 0)) {
			try {
				JSONObject jsonResponse = new JSONObject(result);
				//	 Parse Http Error
				int newErrorCode = (int) jsonResponse.getLong("error_code");
				String errorMsg = jsonResponse.getString("message");
				responseError(newErrorCode, errorMsg);

			} catch (JSONException e) {
				e.printStackTrace();
				response = true;
			}
		} else {
			response = true;
		}
		if (response) {
			responseError(errorCode, result);
		}
	}

	private void responseError(int errorCode, String errorMessage) {
		// Cancellation is checked again because error can be reached from onPostExecute paths.
		if (!isCancelled()) {
			this.responseHandler.handleError((long) errorCode, errorMessage);
		}
	}

	protected abstract void onResponseReceived(String result) throws Exception;

	/**
	 * This method is for sub-class to specify the URI component. Example, the URI component of http
	 * request http://host.example/myapp/getinfo.json is getinfo.json.
	 *
	 * @return URI component.
	 */
	protected abstract String serviceComponent();

	/**
	 * Multipart part backed by an in-memory array. mimeType must be non-null, and data must be
	 * non-null for writeTo and getContentLength.
	 */
	protected class ByteArrayBody implements ContentBody {
		private final byte[] data;
		private final String filename;
		private final String mimeType;
		private final String mediaType;
		private final String subType;

		public ByteArrayBody(final byte[] data, final String mimeType, final String filename) {
			super();
			this.mimeType = mimeType;
			// Splits at the first "/". "image/png" gives media "image" and subtype "png"; with no
			// slash the subtype is null.
			final int i = mimeType.indexOf('/');
			if (i != -1) {
				this.mediaType = mimeType.substring(0, i);
				this.subType = mimeType.substring(i + 1);
			} else {
				this.mediaType = mimeType;
				this.subType = null;
			}
			this.data = data;
			this.filename = filename;
		}

		@Override
		public void writeTo(final OutputStream out) throws IOException {
			out.write(this.data);
		}

		@Override
		public String getCharset() {
			return null;
		}

		@Override
		public long getContentLength() {
			return this.data.length;
		}

		@Override
		public String getFilename() {
			return this.filename;
		}

		@Override
		public String getMimeType() {
			return this.mimeType;
		}

		@Override
		public String getMediaType() {
			return this.mediaType;
		}

		@Override
		public String getSubType() {
			return this.subType;
		}

		@Override
		public String getTransferEncoding() {
			return "binary";
		}

	}
}
