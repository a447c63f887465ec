/*
 * Shows one match: a header with teams, scores, half-time score, venue, kick-off time, status and
 * formations, above a ViewPager of eight tabs. onCreate reads the Game and the top scorers list
 * from the launching Intent's extras, then builds LiveScoreDetailsPagerAdapter. Its getItem maps
 * each tab constant to a fragment built from one part of the Game, or from mTopScorers for the
 * last tab. GameStatus turns a numeric status and the current minute into the status text.
 */
package com.eltetor.epl.livescores.updated;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.updated.objects.Game;
import com.eltetor.epl.livescores.updated.objects.TopScorers;

import java.util.ArrayList;

public class NewGameDetails extends ElteTorBaseFragmentActivity {
	/**
	 * Must equal both the number of tab constants below and the length of mNamesArray, because
	 * getCount returns it and getPageTitle indexes that array with each position below it.
	 */
	private int mTotalTabs =8;
	private ViewPager mViewPager;
	private Game mGameData;
	private LiveScoreDetailsPagerAdapter mTabsAdapter;

	/**
	 * These are tab positions; getItem switches on them, and mNamesArray lists the titles in the
	 * same order.
	 */
	private static final int ODDS = 0;
	private static final int EVENTS = 1;
	private static final int COMMENTARY = 2;
	private static final int LIVE_STATS = 3;
	private static final int LINEUPS = 4;
	private static final int FIXTURE_HISTORY = 5;
	private static final int FORM = 6;
	private static final int TOP_SCORERS = 7;
	
	public static final String GAME_DATA_KEY = "game_data";
	public static final String TOP_SCORERS_DATA_KEY = "top_scorers";

	
	@Override
	public void onCreate(Bundle aBundle) {
		super.onCreate(aBundle);
		setContentView(R.layout.new_game_details);
		
		mViewPager = (ViewPager)findViewById(R.id.game_pager);

		// The Intent must carry extras with a Game under GAME_DATA_KEY. Without any extras,
		// getExtras() returns null and this line throws; without a Game, the header setup below
		// fails on mGameData.
		mGameData = (Game)getIntent().getExtras().get(GAME_DATA_KEY);
		// This must be assigned before the adapter is created, because getItem reads mTopScorers
		// for the TOP_SCORERS tab.
		mTopScorers = (ArrayList<TopScorers>)getIntent().getExtras().get(TOP_SCORERS_DATA_KEY);
		mTabsAdapter = new LiveScoreDetailsPagerAdapter(getSupportFragmentManager(), mGameData);

		mViewPager.setAdapter(mTabsAdapter);

		TextView homeTeam = (TextView)findViewById(R.id.hometeam);
		homeTeam.setText(mGameData.getHomeTeamName());
		
		TextView homeScore = (TextView)findViewById(R.id.homescore);
		homeScore.setText(mGameData.getHomeScore());
		
		TextView awayTeam = (TextView)findViewById(R.id.awayteam);
		awayTeam.setText(mGameData.getAwayTeamName());
		
		TextView awayScore = (TextView)findViewById(R.id.awayscore);
		awayScore.setText(mGameData.getAwayScore());
		
		TextView halfTimeScore = (TextView)findViewById(R.id.half_time_score);
		halfTimeScore.setText("("+mGameData.getHalfTimeScoreHome()+" - "+mGameData.getHalfTimeScoreAway()+")");
		
		TextView venue = (TextView)findViewById(R.id.venue);
		venue.setText(mGameData.getVenue());
		
		TextView koTime = (TextView)findViewById(R.id.ko_time);
		koTime.setText(mGameData.getStartTime());
		
		TextView currentMinStatus = (TextView)findViewById(R.id.current_min_status);
		currentMinStatus.setText(GameStatus.getGameStatus(GameStatus.valueOf(mGameData.getStatusType()),mGameData.getCurrentMin()));
		
		TextView homeFormation = (TextView)findViewById(R.id.home_formation);
		homeFormation.setText(mGameData.getHomeTeamFormation());
		
		TextView awayFormation = (TextView)findViewById(R.id.away_formation);
		awayFormation.setText(mGameData.getAwayTeamFormation());
	}
	
	private void refreshData() {
		
	}
	
	public class LiveScoreDetailsPagerAdapter extends FragmentStatePagerAdapter {
		private Game mGame;
		
		/**
		 * Filled when the adapter is constructed, using the enclosing activity's getString, so the
		 * activity's resources must be ready at that point; onCreate creates the adapter only
		 * after setContentView.
		 */
		private String[] mNamesArray = {
				getString(R.string.odds_tab_label), 
				getString(R.string.events_tab_label), 
				getString(R.string.commentary_tab_label), 
				getString(R.string.live_stats_tab_label),
				getString(R.string.lineups_tab_label), 
				getString(R.string.fixture_history_tab_label), 
				getString(R.string.form_tab_label), 
				getString(R.string.top_scorers_label)};
		
		public LiveScoreDetailsPagerAdapter(FragmentManager fm, Game aGame) {
			super(fm);
			mGame = aGame;
		}

		@Override
		public Fragment getItem(int aPosition) {
			// FragmentStatePagerAdapter calls this whenever a page needs a fragment, so each call
			// builds a new fragment from mGame. Positions run from 0 to getCount()-1, and each of
			// them has a case.
			ElteTorBaseFragment fragment = null;
			switch(aPosition) { 
			
			case ODDS:
				fragment = NewGameDetailsOddsFragment.newInstance(mGame.getOdds());
				break;
			case EVENTS:
				fragment = LiveScoreEventFragment.newInstance(mGame.getLiveScoreEvents());
				break;
			case COMMENTARY:
				fragment = NewGameCommentaryFragment.newInstance(mGame.getLiveSoreEventsText());
				break;
			case LIVE_STATS:
				fragment = NewGameDetailStatsFragment.newInstance(mGame.getLiveStats());
				break;
			case LINEUPS:
				fragment = NewGameDetailLineupFragment.newInstance(mGame.getLineups());
				break;
			case FIXTURE_HISTORY:
				fragment = NewGameHistoryFragment.newInstance(mGame.getPreviousEncounters());
				break;
			case FORM:
				fragment = NewGameDetailsFormFragment.newInstance(mGame.getHead2Head());
				break;
			case TOP_SCORERS:
				fragment = NewGameDetailTopScorersFragment.newInstance(mTopScorers);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return mTotalTabs ;
		}

		@Override
		public CharSequence getPageTitle(int aPosition) {
			return mNamesArray[aPosition];
		}
	}
	
	public enum GameStatus {
		notstarted, finished, inprogress, UNDEFINED;
		
		/**
		 * Maps an ordinal to its constant: 0 is notstarted, 1 finished, 2 inprogress and 3
		 * UNDEFINED. Any negative index, or one of 4 or above, yields UNDEFINED. This overloads
		 * the enum's implicit valueOf(String) rather than replacing it.
		 */
		public static GameStatus valueOf(int index) {
			GameStatus[] values = GameStatus.values();
			GameStatus result = UNDEFINED;
			if(index >= 0 && index < values.length) {
				result = GameStatus.values()[index];
			}
			return result;
		}
		
		/**
		 * For example, inprogress with the time "63" gives "63 In Progress". UNDEFINED matches no
		 * case, so it returns the empty string.
		 */
		public static String getGameStatus(GameStatus aGameStatus, String aGameTime) {
			String aStatus = "";
			switch(aGameStatus) {
			case notstarted:
				aStatus = "Not Started";
				break;
			case inprogress:
				aStatus = aGameTime+" In Progress";
				break;
			case finished:
				aStatus = "FT";
				break;
			}
			return aStatus;
		}
	}
	/**
	 * Assigned in onCreate from the Intent extras and read by the pager's getItem for the last
	 * tab.
	 */
	private ArrayList<TopScorers> mTopScorers;
	/**
	 * When run, this turns off the title-bar progress indicator and tells the pager adapter that
	 * its data changed.
	 */
	private Runnable response = new Runnable() {
		@Override
		public void run() {
			setProgressBarIndeterminateVisibility(false);
			Log.d(TAG,"Result"+mGameData.getAwayTeamName() );
			mTabsAdapter.notifyDataSetChanged();
		}
	};
}
