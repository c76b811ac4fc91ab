/*
 * Wraps a DialogPlus built from a caller's builder. The constructor inflates a layout and records
 * its title, buttons and progress bar in a map keyed by the tag constants. It then configures the
 * builder (content, gravity from Type, non-cancelable, this as click listener) and keeps the
 * created dialog. Callers register actions per tag with setOnPlusListener, and onClick finds the
 * action by matching the clicked view's id against the stored views. The download variant also
 * starts a DownLoadTask, handed the progress bar, the first time show is called. show and dismiss
 * act on the wrapped dialog, and dismiss empties both maps.
 */
package com.lanmetro.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lanmetro.utils.DownLoadTask;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 基类扩展PlusDialog，继承dialogplus所有属性，并作扩展。
 *
 */
public class BasePlusDialog extends DialogPlus implements OnClickListener {

    /**
     * The dialog actually shown and dismissed; it is set only when the constructor receives a
     * non-null builder, otherwise show and dismiss throw.
     */
    private DialogPlus dialog;

    /**
     * These values are keys into map and mapListeners, not Android view tags; pass them to
     * setOnPlusListener.
     */
    public final int TITLE_TV_TAG = 0x00;                                             // title的tag
    public final int CONFIRM_BTN_TAG = 0x01;                                          // 确认按钮tag
    public final int CANCEL_BTN_TAG = 0x02;                                           // 取消按钮tag
    public final int DOWNLOAD_PROGRESSBAR_TAG = 0x03;                                 // 带进度条的下载apk的tag

    /**
     * Position-to-tag tables: a child's index within its parent selects the tag it is stored
     * under.
     */
    private int[] QUESTION_DIALOG_TITLE = {TITLE_TV_TAG};                             // 标题View的tag
    private int[] QUESTION_DIALOG_BTNS = {CONFIRM_BTN_TAG, CANCEL_BTN_TAG};           // 询问Dialog的布局文件包含2个button及其子view
    private int[] DOWNLOAD_DIALOG_PROGRESS = {DOWNLOAD_PROGRESSBAR_TAG};              // 下载Dialog的布局文件包含有ProgressBar

    /**
     * Both maps share tag keys; a tag needs an entry in each for onClick to run its action.
     */
    Map<Integer, View> map;                                                           // 保存需要设置点击事件的View，及其tag
    Map<Integer, PlusDialogClickListener> mapListeners;                               // 保存tag对应的点击事件

    private boolean isProgressBar = false;                                            // 是否带进度条的下载apk
    private DownLoadTask task;                                                        // 下载apk
    private DownLoadTask.OnDownloadListener onDownloadListener;
    private RoundCornerProgressBar roundCornerProgressBar;
    private long apkSize;                                                             // 下载apk的大小
    private String url;                                                               // 下载apk的地址
    private Context context;
    private Type type;

    public enum Type {
        BOTTOM, CENTER, TOP               // 弹出框的位置：屏幕底部、屏幕中间、屏幕顶部
    }

    /**
     * PlusDialog的点击事件
     */
    public interface PlusDialogClickListener {
        public abstract void onClick();
    }

    /**
     * 对dialog进行初始化操作
     *
     * @param builder
     */
    public BasePlusDialog(DialogPlusBuilder builder) {
        super(builder);
        // The maps are created here, so every other constructor, which chains to this one, has
        // them before inflating.
        map = new HashMap<>();
        mapListeners = new HashMap<>();
    }

    /**
     * 带有下载apk的dialog初始化
     *
     * @param builder
     * @param context
     * @param type
     * @param layoutID
     * @param apkSize
     * @param url
     * @param onDismissListener
     */
    public BasePlusDialog(DialogPlusBuilder builder, Context context, Type type, int layoutID,
                          long apkSize, String url,
                          OnDismissListener onDismissListener, DownLoadTask.OnDownloadListener onDownloadListener) {
        // The base constructor must run first because initProgressBar reads the progress bar it
        // put into map.
        this(builder, context, type, layoutID, onDismissListener);
        this.apkSize = apkSize;
        this.url = url;
        this.onDownloadListener = onDownloadListener;
        // Set only by this constructor and cleared by the first show, so the download runs once.
        isProgressBar = true;
        initProgressBar();
    }

    /**
     * 提供一个公用且必须的参数配置
     *
     * @param builder
     * @param context
     * @param type
     * @param layoutID
     * @param onDismissListener
     */
    public BasePlusDialog(DialogPlusBuilder builder, Context context, Type type, int layoutID,
                          OnDismissListener onDismissListener) {
        this(builder);
        this.context = context;
        this.type = type;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the root must be a ViewGroup or the cast fails.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(layoutID, null);
        Holder holder = new ViewHolder(viewGroup);

        // Only two levels are scanned: direct TextView children become the title, and Buttons or
        // progress bars inside direct child groups are recorded; deeper views are ignored.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int j = 0; j < group.getChildCount(); j++) {
                    View v = group.getChildAt(j);
                    if (v instanceof Button) {
                        // The button's index within its group picks the tag, so index 0 maps to
                        // CONFIRM_BTN_TAG and index 1 to CANCEL_BTN_TAG.
                        map.put(QUESTION_DIALOG_BTNS[j], v);
                    } else if (v instanceof RoundCornerProgressBar) {
                        // The table holds one entry, so the progress bar must be the first child
                        // (index 0) of its group.
                        map.put(DOWNLOAD_DIALOG_PROGRESS[j], v);
                    }
                }
            } else if (view instanceof TextView) {
                // The table holds one entry, so the title must be the root's first child, index 0.
                map.put(QUESTION_DIALOG_TITLE[i], view);
            }
        }
        if (builder != null) {
            // Registering this as the click listener routes clicks in the content to onClick
            // below.
            builder.setContentHolder(holder)
                    .setOnDismissListener(onDismissListener)
                    .setOnClickListener(this)
                    .setExpanded(true)
                    .setCancelable(false);

            // 由type决定Dialog的位置
            switch (type) {
                case TOP:
                    builder.setGravity(Gravity.TOP);
                    break;
                case CENTER:
                    builder.setGravity(Gravity.CENTER);
                    break;
                case BOTTOM:
                    builder.setGravity(Gravity.BOTTOM);
                    break;
            }
            // show and dismiss use this created instance rather than the superclass built from the
            // unconfigured builder.
            dialog = builder.create();
        }
    }

    /**
     * 初始化下载进度条
     */
    private void initProgressBar() {
        // The cast requires the layout to have recorded a RoundCornerProgressBar; the bar is given
        // a 0 to 100 scale.
        roundCornerProgressBar = (RoundCornerProgressBar) map.get(DOWNLOAD_PROGRESSBAR_TAG);
        roundCornerProgressBar.setMax(100.0f);
    }

    /**
     * 开始下载
     *
     * @param apkSize
     * @param url
     */
    private void startDownload(long apkSize, String url, DownLoadTask.OnDownloadListener onDownloadListener) {
        // Creates a new task on each call and hands it this dialog's context, size, URL and
        // progress bar.
        task = new DownLoadTask();
        task.setDownloadListener(onDownloadListener);
        task.start(context, apkSize, url, roundCornerProgressBar);

    }

    @Override
    public void show() {
        if (dialog == null) throw new NullPointerException("plus dialog is null!");
        dialog.show();
        // The flag is cleared before starting, so later show calls on the same dialog do not start
        // a second download.
        if (isProgressBar) {
            isProgressBar = false;
            startDownload(apkSize, url, onDownloadListener);
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        // Matching is by view id: each tag with a listener is looked up in map and its view's id
        // compared with the clicked one. For example, with actions for CONFIRM_BTN_TAG and
        // CANCEL_BTN_TAG, a click on the cancel button runs only the cancel action.
        int id = view.getId();
        if (!mapListeners.isEmpty() && !map.isEmpty()) {
            for (int key : mapListeners.keySet()) {
                if (map.get(key).getId() == id) {
                    mapListeners.get(key).onClick();
                    break;  // the listener may dismiss, which clears both maps
                }
            }
        }
    }

    /**
     * 设置按钮点击事件
     *
     * @param id
     * @param onClickListener
     */
    public void setOnPlusListener(int id, PlusDialogClickListener onClickListener) {
        // A later call with the same tag replaces the earlier action.
        mapListeners.put(id, onClickListener);
    }

    @Override
    public void dismiss() {
        if (dialog == null) throw new NullPointerException("plus dialog is null!");
        // map is filled only by the constructor, so clearing it here makes onClick do nothing from
        // then on.
        dialog.dismiss();
        map.clear();
        mapListeners.clear();
    }

}
