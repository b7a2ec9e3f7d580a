/*
 * Turns incoming push messages into Android notifications and handles taps on their buttons.
 * onReceive checks a stored on/off preference and parses a JSON payload from the "message" extra.
 * It rewrites the article id into a content URL keyed by post type, then starts
 * CreateNotification, whose background thread calls sendnotification. sendnotification picks a
 * detail screen from the post type and builds a custom two-layout notification, adding a save
 * button when an article is known, and falls back to a standard notification if that build fails.
 * The instance field context is set in onReceive and read later by the background work, so it must
 * be assigned before the task runs; the two nested receivers handle the share and save broadcasts.
 */
package com.ralnedex.ibnkhabar.pushnotification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.ralnedex.ibn.BlogDetailedActivity;
import com.ralnedex.ibn.NewsDetail;
import com.ralnedex.ibn.PhotoDetail;
import com.ralnedex.ibn.SplashActivity;
import com.ralnedex.ibn.VideoDetailRefined;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmBroadcastReceiver extends BroadcastReceiver {
    /**
     * Extra keys shared by the notification button intents and the two nested receivers, which
     * read these names back out of the extras they receive.
     */
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String EVENT_NAME = "EVENT_NAME";
    public static final String RSS_URL = "RSS_URL";
    public static final String TYPE = "TYPE";
    public static final String STORY_ID = "STORY_ID";
    public static final String CREATION_DATE2 = "CREATION_DATE2";
    public static final String NAME = "NAME";
    /**
     * Values parsed from the current payload. They live on the receiver instance and are handed by
     * value into CreateNotification.
     */
    private String mShareURL;
    private String mTitle;
    private String mImageBigURL;
    /**
     * Holds the most recently downloaded big image; both custom builders write it and then read it
     * back into the expanded view.
     */
    protected Bitmap remote_picture;
    private String mRSSURL;
    private String mCategory;
    private String mCreatonDate;
    public static final String HEADLINE = "HEADLINE";
    public static final String BIG_IMAGE_URL = "BIG_IMAGE_URL";

    /**
     * Assigned in onReceive and used by sendnotification and its helpers on the background thread.
     */
    private Context context = null;
    private String message = null;
    private String postType = null;
    private String articleid = null;
    private String category = null;
    /**
     * Keeps the bare article id after articleid has been replaced by a URL.
     */
    private String storyid = "";

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        this.context = context;

        // Mode 0 is MODE_PRIVATE. The "pncheck" flag defaults to true, so pushes are shown until
        // it is stored as false; when false nothing below runs and no result code is set.
        SharedPreferences hinenglupersistency = context.getSharedPreferences("hindiorenglish", 0);
        if (hinenglupersistency.getBoolean("pncheck", true)) {
            try {
                // If the broadcast carries no extras these calls throw, and the generic catch
                // below logs it, so no notification appears.
                intent.getExtras().getString("message");
                intent.getExtras().getString("post_type");
                intent.getExtras().getString("articleid");

                // The "message" extra is itself a JSON document; malformed JSON raises
                // JSONException and ends processing for this push.
                JSONObject jsonObject = new JSONObject(intent.getExtras()
                        .getString("message"));

                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");

                }
                if (jsonObject.has("articleid")) {
                    articleid = jsonObject.getString("articleid");

                    // storyid keeps the bare id because articleid is overwritten with a URL a few
                    // lines down.
                    storyid = jsonObject.getString("articleid");
                    if (jsonObject.has("post_type")) {
                        category = jsonObject.getString("post_type");
                    }
                    if (articleid != null && articleid.length() > 0
                            && !articleid.equalsIgnoreCase("null")) {
                        if (category != null && category.length() > 0
                                && !category.equalsIgnoreCase("null")) {

                            // A non-numeric id such as "abc" throws NumberFormatException here;
                            // the outer catch swallows it, so the whole push is dropped.
                            int folderNo = Integer.parseInt(articleid);


                            int i = folderNo / 1000;
                            // Types are compared lower-cased: any type starting with "photo" gets
                            // the gallery key, and blog and every other type get the post key. For
                            // id 12345 and type "Photos" the key becomes gallery_12345.
                            if (category.toLowerCase().startsWith("photo")) {
                                articleid = "http://cloudapi.news.example/global/getRedisData.php?app=KHABAR&key=gallery_"
                                        + storyid;
                            } else if (category.toLowerCase().startsWith("blog")) {
                                articleid = "http://cloudapi.news.example/global/getRedisData.php?app=KHABAR&key=post_"
                                        + storyid;
                            } else {
                                articleid = "http://cloudapi.news.example/global/getRedisData.php?app=KHABAR&key=post_"
                                        + storyid;
                            }
                        }
                    }

                }
                // Both keys are optional; when absent these fields are not touched here.
                if (jsonObject.has("image_big_URL")) {
                    mImageBigURL = jsonObject
                            .getString("image_big_URL");
                }

                if (jsonObject.has("SharingUrl")) {
                    mShareURL = jsonObject.getString("SharingUrl");
                }

                // The creation date is always passed on empty from this path.
                mCreatonDate = "";
                mTitle = message;

                // start a new thread to process job
                if (message != null && !message.equalsIgnoreCase("") && !message.equalsIgnoreCase("null")) {
                    // Empty, blank or literal "null" message text drops the push. Values reach the
                    // task through constructor arguments, so later changes to the fields do not
                    // affect it.
                    new CreateNotification(message, category, articleid,
                            storyid, mImageBigURL, mShareURL, mCreatonDate)
                            .execute();
                }


            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();

            }
            // Reports success to the broadcast sender even after a parse failure, since both
            // catches fall through to this line.
            setResultCode(Activity.RESULT_OK);
        }

    }

    /**
     * Runs sendnotification off the main thread, which matters because the custom builders
     * download the big image over the network synchronously.
     */
    public class CreateNotification extends AsyncTask<Void, Void, Void> {

        String message, category, articleid, storyID, bigImageURL, shareURL, creationDate;

        /**
         * Copies the arguments into its own fields; the parameter order differs from
         * sendnotification, and doInBackground maps them across.
         */
        public CreateNotification(String message, String category, String articleid, String strorID, String bigImaeURL, String shareURL, String creationDate) {
            this.message = message;
            this.category = category;
            this.articleid = articleid;
            this.storyID = strorID;
            this.bigImageURL = bigImaeURL;
            this.shareURL = shareURL;
            this.creationDate = creationDate;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Throwable is caught as well, so even errors such as OutOfMemoryError while
                // decoding the image are only logged.
                sendnotification(message, category, articleid, shareURL, storyID, creationDate, bigImageURL);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Chooses a target screen from postType, builds the notification through one of the custom
     * builders and posts it under a random id. Each helper returns null when it throws, which
     * drives the fallback at the end.
     */
    public void sendnotification(String message, String postType,
                                 String articleid, String shareURL, String strorID, String creationDate, String bigImageURL) {

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(ns);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);
        contentView.setImageViewResource(R.id.image, R.drawable.ibn_app_logo);
        contentView.setTextViewText(R.id.text, message);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        Random generator = new Random();
        // m1 is the notification id and also seeds the PendingIntent request codes inside the
        // helpers.
        int m1 = getRandomNumber();
        Notification notification = null;

        // Without a usable id or type there is no article to open, so the notification only
        // launches the app through SplashActivity and offers no save button.
        if (articleid == null || articleid.equalsIgnoreCase("")
                || articleid.equalsIgnoreCase("null")
                || postType == null || postType.equalsIgnoreCase("")
                || postType.equalsIgnoreCase("null")) {
            notification = setCustomViewNotification(context, message, m1, bigImageURL, shareURL, false, stackBuilder);
        } else {
            Intent notificationIntent = null;
            // Prefixes are matched on the lower-cased type, as in onReceive, so "Photos" opens
            // the gallery that onReceive chose for it.
            if (articleid != null
                    && (postType.toLowerCase().startsWith("blog") || postType.toLowerCase()
                    .startsWith("blogs"))) {
                // Every branch builds the same extras: a one-item "data" list of "URL@@@id", index
                // 0 into it, the type as "name", an empty "webUrl" list and a flag marking the
                // launch as coming from a notification.
                notificationIntent = new Intent(context,
                        BlogDetailedActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ArrayList<String> saveData = new ArrayList<>();
                // For id 12345 of type blog the entry is the post-key URL followed by "@@@12345".
                saveData.add(articleid + "@@@" + strorID);
                notificationIntent.putExtra("data", saveData);
                notificationIntent.putExtra("index", 0);
                notificationIntent.putExtra("name", postType);
                notificationIntent.putExtra("webUrl", new ArrayList<String>());
                notificationIntent.putExtra("comingFromNotification", true);
                // Adds the detail activity's manifest parents to the back stack;
                // setCustomViewNotificationWithSave then appends this intent after them, so Back
                // leads through those parents.
                stackBuilder.addParentStack(BlogDetailedActivity.class);
                // setFlags replaces the three flags added above, leaving only NEW_TASK and
                // CLEAR_TOP on the intent.
                notificationIntent
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notification = setCustomViewNotificationWithSave(message, context, notificationIntent, stackBuilder, m1, shareURL, strorID, creationDate, postType, articleid, bigImageURL);

            } else if (articleid != null && postType.toLowerCase().startsWith("photo")) {
                notificationIntent = new Intent(context, PhotoDetail.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ArrayList<String> saveData = new ArrayList<>();
                saveData.add(articleid + "@@@" + strorID);
                notificationIntent.putExtra("data", saveData);
                notificationIntent.putExtra("index", 0);
                notificationIntent.putExtra("name", postType);
                notificationIntent.putExtra("webUrl", new ArrayList<String>());
                notificationIntent.putExtra("comingFromNotification", true);
                stackBuilder.addParentStack(PhotoDetail.class);
                notificationIntent
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notification = setCustomViewNotificationWithSave(message, context, notificationIntent, stackBuilder, m1, shareURL, strorID, creationDate, postType, articleid, bigImageURL);
            } else if (articleid != null && postType.toLowerCase().startsWith("video")) {
                ArrayList<String> saveData = new ArrayList<>();
                saveData.add(articleid + "@@@" + strorID);
                notificationIntent = new Intent(context, VideoDetailRefined.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationIntent.putExtra("data", saveData);
                notificationIntent.putExtra("index", 0);
                notificationIntent.putExtra("name", postType);
                notificationIntent.putExtra("webUrl", new ArrayList<String>());
                notificationIntent.putExtra("comingFromNotification", true);
                stackBuilder.addParentStack(VideoDetailRefined.class);
                notificationIntent
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notification = setCustomViewNotificationWithSave(message, context, notificationIntent, stackBuilder, m1, shareURL, strorID, creationDate, postType, articleid, bigImageURL);

            } else {
                // Any other non-empty type, for example "news", opens NewsDetail.
                notificationIntent = new Intent(context, NewsDetail.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ArrayList<String> saveData = new ArrayList<>();
                saveData.add(articleid + "@@@" + strorID);
                notificationIntent.putExtra("data", saveData);
                notificationIntent.putExtra("index", 0);
                notificationIntent.putExtra("name", postType);
                notificationIntent.putExtra("webUrl", new ArrayList<String>());
                notificationIntent.putExtra("comingFromNotification", true);
                stackBuilder.addParentStack(NewsDetail.class);
                notificationIntent
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notification = setCustomViewNotificationWithSave(message, context, notificationIntent, stackBuilder, m1, shareURL, strorID, creationDate, postType, articleid, bigImageURL);
            }
        }

        // Fall back to a standard notification when the custom layout could not be built.
        if (notification == null) {
            // setNormalNotification can also return null, in which case nothing is posted.
            notification = setNormalNotification(context, message, m1, bigImageURL, shareURL);
        }
        if (notification != null) {
            // Ids come from 1 to 500, so a new push can reuse the id of one still shown, and
            // notify then replaces that notification.
            mNotificationManager.notify(m1, notification);
        }

    }

    /**
     * Picks an id uniformly from 1 to 500: Math.random() lies in [0,1), times 500 gives 0 to 499
     * after the cast, plus 1. A draw of 0.3 gives 150 + 1 = 151.
     */
    private int getRandomNumber() {

        int min = 1;
        int max = 500;

        int m1;
        try {
            m1 = min + (int) (Math.random() * ((max - min) + 1));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fallbacks produce a time-based id, or a fixed one if that also throws.
                m1 = (int) (System.currentTimeMillis() / 10000L);
            } catch (Exception e1) {
                e1.printStackTrace();
                m1 = 467;
            }
        }
        return m1;
    }


    /**
     * Builds the variant without save: a back stack ending at SplashActivity, collapsed and
     * expanded custom layouts, an optional share button and an optional big image. The save
     * controls are hidden.
     */
    private Notification setCustomViewNotification(Context context, String message, int m1, String bigImageURL, String shareURL, boolean isSaveEnable, TaskStackBuilder stackBuilder) {
        try {
            stackBuilder.addParentStack(SplashActivity.class);
            // Request codes derive from m1 so each notification gets its own PendingIntents: for
            // m1 = 20 they are 401 for the content tap and 402 for share. Consecutive squares
            // differ by at least 3, so ids from 1 to 500 never share a code.
            int i1 = m1 * m1 + 1;
            int i2 = m1 * m1 + 2;
            Intent resultIntent = new Intent(context,
                    SplashActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            // FLAG_ONE_SHOT lets this pending intent fire only once.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(i1
                    , PendingIntent.FLAG_ONE_SHOT);

            // contentView is the collapsed layout; expandedView is the larger one shown when the
            // notification is expanded and holds the share, save and image slots.
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);
            contentView.setTextViewText(R.id.text, message);
            contentView.setImageViewResource(R.id.image, R.drawable.ibn_app_logo);

            RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.bi_custon_notification_layout);
            expandedView.setTextViewText(R.id.text, message);
            expandedView.setImageViewResource(R.id.image, R.drawable.ibn_app_logo);

            //Set share button.
            if (shareURL != null && !shareURL.equalsIgnoreCase("") && !shareURL.equalsIgnoreCase("null")) {
                expandedView.setViewVisibility(R.id.shareButton, View.VISIBLE);
                // The share click is sent as a broadcast carrying the intent from
                // NotificationUtils rather than opening an activity directly.
                Intent shareIntent = NotificationUtils.getInstance().getShareIntent(m1, message, shareURL, "", context);
                PendingIntent sharePendingIntent = PendingIntent.getBroadcast(context, i2,
                        shareIntent, PendingIntent.FLAG_ONE_SHOT);
                expandedView.setOnClickPendingIntent(R.id.shareButton, sharePendingIntent);
            } else {
                expandedView.setViewVisibility(R.id.shareButton, View.GONE);
                // Hiding tvShare along with the button removes its label as well.
                expandedView.setViewVisibility(R.id.tvShare, View.GONE);
            }

            //set big image for the notification.
            if (bigImageURL != null && !bigImageURL.equalsIgnoreCase("") && !bigImageURL.equalsIgnoreCase("null")) {
                try {
                    // Synchronous download, acceptable only because this runs on the AsyncTask
                    // thread. The stream is closed in finally even if decoding throws.
                    InputStream in = (InputStream) new URL(bigImageURL).getContent();
                    try {
                        remote_picture = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();

                }
                expandedView.setViewVisibility(R.id.bigImage, View.VISIBLE);
                expandedView.setImageViewBitmap(R.id.bigImage, remote_picture);
            } else {
                // With no image URL the image slot is removed from the expanded layout.
                expandedView.setViewVisibility(R.id.bigImage, View.GONE);
            }

            //set save
            expandedView.setViewVisibility(R.id.saveButton, View.GONE);
            expandedView.setViewVisibility(R.id.tvSave, View.GONE);
            // Same preference file as onReceive; the ringtone flag also defaults to true.
            SharedPreferences hinenglupersistency = context.getSharedPreferences("hindiorenglish", 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ibn_app_logo)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setContentText(message)
                    .setShowWhen(false)
                    .setPriority(Notification.PRIORITY_MAX);

            if (hinenglupersistency.getBoolean(NotificationUtils.NOTIFICATION_RINGTONE, true)) {
                // An android.resource URI pointing at the raw resource notification_sound2 in this
                // package.
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification_sound2"));
            }

            // The custom views are set on the built notification so they are used in place of the
            // builder's standard layouts; iconLevel carries m1.
            Notification notification = builder.build();
            notification.contentView = contentView;
            notification.bigContentView = expandedView;
            notification.iconLevel = m1;
            return notification;
        } catch (Exception e) {
            // Any failure yields null, so sendnotification falls back to setNormalNotification.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same layouts as setCustomViewNotification plus a working save button. resultIntent is the
     * detail-screen intent from sendnotification and is appended after the parent stack it already
     * added.
     */
    @SuppressLint("NewApi")
    private Notification setCustomViewNotificationWithSave(String message, Context context, Intent resultIntent, TaskStackBuilder stackBuilder, int m1, String shareURL, String strorID, String creationDate, String postType, String articleid, String bigImageURL) {
        try {
            stackBuilder.addNextIntent(resultIntent);
            int i1 = m1 * m1 + 1;
            int i2 = m1 * m1 + 2;
            // i3 is the save request code, for example 403 for m1 = 20, kept apart from 401 for
            // the content tap and 402 for share.
            int i3 = m1 * m1 + 3;
            PendingIntent resultPendingIntent = stackBuilder
                    .getPendingIntent(i1,
                            PendingIntent.FLAG_ONE_SHOT);

            //Set save intent to the notification
            Intent saveIntent = NotificationUtils.getInstance().getSaveIntent(m1, strorID, message, articleid, postType, creationDate, context);
            PendingIntent savePendingIntent = PendingIntent.getBroadcast(context, i3,
                    saveIntent, PendingIntent.FLAG_ONE_SHOT);

            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);
            contentView.setTextViewText(R.id.text, message);
            contentView.setImageViewResource(R.id.image, R.drawable.ibn_app_logo);

            RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.bi_custon_notification_layout);
            expandedView.setTextViewText(R.id.text, message);
            expandedView.setImageViewResource(R.id.image, R.drawable.ibn_app_logo);

            //Set share button.
            if (shareURL != null && !shareURL.equalsIgnoreCase("") && !shareURL.equalsIgnoreCase("null")) {
                expandedView.setViewVisibility(R.id.shareButton, View.VISIBLE);
                Intent shareIntent = NotificationUtils.getInstance().getShareIntent(m1, message, shareURL, "", context);
                PendingIntent sharePendingIntent = PendingIntent.getBroadcast(context, i2,
                        shareIntent, PendingIntent.FLAG_ONE_SHOT);
                expandedView.setOnClickPendingIntent(R.id.shareButton, sharePendingIntent);
            } else {
                expandedView.setViewVisibility(R.id.shareButton, View.GONE);
                expandedView.setViewVisibility(R.id.tvShare, View.GONE);
            }

            //Set the notification big image

            if (bigImageURL != null && !bigImageURL.equalsIgnoreCase("") && !bigImageURL.equalsIgnoreCase("null")) {
                try {
                    InputStream in = (InputStream) new URL(bigImageURL).getContent();
                    try {
                        remote_picture = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();

                }
                expandedView.setViewVisibility(R.id.bigImage, View.VISIBLE);
                expandedView.setImageViewBitmap(R.id.bigImage, remote_picture);
            } else {
                expandedView.setViewVisibility(R.id.bigImage, View.GONE);
            }

            // Set save intent on the notification
            expandedView.setOnClickPendingIntent(R.id.saveButton, savePendingIntent);
            // Only the ringtone flag is read from this preference file here.
            SharedPreferences hinenglupersistency = context.getSharedPreferences("hindiorenglish", 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ibn_app_logo)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setContentText(message)
                    .setShowWhen(false)
                    .setPriority(Notification.PRIORITY_MAX);

            if (hinenglupersistency.getBoolean(NotificationUtils.NOTIFICATION_RINGTONE, true)) {
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification_sound2"));
            }
            Notification notification = builder.build();
            notification.contentView = contentView;
            notification.bigContentView = expandedView;
            notification.iconLevel = m1;
            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Fallback with the standard layout: fixed title, share as a normal action and a big picture
     * or big text style. It opens SplashActivity directly without a back stack and plays the sound
     * without checking the ringtone preference.
     */
    private Notification setNormalNotification(Context context, String message, int m1, String bigImageURL, String shareURL) {
        int i1 = m1 * m1 + 1;
        int i2 = m1 * m1 + 2;
        Notification notification = null;
        try {
            BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ibn_app_logo);

            Intent resultIntent = new Intent(context,
                    SplashActivity.class);

            PendingIntent resultPendingIntent = PendingIntent
                    .getActivity(context, i1,
                            resultIntent, PendingIntent.FLAG_ONE_SHOT);


            // Unlike the custom builders, this passes bigImageURL into the share intent. The share
            // pending intent is created even when the action below is not added.
            Intent shareIntent = NotificationUtils.getInstance().getShareIntent(m1, message, shareURL, bigImageURL, context);
            PendingIntent sharePendingIntent = PendingIntent.getBroadcast(context, i2,
                    shareIntent, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            builder.setSmallIcon(R.drawable.ibn_app_logo);
            builder.setAutoCancel(true);

            // Sets content intent for pendingIntent
            builder.setContentIntent(resultPendingIntent);

            if (shareURL != null && !shareURL.equalsIgnoreCase("") && !shareURL.equalsIgnoreCase("null")) {
                builder.addAction(R.drawable.share, "Share", sharePendingIntent);
            }

            // Sets content Title
            builder.setContentTitle("Daily News");

            builder.setShowWhen(false);

            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification_sound2"));

            // Sets content text
            builder.setContentText(message);

            builder.setPriority(Notification.PRIORITY_MAX);
            // Big picture style when an image URL exists, otherwise big text so long messages can
            // expand.
            if (bigImageURL != null && !bigImageURL.equalsIgnoreCase("") && !bigImageURL.equalsIgnoreCase("null")) {
                builder.setStyle(NotificationUtils.getInstance().getBigPictureNotificationStyle(message, bigImageURL));
            } else {
                NotificationCompat.BigTextStyle bigNotiStyle = NotificationUtils.getInstance().getBigTexNotificationStyle(message);
                builder.setStyle(bigNotiStyle);
            }


            notification = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null when anything above threw; sendnotification then posts nothing.
        return notification;
    }

    /**
     * Handles the share button broadcast: removes the notification, collapses the shade and, for
     * the "Share" event, opens a chooser with the headline as subject and the link as text.
     */
    public static class NotificationShareActionListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String eventName = intent.getExtras().getString(EVENT_NAME);
                int id = intent.getExtras().getInt(NOTIFICATION_ID);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // A missing NOTIFICATION_ID reads as 0, which matches no id from getRandomNumber
                // because those start at 1.
                mNotificationManager.cancel(id);
                String rssURL = intent.getExtras().getString(RSS_URL);
                String headLine = intent.getExtras().getString(HEADLINE);
                String bigImageURL = intent.getExtras().getString(BIG_IMAGE_URL);


                // CLOSE_SYSTEM_DIALOGS collapses the notification shade so the chooser is visible.
                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));

                // Any other event name only dismisses the notification.
                if (eventName != null && eventName.equalsIgnoreCase("Share")) {

                    Intent i = new Intent(
                            android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT,
                            headLine);
                    // Html.fromHtml turns the link into plain text, decoding entities and dropping
                    // tags.
                    i.putExtra(
                            android.content.Intent.EXTRA_TEXT,
                            Html.fromHtml(rssURL).toString());
                    Intent shareIntent = Intent.createChooser(i, "Share");
                    // NEW_TASK is required to start an activity from a non-activity context such
                    // as this receiver's.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.getApplicationContext().startActivity(shareIntent);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles the save button broadcast: cancels the notification, collapses the shade, then
     * passes the story details from the extras to NotificationUtils.favorite with true.
     */
    public static class NotificationActionListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                intent.getExtras().getString(EVENT_NAME);
                int id = intent.getExtras().getInt(NOTIFICATION_ID);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(id);
                String rssURL = intent.getExtras().getString(RSS_URL);
                String headLine = intent.getExtras().getString(HEADLINE);

                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));

                String rssURL1 = rssURL;

                String type = intent.getExtras().getString(TYPE);
                String storyID = intent.getExtras().getString(STORY_ID);
                String creationDate2 = intent.getExtras().getString(CREATION_DATE2);
                String name = intent.getExtras().getString(NAME);
                // Missing extras arrive as null strings and are passed on unchanged.
                NotificationUtils.getInstance().favorite(context, storyID, type, true, headLine, name, rssURL1, creationDate2);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
