/*
 * Holds one photo gallery: its story strings plus the list of Photo_Detail_Image_Entity items
 * given to setData. The list is held by reference, so changes a caller makes to it later show
 * through getData, and getData returns null if setData never ran.
 */
package com.ralnedex.ibn.entity;

import java.util.ArrayList;

/**
 * One photo gallery: its story fields and its list of images. Every field stays null until
 * its setter runs.
 */
public class PhotoDetailEntity {

	private String story_id;
	private String name;
	private String section;
	private String description;
	private String weburl;
	private String type;
	/**
	 * epoch is a String, and nothing here turns it into a number or a date.
	 */
	private String epoch;
	private String couch;
	/**
	 * getData hands back this same list object, not a copy, so adding or removing items through it
	 * changes the list this object holds.
	 */
	private ArrayList<Photo_Detail_Image_Entity> data;
	private String story_rssUrl;
	private String story_type;

	public String getStory_id() {
		return story_id;
	}

	public void setStory_id(String story_id) {
		this.story_id = story_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setEpoch(String epoch) {
		this.epoch = epoch;
	}

	public void setCouch(String couch) {
		this.couch = couch;
	}

	public ArrayList<Photo_Detail_Image_Entity> getData() {
		return data;
	}

	/**
	 * Null is accepted and then returned by getData, so code that iterates the result must check
	 * for null.
	 */
	public void setData(ArrayList<Photo_Detail_Image_Entity> data) {
		this.data = data;
	}

	public String getStory_rssUrl() {
		return story_rssUrl;
	}

	public void setStory_rssUrl(String story_rssUrl) {
		this.story_rssUrl = story_rssUrl;
	}

	public String getStory_type() {
		return story_type;
	}

	public void setStory_type(String story_type) {
		this.story_type = story_type;
	}
}
