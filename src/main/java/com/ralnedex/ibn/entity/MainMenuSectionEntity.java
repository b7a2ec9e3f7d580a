/*
 * Describes one main menu section as twelve nullable strings, each exposed through a getter and a
 * setter that store and return the reference unchanged. The accessors are declared in a different
 * order from the fields, but each pair touches only its own field, so reordering either is
 * harmless.
 */
package com.ralnedex.ibn.entity;

public class MainMenuSectionEntity {

	private String name = null;

	private String iconName = null;

	private String type = null;

	private String photoRss = null;

	private String videoRss = null;

	private String iconPathWhite = null;

	private String iconPathBlack = null;

	/**
	 * couch and epoch are opaque strings here, and nothing in this class relates them to each
	 * other or checks their content.
	 */
	private String couch = null;

	private String epoch = null;

	private String matchfile = null;

	private String rssurl = null;

	/**
	 * The date is kept as raw text with no parsing, so formatting or comparing dates is left to
	 * the code that reads it.
	 */
	private String date = null;

	public String getEpoch() {
		return epoch;
	}

	public void setEpoch(String epoch) {
		this.epoch = epoch;
	}

	public String getCouch() {
		return couch;
	}

	public void setCouch(String couch) {
		this.couch = couch;
	}

	public String getIconPathBlack() {
		return iconPathBlack;
	}

	public void setIconPathBlack(String iconPathBlack) {
		this.iconPathBlack = iconPathBlack;
	}

	public String getIconPathWhite() {
		return iconPathWhite;
	}

	public void setIconPathWhite(String iconPathWhite) {
		this.iconPathWhite = iconPathWhite;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRssurl() {
		return rssurl;
	}

	public void setRssurl(String rssurl) {
		this.rssurl = rssurl;
	}

	public String getPhotoRss() {
		return photoRss;
	}

	public void setPhotoRss(String photoRss) {
		this.photoRss = photoRss;
	}

	public String getVideoRss() {
		return videoRss;
	}

	public void setVideoRss(String videoRss) {
		this.videoRss = videoRss;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public String getMatchfile() {
		return matchfile;
	}

	public void setMatchfile(String matchfile) {
		this.matchfile = matchfile;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
