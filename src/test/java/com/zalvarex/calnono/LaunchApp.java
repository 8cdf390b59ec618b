/*
 * Manual launcher run through JUnit under Robolectric. It resolves the app's launch intent from
 * the package manager, starts that activity, and lets real time and the main looper advance so the
 * splash can sync and move on. It then starts each screen the app asks for, in turn, and prints
 * its visible texts as an indented tree. The output is a readable trace of the start-up path.
 */
package com.zalvarex.calnono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test (Surefire's includes leave it out): starts the manifest's launcher as the home screen would, lets
 * the splash run (its sync goes to server_address: start stubs/server first, see README), follows the screens it
 * starts and prints what each shows. Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity declared for the package, the same one the home screen
        // would open.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // 30 rounds of 100 ms give the splash about 3 s. If its sync or splash_duration takes
        // longer, no next screen is queued yet and the loop below prints nothing more.
        for (int i = 0; i < 30; i++) { // the splash syncs on a thread, then leaves after splash_duration
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        print(activity);
        Intent next;
        // getNextStartedActivity removes each intent as it is read. The loop stops once a screen
        // starts nothing further.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // About 1 s per screen for its own threads and posted work before its texts are
            // printed.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            print(screen);
        }
    }

    private static void print(Activity activity) {
        // Screens that have already called finish, such as a splash that moved on, are marked as
        // finished.
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        dump(activity.getWindow().getDecorView(), "");
    }

    private static void dump(View v, String indent) {
        // Invisible views and everything under them are skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            // Each TextView prints with its class name. Children are indented by two more spaces
            // per level.
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
