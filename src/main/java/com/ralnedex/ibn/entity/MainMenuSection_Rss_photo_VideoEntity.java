/*
 * Carries one section feed response: three lists of BaseHomeDataEntity named for data, updates and
 * deletions, a list of SubnavEntity, and string metadata such as paging values and feed URLs.
 * Every field starts null and each setter stores the passed reference directly, so a list obtained
 * from a getter is the same object held here and changes made through it show up in this entity.
 */
package com.ralnedex.ibn.entity;

import java.util.ArrayList;

public class MainMenuSection_Rss_photo_VideoEntity {

	private String epoch = null;

	private String couch = null;

	/**
	 * The three item lists are distinct fields that may each be null, and this class never creates
	 * an empty list, so callers iterating them must check for null first.
	 */
	private ArrayList<BaseHomeDataEntity> dataArray = null;

	private ArrayList<BaseHomeDataEntity> updateArray = null;

	private ArrayList<BaseHomeDataEntity> deleteArray = null;

	private ArrayList<SubnavEntity> subnavList = null;

	private String type = null;

	private String weburl = null;

	private String weburl_short = null;

	/**
	 * update and delete are strings separate from updateArray and deleteArray, and nothing here
	 * keeps the text and the lists consistent with each other.
	 */
	private String update = null;

	private String delete = null;

	/**
	 * is_incremental, pagelimit and pageCount are text, so a page limit of 20 must be parsed to an
	 * int before use and reads as null if never set.
	 */
	private String is_incremental = null;

	private String pagelimit = null;

	private String data = null;

	private String videorssurl = null;

	private String photorssurl = null;

	private String pageCount = null;

	public ArrayList<SubnavEntity> getSubnavList() {
		return subnavList;
	}

	public void setSubnavList(ArrayList<SubnavEntity> subnavList) {
		this.subnavList = subnavList;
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

	public ArrayList<BaseHomeDataEntity> getUpdateArray() {
		return updateArray;
	}

	public void setUpdateArray(ArrayList<BaseHomeDataEntity> updateArray) {
		this.updateArray = updateArray;
	}

	public ArrayList<BaseHomeDataEntity> getDataArray() {
		return dataArray;
	}

	public void setDataArray(ArrayList<BaseHomeDataEntity> dataArray) {
		this.dataArray = dataArray;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getDelete() {
		return delete;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	public String getIs_incremental() {
		return is_incremental;
	}

	public void setIs_incremental(String is_incremental) {
		this.is_incremental = is_incremental;
	}

	public String getPagelimit() {
		return pagelimit;
	}

	public void setPagelimit(String pagelimit) {
		this.pagelimit = pagelimit;
	}

	public ArrayList<BaseHomeDataEntity> getDeleteArray() {
		return deleteArray;
	}

	public void setDeleteArray(ArrayList<BaseHomeDataEntity> deleteArray) {
		this.deleteArray = deleteArray;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getVideorssurl() {
		return videorssurl;
	}

	public void setVideorssurl(String videorssurl) {
		this.videorssurl = videorssurl;
	}

	public String getPhotorssurl() {
		return photorssurl;
	}

	public void setPhotorssurl(String photorssurl) {
		this.photorssurl = photorssurl;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

}
