/*
 * Feeds DealParser and ShopParser JSON written with single quotes, which json() turns into double
 * quotes, and checks the fields they map and how one bad entry affects a list. SHOP and NO_TELS
 * are reused both inside DEAL and in the shops page, so changing them changes both tests. shop()
 * flattens a Shop into "name|tel|address|latitude" for a single comparison.
 */
package com.fenlezo.android.tuan800difangcai.parser;

import static org.junit.Assert.assertEquals;

import com.fenlezo.android.tuan800difangcai.beans.Deal;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ShopParser's and DealParser's field mapping, and what a shop without tels, a deal without site or a bad closeTime do. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	/**
	 * SHOP carries a tels array; NO_TELS has none, which is what the parsers react to.
	 */
	private static final String SHOP = "{'id':'101','name':'川味小馆','address':'三里屯路19号','tel':'010-1 2','latitude':39.9,'longitude':116.4,'tels':['010-1','2']}";
	private static final String NO_TELS = "{'id':'102','name':'涮肉'}";
	private static final String DEAL = "{'id':7,'name':'套餐','notice':'鱼<br/>米饭','price':88,'value':198,'discount':'4.4','soldCount':37,"
			+ "'wapurl':'w','dealUrl':'u','shangquanName':'三里屯','closeTime':'2030-12-31 22:00:00','imgUrlNormal':'n',"
			+ "'site':{'id':'1','name':'乐团网','logoUrl':'l'},'shops':[" + NO_TELS + "," + SHOP + "]}";

	/**
	 * Swaps every apostrophe, so no test value may contain one.
	 */
	private static String json(String text) {
		return text.replace('\'', '"');
	}

	private static String shop(Object bean) {
		Shop shop = (Shop) bean;
		return shop.getName() + "|" + shop.getTel() + "|" + shop.getAddress() + "|" + shop.getLatitude();
	}

	@Test
	public void dealsMapTheirFieldsAndStopAtABadCloseTime_aMissingSiteIsEmpty() throws Exception {
		Deal deal = (Deal) DealParser.parseDeals(json("{'deals':[" + DEAL + "]}")).get(0);
		// notice's <br/> becomes a newline, price and value come out as doubles (88 becomes 88.0),
		// value maps to the original price and shangquanName to the business district.
		assertEquals("套餐|鱼\n米饭|88.0|198.0|4.4|37|w|u|三里屯|n|乐团网|l", deal.getTitle() + "|" + deal.getNotice() + "|"
				+ deal.getPrice() + "|" + deal.getOriginalPrice() + "|" + deal.getDiscount() + "|" + deal.getSoldCount() + "|"
				+ deal.getWapUrl() + "|" + deal.getDealUrl() + "|" + deal.getBusinessDistrict() + "|" + deal.getNormalImageUrl() + "|"
				+ deal.getSite().getName() + "|" + deal.getSite().getLogoUrl());
		// The end time is checked against CommonUtil.parseDateTime on the same text, so both must
		// read the format alike.
		assertEquals(CommonUtil.parseDateTime("2030-12-31 22:00:00"), deal.getEndTime());
		// Inside a deal, the first shop without tels is dropped and the following complete shop is
		// kept.
		assertEquals(1, deal.getShops().size());
		assertEquals("川味小馆|010-1 2|三里屯路19号|39.9", shop(deal.getShops().get(0)));

		String badClose = DEAL.replace("2030-12-31 22:00:00", "2030/12/31");
		// Only the first of the three deals is returned: the middle one's closeTime does not
		// parse, and parsing stops there instead of skipping it.
		assertEquals(1, DealParser.parseDealArray(new JSONArray(json("[" + DEAL + "," + badClose + "," + DEAL + "]"))).size());
		Deal noSite = (Deal) DealParser.parseDeals(json("{'deals':[" + DEAL.replace("'site'", "'other'") + "]}")).get(0);
		// With the site key renamed, the deal still has a site object, whose name is empty rather
		// than the deal failing.
		assertEquals("套餐|", noSite.getTitle() + "|" + noSite.getSite().getName());
	}

	@Test
	public void aPageOfShopsMapsTheirFieldsAndEndsAtAShopWithoutTels() {
		String withDeals = SHOP.replace("}", ",'dealsCount':1,'groupDeals':[" + DEAL + "]}");
		// count goes into the static ShopParser.totalCount, not into the returned list.
		List shops = ShopParser.parseShopsPage(json("{'count':12,'shops':[" + withDeals + "," + NO_TELS + "," + SHOP + "]}"));
		assertEquals(12, ShopParser.totalCount);
		// In a page of shops, the shop without tels ends the list: the complete SHOP after it is
		// not returned, unlike in a deal.
		assertEquals(1, shops.size());
		assertEquals("川味小馆|010-1 2|三里屯路19号|39.9", shop(shops.get(0)));
		// The shop's groupDeals are parsed into its deals with the same mapping as DealParser.
		assertEquals("套餐", ((Deal) ((Shop) shops.get(0)).getDeals().get(0)).getTitle());
	}
}
