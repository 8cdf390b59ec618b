/*
 * Click handler on MyAppVC that opens ConfigVC as a new activity on top of the current one.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

final class MyAppConfigClickListener implements View.OnClickListener {
	final MyAppVC owner;
	
	MyAppConfigClickListener(final MyAppVC owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.startActivity(new Intent(owner, ConfigVC.class));
	}
}
