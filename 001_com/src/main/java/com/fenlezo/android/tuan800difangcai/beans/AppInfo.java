package com.fenlezo.android.tuan800difangcai.beans;

/**
 * Plain holder that, unlike the other beans, is not Serializable, so it cannot be written with
 * Java serialization or put into an Intent as a Serializable extra.
 */
public class AppInfo {
	private String name;
	private String code;
	private String region;
	private String province;
	private String city;
	private String district;
	private String street;
	private String zipCode;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCity() {
		return city;
	}
	
	public void setRegion(String region) {
		this.region = region;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
