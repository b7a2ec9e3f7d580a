/*
 * Opens a link in the in-app browser through Utils, checks that the browser loads that exact URL
 * with JavaScript on, and checks that its back arrow finishes the screen.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	@Test
	public void footerLinkOpensInTheInAppBrowserAndBackArrowCloses() {
		// With no rule in this class, the network state is set directly before any screen is
		// built.
		StartApp.onWifi();
		// A bare Activity is enough as the context that starts the browser.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		// The text-link footer's links go through Utils.openUrlInInternalBrowser
		Utils.getInstance().openUrlInInternalBrowser(home, "http://news.example/parliament/");
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(InternalBrowser.class.getName(), started.getComponent().getClassName());

		// The browser is built from the intent that Utils started, so it reads the URL from that
		// intent.
		InternalBrowser browser = Robolectric.buildActivity(InternalBrowser.class, started).setup().get();
		WebView webView = browser.findViewById(R.id.wv);
		assertEquals("http://news.example/parliament/", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		browser.findViewById(R.id.arrrow_back).performClick();
		// isFinishing turns true once finish() is called, so the back arrow needs no lifecycle
		// step to be checked.
		assertTrue(browser.isFinishing());
	}
}
