/*
 * Holds string helpers: an empty test that counts null as empty, and an MD5 digest written as hex.
 */
package com.misara.android.awashcar.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

	/** null 或 "" */
	public static boolean isEmpty(String aStr) {
		return aStr == null || aStr.length() == 0;
	}

	/** 32 位小写十六进制 MD5 */
	public static String md5(byte[] aBytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(aBytes);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking gives 0–255, so each byte is two digits; byte -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
