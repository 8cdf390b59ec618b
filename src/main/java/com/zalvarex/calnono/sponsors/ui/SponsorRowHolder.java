/*
 * Holder for a sponsor row's icon, title and subtitle views, kept as the row's tag.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class SponsorRowHolder {
	public ImageView	icon;
	public TextView		title;
	public TextView		subtitle;
}
