/*
 * Checks the three other-leagues activities. Each must be declared to the package manager, since
 * getActivityInfo throws otherwise. The news list has 12 leagues, hides the spinner, and a tap
 * opens the main screen. The settings screen shows a spinner whose selection saves to
 * team_update_date, and its list tap opens TeamSelection with NEW_USER false and the LeagueItem
 * extra. The options screen's continue button starts nothing.
 */
package com.eltetor.epl.init.otherleagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;
import com.eltetor.epl.init.TeamSelection;
import com.eltetor.epl.teams.LeagueItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The other leagues screens: the league list, the settings spinner and their taps. */
public class OtherLeaguesTest extends AppTestCase {

	@Test
	public void listSpinnerAndTaps() throws Exception {
		// Only the lookup matters here; it fails the test if any of the three activities is not
		// declared.
		for (Class<?> screen : new Class<?>[] { OtherLeagueNews.class, OtherLeagueSettings.class, OtherLeaguesOptionActivity.class }) {
			RuntimeEnvironment.getApplication().getPackageManager()
					.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
		}

		OtherLeagueNews news = Robolectric.buildActivity(OtherLeagueNews.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.list_other_leagues);
		assertEquals(12, list.getCount());
		// The row at position 5 shows Germany1.
		assertEquals("Germany1", ((TextView) row(list, 5).findViewById(R.id.team_item)).getText().toString());
		assertEquals(View.GONE, news.findViewById(R.id.spinner_container).getVisibility());
		// The row view, position and id are all 4.
		list.performItemClick(row(list, 4), 4, 4);
		assertEquals(SampleActivity.class.getName(), next(news).getComponent().getClassName());

		OtherLeagueSettings settings = Robolectric.buildActivity(OtherLeagueSettings.class).setup().get();
		Spinner spinner = (Spinner) settings.findViewById(R.id.spinner_other_leagues);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.spinner_container).getVisibility());
		assertEquals(12, spinner.getCount());
		spinner.setSelection(5);
		// The preference write follows the selection asynchronously, so the test polls for the
		// value "5".
		waitUntil(() -> "5".equals(prefs().getStringParameter("team_update_date")));
		list = (ListView) settings.findViewById(R.id.list_other_leagues);
		list.performItemClick(row(list, 3), 3, 3);
		Intent teams = next(settings);
		assertEquals(TeamSelection.class.getName(), teams.getComponent().getClassName());
		// The default passed is true, so the screen must set the extra to false explicitly.
		assertFalse(teams.getBooleanExtra(OtherLeaguesBase.NEW_USER, true));
		LeagueItem league = (LeagueItem) teams.getSerializableExtra("league");
		// The league tapped at row 3 is sent as id 3, named EPL.
		assertEquals("3 EPL", league.getId() + " " + league.getName());

		OtherLeaguesOptionActivity options = Robolectric.buildActivity(OtherLeaguesOptionActivity.class).setup().get();
		options.findViewById(R.id.continue_btn).performClick();
		assertNull(shadowOf(options).getNextStartedActivity());
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view from the adapter, which works whether or not the list has laid
		// out its children.
		return list.getAdapter().getView(position, null, list);
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
