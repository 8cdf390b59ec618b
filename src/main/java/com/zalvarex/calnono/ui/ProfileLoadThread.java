/*
 * Chooses the values to show in ProfileVC's form, preferring saved instance state over the given
 * profile field by field. It then posts a ProfileFillFieldsRunnable to write them on the UI
 * thread.
 */
package com.zalvarex.calnono.ui;

import android.os.Bundle;

import com.zalvarex.calnono.UserProfile;

final class ProfileLoadThread extends Thread {
	final ProfileVC owner;
	private final Bundle savedState;
	private final UserProfile profile;
	
	ProfileLoadThread(final ProfileVC owner, final Bundle savedState, final UserProfile profile) {
		super();
		this.owner = owner;
    	this.savedState = savedState;
    	this.profile = profile;
	}
	
	@Override
	public final void run() {
		// A present key wins even if its value is null. For example, after a rotation the edited
		// name is kept, while a key missing from the bundle (such as group when nothing was
		// selected) falls back to the profile.
		final String name = (savedState != null && savedState.containsKey("name")) ? savedState.getString("name") : profile.getName();
		final String surname = (savedState != null && savedState.containsKey("surname")) ? savedState.getString("surname") : profile.getSurname();
        final String company = (savedState != null && savedState.containsKey("company")) ? savedState.getString("company") : profile.getCompany();
        final String position = (savedState != null && savedState.containsKey("position")) ? savedState.getString("position") : profile.getPosition();
        final String personalUrl = (savedState != null && savedState.containsKey("personalUrl")) ? savedState.getString("personalUrl") : profile.getUrl();
        final String description = (savedState != null && savedState.containsKey("description")) ? savedState.getString("description") : profile.getDescription();
        final int group = (savedState != null && savedState.containsKey("group")) ? savedState.getInt("group") : profile.getGroup();
        // Records the source profile, not the merged values, so onProfileChanged can compare
        // incoming profiles against it.
        owner.profile = profile;
        owner.runOnUiThread(new ProfileFillFieldsRunnable(this, name, surname, company, position, personalUrl, description, group));
	}
}
