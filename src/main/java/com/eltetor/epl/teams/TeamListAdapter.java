/*
 * Shows each TeamItem as a row inflated from team_list_item with the team name in its text view.
 * It stores the team id as the row's tag so that a click handler can read it back from the view.
 */
package com.eltetor.epl.teams;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.epl.R;

import java.util.ArrayList;

public class TeamListAdapter extends ArrayAdapter<TeamItem> {
	private ArrayList<TeamItem> items;
	private Context context;

    public TeamListAdapter(Context ctx, int textViewResourceId, ArrayList<TeamItem> items) {
       super(ctx, textViewResourceId, items);
       this.items = items;
       this.context = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       View v = convertView;
       if (v == null) {
           LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           // Inflated without a parent; a recycled convertView skips this step and is rebound
           // below.
           v = vi.inflate(R.layout.team_list_item, null);
       }
       TeamItem item = items.get(position);
       // A null item leaves a recycled row with the previous team's name and tag.
       if (item != null) {
               TextView team = (TextView) v.findViewById(R.id.team_item);
               team.setText(item.getTeamName());
                      
               v.setTag(item.getTeamId());
               
       }
       return v;
    }
}
