/*
 * Checks that the drawer's Hindi FAQ entry opens Faq_Informational with its heading, and a WebView
 * that holds the FAQ text inside its template. The app is launched through the splash screen and
 * given three seconds before the drawer is tapped.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the information pages the drawer opens in Faq_Informational. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void faqFromTheDrawerShowsTheDocumentInTheFaqTemplate() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(3000);
		Faq_Informational page = (Faq_Informational) StartApp.open(StartApp.clickDrawerEntry(home, "सवाल-जवाब"));

		assertEquals("सवाल-जवाब", ((TextView) page.findViewById(R.id.heading)).getText().toString());
		// The loaded HTML is also the failure message of each assertion below.
		String html = shadowOf((WebView) page.findViewById(R.id.news_detail_webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<h3>ऐप में खबरें कैसे अपडेट होती हैं?</h3>"));
		assertTrue(html, html.contains("नोटिफिकेशन का स्विच बंद कर दें"));
		// @font-face shows that the template's styling is present, and the absence of any <%= tag
		// shows that every placeholder was filled.
		assertTrue(html, html.contains("@font-face") && !html.contains("<%="));
	}
}
