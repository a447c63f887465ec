/*
 * Shows a match's text commentary as a list of rows, each a minute and a line of text. newInstance
 * stores the entries in the arguments, and onCreateView reads them back and attaches
 * LiveScoreEventTextAdapter, or hides the list and shows the no-data view when there are none. The
 * adapter reuses rows through ViewHolder, which caches the two text views of live_event_text_item.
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
import com.eltetor.epl.livescores.updated.objects.LiveSoreEventsText;

import java.util.ArrayList;

public class NewGameCommentaryFragment extends ElteTorBaseFragment {
	private static final String TAG = NewGameCommentaryFragment.class.getSimpleName();
	ArrayList<LiveSoreEventsText> mLiveSoreEventsText;
	
	/**
	 * The entries go under "data" as a parcelable list, the key onCreateView reads.
	 */
	public static NewGameCommentaryFragment newInstance(ArrayList<LiveSoreEventsText> aData)
	{
		NewGameCommentaryFragment f = new NewGameCommentaryFragment();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The unchecked cast relies on newInstance having stored an ArrayList of commentary
		// entries.
		mLiveSoreEventsText = (ArrayList<LiveSoreEventsText>) getArguments().get("data");
		View rootView = inflater.inflate(
				R.layout.live_scores_list_fragment, container, false);
		//Check to see if an ad need to be added to the fragment
		displayAdBanner(rootView);
		
		ListView aList = (ListView) rootView.findViewById(R.id.data_list);
		if (mLiveSoreEventsText != null && mLiveSoreEventsText.size() > 0) {
			// The odds_list_item resource is used only by ArrayAdapter's own getView, which this
			// adapter overrides.
			aList.setAdapter(new LiveScoreEventTextAdapter(getActivity(), R.layout.odds_list_item, mLiveSoreEventsText));
		} else
		{
			// hide listview and show no data text view
			aList.setVisibility(View.GONE);
			enableNoDataTextView(rootView);
		}
		return rootView;
	}

	public class LiveScoreEventTextAdapter extends ArrayAdapter<LiveSoreEventsText>
	{
		private Context mContext;
		private ArrayList<LiveSoreEventsText> mEventTextList;
		public LiveScoreEventTextAdapter(Context context, int textViewResourceId,
				ArrayList<LiveSoreEventsText> objects) 
		{
			super(context, textViewResourceId, objects);
			mEventTextList = objects;
			mContext = context;
		}
		
		@Override
		public View getView(int aPosition, View aConvertView, ViewGroup aParent) 
		{
			Log.d(TAG, ("LiveScoreEventTextAdapter - getView: " + aPosition));
			View view = aConvertView;
			ViewHolder holder;
			// Views are inflated and cached only when there is no row to recycle; otherwise the
			// holder comes back from the tag.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				view = inflater.inflate(R.layout.live_event_text_item, null);
				
				holder = new ViewHolder();
				holder.min = (TextView) view
						.findViewById(R.id.min);
				holder.text = (TextView) view.findViewById(R.id.event_text);
				view.setTag(holder);
			} else
			{
				holder = (ViewHolder )view.getTag();
			}
			final LiveSoreEventsText item = mEventTextList.get(aPosition);
			// For a null entry no text is set, so a recycled row keeps the previous entry's minute
			// and text.
			if (item != null)
			{
				holder.min.setText(item.getMin());
				holder.text.setText(item.getText());
								
			}

			return view;
		}

	}
	
	/**
	 * Holds the minute and text views of one row so that getView avoids repeated lookups.
	 */
	static class ViewHolder {
		int position;	
		TextView min;
		TextView text;
	}
}
