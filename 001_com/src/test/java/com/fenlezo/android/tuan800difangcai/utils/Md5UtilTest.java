/*
 * Checks that md5 gives 32 lower-case hex digits, keeps the leading zero of "a" and handles the
 * empty string.
 */
package com.fenlezo.android.tuan800difangcai.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {

	@Test
	public void lowerHexWithLeadingZeros() {
		assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5Util.md5("a"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
	}
}
