/*
 * Password-recovery screen. A click starts a background thread that calls PasswordRecovery, and
 * the callbacks arrive on that thread. So every view change here is posted to the UI thread as a
 * task.
 */
package com.zalvarex.passwordrecovery;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.calnono.valenciadedonjuan.R;

public class PasswordRecoveryVC extends Activity implements RecoveryListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.password_recovery);
        findViewById(R.id.login_button_login).setOnClickListener(new RecoveryClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the screen is detached, so a result that finishes in the background is
        // dropped rather than shown.
        PasswordRecovery.setListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PasswordRecovery.setListener(this);
        // Resyncing on resume restores the progress view for a request still running from before.
        updateProgressView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void onResult(RecoveryResult result) {
        runOnUiThread(new RecoveryResultTask(this, result));
    }

    @Override
    public final void onProgressChanged() {
        updateProgressView();
    }

    /**
     * Chooses show or hide by reading the shared in-progress flag rather than tracking events
     * itself.
     */
    private void updateProgressView() {
        if (PasswordRecovery.isInProgress()) {
            runOnUiThread(new ShowProgressTask(this));
        } else {
            runOnUiThread(new HideProgressTask(this));
        }
    }

}
