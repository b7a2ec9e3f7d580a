/*
 * Stand-in for the IMA SDK, which can't be had here: the events of a playing ad. No ad can be had,
 * so none is ever sent; the type and its listener only let PlayActivityForLiveVideo compile.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

	enum AdEventType {
		LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, STARTED, COMPLETED, ALL_ADS_COMPLETED, PAUSED, RESUMED, SKIPPED
	}

	interface AdEventListener {
		void onAdEvent(AdEvent event);
	}

	AdEventType getType();
}
