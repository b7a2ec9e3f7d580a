package com.ralnedex.ibn.entity;

/**
 * The interstitial settings from the config feed. pv is kept as text.
 */
public class Intersitial {

	private String pv;
	private int showAfter;

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public int getShowAfter() {
		return showAfter;
	}

	public void setShowAfter(int showAfter) {
		this.showAfter = showAfter;
	}
}
