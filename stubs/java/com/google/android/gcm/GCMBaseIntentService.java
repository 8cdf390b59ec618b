// Stand-in for com.google.android.gcm.GCMBaseIntentService of the GCM client library, which no repository
// serves: only the callbacks GCMIntentService overrides, dispatched from the c2dm intents.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    /**
     * The sender ids are ignored in this stub, unlike the GCM library, which keeps them for
     * registration.
     */
    protected GCMBaseIntentService(final String... senderIds) {
        super("GCMIntentService");
    }

    @Override
    public final void onHandleIntent(final Intent intent) {
        final String action = intent.getAction();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            final String regId = intent.getStringExtra("registration_id");
            final String error = intent.getStringExtra("error");
            if (regId != null) {
                GCMRegistrar.setRegistrationId(this, regId);
                onRegistered(regId);
            } else if (intent.getStringExtra("unregistered") != null) {
                GCMRegistrar.setRegistrationId(this, "");
                onUnregistered(this);
            } else if (error != null) {
                // Every error goes straight to onError here, whereas the library first offers
                // SERVICE_NOT_AVAILABLE to onRecoverableError and retries with backoff.
                onError(error);
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                final String total = intent.getStringExtra("total_deleted");
                if (total != null) {
                    onDeletedMessages(Integer.parseInt(total));
                }
            } else {
                onMessage(intent);
            }
        }
    }

    /** Registered with the id. */
    protected abstract void onRegistered(String registrationId);

    /** Unregistered. */
    protected abstract void onUnregistered(Context context);

    /** A message arrived. */
    protected abstract void onMessage(Intent intent);

    /** The server deleted pending messages. */
    protected abstract void onDeletedMessages(int total);

    /** Error. */
    protected abstract void onError(String errorId);

    /** Recoverable error: true lets the registration be retried. */
    protected boolean onRecoverableError(final Context context, final String errorId) {
        return true;
    }
}
