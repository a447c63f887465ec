/*
 * Holds the home and away lists of Player objects, decoded by Gson from the "home" and "away"
 * keys, and passes both through a Parcel with home first.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Lineups implements Parcelable
{
	@SerializedName("home")
	private ArrayList<Player> mHome = new ArrayList<Player>();
	
	@SerializedName("away")
	private ArrayList<Player> mAway = new ArrayList<Player>(); 
	
	
	/**
	 * Creates empty lists, so a Lineups made here or by Gson always starts with two empty lists
	 * before any decoding.
	 */
	public Lineups()
	{
		mHome = new ArrayList<Player>();
		mAway = new ArrayList<Player>();
	}
	
	public static final Parcelable.Creator<Lineups> CREATOR
    = new Parcelable.Creator<Lineups>() 
    {
		public Lineups createFromParcel(Parcel in) 
		{
			return new Lineups(in);
		}
		
		public Lineups[] newArray(int size) 
		{
			return new Lineups[size];
		}
    };
    
    /**
     * Fills the lists made by the field initializers; the read order must match writeToParcel,
     * home before away.
     */
    private Lineups(Parcel in)
    {
    	in.readTypedList(mHome, Player.CREATOR);
    	in.readTypedList(mAway, Player.CREATOR);
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
    	out.writeTypedList(mHome);
    	out.writeTypedList(mAway);
    }

	@Override
	public int describeContents() 
	{
		return 0;
	}
	
	public void setAway(final ArrayList<Player> aAway)
	{
		this.mAway = aAway;
	}
	
	public ArrayList<Player> getAway()
	{
		return this.mAway;
	}
	
	public void setHome(final ArrayList<Player> aHome)
	{
		this.mHome = aHome;
	}
	
	public ArrayList<Player> getHome()
	{
		return this.mHome;
	}
}
