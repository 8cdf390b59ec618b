/*
 * Holds one shared Tracker, a DefaultTracker built when the class loads, returned by getTracker.
 */
package com.zalvarex.common.apptracker;

public abstract class AppTracker implements Tracker{

    private static Tracker tracker;
	
    static {
    	tracker = new DefaultTracker();
    }
    
    
    public static Tracker getTracker(){
    	synchronized (tracker){
    		return tracker;
    	}
    }
}
