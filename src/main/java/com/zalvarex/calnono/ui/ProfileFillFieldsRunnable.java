/*
 * Writes the values gathered by ProfileLoadThread into ProfileVC's form on the UI thread. The six
 * text fields are set directly; the group spinner is set by finding the Category whose id matches
 * the stored group.
 */
package com.zalvarex.calnono.ui;

import android.widget.EditText;
import android.widget.Spinner;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Category;

final class ProfileFillFieldsRunnable implements Runnable {
	final ProfileLoadThread parent;
	private final String name;
	private final String surname;
	private final String company;
	private final String position;
	private final String personalUrl;
	private final String description;
	/**
	 * Category id, not a spinner position.
	 */
	private final int group;
	
	ProfileFillFieldsRunnable(final ProfileLoadThread parent, final String name, final String surname, final String company, final String position, final String personalUrl, final String description, final int group) {
		this.parent = parent;
		this.name = name;
		this.surname = surname;
		this.company = company;
		this.position = position;
		this.personalUrl = personalUrl;
		this.description = description;
		this.group = group;
	}

	public final void run() {
		((EditText)parent.owner.findViewById(R.id.profile_input_name)).setText(name);
	    ((EditText)parent.owner.findViewById(R.id.profile_input_surname)).setText(surname);
	    ((EditText)parent.owner.findViewById(R.id.profile_input_company)).setText(company);
	    ((EditText)parent.owner.findViewById(R.id.profile_input_position)).setText(position);
	    ((EditText)parent.owner.findViewById(R.id.profile_input_personal_url)).setText(personalUrl);
	    ((EditText)parent.owner.findViewById(R.id.profile_input_description)).setText(description);
        // Linear search of owner.groups for the matching id. If groups is null or no id matches,
        // the spinner keeps its current selection.
        Category targetGroup = null;
        if(parent.owner.groups != null) {
        	for(Object item : parent.owner.groups) {
        		Category cat = (Category)item;
        		if(cat.getId() == group) {
        			targetGroup = cat;
        			break;
        		}
        	}
        }
        if(targetGroup != null) {
        	Spinner cmbGroup = (Spinner)parent.owner.findViewById(R.id.profile_input_group);
        	// Example: with groups whose ids are 3, 7 and 9, group 7 gives idx 1. indexOf returns
        	// -1 when the item is absent, which equals INVALID_POSITION. The count check stops a
        	// selection past the adapter's entries.
        	final int idx = parent.owner.groups.indexOf(targetGroup);
        	if(idx != Spinner.INVALID_POSITION && idx < cmbGroup.getCount())
        		cmbGroup.setSelection(idx);
        }
	}
}
