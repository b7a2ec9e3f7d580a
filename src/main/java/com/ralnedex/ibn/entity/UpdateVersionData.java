/*
 * Holds the update popup's title and message, three int counters and the current version as a
 * float; the numbers read 0 until set, and none of them is checked here.
 */
package com.ralnedex.ibn.entity;

/**
 * The update popup settings from the config feed.
 */
public class UpdateVersionData {

	private String message;
	private int pageviews;
	private int remindAfter;
	private int stopRemindAfterCancel;
	private String title;
	/**
	 * A float, so versions 2.1 and 2.10 become the same number and cannot be told apart, and 2.9
	 * compares greater than 2.10.
	 */
	private float currentVersion;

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

	public float getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(float currentVersion) {
		this.currentVersion = currentVersion;
	}
}
