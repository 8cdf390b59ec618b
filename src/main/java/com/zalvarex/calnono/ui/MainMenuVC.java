/*
 * Builds and runs the main menu. onCreate turns each enabled module except MY_APP into an inflated
 * row with a listener that receives that module, and keeps the messages row in messagesButton.
 * Each resume starts MainMenuMessagesThread and LoginCheckThread and rebuilds the profile button
 * from the authentication and participants-plus modules and the login state. activityClassFor maps
 * a module id to its screen. Exiting takes two Back presses. exitPending and exitToast are package
 * fields with static clear helpers, and exitResetTask is scheduled on the handler after the first
 * press.
 */
package com.zalvarex.calnono.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.Module;
import com.zalvarex.calnono.api.LoginCheckThread;
import com.zalvarex.calnono.attendants.ui.ParticipantsPlusVC;
import com.zalvarex.calnono.attendants.ui.ParticipantsVC;
import com.zalvarex.calnono.documentation.ui.GeneralInfoVC;
import com.zalvarex.calnono.maps.ui.GuideMapVC;
import com.zalvarex.calnono.maps.ui.MapVC;
import com.zalvarex.calnono.messages.ui.MessagesMainVC;
import com.zalvarex.calnono.placesofinterest.ui.PlaceOfInterestMainVC;
import com.zalvarex.calnono.schedule.ui.ScheduleVC;
import com.zalvarex.calnono.speeches.ui.SpeechesMainVC;
import com.zalvarex.calnono.sponsors.ui.SponsorsMainVC;
import com.zalvarex.calnono.userschedule.ui.UserScheduleMainVC;
import com.zalvarex.calnono.webview.ui.WebPlayerVC;

import java.util.ArrayList;

/** Handles the behavior of the app main menu */
public class MainMenuVC extends Activity {

   /*package*/ boolean exitPending = false;
   /*package*/ Toast exitToast = null;
   /*package*/ Handler handler = new Handler();
   /*package*/ Runnable exitResetTask = new MainMenuCleanupRunnable(this);
   /*package*/ View messagesButton;

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.main_menu);
      ViewGroup buttonsContainer = (ViewGroup)findViewById(R.id.mm_buttons_container);
      ArrayList<Module> enabledModules = new ArrayList<Module>();
      // The array order sets the row order on screen; disabled modules are dropped before
      // inflation.
      for(Module candidate : new Module[]{
              new Module(Module.SPEECHES),
              new Module(Module.SCHEDULE),
              new Module(Module.PLACES_INTEREST),
              new Module(Module.MAP),
              new Module(Module.GUIDE_MAP),
              new Module(Module.DOCUMENTATION),
              new Module(Module.PARTICIPANTS),
              new Module(Module.PARTICIPANTS_PLUS),
              new Module(Module.MESSAGES),
              new Module(Module.USER_SCHEDULE),
              new Module(Module.SPONSORS),
              new Module(Module.MY_APP),
              new Module(Module.RADIO)}){
         if(candidate.isEnabled()){
            enabledModules.add(candidate);
         }
      }

      LayoutInflater inflater = getLayoutInflater();
      for(Module button : enabledModules) {
         // MY_APP never gets a row here, though its id still resolves in activityClassFor through
         // the default case.
         if(button.getId()!=Module.MY_APP) {
            // Passing the container with attachToRoot false applies its layout params without
            // adding the row; addView below adds it exactly once.
            View row = inflater.inflate(R.layout.row_basic_template, buttonsContainer, false);
            ((ImageView) row.findViewById(R.id.row_icon)).setImageResource(button.getIcon());
            ((TextView) row.findViewById(R.id.row_text)).setText(button.getTitleRes());
            ((TextView) row.findViewById(R.id.row_subtitle)).setText(button.getSubtitleRes());
            row.setOnClickListener(new MainMenuModuleClickListener(this, button));
            if (button.getId() == Module.MESSAGES) {
               // Keeps a direct reference to the messages row; it stays null when MESSAGES is
               // disabled.
               messagesButton = row;
            }
            buttonsContainer.addView(row);
         }
      }


      findViewById(R.id.mm_title).setOnClickListener(new MainMenuNoOpClickListener(this));
      final View configButton  =  findViewById(R.id.button_config);
      configButton.setOnClickListener(new MainMenuOpenClickListener(this));
   }

   /** Maps a module id to the activity that shows it; unknown ids open MyAppVC. */
   /*package*/ static Class<?> activityClassFor(int moduleId){
      Class<?> target;
      // Any id without a case, including MY_APP and USER_AUTHENTICATION, falls to the default and
      // opens MyAppVC.
      switch(moduleId){
         case Module.SCHEDULE:
            target = ScheduleVC.class;
            break;
         case Module.PLACES_INTEREST:
            target = PlaceOfInterestMainVC.class;
            break;
         case Module.MAP:
            target = MapVC.class;
            break;
         case Module.GUIDE_MAP:
            target = GuideMapVC.class;
            break;
         case Module.DOCUMENTATION:
            target = GeneralInfoVC.class;
            break;
         case Module.SPEECHES:
            target = SpeechesMainVC.class;
            break;
         case Module.PARTICIPANTS:
            target = ParticipantsVC.class;
            break;
         case Module.PARTICIPANTS_PLUS:
            target = ParticipantsPlusVC.class;
            break;
         case Module.MESSAGES:
            target = MessagesMainVC.class;
            break;
         case Module.USER_SCHEDULE:
            target = UserScheduleMainVC.class;
            break;
         case Module.SPONSORS:
            target = SponsorsMainVC.class;
            break;
         case Module.RADIO:
            target = WebPlayerVC.class;
            break;
         default:
            target = MyAppVC.class;
            break;
      }
      return target;
   }

   /* package */ final void refreshProfileButton(){
      // A new thread is started on every call, so each return to the menu spawns another one.
      new MainMenuMessagesThread(this).start();
      View v = findViewById(R.id.button_profile);
      // Outcomes: authentication disabled hides the button; logged out shows it with the login
      // listener; logged in shows the profile listener when PARTICIPANTS_PLUS is enabled and the
      // logout listener otherwise.
      if(Module.of(Module.USER_AUTHENTICATION).isEnabled()){
         if(Credentials.isLoggedIn()){
            if(Module.of(Module.PARTICIPANTS_PLUS).isEnabled()){
               v.setVisibility(View.VISIBLE);
               v.setOnClickListener(new MainMenuProfileClickListener(this));
            }else{
               v.setVisibility(View.VISIBLE);
               v.setOnClickListener(new MainMenuLogoutClickListener(this));
            }
         }else{
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(new MainMenuLoginClickListener(this));
         }
      }else{
         v.setVisibility(View.GONE);
      }
   }

   /*package*/ static void clearExitPending(MainMenuVC vc){
      // Static and package-visible, so other classes in this package that hold the activity can
      // clear the flag.
      vc.exitPending = false;
   }

   /*package*/ static void clearExitToast(MainMenuVC vc){
      vc.exitToast = null;
   }

   @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK){
         if(exitPending){
            // On the second press the reset task runs directly before finishing, instead of
            // waiting for its scheduled run.
            exitResetTask.run();
            finish();
         }else{
            exitPending = true;
            // Schedules the reset task 2000 milliseconds later. Until exitPending is cleared, the
            // next Back press finishes the activity.
            handler.postDelayed(exitResetTask, 2000);
            exitToast = Toast.makeText(MainMenuVC.this, R.string.press_back_again_for_exit, Toast.LENGTH_SHORT);
            exitToast.show();
         }
         // Back is always consumed here; every other key goes to the default handling.
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override protected void onPause() {
      super.onPause();
   }

   @Override protected void onResume() {
      super.onResume();
      // Running on every resume means a login or logout done on another screen shows up when the
      // user returns.
      refreshProfileButton();
      new LoginCheckThread().start();
   }

   @Override protected void onStart() {
      super.onStart();
   }

   @Override protected void onStop() {
      super.onStop();
   }

}
