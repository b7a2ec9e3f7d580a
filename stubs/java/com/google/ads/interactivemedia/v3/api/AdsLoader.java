/*
 * Stand-in for the IMA SDK, which can't be had here: the ad loader. No ad can be had, so every
 * requestAds ends in an AdErrorEvent, posted on the main looper to the registered
 * AdErrorListeners, and the player goes on to the content. AdsLoadedListeners are never called.
 */
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AdsLoader {

	public interface AdsLoadedListener {
		void onAdsManagerLoaded(AdsManagerLoadedEvent event);
	}

	private final ArrayList<AdErrorEvent.AdErrorListener> adErrorListeners = new ArrayList<AdErrorEvent.AdErrorListener>();

	public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
		adErrorListeners.add(listener);
	}

	public void addAdsLoadedListener(AdsLoadedListener listener) {
	}

	public void requestAds(AdsRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdErrorEvent event = new AdErrorEvent();
				for (AdErrorEvent.AdErrorListener listener : adErrorListeners) {
					listener.onAdError(event);
				}
			}
		});
	}
}
