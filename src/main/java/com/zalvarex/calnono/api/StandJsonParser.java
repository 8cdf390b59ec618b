/*
 * Turns one stand JSON object into a Stand obtained from StandCache, with an optional polygon, an
 * optional center point, a label and a description.
 */
package com.zalvarex.calnono.api;

import android.graphics.Point;

import com.zalvarex.calnono.maps.Stand;
import com.zalvarex.calnono.maps.StandCache;
import com.zalvarex.calnono.utils.PolygonRegion;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandJsonParser {

	public static Stand parseStand(JSONObject json) throws JSONException {
    	
    	final String[] polygonStrings = json.getString("polygon").trim().split(",");
    	PolygonRegion polygon=null;
    	// Needs a non-empty, even count of comma-separated integers, read as x,y pairs:
    	// "0,0,10,0,10,5" gives three vertices. An odd count leaves no polygon, and a token that
    	// is not an integer throws.
    	if ((polygonStrings!=null) && polygonStrings.length>0 && (polygonStrings.length%2==0)) {
    		polygon = new PolygonRegion();
    		for (int i=0; i<polygonStrings.length-1; i+=2) {
    			polygon.addVertex(Integer.parseInt(polygonStrings[i]), Integer.parseInt(polygonStrings[i+1]));
    		}
    	}
    	
    	// A center point exists only when both coordinates are present and not negative; a missing
    	// coordinate defaults to -1.
    	int x = json.optInt("center_x", -1), y = json.optInt("center_y", -1);
    	
    	Stand stand = StandCache.obtain(
    			json.getLong("stand_id"),
    			json.optLong("company_id"),
    			x>=0 && y>=0 ? new Point(x, y) : null,
    			polygon);
    	
    	stand.setLabel(json.getString("name"));
    	stand.setDescription(json.isNull("description") ? null : json.getString("description"));
    	
    	return stand;
    	
	}
	
}
