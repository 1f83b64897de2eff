/*
 * Builds Shop beans from JSON in two ways. One is a page object, whose count is stored in the
 * static totalCount. The other is a shops array embedded in a deal. Shops read from a page also
 * carry their own deals, parsed by DealParser.
 */
package com.fenlezo.android.tuan800difangcai.parser;

import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.tuan800difangcai.beans.Shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopParser {
	/**
	 * Shared by all callers and overwritten by each parseShopsPage call; a missing count sets it
	 * to 0.
	 */
	public static int totalCount;
	public static ArrayList parseShopsPage(String content) {
		JSONObject json = null;
		JSONArray jsonArray = null;
		ArrayList shopList = new ArrayList();
		try {
			json = new JSONObject(content);
			totalCount = json.optInt("count");
			jsonArray = json.getJSONArray("shops");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.getJSONObject(i);
				Shop shop = new Shop();
				shop.setId(jo.optString("id"));
				shop.setName(jo.optString("name"));
				shop.setTel(jo.optString("tel"));
				shop.setLatitude(jo.optDouble("latitude"));
				shop.setLongitude(jo.optDouble("longitude"));
				shop.setAddress(jo.optString("address"));
				shop.setDealCount(jo.optInt("dealsCount"));
				// getJSONArray throws when tels is missing, which ends the whole page here and
				// returns the shops parsed before it.
				JSONArray telArray=jo.getJSONArray("tels");
				List tels=new ArrayList();
				for (int j = 0; j< telArray.length(); j++) {
					tels.add(telArray.optString(j));
				}
				shop.setTels(tels);
				shop.setDeals( DealParser.parseDealArray(jo.optJSONArray("groupDeals") ) );
				shopList.add(shop);
			}
		} catch (JSONException e) {
			LogUtil.logException(e);
		}
		return shopList;
	}
	public static List parseShops(JSONArray shopsJsonArray) {
		List shopList = new ArrayList();
		// Null input gives an empty list, so callers never get null.
		if(shopsJsonArray==null)return shopList;
		JSONObject json = null;
		for (int i = 0; i < shopsJsonArray.length(); i++) {
			// The try wraps each element, so a shop lacking tels, or an element that is not an
			// object, is skipped and the loop continues.
			try {
				json = shopsJsonArray.getJSONObject(i);
				Shop shop = new Shop();
				shop.setId(json.optString("id"));
				shop.setName(json.optString("name"));
				shop.setAddress(json.optString("address"));
				shop.setTel(json.optString("tel"));
				shop.setLatitude(json.optDouble("latitude"));
				shop.setLongitude(json.optDouble("longitude"));
				JSONArray telArray=json.getJSONArray("tels");
				List tels=new ArrayList();
				for (int j = 0; j< telArray.length(); j++) {
					tels.add(telArray.optString(j));
				}
				shop.setTels(tels);
				shopList.add(shop);
			} catch (JSONException e) {
				LogUtil.logException(e);
			}
		}
		return shopList;
	}
}
