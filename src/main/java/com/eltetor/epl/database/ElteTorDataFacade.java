/*
 * Keeps the app's local football data in one place for reading and writing: teams, news, league
 * tables, two tweet lists, the older live scores, and the per-country live score detail. The get,
 * update and delete methods each create their own ElteTorDbAdapter from the saved Context, do
 * their work through it, and close it before returning. The store methods pair a delete with an
 * update so that a whole data set is replaced. The largest path, updateNewLiveScoresItem, works
 * through a country's top scorers, then its leagues, then each league's games. It writes each game
 * and its child rows through compiled SQLite insert statements, with one transaction per league.
 */
package com.eltetor.epl.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.epl.base.Log;
import com.eltetor.epl.data.news.NewsItem;
import com.eltetor.epl.livescores.LiveScoreCommItem;
import com.eltetor.epl.livescores.LiveScoreGoalScorerItem;
import com.eltetor.epl.livescores.LiveScoresEventItem;
import com.eltetor.epl.livescores.updated.objects.CountryDataHolderObject;
import com.eltetor.epl.livescores.updated.objects.Game;
import com.eltetor.epl.livescores.updated.objects.Head2HeadItem;
import com.eltetor.epl.livescores.updated.objects.LeagueHolderObject;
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

import java.util.ArrayList;
import java.util.List;

/**
 * This class facades access to getting data , via the db adapter.
 */
public class ElteTorDataFacade {

	private static final String TAG = "ElteTorDataFacade";

	/**
	 * Used only to build a fresh adapter inside each method. The constructor just stores it and
	 * does no database work, so creating the facade is cheap.
	 */
	private Context context;
	
	private ElteTorDbAdapter db;

	/**
	 * Default constructor
	 *
	 * @param context
	 */
	public ElteTorDataFacade(Context context) {
		Log.d(TAG, "init ElteTorDataFacade");
		this.context = context;
	}

	/**
	 * Gets a list of all teams.
	 *
	 * @return ArrayList the Teams Lists
	 */
	public ArrayList<TeamItem> getTeamsList() {
		// The local db shadows the field of the same name. The list is read in full, the adapter
		// is closed, and only then is the list returned to the caller.
		Log.d(TAG, "getTeamsList");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		ArrayList<TeamItem> teams = db.getTeamsList();
		db.close();
		return teams;

	}

	/**
	 * Gets a list of all news items
	 *
	 * @return ArrayList the list of NewsItems
	 */
	public ArrayList<NewsItem> getNewsList() {
		Log.d(TAG, "getNewsList");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		ArrayList<NewsItem> news = db.getNewsList();
		// The count is logged while the adapter is still open. This line throws
		// NullPointerException if the adapter returns null instead of a list.
		Log.d(TAG, "getNewsList Size: " + news.size());
		db.close();
		return news;
	}

	/**
	 * Gets a list of all table items
	 *
	 * @return ArrayList TableItem.
	 */
	public ArrayList<TableItem> getTablesList() {
		Log.d(TAG, "getTablesList");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		ArrayList<TableItem> tables =  db.getTableList();
		db.close();
		return tables;
	}

	/**
	 * Gets the live score data of a country
	 *
	 * @param aCountryName
	 * 			the country name.
	 * @return CountryDataHolderObject.
	 */
	public CountryDataHolderObject getCountryLiveScores(String aCountryName) {
		Log.d(TAG, "getFullLeagueData");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		// The name is passed to the adapter unchanged. It must match the country_name text that
		// updateNewLiveScoresItem wrote, because that method stores exactly the holder's
		// getCountry() value.
		CountryDataHolderObject countryData = db.getCountryLiveScores(aCountryName);
		db.close();
		return countryData;
	}

	/**
	 * Gets a list of all live scores
	 *
	 * @return ArrayList LiveScoreCommItem.
	 */
	public ArrayList<LiveScoreCommItem> getLiveScoresList() {
		Log.d(TAG, "getLiveScoresList");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		ArrayList<LiveScoreCommItem> liveScores = db.getLiveScoresList();
		db.close();
		return liveScores;
	}

	/**
	 * Gets a list of all twitter items
	 *
	 * @return ArrayList TwitterItem.
	 */
	public ArrayList<TwitterItem> getTwitterList() {
		Log.d(TAG, "getTwitterList");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		ArrayList<TwitterItem> tweets =  db.getTwitterList();
		db.close();
		return tweets;
	}

	/**
	 * Gets a list of all eltetor twitter items
	 *
	 * @return ArrayList TwitterItem.
	 */
	public ArrayList<TwitterItem> getElteTorTwitterList() {
		Log.d(TAG, "getElteTorTwitterList");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		ArrayList<TwitterItem> tweets =  db.getElteTorTwitterList();
		db.close();
		return tweets;
	}

	/**
	 * Updates teams data
	 * 
	 * @param data
	 * 			the data list.
	 */
	public void updateTeamsData(ArrayList<TeamItem> data) {
		Log.d(TAG, "updateTeamsData");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		// There is one insertTeamItem call per item, in list order. An empty list opens and closes
		// the adapter without writing anything. A null list throws at data.size() after the
		// adapter has been created.
		for (int i=0; i<data.size(); i++) {
			ContentValues cv = new ContentValues();
			// The ContentValues keys are used as column names, so a renamed column must be changed
			// here and in the adapter together. put is overloaded by value type, so each value
			// keeps the type its getter returns.
			cv.put("team_id", data.get(i).getTeamId());
			cv.put("team_league", data.get(i).getLeague());
			cv.put("team_name", data.get(i).getTeamName());
			db.insertTeamItem(cv);
		}
		db.close();
	}

	/**
	 * Updates news data
	 * 
	 * @param data
	 * 			the data list.
	 */
	public void updateNewsData(ArrayList<NewsItem> data) {
		Log.d(TAG, "updateNewsData");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		for (int i=0; i<data.size(); i++) {
			ContentValues cv = new ContentValues();
			cv.put("news_title", data.get(i).getTitle());
			cv.put("news_description", data.get(i).getDescription());
			cv.put("news_link", data.get(i).getLink());
			// The publish date is stored under the plain key date, not under a news_ prefix like
			// the other columns.
			cv.put("date", data.get(i).getPubDate());
			cv.put("news_source", data.get(i).getSource());
			cv.put("thumbnail_url", data.get(i).getThumbNailUrl());
			db.insertNewsItem(cv);
		}
		db.close();
	}

	/**
	 * Updates tables data
	 * 
	 * @param data
	 * 			the data list.
	 */
	public void updateTablesData(ArrayList<TableItem> data) {
		Log.d(TAG, "updateTablesData");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		for (int i=0; i<data.size(); i++) {
			ContentValues cv = new ContentValues();
			// Each table row is stored as its own record with its position value. Rows are
			// inserted in list order and no sorting is done here.
			cv.put("position", data.get(i).getPosition());
			cv.put("team_name", data.get(i).getTeamName());
			cv.put("played", data.get(i).getPlayed());
			cv.put("goals_conceded", data.get(i).getGoalsConceeded());
			cv.put("goals_scored", data.get(i).getGoalsScored());
			cv.put("goal_diff", data.get(i).getGoalDiff());
			cv.put("points", data.get(i).getPoints());
			db.insertTableItem(cv);
		}
		db.close();
	}

	/**
	 * Updates twitter data
	 * 
	 * @param data
	 * 			the data list
	 */
	public void updateTwitterData(ArrayList<TwitterItem> data){
		Log.d(TAG, "updateTwitterData");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		for (int i=0; i<data.size(); i++) {
			// The same helper builds the values for both tweet tables, so the general and eltetor
			// tweet tables receive identical date, message and username columns.
			db.insertTwitterItem(constructTwitterCV(data.get(i)));
		}
		db.close();
	}

	/**
	 * Constructs ContentValues for a twitter item
	 * 
	 * @param data
	 * 			the data item.
	 * @return ContentValues.
	 */
	private ContentValues constructTwitterCV(TwitterItem data){
		ContentValues cv = new ContentValues();
		cv.put("date", data.getDate());				
		cv.put("message", data.getMessage());
		// Only the screen name is stored. A TwitterItem whose getUser() returns null throws
		// NullPointerException here.
		cv.put("username", data.getUser().getScreenName());				
		return cv;
	}
	
	/**
	 * Updates eltetor twitter data
	 * 
	 * @param data
	 * 			the data list
	 */
	public void updateElteTorTwitter(ArrayList<TwitterItem> data){
		Log.d(TAG, "updateElteTorTwitter");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		for (int i=0; i<data.size(); i++) {
			// Only the target insert method differs from updateTwitterData; the row shape is the
			// same.
			db.insertElteTorTwitterItem(constructTwitterCV(data.get(i)));
		}
		db.close();		
	}
	
	/**
	 * Updates live scores data and their events
	 * 
	 * @param data
	 * 			the data list
	 */
	public void updateLiveScoresItem(ArrayList<LiveScoreCommItem> data) {
		Log.d(TAG, "updateLiveScoresItem");
		
		if (db == null) {
			Log.d(TAG, "DB is null");
		} else {
			Log.d(TAG, "DB ! nul");
		}
		
		
		
		// From here on, db means this local adapter, not the field.
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		for (int i=0; i<data.size(); i++) {
			ContentValues cv = new ContentValues();
			cv.put("away_id", data.get(i).getAwayId());
			cv.put("away_score", data.get(i).getAwayScore());
			cv.put("away_team", data.get(i).getAwayTeam());
			cv.put("day", data.get(i).getDay());
			cv.put("time", data.get(i).getTime());
			cv.put("status", data.get(i).getStatus());
			cv.put("match_id", data.get(i).getMatchId());
			cv.put("home_team", data.get(i).getHomeTeam());
			cv.put("home_Score", data.get(i).getHomeScore());
			cv.put("home_id", data.get(i).getHomeId());
			cv.put("league", data.get(i).getLeague());
			
			// Each match's events are written before its score row. They go through a second
			// adapter that updateLiveEventsData opens and closes while this one stays open. The
			// events are tied to the match only by the match id passed here. A null event list
			// throws inside that call before the score row is inserted.
			updateLiveEventsData(data.get(i).getEventList(), 
					data.get(i).getMatchId());
			
			db.insertLiveScoresItem(cv);
			
		}
		db.close();
		
	}
	
	/**
	 * Updates new live scores data
	 * 
	 * @param aCountryDataHolder
	 * 			CountryDataHolderObject.
	 */
	public void updateNewLiveScoresItem(CountryDataHolderObject aCountryDataHolder) {
		
		// Every row written below, including the top scorers, is tagged with this country name.
		// That tag is the only country link stored on the child tables.
		String countryName = aCountryDataHolder.getCountry();
		ArrayList<LeagueHolderObject> leagueData = aCountryDataHolder.getCountryData();
		// The adapter is created before the try, so the finally block at the end closes it on
		// every path, including when an insert throws.
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		try {
		
		// The statement is compiled once and reused for each scorer. clearBindings resets all six
		// parameters before each new row is bound.
		String topScorerssqlStr = "INSERT INTO top_scorers_table " +
				"(position, team_name, player_name," +
				" goals, penalties, country_name) " +
				"VALUES (?,?,?,?,?,?)";
		SQLiteStatement topScorersStmt =
				db.getDatabase().compileStatement(topScorerssqlStr);
		
		
		// A null scorer list skips the inserts, but the statement has still been compiled and is
		// closed below either way.
		if (aCountryDataHolder.getTopScorers() != null) {
			
			for (int tsCounter = 0; tsCounter < 
					aCountryDataHolder.getTopScorers().size(); tsCounter++) {
				
				TopScorers item = aCountryDataHolder.getTopScorers().get(tsCounter);
				
				topScorersStmt.clearBindings();
				// These getters are bound directly, and Android's bindString rejects a null value
				// with IllegalArgumentException. Scorers are written outside any transaction, so
				// rows inserted before such a failure stay in the table.
				topScorersStmt.bindString(1, item.getPosition());
				topScorersStmt.bindString(2, item.getTeamName());
				topScorersStmt.bindString(3, item.getPlayerName());
				topScorersStmt.bindString(4, item.getTotalGoals());
				topScorersStmt.bindString(5, item.getPenaltyGoals());
				topScorersStmt.bindString(6, countryName);
				// executeInsert returns the new row ID, or -1 if the insert failed. The value is
				// only logged, and nothing refers back to these rows by ID.
				long id = topScorersStmt.executeInsert();
				Log.dd(TAG, "topScorersStmt stmt  =  " + id);
								
			}
		}
		topScorersStmt.close();
		
	
		// A null league list skips all league and game writing. The top scorers written above are
		// kept.
		if (leagueData != null) {
			
			Log.d(TAG, "LeagueDataSize : " + countryName + " - " + leagueData.size());
			
			for (int i=0; i< leagueData.size(); i++) {
				
				LeagueHolderObject leagueItem = leagueData.get(i);
				String leagueName = leagueItem.getLeagueName();			
				
				Log.d(TAG, "Country: " + countryName);
				Log.d(TAG, "League: " + leagueName);
				Log.d(TAG, "League Size: " + leagueData.size());
				
				// The league row goes in through ContentValues before the league's transaction
				// begins. It therefore remains even if that league's games are later rolled back.
				ContentValues cv = new ContentValues();
				cv.put("league_id",
						leagueItem.getLeagueId());
				cv.put("league_name",
						leagueItem.getLeagueName());
				cv.put("country_name", countryName);
				
				db.insertLeagueItem(cv);
			
				// leagueData.get(i) is the same object as leagueItem, so the games belong to the
				// league row just inserted.
				ArrayList<Game> gamesList = leagueData.get(i).getGamesList();
				
				
				if (gamesList != null) {
		
					// There are sixteen columns and sixteen placeholders. The bind indexes below
					// follow this column order exactly, so any column added or moved here must be
					// renumbered there too.
					String sql = "INSERT INTO games_table (game_id," +
							" country_name, league_id," +
							" league_name, home_team, away_team," +
							" start_time, home_Score, away_score," +
							" ht_home_score, ht_away_score," +
							" current_min, status, " +
							"venue_name, home_team_formation, " +
							"away_team_formation) VALUES " +
							"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			
					// One transaction per league covers that league's games and all of their child
					// rows. setTransactionSuccessful runs only after the last game, so they commit
					// together, and endTransaction runs on every path. The league row and the top
					// scorers are written outside any transaction.
					db.getDatabase().beginTransaction();
					try {
				
					// Compiled once per league and reused for every game in it. It is closed only
					// after the last game, just before the transaction is marked successful.
					SQLiteStatement stmt = db.getDatabase().compileStatement(sql);
					
					for (int y=0; y<gamesList.size(); y++) {
						
						Game aGame = gamesList.get(y);
						
						
						
						stmt.clearBindings();
						// Apart from the country and league names, every value passes through
						// String.valueOf. A getter that returns null is therefore stored as the
						// four-letter text null instead of SQL NULL, and it never reaches
						// bindString as null.
						stmt.bindString(1, String.valueOf(aGame.getId()));
						stmt.bindString(2, countryName);
						stmt.bindString(3, String.valueOf(leagueItem.getLeagueId()));
						stmt.bindString(4, leagueName);
						stmt.bindString(5, String.valueOf(aGame.getHomeTeamName()));
						stmt.bindString(6, String.valueOf(aGame.getAwayTeamName()));
						stmt.bindString(7, String.valueOf(aGame.getStartTime()));
						stmt.bindString(8, String.valueOf(aGame.getHomeScore()));
						stmt.bindString(9, String.valueOf(aGame.getAwayScore()));
						stmt.bindString(10, String.valueOf(aGame.getHalfTimeScoreHome()));
						stmt.bindString(11, String.valueOf(aGame.getHalfTimeScoreAway()));
						stmt.bindString(12, String.valueOf(aGame.getCurrentMin()));
						stmt.bindString(13, String.valueOf(aGame.getStatusType()));
						stmt.bindString(14, String.valueOf(aGame.getVenue()));
						stmt.bindString(15, String.valueOf(aGame.getHomeTeamFormation()));
						stmt.bindString(16, String.valueOf(aGame.getAwayTeamFormation()));
						// The row ID is only logged. Child rows link to the game through the game
						// id string in their game_id column, not through this row ID.
						long gameRowId = stmt.executeInsert();
						
						String gameId = aGame.getId();
						Log.dd(TAG, "gameRowId =  " + gameRowId);
						
						String sqlLinups = "INSERT INTO lineup_tables (game_id," +
								" country_name, home_or_away, shirt_number," +
								" player_name, player_type, player_birthdate," +
								" player_height, player_weight, " +
								"player_position, player_image) VALUES " +
								"(?,?,?,?,?,?,?,?,?,?,?)";
						
						// This statement is compiled for every game, even one with no lineups.
						// Both the home and away loops share it, and it is closed after both have
						// run.
						SQLiteStatement stmtLinups = db.getDatabase().
								compileStatement(sqlLinups);
							
						// Both the lineups object and its home list are checked. A game with
						// lineups but no home list still writes its away players below.
						if (aGame.getLineups() != null && aGame.getLineups().getHome() != null) {
							
							ArrayList<Player> homeLineupsList = aGame.
									getLineups().getHome();
							
							for (int hlu=0; hlu< homeLineupsList.size(); hlu++) {
								
								Player player = homeLineupsList.get(hlu);
								
								
								stmtLinups.clearBindings();
								stmtLinups.bindString(1, String.valueOf(gameId));
								stmtLinups.bindString(2, countryName);
								// The literal home or away in this column is the only thing that
								// separates the two sides' players for the same game.
								stmtLinups.bindString(3, "home");
								stmtLinups.bindString(4, String.valueOf(player.getPlayerShirtNumber()));
								stmtLinups.bindString(5, String.valueOf(player.getPlayerName()));
								stmtLinups.bindString(6, String.valueOf(player.getPlayerType()));
								stmtLinups.bindString(7, String.valueOf(player.getDob()));
								stmtLinups.bindString(8, String.valueOf(player.getPlayerHeight()));
								stmtLinups.bindString(9, String.valueOf(player.getPlayerWeight()));
								stmtLinups.bindString(10, String.valueOf(player.getPlayerPosition()));
								stmtLinups.bindString(11, String.valueOf(player.getPlayerImage()));
								long id = stmtLinups.executeInsert();
								Log.dd(TAG, "LineupID  =  " + id);
								
								
							}
						}
						
						
						if (aGame.getLineups() != null && aGame.getLineups().getAway() != null) {
							
							ArrayList<Player> awayLineupsList = aGame.
									getLineups().getAway();
							
							for (int alu=0; alu< awayLineupsList.size(); alu++) {
								
								Player player = awayLineupsList.get(alu);
							
								stmtLinups.clearBindings();
								stmtLinups.bindString(1, String.valueOf(gameId));
								stmtLinups.bindString(2, countryName);
								stmtLinups.bindString(3, "away");
								stmtLinups.bindString(4, String.valueOf(player.getPlayerShirtNumber()));
								stmtLinups.bindString(5, String.valueOf(player.getPlayerName()));
								stmtLinups.bindString(6, String.valueOf(player.getPlayerType()));
								stmtLinups.bindString(7, String.valueOf(player.getDob()));
								stmtLinups.bindString(8, String.valueOf(player.getPlayerHeight()));
								stmtLinups.bindString(9, String.valueOf(player.getPlayerWeight()));
								stmtLinups.bindString(10, String.valueOf(player.getPlayerPosition()));
								stmtLinups.bindString(11, String.valueOf(player.getPlayerImage()));
								
								long id = stmtLinups.executeInsert();
								Log.dd(TAG, "LineupID  =  " + id);
								
							}
						}
						stmtLinups.close();
						
						
						// Twenty-two columns match twenty-two placeholders; the extra spaces
						// inside the VALUES list have no effect. Positions 3 to 12 hold home stats
						// and 13 to 22 hold away stats, in the same order.
						String liveStatsSqlStr = "INSERT INTO live_stats_table " +
								"(game_id, country_name," +
								" home_ball_possession, home_blocked_shots, " +
								"home_corners, home_counter_attacks," +
								" home_fouls, home_offsides," +
								" home_shots_off_target, home_shots_on_target," +
								" home_red_cards, home_yellow_cards," +
								" away_ball_possession, away_blocked_shots," +
								" away_corners, away_counter_attacks," +
								" away_fouls, away_offsides," +
								" away_shots_off_target, " +
								"away_shots_on_target," +
								" away_red_cards, away_yellow_cards)" +
								" VALUES (?,?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?, ?, ?)";
						
						// Compiled for every game and closed after the optional insert, so there
						// is at most one stats row per game.
						SQLiteStatement livestatsSqlStmt =
								db.getDatabase().compileStatement(liveStatsSqlStr);
						
						
						if (aGame.getLiveStats() != null) {
							
							LiveStats liveStatsItem = aGame.getLiveStats();
							// Clearing first means any stat left unbound below is inserted as SQL
							// NULL. For example, if only home possession and home corners are
							// known, positions 3 and 5 get values, and positions 4 and 6 to 22 are
							// stored as NULL.
							livestatsSqlStmt.clearBindings();

							livestatsSqlStmt.bindString(1, String.valueOf(gameId));
							livestatsSqlStmt.bindString(2, (countryName));
							
							// Each stat is bound only when present, which keeps a null away from
							// bindString's null check. This differs from the game row, which
							// stores the text null instead.
							if (liveStatsItem.getBallPossessionHome() != null) {
								livestatsSqlStmt.bindString(3,
										((liveStatsItem).getBallPossessionHome()));
							}
							
							if (liveStatsItem.getBlockedShotsHome() != null) {
								livestatsSqlStmt.bindString(4,
										((liveStatsItem).getBlockedShotsHome()));
							}
							
							if (liveStatsItem.getCornersHome() != null) {
								livestatsSqlStmt.bindString(5,
										(liveStatsItem).getCornersHome());
							}
							
							if (liveStatsItem.getCounterAttacksHome() != null) {
								livestatsSqlStmt.bindString(6,
										((liveStatsItem).getCounterAttacksHome()));
							}
							
							if (liveStatsItem.getFoulsHome() != null) {
								livestatsSqlStmt.bindString(7,
										((liveStatsItem).getFoulsHome()));
							}

							if (liveStatsItem.getOffsideHome() != null) {
								livestatsSqlStmt.bindString(8,
										((liveStatsItem).getOffsideHome()));
							}
							
							if (liveStatsItem.getShotsOffTargetHome() != null) {
								livestatsSqlStmt.bindString(9,
										((liveStatsItem).getShotsOffTargetHome()));
							}
							
							if (liveStatsItem.getShotsOnTargetHome() != null) {
								livestatsSqlStmt.bindString(10,
										((liveStatsItem).getShotsOnTargetHome()));
							}
							
							if (liveStatsItem.getRedCardsHome() != null) {
								livestatsSqlStmt.bindString(11,
										((liveStatsItem).getRedCardsHome()));
							}
							
							if (liveStatsItem.getYellowCardsHome() != null) {
								livestatsSqlStmt.bindString(12,
										((liveStatsItem).getYellowCardsHome()));
							}
							
							if (liveStatsItem.getBallPossessionAway() != null) {
								livestatsSqlStmt.bindString(13,
										((liveStatsItem).getBallPossessionAway()));
							}
							
							if (liveStatsItem.getBlockedShotsAway() != null) {
								livestatsSqlStmt.bindString(14,
										((liveStatsItem).getBlockedShotsAway()));
							}
							
							if (liveStatsItem.getCornersAway() != null) {
								livestatsSqlStmt.bindString(15,
										((liveStatsItem).getCornersAway()));
							}
							
							if (liveStatsItem.getCounterAttacksAway() != null) {
								livestatsSqlStmt.bindString(16,
										((liveStatsItem).getCounterAttacksAway()));
							}
							
							if (liveStatsItem.getFoulsAway() != null) {
								livestatsSqlStmt.bindString(17,
										((liveStatsItem).getFoulsAway()));
							}
							
							if (liveStatsItem.getOffsideAway() != null) {
								livestatsSqlStmt.bindString(18,
										((liveStatsItem).getOffsideAway()));
							}
							
							if (liveStatsItem.getShotsOffTargetAway() != null) {
								livestatsSqlStmt.bindString(19,
										((liveStatsItem).getShotsOffTargetAway()));
							}
							
							if (liveStatsItem.getShotsOnTargetAway() != null) {
								livestatsSqlStmt.bindString(20,
										((liveStatsItem).getShotsOnTargetAway()));
							}
							
							if (liveStatsItem.getRedCardsAway() != null) {
								livestatsSqlStmt.bindString(21,
										((liveStatsItem).getRedCardsAway()));
							}
							
							if (liveStatsItem.getYellowCardsAway() != null) {
								livestatsSqlStmt.bindString(22,
										((liveStatsItem).getYellowCardsAway()));
							}
							
							long id = livestatsSqlStmt.executeInsert();
							Log.dd(TAG, "livestatsSqlStmt  =  " + id);
						}
						livestatsSqlStmt.close();
					
						
						// Unlike lineups and stats, this statement is compiled only when the game
						// has at least one event.
						if (aGame.getLiveScoreEvents() != null && aGame.
								getLiveScoreEvents().size() > 0) {
							
							String eventsSqlStr = "INSERT INTO events_table " +
									"(game_id, country_name," +
									" home_or_away, minute," +
									" events_type, player_name, events_result) " +
									"VALUES (?,?,?,?,?,?,?)";
							
							SQLiteStatement eventsSqlStmt =
									db.getDatabase().compileStatement(eventsSqlStr);
							
							ArrayList<LiveScoreEvent> liveScoreEventList =
									aGame.getLiveScoreEvents();
							
							for (int le=0; le<liveScoreEventList.size(); le++) {
								
								LiveScoreEvent eventItem = liveScoreEventList.get(le);
								
								eventsSqlStmt.clearBindings();
								eventsSqlStmt.bindString(1, String.valueOf(gameId));
								eventsSqlStmt.bindString(2, countryName);
								// These fields are bound without String.valueOf. A null one throws
								// IllegalArgumentException, and that skips
								// setTransactionSuccessful, so every game row and child row of
								// this league is undone.
								eventsSqlStmt.bindString(3, eventItem.getHomeOrAway());
								eventsSqlStmt.bindString(4, eventItem.getMin());
								eventsSqlStmt.bindString(5, eventItem.getEventType());
								eventsSqlStmt.bindString(6, eventItem.getPlayerName());
								eventsSqlStmt.bindString(7, eventItem.getResult());
								
								long id = eventsSqlStmt.executeInsert();
								Log.dd(TAG, "eventsSqlStmt  =  " + id);
								
							}
							eventsSqlStmt.close();
						}
						
						
						// Follows the same pattern as the events: compiled only for a non-empty
						// list, and bound per item with the minute and text.
						if (aGame.getLiveSoreEventsText() != null &&
								aGame.getLiveSoreEventsText().size() > 0) {
							
							String eventsTextSqlStr = "INSERT INTO events_text_table " +
									"(game_id, country_name," +
									" minute, events_text) VALUES (?,?,?,?)";
							
							SQLiteStatement eventsTextSqlStmt =
									db.getDatabase().compileStatement(eventsTextSqlStr);
							
							ArrayList<LiveSoreEventsText> liveScoreEventTextList =
									aGame.getLiveSoreEventsText();
							
							for (int le=0; le<liveScoreEventTextList.size(); le++) {
								
								LiveSoreEventsText eventTextItem =
										liveScoreEventTextList.get(le);
							
								eventsTextSqlStmt.clearBindings();
								eventsTextSqlStmt.bindString(1, String.valueOf(gameId));
								eventsTextSqlStmt.bindString(2, countryName);
								eventsTextSqlStmt.bindString(3, eventTextItem.getMin());
								eventsTextSqlStmt.bindString(4, eventTextItem.getText());
								
								long id = eventsTextSqlStmt.executeInsert();
								Log.dd(TAG, "eventsTextSqlStmt  =  " + id);
								
							}
							eventsTextSqlStmt.close();
						}

						// Only null is tested here, so an empty odds list compiles and closes the
						// statement without inserting anything.
						if (aGame.getOdds() != null) {
							
							String oddsSqlStr = "INSERT INTO odds_table " +
									"(game_id, country_name," +
									" bookmaker, home_odds," +
									" draw_odds, away_odds) " +
									"VALUES (?,?,?,?,?,?)";
							
							SQLiteStatement oddsSqlStmt = db.getDatabase().
									compileStatement(oddsSqlStr);
							
							ArrayList<Odds> oddsList = aGame.getOdds();
							
							for (int od=0; od<oddsList.size(); od++) {
								
								Odds oddsItem = oddsList.get(od);
								oddsSqlStmt.clearBindings();
								oddsSqlStmt.bindString(1, String.valueOf(gameId));
								oddsSqlStmt.bindString(2, countryName);
								oddsSqlStmt.bindString(3, oddsItem.getBookmakerName());
								oddsSqlStmt.bindString(4, oddsItem.getHome());
								oddsSqlStmt.bindString(5, oddsItem.getDraw());
								oddsSqlStmt.bindString(6, oddsItem.getAway());
								
								long id = oddsSqlStmt.executeInsert();
								Log.dd(TAG, "oddsSqlStmt  =  " + id);
								
							}
							oddsSqlStmt.close();
						}
						
						
						// In this table the encounter's host and opposition are stored as
						// host_team and guest_team, and the date and tournament are kept as text.
						if (aGame.getPreviousEncounters() != null) {
							
							String previousEncountersSqlStr = "INSERT INTO " +
									"previous_encounters_table " +
									"(game_id, country_name," +
									" date_played," +
									" host_team, " +
									"guest_team, result, tournament_name)" +
									" VALUES (?,?,?,?,?,?, ?)";
							
							SQLiteStatement previousEncountersStmt = db.getDatabase().
									compileStatement(previousEncountersSqlStr);
							
							for (int pe=0; pe<aGame.getPreviousEncounters().size(); pe++) {
								
								PreviousEncounter item = aGame.getPreviousEncounters().get(pe);
								
								previousEncountersStmt.clearBindings();
								previousEncountersStmt.bindString(1, String.valueOf(gameId));
								previousEncountersStmt.bindString(2, countryName);
								previousEncountersStmt.bindString(3, item.getDatePlayed());
								previousEncountersStmt.bindString(4, item.getHost());
								previousEncountersStmt.bindString(5, item.getOpposition());
								previousEncountersStmt.bindString(6, item.getResult());
								previousEncountersStmt.bindString(7, item.getTournament());
								
								long id = previousEncountersStmt.executeInsert();
								Log.dd(TAG, "previousEncountersStmt  =  " + id);
								
							}
							previousEncountersStmt.close();
						}
						
						// Compiled for every game whether or not head-to-head data exists. The
						// home and away loops below both reuse it, and the literal in column 4
						// marks which side a row belongs to.
						String h2hqlStr = "INSERT INTO " +
								"h2h_table" +
								" " +
								"(game_id, country_name," +
								" date_played," +
								" home_or_away, " +
								"opposition," +
								" result, tournament_name) VALUES " +
								"(?,?,?,?,?,?, ?)";
						
						SQLiteStatement h2hStmt =
								db.getDatabase().compileStatement(h2hqlStr);
						
						// The home and away lists are checked separately, so either one can be
						// missing without skipping the other.
						if (aGame.getHead2Head() != null) {
							
							
							if (aGame.getHead2Head().getHome() != null) {
								
								
								for (int hh2h=0; hh2h<aGame.getHead2Head().
										getHome().size(); hh2h++) {
									
									Head2HeadItem item = aGame.getHead2Head().
											getHome().get(hh2h);
					
									h2hStmt.clearBindings();
									h2hStmt.bindString(1, String.valueOf(gameId));
									h2hStmt.bindString(2, countryName);
									h2hStmt.bindString(3, item.getDatePlayed());
									h2hStmt.bindString(4, "home");
									h2hStmt.bindString(5, item.getOpposition());
									h2hStmt.bindString(6, item.getResult());
									h2hStmt.bindString(7, item.getTournament());
									long id = h2hStmt.executeInsert();
									Log.dd(TAG, "h2hStmt (home)  =  " + id);
									
								}
							}
						}
						
						if (aGame.getHead2Head() != null) {
							
							if (aGame.getHead2Head().getAway() != null) {
								
								
								for (int ah2h=0; ah2h<aGame.getHead2Head()
										.getAway().size(); ah2h++) {
									
									Head2HeadItem item = aGame.getHead2Head()
											.getAway().get(ah2h);
									
									h2hStmt.clearBindings();
									h2hStmt.bindString(1, String.valueOf(gameId));
									h2hStmt.bindString(2, countryName);
									h2hStmt.bindString(3, item.getDatePlayed());
									h2hStmt.bindString(4, "away");
									h2hStmt.bindString(5, item.getOpposition());
									h2hStmt.bindString(6, item.getResult());
									h2hStmt.bindString(7, item.getTournament());
									long id = h2hStmt.executeInsert();
									Log.dd(TAG, "ah2h stmt (home)  =  " + id);
								}
							}
						}
						h2hStmt.close();
					}
					// If any insert above throws, control jumps past this line. Without the
					// success mark, the finally block's endTransaction rolls back this league's
					// games and child rows. Leagues whose transactions already finished stay
					// committed, and the exception continues upward.
					stmt.close();
					db.getDatabase().setTransactionSuccessful();
					} finally {
						db.getDatabase().endTransaction();
					}
				}
			}
		}
		} finally {
			// Closes the adapter after all leagues, or as soon as an exception leaves the try
			// block.
			db.close();
		}
	
		getCountryLiveScores("eng_pl");
	}
	
	/**
	 * Updates goal scorers data
	 * 
	 * @param data
	 * 			the data list
	 * @param matchId
	 * 			the match id
	 */
	private void updateGoalScorersData(List<LiveScoreGoalScorerItem> data, String matchId){
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		for (int i=0; i<data.size(); i++) {
			ContentValues cv = new ContentValues();
			cv.put("side", data.get(i).getSide());
			cv.put("goal_time", data.get(i).getTime());
			cv.put("match_id", matchId);
			db.insertGoalScorersItem(cv);
		}
		db.close();
	}
	
	/**
	 * Inserts a single game
	 * 
	 * @param aData
	 * 			the game
	 * @param aCountryName
	 * 			the country name
	 * @param aLeagueName
	 * 			the league name
	 */
	public void updateGamesData(Game aData, 
				String aCountryName, String aLeagueName) {
			
			// Writes a single game row through ContentValues only. It writes no lineups, stats,
			// events or other child rows, and it does not set league_id, which the bulk path does.
			Log.d(TAG, "updateGamesData");
			ElteTorDbAdapter db = new ElteTorDbAdapter(context);
			
			ContentValues cv = new ContentValues();
			cv.put("game_id", aData.getId());
			cv.put("country_name", aCountryName);
			cv.put("league_name", aLeagueName);
			cv.put("home_team", aData.getHomeTeamName());
			cv.put("away_team", aData.getAwayTeamName());
			cv.put("start_time", aData.getStartTime());
			cv.put("home_Score", aData.getHomeScore());
			cv.put("away_score", aData.getAwayScore());
			cv.put("ht_home_score", aData.getHalfTimeScoreHome());
			cv.put("ht_away_score", aData.getHalfTimeScoreAway());
			cv.put("current_min", aData.getCurrentMin());
			cv.put("status", aData.getStatusType());
			cv.put("venue_name", aData.getVenue());
			cv.put("home_team_formation", aData.getHomeTeamFormation());
			cv.put("away_team_formation", aData.getAwayTeamFormation());
			
			// The values keep their getter types here, unlike the bulk path, which stores every
			// game value as text.
			db.insertGame(cv);
		
			db.close();
			
		}
	
	/**
	 * Updates live events data
	 * 
	 * @param data
	 * 			the data list
	 * @param matchId
	 * 			the match id
	 */
	private void updateLiveEventsData(List<LiveScoresEventItem> data, String matchId){
		// Called once per match by updateLiveScoresItem, with its own adapter that is opened and
		// closed for that match's events alone. Each event row is tagged with the given match id.
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		for (int i=0; i<data.size(); i++) {
			ContentValues cv = new ContentValues();
			cv.put("event_description", data.get(i).getDescription());
			cv.put("event_name", data.get(i).getEventName());
			cv.put("side", data.get(i).getSide());
			cv.put("event_time", data.get(i).getTime());
			cv.put("match_id", matchId);
			db.insertLiveEventsItem(cv);
		}
		db.close();
	}

	/**
	 * Deletes the news
	 */
	public void deleteNews() {
		Log.d(TAG, "deleteNews");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		// The adapter returns a count, which is logged as the number of rows removed.
		long rows = db.dropNewsTable();
		Log.d(TAG, "Rows Deleted: " + rows);
		db.close();

	}

	/**
	 * Deletes the tables
	 *
	 */
	public void deleteTables() {
		Log.d(TAG, "deleteTables");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		long rows = db.dropTablesTable();
		Log.d(TAG, "Rows Deleted: " + rows);
		db.close();
	}

	/**
	 * Deletes twitter
	 */
	public void deleteTwitter() {
		Log.d(TAG, "deleteTwitter");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		long rows = db.dropTwitterTable();
		Log.d(TAG, "Rows Deleted: " + rows);
		db.close();
	}

	/**
	 * Deletes eltetor twitter
	 */
	public void deleteElteTorTwitter() {
		Log.d(TAG, "deleteElteTorTwitter");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		long rows = db.dropEltetorTwitterTable();
		Log.d(TAG, "Rows Deleted: " + rows);
		db.close();
	}

	/**
	 * Deletes the teams
	 *
	 */
	public void deleteTeamsTable() {
		Log.d(TAG, "deleteTeams");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		long rows = db.dropTeamsTable();
		Log.d(TAG, "Rows Deleted: " + rows);
		db.close();
	}

	/**
	 * Deletes the live scores, live events and goal scorers
	 *
	 */
	public void deleteLiveScoresAll() {
		Log.d(TAG, "deleteTeams");
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		// The three clears run in this order on one adapter: scores, then events, then goal
		// scorers. Each one's count is logged separately.
		long rows = db.dropLiveScoresTable();
		Log.d(TAG, "Rows Deleted: " + rows);
		rows = db.dropLiveEventsTable();
		Log.d(TAG, "Rows Deleted: " + rows);
		rows = db.dropLiveGoalScorersTable();
		Log.d(TAG, "Rows Deleted: " + rows);
		db.close();

	}

	/**
	 * Clears through the single adapter call dropFullLiveScoresTables and does not read its
	 * result. storeLiveNewScoresData calls it before each country insert.
	 */
	public void deleteNewLiveScoresAll() {
		
		ElteTorDbAdapter db = new ElteTorDbAdapter(context);
		db.dropFullLiveScoresTables();
		db.close();
		
	}

	/**
	 * Replaces the stored teams with the given list.
	 */
	public void storeTeamsData(ArrayList<TeamItem> data) {
		// The delete and the insert each open their own adapter and are not wrapped in a shared
		// transaction. If the insert fails, the teams may be left empty or only partly rewritten.
		deleteTeamsTable();
		updateTeamsData(data);
	}

	/**
	 * Replaces the stored news with the given list.
	 */
	public void storeNewsData(ArrayList<NewsItem> data) {
		// Same pattern as the teams: old news is removed first, then the new list is inserted one
		// item at a time.
		deleteNews();
		updateNewsData(data);
	}

	/**
	 * Replaces the stored table with the given list.
	 */
	public void storeTablesData(ArrayList<TableItem> data) {
		deleteTables();
		updateTablesData(data);
	}

	/**
	 * Replaces the stored tweets with the given list.
	 */
	public void storeTwitter(ArrayList<TwitterItem> data) {
		// The general tweet table is cleared and refilled; the eltetor tweet table is left
		// untouched.
		deleteTwitter();
		updateTwitterData(data);
	}

	/**
	 * Replaces the stored eltetor tweets with the given list.
	 */
	public void storeElteTorTwitter(ArrayList<TwitterItem> data) {
		deleteElteTorTwitter();
		updateElteTorTwitter(data);
	}

	/**
	 * Replaces the stored live scores and their events with the given list.
	 */
	public void storeLiveScoresData(ArrayList<LiveScoreCommItem> data) {
		deleteLiveScoresAll();
		// All three older live-score tables are cleared before the new scores and their events are
		// written.
		updateLiveScoresItem(data);
	}

	/**
	 * Replaces the stored new live scores with the given country data.
	 */
	public void storeLiveNewScoresData(CountryDataHolderObject aCountryDataHolder) {
		// The clear takes no country argument, so it runs the same way whatever aCountryDataHolder
		// holds. The insert then writes only this holder's country.
		deleteNewLiveScoresAll();
		updateNewLiveScoresItem(aCountryDataHolder);
	}
}
