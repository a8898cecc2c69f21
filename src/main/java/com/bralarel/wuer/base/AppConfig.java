/*
 * Shared static settings: key and secret strings, the Application set by MyApplication.onCreate,
 * and two checks.
 */
package com.bralarel.wuer.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bralarel.wuer.utils.PrefsManager;

public class AppConfig {
    public static String appKey="YOUR_APP_KEY";
    public static String appSecret = "YOUR_APP_SECRET";
    public static Application application = null;

    /**
     * Logged in only when the LOGINSTATE preference is exactly "true"; a missing value defaults to
     * empty and gives false.
     */
    public static boolean isLoggedIn() {
        return "true".equals(PrefsManager.getInstance().getString(PrefsManager.PrefKey.LOGINSTATE, ""));
    }

    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
