/*
 * Converts deal JSON into Deal beans, each carrying a Site bean and its shops from ShopParser.
 * parseDeals reads the deals array from an object, and ShopParser also calls parseDealArray for a
 * shop's own deals. Most fields use opt methods, so a missing key gives 0, false, NaN or an empty
 * string instead of an error.
 */
package com.fenlezo.android.tuan800difangcai.parser;

import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.beans.Site;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealParser {
	public static List parseDeals(String content) {
		// Stays null for empty text or for any failure, including a missing deals array.
		List deals=null;
		if (!StringUtil.isEmpty(content)) {
			try {
					JSONObject json=new JSONObject(content);
					deals = parseDealArray(json.getJSONArray("deals") );
					
			} catch (Exception e) {
				LogUtil.logException(e);
			}
		}
		return deals;
	}
	public static List parseDealArray(JSONArray jsonArray) {
		if(jsonArray==null)return null;
		List deals = new ArrayList();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json=jsonArray.getJSONObject(i);
				Deal deal = new Deal();
				fillDeal(deal,json); 
				deals.add(deal);
			}
		} catch (JSONException e) {
			LogUtil.logException(e);
		}  catch (ParseException e) {
			LogUtil.logException(e);
		}
		return deals;
	}
	
	
	private static void fillDeal(Deal deal,JSONObject json) throws  ParseException {
		deal.setDealId(json.optInt("id"));
		deal.setCategoryId(json.optInt("categoryId"));
		deal.setImageUrl(json.optString("imgUrlSmall"));
		deal.setNormalImageUrl(json.optString("imgUrlNormal"));
		deal.setExpireDate(json.optString("expireDate"));
		// Any ParseException from date parsing propagates to parseDealArray and stops the rest of
		// the array.
		deal.setEndTime(CommonUtil.parseDateTime(json.optString("closeTime")));
		
		deal.setWapUrl(json.optString("wapurl"));
		deal.setSoldCount(json.optInt("soldCount"));
		deal.setOriginalPrice(json.optDouble("value"));
		deal.setDealUrl(json.optString("dealUrl"));
		deal.setBoughtCount(json.optInt("boughtCount"));
		deal.setPrice(json.optDouble("price"));
		deal.setDiscount(json.optString("discount"));
		deal.setCommentsCount(json.optInt("commentsCount"));
		deal.setFavoriteCount(json.optInt("favoriteCount"));
		deal.setSoldOut(json.optBoolean("soldOut"));
		deal.setTitle(json.optString("name"));
		// HTML line breaks in the notice become newlines for display.
		deal.setNotice(json.optString("notice").replaceAll("<br/>", "\n"));
		deal.setBusinessDistrict(json.optString("shangquanName"));
		JSONObject site = json.optJSONObject("site");
		// A deal without a site gets an empty one.
		if (site == null) {
			site = new JSONObject();
		}
		Site siteBean = new Site();
		siteBean.setId(site.optString("id"));
		siteBean.setLogoUrl(site.optString("logoUrl"));
		siteBean.setUrl(site.optString("siteUrl"));
		siteBean.setName(site.optString("name"));
		siteBean.setScore(site.optInt("score"));
		siteBean.setWirelessStatus(site.optInt("wireless_status"));
		
		deal.setSite(siteBean);
		// A missing shops array gives an empty list, not null.
		deal.setShops(ShopParser.parseShops(json.optJSONArray("shops")) );
	}
}
