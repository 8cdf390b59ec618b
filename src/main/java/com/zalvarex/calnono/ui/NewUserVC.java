/*
 * Registration screen. The accept button's listener receives this activity. submitRegistration
 * checks, in order, for matching valid emails, a code longer than four characters, and a password
 * within the configured length that matches its repeat. It stops at the first failure with a
 * single error message. It then posts the email, encoded password and code to the server, or
 * builds a timed-out response when offline. The response status leads either to stored credentials
 * or to one error message. Errors go through showErrorMessage, which posts to the UI thread, so
 * submitRegistration can be called off it.
 */
package com.zalvarex.calnono.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.http.HttpClient;
import com.zalvarex.common.network.ConnectivityChecker;
import com.zalvarex.common.validation.EmailValidator;
import com.zalvarex.calnono.App;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.api.ActionResponse;
import com.zalvarex.calnono.api.ServerSync;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/** Registration screen for new users */
public class NewUserVC extends Activity {

   boolean submitting = false;

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.new_user);
      findViewById(R.id.create_new_user_button_accept).setOnClickListener(new NewUserSubmitClickListener(this));
      findViewById(R.id.home_button).setOnClickListener(new NewUserHomeClickListener(this));
   }

   /**
    * Validates the form and sends the registration to the server.
    * Returns false when a field is invalid, true once the request has been handled.
    */
   static boolean submitRegistration(NewUserVC vc) {
      String email = ((EditText)vc.findViewById(R.id.new_user_email_field)).getText().toString();
      String emailRepeat = ((EditText)vc.findViewById(R.id.new_user_email_field_repeat)).getText().toString();
      boolean emailOk;
      // A missing field in either email entry is reported as an invalid mail.
      if (email != null && emailRepeat != null) {
         // The comparison is exact, so a difference in case or surrounding spaces counts as a
         // mismatch.
         if (email.equals(emailRepeat)) {
            if (EmailValidator.isValid(email)) {
               emailOk = true;
            } else {
               vc.showErrorMessage(R.string.invalid_mail);
               emailOk = false;
            }
         } else {
            vc.showErrorMessage(R.string.emails_dont_match);
            emailOk = false;
         }
      } else {
         vc.showErrorMessage(R.string.invalid_mail);
         emailOk = false;
      }
      if (!emailOk) {
         return false;
      }

      String code = ((EditText)vc.findViewById(R.id.new_user_code_field)).getText().toString();
      // At least five characters are needed: "1234" fails and "12345" passes. Only the length is
      // checked, not the content.
      if (code == null || code.length() <= 4) {
         vc.showErrorMessage(R.string.invalid_register_code);
         return false;
      }

      String password = ((EditText)vc.findViewById(R.id.new_user_password_field)).getText().toString();
      String passwordRepeat = ((EditText)vc.findViewById(R.id.new_user_password_field_repeat)).getText().toString();
      boolean passwordOk;
      if (password != null && passwordRepeat != null) {
         // Both bounds come from integer resources and are inclusive. For example, with a minimum
         // of 6, a 6-character password passes.
         if (password.length() >= vc.getResources().getInteger(R.integer.min_password_length)) {
            if (password.length() <= vc.getResources().getInteger(R.integer.max_password_length)) {
               // Matching is checked only after length, so a short pair that also differs is
               // reported as too short.
               if (password.equals(passwordRepeat)) {
                  passwordOk = true;
               } else {
                  vc.showErrorMessage(R.string.password_dont_match);
                  passwordOk = false;
               }
            } else {
               vc.showErrorMessage(R.string.password_too_long);
               passwordOk = false;
            }
         } else {
            vc.showErrorMessage(R.string.password_too_short);
            passwordOk = false;
         }
      } else {
         vc.showErrorMessage(R.string.password_too_short);
         passwordOk = false;
      }
      if (!passwordOk) {
         return false;
      }

      CalnonoLogger.logInfo("Code =" + code);
      // The encoded form is what gets sent to the server and stored in Credentials.
      String encodedPassword = Credentials.encodePassword(password);
      ActionResponse response;
      if (!ConnectivityChecker.isConnected(App.getAppContext())) {
         // Offline, no request is made, and a response marked timed out goes through the same
         // status checks as a server reply.
         response = (ActionResponse) new ActionResponse().markTimedOut();
      } else {
         ArrayList params = new ArrayList();
         params.add(new BasicNameValuePair("email", email));
         params.add(new BasicNameValuePair("password", encodedPassword));
         params.add(new BasicNameValuePair("code", code));
         // The endpoint is the app URL plus "user_registration.php", and the fields are sent as
         // name/value pairs.
         response = new ActionResponse(HttpClient.post(ServerSync.getAppUrl() + "user_registration.php", params));
      }

      // Storing the credentials and the logged-in flag before finish means later checks of
      // Credentials.isLoggedIn, such as LoginVC's on resume, see the new session.
      if (response.isOk()) {
         Credentials.setEmail(email);
         Credentials.setPassword(encodedPassword);
         Credentials.setLoggedIn(true);
         vc.runOnUiThread(new NewUserRegisterSuccessRunnable(vc));
         vc.finish();
      } else if (response != null) {
         // Each non-OK status maps to one message; for example, a reset-content status reports the
         // code as already used, and any unlisted status gets the generic registration error.
         if (response.isCreated()) {
            vc.showErrorMessage(R.string.invalid_mail);
         } else if (response.isAccepted()) {
            vc.showErrorMessage(R.string.password_invalid);
         } else if (response.isNonAuthoritative()) {
            vc.showErrorMessage(R.string.email_already_registered);
         } else if (response.isNoContent()) {
            vc.showErrorMessage(R.string.invalid_register_code);
         } else if (response.isResetContent()) {
            vc.showErrorMessage(R.string.code_already_used);
         } else {
            vc.showErrorMessage(R.string.default_register_error);
         }
      }
      // True means the request was handled, whether it succeeded or not; false is returned only
      // for local validation failures.
      return true;
   }

   final void showErrorMessage(int stringResId) {
      // A zero resource id names no string, so it is ignored.
      if (stringResId != 0) {
         runOnUiThread(new NewUserErrorRunnable(this, stringResId));
      }
   }

   @Override protected void onPause() {
      super.onPause();
   }

   @Override protected void onResume() {
      super.onResume();
      //remove focus
      findViewById(R.id.focus_breaker).requestFocus();
   }

   @Override protected void onStart() {
      super.onStart();
   }

   @Override protected void onStop() {
      super.onStop();
   }

}
