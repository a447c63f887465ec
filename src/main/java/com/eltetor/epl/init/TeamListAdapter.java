package com.eltetor.epl.init;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;

import java.util.ArrayList;

/**
 * Array adapter that shows each team name in a team_list_item row, inflating a row only when no
 * recycled convertView is supplied. Each row's TextView gets the name, and the row is tagged with
 * its position as a string: position 3 gives the tag "3". A null name leaves a recycled row
 * showing its old text and tag.
 */
public class TeamListAdapter extends ArrayAdapter<String> {
    
	private String TAG = TeamListAdapter.class.getSimpleName();
	private ArrayList<String> items;
	private Context mContext;

	public TeamListAdapter(Context context, int layoutResourceId, int textviewId, ArrayList<String> items) {
		super(context, layoutResourceId, textviewId, items);
		this.items = items;
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		Log.d(TAG, "getView: "+position + " / " + items.size());
		
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.team_list_item, null);
		}
		
		String teamName = items.get(position);
		if (teamName != null) {                
			TextView team = (TextView) v.findViewById(R.id.team_item);
			team.setText(teamName);

			v.setTag(""+position);
		}
		return v;
	}
}
