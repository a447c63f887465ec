/*
 * Shows a match's live events, such as cards, goals and substitutions, as a list in which each row
 * fills either a home or an away column. newInstance puts the event list into the arguments, and
 * onCreateView reads it back and attaches LiveScoreEventAdapter, or hides the list and shows the
 * no-data view when it is null or empty. The adapter's getView reuses rows through ViewHolder and
 * hands each event to buildItemView, which turns the event type string into an EventType constant
 * and, through getIconType, into a drawable.
 */
package com.eltetor.epl.livescores.updated;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.updated.objects.LiveScoreEvent;

import java.util.ArrayList;

public class LiveScoreEventFragment extends ElteTorBaseFragment {
	private static final String TAG = LiveScoreEventFragment.class.getSimpleName();
	ArrayList<LiveScoreEvent> mLiveScoreEventList;
	
	/**
	 * The list is stored as a parcelable list under "data", the key onCreateView reads.
	 */
	public static LiveScoreEventFragment newInstance(ArrayList<LiveScoreEvent> aData)
	{
		LiveScoreEventFragment f = new LiveScoreEventFragment();
	    Bundle args = new Bundle();
	    args.putParcelableArrayList("data", aData);
	    f.setArguments(args);
	    return f;
		
	}

	/**
	 * Constant names must match the event type strings exactly, since buildItemView converts them
	 * with valueOf.
	 */
	public enum EventType {
		card_y, card_r, goal, subst_out, subst_in, goal_c;
		
		/**
		 * Maps an ordinal to its constant, e.g. 2 gives goal, while a negative index or one of 6
		 * or more gives null.
		 */
		public static EventType EventTyoe(int aIndex)
		{
			EventType[] types = values();
			return (aIndex >= 0 && aIndex < types.length) ? types[aIndex] : null;
		}
	}

	@Override
	public void onCreate(Bundle aBundle) {
		super.onCreate(aBundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The unchecked cast relies on newInstance having stored an ArrayList of events under
		// "data".
		mLiveScoreEventList = (ArrayList<LiveScoreEvent>) getArguments().get("data");
		View rootView = inflater.inflate(
				R.layout.live_scores_list_fragment, container, false);
		
		//Check to see if an ad need to be added to the fragment
		displayAdBanner(rootView);
		
		ListView aList = (ListView) rootView.findViewById(R.id.data_list);
		if (mLiveScoreEventList != null && mLiveScoreEventList.size() > 0) {
			// ArrayAdapter uses the odds_list_item resource only in its own getView, which this
			// adapter overrides with live_event_item.
			aList.setAdapter(new LiveScoreEventAdapter(getActivity(), R.layout.odds_list_item, mLiveScoreEventList));
			
		} else
		{
			// hide listview and show no data text view
			aList.setVisibility(View.GONE);
			enableNoDataTextView(rootView);
		}
		return rootView;
	}

	public class LiveScoreEventAdapter extends ArrayAdapter<LiveScoreEvent> {
		private Context mContext;

		private ArrayList<LiveScoreEvent> mEventsList;

		public LiveScoreEventAdapter(Context aContext, int aResource, ArrayList<LiveScoreEvent> aEventsList) {
			super(aContext, aResource, aEventsList);
			mEventsList = aEventsList;
			mContext = aContext;
		}

		@Override
		public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
			Log.d(TAG, ("LiveScoreEventAdapter - getView: " + aPosition));
			View view = aConvertView;
			ViewHolder holder;
			// A null convertView means no row to recycle, so the layout is inflated and its child
			// views are cached in a ViewHolder set as the tag; recycled rows take the holder back
			// from the tag.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				view = inflater.inflate(R.layout.live_event_item, null);

				holder = new ViewHolder();
				holder.home = (LinearLayout) view.findViewById(R.id.container_layout_live_item_home);
				holder.away = (LinearLayout) view.findViewById(R.id.container_layout_live_item_away);
				holder.iconHome = (ImageView) view
						.findViewById(R.id.event_icon_home);
				holder.playerNameHome = (TextView) view.findViewById(R.id.player_name_home);
				holder.resultHome = (TextView) view.findViewById(R.id.result_home);
				holder.iconAway = (ImageView) view
						.findViewById(R.id.event_icon_away);
				holder.playerNameAway = (TextView) view.findViewById(R.id.player_name_away);
				holder.resultAway =(TextView) view.findViewById(R.id.result_away);
				view.setTag(holder);	
			} else
			{
				holder = (ViewHolder )view.getTag();
			}
			final LiveScoreEvent item = mEventsList.get(aPosition);
			if (item != null) {
				// The minute view is looked up on every call because ViewHolder does not cache it.
				TextView min =(TextView) view.findViewById(R.id.min);
				min.setText(item.getMin());
				// Any side other than "home", in any letter case, goes to the away column; the
				// other column is made INVISIBLE rather than GONE, so it keeps its space and the
				// visible side stays in place.
				if (item.getHomeOrAway().equalsIgnoreCase("home"))
				{
					holder.home.setVisibility(View.VISIBLE);
					holder.away.setVisibility(View.INVISIBLE);
					buildItemView(item, holder.iconHome, holder.playerNameHome, holder.resultHome);
					
				} else
				{
					holder.away.setVisibility(View.VISIBLE);
					holder.home.setVisibility(View.INVISIBLE);
					buildItemView(item, holder.iconAway, holder.playerNameAway, holder.resultAway);
				}
				

			}

			return view;
		}

		private void buildItemView(LiveScoreEvent aItem, ImageView aIconView, TextView aPlayerName, TextView aResult)
		{
			int iconImageId = -1;
			String subsPrefix = "";
			
			// valueOf needs the exact constant name, case included, and throws
			// IllegalArgumentException for any other string. goal_c maps to -1, so the icon is cleared.
			iconImageId = getIconType(EventType.valueOf(aItem.getEventType()));
			if (iconImageId != -1)
				aIconView.setImageDrawable(getResources()
						.getDrawable(iconImageId));
			else
				aIconView.setImageDrawable(null);
			
			// Only substitution events get a prefix; with the extra space added below, subst_in
			// for a player named Smith shows "ON  Smith", while a goal shows " Smith".
			if (iconImageId == R.drawable.substitution) {
				if (EventType.valueOf(aItem.getEventType()) == EventType.subst_in)
					subsPrefix = "ON ";
				else if (EventType.valueOf(aItem.getEventType()) == EventType.subst_out)
					subsPrefix = "OFF ";
			}
			
			//Player Name
			aPlayerName.setText(subsPrefix + " " + aItem.getPlayerName());	
			
			//Result
			aResult.setText(aItem.getResult());
		}
		
		/**
		 * Returns the drawable id for cards, goals and both substitution kinds, and -1 for null,
		 * goal_c or any other constant, which buildItemView treats as no icon.
		 */
		private int getIconType(EventType aEvent) {
			int iconId = -1;
			if (aEvent != null) {
				switch (aEvent) {
				case card_y:
					iconId = R.drawable.yellow_card;
					break;
				case card_r:
					iconId = R.drawable.red_card;
					break;
				case goal:
					iconId = R.drawable.goal_ball;
					break;
				case subst_out:
				case subst_in:
					iconId = R.drawable.substitution;
					break;
				}
			}
			return iconId;
		}
	}

	/**
	 * Shared by the adapter to hold both the home and the away column views of one live_event_item
	 * row.
	 */
	static class ViewHolder {
		int position;
		ImageView iconHome;		
		TextView playerNameHome;
		TextView resultHome;
		ImageView iconAway;		
		TextView playerNameAway;
		TextView resultAway;
		LinearLayout home;
		LinearLayout away;
	}
}
