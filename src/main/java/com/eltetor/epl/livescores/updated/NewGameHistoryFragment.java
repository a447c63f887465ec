/*
 * Lists past encounters for a match. newInstance carries the PreviousEncounter list in the
 * fragment arguments, and onCreateView reads it back. PreviousEncounterListAdapter then shows one
 * row per encounter, with the tournament, the date and a single game line. A null or empty list
 * hides the list and shows the base fragment's no-data text instead.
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
import com.eltetor.epl.livescores.updated.objects.PreviousEncounter;

import java.util.ArrayList;

public class NewGameHistoryFragment extends ElteTorBaseFragment {

    private static final String TAG = NewGameHistoryFragment.class.getSimpleName();
    ArrayList<PreviousEncounter> mData;

    /**
     * Stores the list under "data", the key onCreateView reads back, including after the system
     * recreates the fragment.
     */
    public static NewGameHistoryFragment newInstance(ArrayList<PreviousEncounter> aData) {
        NewGameHistoryFragment f = new NewGameHistoryFragment();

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
        View rootView = inflater.inflate(
                R.layout.live_scores_list_fragment, container, false);

        displayAdBanner(rootView);

        // The unchecked cast expects the ArrayList that newInstance stored under this key.
        this.mData = (ArrayList<PreviousEncounter>) getArguments().get("data");
        ListView aList = (ListView) rootView.findViewById(R.id.data_list);

        if ((this.mData != null) && (this.mData.size() > 0)) {
            aList.setAdapter(new PreviousEncounterListAdapter(getActivity(), R.layout.history_item, this.mData));
        } else {
            aList.setVisibility(View.GONE);
            enableNoDataTextView(rootView);
        }

        return rootView;
    }

    public class PreviousEncounterListAdapter extends ArrayAdapter<PreviousEncounter> {

        private Context mContext;
        private ArrayList<PreviousEncounter> mDataList;

        public PreviousEncounterListAdapter(Context aContext, int aResource,
                ArrayList<PreviousEncounter> aDataList) {
            super(aContext, aResource, aDataList);

            this.mDataList = aDataList;
            this.mContext = aContext;
        }

        @Override
        public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
            Log.d(TAG, "PreviousEncounter - getView: " + aPosition);
            View view = aConvertView;
            ViewHolder holder;
            // Inflates the row and looks up its views only when there is no view to recycle; a
            // recycled row reuses the ViewHolder kept in its tag.
            if (view == null) {
                Log.d(TAG, "NULL");
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.history_item, null);

                holder = new ViewHolder();
                holder.tournament = (TextView) view.findViewById(R.id.tournament);
                holder.game = (TextView) view.findViewById(R.id.game);
                holder.date = (TextView) view.findViewById(R.id.date);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            PreviousEncounter item = this.mDataList.get(aPosition);
            if (item != null) {
                holder.tournament.setText(item.getTournament());
                holder.date.setText(item.getDatePlayed());
                // Joins host, result and opposition with single spaces; for example, host "A",
                // result "2-1" and opposition "B" give "A 2-1 B".
                holder.game.setText(item.getHost() + " " + item.getResult()
                        + " " + item.getOpposition());
            }
            return view;
        }
    }

    /**
     * Caches the three TextViews of one history row.
     */
    static class ViewHolder {
        int position;
        TextView tournament;
        TextView game;
        TextView date;
    }

}
