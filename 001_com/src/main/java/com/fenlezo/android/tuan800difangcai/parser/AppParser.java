package com.fenlezo.android.tuan800difangcai.parser;

import com.fenlezo.android.tuan800difangcai.beans.AppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppParser {
	/**
	 * Expects a top-level JSON array. Every key is read with getString, so one missing key ends
	 * parsing and returns the apps read before it.
	 */
	public static ArrayList parseApps(String content) {
		JSONArray jsonArray;
		ArrayList appList = new ArrayList();
		try {
			jsonArray = new JSONArray(content);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				AppInfo appInfo = new AppInfo();
				appInfo.setName(jsonObject.getString("iconurl"));
				appInfo.setCode(jsonObject.getString("appurl"));
				appInfo.setRegion(jsonObject.getString("version"));
				appInfo.setProvince(jsonObject.getString("vendor"));
				appInfo.setCity(jsonObject.getString("name"));
				appInfo.setDistrict(jsonObject.getString("size"));
				appInfo.setStreet(jsonObject.getString("summary"));
				appInfo.setZipCode(jsonObject.getString("description"));
				appList.add(appInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return appList;
	}
}
