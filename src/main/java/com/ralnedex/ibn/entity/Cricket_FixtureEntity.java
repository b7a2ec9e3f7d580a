/*
 * Carries one match fixture record: identifiers, series and tour details, teams and their short
 * forms, paired innings team and score fields, start and end dates and times in three variants,
 * toss and result data, and a creation timestamp. It is a passive holder with one getter and one
 * setter per field and no other logic, so values come back exactly as set. The fields have no
 * initializers, so each getter returns null until its setter has run. Field declarations appear
 * above, between and below the accessors, and this has no effect because Java finds fields by name
 * anywhere in the class body.
 */
package com.ralnedex.ibn.entity;

import java.util.Date;

public class Cricket_FixtureEntity 
{
	private String matchnumber;
	private String seriesname;	
	private String tourname;	
	/**
	 * upcoming, live and recent are independent strings. The class does not keep them mutually
	 * exclusive, so a caller can set all three at once.
	 */
	private String upcoming;
	private String live;
	private String teama_short;	
	private String teamb_short;		
	/**
	 * Innings team and score fields pair up by their numeric suffix, so inn_team_3 goes with
	 * inn_score_3. Nothing checks that a score has a matching team, or that the slots are filled
	 * in order.
	 */
	private String inn_score_1;
	private String inn_score_2;
	private String inn_score_3;
	private String inn_score_4;
	private String inn_team_1;
	private String inn_team_2;
	private String inn_team_3;
	private String inn_team_4;
	private String current_score;	
	/**
	 * Dates and times come in _ist, _gmt and _local variants, each with a start and an end value,
	 * making twelve fields in all. Each one is stored on its own: none is derived from another,
	 * and gmt_offset is never applied to them.
	 */
	private String matchtime_ist;
	private String end_matchtime_ist;
	private String matchdate_ist;	
	private String end_matchdate_ist;	
	private String venue;
	private String teama;
	private String teamb;	
	/**
	 * creation_date is the only field that is not a String. A java.util.Date is mutable, and
	 * getCreation_date returns the stored instance itself. Calling setTime on the returned object
	 * therefore changes this entity's value.
	 */
	private Date creation_date;	
	private String current_batting_team;	
	private String teamscores;
	
	/**
	 * This accessor and the ones below it use fields that are declared later in the class. Moving
	 * those declarations does not affect them.
	 */
	public String getEnd_matchtime_local() {
		return end_matchtime_local;
	}
	public void setEnd_matchtime_local(String end_matchtime_local) {
		this.end_matchtime_local = end_matchtime_local;
	}
	public String getMatchtime_local() {
		return matchtime_local;
	}
	public void setMatchtime_local(String matchtime_local) {
		this.matchtime_local = matchtime_local;
	}
	public String getEnd_matchtime_ist() {
		return end_matchtime_ist;
	}
	public void setEnd_matchtime_ist(String end_matchtime_ist) {
		this.end_matchtime_ist = end_matchtime_ist;
	}
	public String getMatchtime_ist() {
		return matchtime_ist;
	}
	public void setMatchtime_ist(String matchtime_ist) {
		this.matchtime_ist = matchtime_ist;
	}
	public String getEnd_matchtime_gmt() {
		return end_matchtime_gmt;
	}
	public void setEnd_matchtime_gmt(String end_matchtime_gmt) {
		this.end_matchtime_gmt = end_matchtime_gmt;
	}
	public String getMatchtime_gmt() {
		return matchtime_gmt;
	}
	public void setMatchtime_gmt(String matchtime_gmt) {
		this.matchtime_gmt = matchtime_gmt;
	}
	public String getMatchstatus() {
		return matchstatus;
	}
	public void setMatchstatus(String matchstatus) {
		this.matchstatus = matchstatus;
	}
	/**
	 * matchresult is declared here between methods, apart from the other fields, but it behaves
	 * like any other field.
	 */
	private String matchresult;
	
	
	public String getMatchresult() {
		return matchresult;
	}
	public void setMatchresult(String matchresult) {
		this.matchresult = matchresult;
	}
	public String getMatchnumber() {
		return matchnumber;
	}
	public void setMatchnumber(String matchnumber) {
		this.matchnumber = matchnumber;
	}
	public String getMatchfile() {
		return matchfile;
	}
	public void setMatchfile(String matchfile) {
		this.matchfile = matchfile;
	}
	public String getEnd_matchdate_local() {
		return end_matchdate_local;
	}
	public void setEnd_matchdate_local(String end_matchdate_local) {
		this.end_matchdate_local = end_matchdate_local;
	}
	public String getMatchdate_local() {
		return matchdate_local;
	}
	public void setMatchdate_local(String matchdate_local) {
		this.matchdate_local = matchdate_local;
	}
	public String getEnd_matchdate_ist() {
		return end_matchdate_ist;
	}
	public void setEnd_matchdate_ist(String end_matchdate_ist) {
		this.end_matchdate_ist = end_matchdate_ist;
	}
	public String getMatchdate_ist() {
		return matchdate_ist;
	}
	public void setMatchdate_ist(String matchdate_ist) {
		this.matchdate_ist = matchdate_ist;
	}
	public String getEnd_matchdate_gmt() {
		return end_matchdate_gmt;
	}
	public void setEnd_matchdate_gmt(String end_matchdate_gmt) {
		this.end_matchdate_gmt = end_matchdate_gmt;
	}
	public String getMatchdate_gmt() {
		return matchdate_gmt;
	}
	public void setMatchdate_gmt(String matchdate_gmt) {
		this.matchdate_gmt = matchdate_gmt;
	}
	/**
	 * matchfile and the _local and _gmt date fields are declared after the methods that read them,
	 * and they are just as visible to those methods.
	 */
	private String matchfile;
	
	private String end_matchdate_local;
	private String matchdate_local;
	private String end_matchdate_gmt;
	private String matchdate_gmt;
	private String livecoverage;
	private String league;
	private String group;
	/**
	 * gmt_offset is held as text, and nothing in this class parses it or uses it to shift any time
	 * field.
	 */
	private String gmt_offset;
	private String daynight;
	/**
	 * All identifiers are Strings. Comparing them, for example winningteam_Id against teama_Id,
	 * needs equals, because == compares object references rather than contents.
	 */
	private String venue_Id;
	private String winningteam_Id;
	private String tour_Id;
	private String teama_Id;
	private String teamb_Id;
	private String series_Id;
	private String match_Id;
	private String priority;
	private String matchtype;	
	private String end_matchtime_gmt;
	private String matchtime_gmt;
	private String matchstatus;
	private String recent;
	private String series_type;
	private String series_start_date;
	private String series_short_display_name;
	private String series_end_date;
	private String matchtime_local;	
	private String end_matchtime_local;
	private String stage;
	private String toss_won_by;	
	private String toss_elected_to;
	/**
	 * winningmargin is kept as free text, so any figure inside it has to be extracted by the
	 * caller.
	 */
	private String winningmargin;
	
	
	public String getWinningmargin() {
		return winningmargin;
	}
	public void setWinningmargin(String winningmargin) {
		this.winningmargin = winningmargin;
	}
	public String getVenue() {
		return venue;
	}
	public void setVenue(String venue) {
		this.venue = venue;
	}
	public String getUpcoming() {
		return upcoming;
	}
	public void setUpcoming(String upcoming) {
		this.upcoming = upcoming;
	}
	public String getTourname() {
		return tourname;
	}
	public void setTourname(String tourname) {
		this.tourname = tourname;
	}
	public String getToss_won_by() {
		return toss_won_by;
	}
	public void setToss_won_by(String toss_won_by) {
		this.toss_won_by = toss_won_by;
	}
	public String getToss_elected_to() {
		return toss_elected_to;
	}
	public void setToss_elected_to(String toss_elected_to) {
		this.toss_elected_to = toss_elected_to;
	}
	
	public String getTeamb_short() {
		return teamb_short;
	}
	public void setTeamb_short(String teamb_short) {
		this.teamb_short = teamb_short;
	}
	public String getTeamb() {
		return teamb;
	}
	public void setTeamb(String teamb) {
		this.teamb = teamb;
	}
	public String getTeama_short() {
		return teama_short;
	}
	public void setTeama_short(String teama_short) {
		this.teama_short = teama_short;
	}
	public String getTeama() {
		return teama;
	}
	public void setTeama(String teama) {
		this.teama = teama;
	}
	public String getStage() {
		return stage;
	}
	public void setStage(String stage) {
		this.stage = stage;
	}
	public String getSeriesname() {
		return seriesname;
	}
	public void setSeriesname(String seriesname) {
		this.seriesname = seriesname;
	}
	public String getSeries_type() {
		return series_type;
	}
	public void setSeries_type(String series_type) {
		this.series_type = series_type;
	}
	public String getSeries_start_date() {
		return series_start_date;
	}
	public void setSeries_start_date(String series_start_date) {
		this.series_start_date = series_start_date;
	}
	public String getSeries_short_display_name() {
		return series_short_display_name;
	}
	public void setSeries_short_display_name(String series_short_display_name) {
		this.series_short_display_name = series_short_display_name;
	}
	public String getSeries_end_date() {
		return series_end_date;
	}
	public void setSeries_end_date(String series_end_date) {
		this.series_end_date = series_end_date;
	}
	public String getRecent() {
		return recent;
	}
	public void setRecent(String recent) {
		this.recent = recent;
	}	
	public String getMatchtype() {
		return matchtype;
	}
	public void setMatchtype(String matchtype) {
		this.matchtype = matchtype;
	}		

	public String getLivecoverage() {
		return livecoverage;
	}
	public void setLivecoverage(String livecoverage) {
		this.livecoverage = livecoverage;
	}
	public String getLive() {
		return live;
	}
	public void setLive(String live) {
		this.live = live;
	}
	
	public String getLeague() {
		return league;
	}
	public void setLeague(String league) {
		this.league = league;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getGmt_offset() {
		return gmt_offset;
	}
	public void setGmt_offset(String gmt_offset) {
		this.gmt_offset = gmt_offset;
	}
	public String getDaynight() {
		return daynight;
	}
	public void setDaynight(String daynight) {
		this.daynight = daynight;
	}
	public String getVenue_Id() {
		return venue_Id;
	}
	public void setVenue_Id(String venue_Id) {
		this.venue_Id = venue_Id;
	}
	public String getWinningteam_Id() {
		return winningteam_Id;
	}
	public void setWinningteam_Id(String winningteam_Id) {
		this.winningteam_Id = winningteam_Id;
	}
	public String getTour_Id() {
		return tour_Id;
	}
	public void setTour_Id(String tour_Id) {
		this.tour_Id = tour_Id;
	}
	public String getTeama_Id() {
		return teama_Id;
	}
	public void setTeama_Id(String teama_Id) {
		this.teama_Id = teama_Id;
	}
	public String getTeamb_Id() {
		return teamb_Id;
	}
	public void setTeamb_Id(String teamb_Id) {
		this.teamb_Id = teamb_Id;
	}
	public String getSeries_Id() {
		return series_Id;
	}
	public void setSeries_Id(String series_Id) {
		this.series_Id = series_Id;
	}
	public String getMatch_Id() {
		return match_Id;
	}
	public void setMatch_Id(String match_Id) {
		this.match_Id = match_Id;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getCurrent_score() {
		return current_score;
	}
	public void setCurrent_score(String current_score) {
		this.current_score = current_score;
	}	
	
	public String getCurrent_batting_team() {
		return current_batting_team;
	}
	public void setCurrent_batting_team(String current_batting_team) {
		this.current_batting_team = current_batting_team;
	}
	
	public String getTeamscores() {
		return teamscores;
	}
	public void setTeamscores(String teamscores) {
		this.teamscores = teamscores;
	}	
	
	public String getInn_team_1() {
		return inn_team_1;
	}
	public void setInn_team_1(String inn_team_1) {
		this.inn_team_1 = inn_team_1;
	}
	public String getInn_score_1() {
		return inn_score_1;
	}
	public void setInn_score_1(String inn_score_1) {
		this.inn_score_1 = inn_score_1;
	}
	public String getInn_team_2() {
		return inn_team_2;
	}
	public void setInn_team_2(String inn_team_2) {
		this.inn_team_2 = inn_team_2;
	}
	public String getInn_score_2() {
		return inn_score_2;
	}
	public void setInn_score_2(String inn_score_2) {
		this.inn_score_2 = inn_score_2;
	}
	public String getInn_team_3() {
		return inn_team_3;
	}
	public void setInn_team_3(String inn_team_3) {
		this.inn_team_3 = inn_team_3;
	}
	public String getInn_score_3() {
		return inn_score_3;
	}
	public void setInn_score_3(String inn_score_3) {
		this.inn_score_3 = inn_score_3;
	}
	public String getInn_team_4() {
		return inn_team_4;
	}
	public void setInn_team_4(String inn_team_4) {
		this.inn_team_4 = inn_team_4;
	}
	public String getInn_score_4() {
		return inn_score_4;
	}
	public void setInn_score_4(String inn_score_4) {
		this.inn_score_4 = inn_score_4;
	}
	public Date getCreation_date() {
		return creation_date;
	}
	/**
	 * The parameter is named time but sets creation_date. It stores the caller's Date object
	 * itself, so changes the caller later makes to that object also show here.
	 */
	public void setCreation_date(Date time) {
		this.creation_date = time;
	}

}
