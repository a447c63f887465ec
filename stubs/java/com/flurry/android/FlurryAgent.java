/*
 * Stand-in for the Flurry analytics SDK, a service that is not rebuilt here: it only logs what
 * it would send.
 */
package com.flurry.android;

import com.eltetor.epl.base.Log;

public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onPageView() {
		Log.d(TAG, "onPageView");
	}

	public static void logEvent(String event) {
		Log.d(TAG, "logEvent: " + event);
	}
}
