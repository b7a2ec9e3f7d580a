package com.ralnedex.ibn.entity;

/**
 * One over's runs, each field a String defaulting to "".
 */
public class Cricket_Detail_OverRuns {

	private String run = "";
	private String four = "";
	private String six = "";
	private String wicket = "";

	public void setRun(String run) {
		this.run = run;
	}

	public void setFour(String four) {
		this.four = four;
	}

	public void setSix(String six) {
		this.six = six;
	}

	public void setWicket(String wicket) {
		this.wicket = wicket;
	}
}
