/*
 * Sets up a fixed menu of four rows (web, info, configuration and feedback) plus a home button.
 * Each row is a view from the my_app layout. setupRow fills it with an icon, title and subtitle,
 * and it gets a listener that receives this activity. The lifecycle overrides only call the base
 * class.
 */
package com.zalvarex.calnono.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;

/** Screen with the app's web, info, configuration and feedback options */
public class MyAppVC extends Activity {

   private View webButton;
   private View infoButton;
   private View feedbackButton;
   private View configButton;

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.my_app);

      webButton = findViewById(R.id.button_my_app_web);
      setupRow(webButton, R.drawable.icon_web, R.string.web, R.string.app_web_subtitle);
      webButton.setOnClickListener(new MyAppVisitClickListener(this));

      infoButton = findViewById(R.id.button_my_app_info);
      setupRow(infoButton, R.drawable.icon_info_app, R.string.app_info, R.string.app_info_subtitle);
      infoButton.setOnClickListener(new MyAppInfoClickListener(this));

      configButton = findViewById(R.id.button_my_app_config);
      setupRow(configButton, R.drawable.icon_config, R.string.configuration, R.string.app_config_subtitle);
      configButton.setOnClickListener(new MyAppConfigClickListener(this));

      // The home button is not a row, so it only gets a listener.
      findViewById(R.id.home_button).setOnClickListener(new MyAppHomeClickListener(this));

      feedbackButton = findViewById(R.id.button_my_app_feedback);
      setupRow(feedbackButton, R.drawable.icon_feedback, R.string.app_feedback, R.string.app_feedback_subtitle);
      feedbackButton.setOnClickListener(new MyAppFeedbackClickListener(this));
   }

   /**
    * Each row view must contain row_icon, row_text and row_subtitle children, the same ids the
    * main menu's row template uses. findViewById searches only inside the given row, so the four
    * rows with identical child ids do not clash.
    */
   private static void setupRow(View parent, int icon, int title, int subtitle) {
      ((ImageView)parent.findViewById(R.id.row_icon)).setImageResource(icon);
      ((TextView)parent.findViewById(R.id.row_text)).setText(title);
      ((TextView)parent.findViewById(R.id.row_subtitle)).setText(subtitle);
   }

   @Override protected void onPause() {
      super.onPause();
   }

   @Override protected void onResume() {
      super.onResume();
   }

   @Override protected void onStart() {
      super.onStart();
   }

   @Override protected void onStop() {
      super.onStop();
   }

}
