/*
 * Turns a JSON array text into a list of AppInfo objects, one per element, each with eight string
 * fields copied from it.
 */
package com.fenlezo.android.tuan800difangcai.parser;

import com.fenlezo.android.tuan800difangcai.beans.AppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppParser {
	public static ArrayList parseApps(String content) {
		JSONArray jsonArray;
		ArrayList appList = new ArrayList();
		try {
			jsonArray = new JSONArray(content);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				AppInfo appInfo = new AppInfo();
				appInfo.setIconUrl(jsonObject.getString("iconurl"));
				appInfo.setAppUrl(jsonObject.getString("appurl"));
				appInfo.setVersion(jsonObject.getString("version"));
				appInfo.setVendor(jsonObject.getString("vendor"));
				appInfo.setName(jsonObject.getString("name"));
				appInfo.setSize(jsonObject.getString("size"));
				appInfo.setSummary(jsonObject.getString("summary"));
				appInfo.setDescription(jsonObject.getString("description"));
				appList.add(appInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return appList;
	}
}
