package com.fenlezo.android.tuan800difangcai.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 网站，此处用于厂商信息
 */
public class Site implements Serializable {
	/**
	 * Serializable, so every object placed in shops must also be serializable, or writing a Site
	 * fails.
	 */
	private String name; // 网站名称

	private String website; // 官网

	private String phone; // 电话

	private int shopCount; // 本地商户数量

	private int dealCount; // 本地商户商品数量

	private int type;

	private List shops;// 包含的所有店面

	private String email;

	private String address;

	/**
	 * rank, status, level and sortOrder are plain ints and read 0 until set.
	 */
	private int rank;

	private int status;

	private int level;

	private int sortOrder;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setShopCount(int shopCount) {
		this.shopCount = shopCount;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDealCount(int dealCount) {
		this.dealCount = dealCount;
	}

	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setShops(List shops) {
		this.shops = shops;
	}

	public int getLevel() {
		return level;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
}
