/*
 * Shows a league's live scores as a pull-to-refresh list, grouped by league and then into today's,
 * past and upcoming games. On creation two background threads start. One loads a stored copy from
 * the activity's data helper. The other fetches the feed, stores any non-null result and posts
 * returnRes to the UI thread, which rebuilds the flat row list through normaliseListData and
 * resetAdapter. Tapping a row fetches that game's full data on another thread behind a progress
 * dialog, then opens NewGameDetails with it, or shows a toast when nothing came back.
 */
package com.eltetor.epl.livescores.updated;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.eltetor.epl.ElteTorApplication;
import com.eltetor.epl.ElteTorBaseFragment;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.updated.objects.CountryDataHolderObject;
import com.eltetor.epl.livescores.updated.objects.Game;
import com.eltetor.epl.livescores.updated.objects.GameHolderObject;
import com.eltetor.epl.livescores.updated.objects.GamesJsonHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class NewLiveScoresFragment extends ElteTorBaseFragment implements AdapterView.OnItemClickListener {

	private static final String TAG = NewLiveScoresFragment.class.getSimpleName();
	private View mView;
	private PullToRefreshListView mListView;
	private NewLiveScoresAdapater mDataAdapter;
	/**
	 * Flat row list handed to the adapter, mixing header rows and games; normaliseListData
	 * replaces it whole on each rebuild.
	 */
	private ArrayList<Game> mListData = new ArrayList<Game>();
	/**
	 * Latest league data, set either from the stored copy or from a successful fetch; returnRes
	 * redraws from it and detailsActivity reads its top scorers.
	 */
	private CountryDataHolderObject mCountryDataHolderObject;

	/**
	 * Scratch buckets that sortGamesDayFormat refills for one league at a time, so they only hold
	 * the league sorted most recently.
	 */
	private ArrayList<Game> mToday = new ArrayList<Game>();
	private ArrayList<Game> mPast = new ArrayList<Game>();
	private ArrayList<Game> mUpcoming = new ArrayList<Game>();
	private ProgressDialog mProgressDialog;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
        googleAnalyticsPageView(TAG);
       
        new Thread(new Runnable() {
        	public void run()
        	{	
        		final CountryDataHolderObject stored = ((ElteTorBaseFragmentActivity)getActivity()).getDataHelper().getCountryLiveScores("eng_pl");
        		Log.d(TAG, "mCountryDataHolderObject : "+stored.getCountry());
        		getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                       // Fresh feed data wins: the stored copy is shown only if none has arrived yet.
                       if (mCountryDataHolderObject == null) {
                           mCountryDataHolderObject = stored;
                           normaliseListData(stored);
                       }
                    }
        		});
        	}
        }).start();
        
        
        // retrieveData does network work here, off the UI thread, and posts its own result back
        // through runOnUiThread.
        new Thread(new Runnable() {
        	public void run()
        	{	
        		retrieveData();
        	}
        }).start();
		
	}
	
	// Header rows are plain Game objects marked by their id
	private void normaliseListData(CountryDataHolderObject aCountryDataHolderObject)
	{
		// Rows are built per league: a league header, then today, past and upcoming sub-headers,
		// each followed by its games and each section added only when non-empty. A league with an
		// empty game list adds no rows at all. For example, a league with two games today and one
		// past game yields six rows: league header, today header, two games, past header, one
		// game.
		ArrayList<Game> data = new ArrayList<Game>();
		
		mToday = new ArrayList<Game>();
		mPast = new ArrayList<Game>();
		mUpcoming = new ArrayList<Game>();
		
          for (int i = 0; i < aCountryDataHolderObject.getCountryData().size(); i++) {

                 if(aCountryDataHolderObject.getCountryData().get(i).getGamesList().size()>0){
                          Game leagueHeader = new Game();
                          leagueHeader.setId(NewLiveScoresAdapater.HEADER_KEY);
                          leagueHeader.setStatuDescription(aCountryDataHolderObject.getCountryData().get(i).getLeagueName());
                          data.add(leagueHeader);
                          
                          
      					// sortGamesDayFormat replaces the three bucket fields, so they are read
      					// right after this call, before the next league overwrites them.
      					sortGamesDayFormat(aCountryDataHolderObject.getCountryData().get(i).getGamesList());
      					
      					if(mToday.size()>0)
      					{
      						Game todayHeader = new Game();
      	                     todayHeader.setId(NewLiveScoresAdapater.TODAY_SUB_HEADER_KEY);
      	                     todayHeader.setStatuDescription("Todays Games");
      	                     data.add(todayHeader);
      	                     
      						data.addAll(mToday);
      					}
      					
      					if(mPast.size()>0)
      					{
      						Game pastHeader = new Game();
     	                     pastHeader.setId(NewLiveScoresAdapater.PAST_SUB_HEADER_KEY);
     	                     pastHeader.setStatuDescription("Past Games");
     	                     data.add(pastHeader);
     	                     
     						data.addAll(mPast);
      					}
      					
      					if(mUpcoming.size()>0)
      					{
      						Game upcomingHeader = new Game();
     	                     upcomingHeader.setId(NewLiveScoresAdapater.UPCOMMING_SUB_HEADER_KEY);
     	                     upcomingHeader.setStatuDescription("Upcomming Games");
     	                     data.add(upcomingHeader);
     	                     
     						data.addAll(mUpcoming);
      					}
                          
                 }
              

          
          }
          
          // resetAdapter touches the adapter, so this method runs on the UI thread; both callers
          // reach it through runOnUiThread.
          mListData = data;
          resetAdapter();
		
	}
	
	private void resetAdapter()
	{
		// Clearing and then adding copies the new rows into the adapter, replacing everything it
		// showed before.
		mDataAdapter.clear();
		mDataAdapter.addAll(mListData);
		mDataAdapter.notifyDataSetInvalidated();
		mDataAdapter.notifyDataSetChanged();
	}
	
	private void sortGamesDayFormat(ArrayList<Game> aGames)
	{
		mToday = new ArrayList<Game>();
		mPast = new ArrayList<Game>();
		mUpcoming = new ArrayList<Game>();
		
		
		// Today is checked first because isDateInFuture is strict. A start time that fails to
		// parse makes both checks return false, so that game lands in the past bucket.
		for (int i=0;i<aGames.size();i++)
		{
			if(isDateToday(aGames.get(i).getStartTime()))
			{
				mToday.add(aGames.get(i));
			}
			else
			{
				if(isDateInFuture(aGames.get(i).getStartTime()))
				{
					mUpcoming.add(aGames.get(i));
				}
				else
				{
					mPast.add(aGames.get(i));
				}
			}
		}
	}
	
	   public boolean isDateToday(String aDate) {
	        boolean value;
	        try {
	            // Both sides are compared as calendar dates in the default time zone. The current
	            // time is formatted and reparsed to drop its time of day. parse reads only the
	            // leading date part of the string, so any trailing time in the start time is
	            // ignored.
	            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	            Date someDate = sdf.parse(aDate);
	            Date today = sdf.parse(sdf.format(new Date()));
	            if (someDate.compareTo(today)==0) {
	                value = true;
	            } else {
	                value = false;
	            }

	        } catch (ParseException ex) {
	            ex.printStackTrace();
	            value = false;
	        }
	        return value;
	    }
	   
	   public boolean isDateInFuture(String aDate)
	   {
		 boolean value;
	        try {
	            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	            Date someDate = sdf.parse(aDate);
	            Date today = sdf.parse(sdf.format(new Date()));
	            // after() is strict, so a game dated today returns false here.
	            if (someDate.after(today)) {
	                value = true;
	            } else {
	                value = false;
	            }

	        } catch (ParseException ex) {
	            ex.printStackTrace();
	            value = false;
	        }
	        return value;
	   }
	
    /**
     * Turns a date string into a yyyy-MMM-dd label for the GMT calendar day; a null input means
     * now. The Date(String) constructor throws IllegalArgumentException on unreadable text, which
     * is caught here along with ParseException, so the method then returns the preset "1 Jan".
     */
    public String getFormattedDate(String aDate)
    {
    	    SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
    	    dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));

    	    Log.d(TAG, "Date pattern"+ dateFormatGmt.toPattern());
    	    
    	  //Local time zone   
    	    SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
    	    
    	    String formattedDate ="1 Jan";
    	    try {
    	    	Date parsedDate;
    	    	
    	    	if(aDate==null)
    	    	{
    	    		parsedDate = new Date();
    	    	}
    	    	else
    	    	{
    	    		parsedDate = new Date(aDate);
    	    	}
    	    	
    	    	Log.d(TAG, parsedDate+"NEw Date object");
    	    	
				// Formatting in GMT and parsing the text back as local time gives a Date whose
				// local fields equal the GMT fields, so the output shows the GMT date.
				Date date = dateFormatLocal.parse( dateFormatGmt.format(parsedDate) );
				SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MMM-dd");
				formattedDate = outputFormat.format(date);
    	    	
			} catch (ParseException | IllegalArgumentException e) {
				Log.d(TAG, "Error: "+ e.getMessage());
			}
    	    
    	    
    	   return formattedDate;
    	   
    	    
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		Log.d(TAG, "onCreateView");
		mView = inflater.inflate(R.layout.livescores, container, false);
		displayAdBanner(mView);
		// The adapter starts with the current rows; later rebuilds refill it through resetAdapter
		// rather than creating a new adapter.
		mDataAdapter = new NewLiveScoresAdapater(getActivity(), mListData);
		mListView = (PullToRefreshListView) mView.findViewById(R.id.live_comm_list);
		mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mListView.setAdapter(mDataAdapter);
        mListView.setOnItemClickListener(this);
        
        
        // Each pull reruns the feed fetch on a new thread; returnRes calls onRefreshComplete to
        // stop the spinner.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            	Log.d(TAG, "Refresh me...");
            	 new Thread(new Runnable() {
                 	public void run(){
                 		retrieveData();
                 	}
                 }).start();
            	 
            	 //PageViews 
              	googleAnalyticsPageView(TAG+"/refresh");
            }
        });
		
		return mView;
	}
	
	private Game mFullGameData = new Game();
	private void getGameData(String aGameId)
	{
        // The game id and the stored user id are put into the request, and the worker thread below
        // captures the resulting string.
        String url = String.format("http://www.scores-app.example/liveapp/3/livescoresdata_game.php?game=%s&uid=%s",aGameId,((ElteTorBaseFragmentActivity)getActivity()).getPrefValue("USER_ID"));
        Log.d(TAG, "Game URL = "+url);
        
		// The indeterminate dialog stays up until either detailsActivity or error dismisses it.
		mProgressDialog = ProgressDialog.show(getActivity(), getString(R.string.progress_dialog_title),getString(R.string.progress_dialog_text), true);
        
        new Thread(new Runnable() {
        
        	public void run(){
        		
        		// A null result means the game could not be loaded and leads to the error toast
        		// instead of the details screen.
        		mFullGameData = new GameHolderObject().getData(url);
        		if(mFullGameData!=null)
        			getActivity().runOnUiThread(detailsActivity);
        		else
        			getActivity().runOnUiThread(error);
        	}
        }).start();
	}			
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
		Log.d(TAG, "onItemClick: ("+position+")");
		// The pull-to-refresh list counts its header row in position
		Game selectedItem = mDataAdapter.getItem(position-1);
		if(selectedItem != null){
			getGameData(selectedItem.getId());
		}
		
	}
	
	private String getDataUrl() {
		// The league comes from the application's current-league value and the user id from
		// preferences.
		String url = String.format("http://www.scores-app.example/liveapp/3/livescoresdata_lite.php?league=%s&uid=%s", ((ElteTorApplication)getActivity().getApplication()).getCurrentLeague(), getPrefStringValue("USER_ID"));
		Log.d(TAG, "URL: "+url);
		return url;
	}
	
	/**
	 * Redraws only when league data exists, but always ends the refresh, so a failed first load
	 * still stops the spinner.
	 */
	private Runnable returnRes = new Runnable() {	    
        public void run() {
        	if(mCountryDataHolderObject!=null)
            {
            	normaliseListData(mCountryDataHolderObject);
            	resetAdapter();
            	Log.d(TAG, "NewLiveScoresFragment: "+mListData.size());
            }
        	
        	if(mListView != null){
    			mListView.onRefreshComplete();
    		}
        }
    };
    
  
    private void retrieveData() {
		Log.d(TAG, "getData: ");
		
		try
		{
			// A null fetch keeps the previous data, and returnRes is still posted so the list is
			// redrawn from what is already held.
			CountryDataHolderObject fetched = new GamesJsonHandler().getData(getDataUrl());
			
			((ElteTorBaseFragmentActivity)getActivity()).getPrefValue("USER_ID");
			if(fetched!=null)
			{
				// The data is stored so the stored-copy thread in a later onCreate can show it
				// before the network answers.
				mCountryDataHolderObject = fetched;
				((ElteTorBaseFragmentActivity)getActivity()).getDataHelper().storeLiveNewScoresData(mCountryDataHolderObject);
			}
			
			getActivity().runOnUiThread(returnRes);
		}
		catch(Exception e)
		{
			Log.d(TAG, "Error:__ "+e.getMessage());
			// Ends the pull-to-refresh spinner on a failed fetch too.
			if(getActivity() != null)
				getActivity().runOnUiThread(returnRes);
		}
		
	}
    
    /**
     * Runs on the UI thread after a failed game fetch: it dismisses the progress dialog, then
     * shows a long toast.
     */
    private Runnable error = new Runnable() {	    
        public void run() {
        	if(mProgressDialog != null){
        		mProgressDialog.dismiss();
        	}
        	Toast.makeText(getActivity(), "An Error occurred. Please try again later", Toast.LENGTH_LONG).show();
        }
    };
        
    /**
     * Bundles the fetched game and the current league's top scorers into the intent for
     * NewGameDetails.
     */
    private Runnable detailsActivity = new Runnable() {
	    
        public void run() {
           Intent intent = new Intent(getActivity().getApplicationContext(), NewGameDetails.class);
           Bundle bundle = new Bundle();
           bundle.putParcelable(NewGameDetails.GAME_DATA_KEY, mFullGameData);
           bundle.putParcelableArrayList(NewGameDetails.TOP_SCORERS_DATA_KEY, mCountryDataHolderObject.getTopScorers());
           intent.putExtras(bundle);
           // The dialog is dismissed before the new activity starts, so it is gone when the user
           // comes back to this screen.
           if(mProgressDialog != null){
        		mProgressDialog.dismiss();
        	}
            startActivity(intent); 
        }
    };
   
  
	
}
