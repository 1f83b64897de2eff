/*
 * Converts a JSON object holding a sites array into Site beans with ratings, complaint counts and
 * telephone lists.
 */
package com.fenlezo.android.tuan800difangcai.parser;

import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.beans.Site;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteParser {
	/**
	 * Empty content gives null. A JSON error returns the list as far as it got, which is empty if
	 * the text itself can't be read or holds no sites array.
	 */
	public static ArrayList parseSites(String content) {
		if(StringUtil.isEmpty(content))return null;
		JSONObject json = null;
		JSONArray jsonArray = null;
		ArrayList siteList = new ArrayList();
		try {
			json = new JSONObject(content);
			jsonArray=json.getJSONArray("sites");
			for (int i = 0; i < jsonArray.length(); i++) {
				Site site = new Site();
				JSONObject jsonObject=jsonArray.optJSONObject(i);
				site.setId(jsonObject.optString("id"));
				site.setName(jsonObject.optString("name"));
				// The JSON keys differ from the bean names here. imageUrl fills the logo, and
				// complainCount and noProcessComplainCount fill the two complaint counts.
				site.setLogoUrl(jsonObject.optString("imageUrl"));
				site.setUrl(jsonObject.optString("url"));
				// Numeric fields default to 0 and text fields to an empty string when their keys
				// are absent.
				site.setLiveDealsCount(jsonObject.optInt("liveDealsCount"));
				site.setActiveRating(jsonObject.optInt("activeRating"));
				site.setComplaintCount(jsonObject.optInt("complainCount"));
				site.setUnprocessedComplaintCount(jsonObject.optInt("noProcessComplainCount"));
				site.setRating(jsonObject.optInt("rating"));
				site.setOnlineDate(jsonObject.optString("onlineDate"));
				// telephones is optional: when it is absent or not an array, the site gets an
				// empty list, not null.
				JSONArray telephoneArray=jsonObject.optJSONArray("telephones");
				List telephones=new ArrayList();
				if(telephoneArray!=null){
					for (int j = 0; j < telephoneArray.length(); j++) {
						telephones.add(telephoneArray.optString(j));
				
					}
				}
				site.setTelephones(telephones);
				siteList.add(site);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return siteList;
		
	}
}
