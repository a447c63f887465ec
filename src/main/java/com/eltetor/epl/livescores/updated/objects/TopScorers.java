/*
 * Holds one row of a scorers table, with rank, team, player, total goals and penalty goals, as
 * strings filled by Gson from the named JSON keys. writeToParcel and the private Parcel
 * constructor transfer the five fields in that same order, and CREATOR exposes the constructor to
 * Android when a row is passed between components.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopScorers implements Parcelable {

    /**
     * Rank is kept as a String, so sorting on it without parsing compares text, and text
     * comparison puts "10" before "2".
     */
    @SerializedName("position") private String mPosition;
    @SerializedName("team_name") private String mTeamName;
    @SerializedName("player_name") private String mPlayerName;
    @SerializedName("total_goals") private String mTotalGoals;
    @SerializedName("penalty_goals") private String mPenaltyGoals;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPosition);
        out.writeString(mTeamName);
        out.writeString(mPlayerName);
        out.writeString(mTotalGoals);
        out.writeString(mPenaltyGoals);
    }

    public TopScorers() {}

    /**
     * Reads the fields in the order writeToParcel writes them. Gson instead uses the public
     * no-argument constructor above.
     */
    private TopScorers(Parcel in) {
        mPosition = in.readString();
        mTeamName = in.readString();
        mPlayerName = in.readString();
        mTotalGoals = in.readString();
        mPenaltyGoals = in.readString();
    }

    public void setPosition(String aPosition) {
        this.mPosition = aPosition;
    }

    public String getPosition() {
        return this.mPosition;
    }

    public void setTeamName(String aTeamName) {
        this.mTeamName = aTeamName;
    }

    public String getTeamName() {
        return this.mTeamName;
    }

    public void setPlayerName(String aPlayerName) {
        this.mPlayerName = aPlayerName;
    }

    public String getPlayerName() {
        return this.mPlayerName;
    }

    public void setTotalGoals(String aTotalGoals) {
        this.mTotalGoals = aTotalGoals;
    }

    public String getTotalGoals() {
        return this.mTotalGoals;
    }

    public void setPenaltyGoals(String aPenaltyGoals) {
        this.mPenaltyGoals = aPenaltyGoals;
    }

    public String getPenaltyGoals() {
        return this.mPenaltyGoals;
    }

    /**
     * Declared as Parcelable.Creator, the same nested interface the other model classes refer to
     * as Creator.
     */
    public static final Parcelable.Creator<TopScorers> CREATOR
            = new Parcelable.Creator<TopScorers>() {

        @Override
        public TopScorers createFromParcel(Parcel source) {

            return new TopScorers(source);

        }

        @Override
        public TopScorers[] newArray(int size) {

            return new TopScorers[size];

        }
    };
}
