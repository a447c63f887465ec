package com.eltetor.epl.data.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.MainScreen;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;
import com.eltetor.epl.database.ElteTorDataFacade;
import com.eltetor.epl.init.AnnouncementsHolder;
import com.eltetor.epl.init.VersionHolder;
import com.eltetor.epl.teams.TeamItem;
import com.eltetor.epl.utils.NotificationsUtils;
import com.eltetor.stubs.FeedServer;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The News page and the rules its popups and teams refresh rest on. */
public class NewsFragmentTest extends AppTestCase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final List<String> EPL = Arrays.asList("ARS", "CHE", "LIV", "MCI", "MUN", "TOT");
	private final ElteTorDataFacade data = new ElteTorDataFacade(RuntimeEnvironment.getApplication());
	private SampleActivity main;
	private PullToRefreshListView ptr;

	@Test
	public void listRefreshPopupsAndTeamsDate() throws Exception {
		prefs().setStringParameter(NotificationsUtils.TEAMS_LIST, "CHE");
		prefs().setIntParameter("opens", 3);
		prefs().setStringParameter("team_date_last_update", "2000-01-01");
		open();
		assertEquals(Arrays.asList("Arsenal sign new midfielder", "Chelsea unbeaten in five"), titles());
		// The announcement comes first (once for its date), and it opens its link.
		AlertDialog announcement = dialog("Welcome to the new season");
		assertEquals("2024-08-01", prefs().getStringParameter("announcement_date"));
		click(announcement, DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://www.eltetor.com/season.html", nextStarted(main).getDataString());
		// The feed's teams date differs from the stored one: the stored teams are refreshed.
		drainAsyncTasks();
		assertEquals(EPL, teamIds());
		assertEquals("2024-08-01", prefs().getStringParameter("team_date_last_update"));

		// Pull to refresh downloads again, for the teams chosen now; the 3rd open asks for a rating.
		prefs().setStringParameter(NotificationsUtils.TEAMS_LIST, "MUN");
		pull();
		assertEquals(Arrays.asList("Arsenal sign new midfielder", "United draw at home"), titles());
		click(dialog(main.getString(R.string.rate_our_app_title)), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("never", prefs().getStringParameter("review_response"));

		// A newer version on the feed asks to update, and Update opens the store.
		serveFeedWith("news.json", "\"latest-version\": \"1.002\"", "\"latest-version\": \"1.100\"");
		pull();
		click(dialog(main.getString(R.string.new_version_title)), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.eltetor.epl", nextStarted(main).getDataString());
	}

	@Test
	public void popupRules() throws Exception {
		// Rating: not on the 4th open, nor after "never" or "done" on a 3rd.
		prefs().setStringParameter("announcement_date", "2024-08-01");
		prefs().setIntParameter("opens", 4);
		open();
		prefs().setIntParameter("opens", 3);
		prefs().setStringParameter("review_response", "never");
		pull();
		prefs().setStringParameter("review_response", "done");
		pull();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		NewsFragment news = (NewsFragment) MainScreen.page(main, 0);
		// Version: only one newer than the app's own (1.002) counts; none given counts as not newer.
		assertTrue(news.correctVerion(version("{\"latest-version\":\"1.003\"}")));
		assertFalse(news.correctVerion(version("{\"latest-version\":\"1.002\"}")));
		assertFalse(news.correctVerion(version("{}")));
		// Announcement: shown once per date, and only when the feed says show.
		AnnouncementsHolder note = new Gson().fromJson("{\"show\":true,\"date\":\"2024-09-01\",\"title\":\"Cup draw\"}", AnnouncementsHolder.class);
		assertTrue(news.processAnnouncements(note));
		news.throwUpAnnouncementsAlert(main, note);
		dialog("Cup draw");
		assertFalse(news.processAnnouncements(note));
		note.setShow(false);
		assertFalse(news.processAnnouncements(note));
	}

	@Test
	public void teamsDateCases() throws Exception {
		// Old date unset, feed date set: the date is stored and the teams refreshed.
		open();
		drainAsyncTasks();
		assertEquals(EPL, teamIds());
		assertEquals("2024-08-01", prefs().getStringParameter("team_date_last_update"));
		// Same date: the stored teams stay.
		data.storeTeamsData(team("XXX"));
		pull();
		drainAsyncTasks();
		assertEquals(Arrays.asList("XXX"), teamIds());
		// Neither date set: the teams are always refreshed.
		prefs().setStringParameter("team_date_last_update", null);
		serveFeedWith("teams.json", "\"date\": \"2024-08-01\",", "");
		pull();
		drainAsyncTasks();
		assertEquals(EPL, teamIds());
		assertNull(prefs().getStringParameter("team_date_last_update"));
		// A teams download that fails neither crashes nor stores the date, so the next load asks again.
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		serveFeedWith("teams.json", "\"data\"", "\"none\"");
		pull();
		drainAsyncTasks();
		Thread.sleep(200);
		Thread.setDefaultUncaughtExceptionHandler(handler);
		assertEquals("[]", crashes.toString());
		assertNull(prefs().getStringParameter("team_date_last_update"));
	}

	@Test
	public void recycledRowWithoutThumbnailDropsOldImage() throws Exception {
		serveFeedWith("news.json", "{base}/images/blue.png", "");
		prefs().setStringParameter(NotificationsUtils.TEAMS_LIST, "CHE");
		open();
		ListView list = ptr.getRefreshableView();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		ArrayList<NewsItem> items = new ArrayList<NewsItem>(Arrays.asList((NewsItem) rows.getItem(0), (NewsItem) rows.getItem(1)));
		for (ListAdapter adapter : Arrays.asList(rows, new NewsAdapter(main, R.layout.newsitem, items))) {
			View row = adapter.getView(0, null, list);
			ImageView image = (ImageView) row.findViewById(R.id.story_image);
			assertNotNull(image.getDrawable());
			adapter.getView(1, row, list);
			assertNull(image.getDrawable());
		}
	}

	/** Opens the main screen for a user of ARS, with stand-in stored teams; waits for the news. */
	private void open() throws Exception {
		prefs().setStringParameter(NotificationsUtils.NOTIFICATION_SUPPORTED_TEAM, "ARS");
		data.storeTeamsData(team("XXX"));
		main = MainScreen.open();
		ptr = (PullToRefreshListView) main.findViewById(R.id.news_list);
		waitUntil(() -> !titles().isEmpty());
		// The popups come three seconds on, the UI thread free meanwhile.
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Pulls the news list down by touch, and waits for the refresh to complete. */
	private void pull() throws Exception {
		MainScreen.pullDown(ptr);
		assertTrue(ptr.isRefreshing());
		waitUntil(() -> !ptr.isRefreshing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private List<String> titles() {
		return MainScreen.texts(ptr.getRefreshableView(), R.id.title);
	}

	private List<String> teamIds() {
		List<String> ids = new ArrayList<String>();
		for (TeamItem t : data.getTeamsList()) ids.add(t.getTeamId());
		return ids;
	}

	private static ArrayList<TeamItem> team(String id) {
		TeamItem t = new TeamItem();
		t.setTeamId(id);
		t.setTeamName(id);
		t.setLeague("eng_pl");
		return new ArrayList<TeamItem>(Arrays.asList(t));
	}

	private static VersionHolder version(String json) {
		return new Gson().fromJson(json, VersionHolder.class);
	}

	private static AlertDialog dialog(String title) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(title, shadowOf(d).getTitle());
		return d;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the AsyncTasks queued so far (the teams refresh) to finish. */
	private static void drainAsyncTasks() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	/** Moves the feed to a copy of the tests' data with one text replaced in one file. */
	private void serveFeedWith(String file, String from, String to) throws Exception {
		File dir = tmp.newFolder();
		for (File f : new File("src/test/resources/feed").listFiles()) {
			if (f.isFile()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
		}
		Path changed = new File(dir, file).toPath();
		String text = new String(Files.readAllBytes(changed), StandardCharsets.UTF_8);
		assertTrue(text.contains(from));
		Files.write(changed, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
		server.stop();
		server = new FeedServer(dir);
		System.setProperty("eltetor.server", server.start(0));
	}
}
