/*
 * Stores the user's profile in AppPreferences, one key per field, and syncs it with the server:
 * login downloads it and updateProfile uploads it. A single weakly held UserListener hears when a
 * login request starts and ends and whenever a profile is saved. Profile loads, saves and network
 * calls lock on the class, so they run one at a time. Categories are read from and written to
 * AppDatabase, with a one-entry default list when none are stored.
 */
package com.zalvarex.calnono;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.http.HttpClient;
import com.zalvarex.common.network.ConnectivityChecker;
import com.zalvarex.calnono.api.CountedCollection;
import com.zalvarex.calnono.api.ProfileResponse;
import com.zalvarex.calnono.api.ServerSync;
import com.zalvarex.calnono.api.TimeoutAwareResponse;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.storage.AppPreferences;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class UserManager
{

    /**
     * Weak, so a registered listener is not kept alive by this class. get() may return null once
     * the listener has been collected.
     */
    private static WeakReference listenerRef;

    private static boolean loggingIn = false;

    /**
     * Replaces any earlier listener; null unregisters.
     */
    public static void setListener(UserListener listener)
    {
        if (listener == null)
        {
            listenerRef = null;
        }
        else
        {
            listenerRef = new WeakReference(listener);
        }
    }

    /**
     * Returns null in two cases: nothing registered, which is logged, or the referent collected,
     * which is not logged.
     */
    private static UserListener getListener()
    {
        final UserListener listener;
        if (listenerRef != null)
        {
            listener = (UserListener) listenerRef.get();
        }
        else
        {
            listener = null;
            CalnonoLogger.logInfo("GetListener ==null");
        }
        return listener;
    }

    /**
     * The listener is called on the caller's thread, inside login's class lock.
     */
    private static void setLoggingIn(boolean state)
    {
        loggingIn = state;
        final UserListener listener = getListener();

        if (listener != null)
        {
            listener.onLoginStateChanged(loggingIn);
        }
    }

    public static boolean isLoggingIn()
    {
        return loggingIn;
    }

    /**
     * Each field has its own key; a missing key yields null.
     */
    private synchronized static String loadUserName()
    {
        return AppPreferences.getInstance().getString("user_name", null);
    }

    /**
     * Values pass through normalize, so an empty string is stored as null.
     */
    private synchronized static void saveUserName(String name)
    {
        AppPreferences.getInstance().putString("user_name", normalize(name));
    }

    private synchronized static String loadSurname()
    {
        return AppPreferences.getInstance().getString("user_surname", null);
    }

    private synchronized static void saveSurname(String surname)
    {
        AppPreferences.getInstance().putString("user_surname", normalize(surname));
    }

    private synchronized static String loadCompany()
    {
        return AppPreferences.getInstance().getString("user_company", null);
    }

    private synchronized static void saveCompany(String company)
    {
        AppPreferences.getInstance().putString("user_company", normalize(company));
    }

    private synchronized static String loadUrl()
    {
        return AppPreferences.getInstance().getString("personal_url", null);
    }

    private synchronized static void saveUrl(String url)
    {
        AppPreferences.getInstance().putString("personal_url", normalize(url));
    }

    private synchronized static String loadDescription()
    {
        return AppPreferences.getInstance().getString("user_description", null);
    }

    private synchronized static void saveDescription(String description)
    {
        AppPreferences.getInstance().putString("user_description", normalize(description));
    }

    private synchronized static String loadPosition()
    {
        return AppPreferences.getInstance().getString("user_position", null);
    }

    private synchronized static void savePosition(String position)
    {
        AppPreferences.getInstance().putString("user_position", normalize(position));
    }

    /**
     * Defaults to -1 only when the key is absent. clearProfile stores UserProfile's default of 0,
     * after which this returns 0.
     */
    private synchronized static int loadGroup()
    {
        return AppPreferences.getInstance().getInt("user_group", -1);
    }

    private synchronized static void saveGroup(int group)
    {
        AppPreferences.getInstance().putInt("user_group", group);
    }

    /**
     * Builds a fresh object on each call. Comparing two results uses UserProfile.equals, which
     * compares hash codes.
     */
    public synchronized static UserProfile loadProfile()
    {
        final UserProfile profile = new UserProfile();
        profile.setName(loadUserName());
        profile.setSurname(loadSurname());
        profile.setCompany(loadCompany());
        profile.setPosition(loadPosition());
        profile.setDescription(loadDescription());
        profile.setGroup(loadGroup());
        profile.setUrl(loadUrl());
        return profile;
    }

    /**
     * Checks emptiness before trimming. Example: " Ana " becomes "Ana", "" becomes null, and "   "
     * becomes "", not null.
     */
    private synchronized static String normalize(final String value)
    {
        return (value == null || value.length() == 0) ? null : value.trim();
    }

    /**
     * Saves a blank profile, so every string key becomes null and the group becomes 0, and the
     * listener receives that blank profile.
     */
    public synchronized static void clearProfile()
    {
        saveProfile(new UserProfile());
    }

    /**
     * Not synchronized itself, but every caller here holds the class lock. The listener is
     * notified only after all seven fields are written.
     */
    private static void saveProfile(final UserProfile profile)
    {
        if (profile == null) return;

        saveUserName(profile.getName());
        saveSurname(profile.getSurname());
        saveCompany(profile.getCompany());
        savePosition(profile.getPosition());
        saveUrl(profile.getUrl());
        saveDescription(profile.getDescription());
        saveGroup(profile.getGroup());
        final UserListener listener = getListener();
        if (listener != null) listener.onProfileChanged(profile);
    }

    /**
     * Sends stored credentials plus every profile field, with group as a decimal string. Offline,
     * a non-OK reply and a local change during the request all come back with the timed-out
     * status, and only the OK-and-unchanged case stores the new profile.
     */
    public synchronized static TimeoutAwareResponse updateProfile(final UserProfile profile)
    {
        TimeoutAwareResponse response;
        if (ConnectivityChecker.isConnected(App.getAppContext()))
        {
            final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            final UserProfile oldProfile = loadProfile();

            params.add(new BasicNameValuePair("user_email", Credentials.getEmail()));
            params.add(new BasicNameValuePair("user_password", Credentials.getPassword()));
            params.add(new BasicNameValuePair("name", profile.getName()));
            params.add(new BasicNameValuePair("surname", profile.getSurname()));
            params.add(new BasicNameValuePair("company", profile.getCompany()));
            params.add(new BasicNameValuePair("position", profile.getPosition()));
            params.add(new BasicNameValuePair("group", String.valueOf(profile.getGroup())));
            params.add(new BasicNameValuePair("url", profile.getUrl()));
            params.add(new BasicNameValuePair("description", profile.getDescription()));

            response = new TimeoutAwareResponse(HttpClient.post(ServerSync.getAppUrl() + "update_user_profile.php", params));
            // Only store the new profile if the local one did not change during the request
            if (response.isOk() && loadProfile().equals(oldProfile))
            {
                saveProfile(profile);
            }
            else
            {
                response.setTimedOutStatus();
            }
        }
        else
        {
            // Offline means no request is made; an empty response is marked timed out.
            response = (TimeoutAwareResponse) (new TimeoutAwareResponse().markTimedOut());
        }

        return response;
    }

    /**
     * Uses the stored, already encoded password. Returns null when either value is missing or
     * blank.
     */
    public synchronized static ProfileResponse loginStored()
    {
        return login(Credentials.getEmail(), Credentials.getPassword());
    }

    /**
     * Returns null for blank input, when offline, or when the server gives no body. A non-OK
     * response is returned without touching the stored profile.
     */
    private synchronized static ProfileResponse login(final String email, final String password)
    {
        ProfileResponse profileResponse = null;
        if (email == null || password == null || email.trim().length() == 0 || password.trim().length() == 0)
            return profileResponse;

        if (ConnectivityChecker.isConnected(App.getAppContext()))
        {
            setLoggingIn(true);

            final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("user_email", email));
            params.add(new BasicNameValuePair("user_password", password));

            final String rawResponse = HttpClient.post(ServerSync.getAppUrl() + "get_user_profile.php", params);
            if (rawResponse != null)
            {
                profileResponse = new ProfileResponse(rawResponse);
                if (profileResponse.isOk())
                {
                    if (profileResponse.getProfile() != null)
                    {
                        saveProfile(profileResponse.getProfile());
                    }
                    else
                    {
                        clearProfile();
                    }
                }
            }
        }

        // Runs on every path after the blank-input check, including offline, so the listener can
        // receive false without ever having received true.
        setLoggingIn(false);
        return profileResponse;
    }

    /**
     * An empty list from the database is returned as is. Only a null result produces the default
     * list.
     */
    public static ArrayList getCategories()
    {
        ArrayList categories = AppDatabase.getInstance().getCategories();
        if (categories == null)
        {
            categories = new ArrayList();
            // The Category comes from CategoryCache, so naming it here also renames id 0 for
            // anyone else holding that instance.
            final Category defaultCategory = CategoryCache.getCategory(0);
            defaultCategory.setName(App.getAppContext().getString(R.string.other));
            categories.add(defaultCategory);
        }
        return categories;
    }

    public static int getCategoriesVersion()
    {
        return AppDatabase.getInstance().getVersion("categories");
    }

    /**
     * A null item is ignored, and no listener is notified.
     */
    public static void saveCategories(final CountedCollection item)
    {
        if (item != null)
        {
            AppDatabase.getInstance().saveCategories(item);
        }
    }
}
