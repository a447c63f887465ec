/*
 * Represents one match event decoded by Gson: home-or-away side, minute, player name, event type
 * and result, all as strings. It is Parcelable, and writeToParcel and the private Parcel
 * constructor move the five strings in the same fixed order. The accessors read or replace single
 * fields with no checks.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveScoreEvent implements Parcelable
{
	/**
	 * The field is named mAwayOrHome but holds the value of the "home_or_away" key, and
	 * getHomeOrAway returns it.
	 */
	@SerializedName("home_or_away")
	private String mAwayOrHome;
	
	@SerializedName("minute")
	private String mMin;
	
	@SerializedName("player_name")
	private String mPlayerName;
	
	@SerializedName("event_type")
	private String mEventType;
	
	@SerializedName("result")
	private String mResult;
	
	public LiveScoreEvent()
	{
		// empty constructor.
	}
	
	 public static final Parcelable.Creator<LiveScoreEvent> CREATOR
	    = new Parcelable.Creator<LiveScoreEvent>() 
	    {
	        public LiveScoreEvent createFromParcel(Parcel in) 
	        {
	            return new LiveScoreEvent(in);
	        }

	        public LiveScoreEvent[] newArray(int size) 
	        {
	            return new LiveScoreEvent[size];
	        }
	    };
	    
	    /**
	     * The order here (side, minute, player, type, result) is the order the Parcel constructor
	     * reads; changing one without the other mixes up the fields.
	     */
	    @Override
	    public void writeToParcel(Parcel out, int flags)
	    {
	    	out.writeString(mAwayOrHome);
	    	out.writeString(mMin);
	    	out.writeString(mPlayerName);
	    	out.writeString(mEventType);
	    	out.writeString(mResult);
	    }
	    
	    private LiveScoreEvent(Parcel in)
		{
	    	mAwayOrHome = in.readString();
	    	mMin        = in.readString();
	    	mPlayerName = in.readString();
	    	mEventType  = in.readString();
	    	mResult     = in.readString();
		}

		@Override
		public int describeContents() 
		{
			return 0;
		}

		/**
		 * Fields not in the JSON stay null, so callers of these getters may receive null.
		 */
		public void setResult(final String aResult)
		{
			this.mResult = aResult;
		}
		
		public String getResult()
		{
			return this.mResult;
		}
		
		public void setEventType(final String aEventType)
		{
			this.mEventType = aEventType;
		}
		
		public String getEventType()
		{
			return this.mEventType;
		}
		
		public void setPlayerName(final String aPlayerName)
		{
			this.mPlayerName = aPlayerName;
		}
		
		public String getPlayerName()
		{
			return this.mPlayerName;
		}
		
		public void setAwayOrHome(final String aAwayOrHome)
		{
			this.mAwayOrHome = aAwayOrHome;
		}
		
		public String getHomeOrAway()
		{
			return this.mAwayOrHome;
		}
		
		public void setMin(final String aMin)
		{
			this.mMin = aMin;
		}
		
		public String getMin()
		{
			return this.mMin;
		}
}
