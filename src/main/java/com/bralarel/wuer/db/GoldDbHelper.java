/*
 * SQLite helper for Gold.db at schema version 1, shared through a lazily created instance.
 */
package com.bralarel.wuer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GoldDbHelper extends SQLiteOpenHelper {
    private static GoldDbHelper instance;
    /**
     * Run only by onCreate, when the database file is first made: a User table with an
     * autoincrement id, a name and a BLOB avatar.
     */
    private final String createTableSql = "CREATE TABLE User (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "name VARCHAR2,avatar BLOB)";

    public GoldDbHelper(Context context) {
        super(context, "Gold.db", null, 1);
    }

    public static GoldDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GoldDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
