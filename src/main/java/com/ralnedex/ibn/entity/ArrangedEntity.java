/*
 * Mutable holder with no logic of its own for one arranged block of content. It keeps section,
 * image URL, main RSS URL and dimension strings, plus lists of breaking news, cricket live scores,
 * and video and photo items typed as BaseHomeDataEntity. Every field starts null, and each getter
 * hands back exactly the reference its setter stored.
 */
package com.ralnedex.ibn.entity;

import java.util.ArrayList;

public class ArrangedEntity {

	private String imageUrl;
	private String main_rssUrl;
	private String section;
	private ArrayList<BreakingNewsEntity> breakingNews;
	private ArrayList<CricketLiveScoreEntity> livescore;
	/**
	 * The video and photo lists share the BaseHomeDataEntity element type, so only the setter that
	 * was used tells the two groups apart.
	 */
	private ArrayList<BaseHomeDataEntity> arrayVideo;
	private String dimension;
	private ArrayList<BaseHomeDataEntity> arrayphoto;
	
	
	/**
	 * Returns the list itself, not a copy, so edits made through it change this entity too.
	 */
	public ArrayList<BaseHomeDataEntity> getArrayphoto() {
		return arrayphoto;
	}

	public void setArrayphoto(ArrayList<BaseHomeDataEntity> arrayphoto) {
		this.arrayphoto = arrayphoto;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public ArrayList<BaseHomeDataEntity> getArrayVideo() {
		return arrayVideo;
	}

	public void setArrayVideo(ArrayList<BaseHomeDataEntity> arrayVideo) {
		this.arrayVideo = arrayVideo;
	}

	public ArrayList<CricketLiveScoreEntity> getLivescore() {
		return livescore;
	}

	public void setLivescore(ArrayList<CricketLiveScoreEntity> livescore) {
		this.livescore = livescore;
	}

	public ArrayList<BreakingNewsEntity> getBreakingNews() {
		return breakingNews;
	}

	public void setBreakingNews(ArrayList<BreakingNewsEntity> breakingNews) {
		this.breakingNews = breakingNews;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getMain_rssUrl() {
		return main_rssUrl;
	}

	public void setMain_rssUrl(String main_rssUrl) {
		this.main_rssUrl = main_rssUrl;
	}

}
