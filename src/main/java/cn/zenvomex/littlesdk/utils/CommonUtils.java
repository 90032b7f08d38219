/*
 * Process-wide helper whose md5 turns text into a 32-character lowercase hex digest.
 */
package cn.zenvomex.littlesdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {
	private static final CommonUtils sInstance = new CommonUtils();

	public static CommonUtils instance() {
		return sInstance;
	}

	/** The lowercase hex MD5 of the text's UTF-8 bytes. */
	public String md5(String text) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// Masking with 0xff maps the signed byte to 0..255, so byte -1 prints as ff rather
			// than ffffffff, and %02x pads 5 to 05.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
