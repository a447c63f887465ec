/*
 * Shows the live-score list. Matches are sorted into five sections and laid out with a header row
 * before each non-empty one, and tapping a match opens a detail screen. onCreate fills the
 * sections from the list cached by the activity's data helper and starts a background download.
 * getData fetches fresh data, stores it with the data helper and posts returnRes to the UI thread,
 * which re-sorts the matches and rebuilds mainList, the list handed to the adapter, in place.
 */
package com.eltetor.epl.livescores;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.AsyncDataDownload;
import com.eltetor.epl.DataInterface;
import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.updated.NewAdapater;
import com.eltetor.epl.livescores.updated.objects.CountryDataHolderObject;
import com.eltetor.epl.livescores.updated.objects.GamesJsonHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class LiveScoresFragment extends ElteTorBaseFragment implements AdapterView.OnItemClickListener, DataInterface {
    private static final String TAG = "LiveScoresFragment";

    static final public String KEY_HOMETEAM = "hometeam";
    static final public String KEY_HOMESCORE = "homescore";
    static final public String KEY_AWAYTEAM = "awayteam";
    static final public String KEY_AWAYSCORE = "awayscore";
    static final public String KEY_STATUS = "status";

    /**
     * Latest matches, taken from the cache in onCreate or from the most recent successful
     * download; returnRes sorts whatever it holds.
     */
    private ArrayList<LiveScoreCommItem> listData = null;

    private ArrayList<LiveScoreCommItem> pastGamesList = null;
    private ArrayList<LiveScoreCommItem> todaysGamesList = null;
    private ArrayList<LiveScoreCommItem> upcomingGamesList = null;
    private ArrayList<LiveScoreCommItem> europaLeagueGamesList = null;
    private ArrayList<LiveScoreCommItem> championsLeagueGamesList = null;

    private PullToRefreshListView listView;
    private NewAdapater mainAdapter;

    /**
     * Kept so the anonymous refresh listener can pass the fragment, not itself, as the download's
     * callback.
     */
    private LiveScoresFragment mLiveScoresFragment;

    private ArrayList<LiveScoreCommItem> mainList = null;
    private View view;

    /**
     * Posted when a download fails, only to stop the pull-to-refresh spinner; the rows are left as
     * they were.
     */
    private Runnable error = new Runnable() {
        @Override
        public void run() {
            if (listView != null)
                listView.onRefreshComplete();
        }
    };

    /**
     * Posted from getData after every download that did not throw, even when it returned no items;
     * listData then keeps its earlier value and the rows are rebuilt from it. The null checks on
     * listView and view cover a download that finishes before onCreateView has run.
     */
    private Runnable returnRes = new Runnable() {
        @Override
        public void run() {

            if ((listData != null) && (listData.size() > 0)) {
                mainAdapter.notifyDataSetInvalidated();
                mainAdapter.notifyDataSetChanged();
                Log.d(TAG, "News List Items size: " + listData.size());
            }

            if (listView != null) {
                listView.onRefreshComplete();
            }

            // Sorting and layout run whatever the size check above found; with null or empty data
            // every section ends up empty.
            sortGames(listData);
            setupLayout();
            // The no-games text follows the lists just shown.
            if (view != null)
                checkForNoViews(view);
        }
    };

    /**
     * League codes are compared ignoring case, but day and status must match exactly. An eng_pl
     * game whose day equals today's string, such as "5 Mar", goes to today; otherwise status "FT"
     * sends it to past and anything else to upcoming. cuefa and ucl games go to their own sections
     * whatever their date, and other leagues are dropped.
     */
    private void sortGames(ArrayList<LiveScoreCommItem> games) {
        intitTeamsLists();
        String todaysDate = getTodaysDate();
        if ((games != null) && (games.size() > 0)) {
            Log.d(TAG, "run() != null");
            Log.d(TAG, "Todays date = " + todaysDate);

            for (int i = 0; i < games.size(); i++) {
                if (games.get(i).getLeague().equalsIgnoreCase("eng_pl")) {
                    if (games.get(i).getDay().equals(todaysDate)) {
                        Log.d(TAG, "Todays date..");
                        todaysGamesList.add(games.get(i));
                    } else {
                        if (games.get(i).getStatus().equals("FT")) {
                            Log.d(TAG, "Past games..");
                            pastGamesList.add(games.get(i));
                            Log.d(TAG, "Data (match ID):: " + games.get(i).getMatchId());
                        } else {
                            Log.d(TAG, "Upcoming date..");
                            upcomingGamesList.add(games.get(i));
                        }
                    }
                } else if (games.get(i).getLeague().equalsIgnoreCase("cuefa")) {
                    Log.d(TAG, "EUROPA_LEAGUE date..");
                    europaLeagueGamesList.add(games.get(i));
                } else if (games.get(i).getLeague().equalsIgnoreCase("ucl")) {
                    Log.d(TAG, "CHAMPS_LEAGUE date..");
                    championsLeagueGamesList.add(games.get(i));
                }
            }
        }
    }

    /**
     * Sections appear as today, upcoming, past, Europa League, Champions League, and empty ones
     * get no header. For example, 2 games today, none upcoming and 3 past give seven rows: header,
     * 2 games, header, 3 games.
     */
    private void setupLayout() {
        // Add in headers to each section
        mainList.clear();

        if (todaysGamesList.size() > 0) {
            LiveScoreCommItem header = new LiveScoreCommItem();
            header.setLeague("Todays League Games");
            header.setMatchId("HEADER");
            mainList.add(header);
            mainList.addAll(todaysGamesList);
        }

        if (upcomingGamesList.size() > 0) {
            LiveScoreCommItem header = new LiveScoreCommItem();
            header.setLeague("Upcoming Games");
            header.setMatchId("HEADER");
            mainList.add(header);
            mainList.addAll(upcomingGamesList);
        }

        if (pastGamesList.size() > 0) {
            LiveScoreCommItem header = new LiveScoreCommItem();
            header.setLeague("Past League Games");
            header.setMatchId("HEADER");
            mainList.add(header);
            mainList.addAll(pastGamesList);
        }
        if (europaLeagueGamesList.size() > 0) {
            LiveScoreCommItem header = new LiveScoreCommItem();
            header.setLeague("Europa League");
            header.setMatchId("HEADER");
            mainList.add(header);
            mainList.addAll(europaLeagueGamesList);
        }

        if (championsLeagueGamesList.size() > 0) {
            LiveScoreCommItem header = new LiveScoreCommItem();
            header.setLeague("Champions League");
            header.setMatchId("HEADER");
            mainList.add(header);
            mainList.addAll(championsLeagueGamesList);
        }

        // mainAdapter must already exist; onCreate builds it before the first setupLayout call.
        mainAdapter.notifyDataSetChanged();

        if (listView != null)
            listView.invalidate();

        if (view != null)
            view.invalidate();
    }

    /**
     * Each sort gets new empty section lists, so games from an earlier sort are never counted
     * twice.
     */
    private void intitTeamsLists() {
        Log.d(TAG, "intitTeamsLists");

        pastGamesList = new ArrayList<LiveScoreCommItem>();
        todaysGamesList = new ArrayList<LiveScoreCommItem>();
        upcomingGamesList = new ArrayList<LiveScoreCommItem>();

        europaLeagueGamesList = new ArrayList<LiveScoreCommItem>();
        championsLeagueGamesList = new ArrayList<LiveScoreCommItem>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
        googleAnalyticsPageView("LiveScoresFragment");
        mLiveScoresFragment = this;

        mainList = new ArrayList<LiveScoreCommItem>();

        // The sections must exist before setupLayout and checkForNoViews read their sizes, even
        // when no cached data is found.
        intitTeamsLists();
        // Uses the list the data helper last stored, so matches can appear before the download
        // finishes.
        listData = ((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().getLiveScoresList();

        if ((listData != null) && (listData.size() > 0))
            sortGames(listData);

        mainAdapter = new NewAdapater(getActivity(), mainList);
        setupLayout();

        // Starts a download with this fragment as its DataInterface and keeps the task in the
        // inherited async field.
        async = new AsyncDataDownload(getActivity(), this, "LiveScoresFragment").execute(new String[]{"Async"});

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        view = inflater.inflate(R.layout.livescores, container, false);

        displayAdBanner(view);

        listView = (PullToRefreshListView) view.findViewById(R.id.live_comm_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // Each pull starts a new download with the fragment as callback; this task is not stored
        // in async.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d(TAG, "Refresh me...");
                new AsyncDataDownload(getActivity(), mLiveScoresFragment, "LiveScoresFragment").execute(new String[]{"Async"});
                googleAnalyticsPageView("LiveScoresFragment/refresh");
            }
        });
        mainAdapter.notifyDataSetChanged();
        view.invalidate();
        listView.invalidate();

        listView.setAdapter(mainAdapter);
        view.invalidate();
        listView.invalidate();
        listView.setOnItemClickListener(this);

        // The no-games text is set here from the cached lists, and again after each download.
        checkForNoViews(view);
        return view;
    }

    /**
     * Shows the no-games text only when all five sections are empty, and hides it otherwise.
     */
    private void checkForNoViews(View rootView) {
        TextView noMatches = (TextView) rootView.findViewById(R.id.no_games_text);

        if (todaysGamesList.size() > 0 || upcomingGamesList.size() > 0 || pastGamesList.size() > 0 ||
                europaLeagueGamesList.size() > 0 || championsLeagueGamesList.size() > 0)
            noMatches.setVisibility(View.GONE);
        else
            noMatches.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the tapped match to LiveScoreCommDetails as a Parcelable under "datax" in a Bundle,
     * which travels as the Intent's EXTRA_INTENT.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        googleAnalyticsPageView("LiveScoresFragment/itemclick");

        Log.d(TAG, "Item clicked: " + position);
        Log.d(TAG, "onItemClick View: " + parent.getId());
        Log.d(TAG, "onItemClick View: " + view.getParent());
        Log.d(TAG, "onItemClick POS: " + position);
        Log.d(TAG, "onItemClick ID: " + id);

        Log.d(TAG, "mainAdapter!=null");
        // Click positions run one ahead of adapter indices, so position 1 is mainList index 0.
        // Header rows open nothing.
        LiveScoreCommItem selectedItem = mainAdapter.getItem(position - 1);

        if (selectedItem != null && !"HEADER".equals(selectedItem.getMatchId())) {
            Log.d(TAG, "hometeam: " + selectedItem.getHomeId());

            Bundle b = new Bundle();
            b.putParcelable("datax", selectedItem);

            Intent i = new Intent(getActivity().getApplicationContext(), LiveScoreCommDetails.class);
            i.putExtra(Intent.EXTRA_INTENT, b);

            Log.d(TAG, "onItemClick View: " + selectedItem.getHomeTeam() + " " + selectedItem.getHomeScore() + " / " + selectedItem.getAwayScore() + " " + selectedItem.getAwayTeam());

            startActivity(i);
        }
    }

    /**
     * Fetches the same URL twice: first as country data stored with storeLiveNewScoresData, then
     * as a flat match list stored with storeLiveScoresData. Any exception skips the rest, and if
     * the fragment is still attached the error runnables are posted instead of returnRes.
     */
    @Override
    public void getData() {
        Log.d(TAG, "getData: ");

        try {

            CountryDataHolderObject newCountryDataHolder = new GamesJsonHandler().getData(getDataUrl());

            if (newCountryDataHolder != null)
                ((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().storeLiveNewScoresData(newCountryDataHolder);

            ArrayList<LiveScoreCommItem> items = new LiveScoresHandlerJson().getData(getDataUrl());

            if (items != null) {
                // The new list becomes both the fragment's listData and the list stored in the
                // data helper.
                listData = new ArrayList<LiveScoreCommItem>(items);
                ((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().storeLiveScoresData(listData);
            }

            getActivity().runOnUiThread(returnRes);

        } catch (Exception e) {
            Log.d(TAG, "Error:__ " + e.getMessage());
            if (getActivity() != null) {
                getActivity().runOnUiThread(error);
                getActivity().runOnUiThread(((ElteTorBaseFragmentActivity) getActivity()).getGenericErrorRunnable());
            }
        }
    }

    /**
     * Requests only eng_pl and adds the USER_ID preference as uid, inserted as is with no URL
     * encoding.
     */
    private String getDataUrl() {
        String leagues = "eng_pl";

        String url = String.format("http://www.scoresapp.example/app/2/livescoresdata.php?league=%s&uid=%s", leagues, getPrefStringValue("USER_ID"));
        Log.d(TAG, "URL: " + url);

        return url;
    }

    /**
     * Returns the current GMT date as day and short month in the default locale; sortGames
     * compares this text with each game's day. Formatting now in GMT and parsing that text back in
     * the local zone gives a Date whose local wall-clock time matches GMT, and that is what the
     * final format reads. At 23:30 on 4 March in a zone five hours behind GMT it returns "5 Mar".
     * On a ParseException it returns "1 Jan".
     */
    public String getTodaysDate() {
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        Log.d(TAG, "Date pattern" + dateFormatGmt.toPattern());

        SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        String formattedDate = "1 Jan";
        try {
            Date now = new Date();
            Log.d(TAG, now + "NEw Date object");

            Date date = dateFormatLocal.parse(dateFormatGmt.format(now));
            SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM");

            formattedDate = outputFormat.format(date);

        } catch (ParseException e) {
            Log.d(TAG, "Error: " + e.getMessage());
        }
        return formattedDate;
    }

    /**
     * Reports a page view to the analytics agent each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        FlurryAgent.onPageView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
