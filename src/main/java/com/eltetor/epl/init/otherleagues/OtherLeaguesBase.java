/*
 * Base screen for league lists. onCreate loads the other_leagues layout, fills mListData with
 * twelve LeagueItems built from mMockData, and binds them to an ElteTorListView. A row click goes
 * through onItemClick to the abstract teamListClick, so each subclass decides where a row leads.
 * Subclasses may call enableSpinner after super.onCreate to show a spinner of the same names.
 * Picking a spinner entry stores that league's id in FFPreferences. Spinner and list positions
 * both index mListData, so the two must stay built from the same list in the same order.
 */
package com.eltetor.epl.init.otherleagues;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.init.TeamListAdapter;
import com.eltetor.epl.listView.ElteTorListView;
import com.eltetor.epl.teams.LeagueItem;
import com.eltetor.epl.utils.FFPreferences;

import java.util.ArrayList;

public abstract class OtherLeaguesBase extends ElteTorBaseFragmentActivity implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	/**
	 * Shared with subclasses, which read the LeagueItem at a clicked position from it;
	 * getLeaguesArrayList appends into this same instance.
	 */
	protected ArrayList<LeagueItem> mListData = new ArrayList<LeagueItem>();
	private ElteTorListView mListView;
	private Spinner mSpinner;
	public static final String NEW_USER = "new_user";
	
	/**
	 * Names repeat, but each entry gets its own id from its index, so the first two "EPL" rows
	 * have ids "0" and "3".
	 */
	private String[] mMockData = new String[]{
		"EPL",
		"France",
		"Germany",
		"EPL",
		"France",
		"Germany1",
		"EPL",
		"France",
		"Germany2",
		"EPL",
		"France",
		"Germany3"
	};
	/**
	 * Extra key under which OtherLeagueSettings passes the chosen LeagueItem to TeamSelection.
	 */
	protected String LEAGUE_OBJECT = "league";
	private TeamListAdapter mLeagueAdapater;
	/**
	 * Takes the OtherLeagueSettings name, so every subclass logs under that one tag.
	 */
	private static final String TAG = OtherLeagueSettings.class.getSimpleName();
	
	/**
	 * Fills the league list from the mock data.
	 * @return the league list
	 */
	private ArrayList<LeagueItem> getLeaguesArrayList(){
		// The id is the array index as a string, giving ids "0" to "11" for the twelve names.
		for(int i = 0; i < mMockData.length; i++){
			LeagueItem item = new LeagueItem();
			item.setId(i + "");
			item.setName(mMockData[i]);
			mListData.add(item);
		}
		return mListData;
	}
	
	@Override
	public void onCreate(Bundle aBundle){
		super.onCreate(aBundle);
		Log.d(TAG,"onCreate");
		setContentView(R.layout.other_leagues);
		// Must come before buildList, which hands this list to the list adapter.
		mListData = getLeaguesArrayList();
		buildList();
	}
	
	protected void enableSpinner(){
		findViewById(R.id.spinner_container).setVisibility(View.VISIBLE);
		mSpinner = (Spinner)findViewById(R.id.spinner_other_leagues);
		mSpinner.setOnItemSelectedListener(this);
		// The spinner shows only the names, copied in list order, so spinner position n maps to
		// mListData.get(n).
		mLeagueAdapater = new TeamListAdapter(getApplicationContext(), R.layout.team_list_item, R.id.team_item, getTeamStringArrayList(mListData));
		mSpinner.setAdapter(mLeagueAdapater);
	}
	
	protected void buildList(){
		mListView = (ElteTorListView)findViewById(R.id.list_other_leagues);
		mListView.setAdapter(new OtherLeaguesListAdapater(this, R.layout.team_list_item, mListData));
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d(TAG,"onOptionsItemSelected" + item.getItemId());
		switch (item.getItemId()) {
		 case android.R.id.home:
			 	Log.d(TAG,"Home");
	            finish();
	            break;
		}
		// Returns true for every item, so the menu event is treated as handled even when it is not
		// the home button.
		return true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG, "Spinner : " + position + " League: " + mListData.get(position));
		FFPreferences prefs = new FFPreferences(getApplicationContext());
		// Stores the selected league's id string, for example "2" for the first "Germany", under
		// the key "team_update_date".
		prefs.setStringParameter("team_update_date", mListData.get(position).getId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {		
	}

	@Override
	public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
		// The subclass handles the click before the click is logged.
		teamListClick(position);
		Log.d(TAG, "Clicked: " + position + " League: " + mListData.get(position));
	}
	
	/**
	 * Copies each league's name in order into a new list for the spinner adapter.
	 */
	private ArrayList<String> getTeamStringArrayList(ArrayList<LeagueItem> aListData){
		ArrayList<String> array = new ArrayList<String>();
		for(int i = 0; i < aListData.size(); i++){
			array.add(aListData.get(i).getName());
		}
		return array;
	}

	/**
	 * Handles a click on the list item at the given position.
	 * @param aIndex position of the clicked item
	 */
	protected abstract void teamListClick(int aIndex);
}
