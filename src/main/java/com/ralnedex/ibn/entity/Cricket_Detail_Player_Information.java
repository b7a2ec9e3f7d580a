/*
 * One scorecard row with fields for batting figures (how out, runs, balls faced, fours, sixes) and
 * for bowling figures (overs, maidens, wickets, no-balls, wides), plus a shared name and number.
 * Every field is a String that starts as "". A count such as a runs value of "45" must therefore
 * be parsed by the caller before any arithmetic, and an unset count reads as "" rather than 0.
 */
package com.ralnedex.ibn.entity;

public class Cricket_Detail_Player_Information 
{
	/**
	 * Declares two fields in one statement, and each one gets its own "" initializer.
	 */
	private String name="",Number="";
	private String Howout="";
	private String Runs="";
	private String BallsFaced="";
	private String four="";
	private String six="";
	private String Wicketno="";
	private String Striker="";
	private String Dismissal="";
	private String Over="";
	private String Maiden="";
	private String Wicket="";
	private String noball="";
	private String wide="";
	private String Bowlers="";
	private String Bowling="";
	public String getOver() {
		return Over;
	}
	public void setOver(String over) {
		Over = over;
	}
	public String getMaiden() {
		return Maiden;
	}
	public void setMaiden(String maiden) {
		Maiden = maiden;
	}
	public String getWicket() {
		return Wicket;
	}
	public void setWicket(String wicket) {
		Wicket = wicket;
	}
	public String getNoball() {
		return noball;
	}
	public void setNoball(String noball) {
		this.noball = noball;
	}
	public String getWide() {
		return wide;
	}
	public void setWide(String wide) {
		this.wide = wide;
	}
	public String getBowlers() {
		return Bowlers;
	}
	public void setBowlers(String bowlers) {
		Bowlers = bowlers;
	}
	public String getBowling() {
		return Bowling;
	}
	public void setBowling(String bowling) {
		Bowling = bowling;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNumber() {
		return Number;
	}
	public void setNumber(String number) {
		// Number and number differ only in case, so this line writes the field. The same holds for
		// every setter here whose field is capitalized, and it stops working if a field loses its
		// capital letter while the setter stays as it is.
		Number = number;
	}
	public String getHowout() {
		return Howout;
	}
	public void setHowout(String howout) {
		Howout = howout;
	}
	public String getRuns() {
		return Runs;
	}
	public void setRuns(String runs) {
		Runs = runs;
	}
	public String getBallsFaced() {
		return BallsFaced;
	}
	public void setBallsFaced(String ballsFaced) {
		BallsFaced = ballsFaced;
	}
	public String getFour() {
		return four;
	}
	public void setFour(String four) {
		this.four = four;
	}
	public String getSix() {
		return six;
	}
	public void setSix(String six) {
		this.six = six;
	}
	public String getWicketno() {
		return Wicketno;
	}
	public void setWicketno(String wicketno) {
		Wicketno = wicketno;
	}
	public String getStriker() {
		return Striker;
	}
	public void setStriker(String striker) {
		Striker = striker;
	}
	public String getDismissal() {
		return Dismissal;
	}
	public void setDismissal(String dismissal) {
		Dismissal = dismissal;
	}

}
