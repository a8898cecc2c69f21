/*
 * Wraps the private wuer preference file with string-only access keyed by PrefKey names. Each
 * getInstance call makes a new wrapper over the same file, so all instances see the same data.
 */
package com.bralarel.wuer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralarel.wuer.base.AppConfig;

/**
 * The app's SharedPreferences, reached through AppConfig.application.
 */
public class PrefsManager {
    public enum PrefKey {
        ALTERNATEURL, LOGINSTATE, USERNAME, USERTOKEN, USERID, SCNUM, FBNUM
    }

    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("wuer", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance() {
        return new PrefsManager(AppConfig.application);
    }

    public void putString(PrefKey key, String value) {
        // apply writes to disk in the background, but a later read in the same process sees the
        // new value at once.
        prefs.edit().putString(key.name(), value).apply();
    }

    public String getString(PrefKey key, String defValue) {
        // The enum constant's name is the stored key, so renaming a constant leaves its saved
        // value unreachable.
        return prefs.getString(key.name(), defValue);
    }

    public void remove(PrefKey key) {
        prefs.edit().remove(key.name()).apply();
    }
}
