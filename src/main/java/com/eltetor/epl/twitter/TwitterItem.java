package com.eltetor.epl.twitter;

import com.google.gson.annotations.SerializedName;

/**
 * One tweet as the feeds send it, Twitter style: "text", "created_at" and a "user" object.
 */
public class TwitterItem {

	@SerializedName("text")
	private String message;
	@SerializedName("created_at")
	private String date;
	@SerializedName("user")
	private TwitterUser user;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public TwitterUser getUser() {
		return user;
	}

	public void setUser(TwitterUser user) {
		this.user = user;
	}
}
