/*
 * Describes one squad member with eight string attributes mapped by Gson from their JSON keys,
 * plus a home-or-away marker that has no JSON key. Instances move between Android components as a
 * Parcelable: writeToParcel and the private Parcel constructor transfer all nine strings in one
 * fixed order, and CREATOR connects that constructor to the framework. Height, weight, date of
 * birth and shirt number stay as unparsed strings.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Player implements Parcelable{

    @SerializedName("player_name") private String mPlayerName;
    @SerializedName("player_type") private String mPlayerType;
    @SerializedName("player_dob") private String mDob;
    @SerializedName("player_height") private String mPlayerHeight;
    @SerializedName("player_weight") private String mPlayerWeight;
    @SerializedName("player_position") private String mPlayerPosition;
    @SerializedName("player_image") private String mPlayerImage;
    @SerializedName("shirt_number") private String mPlayerShirtNumber;
    private String mHomeOrAway;

    public Player() {}

    /**
     * Reads the nine strings in the order writeToParcel writes them. mHomeOrAway must stay last in
     * both methods, or it would take another field's value.
     */
    private Player(Parcel in) {
        mPlayerName = in.readString();
        mPlayerType = in.readString();
        mDob = in.readString();
        mPlayerHeight = in.readString();
        mPlayerWeight = in.readString();
        mPlayerPosition = in.readString();
        mPlayerImage = in.readString();
        mPlayerShirtNumber = in.readString();
        mHomeOrAway = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPlayerName);
        out.writeString(mPlayerType);
        out.writeString(mDob);
        out.writeString(mPlayerHeight);
        out.writeString(mPlayerWeight);
        out.writeString(mPlayerPosition);
        out.writeString(mPlayerImage);
        out.writeString(mPlayerShirtNumber);
        out.writeString(mHomeOrAway);
    }

    /**
     * Plain field accessors with no validation or parsing; null is accepted and returned as
     * stored.
     */
    public void setPlayerImage(String aPlayerImage) {
        this.mPlayerImage = aPlayerImage;
    }

    public String getPlayerImage() {
        return this.mPlayerImage;
    }

    public void setPlayerPosition(String aPlayerPosition) {
        this.mPlayerPosition = aPlayerPosition;
    }

    public String getPlayerPosition() {
        return this.mPlayerPosition;
    }

    public void setPlayerWeight(String aPlayerWeight) {
        this.mPlayerWeight = aPlayerWeight;
    }

    public String getPlayerWeight() {
        return this.mPlayerWeight;
    }

    public void setPlayerHeight(String aPlayerHeight) {
        this.mPlayerHeight = aPlayerHeight;
    }

    public String getPlayerHeight() {
        return this.mPlayerHeight;
    }

    public void setDob(String aDob) {
        this.mDob = aDob;
    }

    public String getDob() {
        return this.mDob;
    }

    public void setPlayerName(String aPlayerName) {
        this.mPlayerName = aPlayerName;
    }

    public String getPlayerName() {
        return this.mPlayerName;
    }

    public void setPlayerType(String aPlayerType) {
        this.mPlayerType = aPlayerType;
    }

    public String getPlayerType() {
        return this.mPlayerType;
    }

    public void setPlayerShirtNumber(String aPlayerShirtNumber) {
        this.mPlayerShirtNumber = aPlayerShirtNumber;
    }

    public String getPlayerShirtNumber() {
        return this.mPlayerShirtNumber;
    }

    public void setHomeOrAway(String aHomeOrAway) {
        this.mHomeOrAway = aHomeOrAway;
    }

    public String getHomeOrAway() {
        return this.mHomeOrAway;
    }

    /**
     * Android looks up this field when unmarshalling. newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<Player> CREATOR = new Creator<Player>() {

        @Override
        public Player createFromParcel(Parcel source) {
            return new Player(source);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

}
