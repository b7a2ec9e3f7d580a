/*
 * Holds the fields of a single news story detail, from identifiers and headline through images,
 * related media, body text, links and live blog settings, as mutable strings. Each private field
 * has one getter and one setter that return and store the reference unchanged, with no parsing or
 * validation. Most fields are set to null explicitly, and the four without initializers also
 * default to null, so an unset property reads back as null in every case.
 */
package com.ralnedex.ibn.entity;

public class NewsDetailEntity {

	/**
	 * Declared without an initializer, so it is null until setVuukleEmbed is called, and its
	 * accessors sit at the end of the class.
	 */
	private String vuukleEmbed;
	private String storyId = null;

	private String sectionName = null;

	private String subSection = null;

	private String headline = null;

	/**
	 * Two author and byline pairs exist, author_id with byline and authorIdOther with bylineOther,
	 * and setting one pair leaves the other unchanged.
	 */
	private String author_id = null;

	private String byline = null;

	private String authorIdOther = null;

	private String bylineOther = null;

	private String flag = null;

	private String agency = null;

	private String intro = null;

	/**
	 * creationDate and creationDate2 are separate strings with no link between them, and this
	 * class neither derives one from the other nor checks their format.
	 */
	private String creationDate = null;

	private String imageurl = null;

	private String imageCaption = null;

	private String reletedPhotoAlbumUrl = null;

	private String reletedPhotoAlbumCaption = null;

	private String reletedVideoUrl = null;

	private String reletedVideoCaption = null;

	/**
	 * The story body is stored verbatim, whatever markup or length it has, so any cleanup before
	 * display belongs to the caller.
	 */
	private String body = null;

	private String related_article = null;

	private String weburl = null;

	private String story_type = null;

	private String story_rssUrl = null;

	private String creationDate2 = null;

	/**
	 * The field is spelled youTube, but its accessors are getYoutube and setYoutube, so JavaBeans
	 * introspection, which works from accessor names, sees a property called youtube.
	 */
	private String youTube = null;

	/**
	 * The live blog status and URL are independent strings, and nothing here requires a URL when a
	 * status is set.
	 */
	private String live_blog_status;

	private String live_blog_url;

	/**
	 * The update frequency is text, so a value such as 30 must be parsed to a number before it can
	 * drive a timer, and it is null until set.
	 */
	private String blog_updade_freq;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getStoryId() {
		return storyId;
	}

	public void setStoryId(String storyId) {
		this.storyId = storyId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getSubSection() {
		return subSection;
	}

	public void setSubSection(String subSection) {
		this.subSection = subSection;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getAuthor_id() {
		return author_id;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}

	public String getByline() {
		return byline;
	}

	public void setByline(String byline) {
		this.byline = byline;
	}

	public String getAuthorIdOther() {
		return authorIdOther;
	}

	public void setAuthorIdOther(String authorIdOther) {
		this.authorIdOther = authorIdOther;
	}

	public String getBylineOther() {
		return bylineOther;
	}

	public void setBylineOther(String bylineOther) {
		this.bylineOther = bylineOther;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getAgency() {
		return agency;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getImageCaption() {
		return imageCaption;
	}

	public void setImageCaption(String imageCaption) {
		this.imageCaption = imageCaption;
	}

	public String getReletedPhotoAlbumUrl() {
		return reletedPhotoAlbumUrl;
	}

	public void setReletedPhotoAlbumUrl(String reletedPhotoAlbumUrl) {
		this.reletedPhotoAlbumUrl = reletedPhotoAlbumUrl;
	}

	public String getReletedPhotoAlbumCaption() {
		return reletedPhotoAlbumCaption;
	}

	public void setReletedPhotoAlbumCaption(String reletedPhotoAlbumCaption) {
		this.reletedPhotoAlbumCaption = reletedPhotoAlbumCaption;
	}

	public String getReletedVideoUrl() {
		return reletedVideoUrl;
	}

	public void setReletedVideoUrl(String reletedVideoUrl) {
		this.reletedVideoUrl = reletedVideoUrl;
	}

	public String getReletedVideoCaption() {
		return reletedVideoCaption;
	}

	public void setReletedVideoCaption(String reletedVideoCaption) {
		this.reletedVideoCaption = reletedVideoCaption;
	}

	public String getRelated_article() {
		return related_article;
	}

	public void setRelated_article(String related_article) {
		this.related_article = related_article;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	public String getYoutube() {
		return youTube;
	}

	public void setYoutube(String youTube) {
		this.youTube = youTube;
	}

	public String getStory_type() {
		return story_type;
	}

	public void setStory_type(String story_type) {
		this.story_type = story_type;
	}

	public String getStory_rssUrl() {
		return story_rssUrl;
	}

	public void setStory_rssUrl(String story_rssUrl) {
		this.story_rssUrl = story_rssUrl;
	}

	public String getCreationDate2() {
		return creationDate2;
	}

	public void setCreationDate2(String creationDate2) {
		this.creationDate2 = creationDate2;
	}

	public String getLive_blog_status() {
		return live_blog_status;
	}

	public void setLive_blog_status(String live_blog_status) {
		this.live_blog_status = live_blog_status;
	}

	public String getLive_blog_url() {
		return live_blog_url;
	}

	public void setLive_blog_url(String live_blog_url) {
		this.live_blog_url = live_blog_url;
	}

	public String getBlog_updade_freq() {
		return blog_updade_freq;
	}

	public void setBlog_updade_freq(String blog_updade_freq) {
		this.blog_updade_freq = blog_updade_freq;
	}
	
	public String getVuukleEmbed() {
		return vuukleEmbed;
	}

	public void setVuukleEmbed(String vuukleEmbed) {
		this.vuukleEmbed = vuukleEmbed;
	}
}
