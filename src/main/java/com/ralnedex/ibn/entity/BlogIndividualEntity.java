/*
 * Plain bean for one blog entry, not Serializable, holding 29 string fields. They cover text such
 * as headline, intro, byline, summery and body, plus image and web URLs, author and blog
 * identifiers, two creation dates, RSS URLs and paging values. It only stores and returns values;
 * setters do no checks and every field starts null.
 */
package com.ralnedex.ibn.entity;

public class BlogIndividualEntity {

	/**
	 * Every field is a String, including values that look numeric or boolean such as
	 * is_incremental, page_limit, epoch and pagecount, so no parsing happens here.
	 */
	private String storysection;
	private String summery;
	private String body;
	private String story_type;
	private String weburl;
	private String articleType;
	/**
	 * fullimage, thumbnail and image_small are three separate image fields with no fallback from
	 * one to another.
	 */
	private String fullimage;
	private String thumbnail;
	private String creationdate;
	/**
	 * creationdate and creationdate2 are independent; setting one leaves the other as it was.
	 */
	private String creationdate2;
    private String content_id;
    private String headline;
    private String byline;
    private String intro;
    private String author_id;
    private String blog_type;
    private String image_small;
    private String blogname;
    private String blog_type_other;
    /**
     * storyRss and story_rssUrl are two separate fields; a value set in one is not visible through
     * the other's getter.
     */
    private String storyRss;
	private String authorRss;
	private String type;
	/**
	 * is_incremental and page_limit are strings here, whereas BaseHomeEntity keeps is_incremental
	 * as a boolean, so copying the flag across needs a conversion.
	 */
	private String is_incremental;
	private String page_limit;
	private String epoch;
	private String couch;
	/**
	 * story_rssUrl is set to null explicitly, which matches the default every other field already
	 * gets.
	 */
	private String story_rssUrl=null;
	private String youTube;
	/**
	 * pagecount is spelled with a lowercase c, unlike pageCount in BaseHomeDataEntity and
	 * BloMainEntity, so any name-based mapping must match this exact spelling.
	 */
	private String pagecount;
		
	public String getPagecount() {
		return pagecount;
	}
	/**
	 * Stores the value as given; null is accepted and later returned by getPagecount.
	 */
	public void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}
	public String getStorysection() {
		return storysection;
	}
	public void setStorysection(String storysection) {
		this.storysection = storysection;
	}
	public String getSummery() {
		return summery;
	}
	public void setSummery(String summery) {
		this.summery = summery;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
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
	public String getCreationdate() {
		return creationdate;
	}
	public void setCreationdate(String creationdate) {
		this.creationdate = creationdate;
	}
	public String getCreationdate2() {
		return creationdate2;
	}
	public void setCreationdate2(String creationdate2) {
		this.creationdate2 = creationdate2;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getHeadline() {
		return headline;
	}
	public void setHeadline(String headline) {
		this.headline = headline;
	}
	public String getByline() {
		return byline;
	}
	public void setByline(String byline) {
		this.byline = byline;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}
	public String getBlog_type() {
		return blog_type;
	}
	public void setBlog_type(String blog_type) {
		this.blog_type = blog_type;
	}
	public String getImage_small() {
		return image_small;
	}
	public void setImage_small(String image_small) {
		this.image_small = image_small;
	}
	public String getBlogname() {
		return blogname;
	}
	public void setBlogname(String blogname) {
		this.blogname = blogname;
	}
	public String getBlog_type_other() {
		return blog_type_other;
	}
	public void setBlog_type_other(String blog_type_other) {
		this.blog_type_other = blog_type_other;
	}
	public String getStoryRss() {
		return storyRss;
	}
	public void setStoryRss(String storyRss) {
		this.storyRss = storyRss;
	}
	public String getAuthorRss() {
		return authorRss;
	}
	public void setAuthorRss(String authorRss) {
		this.authorRss = authorRss;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIs_incremental() {
		return is_incremental;
	}
	public void setIs_incremental(String is_incremental) {
		this.is_incremental = is_incremental;
	}
	public String getPage_limit() {
		return page_limit;
	}
	public void setPage_limit(String page_limit) {
		this.page_limit = page_limit;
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
	public String getStory_rssUrl() {
		return story_rssUrl;
	}
	public void setStory_rssUrl(String story_rssUrl) {
		this.story_rssUrl = story_rssUrl;
	}
	public String getYouTube() {
		return youTube;
	}
	public void setYouTube(String youTube) {
		this.youTube = youTube;
	}
    
}
