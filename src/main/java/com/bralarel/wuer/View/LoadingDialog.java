/*
 * Dialog whose whole content is a newly built ProgressBar, styled by the theme id the caller
 * passes.
 */
package com.bralarel.wuer.View;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog with a spinner that the user can't dismiss.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        // Back presses won't close it, so whoever shows it must also dismiss it.
        setCancelable(false);
    }
}
