/*
 * Renders one attendant into a title and an HTML details block, with labels in bold and in the
 * colored text color. The web link row is shown only when the attendant's url is valid. The label
 * color is read in onCreateView, so showAttendant depends on the view already existing; it does
 * nothing while getView is null.
 */
package com.zalvarex.calnono.attendants.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Attendant;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;

/**
 * Fragment to show attendant information
 */
public class AttendantDetailFragmentVC extends AbstractDetailFragment {
	
	/**
	 * Hex RGB digits without the leading '#', placed inside the font tags. This value is
	 * overwritten from the color resource in onCreateView.
	 */
	String textColor = "FFFFFF";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		int color = getResources().getColor(R.color.colored_text_color);
		
		// For an opaque color, toHexString gives eight digits such as ff336699, and dropping the
		// first two leaves 336699.
		textColor = Integer.toHexString(color).substring(2);
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.attendant_detail;
	}


	public final void showAttendant(final Attendant attendant) {
		if (attendant != null) {
			View view = getView();
			if (view != null) {
				view.setVisibility(View.VISIBLE);

				TextView title = (TextView) view.findViewById(R.id.detail_title);
				title.setText(attendant.getFullName());

				TextView details = (TextView) view.findViewById(R.id.detail_info);

				// Fallback text, kept only when no field is filled and no valid url was found.
				String text = getString(R.string.attendant_no_additional_info_available);
				boolean hasText = false;

				if (attendant != null) {
					StringBuilder spannable = new StringBuilder();

					if (attendant.getCompany() != null && attendant.getCompany().length() > 0) {
						spannable.append(formatLabel(getString(R.string.company) + ": ") + attendant.getCompany());
						hasText = true;
					}

					if (attendant.getPosition() != null && attendant.getPosition().length() > 0) {
						// Every section after the first is preceded by two line breaks, so the
						// output never starts with a break.
						spannable.append((hasText ? "<BR><BR>" : "") + formatLabel(getString(R.string.company_position) + ": ") + attendant.getPosition());
						hasText = true;
					}

					if (attendant.getGroup() != null && attendant.getGroup().length() > 0) {
						spannable.append((hasText ? "<BR><BR>" : "") + formatLabel(getString(R.string.group) + ": ") + attendant.getGroup());
						hasText = true;
					}

					if (attendant.getDescription() != null && attendant.getDescription().length() > 0) {
						spannable.append((hasText ? "<BR><BR>" : "") + formatLabel(getString(R.string.description) + ": ") + attendant.getDescription());
						hasText = true;
					}

					boolean setUrl = false;

					View link = view.findViewById(R.id.personal_link_url);
					final String url = attendant.getUrl();

					// URLUtil.isValidUrl decides whether both the link and its surrounding frame
					// are visible. A null or invalid url hides both of them.
					if(attendant.getUrl() != null && URLUtil.isValidUrl(attendant.getUrl())) {
						link.setVisibility(View.VISIBLE);
					

						view.findViewById(R.id.attendant_personal_web_frame).setVisibility(View.VISIBLE);

						link.setOnClickListener(new AttendantWebLinkClickListener(this, url));
						setUrl = true;
					}
					else  {
						view.findViewById(R.id.attendant_personal_web_frame).setVisibility(View.GONE);
						link.setVisibility(View.GONE);
					}

					// A valid url alone also replaces the fallback, in which case the details show
					// the builder's empty text.
					if (hasText || setUrl) {
						text = spannable.toString();
					}
				}

				// Html.fromHtml interprets the label markup and also any markup inside the
				// attendant's own field values.
				details.setText(Html.fromHtml(text));
			}
		}
	}

	/**
	 * Wraps a label in bold font markup with textColor. A null label gives null.
	 */
	private String formatLabel(String label) {
		if(label != null)
			return "<b><font color = '#" + textColor + "'>" + label + "</font></b>";
		else return null;
	}

}
