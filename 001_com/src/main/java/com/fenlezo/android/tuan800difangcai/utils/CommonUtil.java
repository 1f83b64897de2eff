/*
 * Static helpers for the great-circle distance between two coordinates, a remaining-days-and-hours
 * label, trimming a trailing suffix, parsing a date-time string and showing a short toast.
 */
package com.fenlezo.android.tuan800difangcai.utils;

import android.content.Context;
import android.widget.Toast;

import com.fenlezo.android.framework.util.StringUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 一些公共方法
 * 
 */
public class CommonUtil {

	private static double toRadians (double degrees) {
		return ((degrees * Math.PI) / 180.0);
	}
	
	/**
	 * 计算两个经纬度之间的距离
	 * 
	 * @param myLat
	 * @param myLng
	 * @param destLat
	 * @param destLng
	 * @return 距离(单位千米)
	 */
	public static double calculateDistance(double myLat, double myLng,
			double destLat, double destLng) {
		// Only the destination is range-checked: an out-of-range destination latitude or longitude
		// returns -1, while the starting point is used as given.
		if (!(Math.abs(destLat) > 90) && !(Math.abs(destLng) > 180)) {
			double myLatRad = toRadians(myLat);
			double destLatRad = toRadians(destLat);
			double lngDiff = toRadians(myLng) - toRadians(destLng);
			double latTerm = Math.pow(Math.sin((myLatRad - destLatRad) / 2), 2);
			double lngTerm = Math.cos(myLatRad) * Math.cos(destLatRad) *  Math.pow(Math.sin(lngDiff / 2), 2);
			// This is the haversine formula with an earth radius of 6378.137 km; two points on the
			// equator one degree of longitude apart come out at 111.319 km.
			double distance = 2 * Math.asin(Math.sqrt(latTerm + lngTerm)) * 6378.137;
			BigDecimal bigDecimal = new BigDecimal(distance);
			// Rounds half up to three decimals, which is to the metre.
			bigDecimal = bigDecimal.setScale(3,
					BigDecimal.ROUND_HALF_UP);
			return bigDecimal.doubleValue();
		} else {
			return -1;
		}
	}

	/**
	 * 将毫秒时间戳格式化为“还剩x天x小时”
	 * 
	 * @param time
	 * @return
	 */
	public static String formatRemainingTime(long time) {
		// Integer division truncates; 90,000,000 ms gives 1 day 1 hour. Any time past the end,
		// e.g. -1 ms, is expired.
		long day = time / (1000 * 60 * 60 * 24);
		long hour = time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
		if (time >= 0)
			return "还剩" + day + "天" + hour + "小时";
		else
			return "已过期";
	}

	/**
	 * 去掉结尾的某个字符串
	 * 
	 * @param text
	 * @return
	 */
	public static String trimSuffix(String text, String suffix) {
		// Null or empty text returns an empty string, not null.
		if (StringUtil.isEmpty(text)) {
			return "";
		}
		int index = text.lastIndexOf(suffix);
		// index > 0 leaves the text whole when the suffix sits at the start, so "ab" with "ab"
		// returns "ab". The ending check removes only a trailing copy: "a,b," with "," gives
		// "a,b", while "a,b" is returned unchanged.
		if (index > 0) {
			String ending = text.substring(index, text.length());
			if (ending.equals(suffix)) {
				return text.substring(0, index);
			}
		}
		return text;
	}

	/**
	 * 解析“年-月-日 时:分:秒”格式的时间
	 * 
	 * @param dateTime
	 * @return
	 * @throws ParseException
	 */
	public static Date parseDateTime(String dateTime) throws ParseException {
		// A new format is made on each call, so no instance is shared between threads. It uses the
		// default time zone, and parse throws ParseException when the text does not begin with a
		// matching date and time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.parse(dateTime);
	}

	public static void showToast(Context ctx, String message) {
		Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}
}
