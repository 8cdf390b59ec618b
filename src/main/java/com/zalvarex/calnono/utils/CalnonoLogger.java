package com.zalvarex.calnono.utils;

import android.util.Log;

import com.zalvarex.calnono.AppUtils;

/**
 * CalnonoLogger
 * <p/>
 * Default logger, that only logs if app is in debug mode.
 */
public final class CalnonoLogger {
    /**
     * Logs an error, if and only if app is in debug mode
     *
     * @param message message per log
     * @return see {@link android.util.Log} documentation
     */
    public static int logError(Object message) {
        // Returns -1 when not in debug mode, so callers can tell a skipped log from one that was
        // written.
        return AppUtils.isDebugMode() ? Log.e("Calnono App", "" + message) : -1;
    }

    /**
     * Logs a debug message, if and only if app is in debug mode
     *
     * @param message message per log
     * @return see {@link android.util.Log} documentation
     */
    public static int logDebug(Object message) {
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        return AppUtils.isDebugMode() ? Log.d("Calnono App", "" + message) : -1;
    }

    /**
     * Logs info, if and only if app is in debug mode
     *
     * @param message message per log
     * @return see {@link android.util.Log} documentation
     */
    public static int logInfo(Object message) {
        // All three methods share the fixed tag "Calnono App".
        return AppUtils.isDebugMode() ? Log.i("Calnono App", "" + message) : -1;
    }
}
