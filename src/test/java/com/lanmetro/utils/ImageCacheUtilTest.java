/*
 * Checks that ImageCacheUtil.bitmapFromUrl fetches an image once, stores it in CACHE_DIR under the
 * name from FileUtils.getFileNameFromUrl, and serves a second call from that file. The local
 * server counts hits, so a second download would show up as a count of 2.
 */
package com.lanmetro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheUtilTest {

    @Test
    public void imageIsDownloadedOnceThenReadFromCache() throws Exception {
        // Reports external storage as mounted to the code under test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final byte[] png = Files.readAllBytes(new File("src/main/res/drawable/icon.png").toPath());
        final AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/cached_icon.png?v=1";
            // For this URL the name is cached_icon.png, because the query "?v=1" is dropped.
            File cached = new File(ImageCacheUtil.CACHE_DIR, FileUtils.getFileNameFromUrl(url));
            // Deleting any file left by an earlier run forces the first call to download.
            cached.delete();

            Bitmap first = ImageCacheUtil.bitmapFromUrl(url, ImageCacheUtil.ImageSize.SMALL);
            assertEquals(1, hits.get());
            assertArrayEquals(png, Files.readAllBytes(cached.toPath()));
            assertEquals(48, first.getWidth());

            Bitmap second = ImageCacheUtil.bitmapFromUrl(url, ImageCacheUtil.ImageSize.SMALL);
            // Still 1, so the second bitmap came from the cached file and not from the network.
            assertEquals(1, hits.get());
            assertEquals(48, second.getHeight());
        } finally {
            server.stop(0);
        }
    }
}
