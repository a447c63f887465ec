/*
 * Parses the XML feed files in src/test/resources/xmlfeed, each given as a file URL. The parsers
 * are DataConnectionHandler with a team or news handler, plus the NewsData, TableData,
 * LiveScoresData and LiveScoreDataNotifications readers. Each parsed result is flattened into a
 * string, with fields joined by spaces or bars, and compared with the fixture's content. games
 * renders every game with its events, and the same string is expected from the live-score reader
 * and from the notifications reader.
 */
package com.eltetor.epl.datahandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.data.news.NewsData;
import com.eltetor.epl.data.news.NewsHandler;
import com.eltetor.epl.data.news.NewsItem;
import com.eltetor.epl.livescores.LiveScoreCommItem;
import com.eltetor.epl.livescores.LiveScoresData;
import com.eltetor.epl.livescores.LiveScoresEventItem;
import com.eltetor.epl.notifications.LiveScoreDataNotifications;
import com.eltetor.epl.tables.TableData;
import com.eltetor.epl.tables.TableItem;
import com.eltetor.epl.teams.TeamHandler;
import com.eltetor.epl.teams.TeamItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The XML feed parsers, each given a feed by URL (files in src/test/resources/xmlfeed). */
public class XmlFeedParsersTest extends AppTestCase {

	/**
	 * For an existing directory toURI ends the URL with a slash, so file names append directly.
	 */
	private final String feeds = new File("src/test/resources/xmlfeed").toURI().toString();

	@Test
	public void parseFeedsGivenByUrl() throws Exception {
		TeamHandler teamHandler = new TeamHandler();
		List<String> teams = new ArrayList<String>();
		// getData returns untyped objects, cast back to TeamItem; the handler itself keeps the
		// feed's disclaimer, which is read after the parse.
		for (Object o : new DataConnectionHandler().getData(feeds + "teams.xml", teamHandler)) {
			teams.add(((TeamItem) o).getTeamId() + " " + ((TeamItem) o).getTeamName());
		}
		assertEquals("[ARS Arsenal, CHE Chelsea]", teams.toString());
		assertEquals("Team data by the league", teamHandler.getDisclaimer());

		NewsHandler newsHandler = new NewsHandler();
		// Besides the two items, the news handler keeps feed-level fields: version, url, date and
		// the features list.
		assertEquals(2, new DataConnectionHandler().getData(feeds + "news.xml", newsHandler).size());
		assertEquals("2.1 http://market.example/app 2024-05-01 [Live scores, Tables]", newsHandler.getVersion() + " "
				+ newsHandler.getUrl() + " " + newsHandler.getDate() + " " + newsHandler.getFeaturesList());

		List<String> news = new ArrayList<String>();
		// The same file read through NewsData; fields are joined with bars so an empty field shows
		// as two bars in a row.
		for (NewsItem n : new NewsData().getData(feeds + "news.xml")) {
			news.add(n.getTitle() + "|" + n.getLink() + "|" + n.getThumbNailUrl() + "|" + n.getDescription() + "|"
					+ n.getPubDate() + "|" + n.getSource());
		}
		// The second item has no thumbnail, and the expected text is empty between the bars rather
		// than the word null.
		assertEquals("[Saka signs on|http://news.example/saka|http://img.example/saka.jpg|Arsenal keep their winger.|"
				+ "Wed, 01 May 2024 10:00:00 GMT|Club site, Palmer injured|http://news.example/palmer||Out for two weeks.|"
				+ "Thu, 02 May 2024 11:00:00 GMT|Press]", news.toString());

		List<String> table = new ArrayList<String>();
		// Each row is position, name, played, goals for, goals against, difference and points, in
		// that order.
		for (TableItem t : new TableData().getData(feeds + "table.xml")) {
			table.add(t.getPosition() + " " + t.getTeamName() + " " + t.getPlayed() + " " + t.getGoalsScored() + " "
					+ t.getGoalsConceeded() + " " + t.getGoalDiff() + " " + t.getPoints());
		}
		assertEquals("[1 Arsenal 10 22 6 16 25, 2 Chelsea 10 18 9 9 21]", table.toString());

		// Per game: id, home id and name, score, away name and id, status, time, day and the
		// events list; the second game has no events.
		String games = "[501 ARS Arsenal 1-1 Chelsea CHE 67' 15:00 5 Mar [goal hosts 23 B. Saka, yc guests 41 M. Caicedo],"
				+ " 502 LIV Liverpool 2-0 Manchester United MUN FT 17:30 3 Mar []]";
		assertEquals(games, games(new LiveScoresData().getData(feeds + "livescores.xml")));
		// The notifications reader is built from the same URL and must yield the same games as
		// LiveScoresData.
		assertEquals(games, games(new LiveScoreDataNotifications(feeds + "livescores.xml", RuntimeEnvironment.getApplication())
				.getLiveNotifcationsData()));
		// The constructor itself must throw for an unreadable feed; fail runs only if it does not.
		try {
			new LiveScoreDataNotifications(feeds + "missing.xml", RuntimeEnvironment.getApplication());
			fail("a feed that can't be read makes the notifications fail");
		} catch (Exception expected) {
		}
	}

	@Test
	public void plainRssWithChannelTitleAndLinkFirst() throws Exception {
		// A plain RSS channel whose title and link come before the item still gives exactly one
		// item, so the channel fields are not taken as an item.
		assertEquals(1, new DataConnectionHandler().getData(feeds + "rss.xml", new NewsHandler()).size());
		NewsItem n = new NewsData().getData(feeds + "rss.xml").get(0);
		assertEquals("Saka signs on|http://news.example/saka|Arsenal keep their winger.",
				n.getTitle() + "|" + n.getLink() + "|" + n.getDescription());
	}

	@Test
	public void scoreElementsJoinTheirSidesScorers() throws Exception {
		// The score elements in scorers.xml add to each side's scorer list in document order,
		// which is why the guest list's second entry has time 80.
		LiveScoreCommItem game = new LiveScoresData().getData(feeds + "scorers.xml").get(0);
		assertEquals(1, game.getHostScorers().size());
		assertEquals("23", game.getHostScorers().get(0).getTime());
		assertEquals(2, game.getGuestScorers().size());
		assertEquals("80", game.getGuestScorers().get(1).getTime());
	}

	/**
	 * Builds the one-line form of each game used by the assertions above, including its events
	 * rendered as name, side, time and description.
	 */
	private static String games(List<LiveScoreCommItem> items) {
		List<String> games = new ArrayList<String>();
		for (LiveScoreCommItem g : items) {
			List<String> events = new ArrayList<String>();
			for (LiveScoresEventItem e : g.getEventList()) {
				events.add(e.getEventName() + " " + e.getSide() + " " + e.getTime() + " " + e.getDescription());
			}
			games.add(g.getMatchId() + " " + g.getHomeId() + " " + g.getHomeTeam() + " " + g.getHomeScore() + "-"
					+ g.getAwayScore() + " " + g.getAwayTeam() + " " + g.getAwayId() + " " + g.getStatus() + " "
					+ g.getTime() + " " + g.getDay() + " " + events);
		}
		return games.toString();
	}
}
