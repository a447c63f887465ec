/*
 * Holds one match event as four strings: name, side, time and description. Gson fills it, and
 * writeToParcel and the Parcel constructor copy the same four fields in the same order, so events
 * can travel inside a parcelled LiveScoreCommItem.
 */
package com.eltetor.epl.livescores;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveScoresEventItem implements Parcelable {
	private static final String TAG = "FFLiveEventItem";

	public static String HOME_SIDE = "hosts";
	public static String AWAY_SIDE = "guests";
	
	public static final Parcelable.Creator<LiveScoresEventItem> CREATOR = 
			new Parcelable.Creator<LiveScoresEventItem>() {
				public LiveScoresEventItem createFromParcel(Parcel in) {
					return new LiveScoresEventItem(in);  
				}
			
				public LiveScoresEventItem[] newArray(int size) {
					return new LiveScoresEventItem[size];
				}
	}; 	
	
	
	/**
	 * Only the event name has an explicit JSON key; side, time and desc are matched by their field
	 * names.
	 */
	@SerializedName( ( "name") )
	private String eventName = "";
	private String side = "";
	private String time = "";
	private String desc = "";


	
	
	/**
	 * Gson and the Parcel constructor both start from here, so every field begins as an empty
	 * string.
	 */
	public LiveScoresEventItem () {
		
	}
		
	
	public void setEventName(String eventName) {
		this.eventName =  eventName;
	}
	public String getEventName() {
		return this.eventName;
	}
	

	public void setSide(String data) {
		this.side =  data;
	}
	public String getSide() {
		return this.side;
	}
	
	
	
	public void setTime(String data) {
		this.time =  data;
	}
	public String getTime() {
		return this.time;
	}
	
	
	



	public void setDescription(String data) {
		this.desc =  data;
	}
	public String getDescription() {
		return this.desc;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order must match the Parcel constructor: name, side, time, description.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(eventName);	
		
		dest.writeString(side);	
		dest.writeString(time);	
		dest.writeString(desc);	
	}
	
	public LiveScoresEventItem(Parcel in) {
		this();
		eventName = in.readString();
		
		side = in.readString();
		time = in.readString();
		desc = in.readString();
		
	}


}
