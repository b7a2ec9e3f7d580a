package com.ralnedex.ibnkhabar.pushnotification;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ralnedex.ibn.parser.ParserUtil;

import java.net.URLEncoder;

/**
 * Registers the device for push messages with the registration url from the home feed.
 */
public class GCMRegistration {

	// The push sender's project number; like the other API keys it is filled in for a release.
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Gets a push token and sends it to registrationUrl as the "regid" parameter, on a worker
	 * thread. The callers set "appRegistrationCalled" before calling, so this runs once per launch
	 * whether or not it succeeds.
	 */
	public void setRegistrationId(final Context context, final String registrationUrl) {
		new Thread() {
			@Override
			public void run() {
				try {
					String registrationId = GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
					String url = registrationUrl + (registrationUrl.contains("?") ? "&" : "?")
							+ "regid=" + URLEncoder.encode(registrationId, "UTF-8");
					String response = new ParserUtil(context).fetchJSONResponse(url);
					Log.i("GCM Registration", url + " --> " + response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
