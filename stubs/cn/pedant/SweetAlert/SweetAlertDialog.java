/*
 * Stand-in for the app's modified copy of the SweetAlert dialog library (cn.pedant.SweetAlert); the
 * published 1.3 lacks type 6 and getCornerProgressBar(). A plain Dialog: optional image, spinner or
 * round-corner bar, title, content and confirm/cancel buttons. Only the members the app calls.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;
    public static final int DOWNLOAD_TYPE = 6;

    private final int alertType;
    private final TextView titleText;
    private final TextView contentText;
    private final ImageView customImage;
    private final Button confirmButton;
    private final Button cancelButton;
    private final ProgressHelper progressHelper;
    private RoundCornerProgressBar cornerProgressBar;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * All views are built here in the constructor, and no icon appears for ERROR_TYPE,
     * SUCCESS_TYPE or WARNING_TYPE, unlike the library, which draws a mark for each of those
     * types.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        customImage = new ImageView(context);
        customImage.setVisibility(View.GONE);
        root.addView(customImage);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        root.addView(spinner);
        progressHelper = new ProgressHelper(spinner);
        if (alertType == DOWNLOAD_TYPE) {
            cornerProgressBar = new RoundCornerProgressBar(context, null);
            cornerProgressBar.setMax(100);
            root.addView(cornerProgressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 24));
        }
        titleText = new TextView(context);
        root.addView(titleText);
        contentText = new TextView(context);
        contentText.setVisibility(View.GONE);
        root.addView(contentText);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setVisibility(alertType == PROGRESS_TYPE || alertType == DOWNLOAD_TYPE ? View.GONE : View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(confirmClickListener);
            }
        });
        root.addView(confirmButton);
        cancelButton = new Button(context);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(cancelClickListener);
            }
        });
        root.addView(cancelButton);
        setContentView(root);
    }

    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            // A press with no listener dismisses the dialog at once in this stub, while the
            // library's confirm button calls dismissWithAnimation() instead.
            dismiss();
        }
    }

    public int getAlerType() {
        return alertType;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText.setText(text);
        contentText.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCustomImage(int resourceId) {
        customImage.setImageResource(resourceId);
        customImage.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public RoundCornerProgressBar getCornerProgressBar() {
        return cornerProgressBar;
    }
}
