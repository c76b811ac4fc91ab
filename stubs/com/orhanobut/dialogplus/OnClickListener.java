/*
 * Stand-in for DialogPlus's click listener.
 */
package com.orhanobut.dialogplus;

import android.view.View;

public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}
