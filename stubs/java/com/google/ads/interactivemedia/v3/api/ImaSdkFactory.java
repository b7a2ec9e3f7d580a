/*
 * Stand-in for the IMA SDK, which can't be had here: the factory of the ad objects that
 * PlayActivityForLiveVideo uses. No ad can be had, so every request ends in an ad error and the
 * player goes on to the content.
 */
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public class ImaSdkFactory {

	public static ImaSdkFactory getInstance() {
		return new ImaSdkFactory();
	}

	public ImaSdkSettings createImaSdkSettings() {
		return new ImaSdkSettings();
	}

	public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings) {
		return new AdsLoader();
	}

	public AdDisplayContainer createAdDisplayContainer() {
		return new AdDisplayContainer();
	}

	public AdsRequest createAdsRequest() {
		return new AdsRequest();
	}

	public CompanionAdSlot createCompanionAdSlot() {
		return new CompanionAdSlot();
	}
}
