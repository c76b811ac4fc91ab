/*
 * Stand-in for the app's check-version server, for runs and tests on this machine (the name
 * app.service.example resolves to 127.0.0.1 by the JVM's hosts-file setting).
 *
 * https on 127.0.0.1:443 answers /ralvalia_front/front/mainactivity.json: it reads the posted
 * jsonparams/jsonCode and answers {"result":{"respData":...}} with the release that the data folder
 * holds for the request's appType (<dataDir>/<appType>.json); an unknown request gets an HTTP error
 * with {"error_code":..,"message":..}. http on 127.0.0.1:80 serves the APK files of the data folder
 * (GET and POST). The certificate is made at the first start with keytool, in the keystore that the
 * app's JVM trusts (javax.net.ssl.trustStore, password "changeit").
 *
 * Run on its own: java stubs/server/CheckVersionServer.java [dataDir]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CheckVersionServer {
    public static final String HOST = "app.service.example";
    public static final String CHECK_PATH = "/ralvalia_front/front/mainactivity.json";
    public static final int HTTPS_PORT = 443;
    public static final int HTTP_PORT = 80;
    private static final String STORE_PASSWORD = "changeit";
    /**
     * Finds the first "appType":"..." pair by plain text, not by parsing JSON, so an earlier key
     * of that name wins and an escaped quote ends the value.
     */
    private static final Pattern APP_TYPE = Pattern.compile("\"appType\"\\s*:\\s*\"([^\"]*)\"");

    private final File dataDir;
    private HttpsServer httpsServer;
    private HttpServer httpServer;

    public CheckVersionServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public void start() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // Binds only the loopback address; a backlog of 0 lets the system pick its default.
        httpsServer = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        httpsServer.createContext("/", this::checkVersion);
        httpsServer.start();
        httpServer = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
        httpServer.createContext("/", this::download);
        httpServer.start();
    }

    public void stop() {
        httpsServer.stop(0);
        httpServer.stop(0);
    }

    private void checkVersion(HttpExchange exchange) throws IOException {
        // The body is read before the path and method checks, so every request is drained, even
        // one that gets a 404.
        Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String jsonparams = form.get("jsonparams");
        if (!CHECK_PATH.equals(exchange.getRequestURI().getPath()) || !"POST".equals(exchange.getRequestMethod())) {
            sendError(exchange, 404, 404, "no such service");
            return;
        }
        if (jsonparams == null || form.get("jsonCode") == null) {
            sendError(exchange, 400, 1001, "jsonparams and jsonCode are required");
            return;
        }
        Matcher appType = APP_TYPE.matcher(jsonparams);
        // The appType names the file, so "android" reads <dataDir>/android.json; no appType gives
        // null and the 1002 error.
        File release = appType.find() ? new File(dataDir, appType.group(1) + ".json") : null;
        if (release == null || !release.isFile()) {
            sendError(exchange, 400, 1002, "unknown appType");
            return;
        }
        // The file is spliced in as is, so it must hold valid JSON; {"v":3} answers
        // {"result":{"respData":{"v":3}}}. The trim drops a trailing newline.
        String respData = new String(Files.readAllBytes(release.toPath()), StandardCharsets.UTF_8).trim();
        send(exchange, 200, "application/json", ("{\"result\":{\"respData\":" + respData + "}}").getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        // Drained so that a POST download is answered the same as a GET.
        readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        // Only the last path segment counts, so /a/b/app.apk serves <dataDir>/app.apk.
        File apk = new File(dataDir, path.substring(path.lastIndexOf('/') + 1));
        if (!path.endsWith(".apk") || !apk.isFile()) {
            sendError(exchange, 404, 404, "no such file");
            return;
        }
        send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
    }

    private static void sendError(HttpExchange exchange, int status, int errorCode, String message) throws IOException {
        // The message goes in unescaped, so it must hold no quote or backslash.
        String body = "{\"error_code\":" + errorCode + ",\"message\":\"" + message + "\"}";
        send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // A zero length here means chunked transfer to HttpServer, so an empty file still gets a
        // well-formed reply.
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty name are dropped, a repeated name keeps its last
            // value, and '+' decodes to a space.
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /** The keystore named by javax.net.ssl.trustStore, made with keytool when it is not there yet. */
    private static SSLContext sslContext() throws Exception {
        // The server's key store is the same file the client JVM trusts, so the certificate it
        // presents is already trusted.
        File store = new File(System.getProperty("javax.net.ssl.trustStore", "target/stub-server.p12"));
        if (!store.isFile()) {
            store.getAbsoluteFile().getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            // The SAN entry lets hostname checks for HOST pass. The store is made only when
            // missing, so after 365 days it must be deleted to get a new certificate.
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", HOST, "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "365", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
                    "-storetype", "PKCS12", "-keystore", store.getAbsolutePath(),
                    "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD).inheritIO().start();
            // A non-zero keytool exit stops start before any port is bound.
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the JDK defaults.
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        // The default data folder is relative to the working directory.
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        new CheckVersionServer(dataDir).start();
        System.out.println("check-version server on https://" + HOST + ":" + HTTPS_PORT + CHECK_PATH
                + " and http port " + HTTP_PORT + ", data " + dataDir.getAbsolutePath());
    }
}
