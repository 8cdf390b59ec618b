/*
 * Shows one company: its name, optional info, an image loaded on a background thread, and a
 * recommend button. A separate map thread runs when the guide map module is enabled. The shown
 * company is kept in a field, and shareCompany and openStandMap give listeners and loaders a way
 * to act on the company or a stand.
 */
package com.zalvarex.calnono.attendants.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Module;
import com.zalvarex.calnono.ShareUrls;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.maps.Stand;
import com.zalvarex.calnono.maps.ui.GuideMapVC;

/**
 * Fragment detailing a company
 */
public class CompanyDetailFragmentVC extends AbstractDetailFragment {

	/**
	 * The last company passed to showCompany while a view existed. It stays null until then.
	 */
	Company company;

	@Override
	protected final int getLayoutId() {
		return R.layout.company_detail;
	}

	public final void showCompany(Company company) {
		if (company != null) {
			View view = getView();
			// Before the view exists nothing is done, not even storing the company.
			if (view != null) {
				view.setVisibility(View.VISIBLE);
				this.company = company;

				// Set name/title of the company
				TextView title = (TextView) view.findViewById(R.id.detail_title);
				title.setText(company.getName());

				// Set short description of the company
				String info = company.getInfo();
				// Only null info hides the row. An empty string still shows an empty row.
				if (info != null) {
					TextView details = (TextView) view
							.findViewById(R.id.detail_info);
					details.setText(info);
					details.setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.detail_info).setVisibility(
							View.GONE);
				}

				ImageView image = (ImageView) view.findViewById(R.id.detail_image);
				// Cleared first, so a previous company's image is not shown while the new one
				// loads.
				image.setImageBitmap(null);

				// Load company image in background
				Thread task = new CompanyImageLoader(this, company, view);

				// Each call starts its own loader thread for the given company and view.
				task.start();

				// Show recommend button
				view.findViewById(R.id.button_company_recommend).setVisibility(View.VISIBLE);
				view.findViewById(R.id.button_company_recommend).setOnClickListener(
						new CompanyRecommendClickListener(this, company));

				// The map lookup runs only when Module.GUIDE_MAP reports enabled. Otherwise the map
				// container is hidden.
				if (new Module(Module.GUIDE_MAP).isEnabled()) {
					task = new CompanyMapLoader(this, company);
					task.start();
				} else {
					view.findViewById(R.id.company_see_map_container).setVisibility(View.GONE);
				}

			}
		}
	}

	/**
	 * Shows a dialog to share the company
	 * 
	 * @param company
	 *            The company to share
	 */
	protected final void shareCompany(Company company) {
		if (company != null) {
			EditText input = new EditText(getActivity());
			// The body is the company name, a colon, and the share url built from the company id.
			String body = company.getName() + ": "
					+ ShareUrls.getCompanyShareUrl(company.getId());

			input.setText(getString(R.string.company_share_text_body, body));
			// Places the cursor at the end of the prefilled text.
			input.setSelection(input.getText().length(), input.getText()
					.length());
			// The dialog has only a positive button, and its listener receives the input field so
			// it can read the edited text.
			new AlertDialog.Builder(getActivity())
					.setTitle(R.string.share_dialog_title).setView(input)
					.setPositiveButton(R.string.ok,
							new CompanyShareDialogListener(this, company, input))
					.show();
		}
	}

	/**
	 * Opens the company's stand on the map
	 */
	public final void openStandMap(Stand stand) {
		if (stand != null) {
			Intent mapView = new Intent(getActivity(), GuideMapVC.class);
			// GuideMapVC receives the stand id under the key stand_id. A null stand opens nothing.
			mapView.putExtra("stand_id", stand.getId());
			startActivity(mapView);
		}
	}

}
