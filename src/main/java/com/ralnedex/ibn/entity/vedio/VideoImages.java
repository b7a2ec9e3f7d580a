/*
 * Mutable holder of image addresses and tab heading text: three on/off pairs of landscape image
 * strings plus three tab headings. All values are strings with no defaults or checks, set and read
 * through plain accessors, so every value stays null until its setter runs.
 */
package com.ralnedex.ibn.entity.vedio;

public class VideoImages {
	
	/**
	 * Each on field is paired with an off field of the same prefix; the third pair declares off
	 * before on, but the accessors match by name, not by order.
	 */
	private String cnbc18_landscape_on;
	private String cnbc18_landscape_off;
	private String cnbcawaaz_landscape_on;
	private String cnbcawaaz_landscape_off;
	private String primehd_landscape_off;
	private String primehd_landscape_on;
	
	/**
	 * Three numbered heading strings, independent of the image fields; nothing here ties a heading
	 * to an image pair.
	 */
	private String tabheading1;
	private String tabheading2;
	private String tabheading3;
	
	public void setCnbc18_landscape_on(String cnbc18_landscape_on) {
		this.cnbc18_landscape_on = cnbc18_landscape_on;
	}
	
	public String getCnbc18_landscape_on() {
		return cnbc18_landscape_on;
	}
	
	public void setCnbc18_landscape_off(String cnbc18_landscape_off) {
		this.cnbc18_landscape_off = cnbc18_landscape_off;
	}
	
	public String getCnbc18_landscape_off() {
		return cnbc18_landscape_off;
	}

	public void setCnbcawaaz_landscape_on(String cnbcawaaz_landscape_on) {
		this.cnbcawaaz_landscape_on = cnbcawaaz_landscape_on;
	}

	public String getCnbcawaaz_landscape_on() {
		return cnbcawaaz_landscape_on;
	}

	public void setCnbcawaaz_landscape_off(String cnbcawaaz_landscape_off) {
		this.cnbcawaaz_landscape_off = cnbcawaaz_landscape_off;
	}

	public String getCnbcawaaz_landscape_off() {
		return cnbcawaaz_landscape_off;
	}

	public void setPrimehd_landscape_off(String primehd_landscape_off) {
		this.primehd_landscape_off = primehd_landscape_off;
	}

	public String getPrimehd_landscape_off() {
		return primehd_landscape_off;
	}

	public void setPrimehd_landscape_on(String primehd_landscape_on) {
		this.primehd_landscape_on = primehd_landscape_on;
	}

	public String getPrimehd_landscape_on() {
		return primehd_landscape_on;
	}

	public void setTabheading1(String tabheading1) {
		this.tabheading1 = tabheading1;
	}

	public String getTabheading1() {
		return tabheading1;
	}

	public void setTabheading2(String tabheading2) {
		this.tabheading2 = tabheading2;
	}

	public String getTabheading2() {
		return tabheading2;
	}

	public void setTabheading3(String tabheading3) {
		this.tabheading3 = tabheading3;
	}

	public String getTabheading3() {
		return tabheading3;
	}
	
}
