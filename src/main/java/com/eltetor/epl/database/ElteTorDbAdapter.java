/*
 * Caches football data in a local SQLite database and rebuilds app model objects from it: teams,
 * news, league tables, tweets, a flat live-score list and a nested per-country live-score tree.
 * The constructor opens one writable connection through the nested helper, which creates eighteen
 * TEXT-column tables on first open and drops and recreates all of them when the schema version
 * changes. Writers go through the insert methods (one ContentValues row each) and the drop methods
 * (clear every row of a table). Readers query whole tables or filter on string ids, mapping
 * columns onto setters. getCountryLiveScores joins leagues, games and nine per-game child tables
 * by league name, country name and game id. The single connection lives until close is called and
 * must not be used after that.
 */
package com.eltetor.epl.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltetor.epl.base.Log;
import com.eltetor.epl.data.news.NewsItem;
import com.eltetor.epl.livescores.LiveScoreCommItem;
import com.eltetor.epl.livescores.LiveScoreGoalScorerItem;
import com.eltetor.epl.livescores.LiveScoresEventItem;
import com.eltetor.epl.livescores.updated.objects.CountryDataHolderObject;
import com.eltetor.epl.livescores.updated.objects.Game;
import com.eltetor.epl.livescores.updated.objects.Head2Head;
import com.eltetor.epl.livescores.updated.objects.Head2HeadItem;
import com.eltetor.epl.livescores.updated.objects.LeagueHolderObject;
import com.eltetor.epl.livescores.updated.objects.Lineups;
import com.eltetor.epl.livescores.updated.objects.LiveScoreEvent;
import com.eltetor.epl.livescores.updated.objects.LiveSoreEventsText;
import com.eltetor.epl.livescores.updated.objects.LiveStats;
import com.eltetor.epl.livescores.updated.objects.Odds;
import com.eltetor.epl.livescores.updated.objects.Player;
import com.eltetor.epl.livescores.updated.objects.PreviousEncounter;
import com.eltetor.epl.livescores.updated.objects.TopScorers;
import com.eltetor.epl.tables.TableItem;
import com.eltetor.epl.teams.TeamItem;
import com.eltetor.epl.twitter.TwitterItem;
import com.eltetor.epl.twitter.TwitterUser;

import java.util.ArrayList;

/**
 * Wraps one SQLiteDatabase for its whole lifetime; every public method runs synchronously on the
 * calling thread against that connection, with no locking of its own.
 */
public class ElteTorDbAdapter 
{
	//DB Constants
    private static final String TAG = "ElteTorDbAdapter";
    /**
     * File name of the database inside the app's private storage; changing it starts a fresh,
     * empty database rather than migrating the old one.
     */
    private static final String DATABASE_NAME = "eltetor.db";
    /**
     * Passed to SQLiteOpenHelper; raising it makes the helper run onUpgrade on the next open,
     * which drops every table and so discards all cached rows before recreating the schema.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * Name of the autoincrement primary key that onCreate gives every table; no reader in this
     * class selects it.
     */
    public static final String _ID = "_id";
    /**
     * Not used by any schema or query in this class.
     */
    public static final String UPDATED = "updated";
    
	//Tables
	private static final String TEAMS_TABLE = "teams";
	/**
	 * Table name constants: these strings are concatenated straight into the CREATE and DROP
	 * statements, so each must stay a valid bare SQLite identifier.
	 */
	private static final String TWITTER_TABLE = "twitter";
	private static final String LIVE_SCORES_TABLE = "live_scores";
	private static final String GOAL_SCORERES_TABLE = "goal_scorers_table";
	private static final String NEWS_TABLE = "news";
	private static final String TABLES_TABLE = "tables";
	private static final String LIVE_EVENTS_TABLE = "live_events_table";
	private static final String ELTETOR_TWITTER_TABLE = "eltetor_twitter";
	/**
	 * The public table names from here down belong to the nested live-score model that
	 * getCountryLiveScores assembles and dropFullLiveScoresTables clears.
	 */
	public static final String LEAGUES_TABLE = "leagues_table";
	public static final String GAMES_TABLE = "games_table";
	public static final String ODDS_TABLE  = "odds_table";
	public static final String H2H_TABLE = "h2h_table";
	public static final String EVENTS_TEXT_TABLE = "events_text_table";
	public static final String EVENTS_TABLE = "events_table";
	public static final String LIVE_STATS_TABLE = "live_stats_table";
	public static final String LINEUPS_TABLE = "lineup_tables";
	public static final String PREVIOUS_ENCOUNTERS_TABLE = "previous_encounters_table";
	public static final String TOP_SCORERS_TABLE = "top_scorers_table";
	
		//Teams Table
		public static final String TEAM_ID = "team_id";
		/**
		 * Shared by the teams, tables and top scorers tables; renaming it changes the column in
		 * all three schemas and in every reader that looks it up.
		 */
		public static final String TEAM_NAME = "team_name";
		public static final String TEAM_LEAGUE = "team_league";
	
		//News Table
		public static final String NEWS_TITLE = "news_title";
		public static final String NEWS_DESCRIPTION = "news_description";
		public static final String NEWS_LINK = "news_link";
		public static final String NEWS_CATEGORY = "news_category";
		public static final String NEWS_SOURCE = "news_source";
		public static final String THUMBNAIL_URL = "thumbnail_url";
		public static final String THUMBNAIL_URL_LOCAL = "thumbnail_URL_local";
		/**
		 * Shared by the news, twitter and eltetor twitter tables; getNewsList passes it to
		 * setPubDate and getTwitterData passes it to setDate.
		 */
		public static final String DATE = "date";
		
		//Tables Table
		public static final String POSITION = "position";
		public static final String PLAYED = "played";
		public static final String GOALS_SCORED = "goals_scored";
		public static final String GOALS_CONCEDED = "goals_conceded";
		public static final String GOAL_DIFF = "goal_diff";
		public static final String POINTS = "points";		
		
		//Live Scores Table
		public static final String HOME_TEAM_NAME = "home_team";
		public static final String AWAY_TEAM_NAME = "away_team";
		/**
		 * SQLite column names are case-insensitive, so the mixed case here has no effect on
		 * lookups through getColumnIndex.
		 */
		public static final String HOME_SCORE = "home_Score";
		public static final String AWAY_SCORE = "away_score";
		public static final String TIME_KO = "time";
		public static final String DAY = "day";
		public static final String STATUS = "status";
		public static final String HOME_ID = "home_id";
		public static final String AWAY_ID = "away_id";
		/**
		 * Links live_scores rows to live_events_table and goal_scorers_table rows; getEventList
		 * and getGoalScorersList filter on it as an exact string match.
		 */
		public static final String MATCH_ID = "match_id";
		public static final String LEAGUE = "league";
		
		//Goal Scorers Table
		public static final String GOAL_TIME = "goal_time";
		public static final String GOAL_SCORER_NAME = "goal_scorers_name";
		public static final String SIDE = "side";
		
		//Live Events Table
		public static final String EVENT_NAME = "event_name";
		public static final String EVENT_TIME = "event_time";
		public static final String	EVENT_DESCRIPTION = "event_description";
		
		//Twitter Table
		public static final String MESSAGE = "message";
		public static final String USERNAME = "username";
		
		//leagues Table
		public static final String LEAGUE_ID = "league_id";
		public static final String LEAGUE_NAME = "league_name";
		/**
		 * Stored in leagues, games, odds, lineups, stats, events, events text, previous
		 * encounters, h2h and top scorers rows; getCountryLiveScores filters leagues, games and
		 * top scorers by it.
		 */
		public static final String COUNTRY_NAME = "country_name";
		
		//games table
		public static final String PLAYER_POSTION = "player_position";
		/**
		 * Join key from games_table to every per-game child table; child rows are found only when
		 * they carry exactly the same string as the game row.
		 */
		public static final String GAME_ID = "game_id";
		public static final String COUNTRY_ID = "country_id";
		public static final String START_TIME = "start_time";
		public static final String HT_HOME_SCORE = "ht_home_score";
		public static final String HT_AWAY_SCORE = "ht_away_score";
		public static final String CURRENT_MIN = "current_min";
		public static final String VENUE_NAME = "venue_name";
		public static final String HOME_TEAM_FORMATION = "home_team_formation";
		public static final String AWAY_TEAM_FORMATION = "away_team_formation";
		
		//odds table
		public static final String BOOKMAKER = "bookmaker";
		public static final String AWAY_ODDS = "away_odds";
		public static final String DRAW_ODDS = "draw_odds";
		public static final String HOME_ODDS = "home_odds";
		
		//lineup table
		public static final String SHIRT_NUMBER = "shirt_number";
		public static final String PLAYER_NAME = "player_name";
		public static final String PLAYER_TYPE = "player_type";
		public static final String PLAYER_DOB = "player_birthdate";
		public static final String PLAYER_HEIGHT = "player_height";
		public static final String PLAYER_WEIGHT = "player_weight";
		/**
		 * getCountryLiveScores filters lineups and h2h rows with the literal values "home" and
		 * "away", so rows holding any other value, or a different case, are never read back.
		 */
		public static final String HOME_OR_AWAY = "home_or_away";
		public static final String PLAYER_IMAGE = "player_image";
		
		//live stats table
		public static final String HOME_SHOTS_ON_TARGET = "home_shots_on_target";
		public static final String HOME_SHOTS_OFF_TARGET = "home_shots_off_target";
		public static final String HOME_BLOCKED_SHOTS = "home_blocked_shots";
		public static final String HOME_CORNERS = "home_corners";
		public static final String HOME_COUNTER_ATTACKS = "home_counter_attacks";
		public static final String HOME_OFFSIDES = "home_offsides";
		public static final String HOME_FOULS = "home_fouls";
		public static final String HOME_YELLOW_CARDS = "home_yellow_cards";
		public static final String HOME_RED_CARDS = "home_red_cards";
		public static final String HOME_BALL_POSSESION = "home_ball_possession";
		public static final String AWAY_SHOTS_ON_TARGET = "away_shots_on_target";
		public static final String AWAY_SHOTS_OFF_TARGET = "away_shots_off_target";
		public static final String AWAY_BLOCKED_SHOTS = "away_blocked_shots";
		public static final String AWAY_CORNERS = "away_corners";
		public static final String AWAY_COUNTER_ATTACKS = "away_counter_attacks";
		public static final String AWAY_OFFSIDES = "away_offsides";
		public static final String AWAY_FOULS = "away_fouls";
		public static final String AWAY_YELLOW_CARDS = "away_yellow_cards";
		public static final String AWAY_RED_CARDS = "away_red_cards";
		public static final String AWAY_BALL_POSSESION = "away_ball_possession";
		
		//live events table
		public static final String EVENT_TYPE = "events_type";
		public static final String EVENT_RESULT = "events_result";
		/**
		 * Shared by the events and events text tables; the events text readers take their minute
		 * from this column rather than from EVENT_TEXT_MIN.
		 */
		public static final String MINUTE = "minute";
		
		//live events text table
		public static final String EVENT_TEXT_MIN = "event_text_min";
		public static final String EVENT_TEXT = "events_text";
		
		//previous encounters table
		public static final String RESULT = "result";
		public static final String HOST_TEAM = "host_team";
		public static final String GUEST_TEAM = "guest_team";
		public static final String DATE_PLAYED = "date_played";
		public static final String TOURNAMENT_NAME ="tournament_name";
		public static final String OPPOSITON = "opposition";
		
		//top scorers table
		public static final String GOALS = "goals";
		public static final String PENALTIES = "penalties";
	    
		
	
	/**
	 * Kept only so the constructor can build the helper; no other method reads it.
	 */
	private Context context;
	/**
	 * This connection is shared with anything that calls getDatabase. Closing it from either side
	 * ends it for both.
	 */
	private SQLiteDatabase db;
	
	/**
	 * getWritableDatabase opens or creates the file and, when needed, runs the helper's onCreate
	 * or onUpgrade before returning, so the first construction can be slow and an open failure
	 * surfaces here as an exception. Only the connection is kept; the helper is not stored.
	 */
	public ElteTorDbAdapter( Context ctx) 
	{
		this.context = ctx;
        ElteTorDbAdapterHelper helper = new ElteTorDbAdapterHelper(context);
        db = helper.getWritableDatabase();
	}

	/**
	 * Maps each teams row to a TeamItem; an empty table yields an empty list, never null.
	 */
	public ArrayList<TeamItem> getTeamsList()
    {
        Log.d(TAG, "getTeamsList");
        // Passing null for every clause selects all columns of all rows with no ORDER BY, so rows
        // come back in whatever order SQLite returns.
        Cursor cursor = db.query(TEAMS_TABLE, null , null , null, null , null, null);
        Log.d(TAG, "Team List size: " + cursor.getCount());
        ArrayList<TeamItem> data = new ArrayList<TeamItem>();
        // moveToFirst returns false on an empty result, which skips the do-while entirely; without
        // this guard the body would read from a cursor with no current row.
        if (cursor.moveToFirst()) {
                do {
                        TeamItem item = new TeamItem();
                        // getColumnIndex returns -1 for an unknown name and getString(-1) then
                        // throws, so each constant here must match a column created in onCreate.
                        item.setTeamId(cursor.getString(cursor.getColumnIndex(TEAM_ID)));
                        item.setTeamName(cursor.getString(cursor.getColumnIndex(TEAM_NAME)));
                        item.setLeague(cursor.getString(cursor.getColumnIndex(TEAM_LEAGUE)));
                        data.add(item);
                } while (cursor.moveToNext());
        }
        // Closed before returning because the list holds copies of the strings, and an unclosed
        // cursor would keep its window of rows in memory.
        cursor.close();
        return data;
 }

/**
 * Reads every news row; NEWS_CATEGORY and THUMBNAIL_URL_LOCAL exist in the schema but are not
 * copied onto the NewsItem.
 */
public ArrayList<NewsItem> getNewsList()
 {		
	 	Cursor cursor = db.query(NEWS_TABLE, null , null , null, null , null, null);
        Log.d(TAG, "getNewsList size: " + cursor.getCount());
        ArrayList<NewsItem> data = new ArrayList<NewsItem>();
        if (cursor.moveToFirst()) {
                do {
                        NewsItem item = new NewsItem();
                        item.setTitle(cursor.getString(cursor.getColumnIndex(NEWS_TITLE)));
                        item.setDescription(cursor.getString(cursor.getColumnIndex(NEWS_DESCRIPTION)));
                        item.setPubDate(cursor.getString(cursor.getColumnIndex(DATE)));
                        item.setLink(cursor.getString(cursor.getColumnIndex(NEWS_LINK)));
                        item.setSource(cursor.getString(cursor.getColumnIndex(NEWS_SOURCE)));               
                        item.setThumbnailUrl(cursor.getString(cursor.getColumnIndex(THUMBNAIL_URL)));
                        data.add(item);
                } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
 }

/**
 * Builds standings rows in query order; position, goals and points stay strings, so any numeric
 * sorting is left to the caller.
 */
public ArrayList<TableItem> getTableList()
{
Cursor cursor = db.query(TABLES_TABLE, null , null , null, null , null, null);
Log.d(TAG, "getTableList size: " + cursor.getCount());
ArrayList<TableItem> data = new ArrayList<TableItem>();
if (cursor.moveToFirst()) {
    do {
        TableItem item = new TableItem();
        item.setPosition(cursor.getString(cursor.getColumnIndex(POSITION)));
        item.setTeamName(cursor.getString(cursor.getColumnIndex(TEAM_NAME)));
        item.setPlayed(cursor.getString(cursor.getColumnIndex(PLAYED)));
        item.setGoalsScored(cursor.getString(cursor.getColumnIndex(GOALS_SCORED)));
        item.setGoalsConceeded(cursor.getString(cursor.getColumnIndex(GOALS_CONCEDED)));              
        item.setGoalDiff(cursor.getString(cursor.getColumnIndex(GOAL_DIFF)));
        item.setPoints(cursor.getString(cursor.getColumnIndex(POINTS)));
        data.add(item);
    } while (cursor.moveToNext());
}
cursor.close();
return data;
}

/**
 * Returns every row of the twitter table with no limit.
 */
public ArrayList<TwitterItem> getTwitterList()
{
	return getTwitterData(TWITTER_TABLE, null);
}

/**
 * Limit "1" returns at most one row; with no ORDER BY, which row that is depends on SQLite's scan
 * order, typically the lowest rowid.
 */
public ArrayList<TwitterItem> getElteTorTwitterList()
{
	return getTwitterData(ELTETOR_TWITTER_TABLE, "1");
}

/**
 * Shared reader for both twitter tables, which have identical columns; limit is passed as SQL
 * LIMIT text, and null means no limit.
 */
private ArrayList<TwitterItem> getTwitterData(String table, String limit)
{
    Log.d(TAG, "getTwitterList");
    // This query overload takes the limit as its eighth argument, after the group, having and
    // order clauses that are all null here.
    Cursor cursor = db.query(table, null , null , null, null , null, null, limit);                         
    ArrayList<TwitterItem> data = new ArrayList<TwitterItem>();
    if (cursor.moveToFirst()) {
            do {
                    TwitterItem item = new TwitterItem();
                    item.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    item.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
                    TwitterUser user = new TwitterUser();
                    // Only the screen name is restored, so the TwitterUser carries nothing else
                    // stored in the table.
                    user.setScreenName(cursor.getString(cursor.getColumnIndex(USERNAME)));
                    item.setUser(user);
                    data.add(item);
            } while (cursor.moveToNext());
    }
    cursor.close();
    return data;
}

/**
 * Reads every live_scores row and attaches that match's events, so a table of N matches costs N +
 * 1 queries.
 */
public ArrayList<LiveScoreCommItem> getLiveScoresList()
{
        Cursor cursor = db.query(LIVE_SCORES_TABLE, null , null , null, null , null, null);
        Log.d(TAG, "getLiveScoresList size: " + cursor.getCount());
        ArrayList<LiveScoreCommItem> data = new ArrayList<LiveScoreCommItem>();
        if (cursor.moveToFirst()) {
                do {
                        LiveScoreCommItem item = new LiveScoreCommItem();
                        item.setAwayId(cursor.getString(cursor.getColumnIndex(AWAY_ID)));
                        item.setAwayScore(cursor.getString(cursor.getColumnIndex(AWAY_SCORE)));
                        item.setAwayTeam(cursor.getString(cursor.getColumnIndex(AWAY_TEAM_NAME)));
                        item.setDay(cursor.getString(cursor.getColumnIndex(DAY)));
                        item.setHomeId(cursor.getString(cursor.getColumnIndex(HOME_ID)));
                        item.setHomeScore(cursor.getString(cursor.getColumnIndex(HOME_SCORE)));
                        item.setHomeTeam(cursor.getString(cursor.getColumnIndex(HOME_TEAM_NAME)));
                        item.setMatchId(cursor.getString(cursor.getColumnIndex(MATCH_ID)));
                        item.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
                        item.setTime(cursor.getString(cursor.getColumnIndex(TIME_KO)));
                        item.setLeague(cursor.getString(cursor.getColumnIndex(LEAGUE)));
                        // Runs a second query while this cursor is still open; getEventList closes
                        // its own cursor before returning, so only the outer one stays open across
                        // iterations.
                        item.setEvents(getEventList(cursor.getString(cursor.getColumnIndex(MATCH_ID)))); 
                        data.add(item);
                } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
 }


/**
 * Builds a country → league → game tree in one pass: top scorers are read first, then each league
 * named for the country, each game in that league, and for each game nine child queries. For
 * example, 2 leagues with 3 games each run 1 league query, 1 top scorers query, 2 game queries and
 * 6 × 9 = 54 child queries, 58 in all. An unknown country yields an object with just the name and
 * an empty top scorers list.
 */
public CountryDataHolderObject getCountryLiveScores(String aCountryName)
{
	//get leagues for country
	Cursor leagueCursor = db.query(LEAGUES_TABLE, null, COUNTRY_NAME + " = ?" , new String[]{aCountryName}, null, null, null);
	
	Log.d(TAG, "Leagues for " + aCountryName+" size: " + leagueCursor.getCount());
	
	//Country data	
	CountryDataHolderObject countryDataHolderObject = new CountryDataHolderObject();
	countryDataHolderObject.setCountryName(aCountryName);
	
    //Top scorers
    ArrayList<TopScorers> topScorersList = new ArrayList<TopScorers>();
    // Top scorers are filtered by country only, not by league, so every league of the country
    // shares one list.
    Cursor topScorers = db.query(TOP_SCORERS_TABLE, null, COUNTRY_NAME +"= ? " , new String[]{aCountryName}, null , null, null);
    if (topScorers.moveToFirst()) {
            do {
                    TopScorers item = new TopScorers();
                    item.setPenaltyGoals(topScorers.getString(topScorers.getColumnIndex(PENALTIES)));
                    item.setPlayerName(topScorers.getString(topScorers.getColumnIndex(PLAYER_NAME)));
                    item.setPosition(topScorers.getString(topScorers.getColumnIndex(POSITION)));              
                    item.setTeamName(topScorers.getString(topScorers.getColumnIndex(TEAM_NAME)));
                    item.setTotalGoals(topScorers.getString(topScorers.getColumnIndex(GOALS)));
                    topScorersList.add(item);
            } while (topScorers.moveToNext());
    }
    if(topScorers != null)
    {
    topScorers.close();
    }
    countryDataHolderObject.setTopScorers(topScorersList);
	
	
	// Filled per league row below, but only handed to the holder inside the moveToFirst branch, so
	// a country with no leagues never has setCountryData called.
	ArrayList<LeagueHolderObject> leagues = new ArrayList<LeagueHolderObject>();
	if(leagueCursor.moveToFirst())
	{
		do	{
			// game is declared once here and replaced by a new Game for every game row, so no
			// state carries over between games.
			Game game; LeagueHolderObject leagueObject = new LeagueHolderObject();
			leagueObject.setLeagueName(leagueCursor.getString(leagueCursor.getColumnIndex(LEAGUE_NAME)));
						
			//Games
			ArrayList<Game> gamesList = new ArrayList<Game>();
			// A league row with a null name skips the games query, since binding null into the ?
			// placeholder is rejected, and gets an empty games list.
			if(leagueObject.getLeagueName() != null)
			{
				// Games are matched on both league name and country name, so leagues with the same
				// name in different countries stay separate.
				Cursor gameCursor = db.query(GAMES_TABLE, null, LEAGUE_NAME + "= ? AND "+COUNTRY_NAME +"= ?" , new String[]{leagueObject.getLeagueName(), aCountryName}, null , null, null);
												
				if (gameCursor.moveToFirst()) {
	                do {
	              	  game = new Game();
	              	  
	              	  // Read once and reused as the bind value for all nine child queries of this
	              	  // game.
	              	  String gameId = gameCursor.getString(gameCursor.getColumnIndex(GAME_ID));
	                  game.setId(gameCursor.getString(gameCursor.getColumnIndex(GAME_ID)));
	                  game.setHomeTeamName(gameCursor.getString(gameCursor.getColumnIndex(HOME_TEAM_NAME)));
	                  game.setAwayTeamName(gameCursor.getString(gameCursor.getColumnIndex(AWAY_TEAM_NAME)));
	                  game.setHomeScore(gameCursor.getString(gameCursor.getColumnIndex(HOME_SCORE)));
	                  game.setAwayScore(gameCursor.getString(gameCursor.getColumnIndex(AWAY_SCORE)));
	                  game.setHalfTimeScoreAway(gameCursor.getString(gameCursor.getColumnIndex(HT_AWAY_SCORE)));
	                  game.setHalfTimeScoreHome(gameCursor.getString(gameCursor.getColumnIndex(HT_HOME_SCORE)));
	                  game.setHomeTeamFormation(gameCursor.getString(gameCursor.getColumnIndex(HOME_TEAM_FORMATION)));
	                  game.setAwayTeamFormation(gameCursor.getString(gameCursor.getColumnIndex(AWAY_TEAM_FORMATION)));
	                  game.setStartTime(gameCursor.getString(gameCursor.getColumnIndex(START_TIME)));
	                  game.setCurrentMin(gameCursor.getString(gameCursor.getColumnIndex(CURRENT_MIN)));
	                  game.setStatusType(gameCursor.getString(gameCursor.getColumnIndex(STATUS)));
	                  game.setVenue(gameCursor.getString(gameCursor.getColumnIndex(VENUE_NAME)));
	                	                                            
		            //Get odds
		            Cursor oddsCursor = db.query(ODDS_TABLE, null, GAME_ID + "= ?" , new String[]{gameId}, null , null, null);
		            ArrayList<Odds> list = new ArrayList<Odds>();
		            if (oddsCursor.moveToFirst()) {
		                    do {
		                            Odds oddsObject = new Odds();
		                            oddsObject.setBookmakeName(oddsCursor.getString(oddsCursor.getColumnIndex(BOOKMAKER)));
		                            oddsObject.setAway(oddsCursor.getString(oddsCursor.getColumnIndex(AWAY_ODDS)));
		                            oddsObject.setHome(oddsCursor.getString(oddsCursor.getColumnIndex(HOME_ODDS)));
		                            oddsObject.setDraw(oddsCursor.getString(oddsCursor.getColumnIndex(DRAW_ODDS)));
		                            list.add(oddsObject); 
		                     } while (oddsCursor.moveToNext());
		            }
		            // db.query returns a cursor rather than null, so this close always runs; the
		            // same pattern follows every child query below.
		            if (oddsCursor != null)
	                 {
		              oddsCursor.close();
	                 }
		            game.setOdds(list);
		            
		          //Get live scores event
		            ArrayList<LiveScoreEvent> liveScoresEventsList = new ArrayList<LiveScoreEvent>();
		            // Match events are read from events_table, not the live_events_table used by
		            // getEventList; the two tables are filled through different insert methods.
		            Cursor eventsCursor = db.query(EVENTS_TABLE, null, GAME_ID + "= ?" , new String[]{gameId}, null , null, null);
		            if (eventsCursor.moveToFirst()) {
		                    do {
		                    		LiveScoreEvent lsMatchEvent = new LiveScoreEvent();
		                            lsMatchEvent.setAwayOrHome(eventsCursor.getString(eventsCursor.getColumnIndex(HOME_OR_AWAY)));
		                            lsMatchEvent.setEventType(eventsCursor.getString(eventsCursor.getColumnIndex(EVENT_TYPE)));
		                            lsMatchEvent.setMin(eventsCursor.getString(eventsCursor.getColumnIndex(MINUTE)));
		                            lsMatchEvent.setPlayerName(eventsCursor.getString(eventsCursor.getColumnIndex(PLAYER_NAME)));
		                            lsMatchEvent.setResult(eventsCursor.getString(eventsCursor.getColumnIndex(EVENT_RESULT)));                          
		                            liveScoresEventsList.add(lsMatchEvent); 
		                     } while (eventsCursor.moveToNext());
		            }
		            if (eventsCursor != null)
	                 {
		              eventsCursor.close();
	                 }
		            game.setLiveScoreEvents(liveScoresEventsList);
		            
		            //Get Live Score events text
		            ArrayList<LiveSoreEventsText> eventsTextList = new ArrayList<LiveSoreEventsText>();
		            // The minute here comes from MINUTE, the column onCreate gives the events text
		            // table.
		            Cursor eventsTextcursor = db.query(EVENTS_TEXT_TABLE, null, GAME_ID + "= ?" , new String[]{gameId}, null , null, null);
		            if (eventsTextcursor.moveToFirst()) {
		                    do {
		                    		LiveSoreEventsText eventsText = new LiveSoreEventsText();
		                    		eventsText.setMin(eventsTextcursor.getString(eventsTextcursor.getColumnIndex(MINUTE)));
		                    		eventsText.setText(eventsTextcursor.getString(eventsTextcursor.getColumnIndex(EVENT_TEXT)));
		                    		eventsTextList.add(eventsText);
		                     } while (eventsTextcursor.moveToNext());
		            }
		            if (eventsTextcursor != null)
	                 {
		              eventsTextcursor.close();
	                 }
		            game.setLiveSoreEventsText(eventsTextList);
		            
		            
		            // One LiveStats is created per game even when no stats row exists, so the game
		            // always gets a non-null stats object with its fields unset.
		            LiveStats liveStats = new LiveStats();
		            Cursor  statsCursor = db.query(LIVE_STATS_TABLE, null, GAME_ID + "= ?" , new String[]{gameId}, null , null, null);
		            // Every matching row overwrites the same object, so the last row wins: with
		            // two stats rows, possession 55 then 60, the game ends with 60.
		            if (statsCursor.moveToFirst()) {
		                    do {		                    		
		                            liveStats.setBallPossessionHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_BALL_POSSESION)));
		                            liveStats.setBlockedShotsHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_BLOCKED_SHOTS)));
		                            liveStats.setCornersHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_CORNERS)));
		                            liveStats.setCounterAttacksHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_COUNTER_ATTACKS)));
		                            liveStats.setFoulsHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_FOULS)));
		                            liveStats.setOffsideHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_OFFSIDES)));
		                            liveStats.setRedCardsHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_RED_CARDS)));
		                            liveStats.setShotsOffTargetHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_SHOTS_OFF_TARGET)));
		                            liveStats.setShotsOnTargetHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_SHOTS_ON_TARGET)));
		                            liveStats.setYellowCardsHome(statsCursor.getString(statsCursor.getColumnIndex(HOME_YELLOW_CARDS)));
		                            liveStats.setBallPossessionAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_BALL_POSSESION)));
		                            liveStats.setBlockedShotsAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_BLOCKED_SHOTS)));
		                            liveStats.setCornersAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_CORNERS)));
		                            liveStats.setCounterAttacksAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_COUNTER_ATTACKS)));
		                            liveStats.setFoulsAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_FOULS)));
		                            liveStats.setOffsideAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_OFFSIDES)));
		                            liveStats.setRedCardsAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_RED_CARDS)));
		                            liveStats.setShotsOffTargetAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_SHOTS_OFF_TARGET)));
		                            liveStats.setShotsOnTargetAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_SHOTS_ON_TARGET)));
		                            liveStats.setYellowCardsAway(statsCursor.getString(statsCursor.getColumnIndex(AWAY_YELLOW_CARDS))); 
		                     } while (statsCursor.moveToNext());
		            }
		            if (statsCursor != null)
	                 {
		              statsCursor.close();
	                 }
		            game.setLiveStats(liveStats);           
		           
		            // Home and away players are read with two separate filtered queries into one
		            // Lineups object.
		            Lineups lineups = new Lineups();
		            //Home
		            ArrayList<Player> homeList = new ArrayList<Player>();
		            // Only rows whose home_or_away equals exactly "home" are returned; the same
		            // table is queried again below for "away".
		            Cursor   playerCursor = db.query(LINEUPS_TABLE, null, GAME_ID + "= ? AND "+ HOME_OR_AWAY + " = ?" , new String[]{gameId, "home"}, null , null, null);
		            if (playerCursor.moveToFirst()) {
		                    do {
		                    		Player player = new Player();
		                    		// The side is set from the query filter rather than read from
		                    		// the row, which is equivalent since the filter already fixed
		                    		// it.
		                    		player.setHomeOrAway("home");
		                    		player.setPlayerName(playerCursor.getString(playerCursor.getColumnIndex(PLAYER_NAME)));
		                            player.setPlayerShirtNumber(playerCursor.getString(playerCursor.getColumnIndex(SHIRT_NUMBER)));
		                            player.setPlayerType(playerCursor.getString(playerCursor.getColumnIndex(PLAYER_TYPE)));
		                            player.setPlayerPosition(playerCursor.getString(playerCursor.getColumnIndex(PLAYER_POSTION)));  
		                            homeList.add(player);
		                     } while (playerCursor.moveToNext());
		            }
		            if (playerCursor != null)
	                 {
		              playerCursor.close();
	                 }
		            lineups.setHome(homeList);
		            //Away
		            Cursor   awayPlayerCursor = db.query(LINEUPS_TABLE, null, GAME_ID + "= ? AND "+ HOME_OR_AWAY + " = ?" , new String[]{gameId, "away"}, null , null, null);
		            ArrayList<Player> awayList = new ArrayList<Player>();
		            if (awayPlayerCursor.moveToFirst()) {
		                    do {
		                    		Player player = new Player();
		                    		player.setHomeOrAway("away");
		                    		player.setPlayerName(awayPlayerCursor.getString(awayPlayerCursor.getColumnIndex(PLAYER_NAME)));
		                            player.setPlayerShirtNumber(awayPlayerCursor.getString(awayPlayerCursor.getColumnIndex(SHIRT_NUMBER)));
		                            player.setPlayerType(awayPlayerCursor.getString(awayPlayerCursor.getColumnIndex(PLAYER_TYPE)));
		                            player.setPlayerPosition(awayPlayerCursor.getString(awayPlayerCursor.getColumnIndex(PLAYER_POSTION)));  
		                            awayList.add(player);
		                     } while (awayPlayerCursor.moveToNext());
		            }
		            if (awayPlayerCursor != null)
	                 {
		              awayPlayerCursor.close();
	                 }
		            lineups.setAway(awayList);
		            
		            game.setLineups(lineups);          
                    
		            // Previous meetings for this game, in query order; an empty result gives an
		            // empty list.
		            Cursor previousEncounters = db.query(PREVIOUS_ENCOUNTERS_TABLE, null, GAME_ID + "= ?" , new String[]{gameId}, null , null, null);
		            ArrayList<PreviousEncounter> previousEncountersList = new ArrayList<PreviousEncounter>();
		            if (previousEncounters.moveToFirst()) {
		                    do {
		              	  PreviousEncounter previousEncounter = new PreviousEncounter();
		              	   previousEncounter.setDatePlayer(previousEncounters.getString(previousEncounters.getColumnIndex(DATE_PLAYED)));
		              	   previousEncounter.setGuest(previousEncounters.getString(previousEncounters.getColumnIndex(GUEST_TEAM)));
		              	   previousEncounter.setHost(previousEncounters.getString(previousEncounters.getColumnIndex(HOST_TEAM)));
		              	   previousEncounter.setResult(previousEncounters.getString(previousEncounters.getColumnIndex(RESULT)));
		              	   previousEncounter.setTournament(previousEncounters.getString(previousEncounters.getColumnIndex(TOURNAMENT_NAME)));	    			                             
		              	   previousEncountersList.add(previousEncounter);
		                     } while (previousEncounters.moveToNext());
		            }
		            if (previousEncounters != null)
	                 {
		              previousEncounters.close();
	                 }
		            game.setPreviousEncounter(previousEncountersList);
		            
			         // Head-to-head rows for the home side; the same Head2Head object also
			         // receives the away list below.
			         Cursor h2hHome = db.query(H2H_TABLE, null, GAME_ID + " = ? AND "+ HOME_OR_AWAY + " = ?" , new String[]{gameId, "home"} , null , null, null);
			         Head2Head head2headObject = new Head2Head();
			          ArrayList<Head2HeadItem> head2headListHome = new  ArrayList<Head2HeadItem>();
			             if (h2hHome.moveToFirst()) {
			                     do {
			                   	  Head2HeadItem head2headItem = new Head2HeadItem();
			                   	  head2headItem.setDatePlayed(h2hHome.getString(h2hHome.getColumnIndex(DATE_PLAYED)));
			                   	  head2headItem.setHomeOrAway(h2hHome.getString(h2hHome.getColumnIndex(HOME_OR_AWAY)));
			                   	  head2headItem.setOpposition(h2hHome.getString(h2hHome.getColumnIndex(OPPOSITON)));
			                   	  head2headItem.setResult(h2hHome.getString(h2hHome.getColumnIndex(RESULT)));
			                   	  head2headItem.setTournament(h2hHome.getString(h2hHome.getColumnIndex(TOURNAMENT_NAME)));   
			                   	  head2headListHome.add(head2headItem);	         
			                      } while (h2hHome.moveToNext());
			          // Called only when at least one home row exists, so with no rows
			          // setHead2HeadHome is never called and the object keeps whatever the
			          // Head2Head class starts with.
			          head2headObject.setHead2HeadHome(head2headListHome);
			          }    
			          if (h2hHome != null)
			                 {
			                  h2hHome.close();
			                 }
			             
			          //Away H2H
			          Cursor h2hAway = db.query(H2H_TABLE, null, GAME_ID + " = ? AND "+ HOME_OR_AWAY + " = ?" , new String[]{gameId, "away"} , null , null, null);
			          ArrayList<Head2HeadItem> head2headListAway = new  ArrayList<Head2HeadItem>();
			             if (h2hAway.moveToFirst()) {
			                     do {
			                   	  Head2HeadItem head2headItem = new Head2HeadItem();
			                   	  head2headItem.setDatePlayed(h2hAway.getString(h2hAway.getColumnIndex(DATE_PLAYED)));
			                   	  head2headItem.setHomeOrAway(h2hAway.getString(h2hAway.getColumnIndex(HOME_OR_AWAY)));
			                   	  head2headItem.setOpposition(h2hAway.getString(h2hAway.getColumnIndex(OPPOSITON)));
			                   	  head2headItem.setResult(h2hAway.getString(h2hAway.getColumnIndex(RESULT)));
			                   	  head2headItem.setTournament(h2hAway.getString(h2hAway.getColumnIndex(TOURNAMENT_NAME)));    
			                   	  head2headListAway.add(head2headItem);	         
			                      } while (h2hAway.moveToNext());
			          // As with the home list, this setter runs only when at least one away row
			          // matched.
			          head2headObject.setHead2HeadAway(head2headListAway);
			          }
			          if (h2hAway != null)
			                 {
			                  h2hAway.close();
			                 }
			          
			          // The head-to-head object is attached even when neither setter ran.
			          game.setHead2Head(head2headObject);                          
		           
                              gamesList.add(game);
                      } while (gameCursor.moveToNext());
				}
				if (gameCursor != null)
				{
					gameCursor.close();
				}
	        }
			// Set for every league, including those with a null name or no games, where the list
			// is empty.
			leagueObject.setGamesList(gamesList);
			leagues.add(leagueObject);
			
		}
		while(leagueCursor.moveToNext());
		
        // Inside the moveToFirst branch, so this runs only when the country has at least one
        // league.
        countryDataHolderObject.setCountryData(leagues);
		        
    }
	// Closed only after all leagues are read, since the loop above advances this cursor.
	leagueCursor.close();
	
	
	 return countryDataHolderObject;
}

/**
 * Returns the goal scorers for one match_id; String.valueOf turns a null id into the text "null",
 * so the query then matches no real row instead of failing on a null bind.
 */
private ArrayList<LiveScoreGoalScorerItem> getGoalScorersList(String matchId)
{
// Filters on MATCH_ID with a bound value; rows come back in SQLite's order with no sort.
Cursor cursor = db.query(GOAL_SCORERES_TABLE, null , MATCH_ID + " = ?", new String[]{String.valueOf(matchId)}, null , null, null);
Log.d(TAG, "getGoalScorersList size: " + cursor.getCount());
ArrayList<LiveScoreGoalScorerItem> data = new ArrayList<LiveScoreGoalScorerItem>();
if (cursor.moveToFirst()) {
 do {
            LiveScoreGoalScorerItem item = new LiveScoreGoalScorerItem();
            item.setName(cursor.getString(cursor.getColumnIndex(GOAL_SCORER_NAME)));
            item.setSide(cursor.getString(cursor.getColumnIndex(SIDE)));
            item.setTime(cursor.getString(cursor.getColumnIndex(GOAL_TIME)));
            data.add(item);
 } while (cursor.moveToNext());
}
cursor.close();
return data;
}

/**
 * Events for one match from live_events_table; same null handling as the goal scorer lookup,
 * through String.valueOf.
 */
private ArrayList<LiveScoresEventItem> getEventList(String matchId)
{
 Cursor cursor = db.query(LIVE_EVENTS_TABLE, null , MATCH_ID + " = ?", new String[]{String.valueOf(matchId)}, null , null, null);
 Log.d(TAG, "getEventList size: " + cursor.getCount());
 ArrayList<LiveScoresEventItem> data = new ArrayList<LiveScoresEventItem>();
 if (cursor.moveToFirst()) {
         do {
                 LiveScoresEventItem item = new LiveScoresEventItem();
                 item.setEventName(cursor.getString(cursor.getColumnIndex(EVENT_NAME)));
                 item.setSide(cursor.getString(cursor.getColumnIndex(SIDE)));
                 item.setTime(cursor.getString(cursor.getColumnIndex(EVENT_TIME)));
                 item.setDescription(cursor.getString(cursor.getColumnIndex(EVENT_DESCRIPTION)));
                 data.add(item);
         } while (cursor.moveToNext());
 }
 cursor.close();
 return data;
}

/**
 * Despite the name, this deletes every row and keeps the table and its schema; the same holds for
 * every drop method below.
 */
public long dropTeamsTable()
{
return db.delete(TEAMS_TABLE, null , null);
}

public long dropNewsTable()
{
return db.delete(NEWS_TABLE, null , null);
}

public long dropTablesTable()
{
return db.delete(TABLES_TABLE, null , null);
}

public long dropLiveScoresTable()
{
return db.delete(LIVE_SCORES_TABLE, null , null);
}


public long dropLiveEventsTable()
{
return db.delete(LIVE_EVENTS_TABLE, null , null);
}


public long dropLiveGoalScorersTable()
{
return db.delete(GOAL_SCORERES_TABLE, null , null);
}

public long dropEltetorTwitterTable()
{
return db.delete(ELTETOR_TWITTER_TABLE, null , null);
}

public long dropTwitterTable()
{
	return db.delete(TWITTER_TABLE, null , null);
}

/**
 * Clears all ten tables that getCountryLiveScores reads. Each delete runs on its own outside any
 * transaction, so an exception partway leaves the earlier tables empty and the later ones
 * untouched.
 */
public void dropFullLiveScoresTables()
{
db.delete(LEAGUES_TABLE, null , null);
db.delete(GAMES_TABLE, null , null);
db.delete(ODDS_TABLE, null , null);
db.delete(LIVE_STATS_TABLE, null , null);
db.delete(LINEUPS_TABLE, null , null);
db.delete(EVENTS_TABLE, null , null);
db.delete(EVENTS_TEXT_TABLE, null , null);
db.delete(PREVIOUS_ENCOUNTERS_TABLE, null , null);
db.delete(H2H_TABLE, null , null);
db.delete(TOP_SCORERS_TABLE, null , null);

}

/**
 * Inserts one row; ContentValues keys must be column names of the teams table, and
 * SQLiteDatabase.insert returns the new row id or -1 on error.
 */
public long insertTeamItem(ContentValues cv)
{
return db.insert(TEAMS_TABLE, null, cv);
}

public long insertNewsItem(ContentValues cv)
{
return db.insert(NEWS_TABLE, null, cv);
}

public long insertTableItem(ContentValues cv)
{
return db.insert(TABLES_TABLE, null, cv);
}

public long insertLiveScoresItem(ContentValues cv)
{
return db.insert(LIVE_SCORES_TABLE, null, cv);
}

public long insertGoalScorersItem(ContentValues cv)
{
return db.insert(GOAL_SCORERES_TABLE, null, cv);
}

public long insertLiveEventsItem(ContentValues cv)
{
return db.insert(LIVE_EVENTS_TABLE, null, cv);
}

public long insertTwitterItem(ContentValues cv)
{
return db.insert(TWITTER_TABLE, null, cv);
}

public long insertElteTorTwitterItem(ContentValues cv)
{
return db.insert(ELTETOR_TWITTER_TABLE, null, cv);
}    
	
	    
/**
 * Adds one games_table row; its GAME_ID, LEAGUE_NAME and COUNTRY_NAME values are what
 * getCountryLiveScores later uses to find it and its child rows.
 */
public long insertGame(ContentValues cv)
{
return db.insert(GAMES_TABLE, null, cv);
}
   

    /**
     * Closes the connection the constructor opened; any later call on this adapter, or on a
     * database obtained through getDatabase, works on a closed connection.
     */
    public void close() {
        db.close();
        Log.d(TAG, "DB Closed.");
    }

    /**
     * Static, so it holds no reference to the adapter; it only supplies the name, version and
     * schema callbacks to SQLiteOpenHelper.
     */
    private static class ElteTorDbAdapterHelper extends SQLiteOpenHelper 
    {
    	private static final String TAG = "ElteTorDbAdapterHelper";
       
        /**
         * Passes a null CursorFactory, so the platform's default cursors are used.
         */
        ElteTorDbAdapterHelper(Context context) 
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION );
        }

        /**
         * Called by SQLiteOpenHelper only when the database file has no schema yet, inside a
         * transaction the helper manages, so a failing CREATE rolls back the whole set.
         */
        @Override
        public void onCreate(SQLiteDatabase db) 
        {
            Log.d(TAG, "onCreate");
            // Every data column is TEXT, so numbers such as scores or positions are stored and
            // read back as strings.
            db.execSQL("CREATE TABLE " + TEAMS_TABLE + "(_id integer primary key autoincrement, " +
			TEAM_ID + " TEXT, " + TEAM_NAME + " TEXT, "+ TEAM_LEAGUE + " TEXT)");
            
            // Columns here must match the keys inserted through insertNewsItem and the names
            // getNewsList reads.
            db.execSQL("CREATE TABLE " + NEWS_TABLE + "(_id integer primary key autoincrement, " +
			NEWS_TITLE + " TEXT, " + NEWS_DESCRIPTION + " TEXT,"+ NEWS_LINK +" TEXT, " + NEWS_CATEGORY + " TEXT, " + 
            NEWS_SOURCE + " TEXT, " +THUMBNAIL_URL + " TEXT, "+ DATE + " TEXT, "+ THUMBNAIL_URL_LOCAL +" TEXT) ");
            
            db.execSQL("CREATE TABLE " + TABLES_TABLE + "(_id integer primary key autoincrement, " +
                            POSITION + " TEXT, " + TEAM_NAME + " TEXT,"+ PLAYED + " TEXT, " + GOAL_DIFF + " TEXT, " + 
                            POINTS + " TEXT, " +GOALS_CONCEDED + " TEXT, "+ GOALS_SCORED + " TEXT) ");
            
            db.execSQL("CREATE TABLE " + TWITTER_TABLE + "(_id integer primary key autoincrement, " +
                            		MESSAGE + " TEXT, " + USERNAME + " TEXT,"+ DATE + " TEXT) ");
            
            db.execSQL("CREATE TABLE " + ELTETOR_TWITTER_TABLE + "(_id integer primary key autoincrement, " +
        			MESSAGE + " TEXT, " + USERNAME + " TEXT,"+ DATE + " TEXT) ");
            
            // Flat live-score rows; MATCH_ID ties each one to its goal scorer and live event rows.
            db.execSQL("CREATE TABLE " + LIVE_SCORES_TABLE + "(_id integer primary key autoincrement, " +
			HOME_TEAM_NAME + " TEXT, " + AWAY_TEAM_NAME + " TEXT,"+ HOME_SCORE + " TEXT, " + AWAY_SCORE + " TEXT, " + 
            DAY + " TEXT, " + TIME_KO + " TEXT, "+ STATUS + " TEXT,"+ HOME_ID + " TEXT, " + AWAY_ID + " TEXT, "+ 
			MATCH_ID + " TEXT , "+ LEAGUE + " TEXT)");
            
            db.execSQL("CREATE TABLE " + GOAL_SCORERES_TABLE + "(_id integer primary key autoincrement, " +
			GOAL_TIME + " TEXT, " + GOAL_SCORER_NAME + " TEXT,"+ SIDE + " TEXT, " + MATCH_ID + " TEXT)");
            
            db.execSQL("CREATE TABLE " + LIVE_EVENTS_TABLE + "(_id integer primary key autoincrement, " +
                            EVENT_NAME + " TEXT, " + EVENT_TIME + " TEXT,"+ SIDE + " TEXT, " + EVENT_DESCRIPTION + " TEXT, " +
                          	MATCH_ID + " TEXT)");
            
            db.execSQL("CREATE TABLE " + LEAGUES_TABLE + "(_id integer primary key autoincrement, " +
                            LEAGUE_ID + " TEXT, " + LEAGUE_NAME + " TEXT, "+ COUNTRY_NAME + " TEXT)");
            
            // The games table repeats COUNTRY_NAME and LEAGUE_NAME on each row so games can be
            // filtered without a join to leagues_table.
            db.execSQL("CREATE TABLE " + GAMES_TABLE + "(_id integer primary key autoincrement, " +
                        GAME_ID + " TEXT, " + COUNTRY_NAME + " TEXT, "+ LEAGUE_ID + " TEXT, " + LEAGUE_NAME + " TEXT, " + 
                        HOME_TEAM_NAME + " TEXT, "+ AWAY_TEAM_NAME + " TEXT, "+ START_TIME + " TEXT, "+ HOME_SCORE + " TEXT, "+ 
                        AWAY_SCORE + " TEXT, "+ HT_HOME_SCORE + " TEXT, "+ HT_AWAY_SCORE + " TEXT, "+ CURRENT_MIN + " TEXT, "+ 
                        STATUS + " TEXT, "+ VENUE_NAME + " TEXT, "+ HOME_TEAM_FORMATION + " TEXT, "+ AWAY_TEAM_FORMATION + " TEXT)");
            
            db.execSQL("CREATE TABLE " + ODDS_TABLE + "(_id integer primary key autoincrement, " +
            			COUNTRY_NAME + " TEXT, " + BOOKMAKER + " TEXT, "+ AWAY_ODDS + " TEXT," +
            			DRAW_ODDS + " TEXT, " + GAME_ID + " TEXT, "+ LEAGUE_NAME + " TEXT, "+ HOME_ODDS + " TEXT)"); 
            
            db.execSQL("CREATE TABLE " + LINEUPS_TABLE + "(_id integer primary key autoincrement, " +
        			GAME_ID + " TEXT, " + COUNTRY_NAME + " TEXT,  TEXT, "+ LEAGUE_NAME + " TEXT, "+ HOME_OR_AWAY + " TEXT, "+ SHIRT_NUMBER + " TEXT, "+ 
        			PLAYER_NAME + " TEXT, "+ PLAYER_TYPE + " TEXT, "+ PLAYER_DOB + " TEXT, "+ PLAYER_HEIGHT + " TEXT, "+ PLAYER_WEIGHT + " TEXT, "+ 
        			PLAYER_POSTION + " TEXT, "+ PLAYER_IMAGE + " TEXT)");
            
            db.execSQL("CREATE TABLE " + LIVE_STATS_TABLE + "(_id integer primary key autoincrement, " +
        			GAME_ID + " TEXT, " + COUNTRY_NAME + " TEXT, "+ HOME_SHOTS_ON_TARGET + " TEXT, "+ HOME_SHOTS_OFF_TARGET + " TEXT, "+ 
        			HOME_BLOCKED_SHOTS + " TEXT, "+ HOME_CORNERS + " TEXT, "+ HOME_COUNTER_ATTACKS + " TEXT, "+ HOME_OFFSIDES + " TEXT, "+ 
        			HOME_FOULS + " TEXT, "+ HOME_YELLOW_CARDS + " TEXT, "+ HOME_RED_CARDS + " TEXT, "+ HOME_BALL_POSSESION + " TEXT, "+ 
        			AWAY_SHOTS_ON_TARGET + " TEXT, "+ AWAY_SHOTS_OFF_TARGET + " TEXT, "+ AWAY_BLOCKED_SHOTS + " TEXT, "+ AWAY_CORNERS + " TEXT, "+ 
        			AWAY_COUNTER_ATTACKS + " TEXT, "+ AWAY_OFFSIDES + " TEXT, "+ AWAY_FOULS + " TEXT, "+ AWAY_YELLOW_CARDS + " TEXT, "+ AWAY_RED_CARDS + " TEXT, "+ 
        			AWAY_BALL_POSSESION + " TEXT)");
            
            db.execSQL("CREATE TABLE " + EVENTS_TABLE + "(_id integer primary key autoincrement, " +
            			GAME_ID + " TEXT, " + COUNTRY_NAME + " TEXT, " + HOME_OR_AWAY + " TEXT, "+ MINUTE + " TEXT, "+ PLAYER_NAME + " TEXT, "+ 
            			EVENT_TYPE + " TEXT, "+ EVENT_RESULT + " TEXT)");
            
            db.execSQL("CREATE TABLE " + EVENTS_TEXT_TABLE   + "(_id integer primary key autoincrement, " +
        			GAME_ID + " TEXT, "+ MINUTE + " TEXT, "+ COUNTRY_NAME + " TEXT, "+ EVENT_TEXT + " TEXT)");
            
            db.execSQL("CREATE TABLE " + PREVIOUS_ENCOUNTERS_TABLE + " (_id integer primary key autoincrement, " +
			DATE_PLAYED + " TEXT, " + COUNTRY_NAME + " TEXT, " + HOST_TEAM + " TEXT,"+ 
			GUEST_TEAM + " TEXT, " + RESULT + " TEXT, "+ 
			GAME_ID + " TEXT, "+ TOURNAMENT_NAME + " TEXT)");
                        
            // HOME_OR_AWAY splits each game's head-to-head rows into the home and away lists built
            // in getCountryLiveScores.
            db.execSQL("CREATE TABLE " + H2H_TABLE + "(_id integer primary key autoincrement, " +
			GAME_ID + " TEXT, " + COUNTRY_NAME + " TEXT, "+ DATE_PLAYED + " TEXT, "+ 
			OPPOSITON + " TEXT,"+ RESULT + " TEXT, "+ HOME_OR_AWAY + " TEXT, "+ 
			TOURNAMENT_NAME + " TEXT)");
            
            // Carries both COUNTRY_NAME and GAME_ID, but getCountryLiveScores filters it only by
            // country.
            db.execSQL("CREATE TABLE " + TOP_SCORERS_TABLE + "(_id integer primary key autoincrement, " +
			POSITION + " TEXT, " + TEAM_NAME + " TEXT,"+ PLAYER_NAME + " TEXT, "+ 
			GOALS + " TEXT, "+ GAME_ID + " TEXT, "+ COUNTRY_NAME + " TEXT, "+ 
			PENALTIES + " TEXT)");
                        

        }

        /**
         * Runs when the stored version is lower than DATABASE_VERSION; it keeps no data,
         * rebuilding everything from an empty schema.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.w("Example",
                                "Upgrading database, this will drop tables and recreate.");
                // IF EXISTS lets the drop succeed even when an older schema never created a given
                // table.
                db.execSQL("DROP TABLE IF EXISTS " + TEAMS_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + NEWS_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + TABLES_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + LIVE_SCORES_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + GOAL_SCORERES_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + LIVE_EVENTS_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + TWITTER_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + ELTETOR_TWITTER_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + LEAGUES_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + GAMES_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + ODDS_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + LIVE_STATS_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + LINEUPS_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + EVENTS_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + EVENTS_TEXT_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + PREVIOUS_ENCOUNTERS_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + H2H_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + TOP_SCORERS_TABLE);
               
                // Recreates all tables after the drops; any table added to onCreate must also be
                // added to the drop list above, or this CREATE fails because the table already
                // exists.
                onCreate(db);
        }
    }

		

    /**
     * ContentValues keys must name leagues_table columns; getCountryLiveScores later finds the row
     * by COUNTRY_NAME and reads LEAGUE_NAME.
     */
    public long insertLeagueItem(ContentValues aCV) 
		{
			return db.insert(LEAGUES_TABLE, null, aCV);
		}

    /**
     * Rows go into the lineups table; HOME_OR_AWAY must be "home" or "away" for
     * getCountryLiveScores to read the player back.
     */
    public long insertPlayer(ContentValues aCV) 
    {
	return db.insert(LINEUPS_TABLE, null, aCV);
    }

	public long insertOdds(ContentValues aCV) 
		{
			return db.insert(ODDS_TABLE, null, aCV);
		}

    /**
     * HOME_OR_AWAY must be "home" or "away", and GAME_ID must match a games row, for the entry to
     * appear in a Head2Head list.
     */
    public long insertH2H(ContentValues aCV) 
    {
	return db.insert(H2H_TABLE, null, aCV);
    }   

	public long insertPreviousEncounter(ContentValues aCV) 
		{
			return db.insert(PREVIOUS_ENCOUNTERS_TABLE, null, aCV);
		}

	/**
	 * Top scorers are read back by COUNTRY_NAME, so that key must be present for the row to be
	 * found.
	 */
	public long insertTopScorers(ContentValues aCV) 
		{
			return db.insert(TOP_SCORERS_TABLE, null, aCV);
		}

    /**
     * Several rows for one GAME_ID are allowed, but getCountryLiveScores keeps only the values of
     * the last one it reads.
     */
    public long insertLiveStats(ContentValues aCV) 
    {
	return db.insert(LIVE_STATS_TABLE, null, aCV);
    } 

     /**
      * The reader takes the minute from MINUTE and the text from EVENT_TEXT, so those are the keys
      * to supply.
      */
     public long insertLiveScoresEventsText(ContentValues aCV) 
     {
	return db.insert(EVENTS_TEXT_TABLE, null, aCV);
    } 
   
    /**
     * Rows go to events_table and are read per game by GAME_ID in getCountryLiveScores.
     */
    public long insertLiveScoresEvents(ContentValues aCV) 
    {
	return db.insert(EVENTS_TABLE, null, aCV);
    }

	/**
	 * Returns the adapter's own connection rather than a new one, letting callers run statements
	 * this class does not wrap.
	 */
	public SQLiteDatabase getDatabase()
	{
		return db;
	}
}
