/*
 * Opens the main screen for a CHE user, taps a news row, and launches the detail screen from the
 * intent that tap started. It then checks the article's texts, the image load, the two browser
 * buttons, the Facebook share and a link that is not a URL. Each step launches the next screen
 * from the intent the previous one started.
 */
package com.eltetor.epl.data.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.MainScreen;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;
import com.eltetor.epl.utils.FFBrowser;
import com.eltetor.epl.utils.NotificationsUtils;
import com.facebook.FacebookWall;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The news detail screen, opened from a news row. */
public class NewsDetailTest extends AppTestCase {

	@Test
	public void articleImageBrowsersFacebookAndBadLink() throws Exception {
		prefs().setStringParameter(NotificationsUtils.NOTIFICATION_SUPPORTED_TEAM, "CHE");
		SampleActivity main = MainScreen.open();
		final ListView list = ((PullToRefreshListView) main.findViewById(R.id.news_list)).getRefreshableView();
		// The list fills asynchronously, so this waits until at least one title shows before
		// tapping a row.
		waitUntil(() -> !MainScreen.texts(list, R.id.title).isEmpty());
		// Position 1 is passed as both the position and the row id.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		final NewsDetail detail = launch(NewsDetail.class, nextStarted(main));

		assertEquals("Chelsea unbeaten in five", text(detail, R.id.title));
		assertEquals("A late winner kept the run going.", text(detail, R.id.description));
		assertEquals("Sample Sport", text(detail, R.id.source));
		final ImageView image = (ImageView) detail.findViewById(R.id.story_image);
		// The progress view goes GONE once the image load ends, and only then is the bitmap
		// checked.
		waitUntil(() -> detail.findViewById(R.id.image_progress).getVisibility() == View.GONE);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

		String link = "http://www.eltetor.com/news/che-1.html";
		detail.findViewById(R.id.browser).performClick();
		Intent browser = nextStarted(detail);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(link, browser.getDataString());
		detail.findViewById(R.id.in_app).performClick();
		Intent inApp = nextStarted(detail);
		// The in-app browser receives the link inside a Bundle stored under EXTRA_INTENT with the
		// key "URL", and FFBrowser is launched with that same intent.
		assertEquals(link, inApp.getBundleExtra(Intent.EXTRA_INTENT).getString("URL"));
		FFBrowser web = launch(FFBrowser.class, inApp);
		assertEquals(link, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		// The expected post is a prefix, the title and the link, separated by blank lines.
		final String post = "via Sample Studio: \n\nChelsea unbeaten in five\n\n" + link;
		detail.findViewById(R.id.share_facebook).performClick();
		// Sharing completes asynchronously, so the wait covers both the stored post and the done
		// toast.
		waitUntil(() -> FacebookWall.getPosts().contains(post)
				&& detail.getString(R.string.facebook_post_done).equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(prefs().getStringParameter("facebook_auth_token"));

		// A link that is no URL only shows the toast.
		NewsItem bad = new NewsItem();
		bad.setTitle("Bad link");
		bad.setLink("no link");
		Bundle data = new Bundle();
		data.putParcelable("data", bad);
		// The item goes in as a parcelable under "data" inside a bundle stored under EXTRA_INTENT,
		// which is the same shape the main screen's tap delivers.
		NewsDetail badDetail = launch(NewsDetail.class, new Intent(main, NewsDetail.class).putExtra(Intent.EXTRA_INTENT, data));
		badDetail.findViewById(R.id.in_app).performClick();
		assertEquals("URL Error - Try again later", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(badDetail).getNextStartedActivity());
	}

	private static String text(NewsDetail detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}
}
