/*
 * Drives the new live scores page of the main screen and the game details screen it opens, against
 * a local feed server, checking how games are grouped into league and day sections, how rows look
 * and what the eight detail tabs hold. The helpers share one path: liveList shows a page, stores
 * it in the page field and waits for the list to reach a row count; rows unwraps the
 * pull-to-refresh list's adapter; tabList selects a details tab and returns its data list. useFeed
 * replaces the inherited server with one serving the livegroups folder and repoints the
 * eltetor.server property, so it must run before the activity is built or a game is fetched.
 */
package com.eltetor.epl.livescores.updated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.MainScreen;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;
import com.eltetor.epl.livescores.updated.LiveScoreEventFragment.EventType;
import com.eltetor.epl.livescores.updated.NewGameDetails.GameStatus;
import com.eltetor.epl.livescores.updated.objects.Game;
import com.eltetor.epl.livescores.updated.objects.GameHolderObject;
import com.eltetor.epl.livescores.updated.objects.GamesJsonHandler;
import com.eltetor.epl.livescores.updated.objects.TopScorers;
import com.eltetor.stubs.FeedServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The new live scores page (main screen page 2) and the game details it opens. */
public class NewLiveScoresTest extends AppTestCase {

	/**
	 * Set by liveList; lookups of no_games_text and the refresh view in the tests read this page,
	 * so liveList must run before them.
	 */
	private View page;

	/**
	 * Titles in pager order; an index here is the tab position passed to tabList, so 4 is Line-ups
	 * and 6 is Form.
	 */
	private static final String[] TABS = { "Odds", "Events", "Commentary", "Stats", "Line-ups", "History", "Form", "Top scorers" };

	@Test
	public void groupsGamesAndOpensDetailsWithEightTabs() throws Exception {
		SampleActivity main = Robolectric.buildActivity(SampleActivity.class).setup().get();
		// With the shared feed, page 2 settles at 7 rows: one league header, three day headers and
		// three games.
		ListView list = liveList(main, 2, 7);
		// Every row is a Game item; header rows carry ids such as "header" and games their feed
		// id, and the sections come in the order today, past, upcomming.
		assertEquals("[header, today_header, 1001, past_header, 1002, upcomming_header, 1003]", ids(list).toString());
		assertEquals(" Premier League", text(list, 0, R.id.list_header_title));
		assertEquals(" Todays Games", text(list, 1, R.id.list_header_title));
		View game = rows(list).getView(2, null, list);
		// For a game in progress the time cell shows the current minute, and the next line expects
		// it in green; a not-started game gets black (see groupsEachLeaguesGamesByDay).
		assertEquals("Arsenal  - 67 In Progress KO:   67mins", MainScreen.texts(game, R.id.hometeam, R.id.status, R.id.time));
		assertEquals(Color.GREEN, ((TextView) game.findViewById(R.id.time)).getCurrentTextColor());
		assertEquals(View.GONE, page.findViewById(R.id.no_games_text).getVisibility());

		// The welcome popup is started first, so it is dropped here; otherwise nextStarted would
		// return it instead of the details intent.
		shadowOf(main).getNextStartedActivity(); // the welcome popup
		// ListView positions count the pull-to-refresh header view, so position 3 is adapter row
		// 2, game 1001.
		list.performItemClick(null, 3, 3);
		NewGameDetails details = launch(NewGameDetails.class, nextStarted(main));
		assertEquals("Arsenal 1 (1 - 0) 1 Chelsea 67 In Progress", MainScreen.texts(details.getWindow().getDecorView(),
				R.id.hometeam, R.id.homescore, R.id.half_time_score, R.id.awayscore, R.id.awayteam, R.id.current_min_status));
		ViewPager tabs = (ViewPager) details.findViewById(R.id.game_pager);
		assertEquals(8, tabs.getAdapter().getCount());
		// Expected row counts per tab for game 1001, in TABS order; the tab title is passed as the
		// failure message.
		int[] rows = { 5, 5, 3, 10, 3, 2, 2, 3 };
		for (int i = 0; i < 8; i++) {
			assertEquals(TABS[i], tabs.getAdapter().getPageTitle(i));
			assertEquals(TABS[i], rows[i], tabList(details, i).getCount());
		}

		// Position 7 is adapter row 6, the upcomming game 1003; its Odds, Events, Commentary,
		// Line-ups and History tabs show the no-data text and hide the list.
		list.performItemClick(null, 7, 7);
		details = launch(NewGameDetails.class, nextStarted(main));
		for (int tab : new int[] { 0, 1, 2, 4, 5 }) {
			// The tab page is the data list's parent, which also holds that tab's no_data_text
			// view.
			View tabPage = (View) tabList(details, tab).getParent();
			assertEquals(TABS[tab], View.VISIBLE, tabPage.findViewById(R.id.no_data_text).getVisibility());
			assertEquals(TABS[tab], View.GONE, tabPage.findViewById(R.id.data_list).getVisibility());
		}
	}

	@Test
	public void gameStatusMapsTypesAndIndexes() {
		// Indexes -1, 3 and 4 give UNDEFINED instead of throwing; 0 and 2 map to notstarted and
		// inprogress.
		assertEquals(GameStatus.UNDEFINED, GameStatus.valueOf(-1));
		assertEquals(GameStatus.notstarted, GameStatus.valueOf(0));
		assertEquals(GameStatus.inprogress, GameStatus.valueOf(2));
		assertEquals(GameStatus.UNDEFINED, GameStatus.valueOf(3));
		assertEquals(GameStatus.UNDEFINED, GameStatus.valueOf(4));
		// Only inprogress puts the minute into the text ("12" gives "12 In Progress"); finished
		// gives "FT" whatever the minute, and UNDEFINED an empty string.
		assertEquals("Not Started", GameStatus.getGameStatus(GameStatus.valueOf("notstarted"), "0"));
		assertEquals("12 In Progress", GameStatus.getGameStatus(GameStatus.valueOf("inprogress"), "12"));
		assertEquals("FT", GameStatus.getGameStatus(GameStatus.valueOf("finished"), "90"));
		assertEquals("", GameStatus.getGameStatus(GameStatus.UNDEFINED, "90"));
	}

	@Test
	public void anUnreadableDateFormatsAsTheFallback() {
		// A date string that can't be parsed gives "1 Jan" instead of an exception.
		assertEquals("1 Jan", new NewLiveScoresFragment().getFormattedDate("TBC"));
	}

	@Test
	public void groupsEachLeaguesGamesByDay() throws Exception {
		// Must run before the activity is built so the page loads the livegroups data.
		useFeed();
		// The "league" extra "grp" selects a sample with two leagues: the first has games in all
		// three day sections, the second only upcomming games.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SampleActivity.class).putExtra("league", "grp");
		ListView list = liveList(Robolectric.buildActivity(SampleActivity.class, intent).setup().get(), 2, 12);
		// The second league header at row 9 is followed only by an upcomming_header, so a day
		// section with no games gets no header row.
		assertEquals("[header, today_header, a2, a5, past_header, a3, a4, upcomming_header, a1,"
				+ " header, upcomming_header, b1]", ids(list).toString());
		assertEquals(" B League", text(list, 9, R.id.list_header_title));
		View notStarted = rows(list).getView(8, null, list);
		// A not-started game shows "Not Started" and an empty kick-off time, and its time cell is
		// black.
		assertEquals(" - Not Started KO: ", MainScreen.texts(notStarted, R.id.status, R.id.time));
		assertEquals(Color.BLACK, ((TextView) notStarted.findViewById(R.id.time)).getCurrentTextColor());
	}

	@Test
	public void eventTypesMapToIconsAndSides() throws Exception {
		// openGame swaps in the livegroups feed and fetches game d1 directly; tab 1 is Events.
		ListView events = tabList(openGame("d1"), 1);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < events.getCount(); i++) {
			View row = events.getAdapter().getView(i, null, events);
			// Each row holds a home and an away container; the visible one decides the side and
			// which icon and name views are read.
			boolean home = row.findViewById(R.id.container_layout_live_item_home).getVisibility() == View.VISIBLE;
			ImageView icon = (ImageView) row.findViewById(home ? R.id.event_icon_home : R.id.event_icon_away);
			// The shadow of the drawable gives the resource it was created from; 0, shown as
			// "none", means the icon has no drawable.
			int res = icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
			shown.add((home ? "home " : "away ") + (res == 0 ? "none" : row.getResources().getResourceEntryName(res))
					+ " " + MainScreen.texts(row, home ? R.id.player_name_home : R.id.player_name_away));
		}
		// The sixth event shows no icon on either side; EventTyoe maps indexes 0 to 5 and gives
		// null outside them, as -1 and 6 show.
		assertEquals("[home goal_ball  P1, away yellow_card  P2, away red_card  P3, home substitution ON  P4,"
				+ " home substitution OFF  P5, away none  P6]", shown.toString());
		assertNull(EventType.EventTyoe(-1));
		assertEquals(EventType.card_y, EventType.EventTyoe(0));
		assertEquals(EventType.goal_c, EventType.EventTyoe(5));
		assertNull(EventType.EventTyoe(6));
	}

	@Test
	public void oddsRowsOpenTheirBookmakersLink() throws Exception {
		NewGameDetails details = openGame("d1");
		ListView odds = tabList(details, 0);
		List<String> opened = new ArrayList<String>();
		for (int i = 0; i < odds.getCount(); i++) {
			View row = odds.getAdapter().getView(i, null, odds);
			// Each row is clicked in turn; a row that starts nothing records "-", one that starts
			// a VIEW intent records its data string.
			odds.performItemClick(row, i, i);
			Intent link = shadowOf(details).getNextStartedActivity();
			opened.add(link == null ? "-" : link.getAction().equals(Intent.ACTION_VIEW) ? link.getDataString() : "?");
		}
		// Only rows 1 to 3 open a bookmaker's page; row 0 and the last two start nothing.
		assertEquals("[-, http://affiliate.coral.co.uk/processing/clickthrgh.asp?btag=YOUR_AFFILIATE_TAG,"
				+ " http://ads2.williamhill.com/redirect.aspx?pid=YOUR_PID&bid=YOUR_BID&lpid=YOUR_LPID,"
				+ " http://online.ladbrokes.com/promoRedirect?key=YOUR_PROMO_KEY, -, -]", opened.toString());
	}

	@Test
	public void formAndLineupsPairUnevenSides() throws Exception {
		NewGameDetails details = openGame("d1");
		ListView form = tabList(details, 6);
		// Two rows: the home side has two past games and the away side one, so the second row's
		// away cell is empty.
		assertEquals(2, form.getCount());
		assertEquals("W 1-0 Home Vs X D 2-2 Home Vs Z", MainScreen.texts(form.getAdapter().getView(0, null, form), R.id.game_text_home, R.id.game_text_away));
		assertEquals("L 0-1 Away Vs Y ", MainScreen.texts(form.getAdapter().getView(1, null, form), R.id.game_text_home, R.id.game_text_away));

		ListView lineups = tabList(details, 4);
		int[] ids = { R.id.home_player_name, R.id.home_position, R.id.away_player_name, R.id.away_position };
		View row = lineups.getAdapter().getView(0, null, lineups);
		assertEquals("H1 G A1 G", MainScreen.texts(row, ids));
		// Row 1 is bound into row 0's view (convertView reuse), so this also checks that the
		// missing away player clears the cells rather than keeping "A1 G".
		assertEquals("H2 D  ", MainScreen.texts(lineups.getAdapter().getView(1, row, lineups), ids));
	}

	@Test
	public void aRefreshWithAnEmptyBodyKeepsTheGames() throws Exception {
		useFeed();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SampleActivity.class).putExtra("league", "grp");
		SampleActivity main = Robolectric.buildActivity(SampleActivity.class, intent).setup().get();
		ListView list = liveList(main, 2, 12);
		// Saved so the real feed can be restored after the empty server.
		String feed = System.getProperty("eltetor.server");
		// Port 0 picks a free port; the handler answers every path with 200 and length -1, which
		// sends no body.
		HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		empty.createContext("/", ex -> { ex.sendResponseHeaders(200, -1); ex.close(); });
		empty.start();
		System.setProperty("eltetor.server", "http://127.0.0.1:" + empty.getAddress().getPort());
		// The handler gives null for an empty body, which is what the refresh below receives.
		assertNull(new GamesJsonHandler().getData("http://www.scores-app.example/liveapp/3/livescoresdata_lite.php"));
		PullToRefreshListView refresh = (PullToRefreshListView) page.findViewById(R.id.live_comm_list);
		MainScreen.pullDown(refresh);
		// The pull starts a refresh at once; waitUntil then waits for it to finish before the
		// server is stopped.
		assertTrue(refresh.isRefreshing());
		waitUntil(() -> !refresh.isRefreshing());
		empty.stop(0);
		// Restored before the checks so later fetches reach the livegroups feed again.
		System.setProperty("eltetor.server", feed);
		// Still 12 rows: the null result left the earlier games in place.
		assertEquals(12, rows(list).getCount());

		shadowOf(main).getNextStartedActivity(); // the welcome popup
		list.performItemClick(null, 3, 3);
		// Position 3 is still adapter row 2, so the details intent carries game a2 under
		// GAME_DATA_KEY.
		assertEquals("a2", ((Game) nextStarted(main).getExtras().get(NewGameDetails.GAME_DATA_KEY)).getId());
	}

	/** Serves this class's own live data (livegroups) instead of the shared feed. */
	private void useFeed() throws Exception {
		// The inherited server is stopped before the field is replaced; start(0) takes a free port
		// and returns the base URL the app reads from eltetor.server.
		server.stop();
		server = new FeedServer(new File("src/test/resources/livegroups"));
		System.setProperty("eltetor.server", server.start(0));
	}

	/** Fetches a game of the own data as the list does, and opens its details. */
	private NewGameDetails openGame(String id) throws Exception {
		useFeed();
		Game game = new GameHolderObject().getData("http://www.scores-app.example/liveapp/3/livescoresdata_game.php?game=" + id);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGameDetails.class)
				.putExtra(NewGameDetails.GAME_DATA_KEY, game)
				.putParcelableArrayListExtra(NewGameDetails.TOP_SCORERS_DATA_KEY, new ArrayList<TopScorers>());
		return launch(NewGameDetails.class, intent);
	}

	/** Shows the main screen's page and waits for its list to hold that many rows. */
	private ListView liveList(SampleActivity main, int index, int count) throws Exception {
		page = MainScreen.page(main, index).getView();
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.live_comm_list)).getRefreshableView();
		// rows is null until the list's adapter is set, so that is checked before the count.
		waitUntil(() -> rows(list) != null && rows(list).getCount() == count);
		return list;
	}

	/** The app's own adapter, inside the pull-to-refresh list's header and footer. */
	private static ListAdapter rows(ListView list) {
		// The pull-to-refresh list wraps the app's adapter in a HeaderViewListAdapter; before any
		// adapter is set this returns null.
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<String>();
		// Every row, header rows included, is read as a Game for its id.
		for (int i = 0; i < rows(list).getCount(); i++) ids.add(((Game) rows(list).getItem(i)).getId());
		return ids;
	}

	private static String text(ListView list, int row, int id) {
		return MainScreen.texts(rows(list).getView(row, null, list), id);
	}

	/** Shows a details tab and returns its list. */
	private static ListView tabList(NewGameDetails details, int tab) throws Exception {
		ViewPager tabs = (ViewPager) details.findViewById(R.id.game_pager);
		tabs.setCurrentItem(tab);
		waitUntil(() -> true);
		// Asks the pager's adapter for the fragment at that position; its view holds the tab's
		// data_list.
		Fragment f = (Fragment) tabs.getAdapter().instantiateItem(tabs, tab);
		return (ListView) f.getView().findViewById(R.id.data_list);
	}
}
