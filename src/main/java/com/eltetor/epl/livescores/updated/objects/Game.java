/*
 * Carries one match: ids, team names, scores, minute, status, formations and venue as strings,
 * plus nested live stats, lineups, head-to-head data and lists of odds, events, event texts and
 * previous encounters. Gson fills it from JSON through the annotated keys, and Parcelable lets it
 * travel between Android components. writeToParcel and the private Parcel constructor must touch
 * the fields in exactly the same order, since a Parcel holds no field names. The accessors only
 * read or replace single fields.
 */
package com.eltetor.epl.livescores.updated.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Game implements Parcelable
{	
	/**
	 * The nested objects and lists start non-null, so a JSON body without these keys still leaves
	 * them usable; a key present with an explicit null value makes Gson set the field to null
	 * instead.
	 */
	@SerializedName("live_stats")
	private LiveStats mLiveStats = new LiveStats();
	
	@SerializedName("lineups")
	private Lineups mLineups = new Lineups();
	
	@SerializedName("h2h")
	private Head2Head mHead2Head = new Head2Head();
	
	@SerializedName("odds")
	private ArrayList<Odds> mOdds = new ArrayList<Odds>();
	
	@SerializedName("events")
	private ArrayList<LiveScoreEvent> mEvents = new ArrayList<LiveScoreEvent>();
	
	@SerializedName("events_text")
	private ArrayList<LiveSoreEventsText> mLiveSoreEventsText = new ArrayList<LiveSoreEventsText>();
	
	@SerializedName("previous_encounters")
	private ArrayList<PreviousEncounter> mPreviousEncounters = new ArrayList<PreviousEncounter>();
	
	/**
	 * The scalar fields have no initial value, so each stays null when its key is absent from the
	 * JSON.
	 */
	@SerializedName("id")
	private String mId;
	
	@SerializedName("champ_id")
	private String mChampionshipId;
	
	@SerializedName("home_team_id")
	private String mHomeTeamId;
	
	@SerializedName("away_team_id")
	private String mAwayTeamId;
	
	@SerializedName("home_team_name")
	private String mHomeTeamName;
	
	@SerializedName("away_team_name")
	private String mAwayTeamName;
	
	@SerializedName("start_time")
	private String mStartTime;
	
	@SerializedName("home_score")
	private String mHomeScore;
	
	@SerializedName("away_score")
	private String mAwayScore;
	
	@SerializedName("halftime_score_home")
	private String mHalfTimeScoreHome;
	
	@SerializedName("halftime_score_away")
	private String mHalfTimeScoreAway;
	
	/**
	 * Minute and scores are kept as text exactly as the feed sends them; nothing here parses them
	 * into numbers.
	 */
	@SerializedName("min")
	private String mCurrentMin;
	
	@SerializedName("status_type")
	private String mStatusType;
	
	@SerializedName("status_desc")
	private String mStatuDescription;
	
	@SerializedName("home_team_formation")
	private String mHomeTeamFormation;
	
	@SerializedName("away_team_formation")
	private String mAwayTeamFormation;
	
	@SerializedName("venue_name")
	private String mVenue;
	
	/**
	 * Gson calls this no-argument constructor, so the field initializers above run before decoding
	 * overwrites the fields found in the JSON.
	 */
	public Game()
	{
		// empty constructor.
	}

    /**
     * Required by the Parcelable contract; Android looks this static field up by name to rebuild
     * Game objects and arrays of them.
     */
    public static final Parcelable.Creator<Game> CREATOR
            = new Parcelable.Creator<Game>() 
    {
        public Game createFromParcel(Parcel in) 
        {
            return new Game(in);
        }

        public Game[] newArray(int size) 
        {
            return new Game[size];
        }
    };
    
    /**
     * Rebuilds a Game from a Parcel written by writeToParcel: seventeen strings, then the three
     * nested objects, then the four lists, in that order.
     */
    private Game(Parcel in)
    {
    	mId							= in.readString();
    	mChampionshipId             = in.readString();
    	mHomeTeamId					= in.readString();
    	mAwayTeamId					= in.readString();
    	mHomeTeamName				= in.readString();
    	mAwayTeamName				= in.readString();
    	mStartTime					= in.readString();
    	mHomeScore					= in.readString();
    	mAwayScore					= in.readString();
    	mHalfTimeScoreHome			= in.readString();
    	mHalfTimeScoreAway			= in.readString();
    	mCurrentMin					= in.readString();
    	mStatusType					= in.readString();
    	mStatuDescription			= in.readString();
    	mHomeTeamFormation			= in.readString();
    	mAwayTeamFormation			= in.readString();
        mVenue              		= in.readString();
        
    	// Each nested object is read with its own class loader so Android can find its CREATOR; a
    	// null written by writeParcelable comes back as null here.
    	mLiveStats 					= in.readParcelable(LiveStats.class.getClassLoader());
    	mLineups                   	= in.readParcelable(Lineups.class.getClassLoader());
    	mHead2Head              	= in.readParcelable(Head2Head.class.getClassLoader());
    	
    	// readTypedList fills the lists the field initializers already created, so they are
    	// non-null before this runs; adding a new list field means adding a matching
    	// writeTypedList at the same position.
    	in.readTypedList(mOdds, Odds.CREATOR);
    	in.readTypedList(mEvents, LiveScoreEvent.CREATOR);
    	in.readTypedList(mLiveSoreEventsText, LiveSoreEventsText.CREATOR);
    	in.readTypedList(mPreviousEncounters, PreviousEncounter.CREATOR);
    }
    
    /**
     * Writes the fields in the order the Parcel constructor reads them; the flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
    	out.writeString(mId);
    	out.writeString(mChampionshipId);
    	out.writeString(mHomeTeamId);
    	out.writeString(mAwayTeamId);
    	out.writeString(mHomeTeamName);
    	out.writeString(mAwayTeamName);
    	out.writeString(mStartTime);
    	out.writeString(mHomeScore);
    	out.writeString(mAwayScore);
    	out.writeString(mHalfTimeScoreHome);
    	out.writeString(mHalfTimeScoreAway);
    	out.writeString(mCurrentMin);
    	out.writeString(mStatusType);
    	out.writeString(mStatuDescription);
    	out.writeString(mHomeTeamFormation);
    	out.writeString(mAwayTeamFormation);
    	out.writeString(mVenue);
    	out.writeParcelable(mLiveStats, -1);
    	out.writeParcelable(mLineups, -1);
    	out.writeParcelable(mHead2Head, -1);
    	// writeTypedList writes a count and then each element through its own writeToParcel, so
    	// every element type must also keep its write and read order matched.
    	out.writeTypedList(mOdds);
    	out.writeTypedList(mEvents);
    	out.writeTypedList(mLiveSoreEventsText);
    	out.writeTypedList(mPreviousEncounters);
    }

	/**
	 * No file descriptors are written, so the contents report no special objects.
	 */
	@Override
	public int describeContents() 
	{	
		return 0;
	}
	
	/**
	 * Status fields come from "status_type" and "status_desc"; the getters return whatever the
	 * feed sent, possibly null.
	 */
	public void setStatuDescription(final String aStatuDescription)
	{
		this.mStatuDescription = aStatuDescription;
	}
	
	public String getStatuDescription()
	{
		return this.mStatuDescription;
	}
	
	public void setStatusType(final String aStatusType)
	{
		this.mStatusType = aStatusType;
	}
	
	public String getStatusType()
	{
		return this.mStatusType;
	}
	
	public void setHomeTeamFormation(final String aFormation)
	{
		this.mHomeTeamFormation = aFormation;
	}
	
	public String getHomeTeamFormation()
	{
		return this.mHomeTeamFormation;
	}
	
	public void setAwayTeamFormation(final String aFormation)
	{
		this.mAwayTeamFormation = aFormation;
	}
	
	public String getAwayTeamFormation()
	{
		return this.mAwayTeamFormation;
	}
	
	public void setCurrentMin(final String aCurrentMin)
	{
		this.mCurrentMin = aCurrentMin;
	}
	
	public String getCurrentMin()
	{
		return this.mCurrentMin;
	}

	public void setHalfTimeScoreAway(final String aHalfTimeScoreAway)
	{
		this.mHalfTimeScoreAway = aHalfTimeScoreAway;
	}
	
	public String getHalfTimeScoreAway()
	{
		return this.mHalfTimeScoreAway;
	}
	
	public void setHalfTimeScoreHome(final String aHalfTimeScoreHome)
	{
		this.mHalfTimeScoreHome = aHalfTimeScoreHome;
	}
	
	public String getHalfTimeScoreHome()
	{
		return this.mHalfTimeScoreHome;
	}
	
	public void setAwayScore(final String aAwayScore)
	{
		this.mAwayScore = aAwayScore;
	}
	
	public String getAwayScore()
	{
		return this.mAwayScore;
	}
	
	public void setHomeScore(final String aHomeScore)
	{
		this.mHomeScore = aHomeScore;
	}
	
	public String getHomeScore()
	{
		return this.mHomeScore;
	}
	
	public void setStartTime(final String aStartTime)
	{
		this.mStartTime = aStartTime;
	}
	
	public String getStartTime()
	{
		return this.mStartTime;
	}
	
	public void setAwayTeamName(final String aAwayTeamName)
	{
		this.mAwayTeamName = aAwayTeamName;
	}
	
	public String getAwayTeamName()
	{
		return this.mAwayTeamName;
	}
	
	public void setHomeTeamName(final String aHomeTeamName)
	{
		this.mHomeTeamName = aHomeTeamName;
	}
	
	public String getHomeTeamName()
	{
		return this.mHomeTeamName;
	}
	
	public void setAwayTeamId(final String aAwayTeamId)
	{
		this.mAwayTeamId = aAwayTeamId;
	}
	
	public String getVenue()
	{
		return this.mVenue;
	}
	
	public void setVenue(final String aVenueName)
	{
		this.mVenue = aVenueName;
	}
	
	public String getAwayTeamId()
	{
		return this.mAwayTeamId;
	}
	
	public void setHomeTeamId(final String aHomeTeamId)
	{
		this.mHomeTeamId = aHomeTeamId;
	}
	
	public String getHomeTeamId()
	{
		return this.mHomeTeamId;
	}
	
	public void setChampionshipId(final String aChampionshipId)
	{
		this.mChampionshipId = aChampionshipId;
	}
	
	public String getChampionshipId()
	{
		return this.mChampionshipId;
	}
	
	public void setId(final String aId)
	{
		this.mId = aId;
	}
	
	public String getId()
	{
		return this.mId;
	}
	
	/**
	 * List setters keep the caller's list itself rather than a copy, and list getters return the
	 * live list, so edits through either side change this Game.
	 */
	public void setLiveSoreEventsText(final ArrayList<LiveSoreEventsText> aLiveSoreEventsText)
	{
		this.mLiveSoreEventsText = aLiveSoreEventsText;
	}
	
	public ArrayList<LiveSoreEventsText> getLiveSoreEventsText()
	{
		return this.mLiveSoreEventsText;
	}
	
	public void setLiveScoreEvents(final ArrayList<LiveScoreEvent> aEvents)
	{
		this.mEvents = aEvents;
	}
	
	public ArrayList<LiveScoreEvent> getLiveScoreEvents()
	{
		return this.mEvents;
	}
	
	public void setPreviousEncounter(final ArrayList<PreviousEncounter> aPreviousEncounter)
	{
		this.mPreviousEncounters = aPreviousEncounter;
	}
	
	public ArrayList<PreviousEncounter> getPreviousEncounters()
	{
		return this.mPreviousEncounters;
	}
	
	public void setOdds(final ArrayList<Odds> aOdds)
	{
		this.mOdds = aOdds;
	}
	
	public ArrayList<Odds> getOdds()
	{
		return this.mOdds;
	}
	
	/**
	 * A null nested object is accepted here; writeToParcel then writes a null entry that reads
	 * back as null.
	 */
	public void setHead2Head(final Head2Head aHead2Head)
	{
		this.mHead2Head = aHead2Head;
	}
	
	public Head2Head getHead2Head()
	{
		return this.mHead2Head;
	}
	
	public void setLineups(final Lineups aLineups)
	{
		this.mLineups = aLineups;
	}
	
	public Lineups getLineups()
	{
		return this.mLineups;
	}
	
	public void setLiveStats(final LiveStats aLiveStats)
	{
		this.mLiveStats = aLiveStats;
	}
	
	public LiveStats getLiveStats()
	{
		return this.mLiveStats;
	}
}
