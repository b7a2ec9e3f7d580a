package com.ralnedex.ibn.entity;

/**
 * The promotional strip from the config feed: its HTML and its height, kept as text.
 */
public class PromotionalPage {

	private String text;
	private String height;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setHeight(String height) {
		this.height = height;
	}
}
