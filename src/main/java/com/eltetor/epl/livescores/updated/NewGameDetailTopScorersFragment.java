/*
 * Lists top scorers. Each row shows the rank, the player with the team in parentheses, and total
 * goals with penalty goals in parentheses. newInstance stores the list under "data". onCreateView
 * reads it into mTopScorersList and attaches a TopScorersListAdapter when it holds at least one
 * entry; otherwise it hides the list and shows the base fragment's no-data view.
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
import com.eltetor.epl.livescores.updated.objects.TopScorers;

import java.util.ArrayList;

public class NewGameDetailTopScorersFragment extends ElteTorBaseFragment {
	private static final String TAG = NewGameDetailTopScorersFragment.class.getSimpleName();
	ArrayList<TopScorers> mTopScorersList;	
	/**
	 * The framework needs a public no-argument constructor to recreate the fragment; data arrives
	 * only through the arguments set in newInstance.
	 */
	public NewGameDetailTopScorersFragment() {
	}
	
	public static NewGameDetailTopScorersFragment newInstance(ArrayList<TopScorers> aData) {
		NewGameDetailTopScorersFragment f = new NewGameDetailTopScorersFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("data", aData);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle aBundle) {
		super.onCreate(aBundle);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.live_scores_list_fragment, container, false);
		displayAdBanner(rootView);
		
		mTopScorersList = getArguments().getParcelableArrayList("data");
		ListView aList = (ListView)rootView.findViewById(R.id.data_list);
		
		// Both a null list and an empty list go to the no-data branch.
		if(mTopScorersList!=null&&mTopScorersList.size()>0)
			aList.setAdapter(new TopScorersListAdapter(getActivity(), R.layout.top_scorers_item, mTopScorersList));
		else{
			aList.setVisibility(View.GONE);
			enableNoDataTextView(rootView);
		}
		
		return rootView;
	}
	
	/**
	 * Holds the child views of one top_scorers_item row, stored as that row's tag so recycled rows
	 * skip the findViewById lookups.
	 */
	static class ViewHolder {
		TextView rank;
		TextView name;
		TextView goals;
		int position;
	}
	
	public class TopScorersListAdapter extends ArrayAdapter<TopScorers> {
		private ArrayList<TopScorers> mDataList;
		private Context mContext;

		public TopScorersListAdapter(Context aContext, int aResource, ArrayList<TopScorers> aDataList) {
			super(aContext, aResource, aDataList);
			mDataList = aDataList;
			mContext = aContext;
		}
		
		@Override
		public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
			
			Log.d(TAG,"OddsAdapter - getView: "+aPosition);
			View view = aConvertView;
			ViewHolder vh;
			if(view == null) {
				Log.d(TAG,"NULL");
				LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.top_scorers_item, null);
				vh = new ViewHolder();
				vh.rank = (TextView) view.findViewById(R.id.rank);
				vh.name = (TextView) view.findViewById(R.id.name);
				vh.goals = (TextView) view.findViewById(R.id.goals);
				view.setTag(vh);
			} else {
				vh = (ViewHolder) view.getTag();
			}

			// Rows are read from the fragment's mTopScorersList rather than mDataList. Both refer
			// to the list passed in onCreateView, so these reads cover the same entries the
			// ArrayAdapter counts.
			TopScorers aTopScorersItem = mTopScorersList.get(aPosition);
			if(aTopScorersItem != null) {
				vh.rank.setText(mTopScorersList.get(aPosition).getPosition());
				// The text is built by string concatenation, so a null player or team name shows
				// as the word null inside the row.
				vh.name.setText(mTopScorersList.get(aPosition).getPlayerName()+"("+mTopScorersList.get(aPosition).getTeamName()+")");
				vh.goals.setText(mTopScorersList.get(aPosition).getTotalGoals()+"("+mTopScorersList.get(aPosition).getPenaltyGoals()+")");
			}

			return view;
		}
	}
}
