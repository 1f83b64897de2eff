/*
 * Serializable value holder for one city: id, name and pinyin as public fields, each also returned
 * by a getter.
 */
package com.fenlezo.android.tuan800difangcai.beans;

import java.io.Serializable;

/**
 * 城市，由CityCache从数据库读出
 */
public class City implements Serializable {
	public String cityId;

	public String cityName;

	public String pinyin;

	public String getId() {
		return cityId;
	}

	public String getName() {
		return cityName;
	}

	public String getPinyin() {
		return pinyin;
	}
}
