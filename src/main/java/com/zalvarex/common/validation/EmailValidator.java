/*
 * Checks an address against Android's built-in email pattern using matches(), so the whole text
 * must fit. Surrounding spaces make the check fail.
 */
package com.zalvarex.common.validation;

import android.util.Patterns;

/**
 * Checks the format of email addresses.
 * 
 */
public final class EmailValidator
{

	/** False for null or empty text; otherwise whether the whole text is a well-formed address. */
	public static boolean isValid(String email)
	{
		if (email == null || email.length() == 0)
			return false;
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	// END class
}
