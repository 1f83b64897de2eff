/*
 * Carries one deal's data: id, title, timing, images, counts, prices, discount, links, the Site
 * that offers it and its shops, all set through separate setters. The end is held twice, as
 * endTime (a Date) and as expireDate (a raw string), and nothing here keeps the two in step.
 */
package com.fenlezo.android.tuan800difangcai.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Because it is Serializable, the Site and every element of shops must also be serializable, or
 * writing a Deal fails.
 */
public class Deal implements Serializable {
	private int dealId;
	private String title;
	private String expireDate;
	private String normalImageUrl;
	private Date endTime;
	/**
	 * This is an untyped List stored by reference; getShops returns this same list, so changes
	 * made through it show up in the Deal.
	 */
	private List shops;
	private int commentsCount;
	private String imageUrl;
	/**
	 * soldOut is a separate flag from soldCount; neither is derived from the other here.
	 */
	private boolean soldOut;
	private int categoryId;
	private int favoriteCount;
	/**
	 * The int counts read 0 until set, so 0 cannot tell an unset count from a real zero.
	 */
	private int boughtCount;
	
	private String discount;
	private String dealUrl;
	private int soldCount;
	
	private Site site;
	private String notice;
	private String businessDistrict;
	private String wapUrl;
	/**
	 * Boxed Doubles, so a deal may have no price: the getters can return null, and unboxing
	 * that into a double throws.
	 */
	private Double originalPrice;
	private Double price;

	public int getDealId() {
		return dealId;
	}

	public void setDealId(int dealId) {
		this.dealId = dealId;
	}

	public void setSite(Site site) {
		this.site = site;
	}
	
	public void setPrice(Double price) {
		this.price = price;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setShops(List shops) {
		this.shops = shops;
	}

	public void setSoldOut(boolean soldOut) {
		this.soldOut = soldOut;
	}

	public String getTitle() {
		return title;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setOriginalPrice(Double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setSoldCount(int soldCount) {
		this.soldCount = soldCount;
	}

	public void setNormalImageUrl(String normalImageUrl) {
		this.normalImageUrl = normalImageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setBoughtCount(int boughtCount) {
		this.boughtCount = boughtCount;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getNormalImageUrl() {
		return normalImageUrl;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * The stored Date itself is returned, so a caller that mutates it changes this deal's end
	 * time.
	 */
	public Date getEndTime() {
		return endTime;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public void setBusinessDistrict(String businessDistrict) {
		this.businessDistrict = businessDistrict;
	}

	public Double getPrice() {
		return price;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public Double getOriginalPrice() {
		return originalPrice;
	}

	public void setDealUrl(String dealUrl) {
		this.dealUrl = dealUrl;
	}

	public String getDiscount() {
		return discount;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getBusinessDistrict() {
		return businessDistrict;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public String getDealUrl() {
		return dealUrl;
	}

	public String getNotice() {
		return notice;
	}

	public int getSoldCount() {
		return soldCount;
	}

	public Site getSite() {
		return site;
	}

	public List getShops() {
		return shops;
	}
}
