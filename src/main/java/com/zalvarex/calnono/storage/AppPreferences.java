/*
 * Provides one process-wide preferences object whose inherited reads and writes use the
 * application context.
 */
package com.zalvarex.calnono.storage;

import android.content.Context;
import android.preference.PreferenceManager;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.App;

public final class AppPreferences extends PreferencesBase {

    private static AppPreferences instance = null;
    
    public static synchronized AppPreferences getInstance() {
        if ( instance == null ) {
            instance = new AppPreferences();
            // Runs only on first creation and writes the defaults from the preferences XML for
            // keys that are not yet set.
            PreferenceManager.setDefaultValues(App.getAppContext(), R.xml.preferences, true);
        }
        return instance;
    }

    @Override
    public final Context getContext() {
        return App.getAppContext();
    }

}
