/*
 * Caches email, password and login flag in static fields, loads each from AppPreferences on first
 * read, and writes changes back. Setters skip the write when the value matches the stored one.
 * isLoggedIn needs all three: both strings present and the flag equal to 1. logout does what
 * clearCredentials does and also blanks the stored profile through UserManager.
 */
package com.zalvarex.calnono;

import com.zalvarex.common.crypto.Crypto;
import com.zalvarex.calnono.storage.AppPreferences;

public final class Credentials
{

    private static String email;
    private static String password;
    // -1 = not yet read from preferences, 1 = logged in, 0 = logged out
    private static int loginState = -1;

    public static String getEmail()
    {
        if (email == null)
        {
            email = AppPreferences.getInstance().getString("user_email", null);
        }
        return email;
    }

    public static void setEmail(String email)
    {
        // Writes only when the value differs from the stored one, read first if not cached yet.
        if (!equalsNullSafe(getEmail(), email))
        {
            Credentials.email = email;
            AppPreferences.getInstance().putString("user_email", Credentials.email);
        }
    }

    public static String getPassword()
    {
        // A null cache means not loaded or cleared, so while the key is absent every call reads
        // the preference again.
        if (password == null)
        {
            password = AppPreferences.getInstance().getString("user_password", null);
        }
        return password;
    }

    public static void setPassword(String password)
    {
        if (!equalsNullSafe(getPassword(), password))
        {
            Credentials.password = password;
            AppPreferences.getInstance().putString("user_password", Credentials.password);
        }
    }

    public static boolean isLoggedIn()
    {
        // Only -1 triggers a read. A missing key defaults to 0, logged out.
        if (loginState == -1)
        {
            loginState = AppPreferences.getInstance().getInt("ul", 0);
        }
        return !(getPassword() == null || getEmail() == null || loginState != 1);
    }

    public static void setLoggedIn(boolean state)
    {
        loginState = (state) ? 1 : 0;
        AppPreferences.getInstance().putInt("ul", loginState);
    }

    public static String encodePassword(final String clearPassword)
    {
        // Null stays null. Otherwise it returns Crypto.encode with a fixed key. LoginManager
        // stores this output, so replaying it must mark it as already encrypted.
        return (clearPassword == null) ? null : Crypto.encode(clearPassword, "PASSWORD_KEY_PLACEHOLDER");
    }

    public static void logout()
    {
        // After the three setters write null and 0, clearProfile resets the profile preferences
        // and notifies UserManager's listener.
        setEmail(null);
        setPassword(null);
        setLoggedIn(false);

        UserManager.clearProfile();
    }

    private static boolean equalsNullSafe(final String s1, final String s2)
    {
        // Two nulls count as equal, and null against a value counts as different. For example,
        // (null, null) gives true and (null, "a") gives false.
        return (s1 != null) ? s1.equals(s2) : ((s2 != null) ? s2.equals(s1) : true);
    }

    public static void clearCredentials()
    {
        setEmail(null);
        setPassword(null);
        setLoggedIn(false);
    }
}
