package com.ralnedex.ibn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the drawer's language control switches the home screen to the other language's feed. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	private static final String HINDI_TOP = "संसद ने राष्ट्रीय आपदा राहत कोष बनाने वाला विधेयक पारित किया";
	private static final String ENGLISH_TOP = "Parliament passes bill to set up national disaster response fund";

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void englishFromTheDrawerShowsTheEnglishTopStory() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(5000);
		assertTrue(StartApp.shownTexts(home.getWindow().getDecorView()).contains(HINDI_TOP));

		home.findViewById(com.ralnedex.ibnkhabar.R.id.category_english).performClick();
		StartApp.run(5000);

		List<String> shown = StartApp.shownTexts(home.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains(ENGLISH_TOP));
		assertFalse(shown.contains(HINDI_TOP));
	}
}
