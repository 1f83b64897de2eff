/*
 * Hashes text with MD5 and returns the 16-byte digest as 32 lowercase hex characters; any failure
 * is logged and null is returned.
 */
package com.fenlezo.android.tuan800difangcai.utils;

import com.fenlezo.android.framework.util.LogUtil;

import java.security.MessageDigest;

public class Md5Util {
	public static String md5(String text) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest md = MessageDigest
					.getInstance("MD5");
			// getBytes uses the platform default charset, so the digest depends on that default
			// for non-ASCII text; a null text throws inside the try and the method returns null.
			md.update(text.getBytes());
			byte digest[] = md.digest(); // 16个字节的长整数
			char hexChars[] = new char[16 * 2]; // 每个字节用两个16进制字符表示，共32个字符
			int charIndex = 0;
			for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节 转换为16进制字符的转换
				byte digestByte = digest[i]; // 取第 i 个字节
				hexChars[charIndex++] = hexDigits[digestByte >>> 4 & 0xf]; // 取字节中高 4 位的数字 转换为16进制字符
				hexChars[charIndex++] = hexDigits[digestByte & 0xf]; // 取字节中 低 4 位的数字 转换为16进制字符
			}

			return new String(hexChars);
		} catch (Exception e) {
			LogUtil.logError(e);
		}
		return null;
	}
}
