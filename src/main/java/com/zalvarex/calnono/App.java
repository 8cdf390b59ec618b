package com.zalvarex.calnono;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.calnono.valenciadedonjuan.R;

/**
 * Application subclass that exposes a static context; getAppContext throws NullPointerException
 * until onCreate has run.
 */
public class App extends Application
{
    private static App instance;

    public static Context getAppContext()
    {
        return instance.getApplicationContext();
    }

    /**
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate()
    {
        // Assigned before super.onCreate so code reached during creation can already use
        // getAppContext.
        instance = this;
        super.onCreate();
        //Sets default values for the settings (can be executed multiple times)
        PreferenceManager.setDefaultValues(instance.getApplicationContext(), R.xml.preferences, true);
    }

}
