/*
 * Holds one announcement (a show flag plus date, title, message and link strings) so Android can
 * pass it between components as a Parcelable. writeToParcel writes the flag as a byte and then the
 * four strings. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so any added field must go into both at the same position.
 */
package com.eltetor.epl.init;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnouncementsHolder implements Parcelable {
	
	private boolean	show;
	private String date, title, message, link;
	
	public void setShow(boolean _show){
		show = _show;
	}
	
	public boolean getShow(){
		return show;
	}
	
	public void setDate(String _date){
		date = _date;
	}
	
	public String getDate(){
		return date;
	}
	
	public void seTitle(String _title){
		title = _title;
	}
	
	public String getTitle(){
		return title;
	}
	
	public void setMessage(String _message){
		message = _message;
	}
	
	public String getMessage(){
		return message;
	}
	
	public void setLink(String _link){
		link = _link;
	}
	
	public String getLink(){
		return link;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte( (byte) (show ?  1 : 0));	
		dest.writeString(date);
		dest.writeString(title);
		dest.writeString(message);
		dest.writeString(link);	
	}
	
	public AnnouncementsHolder(Parcel in) {
		this();
		
		// Only a byte of exactly 1 sets show; any other value reads as false.
		if(in.readByte() == 1) { 
			show = true; 
		} else{
			show = false;
		}
		
		date = in.readString();
		title = in.readString();
		message = in.readString();
		link = in.readString(); 
		
	}

	public AnnouncementsHolder() {

	}

	public static final Parcelable.Creator<AnnouncementsHolder> CREATOR
	= new Parcelable.Creator<AnnouncementsHolder>() {
		@Override
		public AnnouncementsHolder createFromParcel(Parcel in) {
			return new AnnouncementsHolder(in);
		}

		@Override
		public AnnouncementsHolder[] newArray(int size) {
			return new AnnouncementsHolder[size];
		}
	};


}
