/*
 * Holds the numeric status that a server reply carries in its JSON "stat" field; subclasses parse
 * the rest of the reply and query this status through range and equality checks.
 */
package com.zalvarex.calnono.api;

import com.zalvarex.calnono.utils.CalnonoLogger;

import org.json.JSONObject;

public class ApiResponse {
	
	protected long statusCode;
	
	public ApiResponse() {}
	
	/**
	 * Logs the raw reply, then reads "stat"; text that is not JSON, or has no such field, leaves
	 * -1, which none of the predicates here accept.
	 */
	public ApiResponse(String response) {
		CalnonoLogger.logInfo("Response="+response);	    
	    try {
	    	JSONObject json = new JSONObject(response);
	    	statusCode = json.getLong("stat");
	    } catch (Exception ex) {
	    	statusCode = -1L;
	    	ex.printStackTrace();
	    }		
	}
	
	/**
	 * The byte value is ignored: any argument gives status 201.
	 */
	public ApiResponse(byte codeCreated)
	{
		statusCode = 201L;
	}

	public final long getStatusCode() {
	    return statusCode;
	}
	
	public final ApiResponse markTimedOut() {
		statusCode = 1000L;
		
		return this;
	}
	
	public final boolean isOk() {
	    return statusCode == 0L;
	}
	
	public final boolean isInformational() {
	    return statusCode >= 100L && statusCode < 200L;
	}
	
	public final boolean isSuccessful() {
		return statusCode >= 200L && statusCode < 300L;
	}
	
	public final boolean isCreatedOrAccepted()
	{
		return statusCode == 201L || statusCode == 202L;
	}
	
}
