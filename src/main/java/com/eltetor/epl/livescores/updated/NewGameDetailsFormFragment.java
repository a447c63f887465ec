/*
 * Builds a two-column form list for one match. newInstance stores the Head2Head in the fragment
 * arguments, and onCreateView reads it back. normaliseHead2HeadData then turns it into one
 * HistoryHolder per row, pairing the away and home past results at the same index. FormAdapter
 * fills each row's away and home halves from that holder and builds the game line with
 * formualteGameStr. When no Head2Head was passed, the list is hidden and the base fragment's
 * no-data text is shown instead.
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
import com.eltetor.epl.livescores.updated.objects.Head2Head;
import com.eltetor.epl.livescores.updated.objects.Head2HeadItem;
import com.eltetor.epl.livescores.updated.objects.HistoryHolder;

import java.util.ArrayList;

/**
 * Fragment for showing each Team past results
 * 
 *
 */
public class NewGameDetailsFormFragment extends ElteTorBaseFragment {
	
	private static final String TAG = NewGameDetailsFormFragment.class.getSimpleName();
	private Head2Head mHead2Head;
	
	
	/**
	 * Stores the data as a parcelable under the "data" key, which onCreateView reads back, so the
	 * object is still there when the system recreates the fragment from its arguments.
	 */
	public static NewGameDetailsFormFragment newInstance(Head2Head aData) {
		NewGameDetailsFormFragment f = new NewGameDetailsFormFragment();
		
		Bundle args = new Bundle();
		args.putParcelable("data", aData);
		
		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment must be created through newInstance, because getArguments() returns null
		// for a fragment built without arguments.
		this.mHead2Head = (Head2Head)getArguments().get("data");
		View rootView = inflater.inflate(
				R.layout.live_scores_list_fragment, container, false);
		
		displayAdBanner(rootView);
		ListView aList = (ListView) rootView.findViewById(R.id.data_list);
		if(mHead2Head != null){
			ArrayList<HistoryHolder> data = this.normaliseHead2HeadData(this.mHead2Head);
			FormAdapter adapter = new FormAdapter(getActivity(), R.layout.form_fragment, data);
			aList.setAdapter(adapter);
		}
		else{
			aList.setVisibility(View.GONE);
			this.enableNoDataTextView(rootView);
		}
		
		
		return rootView;
	}
	
	/**
	 * Row i takes away item i and home item i when each list reaches that far, and the loop count
	 * comes from getMaxListSize. For example, with a count of 5, five away items and three home
	 * items, rows 3 and 4 carry only an away entry.
	 */
	private ArrayList<HistoryHolder> normaliseHead2HeadData(Head2Head aHead2Head) {
		ArrayList<HistoryHolder> list = new ArrayList<HistoryHolder>();
		
		int maxListSize = this.getMaxListSize(aHead2Head.getAway(), aHead2Head.getHome());
		for(int i = 0; i < maxListSize ; i++){
			HistoryHolder holder = new HistoryHolder();
			// A null entry leaves that side of the holder unset, and getView then blanks that half
			// of the row.
			if(i < aHead2Head.getAway().size() && aHead2Head.getAway().get(i) != null){
				holder.setAwayHead2Head(aHead2Head.getAway().get(i));
			}
			if(i < aHead2Head.getHome().size() && aHead2Head.getHome().get(i) != null){
				holder.setHomeHead2Head(aHead2Head.getHome().get(i));
			}
			list.add(holder);
		}
		
		return list;
	}
	
	/**
	 * Any side value other than "H", in any case, is shown as "Away"; for example, result "W",
	 * side "h" and opposition "X" give "W Home Vs X". A null side throws a NullPointerException.
	 */
	private String formualteGameStr(String aResult, String aHomeOrAway, String aOppositon){
		String homeOrAway = aHomeOrAway.equalsIgnoreCase("H") ? "Home" : "Away";
		return aResult+" "+homeOrAway+" Vs "+aOppositon;
	}

	/**
	 * Reads rows from the same list it hands to ArrayAdapter, so each list position maps to
	 * exactly one HistoryHolder built by normaliseHead2HeadData.
	 */
	public class FormAdapter extends ArrayAdapter<HistoryHolder> {

		private Context mContext;
		private ArrayList<HistoryHolder> mFormList;

		public FormAdapter(Context aContext, int aResource, ArrayList<HistoryHolder> aDataList) {
			super(aContext, aResource, aDataList);

			this.mFormList = aDataList;
			this.mContext = aContext;
		}

		@Override
		public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
			Log.d(TAG, "OddsAdapter - getView: " + aPosition);
			View view = aConvertView;
			ViewHolder holder;

			// Inflates the row layout and looks up its six TextViews only for a new row; a
			// recycled row takes the cached holder back from its view tag.
			if (view == null) {
				LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflator.inflate(R.layout.form_fragment, null);

				holder = new ViewHolder();
				holder.dateAway = (TextView) view.findViewById(R.id.date_played_away);
				holder.gameAway = (TextView) view.findViewById(R.id.game_text_away);
				holder.tournamentAway = (TextView) view.findViewById(R.id.tournament_away);
				
				holder.dateHome = (TextView) view.findViewById(R.id.date_played_home);
				holder.gameHome = (TextView) view.findViewById(R.id.game_text_home);
				holder.tournamentHome = (TextView) view.findViewById(R.id.tournament_home);
				
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			Head2HeadItem itemAway = this.mFormList.get(aPosition).getAwayHead2Head();
			Head2HeadItem itemHome = this.mFormList.get(aPosition).getHomeHead2Head();
			
			// Both halves are written on every call, and a missing side is set to empty text, so a
			// recycled row never keeps text from a different position.
			if (itemAway != null) {
				holder.dateAway.setText(itemAway.getDatePlayed());
				holder.tournamentAway.setText(itemAway.getTournament());
				holder.gameAway.setText(NewGameDetailsFormFragment.this.formualteGameStr(itemAway.getResult(), itemAway.getHomeOrAway(), itemAway.getOpposition()));
			} else {
				holder.dateAway.setText("");
				holder.tournamentAway.setText("");
				holder.gameAway.setText("");
			}
			if (itemHome != null) {
				holder.dateHome.setText(itemHome.getDatePlayed());
				holder.tournamentHome.setText(itemHome.getTournament());
				holder.gameHome.setText(NewGameDetailsFormFragment.this.formualteGameStr(itemHome.getResult(), itemHome.getHomeOrAway(), itemHome.getOpposition()));
			} else {
				holder.dateHome.setText("");
				holder.tournamentHome.setText("");
				holder.gameHome.setText("");
			}
			return view;
		}
	}

	/**
	 * Holds the views found once per inflated row, so getView does not repeat findViewById lookups
	 * when a row is recycled.
	 */
	static class ViewHolder {
		int position;
		TextView dateAway;
		TextView tournamentAway;
		TextView gameAway;
		
		TextView dateHome;
		TextView tournamentHome;
		TextView gameHome;
	}
}
