/*
 * Holds seven text fields, from title through couch, each read and written only through its own
 * getter and setter. None has an initializer, so every getter returns null until its setter runs.
 * Values such as epoch and page_limit stay strings, and a caller must parse them itself.
 */
package com.ralnedex.ibn.entity;

public class InformationalEntity 
{
	private String title;
	private String description;
	private String incremental;
	private String page_limit;
	private String type;
	private String epoch;
	private String couch;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getIncremental() {
		return incremental;
	}
	public void setIncremental(String incremental) {
		this.incremental = incremental;
	}
	public String getPage_limit() {
		return page_limit;
	}
	public void setPage_limit(String page_limit) {
		this.page_limit = page_limit;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getEpoch() {
		return epoch;
	}
	public void setEpoch(String epoch) {
		this.epoch = epoch;
	}
	public String getCouch() {
		return couch;
	}
	public void setCouch(String couch) {
		this.couch = couch;
	}

}
