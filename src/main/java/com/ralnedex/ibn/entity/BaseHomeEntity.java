/*
 * Serializable bean for one home section. It holds descriptive strings: story section, dimension,
 * RSS URL, epoch, type, couch, icon name and black and white icon paths. It also holds three item
 * lists for data, update and delete, the same trio for photos, blog entries, and paging and flag
 * values. It has no logic; each getter returns exactly what its setter stored, and every list is
 * null until set.
 */
package com.ralnedex.ibn.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseHomeEntity implements Serializable {

	/**
	 * All nine descriptive strings start null, so readers must allow for null until a setter runs.
	 */
	private String storysection=null;
	private String dimension=null;
	private String rssurl=null;
	private String epoch=null;
	private String type=null;
	private String couch=null;
	private String iconName=null;
	private String iconPathBlack=null;
	private String iconPathWhite=null;
	
	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public String getIconPathBlack() {
		return iconPathBlack;
	}

	public void setIconPathBlack(String iconPathBlack) {
		this.iconPathBlack = iconPathBlack;
	}

	public String getIconPathWhite() {
		return iconPathWhite;
	}

	public void setIconPathWhite(String iconPathWhite) {
		this.iconPathWhite = iconPathWhite;
	}

	public String getEpoch() {
		return epoch;
	}

	public void setEpoch(String epoch) {
		this.epoch = epoch;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCouch() {
		return couch;
	}

	public void setCouch(String couch) {
		this.couch = couch;
	}

	/**
	 * The data, update and delete lists are separate fields; this class never removes deleted
	 * items from dataList or applies updateList to it.
	 */
	private ArrayList<BaseHomeDataEntity> dataList = null;
	private ArrayList<BaseHomeDataEntity> updateList = null;
	private ArrayList<BaseHomeDataEntity> deleteList = null;

	/**
	 * The photo lists mirror the three lists above with the same BaseHomeDataEntity element type,
	 * so items belong to the photo group only by being set through these setters.
	 */
	private ArrayList<BaseHomeDataEntity> photoDataList = null;
	private ArrayList<BaseHomeDataEntity> photoUpdateList = null;
	private ArrayList<BaseHomeDataEntity> photoDeleteList = null;

	/**
	 * pagelimit is a String and is_incremental a boolean here, while BlogIndividualEntity keeps
	 * both as strings, so copying the flag between them needs a conversion.
	 */
	private String pagelimit;
	private boolean is_incremental;
	/**
	 * idForSectiions starts at 0 and is not checked against any range.
	 */
	private int idForSectiions;
	/**
	 * languageHindi starts false, as does is_incremental by the boolean default.
	 */
	private boolean languageHindi=false;
	private ArrayList<BlogIndividualEntity> blogData;
	/**
	 * isFromHome starts at 1 here, unlike BaseHomeDataEntity where it starts at 0; position starts
	 * at 0.
	 */
	private int isFromHome=1;
	private int position;
	/**
	 * Returns the stored list, not a copy, so changes through it are seen by every holder of this
	 * entity.
	 */
	public ArrayList<BaseHomeDataEntity> getPhotoDataList() {
		return photoDataList;
	}

	public void setPhotoDataList(ArrayList<BaseHomeDataEntity> photoDataList) {
		this.photoDataList = photoDataList;
	}

	public ArrayList<BaseHomeDataEntity> getPhotoUpdateList() {
		return photoUpdateList;
	}

	public void setPhotoUpdateList(
			ArrayList<BaseHomeDataEntity> photoUpdateList) {
		this.photoUpdateList = photoUpdateList;
	}

	public ArrayList<BaseHomeDataEntity> getPhotoDeleteList() {
		return photoDeleteList;
	}

	public void setPhotoDeleteList(
			ArrayList<BaseHomeDataEntity> photoDeleteList) {
		this.photoDeleteList = photoDeleteList;
	}

	public String getStorysection() {
		return storysection;
	}

	public void setStorysection(String storysection) {
		this.storysection = storysection;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public String getRssurl() {
		return rssurl;
	}

	public void setRssurl(String rssurl) {
		this.rssurl = rssurl;
	}

	public ArrayList<BaseHomeDataEntity> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<BaseHomeDataEntity> dataList) {
		this.dataList = dataList;
	}

	public ArrayList<BaseHomeDataEntity> getUpdateList() {
		return updateList;
	}

	public void setUpdateList(ArrayList<BaseHomeDataEntity> updateList) {
		this.updateList = updateList;
	}

	public ArrayList<BaseHomeDataEntity> getDeleteList() {
		return deleteList;
	}

	public void setDeleteList(ArrayList<BaseHomeDataEntity> deleteList) {
		this.deleteList = deleteList;
	}

	public String getPagelimit() {
		return pagelimit;
	}

	public void setPagelimit(String pagelimit) {
		this.pagelimit = pagelimit;
	}

	public boolean isIs_incremental() {
		return is_incremental;
	}

	public void setIs_incremental(boolean is_incremental) {
		this.is_incremental = is_incremental;
	}

	public int getIdForSectiions() {
		return idForSectiions;
	}

	public void setIdForSectiions(int idForSectiions) {
		this.idForSectiions = idForSectiions;
	}

	public boolean isLanguageHindi() {
		return languageHindi;
	}

	public void setLanguageHindi(boolean languageHindi) {
		this.languageHindi = languageHindi;
	}

	public ArrayList<BlogIndividualEntity> getBlogData() {
		return blogData;
	}

	public void setBlogData(ArrayList<BlogIndividualEntity> blogData) {
		this.blogData = blogData;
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

	public void setIsFromHome(int isFromHome) {
		this.isFromHome = isFromHome;
	}



}
