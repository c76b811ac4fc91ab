/*
 * Builds and sends one HTTP request over HttpURLConnection and reads its reply. Callers set
 * headers, Basic credentials and an optional body first. The first call to getString, getStream or
 * getStatusCode opens the connection, writes the body, reads the status and caches both, so later
 * calls reuse that same exchange. A header or body set after that first call is never sent. A
 * non-null body turns the request into a POST whose Content-Type comes from the setter used,
 * unless the caller added a Content-Type header.
 */
package com.lanmetro.net;

import android.util.Base64;

import com.lanmetro.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 基于HttpURLConnection的请求：有请求体时POST，否则GET
 */
public class HttpRequest {

    private static final String CHARSET = "UTF-8";

    private final String url;
    /**
     * Kept in insertion order and applied to the connection in that order; a second put under the
     * same exact name replaces the earlier value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private byte[] postBody;
    private String postContentType;
    private HttpURLConnection connection;
    private int statusCode;

    public HttpRequest(String url) {
        this.url = url;
    }

    /**
     * Basic认证，用户名为空时不发送
     */
    public void setCredential(String host, int port, String username, String password) {
        // When AppUtils.isEmpty rejects the username no header is added; a null password is
        // encoded as empty, so user "u" with a null password becomes "u:".
        if (!AppUtils.isEmpty(username)) {
            String token = username + ":" + (password == null ? "" : password);
            headers.put("Authorization", "Basic " + Base64.encodeToString(token.getBytes(), Base64.NO_WRAP));
        }
    }

    public void setPostBody(ArrayList<BasicNameValuePair> pairs) {
        setPostBody(URLEncodedUtils.format(pairs, CHARSET));
        // Set after the delegating call because that call ends in the byte[] setter, which resets
        // the type to application/octet-stream.
        postContentType = "application/x-www-form-urlencoded";
    }

    public void setPostBody(String body) {
        try {
            // If the charset lookup throws, the body stays as it was before this call.
            setPostBody(body.getBytes(CHARSET));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setPostBody(byte[] body) {
        postBody = body;
        postContentType = "application/octet-stream";
    }

    public void setPostBody(HttpEntity entity) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            entity.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPostBody(out.toByteArray());
        // Without a Content-Type on the entity, the octet-stream type set by the byte[] setter
        // stays.
        if (entity.getContentType() != null) {
            postContentType = entity.getContentType().getValue();
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    private HttpURLConnection connect() throws IOException {
        // The exchange runs only once; every later call returns the cached connection and status.
        if (connection == null) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (postBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // The check is on the exact key "Content-Type", so a caller header under that name
                // wins over the setter's type.
                if (!headers.containsKey("Content-Type")) {
                    connection.setRequestProperty("Content-Type", postContentType);
                }
                OutputStream out = connection.getOutputStream();
                out.write(postBody);
                out.close();
            }
            // Sends the request if it was not sent yet and blocks for the reply status, which
            // getString uses to choose the stream.
            statusCode = connection.getResponseCode();
        }
        return connection;
    }

    /**
     * 响应体，错误状态时读取错误流
     */
    public String getString() throws IOException {
        HttpURLConnection conn = connect();
        // Status 400 and above reads getErrorStream, which can be null when the server sent no
        // error body.
        InputStream in = statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        // Decoded as UTF-8 whatever charset the response declares.
        return out.toString(CHARSET);
    }

    /**
     * 响应流，错误状态时抛出IOException
     */
    public InputStream getStream() throws IOException {
        return connect().getInputStream();
    }

    public int getStatusCode() throws IOException {
        // Called for its side effect, since statusCode is filled in only by connect.
        connect();
        return statusCode;
    }
}
