/*
 * Static helpers that turn text into lowercase hex digests: an HMAC-SHA256 keyed with a second
 * string, and a plain SHA-1. Both convert strings to UTF-8 bytes and share toHex. Any failure
 * inside is rethrown as an unchecked IllegalStateException.
 */
package com.zalvarex.common.crypto;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding and hashing of text. Both are deterministic: the same input always gives the same
 * output, as lowercase hex (printable, safe in file names).
 * 
 */
public final class Crypto
{

	/** Encodes the text with the key (HMAC-SHA256). Null in, null out. */
	public static String encode(String text, String key)
	{
		if (text == null)
			return null;
		try
		{
			Mac mac = Mac.getInstance("HmacSHA256");
			// A null key throws NullPointerException here, which the catch turns into
			// IllegalStateException.
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
			return toHex(mac.doFinal(text.getBytes("UTF-8")));
		}
		catch (Exception ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	/** Hashes the text (SHA-1). Null in, null out. */
	public static String hash(String s)
	{
		if (s == null)
			return null;
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			return toHex(md.digest(s.getBytes("UTF-8")));
		}
		catch (Exception ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	private static String toHex(byte[] bytes)
	{
		// Two hex characters per byte, so the HMAC gives 64 characters and the SHA-1 gives 40.
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	// END class
}
