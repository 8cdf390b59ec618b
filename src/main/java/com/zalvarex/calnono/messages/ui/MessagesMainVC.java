/*
 * Messages screen built on FragmentMainListVC, with a master list fragment and an optional detail
 * fragment under R.id.details. showDetail fills that detail fragment in place and redraws the list
 * so the shown message gets the read icon, while onItemSelected opens MessagesDetailActivityVC
 * with the message id instead. A home button returns to the main menu.
 */
package com.zalvarex.calnono.messages.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.fragments.FragmentMainListVC;
import com.zalvarex.calnono.messages.Message;

public class MessagesMainVC extends FragmentMainListVC {
	@Override
	protected final void showDetail(Fragment fragment, Object item) {
		Message message = (Message) item;
		// A null message or fragment, or a fragment of another type, leaves the screen unchanged.
		if ((message == null) || (fragment == null))
			return;
		if ((fragment instanceof MessagesDetailFragmentVC)) {
			MessagesDetailFragmentVC detailFragment = (MessagesDetailFragmentVC) fragment;
			detailFragment.showMessage(message);
			// showMessage marks the message read: its row's icon is drawn again.
			getMasterFragment().getListView().invalidateViews();
		}
	}

	@Override
	protected final void onItemSelected(Object item) {
		Message message = (Message) item;
		Intent intent = new Intent(this, MessagesDetailActivityVC.class);
		// Only the id is passed; the detail activity looks the message up again in MessageCache or
		// AppDatabase.
		intent.putExtra("message_id", message.getId());
		startActivity(intent);
	}

	@Override
	protected final AbstractDetailFragment getDetailFragment() {
		// Null when the layout has no fragment with R.id.details; showDetail ignores a null
		// fragment.
		return (MessagesDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
	}

	@Override
	protected final AbstractMasterListFragment getMasterFragment() {
		return (MessagesMasterFragmentVC) getSupportFragmentManager().findFragmentById(R.id.messages_master);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain R.id.home_button, or the listener call fails on null.
		View button = findViewById(R.id.home_button);
		button.setOnClickListener(new HomeButtonListener(this));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.messages_main;
	}

	@Override
	protected final String getScreenTitle() {
		return getString(R.string.module_string_messages);
	}

}
