/*
 * Loads a bitmap for an image URL, preferring a file cache under CACHE_DIR keyed by the file name
 * FileUtils gives for the URL. When FileUtils.getStorangeState() is true, a cached file is decoded
 * directly; otherwise the URL's stream is copied into the cache and then decoded. When it is
 * false, the bitmap is decoded straight from the URL with no caching. ImageSize carries the target
 * width and height passed to each decoding call.
 */
package com.lanmetro.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

public class ImageCacheUtil {

    private static final String TAG = ImageCacheUtil.class.getName();


    /**
     * Computed once when the class loads; DownLoadTask also writes into this directory.
     */
    public static final String CACHE_DIR = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "GLGC";

    public static Bitmap bitmapFromUrl(String url, ImageSize imageSize) throws Exception {
        Bitmap bitmap = null;
        String fileName = FileUtils.getFileNameFromUrl(url);
        try {
            if (FileUtils.getStorangeState()) {//判断是否要使用文件缓存
                if (FileUtils.isFileExists(CACHE_DIR, fileName)) {
                    bitmap = FileUtils.getBitmapFromFile(CACHE_DIR, fileName, imageSize);
                } else {
                    // If no stream comes back, nothing is written, yet the cache file is still
                    // read below, so the result rests on what FileUtils returns for a missing
                    // file.
                    InputStream is = AppUtils.getInputStreamFromUrl(url);
                    if (is != null) {
                        try {
                            //1 INputStream转文件
                            FileUtils.write2SDCard(CACHE_DIR, fileName, is);
                        } finally {
                            //2 关闭流
                            is.close();
                        }
                    }
                    //3 将文件读取出成bitmap
                    bitmap = FileUtils.getBitmapFromFile(CACHE_DIR, fileName, imageSize);
                }
            } else {
                bitmap = FileUtils.getBitmapFromUrl(url, imageSize);
            }
        } catch (Exception e) {
            // Exceptions are rethrown unchanged to the caller.
            throw e;
        }
        return bitmap;
    }

    public static class ImageSize {

        public ImageSize() {
        }

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        int width;
        int height;

        /**
         * Shared square presets, 100, 300 and 500 a side.
         */
        public static final ImageSize SMALL = new ImageSize(100, 100);
        public static final ImageSize MIDDLE = new ImageSize(300, 300);
        public static final ImageSize LARGE = new ImageSize(500, 500);
    }

}
