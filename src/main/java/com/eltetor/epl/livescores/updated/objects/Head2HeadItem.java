/*
 * Describes one past match of a team from Gson-decoded JSON: when it was played, whether the team
 * was home or guest, the opponent, the result and the tournament, all as text. It is Parcelable,
 * and writeToParcel and the private Parcel constructor walk the five strings in one fixed order:
 * date, home-or-away, opposition, result, tournament.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Head2HeadItem implements Parcelable
{
	/**
	 * Date when this game was played
	 */
	@SerializedName("date_played")
	private String mDatePlayed;
	
	/**
	 * If this team player as a home or guest team.
	 */
	@SerializedName("home_or_away")
	private String mHomeOrAway;
	
	/**
	 * This team a member of opposition team.
	 */
	@SerializedName("opposition")
	private String mOpposition;
	
	/**
	 * Result and tournament are kept exactly as decoded; any field missing from the JSON stays
	 * null.
	 */
	@SerializedName("result")
	private String mResult;
	
	@SerializedName("tournament")
	private String mTournament;
	
	public Head2HeadItem()
	{
		// empty constructor.
	}
	
	public static final Parcelable.Creator<Head2HeadItem> CREATOR
    = new Parcelable.Creator<Head2HeadItem>() 
    {
		public Head2HeadItem createFromParcel(Parcel in) 
		{
			return new Head2HeadItem(in);
		}
		
		public Head2HeadItem[] newArray(int size) 
		{
			return new Head2HeadItem[size];
		}
    };
    
    /**
     * Changing this order without changing the Parcel constructor would shift every string into
     * the wrong field when it is read back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
    	out.writeString(mDatePlayed);
    	out.writeString(mHomeOrAway);
    	out.writeString(mOpposition);
    	out.writeString(mResult);
    	out.writeString(mTournament);
    }
    
    private Head2HeadItem(Parcel in)
	{
    	mDatePlayed = in.readString();
    	mHomeOrAway = in.readString();
    	mOpposition = in.readString();
    	mResult     = in.readString();
    	mTournament = in.readString();
	}
	
	/**
	 * The setters and getters do no checks, so null and empty values pass straight through.
	 */
	public void setDatePlayed(final String aDatePlayed)
	{
		this.mDatePlayed = aDatePlayed;
	}
	
	public String getDatePlayed()
	{
		return this.mDatePlayed;
	}
	
	public void setHomeOrAway(final String aHomeOrAway)
	{
		this.mHomeOrAway = aHomeOrAway;
	}
	
	public String getHomeOrAway()
	{
		return this.mHomeOrAway;
	}
	
	public void setOpposition(final String aOpposition)
	{
		this.mOpposition = aOpposition;
	}
	
	public String getOpposition()
	{
		return this.mOpposition;
	}
	
	public void setResult(final String aResult)
	{
		this.mResult = aResult;
	}
	
	public String getResult()
	{
		return this.mResult;
	}	
	
	public void setTournament(final String aTournament)
	{
		this.mTournament = aTournament;
	}
	
	public String getTournament()
	{
		return this.mTournament;
	}

	@Override
	public int describeContents() 
	{	
		return 0;
	}
}
