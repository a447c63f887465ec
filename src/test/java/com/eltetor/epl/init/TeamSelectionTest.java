/*
 * Tests TeamSelection for a new user and from settings. newUserScreen launches it as Registration
 * does and waits for one checkbox per EPL team. support picks a spinner position, where 0 is the
 * prompt and i + 1 is EPL[i], then idles the main looper so the selection listener runs. save
 * clicks the save menu item and returns the next started activity. The checks cover the records on
 * the test server, the saved preferences, the toasts and the push registration service.
 */
package com.eltetor.epl.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;
import com.eltetor.epl.about.GCMIntentService;
import com.eltetor.epl.database.ElteTorDataFacade;
import com.eltetor.epl.responsehandlers.NewUserResponseHandler;
import com.eltetor.epl.teams.TeamsHandlerJson;
import com.eltetor.epl.utils.NotificationsUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TeamSelectionTest extends AppTestCase {

	/**
	 * Expected team order in both the checkbox list and the spinner after its prompt; its length
	 * is also what newUserScreen waits for.
	 */
	private static final String[] EPL = { "Arsenal", "Chelsea", "Liverpool", "Manchester City", "Manchester United",
			"Tottenham Hotspur" };

	/** Spinners report selections after layout, with the row view, as on a device. */
	@Before
	public void realSpinnerSelection() {
		// System properties are JVM-wide, so this is set before each test and cleared after it to
		// keep it out of other tests.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void shadowSpinnerSelection() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** TeamSelection as Registration opens it, once the teams have downloaded. */
	private TeamSelection newUserScreen() throws Exception {
		// NEW_USER set to true, as Registration sends it.
		final TeamSelection screen = launch(TeamSelection.class,
				new Intent(RuntimeEnvironment.getApplication(), TeamSelection.class).putExtra(Registration.NEW_USER, true));
		// Teams arrive from a download, so the test polls until all six boxes exist.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return boxes(screen).getChildCount() == EPL.length;
			}
		});
		return screen;
	}

	private static LinearLayout boxes(TeamSelection screen) {
		return (LinearLayout) screen.findViewById(R.id.list_container);
	}

	/**
	 * Finds a box by its label, failing with the missing team's name rather than returning null.
	 */
	private static CheckBox box(TeamSelection screen, String team) {
		LinearLayout list = boxes(screen);
		for (int i = 0; i < list.getChildCount(); i++) {
			CheckBox box = (CheckBox) list.getChildAt(i);
			if (box.getText().toString().equals(team)) return box;
		}
		throw new AssertionError("no box " + team);
	}

	private static void support(TeamSelection screen, int position) {
		((Spinner) screen.findViewById(R.id.spinner)).setSelection(position);
		// The spinner's selection callback is posted to the main looper; idling runs it before the
		// test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent save(TeamSelection screen) throws Exception {
		shadowOf(screen).clickMenuItem(R.id.save_and_proceed);
		return nextStarted(screen);
	}

	@Test
	public void newUserTeamsDownloadAndSaveWithoutATeamShowsTheToast() throws Exception {
		TeamSelection screen = newUserScreen();
		Spinner spinner = (Spinner) screen.findViewById(R.id.spinner);
		// Seven entries: the prompt at 0 followed by the six teams.
		assertEquals(EPL.length + 1, spinner.getCount());
		for (int i = 0; i < EPL.length; i++) {
			assertEquals(EPL[i], spinner.getItemAtPosition(i + 1));
			assertEquals(EPL[i], ((CheckBox) boxes(screen).getChildAt(i)).getText().toString());
		}
		// Saving with no supported team shows the toast and starts nothing.
		shadowOf(screen).clickMenuItem(R.id.save_and_proceed);
		assertEquals("Select the team you support", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void newUserSavePostsTheUserRegistersForPushesAndOpensTheMainScreen() throws Exception {
		prefs().setStringParameter("email_address", "fan@club.com");
		prefs().setStringParameter("marketing_emails", "1");
		TeamSelection screen = newUserScreen();
		// Position 2 is Chelsea, which the server records as mainTeam CHE; the ticked Liverpool
		// becomes teamList LIV.
		support(screen, 2);
		box(screen, "Liverpool").setChecked(true);

		Intent main = save(screen);
		assertEquals(SampleActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(screen.getString(R.string.team_settings), ShadowToast.getTextOfLatestToast());
		String userId = prefs().getStringParameter("USER_ID");
		Map<String, String> user = server.users().get(userId);
		assertEquals("fan@club.com", user.get("email"));
		assertEquals("CHE", user.get("mainTeam"));
		assertEquals("LIV", user.get("teamList"));
		// The check field carries the marketing_emails preference set above.
		assertEquals("1", user.get("check"));

		Application app = RuntimeEnvironment.getApplication();
		// Saving starts the push registration service. The test runs it itself, then waits until
		// the key saved in preferences is also among the server's push keys.
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				String key = prefs().getStringParameter("gcm_notification_key");
				return key != null && server.pushKeys().containsValue(key);
			}
		});
	}

	@Test
	public void settingsFromTheMainMenuShowTheSavedTeamsAndSavePostsTheUpdate() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Creates a user on the server and caches the teams directly, then sets the preferences,
		// so the screen opens as settings for an existing user.
		String userId = new NewUserResponseHandler()
				.getData("https://api.example/app/1/newuser.php", new ArrayList<NameValuePair>()).getUserId();
		new ElteTorDataFacade(app).storeTeamsData(
				new TeamsHandlerJson().getData("http://api.example/app/1/teamsdata.php?league=eng_pl").getTeams());
		prefs().setStringParameter("USER_ID", userId);
		prefs().setStringParameter("WELCOME_MSG", "1.002");
		prefs().setStringParameter(NotificationsUtils.NOTIFICATION_SUPPORTED_TEAM, "CHE");
		prefs().setStringParameter(NotificationsUtils.TEAMS_LIST, "LIV,TOT");

		SampleActivity main = launch(SampleActivity.class, new Intent(app, SampleActivity.class));
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		// Launches the intent the settings menu item started.
		TeamSelection screen = launch(TeamSelection.class, shadowOf(main).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Chelsea", ((Spinner) screen.findViewById(R.id.spinner)).getSelectedItem());
		for (String team : EPL) {
			// Only the teams in the saved TEAMS_LIST, Liverpool and Tottenham, start ticked.
			assertEquals(team, team.equals("Liverpool") || team.equals("Tottenham Hotspur"), box(screen, team).isChecked());
		}

		// Unticking TOT and ticking ARS turns LIV,TOT into LIV,ARS: the remaining teams keep their
		// order and new ones are appended.
		box(screen, "Tottenham Hotspur").setChecked(false);
		box(screen, "Arsenal").setChecked(true);
		Intent next = save(screen);
		assertEquals(SampleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(screen.getString(R.string.updated_successfully), ShadowToast.getTextOfLatestToast());
		// The user id is unchanged, so settings updates the existing user rather than creating
		// one.
		assertEquals(userId, prefs().getStringParameter("USER_ID"));
		assertEquals("LIV,ARS", server.users().get(userId).get("teamList"));
		assertEquals("CHE", server.users().get(userId).get("mainTeam"));
	}

	@Test
	public void teamListRules() throws Exception {
		TeamSelection screen = newUserScreen();
		// Choosing the prompt again clears the supported team.
		support(screen, 3);
		// Going back to the prompt at 0 undoes the earlier choice, so saving warns again.
		support(screen, 0);
		shadowOf(screen).clickMenuItem(R.id.save_and_proceed);
		assertEquals("Select the team you support", ShadowToast.getTextOfLatestToast());
		// The supported team ticked as well: notified, but not among the other teams.
		support(screen, 2);
		// Chelsea is the supported team and is ticked as well; Liverpool is ticked then unticked,
		// so it ends up in neither list.
		box(screen, "Chelsea").setChecked(true);
		box(screen, "Liverpool").setChecked(true);
		box(screen, "Liverpool").setChecked(false);
		box(screen, "Arsenal").setChecked(true);
		save(screen);
		// The saved other teams leave out the supported one, while the notifications list puts it
		// first: CHE,ARS.
		assertEquals("ARS", prefs().getStringParameter(NotificationsUtils.TEAMS_LIST));
		assertEquals("CHE,ARS", NotificationsUtils.getNotificationsListOfTeams(screen));
		assertEquals("ARS", server.users().get(prefs().getStringParameter("USER_ID")).get("teamList"));
	}

	@Test
	public void unreachableServerShowsTheErrorAndStays() throws Exception {
		TeamSelection screen = newUserScreen();
		support(screen, 1);
		// Changed after the teams loaded, so only the save request goes to the unreachable
		// address.
		System.setProperty("eltetor.server", "http://127.0.0.1:1");
		shadowOf(screen).clickMenuItem(R.id.save_and_proceed);
		final String error = screen.getString(R.string.error_occurred_retry);
		// The failure toast comes from a background request, so the test waits for it.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return error.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// No user id is saved, nothing is started, the screen stays open and the server has no
		// users.
		assertNull(prefs().getStringParameter("USER_ID"));
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
		assertTrue(server.users().isEmpty());
	}
}
