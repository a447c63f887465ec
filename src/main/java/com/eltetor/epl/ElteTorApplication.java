package com.eltetor.epl;

import android.app.Application;

/**
 * Holds the league the live scores are shown for.
 */
public class ElteTorApplication extends Application {

	private String mCurrentLeague = "eng_pl";

	public String getCurrentLeague() {
		return mCurrentLeague;
	}

	public void setCurrentLeague(String league) {
		mCurrentLeague = league;
	}
}
