/*
 * Static reads of device facts: the Android ID, the SIM country and the OS build strings, each
 * read fresh on every call.
 */
package com.eltetor.epl.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device facts sent to the app server.
 */
public class DeviceInfo {

	public static String getPhoneId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getSimLocation(Context context) {
		// Needs the telephony service; the result is the SIM provider's country as an ISO code.
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getSimCountryIso();
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceManufacturer() {
		return Build.MANUFACTURER;
	}
}
