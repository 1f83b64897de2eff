/*
 * Holds one shop's id, name, address, coordinates, phones and deals. A single tel string and an
 * untyped tels list are set independently. Longitude and latitude are boxed Doubles, so a shop
 * without coordinates returns null from those getters, and unboxing that null throws.
 */
package com.fenlezo.android.tuan800difangcai.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Because it is Serializable, every element of tels and deals must be serializable too, or writing
 * a Shop fails.
 */
public class Shop implements Serializable {
	private String id;
	private String tel;
	
	private String name;
	private Double longitude;
	private Double latitude;
	
	private String address;
	private int dealCount;
	
	private List tels;
	private List deals;

	public String getTel() {
		return tel;
	}
	public void setDealCount(int dealCount) {
		this.dealCount = dealCount;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTels(List tels) {
		this.tels = tels;
	}
	
	public Double getLatitude() {
		return latitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setDeals(List deals) {
		this.deals = deals;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	public List getDeals() {
		return deals;
	}
}
