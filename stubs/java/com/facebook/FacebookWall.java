/*
 * Stand-in for the Facebook service, which can't be had here. Sign-in is not rebuilt: it hands
 * back a token at once. Posts are kept in memory, so a run can read the wall back.
 */
package com.facebook;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FacebookWall {

	private static final List<String> sPosts = new ArrayList<String>();

	/** Signs the user in and hands back an access token. */
	public static String signIn(Context context) {
		return "token-" + UUID.randomUUID();
	}

	/** Posts the message on the wall of the token's user. */
	public static synchronized void post(String token, String message) {
		if (token == null) throw new IllegalStateException("not signed in");
		sPosts.add(message);
	}

	/** The messages posted so far, oldest first. */
	public static synchronized List<String> getPosts() {
		return new ArrayList<String>(sPosts);
	}
}
