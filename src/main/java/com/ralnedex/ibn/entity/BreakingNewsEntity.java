/*
 * Holds one breaking-news item as plain strings set one by one; nothing is parsed or checked, so
 * the date, tags and URLs stay in whatever text form the caller passes.
 */
package com.ralnedex.ibn.entity;

/**
 * One breaking-news item. Every field stays null until its setter runs.
 */
public class BreakingNewsEntity {

	private String id;
	private String headline;
	private String slug;
	private String postType;
	private String intro;
	private String body;
	/**
	 * Kept as text, with no date parsing or format check here.
	 */
	private String creationDate;
	/**
	 * A single String field that the class neither splits nor normalises.
	 */
	private String tags;
	private String full;
	private String thumb;
	private String postVideos;
	private String postAgency;
	private String postByline;
	private String postUrl;

	public void setId(String id) {
		this.id = id;
	}

	public String getHeadline() {
		return headline;
	}

	/**
	 * Stores the value as given, null included, and a later call overwrites it.
	 */
	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public void setPostType(String postType) {
		this.postType = postType;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setFull(String full) {
		this.full = full;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setPostVideos(String postVideos) {
		this.postVideos = postVideos;
	}

	public void setPostAgency(String postAgency) {
		this.postAgency = postAgency;
	}

	public void setPostByline(String postByline) {
		this.postByline = postByline;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}
}
