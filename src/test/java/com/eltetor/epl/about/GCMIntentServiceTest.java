/*
 * Sends the push service intents shaped as the push client sends them, then checks the
 * notifications it shows and the registration key the server and preferences keep. The deliver
 * helper builds the service through AppComponentFactory, creates and starts it, and then polls
 * until the service stops itself, so each check runs after the work is done. The push helper wraps
 * a score as a message intent. The notifications field reads the shadow of the application's
 * NotificationManager, so its count builds up over every push in a test.
 */
package com.eltetor.epl.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppComponentFactory;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.init.Splash;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

public class GCMIntentServiceTest extends AppTestCase {

	private final ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment
			.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

	/**
	 * Hands the app's push service, created as the system creates it, an intent as the push client
	 * would, and waits for its worker.
	 */
	private static void deliver(Intent intent) throws Exception {
		final Service service = ServiceController.of(new AppComponentFactory().instantiateService(
				GCMIntentService.class.getClassLoader(), GCMIntentService.class.getName(), intent), intent)
				.create().startCommand(0, 1).get();
		// The service does its work off the calling thread; stopping itself is the only signal
		// awaited before the checks read its results.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(service).isStoppedBySelf();
			}
		});
	}

	private static void push(String score) throws Exception {
		deliver(new Intent(GCMBaseIntentService.ACTION_MESSAGE).putExtra("message", score));
	}

	private static String text(Notification notification) {
		// This fails with an exception if the notification has no EXTRA_TEXT.
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void goalMessageShowsANotificationThatOpensTheAppAndUnregisteringDeletesTheKey() throws Exception {
		push("Arsenal 1-0 Chelsea");
		List<Notification> all = notifications.getAllNotifications();
		assertEquals(1, all.size());
		// getSavedIntent gives back the intent the notification's PendingIntent was built from,
		// which is the one a tap would start.
		Intent open = shadowOf(all.get(0).contentIntent).getSavedIntent();
		assertEquals(Splash.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra(GCMIntentService.NOTIFICATION, false));

		deliver(new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
				.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "key-1"));
		assertTrue(server.pushKeys().containsValue("key-1"));
		deliver(new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
				.putExtra(GCMBaseIntentService.EXTRA_UNREGISTERED, "key-1"));
		assertTrue(server.pushKeys().isEmpty());
		// After unregistering, the stored key is the empty string, not null.
		assertEquals("", prefs().getStringParameter("gcm_notification_key"));
	}

	@Test
	public void notificationIdComesFromTheFirstWord() throws Exception {
		push("Arsenal 1-0 Chelsea");
		push("Arsenal 2-0 Chelsea");
		assertEquals(1, notifications.size());
		// The second Arsenal push reuses the id taken from its first word, "Arsenal".hashCode(),
		// so it replaces the first notification instead of adding a new one.
		assertEquals("Arsenal 2-0 Chelsea", text(notifications.getNotification("Arsenal".hashCode())));
		push("Everton 0-1 Arsenal");
		assertEquals(2, notifications.size());
		assertEquals("Everton 0-1 Arsenal", text(notifications.getNotification("Everton".hashCode())));
		// An empty message shows nothing.
		push("");
		assertEquals(2, notifications.size());
	}
}
