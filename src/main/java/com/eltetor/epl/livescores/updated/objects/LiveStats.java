/*
 * Holds one match's statistics for the home and away side as twenty raw strings, filled by Gson
 * from the JSON keys named in each @SerializedName and passed between Android components as a
 * Parcelable. Gson creates the instance through the public no-argument constructor and writes the
 * fields directly by reflection, so the setters play no part in parsing. writeToParcel and the
 * private Parcel constructor work as a pair: both walk the ten home fields and then the ten away
 * fields in one fixed order. Android reaches that constructor through the CREATOR field. Values
 * stay strings, so callers must parse counts or possession themselves.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveStats implements Parcelable{

    /**
     * Every statistic, counts included, is kept as a String exactly as Gson reads it from the
     * JSON, and a key missing from the response leaves its field null.
     */
    @SerializedName("home_shots_on_target")
    private String mShotsOnTargetHome;

    @SerializedName("home_shots_off_target")
    private String mShotsOffTargetHome;

    @SerializedName("home_blocked_shots")
    private String mBlockedShotsHome;

    @SerializedName("home_corners")
    private String mCornersHome;

    @SerializedName("home_counter_attacks")
    private String mCounterAttacksHome;

    @SerializedName("home_offsides")
    private String mOffsideHome;

    @SerializedName("home_fouls")
    private String mFoulsHome;

    @SerializedName("home_yellow_cards")
    private String mYellowCardsHome;

    @SerializedName("home_red_cards")
    private String mRedCardsHome;

    @SerializedName("home_ball_possession")
    private String mBallPossessionHome;

    /**
     * The away fields mirror the home ones key for key under the away_ prefix, and they are
     * parcelled only after all ten home fields.
     */
    @SerializedName("away_shots_on_target")
    private String mShotsOnTargetAway;

    @SerializedName("away_shots_off_target")
    private String mShotsOffTargetAway;

    @SerializedName("away_blocked_shots")
    private String mBlockedShotsAway;

    @SerializedName("away_corners")
    private String mCornersAway;

    @SerializedName("away_counter_attacks")
    private String mCounterAttacksAway;

    @SerializedName("away_offsides")
    private String mOffsideAway;

    @SerializedName("away_fouls")
    private String mFoulsAway;

    @SerializedName("away_yellow_cards")
    private String mYellowCardsAway;

    @SerializedName("away_red_cards")
    private String mRedCardsAway;

    @SerializedName("away_ball_possession")
    private String mBallPossessionAway;

    /**
     * Gson uses this constructor to create an instance before it sets fields, so every field
     * starts null until JSON or a setter fills it.
     */
    public LiveStats() {}

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields by position with no keys or count, so the Parcel constructor must read
     * them back in exactly this order. A null field is written as a null string and is read back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mShotsOnTargetHome);
        out.writeString(mShotsOffTargetHome);
        out.writeString(mBlockedShotsHome);
        out.writeString(mCornersHome);
        out.writeString(mCounterAttacksHome);
        out.writeString(mOffsideHome);
        out.writeString(mFoulsHome);
        out.writeString(mYellowCardsHome);
        out.writeString(mRedCardsHome);
        out.writeString(mBallPossessionHome);

        // Away values start at the eleventh slot. If an extra string were written after
        // mBallPossessionHome but not read, mShotsOnTargetAway would receive that extra value,
        // mShotsOffTargetAway would receive the away shots on target, and each later away field
        // would shift in the same way down to the last.
        out.writeString(mShotsOnTargetAway);
        out.writeString(mShotsOffTargetAway);
        out.writeString(mBlockedShotsAway);
        out.writeString(mCornersAway);
        out.writeString(mCounterAttacksAway);
        out.writeString(mOffsideAway);
        out.writeString(mFoulsAway);
        out.writeString(mYellowCardsAway);
        out.writeString(mRedCardsAway);
        out.writeString(mBallPossessionAway);
    }

    /**
     * Private, so instances built from a parcel come only through CREATOR. It reads the twenty
     * strings in the same sequence writeToParcel writes them.
     */
    private LiveStats(Parcel in) {
        mShotsOnTargetHome = in.readString();
        mShotsOffTargetHome = in.readString();
        mBlockedShotsHome = in.readString();
        mCornersHome = in.readString();
        mCounterAttacksHome = in.readString();
        mOffsideHome = in.readString();
        mFoulsHome = in.readString();
        mYellowCardsHome = in.readString();
        mRedCardsHome = in.readString();
        mBallPossessionHome = in.readString();

        mShotsOnTargetAway = in.readString();
        mShotsOffTargetAway = in.readString();
        mBlockedShotsAway = in.readString();
        mCornersAway = in.readString();
        mCounterAttacksAway = in.readString();
        mOffsideAway = in.readString();
        mFoulsAway = in.readString();
        mYellowCardsAway = in.readString();
        mRedCardsAway = in.readString();
        mBallPossessionAway = in.readString();
    }

    /**
     * The accessors are plain field reads and writes with no validation. Their order here differs
     * from the parcel order; only the two parcel methods define that order.
     */
    public void setBallPossessionHome(String aBallPossessionHome) {
        this.mBallPossessionHome = aBallPossessionHome;
    }

    public String getBallPossessionHome() {
        return this.mBallPossessionHome;
    }

    public void setRedCardsHome(String aRedCardsHome) {
        this.mRedCardsHome = aRedCardsHome;
    }

    public String getRedCardsHome() {
        return this.mRedCardsHome;
    }

    public void setYellowCardsHome(String aYellowCardsHome) {
        this.mYellowCardsHome = aYellowCardsHome;
    }

    public String getYellowCardsHome() {
        return this.mYellowCardsHome;
    }

    public void setFoulsHome(String aFoulsHome) {
        this.mFoulsHome = aFoulsHome;
    }

    public String getFoulsHome() {
        return this.mFoulsHome;
    }

    public void setOffsideHome(String aOffsideHome) {
        this.mOffsideHome = aOffsideHome;
    }

    public String getOffsideHome() {
        return this.mOffsideHome;
    }

    public void setCounterAttacksHome(String aCounterAttacksHome) {
        this.mCounterAttacksHome = aCounterAttacksHome;
    }

    public String getCounterAttacksHome() {
        return this.mCounterAttacksHome;
    }

    public void setCornersHome(String aCornersHome) {
        this.mCornersHome = aCornersHome;
    }

    public String getCornersHome() {
        return this.mCornersHome;
    }

    public void setBlockedShotsHome(String aBlockedShotsHome) {
        this.mBlockedShotsHome = aBlockedShotsHome;
    }

    public String getBlockedShotsHome() {
        return this.mBlockedShotsHome;
    }

    public void setShotsOffTargetHome(String aShotsOffTargetHome) {
        this.mShotsOffTargetHome = aShotsOffTargetHome;
    }

    public String getShotsOffTargetHome() {
        return this.mShotsOffTargetHome;
    }

    public void setShotsOnTargetHome(String aShotsOnTargetHome) {
        this.mShotsOnTargetHome = aShotsOnTargetHome;
    }

    public String getShotsOnTargetHome() {
        return this.mShotsOnTargetHome;
    }

    public void setBallPossessionAway(String aBallPossessionAway) {
        this.mBallPossessionAway = aBallPossessionAway;
    }

    public String getBallPossessionAway() {
        return this.mBallPossessionAway;
    }

    public void setRedCardsAway(String aRedCardsAway) {
        this.mRedCardsAway = aRedCardsAway;
    }

    public String getRedCardsAway() {
        return this.mRedCardsAway;
    }

    public void setYellowCardsAway(String aYellowCardsAway) {
        this.mYellowCardsAway = aYellowCardsAway;
    }

    public String getYellowCardsAway() {
        return this.mYellowCardsAway;
    }

    public void setFoulsAway(String aFoulsAway) {
        this.mFoulsAway = aFoulsAway;
    }

    public String getFoulsAway() {
        return this.mFoulsAway;
    }

    public void setOffsideAway(String aOffsideAway) {
        this.mOffsideAway = aOffsideAway;
    }

    public String getOffsideAway() {
        return this.mOffsideAway;
    }

    public void setCounterAttacksAway(String aCounterAttacksAway) {
        this.mCounterAttacksAway = aCounterAttacksAway;
    }

    public String getCounterAttacksAway() {
        return this.mCounterAttacksAway;
    }

    public void setCornersAway(String aCornersAway) {
        this.mCornersAway = aCornersAway;
    }

    public String getCornersAway() {
        return this.mCornersAway;
    }

    public void setBlockedShotsAway(String aBlockedShotsAway) {
        this.mBlockedShotsAway = aBlockedShotsAway;
    }

    public String getBlockedShotsAway() {
        return this.mBlockedShotsAway;
    }

    public void setShotsOffTargetAway(String aShotsOffTargetAway) {
        this.mShotsOffTargetAway = aShotsOffTargetAway;
    }

    public String getShotsOffTargetAway() {
        return this.mShotsOffTargetAway;
    }

    public void setShotsOnTargetAway(String aShotsOnTargetAway) {
        this.mShotsOnTargetAway = aShotsOnTargetAway;
    }

    public String getShotsOnTargetAway() {
        return this.mShotsOnTargetAway;
    }


    /**
     * Android looks up this public static field by name when unmarshalling. createFromParcel
     * delegates to the private constructor, and newArray returns an array of nulls of the
     * requested size for typed-array reads.
     */
    public static final Creator<LiveStats> CREATOR = new Creator<LiveStats>() {

        @Override
        public LiveStats createFromParcel(Parcel source) {
            return new LiveStats(source);
        }

        @Override
        public LiveStats[] newArray(int size) {
            return new LiveStats[size];
        }
    };

}
