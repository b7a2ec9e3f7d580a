/*
 * Holds one live stream entry as plain strings; each setter stores its value as given, null
 * included, and a later call overwrites it.
 */
package com.ralnedex.ibn.entity.vedio;

/**
 * One live stream entry. Every field stays null until its setter runs.
 */
public class LiveTVEntity {

	private String id;
	/**
	 * ready is text, not a boolean, and nothing here reads meaning into its value.
	 */
	private String ready;
	private String url;
	/**
	 * fallback is stored apart from url, and the class does not choose between them.
	 */
	private String fallback;
	private String img;
	private String alert;
	private String description;
	private String channelname;

	public void setId(String id) {
		this.id = id;
	}

	public void setReady(String ready) {
		this.ready = ready;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFallback(String fallback) {
		this.fallback = fallback;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}
}
