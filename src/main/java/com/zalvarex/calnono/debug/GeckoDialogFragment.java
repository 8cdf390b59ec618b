/*
 * Builds an AlertDialog for a support-library DialogFragment from two sources. The fragment
 * arguments supply title, message, icon and theme, and instance fields hold up to three buttons
 * and an optional list adapter. onCreateDialog creates the builder and applies the arguments when
 * present. It then adds each non-null button according to its slot, adds the adapter when
 * hasAdapter is set, and returns the created dialog.
 */
package com.zalvarex.calnono.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ListAdapter;

public class GeckoDialogFragment extends DialogFragment
{

	/**
	 * Slot 0 becomes the positive button, slot 1 the negative and slot 2 the neutral; a null slot
	 * adds no button.
	 */
	private DialogButton[] buttons;
	private ListAdapter adapter;
	private DialogInterface.OnClickListener adapterListener;
	
	/**
	 * Gates setAdapter, so adapter and adapterListener are used only while this is true.
	 */
	private boolean hasAdapter;

	
	
	
	public GeckoDialogFragment()
	{
		this.buttons = new DialogButton[3];
	}
	

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog dialog = null;
		AlertDialog.Builder builder = null;


		if (getArguments() != null) {
			int titleInt = getArguments().getInt("titleInt", 0);
			int messageInt = getArguments().getInt("messageInt", 0);
			
			String titleString = getArguments().getString("titleString");
			String messageString = getArguments().getString("messageString");
			
			int iconInt = getArguments().getInt("icon", 0);
			
			int theme = getArguments().getInt("theme", 0);
			// The Builder constructor that takes a theme exists only from Honeycomb, so older
			// devices get the default theme even when one is passed.
			if (theme != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				builder = new AlertDialog.Builder(getActivity(), theme);
			else
				builder = new AlertDialog.Builder(getActivity());
			
			// A zero resource id means not given; a resource id takes precedence over a string
			// when both are present, and with neither the title stays unset.
			if (titleInt != 0)
				builder.setTitle(titleInt);
			else if (titleString != null)
				builder.setTitle(titleString);
			
			if (messageInt != 0)
				builder.setMessage(messageInt);
			else if (messageString != null)
				builder.setMessage(messageString);
			
			if (iconInt != 0)
				builder.setIcon(iconInt);
		}
		else
			builder = new AlertDialog.Builder(getActivity());

		
		for (int i=0;i<this.buttons.length;i++)
		{
			DialogButton db = this.buttons[i];
			if (db != null)
			{
				switch (i)
				{
					case 0:
						// For every button slot the resource label wins, and a button with neither
						// a resource id nor a label is skipped.
						if (db.labelResId != 0)
							builder.setPositiveButton(db.labelResId, db.listener);
						else if (db.label != null)
							builder.setPositiveButton(db.label, db.listener);
						
						break;
					case 1:
						if (db.labelResId != 0)
							builder.setNegativeButton(db.labelResId, db.listener);
						else if (db.label != null)
							builder.setNegativeButton(db.label, db.listener);
						
						break;
					default:
						if (db.labelResId != 0)
							builder.setNeutralButton(db.labelResId, db.listener);
						else if (db.label != null)
							builder.setNeutralButton(db.label, db.listener);
						
						break;
				}
			}
		}
		
		if (this.hasAdapter) {
			builder.setAdapter(this.adapter, this.adapterListener);
		}

		dialog = builder.create();
		return dialog;
	}

}
