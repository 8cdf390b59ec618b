/*
 * A response that can mark itself with status 1001, which differs from the 1000 set by
 * markTimedOut; it also holds the constants 214 and 300.
 */
package com.zalvarex.calnono.api;

public final class TimeoutAwareResponse extends ApiResponse {

	protected final long upgradeRequiredStatus = 214L;
	protected final long redirectStatus = 300L;
	protected final long timeoutStatus = 1001L;
	
	public TimeoutAwareResponse() {
		super();
	}
	
	public TimeoutAwareResponse(String response) {
		super(response);
	}
	
	public final void setTimedOutStatus() {
		statusCode = timeoutStatus;
	}
	
}
