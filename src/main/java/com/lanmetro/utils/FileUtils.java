/*
 * Helpers for image decoding, Base64 image strings and file storage. getBitmapFromFile and
 * getBitmapFromUrl both decode in two passes. The first pass reads only the bounds,
 * computeSampleSize turns them into a power-of-two inSampleSize for the target ImageSize, and the
 * second pass decodes the scaled bitmap. getAdaptiveDirPath and getStorangeState choose external
 * or internal storage, and write2SDCard saves a stream under a directory, creating parent
 * directories as needed.
 */
package com.lanmetro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件、图片工具
 */
public class FileUtils {

    /**
     * 计算图片的缩放比例（2的幂）
     *
     * @param options        已读取图片宽高的Options
     * @param minSideLength  最短边的最小长度，-1表示不限
     * @param imageSize      目标尺寸，限制像素总数
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, ImageCacheUtil.ImageSize imageSize) {
        double w = options.outWidth;
        double h = options.outHeight;
        int maxNumOfPixels = imageSize.width * imageSize.height;
        // Smallest shrink factor that fits the pixel budget: a 1000x800 image with a 100x100
        // target gives ceil(sqrt(800000 / 10000)) = ceil(8.94) = 9.
        int lowerBound = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = minSideLength == -1 ? lowerBound
                : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        // Never below 1, so an image already under the budget is decoded at full size.
        int initialSize = Math.max(1, Math.min(lowerBound, upperBound));
        int roundedSize = 1;
        // Rounds down to a power of two: 9 goes 1, 2, 4, 8 and stops because 16 > 9, giving 8.
        while (roundedSize * 2 <= initialSize) {
            roundedSize <<= 1;
        }
        return roundedSize;
    }

    /**
     * 图片转Base64字符串（PNG）
     */
    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Base64字符串转图片
     */
    public static Bitmap stringtoBitmap(String string) {
        // DEFAULT also accepts line-wrapped input, and strings from bitmaptoString, which uses
        // NO_WRAP, decode as well.
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 外部存储可用时用外部存储，否则用应用内部目录
     *
     * @param appOwn true：应用自己的目录；false：公共目录
     */
    public static String getAdaptiveDirPath(Context context, boolean appOwn) {
        if (getStorangeState()) {
            // getExternalFilesDir can return null when that storage is not available; that case
            // falls through to the internal files directory.
            File dir = appOwn ? context.getExternalFilesDir(null) : Environment.getExternalStorageDirectory();
            if (dir != null) {
                return dir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getFileNameFromUrl(String url) {
        // Takes the text after the last slash and drops any query, so ".../img/a.png?v=1" gives
        // "a.png"; a string with no slash is used whole.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }

    /**
     * 外部存储是否可用
     */
    public static boolean getStorangeState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExists(String dir, String fileName) {
        return new File(dir, fileName).exists();
    }

    public static Bitmap getBitmapFromFile(String dir, String fileName, ImageCacheUtil.ImageSize imageSize) {
        String path = new File(dir, fileName).getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSampleSize(options, -1, imageSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void write2SDCard(String dir, String fileName, InputStream in) throws IOException {
        File file = new File(dir, fileName);
        // Creates parent directories as needed; the input stream is left open for the caller.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            copy(in, out);
        } finally {
            out.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    public static Bitmap getBitmapFromUrl(String url, ImageCacheUtil.ImageSize imageSize) throws IOException {
        InputStream in = AppUtils.getInputStreamFromUrl(url);
        if (in == null) {
            return null;
        }
        // Buffers the whole body in memory because the two decode passes each need to read it from
        // the start.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        in.close();
        byte[] data = out.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = computeSampleSize(options, -1, imageSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
