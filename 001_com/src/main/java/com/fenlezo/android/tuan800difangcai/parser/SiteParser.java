package com.fenlezo.android.tuan800difangcai.parser;

import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.beans.Site;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Site beans from a {"sites": [...]} document.
 */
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
				site.setName(jsonObject.optString("id"));
				site.setAddress(jsonObject.optString("name"));
				site.setPhone(jsonObject.optString("imageUrl"));
				site.setEmail(jsonObject.optString("url"));
				site.setShopCount(jsonObject.optInt("liveDealsCount"));
				site.setSortOrder(jsonObject.optInt("activeRating"));
				site.setStatus(jsonObject.optInt("complainCount"));
				site.setRank(jsonObject.optInt("noProcessComplainCount"));
				site.setLevel(jsonObject.optInt("rating"));
				site.setWebsite(jsonObject.optString("onlineDate"));
				// A site without a telephones array gets an empty list, never null.
				JSONArray jsonShopArray=jsonObject.optJSONArray("telephones");
				List shopList=new ArrayList();
				if(jsonShopArray!=null){
					for (int j = 0; j < jsonShopArray.length(); j++) {
						shopList.add(jsonShopArray.optString(j));
				
					}
				}
				site.setShops(shopList);
				siteList.add(site);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return siteList;
		
	}
}
