/*
 * Tests the old live scores page, page 3 of the main screen, and the commentary screen a game
 * opens. liveList finds the page's pull-to-refresh list and waits until the wrapped adapter has
 * the expected rows. It then takes the started welcome popup so a later nextStarted sees the
 * commentary screen. rows shows header rows, whose match id is HEADER, by league title and games
 * by id. The second test swaps the feed server for the livegroups fixtures and pulls down to
 * refresh.
 */
package com.eltetor.epl.livescores;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.MainScreen;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;
import com.eltetor.stubs.FeedServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The old live scores page (main screen page 3) and the commentary screen a game opens. */
public class LiveScoresFragmentTest extends AppTestCase {

	/**
	 * Set by liveList; the tests read the no-games text and the pull target from it.
	 */
	private View page;

	@Test
	public void showsTheFeedsGamesInSectionsAndOpensCommentary() throws Exception {
		SampleActivity main = Robolectric.buildActivity(SampleActivity.class).setup().get();
		// Ten rows: five section headers and five games.
		ListView list = liveList(main, 10);
		assertEquals("[Todays League Games, 501, Upcoming Games, 503, Past League Games, 502, Europa League, 601,"
				+ " Champions League, 701]", rows(list));
		assertEquals(View.GONE, page.findViewById(R.id.no_games_text).getVisibility());
		// Position 5 of the wrapped adapter is game 502, in the past games section.
		assertEquals("Liverpool 2 0 Manchester United  - FT", MainScreen.texts(adapter(list).getView(5, null, list),
				R.id.hometeam, R.id.homescore, R.id.awayscore, R.id.awayteam, R.id.status));

		// This position counts on the header-wrapping adapter, unlike the rows helper, which uses
		// the wrapped one.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		LiveScoreCommDetails comm = launch(LiveScoreCommDetails.class, nextStarted(main));
		assertEquals("Arsenal 1 - 1 Chelsea", MainScreen.texts(comm.getWindow().getDecorView(), R.id.score_deatils));
		ListView events = (ListView) comm.findViewById(R.id.eventList);
		assertEquals(3, events.getCount());
		// The third event is a goal at 58; its home column has no children, so it is shown on the
		// away side.
		View goal = events.getAdapter().getView(2, null, events);
		assertEquals("58 0 C. Palmer", MainScreen.texts(goal, R.id.event_time) + " "
				+ ((ViewGroup) goal.findViewById(R.id.home_event)).getChildCount() + " " + MainScreen.texts(goal, R.id.live_event_desc_text));
	}

	@Test
	public void pullToRefreshSortsGamesByLeagueDayAndStatus() throws Exception {
		SampleActivity main = Robolectric.buildActivity(SampleActivity.class).setup().get();
		ListView list = liveList(main, 10);
		// The old server is stopped and a new one serves the livegroups folder; port 0 lets it
		// pick a free port, and the property points the refresh at it.
		server.stop();
		server = new FeedServer(new File("src/test/resources/livegroups"));
		System.setProperty("eltetor.server", server.start(0));
		MainScreen.pullDown(page.findViewById(R.id.live_comm_list));
		// Eleven rows after the refresh: five headers and six games, ordered by section and then
		// within each section.
		waitUntil(() -> adapter(list).getCount() == 11);
		assertEquals("[Todays League Games, o1, o7, Upcoming Games, o2, Past League Games, o3, Europa League, o6,"
				+ " Champions League, o5]", rows(list));
	}

	private ListView liveList(SampleActivity main, int count) throws Exception {
		page = MainScreen.page(main, 3).getView();
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.live_comm_list)).getRefreshableView();
		waitUntil(() -> adapter(list).getCount() == count);
		// Takes the popup's intent so the next started activity read later is the commentary
		// screen.
		shadowOf(main).getNextStartedActivity(); // the welcome popup
		return list;
	}

	private static ListAdapter adapter(ListView list) {
		// Unwraps the adapter so counts and positions skip the list's header views.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Section headers by their title, games by their id. */
	private static String rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter(list).getCount(); i++) {
			LiveScoreCommItem item = (LiveScoreCommItem) adapter(list).getItem(i);
			rows.add(item.getMatchId().equals("HEADER") ? item.getLeague() : item.getMatchId());
		}
		return rows.toString();
	}
}
