/*
 * Shows the two teams' lineups side by side, one home player and one away player per row.
 * newInstance stores a Lineups object in the arguments. onCreateView reads it back,
 * normaliseLineupData turns the home and away lists into LineupHolder rows, and LineupAdapter
 * binds each row's names and positions. When no rows result, the list is hidden and the no-data
 * view is shown.
 */
package com.eltetor.epl.livescores.updated;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.updated.objects.Lineups;
import com.eltetor.epl.livescores.updated.objects.Player;

import java.util.ArrayList;

public class NewGameDetailLineupFragment extends ElteTorBaseFragment {
	private static final String TAG = NewGameDetailLineupFragment.class.getSimpleName();
	Lineups mData;

	public static NewGameDetailLineupFragment newInstance(Lineups aData)
	{
		NewGameDetailLineupFragment f = new NewGameDetailLineupFragment();
	    Bundle args = new Bundle();
	    args.putParcelable("data", aData);
	    f.setArguments(args);
	    return f;
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.live_scores_list_fragment, container, false);
		
		//Check to see if an ad need to be added to the fragment
		displayAdBanner(rootView);
		
		// Lineups must be non-null here, since normaliseLineupData calls its getters without a
		// check.
		mData = (Lineups) getArguments().get("data");
		ListView aList = (ListView) rootView.findViewById(R.id.data_list);
		 ArrayList<LineupHolder> normalisedListData = normaliseLineupData(mData);
		
		if (normalisedListData != null && normalisedListData.size() > 0)
			aList.setAdapter(new LineupAdapter(getActivity(), R.layout.lineup_item, normalisedListData));
		else
		{
			// hide listview and show no data text view
			aList.setVisibility(View.GONE);
			enableNoDataTextView(rootView);
		}
		
		return rootView;
	}
	
	
	/**
	 * Row i pairs home player i with away player i. The row count comes from getMaxListSize, and a
	 * side stays null when its list is null, is shorter than i + 1 or holds null at i. For
	 * example, with 11 home players, 10 away players and a count of 11, row 10 has only a home
	 * player.
	 */
	private ArrayList<LineupHolder> normaliseLineupData(Lineups aLineups)
	{
		ArrayList<LineupHolder> list = new ArrayList<LineupHolder>();
		int maxListSize = getMaxListSize(aLineups.getHome(), aLineups.getAway());
		for (int i=0; i< maxListSize; i++)
		{
			LineupHolder holder = new LineupHolder();
			
			//away
			if (aLineups.getAway() != null && i < aLineups.getAway().size())
			{
				if (aLineups.getAway().get(i) != null)
					holder.away = aLineups.getAway().get(i);
			}
			
			//home
			if (aLineups.getHome() != null && i < aLineups.getHome().size())
			{
				if (aLineups.getHome().get(i) != null)
					holder.home = aLineups.getHome().get(i);
			}
			
			list.add(holder);
		}
		
		return list;
	}
	
	
	public class LineupAdapter extends ArrayAdapter<LineupHolder>
	{
		private Context mContext;
		private ArrayList<LineupHolder> mDataList;
		/**
		 * The lineup_item id passed up is used only by ArrayAdapter's own getView, which this
		 * class overrides with its own inflation of the same layout.
		 */
		public LineupAdapter(Context context, int textViewResourceId,
				ArrayList<LineupHolder> objects) 
		{
			super(context, textViewResourceId, objects);
			mDataList = objects;
			mContext = context;
		}
		
		@Override
		public View getView(int aPosition, View aConvertView, ViewGroup aParent) 
		{
			Log.d(TAG, ("LineupAdapter - getView: " + aPosition));
			
			View view = aConvertView;
			ViewHolder holder;
			// Views are inflated and cached only when no row can be recycled; otherwise the holder
			// is taken from the tag.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				view = inflater.inflate(R.layout.lineup_item, null);
				
				holder = new ViewHolder();
				holder.homePlayerName = (TextView) view
						.findViewById(R.id.home_player_name);
				holder.homePlayerPosition = (TextView) view.findViewById(R.id.home_position);
				holder.awayPlayerName = (TextView) view
						.findViewById(R.id.away_player_name);
				holder.awayPlayerPosition = (TextView) view.findViewById(R.id.away_position);
				view.setTag(holder);
			} else
			{
				holder = (ViewHolder )view.getTag();
			}
			final LineupHolder item = mDataList.get(aPosition);
			if (item != null)
			{
				// A null side clears its column, which a recycled row may still fill.
				if (item.home != null)
				{
					holder.homePlayerName.setText(item.home.getPlayerName());
					holder.homePlayerPosition.setText(item.home.getPlayerType());
				} else
				{
					holder.homePlayerName.setText("");
					holder.homePlayerPosition.setText("");
				}
				
				if (item.away != null)
				{
					holder.awayPlayerName.setText(item.away.getPlayerName());
					holder.awayPlayerPosition.setText(item.away.getPlayerType());
				} else
				{
					holder.awayPlayerName.setText("");
					holder.awayPlayerPosition.setText("");
				}
								
			}

			return view;
		}
	}
	
	/**
	 * Caches the name and position views of both columns for one lineup_item row.
	 */
	static class ViewHolder {
		int position;	
		TextView homePlayerName;
		TextView homePlayerPosition;
		TextView awayPlayerName;
		TextView awayPlayerPosition;
		
	}
	
	/**
	 * One list row; either field may be null when that side has fewer players.
	 */
	public class LineupHolder
	{
		Player home;
		Player away;
	}
}
