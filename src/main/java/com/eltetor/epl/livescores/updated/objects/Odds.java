/*
 * Holds one bookmaker's home, draw and away prices for a match as strings, mapped by Gson from the
 * bookmaker, home, draw and away keys and passed between components as a Parcelable.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Odds implements Parcelable{

    @SerializedName("bookmaker")
    private String mBookmakerName;

    @SerializedName("away")
    private String mAway;

    @SerializedName("draw")
    private String mDraw;

    @SerializedName("home")
    private String mHome;

    public Odds() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads bookmaker, away, draw and home in that order, matching writeToParcel. This
     * away-before-home order differs from the field and setter order and must stay identical in
     * both methods.
     */
    private Odds(Parcel in) {
        mBookmakerName = in.readString();
        mAway = in.readString();
        mDraw = in.readString();
        mHome = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mBookmakerName);
        out.writeString(mAway);
        out.writeString(mDraw);
        out.writeString(mHome);
    }

    /**
     * Writes the same field that getBookmakerName reads.
     */
    public void setBookmakeName(String aBookmakerName) {
        this.mBookmakerName = aBookmakerName;
    }

    public String getBookmakerName() {
        return this.mBookmakerName;
    }

    public void setAway(String aAway) {
        this.mAway = aAway;
    }

    public String getAway() {
        return this.mAway;
    }

    public void setDraw(String aDraw) {
        this.mDraw = aDraw;
    }

    public String getDraw() {
        return this.mDraw;
    }

    public void setHome(String aHome) {
        this.mHome = aHome;
    }

    public String getHome() {
        return this.mHome;
    }

    /**
     * Android uses this field to rebuild Odds from a parcel through the private constructor.
     */
    public static final Creator<Odds> CREATOR = new Creator<Odds>() {
        @Override
        public Odds createFromParcel(Parcel source) {
            return new Odds(source);
        }

        @Override
        public Odds[] newArray(int size) {
            return new Odds[size];
        }
    };
}
