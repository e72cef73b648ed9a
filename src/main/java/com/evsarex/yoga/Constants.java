/*
 * Names shared by the wallpaper engine: the log tag, the preference keys, and the accepted order
 * and speed values, with speeds given as seconds between frames.
 */
package com.evsarex.yoga;

public class Constants {
	/**
	 * LOG TAG
	 */
	public static final String TAG = "mytag";
	
	/**
	 * for shared_prferences
	 */
	public static final String SHARED_PREFS_NAME = "wallpaper_settings"; 
	/**
	 * keys for shared_prefs
	 */
	public static final String SHARED_PREFS_SPEED = "speedEntry";
	public static final String SHARED_PREFS_ORDER = "orderEntry";
	/**
	 * value for shared pres.
	 */
    public static final String ENTRY_SPEED = "speedEntry";
    public static final String ENTRY_ORDER = "orderEntry";
    
    /**
     * The wallpaper compares the order values to the stored text and parses the speed values as
     * numbers, so both must match the preference strings exactly.
     */
    public static final String ENTRY_ORDER_RANDOM = "random";
    public static final String ENTRY_ORDER_ONEBYONE = "one-by-one";
    public static final String ENTRY_SPEED_FAST = "30";
    public static final String ENTRY_SPEED_SLOW = "120";
}
