/*
 * Gathers the form fields of the notifications request from stored preferences and device facts.
 */
package com.eltetor.epl.newgcm;

import android.content.Context;

import com.eltetor.epl.utils.DeviceInfo;
import com.eltetor.epl.utils.FFPreferences;
import com.eltetor.epl.utils.NotificationsUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds the notifications post that stores or deletes the device's push key on the server.
 */
public class NotificationsHelper {

	/**
	 * Returns five pairs in a fixed order: type (such as C.NEW_NOTIFICATIONS), push key, user id,
	 * device id and the notification teams' comma list; unset preferences give null values, which
	 * retrievePostSteam sends as empty values.
	 */
	public static List<NameValuePair> buildNotificationsPostVars(String type, Context context) {
		FFPreferences prefs = new FFPreferences(context);
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("type", type));
		data.add(new BasicNameValuePair("key", prefs.getStringParameter("gcm_notification_key")));
		data.add(new BasicNameValuePair("userId", prefs.getStringParameter("USER_ID")));
		data.add(new BasicNameValuePair("deviceId", DeviceInfo.getPhoneId(context)));
		data.add(new BasicNameValuePair("teams", NotificationsUtils.getNotificationsListOfTeams(context)));
		return data;
	}
}
