/*
 * Wraps a server reply and sorts its parsed status into the HTTP-style outcomes 201 to 205, each
 * tested by exact equality, so a status of 200 matches none of them.
 */
package com.zalvarex.calnono.api;

public final class ActionResponse extends ApiResponse
{
	
	public ActionResponse()
	{
	}
	
	public ActionResponse(String response)
	{
		super(response);
		isOk();
	}
	
	public final boolean isCreated()
	{
		return 201L == statusCode;
	}
	
	public final boolean isAccepted()
	{
		return 202L == statusCode;
	}
	
	public final boolean isNonAuthoritative()
	{
		return 203L == statusCode;
	}
	
	public final boolean isNoContent()
	{
		return 204L == statusCode;
	}
	
	public final boolean isResetContent()
	{
		return 205L == statusCode;
	}

}
