/*
 * Stand-in for the Fabric library, which can't be had here: with(...) as a no-op, so no crash
 * reports are set up or sent.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

	public static void with(Context context, Crashlytics kit) {
	}
}
