/*
 * Shows news stories in a pull-to-refresh list, fetches them from a JSON feed and opens a detail
 * screen for a tapped story. onCreate builds the adapter on the news list kept by the activity's
 * data helper and starts a download. getData is the DataInterface callback: it builds the feed URL
 * from the team filter, parses the reply, saves new stories and posts returnRes to the UI thread,
 * or posts error on failure. The same reply carries an announcement, a version notice and a teams
 * date. returnRes later uses the first two to show at most one popup, and getData uses the date to
 * decide whether to refresh the stored teams in a separate task.
 */
package com.eltetor.epl.data.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.AsyncDataDownload;
import com.eltetor.epl.DataInterface;
import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.data.news.lazyloader.BitmapManager;
import com.eltetor.epl.init.AnnouncementsHolder;
import com.eltetor.epl.init.VersionHolder;
import com.eltetor.epl.teams.TeamItem;
import com.eltetor.epl.teams.TeamsHandlerJson;
import com.eltetor.epl.utils.NotificationsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class NewsFragment extends ElteTorBaseFragment implements
        AdapterView.OnItemClickListener, DataInterface {

    private static final String TAG = "NewsFragment";
    private PullToRefreshListView listView;
    private View view;
    private NewsItemsAdapter newsAdapter;
    private ArrayList<NewsItem> listDataNews;
    /**
     * Holds this fragment for the pull-to-refresh listener, because inside that anonymous listener
     * this means the listener.
     */
    private NewsFragment mNewsFragment;

    /**
     * Category ids sent with each download; null means every news team, and a value set by
     * refreshData also applies to later pull-to-refresh downloads.
     */
    private String teamFilter = null;

    /**
     * Runs on the UI thread after a successful download: it refills the adapter from listDataNews,
     * stops the refresh spinner and schedules the popup check. With a null or empty list the
     * adapter keeps its old rows, but the spinner still stops and the popups are still scheduled.
     */
    private Runnable returnRes = new Runnable() {

        @Override
        public void run() {

            // Back on UI thread update list
            if (listDataNews != null && listDataNews.size() > 0) {
                Log.d(TAG, "News List Items size: " + listDataNews.size());
                // The adapter may share this list, so copy it before clearing
                ArrayList<NewsItem> freshItems = new ArrayList<NewsItem>(listDataNews);
                newsAdapter.clear();
                for (int i = 0; i < freshItems.size(); i++) {
                    newsAdapter.add(freshItems.get(i));
                }
            }
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            }
            if (listView != null) {
                listView.onRefreshComplete();
            }
            // Check for annoucnements, three seconds on, without holding up the UI thread
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the three seconds, and
                    // getActivity and getString need it attached.
                    if (isAdded())
                        processPopups();
                }
            }, 3000);

        }
    };

    /**
     * Posted when a download fails, so the pull-to-refresh spinner stops even though no rows
     * changed.
     */
    private Runnable error = new Runnable() {

        @Override
        public void run() {
            if (listView != null)
                listView.onRefreshComplete();
        }
    };

    /**
     * Shows at most one dialog per call, in priority order: a newer version, then announcements,
     * then the rating prompt. The version and announcement data are whatever the last getData
     * stored.
     */
    private void processPopups() {
        // Check for new verion
        if (versionCheck != null && correctVerion(versionCheck)) {
            throwUpVersionAlert(getActivity(), versionCheck);
        }
        // Check for new annoucnements
        else if (annoucments != null && processAnnouncements(annoucments)) {
            throwUpAnnouncementsAlert(getActivity(), annoucments);
        }
        // Check for rating
        else if (checkReviewReminder()) {
            showThreeButtonPopup(getActivity(), getString(R.string.rate_our_app_title),
                    getString(R.string.rate_our_app_text),
                    "market://details?id=com.eltetor.epl");
        }
    }

    /**
     * Asks for a review on every third open, unless the stored review response is done or never,
     * compared ignoring case. An open count of -1 becomes 0, which fails the at-least-one test;
     * for example 6 opens gives 6 % 3 == 0 and returns true, while 7 returns false.
     */
    private boolean checkReviewReminder() {
        boolean val = false;
        int totalOpens = getPrefsIntValue("opens");
        if (totalOpens == -1) {
            totalOpens = 0;
        }

        boolean done = false;
        if (getPrefStringValue("review_response") != null) {
            if (getPrefStringValue("review_response").equalsIgnoreCase("done")) {
                done = true;
            }
        }
        boolean never = false;
        if (getPrefStringValue("review_response") != null) {
            if (getPrefStringValue("review_response").equalsIgnoreCase("never")) {
                never = true;
            }
        }

        if (totalOpens >= 1 && !done && !never && (totalOpens % 3 == 0)) {
            val = true;
        }
        Log.d(TAG, "checkReviewReminder: " + val + "Total Openes: " + totalOpens + "DONE: " + done
                + " Never: " + never);
        return val;
    }

    /**
     * Set by getData from the latest feed reply and read later on the UI thread by processPopups;
     * null before any reply has been parsed.
     */
    private AnnouncementsHolder annoucments = null;
    private VersionHolder versionCheck = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        googleAnalyticsPageView(TAG);
        mNewsFragment = this;
        // The adapter is built on this stored list, so rows saved by an earlier download show
        // before the new download finishes.
        listDataNews = ((ElteTorBaseFragmentActivity) getActivity()).getDataHelper()
                .getNewsList();
        Log.d(TAG, "Stored New List size: " + listDataNews.size());
        newsAdapter = new NewsItemsAdapter(getActivity().getApplicationContext(),
                R.layout.newsitem, listDataNews);

        // Initialize the background task
        async = new AsyncDataDownload(getActivity(), this, TAG)
                .execute("Async");

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        FlurryAgent.onPageView();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads the news filtered to the given team id, and null restores all news teams. getUrl
     * reads the filter when getData runs, so the new value also applies to later pull-to-refresh
     * downloads.
     */
    public void refreshData(String teamId) {
        teamFilter = teamId;
        async = new AsyncDataDownload(getActivity(), this, TAG)
                .execute("Async");
    }

    private String getUrl() {
        // Requests 40 rows for the category list that getTeamIds returns.
        String url = "http://www.newsfeed.example/app/1/newsd_json.php" + "?rows=40" + "&category=" + getTeamIds();
        Log.d(TAG, "url: " + url);
        return url;
    }

    /**
     * Returns teamFilter when it is set; otherwise returns the ids of all news teams from
     * NotificationsUtils.
     */
    private String getTeamIds() {
        String ids;
        // Default to all news teams
        if (teamFilter == null) {
            ids = NotificationsUtils.getStingListOfAllNewsTeams(getActivity()
                    .getApplicationContext());
        } else {
            ids = teamFilter;
        }
        Log.d(TAG, "TEAM IDS: " + ids);
        return ids;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        view = inflater.inflate(R.layout.news, container, false);

        // Displays ads
        displayAdBanner(view);

        // Scroll list
        setupList(view);

        return view;
    }

    /**
     * Wires the pull-to-refresh list to the adapter that onCreate built, so the adapter exists
     * before any row is drawn.
     */
    private void setupList(View view) {

        listView = (PullToRefreshListView) view.findViewById(R.id.news_list);

        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d(TAG, "Refresh me...");
                // Each pull starts a new download, which ends in returnRes or error; both of these
                // stop the spinner.
                new AsyncDataDownload(getActivity(), mNewsFragment, TAG).execute("Async");
            }
        });
        listView.setAdapter(newsAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(TAG, "Item clicked: " + position);
        Bundle bundle = new Bundle();
        if (listDataNews != null) {
            Log.d(TAG, "listDataNews - Click: " + listDataNews.size());
            // Pull to Refresh adds a header to elements.
            bundle.putParcelable("data", listDataNews.get(position - 1));
            // The story goes as a Parcelable in a Bundle stored under EXTRA_INTENT, so NewsDetail
            // reads it from that extra.
            Intent intent = new Intent(getActivity().getApplicationContext(), NewsDetail.class);
            intent.putExtra(Intent.EXTRA_INTENT, bundle);
            startActivity(intent);
        } else {
            Log.d(TAG, "listDataNews NULL");
        }

    }

    /**
     * Does the network work for AsyncDataDownload and hands every outcome back with runOnUiThread.
     * Any exception, such as a network or parse error, lands in the catch. If the fragment still
     * has an activity, the catch posts error and the activity's generic error runnable.
     */
    @Override
    public void getData() {
        Log.d(TAG, "getNews: ");
        try {
            String url = getUrl();
            NewsHandlerJson.NewsHandlerJsonObject dataObject = new NewsHandlerJson().getData(url);
            ArrayList<NewsItem> newItems = dataObject.getNewsData();
            annoucments = dataObject.getAnnoucements();
            versionCheck = dataObject.getVersionData();
            String date = dataObject.getTeamsUpdateDate();
            // Check TEAMS data and update if required
            checkIfTeamsRequireUpdating(date);
            if (newItems != null && newItems.size() > 0) {
                Log.d(TAG, "NewsItemSize: " + newItems.size());
                // A new list rather than the adapter's own, so returnRes can clear the adapter
                // without losing the data. It is also saved through the data helper for the next
                // start.
                listDataNews = new ArrayList<NewsItem>(newItems);
                ((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().storeNewsData(
                        listDataNews);
            }
            getActivity().runOnUiThread(returnRes);

        } catch (Exception e) {
            Log.d(TAG, "Error:__ " + e.getMessage());
            if (getActivity() != null) {
                getActivity().runOnUiThread(error);
                getActivity().runOnUiThread(
                        ((ElteTorBaseFragmentActivity) getActivity()).getGenericErrorRunnable());
            }

        }

    }

    /**
     * Compares the teams date in the news reply with the date saved after the last teams download,
     * ignoring case. It starts a teams download when no date is saved or when the two dates
     * differ. When a date is saved but the reply has none, nothing happens.
     */
    private void checkIfTeamsRequireUpdating(String date) {
        // DAte check
        String oldDate = getPrefStringValue("team_date_last_update");
        Log.d(TAG, "checkIfTeamsRequireUpdating: in: " + date + " oldDate: " + oldDate);
        // 1: Old date null. new date null
        if (oldDate == null && date == null) {
            // Always update
            updateTeamsAsync();
            Log.d(TAG, "case1");
        }
        // 2: Old date null. new date not null
        else if (oldDate == null && date != null) {
            // The teams update stores the new date once the teams have arrived
            Log.d(TAG, "case2");
            // Update for first time
            updateTeamsAsync();
        }
        // 3: Old date not null. new date not null Compare values
        else if (oldDate != null && date != null) {
            if (!oldDate.equalsIgnoreCase(date)) {
                Log.d(TAG, "case3");
                // Update teams.
                updateTeamsAsync();
            }
            // If same do nothing
            else {
                Log.d(TAG, "case4");
            }
        }

    }

    // Async task to update Teams DB.
    private void updateTeamsAsync() {
        // Runs off the UI thread and stores teams and their date only when the reply has a team
        // list, so the saved date changes only after teams are stored.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Log.d(TAG, "doInBackground: ");
                try {
                    TeamsHandlerJson.TeamsResponseHolder response = new TeamsHandlerJson()
                            .getData("http://newsfeed.example/app/1/teamsdata.php?league=eng_pl");
                    ArrayList<TeamItem> items = response.getTeams();
                    String date = response.getDate();
                    Log.d(TAG, "New Date: " + date);
                    if (items != null) {
                        ArrayList<TeamItem> listData = new ArrayList<TeamItem>(items);
                        ((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().storeTeamsData(
                                listData);
                        setPrefsStingsValue("team_date_last_update", date);
                    }
                } catch (Exception e) {
                    // A teams download that fails leaves the stored teams and their date as they are
                    Log.d(TAG, "Error: " + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Log.d(TAG, "onPostExecute: Teams updated.");
            }

        }.execute();
    }

    /**
     * Binds NewsItem rows to the newsitem layout. items is the same list handed to ArrayAdapter,
     * so clear and add in returnRes change what getView reads.
     */
    private class NewsItemsAdapter extends ArrayAdapter<NewsItem> {

        private ArrayList<NewsItem> items;
        private Context context;

        public NewsItemsAdapter(Context ctx, int textViewResourceId, ArrayList<NewsItem> items) {
            super(ctx, textViewResourceId, items);
            this.items = items;
            context = ctx;
            // Each new adapter sets the placeholder bitmap on the shared BitmapManager, taken from
            // the default story image.
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.default_story_img);
            BitmapManager.INSTANCE.setPlaceholder(bmp);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;

            // Inflates a row and looks up its child views only for a new row. Recycled rows reuse
            // the ViewHolder stored in their tag, which avoids calling findViewById again on every
            // scroll.
            if (v == null) {
                LayoutInflater li = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = li.inflate(R.layout.newsitem, null);

                holder = new ViewHolder();
                holder.title = (TextView) v.findViewById(R.id.title);
                holder.date = (TextView) v.findViewById(R.id.date);
                holder.source = (TextView) v.findViewById(R.id.source);
                holder.subTitle = (TextView) v.findViewById(R.id.sub_title);
                holder.image = (ImageView) v.findViewById(R.id.story_image);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            NewsItem newsItem = items.get(position);
            // A null item leaves a recycled row showing its previous story.
            if (newsItem != null) {
                holder.title.setText(newsItem.getTitle());
                holder.date.setText(newsItem.getPubDate());
                holder.source.setText(newsItem.getSource());
                holder.subTitle.setText(newsItem.getDescription());

                // Lazy image load
                if (newsItem.getThumbNailUrl() != null && !newsItem.getThumbNailUrl().isEmpty()) {
                    // Requests the thumbnail at 240 by 160 for this row's ImageView.
                    BitmapManager.INSTANCE.loadBitmap(newsItem.getThumbNailUrl(), holder.image, 240,
                            160);
                } else {
                    // A recycled row drops the previous story's image and any load still under way
                    holder.image.setTag(null);
                    holder.image.setImageDrawable(null);
                }
            }

            return v;
        }

        // View Holder
        private class ViewHolder {
            public TextView date;
            public TextView source;
            public TextView title;
            public TextView subTitle;
            public ImageView image;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
