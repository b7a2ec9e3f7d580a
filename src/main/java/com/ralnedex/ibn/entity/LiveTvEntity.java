/*
 * Holds one record of device capability and streaming values as plain mutable strings, one private
 * field per value with a matching getter and setter. Nothing is parsed or validated: each field
 * starts as null and keeps whatever reference its setter last received, so callers read back
 * exactly what they stored, null included. Flags and sizes such as the tablet marker or the screen
 * height stay text, so any code needing a boolean or a number must convert them itself and handle
 * null or non-numeric text.
 */
package com.ralnedex.ibn.entity;

public class LiveTvEntity {

	/**
	 * Starts null like every other field here, and no constructor fills it, so a new instance
	 * reports null from each getter until the matching setter runs.
	 */
	private String id = null;

	private String device_claims_web_support = null;

	private String progressive_download = null;

	private String streaming_mp4 = null;

	private String streaming_preferred_protocol = null;

	private String brand_name = null;

	private String model_name = null;

	private String device_os = null;

	private String device_os_version = null;

	private String mobile_browser = null;

	/**
	 * The is_ prefixed values are kept as text rather than boolean, so a yes or no check is a
	 * string comparison done by the caller, and an unset field reads as null.
	 */
	private String is_wireless_device = null;

	private String is_tablet = null;

	private String is_smartphone = null;

	/**
	 * Height and width are strings, not integers, so computing with them, for example an aspect
	 * ratio from width 480 and height 800, needs parsing first, and Integer.parseInt throws on
	 * null or non-numeric text.
	 */
	private String resolution_height = null;

	private String resolution_width = null;

	private String full_flash_support = null;

	private String ajax_support_javascript = null;

	/**
	 * Stored as given with no URL checking, so a null or empty value passes through unchanged to
	 * whoever reads it.
	 */
	private String streaming_url = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDevice_claims_web_support() {
		return device_claims_web_support;
	}

	public void setDevice_claims_web_support(String device_claims_web_support) {
		this.device_claims_web_support = device_claims_web_support;
	}

	public String getProgressive_download() {
		return progressive_download;
	}

	public void setProgressive_download(String progressive_download) {
		this.progressive_download = progressive_download;
	}

	public String getStreaming_mp4() {
		return streaming_mp4;
	}

	public void setStreaming_mp4(String streaming_mp4) {
		this.streaming_mp4 = streaming_mp4;
	}

	public String getStreaming_preferred_protocol() {
		return streaming_preferred_protocol;
	}

	public void setStreaming_preferred_protocol(
			String streaming_preferred_protocol) {
		this.streaming_preferred_protocol = streaming_preferred_protocol;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getModel_name() {
		return model_name;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}

	public String getDevice_os() {
		return device_os;
	}

	public void setDevice_os(String device_os) {
		this.device_os = device_os;
	}

	public String getDevice_os_version() {
		return device_os_version;
	}

	public void setDevice_os_version(String device_os_version) {
		this.device_os_version = device_os_version;
	}

	public String getMobile_browser() {
		return mobile_browser;
	}

	public void setMobile_browser(String mobile_browser) {
		this.mobile_browser = mobile_browser;
	}

	public String getIs_wireless_device() {
		return is_wireless_device;
	}

	public void setIs_wireless_device(String is_wireless_device) {
		this.is_wireless_device = is_wireless_device;
	}

	public String getIs_tablet() {
		return is_tablet;
	}

	public void setIs_tablet(String is_tablet) {
		this.is_tablet = is_tablet;
	}

	public String getIs_smartphone() {
		return is_smartphone;
	}

	public void setIs_smartphone(String is_smartphone) {
		this.is_smartphone = is_smartphone;
	}

	public String getResolution_height() {
		return resolution_height;
	}

	public void setResolution_height(String resolution_height) {
		this.resolution_height = resolution_height;
	}

	public String getResolution_width() {
		return resolution_width;
	}

	public void setResolution_width(String resolution_width) {
		this.resolution_width = resolution_width;
	}

	public String getFull_flash_support() {
		return full_flash_support;
	}

	public void setFull_flash_support(String full_flash_support) {
		this.full_flash_support = full_flash_support;
	}

	public String getAjax_support_javascript() {
		return ajax_support_javascript;
	}

	public void setAjax_support_javascript(String ajax_support_javascript) {
		this.ajax_support_javascript = ajax_support_javascript;
	}

	public String getStreaming_url() {
		return streaming_url;
	}

	public void setStreaming_url(String streaming_url) {
		this.streaming_url = streaming_url;
	}

}
