package com.zalvarex.passwordrecovery;

public interface RecoveryListener {

    /**
     * result is null when the device was offline.
     */
    public void onResult(RecoveryResult result);

    public void onProgressChanged();

}
