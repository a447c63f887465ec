/*
 * Checks Splash routing. Without a USER_ID it shows the version label and opens Registration. With
 * one it raises the opens counter, opens SampleActivity with the notification and league extras
 * passed on, and finishes.
 */
package com.eltetor.epl.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;

import org.junit.Test;

public class SplashTest extends AppTestCase {

	@Test
	public void newUserSeesTheVersionAndGoesToRegistration() throws Exception {
		Splash splash = launch(Splash.class, new Intent());
		// The version label read from the layout.
		assertEquals("V 1.002", ((TextView) splash.findViewById(R.id.version_no)).getText().toString());

		Intent next = nextStarted(splash);
		assertEquals(Registration.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void registeredUserGoesToTheMainScreenWithTheNotificationAndLeague() throws Exception {
		prefs().setStringParameter("USER_ID", "1001");
		// The count before this launch; the launch must raise it by one, to 5.
		prefs().setIntParameter("opens", 4);
		Intent open = new Intent().putExtra("notification", true).putExtra("league", "esp_pd");
		Splash splash = launch(Splash.class, open);
		assertEquals(5, prefs().getIntParameter("opens"));

		Intent next = nextStarted(splash);
		assertEquals(SampleActivity.class.getName(), next.getComponent().getClassName());
		// The extras given to Splash are forwarded unchanged to the main screen.
		assertTrue(next.getBooleanExtra("notification", false));
		assertEquals("esp_pd", next.getStringExtra("league"));
		assertTrue(splash.isFinishing());
	}
}
