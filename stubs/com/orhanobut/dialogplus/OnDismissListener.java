/*
 * Stand-in for DialogPlus's dismiss listener.
 */
package com.orhanobut.dialogplus;

public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}
