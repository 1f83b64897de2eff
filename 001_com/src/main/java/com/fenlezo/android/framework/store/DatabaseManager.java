/*
 * Opens the app database at version 1 and creates the shared store table that CacheStore and its
 * subclasses read and write.
 */
package com.fenlezo.android.framework.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenlezo.android.framework.Config;

/**
 * The app database named Config.databaseName. It is created with the table of the framework's
 * stores (preferences, caches); each Bean creates its own table.
 */
public class DatabaseManager extends SQLiteOpenHelper {

	public DatabaseManager(Context context) {
		super(context, Config.databaseName, null, 1);
	}

	public SQLiteDatabase getDatabase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// kind and name form the key, so each store kind has one row per name, and INSERT OR
		// REPLACE overwrites that row.
		db.execSQL("CREATE TABLE IF NOT EXISTS store (kind TEXT, name TEXT, value TEXT,"
				+ " modified INTEGER, expires INTEGER, PRIMARY KEY (kind, name))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF NOT EXISTS makes this rerun keep the rows already there.
		onCreate(db);
	}
}
