/*
 * Plain holder filled one field at a time through its setters; it checks nothing, so values such
 * as show_flag, the store URL and the package name come back exactly as they were set.
 */
package com.ralnedex.ibn.entity;

/**
 * The app migration popup settings from the config feed. Every field stays null (show_flag 0)
 * until its setter runs.
 */
public class AppMigrationEntity {

	private String text;
	private String image;
	private String url;
	private int show_flag;
	/**
	 * Kept as the raw text given to setExpire_date, and nothing here parses it as a date.
	 */
	private String expire_date;
	private String store_url;
	private String package_name;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getShow_flag() {
		return show_flag;
	}

	/**
	 * Any int is accepted, with no range check.
	 */
	public void setShow_flag(int show_flag) {
		this.show_flag = show_flag;
	}

	public void setExpire_date(String expire_date) {
		this.expire_date = expire_date;
	}

	public String getStore_url() {
		return store_url;
	}

	public void setStore_url(String store_url) {
		this.store_url = store_url;
	}

	public String getPackage_name() {
		return package_name;
	}

	/**
	 * Null is accepted and then returned by getPackage_name.
	 */
	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}
}
