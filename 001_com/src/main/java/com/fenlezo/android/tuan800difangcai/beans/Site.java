/*
 * Describes the site behind a deal: name, logo, link, online date, counts, scores, ratings and
 * phone list, held as a mutable Serializable bean that is filled through setters one field at a
 * time. Its id is a String, unlike the int ids in Deal and Area, so it must be compared with
 * equals rather than ==.
 */
package com.fenlezo.android.tuan800difangcai.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 网站，此处用于厂商信息
 */
public class Site implements Serializable {
	/**
	 * Serializable, so every object placed in telephones must also be serializable, or writing a
	 * Site fails.
	 */
	private String id;

	/**
	 * onlineDate stays a raw string; nothing here parses it or checks its format.
	 */
	private String onlineDate;

	private String logoUrl;

	private int liveDealsCount;

	private int wirelessStatus;

	private int score;

	/**
	 * This is an untyped List, stored by reference as given, with no copy and no check on element
	 * type.
	 */
	private List telephones;

	private String url;

	private String name; // 网站名称

	/**
	 * unprocessedComplaintCount, complaintCount, rating and activeRating are plain ints and read 0
	 * until set.
	 */
	private int unprocessedComplaintCount;

	private int complaintCount;

	private int rating;

	private int activeRating;

	public int getUnprocessedComplaintCount() {
		return unprocessedComplaintCount;
	}

	public void setUnprocessedComplaintCount(int unprocessedComplaintCount) {
		this.unprocessedComplaintCount = unprocessedComplaintCount;
	}

	public int getComplaintCount() {
		return complaintCount;
	}

	public void setComplaintCount(int complaintCount) {
		this.complaintCount = complaintCount;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLiveDealsCount(int liveDealsCount) {
		this.liveDealsCount = liveDealsCount;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setWirelessStatus(int wirelessStatus) {
		this.wirelessStatus = wirelessStatus;
	}

	public void setTelephones(List telephones) {
		this.telephones = telephones;
	}

	public int getRating() {
		return rating;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setActiveRating(int activeRating) {
		this.activeRating = activeRating;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setOnlineDate(String onlineDate) {
		this.onlineDate = onlineDate;
	}
}
