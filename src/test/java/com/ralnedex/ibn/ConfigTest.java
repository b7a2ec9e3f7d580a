/*
 * Launches the home screen and, after 5000 ms, reads back what the app stored from its config
 * feed: settings in the "appdata" preferences, and objects on the AppData application such as the
 * rate-app prompt, the video ad URL and a promotional page. It also checks the log for the answer
 * to the push registration call made to the stored URL.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.ralnedex.ibn.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 2: the home feed names the config feed, whose settings the app stores for later use. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void homeFeedLeadsToConfigWhoseSettingsAreStored() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		// 5000 ms lets both the home feed and the config feed it names be fetched and stored.
		StartApp.run(5000);

		// Mode 0 is Context.MODE_PRIVATE; this is the same file the app writes.
		SharedPreferences appdata = home.getSharedPreferences("appdata", 0);
		// The app's Application class is AppData, which keeps the parsed config objects in memory.
		AppData app = (AppData) home.getApplication();
		assertEquals("http://feeds.example/push/register.php?app=khabar&device=android", appdata.getString("appRegisterationUrl", null));
		assertEquals("/6499/app_khabar/home_banner", appdata.getString("dfp_banner", null));
		assertEquals("/6499/app_native/listing_content", appdata.getString(Utils.IBNLLive_ADUNIT1_ID, null));
		assertEquals("30", appdata.getString("timeOut", null));
		// The whole config answer is kept as text as well, so a later read can parse it again.
		assertTrue(appdata.getString("configresponseHindi", "").contains("native_ad"));
		assertEquals("क्या आपको ऐप पसंद आया?", app.getRateAppData().getTitle());
		assertEquals("http://ads.example/vast/preroll_live.xml", app.getVideo_ad_url());
		assertTrue(app.getPromotionalPage().getText().contains("तीसरा वनडे"));
		// the device's push token is sent to that registration url, and the answer is logged
		assertTrue(ShadowLog.getLogsForTag("GCM Registration").stream().anyMatch(log -> log.msg.contains("--> {\"code\":0,\"regid\":")));
	}
}
