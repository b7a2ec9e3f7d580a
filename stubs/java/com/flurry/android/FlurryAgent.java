/*
 * Stand-in for the Flurry analytics library, whose served versions lack these calls: the calls the
 * app makes, as no-ops, so nothing is measured or sent.
 */
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
	}
}
