package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 17: the information pages the drawer opens in Faq_Informational. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	private static final String FEED = "http://feeds.example/global/getRedisData.php?app=KHABAR&key=";

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	/** The intent CategoryAdapter builds for an "informational" row of the main menu feed. */
	private static Faq_Informational open(String key, String name) throws Exception {
		Intent drawer = new Intent(RuntimeEnvironment.getApplication(), Faq_Informational.class)
				.putExtra("url", FEED + key).putExtra("name", name);
		Faq_Informational page = Robolectric.buildActivity(Faq_Informational.class, drawer).setup().get();
		StartApp.run(2000);
		return page;
	}

	private static String shownPage(Faq_Informational page) {
		return shadowOf((WebView) page.findViewById(R.id.news_detail_webview)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void faqPageShowsTheDocumentInTheFaqTemplate() throws Exception {
		Faq_Informational page = open("khabar_app_faq", "सवाल-जवाब");

		assertEquals("सवाल-जवाब", ((TextView) page.findViewById(R.id.heading)).getText().toString());
		String html = shownPage(page);
		assertTrue(html, html.contains("<h3>ऐप में खबरें कैसे अपडेट होती हैं?</h3>"));
		assertTrue(html, html.contains("नोटिफिकेशन का स्विच बंद कर दें"));
		assertTrue(html, html.contains("@font-face") && !html.contains("<%="));
	}

	@Test
	public void privacyPolicyShowsItsOwnTitleAndText() throws Exception {
		Faq_Informational page = open("khabar_app_privacy", "गोपनीयता नीति");

		assertEquals("गोपनीयता नीति", ((TextView) page.findViewById(R.id.heading)).getText().toString());
		String html = shownPage(page);
		assertTrue(html, html.contains("हम आपकी निजी जानकारी किसी तीसरे पक्ष को नहीं बेचते।"));
		assertTrue(html, !html.contains("ऐप में खबरें कैसे अपडेट होती हैं?"));
	}
}
