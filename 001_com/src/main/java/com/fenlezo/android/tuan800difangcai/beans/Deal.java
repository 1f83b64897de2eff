package com.fenlezo.android.tuan800difangcai.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable, so every object held in shops and site must also be serializable, or writing a
 * Deal fails.
 */
public class Deal implements Serializable {
	/**
	 * Reads 0 until setDealId is called.
	 */
	private int dealId;
	private String title;
	private String description;
	private String url;
	private Date endTime;
	private List shops;
	private int status;
	private String imageUrl;
	private boolean online;
	private int sold;
	private int shareCount;
	private int favorCount;
	
	private String category;
	private String branchName;
	private int reviewCount;
	
	private Site site;
	private String business;
	private String address;
	private String phone;
	/**
	 * Boxed Doubles, so a deal may have no coordinates: the getters can return null, and unboxing
	 * that into a double throws.
	 */
	private Double longitude;
	private Double latitude;

	public int getDealId() {
		return dealId;
	}

	public void setDealId(int dealId) {
		this.dealId = dealId;
	}

	public void setSite(Site site) {
		this.site = site;
	}
	
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getShops.
	 */
	public void setShops(List shops) {
		this.shops = shops;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public String getTitle() {
		return title;
	}

	public void setSold(int sold) {
		this.sold = sold;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getSold() {
		return sold;
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setFavorCount(int favorCount) {
		this.favorCount = favorCount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getCategory() {
		return category;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getBusiness() {
		return business;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	public Site getSite() {
		return site;
	}

	public List getShops() {
		return shops;
	}
}
