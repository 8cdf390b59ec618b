/*
 * Test helper that runs the app inside Robolectric the way a user and the platform would. It
 * starts a local event server from the default data folder or a patched copy, triggers the sync
 * and the login, and starts screens from intents. It also delivers GCM broadcasts and runs the
 * services they start, and reads or clicks what a screen shows by walking its view tree. Timing is
 * handled by idle and waitUntil. They alternate real sleeps, which let background threads
 * progress, with advancing the main looper, which runs posted UI work.
 */
package com.zalvarex.calnono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvarex.calnono.api.ServerSync;

import eventserver.EventServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as its user would: screens started by their intents, clicks, what the screen shows. */
public final class AppDriver {

    /** The port of server_address. */
    public static final int PORT = 8765;
    /** The replacement server's registered demo user. */
    public static final String DEMO_EMAIL = "demo@example.org";
    /**
     * login() sends this pair together with DEMO_EMAIL.
     */
    public static final String DEMO_PASSWORD = "demo1234";

    /** The server's own data folder. */
    public static final Path DATA = Paths.get("stubs", "server", "data").toAbsolutePath();

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AppDriver() {
    }

    /** The replacement of the event's server, with a fresh state, where server_address points. */
    public static EventServer startServer() throws Exception {
        return EventServer.start(PORT);
    }

    /** A server whose event data has these texts replaced, each by the next one (the files stay the same). */
    public static EventServer serverWith(String... replace) throws Exception {
        // The patched folder holds only info.json and accounts.json at this point.
        Path dir = dataWith(replace);
        // A symbolic link makes files point back to the shared data folder, so files are served
        // unchanged without copying. Where the file system refuses links, this throws out of the
        // method.
        Files.createSymbolicLink(dir.resolve("files"), DATA.resolve("files"));
        return EventServer.start(PORT, dir);
    }

    /** A new data folder for the server: its accounts and its event data with these texts replaced; no files yet. */
    public static Path dataWith(String... replace) throws Exception {
        Path dir = Files.createTempDirectory("server");
        String info = Files.readString(DATA.resolve("info.json"));
        // Arguments are read in pairs, old then new. dataWith("A", "B", "C", "D") replaces every A
        // with B, then every C with D in the result, so a later pair also sees earlier
        // replacements. An odd count makes replace[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < replace.length; i += 2) {
            // String.replace swaps every literal occurrence and treats the text as plain
            // characters, not as a regular expression.
            info = info.replace(replace[i], replace[i + 1]);
        }
        Files.writeString(dir.resolve("info.json"), info);
        // Accounts are copied unchanged, so login() works against any patched server.
        Files.copy(DATA.resolve("accounts.json"), dir.resolve("accounts.json"));
        return dir;
    }

    /** Syncs with the server as the splash does (get_info.php). */
    public static void sync() {
        // The sync result is dropped here. ServerSyncTest calls fetchAppInfo directly when it
        // needs isOk.
        ServerSync.fetchAppInfo();
    }

    /** Logs the demo user in as LoginVC does (login.php, then the profile). */
    public static void login() {
        LoginManager.login(DEMO_EMAIL, DEMO_PASSWORD, false);
    }

    /** Lets the app's threads and the main looper run for about ms milliseconds of real and looper time. */
    public static void idle(long ms) throws InterruptedException {
        // Works in 50 ms steps, rounding up. idle(100) runs two steps, idle(30) still runs one,
        // and idle(0) runs none.
        for (long t = 0; t < ms; t += 50) {
            // The real sleep lets background threads run. idleFor then executes main-looper tasks
            // that fall due within the advanced time, such as posted or delayed runnables.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits (up to 10 s) until the condition holds, letting threads and the main looper run. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms, which gives the 10 s. The condition is checked before each
        // round, so one that already holds returns without waiting.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle(50);
        }
        // Checked once more after the loop, so a condition that became true during the last round
        // still passes. An exception thrown by the condition propagates to the test.
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    /** GCM's broadcast of this intent to the app, with the permission GCM holds; see runStartedService. */
    public static void gcmBroadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before sending, so a receiver that requires this sender permission accepts the
        // broadcast.
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
        // Sets the app's package as both the target and a category, so only this app's receivers
        // match, as with GCM's own broadcasts.
        app.sendBroadcast(intent.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
    }

    /** Runs the next service the app starts (a receiver may start it), as Android would; returns its intent. */
    public static Intent runStartedService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A receiver may start the service some time after the broadcast, so this polls. peek
        // leaves the intent queued for the next line to take.
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services by itself. This builds the named
        // IntentService, creates it, and runs its intent handling synchronously with the intent. A
        // class that is not an IntentService throws ClassCastException.
        Robolectric.buildIntentService(Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class),
                intent).create().handleIntent();
        return intent;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // An explicit intent for the class with no extras, like a plain launch of that screen.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible, so the
        // screen is showing when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the next screen the app started, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // get removes the intent from Robolectric's queue, so a second call returns the next one,
        // or null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the next screen the app asked for, as Android would. */
    public static Activity startNext() throws Exception {
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        // The class comes from the intent's component. An intent without a component would throw
        // NullPointerException here.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The texts the screen shows, one a line. */
    public static String texts(Activity screen) {
        StringBuilder out = new StringBuilder();
        // Starts from the window's decor view, so texts outside the content view, such as a title
        // bar, are included too.
        collect(screen.getWindow().getDecorView(), out);
        // Each text ends with a newline, so a non-empty result ends with one. A screen with no
        // texts gives an empty string.
        return out.toString();
    }

    /** Clicks the shown view whose text is this, or the view or list row holding it. */
    public static void click(Activity screen, String text) throws InterruptedException {
        // When several shown views carry the same text, the first one in depth-first order wins.
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" in:\n" + texts(screen));
        }
        // Climbs to the nearest clickable ancestor. It stops at a direct child of an AdapterView,
        // which is a list row, or at the root, whose parent is not a View.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // A list row is not clicked directly. The AdapterView delivers the click to its item
        // listener with the row's position and id.
        if (!view.isClickable() && view.getParent() instanceof AdapterView) { // a list row
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Gives the click's effects, such as a started screen or posted work, time to happen
        // before the caller checks them.
        idle(100);
    }

    private static View find(View v, String text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) {
            return null;
        }
        // contentEquals compares the whole text, so a view showing only part of it, or more than
        // it, does not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        // Empty texts are left out, so blank labels add no lines.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
