/*
 * Pairs one home and one away Head2HeadItem so the two can be passed together through a Parcel.
 * Both fields start null; nothing here fills them from JSON, only the setters or the Parcel
 * constructor do.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryHolder implements Parcelable
{
	private Head2HeadItem mHome;
	private Head2HeadItem mAway;
	
	public HistoryHolder()
	{
		// empty constructor.
	}
	
	  public static final Parcelable.Creator<HistoryHolder> CREATOR
	    = new Parcelable.Creator<HistoryHolder>() 
	    {
			public HistoryHolder createFromParcel(Parcel in) 
			{
				return new HistoryHolder(in);
			}
			
			public HistoryHolder[] newArray(int size) 
			{
				return new HistoryHolder[size];
			}
	    };
		
	public void setHomeHead2Head(final Head2HeadItem aItem)
	{
		mHome = aItem;
	}
	
	public void setAwayHead2Head(final Head2HeadItem aItem)
	{
		mAway = aItem;
	}
	
	public Head2HeadItem getHomeHead2Head()
	{
		return mHome;
	}
	
	public Head2HeadItem getAwayHead2Head()
	{
		return mAway;
	}

	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// Home is written before away and is read back in that order; a null item is written as a
		// null entry and comes back null.
		out.writeParcelable(mHome, -1);
		out.writeParcelable(mAway, -1);
	}

	private HistoryHolder(Parcel in)
	{
		mHome = in.readParcelable(Head2HeadItem.class.getClassLoader());
		mAway = in.readParcelable(Head2HeadItem.class.getClassLoader());
	}
	
}
