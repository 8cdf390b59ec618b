/*
 * Parses a profile reply. After the base class reads the status, an OK reply is parsed again to
 * build a UserProfile from its "profile" object, and each text field is null when it is missing or
 * JSON null.
 */
package com.zalvarex.calnono.api;

import com.zalvarex.calnono.UserProfile;

import org.json.JSONObject;

public final class ProfileResponse extends ApiResponse {
	
	private UserProfile profile;
	
	public ProfileResponse() {}
	
	public ProfileResponse(String response) {
		super(response);
	    if (isOk()) {
	        try {
		        JSONObject json = new JSONObject(response);
		        // Re-checks "stat" on the newly parsed object; the base class has already required
		        // it to be 0.
		        if (json.getInt("stat") == 0) {
		        	if (json.isNull("profile")) {
		        		profile = null;
		        	} else {
			        	JSONObject profileJson = json.getJSONObject("profile");
			            profile = new UserProfile();
			            profile.setName(profileJson.isNull("name") ? null : profileJson.getString("name"));
			            profile.setSurname(profileJson.isNull("surname") ? null : profileJson.getString("surname"));
			            profile.setCompany(profileJson.isNull("company") ? null : profileJson.getString("company"));
			            profile.setPosition(profileJson.isNull("position") ? null : profileJson.getString("position"));
			            profile.setUrl(profileJson.isNull("url") ? null : profileJson.getString("url"));
			            profile.setDescription(profileJson.isNull("description") ? null : profileJson.getString("description"));
			            // Unlike the text fields, "category" is required; if it is missing, the
			            // throw resets the status to -1 and drops the profile.
			            profile.setGroup(profileJson.getInt("category"));
		        	}
		        }
	        } catch (Exception ex) {
	        	statusCode = -1L;
	        	profile = null;
	        	ex.printStackTrace();
	        }
      }
	}
	
	public final UserProfile getProfile() {
	    return profile;
	}

}
