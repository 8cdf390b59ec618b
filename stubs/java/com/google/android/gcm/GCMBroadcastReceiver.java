// Stand-in for com.google.android.gcm.GCMBroadcastReceiver of the GCM client library, which no
// repository serves: it only hands the c2dm intents GCM broadcasts to the app on to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Unlike the library, this stub takes no wake lock.
        context.startService(new Intent(intent).setClassName(context, context.getPackageName() + ".GCMIntentService"));
    }
}
