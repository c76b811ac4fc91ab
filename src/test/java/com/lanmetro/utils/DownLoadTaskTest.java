/*
 * Drives the download flow of BasePlusDialog against local servers. A full download must move the
 * progress bar to 100 and hand the saved file to the callback. An HTTP error, or a response cut
 * off part-way, must never reach the callback and must leave an earlier file untouched. Each test
 * passes the layout, the expected size, the URL and a callback that stores the File it receives.
 */
package com.lanmetro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lanmetro.dialog.BasePlusDialog;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.ralvalia.glgc.R;
import com.ralvalia.glgc.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DownLoadTaskTest {

    /**
     * Depth-first search of the view tree for the first RoundCornerProgressBar; returns null when
     * there is none.
     */
    private static RoundCornerProgressBar findBar(View view) {
        if (view instanceof RoundCornerProgressBar) {
            return (RoundCornerProgressBar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RoundCornerProgressBar bar = findBar(((ViewGroup) view).getChildAt(i));
            if (bar != null) {
                return bar;
            }
        }
        return null;
    }

    @Test
    public void downloadDialogShowsProgressAndHandsOverTheFile() throws Exception {
        final byte[] apk = new byte[40 * 1024];
        // A fixed seed makes the 40 KiB payload the same on every run.
        new Random(7).nextBytes(apk);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final File[] downloaded = new File[1];
            new BasePlusDialog(new DialogPlusBuilder(activity), activity, BasePlusDialog.Type.BOTTOM,
                    R.layout.dialog_download_progress_layout, apk.length,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/GLGC_App.apk", null,
                    file -> downloaded[0] = file).show();

            RoundCornerProgressBar bar = findBar(activity.findViewById(android.R.id.content));
            assertNotNull(bar);
            assertTrue(bar.isShown());
            // Still zero because the main looper has not yet run any progress update.
            assertEquals(0, bar.getProgress(), 0);
            // Pumps the main looper every 20 ms for up to 10 s, because progress updates and the
            // callback arrive through it.
            for (long end = System.currentTimeMillis() + 10000; downloaded[0] == null && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(100, bar.getProgress(), 0);
            assertArrayEquals(apk, Files.readAllBytes(downloaded[0].toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anHttpErrorIsNotSavedOverTheEarlierFile() throws Exception {
        byte[] earlier = {1, 2, 3};
        // Seeds the cache with a 3-byte file so the test can tell whether the failed download
        // overwrote it.
        File apk = new File(ImageCacheUtil.CACHE_DIR, "GLGC_App.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), earlier);
        // Makes AsyncTask background work run inline, so a single idleMainLooper call carries the
        // download to its end.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final File[] downloaded = new File[1];
        new BasePlusDialog(new DialogPlusBuilder(activity), activity, BasePlusDialog.Type.BOTTOM,
                R.layout.dialog_download_progress_layout, earlier.length,
                StubServer.APK_URL.replace("GLGC_App", "missing"), null, file -> downloaded[0] = file).show();
        ShadowLooper.idleMainLooper();

        assertNull(downloaded[0]);
        assertArrayEquals(earlier, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aDownloadCutOffPartWayIsNotHandedOn() throws Exception {
        // A raw socket lets the test write a truncated response by hand.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                // Drains the request with one read; its content is not checked.
                socket.getInputStream().read(new byte[4096]);
                OutputStream out = socket.getOutputStream();
                // Chunked response announcing one chunk of 0x400 = 1024 bytes; the terminating
                // zero-length chunk is never sent, so closing the socket ends the body early.
                out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n".getBytes());
                out.write(new byte[1024]);
                out.write("\r\n".getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final File[] downloaded = new File[1];
        new BasePlusDialog(new DialogPlusBuilder(activity), activity, BasePlusDialog.Type.BOTTOM,
                R.layout.dialog_download_progress_layout, 4096,
                "http://127.0.0.1:" + server.getLocalPort() + "/GLGC_App.apk", null, file -> downloaded[0] = file).show();
        ShadowLooper.idleMainLooper();
        server.close();

        assertNull(downloaded[0]);
    }
}
