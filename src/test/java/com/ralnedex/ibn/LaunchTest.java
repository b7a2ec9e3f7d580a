/*
 * Drives the first launch without the NewsStubServer rule. SplashActivity is built from a
 * MAIN/LAUNCHER intent, and the preferences it writes during setup are checked. The main looper is
 * then advanced in two steps to pin down when the splash starts the home screen. The started
 * intent builds RefinedHomeActivity, whose slideView must exist after five idle seconds.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstLaunchSetsUpOnceAndOpensHomeAfterTwoSeconds() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

		// Mode 0 is MODE_PRIVATE; "appdata" is the file the splash has already written by the end
		// of setup.
		SharedPreferences prefs = splash.getSharedPreferences("appdata", 0);
		assertTrue(prefs.getBoolean("first_launch_for_hasoffers", false));
		assertEquals("false", prefs.getString("appConfigCalled", null));

		// The 1900 ms and 200 ms steps bracket the splash delay: nothing may start before 1.9 s,
		// and the home screen must have started by 2.1 s.
		shadowOf(Looper.getMainLooper()).idleFor(1900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(RefinedHomeActivity.class.getName(), next.getComponent().getClassName());
		// isFinishing shows that the splash called finish once it had started the home screen.
		assertTrue(splash.isFinishing());

		RefinedHomeActivity home = Robolectric.buildActivity(RefinedHomeActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		assertNotNull(home.findViewById(com.ralnedex.ibnkhabar.R.id.slideView));
	}
}
