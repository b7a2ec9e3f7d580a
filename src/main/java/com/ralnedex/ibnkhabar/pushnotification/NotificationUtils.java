package com.ralnedex.ibnkhabar.pushnotification;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.parser.ParserUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Helpers for the push notifications built by GcmBroadcastReceiver.
 */
public class NotificationUtils {

	/**
	 * Key of the drawer's ringtone switch in the "hindiorenglish" preferences; the notification
	 * sound plays while it is true, which is the default.
	 */
	public static final String NOTIFICATION_RINGTONE = "notification_ringtone";

	private static NotificationUtils instance = null;

	public static NotificationUtils getInstance() {
		if (instance == null) {
			instance = new NotificationUtils();
		}
		return instance;
	}

	/**
	 * The broadcast of the Share button, for GcmBroadcastReceiver.NotificationShareActionListener.
	 */
	public Intent getShareIntent(int notificationId, String headLine, String shareURL,
			String bigImageURL, Context context) {
		Intent intent = new Intent(context, GcmBroadcastReceiver.NotificationShareActionListener.class);
		intent.putExtra(GcmBroadcastReceiver.EVENT_NAME, "Share");
		intent.putExtra(GcmBroadcastReceiver.NOTIFICATION_ID, notificationId);
		intent.putExtra(GcmBroadcastReceiver.RSS_URL, shareURL);
		intent.putExtra(GcmBroadcastReceiver.HEADLINE, headLine);
		intent.putExtra(GcmBroadcastReceiver.BIG_IMAGE_URL, bigImageURL);
		return intent;
	}

	/**
	 * The broadcast of the Save button, for GcmBroadcastReceiver.NotificationActionListener.
	 * rssURL is the story's feed url; TYPE is the favourite type of the screen the push opens and
	 * NAME the push's post type.
	 */
	public Intent getSaveIntent(int notificationId, String storyID, String headLine, String rssURL,
			String postType, String creationDate, Context context) {
		Intent intent = new Intent(context, GcmBroadcastReceiver.NotificationActionListener.class);
		intent.putExtra(GcmBroadcastReceiver.EVENT_NAME, "Save");
		intent.putExtra(GcmBroadcastReceiver.NOTIFICATION_ID, notificationId);
		intent.putExtra(GcmBroadcastReceiver.RSS_URL, rssURL);
		intent.putExtra(GcmBroadcastReceiver.HEADLINE, headLine);
		intent.putExtra(GcmBroadcastReceiver.TYPE, getFavouriteType(postType));
		intent.putExtra(GcmBroadcastReceiver.STORY_ID, storyID);
		intent.putExtra(GcmBroadcastReceiver.CREATION_DATE2, creationDate);
		intent.putExtra(GcmBroadcastReceiver.NAME, postType);
		return intent;
	}

	// The same prefixes GcmBroadcastReceiver uses to pick the detail screen.
	private String getFavouriteType(String postType) {
		if (postType.toLowerCase().startsWith("blog")) {
			return "blogs";
		} else if (postType.toLowerCase().startsWith("photo")) {
			return "photos";
		} else if (postType.toLowerCase().startsWith("video")) {
			return "videos";
		}
		return "news";
	}

	/**
	 * Saves the story of a notification into the favourites: its detail is fetched from rssURL on
	 * a worker thread, as nothing of it may be cached yet.
	 */
	public void favorite(final Context context, final String storyID, final String type,
			final boolean isFavorite, String headLine, String name, final String rssURL,
			final String creationDate2) {
		new Thread() {
			@Override
			public void run() {
				String detailJSON = new ParserUtil(context).fetchJSONResponse(rssURL);
				if (detailJSON != null) {
					new IBNLiveDatabaseManager(context).makeFavoriteFromNotification(context, storyID,
							isFavorite, type, true, detailJSON, rssURL, creationDate2);
				}
			}
		}.start();
	}

	/**
	 * Fetches the picture, so it is called off the main thread; the message is its summary.
	 */
	public NotificationCompat.BigPictureStyle getBigPictureNotificationStyle(String message,
			String bigImageURL) {
		NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
		style.setSummaryText(message);
		try {
			InputStream in = (InputStream) new URL(bigImageURL).getContent();
			try {
				style.bigPicture(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return style;
	}

	public NotificationCompat.BigTextStyle getBigTexNotificationStyle(String message) {
		return new NotificationCompat.BigTextStyle().bigText(message);
	}
}
