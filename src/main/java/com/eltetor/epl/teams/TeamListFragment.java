/*
 * Shows the team list, first filled from the activity's cached teams, and downloads the teams when
 * that cache is null or empty. getData, the DataInterface method, reads the teams feed, stores the
 * result through the data helper and posts returnRes to the UI thread, where the adapter is
 * reloaded. Clicking a row reads the team id from the row tag and passes it to the activity, which
 * must implement UpdateNewsTab.
 */
package com.eltetor.epl.teams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.AsyncDataDownload;
import com.eltetor.epl.DataInterface;
import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;

import java.util.ArrayList;

public class TeamListFragment extends ElteTorBaseFragment implements AdapterView.OnItemClickListener, DataInterface {
	private static final String TAG = "TeamListFragment";
	private View view;
	private ListView listView;
	private TeamListAdapter teamAdapter;
	private ArrayList<TeamItem> listData = null;

	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
		FlurryAgent.onPageView();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		listData = new ArrayList<TeamItem>();
		// Replaces the list created just above with the cached one, which may be null or empty.
		listData = ((ElteTorBaseFragmentActivity) getActivity())
				.getDataHelper().getTeamsList();
		// Built over listData, so the adapter starts out showing the cached teams.
		teamAdapter = new TeamListAdapter(getActivity().getApplicationContext(),
				R.layout.newsitem, listData);
		if (listData == null || listData.size() < 1) {
			// Downloads only when the cache gave nothing; the task is kept in the inherited async
			// field.
			async = new AsyncDataDownload(getActivity(), this, TAG).execute("Async");
		}
		googleAnalyticsPageView(TAG);
	}
	
	/**
	 * Runs on the UI thread after getData. When listData has rows, the adapter is emptied and
	 * refilled one item at a time. When listData is null or empty, the adapter keeps its rows and
	 * is only notified.
	 */
	private Runnable returnRes = new Runnable() {
	    public void run() {
	        if(listData != null && listData.size() > 0){
	            Log.d(TAG, "TeamListAdapter List Items size: " + listData.size());
		        teamAdapter.clear();
				teamAdapter.notifyDataSetChanged();
	            for(int i=0;i<listData.size();i++)
	            	teamAdapter.add(listData.get(i));
	        }           
	        teamAdapter.notifyDataSetChanged();
	    }
	};
	
	/**
	 * Does a blocking network read, so UI work is posted with runOnUiThread. A null team list
	 * keeps the previous data. Any exception shows the activity's generic error instead, unless the
	 * fragment is detached.
	 */
	public void getData() {
		Log.d(TAG, "getData: ");
		try {
			 TeamsHandlerJson teamsHandler = new TeamsHandlerJson();
			 ArrayList<TeamItem> items = teamsHandler.getData("http://feeds.example/app/1/teamsdata.php?league=eng_pl").getTeams();
			 if (items != null) {
				// A new list, so the adapter's backing list is no longer the same object as
				// listData.
				listData = new ArrayList<TeamItem>(items);
				((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().storeTeamsData(listData);
			 } 
			 getActivity().runOnUiThread(returnRes);
		 } catch (Exception e) {
			Log.d(TAG, "Error:__ " + e.getMessage());
			if (getActivity() != null)
				getActivity().runOnUiThread(((ElteTorBaseFragmentActivity) getActivity()).getGenericErrorRunnable());
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "onActivityCreated");
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view =  inflater.inflate(R.layout.teamlist, container, false);
		listView = (ListView) view.findViewById(R.id.team_list);
		// teamAdapter comes from onCreate, which runs before onCreateView in the fragment
		// lifecycle.
		listView.setAdapter(teamAdapter);
		listView.setOnItemClickListener(this);
		
		String date = getPrefStringValue("team_date_current_ping");
        if(date != null && !date.equalsIgnoreCase(getPrefStringValue("team_date_current_ping"))) {
			new AsyncDataDownload(getActivity(), this, TAG).execute("Async");
        }
		return view;
	}
	
	/**
	 * The analytics event is sent for every click, including rows without a tag.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((ElteTorBaseFragmentActivity) getActivity()).googleAnalyticsTrackEvent(getActivity(), 
									   	 	"click", 
									   	 	"button", 
									   	 	"teamlist_filter_selected", 1L); 
		
		// The tag is the team id set by TeamListAdapter.getView.
		if (view.getTag() != null) {
			String teamId = (String) view.getTag();
			Log.d(TAG, "teamId: " + teamId);
			// Refresh the news tab.
			((UpdateNewsTab) getActivity()).updateNewsTab(teamId);
		}
	}
}
