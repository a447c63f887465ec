package com.eltetor.epl.utils;

/**
 * Constants shared with the app server.
 */
public class C {
	/** Notifications post type: store the device's push key. */
	public static final String NEW_NOTIFICATIONS = "new";
	/** Notifications post type: delete the device's push key. */
	public static final String DELETE_NOTIFICATIONS = "delete";
}
