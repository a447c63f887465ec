/*
 * Holds two lists of past results, one under the JSON key "host" and one under "guest", and
 * carries them through a Parcel. The home list is written and read before the away list, and both
 * orders must stay in step.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Head2Head implements Parcelable
{
	
	@SerializedName("host")
	private ArrayList<Head2HeadItem> mHome = new ArrayList<Head2HeadItem>();
	
	@SerializedName("guest")
	private ArrayList<Head2HeadItem> mAway = new ArrayList<Head2HeadItem>();
	
	public Head2Head()
	{
		// empty constructor.
	}
	
	public static final Parcelable.Creator<Head2Head> CREATOR
    = new Parcelable.Creator<Head2Head>() 
    {
		public Head2Head createFromParcel(Parcel in) 
		{
			return new Head2Head(in);
		}
		
		public Head2Head[] newArray(int size) 
		{
			return new Head2Head[size];
		}
    };
    
    /**
     * The field initializers run before this body, so readTypedList fills fresh empty lists
     * instead of null ones.
     */
    private Head2Head(Parcel in)
    {
    	in.readTypedList(mHome, Head2HeadItem.CREATOR);
    	in.readTypedList(mAway, Head2HeadItem.CREATOR);
    }
    
    /**
     * Both setters keep the given list itself, so the caller and this object share it.
     */
    public void setHead2HeadHome(final ArrayList<Head2HeadItem> aHead2HeadItemList)
	{
    	this.mHome = aHead2HeadItemList;
    }
	
    public ArrayList<Head2HeadItem> getHome()
	{
    	return this.mHome;
    }
    
    public void setHead2HeadAway(final ArrayList<Head2HeadItem> aHead2HeadItemList)
	{
    	this.mAway = aHead2HeadItemList;
    }
	
	public ArrayList<Head2HeadItem> getAway()
	{
		return mAway;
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
}
