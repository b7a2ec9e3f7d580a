package com.ralnedex.ibn.entity;

/**
 * One subnav entry: its name and feed URL.
 */
public class SubnavEntity {

	private String name;
	private String rssUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRssUrl() {
		return rssUrl;
	}

	public void setRssUrl(String rssUrl) {
		this.rssUrl = rssUrl;
	}
}
