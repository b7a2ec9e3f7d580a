/*
 * Holds an innings' five extras counts as strings; each getter returns "" until its setter runs,
 * and because the values are text a caller must parse them before adding them up.
 */
package com.ralnedex.ibn.entity;

/**
 * An innings' extras, each a String defaulting to "".
 */
public class Cricket_Detail_ExtraDetails {

	private String byes = "";
	private String legbyes = "";
	private String wides = "";
	private String noballs = "";
	private String penalty = "";

	public String getByes() {
		return byes;
	}

	public void setByes(String byes) {
		this.byes = byes;
	}

	public String getLegbyes() {
		return legbyes;
	}

	public void setLegbyes(String legbyes) {
		this.legbyes = legbyes;
	}

	public String getWides() {
		return wides;
	}

	public void setWides(String wides) {
		this.wides = wides;
	}

	public String getNoballs() {
		return noballs;
	}

	public void setNoballs(String noballs) {
		this.noballs = noballs;
	}

	public String getPenalty() {
		return penalty;
	}

	/**
	 * Null passed here replaces the "" default, so getPenalty can then return null.
	 */
	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}
}
