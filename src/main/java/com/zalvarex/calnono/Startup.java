/*
 * Forces the preferences singleton and then the database singleton into existence by calling their
 * getInstance methods and discarding the results. The side effects of those two calls are the
 * whole purpose of init.
 */
package com.zalvarex.calnono;

import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.storage.AppPreferences;

/**
 * Runs on the UI thread before the main menu opens, so it makes no network calls. The sync, the
 * push registration and the auto-login run on their own threads.
 */
public final class Startup
{

    /**
     * Applies the preference defaults and opens (creating on first run) the database. Both are
     * singletons, so later calls do nothing.
     */
    public static void init()
    {
        AppPreferences.getInstance();
        AppDatabase.getInstance();
    }

}
