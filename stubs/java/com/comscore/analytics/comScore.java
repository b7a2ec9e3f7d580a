/*
 * Stand-in for the comScore analytics library, which can't be had here: the calls the app makes,
 * as no-ops, so nothing is measured or sent.
 */
package com.comscore.analytics;

import android.content.Context;

import java.util.HashMap;

public class comScore {

	public static void setAppContext(Context context) {
	}

	public static void setCustomerC2(String customerC2) {
	}

	public static void setPublisherSecret(String publisherSecret) {
	}

	public static void setPixelURL(String pixelURL) {
	}

	public static void enableAutoUpdate(int intervalSeconds, boolean foregroundOnly) {
	}

	public static void setAppName(String appName) {
	}

	public static void setAutoStartEnabled(boolean enabled) {
	}

	public static void start(HashMap<String, String> labels) {
	}

	public static void onEnterForeground() {
	}

	public static void onExitForeground() {
	}

	public static void onUxActive() {
	}

	public static void onUxInactive() {
	}
}
