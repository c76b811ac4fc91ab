/*
 * Downloads a file from a URL into one fixed path under the GLGC cache directory on a background
 * AsyncTask, moving a progress bar as bytes arrive and handing the finished file to a listener.
 * start builds and runs the task. doInBackground streams 1 KB chunks to disk while the cancel flag
 * is clear and publishes progress after each chunk. onPostExecute calls the listener only if the
 * download was not cancelled and a file was kept, and cancel sets the shared flag and cancels the
 * task so the loop stops at its next check. deleteSafely separately removes a directory tree.
 */
package com.lanmetro.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lanmetro.net.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;

/**
 * Android大文件下载
 */
public class DownLoadTask {

    private static final String TAG = DownLoadTask.class.getName();
    private static final String FILE_NAME = "GLGC_App.apk";
    /**
     * Same directory ImageCacheUtil uses for cached images, resolved from external storage when
     * that class loads.
     */
    private static final String DOWNLOAD_PATH = ImageCacheUtil.CACHE_DIR;

    /**
     * Bytes written so far; it is only ever added to, and onProgressUpdate reads it on the UI
     * thread to compute the percentage.
     */
    private int currentDownLoadSize = 0;
    private AsyncTask<String, RoundCornerProgressBar, File> asyncTask;

    /**
     * Set by cancel(); both the download loop and onPostExecute check it.
     */
    private boolean cancel = false;
    private OnDownloadListener downloadListener;

    public void setDownloadListener(OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * 删除文件夹(先重命名再删除)
     */
    public void deleteSafely(File dir) {
        // The directory is first renamed to its own path plus the current time in milliseconds,
        // and every later step works on the renamed copy. If the rename fails, to does not exist,
        // so nothing is listed or deleted and the original stays in place.
        File to = new File(dir.getAbsolutePath() + System.currentTimeMillis());
        dir.renameTo(to);
        if (to.isDirectory()) {
            String[] children = to.list();
            for (int i = 0; i < children.length; i++) {
                File temp = new File(to, children[i]);
                if (temp.isDirectory()) {
                    // Subdirectories recurse, so each one is also renamed before its contents are
                    // deleted.
                    deleteSafely(temp);
                } else {
                    boolean b = temp.delete();
                    if (b == false) {
                        Log.d("deleteSDCardFolder", "DELETE FAIL");
                    }
                }
            }
        }
        // Removes the now empty directory; a failure here is not reported.
        to.delete();
    }

    /**
     * byte数组转换成string
     */
    private String byte2String(byte[] b) {
        int radix = 246;
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (b[i] | radix);
            result.append(b[i]);
        }
        return result.toString();
    }

    public void start(final Context context, final long apkSize, final String path, final RoundCornerProgressBar progressBar) {
        asyncTask = new AsyncTask<String, RoundCornerProgressBar, File>() {
            @Override
            protected File doInBackground(String... params) {
                InputStream in = null;
                OutputStream out = null;
                File file = null;
                try {
                    HttpRequest request = new HttpRequest(params[0]);
                    in = request.getStream();
                    // Always the same target path, so each download replaces the previous one; the
                    // FileOutputStream below truncates any existing content.
                    file = new File(DOWNLOAD_PATH + File.separator + FILE_NAME);
                    File fileParent = file.getParentFile();
                    if (!fileParent.exists()) {
                        fileParent.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    byte[] bt = new byte[1024];
                    out = new FileOutputStream(file);
                    // The flag is checked once per chunk, so a cancel takes effect at the next 1
                    // KB boundary; read returning -1 marks a complete download.
                    while (!cancel) {
                        int len = in.read(bt);
                        if (len == -1) {
                            break;
                        }
                        out.write(bt, 0, len);
                        currentDownLoadSize += len;
                        // Each chunk queues a progress update on the UI thread, passing the bar
                        // through so onProgressUpdate can reach it.
                        publishProgress(progressBar);
                        try {
                            // Pauses 2 ms after each chunk; an interrupt, as from cancel(true), is
                            // only printed and the loop goes on to the flag check.
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (MalformedURLException e) {
                    Log.e(TAG, "MalformedURLException  jdoe");
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.e(TAG, "IOException  jdoe");
                    e.printStackTrace();
                    file = null;  // a download cut off part way is not handed on
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Null when opening the stream failed or reading hit an IOException; a cancelled
                // download returns the partial file, which never reaches the listener.
                return file;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                // With no listener set, a finished file stays on disk but nothing is notified.
                if (!cancel && file != null && file.exists() && downloadListener != null) {
                    downloadListener.downloaded(file);
                }
            }

            @Override
            protected void onProgressUpdate(RoundCornerProgressBar... values) {
                super.onProgressUpdate(values);
                // Percentage of apkSize, truncated toward zero: 512000 of 2048000 bytes gives 0.25
                // * 100 = 25. Multiplying by 1.0 forces floating-point division, so the fraction
                // is not cut to 0 by integer division.
                int progress = (int) ((currentDownLoadSize / (apkSize * 1.0)) * 100);
                values[0].setProgress(progress);
            }
        };
        // The URL arrives in doInBackground as params[0].
        asyncTask.execute(path);
    }

    /**
     * Can be called before start; the flag is set either way, and an existing task is cancelled
     * with interruption.
     */
    public void cancel() {
        cancel = true;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    public interface OnDownloadListener {
        void downloaded(File file);
    }

}
