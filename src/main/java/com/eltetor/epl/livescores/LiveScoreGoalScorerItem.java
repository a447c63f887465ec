package com.eltetor.epl.livescores;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goal of a match: scorer, minute and side. Parcelled inside LiveScoreCommItem's scorer lists.
 * The JSON keys are the field names, as the XML feed's score attributes.
 */
public class LiveScoreGoalScorerItem implements Parcelable {

	public static final Parcelable.Creator<LiveScoreGoalScorerItem> CREATOR =
			new Parcelable.Creator<LiveScoreGoalScorerItem>() {
				public LiveScoreGoalScorerItem createFromParcel(Parcel in) {
					return new LiveScoreGoalScorerItem(in);
				}

				public LiveScoreGoalScorerItem[] newArray(int size) {
					return new LiveScoreGoalScorerItem[size];
				}
	};

	private String name = "";
	private String time = "";
	private String side = "";

	public LiveScoreGoalScorerItem() {
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(String time) {
		this.time = time;
	}
	public String getTime() {
		return time;
	}

	public void setSide(String side) {
		this.side = side;
	}
	public String getSide() {
		return side;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(time);
		dest.writeString(side);
	}

	public LiveScoreGoalScorerItem(Parcel in) {
		name = in.readString();
		time = in.readString();
		side = in.readString();
	}
}
