/*
 * Renders live-score rows from the shared list of LiveScoreCommItem. Each row shows the day, the
 * status after a dash, the kick-off label followed by the time, both team names and both scores.
 * Recycled views are refilled in place, and backgrounds alternate by position.
 */
package com.eltetor.epl.livescores;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;

import java.util.ArrayList;

/**
 * 
 * Adapter for LiveScores. 
 *
 */
public class LiveCommBaseAdapter extends ArrayAdapter<LiveScoreCommItem> {
	
	/** The debug tag. */
	private static final String TAG = "LiveCommBaseAdapter";
	
	/** The items. */
	private ArrayList<LiveScoreCommItem> items;
    
    /** The context. */
    private Context context;

    /**
     * Instantiates a new LiveCommBaseAdapter
     * @param context Context
     * @param textViewResourceId ViewResourcesId
     * @param objects List of items
     */
    public LiveCommBaseAdapter(Context context, int textViewResourceId,
            ArrayList<LiveScoreCommItem> objects) {
        // The same list goes to ArrayAdapter, so the row count and the items read in getView come
        // from one source.
        super(context, textViewResourceId, objects);
        this.items = objects;
        this.context = context;
    }

    /* (non-Javadoc)
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        View v = convertView;

        // Inflation happens only when there is no recycled view; otherwise the existing row's text
        // views are overwritten.
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.live_item, null);
        }

        LiveScoreCommItem item = items.get(position);

        if (item != null) {
        	
        	TextView hometeam = (TextView) v.findViewById(R.id.hometeam);
        	TextView awayteam = (TextView) v.findViewById(R.id.awayteam);
        	TextView homescore = (TextView) v.findViewById(R.id.homescore);
        	TextView awayscore = (TextView) v.findViewById(R.id.awayscore);
        	TextView status = (TextView) v.findViewById(R.id.status);
        	TextView time = (TextView) v.findViewById(R.id.time);
        	TextView day = (TextView) v.findViewById(R.id.day);
        	
        	Log.d(TAG, "1: " + item.getDay() + " " + item.getTime() + " " + item.getHomeTeam() + " " + item.getAwayTeam() + " " + item.getHomeScore() + " " + item.getAwayScore() + " " + item.getStatus());
        	day.setText(item.getDay());
        	// For example, status "FT" is shown as " - FT".
        	status.setText(" - " +  item.getStatus());
        	// The localized ko_label string is prefixed directly to the time with no separator
        	// added here.
        	time.setText(context.getString(R.string.ko_label) + item.getTime());
        	hometeam.setText(item.getHomeTeam());
        	awayteam.setText(item.getAwayTeam());
        	homescore.setText(item.getHomeScore());
        	awayscore.setText(item.getAwayScore());
            // Even positions get light cyan (224, 255, 255) and odd ones white. Both branches set
            // a colour so a recycled row never keeps the shade of its old position.
            if(position %2 == 0){
            	v.setBackgroundColor(Color.rgb(224, 255, 255));
            }else{
                v.setBackgroundColor(Color.WHITE);
            }
            
        }
        return v;
    }
}
