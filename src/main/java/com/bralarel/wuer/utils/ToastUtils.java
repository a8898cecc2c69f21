/*
 * Shows short toasts, either with a given context or with AppConfig.application when no context is
 * at hand.
 */
package com.bralarel.wuer.utils;

import android.content.Context;
import android.widget.Toast;

import com.bralarel.wuer.base.AppConfig;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String msg) {
        show(AppConfig.application, msg);
    }
}
