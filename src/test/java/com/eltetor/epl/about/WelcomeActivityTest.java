/*
 * Checks that the main screen starts the welcome popup while the stored WELCOME_MSG is older than
 * 1.002, that closing the popup stores 1.002 and finishes it, and that the next open then starts
 * nothing. The openMainScreen helper returns the intent the main screen started, or null if it
 * started none.
 */
package com.eltetor.epl.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WelcomeActivityTest extends AppTestCase {

	private static Intent openMainScreen() {
		SampleActivity main = launch(SampleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SampleActivity.class));
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void mainScreenShowsThePopupOncePerVersionUntilItIsClosed() {
		// "1.001" differs from the "1.002" that the close button stores, so the popup is due.
		prefs().setStringParameter("WELCOME_MSG", "1.001");
		Intent popup = openMainScreen();
		assertEquals(WelcomeActivity.class.getName(), popup.getComponent().getClassName());

		WelcomeActivity welcome = launch(WelcomeActivity.class, popup);
		assertEquals(welcome.getString(R.string.welcome_title),
				((TextView) welcome.findViewById(R.id.title)).getText().toString());
		assertEquals(welcome.getString(R.string.welcome_message),
				((TextView) welcome.findViewById(R.id.main_text)).getText().toString());
		welcome.findViewById(R.id.close_btn).performClick();
		assertEquals("1.002", prefs().getStringParameter("WELCOME_MSG"));
		assertTrue(welcome.isFinishing());

		// WELCOME_MSG now holds 1.002, so the main screen starts no activity.
		assertNull(openMainScreen());
	}

	@Test
	public void withoutABundleShowsErrorAndCloses() {
		// A bare Intent carries no bundle, which is the case that should show the error toast.
		WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
		assertEquals("Error!", ShadowToast.getTextOfLatestToast());
		assertTrue(welcome.isFinishing());
	}
}
