/*
 * Holds one weather record: city, minimum and maximum temperatures in both Celsius and Fahrenheit,
 * an image reference and a title, plus feed metadata such as type, epoch and paging strings. All
 * values are strings stored and returned unchanged, and every field is null until its setter runs.
 */
package com.ralnedex.ibn.entity;

public class WeatherEntity {
	/**
	 * Holds the simple class name, WeatherEntity; being static and final, it is shared by all
	 * instances and never changes.
	 */
	private static final String TAG = WeatherEntity.class.getSimpleName();

	private String information;

	private String type = null;

	private String epoch = null;

	/**
	 * pagecount here is all lowercase, unlike pageCount in the photo and section entities, so its
	 * accessors are getPagecount and setPagecount.
	 */
	private String pagecount = null;

	private String couch = null;

	private String pagelimit = null;

	private String is_incremental = null;

	private String city;

	/**
	 * The Celsius and Fahrenheit values are set independently and nothing converts between them,
	 * so a caller storing 25 in mintemp_c must also supply 77 in mintemp_f if both are read.
	 */
	private String mintemp_c = null;
	
	private String maxtemp_c = null;
	
	private String mintemp_f = null;
	
	private String maxtemp_f = null;

	private String weather_img = null;

	private String title = null;

	public String getInformation() {
		return information;
	}

	public void setInformation(String information) {
		this.information = information;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getMintemp_c() {
		return mintemp_c;
	}

	public void setMintemp_c(String mintemp_c) {
		this.mintemp_c = mintemp_c;
	}

	public String getMaxtemp_c() {
		return maxtemp_c;
	}

	public void setMaxtemp_c(String maxtemp_c) {
		this.maxtemp_c = maxtemp_c;
	}

	public String getMintemp_f() {
		return mintemp_f;
	}

	public void setMintemp_f(String mintemp_f) {
		this.mintemp_f = mintemp_f;
	}

	public String getMaxtemp_f() {
		return maxtemp_f;
	}

	public void setMaxtemp_f(String maxtemp_f) {
		this.maxtemp_f = maxtemp_f;
	}

	public String getWeather_img() {
		return weather_img;
	}

	public void setWeather_img(String weather_img) {
		this.weather_img = weather_img;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEpoch() {
		return epoch;
	}

	public void setEpoch(String epoch) {
		this.epoch = epoch;
	}

	public String getPagecount() {
		return pagecount;
	}

	public void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}

	public String getCouch() {
		return couch;
	}

	public void setCouch(String couch) {
		this.couch = couch;
	}

	public String getPagelimit() {
		return pagelimit;
	}

	public void setPagelimit(String pagelimit) {
		this.pagelimit = pagelimit;
	}

	public String getIs_incremental() {
		return is_incremental;
	}

	public void setIs_incremental(String is_incremental) {
		this.is_incremental = is_incremental;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
