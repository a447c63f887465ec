package com.eltetor.epl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.eltetor.epl.about.About;
import com.eltetor.epl.data.news.NewsFragment;
import com.eltetor.epl.init.TeamSelection;
import com.eltetor.epl.livescores.LiveScoresFragment;
import com.eltetor.epl.livescores.updated.NewLiveScoresFragment;
import com.eltetor.epl.tables.TablesFragment;
import com.eltetor.epl.teams.TeamListFragment;
import com.eltetor.epl.twitter.TwitterFragment;
import com.eltetor.epl.utils.NotificationsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Test;

/** The main screen's pages, a team tap, the notification start and the menu. */
public class SampleActivityTest extends AppTestCase {

	@Test
	public void pagesTeamTapNotificationAndMenu() throws Exception {
		prefs().setStringParameter(NotificationsUtils.NOTIFICATION_SUPPORTED_TEAM, "ARS");
		prefs().setStringParameter(NotificationsUtils.TEAMS_LIST, "LIV");
		SampleActivity main = MainScreen.open();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(0, pager.getCurrentItem());
		Class<?>[] pages = { NewsFragment.class, TeamListFragment.class, NewLiveScoresFragment.class,
				LiveScoresFragment.class, TablesFragment.class, TwitterFragment.class };
		assertEquals(pages.length, pager.getAdapter().getCount());
		for (int i = pages.length - 1; i >= 0; i--) {
			assertEquals(pages[i], MainScreen.page(main, i).getClass());
		}
		// A team tap on the Teams page shows that team's news on the News page.
		final ListView teams = (ListView) MainScreen.page(main, 1).getView().findViewById(R.id.team_list);
		waitUntil(() -> MainScreen.texts(teams, R.id.team_item).contains("Chelsea"));
		int chelsea = MainScreen.texts(teams, R.id.team_item).indexOf("Chelsea");
		teams.performItemClick(teams.getAdapter().getView(chelsea, null, teams), chelsea, chelsea);
		final ListView news = ((PullToRefreshListView) main.findViewById(R.id.news_list)).getRefreshableView();
		waitUntil(() -> MainScreen.texts(news, R.id.title).equals(Arrays.asList("Chelsea unbeaten in five")));
		assertEquals(0, pager.getCurrentItem());

		// A goal notification opens the main screen on the live scores page.
		Intent goal = new Intent(main, SampleActivity.class).putExtra("notification", true);
		assertEquals(2, ((ViewPager) launch(SampleActivity.class, goal).findViewById(R.id.pager)).getCurrentItem());

		// Settings opens the team choice in settings mode with the saved teams; About opens About.
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		Intent settings = nextStarted(main);
		assertEquals(TeamSelection.class.getName(), settings.getComponent().getClassName());
		assertFalse(settings.getBooleanExtra("new_user", true));
		Bundle data = settings.getBundleExtra("data");
		assertEquals("ARS", data.getString("main_team"));
		assertEquals("LIV", data.getString("other_teams"));
		shadowOf(main).clickMenuItem(R.id.menu_about);
		assertEquals(About.class.getName(), nextStarted(main).getComponent().getClassName());

		// A team download that ends after the team list has left the screen throws nothing.
		TeamListFragment teamList = (TeamListFragment) MainScreen.page(main, 1);
		main.getSupportFragmentManager().beginTransaction().remove(teamList).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		teamList.getData();
	}
}
