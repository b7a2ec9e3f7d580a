package com.ralnedex.ibn.entity;

/**
 * The rate or share app popup settings from the config feed: the info alert's and the reminder's.
 */
public class RateAppData extends InfoAlertData {

	private int remindAfter;
	private int showAfter;
	private int stopRemindAfterCancel;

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

}
