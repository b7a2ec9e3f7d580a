/*
 * Checks two cricket parsers on JSON written into the tests. Cricket_Detail_Parser turns one
 * scorecard into a match entity with per-innings lists, and CircketLiveScoreParser turns the
 * live-score feed into one entity per match. The cases cover a full two-innings match, an innings
 * not yet batted, a body that is not JSON, and feed entries without a match type. Each parser is
 * built fresh and called once on a string, with no network.
 */
package com.ralnedex.ibn.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ralnedex.ibn.entity.CricketLiveScoreEntity;
import com.ralnedex.ibn.entity.Cricket_Detail_Entity;
import com.ralnedex.ibn.entity.Cricket_Detail_Innings_entity;

import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain Application replaces the app's own, so none of the app's start-up code runs around
 * these parser calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CricketScoreParsersTest {

	@Test
	public void scorecardBecomesMatchWithTwoInningsInOrder() throws Exception {
		// Keys mix cases (Battingteam, batsmen, Fallofwicket, ExtraDetails) and every number is a
		// string; the second innings leaves out several batsman and bowler fields, yet its other
		// fields are still asserted below.
		String match = "{\"matchnumber\":\"3rd ODI\",\"seriesname\":\"Winter Cup\",\"Toss\":\"India, elected to bat\","
				+ "\"Venue\":\"Eden Gardens\",\"teama\":\"India\",\"teamb\":\"Australia\",\"matchresult\":\"India won by 12 runs\","
				+ "\"firstInnings\":{\"status\":\"1\",\"inning\":\"1\",\"Battingteam\":\"India\","
				+ "\"batsmen\":{\"list\":[{\"name\":\"A Kumar\",\"Howout\":\"c Smith b Lee\",\"Runs\":\"54\",\"BallsFaced\":\"61\",\"four\":\"6\",\"six\":\"1\"},"
				+ "{\"name\":\"R Singh\",\"Howout\":\"not out\",\"Runs\":\"102\",\"BallsFaced\":\"98\",\"four\":\"9\",\"six\":\"3\"}]},"
				+ "\"bowler\":{\"list\":[{\"name\":\"B Lee\",\"Over\":\"10\",\"Maiden\":\"1\",\"Runs\":\"48\",\"Wicket\":\"2\",\"noball\":\"1\",\"wide\":\"3\"}]},"
				+ "\"Equation\":{\"Total\":\"287\",\"Wickets\":\"6\",\"Overs\":\"50\",\"Runrate\":\"5.74\"},"
				+ "\"Partnership\":{\"run\":\"77\",\"ball\":\"64\"},"
				+ "\"Fallofwicket\":{\"list\":[{\"Run\":\"31\",\"name\":\"V Rao\",\"Over\":\"5.2\"},{\"Run\":\"140\",\"name\":\"A Kumar\",\"Over\":\"24.1\"}]},"
				+ "\"ExtraDetails\":{\"Byes\":\"1\",\"Legbyes\":\"4\",\"Wides\":\"7\",\"Noballs\":\"2\",\"Penalty\":\"0\"}},"
				+ "\"secondInnings\":{\"status\":\"1\",\"inning\":\"2\",\"Battingteam\":\"Australia\","
				+ "\"batsmen\":{\"list\":[{\"name\":\"S Smith\",\"Howout\":\"b Khan\",\"Runs\":\"88\",\"BallsFaced\":\"90\"}]},"
				+ "\"bowler\":{\"list\":[{\"name\":\"Z Khan\",\"Over\":\"9.4\",\"Wicket\":\"4\"},{\"name\":\"P Das\",\"Over\":\"10\",\"Wicket\":\"1\"}]},"
				+ "\"Equation\":{\"Total\":\"275\",\"Wickets\":\"10\",\"Overs\":\"49.4\"},"
				+ "\"Partnership\":{\"run\":\"5\",\"ball\":\"9\"},"
				+ "\"Fallofwicket\":{\"list\":[{\"Run\":\"12\",\"name\":\"D Warner\",\"Over\":\"2.3\"}]},"
				+ "\"ExtraDetails\":{\"Byes\":\"0\",\"Legbyes\":\"2\",\"Wides\":\"5\",\"Noballs\":\"1\",\"Penalty\":\"5\"}}}";

		Cricket_Detail_Entity detail = new Cricket_Detail_Parser().getCricketDetail(match);

		assertEquals("3rd ODI", detail.getMatchnumber());
		assertEquals("India, elected to bat", detail.getToss());
		assertEquals("Eden Gardens", detail.getVenue());
		assertEquals("India won by 12 runs", detail.getMatchresult());

		// Lists come back in feed order: index 0 of batsmen and of the fall of wickets is the
		// first entry written in the JSON.
		Cricket_Detail_Innings_entity first = detail.getFirstInnings();
		assertEquals("India", first.getBattingteam());
		assertEquals(2, first.getBatsman().size());
		assertEquals("A Kumar", first.getBatsman().get(0).getName());
		assertEquals("c Smith b Lee", first.getBatsman().get(0).getHowout());
		assertEquals("102", first.getBatsman().get(1).getRuns());
		assertEquals("3", first.getBatsman().get(1).getSix());
		assertEquals("B Lee", first.getBowler().get(0).getName());
		assertEquals("2", first.getBowler().get(0).getWicket());
		assertEquals("3", first.getBowler().get(0).getWide());
		// getEquattion, spelled as the entity spells it, holds the Equation object.
		assertEquals("287", first.getEquattion().getTotal());
		assertEquals(2, first.getFallOfWickets().size());
		assertEquals("V Rao", first.getFallOfWickets().get(0).getName());
		assertEquals("24.1", first.getFallOfWickets().get(1).getOver());
		assertEquals("7", first.getExtraDetails().getWides());
		assertEquals("4", first.getExtraDetails().getLegbyes());

		Cricket_Detail_Innings_entity second = detail.getSecondInnings();
		assertEquals("Australia", second.getBattingteam());
		assertEquals(1, second.getBatsman().size());
		assertEquals("S Smith", second.getBatsman().get(0).getName());
		assertEquals("P Das", second.getBowler().get(1).getName());
		assertEquals("275", second.getEquattion().getTotal());
		assertEquals("D Warner", second.getFallOfWickets().get(0).getName());
		assertEquals("5", second.getExtraDetails().getPenalty());

		// The screen tests these for null to hide the headers of innings not yet played.
		assertNull(detail.getThirdinning());
		assertNull(detail.getFourthinning());
	}

	@Test
	public void inningsNotYetBattedHasNoBatsmenOrBowlers() {
		// The second innings names only its batting team, with no batsmen or bowler object.
		String match = "{\"teama\":\"India\",\"teamb\":\"Australia\","
				+ "\"firstInnings\":{\"Battingteam\":\"India\",\"batsmen\":{\"list\":[{\"name\":\"A Kumar\",\"Runs\":\"54\"}]},"
				+ "\"bowler\":{\"list\":[{\"name\":\"B Lee\",\"Over\":\"10\"}]}},"
				+ "\"secondInnings\":{\"Battingteam\":\"Australia\"}}";

		Cricket_Detail_Entity detail = new Cricket_Detail_Parser().getCricketDetail(match);

		assertEquals("A Kumar", detail.getFirstInnings().getBatsman().get(0).getName());
		// Missing lists come back null rather than empty, so a caller must test for null before
		// taking a size.
		assertNull(detail.getSecondInnings().getBatsman());
		assertNull(detail.getSecondInnings().getBowler());
	}

	@Test
	public void malformedScorecardGivesEmptyEntityNotNull() {
		// An HTML error page in place of JSON still yields an entity: its match number is the
		// empty string and its first innings is null, so the parser neither throws nor returns
		// null.
		Cricket_Detail_Entity detail = new Cricket_Detail_Parser().getCricketDetail("<html>502 Bad Gateway</html>");

		assertEquals("", detail.getMatchnumber());
		assertNull(detail.getFirstInnings());
	}

	@Test
	public void liveScoreKeepsEachMatchWithAType() throws Exception {
		// Three entries, the middle one without matchtype; the epoch sits on the envelope, not on
		// any entry.
		String scores = "{\"epoch\":\"1500000000\",\"scores\":["
				+ "{\"matchfile\":\"inau0101\",\"inning_no\":\"2\",\"matchtype\":\"ODI\",\"match_name\":\"India vs Australia\","
				+ "\"battingteam\":\"Australia\",\"total\":\"201\",\"wicket\":\"5\",\"over\":\"38.2\"},"
				+ "{\"matchfile\":\"draft01\",\"match_name\":\"No type yet\"},"
				+ "{\"matchfile\":\"enpk0202\",\"matchtype\":\"T20\",\"match_name\":\"England vs Pakistan\","
				+ "\"battingteam\":\"England\",\"total\":\"88\",\"wicket\":\"1\",\"over\":\"9.0\"}]}";

		// The epoch's date depends on the default zone, so it is pinned to UTC: 1500000000 falls
		// two hours forty minutes into its UTC day, and a zone further behind than that would give
		// the previous day.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		ArrayList<CricketLiveScoreEntity> matches;
		try {
			matches = new CircketLiveScoreParser().parseCricketScoreData(scores);
		} finally {
			// Restored in finally, so later tests in the same JVM see the original zone even if
			// parsing throws.
			TimeZone.setDefault(zone);
		}

		// Two, not three: the entry with no matchtype is dropped, and the other two keep their
		// feed order.
		assertEquals(2, matches.size());
		assertEquals("07/14/2017", matches.get(0).getEpochTime());
		assertEquals("inau0101", matches.get(0).getMatchFile());
		assertEquals("India vs Australia", matches.get(0).getMatch_name());
		assertEquals("Australia", matches.get(0).getBattingteam());
		assertEquals("201", matches.get(0).getTotal());
		assertEquals("5", matches.get(0).getWicket());
		assertEquals("38.2", matches.get(0).getOver());
		assertEquals("enpk0202", matches.get(1).getMatchFile());
		assertEquals("England", matches.get(1).getBattingteam());
		assertEquals("88", matches.get(1).getTotal());
		assertEquals("9.0", matches.get(1).getOver());
		// The second match has the same date as the first because both take the envelope's single
		// epoch.
		assertEquals("07/14/2017", matches.get(1).getEpochTime());
	}

}
