/*
 * Reads one string from the application's manifest meta-data, returning null when the package
 * lookup fails or the key is absent.
 */
package com.bralarel.wuer.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ConfigUtils {

    /**
     * A string meta-data value of the manifest's application, or null.
     */
    public static String getValue(Context context, String key) {
        try {
            // GET_META_DATA is needed, or metaData is left null.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
