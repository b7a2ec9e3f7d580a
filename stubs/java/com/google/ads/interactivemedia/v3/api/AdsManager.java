/*
 * Stand-in for the IMA SDK, which can't be had here: the manager of loaded ads. No ad can be had,
 * so none is ever handed out; the type only lets PlayActivityForLiveVideo compile.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {

	void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

	void addAdEventListener(AdEvent.AdEventListener listener);

	void init();

	void start();

	void destroy();
}
