/*
 * Stand-in for the IMA SDK, which can't be had here: the event that tells an ad could not be had.
 * AdsLoader delivers one for every request.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {

	public interface AdErrorListener {
		void onAdError(AdErrorEvent event);
	}
}
