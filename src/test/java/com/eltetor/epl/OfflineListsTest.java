/*
 * Fills the local store with rows fetched from the feed, then points the feed property at a port
 * with no server, and checks that each page of the main screen shows only what was stored. The
 * storing has to come before the property is moved, because each handler builds its URL from the
 * property's current value. The rows helper moves the pager through MainScreen.page, reaches the
 * page's list and reads one text per row.
 */
package com.eltetor.epl;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.eltetor.epl.data.news.NewsHandlerJson;
import com.eltetor.epl.database.ElteTorDataFacade;
import com.eltetor.epl.livescores.LiveScoresHandlerJson;
import com.eltetor.epl.livescores.updated.objects.GamesJsonHandler;
import com.eltetor.epl.tables.TablesHandlerJson;
import com.eltetor.epl.teams.TeamsHandlerJson;
import com.eltetor.epl.twitter.TwitterFFHandlerJson;
import com.eltetor.epl.twitter.TwitterHandlerJson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** With the feed out of reach, every list of the main screen shows its stored rows. */
public class OfflineListsTest extends AppTestCase {

	@Test
	public void everyListShowsItsStoredRows() throws Exception {
		// Rows the feed gave earlier, stored as the screens store them.
		String feed = System.getProperty("eltetor.server");
		ElteTorDataFacade data = new ElteTorDataFacade(RuntimeEnvironment.getApplication());
		data.storeNewsData(new NewsHandlerJson().getData(feed + "/app/1/newsd_json.php?rows=40&category=MUN").getNewsData());
		data.storeTeamsData(new TeamsHandlerJson().getData(feed + "/app/1/teamsdata.php?league=esp_pd").getTeams());
		data.storeLiveNewScoresData(new GamesJsonHandler().getData(feed + "/liveapp/3/livescoresdata_lite.php?league=eng_pl"));
		data.storeLiveScoresData(new LiveScoresHandlerJson().getData(feed + "/app/2/livescoresdata.php?league=eng_pl"));
		data.storeTablesData(new TablesHandlerJson().getData(feed + "/footyfocusapp/2/tablesdata.php?league=esp_pd").getData());
		data.storeTwitter(new TwitterHandlerJson().getData(feed + "/app/2/twitterdata.php?teams=RMA"));
		data.storeElteTorTwitter(new TwitterFFHandlerJson().getData(feed + "/app/2/twitterdata_ff.php"));
		// Binding port 0 lets the system pick a free port; closing the socket at once leaves that
		// port with no listener, so any download the screens try afterwards finds no server.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("eltetor.server", "http://127.0.0.1:" + closed.getLocalPort());
		prefs().setStringParameter("NOTIFICATION_SUPPORTED_TEAM", "ARS");

		final SampleActivity main = MainScreen.open();
		assertEquals(Arrays.asList("United draw at home"), rows(main, 0, R.id.news_list, R.id.title));
		assertEquals(Arrays.asList("Real Madrid", "Barcelona"), rows(main, 1, R.id.team_list, R.id.team_item));
		// This page's rows can arrive after the pager settles, so the check polls until the three
		// home teams appear instead of asserting once.
		waitUntil(() -> rows(main, 2, R.id.live_comm_list, R.id.hometeam)
				.equals(Arrays.asList("Arsenal", "Liverpool", "Tottenham Hotspur")));
		// Tottenham Hotspur appears twice, so the rows are compared as a list, where order and
		// duplicates both count.
		assertEquals(Arrays.asList("Arsenal", "Tottenham Hotspur", "Liverpool", "Tottenham Hotspur", "Manchester City"),
				rows(main, 3, R.id.live_comm_list, R.id.hometeam));
		// The league table is a TableLayout rather than a list, so its children are counted and
		// read directly: three children, and the one at index 2 names Barcelona.
		TableLayout table = (TableLayout) MainScreen.page(main, 4).getView().findViewById(R.id.league_table);
		assertEquals(3, table.getChildCount());
		assertEquals("Barcelona", ((TextView) table.getChildAt(2).findViewById(R.id.team_name)).getText().toString());
		// Page 5 holds two lists, and each one is read separately by its own id.
		assertEquals(Arrays.asList("Hala! Three points."), rows(main, 5, R.id.twitter_list, R.id.description));
		assertEquals(Arrays.asList("Did you know? The league's fastest goal came after 7.69 seconds."),
				rows(main, 5, R.id.eltetor_list, R.id.description));
	}

	/** The texts a list of a page shows in its rows. */
	private static List<String> rows(SampleActivity main, int page, int list, int text) {
		View view = MainScreen.page(main, page).getView().findViewById(list);
		// A pull-to-refresh list wraps the ListView that holds the adapter, so it is unwrapped
		// first; other lists are passed on as they are.
		if (view instanceof PullToRefreshListView) view = ((PullToRefreshListView) view).getRefreshableView();
		return MainScreen.texts((ListView) view, text);
	}
}
