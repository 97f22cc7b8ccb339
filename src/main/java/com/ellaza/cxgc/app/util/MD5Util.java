/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the hex text; LoginActivity uses it on
 * passwords before sending them.
 */
package com.ellaza.cxgc.app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**32 位小写 MD5*/
	public static String toMD5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				// %02x pads each byte to two digits and prints negative bytes unsigned, so 16
				// bytes always give 32 characters; for example, byte -1 becomes "ff".
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
