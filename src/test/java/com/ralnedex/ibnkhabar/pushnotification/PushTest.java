/*
 * Sends push intents through the app's ordered broadcast, as the push service delivers them, and
 * checks the notification that results: its sound, and the screen and extras its content intent
 * opens. NewsStubServer runs for each test to answer what the receiver fetches. A content handler
 * factory is installed first so that URL.getContent returns a stream as on Android. Per-test
 * settings in the "hindiorenglish" preferences switch the sound or the pushes off.
 */
package com.ralnedex.ibnkhabar.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import newsstub.NewsStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralnedex.ibn.NewsDetail;
import com.ralnedex.ibn.PhotoDetail;
import com.ralnedex.ibn.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private NewsStubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		androidContentHandlers();
		server = NewsStubServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Android's URL.getContent() hands back the response stream for any content type (it has no
	 * image handlers), and the receiver casts it to InputStream; the JVM under Robolectric would
	 * hand back an AWT image source for image/png. Installed once per JVM.
	 */
	private static void androidContentHandlers() {
		try {
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			});
		} catch (Error alreadySet) {
			// set by an earlier test in this JVM
		}
	}

	/** The intent the push service delivers: its "message" extra is the push's JSON. */
	private void receive(String json) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.addCategory(app.getPackageName());
		push.putExtra("message", json);
		// Ordered, with no receiver permission; each test idles the main looper right after so the
		// broadcast reaches the receiver.
		app.sendOrderedBroadcast(push, null);
	}

	/**
	 * Polls up to 100 rounds, each sleeping 100 ms of real time and advancing the main looper's
	 * clock 100 ms, so it waits at most about 10 s. It stops early once the expected count is
	 * posted and returns whatever is posted, even fewer, leaving the count to the caller's assert.
	 */
	private List<Notification> notifications(int expected) throws InterruptedException {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().size() < expected; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void storyPushOpensTheStoryWithTheNotificationSound() throws Exception {
		receive("{\"message\":\"Monsoon session: Parliament passes the coastal shipping bill\",\"articleid\":\"9904711\","
				+ "\"post_type\":\"story\",\"image_big_URL\":\"http://img.example/image2png/news/push-coastal-shipping-bill.png\","
				+ "\"SharingUrl\":\"http://news.example/india/coastal-shipping-bill-9904711.html\"}");
		shadowOf(Looper.getMainLooper()).idle();

		List<Notification> posted = notifications(1);
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		// With no ringtone preference set, the notification carries a sound.
		assertNotNull(notification.sound);
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NewsDetail.class.getName(), opens.getComponent().getClassName());
		ArrayList<String> data = opens.getStringArrayListExtra("data");
		// The story's data entry is the feed URL with key post_ plus the article id, then @@@ and
		// the id again: 9904711 gives post_9904711@@@9904711.
		assertEquals("http://cloudapi.news.example/global/getRedisData.php?app=KHABAR&key=post_9904711@@@9904711", data.get(0));
		assertTrue(opens.getBooleanExtra("comingFromNotification", false));
	}

	@Test
	public void photoPushOpensTheGallerySilentlyWhenTheRingtoneIsOff() throws Exception {
		// Setting NOTIFICATION_RINGTONE to false here is what makes the sound null below.
		app.getSharedPreferences("hindiorenglish", 0).edit().putBoolean(NotificationUtils.NOTIFICATION_RINGTONE, false).commit();
		// a capitalised type, which onReceive and the screen choice both match lower-cased
		receive("{\"message\":\"In pictures: Hornbill festival opens in Kohima\",\"articleid\":\"9904712\",\"post_type\":\"Photos\"}");
		shadowOf(Looper.getMainLooper()).idle();

		List<Notification> posted = notifications(1);
		assertEquals(1, posted.size());
		assertNull(posted.get(0).sound);
		Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(PhotoDetail.class.getName(), opens.getComponent().getClassName());
		// A photos push swaps the key's prefix to gallery_, so 9904712 gives
		// gallery_9904712@@@9904712.
		assertEquals("http://cloudapi.news.example/global/getRedisData.php?app=KHABAR&key=gallery_9904712@@@9904712",
				opens.getStringArrayListExtra("data").get(0));
	}

	@Test
	public void pushWithANullArticleIdOpensTheApp() throws Exception {
		// articleid is JSON null, so there is no article to open and the notification falls back
		// to SplashActivity.
		receive("{\"message\":\"Sensex ends 300 points higher\",\"articleid\":null,\"post_type\":\"story\"}");
		shadowOf(Looper.getMainLooper()).idle();

		Intent opens = shadowOf(notifications(1).get(0).contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void noNotificationWhenPushesAreSwitchedOff() throws Exception {
		app.getSharedPreferences("hindiorenglish", 0).edit().putBoolean("pncheck", false).commit();
		receive("{\"message\":\"Sensex ends 300 points higher\",\"articleid\":\"9904713\",\"post_type\":\"story\"}");
		shadowOf(Looper.getMainLooper()).idle();

		// No notification ever comes, so notifications(1) runs its full poll of about 10 s before
		// returning the empty list.
		assertTrue(notifications(1).isEmpty());
	}
}
