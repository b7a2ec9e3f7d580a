/*
 * Holds the info alert's status and page-view count as ints and its title and message as strings;
 * the ints read 0 and the strings null until set, and nothing is range checked.
 */
package com.ralnedex.ibn.entity;

/**
 * The info alert settings from the config feed.
 */
public class InfoAlertData {

	private int status;
	private String message;
	private int pageviews;
	private String title;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getPageviews() {
		return pageviews;
	}

	public void setPageviews(int pageviews) {
		this.pageviews = pageviews;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
