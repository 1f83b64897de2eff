/*
 * Pins CommonUtil's edge cases: a string that is only the suffix or null, coordinates out of
 * range, and times at or past zero.
 */
package com.fenlezo.android.tuan800difangcai.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The CommonUtil rules the lists show: prices without ".0", distances in km, the remaining time. */
public class CommonUtilTest {

	@Test
	public void pricesDistancesAndRemainingTimes() {
		assertEquals("￥68", CommonUtil.trimSuffix("￥68.0", ".0"));
		assertEquals("￥10.05", CommonUtil.trimSuffix("￥10.05", ".0"));
		// A string that is only the suffix stays as it is, and null becomes the empty string.
		assertEquals(".0", CommonUtil.trimSuffix(".0", ".0"));
		assertEquals("", CommonUtil.trimSuffix(null, ".0"));

		// One degree of latitude at a fixed longitude is 111.319 km; a latitude of 91 or a
		// longitude of -181 gives -1.
		assertEquals(111.319, CommonUtil.calculateDistance(39, 116, 40, 116), 0);
		assertEquals(0.503, CommonUtil.calculateDistance(39.915, 116.405, 39.9142, 116.4108), 0);
		assertEquals(-1, CommonUtil.calculateDistance(39.915, 116.405, 91, 116.405), 0);
		assertEquals(-1, CommonUtil.calculateDistance(39.915, 116.405, 39.915, -181), 0);

		// 90000000 ms is 25 hours, so 1 day and 1 hour; even -1 ms already counts as expired.
		assertEquals("还剩1天1小时", CommonUtil.formatRemainingTime(90000000L));
		assertEquals("已过期", CommonUtil.formatRemainingTime(-1L));
		assertEquals("已过期", CommonUtil.formatRemainingTime(-3600000L));
	}
}
