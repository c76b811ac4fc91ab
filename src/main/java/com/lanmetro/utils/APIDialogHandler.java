/*
 * Shows SweetAlert dialogs chosen by an API state code, keeping the last dialog, the context, the
 * timer and any download task in static fields that every call shares. In the loading state a
 * Timer posts a message once a second carrying a tick counter modulo 10, and the static Handler
 * turns that number into a progress-bar colour and a title. hideLoading stops that loop and closes
 * the dialog, while dismiss and isShowing act on whichever dialog was shown last. The
 * download-progress state shows no dialog here: it starts a FileDownLoadAsyncTask, first
 * cancelling any earlier one.
 */
package com.lanmetro.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanmetro.api.APIType;
import com.lanmetro.update.FileDownLoadAsyncTask;
import com.ralvalia.glgc.R;

import java.util.Timer;
import java.util.TimerTask;

public class APIDialogHandler {

    public static final long INVAILD_SIZE = 0;
    private final static String TAG = APIDialogHandler.class.getName();
    /**
     * The dialog most recently built by handler, of any type; dismiss and isShowing read it.
     */
    static SweetAlertDialog sweet;
    /**
     * Set only for the loading dialog; the Handler and hideLoading act on it, so it may differ
     * from sweet once another state is shown.
     */
    static SweetAlertDialog finalSweet;
    /**
     * Number of colour steps the tick counter cycles through.
     */
    private final static int maxProcess = 10;
    /**
     * Tick counter incremented by the timer task; hideLoading resets it so the next loading dialog
     * starts at step 0.
     */
    private static int i = 0;
    static Handler handler;
    static Timer timer;
    static TimerTask task;
    /**
     * Last non-null context passed to handler; the Handler reads colours and strings from it.
     */
    static Context context;
    static FileDownLoadAsyncTask asyncTask;
    private static DownLoadTask downloadtask;

    static {
        // The no-argument Handler binds to the Looper of the thread that first loads this class,
        // so that thread needs a Looper, and dialog updates run on it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes 0 to 9 come from the timer; odd codes show the waiting hint and even codes
                // 2 to 8 the loading hint. Code 0 only recolours and keeps the title, which on the
                // first tick is the loading hint set when the dialog was built. Tick 13 gives 13 %
                // 10 = 3, so teal_3 with the waiting hint.
                switch (msg.what) {
                    case 0:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_0));
                        break;
                    case 1:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_1));
                        finalSweet.setTitleText(context.getString(R.string.dialog_loading_state_hint_waiting));
                        break;
                    case 2:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_2));
                        finalSweet.setTitleText(context.getString(R.string.dialog_loading_state_hint));
                        break;
                    case 3:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_3));
                        finalSweet.setTitleText(context.getString(R.string.dialog_loading_state_hint_waiting));
                        break;
                    case 4:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_4));
                        finalSweet.setTitleText(context.getString(R.string.dialog_loading_state_hint));
                        break;
                    case 5:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_5));
                        finalSweet.setTitleText(context.getString(R.string.dialog_loading_state_hint_waiting));
                        break;
                    case 6:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_6));
                        finalSweet.setTitleText(context.getString(R.string.dialog_loading_state_hint));
                        break;
                    case 7:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_7));
                        finalSweet.setTitleText(context.getString(R.string.dialog_loading_state_hint_waiting));
                        break;
                    case 8:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_8));
                        finalSweet.setTitleText(context.getString(R.string.dialog_loading_state_hint));
                        break;
                    case 9:
                        finalSweet.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_9));
                        finalSweet.setTitleText(context.getString(R.string.dialog_loading_state_hint_waiting));
                        break;
                }
            }
        };

    }

    /**
     * Acts only while finalSweet is a progress dialog. Removing queued messages first stops a
     * pending tick from touching the dismissed dialog.
     */
    public static void hideLoading() {
        if (finalSweet != null) {
            if (finalSweet.getAlerType() == SweetAlertDialog.PROGRESS_TYPE) {
                APIDialogHandler.handler.removeCallbacksAndMessages(null);
                APIDialogHandler.i = 0;
                finalSweet.dismiss();
                // sweet is the same dialog as finalSweet unless another state was shown after
                // loading.
                sweet.dismiss();
                task.cancel();
                timer.cancel();
            }

        }
    }

    /**
     * Closes only sweet; the loading timer keeps ticking until hideLoading runs.
     */
    public static void dismiss() {
        if (sweet != null && sweet.isShowing()) {
            sweet.dismiss();
        }
    }

    /**
     * False before any dialog has been built.
     */
    public static boolean isShowing() {
        return (sweet == null) ? false : sweet.isShowing();
    }

    /**
     * A null context shows nothing and leaves the stored context unchanged. A state matching no
     * branch only updates the stored context.
     */
    public static void handler(Context context, long apiState, String msg,
                               SweetAlertDialog.OnSweetClickListener[] onSweetClickListeners, String url) {
        if (context != null) {
            APIDialogHandler.context = context;
            if (apiState == APIType.NETWORK_ERRER) {
                sweet = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                sweet.setTitleText(context.getString(R.string.dialog_network_error_title));
                sweet.setContentText(context.getString(R.string.dialog_network_error_content));
                sweet.setConfirmText(context.getString(R.string.dialog_network_error_confirm_btn_name));
                sweet.show();
            } else if (apiState == APIType.DOWNLOAD_FAILED) {
                sweet = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                sweet.setTitleText(context.getString(R.string.dialog_download_failed_title));
                // The content line is set only for a non-empty message; otherwise the dialog shows
                // just its title.
                if (!AppUtils.isEmpty(msg)) {
                    sweet.setContentText(msg);
                }
                // Listener index 0 goes to the confirm button and index 1 to the cancel button;
                // any further entries are ignored, and a single listener yields only a confirm
                // button.
                if (onSweetClickListeners != null && onSweetClickListeners.length > 0) {
                    for (int i = 0; i < onSweetClickListeners.length; i++) {
                        if (i == 0) {
                            sweet.setConfirmClickListener(onSweetClickListeners[i]);
                            sweet.setConfirmText(context.getString(R.string.dialog_network_error_confirm_btn_name));
                        }
                        if (i == 1) {
                            sweet.setCancelClickListener(onSweetClickListeners[i]);
                            sweet.setCancelText(context.getString(R.string.dialog_download_retry_btn_name));
                        }
                    }
                }
                sweet.show();
            } else if (apiState == APIType.LOADING) {
                // setTitleText returns the dialog, so the chained result can be stored straight
                // into sweet.
                sweet = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).setTitleText(context.getString(R.string.dialog_loading_state_hint));
                finalSweet = sweet;
                finalSweet.show();
                // Not cancellable, so the back key cannot close the dialog while the timer keeps
                // posting to it.
                finalSweet.setCancelable(false);
                // cycles the progress bar colour and title once per second
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Log.e(TAG, i + "");
                        Message m = Message.obtain();
                        m.what = i % maxProcess;
                        // The TimerTask runs on the Timer's own thread, so the UI change is handed
                        // to the Handler rather than done here.
                        handler.sendMessage(m);
                        // Incremented after sending, so the first message carries 0.
                        i++;
                    }
                };
                // Cancelling the earlier Timer stops its task, so only one counter loop posts
                // messages at a time.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // Delay 0 and period 1000 ms: the first tick fires at once, then one per second.
                timer.schedule(task, 0, 1000);
            } else if (apiState == APIType.UPDATE_QUESTION) {
                sweet = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                sweet.setCustomImage(R.drawable.rocket_img);
                sweet.setTitleText(context.getString(R.string.choose_update_dialog_title));
                // Unlike the download-failed branch, the message is set even when empty.
                sweet.setContentText(msg);
                if (onSweetClickListeners != null && onSweetClickListeners.length > 0) {
                    for (int i = 0; i < onSweetClickListeners.length; i++) {
                        if (i == 0) {
                            sweet.setConfirmClickListener(onSweetClickListeners[i]);
                            sweet.setConfirmText(context.getString(R.string.plus_dialog_download_immediately_button_name));
                        }
                        if (i == 1) {
                            sweet.setCancelClickListener(onSweetClickListeners[i]);
                            sweet.setCancelText(context.getString(R.string.plus_dialog_download_later_button_name));
                        }
                    }
                }
                sweet.show();
            } else if (apiState == APIType.DOWNLOAD_PROGRESS) {
                // Any running download is cancelled first so that only one runs; an empty URL
                // therefore just stops the current download.
                cancelDownloadAsync();
                if (!AppUtils.isEmpty(url)) {
                    asyncTask = new FileDownLoadAsyncTask(context);
                    asyncTask.execute(url);
                }
            }
        }

    }

    /**
     * Clearing the reference makes repeated calls no-ops.
     */
    public static void cancelDownloadAsync() {
        if (asyncTask != null) {
            Log.e(TAG, "");
            asyncTask.cancel();
            asyncTask = null;
        }
    }

}
