/*
 * Holds one match from the live-scores feed: team names and ids, scores, status, kick-off day and
 * time, league, and lists of home scorers, away scorers and events. Gson fills the fields through
 * the @SerializedName keys. The Parcelable methods let the item travel in a Bundle to the details
 * screen, and writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order. The fragment also builds bare instances as section header rows.
 */
package com.eltetor.epl.livescores;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.epl.ElteTorDataClass;
import com.eltetor.epl.base.Log;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveScoreCommItem extends ElteTorDataClass implements Parcelable {
	private static final String TAG = "LiveScoreCommItem";

	/**
	 * Rebuilds items through the Parcel constructor; newArray only allocates an empty array of the
	 * requested size.
	 */
	public static final Parcelable.Creator<LiveScoreCommItem> CREATOR = 
			new Parcelable.Creator<LiveScoreCommItem>() {
				public LiveScoreCommItem createFromParcel(Parcel in) {
					return new LiveScoreCommItem(in);  
				}
			
				public LiveScoreCommItem[] newArray(int size) {
					return new LiveScoreCommItem[size];
				}
	}; 	
	
	
	/**
	 * Every string starts as "", and Gson builds the object through the no-argument constructor,
	 * so a key missing from the JSON leaves "" rather than null; the fragment calls methods on
	 * getLeague, getDay and getStatus without null checks.
	 */
	@SerializedName( ( "matchId") )
	private String matchId = "";
	@SerializedName( ( "league") )
	private String league = "";
	@SerializedName( ( "hostteam") )
	private String hostTeam = "";
	@SerializedName( ( "guestteam") )
	private String guestTeam = "";
	@SerializedName( ( "hostscore") )
	private String hostScore = "";
	@SerializedName( ( "guestscore") )
	private String guestScore = "";
	@SerializedName( ( "status") )
	private String status = "";
	@SerializedName( ( "daymonth") )
	private String day = "";
	@SerializedName( ( "kotime") )
	private String time = "";

	@SerializedName( ( "hostId") )
	private String hostId = "";
	@SerializedName( ( "guestId") )
	private String awayId = "";

	/**
	 * The lists start empty so the add methods and readTypedList can fill them without a null
	 * check.
	 */
	@SerializedName( ( "homescorers") )
	private ArrayList<LiveScoreGoalScorerItem> homescorers = new ArrayList<LiveScoreGoalScorerItem>();
	@SerializedName( ( "awayscorers") )
	private ArrayList<LiveScoreGoalScorerItem> awayscorers = new ArrayList<LiveScoreGoalScorerItem>();
	@SerializedName( ( "events") )
	private ArrayList<LiveScoresEventItem> events = new ArrayList<LiveScoresEventItem>();

	public LiveScoreCommItem () {
		
	}
	
	/**
	 * Stores the caller's list itself, so later addHostScorerItem calls append to that same list.
	 */
	public void setHostScorers(ArrayList<LiveScoreGoalScorerItem> data) {
		homescorers = data;
	}
	public void setGuestScorers(ArrayList<LiveScoreGoalScorerItem> data) {
		awayscorers = data;
	}
	
	public void setEvents(ArrayList<LiveScoresEventItem> data) {
		events = data;
	}
	
	/**
	 * Returns the stored list, not a copy, so changes made through it show up in the item and in
	 * what writeToParcel sends.
	 */
	public List<LiveScoreGoalScorerItem> getHostScorers() {
		return homescorers;
	}
	public List<LiveScoreGoalScorerItem> getGuestScorers() {
		return awayscorers;
	}
	public void addHostScorerItem(LiveScoreGoalScorerItem item) {
		homescorers.add(item);
	}
	public void addGuestScorerItem(LiveScoreGoalScorerItem item) {
		awayscorers.add(item);
	} 
	
	public ArrayList<LiveScoresEventItem> getEventList() {
		return events;
	}
	public void addEventItem(LiveScoresEventItem item) {
		events.add(item);
	}
	
	public String getMatchId() {
		return matchId;
	}

	/**
	 * The fragment sets this to "HEADER" to mark section header rows.
	 */
	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}	
	
	
	public String getAwayId() {
		return awayId;
	}

	public void setAwayId(String awayId) {
		this.awayId = awayId;
	}
	
	public String getHomeId() {
		return hostId;
	}

	public void setHomeId(String homeId) {
		hostId = homeId;
	}

	public void setHomeTeam(String hometeam) {
		hostTeam = hometeam;
	}
	public String getHomeTeam() {
		return hostTeam;
	}

	/**
	 * Also carries the section title on the fragment's header rows, not only real league codes.
	 */
	public void setLeague(String league) {
		Log.d(TAG,"SetLeague - " + league);
		this.league = league;
	}
	public String getLeague() {	
		return league;
	}

	public void setAwayTeam(String awayteam) {
		guestTeam = awayteam;
	}
	public String getAwayTeam() {
		return guestTeam;
	}

	public void setHomeScore(String homescore) {
		hostScore = homescore;
	}
	public String getHomeScore() {
		return hostScore;
	}

	public void setAwayScore(String awayscore) {
		guestScore = awayscore;
	}
	public String getAwayScore() {
		return guestScore;
	}

	public void setDay(String day) {
		this.day = day;
	}
	public String getDay() {
		return day;
	}

	public void setTime(String time) {
		this.time = time;
	}
	public String getTime() {
		return time;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}




	/**
	 * Zero because the parcel carries only strings and typed lists, no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes eleven strings and then the three lists; the Parcel constructor reads them back in
	 * this order, so a new field must go at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(league);
		dest.writeString(hostTeam);
		dest.writeString(guestTeam);
		dest.writeString(hostScore);
		dest.writeString(guestScore);
		dest.writeString(day);
		dest.writeString(time);
		dest.writeString(status);
		dest.writeString(hostId);
		dest.writeString(awayId);
		dest.writeString(matchId);
		
		// writeTypedList calls each element's writeToParcel, so the scorer and event items must
		// keep their own read and write order aligned too.
		dest.writeTypedList(homescorers);
		dest.writeTypedList(awayscorers);
		dest.writeTypedList(events);		
	}
	
	public LiveScoreCommItem(Parcel in) {
		// Runs the field initialisers first, so the three lists exist before readTypedList fills
		// them; it needs a non-null list to read into.
		this();

		league = in.readString();
		hostTeam = in.readString();
		guestTeam = in.readString();
		hostScore = in.readString();
		guestScore = in.readString();
		day = in.readString();
		time = in.readString();
		status = in.readString();
		hostId = in.readString();
		awayId = in.readString();
		matchId = in.readString();
		
		in.readTypedList(homescorers, LiveScoreGoalScorerItem.CREATOR);
		in.readTypedList(awayscorers, LiveScoreGoalScorerItem.CREATOR);
		in.readTypedList(events, LiveScoresEventItem.CREATOR);
	}


}
