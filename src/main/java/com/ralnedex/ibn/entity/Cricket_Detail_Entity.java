/*
 * Holds the detail of one match as a plain mutable bean: fifteen text fields plus four
 * Cricket_Detail_Innings_entity slots, each reached only through its own getter and setter. Every
 * String field starts as the empty string, so its getter returns "" rather than null until a
 * setter stores something else. The four innings slots start null, so a caller must check them
 * before reading nested data. Nothing here validates, parses or links the fields; each value comes
 * back exactly as it was set.
 */
package com.ralnedex.ibn.entity;

public class Cricket_Detail_Entity 
{
	private String matchnumber=""; 
	private String seriesname=""; 
	private String matchresult=""; 
	private String matchresult2=""; 
	private String Toss="";
	private String Totalover="";
	private String status="";
	private String matchtype="";		
	private String matchtype2="";
	private String teama="";
	private String teamb="";
	private String teamfa="";
	private String teamfb="";
	private String Venue="";	
	private String mom="";
	/**
	 * Declaring the second innings before the first, and the fourth before the third, has no
	 * effect, because each accessor reaches its field by name and not by position.
	 */
	private Cricket_Detail_Innings_entity secondInnings;
	private Cricket_Detail_Innings_entity firstInnings;	
	
	private Cricket_Detail_Innings_entity fourthinning;
	private Cricket_Detail_Innings_entity thirdinning;
	
	
	public String getMatchnumber() {
		return matchnumber;
	}
	public void setMatchnumber(String matchnumber) {
		this.matchnumber = matchnumber;
	}
	public String getSeriesname() {
		return seriesname;
	}
	public void setSeriesname(String seriesname) {
		this.seriesname = seriesname;
	}
	public String getMatchresult() {
		return matchresult;
	}
	public void setMatchresult(String matchresult) {
		this.matchresult = matchresult;
	}
	public String getMatchresult2() {
		return matchresult2;
	}
	public void setMatchresult2(String matchresult2) {
		this.matchresult2 = matchresult2;
	}
	public String getToss() {
		return Toss;
	}
	/**
	 * Toss and toss are different identifiers because Java is case-sensitive, so this line writes
	 * the field. If the field were renamed to lowercase without adding this., the line would
	 * assign the parameter to itself and leave the field unchanged. setTotalover and setVenue
	 * depend on the same case difference.
	 */
	public void setToss(String toss) {
		Toss = toss;
	}
	public String getTotalover() {
		return Totalover;
	}
	public void setTotalover(String totalover) {
		Totalover = totalover;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMatchtype() {
		return matchtype;
	}
	public void setMatchtype(String matchtype) {
		this.matchtype = matchtype;
	}
	public String getMatchtype2() {
		return matchtype2;
	}
	public void setMatchtype2(String matchtype2) {
		this.matchtype2 = matchtype2;
	}
	public String getTeama() {
		return teama;
	}
	public void setTeama(String teama) {
		this.teama = teama;
	}
	public String getTeamb() {
		return teamb;
	}
	public void setTeamb(String teamb) {
		this.teamb = teamb;
	}
	public String getTeamfa() {
		return teamfa;
	}
	public void setTeamfa(String teamfa) {
		this.teamfa = teamfa;
	}
	public String getTeamfb() {
		return teamfb;
	}
	public void setTeamfb(String teamfb) {
		this.teamfb = teamfb;
	}
	public String getVenue() {
		return Venue;
	}
	public void setVenue(String venue) {
		Venue = venue;
	}
	public Cricket_Detail_Innings_entity getSecondInnings() {
		return secondInnings;
	}
	/**
	 * Stores the passed object by reference, so later changes the caller makes to it show through
	 * getSecondInnings. Passing null empties the slot again; the other three innings setters
	 * behave the same way.
	 */
	public void setSecondInnings(Cricket_Detail_Innings_entity secondInnings) {
		this.secondInnings = secondInnings;
	}
	public Cricket_Detail_Innings_entity getFirstInnings() {
		return firstInnings;
	}
	public void setFirstInnings(Cricket_Detail_Innings_entity firstInnings) {
		this.firstInnings = firstInnings;
	}
	public Cricket_Detail_Innings_entity getFourthinning() {
		return fourthinning;
	}
	public void setFourthinning(Cricket_Detail_Innings_entity fourthinning) {
		this.fourthinning = fourthinning;
	}
	public Cricket_Detail_Innings_entity getThirdinning() {
		return thirdinning;
	}
	public void setThirdinning(Cricket_Detail_Innings_entity thirdinning) {
		this.thirdinning = thirdinning;
	}
	public String getMom() {
		return mom;
	}
	public void setMom(String mom) {
		this.mom = mom;
	}

}
