/*
 * Sends page-view analytics to Google Analytics and comScore. The tracker is kept in a static
 * field and is fetched lazily from the application object, which must be an AppData. The
 * two-argument analyticsSetPageView starts comScore with a name label, signals foreground and
 * activity, sends a screen view, logs the page name and sets ad data. The three-argument overload
 * sends only the screen view and skips the ad step when comingFromCricket is true.
 */
package com.ralnedex.ibn.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.comscore.analytics.comScore;
import com.ralnedex.ibn.AppData;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsTrack {

	/**
	 * This field is shared by all the methods and is set by whichever of startNewSession or
	 * setGoogleAnalytics runs first.
	 */
	private static Tracker track = null;

	/*
	 * Start new session (Google Analytics tracker setup)
	 */
	public static synchronized void startNewSession(Context _act) {
		try {
			if (track == null) {
				// Add this line to retrieve the default singleton
				AppData appData = (AppData) _act.getApplicationContext();
				track = appData.getTracker(AppData.TrackerName.APP_TRACKER);
			}

			// Sets the logger to verbose on every call, even when the tracker already existed.
			GoogleAnalytics.getInstance(_act).getLogger()
					.setLogLevel(Logger.LogLevel.VERBOSE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Setting Google Analytics Method
	 */
	public static void setGoogleAnalytics(Context context, String value) {
		try {
			if (track == null) {
				// Add this line to retrieve the default singleton
				AppData appData = (AppData) context.getApplicationContext();
				track = appData.getTracker(AppData.TrackerName.APP_TRACKER);
			}

			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			boolean isEngLang = Utils.getInstance().getEnglishLanguage(context);
			String version = pInfo.versionName;
			// The screen name is built from the version and the language. For example, version 2.1
			// in English with page Home gives "/V2.1/english/Home", and any non-English setting
			// maps to "hindi".
			if(!isEngLang){
				track.setScreenName("/V" + version + "/hindi/"	+ value);
			}
			else{
				track.setScreenName("/V" + version + "/english/"	+ value);
			}

			// Each call sends one screen-view hit. Failures, including a context whose application
			// is not an AppData, are caught and only printed.
			track.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * Setting Analytics and ADmobi display ad
	 */
	public static void analyticsSetPageView(Activity context, String pageName) {
		// comScore is started with the page label before the foreground and activity signals are
		// sent.
		setComscore(context, pageName);
		comScore.onEnterForeground();
		comScore.onUxActive();
		setGoogleAnalytics(context, pageName);
		Log.e("GA", pageName);
		Utils.getInstance().setAdMobiData(context);
	}

	/*
	 * Setting Comscore Analytics
	 */
	private static void setComscore(Context context, String value) {
		try {
			HashMap<String, String> labels = new HashMap<String, String>();
			labels.put("name", value);
			comScore.start(labels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Tracks the page view; skips the ad call when coming from cricket
	 */
	public static void analyticsSetPageView(Activity context, String pageName,boolean comingFromCricket) {
		setGoogleAnalytics(context, pageName);
		if(!comingFromCricket){
				Utils.getInstance().setAdMobiData(context);
		}
	}

}
