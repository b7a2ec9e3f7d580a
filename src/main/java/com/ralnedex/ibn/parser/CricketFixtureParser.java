/*
 * Turns an XML pull stream of cricket fixtures into a list of entities, one for each match
 * element. parseCricketData walks forward from the parser's current event to the end of the
 * document and acts only on start tags. For each match tag it copies that tag's attributes into a
 * new Cricket_FixtureEntity and appends it to the list in document order. Child elements and text
 * are skipped, so all fixture data has to sit in the attributes. The caller must pass a parser
 * whose input is already set.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.Cricket_FixtureEntity;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CricketFixtureParser {

	/**
	 * Returns an empty list when no match tag occurs. Read or parse errors from the pull parser
	 * propagate to the caller, so no partial list is returned.
	 */
	public ArrayList<Cricket_FixtureEntity> parseCricketData(
			XmlPullParser xpp) throws XmlPullParserException, IOException {
		ArrayList<Cricket_FixtureEntity> cricketDetailData = new ArrayList<Cricket_FixtureEntity>();

		// get the initial eventType
		int eventType = xpp.getEventType();

		boolean done = false;
		// The loop keeps stepping until the pull parser reports END_DOCUMENT.
		while (eventType != XmlPullParser.END_DOCUMENT && !done) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = xpp.getName();
				// Tag names are compared ignoring case, so <Match> and <MATCH> also start a
				// fixture.
				if (name.equalsIgnoreCase("match")) {
					Cricket_FixtureEntity cData = new Cricket_FixtureEntity();
					// getAttributeValue with a null namespace looks the attribute up by its plain
					// name and yields null when it is absent. A match tag carrying only teama="X"
					// therefore gives an entity with teama "X" and null in every other field. All
					// values stay strings: numbers, dates and flags are not converted.
					cData.setDaynight(xpp.getAttributeValue(null, "daynight"));
					cData.setGmt_offset(xpp.getAttributeValue(null, "gmt_offset"));
					cData.setGroup(xpp.getAttributeValue(null, "group"));
					cData.setLeague(xpp.getAttributeValue(null, "league"));
					cData.setLive(xpp.getAttributeValue(null, "live"));
					cData.setLivecoverage(xpp.getAttributeValue(null, "livecoverage"));
					cData.setWinningteam_Id(xpp.getAttributeValue(null, "winningteam_Id"));
					cData.setWinningmargin(xpp.getAttributeValue(null, "winningmargin"));
					cData.setVenue_Id(xpp.getAttributeValue(null, "venue_Id"));
					cData.setVenue(xpp.getAttributeValue(null, "venue"));
					cData.setUpcoming(xpp.getAttributeValue(null, "upcoming"));
					cData.setTourname(xpp.getAttributeValue(null, "tourname"));
					cData.setTour_Id(xpp.getAttributeValue(null, "tour_Id"));
					cData.setToss_won_by(xpp.getAttributeValue(null, "toss_won_by"));
					cData.setToss_elected_to(xpp.getAttributeValue(null, "toss_elected_to"));
					cData.setTeamb_Id(xpp.getAttributeValue(null, "teamb_Id"));
					cData.setTeamb_short(xpp.getAttributeValue(null, "teamb_short"));
					cData.setTeamb(xpp.getAttributeValue(null, "teamb"));
					cData.setTeama_Id(xpp.getAttributeValue(null, "teama_Id"));
					cData.setTeama_short(xpp.getAttributeValue(null, "teama_short"));
					cData.setTeama(xpp.getAttributeValue(null, "teama"));
					cData.setStage(xpp.getAttributeValue(null, "stage"));
					cData.setSeriesname(xpp.getAttributeValue(null, "seriesname"));
					cData.setSeries_type(xpp.getAttributeValue(null, "series_type"));
					cData.setSeries_start_date(xpp.getAttributeValue(null, "series_start_date"));
					cData.setSeries_short_display_name(xpp.getAttributeValue(null, "series_short_display_name"));
					cData.setSeries_Id(xpp.getAttributeValue(null, "series_Id"));
					cData.setSeries_end_date(xpp.getAttributeValue(null, "series_end_date"));
					cData.setRecent(xpp.getAttributeValue(null, "recent"));
					cData.setPriority(xpp.getAttributeValue(null, "priority"));
					cData.setMatchtype(xpp.getAttributeValue(null, "matchtype"));
					cData.setEnd_matchtime_local(xpp.getAttributeValue(null, "end_matchtime_local"));
					cData.setMatchtime_local(xpp.getAttributeValue(null, "matchtime_local"));
					cData.setEnd_matchtime_ist(xpp.getAttributeValue(null, "end_matchtime_ist"));
					cData.setMatchtime_ist(xpp.getAttributeValue(null, "matchtime_ist"));
					cData.setEnd_matchtime_gmt(xpp.getAttributeValue(null, "end_matchtime_gmt"));
					cData.setMatchtime_gmt(xpp.getAttributeValue(null, "matchtime_gmt"));
					cData.setMatchstatus(xpp.getAttributeValue(null, "matchstatus"));
					cData.setMatchresult(xpp.getAttributeValue(null, "matchresult"));
					cData.setMatchnumber(xpp.getAttributeValue(null, "matchnumber"));
					cData.setMatchfile(xpp.getAttributeValue(null, "matchfile"));
					cData.setEnd_matchdate_local(xpp.getAttributeValue(null, "end_matchdate_local"));
					cData.setMatchdate_local(xpp.getAttributeValue(null, "matchdate_local"));
					cData.setEnd_matchdate_ist(xpp.getAttributeValue(null, "end_matchdate_ist"));
					cData.setMatchdate_ist(xpp.getAttributeValue(null, "matchdate_ist"));
					cData.setEnd_matchdate_gmt(xpp.getAttributeValue(null, "end_matchdate_gmt"));
					cData.setMatchdate_gmt(xpp.getAttributeValue(null, "matchdate_gmt"));
					cData.setMatch_Id(xpp.getAttributeValue(null, "match_Id"));
					cData.setCurrent_score(xpp.getAttributeValue(null, "current_score"));
					cData.setCurrent_batting_team(xpp.getAttributeValue(null, "current_batting_team"));
					cData.setTeamscores(xpp.getAttributeValue(null, "teamscores"));
					// Innings slots 1 to 4 are copied as team and score pairs, so a match with
					// only two innings leaves slots 3 and 4 null.
					cData.setInn_team_1(xpp.getAttributeValue(null, "inn_team_1"));
					cData.setInn_score_1(xpp.getAttributeValue(null, "inn_score_1"));
					cData.setInn_team_2(xpp.getAttributeValue(null, "inn_team_2"));
					cData.setInn_score_2(xpp.getAttributeValue(null, "inn_score_2"));
					cData.setInn_team_3(xpp.getAttributeValue(null, "inn_team_3"));
					cData.setInn_score_3(xpp.getAttributeValue(null, "inn_score_3"));
					cData.setInn_team_4(xpp.getAttributeValue(null, "inn_team_4"));
					cData.setInn_score_4(xpp.getAttributeValue(null, "inn_score_4"));
					// The entity is appended at the start tag, so two match tags produce two
					// entries in document order whether or not they have children.
					cricketDetailData.add(cData);
				}

				break;
			default:
				break;
			}
			// get next point
			eventType = xpp.next();
		}
		return cricketDetailData;
	}

}
