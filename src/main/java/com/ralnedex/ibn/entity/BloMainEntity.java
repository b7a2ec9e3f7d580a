/*
 * Plain holder, not Serializable, for a blog listing. It keeps a sub-navigation list, three
 * strings named data, delete and update, the matching blog entry lists, and a page count string,
 * each null until set.
 */
package com.ralnedex.ibn.entity;

import java.util.ArrayList;

public class BloMainEntity {

	private ArrayList<SubnavEntity> subNavList;
	/**
	 * These three strings are separate from the blogData, blogUpdate and blogdelete lists below;
	 * setting one neither fills nor clears the matching list.
	 */
	private String data;
	private String delete;
	private String update;
	private ArrayList<BlogIndividualEntity> blogData;
	private ArrayList<BlogIndividualEntity> blogUpdate;
	private ArrayList<BlogIndividualEntity> blogdelete;
	/**
	 * pageCount is kept as a string, with no numeric check.
	 */
	private String pageCount;
	/**
	 * Getters return the stored list itself, not a copy.
	 */
	public ArrayList<SubnavEntity> getSubNavList() {
		return subNavList;
	}
	public void setSubNavList(ArrayList<SubnavEntity> subNavList) {
		this.subNavList = subNavList;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getDelete() {
		return delete;
	}
	public void setDelete(String delete) {
		this.delete = delete;
	}
	public String getUpdate() {
		return update;
	}
	public void setUpdate(String update) {
		this.update = update;
	}
	public ArrayList<BlogIndividualEntity> getBlogData() {
		return blogData;
	}
	public void setBlogData(ArrayList<BlogIndividualEntity> blogData) {
		this.blogData = blogData;
	}
	public ArrayList<BlogIndividualEntity> getBlogUpdate() {
		return blogUpdate;
	}
	public void setBlogUpdate(ArrayList<BlogIndividualEntity> blogUpdate) {
		this.blogUpdate = blogUpdate;
	}
	public ArrayList<BlogIndividualEntity> getBlogdelete() {
		return blogdelete;
	}
	public void setBlogdelete(ArrayList<BlogIndividualEntity> blogdelete) {
		this.blogdelete = blogdelete;
	}
	public String getPageCount() {
		return pageCount;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	
	
}
