package com.ralnedex.ibn.entity;

/**
 * The sources of one gallery image. Every field stays null until its setter runs.
 */
public class Photo_Detail_Images_Entity {

	private String credit;
	private String thumbnail;
	private String src;

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
