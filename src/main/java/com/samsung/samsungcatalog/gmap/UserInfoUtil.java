/*
 * Static helpers for device information and distances. Three read TelephonyManager values from an
 * activity. getLanguage returns the configured locale's language code and only logs which known
 * language it matched. Two calcDistance overloads compute a great-circle distance with the
 * spherical law of cosines on a sphere of 6,371,000 m. The result is formatted as whole metres
 * under 1 km, otherwise as kilometres to one decimal place.
 */
package com.samsung.samsungcatalog.gmap;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

public class UserInfoUtil {
	private static final String TAG = "UserInfoUtil";
    
   public static String getOperatorName(Activity activity){
      TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperatorName();
    }
   
   /**
    * The code comes from the SIM, not from the network the phone is currently on.
    */
   public static String getCountrylso(Activity activity) {
      TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimCountryIso();
   }
   
    public static boolean getRoamingState(Activity activity){
       TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
       return tm.isNetworkRoaming();
    }
    
    /**
     * In every branch, lang is returned unchanged; the branches only choose the log message,
     * including the one for other languages.
     */
    public static String getLanguage(Context con) {
    	Log.d( TAG, "getLanguage() Start" );
    	// The value is a language code such as "ko", which is what Locale.KOREAN.toString() also
    	// yields, so the equals checks below match.
    	String lang = con.getResources().getConfiguration().locale.getLanguage();
    	
    	if( lang.equals(Locale.KOREAN.toString())) {
    		Log.d( TAG, "System language is KOREAN." );
    	} else if ( lang.equals(Locale.ENGLISH.toString())) {
    		Log.d( TAG, "System language is ENGLISH." );
    	} else if ( lang.equals(Locale.JAPANESE.toString()) ) {
    		Log.d( TAG, "System language is JAPANESE." );
    	} else if ( lang.equals(Locale.CHINESE.toString()) ) {
    		Log.d( TAG, "System language is CHINESS." );
    	} else if ( lang.equals("in")) {
    		Log.d( TAG, "System language is INDONESIAN." );
    	} else {
    		Log.d( TAG, "System language is other. set default(en)" );
    	}
    	
    	return lang;
    }
    
    /**
     * The first point is the current position and the second is the target. Worked example: two
     * equator points 0.01° of longitude apart give a central angle of about 0.000174533 rad, so
     * ret is about 1111.95 m. That rounds to 1112, which is not under 1000, and 11.1195 rounds to
     * 11, giving "1.1 km". A gap of 0.005° gives about 555.97 m, shown as "556 m".
     */
    public static String calcDistance(double _latitude, double _longitude, double _max_latitude, double _max_longitude) {
    	double EARTH_R, Rad, radLat1, radLat2, radDist;
        double distance, ret;
        double curLatitude = _latitude;
        double curLongtitude = _longitude;
        double max_latitude = _max_latitude;
        double max_longitude = _max_longitude;

        EARTH_R = 6371000.0;

        // Degrees are converted to radians because Math.sin, Math.cos and Math.acos work in
        // radians.
        Rad = Math.PI/180;

        radLat1 = Rad * curLatitude;

        radLat2 = Rad * max_latitude;
        radDist = Rad * (curLongtitude - max_longitude);

        distance = Math.sin(radLat1) * Math.sin(radLat2);
        distance = distance + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radDist);
        ret = EARTH_R * Math.acos(distance);
        
        // Kilometres are rounded to one decimal place, e.g. 1999 m is shown as "2.0 km".
        double rslt = Math.round(ret / 100.0) / 10.0;
        // The km text is built first and replaced below when the rounded metres are under 1000.
        // For example, 999.6 m rounds to 1000 metres, so it stays "1.0 km".
        String result = rslt + " km";
        
        // 1km미만은 m단위로 표시. (반올림).
        if ( Math.round(ret) < 1000 ) {
        	result = Math.round(ret) + " m";
        }
		return result;
    }

    /**
     * Uses the same formula and formatting as the four-argument overload, with the start point
     * fixed, so the result depends only on the given point.
     */
    public static String calcDistance(double _max_latitude, double _max_longitude) {
    	// 고정된 위치를 기준으로 거리 계산.
    	double curLatitude = 53.5228824999999;
    	double curLongtitude = -1.13700970000002;
    	
    	double EARTH_R, Rad, radLat1, radLat2, radDist;
        double distance, ret;
        double max_latitude = _max_latitude;
        double max_longitude = _max_longitude;

        EARTH_R = 6371000.0;

        Rad = Math.PI/180.0;

        radLat1 = Rad * curLatitude;

        radLat2 = Rad * max_latitude;
        radDist = Rad * (curLongtitude - max_longitude);

        distance = Math.sin(radLat1) * Math.sin(radLat2);
        distance = distance + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radDist);
        ret = EARTH_R * Math.acos(distance);

        // Kilometres are rounded to one decimal exactly as in the four-argument overload.
        double rslt = Math.round(ret / 100.0) / 10.0;
        String result = rslt + " km";
        
        // 1km미만은 m단위로 표시. (반올림).
        if ( Math.round(ret) < 1000 ) {
        	result = Math.round(ret) + " m";
        }
		return result;
    }
}
