package com.ralvalia.glgc;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import server.CheckVersionServer;

/** The check-version server stand-in, up for the whole test run, on data the tests write into target/stub-server-data. */
public final class StubServer {
    /**
     * Relative path, so it resolves against the working directory; the server and the tests share
     * files only when both run from the same project root.
     */
    public static final File DATA = new File("target/stub-server-data");
    public static final String APK_URL = "http://app.service.example/ralvalia_front/front/GLGC_App.apk";

    private StubServer() {}

    /** Starts the server before any test, so its certificate is in the trust store before the first https call. */
    public static class Up extends RunListener {
        @Override
        public void testRunStarted(Description description) throws Exception {
            // Created before start because the server serves from this directory; mkdirs does
            // nothing when it already exists.
            DATA.mkdirs();
            new CheckVersionServer(DATA).start();
        }
    }

    /** The release the server answers (null: none, so it answers an error) and its APK (null: none). */
    public static void release(String respData, byte[] apk) throws Exception {
        File release = new File(DATA, "Android.json");
        if (respData == null) {
            // Removing the file, not writing an empty one, is what makes the server answer an
            // error.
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
    }
}
