/*
 * Shows bookmaker odds for one match in a list that starts with a fixed header row. newInstance
 * puts the odds list in the fragment arguments, onCreateView reads it back, and OddsAdapter fills
 * each row with a name, three prices and a logo. A click on a row maps the bookmaker name to an
 * outbound link and opens it through the base fragment's browser helper. A null or empty list
 * hides the list and shows the no-data text.
 */
package com.eltetor.epl.livescores.updated;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.updated.objects.Odds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Fragment showing Odds for a specific match
 * 
 */
public class NewGameDetailsOddsFragment extends ElteTorBaseFragment {

    private static final String TAG = NewGameDetailsOddsFragment.class.getSimpleName();
    private ArrayList<Odds> mOddsList;

    /**
     * Stores the list as a parcelable ArrayList under "data", the key onCreateView reads back.
     */
    public static NewGameDetailsOddsFragment newInstance(ArrayList<Odds> aData) {
        NewGameDetailsOddsFragment f = new NewGameDetailsOddsFragment();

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
        // The unchecked cast relies on newInstance having stored an ArrayList of Odds under this
        // key.
        this.mOddsList = (ArrayList<Odds>) getArguments().get("data");
        View rootView = inflater.inflate(
                R.layout.live_scores_list_fragment, container, false);

        displayAdBanner(rootView);

        ListView aList = (ListView) rootView.findViewById(R.id.data_list);
        if ((this.mOddsList != null) && (this.mOddsList.size() > 0)) {
            // The header is added before setAdapter, the order that older ListView versions
            // require for header views.
            View header = inflater.inflate(R.layout.odds_header, null);
            aList.addHeaderView(header);
            aList.setAdapter(new OddsAdapter(getActivity(), R.layout.odds_list_item, this.mOddsList));

            aList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // The header row has no odds; the others are one ahead of the list.
                    if (position < 1) return;
                    // Names are compared ignoring case. Three of the four named bookmakers get a
                    // link; the remaining one and any unknown name leave url empty, so the click
                    // opens nothing.
                    String bookMakerName = NewGameDetailsOddsFragment.this.mOddsList.get(position - 1).getBookmakerName();
                    String url = "";
                    if (bookMakerName.equalsIgnoreCase("Bet Fred")) {
                        // No link for this bookmaker
                    } else if (bookMakerName.equalsIgnoreCase("Coral")) {
                        url = "http://affiliate.coral.co.uk/processing/clickthrgh.asp?btag=YOUR_AFFILIATE_TAG";
                    } else if (bookMakerName.equalsIgnoreCase("William Hill")) {
                        url = "http://ads2.williamhill.com/redirect.aspx?pid=YOUR_PID&bid=YOUR_BID&lpid=YOUR_LPID";
                    } else if (bookMakerName.equalsIgnoreCase("Ladbrokes")) {
                        url = "http://online.ladbrokes.com/promoRedirect?key=YOUR_PROMO_KEY";
                    }
                    if (!url.equalsIgnoreCase("")) {
                        openBrowswerWindow(url);
                    }
                }
            });
        } else {
            aList.setVisibility(View.GONE);
            enableNoDataTextView(rootView);
        }

        return rootView;
    }

    /**
     * Indexes its own list without any header offset, because ListView wraps the adapter when a
     * header is present and passes adapter positions to getView.
     */
    public class OddsAdapter extends ArrayAdapter<Odds> {

        private Context mContext;
        private ArrayList<Odds> mOddsList;
        private Map<String, Integer> mBookmakerLogos;

        public OddsAdapter(Context aContext, int aResource,
                ArrayList<Odds> aOddsList) {
            super(aContext, aResource, aOddsList);

            this.mOddsList = aOddsList;
            this.mContext = aContext;

            // The logos are looked up with HashMap.get, so the match is exact and case-sensitive,
            // unlike the case-insensitive name checks in the click handler.
            this.mBookmakerLogos = new HashMap<String, Integer>();
            this.mBookmakerLogos.put("Coral", R.drawable.coral_logo);
            this.mBookmakerLogos.put("Bet Fred", R.drawable.betfred_logo);
            this.mBookmakerLogos.put("Ladbrokes", R.drawable.ladbrokes_logo);
            this.mBookmakerLogos.put("William Hill", R.drawable.william_hill_logo);
        }

        @Override
        public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
            Log.d(TAG, "OddsAdapter - getView: " + aPosition);
            View view = aConvertView;
            ViewHolder holder;
            // A new row is inflated and its views are cached in a ViewHolder stored as the view
            // tag; a recycled row takes the holder back from the tag.
            if (view == null) {
                Log.d(TAG, "NULL");
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.odds_list_item, null);

                holder = new ViewHolder();
                holder.bookmakerIcon = (ImageView) view.findViewById(R.id.bookmaker_icon);
                holder.bookmakerName = (TextView) view.findViewById(R.id.bookmaker_name);
                holder.homeOdds = (TextView) view.findViewById(R.id.home_odds);
                holder.drawOdds = (TextView) view.findViewById(R.id.draw_odds);
                holder.awayOdds = (TextView) view.findViewById(R.id.away_odds);

                holder.bookmakerIcon = (ImageView) view.findViewById(R.id.bookmaker_icon);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Odds item = this.mOddsList.get(aPosition);

            if (item != null) {
                holder.bookmakerName.setText(item.getBookmakerName());
                holder.homeOdds.setText(item.getHome());
                holder.drawOdds.setText(item.getDraw());
                holder.awayOdds.setText(item.getAway());

                // The icon drawable comes from the name map built in the constructor; a name
                // without a key gets none.
                Integer icon = this.mBookmakerLogos.get(item.getBookmakerName());
                holder.bookmakerIcon.setImageDrawable(icon == null ? null : NewGameDetailsOddsFragment.this.getResources().getDrawable(icon));
            }

            return view;
        }
    }

    /**
     * Caches the five views of one odds row, so they are found only once per inflated view.
     */
    static class ViewHolder {
        int position;
        TextView bookmakerName;
        ImageView bookmakerIcon;
        TextView homeOdds;
        TextView drawOdds;
        TextView awayOdds;
    }
}
