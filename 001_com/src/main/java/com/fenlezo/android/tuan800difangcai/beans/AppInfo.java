/*
 * Holds the descriptive fields of one app listing as mutable strings; each field is null until its
 * setter runs, and icon URL, app URL and name are the only fields that can be read back.
 */
package com.fenlezo.android.tuan800difangcai.beans;

public class AppInfo {
	private String iconUrl;
	private String appUrl;
	private String version;
	private String vendor;
	private String name;
	private String size;
	private String summary;
	private String description;
	
	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getName() {
		return name;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
