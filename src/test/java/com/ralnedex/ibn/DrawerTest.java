package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import newsstub.NewsStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the drawer's main menu (from the main menu feed), its switches and live TV. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	private static final String FEED = "http://feeds.example/global/getRedisData.php?app=KHABAR&key=";

	@Test
	public void drawerEntriesOpenTheirScreensAndNotificationSwitchIsStored() throws Exception {
		NewsStubServer server = NewsStubServer.start();
		try {
			StartApp.onWifi();
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
			StartApp.run(2500);
			RefinedHomeActivity home = Robolectric.buildActivity(RefinedHomeActivity.class,
					shadowOf(splash).getNextStartedActivity()).setup().get();
			StartApp.run(3000);

			home.findViewById(R.id.main_menu).performClick();
			StartApp.run(500);
			// the drawer is marked open (its slide-in animation runs on draw passes, which this host does not make)
			assertTrue(BaseActivity.menuOut);
			ListView menu = (ListView) home.findViewById(R.id.category_listView);

			Intent next = click(home, menu, "देश");
			assertEquals(MainMenuListingActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(FEED + "khabar_section_india", next.getStringExtra("url"));
			assertEquals("देश", next.getStringExtra("name"));
			assertEquals("देश_sections", next.getStringExtra("typeOfListing"));

			next = click(home, menu, "क्रिकेट");
			assertEquals(ParentToAllForCricket.class.getName(), next.getComponent().getClassName());
			assertEquals(FEED + "khabar_section_cricket", next.getStringExtra("url"));

			next = click(home, menu, "फोटो");
			assertEquals(All_ListingActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(FEED + "khabar_photos", next.getStringExtra("url"));
			assertEquals("फोटो_photo", next.getStringExtra("typeOfListing"));

			next = click(home, menu, "ब्लॉग");
			assertEquals(BlogActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(FEED + "khabar_blogs", next.getStringExtra("url"));

			next = click(home, menu, "मौसम");
			assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(FEED + "khabar_weather", next.getStringExtra("url"));

			next = click(home, menu, "सवाल-जवाब");
			assertEquals(Faq_Informational.class.getName(), next.getComponent().getClassName());
			assertEquals(FEED + "khabar_app_faq", next.getStringExtra("url"));

			// live TV, from the icon in the action bar, with the channels feed the home feed names
			home.findViewById(R.id.liveTv).performClick();
			next = shadowOf(home).getNextStartedActivity();
			assertEquals(LiveTvActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("liveTv", false));
			assertEquals(FEED + "khabar_livetv_channels", next.getStringExtra("liveTvUrl"));

			home.findViewById(R.id.notification_image).performClick();
			assertFalse(home.getSharedPreferences("hindiorenglish", 0).getBoolean("pncheck", true));
			home.findViewById(R.id.notification_image).performClick();
			assertTrue(home.getSharedPreferences("hindiorenglish", 0).getBoolean("pncheck", false));
		} finally {
			server.stop();
		}
	}

	/** Scrolls the drawer's list to the entry named name, taps it and returns the screen it starts. */
	private static Intent click(RefinedHomeActivity home, ListView menu, String name) throws InterruptedException {
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			menu.setSelection(i);
			StartApp.run(100);
			View row = menu.getChildAt(i - menu.getFirstVisiblePosition());
			if (name.equals(((TextView) row.findViewById(R.id.category_name)).getText().toString())) {
				row.performClick();
				return shadowOf(home).getNextStartedActivity();
			}
		}
		throw new AssertionError("no drawer entry " + name);
	}
}
