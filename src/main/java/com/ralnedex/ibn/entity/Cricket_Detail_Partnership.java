package com.ralnedex.ibn.entity;

/**
 * The current partnership, each field a String defaulting to "".
 */
public class Cricket_Detail_Partnership {

	private String run = "";
	private String ball = "";

	public void setRun(String run) {
		this.run = run;
	}

	public void setBall(String ball) {
		this.ball = ball;
	}
}
