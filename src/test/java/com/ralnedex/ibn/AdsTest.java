/*
 * Robolectric tests of ad placement. The first launches the app to load the config feed, then
 * checks the home banner's ad unit, that the strip stays hidden with no ad, and the tracked screen
 * name. The second stores two native ad units in the config preferences and checks where their
 * rows land among ten stories.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.Tracker;
import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void homeShowsTheConfigBannerUnitAndTracksThePageView() throws Exception {
		// The first home screen loads the config feed, which stores the ad units.
		Intent next = StartApp.launch().getIntent();
		StartApp.run(8000);

		Activity home = Robolectric.buildActivity(RefinedHomeActivity.class, next).setup().get();
		StartApp.run(3000);
		ViewGroup banner = home.findViewById(R.id.admobi_root);
		assertEquals(1, banner.getChildCount());
		assertEquals("/6499/app_khabar/home_banner", ((PublisherAdView) banner.getChildAt(0)).getAdUnitId());
		// No ad arrives here: the banner strip stays hidden and the home screen goes on.
		assertEquals(View.GONE, banner.getVisibility());
		assertFalse(home.isFinishing());

		// The page view went through the shared tracker AnalyticsTrack holds (it may come from an
		// earlier test's application, as the field outlives it here).
		Field shared = AnalyticsTrack.class.getDeclaredField("track");
		shared.setAccessible(true);
		// "&cd" is the screen-name field last set on the tracker.
		String screen = ((Tracker) shared.get(null)).get("&cd");
		assertEquals("/V1.0/hindi/" + home.getString(R.string.GA_HomeView), screen);
	}

	@Test
	public void twoNativeUnitsPlacedOnceEachGoInOnceAndTheLoopEnds() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Positions count from 1: unit 1 goes at 3 and unit 2 at 6, each with repeat 0, so each is
		// placed once.
		app.getSharedPreferences("appdata", 0).edit()
				.putString(Utils.IBNLLive_ADUNIT1_POS, "3").putString(Utils.IBNLLive_ADUNIT1_REPEAT, "0")
				.putString(Utils.IBNLLive_ADUNIT1_FLAG, "1").putString(Utils.IBNLLive_ADUNIT1_ADTYPE, "Google")
				.putString(Utils.IBNLLive_ADUNIT2_POS, "6").putString(Utils.IBNLLive_ADUNIT2_REPEAT, "0")
				.putString(Utils.IBNLLive_ADUNIT2_FLAG, "1").putString(Utils.IBNLLive_ADUNIT2_ADTYPE, "Google").commit();
		ArrayList<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < 10; i++) {
			rows.add("story " + i);
		}
		// The placing runs on a daemon thread with a ten-second join, so a loop that never ends
		// fails the assertion below instead of hanging the run.
		Thread placing = new Thread(() -> Utils.getInstance().addNativeAdsOnPaginations(app, rows));
		placing.setDaemon(true);
		placing.start();
		placing.join(10000);
		assertFalse("the ads were placed without end", placing.isAlive());
		// Ten stories plus two ads. Index 2 is position 3, and index 5 is position 6 once the
		// first ad is counted.
		assertEquals(12, rows.size());
		assertTrue(rows.get(2) instanceof NativeContentAdLoader);
		assertTrue(rows.get(5) instanceof NativeContentAdLoader);
	}
}
