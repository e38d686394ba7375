/*
 * Gives named, typed accessors for app settings, each bound to one fixed key in
 * SamsungPreferences. sharedObject hands out one lazily created instance per process. The public
 * constructor can also make separate instances, and all of them read the same preferences file, so
 * they see the same values. Getters differ in what they return for unset keys: most fall back to
 * SamsungPreferences' defaults, while some pass their own, such as true for push.
 */
package com.samsung.samsungcatalog.common;

import android.content.Context;

public class SamsungUserInfo implements Consts {
	private static SamsungUserInfo sharedObject = null;
	private SamsungPreferences samsungPreference = null;
	private Context context = null;

	public SamsungUserInfo(Context context) {
		// SamsungPreferences switches to the application context itself, so any context is fine
		// here.
		samsungPreference = new SamsungPreferences(context);
		this.context = context;
	}

	/**
	 * Created once, on first call, with the application context of that call's context; contexts
	 * passed later are ignored.
	 */
	public static SamsungUserInfo sharedObject(Context context) {
		if (sharedObject == null)
			sharedObject = new SamsungUserInfo(context.getApplicationContext());
		
		return sharedObject;
	}

	public void setShowGuide(boolean isGuide) {
		samsungPreference.setBoolForKey("showGuide", isGuide);

	}

	/**
	 * Returns false until a value is stored, through SamsungPreferences' boolean default.
	 */
	public boolean getShowGuide() {
		return samsungPreference.getBoolForKey("showGuide");
	}
	
	/**
	 * Lets the caller choose what an unset guide flag means instead of the fixed false.
	 */
	public boolean getShowGuide(boolean defaultvalue) {
		return samsungPreference.getBoolForKey("showGuide", defaultvalue);
	}	

	public void setAppVersion(int version) {
		samsungPreference.setIntForKey("app_version", version);
	}

	public int getAppVersion() {
		// Gives Integer.MIN_VALUE when no version was stored, so an unset value compares lower
		// than any stored version code.
		return samsungPreference.getIntForKey("app_version");
	}

	public void setServerVersion(float version) {
		samsungPreference.setFloatForKey("server_version", version);
	}

	public float getServerVersion() {
		// When unset this returns Float.MIN_VALUE, about 1.4e-45, so the result is greater than
		// 0.0 but less than, for example, 1.0.
		return samsungPreference.getFloatForKey("server_version");
	}


	public void setRegistrationId(String registrationId) {
		samsungPreference.setStringForKey("registration_id", registrationId);
	}

	public String getRegistrationId() {
		// A fixed non-empty string comes back when no id has been saved, so this returns empty
		// only if an empty string was stored.
		return samsungPreference.getStringForKey("registration_id",
				"AAPASamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSam");
	}

	public void setShortCut(boolean isShortcut) {
		samsungPreference.setBoolForKey("shortcut", isShortcut);
	}

	public boolean getShortCut() {
		return samsungPreference.getBoolForKey("shortcut");
	}

	public void setCacheDate(String cacheDate) {
		samsungPreference.setStringForKey("cacheDate", cacheDate);
	}

	public String getCacheDate() {
		// A fixed date string is the fallback when no cache date is stored, so callers get a
		// non-empty value on first use.
		return samsungPreference.getStringForKey("cacheDate", "2012-05-15");
	}

	public void setCountryCode(String countryCode) {
		samsungPreference.setStringForKey("countryCode", countryCode);
	}

	public String getCountryCode() {
		// Returns "" when no country code has been stored.
		return samsungPreference.getStringForKey("countryCode");
	}

	public void setSiteCode(String siteCode) {
		samsungPreference.setStringForKey("siteCode", siteCode);
	}

	public String getSiteCode() {
		return samsungPreference.getStringForKey("siteCode");
	}

	public void setLocaleCode(String localeCode) {
		samsungPreference.setStringForKey("localeCode", localeCode);
	}

	public String getLocaleCode() {		
		return samsungPreference.getStringForKey("localeCode");
	}

	public void setLastUpdate(long milisecs) {		
		samsungPreference.setLongForKey("lastUpdate", milisecs);
	}	

	public long getLastUpdate() {		
		// Returns Long.MIN_VALUE when never set. Callers must check for it before elapsed-time
		// arithmetic, because the current time minus Long.MIN_VALUE overflows.
		return samsungPreference.getLongForKey("lastUpdate");
	}	
	
	
	
	/**
	 * "noguide" is a separate key from "showGuide", so the two flags are stored and read
	 * independently.
	 */
	public void setNoGuide(boolean isShow) {
		samsungPreference.setBoolForKey("noguide", isShow);
	}
	
	public boolean getNoGuide() {
		return samsungPreference.getBoolForKey("noguide");
	}

	public boolean getNoGuide(boolean defaultvalue) {
		return samsungPreference.getBoolForKey("noguide",defaultvalue);
	}

	public void setPromotion(boolean isPromotion) {
		samsungPreference.setBoolForKey("showpromotion", isPromotion);
	}
	
	public boolean getPromotion() {
		return samsungPreference.getBoolForKey("showpromotion");
	}	
	
	
	
	public void setDownloadNewData(String new_data) {
		samsungPreference.setStringForKey("download_new_data", new_data);
	}

	public String getDownloadNewData() {
		return samsungPreference.getStringForKey("download_new_data");
	}
	
	public void setLastUpdateDate(String last_update_date) {
		samsungPreference.setStringForKey("last_update_date", last_update_date);
	}
	
	public String getLastUpdateDate() {
		return samsungPreference.getStringForKey("last_update_date");
	}	
	
	public void setStoreIconVisible(boolean storeIconVisible) {
		// Kept under the key "store_info", not a key named after the icon.
		samsungPreference.setBoolForKey("store_info", storeIconVisible);
	}	
	
	public boolean getStoreIconVisible() {
		return samsungPreference.getBoolForKey("store_info");
	}	
	
	public void setPushEnabled(boolean value){
		samsungPreference.setBoolForKey("push_enabled", value);
	}
	
	public boolean getPushEnabled(){
		// Defaults to true, so push counts as enabled until it is explicitly turned off.
		return samsungPreference.getBoolForKey("push_enabled",true);
	}
	 
	
	
	public void setLifeStyleCatalogDate(String value) {
		samsungPreference.setStringForKey("life_style_catalog_date", value);
	}	
	
	public String getLifeStyleCatalogDate() {
		return samsungPreference.getStringForKey("life_style_catalog_date");
	}	

	public void setRemoteModel(String value) {
		samsungPreference.setStringForKey("remote_control_name",value);
	}	
	public String getRemoteModel() {
		// Passing "" gives the same result as the one-argument getter's default.
		return samsungPreference.getStringForKey("remote_control_name","");
	}	
	
	public void setAudioVisible(boolean value) {
		samsungPreference.setBoolForKey("audio_visible",value);
	}
	public boolean getAudioVisible() {
		return samsungPreference.getBoolForKey("audio_visible",false);
	}	

	
	public void setLocale_IOS_Code(String value) {
		// The key is "locale_iso_code", even though the method name says IOS.
		samsungPreference.setStringForKey("locale_iso_code",value);
	}
	
	public String getLocale_IOS_Code() {
		return samsungPreference.getStringForKey("locale_iso_code");
	}	

	public void setImageGallery_Url(String value) {
		samsungPreference.setStringForKey("image_gallery",value);
	}
	public String getImageGallery_Url() {
		return samsungPreference.getStringForKey("image_gallery");
	}	

	
	public void setLIFESTYLE_CATALOG_url(String value) {
		samsungPreference.setStringForKey("lifestyle_catalog",value);
	}
	public String getLIFESTYLE_CATALOG_url() {
		return samsungPreference.getStringForKey("lifestyle_catalog");
	}	


	public void setaudioGalleryPath_url(String value) {
		samsungPreference.setStringForKey("audioGalleryPath",value);
	}
	public String getaudioGalleryPath_url() {
		return samsungPreference.getStringForKey("audioGalleryPath");
	}	

	public void setaudioDate(String value) {
		samsungPreference.setStringForKey("audioDate",value);
	}	
	public String getaudioDate() {
		return samsungPreference.getStringForKey("audioDate");
	}	

	public void setaudioCountryCode(String value) {
		samsungPreference.setStringForKey("audioCountryCode",value);
	}	
	
	public String getaudioCountryCode() {
		return samsungPreference.getStringForKey("audioCountryCode");
	}		
	
}
