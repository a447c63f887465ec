/*
 * Checks that the data facade's caches hold only the rows of the latest store. Each feed is
 * fetched from the server named by the eltetor.server system property and stored whole. It is then
 * stored again without its first row, and the read-back is compared as Gson JSON with that shorter
 * list. replaced runs the store, store, read sequence, and rest drops the first element. The
 * second test counts this process's open handles on eltetor.db around live-score stores, including
 * one that throws, then appends one game to a league.
 */
package com.eltetor.epl.database;

import static org.junit.Assert.assertEquals;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.data.news.NewsHandlerJson;
import com.eltetor.epl.data.news.NewsItem;
import com.eltetor.epl.livescores.LiveScoreCommItem;
import com.eltetor.epl.livescores.LiveScoreGoalScorerItem;
import com.eltetor.epl.livescores.LiveScoresHandlerJson;
import com.eltetor.epl.livescores.updated.objects.CountryDataHolderObject;
import com.eltetor.epl.livescores.updated.objects.GamesJsonHandler;
import com.eltetor.epl.livescores.updated.objects.LeagueHolderObject;
import com.eltetor.epl.tables.TableItem;
import com.eltetor.epl.tables.TablesHandlerJson;
import com.eltetor.epl.teams.TeamItem;
import com.eltetor.epl.teams.TeamsHandlerJson;
import com.eltetor.epl.twitter.TwitterFFHandlerJson;
import com.eltetor.epl.twitter.TwitterHandlerJson;
import com.eltetor.epl.twitter.TwitterItem;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The cache the lists rest on: per table, a store replaces the rows stored before. */
public class ElteTorDataFacadeTest extends AppTestCase {

	/**
	 * Built on the Robolectric application, so the facade opens the app's own database file, which
	 * is the one openDatabaseFiles counts.
	 */
	private final ElteTorDataFacade data = new ElteTorDataFacade(RuntimeEnvironment.getApplication());
	/**
	 * Values are compared by their JSON text, not by object identity or equals, so a list read
	 * back from the database can match one built in memory.
	 */
	private final Gson gson = new Gson();

	@Test
	public void eachStoreReplacesTheEarlierRows() throws Exception {
		// Base URL for every feed query below; each path and query string is appended to it.
		String feed = System.getProperty("eltetor.server");
		ArrayList<TeamItem> teams = new TeamsHandlerJson().getData(feed + "/app/1/teamsdata.php?league=eng_pl").getTeams();
		// Worked case: if the feed gives 20 teams, the first store writes 20 and the second 19,
		// and only the 19 may read back; a store that appended would give 39.
		assertEquals(gson.toJson(rest(teams)), replaced(data::storeTeamsData, data::getTeamsList, teams, rest(teams)));
		ArrayList<NewsItem> news = new NewsHandlerJson().getData(feed + "/app/1/newsd_json.php?rows=40&category=ARS,CHE,LIV").getNewsData();
		assertEquals(gson.toJson(rest(news)), replaced(data::storeNewsData, data::getNewsList, news, rest(news)));
		ArrayList<TableItem> table = new TablesHandlerJson().getData(feed + "/footyfocusapp/2/tablesdata.php?league=eng_pl").getData();
		assertEquals(gson.toJson(rest(table)), replaced(data::storeTablesData, data::getTablesList, table, rest(table)));
		ArrayList<TwitterItem> tweets = new TwitterHandlerJson().getData(feed + "/app/2/twitterdata.php?teams=ARS,CHE,LIV");
		assertEquals(gson.toJson(rest(tweets)), replaced(data::storeTwitter, data::getTwitterList, tweets, rest(tweets)));
		ArrayList<TwitterItem> own = new TwitterFFHandlerJson().getData(feed + "/app/2/twitterdata_ff.php");
		assertEquals(gson.toJson(rest(own)), replaced(data::storeElteTorTwitter, data::getElteTorTwitterList, own, rest(own)));
		// The old live scores keep their events (the cache keeps no goal scorers).
		String old = feed + "/app/2/livescoresdata.php?league=eng_pl";
		// Parsed twice so that clearing scorers on the later list leaves the earlier objects,
		// which are stored first, untouched.
		ArrayList<LiveScoreCommItem> games = new LiveScoresHandlerJson().getData(old);
		ArrayList<LiveScoreCommItem> later = rest(new LiveScoresHandlerJson().getData(old));
		// The later list is both stored and used as the expected value, so emptying its scorer
		// lists keeps scorers out of the comparison whatever the feed held.
		for (LiveScoreCommItem game : later) {
			game.setHostScorers(new ArrayList<LiveScoreGoalScorerItem>());
			game.setGuestScorers(new ArrayList<LiveScoreGoalScorerItem>());
		}
		assertEquals(gson.toJson(later), replaced(data::storeLiveScoresData, data::getLiveScoresList, games, later));
		// The new live scores: the stored country reads back as when stored alone.
		String lite = feed + "/liveapp/3/livescoresdata_lite.php?league=eng_pl";
		// Two separate parses: one stays whole and the other is trimmed.
		CountryDataHolderObject country = new GamesJsonHandler().getData(lite);
		CountryDataHolderObject fewer = new GamesJsonHandler().getData(lite);
		// The trimmed copy loses the first game of its first league and the first top scorer, so
		// it differs from the full one in both games and scorers.
		fewer.getCountryData().get(0).getGamesList().remove(0);
		fewer.getTopScorers().remove(0);
		// Stored alone first so that its own read-back becomes the expected JSON; the test then
		// needs no knowledge of how the stored form differs from the parsed object.
		data.storeLiveNewScoresData(fewer);
		String alone = gson.toJson(data.getCountryLiveScores("eng_pl"));
		// The full country is stored before the trimmed one, so a match proves the full country's
		// extra game and scorer were removed.
		assertEquals(alone, replaced(data::storeLiveNewScoresData, () -> data.getCountryLiveScores("eng_pl"), country, fewer));
	}

	@Test
	public void liveScoresStoresLeaveTheDatabaseClosedAndUsable() throws Exception {
		String lite = System.getProperty("eltetor.server") + "/liveapp/3/livescoresdata_lite.php?league=eng_pl";
		// Baseline count taken before any store, so handles the test itself holds do not matter.
		int open = openDatabaseFiles();
		data.storeLiveNewScoresData(new GamesJsonHandler().getData(lite));
		// An equal count means the store closed every handle it opened on the database.
		assertEquals(open, openDatabaseFiles());
		// An event without a player stops that store; the database is still closed and writable.
		CountryDataHolderObject country = new GamesJsonHandler().getData(lite);
		// Clears the player name of the first event of the first game in the first league.
		country.getCountryData().get(0).getGamesList().get(0).getLiveScoreEvents().get(0).setPlayerName(null);
		// The store may throw IllegalArgumentException. The empty catch tolerates that without
		// requiring it, since what is checked is the handle count afterwards.
		try {
			data.storeLiveNewScoresData(country);
		} catch (IllegalArgumentException stopped) {
		}
		// Even after a store that stopped part way, no handle on the database file is left open.
		assertEquals(open, openDatabaseFiles());
		// A full store right after the failed one must succeed for the test to go on, which shows
		// the database is still writable.
		data.storeLiveNewScoresData(new GamesJsonHandler().getData(lite));
		// A game stored on its own joins its country's league.
		LeagueHolderObject league = data.getCountryLiveScores("eng_pl").getCountryData().get(0);
		// Storing a game that is already in the league adds a row rather than replacing it. For
		// example, 10 games in the league become 11.
		data.updateGamesData(league.getGamesList().get(0), "eng_pl", league.getLeagueName());
		assertEquals(league.getGamesList().size() + 1,
				data.getCountryLiveScores("eng_pl").getCountryData().get(0).getGamesList().size());
	}

	/** How many open files this process holds on the app's database. */
	private static int openDatabaseFiles() throws Exception {
		// Counts entries of /proc/self/fd, where each descriptor is a symbolic link to the file it
		// has open.
		int open = 0;
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				// Only links ending in eltetor.db count, so companion files whose names only start
				// with it, such as a journal, are left out.
				open += Files.readSymbolicLink(fd.toPath()).toString().endsWith("eltetor.db") ? 1 : 0;
			} catch (IOException closedMeanwhile) {
			}
		}
		// One per open descriptor, so a file opened twice counts twice.
		return open;
	}

	/** Stores the earlier rows, then the later ones, and reads back what the table holds. */
	private <T> String replaced(Consumer<T> store, Supplier<Object> read, T earlier, T later) {
		// The earlier rows go in first so that the read-back shows whether the later store
		// replaced them; the read supplier returns Object so both list getters and the country
		// lookup fit.
		store.accept(earlier);
		store.accept(later);
		return gson.toJson(read.get());
	}

	/**
	 * Copies every row but the first. A one-row list gives an empty list, and an empty list throws
	 * IndexOutOfBoundsException, so each feed must return at least one row.
	 */
	private static <T> ArrayList<T> rest(List<T> rows) {
		return new ArrayList<T>(rows.subList(1, rows.size()));
	}
}
