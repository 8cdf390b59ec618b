/*
 * Receives push events from the GCM client library and turns incoming pushes into stored messages
 * and a status-bar notification. Registration and unregistration callbacks hand off to the
 * PushRegistration singleton, but unregistration is forwarded only when the GCM library's own
 * preferences record the device as registered on the server. For a push, onMessage takes the
 * extras bundle, parseMessage builds a Message from the JSON in its "content" extra,
 * MessageManager saves it, and, if notifications are enabled, a notification that opens
 * MessagesMainVC is posted. Error and deleted-message callbacks only log.
 */
package com.calnono.valenciadedonjuan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.zalvarex.calnono.App;
import com.zalvarex.calnono.messages.Message;
import com.zalvarex.calnono.messages.MessageCache;
import com.zalvarex.calnono.messages.MessageManager;
import com.zalvarex.calnono.messages.PushRegistration;
import com.zalvarex.calnono.messages.ui.MessagesMainVC;
import com.zalvarex.calnono.storage.AppPreferences;
import com.zalvarex.calnono.utils.CalnonoLogger;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        // The sender ID is read from a string resource through App's context, so that context must
        // be available before the service is created.
        super(App.getAppContext().getString(R.string.push_sender_id));
    }

    @Override
    protected final void onRegistered(final String regId) {
        CalnonoLogger.logInfo("Device registered: regId = " + regId);
        PushRegistration.getInstance().startRegister();
    }

    @Override
    protected final void onUnregistered(final Context context) {
        CalnonoLogger.logInfo("Device unregistered");
        // Registration state kept by the GCM client library
        final boolean isRegisteredInServer = context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE)
                .getBoolean("onServer", false);
        Log.v("GCMRegistrar", "Is registered on server: " + isRegisteredInServer);
        // The flag defaults to false, so a device with no recorded server registration skips
        // server-side unregistration.
        if (isRegisteredInServer) {
            PushRegistration.getInstance().startUnregister();
        }
    }

    @Override
    protected final void onMessage(final Intent intent) {
        CalnonoLogger.logInfo("Received message");
        if (intent != null) {
            final Bundle params = intent.getExtras();
            if (params != null) {
                // A null result means the bundle had no "content" extra or its JSON was malformed
                // or lacked a required key, which leads to the "Invalid message" log below.
                final Message pushMessage = GCMIntentService.parseMessage(params);
                if (pushMessage != null) {
                    try {
                        // Any exception from saving is swallowed, so the notification step below
                        // still runs.
                        MessageManager.getInstance().saveMessage(pushMessage);
                    } catch (Exception e) {
                        //Nothing to do
                    }
                    if (PushRegistration.getInstance().isNotificationsEnabled()) {
                        // Notification
                        final NotificationManager notificationManager =
                                (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        final CharSequence tickerText = App.getAppContext().getString(R.string.new_message_from_calnono);
                        final long when = System.currentTimeMillis();

                        final Notification notification;
                        final Context context = App.getAppContext();

                        // Notification
                        notification = new Notification(R.drawable.icon_message_notif, tickerText, when);
                        PushRegistration.getInstance();
                        // Sound and vibration are ORed into the defaults bit field independently,
                        // each controlled by its own preference key.
                        if (AppPreferences.getInstance().getBoolean("push_sound_pref")) {
                            notification.defaults |= Notification.DEFAULT_SOUND;
                        }
                        PushRegistration.getInstance();
                        if (AppPreferences.getInstance().getBoolean("vibration_pref")) {
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                        }
                        // Auto-cancel removes the notification once the user taps it.
                        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;

                        final String appName = context.getString(R.string.event_name);
                        final CharSequence contentTitle = context.getString(R.string.new_message_notif_title, appName);
                        final CharSequence contentText = context.getString(R.string.new_message_notif_body, appName);

                        final Intent notificationIntent = new Intent(App.getAppContext(), MessagesMainVC.class);
                        // CLEAR_TOP brings back an existing MessagesMainVC by closing activities
                        // above it, instead of stacking a new copy.
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        final PendingIntent contentIntent = PendingIntent.getActivity(App.getAppContext(), 0,
                                notificationIntent, 0);

                        notification.setLatestEventInfo(App.getAppContext(), contentTitle, contentText, contentIntent);

                        // Because the id is fixed, each new message replaces the previous
                        // notification rather than adding another.
                        final int MessagesIndentifier = 1;
                        notificationManager.notify(MessagesIndentifier, notification);
                    }

                    CalnonoLogger.logInfo("New message!");
                } else {
                    CalnonoLogger.logError("Invalid message");
                }
            }
        }
    }

    @Override
    protected final void onDeletedMessages(final int total) {
        CalnonoLogger.logInfo("on " + total + " deleted messages");
    }

    @Override
    public final void onError(final String errorId) {
        CalnonoLogger.logInfo("Received error: " + errorId);
    }

    @Override
    protected final boolean onRecoverableError(final Context context, final String errorId) {
        CalnonoLogger.logInfo("Received recoverable error: " + errorId);
        // Returning the base-class result leaves the retry decision to the GCM library.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * The "id", "body" and "subject" keys are required: if any is missing, the exception is caught
     * and null is returned. "timestamp" and "sender" are optional.
     */
    private static Message parseMessage(final Bundle params) {
        try {
            Message output = null;
            if (params != null && params.containsKey("content")) {
                final String content = params.getString("content");
                final JSONObject json = new JSONObject(content);
                // The cache supplies the Message instance for this id, and every field below is
                // then overwritten from the push, with the message marked unread.
                output = MessageCache.acquire(json.getLong("id"));
                // A missing timestamp falls back to the current time in seconds, e.g.
                // 1500000000250 ms becomes 1500000000.
                output.setDate(json.optLong("timestamp", System.currentTimeMillis() / 1000));
                output.setBody(json.getString("body"));
                output.setTitle(json.getString("subject"));
                output.setSender(json.optString("sender"));
                output.setRead(false);
                CalnonoLogger.logInfo(content.length() + " in the content");
            }
            return output;
        } catch (Exception e) {
            return null;
        }
    }
}
