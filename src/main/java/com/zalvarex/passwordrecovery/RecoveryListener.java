package com.zalvarex.passwordrecovery;

public interface RecoveryListener {

    /**
     * loginResult is null when the device was offline.
     */
    public void onResult(RecoveryResult loginResult);

    public void onProgressChanged();

}
