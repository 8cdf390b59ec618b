/*
 * One dialog button: its label as a resource id or as text, plus its click listener.
 */
package com.zalvarex.calnono.debug;

import android.content.DialogInterface;

final class DialogButton
{

	public int labelResId;
	public String label;
	public DialogInterface.OnClickListener listener;

}
