/*
 * An empty response whose status is set directly from an int; it also holds the constant 103.
 */
package com.zalvarex.calnono.api;

public final class SessionStatusResponse extends ApiResponse
{
	protected final long sessionExpiredStatus = 103L;
	
	public SessionStatusResponse()
	{
		super();
	}
	
	public final void setStatusCode(int code)
	{
		statusCode = code;
	}
}
