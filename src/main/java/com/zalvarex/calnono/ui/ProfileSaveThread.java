/*
 * Validates the profile form. When it passes and differs from the stored profile, it sends the
 * form through UserManager.updateProfile and finishes ProfileVC on success. It runs off the UI
 * thread, so all feedback goes through ProfileVC helpers that post to it.
 */
package com.zalvarex.calnono.ui;

import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.UserManager;

import android.webkit.URLUtil;

final class ProfileSaveThread extends Thread {
	final ProfileVC owner;
	
	ProfileSaveThread(final ProfileVC owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		boolean validated;
	    
	    final String name = ((EditText) owner.findViewById(R.id.profile_input_name)).getText().toString();
        final String surname = ((EditText) owner.findViewById(R.id.profile_input_surname)).getText().toString();
	    // Name and surname each need at least two characters, counted before trimming: "Al" passes
	    // and "A" fails.
	    if(name.length() < 2 || surname.length() < 2) {
	    	owner.showErrorMessage(R.string.attendant_error_name_required);
	    	validated = false;
	    } else {
            String newLinkedinUrl = ((EditText)owner.findViewById(R.id.profile_input_personal_url)).getText().toString();
            if(newLinkedinUrl == null || (newLinkedinUrl.length() > 0 && !URLUtil.isValidUrl(newLinkedinUrl))) {
                if(URLUtil.isValidUrl("http://"+newLinkedinUrl)) {
                    owner.runOnUiThread(new ProfilePersonalUrlRunnable(owner, newLinkedinUrl));
                    validated = true;
                } else {
                	owner.showErrorMessage(R.string.attendant_error_personal_web_format);
                    validated = false;
                }
            } else
                validated = true;
	    }
        if(validated) {
        	owner.showLoading();
			// buildProfileFromForm adds the same prefix itself, so this comparison and the update
			// do not depend on ProfilePersonalUrlRunnable having run yet.
			if(!UserManager.loadProfile().equals(owner.buildProfileFromForm())) {
				if(UserManager.updateProfile(owner.buildProfileFromForm()).isOk()) {
					owner.showToast(R.string.profile_saved_and_sent);
					owner.finish();
				} else
					owner.runOnUiThread(new ProfileSendProblemDialog(owner));
			} else
				owner.showToast(R.string.profile_already_saved);
			// Reached on every validated path, including after a successful finish or a send
			// failure.
			owner.hideLoading();
        }
	}
}
