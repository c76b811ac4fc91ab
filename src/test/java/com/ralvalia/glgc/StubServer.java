package com.ralvalia.glgc;

import java.io.File;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.CheckVersionServer;

/** Starts the check-version server stand-in once, on data the tests write into target/stub-server-data. */
public final class StubServer {
    public static final File DATA = new File("target/stub-server-data");
    public static final String APK_URL = "http://app.service.example/ralvalia_front/front/GLGC_App.apk";
    private static boolean started;

    private StubServer() {}

    /** The release the server answers (null: none, so it answers an error) and its APK (null: none). */
    public static synchronized void release(String respData, byte[] apk) throws Exception {
        DATA.mkdirs();
        File release = new File(DATA, "Android.json");
        if (respData == null) {
            release.delete();
        } else {
            Files.write(release.toPath(), respData.getBytes(StandardCharsets.UTF_8));
        }
        File apkFile = new File(DATA, "GLGC_App.apk");
        if (apk == null) {
            apkFile.delete();
        } else {
            Files.write(apkFile.toPath(), apk);
        }
        if (!started) {
            try {
                new CheckVersionServer(DATA).start();
            } catch (BindException alreadyUp) {
                // started by an earlier sandbox of this JVM, on the same data folder
            }
            started = true;
        }
    }
}
