/*
 * Reads and writes rows of the shared store table, always under this store's kind, through the
 * database that ServiceManager provides. Each value is kept with two times, Last-Modified and
 * expiry, stored as longs with -1 for none. get filters on the expiry, getLastModified turns the
 * first time back into an HTTP date, and the string put overload parses HTTP dates.
 */
package com.fenlezo.android.framework.store.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;

import java.util.Date;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

/**
 * Persistent texts by key, in the app database, each with its Last-Modified time and expiry (ms
 * since 1970; -1 means none, a value that never expires).
 */
public class CacheStore {

	/**
	 * Created lazily under the class lock; each subclass keeps its own instance field.
	 */
	private static CacheStore instance;

	// the stores share one table, told apart by kind
	private final String kind;

	protected CacheStore(String kind) {
		this.kind = kind;
	}

	public static synchronized CacheStore getInstance() {
		if (instance == null) {
			instance = new CacheStore("cache");
		}
		return instance;
	}

	private SQLiteDatabase getDatabase() {
		return ServiceManager.getDatabaseManager().getDatabase();
	}

	/**
	 * "" when absent or expired.
	 */
	public String get(String key) {
		return get(key, false);
	}

	/**
	 * With stale true an expired value is returned too.
	 */
	public String get(String key, boolean stale) {
		// Each call opens a query, and the finally closes the cursor on every path, including the
		// early return.
		Cursor cursor = getDatabase().rawQuery("SELECT value, expires FROM store WHERE kind = ? AND name = ?",
				new String[] { kind, key });
		try {
			if (cursor.moveToFirst()) {
				long expires = cursor.getLong(1);
				// E.g. expires 1000 with the clock at 2000 is expired, so an empty string comes
				// back unless stale is true.
				if (stale || expires == -1L || expires > System.currentTimeMillis()) {
					return cursor.getString(0);
				}
			}
			return "";
		} finally {
			cursor.close();
		}
	}

	public void put(String key, String value) {
		// Neither time is given, so the value never expires.
		put(key, value, -1L, -1L);
	}

	/**
	 * Without a Last-Modified time.
	 */
	public void put(String key, String value, long expires) {
		put(key, value, -1L, expires);
	}

	/**
	 * Both times are HTTP dates; a missing or unreadable one is stored as none.
	 */
	public void put(String key, String value, String lastModified, String expires) {
		put(key, value, parseDate(lastModified), parseDate(expires));
	}

	public void put(String key, String value, long lastModified, long expires) {
		getDatabase().execSQL("INSERT OR REPLACE INTO store (kind, name, value, modified, expires) VALUES (?, ?, ?, ?, ?)",
				new Object[] { kind, key, value, Long.valueOf(lastModified), Long.valueOf(expires) });
	}

	/**
	 * The stored Last-Modified as an HTTP date for If-Modified-Since, or null.
	 */
	public String getLastModified(String key) {
		Cursor cursor = getDatabase().rawQuery("SELECT modified FROM store WHERE kind = ? AND name = ?",
				new String[] { kind, key });
		try {
			// A stored -1, meaning none, fails the check and gives null.
			if (cursor.moveToFirst() && cursor.getLong(0) >= 0) {
				return DateUtils.formatDate(new Date(cursor.getLong(0)));
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	private static long parseDate(String date) {
		if (!StringUtil.isEmpty(date)) {
			try {
				return DateUtils.parseDate(date).getTime();
			} catch (DateParseException e) {
				LogUtil.error(e);
			}
		}
		// Null, empty or unparseable text gives -1, which put stores as no time.
		return -1L;
	}
}
