/*
 * Serializable bean for one content item, carrying text, URL, image, date and placement fields
 * through plain getters and setters that do no validation. Every field is a String or an int, so
 * instances serialize without extra handling. Four strings start as empty strings while the rest
 * start null or 0, which decides whether a reader sees an empty value or null for anything never
 * set.
 */
package com.ralnedex.ibn.entity;

import java.io.Serializable;

public class BaseHomeDataEntity implements Serializable {
	/**
	 * These four fields start as empty strings, so their getters return non-null until a setter
	 * passes null.
	 */
	private String imagecredit = "";
	private String full_image = "";
	private String section = "";
	private String rssurl = "";
	/**
	 * Unlike the four fields above, storyrssurl and everything after it start null, or 0 for the
	 * ints, whether or not the initializer is written out.
	 */
	private String storyrssurl;

	private String headline = null;
	private String summery = null;
	private String story_id = null;
	private String story_type = null;
	private String weburl = null;
	private String weburl_short = null;
	private String articleType = null;
	/**
	 * fullimage is a separate field from full_image above; setting one leaves the other unchanged.
	 */
	private String fullimage = null;
	private String thumbnail = null;
	private String storysection = null;
	private String relatedphotoalbum = null;
	private String relatedvideos = null;
	/**
	 * creationdate and creationdate2 are independent strings with no conversion between them.
	 */
	private String creationdate = null;
	private String priority = null;
	private String title;
	private String dimension;
	private String iconUrl;
	private String main_rssUrl;
	/**
	 * sectionForparticularEntity is stored apart from section and storysection, and nothing here
	 * keeps the three in step.
	 */
	private String sectionForparticularEntity = null;
	private String creationdate2;
	/**
	 * pageCount and epoch are stored as strings with no numeric check.
	 */
	private String pageCount=null;
	private String epoch=null;
	/**
	 * position starts at 0 and changes only through setPosition.
	 */
	private int position=0;
	/**
	 * isFromHome starts at 0 in this class, while BaseHomeEntity starts its own isFromHome at 1.
	 */
	private int isFromHome;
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

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getRssurl() {
		return rssurl;
	}

	public void setRssurl(String rssurl) {
		this.rssurl = rssurl;
	}

	public String getStoryrssurl() {
		return storyrssurl;
	}

	public void setStoryrssurl(String storyrssurl) {
		this.storyrssurl = storyrssurl;
	}

	

	public String getHeadline() {
		return headline;
	}

	/**
	 * Like every setter here, this accepts any string including null, since no argument is
	 * checked.
	 */
	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getSummery() {
		return summery;
	}

	public void setSummery(String summery) {
		this.summery = summery;
	}

	public String getStory_id() {
		return story_id;
	}

	public void setStory_id(String story_id) {
		this.story_id = story_id;
	}

	public String getStory_type() {
		return story_type;
	}

	public void setStory_type(String story_type) {
		this.story_type = story_type;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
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

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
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

	public String getStorysection() {
		return storysection;
	}

	public void setStorysection(String storysection) {
		this.storysection = storysection;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getIsFromHome() {
		return isFromHome;
	}

	/**
	 * Any int is accepted; nothing limits isFromHome to 0 or 1.
	 */
	public void setIsFromHome(int isFromHome) {
		this.isFromHome = isFromHome;
	}



}
