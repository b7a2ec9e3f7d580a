/*
 * Stand-in for the MobileAppTracker attribution library, which can't be had here: the calls the
 * app makes, as no-ops, so nothing is measured or sent. init makes the instance that getInstance
 * returns.
 */
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

public class MobileAppTracker {

	private static MobileAppTracker instance;

	public static void init(Context context, String advertiserId, String conversionKey) {
		instance = new MobileAppTracker();
	}

	public static MobileAppTracker getInstance() {
		return instance;
	}

	public void setReferralSources(Activity activity) {
	}

	public void setGoogleAdvertisingId(String advertisingId, boolean limitAdTrackingEnabled) {
	}

	public void measureSession() {
	}
}
