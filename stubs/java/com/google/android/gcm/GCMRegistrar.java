// Stand-in for com.google.android.gcm.GCMRegistrar of the GCM client library, which no repository serves:
// only the calls PushRegistration makes. There is no Google service behind it: register() broadcasts the
// new registration id to the app in the REGISTRATION intent that GCM would send.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** The manifest check of the library; the stand-in has nothing to check. */
    public static void checkManifest(final Context context) {
    }

    public static String getRegistrationId(final Context context) {
        // Unlike the library, this does not clear the id after an app version change.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
    }

    public static void register(final Context context, final String... senderIds) {
        final Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        intent.setPackage(context.getPackageName()).addCategory(context.getPackageName());
        intent.putExtra("registration_id", UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }

    public static void setRegisteredOnServer(final Context context, final boolean flag) {
        // Unlike the library, no expiration time is stored with the flag.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("onServer", flag).commit();
    }

    static void setRegistrationId(final Context context, final String regId) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(PROPERTY_REG_ID, regId).commit();
    }
}
