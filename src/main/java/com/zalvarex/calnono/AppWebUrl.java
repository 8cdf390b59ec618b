/*
 * Returns the "app_web" preference, or the app_web string resource when that preference key has no
 * stored value.
 */
package com.zalvarex.calnono;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.storage.AppPreferences;

public final class AppWebUrl
{

    private static String appWebCache;

    public static String getAppWeb()
    {
        return appWebCache == null ? AppPreferences.getInstance().getString("app_web", App.getAppContext().getString(R.string.app_web)) : appWebCache;
    }
}
