/*
 * Holds text link content, its flag and a height, all as unvalidated strings that start null, so a
 * numeric height must be parsed by the caller before layout use.
 */
package com.ralnedex.ibn.entity;

public class TextLinkData {

	private String textlink_Content;

	private String textlink_flag;

	private String height;

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getTextlink_Content() {
		return textlink_Content;
	}

	public void setTextlink_Content(String textlink_Content) {
		this.textlink_Content = textlink_Content;
	}

	public String getTextlink_flag() {
		return textlink_flag;
	}

	public void setTextlink_flag(String textlink_flag) {
		this.textlink_flag = textlink_flag;
	}

}
