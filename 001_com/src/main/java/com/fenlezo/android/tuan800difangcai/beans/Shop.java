package com.fenlezo.android.tuan800difangcai.beans;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {
	private String name;
	private String address;
	
	private String phone;
	/**
	 * Boxed, so coordinates may be absent and the getters can return null.
	 */
	private Double longitude;
	private Double latitude;
	
	private String openTime;
	private int dealCount;
	
	/**
	 * Untyped lists; the setters keep the caller's list itself, not a copy.
	 */
	private List photos;
	private List deals;

	public String getAddress() {
		return address;
	}
	public void setDealCount(int dealCount) {
		this.dealCount = dealCount;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhotos(List photos) {
		this.photos = photos;
	}
	
	public Double getLatitude() {
		return latitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setDeals(List deals) {
		this.deals = deals;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhone() {
		return phone;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public String getOpenTime() {
		return openTime;
	}
	public List getDeals() {
		return deals;
	}
}
