/*
 * Holds one photo or story list item as mutable strings exposed through plain getters and setters.
 * Unlike the other fields, imagecredit, full_image, section and rssurl start as empty strings, so
 * their getters return empty text rather than null until set, while every other field reads null
 * when unset. Callers testing for a missing value must therefore check for null or for empty text,
 * depending on the field.
 */
package com.ralnedex.ibn.entity;

public class PhotoMainEntity {

	/**
	 * Starts as an empty string, not null, so a caller appending the credit to a caption adds
	 * nothing instead of the text null.
	 */
	private String imagecredit = "";

	/**
	 * full_image and fullimage are two distinct fields with separate accessors and different
	 * defaults, empty and null, and setting one does not touch the other.
	 */
	private String full_image = "";

	private String title = null;

	private String dimension = null;

	/**
	 * section, defaulting to empty, is separate from storysection and sectionForparticularEntity,
	 * which default to null, and each has its own accessors.
	 */
	private String section = "";

	private String weburl = null;

	private String rssurl = "";

	private String story_id = null;

	private String headline = null;

	/**
	 * The field is spelled summery and its accessors follow that spelling, so code reading the
	 * summary must call getSummery.
	 */
	private String summery = null;

	private String story_type = null;

	private String weburl_short = null;

	private String articleType = null;

	private String fullimage = null;

	private String thumbnail = null;

	private String storysection = null;

	private String relatedphotoalbum = null;

	private String relatedvideos = null;

	private String creationdate = null;

	/**
	 * priority and pageCount are text, so ordering items by priorities of 2 and 10 as strings puts
	 * 10 first; parse them before comparing.
	 */
	private String priority = null;

	private String storyrssurl = null;

	private String iconUrl = null;

	/**
	 * main_rssUrl and rssurl are separate values, and rssurl defaults to empty while main_rssUrl
	 * defaults to null.
	 */
	private String main_rssUrl = null;

	private String sectionForparticularEntity = null;

	private String pageCount = null;

	private String epoch = null;

	/**
	 * Declared without an initializer, so like the explicit null fields it reads as null until
	 * setCreationdate2 runs.
	 */
	private String creationdate2;

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getSummery() {
		return summery;
	}

	public void setSummery(String summery) {
		this.summery = summery;
	}

	public String getStory_type() {
		return story_type;
	}

	public void setStory_type(String story_type) {
		this.story_type = story_type;
	}

	public String getWeburl_short() {
		return weburl_short;
	}

	public void setWeburl_short(String weburl_short) {
		this.weburl_short = weburl_short;
	}

	public String getArticleType() {
		return articleType;
	}

	public void setArticleType(String articleType) {
		this.articleType = articleType;
	}

	public String getFullimage() {
		return fullimage;
	}

	public void setFullimage(String fullimage) {
		this.fullimage = fullimage;
	}

	public String getStorysection() {
		return storysection;
	}

	public void setStorysection(String storysection) {
		this.storysection = storysection;
	}

	public String getRelatedphotoalbum() {
		return relatedphotoalbum;
	}

	public void setRelatedphotoalbum(String relatedphotoalbum) {
		this.relatedphotoalbum = relatedphotoalbum;
	}

	public String getRelatedvideos() {
		return relatedvideos;
	}

	public void setRelatedvideos(String relatedvideos) {
		this.relatedvideos = relatedvideos;
	}

	public String getCreationdate() {
		return creationdate;
	}

	public void setCreationdate(String creationdate) {
		this.creationdate = creationdate;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getStoryrssurl() {
		return storyrssurl;
	}

	public void setStoryrssurl(String storyrssurl) {
		this.storyrssurl = storyrssurl;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getEpoch() {
		return epoch;
	}

	public void setEpoch(String epoch) {
		this.epoch = epoch;
	}

	public String getTitle() {
		return title;
	}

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
