/*
 * Settings screen. PreferenceActivity builds its list from the preferences XML resource, and each
 * entry reads and writes shared preferences by its key.
 */
package com.zalvarex.calnono.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.calnono.valenciadedonjuan.R;

/** Settings screen, built from the preferences resource */
public class ConfigVC extends PreferenceActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
