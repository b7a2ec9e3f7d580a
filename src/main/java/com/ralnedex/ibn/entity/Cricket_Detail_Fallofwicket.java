package com.ralnedex.ibn.entity;

/**
 * One fall of wicket, each field a String defaulting to "".
 */
public class Cricket_Detail_Fallofwicket {

	private String run = "";
	private String name = "";
	private String over = "";

	public String getRun() {
		return run;
	}

	public void setRun(String run) {
		this.run = run;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOver() {
		return over;
	}

	public void setOver(String over) {
		this.over = over;
	}
}
