/*
 * Holds one score row as strings, including the numbers total, wicket and over, so a caller doing
 * arithmetic or comparison must parse them and handle null for any field that was never set.
 */
package com.ralnedex.ibn.entity;

/**
 * One live score row. Every field stays null until its setter runs.
 */
public class CricketLiveScoreEntity {

	/**
	 * A String even though it holds an epoch time, and nothing here converts it; comparing two
	 * values as text orders them by characters, so "900" sorts after "1000".
	 */
	private String epochTime;
	private String matchFile;
	private String inning_no;
	private String matchtype;
	private String match_name;
	private String battingteam;
	/**
	 * Kept apart from wicket and over, and the class does not combine them into one score line.
	 */
	private String total;
	private String wicket;
	private String over;
	private String iconUrl;
	/**
	 * Stored as given; nothing here splits or validates it.
	 */
	private String dimension;
	private String section;

	public String getEpochTime() {
		return epochTime;
	}

	public void setEpochTime(String epochTime) {
		this.epochTime = epochTime;
	}

	public String getMatchFile() {
		return matchFile;
	}

	public void setMatchFile(String matchFile) {
		this.matchFile = matchFile;
	}

	public void setInning_no(String inning_no) {
		this.inning_no = inning_no;
	}

	public void setMatchtype(String matchtype) {
		this.matchtype = matchtype;
	}

	public String getMatch_name() {
		return match_name;
	}

	public void setMatch_name(String match_name) {
		this.match_name = match_name;
	}

	public String getBattingteam() {
		return battingteam;
	}

	public void setBattingteam(String battingteam) {
		this.battingteam = battingteam;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getWicket() {
		return wicket;
	}

	public void setWicket(String wicket) {
		this.wicket = wicket;
	}

	public String getOver() {
		return over;
	}

	public void setOver(String over) {
		this.over = over;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public void setSection(String section) {
		this.section = section;
	}
}
