/*
 * Stand-in for SweetAlert's ProgressHelper: colours the dialog's spinner.
 */
package cn.pedant.SweetAlert;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class ProgressHelper {
    private final ProgressBar progressBar;

    ProgressHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * The spinner here is a plain ProgressBar tinted through its tint list, while the library's
     * helper colours a ProgressWheel.
     */
    public void setBarColor(int barColor) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(barColor));
    }
}
