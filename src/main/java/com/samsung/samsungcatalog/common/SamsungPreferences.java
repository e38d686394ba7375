/*
 * Stores and reads typed app settings in one private SharedPreferences file named "samsung",
 * opened through the application context. Every setter commits its own edit synchronously. Getters
 * without a caller default return fixed fallbacks when a key is missing: "" for strings, false for
 * booleans, and the MIN_VALUE constant for int, float and long.
 */
package com.samsung.samsungcatalog.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SamsungPreferences implements Consts {

	private Context m_context = null;
	private SharedPreferences m_sp = null;

	public SamsungPreferences(Context context) {
		// Holding the application context rather than the given one keeps this object from pinning
		// an Activity in memory.
		m_context = context.getApplicationContext();
		m_sp = m_context.getSharedPreferences("samsung", Context.MODE_PRIVATE);
	}

	public void setStringForKey(String key, String value) {
		// commit() writes to disk before returning, so each setter blocks briefly and saves on its
		// own.
		m_sp.edit().putString(key, value).commit();
	}

	public String getStringForKey(String key) {
		return m_sp.getString(key, "");
	}

	public String getStringForKey(String key, String defaultvalue) {
		return m_sp.getString(key, defaultvalue);
	}
	
	public void setBoolForKey(String key, Boolean value) {
		m_sp.edit().putBoolean(key, value).commit();
	}
	public Boolean getBoolForKey(String key) {
		return m_sp.getBoolean(key, false);
	}	
	public Boolean getBoolForKey(String key, boolean defaultvalue) {
		return m_sp.getBoolean(key, defaultvalue);
	}	

	
	public void setIntForKey(String key, int value) {
		m_sp.edit().putInt(key, value).commit();
	}
	public int getIntForKey(String key) {
		// A missing key yields Integer.MIN_VALUE, which lets callers tell "never set" apart from a
		// stored 0.
		return m_sp.getInt(key, Integer.MIN_VALUE);
	}	
	

	public void setFloatForKey(String key, float value) {
		m_sp.edit().putFloat(key, value).commit();
	}

	public float getFloatForKey(String key) {
		// Float.MIN_VALUE is the smallest positive float (about 1.4e-45), not a negative number.
		return m_sp.getFloat(key, Float.MIN_VALUE);
	}

	
	public void setLongForKey(String key, long value) {
		m_sp.edit().putLong(key, value).commit();
	}

	public long getLongForKey(String key) {
		return m_sp.getLong(key, Long.MIN_VALUE);
	}
}
