/*
 * Serializable bean for a photo item, with strings for story id, title, credit, image URLs,
 * section, web and RSS URLs, dimension, icon URL and a second creation date. It shares many field
 * names with BaseHomeDataEntity, but neither type extends the other, so moving data between them
 * means copying field by field.
 */
package com.ralnedex.ibn.entity;

import java.io.Serializable;

public class BaseHomePhotoEntity implements Serializable{
	/**
	 * These eight fields start as empty strings, so their getters return non-null until a setter
	 * passes null.
	 */
	private String story_id="";
	private String title="";
	private String imagecredit="";
	private String full_image="";
	private String thumbnail="";
	private String section="";
	private String weburl="";
	private String rssurl="";
	/**
	 * dimension, iconUrl and sectionForparticularEntity start null explicitly, and main_rssUrl and
	 * creationdate2 by default, so these five need null checks when read.
	 */
	private String dimension=null;
	private String iconUrl=null;
	private String main_rssUrl;
	private String sectionForparticularEntity=null;
	private String creationdate2;
	public String getTitle() {
		return title;
	}
	/**
	 * Each setter stores its value as given, null or empty included, with no trimming or checks.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImagecredit() {
		return imagecredit;
	}
	public void setImagecredit(String imagecredit) {
		this.imagecredit = imagecredit;
	}
	public String getFull_image() {
		return full_image;
	}
	public void setFull_image(String full_image) {
		this.full_image = full_image;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getSection() {
		return section;
	}
	public void setSection(String section) {
		this.section = section;
	}
	public String getWeburl() {
		return weburl;
	}
	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}
	public String getRssurl() {
		return rssurl;
	}
	public void setRssurl(String rssurl) {
		this.rssurl = rssurl;
	}
	public String getStory_id() {
		return story_id;
	}
	public void setStory_id(String story_id) {
		this.story_id = story_id;
	}
	public String getDimension() {
		return dimension;
	}
	public void setDimension(String dimension) {
		this.dimension = dimension;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getMain_rssUrl() {
		return main_rssUrl;
	}
	public void setMain_rssUrl(String main_rssUrl) {
		this.main_rssUrl = main_rssUrl;
	}
	public String getSectionForparticularEntity() {
		return sectionForparticularEntity;
	}
	public void setSectionForparticularEntity(String sectionForparticularEntity) {
		this.sectionForparticularEntity = sectionForparticularEntity;
	}
	public String getCreationdate2() {
		return creationdate2;
	}
	public void setCreationdate2(String creationdate2) {
		this.creationdate2 = creationdate2;
	}
	
	

}
