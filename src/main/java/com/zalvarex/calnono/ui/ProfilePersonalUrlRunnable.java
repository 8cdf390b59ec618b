package com.zalvarex.calnono.ui;

import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;

final class ProfilePersonalUrlRunnable implements Runnable {
	final ProfileVC owner;
	private final String url;
	
	ProfilePersonalUrlRunnable(final ProfileVC owner, final String url) {
		this.owner = owner;
		this.url = url;
	}

	public final void run() {
		((EditText)owner.findViewById(R.id.profile_input_personal_url)).setText("http://"+url);
	}
}
