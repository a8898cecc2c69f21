package com.bralarel.wuer.base;

import android.app.Application;

/**
 * Static fields with no synchronisation. application stays null until MyApplication.onCreate sets
 * it.
 */
public class AppConfig {
    public static String appKey="YOUR_APP_KEY";
    public static String appSecret = "YOUR_APP_SECRET";
    public static Application application = null;
}
