/*
 * Shows the league table. onCreate takes any table list the activity's data helper already holds,
 * then starts an AsyncDataDownload with this fragment as its DataInterface. getData makes the
 * blocking JSON fetch through TablesHandlerJson; only a non-empty result replaces listData and
 * updateDate and is stored back through the helper. Both getData and onCreateView post returnRes
 * to the UI thread, which rebuilds the TableLayout from listData or shows a toast. UpdateDisplay
 * needs the view from onCreateView, so a result that arrives first is drawn when onCreateView
 * runs.
 */
package com.eltetor.epl.tables;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.AsyncDataDownload;
import com.eltetor.epl.DataInterface;
import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * This is the fragment that displays the EPL tables
 * 
 */
public class TablesFragment extends ElteTorBaseFragment implements DataInterface {
	public static final String TAG = "TablesFragment";
	private LayoutInflater inflater;
	private TablesHandler handler;
	/**
	 * UpdateDisplay does not use this static field; it looks up the layout in the current view
	 * each time.
	 */
	static TableLayout table;
	private View view;

	private ArrayList<TableItem> listData = null;
	/**
	 * Shown after the "updated" string until a fetch supplies a date.
	 */
	private String updateDate = "...";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate");
		getActivity().setProgressBarIndeterminateVisibility(true);
		
		
		// Data the helper already holds is used until the download finishes.
		listData = ((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().getTablesList();
			
			async = new AsyncDataDownload(getActivity(), this,
					TablesFragment.TAG).execute("TablesData");
			googleAnalyticsPageView(TAG);
		
	}
	
	/**
	 * getData
	 * 
	 * This method retrieves the data for the league table
	 * 
	 */
	public void getData() {
		Log.d(TAG, "getData: ");
		try {
			TablesHandlerJson tablesHandler = new TablesHandlerJson();
			String url = "http://www.eltetor.com/footyfocusapp/2/tablesdata.php?league=eng_pl";

			TablesHandlerJson.TableContainer items = tablesHandler.getData(url);
			
			if(items != null) {
				// An empty list keeps the earlier listData, so a table already loaded stays on
				// screen and is not cleared.
				if(items.getData().size() > 0) {
					listData = new ArrayList<TableItem>(items.getData());
					updateDate = items.getUpdateDate();
					((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().storeTablesData(listData);
					
				}
				
			}
			// Posted even when nothing new arrived, so returnRes redraws the old data or shows the
			// toast.
			getActivity().runOnUiThread(returnRes);

		} catch (Exception e) {
			Log.d(TAG, "Error:__ " + e.getMessage());
			// The fragment may be detached by the time the fetch fails; then getActivity is null
			// and the error runnable is skipped.
			if(getActivity() != null) 
				getActivity().runOnUiThread(((ElteTorBaseFragmentActivity) getActivity()).getGenericErrorRunnable());

		}
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "onActivityCreated");

	}
	
		@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.d(TAG, "onCreateView " + listData.size());
		
		view = inflater.inflate(R.layout.table, container, false);
		
		displayAdBanner(view);

		// Draws what listData holds now, since a download may have finished before the view
		// existed.
		getActivity().runOnUiThread(returnRes);

		return view;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Inflates one row with no parent and fills each TextView from the matching TableItem getter;
	 * the caller adds the row to the table.
	 */
	public View createNewTableRow(TableItem item) {
		// The inflater is taken from the application context on first use and reused for the
		// headers and every row.
		if (inflater == null) {
			inflater = (LayoutInflater) getActivity().getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		View view = inflater.inflate(R.layout.row_table, null);
		TextView position = (TextView) view.findViewById(R.id.position);
		TextView team_name = (TextView) view.findViewById(R.id.team_name);
		TextView played = (TextView) view.findViewById(R.id.games_played);
		TextView forGoals = (TextView) view.findViewById(R.id.goal_for);
		TextView againstGoals = (TextView) view.findViewById(R.id.goals_against);
		TextView goal_diff = (TextView) view.findViewById(R.id.goal_diff);
		TextView points = (TextView) view.findViewById(R.id.points);

		position.setText(item.getPosition());
		team_name.setText(item.getTeamName());
		played.setText(item.getPlayed());
		forGoals.setText(item.getGoalsScored());
		againstGoals.setText(item.getGoalsConceeded());
		goal_diff.setText(item.getGoalDiff());
		points.setText(item.getPoints());
		

		return view;
	}	

	private View getTableHeaders() {
		if (inflater == null) {
			inflater = (LayoutInflater) getActivity().getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		return inflater.inflate(R.layout.table_header, null);

	}
	
	/**
	 * Runs on the UI thread; a null or empty list shows a toast and leaves the table as it was.
	 */
	private Runnable returnRes = new Runnable() {

		@Override
		public void run() {
			if(listData != null && listData.size() > 0) {
				Log.d(TAG, "Table List Items size: " + listData.size());
				UpdateDisplay();
			} else {
				Toast.makeText(getActivity().getApplicationContext(), "No data available at the moment", Toast.LENGTH_LONG).show();
			}

		}
	};
	
	// ///////////////////////////////////////////////////////////////////////
	// Method Name: UpdateDisplay
	//
	// This method writes in the right order the item to be displayed
	//
	//
	// ///////////////////////////////////////////////////////////////////////
	private void UpdateDisplay() {
		if(view != null) {
			TableLayout table = (TableLayout) view.findViewById(R.id.league_table);
			// Clearing first stops a second update from adding a new header and duplicate rows
			// after the old ones.
			table.removeAllViews();
			View headers = getTableHeaders();
			table.addView(headers);
	
			TextView date = (TextView) view.findViewById(R.id.update_time);
			Log.d(TAG, "UPDATE: " + updateDate);
			date.setText(getString(R.string.updated) + updateDate);

			if (listData != null) {
				for (int i = 0; i < listData.size(); i++) {
					TableItem item = listData.get(i);
					View row = createNewTableRow(item);
					table.addView(row);
	
					// Only odd indices are tinted, so of rows 0 to 3 the second and fourth are
					// shaded, giving alternating stripes.
					if (i % 2 == 1) {
						row.setBackgroundColor(Color.rgb(224, 255, 255));
					}
	
				}
			} else {
				Log.d(TAG, "No data");
			}
			
			
	
			
		}

	}
	
	public String getDate() {
		
		// The handler's date is taken as seconds and multiplied into the milliseconds Date needs,
		// e.g. "90" becomes 90000; text that is not a number makes parseLong throw.
		long timeStamp = Long.parseLong(handler.getDate()) * 1000;

		Date date = new Date(timeStamp);
		 

		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm dd MMM yy");

		// Formatting in GMT gives the same text on every device, whatever its local time zone.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

		return formatter.format(date).toString();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");

		FlurryAgent.onPageView();

	}
	
}
