/*
 * Stand-in for the DialogPlus library (com.orhanobut.dialogplus); the published 1.11 hides the
 * constructors the app calls. Like the library it puts the holder's view on the activity's content
 * view, at the builder's gravity, and tells it is showing while any DialogPlus is there.
 */
package com.orhanobut.dialogplus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DialogPlus {
    private static final String OUTMOST_CONTAINER = "dialogplus_outmost_container";

    private final DialogPlusBuilder builder;
    private final ViewGroup decorView;
    private FrameLayout outmostContainer;

    public DialogPlus(DialogPlusBuilder builder) {
        this.builder = builder;
        decorView = (ViewGroup) ((Activity) builder.getContext()).findViewById(android.R.id.content);
    }

    public boolean isShowing() {
        return decorView.findViewWithTag(OUTMOST_CONTAINER) != null;
    }

    /**
     * The content is added at once, with no dimmed overlay and no in-animation, unlike the
     * library, which shows a backdrop behind the content and animates it in.
     */
    public void show() {
        if (outmostContainer != null) {
            return;
        }
        View content = builder.getContentHolder().getView(builder.getContext());
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        listenClicks(content);
        outmostContainer = new FrameLayout(builder.getContext());
        outmostContainer.setTag(OUTMOST_CONTAINER);
        outmostContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.getGravity()));
        decorView.addView(outmostContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void listenClicks(View view) {
        if (view.getId() != View.NO_ID && builder.getOnClickListener() != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.getOnClickListener().onClick(DialogPlus.this, v);
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenClicks(group.getChildAt(i));
            }
        }
    }

    /**
     * The view is removed and the listener is told at once, while the library removes the view
     * only after its out-animation ends.
     */
    public void dismiss() {
        if (outmostContainer == null) {
            return;
        }
        decorView.removeView(outmostContainer);
        outmostContainer = null;
        if (builder.getOnDismissListener() != null) {
            builder.getOnDismissListener().onDismiss(this);
        }
    }
}
