/*
 * Gives subclasses typed get and put helpers over the default SharedPreferences of the Context
 * that the subclass returns from getContext. Each call looks the preferences up again. Each put
 * commits its single value synchronously before returning.
 */
package com.zalvarex.calnono.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class PreferencesBase {

    /**
     * Returns defaultValue when the key is absent; if the key is stored under another type, the
     * SharedPreferences getter throws ClassCastException.
     */
    public final String getString(String key, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        return preferences.getString(key, defaultValue);
    }

    public final void putString(String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes on the calling thread and returns whether it succeeded; that result is not
        // used here.
        editor.commit();
    }

    public final int getInt(String key, int defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        return preferences.getInt(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public final long getLong(String key, long defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        return preferences.getLong(key, defaultValue);
    }

    public final void putLong(String key, long value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * No default can be passed, so a missing key reads as true: getBoolean on a key that was never
     * stored returns true.
     */
    public final boolean getBoolean(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        return preferences.getBoolean(key, true);
    }

    /**
     * Supplies the Context whose default preferences every helper here uses; AppPreferences
     * returns the application context.
     */
    public abstract Context getContext();

}
