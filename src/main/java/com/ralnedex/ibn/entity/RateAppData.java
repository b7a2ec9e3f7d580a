package com.ralnedex.ibn.entity;

/**
 * The rate or share app popup settings from the config feed.
 */
public class RateAppData {

	private int status;
	private String message;
	private int pageviews;
	private int remindAfter;
	private int showAfter;
	private int stopRemindAfterCancel;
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

	public int getRemindAfter() {
		return remindAfter;
	}

	public void setRemindAfter(int remindAfter) {
		this.remindAfter = remindAfter;
	}

	public int getShowAfter() {
		return showAfter;
	}

	public void setShowAfter(int showAfter) {
		this.showAfter = showAfter;
	}

	public int getStopRemindAfterCancel() {
		return stopRemindAfterCancel;
	}

	public void setStopRemindAfterCancel(int stopRemindAfterCancel) {
		this.stopRemindAfterCancel = stopRemindAfterCancel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
