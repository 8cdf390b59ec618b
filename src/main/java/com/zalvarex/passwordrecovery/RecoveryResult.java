package com.zalvarex.passwordrecovery;

import com.zalvarex.calnono.api.ApiResponse;

public final class RecoveryResult extends ApiResponse {

    public RecoveryResult() {
    }

    // Used when the entered e-mail address is missing or invalid
    public RecoveryResult(byte ignored) {
        super((byte) 0);
    }

    public RecoveryResult(String response) {
        super(response);
    }

    /**
     * True only for status 201. The result dialog treats this as an invalid e-mail address.
     */
    public final boolean isCreated() {
        return this.statusCode == 201L;
    }


}
