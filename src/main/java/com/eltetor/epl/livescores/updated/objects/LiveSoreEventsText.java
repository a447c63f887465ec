/*
 * Holds one event text with its minute, decoded by Gson from the "text" and "minute" keys. It
 * passes through a Parcel as two strings, text first and minute second, in both writeToParcel and
 * the Parcel constructor.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveSoreEventsText implements Parcelable 
{	
	@SerializedName("text")
	private String mText;
	
	@SerializedName("minute")
	private String mMin;
	
	public LiveSoreEventsText()
	{
		//empty constructor
	}
	
	 public static final Parcelable.Creator<LiveSoreEventsText> CREATOR
	    = new Parcelable.Creator<LiveSoreEventsText>() 
	    {
	        public LiveSoreEventsText createFromParcel(Parcel in) 
	        {
	            return new LiveSoreEventsText(in);
	        }

	        public LiveSoreEventsText[] newArray(int size) 
	        {
	            return new LiveSoreEventsText[size];
	        }
	    };
	    
	    /**
	     * Reading must follow the write order, text then minute; both come back null if they were
	     * null when written.
	     */
	    private LiveSoreEventsText(Parcel in)
		{
	    	mText = in.readString();
	    	mMin  = in.readString();
		}
	    
	    @Override
	    public void writeToParcel(Parcel out, int flags)
	    {
	    	out.writeString(mText);
	    	out.writeString(mMin);
	    }

		@Override
		public int describeContents() 
		{	
			return 0;
		}
		
		public void setMin(final String aMin)
		{
			this.mMin = aMin;
		}
		
		public String getMin()
		{
			return this.mMin;
		}
		
		public void setText(final String aText)
		{
			this.mText = aText;
		}
		
		public String getText()
		{
			return this.mText;
		}
}
