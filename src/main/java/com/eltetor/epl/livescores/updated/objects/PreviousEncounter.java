/*
 * Records one past meeting between two sides, with date, host, guest, result and tournament, as
 * strings mapped by Gson. writeToParcel and the private Parcel constructor transfer them in that
 * same order, and CREATOR links the constructor to Android.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PreviousEncounter implements Parcelable{

    @SerializedName("date_played") private String mDatePlayed;
    @SerializedName("host") private String mHost;
    @SerializedName("guest") private String mGuest;
    @SerializedName("result") private String mResult;
    @SerializedName("tournament") private String mTournament;

    public PreviousEncounter() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read the five strings in the exact sequence writeToParcel writes them, because the
     * parcel stores no keys.
     */
    private PreviousEncounter(Parcel in) {
        mDatePlayed = in.readString();
        mHost = in.readString();
        mGuest = in.readString();
        mResult = in.readString();
        mTournament = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mDatePlayed);
        out.writeString(mHost);
        out.writeString(mGuest);
        out.writeString(mResult);
        out.writeString(mTournament);
    }

    /**
     * Stores the date-played value that getDatePlayed returns.
     */
    public void setDatePlayer(String aDatePlayed) {
        this.mDatePlayed = aDatePlayed;
    }

    public String getDatePlayed() {
        return this.mDatePlayed;
    }

    public void setHost(String aHost) {
        this.mHost = aHost;
    }

    public String getHost() {
        return this.mHost;
    }

    public void setGuest(String aGuest) {
        this.mGuest = aGuest;
    }

    /**
     * Returns the guest field set by setGuest. There is no getGuest, so this is the only read of
     * mGuest outside parcelling.
     */
    public String getOpposition() {
        return this.mGuest;
    }

    public void setResult(String aResult) {
        this.mResult = aResult;
    }

    public String getResult() {
        return this.mResult;
    }

    public void setTournament(String aTournament) {
        this.mTournament = aTournament;
    }

    public String getTournament() {
        return this.mTournament;
    }

    /**
     * Android uses this field to rebuild instances. newArray returns an array of nulls.
     */
    public static final Creator<PreviousEncounter> CREATOR = new Creator<PreviousEncounter>() {

        @Override
        public PreviousEncounter createFromParcel(Parcel source) {

            return new PreviousEncounter(source);

        }

        @Override
        public PreviousEncounter[] newArray(int size) {
            return new PreviousEncounter[size];
        }
    };


}
