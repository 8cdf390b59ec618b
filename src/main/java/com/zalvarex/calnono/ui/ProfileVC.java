/*
 * Activity for viewing and editing the logged-in user's profile. onCreate fills the group spinner
 * from UserManager.getCategories and loads the form through ProfileLoadThread; saving runs in
 * ProfileSaveThread. The small Profile runnables carry UI work posted back with runOnUiThread.
 * Between onResume and onPause the activity is the UserListener, so profile changes can prompt a
 * reload and login activity toggles a sync blocker. Back and home go through confirmDiscardThen,
 * which asks before dropping edits.
 */
package com.zalvarex.calnono.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Category;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.UserListener;
import com.zalvarex.calnono.UserManager;
import com.zalvarex.calnono.UserProfile;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.util.ArrayList;

public class ProfileVC extends Activity implements UserListener {
	/**
	 * Profile the form was last populated from, set by ProfileLoadThread. onProfileChanged
	 * compares incoming profiles against it.
	 */
	UserProfile profile = null;
	/**
	 * Category list whose order matches the spinner positions, so position i maps to
	 * groups.get(i). Category ids, not positions, are what profiles and saved state hold.
	 */
	ArrayList groups;

	/**
	 * A null savedState takes every field from profile; otherwise each key present in the bundle
	 * wins for its field.
	 */
	final void populateForm(final Bundle savedState, final UserProfile profile) {
		(new ProfileLoadThread(this, savedState, profile)).start();
	}

    /* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        
		findViewById(R.id.home_button).setOnClickListener(new ProfileHomeClickListener(this));
		findViewById(R.id.profile_button_save).setOnClickListener(new ProfileSaveClickListener(this));
        
        // Names are copied in list order so that adapter positions line up with groups.
        groups = UserManager.getCategories();
        String[] group_names = new String[groups.size()];
        for(int iCat=0; iCat<groups.size(); iCat++)
        	group_names[iCat] = ((Category)groups.get(iCat)).getName();
        
        Spinner cmbGroup = (Spinner)findViewById(R.id.profile_input_group);
        ArrayAdapter<String> adap = new ArrayAdapter<String>(this, R.layout.simple_adapter_row_no_padding, group_names);
        adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbGroup.setAdapter(adap);
        
        // Called after the adapter is set, so the fill runnable's getCount check sees the
        // categories.
        populateForm(savedInstanceState, UserManager.loadProfile());
        
        findViewById(R.id.logout_button).setOnClickListener(new ProfileLogoutClickListener(this));
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
        // Stops UserManager callbacks while the screen is not in front.
        UserManager.setListener(null);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
        // A logged-out user gets no form; the activity just finishes.
        if(!Credentials.isLoggedIn())
        	finish();
        else {
            findViewById(R.id.focus_breaker).requestFocus();
            UserManager.setListener(this);
            // Resyncs the blocker with the current login state, since changes during the pause
            // were not delivered to this listener.
            setSyncBlockerVisible(UserManager.isLoggingIn());

    		// Background requery thread
	        new ProfileRequeryThread(this).start();
        }
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    }
    
	@Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// These keys must match the ones ProfileLoadThread reads back.
    	outState.putString("name", ((EditText)findViewById(R.id.profile_input_name)).getText().toString());
    	outState.putString("surname", ((EditText)findViewById(R.id.profile_input_surname)).getText().toString());
    	outState.putString("company", ((EditText)findViewById(R.id.profile_input_company)).getText().toString());
    	outState.putString("position", ((EditText)findViewById(R.id.profile_input_position)).getText().toString());
        outState.putString("personalUrl", ((EditText)findViewById(R.id.profile_input_personal_url)).getText().toString());
        outState.putString("description", ((EditText)findViewById(R.id.profile_input_description)).getText().toString());
    	int selectedItem = ((Spinner)findViewById(R.id.profile_input_group)).getSelectedItemPosition();
    	// The category id is stored, and ProfileFillFieldsRunnable maps it back to a position.
    	// With no selection the key is left out and the profile's group is used instead.
    	if(selectedItem != Spinner.INVALID_POSITION)
    		outState.putInt("group", ((Category)groups.get(selectedItem)).getId());
    }

    /**
     * Each call starts a new ProfileSaveThread, which validates and sends the form off the UI
     * thread.
     */
    final synchronized void saveProfile() {
    	(new ProfileSaveThread(this)).start();
    }
    
    /**
     * Builds a UserProfile from the form, trimming each text and turning empty text into null, so
     * it can be compared with stored profiles through equals.
     */
    final UserProfile buildProfileFromForm() {
    	UserProfile ret = new UserProfile();
    	String company = ((EditText)findViewById(R.id.profile_input_company)).getText().toString().trim();
    	company = (company.length() == 0) ? null : company;
    	String position = ((EditText) findViewById(R.id.profile_input_position)).getText().toString().trim();
    	position = (position.length() == 0) ? null : position;
        String personalUrl = ((EditText) findViewById(R.id.profile_input_personal_url)).getText().toString().trim();
        personalUrl = (personalUrl.length() == 0) ? null : personalUrl;
        if(personalUrl!=null && !URLUtil.isValidUrl(personalUrl) && URLUtil.isValidUrl("http://"+personalUrl))
            personalUrl = "http://" + personalUrl;
        String description = ((EditText) findViewById(R.id.profile_input_description)).getText().toString().trim();
        description = (description.length() == 0) ? null : description;

        ret.setName(readTrimmedText(R.id.profile_input_name));
        ret.setSurname(readTrimmedText(R.id.profile_input_surname));
        ret.setCompany(company);
        ret.setPosition(position);
        ret.setUrl(personalUrl);
        ret.setDescription(description);

    	// Group stays unset when the spinner has no selection.
    	int selectedItem = ((Spinner)findViewById(R.id.profile_input_group)).getSelectedItemPosition();
    	if(selectedItem != Spinner.INVALID_POSITION)
    		ret.setGroup(((Category)groups.get(selectedItem)).getId());

        CalnonoLogger.logError(personalUrl);
    	return ret;
    }
    
	/**
	 * This helper and the three below can be called from worker threads, because each only posts a
	 * runnable via runOnUiThread.
	 */
	void showErrorMessage(final int messageId) {
		runOnUiThread(new ProfileMessageDialog(this, messageId));
	}
	
	void showToast(final int messageId) {
		runOnUiThread(new ProfileToastRunnable(this, messageId));
	}

	final void showLoading() {
		runOnUiThread(new ProfileShowLoadingRunnable(this));
	}

	final void hideLoading() {
		runOnUiThread(new ProfileHideLoadingRunnable(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean ret;
		// Back is consumed and finishing goes through the discard check; other keys keep their
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	        confirmDiscardThen(new ProfileFinishRunnable(this));
	        ret = true;
	    } else
	        ret = super.onKeyDown(keyCode, event);
	    return ret;
	}

	void confirmDiscardThen(final Runnable action) {
		// Asks only when name and surname are both non-blank and the form differs from the stored
		// profile. For example, with a blank name the action runs at once and edits are dropped.
		// No closes the dialog without running the action.
		if(readTrimmedText(R.id.profile_input_name) != null && readTrimmedText(R.id.profile_input_surname) != null && !buildProfileFromForm().equals(UserManager.loadProfile()))
			new AlertDialog.Builder(this).setMessage(R.string.profile_discard_confirmation).setPositiveButton(R.string.yes, new ProfileDiscardListener(this, action)).setNegativeButton(R.string.no, null).show();
		else if(action != null)
			action.run();
	}

    @Override
    public final void onProfileChanged(UserProfile profile) {
        // Prompts only if the new profile differs from both the current form and the profile the
        // form was loaded from, so an update matching the user's own edits stays silent.
        if(!buildProfileFromForm().equals(profile) && !this.profile.equals(profile))
        	runOnUiThread(new ProfileChangedDialogRunnable(this, profile));
    }

    @Override
    public final void onLoginStateChanged(boolean loggingIn) {
        setSyncBlockerVisible(loggingIn);
    }
    
    /**
     * Both branches post to the UI thread. The show runnable also shows the loading indicator, and
     * the hide runnable hides it.
     */
    private void setSyncBlockerVisible(boolean visible) {
        if(visible)
            runOnUiThread(new ProfileShowSyncBlockerRunnable(this));
        else
            runOnUiThread(new ProfileHideSyncBlockerRunnable(this));
    }

    /**
     * Returns null for empty or whitespace-only text; for example, "  " gives null.
     */
    private String readTrimmedText(final int textId) {
        final String ret = ((EditText)findViewById(textId)).getText().toString().trim();
        return (ret.length() == 0) ? null : ret;
    }
}
