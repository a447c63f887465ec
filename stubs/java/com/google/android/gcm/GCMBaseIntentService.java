/*
 * Stand-in for the GCM client library's base service; the push service can't be had here.
 * It dispatches the registration, unregistration, error and message intents it is handed to
 * the app's callbacks.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	public static final String EXTRA_REGISTRATION_ID = "registration_id";
	public static final String EXTRA_UNREGISTERED = "unregistered";
	public static final String EXTRA_ERROR = "error";

	protected GCMBaseIntentService(String senderId) {
		super("GCMIntentService-" + senderId);
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		// Every RECEIVE intent goes to onMessage in this stub, whereas the GCM library sends a
		// deleted_messages type to onDeletedMessages instead.
		if (ACTION_MESSAGE.equals(intent.getAction())) {
			onMessage(context, intent);
		} else if (intent.getStringExtra(EXTRA_ERROR) != null) {
			onError(context, intent.getStringExtra(EXTRA_ERROR));
		} else if (intent.getStringExtra(EXTRA_UNREGISTERED) != null) {
			onUnregistered(context, intent.getStringExtra(EXTRA_UNREGISTERED));
		} else if (intent.getStringExtra(EXTRA_REGISTRATION_ID) != null) {
			onRegistered(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
		}
	}
}
