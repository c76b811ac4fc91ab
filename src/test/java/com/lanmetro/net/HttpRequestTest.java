/*
 * Runs a JDK HttpServer on a loopback port that records what HttpRequest sent and answers 500 with
 * a JSON body. The test then checks the method, headers, Basic credentials and form encoding, and
 * that getString returns the error body.
 */
package com.lanmetro.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void postsFormWithHeadersAndCredentialsAndReadsTheErrorBody() throws Exception {
        Map<String, String> seen = new HashMap<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.put("method", exchange.getRequestMethod());
            seen.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            seen.put("accept", exchange.getRequestHeaders().getFirst("Accept"));
            seen.put("auth", exchange.getRequestHeaders().getFirst("Authorization"));
            seen.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"error_code\":7,\"message\":\"bad\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            HttpRequest request = new HttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/x");
            request.setCredential("127.0.0.1", server.getAddress().getPort(), "user", "pw");
            ArrayList<BasicNameValuePair> form = new ArrayList<>();
            form.add(new BasicNameValuePair("jsonparams", "{\"a\":\"b c\"}"));
            form.add(new BasicNameValuePair("jsonCode", "000010"));
            request.setPostBody(form);
            // Added after setPostBody yet still sent, because headers are applied only when the
            // connection opens.
            request.addHeader("Accept", "application/json");

            // getString sends the request, and the 500 status makes it read the error stream;
            // getStatusCode then reuses that cached exchange.
            assertEquals("{\"error_code\":7,\"message\":\"bad\"}", request.getString());
            assertEquals(500, request.getStatusCode());
        } finally {
            server.stop(0);
        }
        // Checked after stop because the handler filled seen while getString waited for the reply.
        assertEquals("POST", seen.get("method"));
        assertEquals("application/x-www-form-urlencoded", seen.get("type"));
        assertEquals("application/json", seen.get("accept"));
        assertEquals("Basic " + Base64.getEncoder().encodeToString("user:pw".getBytes()), seen.get("auth"));
        // Form encoding turns { into %7B, the quote into %22, the colon into %3A and the space
        // into +.
        assertEquals("jsonparams=%7B%22a%22%3A%22b+c%22%7D&jsonCode=000010", seen.get("body"));
    }
}
