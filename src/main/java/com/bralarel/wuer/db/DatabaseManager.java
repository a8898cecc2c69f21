/*
 * Holds the context and obtains the shared GoldDbHelper when constructed; offers no other
 * operations.
 */
package com.bralarel.wuer.db;

import android.content.Context;

public class DatabaseManager {

    private Context context;
    private GoldDbHelper helper;

    public DatabaseManager(Context context) {
        this.context = context;
        helper = GoldDbHelper.getInstance(context);
    }

}
