/*
 * Mutable record for one on-demand video item: identifying and display strings (id, section,
 * headline, images, byline, agency, creation time), several URLs and a selection flag. Every value
 * except the flag is a string with no parsing or checks, so times and the ready value stay as raw
 * text. The flag starts false and uses the is/set boolean accessor form rather than get/set.
 */
package com.ralnedex.ibn.entity.vedio;

public class VideoOnDemandData {
	
	private String contentid;
	private String sectionname;
	private String headline;
	private String kicker;
	private String fullimage;
	private String thumbnail;
	private String byline;
	private String agency;
	private String video_url;
	private String web_url;
	private String creationtime;
	/**
	 * Kept as a string, not a boolean, so callers compare its text themselves.
	 */
	private String ready;
	/**
	 * Four URL fields are held separately (video_url, web_url, url and fallback_url); nothing in
	 * this class chooses between them.
	 */
	private String url;
	private String fallback_url;
	/**
	 * The only non-string field; it defaults to false, so a new item is unselected until
	 * setSellected(true) is called.
	 */
	private boolean isSellected = false;

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	
	public String getSectionname() {
		return sectionname;
	}

	public void setSectionname(String sectionname) {
		this.sectionname = sectionname;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getKicker() {
		return kicker;
	}

	public void setKicker(String kicker) {
		this.kicker = kicker;
	}

	public String getFullimage() {
		return fullimage;
	}

	public void setFullimage(String fullimage) {
		this.fullimage = fullimage;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getByline() {
		return byline;
	}

	public void setByline(String byline) {
		this.byline = byline;
	}
	
	public String getAgency() {
		return agency;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getWeb_url() {
		return web_url;
	}

	public void setWeb_url(String web_url) {
		this.web_url = web_url;
	}

	public String getCreationtime() {
		return creationtime;
	}

	public void setCreationtime(String creationtime) {
		this.creationtime = creationtime;
	}

	public String getReady() {
		return ready;
	}

	public void setReady(String ready) {
		this.ready = ready;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSellected(boolean isSellected) {
		this.isSellected = isSellected;
	}

	public boolean isSellected() {
		return isSellected;
	}

	public void setFallback_url(String fallback_url) {
		this.fallback_url = fallback_url;
	}

	public String getFallback_url() {
		return fallback_url;
	}

}
