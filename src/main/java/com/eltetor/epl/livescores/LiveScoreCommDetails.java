/*
 * Screen for one match's commentary. It reads a LiveScoreCommItem from a Bundle inside the
 * starting Intent and shows a one-line scoreline. The match's event list is bound to an inner
 * adapter. That adapter places each event's description, with an icon chosen by event name, in a
 * home or away column and alternates row backgrounds. The home button, and onClick for any view,
 * close the screen.
 */
package com.eltetor.epl.livescores;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;

import java.util.ArrayList;

public class LiveScoreCommDetails extends ElteTorBaseFragmentActivity {

	private Bundle bundle;
	private ArrayList<LiveScoresEventItem> LOCAL_EVENTS_LIST;
	private ArrayList<LiveScoreGoalScorerItem> LOCAL_SCORERS_LIST;
	private static final String TAG = "FFLiveCommDetails";
	private EventListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		setContentView(R.layout.comm_details);
		googleAnalyticsPageView(TAG);
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		// Needs a theme with an action bar, since the bar returned here is used without a null
		// check.
		bar.setIcon(R.drawable.eltetor_logo);
		
		TextView scoreLine = (TextView) findViewById(R.id.score_deatils);
		Intent startingIntent = getIntent();
		if (startingIntent != null) {
			// The match data must arrive as a Bundle stored under Intent.EXTRA_INTENT that holds
			// the parcelable under the key "datax".
			bundle = startingIntent
					.getBundleExtra(Intent.EXTRA_INTENT);
			if (bundle == null) {
				// Only a toast is shown, and the scoreline and list are left empty.
				Toast.makeText(this, "Error..", Toast.LENGTH_LONG)
						.show();
			} else {
				Log.d(TAG, "Load commentary");
				LiveScoreCommItem gameData = bundle.getParcelable("datax");
				// For example, "Arsenal 2 - 1 Chelsea": home team, home score, dash, away score,
				// away team.
				String score = gameData.getHomeTeam() + " " + gameData.getHomeScore() + " - " + gameData.getAwayScore() + " " + gameData.getAwayTeam();
				Log.d(TAG, "SCORE@ " + score);
				
				// Passed through Html.fromHtml, so HTML tags or entities in the team names are
				// rendered rather than shown literally.
				scoreLine.setText(Html.fromHtml(score));
				LOCAL_EVENTS_LIST = gameData.getEventList();
				ListView eventList = (ListView) findViewById(R.id.eventList);

				// With a null or empty event list no adapter is set, and the list stays blank.
				if (LOCAL_EVENTS_LIST != null
						&& LOCAL_EVENTS_LIST.size() > 0) {
					Log.d(TAG, "LOCAL_EVENTS_LIST > 0");
					adapter = new EventListAdapter(this,
							R.layout.comm_event_item, LOCAL_EVENTS_LIST);
					eventList.setAdapter(adapter);
				}

			}
		}
	}

	/**
	 * Finishes the activity whatever view was clicked.
	 */
	public void onClick(View v) {
		Log.d(TAG, "onClick");
		this.finish();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d(TAG, "onOptionsItemSelected" + item.getItemId());
		switch (item.getItemId()) {
		case android.R.id.home:
			Log.d(TAG, "Home");
			finish();
			break;
		}
		return true;
	}

	/**
	 * Inner class so it can call the activity's getSystemService to get an inflater.
	 */
	private class EventListAdapter extends ArrayAdapter<LiveScoresEventItem> {

		private ArrayList<LiveScoresEventItem> mItems;

		public EventListAdapter(Context context, int textViewResourceId,
				ArrayList<LiveScoresEventItem> items) {
			super(context, textViewResourceId, items);
			this.mItems = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;

			if (v == null) {
				LayoutInflater vi;
				vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.comm_event_item, null);
			}
			Log.d(TAG, "getView number" + position);
			LiveScoresEventItem event = mItems.get(position);

			if (event != null) {
				Log.d(TAG, "DATA: " + event.getTime() + " - " + event.getSide() + " - " + event.getEventName() + " - " + event.getDescription() + " - " );

				TextView time = (TextView) v.findViewById(R.id.event_time);
				Log.d(TAG, "TIME: " + event.getTime());
				time.setText(event.getTime());
				// A fresh description view is inflated on every call, even for recycled rows, so
				// it never carries state from another event.
				View descView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.live_detail_desc, null);
				ImageView imageDescription = (ImageView) descView.findViewById(R.id.image_live_desc);
				TextView textDescription = (TextView) descView.findViewById(R.id.live_event_desc_text);
				textDescription.setText(event.getDescription());
				
				Log.d(TAG, "EVENT TYPE:" + event.getEventName());
				
				// Event names are matched ignoring case: "yc" shows the yellow icon, "rc" the red
				// icon, and "goal", "og" and "pen" the ball icon. Any other name hides the image,
				// which affects only this freshly inflated view.
				if(event.getEventName().equalsIgnoreCase("yc")){
					imageDescription.setImageResource(R.drawable.yellow);
				}else if (event.getEventName().equalsIgnoreCase("rc")){
					imageDescription.setImageResource(R.drawable.red);
				}else if (event.getEventName().equalsIgnoreCase("goal")){
					imageDescription.setImageResource(R.drawable.ball);
				}else if (event.getEventName().equalsIgnoreCase("og")){
					imageDescription.setImageResource(R.drawable.ball);
				}else if (event.getEventName().equalsIgnoreCase("pen")){
					imageDescription.setImageResource(R.drawable.ball);
				}else{
					imageDescription.setVisibility(View.GONE);
				}

				LinearLayout homeLayout = (LinearLayout) v.findViewById(R.id.home_event);
				LinearLayout awayLayout = (LinearLayout) v.findViewById(R.id.away_event);

				// removing - to adjust view so doesn't create duplicates..
				homeLayout.removeAllViews();
				awayLayout.removeAllViews();
				// A side equal to HOME_SIDE puts the description in the home column and AWAY_SIDE
				// in the away column. A side matching neither leaves both columns empty.
				if (event.getSide()
						.equalsIgnoreCase(LiveScoresEventItem.HOME_SIDE)) {
					Log.d(TAG, "homeLayout.addView");
					homeLayout.addView(descView);
				}else{
					homeLayout.removeAllViews();
				}
				if (event.getSide()
						.equalsIgnoreCase(LiveScoresEventItem.AWAY_SIDE)) {
					Log.d(TAG, " awayLayout.addView(descView)");
					awayLayout.addView(descView);
				}else{
					awayLayout.removeAllViews();
				}

				// Same alternation as the live-score rows: even positions light cyan, odd
				// positions white, set on every call because rows are recycled.
				if (position % 2 == 0) {
					Log.d(TAG, "Set...");
					v.setBackgroundColor(Color.rgb(224, 255, 255));
				} else {
					v.setBackgroundColor(Color.WHITE);
				}

			}
			return v;
		}
	}
}
