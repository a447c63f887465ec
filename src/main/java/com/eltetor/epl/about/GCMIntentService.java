/*
 * Receives push messaging callbacks and turns each non-empty incoming message into a system
 * notification. Registration and unregistration are both mirrored to the app server, through
 * postToAppServer, and to a stored preference. postToAppServer sends the variables built by
 * NotificationsHelper and reduces the reply to a string. onMessage hands the text to
 * generateNotification, which builds the notification from the user's sound and vibration
 * preferences. It posts it under an id taken from the message's first word, so messages sharing
 * that word replace each other.
 */
package com.eltetor.epl.about;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.init.Splash;
import com.eltetor.epl.newgcm.NotificationsHelper;
import com.eltetor.epl.responsehandlers.NotificationsResponseHandler;
import com.eltetor.epl.utils.C;
import com.eltetor.epl.utils.FFPreferences;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;

/*
 * This is where incoming GCM messages are handled.
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
	private static final String TAG = "GCMIntentService";
	public final static String NOTIFICATION = "notification";

	protected GCMIntentService(String senderId) {
		super(senderId);
	}

	/**
	 * The platform creates services through the no-argument constructor, so this one supplies the
	 * fixed sender id.
	 */
	public GCMIntentService() {
		super(PROJECT_NUMBER);
	}

	@Override
	protected void onError(Context ctx, String errorId) {
		Log.d(TAG, "onError: " + errorId);
	}

	@Override
	protected void onMessage(Context ctx, Intent intent) {
		Log.d(TAG, "onMessage: ");
		Bundle extras = intent.getExtras();
		String message = extras.getString("message");
		Log.d(TAG, "MESSAGE:" + message);
		if (message.length() > 0)
			generateNotification(message);
	}

	@Override
	protected void onRegistered(Context ctx, String registrationId) {
		Log.d(TAG, "onRegistered:___ " + registrationId);
		FFPreferences prefs = new FFPreferences(ctx);
		prefs.setStringParameter("gcm_notification_key", registrationId);
		String resp = postToAppServer(ctx, C.NEW_NOTIFICATIONS);
		Log.d(TAG, "RESPONSE: " + resp);
	}

	@Override
	protected void onUnregistered(Context ctx, String registrationId) {
		Log.d(TAG, "onUnregistered: " + registrationId);
		FFPreferences prefs = new FFPreferences(ctx);
		// The delete request is posted while the stored key is still set; the key is blanked only
		// afterwards.
		String resp = postToAppServer(ctx, C.DELETE_NOTIFICATIONS);
		prefs.setStringParameter("gcm_notification_key", "");
		Log.d(TAG, "RESPONSE: " + resp);
	}

	/**
	 * Returns the server's reply text, or an empty string when the handler yields null or throws.
	 * Callers therefore only log the result and never see an exception.
	 */
	private String postToAppServer(Context ctx, String updateType) {
		List<NameValuePair> vars = NotificationsHelper.buildNotificationsPostVars(updateType, ctx);
		NotificationsResponseHandler handler = new NotificationsResponseHandler();
		NotificationsResponseHandler.NotificationsResponseHolder response = null;
		String res = "";
		try {
			response = handler.getData("http://www.samplestudio.example/sampleapp/2/ffnotifications.php", vars);
			if (response == null) {
				Log.d(TAG, "Error Occurred:");
				return res;
			} else {
				res = response.getResponse();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	private void generateNotification(String score) {
		FlurryAgent.logEvent("generateNotification - "+score);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		CharSequence tickerText = getString(R.string.goal_alert_title);
		long when = System.currentTimeMillis();

		Notification notification = new Notification(R.drawable.notificiation_ball, tickerText, when);
		Context context = getApplicationContext();
		CharSequence contentTitle = getString(R.string.goal_alert_title);
		CharSequence contentText = score;
		Intent notificationIntent = new Intent(this, Splash.class);
		notificationIntent.putExtra(NOTIFICATION, true);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A random request code from 0 to 1999 keeps this PendingIntent from matching, and
		// reusing, one made for an earlier notification.
		int miscReqCode = new Random().nextInt(2000);
		PendingIntent contentIntent = PendingIntent.getActivity(this, miscReqCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.ledARGB = Color.GREEN;
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		FFPreferences prefs = new FFPreferences(getApplicationContext());

		if (prefs.getBooleanParameter("alert_sound")) {
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.audioStreamType = AudioManager.STREAM_NOTIFICATION;
		}
		if (prefs.getBooleanParameter("vibrate")) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			// The pattern starts with no delay, vibrates 100 ms, pauses 200 ms, then vibrates 300
			// ms.
			notification.vibrate = new long[] { 0, 100, 200, 300 };
		}

		mNotificationManager.notify(generateId(score), notification);

	}

	/**
	 * Uses the hash of the text before the first space as the notification id. For example,
	 * "Arsenal 2-1 Chelsea" gives "Arsenal".hashCode(), so a later message starting with "Arsenal"
	 * updates the same notification instead of adding one.
	 */
	private int generateId(String score) {
		String delimiter = " ";
		String[] words = score.split(delimiter);
		StringBuilder builder = new StringBuilder();
		Log.d(TAG, "HASH Before: " + words[0]);
		int result = 0;
		if (words.length > 0) {
			builder.append(words[0]);
			Log.d(TAG, "Team Hash: " + builder.toString().hashCode());
			result = builder.toString().hashCode();
		} else {
			result = new Random().nextInt(100) + 1;
		}
		return result;
	}

}
