/*
 * Shows a match's live statistics as a list of rows, each with a stat name, the home and away
 * counts and two bars. newInstance stores the LiveStats parcel under "data". onCreateView reads it
 * back, turns it into StatItem rows through formatData and getNewStatItem, and hands them to
 * StatsAdapter. For each row, getView sets the two bars' layout weights from calculateWeighting. A
 * null LiveStats hides the list and shows the base fragment's no-data view instead.
 */
package com.eltetor.epl.livescores.updated;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.updated.objects.LiveStats;

import java.util.ArrayList;

public class NewGameDetailStatsFragment extends ElteTorBaseFragment {
	private static final String TAG = NewGameDetailStatsFragment.class.getSimpleName();
	private LiveStats mLiveStats;
	/**
	 * The LiveStats goes through setArguments so the framework can hand it back if it recreates
	 * the fragment; onCreateView reads the same "data" key.
	 */
	public static NewGameDetailStatsFragment newInstance(LiveStats aData) {
		NewGameDetailStatsFragment f = new NewGameDetailStatsFragment();
		Bundle args = new Bundle();
		args.putParcelable("data", aData);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment built without newInstance has no arguments, so getArguments() returns null
		// here and this line would throw.
		mLiveStats = getArguments().getParcelable("data");
		
		View rootView = inflater.inflate(R.layout.live_scores_list_fragment, container, false);
		
		displayAdBanner(rootView);
		
		ListView aList = (ListView)rootView.findViewById(R.id.data_list);
		// Only a null LiveStats leads to the no-data view; a non-null one whose stats are all
		// missing still gets an adapter, just with zero rows.
		if(mLiveStats!=null){
			ArrayList<StatItem> data = formatData(mLiveStats);
			StatsAdapter statsAdapter = new StatsAdapter(getActivity(),R.layout.stats_item,data);
			aList.setAdapter(statsAdapter);
		}else{
			aList.setVisibility(View.GONE);
			enableNoDataTextView(rootView);
		}
		return rootView;
	}

		/**
		 * Binds StatItem rows to the stats_item layout, keeping each row's child views in a
		 * ViewHolder stored as the row's tag.
		 */
		public class StatsAdapter extends ArrayAdapter<StatItem> {
			private ArrayList<StatItem> mDataList;
			private Context mContext;

			public StatsAdapter(Context aContext, int aResource, ArrayList<StatItem> aDataList) {
				super(aContext, aResource, aDataList);
				mDataList = aDataList;
				mContext = aContext;
			}
			
			@Override
			public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
				Log.d(TAG,"StatsAdapter - getView: "+aPosition);
				View view = aConvertView;
				ViewHolder vh;
				// A recycled row already carries its ViewHolder in its tag from when it was first
				// inflated, so the findViewById lookups run only for new rows.
				if(view == null) {
					LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater.inflate(R.layout.stats_item, null);
					vh = new ViewHolder();
					vh.name = (TextView) view.findViewById(R.id.stat_name);
					vh.homeLabel = (TextView) view.findViewById(R.id.home_stat_value);
					vh.awayLabel = (TextView) view.findViewById(R.id.away_stat_value);
					vh.home = (LinearLayout) view.findViewById(R.id.away_stat_chart);
					vh.away = (LinearLayout) view.findViewById(R.id.home_stat_chart);
					view.setTag(vh);
				} else {
					vh = (ViewHolder) view.getTag();
				}

				StatItem aStatItem = mDataList.get(aPosition);
				if(aStatItem != null) {
					vh.name.setText(aStatItem.name);
					vh.homeLabel.setText(aStatItem.home+"");
					vh.awayLabel.setText(aStatItem.away+"");
					
					// Both weights use the same total. For home 6 and away 4 the total is 10, so
					// homeVal is 1 - 0.6 = 0.4 and awayVal is 1 - 0.4 = 0.6: when both counts are
					// at least 1, each bar's weight equals the other side's share. For home 0 and
					// away 5, homeVal is 1 and awayVal is 0.
					float homeVal = calculateWeighting((aStatItem.home+aStatItem.away),aStatItem.home);
					float awayVal = calculateWeighting((aStatItem.home+aStatItem.away),aStatItem.away);
					
					Log.d(TAG, "Name "+ aStatItem.name+" homeVal"+homeVal+" awayVal - float "+awayVal);
					
					// The third argument is the layout weight that splits space between the two
					// bars; 50 is a fixed height in pixels.
					vh.home.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,50,
							homeVal));
					vh.away.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,50,
							awayVal));
				}

				return view;
			}
		}
		
		static class ViewHolder {
			TextView name;
			TextView homeLabel;
			TextView awayLabel;
			LinearLayout home;
			LinearLayout away;
		}
		
		// Layout weight for a bar: 1 minus the value's share of the total (1 when either is below 1)
		private float calculateWeighting(float aTotal, float aVal) {
			// The ints arrive widened to float, and converting to a string and back yields the
			// same float.
			float total = Float.parseFloat(aTotal+"");
			float value = Float.parseFloat(aVal+"");
			float output = 0;
			
				// Requiring total >= 1 also keeps the division away from a zero total.
				if(value>=1&&total>=1){
					output= (value/total);
					double d = (value/total);
					Log.d(TAG, "ZAIN: (value) "+value+ " // (double) "+d+"output:"+output);
				}else{
					output = 0;
				}
			
			
			return 1- output ;
		}

		/**
		 * Adds a row only when both sides of a stat are present, in a fixed order from possession
		 * down to red cards, which is the order the list shows. The result is an empty list when
		 * every pair has a null side.
		 */
		private ArrayList<StatItem> formatData(LiveStats aLiveStats) {
			ArrayList<StatItem> data = new ArrayList<NewGameDetailStatsFragment.StatItem>();
			
			if(aLiveStats.getBallPossessionAway()!=null&&aLiveStats.getBallPossessionHome()!=null)
				data.add(getNewStatItem("Possesion",aLiveStats.getBallPossessionHome(),aLiveStats.getBallPossessionAway()));
			
			if(aLiveStats.getShotsOnTargetAway()!=null&&aLiveStats.getShotsOnTargetHome()!=null)
				data.add(getNewStatItem("Shots On Target",aLiveStats.getShotsOnTargetHome(),aLiveStats.getShotsOnTargetAway()));
			
			if(aLiveStats.getShotsOffTargetAway()!=null&&aLiveStats.getShotsOffTargetHome()!=null)
				data.add(getNewStatItem("Shots Off Target",aLiveStats.getShotsOffTargetHome(),aLiveStats.getShotsOffTargetAway()));
			
			if(aLiveStats.getBlockedShotsAway()!=null&&aLiveStats.getBlockedShotsHome()!=null)
				data.add(getNewStatItem("Blocked Shots",aLiveStats.getBlockedShotsHome(),aLiveStats.getBlockedShotsAway()));
			
			if(aLiveStats.getCounterAttacksAway()!=null&&aLiveStats.getCounterAttacksHome()!=null)
				data.add(getNewStatItem("Counter Attacks",aLiveStats.getCounterAttacksHome(),aLiveStats.getCounterAttacksAway()));
			
			if(aLiveStats.getCornersAway()!=null&&aLiveStats.getCornersHome()!=null)
				data.add(getNewStatItem("Corners",aLiveStats.getCornersHome(),aLiveStats.getCornersAway()));
			
			if(aLiveStats.getOffsideAway()!=null&&aLiveStats.getOffsideHome()!=null)
				data.add(getNewStatItem("Off Sides",aLiveStats.getOffsideHome(),aLiveStats.getOffsideAway()));
			
			if(aLiveStats.getFoulsAway()!=null&&aLiveStats.getFoulsHome()!=null)
				data.add(getNewStatItem("Fouls",aLiveStats.getFoulsHome(),aLiveStats.getFoulsAway()));
			
			if(aLiveStats.getYellowCardsAway()!=null&&aLiveStats.getYellowCardsHome()!=null)
				data.add(getNewStatItem("Yellow Cards",aLiveStats.getYellowCardsHome(),aLiveStats.getYellowCardsAway()));
			
			if(aLiveStats.getRedCardsAway()!=null&&aLiveStats.getRedCardsHome()!=null)
				data.add(getNewStatItem("Red Cards",aLiveStats.getRedCardsHome(),aLiveStats.getRedCardsAway()));
			
			return data;
		}

		/**
		 * Each side is parsed as a base-10 int. A string that is not a plain integer makes
		 * Integer.parseInt throw NumberFormatException, which is not caught here or in formatData.
		 * A null side becomes -1, though formatData only calls this with both sides non-null.
		 */
		private StatItem getNewStatItem(String statName,String aHome, String aAway){
			StatItem aStatItem = new StatItem();
			if(statName!=null)
			aStatItem.name=statName;
			
			if(aHome!=null)
				aStatItem.home=Integer.parseInt(aHome);
			else
				aStatItem.home = -1;
			
			if(aAway!=null)
				aStatItem.away=Integer.parseInt(aAway);
			else
				aStatItem.away = -1;
			
			return aStatItem;
		}
		
	/**
	 * Holds one row. A -1 on either side means no value was parsed, and name stays empty when no
	 * name is given.
	 */
	private class StatItem {
		String name = "";
		int home = -1;
		int away = -1;
	}

}
