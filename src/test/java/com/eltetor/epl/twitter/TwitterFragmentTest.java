/*
 * Tests the Twitter page (main screen page 5), which shows team tweets in a pull-to-refresh list
 * and the app's own tweets in a second list. The supported team stored in prefs before the screen
 * opens decides which tweets the feed returns. Context menu items and the compose button start a
 * VIEW intent to Twitter's tweet page, and tweeted() reads back the text it carries. The second
 * test stores the own tweets first, then switches to a feed without them and checks that the
 * stored ones are still shown.
 */
package com.eltetor.epl.twitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.MainScreen;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;
import com.eltetor.epl.database.ElteTorDataFacade;
import com.eltetor.epl.utils.NotificationsUtils;
import com.eltetor.stubs.FeedServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Twitter page. */
public class TwitterFragmentTest extends AppTestCase {

	private static final String ARS = "Matchday! Team news at 14:00 http://www.eltetor.com/ars";
	private static final String ARS2 = "Kick-off is moved to 17:30.";
	private static final String LIV = "Training pictures are up.";
	private static final String LIV2 = "New away kit out now.";
	/**
	 * The texts the feeds are expected to give; ARS keeps its link unchanged in the shown text.
	 */
	private static final String OWN = "Did you know? The league's fastest goal came after 7.69 seconds.";

	/**
	 * Set by each test; tweeted() takes the next started activity from it.
	 */
	private SampleActivity main;

	@Test
	public void tweetsOwnTweetRefreshComposeRetweetReply() throws Exception {
		// Set before the screen opens: ARS makes the feed return the two ARS tweets.
		prefs().setStringParameter(NotificationsUtils.NOTIFICATION_SUPPORTED_TEAM, "ARS");
		prefs().setStringParameter("USER_ID", "1001");
		main = MainScreen.open();
		View page = MainScreen.page(main, 5).getView();
		final ListView tweets = ((PullToRefreshListView) page.findViewById(R.id.twitter_list)).getRefreshableView();
		final ListView own = (ListView) page.findViewById(R.id.eltetor_list);
		waitUntil(() -> messages(tweets).equals(Arrays.asList(ARS, ARS2)) && messages(own).equals(Arrays.asList(OWN)));

		// Context menu item 0 retweets: "RT", the team account, the tweet text and the signature.
		contextMenu(tweets, ARS, 0);
		assertEquals("RT @ars_sample " + ARS + " via @sampleapps", tweeted());
		page.findViewById(R.id.compose_tweet).performClick();
		// Compose opens a tweet holding only the signature.
		assertEquals("via @sampleapps", tweeted());

		// Refresh downloads again and shows each tweet once, for the team chosen now.
		prefs().setStringParameter(NotificationsUtils.NOTIFICATION_SUPPORTED_TEAM, "LIV");
		// Refresh fetches again with LIV as the team; the list then holds only the two LIV tweets,
		// with no ARS tweet left and none shown twice.
		page.findViewById(R.id.refresh).performClick();
		waitUntil(() -> messages(tweets).contains(LIV));
		assertEquals(Arrays.asList(LIV, LIV2), messages(tweets));
		assertEquals(Arrays.asList(OWN), messages(own));
		// Item 1 replies: the text is the team account followed by the signature.
		contextMenu(tweets, LIV, 1);
		assertEquals("@liv_sample via @sampleapps", tweeted());
	}

	@Test
	public void oneTweetAndNoNewFacts() throws Exception {
		// The facts were stored earlier; now the feed brings one tweet and no facts.
		new ElteTorDataFacade(RuntimeEnvironment.getApplication()).storeElteTorTwitter(
				new TwitterFFHandlerJson().getData(System.getProperty("eltetor.server") + "/app/2/twitterdata_ff.php"));
		// The own tweets are stored from the current server before it is swapped for the
		// feed_no_facts data.
		server.stop();
		server = new FeedServer(new File("src/test/resources/feed_no_facts"));
		System.setProperty("eltetor.server", server.start(0));
		prefs().setStringParameter(NotificationsUtils.NOTIFICATION_SUPPORTED_TEAM, "ARS");
		main = MainScreen.open();
		View page = MainScreen.page(main, 5).getView();
		final ListView tweets = ((PullToRefreshListView) page.findViewById(R.id.twitter_list)).getRefreshableView();
		final String one = "Squad for Saturday is out.";
		waitUntil(() -> messages(tweets).equals(Arrays.asList(one)));
		// The stored facts stay shown.
		assertEquals(Arrays.asList(OWN), messages((ListView) page.findViewById(R.id.eltetor_list)));

		// A long press on the only tweet retweets that tweet.
		contextMenu(tweets, one, 0);
		assertEquals("RT @ars_sample " + one + " via @sampleapps", tweeted());
	}

	private static List<String> messages(ListView list) {
		return MainScreen.texts(list, R.id.description);
	}

	/** Long-presses the shown row with that message and picks the context menu item. */
	private static void contextMenu(ListView list, String message, int item) {
		// Only rows laid out as children are searched, so a message scrolled out of view fails the
		// assertion below.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.description);
			if (text != null && message.equals(text.getText().toString())) {
				list.getChildAt(i).showContextMenu();
				// Robolectric shows the context menu as an AlertDialog; clickOnItem picks the item
				// by index.
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
				return;
			}
		}
		throw new AssertionError("no row shows " + message);
	}

	/** The text of the tweet the screen opened Twitter with. */
	private String tweeted() throws Exception {
		Intent tweet = nextStarted(main);
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		// The query is cut off so only scheme, host and path are compared.
		assertEquals("https://twitter.com/intent/tweet", tweet.getDataString().replaceFirst("\\?.*", ""));
		// getQueryParameter returns the decoded text, so it compares with the plain strings above.
		return Uri.parse(tweet.getDataString()).getQueryParameter("text");
	}
}
