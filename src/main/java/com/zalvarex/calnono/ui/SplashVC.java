/*
 * Splash activity that shows the splash layout and starts SplashPreloadThread on create. On every
 * resume it schedules SplashNavigator after splash_duration milliseconds and starts
 * SplashEmptyThread.
 */
package com.zalvarex.calnono.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Startup;

public class SplashVC extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		(new SplashPreloadThread(this)).start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		(new Handler()).postDelayed(new SplashNavigator(this), this.getResources().getInteger(R.integer.splash_duration));
        (new SplashEmptyThread(this)).start();
	}

	// Activity shown after the splash screen
	static Class getNextActivity() {
		// Startup.init runs on every call, before the class is returned.
		Startup.init();
		return MainMenuVC.class;
	}
}
