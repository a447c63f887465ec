/*
 * Drives the Registration screen under Robolectric. proceed launches a fresh screen, enters the
 * email, sets the marketing box and clicks Continue. It returns the next started activity, or null
 * when validation kept the screen. The tests check the saved email and marketing flag, the warning
 * toast, which addresses pass, and the Facebook path. That path waits for a new post on
 * FacebookWall and a toast, then checks the stored token.
 */
package com.eltetor.epl.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.R;
import com.facebook.FacebookWall;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTestCase {

	/**
	 * The screen proceed launched last, kept for isFinishing checks and string lookups.
	 */
	private Registration screen;

	/** Enters the email, sets the marketing box and taps Continue; returns the screen started. */
	private Intent proceed(String email, boolean marketing) {
		// A new screen per call, so input and state from one attempt do not carry into the next.
		screen = launch(Registration.class, new Intent());
		((EditText) screen.findViewById(R.id.email_input)).setText(email);
		((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(marketing);
		screen.findViewById(R.id.button_proceed).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void validEmailAndMarketingAreSavedAndTeamSelectionOpensForANewUser() {
		Intent next = proceed("fan@club.co.uk", true);
		assertEquals("fan@club.co.uk", prefs().getStringParameter("email_address"));
		// A ticked box is saved as "1".
		assertEquals("1", prefs().getStringParameter("marketing_emails"));
		assertEquals(TeamSelection.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra(Registration.NEW_USER, false));
		// Registration finishes itself once it hands over to TeamSelection.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void invalidEmailShowsTheWarningAndStays() {
		assertNull(proceed("fan@club", true));
		assertEquals(screen.getString(R.string.enter_email_warning), ShadowToast.getTextOfLatestToast());
		assertNull(prefs().getStringParameter("email_address"));
	}

	@Test
	public void emailRules() {
		// An unticked box saves "0"; empty input shows the warning like any invalid one.
		for (String ok : new String[] { "a_b-1.c@mail.example.com", "x@y.io" }) {
			// After the last passing address, saved with the box unticked, the flag reads "0".
			assertNotNull(ok, proceed(ok, false));
		}
		assertEquals("0", prefs().getStringParameter("marketing_emails"));
		// Among the rejected inputs are a one-letter top-level domain, a space inside or after the
		// address, a double dot and a missing local part.
		for (String bad : new String[] { "", "plain", "a@b.c", "a b@c.com", "a..b@c.com", "a@b.com ", "@club.com" }) {
			assertNull(bad, proceed(bad, false));
		}
	}

	@Test
	public void facebookButtonPostsThroughTheStandInAndStoresTheToken() throws Exception {
		// Taken before the click so the post this test makes is found at that index.
		final int before = FacebookWall.getPosts().size();
		screen = launch(Registration.class, new Intent());
		screen.findViewById(R.id.button_facebook).performClick();
		// The post completes asynchronously, so the test polls until both the new post and a toast
		// exist.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return FacebookWall.getPosts().size() > before && ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals(screen.getString(R.string.new_facebook_message), FacebookWall.getPosts().get(before));
		assertNotNull(prefs().getStringParameter("facebook_auth_token"));
		assertEquals(screen.getString(R.string.facebook_post_done), ShadowToast.getTextOfLatestToast());
	}
}
