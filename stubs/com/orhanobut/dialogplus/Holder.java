/*
 * Stand-in for DialogPlus's content holder.
 */
package com.orhanobut.dialogplus;

import android.content.Context;
import android.view.View;

public interface Holder {
    View getView(Context context);
}
