/*
 * Static access to the database held by the framework's DatabaseManager; execSQL looks the
 * database up again on each call and runs the statement on it.
 */
package com.fenlezo.android.tuan800difangcai.data;

import android.database.sqlite.SQLiteDatabase;

import com.fenlezo.android.framework.ServiceManager;

/**
 * Gives the app's tables the framework database.
 */
public class DbHelper {

    public static SQLiteDatabase getDatabase() {
        return ServiceManager.getDatabaseManager().getDatabase();
    }

    public static void execSQL(String sql) {
        getDatabase().execSQL(sql);
    }
}
