/*
 * Checks that tapping English in the drawer replaces the Hindi home feed with the English one and
 * relabels the notification switches. The test launches through the splash screen and asserts the
 * Hindi top story and Hindi labels. It then clicks category_english, runs five more seconds of
 * worker threads and looper time, and compares the shown texts. It ends by counting the "in
 * cricket" log entries, to show that the score refresh keeps running after the switch.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 4: the drawer's language control switches the home screen to the other language's feed. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	/**
	 * Headlines expected among the shown texts of the Hindi and of the English home feed.
	 */
	private static final String HINDI_TOP = "संसद ने राष्ट्रीय आपदा राहत कोष बनाने वाला विधेयक पारित किया";
	private static final String ENGLISH_TOP = "Parliament passes bill to set up national disaster response fund";

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void englishFromTheDrawerShowsTheEnglishTopStory() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(5000);
		assertTrue(StartApp.shownTexts(home.getWindow().getDecorView()).contains(HINDI_TOP));
		TextView notifications = (TextView) home.findViewById(R.id.notification_txt);
		TextView ringtone = (TextView) home.findViewById(R.id.notification_ringtone_txt);
		assertEquals(home.getString(R.string.notifications_hi), notifications.getText().toString());
		assertEquals(home.getString(R.string.notifications_ringtone_hi), ringtone.getText().toString());

		home.findViewById(R.id.category_english).performClick();
		StartApp.run(5000);

		List<String> shown = StartApp.shownTexts(home.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains(ENGLISH_TOP));
		// The Hindi story must be gone, not merely joined by the English one.
		assertFalse(shown.contains(HINDI_TOP));
		// the drawer's switch labels follow the language
		assertEquals(home.getString(R.string.notifications), notifications.getText().toString());
		assertEquals(home.getString(R.string.notifications_ringtone), ringtone.getText().toString());

		// the live score is still fetched again every 30 seconds
		int scores = ShadowLog.getLogsForTag("in cricket").size();
		// The count is taken first so earlier fetches are ignored. Then 31 seconds spans more than
		// one 30-second period, so at least one new entry must appear.
		StartApp.run(31000);
		assertTrue(ShadowLog.getLogsForTag("in cricket").size() > scores);
	}
}
