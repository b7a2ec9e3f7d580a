/*
 * Holds one innings summary as strings that start empty rather than null, so a caller can show or
 * join any field before it is set without a null check; the setters still accept null and replace
 * that default.
 */
package com.ralnedex.ibn.entity;

/**
 * An innings summary. Every field is a String defaulting to "".
 */
public class Cricket_Detail_Equation {

	private String total = "";
	private String wickets = "";
	private String overs = "";
	private String bowlersused = "";
	/**
	 * The run rate is text, not a number, so a value such as "6.5" is neither rounded nor
	 * recomputed from total and overs here.
	 */
	private String runrate = "";
	private String fours = "";
	private String sixes = "";
	private String overdetail = "";
	private String extra = "";
	private String partnership = "";
	private String target = "";

	public String getTotal() {
		return total;
	}

	/**
	 * Passing null replaces the "" default, so after setTotal(null) getTotal returns null.
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	public String getWickets() {
		return wickets;
	}

	public void setWickets(String wickets) {
		this.wickets = wickets;
	}

	public String getOvers() {
		return overs;
	}

	public void setOvers(String overs) {
		this.overs = overs;
	}

	public void setBowlersused(String bowlersused) {
		this.bowlersused = bowlersused;
	}

	public String getRunrate() {
		return runrate;
	}

	public void setRunrate(String runrate) {
		this.runrate = runrate;
	}

	public void setFours(String fours) {
		this.fours = fours;
	}

	public void setSixes(String sixes) {
		this.sixes = sixes;
	}

	public void setOverdetail(String overdetail) {
		this.overdetail = overdetail;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setPartnership(String partnership) {
		this.partnership = partnership;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
