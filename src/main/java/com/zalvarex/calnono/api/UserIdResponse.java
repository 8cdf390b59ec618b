/*
 * Reads the "id" string from an OK reply; a missing id turns the status into -1. Status 209 is
 * reported as pending verification.
 */
package com.zalvarex.calnono.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdResponse extends ApiResponse {
  
	private String userId;
	
	public UserIdResponse() {}
	
	public UserIdResponse(String response) {
	    super(response);
	    if (isOk()) {
	        try {
	            JSONObject json = new JSONObject(response);
	            userId = json.getString("id");
	        } catch (JSONException e) {
	        	statusCode = -1L;
	        }
	    }
	  }
	
	public final String getUserId() {
	    return userId;
	  }
	
	public final boolean isPendingVerification() {
	    return statusCode == 209L;
	  }

}
