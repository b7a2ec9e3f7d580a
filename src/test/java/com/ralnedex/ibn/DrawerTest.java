/*
 * Checks the home screen's drawer after launch. It opens the drawer, then for each of several
 * entries checks the started screen and the feed URL and labels the intent carries; it also checks
 * the live TV icon's intent and that the notification switch flips a stored flag each time it is
 * tapped. A second test checks that the icon cache keys a file by more than its file name alone.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralnedex.ibn.lazyloading.SaveFileToHardDrive;
import com.ralnedex.ibnkhabar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the drawer's main menu (from the main menu feed), its switches and live TV. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	/**
	 * Every feed URL checked here is this prefix followed by that entry's key.
	 */
	private static final String FEED = "http://feeds.example/global/getRedisData.php?app=KHABAR&key=";

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void drawerEntriesOpenTheirScreensAndNotificationSwitchIsStored() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(3000);

		home.findViewById(R.id.main_menu).performClick();
		// Lets the drawer's open step run before its state is read.
		StartApp.run(500);
		// the drawer is marked open (its slide-in animation runs on draw passes, which this host does not make)
		assertTrue(BaseActivity.menuOut);

		// Entries are found by their shown label, so a renamed label breaks these lookups.
		Intent next = StartApp.clickDrawerEntry(home, "देश");
		assertEquals(MainMenuListingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(FEED + "khabar_section_india", next.getStringExtra("url"));
		assertEquals("देश", next.getStringExtra("name"));
		// The listing type is the entry's name joined to "_sections"; the photo entry below uses
		// "_photo" instead.
		assertEquals("देश_sections", next.getStringExtra("typeOfListing"));

		next = StartApp.clickDrawerEntry(home, "क्रिकेट");
		assertEquals(ParentToAllForCricket.class.getName(), next.getComponent().getClassName());
		assertEquals(FEED + "khabar_section_cricket", next.getStringExtra("url"));

		next = StartApp.clickDrawerEntry(home, "फोटो");
		assertEquals(All_ListingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(FEED + "khabar_photos", next.getStringExtra("url"));
		assertEquals("फोटो_photo", next.getStringExtra("typeOfListing"));

		next = StartApp.clickDrawerEntry(home, "ब्लॉग");
		assertEquals(BlogActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(FEED + "khabar_blogs", next.getStringExtra("url"));

		next = StartApp.clickDrawerEntry(home, "मौसम");
		assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(FEED + "khabar_weather", next.getStringExtra("url"));

		next = StartApp.clickDrawerEntry(home, "सवाल-जवाब");
		assertEquals(Faq_Informational.class.getName(), next.getComponent().getClassName());
		assertEquals(FEED + "khabar_app_faq", next.getStringExtra("url"));

		// live TV, from the icon in the action bar, with the channels feed the home feed names
		home.findViewById(R.id.liveTv).performClick();
		// The icon is on the home screen, so home's shadow holds the intent.
		next = shadowOf(home).getNextStartedActivity();
		assertEquals(LiveTvActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("liveTv", false));
		assertEquals(FEED + "khabar_livetv_channels", next.getStringExtra("liveTvUrl"));

		home.findViewById(R.id.notification_image).performClick();
		// The default passed is true, so a false result can only be a stored false from the first
		// tap.
		assertFalse(home.getSharedPreferences("hindiorenglish", 0).getBoolean("pncheck", true));
		home.findViewById(R.id.notification_image).performClick();
		// The default is now false, so true proves the second tap stored true again.
		assertTrue(home.getSharedPreferences("hindiorenglish", 0).getBoolean("pncheck", false));
	}

	@Test
	public void iconCacheKeepsEqualFileNamesOfOtherFoldersApart() throws Exception {
		// The drawer's icons are cached as ImageDownloader caches them; no icon stands at the second address.
		String folder = RuntimeEnvironment.getApplication().getFilesDir() + "/images";
		// Both URLs end in the same file name; only the icon folder's copy exists, so the lookup
		// must use more than the name.
		assertNotNull(new SaveFileToHardDrive().fetchActualImagePath("http://img.example/icons/india-black.png", folder,
				SaveFileToHardDrive._RegulerImagesDierctory));
		assertNull(new SaveFileToHardDrive().fetchActualImagePath("http://img.example/splash/india-black.png", folder,
				SaveFileToHardDrive._RegulerImagesDierctory));
	}
}
