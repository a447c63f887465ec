package com.eltetor.epl.twitter;

import com.google.gson.annotations.SerializedName;

/**
 * The author of a tweet. Only the screen name is read or stored.
 */
public class TwitterUser {

	@SerializedName("screen_name")
	private String screenName;

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
}
