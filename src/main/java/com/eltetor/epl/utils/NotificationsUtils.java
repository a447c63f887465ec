package com.eltetor.epl.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stores the user's team choices as comma lists: the other teams (TEAMS_LIST), the supported
 * team (NOTIFICATION_SUPPORTED_TEAM) and the teams that get goal notifications.
 */
public class NotificationsUtils {

	public static final String TEAMS_LIST = "TEAMS_LIST";
	public static final String NOTIFICATION_SUPPORTED_TEAM = "NOTIFICATION_SUPPORTED_TEAM";
	public static final String NOTIFICATIONS_LIST = "NOTIFICATIONS_LIST";

	private final FFPreferences mPrefs;

	public NotificationsUtils(Context context) {
		mPrefs = new FFPreferences(context);
	}

	public void storeArrayListOfTeams(ArrayList<String> teams) {
		mPrefs.setStringParameter(TEAMS_LIST, arrayListToString(teams));
	}

	public void storeSupportedTeam(String teamId) {
		mPrefs.setStringParameter(NOTIFICATION_SUPPORTED_TEAM, teamId);
	}

	public static void storeArrayNotificationsListOfTeams(Context context, ArrayList<String> teams) {
		new FFPreferences(context).setStringParameter(NOTIFICATIONS_LIST, arrayListToString(teams));
	}

	public static String getNotificationsListOfTeams(Context context) {
		return new FFPreferences(context).getStringParameter(NOTIFICATIONS_LIST);
	}

	/**
	 * The stored other teams; empty, never null, when none are stored.
	 */
	public static ArrayList<String> getArrayListOfTeams(Context context) {
		return stringToArrayList(new FFPreferences(context).getStringParameter(TEAMS_LIST));
	}

	/**
	 * The supported team followed by the other teams, as the comma list the news feed takes.
	 */
	public static String getStingListOfAllNewsTeams(Context context) {
		ArrayList<String> teams = getArrayListOfTeams(context);
		String supported = new FFPreferences(context).getStringParameter(NOTIFICATION_SUPPORTED_TEAM);
		if (supported != null && !teams.contains(supported)) teams.add(0, supported);
		return arrayListToString(teams);
	}

	public static String arrayListToString(ArrayList<String> list) {
		return TextUtils.join(",", list);
	}

	private static ArrayList<String> stringToArrayList(String value) {
		ArrayList<String> list = new ArrayList<String>();
		if (value != null && value.length() > 0) list.addAll(Arrays.asList(value.split(",")));
		return list;
	}
}
