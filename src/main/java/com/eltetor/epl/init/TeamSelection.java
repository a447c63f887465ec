/*
 * Lets the user pick the team they support from a spinner and tick other teams in a checkbox list,
 * then saves these choices and sends them to the server. Teams come from the data helper's cache;
 * if the cache is empty, an AsyncDataDownload is started whose getData call fetches and stores the
 * teams, and returnRes then rebuilds both views on the UI thread. The spinner listener keeps
 * supportedTeam and the checkbox listeners keep selected. Save and proceed stores both through
 * NotificationsUtils, then posts them on a worker thread, and newUserResponse handles the reply.
 */
package com.eltetor.epl.init;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.AsyncDataDownload;
import com.eltetor.epl.DataInterface;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.responsehandlers.NewUserResponseHandler;
import com.eltetor.epl.teams.TeamItem;
import com.eltetor.epl.teams.TeamsHandlerJson;
import com.eltetor.epl.utils.DeviceInfo;
import com.eltetor.epl.utils.NotificationsUtils;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TeamSelection extends ElteTorBaseFragmentActivity implements AdapterView.OnItemSelectedListener, DataInterface{
	
	/**
	 * Sentinel passed to setupSpinner so that no team is preselected and the prompt row stays
	 * selected.
	 */
	private static final String NO_TEAM = "-1";
	private static final String TAG = "TeamSelection";
	private ArrayList<TeamItem> listData;
	private TeamListAdapter adapter;
	private ArrayList<TeamItem> teamList;
	/**
	 * Team ids of the ticked checkboxes; the add path skips ids already present, so each id
	 * appears once.
	 */
	private ArrayList<String> selected;
	private Spinner spinner;
	private ProgressDialog progressDialog, teamsProgressDialog;
	private AsyncDataDownload async;
	/**
	 * supportedTeam is a team id, or null while the prompt row or nothing is selected.
	 * userIdResponse is written by the worker thread before newUserResponse is posted.
	 */
	private String supportedTeam, userIdResponse;		
	
	// Show the downloaded teams
	private Runnable returnRes = new Runnable(){
		// Runs on the UI thread after getData. Downloaded teams are appended to teamList, so the
		// spinner and checkbox views built afterwards show them.
		public void run(){
			if (teamsProgressDialog != null) teamsProgressDialog.dismiss();
			if (listData != null && listData.size() > 0){	
				Log.d(TAG, "TeamListAdapter List Items size: " + listData.size());
				// First clear the existing list
				adapter.clear();
				adapter.notifyDataSetChanged();
				
				// Create a list of all teams
				for (int i = 0; i < listData.size(); i++) teamList.add(listData.get(i));			
			}
			
			// After a download the spinner is rebuilt with no preselected team, even when a
			// supported team was shown before.
			setupSpinner(NO_TEAM);
			setupTeamList(teamList);
		}		
	};
	
	// Error message
	private Runnable errorResponse = new Runnable(){
		// Posted by the save thread when the server returned no response; it closes the save
		// dialog so the user can try again.
		public void run(){
			if (progressDialog!= null) progressDialog.dismiss();
			showToastMessage(getString(R.string.error_occurred_retry));			
		}
	};	

	// Handle the user id returned by the server
	private Runnable newUserResponse = new Runnable(){
		public void run(){
			
			if (progressDialog!= null) progressDialog.dismiss();			
			if (userIdResponse != null) {
				// The server replies "success" (any case) for an update; any other text is taken
				// as a newly issued user id and stored under USER_ID. Both cases then open the
				// main activity, while a null reply only shows an error.
				if (!userIdResponse.equalsIgnoreCase("success")){					
					setPrefValue("USER_ID", userIdResponse);
					showToastMessage(getString(R.string.team_settings));
					startMainActivityIntent(null, null, false);				
				} else {
					showToastMessage(getString(R.string.updated_successfully));
					startMainActivityIntent(null, null, false);
				}				
			}			
			else showToastMessage(getString(R.string.error_occurred));						
		}
	};
		

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		setContentView(R.layout.team_selection_layout);
		
		// Cached teams; the views below are built from this list at once, even if it is empty and
		// a download has just been started.
		teamList = getDataHelper().getTeamsList();
		selected = new ArrayList<String>();
		
		// Get Data from web service		
		if (teamList == null || teamList.size() < 1){				
			// The dialog stays up until returnRes or the error path in getData dismisses it.
			teamsProgressDialog = ProgressDialog.show(this, getString(R.string.progress_dialog_title), 
					getString(R.string.progress_dialog_text), true);
			async = (AsyncDataDownload) new AsyncDataDownload(this, this, "TeamSelection").execute("Async");
		} 
		// A "data" bundle means the user is editing existing settings: the ticked teams come from
		// NotificationsUtils and the preselected spinner team from "main_team".
		if ( checkIntentData() ){
			googleAnalyticsPageView("TeamSelection/settings_update");
			Log.d(TAG, "checkIntentData - TRUE");
			
			Bundle intentData = getIntent().getBundleExtra("data");
			selected = NotificationsUtils.getArrayListOfTeams(getApplicationContext());
			supportedTeam = intentData.getString("main_team");
			Log.d(TAG, "selected: " +selected);
			Log.d(TAG, "supportedTeam: " +supportedTeam);
			setupSpinner(supportedTeam);
			setupTeamList(teamList);
			// Activate up button navigation
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		} 
		
		else {
			// With no bundle, the user is new, so nothing is preselected and selected starts
			// empty.
			googleAnalyticsPageView("TeamSelection/new");
			setupSpinner(NO_TEAM);
			setupTeamList(teamList);
		}
	}	
	
	/**
	 * Check if there is Data in Intent
	 * @return true if the intent carries a "data" bundle
	 */
	private boolean checkIntentData(){
		// Reads "other_teams" only to log it; the result depends only on whether the bundle
		// exists.
		Log.d(TAG, "checkIntentData");
		boolean returnVal = false;
		if (getIntent() != null){
			Bundle intentData = getIntent().getBundleExtra("data");
			if (intentData != null) { 
				Log.d(TAG, "Load commentary");
				String selTeams = intentData.getString("other_teams");
				Log.d(TAG, "Sting teams: " +selTeams);
				returnVal = true;
			}
		}
		return returnVal;
	}
	
	/**
	 * Use Json helper class
	 */
	@Override
	public void getData(){
		// Called off the UI thread, so it hands UI work to runOnUiThread. The response date is
		// stored in preferences, and the teams are cached in the data helper only when the list is
		// non-null.
		Log.d(TAG, "getData: ");
		try{
			TeamsHandlerJson handler = new TeamsHandlerJson();
			TeamsHandlerJson.TeamsResponseHolder res = handler.getData("http://api.example/app/1/teamsdata.php?league=eng_pl");
			ArrayList<TeamItem> itemsList = res.getTeams();
			setPrefValue("team_date_last_update", res.getDate());
			if (itemsList != null ) {
				listData = new ArrayList<TeamItem>(itemsList);
				getDataHelper().storeTeamsData(listData);				
			}
			// Posted even when no teams came back; returnRes then skips the append and rebuilds
			// the views from the existing list.
			runOnUiThread(returnRes);
			
		} catch (Exception  e){
			Log.d(TAG, "Error:__ " + e.getMessage());
			if (progressDialog != null) progressDialog.dismiss();
			if (teamsProgressDialog != null) teamsProgressDialog.dismiss();
			// Both dialogs are dismissed here because it is not known which one is showing when
			// the fetch fails.
			runOnUiThread(getGenericErrorRunnable());
		}
	}

	/**
	 * Setup the spinner based on the values of teamList object
	 * @param supportedTeam
	 */
	private void setupSpinner(String supportedTeam){
		// A new adapter is built each call from the current teamList, so the spinner reflects
		// whatever teams are loaded now.
		spinner = (Spinner) findViewById(R.id.spinner);
		// + 1 just to add on a team list element
		adapter = new TeamListAdapter(getApplicationContext(), R.layout.team_list_item, R.id.team_item, getStringArrayList(teamList));							
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(this);
		
		// If supported team is given, look for position
		if (!supportedTeam.equalsIgnoreCase(NO_TEAM)){
			// Spinner rows are offset by one because of the prompt entry: a team found at teamList
			// index 4 is selected as spinner row 5. An id that is not found leaves the prompt
			// selected.
			int pos = searchTeamList(supportedTeam, teamList);
			// If pos found set top selection = supported team
			if (pos != -1) spinner.setSelection(pos + 1);
		}
		
	}	
	
	/**
	 * Parse out an ArrayList from a Team object list
	 * @param rawList
	 * @return the team names, preceded by a prompt entry
	 */
	private ArrayList<String> getStringArrayList(ArrayList<TeamItem> rawList){
		ArrayList<String> teamList = new ArrayList<String>();
		// Row 0 is this prompt, so team rows start at 1, matching the pos - 1 used in
		// onItemSelected.
		teamList.add("Select team you support");
		for (int i = 0; i< rawList.size(); i++){
			TeamItem teamItem = rawList.get(i);
			teamList.add(teamItem.getTeamName());
		}
		return teamList;
	}
	
	
	/**
	 * Search a list of teams for one team Id
	 * @param id
	 * @param teams
	 * @return the index of the team, or -1 if not found
	 */
	private int searchTeamList(String id, ArrayList<TeamItem> teams){
		int pos = -1;
		for (int i =0; i < teams.size(); i++){
			// The first match wins, and -1 is returned when the id is absent or the list is empty.
			if ( teams.get(i).getTeamId().equals(id) ){
				pos = i;
				break;
			}
		}
		return pos;
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		
		getMenuInflater().inflate(R.menu.team_selection, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
			case android.R.id.home:
				Log.d(TAG,"Home");
				// Up navigation just closes this screen without saving.
				finish();
				break;
			case R.id.save_and_proceed:
				Log.d(TAG,"Save and Proceed");
				// Null means no team was chosen in the spinner, so nothing is saved or sent.
				if (supportedTeam != null) {
					NotificationsUtils utils = new NotificationsUtils(getApplicationContext());		
					// The supported team always ends up in notificationsList and never in
					// selected. For example, with selected = [3, 7] and supportedTeam 7, selected
					// becomes [3] and notificationsList stays [3, 7]; with supportedTeam 9,
					// selected stays [3, 7] and notificationsList becomes [3, 7, 9].
					ArrayList<String> notificationsList = new ArrayList<String>(selected);
					
					if (selected != null && selected.contains(supportedTeam)) selected.remove(supportedTeam);
					// Add supported team to notification list
					else notificationsList.add(supportedTeam);				
					printStringList(notificationsList, "notificationsList");
					printStringList(selected, "selected");

					// Detect new user
					boolean newUser = getIntent().getExtras().getBoolean("new_user");					
					// Store array of teams and store pref value for supported team
					utils.storeArrayListOfTeams(selected);
					// These store calls run before the POST variables are built, and those
					// builders read their values from preferences at call time.
					utils.storeSupportedTeam(supportedTeam);
					
					// New User
					if (newUser) {
						Log.d(TAG, "New User");
						NotificationsUtils.storeArrayNotificationsListOfTeams(
								getApplicationContext(), notificationsList);
						// New users send the full device and account profile, and only they store
						// the notifications list and register with GCM.
						List<NameValuePair> data = buildFullPostVars();
						threadHandler("https://api.example/app/1/newuser.php", data);
						
						// Register for notifications
						GCMRegistrar.register(getApplicationContext(), "YOUR_GCM_SENDER_ID");
					} else { // Update user
						Log.d(TAG, "Update User: supportedTeam = " + supportedTeam);
						List<NameValuePair> data = buildUpdatesPostVars();
						// Existing users send only the team list, main team and stored USER_ID.
						threadHandler("https://api.example/app/1/update_teams.php", data);
					}
				}
				else Toast.makeText(getApplicationContext(), "Select the team you support", Toast.LENGTH_LONG).show();				
				break;
			default: break;
		}		
		return true;
	}
	
	private void printStringList(ArrayList<String> list, String title){		
		NotificationsUtils.arrayListToString(list);
	}
	
	/**
	 * Threaded Synchronization
	 */
	private void threadHandler(final String url, final List<NameValuePair> postVars){
		
		// Run the post with a thread		
		progressDialog = ProgressDialog.show(this, getString(R.string.progress_dialog_title), 
				getString(R.string.progress_dialog_text), true);
		// The network call runs on this thread; results return to the UI through runOnUiThread,
		// which newUserResponse and errorResponse need because they touch views.
		Thread thread = new Thread(){
			public void run(){
				NewUserResponseHandler.NewUserResponseHolder response = new NewUserResponseHandler().getData(url, postVars);
				if (response != null) {
					userIdResponse = response.getUserId();
					runOnUiThread(newUserResponse);
				}
				else {
					Log.d(TAG,"Error : Occurred.");
					runOnUiThread(errorResponse);
				}				
			}
		};
		thread.start();
	}
	
	/**
	 * Build the POST var list - Partial
	 * @return the POST parameters
	 */
	private List<NameValuePair> buildUpdatesPostVars(){
		// Each value comes from preferences as it is at the time of the call.
		String teamList = getPrefValue("TEAMS_LIST");
		String mainTeam = getPrefValue("NOTIFICATION_SUPPORTED_TEAM");
		String mUserId = getPrefValue("USER_ID");
		
		Log.d(TAG,"UserID: " + mUserId + " / MainTeam: " + mainTeam + " /" + teamList);
		List<NameValuePair> data = new ArrayList<NameValuePair>();		
		data.add(new BasicNameValuePair("teamList", teamList));
		data.add(new BasicNameValuePair("mainTeam", mainTeam));
		data.add(new BasicNameValuePair("userId", mUserId));
		return data;
	}
	
	/**
	 * Build the POST var list - Full
	 * @return the POST parameters
	 */
	private List<NameValuePair> buildFullPostVars(){
		String mEmail = getPrefValue("email_address");
		// The league code matches the league queried in getData.
		String mLeagueCode = "eng_pl";
		String mMarketingEmails = getPrefValue("marketing_emails");
		String mDeviceId = DeviceInfo.getPhoneId(getApplicationContext());
		String mFacebookToken = getPrefValue("facebook_auth_token");
		String mTeamList = getPrefValue("TEAMS_LIST");
		String mMainTeam = getPrefValue("NOTIFICATION_SUPPORTED_TEAM");
		String mLoc = DeviceInfo.getSimLocation(getApplicationContext());
		String mV = "1.002";
		String mOsVersion = DeviceInfo.getOsVersion();
		String mModel = DeviceInfo.getDeviceModel();
		String mBrand = DeviceInfo.getDeviceManufacturer();
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("email", mEmail));
		data.add(new BasicNameValuePair("league", mLeagueCode));
		data.add(new BasicNameValuePair("fb_token", mFacebookToken));
		data.add(new BasicNameValuePair("deviceId", mDeviceId));
		data.add(new BasicNameValuePair("teamList", mTeamList ));
		data.add(new BasicNameValuePair("mainTeam", mMainTeam));
		data.add(new BasicNameValuePair("loc", mLoc));
		data.add(new BasicNameValuePair("v", mV));
		data.add(new BasicNameValuePair("osVersion", mOsVersion));
		data.add(new BasicNameValuePair("model", mModel));
		data.add(new BasicNameValuePair("brand", mBrand));
		data.add(new BasicNameValuePair("check", mMarketingEmails ));
		
		return data;
	} 

	
	/**
	 * Populate the CHECKBOX list of teams
	 * @param teams
	 */
	private void setupTeamList(final ArrayList<TeamItem> teams){
		
		LinearLayout scroll = (LinearLayout) findViewById(R.id.list_container);
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i =0; i < teams.size(); i++){
			// One row is inflated per team and appended to list_container; existing rows are not
			// removed first.
			View v = vi.inflate(R.layout.notifications_item, null);
			CheckBox choice = (CheckBox) v.findViewById(R.id.checkbox);
			choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			    {
			    	// The tag holds the row's index in teams as a string, which maps the checkbox
			    	// back to its team id.
			    	int positionInList = Integer.parseInt( buttonView.getTag().toString() );
			    	
			        buttonView.setChecked( isChecked );
			        
			        // Add to array
			        if ( isChecked && !selected.contains( teams.get( positionInList).getTeamId() )) {  
						Log.d(TAG, "Before add: " + selected.size());
						selected.add(teams.get( positionInList ).getTeamId() );
						Log.d(TAG, "After add: " + selected.size());
						buttonView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			        }
			        
			        // Remove from array
			        if ( !isChecked ) {  
						Log.d(TAG, "Before remove: " + selected.size());
			        	// Removes the team id if it is present; unticking a box that was never
			        	// added leaves selected unchanged.
			        	selected.remove( teams.get(  positionInList ).getTeamId() );
						Log.d(TAG, "remove: " + selected.size());
						buttonView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
			        }			        
			    }
			});
			choice.setText("");
			choice.setText(teams.get(i).getTeamName());
			// Set before setChecked below, because that call can fire the listener, which reads
			// this tag.
			choice.setTag(i + "" );
			
			// The listener is already attached, so ticking a preselected team runs it. The
			// contains check stops the id from being added twice, and the label turns bold.
			// Setting an unticked box to false does not change its state, so the listener does not
			// run.
			if (selected.contains(teams.get(i).getTeamId())) choice.setChecked(true);
			else choice.setChecked(false);
			scroll.addView(v);	
		}			
	}

	
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// view is null when the selection is reported before the spinner lays out its rows; the
		// next layout reports it again.
		if (view != null && view.getTag() != null) {
			// The row tag is parsed as the spinner position; tag 0 is the prompt and clears
			// supportedTeam.
			int position = Integer.parseInt( (String) view.getTag());
			if (position > 0) {
				Log.d(TAG, "position: " + position );
				// Spinner position 3 maps to teamList index 2, because the prompt occupies row 0.
				supportedTeam = teamList.get(position - 1).getTeamId();
			} else {
				supportedTeam = null;
			}	
		}		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.d(TAG, "onNothingSelected");
		// Clearing the team makes Save and proceed show the "select team" toast.
		supportedTeam = null;		
	}
	
	@Override
	public void onStart() {
		// called after onCreate, on startup
		super.onStart();
		Log.d(TAG, "onStart");
		// Records a Flurry page view each time the activity becomes visible.
		FlurryAgent.onPageView();

	}
	
	@Override
	public void onStop() {
		// called after onPause
		super.onStop();
		Log.d(TAG, "onStop");
		
	}
}
