/*
 * Opens About, taps each of its four link buttons in turn, and checks that each tap starts a VIEW
 * intent carrying that button's own URL.
 */
package com.eltetor.epl.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.R;

import org.junit.Test;

public class AboutTest extends AppTestCase {

	@Test
	public void eachLinkOpensItsPage() {
		About about = launch(About.class, new Intent());
		int[] buttons = { R.id.fbook, R.id.twitter, R.id.faq_btn, R.id.designer };
		String[] urls = { "http://www.facebook.com/samplestudio", "https://twitter.com/samplestudio",
				"http://www.samplestudio.example/faq.php?locale=eng_pl", "http://www.samplestudio.example" };
		// The buttons and URLs are paired by index; for example, i = 2 pairs faq_btn with the FAQ
		// address.
		for (int i = 0; i < buttons.length; i++) {
			about.findViewById(buttons[i]).performClick();
			Intent view = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(urls[i], view.getDataString());
		}
	}
}
