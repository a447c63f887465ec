/*
 * Feeds a ListView from one ArrayList that mixes match rows and league header rows.
 * getItemViewType marks an item as a header when its match id equals "Header" ignoring case, and
 * getView inflates list_header for those and live_item for the rest. It fills a header with the
 * league name and a match row with day, status, teams and scores. Every call to getView inflates a
 * new row, so convertView is not reused, and each ViewHolder is only set as that row's tag.
 */
package com.eltetor.epl.livescores.updated;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.LiveScoreCommItem;

import java.util.ArrayList;

public class NewAdapater extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<LiveScoreCommItem> mData = new ArrayList<LiveScoreCommItem>();

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

	private Context mContext;

	private static final String TAG = null;

	/**
	 * Keeps the caller's list itself, replacing the empty list set at the field.
	 */
	public NewAdapater(Context context, ArrayList<LiveScoreCommItem> data) {
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = data;

	}

	@Override
	public int getItemViewType(int position) {
		// Every item needs a non-null match id, since equalsIgnoreCase is called on it.
		LiveScoreCommItem item = mData.get(position);
		return item.getMatchId().equalsIgnoreCase("Header") ? TYPE_SEPARATOR
				: TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs this count to exceed every value getItemViewType returns, here 0 and 1.
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public LiveScoreCommItem getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row order rather than the items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		int type = getItemViewType(position);
		Log.d(TAG, "__________getView " + position + " " + convertView
				+ " type = " + type);
		switch (type) {
		case TYPE_ITEM:
			convertView = mInflater.inflate(R.layout.live_item, null);
			LiveScoreCommItem item = mData.get(position);
			if (item != null) {
				holder = new ViewHolder();
				holder.hometeam = (TextView) convertView
						.findViewById(R.id.hometeam);
				holder.awayteam = (TextView) convertView
						.findViewById(R.id.awayteam);
				holder.homescore = (TextView) convertView
						.findViewById(R.id.homescore);
				holder.awayscore = (TextView) convertView
						.findViewById(R.id.awayscore);
				holder.status = (TextView) convertView
						.findViewById(R.id.status);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.day = (TextView) convertView.findViewById(R.id.day);

				convertView.setTag(holder);

				Log.d(TAG,
						("1: " + item.getDay() + " " + item.getTime() + " "
								+ item.getHomeTeam() + " " + item.getAwayTeam() + " "
								+ item.getHomeScore() + " " + item.getAwayScore()
								+ " " + item.getStatus()));

				holder.day.setText(item.getDay());
				// Status is shown after a dash, e.g. " - FT" for a status of FT.
				holder.status.setText( " - " + item.getStatus());

				// The time field always shows the fixed kick-off label, not item.getTime().
				holder.time.setText(mContext.getString(R.string.ko_label));
				holder.hometeam.setText(item.getHomeTeam());
				holder.awayteam.setText(item.getAwayTeam());
				holder.homescore.setText(item.getHomeScore());
				holder.awayscore.setText(item.getAwayScore());

				// Striping follows the raw position, headers included: with a header at 0 and
				// matches at 1 and 2, row 1 is white and row 2 is light cyan.
				if (position % 2 == 0)
					convertView.setBackgroundColor(Color.rgb(224, 255, 255));
				else
					convertView.setBackgroundColor(Color.WHITE);

			}
			break;
		case TYPE_SEPARATOR:
			convertView = mInflater.inflate(R.layout.list_header, null);

			LiveScoreCommItem header = mData.get(position);
			if (header != null) {
				TextView headerView = (TextView) convertView
						.findViewById(R.id.list_header_title);
				// A leading space pads the league title in the header.
				headerView.setText(" " + mData.get(position).getLeague());
			}
			break;
		}

		return convertView;
	}

	private static class ViewHolder {
		public TextView hometeam;
		public TextView awayteam;
		public TextView homescore;
		public TextView awayscore;
		public TextView status;
		public TextView time;
		public TextView day;
	}

}
