/*
 * Hosts the main pager and routes into it: onCreate applies the "league" extra to the
 * application's current league, builds the six-page adapter and, when the "notification" extra is
 * true, opens on the new live scores page. It starts the welcome screen while the stored
 * WELCOME_MSG differs from WELCOME_VERSION, an unset value included. The adapter keeps the news
 * fragment it creates, so updateNewsTab, called from another screen, can reload that fragment for
 * one team and switch to it.
 */
package com.eltetor.epl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.eltetor.epl.about.About;
import com.eltetor.epl.about.WelcomeActivity;
import com.eltetor.epl.data.news.NewsFragment;
import com.eltetor.epl.init.Registration;
import com.eltetor.epl.init.TeamSelection;
import com.eltetor.epl.livescores.LiveScoresFragment;
import com.eltetor.epl.livescores.updated.NewLiveScoresFragment;
import com.eltetor.epl.tables.TablesFragment;
import com.eltetor.epl.teams.TeamListFragment;
import com.eltetor.epl.teams.UpdateNewsTab;
import com.eltetor.epl.twitter.TwitterFragment;
import com.eltetor.epl.utils.NotificationsUtils;

/**
 * The main screen: a pager of News, Teams, Live scores, Scores, Table and Twitter.
 */
public class SampleActivity extends ElteTorBaseFragmentActivity implements UpdateNewsTab {

	/**
	 * Compared with the WELCOME_MSG preference; a different or missing value opens the welcome
	 * screen.
	 */
	private static final String WELCOME_VERSION = "1.002";
	private static final int NEWS_PAGE = 0;
	/**
	 * Page indexes used in MainPagerAdapter.getItem; the live scores index selects
	 * NewLiveScoresFragment, not the older LiveScoresFragment at index 3.
	 */
	private static final int LIVE_SCORES_PAGE = 2;
	private ViewPager mViewPager;
	private NewsFragment mNewsFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		String league = getIntent().getStringExtra("league");
		// Without the extra, the application keeps its current league, "eng_pl" until it is set.
		if (league != null) ((ElteTorApplication) getApplication()).setCurrentLeague(league);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
		if (getIntent().getBooleanExtra("notification", false)) mViewPager.setCurrentItem(LIVE_SCORES_PAGE);

		if (!WELCOME_VERSION.equals(getPrefValue("WELCOME_MSG"))) {
			Bundle welcome = new Bundle();
			welcome.putString(WelcomeActivity.TITLE_LABEL, getString(R.string.welcome_title));
			welcome.putString(WelcomeActivity.MAIN_LABEL, getString(R.string.welcome_message));
			startActivity(new Intent(this, WelcomeActivity.class).putExtra(Intent.EXTRA_INTENT, welcome));
		}
		googleAnalyticsPageView("SampleActivity");
	}

	@Override
	public void updateNewsTab(String teamId) {
		// mNewsFragment is the instance that getItem last created for page 0.
		mNewsFragment.refreshData(teamId);
		mViewPager.setCurrentItem(NEWS_PAGE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings:
			Bundle data = new Bundle();
			// Settings passes the stored supported team and the other teams' comma list, either of
			// which is null when unset, with NEW_USER set to false.
			data.putString("main_team", getPrefValue(NotificationsUtils.NOTIFICATION_SUPPORTED_TEAM));
			data.putString("other_teams", getPrefValue(NotificationsUtils.TEAMS_LIST));
			Intent settings = new Intent(this, TeamSelection.class);
			settings.putExtra(Registration.NEW_USER, false);
			settings.putExtra("data", data);
			startActivity(settings);
			return true;
		case R.id.menu_about:
			startActivity(new Intent(this, About.class));
			return true;
		}
		// Other items, Up included, go to the base class, where Up closes the screen.
		return super.onOptionsItemSelected(item);
	}

	private class MainPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Six titles in page order; getCount uses this length, so a page added to getItem needs a
		 * title here too.
		 */
		private final int[] mTitles = { R.string.tab_news, R.string.tab_teams, R.string.tab_live_scores,
				R.string.tab_scores, R.string.tab_table, R.string.tab_twitter };

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case NEWS_PAGE:
				mNewsFragment = new NewsFragment();
				return mNewsFragment;
			case 1:
				return new TeamListFragment();
			case LIVE_SCORES_PAGE:
				return new NewLiveScoresFragment();
			case 3:
				return new LiveScoresFragment();
			case 4:
				return new TablesFragment();
			// Position 5 lands here.
			default:
				return new TwitterFragment();
			}
		}

		@Override
		public int getCount() {
			return mTitles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getString(mTitles[position]);
		}
	}
}
