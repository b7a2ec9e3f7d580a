/*
 * Stand-in for the IMA SDK, which can't be had here: the event that hands over loaded ads. No ad
 * can be had, so none is ever sent; the type only lets PlayActivityForLiveVideo compile.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {

	AdsManager getAdsManager();
}
