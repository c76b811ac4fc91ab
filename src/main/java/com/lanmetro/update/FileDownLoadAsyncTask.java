/*
 * Downloads an APK from a URL given to execute and shows progress in a SweetAlertDialog. On
 * success it hands the saved file to the package installer through an ACTION_VIEW intent started
 * from MainActivity. onPreExecute shows the dialog. doInBackground POSTs to the URL, reads the
 * body through a counting stream that publishes percentages, and writes it to a fixed path on
 * external storage. onProgressUpdate refreshes the bar and title. onPostExecute installs, or
 * deletes the file and shows a retry dialog through APIDialogHandler. The isDownloaded flag and
 * the file field carry the outcome from the background step to onPostExecute.
 */
package com.lanmetro.update;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanmetro.api.APIType;
import com.lanmetro.utils.APIDialogHandler;
import com.ralvalia.glgc.MainActivity;
import com.ralvalia.glgc.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

/**
 * 下载程序中文件的异步任务类
 */
public class FileDownLoadAsyncTask extends AsyncTask<String, Float, String> {

    private final static String FILE_NAME = "GLGC_App.apk";// 下载下来的文件名
    private final static String TAG = FileDownLoadAsyncTask.class.getName();
    /**
     * Files are written to the GLGC folder under external storage as GLGC_App.apk; each run first
     * removes any earlier copy.
     */
    private final static String DOWNLOAD_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "GLGC";
    /**
     * Written on the background thread and read in onPostExecute; it stays false when the status
     * is not 200 or a caught exception occurs.
     */
    private boolean isDownloaded = false;
    private SweetAlertDialog sweet;
    private float currRate;
    private Context context;
    private ConnectivityManager connManager;
    private NetworkInfo networkinfo;
    private String downloadHint;
    private File file;

    /**
     * Creates the task; the network state is read when a failed download asks for it.
     */
    public FileDownLoadAsyncTask(Context context) {
        this.context = context;
        // Kept for isNetworkConnected, which queries the active network afresh on each call.
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onPreExecute() {
        // Any dialog left from an earlier run is closed before a new one is created at zero.
        if (sweet != null && sweet.isShowing()) {
            sweet.dismiss();
            sweet = null;
        }
        currRate = 0;
        downloadHint = context
                .getString(R.string.force_download_dialog_title);
        sweet = new SweetAlertDialog(context,
                SweetAlertDialog.DOWNLOAD_TYPE);
        // The title is the hint followed by the percentage; with currRate at 0 the float prints as
        // hint + "0.0%".
        sweet.setTitleText(downloadHint + currRate + "%");
        sweet.show();
    }

    /**
     * delete file safely. rename the file first, then delete.
     *
     * @param file the file to be deleted
     */
    public void deleteSafely(File file) {
        if (file != null && file.exists()) {
            // The file is renamed to its path followed by the current millisecond count, and it is
            // this renamed entry that gets deleted.
            File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(to);
            if (to.isDirectory()) {
                String[] children = to.list();
                // Directories are emptied first, recursing into subdirectories, since File.delete
                // removes only empty directories.
                for (int i = 0; i < children.length; i++) {
                    File temp = new File(to, children[i]);
                    if (temp.isDirectory()) {
                        deleteSafely(temp);
                    } else {
                        boolean bSucess = temp.delete();
                        if (!bSucess) {
                            Log.e(TAG, "DELETE SAFELY FAILED");
                        }
                    }
                }
            }
            to.delete();
        }
    }

    @Override
    protected String doInBackground(String... params) {

        // Only the first argument is used, as the URL; it is also returned so onPostExecute can
        // offer a retry with it.
        String urlString = params[0];
        FileOutputStream fos = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {

            // 设置http协议版本 1.1
            httpClient.getParams().setParameter(
                    CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            HttpPost httpPost = new HttpPost(urlString);
            // 获取数据返回结果
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // 获取状态码 判断是否成功
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = httpResponse.getEntity();
                // Negative when the server sends no length; in that case no progress is published.
                final long size = entity.getContentLength();// get the content

                InputStream inputStream = new CountingInputStream(entity
                        .getContent(), new ProgressListener() {

                    @Override
                    public void transferred(long num) {
                        Log.i(TAG, "Total：" + size + " download bytes：" + num);
                        if (size > 0) {
                            // For example, 512 of 2048 bytes publishes 25.0; publishProgress
                            // delivers the value to onProgressUpdate on the UI thread.
                            publishProgress(100.0F * num / size);
                        }
                    }

                });
                isDownloaded = true;
                Log.e(TAG, "download apk success !");
                // get the file
                file = new File(DOWNLOAD_PATH + File.separator + FILE_NAME);
                // Removes any earlier APK, then creates the directory and an empty file before
                // writing.
                deleteSafely(file);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                if (!file.exists()) {
                    file.createNewFile();
                }

                byte[] buffer = new byte[1024];
                int len = -1;
                // 将文件流出到file
                fos = new FileOutputStream(file);
                // Copies in 1024-byte chunks until end of stream, reading through the counting
                // stream built above.
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }
        } catch (ClientProtocolException e) {
            // Each caught failure clears isDownloaded and closes the progress dialog; the task
            // still returns the URL.
            Log.e(TAG, "ClientProtocolException -- download");
            isDownloaded = false;
            e.printStackTrace();
            sweet.dismiss();
        } catch (ConnectTimeoutException e) {
            Log.e(TAG, "ConnectTimeoutException -- download");
            isDownloaded = false;
            e.printStackTrace();
            sweet.dismiss();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "FileNotFoundException -- download");
            isDownloaded = false;
            e.printStackTrace();
            sweet.dismiss();
        } catch (IOException e) {
            Log.e(TAG, "IOException -- download");
            isDownloaded = false;
            e.printStackTrace();
            sweet.dismiss();
        } finally {
            // Runs after success and failure alike: closes the file stream and shuts down the
            // client's connection manager.
            Log.e(TAG, "download finally ");
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpClient != null && httpClient.getConnectionManager() != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return urlString;
    }

    @Override
    protected void onProgressUpdate(Float... progress) {
        currRate = progress[0];
        sweet.getCornerProgressBar().setProgress(progress[0]);
        // Rounds to one decimal for display: 33.333 times 10 is 333.33, which rounds to 333 and
        // shows as 33.3%.
        sweet.setTitleText(downloadHint
                + (float) Math.round(currRate * 10) / 10 + "%");
    }

    @Override
    protected void onPostExecute(String result) {
        sweet.dismiss();
        if (isDownloaded) {
            Log.e(TAG, "download finished, now install apk");
            // The constructor's context must be a MainActivity here or the cast fails; the
            // installer is started for a result with UPDATE_APK_RESOLVE_PACKAGE_FAILED as request
            // code.
            MainActivity mainact = (MainActivity) context;
            Intent intent = new Intent(
                    Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            mainact.startActivityForResult(intent,
                    MainActivity.UPDATE_APK_RESOLVE_PACKAGE_FAILED);
        } else {
            // 删除原文件
            deleteSafely(file);
            // cancel only closes the failure dialog; confirm reopens the download through
            // APIDialogHandler with the same URL, then closes the dialog.
            SweetAlertDialog.OnSweetClickListener cancel = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    APIDialogHandler.dismiss();
                }
            };
            SweetAlertDialog.OnSweetClickListener confirm = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    APIDialogHandler.handler(context, APIType.DOWNLOAD_PROGRESS, null, null, result);
                    APIDialogHandler.dismiss();
                }
            };

            // Passed in this order: cancel first, confirm second.
            SweetAlertDialog.OnSweetClickListener[] listeners = {
                    cancel, confirm
            };

            // Only the message differs: a network-error text when offline, otherwise null.
            if (!isNetworkConnected()) {
                APIDialogHandler.handler(context, APIType.DOWNLOAD_FAILED,
                        context.getString(R.string.dialog_download_network_error), listeners, null);
            } else {
                APIDialogHandler.handler(context, APIType.DOWNLOAD_FAILED,
                        null, listeners, null);
            }
        }
    }

    /**
     * 取消下载
     */
    public void cancel() {
        // Interrupts the background work if it has not finished, then closes the progress dialog
        // if it is showing.
        if (this.getStatus() != Status.FINISHED) {
            Log.e(TAG, "status = " + (this.getStatus() == Status.FINISHED));
            this.cancel(true);
        }
        if (sweet != null && sweet.isShowing()) {
            sweet.dismiss();
        }
    }

    public boolean isNetworkConnected() {
        networkinfo = connManager.getActiveNetworkInfo();
        // Having no active network counts as disconnected.
        return networkinfo != null ? networkinfo.isConnected() : false;
    }
}
