/*
 * Holds one league-table row as display strings and carries it across Android Parcels. Every field
 * starts as an empty string. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because Parcel values are read back by position.
 */
package com.eltetor.epl.tables;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.epl.ElteTorDataClass;

public class TableItem extends ElteTorDataClass implements Parcelable {


	/**
	 * Numbers such as points and goal difference are kept as the text received, so no arithmetic
	 * or numeric sorting happens here.
	 */
	private String position = "";
	private String team_name = "";
	private String played = "";
	private String goal_diff = "";
	private String points = "";
	private String goals_conceeded = "";
	private String goals_scored = "";

	public TableItem() {
		
    }
	public void setGoalsScored(String goals) {
		this.goals_scored = goals;
	}
	
	public String getGoalsScored() {
		return this.goals_scored;
	}
	public void setGoalsConceeded(String goals) {
		this.goals_conceeded = goals;
	}
	
	public String getGoalsConceeded() {
		return this.goals_conceeded;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	
	public String getPosition() {
		return this.position;
	}
	
	
	
	public void setTeamName(String teamName) {
		this.team_name = teamName;
	}
	
	public String getTeamName() {
		return this.team_name;
	}
	
	
	public void setPlayed(String played) {
		this.played = played;
	}
	
	public String getPlayed() {
		return this.played;
	}
	
	public void setGoalDiff(String goaldiff) {
		this.goal_diff = goaldiff;
	}
	
	public String getGoalDiff() {
		return this.goal_diff;
	}
	
	public void setPoints(String points) {
		this.points = points;
	}
	
	public String getPoints() {
		return this.points;	
	}

	




	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order written here must match the order read in TableItem(Parcel); a new field has
		// to be added at the same point in both.
		dest.writeString(position);
		dest.writeString(team_name);
		dest.writeString(played);
		dest.writeString(goal_diff);		
		dest.writeString(points);
		dest.writeString(goals_conceeded);
		dest.writeString(goals_scored);
		

	} 
	
	/**
	 * Parcelable needs this: createFromParcel rebuilds an item from a Parcel and newArray makes
	 * typed arrays.
	 */
	public static final Parcelable.Creator<TableItem> CREATOR = new Creator<TableItem>() {

        public TableItem createFromParcel(Parcel in) {
        	return new TableItem(in);

        }

        public TableItem[] newArray(int size) {
                return new TableItem[size];
        }
};
	
	/**
	 * this() sets the empty defaults first, but each readString then replaces them, with null if
	 * null was written.
	 */
	public TableItem(Parcel in) {
		this();

		position = in.readString();
		team_name = in.readString();
		played = in.readString();
		goal_diff = in.readString();
		points = in.readString();
		goals_conceeded = in.readString();
		goals_scored = in.readString();
		


	}

	

}
