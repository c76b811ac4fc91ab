/*
 * Stand-in for DialogPlus's ViewHolder: shows a view already made.
 */
package com.orhanobut.dialogplus;

import android.content.Context;
import android.view.View;

public class ViewHolder implements Holder {
    private final View contentView;

    public ViewHolder(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public View getView(Context context) {
        return contentView;
    }
}
