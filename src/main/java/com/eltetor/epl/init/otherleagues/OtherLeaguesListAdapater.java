/*
 * Array adapter that turns each LeagueItem into a row showing its name. Rows are recycled when the
 * list passes in an existing view, and every row is inflated from team_list_item whatever layout
 * id the constructor was given.
 */
package com.eltetor.epl.init.otherleagues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.teams.LeagueItem;

import java.util.ArrayList;

public class OtherLeaguesListAdapater extends ArrayAdapter<LeagueItem>{
	
	private ArrayList<LeagueItem> mItems;
    private Context mContext;
    private static final String TAG = OtherLeaguesListAdapater.class.getSimpleName();

    public OtherLeaguesListAdapater(Context aContext, int textViewResourceId, ArrayList<LeagueItem> aObjects) {
        super(aContext, textViewResourceId, aObjects);
        mContext = aContext;
        mItems = aObjects;
    }

    @Override
    public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
        
        View v = aConvertView;
        
        Log.d(TAG, "getView: " + aPosition +  " / " + mItems.size());
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the attributes of the layout's root view are not applied
            // against the list.
            v = vi.inflate(R.layout.team_list_item, null);
        }

        LeagueItem league = mItems.get(aPosition);

        // A null item leaves the view as it was, so a recycled row keeps its previous text.
        if (league != null) {
            TextView team = (TextView) v.findViewById(R.id.team_item);
            team.setText(league.getName());
            // The tag records the row position as a string, for example "4".
            v.setTag(aPosition + "");
        }

        return v;
    }
}
