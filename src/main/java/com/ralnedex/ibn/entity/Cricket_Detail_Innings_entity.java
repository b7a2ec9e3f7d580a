/*
 * Models one innings of a match. Its three text fields start as "". The batsman, bowler, over-runs
 * and fall-of-wickets lists start null, and so do the single equation, partnership, last-wicket
 * and extras objects, until their setters run. Batsmen and bowlers share one row type,
 * Cricket_Detail_Player_Information, and the only thing that tells them apart is which list holds
 * them.
 */
package com.ralnedex.ibn.entity;

import java.util.ArrayList;

public class Cricket_Detail_Innings_entity 
{
	private String status="";
	private String inning="";	
	private String Battingteam="";
	
	private ArrayList<Cricket_Detail_Player_Information> batsman;
	private ArrayList<Cricket_Detail_Player_Information> bowler;
    private Cricket_Detail_Equation equattion;
	private ArrayList<Cricket_Detail_OverRuns> overRuns;
	private Cricket_Detail_Partnership partnership;
	private Cricket_Detail_LastWicket lastWicket;
	 private ArrayList<Cricket_Detail_Fallofwicket> fallOfWickets;
	private Cricket_Detail_ExtraDetails extraDetails;
	
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getInning() {
		return inning;
	}
	public void setInning(String inning) {
		this.inning = inning;
	}
	public String getBattingteam() {
		return Battingteam;
	}
	public void setBattingteam(String battingteam) {
		Battingteam = battingteam;
	}
	public ArrayList<Cricket_Detail_Player_Information> getBatsman() {
		return batsman;
	}
	/**
	 * Keeps the list it is given rather than a copy. Adding to the caller's list, or to the one
	 * getBatsman returns, changes this innings too. The bowler, over-runs and fall-of-wickets
	 * setters work the same way.
	 */
	public void setBatsman(ArrayList<Cricket_Detail_Player_Information> batsman) {
		this.batsman = batsman;
	}
	public ArrayList<Cricket_Detail_Player_Information> getBowler() {
		return bowler;
	}
	public void setBowler(ArrayList<Cricket_Detail_Player_Information> bowler) {
		this.bowler = bowler;
	}
	/**
	 * The accessor names follow the field's equattion spelling as it stands, so callers must use
	 * that exact spelling.
	 */
	public Cricket_Detail_Equation getEquattion() {
		return equattion;
	}
	public void setEquattion(Cricket_Detail_Equation equattion) {
		this.equattion = equattion;
	}
	public ArrayList<Cricket_Detail_OverRuns> getOverRuns() {
		return overRuns;
	}
	public void setOverRuns(ArrayList<Cricket_Detail_OverRuns> overRuns) {
		this.overRuns = overRuns;
	}
	public Cricket_Detail_Partnership getPartnership() {
		return partnership;
	}
	public void setPartnership(Cricket_Detail_Partnership partnership) {
		this.partnership = partnership;
	}
	public Cricket_Detail_LastWicket getLastWicket() {
		return lastWicket;
	}
	public void setLastWicket(Cricket_Detail_LastWicket lastWicket) {
		this.lastWicket = lastWicket;
	}
	public ArrayList<Cricket_Detail_Fallofwicket> getFallOfWickets() {
		return fallOfWickets;
	}
	public void setFallOfWickets(ArrayList<Cricket_Detail_Fallofwicket> fallOfWickets) {
		this.fallOfWickets = fallOfWickets;
	}
	public Cricket_Detail_ExtraDetails getExtraDetails() {
		return extraDetails;
	}
	public void setExtraDetails(Cricket_Detail_ExtraDetails extraDetails) {
		this.extraDetails = extraDetails;
	}
	
}
