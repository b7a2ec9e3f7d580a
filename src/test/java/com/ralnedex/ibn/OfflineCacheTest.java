/*
 * Checks that a Hindi feed fetched on Wi-Fi is shown from the database once the network is gone.
 * The server is started by hand and stopped before the offline part, so the later Hindi feed can
 * only come from storage. The English tap in between first takes the Hindi story off the screen.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.List;

import com.ralnedex.ibnkhabar.R;

import newsstub.NewsStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {

	private static final String TOP_STORY = "संसद ने राष्ट्रीय आपदा राहत कोष बनाने वाला विधेयक पारित किया";

	@Test
	public void hindiWithoutNetworkShowsTheTopStoryCachedOnWifi() throws Exception {
		NewsStubServer server = NewsStubServer.start();
		RefinedHomeActivity home;
		try {
			StartApp.onWifi();
			home = StartApp.launch();
			StartApp.run(5000);
			// English, tapped in the drawer: the home screen now holds the English feed
			home.findViewById(R.id.category_english).performClick();
			StartApp.run(5000);
		} finally {
			// The server is stopped in finally so a failing launch does not leave it running.
			server.stop();
		}
		assertFalse(StartApp.shownTexts(home.getWindow().getDecorView()).contains(TOP_STORY));

		// no network, and Hindi tapped: the Hindi feed comes from the database
		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		home.findViewById(R.id.category_hindi).performClick();
		StartApp.run(3000);

		List<String> shown = StartApp.shownTexts(home.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains(TOP_STORY));
		// The alert_internet text must be shown as well, so the screen reports the missing
		// connection.
		assertTrue(shown.contains(home.getString(R.string.alert_internet)));
	}
}
