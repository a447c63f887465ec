/*
 * getData is the DataInterface method used by AsyncDataDownload. It fetches the team tweets and
 * the facts feed and stores both through the activity's data helper, then posts returnRes to the
 * UI thread; on any exception it posts error and the activity's generic error instead. returnRes
 * copies the downloaded lists into the two adapters and ends the pull-to-refresh spinner. A long
 * press opens a shared context menu whose retweet or reply choice opens a web tweet intent with
 * text built from the chosen row. The refresh button and the pull gesture both start a new
 * download.
 */
package com.eltetor.epl.twitter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.AsyncDataDownload;
import com.eltetor.epl.DataInterface;
import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Shows two lists: tweets for the user's teams in a pull-to-refresh list, and a single ElteTor
 * item in a second list. Both are downloaded again on every create and refresh.
 */
public class TwitterFragment extends ElteTorBaseFragment 
		implements View.OnClickListener, DataInterface {
	private static final String TAG = "TwitterFragment";
	/**
	 * Tag given to the facts list's rows. onContextItemSelected treats a row with this tag as the
	 * facts item.
	 */
	private static final String FF_TWITTER_TAG = "-1";
	private View view;
	private ListView factslistView;
	private PullToRefreshListView listView;
	private TwitterItemsAdapter twitterAdapter;  
	private TwitterItemsAdapter factsAdapter;
	/**
	 * Latest tweets; each successful download replaces it with a new list, which returnRes copies
	 * into twitterAdapter.
	 */
	private ArrayList<TwitterItem> listData = null;
	/**
	 * getData keeps only the first facts entry here, and returnRes shows only index 0.
	 */
	private ArrayList<TwitterItem> factsData = null;
	/**
	 * Set in onCreate so that the anonymous refresh listener can pass this fragment to
	 * AsyncDataDownload.
	 */
	private TwitterFragment mTwitterFragment;
	/**
	 * Menu item ids added in onCreateContextMenu and tested by the switch in
	 * onContextItemSelected.
	 */
	private static final int RE_TWEET = 0; 
	private static final int REPLY_TWITTER = 1;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		mTwitterFragment = this;
		
		listData = new ArrayList<TwitterItem>();
		factsData = new ArrayList<TwitterItem>();
		
		// The cached lists replace the empty lists created above. Either is empty when nothing is
		// stored.
		listData = ((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().getTwitterList();
		factsData = ((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().getElteTorTwitterList();
		// The tweets adapter uses listData as its backing list until getData replaces listData. The
		// facts adapter gets a copy, so clearing it keeps factsData when a download brings no facts.
		twitterAdapter = new TwitterItemsAdapter(getActivity(), R.layout.twitter_item, listData);
		factsAdapter = new TwitterItemsAdapter(getActivity(), R.layout.twitter_item, new ArrayList<TwitterItem>(factsData));
		/** Always do a fresh download from the server */
		async = new AsyncDataDownload(getActivity(), this, "TwitterFragment").execute("TwitterFragment");
		googleAnalyticsPageView("TwitterFragment");
	}
	
	/**
	 * Reached from the refresh button through rebuildList; it passes "Async" to execute, where
	 * onCreate passes the tag.
	 */
	private void startDataRefresh() {
		/** Always do a fresh download from the server */
		async = new AsyncDataDownload(getActivity(), this, "TwitterFragment").execute("Async");
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "onActivityCreated");
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		view =  inflater.inflate(R.layout.twitter_main, container, false);

		displayAdBanner(view);
		
		listView = (PullToRefreshListView) view.findViewById(R.id.twitter_list);
		// Only a pull up from the bottom of the list triggers onRefresh, not a pull down from the
		// top.
		listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				Log.d(TAG, "Refresh me...");
				// Uses mTwitterFragment because this inside the listener refers to the listener,
				// not the fragment.
				new AsyncDataDownload(getActivity(), mTwitterFragment, TAG).execute("Async");
				googleAnalyticsPageView(TAG + "/refresh");
			}
		});
		// Both adapters come from onCreate, which runs before onCreateView.
		listView.setAdapter(twitterAdapter);
		
		factslistView = (ListView) view.findViewById(R.id.eltetor_list);
		factslistView.setAdapter(factsAdapter);
		
		Button compose = (Button)view.findViewById(R.id.compose_tweet);
		compose.setOnClickListener(this);
		
		final Button refresh = (Button)view.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		
		// Both lists share one context menu and are told apart only by the row tag. The tweets'
		// menu is registered on the pull-to-refresh view's inner list, whose rows it reports.
		registerForContextMenu(listView.getRefreshableView());
		registerForContextMenu(factslistView);
		
		return view;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	  super.onCreateContextMenu(menu, v, menuInfo);
	  
	  // The cast holds because both registered views are AdapterViews, which supply
	  // AdapterContextMenuInfo.
	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
	  Log.d(TAG, "Position (TAG): " + info.targetView.getTag());
	  menu.setHeaderTitle("FootyFoucs Twitter");
	  menu.add(Menu.NONE, RE_TWEET, 0, "Re-Tweet");
	  menu.add(Menu.NONE, REPLY_TWITTER, 1, "Reply");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	  
	  // Tweet rows carry an Integer position and facts rows carry FF_TWITTER_TAG. Joining the tag
	  // with "" turns either into text, so the facts row parses to -1 and takes the facts branch
	  // below.
	  int position = Integer.parseInt("" + info.targetView.getTag());
	  
	  String message = null;
	  
	  Log.d(TAG, "POSITION: " + info.position);
	  
	  String username;
	  
	  // The facts branch always uses factsData's first entry and a fixed username.
	  if (info.targetView.getTag().equals(FF_TWITTER_TAG) && factsData != null) {
		  Log.d(TAG, "factsData.size" + factsData.size());
		  username = "@sampleapps";
		  message = factsData.get(0).getMessage();
	  } else {
		  	// position is the tag set in TwitterItemsAdapter.getView, which equals the row's index
		  	// in twitterAdapter.
		  	username = "@" + twitterAdapter.getItem(position).getUser().getScreenName();
		  	message = twitterAdapter.getItem(position).getMessage();
	  }
	  
	  // Removes parenthesised text, so "@fan (Club)" becomes "@fan".
	  username = username.replaceAll("\\(.+\\)","").trim();
	  
	  Log.d(TAG, "Item Selection = " + position + " // Action = " + item.getItemId() + " Username = " + username);  
	  
	  switch (item.getItemId()) {
	    case RE_TWEET:   
	    	// With username "@fan" and message "Great goal" the text is "RT @fan Great goal via
	    	// @sampleapps".
	    	sendTweet("RT "+ username + " " + message + " via @sampleapps");
	    	googleAnalyticsPageView(TAG + "/retweet");
	        break;
	    case REPLY_TWITTER:
	    	// A reply carries only the username, not the message.
	    	sendTweet(username + " via @sampleapps");
	    	googleAnalyticsPageView(TAG + "/reply");
	        break;
	    default:
	        break;
	  }
	  return true;
	}
	
	/**
	 * Uri.encode percent-escapes the text, so spaces, @ and & do not break the query string.
	 */
	private void sendTweet(String tweetText) {
	    Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
    			Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(tweetText)));
        startActivity(browserIntent);
	}
	
	private void rebuildList() {
		startDataRefresh();
	}
	
	@Override
	public void onClick(View view) {
		Log.d(TAG, "onClick");
		// Only the compose and refresh buttons use this listener; any other id is ignored.
		switch(view.getId()) {
			case R.id.compose_tweet:
				sendTweet("via @sampleapps");
				googleAnalyticsPageView(TAG + "/compose");
				break;
			case R.id.refresh:
				rebuildList();
				break;
		}
	}

	/**
	 * Binds a TwitterItem's screen name, date and message into a twitter_item row and makes web
	 * addresses in the message clickable. It serves both lists, and the row tag tells them apart.
	 */
	private class TwitterItemsAdapter extends ArrayAdapter<TwitterItem> {
		private ArrayList<TwitterItem> items;
		private Context context;

		public TwitterItemsAdapter(Context ctx, int textViewResourceId,
			ArrayList<TwitterItem> items) {
			super(ctx, textViewResourceId, items);
			this.items = items;
			this.context = ctx;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.twitter_item, null);
			} else {
				Log.d(TAG, "NOT NULL");
			}
			// items is the list given to the constructor, the one the adapter was built on.
			TwitterItem twitterItem = items.get(position);
			if (twitterItem != null) {
				TextView username = (TextView) v.findViewById(R.id.username);
				username.setText(twitterItem.getUser().getScreenName());
				TextView date = (TextView) v.findViewById(R.id.date);
				date.setText(twitterItem.getDate());
				TextView description = (TextView) v.findViewById(R.id.description);
				description.setText(twitterItem.getMessage());
				// Runs after setText because Linkify works on the text already in the view.
				Linkify.addLinks(description, Linkify.WEB_URLS);
				
				// Rows of the facts adapter get FF_TWITTER_TAG, and tweet rows get their Integer
				// position.
				if (this == factsAdapter) {
					v.setTag(FF_TWITTER_TAG);
				} else {
					v.setTag(position);
				}
			}
			return v;
		}
	}
	
	/**
	 * Only ends the refresh spinner, and the adapters keep their rows. listView is null until
	 * onCreateView has run.
	 */
	private Runnable error = new Runnable() {
	    public void run() {
	    	 if (listView != null) {
	    		 listView.onRefreshComplete();
	    	 }
	    }  
	};
	
	private Runnable returnRes = new Runnable() {
	    public void run() {
	    	// Both adapters are emptied, so the downloaded rows replace the shown ones.
	    	factsAdapter.clear();
	    	
        	int i;
	        // When listData is null or empty, the tweets adapter is not cleared and keeps its
	        // current rows.
	        if(listData != null && listData.size() > 0){
	            Log.d(TAG, "Twittr List Items size: " + listData.size());      
	            twitterAdapter.clear();
	            for(i = 0; i < listData.size(); i++)
	            	twitterAdapter.add(listData.get(i));
	        }           
	        
	        if(factsData != null && factsData.size() > 0){
	            Log.d(TAG, "FF DATA: " + factsData.size());
	            factsAdapter.notifyDataSetChanged();
	            // Adds only factsData's first entry, so the facts list has at most one row.
	            for(i = 0; i < 1; i++)
	            	factsAdapter.add(factsData.get(i));
	        }     
	        
	      	 
	        if (factslistView != null) {
	        	factslistView.invalidate();
	        }
	        if (listView != null) {
	        	listView.invalidate();
	        }
	        // Notified after all adds so both lists redraw with the new rows.
	        twitterAdapter.notifyDataSetChanged();
	        factsAdapter.notifyDataSetChanged();
	        // Ends the pull-to-refresh spinner whether or not new rows arrived.
	        if (listView != null) {
	        	listView.onRefreshComplete();
	        }
	    }       
	};

	/**
	 * Blocks on two network reads in turn, so all view work is posted with runOnUiThread.
	 */
	public void getData() {
		Log.d(TAG, "getData: ");
		try {
			TwitterHandlerJson tweetsHandler = new TwitterHandlerJson();
			TwitterFFHandlerJson ffHandler = new TwitterFFHandlerJson();
			
			ArrayList<TwitterItem> tweets = tweetsHandler.getData(getDataUrl());
			// A null tweets result keeps the previous listData and stores nothing.
			if (tweets != null) {
				listData = new ArrayList<TwitterItem>(tweets);
				((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().storeTwitter(listData);
			}
			
			ArrayList<TwitterItem> ffdata = ffHandler.getData(getFFDataUrl());
			// A null or empty facts result keeps the previous factsData.
			if (ffdata != null && ffdata.size() > 0) {
				factsData = new ArrayList<TwitterItem>();
				factsData.add(ffdata.get(0));
				((ElteTorBaseFragmentActivity) getActivity()).getDataHelper().storeElteTorTwitter(factsData);
			}
			// Not reached if the facts download throws. The tweets just read are then kept in
			// listData and storage but are not shown until a later run posts returnRes.
			getActivity().runOnUiThread(returnRes);
		 } catch (Exception e) {
			Log.d(TAG, "Error1:__ " + e.getMessage());
			if (getActivity() != null) {
				// Posted before the generic error, so the spinner stops first.
				getActivity().runOnUiThread(error);
				getActivity().runOnUiThread(((ElteTorBaseFragmentActivity) getActivity()).getGenericErrorRunnable());
			}
		}
	}

	/**
	 * String.format writes a null preference value as the text "null".
	 */
	private String getFFDataUrl() {
		return String.format("http://feeds.example/app/2/twitterdata_ff.php?uid=%s",
				getPrefStringValue("USER_ID"));
	}
	
	/**
	 * Both preference values go into the query as given; a null one becomes the text "null".
	 */
	private String getDataUrl() {
		return String.format("http://feeds.example/app/2/twitterdata.php?uid=%s&teams=%s",
				getPrefStringValue("USER_ID"),
				getPrefStringValue("NOTIFICATION_SUPPORTED_TEAM"));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
		FlurryAgent.onPageView();
	}
}
