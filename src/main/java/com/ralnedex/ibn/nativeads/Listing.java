/*
 * Holds the image resource id and the four texts of one listing row; each value is read only
 * through its getter.
 */
package com.ralnedex.ibn.nativeads;

/**
 * One listing row shown by AdsListingAdapter.
 */
public class Listing {

	private int imageResource;
	private String price;
	private String headline;
	private String subtitle;
	private String body;

	public int getImageResource() {
		return imageResource;
	}

	public String getPrice() {
		return price;
	}

	public String getHeadline() {
		return headline;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getBody() {
		return body;
	}
}
