/*
 * Stand-in for the IMA SDK, which can't be had here: an ad request. No ad can be had, so the tag
 * URL and display container set here go nowhere.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {

	public void setAdTagUrl(String adTagUrl) {
	}

	public void setAdDisplayContainer(AdDisplayContainer container) {
	}
}
