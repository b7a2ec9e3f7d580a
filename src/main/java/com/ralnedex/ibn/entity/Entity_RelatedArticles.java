/*
 * Holds one related article as plain strings; each setter stores its value as given and a later
 * call overwrites it, so the object carries whatever the last caller set.
 */
package com.ralnedex.ibn.entity;

/**
 * One related article. Every field stays null until its setter runs.
 */
public class Entity_RelatedArticles {

	private String story_id;
	private String section;
	private String subsection;
	private String headline;
	private String body;
	private String intro;
	/**
	 * creation_date is kept as text, with no date parsing or format check here.
	 */
	private String creation_date;
	/**
	 * storyrss and url are separate fields, each returned exactly as set, and neither is checked
	 * to be a URL here.
	 */
	private String storyrss;
	private String url;

	public String getStory_id() {
		return story_id;
	}

	public void setStory_id(String story_id) {
		this.story_id = story_id;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void setSubsection(String subsection) {
		this.subsection = subsection;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getCreation_date() {
		return creation_date;
	}

	public void setCreation_date(String creation_date) {
		this.creation_date = creation_date;
	}

	public String getStoryrss() {
		return storyrss;
	}

	public void setStoryrss(String storyrss) {
		this.storyrss = storyrss;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
