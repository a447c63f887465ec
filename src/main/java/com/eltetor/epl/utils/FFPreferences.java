/*
 * Wraps the private shared preferences file eltetor_prefs; each instance reads and writes the same
 * file, so values set through one instance are seen by all of them.
 */
package com.eltetor.epl.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store. Unset values read as null, -1 or false.
 */
public class FFPreferences {

	public static final String PREFS_NAME = "eltetor_prefs";
	private final SharedPreferences mPrefs;

	public FFPreferences(Context context) {
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public int getIntParameter(String key) {
		return mPrefs.getInt(key, -1);
	}

	public void setIntParameter(String key, int value) {
		// commit writes to disk on the calling thread before it returns; its result is ignored.
		mPrefs.edit().putInt(key, value).commit();
	}

	public String getStringParameter(String key) {
		return mPrefs.getString(key, null);
	}

	public void setStringParameter(String key, String value) {
		mPrefs.edit().putString(key, value).commit();
	}

	public boolean getBooleanParameter(String key) {
		return mPrefs.getBoolean(key, false);
	}
}
