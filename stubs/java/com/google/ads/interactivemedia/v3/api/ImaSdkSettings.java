/*
 * Stand-in for the IMA SDK, which can't be had here: the ad settings. With no ad to request, the
 * publisher id set here goes nowhere.
 */
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {

	public void setPpid(String ppid) {
	}
}
