/*
 * Pairs a story id with two JSON strings kept as raw text, so a story can be stored or loaded
 * without parsing; the fields have package access and start null.
 */
package com.ralnedex.ibn.entity;

public class NewsOfflineDB {

	String storyID;
	String detailJSON;
	String articleDetailJSON;
	public String getStoryID() {
		return storyID;
	}
	public void setStoryID(String storyID) {
		this.storyID = storyID;
	}
	public String getDetailJSON() {
		return detailJSON;
	}
	public void setDetailJSON(String detailJSON) {
		this.detailJSON = detailJSON;
	}
	public String getArticleDetailJSON() {
		return articleDetailJSON;
	}
	public void setArticleDetailJSON(String articleDetailJSON) {
		this.articleDetailJSON = articleDetailJSON;
	}
	
}
