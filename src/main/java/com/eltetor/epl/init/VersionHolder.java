package com.eltetor.epl.init;

import com.google.gson.annotations.SerializedName;

/**
 * The news feed's "version" object: the latest app version, where to get it and its date. The
 * keys are the attributes of the XML feed's software element.
 */
public class VersionHolder {

	@SerializedName("latest-version")
	private String version;
	private String url;
	private String date;

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

	public String getDate() {
		return date;
	}
}
