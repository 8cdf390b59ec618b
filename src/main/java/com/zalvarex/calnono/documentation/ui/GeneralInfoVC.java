/*
 * Builds the general information menu at run time. Six candidate modules are checked with
 * isEnabled, and each enabled one gets an inflated row with its icon, title and subtitle, in
 * candidate order. The feedback row opens FeedbackClickListener, and every other row gets
 * GeneralInfoAccessListener with its module. getModuleActivity maps a module id to an activity
 * class. onActivityResult opens the documentation, videos or links screen for request codes 1, 2
 * and 3 once Credentials reports a login.
 */
package com.zalvarex.calnono.documentation.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.Module;

import java.util.ArrayList;

public class GeneralInfoVC extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.general_info);
		
		ViewGroup buttonGroup = (ViewGroup) findViewById(R.id.buttons_container);
		
		// Filtering first keeps disabled modules out of the layout entirely; the array order is
		// the row order.
		ArrayList modules = new ArrayList();
		Module[] candidates = new Module[] { 
			new Module(Module.PRESENTATION),
			new Module(Module.LINKS),
			new Module(Module.GENERAL_INFO),
			new Module(Module.VIDEOS),
			new Module(Module.ORGANIZER),
			new Module(Module.EVENT_FEEDBACK) };
		
		for (Module candidate : candidates) {
			if (candidate.isEnabled()) {
				modules.add(candidate);
			}
		}
		
		LayoutInflater inflater = getLayoutInflater();
		for (Module module : (ArrayList<Module>)modules) {
			// Inflated with no parent, so addView later attaches the row to the container.
			View 		row = inflater.inflate(R.layout.row_basic_template, null);
	
			ImageView 	row_icon = (ImageView) row.findViewById(R.id.row_icon);
			row_icon.setImageResource(module.getIcon());
			
			TextView 	row_title = (TextView) row.findViewById(R.id.row_text);
			row_title.setText(module.getTitleRes());
			
			TextView 	row_subtitle = (TextView) row.findViewById(R.id.row_subtitle);
			row_subtitle.setText(module.getSubtitleRes());
	
			// Feedback gets its own listener; every other module row goes through
			// GeneralInfoAccessListener with its Module.
			if (module.getId() == Module.EVENT_FEEDBACK) {
				row.setOnClickListener(new FeedbackClickListener(this));
			} else {
				row.setOnClickListener(new GeneralInfoAccessListener(this, module));
			}
	
			buttonGroup.addView(row);
		}
		
		findViewById(R.id.home_button).setOnClickListener(new GeneralInfoMainMenuListener(this));
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	
	// Activity that opens the module with the given id
	static Class getModuleActivity(int moduleId) {
		// Ids without their own case open VideosVC, and GENERAL_INFO opens the DocumentationVC
		// list.
		Class activityClass;
		switch (moduleId) {
			case Module.PRESENTATION: activityClass = PresentationVC.class; break;
			case Module.GENERAL_INFO: activityClass = DocumentationVC.class; break;
			case Module.ORGANIZER: activityClass = EventOrganizerVC.class; break;
			case Module.LINKS: activityClass = LinksVC.class; break;
			default: activityClass = VideosVC.class; break;
		}
		return activityClass;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Without a login nothing opens, and request codes other than 1 to 3 are ignored whatever
		// the login state.
		if(Credentials.isLoggedIn()) {
			switch(requestCode) {
				case 1: startActivity(new Intent(this, DocumentationVC.class)); break;
				case 2: startActivity(new Intent(this, VideosVC.class)); break;
				case 3: startActivity(new Intent(this, LinksVC.class)); break;
			}
		}
	}
	
}
