/*
 * Keeps a city table in the app's SQLite database, filled once from a bundled JSON asset, and
 * answers lookups on it. loadCities checks the update_city preference; only while it is empty does
 * it read data/cities.txt, decode it as GB2312, parse the "cities" array and insert the entries in
 * one transaction, writing the preference so later calls skip the import. listCities reads all
 * rows ordered by cityId, and findCity scans that list for a name. Every method reuses one
 * database handle, fetched from DbHelper on first need and held by the singleton.
 */
package com.fenlezo.android.tuan800difangcai.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.store.Bean;
import com.fenlezo.android.framework.store.preference.PreferenceStore;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.tuan800difangcai.beans.City;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市数据：首次使用时从assets导入数据库，并提供城市查询
 */
public class CityCache extends Bean {
    /**
     * Created lazily on the first getInstance call and then shared by every caller.
     */
    private static CityCache instance;
    /**
     * Stays null until DbHelper.getDatabase returns a handle, so openDatabase tries again on each
     * later call until then.
     */
    private SQLiteDatabase database;
    /**
     * Set by loadCities and read by importCities, so importCities depends on loadCities having run
     * first.
     */
    private PreferenceStore updateStore;

    public static CityCache getInstance() {
        if (instance == null) {
            instance = new CityCache();
        }
        return instance;
    }

    private void openDatabase() {
        if (database == null) {
            database = DbHelper.getDatabase();
        }
    }

    @Override
    public void createTable() {
        // IF NOT EXISTS makes repeated calls harmless; listCities reads columns by index in this
        // declared order: cityId, name, pinyin.
        DbHelper.execSQL("CREATE TABLE IF NOT EXISTS city (cityId INTEGER, name TEXT, pinyin TEXT);");
    }

    /**
     * 尚未导入过城市数据时，从assets文件读取城市信息并存入数据库
     */
    public void loadCities() {
        openDatabase();
        updateStore = PreferenceStore.getInstance();
        // An empty update_city value means no import is recorded; importCities stores the current
        // time in milliseconds there, so later calls skip the asset.
        if (updateStore.get("update_city").length() == 0) {
            byte[] content = readCityFile();
            if (content != null && content.length > 0) {
                try {
                    // The asset bytes are decoded as GB2312; if that charset is unsupported, the
                    // exception is printed and nothing is imported.
                    importCities(new String(content, "GB2312"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void importCities(String jsonString) {
        List<City> cities = new ArrayList<City>();
        City city;
        try {
            JSONObject object = new JSONObject(jsonString);
            JSONArray cityArray = object.getJSONArray("cities");
            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject jsonObject = cityArray.getJSONObject(i);
                city = new City();
                city.cityId = jsonObject.getString("id");
                city.cityName = jsonObject.getString("name");
                city.pinyin = jsonObject.getString("pinyin");
                cities.add(city);
            }
        } catch (JSONException e) {
            // A JSON error stops parsing, but the cities parsed before it are still inserted
            // below.
            e.printStackTrace();
        }
        openDatabase();
        if (database != null) {
            // All inserts share one transaction, and endTransaction rolls them back unless
            // setTransactionSuccessful was reached.
            database.beginTransaction();
            try {
                updateStore.put("update_city", System.currentTimeMillis() + "", -1L);
                // 将城市信息存入数据库
                for (City c : cities) {
                    database.execSQL("INSERT INTO city(cityId, name, pinyin) values(?, ?, ?)",
                            new Object[]{c.cityId, c.cityName, c.pinyin});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * 读取Assets下的城市信息文件，返回byte数组形式。
     */
    private byte[] readCityFile() {
        InputStream in = null;
        byte[] content = null;
        try {
            in = Application.getInstance().getAssets().open("data/cities.txt");
            content = new byte[in.available()];
            in.read(content);
        } catch (IOException e) {
            LogUtil.logMessage("access file cities.txt get wrong");
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 按名称（忽略大小写）查找城市，找不到时返回null
     */
    public City findCity(String cityName) {
        // Each call reads the whole table again and returns the first match in cityId order; a
        // null name matches nothing, since equalsIgnoreCase(null) is false.
        List<City> list = listCities();
        if (list != null) {
            for (City city : list) {
                if (city.cityName.equalsIgnoreCase(cityName)) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * 获取城市列表
     */
    public List listCities() {
        List<City> cities = null;
        openDatabase();
        if (database != null) {
            cities = new ArrayList<City>();
            Cursor cursor = null;
            try {
                // A null projection returns every column, so indexes 0 to 2 below follow the
                // CREATE TABLE order.
                cursor = database.query("city", null, null, null, null, null,
                        "cityId ASC", null);
                if (cursor.moveToFirst()) {
                    do {
                        City city = new City();
                        city.cityId = cursor.getString(0);
                        city.cityName = cursor.getString(1);
                        city.pinyin = cursor.getString(2);
                        cities.add(city);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Null when no database could be opened; otherwise a list, which may be empty.
        return cities;
    }
}
