package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.Tracker;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibnkhabar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		String screen = ((Tracker) shared.get(null)).get("&cd");
		assertEquals("/V1.0/hindi/" + home.getString(R.string.GA_HomeView), screen);
	}
}
