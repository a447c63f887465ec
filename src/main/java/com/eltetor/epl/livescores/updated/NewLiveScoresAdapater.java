/*
 * Turns one flat list of Game objects into a scores list that mixes match rows with header rows. A
 * Game whose id equals one of the four header keys, ignoring case, is treated as a header. For
 * such a Game, getItemViewType picks a header type, isEnabled makes the row unclickable, and
 * getView inflates a header layout that shows its status description. Every other Game becomes a
 * match row with teams, scores, status, kick-off label and start time, drawn on alternating
 * background colours.
 */
package com.eltetor.epl.livescores.updated;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.updated.NewGameDetails.GameStatus;
import com.eltetor.epl.livescores.updated.objects.Game;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 
 * New version of the LiveScoresAdaper
 * 
 */
public class NewLiveScoresAdapater extends ArrayAdapter<Game> {

    private static final String TAG = NewLiveScoresAdapater.class.getSimpleName();

    /**
     * These id values mark a Game as a header rather than a match; getItemViewType and isEnabled
     * compare them ignoring case.
     */
    public static final String HEADER_KEY = "header";
    public static final String TODAY_SUB_HEADER_KEY = "today_header";
    public static final String UPCOMMING_SUB_HEADER_KEY = "upcomming_header";
    public static final String PAST_SUB_HEADER_KEY = "past_header";

    /**
     * Every type value must stay below TYPE_MAX_COUNT, because ListView keeps one recycled-view
     * pool per type; the highest type is 4, so the count is 5.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TODAY_SUB_TYPE_SEPARATOR = 2;
    private static final int UPCOMMING_SUB_TYPE_SEPARATOR = 3;
    private static final int PAST_TYPE_SEPARATOR = 4;
    private static final int TYPE_MAX_COUNT = 5;

    /**
     * Set in the constructor to the caller's list; getCount, getItem, getItemViewType, isEnabled
     * and getView all read this list.
     */
    private ArrayList<Game> mData = new ArrayList<Game>();
    private LayoutInflater mInflater;
    private Context mContext;

    public NewLiveScoresAdapater(Context aContext,
            ArrayList<Game> aData) {
        super(aContext, R.layout.updated_livescores_fragment, aData);

        this.mContext = aContext;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mData = aData;
    }

    @Override
    public int getItemViewType(int position) {

        // The checks run in order, and a null id falls through to TYPE_ITEM; for example, an id of
        // "TODAY_HEADER" returns TODAY_SUB_TYPE_SEPARATOR.
        Game item = this.mData.get(position);
        if ((item.getId() != null)
                && item.getId().equalsIgnoreCase(HEADER_KEY)) {
            return TYPE_SEPARATOR;
        } else if ((item.getId() != null)
                && item.getId().equalsIgnoreCase(TODAY_SUB_HEADER_KEY)) {
            return TODAY_SUB_TYPE_SEPARATOR;
        } else if ((item.getId() != null)
                && item.getId().equalsIgnoreCase(UPCOMMING_SUB_HEADER_KEY)) {
            return UPCOMMING_SUB_TYPE_SEPARATOR;
        } else if ((item.getId() != null)
                && item.getId().equalsIgnoreCase(PAST_SUB_HEADER_KEY)) {
            return PAST_TYPE_SEPARATOR;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Game getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows return false so ListView ignores clicks on them, and a Game with a null id
        // is always enabled.
        Game item = this.mData.get(position);
        return !((item.getId() != null) &&
                (item.getId().equalsIgnoreCase(HEADER_KEY) ||
                item.getId().equalsIgnoreCase(TODAY_SUB_HEADER_KEY) ||
                item.getId().equalsIgnoreCase(UPCOMMING_SUB_HEADER_KEY) ||
                item.getId().equalsIgnoreCase(PAST_SUB_HEADER_KEY)));
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and reformats it as day, short month name and time in
     * the device's default locale. If parsing fails, the stack trace is printed and the input is
     * returned unchanged.
     */
    private String getTime(String aDate) {

        Log.d(TAG, "DATE: " + aDate);
        SimpleDateFormat newDateFormat = new SimpleDateFormat("dd MMM HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = aDate;
        try {
            Date oldFormatDate = format.parse(aDate);
            time = newDateFormat.format(oldFormatDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view type alone decides which layout is inflated. A fresh view is inflated on every
        // call and convertView is replaced, so the holder created below is always new.
        int type = getItemViewType(position);
        Log.d(TAG, "__________getView " + position + " " + convertView
                + " type = " + type);
        ViewHolder holder = null;
        switch (type) {
        case TYPE_ITEM:
            convertView = this.mInflater.inflate(R.layout.live_item, null);

            Game game = this.mData.get(position);
            if (game != null) {

                if (holder == null) {
                    holder = new ViewHolder();
                    holder.hometeam = (TextView) convertView.findViewById(R.id.hometeam);
                    holder.awayteam = (TextView) convertView.findViewById(R.id.awayteam);
                    holder.homescore = (TextView) convertView.findViewById(R.id.homescore);
                    holder.awayscore = (TextView) convertView.findViewById(R.id.awayscore);
                    holder.status = (TextView) convertView.findViewById(R.id.status);
                    holder.time = (TextView) convertView.findViewById(R.id.time);
                    holder.day = (TextView) convertView.findViewById(R.id.day);

                    convertView.setTag(holder);
                }

                holder.day.setText(game.getStartTime());

                // GameStatus.valueOf throws IllegalArgumentException for a status type that names
                // no constant, and NullPointerException for a null one.
                holder.status.setText(" - "
                        + GameStatus.getGameStatus(GameStatus.valueOf(game.getStatusType()), game.getCurrentMin()));

                String timeTextValue = this.mContext.getString(R.string.ko_label);

                // Only an in-progress game gets the current minute and green text; for example,
                // minute "67" gives the kick-off label followed by "  67mins".
                if (GameStatus.valueOf(game.getStatusType()) == GameStatus.inprogress) {
                    timeTextValue += "  " + game.getCurrentMin() + "mins";
                    holder.time.setTextColor(Color.GREEN);
                } else {
                    // Reset color
                    holder.time.setTextColor(Color.BLACK);
                }

                holder.time.setText(timeTextValue);
                holder.hometeam.setText(game.getHomeTeamName());
                holder.awayteam.setText(game.getAwayTeamName());
                holder.homescore.setText(game.getHomeScore());
                holder.awayscore.setText(game.getAwayScore());

                // Alternate the background colour of odd and even rows
                if (position % 2 == 0) {
                    // Positions include header rows, so the colours follow list position rather
                    // than match number; for example, a header at 0 and matches at 1 and 2 give a
                    // white row, then a light cyan row.
                    convertView.setBackgroundColor(Color.rgb(224, 255, 255));
                } else {
                    convertView.setBackgroundColor(Color.WHITE);
                }
            }
            convertView.setEnabled(true);
            break;

        // Main headers and sub-headers use different layouts, but both show the Game's status
        // description after a leading space and are disabled.
        case TYPE_SEPARATOR:
            convertView = this.mInflater.inflate(R.layout.list_header, null);

            Game header = this.mData.get(position);
            if (header != null) {
                TextView headerView = (TextView) convertView.findViewById(R.id.list_header_title);
                headerView.setText(" " + this.mData.get(position).getStatuDescription());
            }
            convertView.setEnabled(false);
            break;
        case TODAY_SUB_TYPE_SEPARATOR:
        case UPCOMMING_SUB_TYPE_SEPARATOR:
        case PAST_TYPE_SEPARATOR:
            convertView = this.mInflater.inflate(R.layout.sub_list_header, null);

            Game subHeader = this.mData.get(position);
            if (subHeader != null) {
                TextView headerView = (TextView) convertView.findViewById(R.id.list_header_title);
                headerView.setText(" " + this.mData.get(position).getStatuDescription());
            }
            convertView.setEnabled(false);
            break;

        }

        return convertView;
    }

    /**
     * Holds the seven TextViews of one match row and is set as that row's tag.
     */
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
