package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.List;

import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibnkhabar.R;

import newsstub.NewsStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {

	private static final String TOP_STORY = "संसद ने राष्ट्रीय आपदा राहत कोष बनाने वाला विधेयक पारित किया";

	@Test
	public void homeWithoutNetworkShowsTheTopStoryCachedOnWifi() throws Exception {
		AppData app = (AppData) RuntimeEnvironment.getApplication();
		NewsStubServer server = NewsStubServer.start();
		Intent home;
		try {
			StartApp.onWifi();
			home = StartApp.launch().getIntent();
			StartApp.run(8000);
		} finally {
			server.stop();
		}

		// A later start with no network: the home list held in memory is gone, the database stays.
		app.setBaseHomeList(null);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity offline = Robolectric.buildActivity(RefinedHomeActivity.class, home).setup().get();
		StartApp.run(3000);

		List<String> shown = StartApp.shownTexts(offline.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains(TOP_STORY));
		assertTrue(shown.contains(offline.getString(R.string.alert_internet)));
		// The Hindi feed was cached in the Hindi tables; the English tables hold none of it.
		assertTrue(new IBNLiveDatabaseManager(app).getFullHomeDataFromDB(true).isEmpty());
	}
}
