/*
 * Stand-in for DialogPlus's builder: keeps the settings the app makes.
 */
package com.orhanobut.dialogplus;

import android.content.Context;
import android.view.Gravity;

public class DialogPlusBuilder {
    private final Context context;
    private Holder holder;
    private OnDismissListener onDismissListener;
    private OnClickListener onClickListener;
    private int gravity = Gravity.BOTTOM;

    public DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public DialogPlusBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        return this;
    }

    public DialogPlusBuilder setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    /**
     * This and setCancelable drop their argument in this stub, unlike the library, where they
     * change how the content expands and whether a touch outside dismisses it.
     */
    public DialogPlusBuilder setExpanded(boolean expanded) {
        return this;
    }

    public DialogPlusBuilder setCancelable(boolean cancelable) {
        return this;
    }

    public DialogPlusBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogPlus create() {
        return new DialogPlus(this);
    }

    Context getContext() {
        return context;
    }

    Holder getContentHolder() {
        return holder;
    }

    OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    OnClickListener getOnClickListener() {
        return onClickListener;
    }

    int getGravity() {
        return gravity;
    }
}
