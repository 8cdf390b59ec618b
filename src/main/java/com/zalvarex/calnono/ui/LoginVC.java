/*
 * Login screen. onCreate binds each button to a listener that receives this activity. After a
 * recreation it refills the email and password fields from the bundle that onSaveInstanceState
 * writes under the keys "email" and "password". On every resume, a session that is already logged
 * in skips the form and goes to the main menu. navigateToMainMenu is package-visible, so the
 * listener classes in this package can reach it.
 */
package com.zalvarex.calnono.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Credentials;

/** A login screen */
public class LoginVC extends Activity {
   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.login);
      findViewById(R.id.login_help_button).setOnClickListener(new LoginHelpClickListener(this));
      findViewById(R.id.login_new_user_button).setOnClickListener(new LoginNewUserClickListener(this));
      findViewById(R.id.login_button_login).setOnClickListener(new LoginSubmitClickListener(this));
      findViewById(R.id.home_button).setOnClickListener(new LoginHomeClickListener(this));
      findViewById(R.id.guest_button).setOnClickListener(new LoginCancelClickListener(this));
      findViewById(R.id.login_forgot_pass_button).setOnClickListener(new LoginPasswordRecoveryClickListener(this));

      // The bundle is null on a fresh launch; only a recreated activity has saved field values.
      if(savedInstanceState!=null){
         String login = savedInstanceState.getString("email");
         String password = savedInstanceState.getString("password");
         ((TextView)findViewById(R.id.login_mail_entry)).setText(login);
         ((TextView)findViewById(R.id.login_password_entry)).setText(password);
      }
   }

   final void navigateToMainMenu(){
      Intent i = new Intent(LoginVC.this,MainMenuVC.class);
         // FLAG_ACTIVITY_CLEAR_TOP reuses a main menu already in the task and removes the
         // activities stacked above it.
         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(i);
         // finish removes the login screen, so Back from the menu does not return here.
         finish();
   }

   @Override protected void onPause() {
      super.onPause();
   }

   @Override protected void onResume() {
      super.onResume();
      
      if(Credentials.isLoggedIn()){
         // Execution continues to the focus request even after navigating, since finish does not
         // end this method.
         navigateToMainMenu();
      }
      //grab focus
      findViewById(R.id.focus_breaker).requestFocus();
   }

   @Override protected void onStart() {
      super.onStart();
   }

   @Override protected void onStop() {
      super.onStop();
   }

   @Override protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // The keys written here must match the ones read in onCreate.
      String login = ((TextView)findViewById(R.id.login_mail_entry)).getText().toString();
      String password = ((TextView)findViewById(R.id.login_password_entry)).getText().toString();
      outState.putString("email", login);
      outState.putString("password", password);
   }

}
