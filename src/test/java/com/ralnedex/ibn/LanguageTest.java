package com.ralnedex.ibn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import newsstub.NewsStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the drawer's language control switches the home screen to the other language's feed. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	private static final String HINDI_TOP = "संसद ने राष्ट्रीय आपदा राहत कोष बनाने वाला विधेयक पारित किया";
	private static final String ENGLISH_TOP = "Parliament passes bill to set up national disaster response fund";

	@Test
	public void englishFromTheDrawerShowsTheEnglishTopStory() throws Exception {
		NewsStubServer server = NewsStubServer.start();
		try {
			StartApp.onWifi();
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
			StartApp.run(2500);
			Intent next = shadowOf(splash).getNextStartedActivity();
			RefinedHomeActivity home = Robolectric.buildActivity(RefinedHomeActivity.class, next).setup().get();
			StartApp.run(5000);
			assertTrue(texts(home).contains(HINDI_TOP));

			home.findViewById(com.ralnedex.ibnkhabar.R.id.category_english).performClick();
			StartApp.run(5000);

			List<String> shown = texts(home);
			assertTrue(shown.toString(), shown.contains(ENGLISH_TOP));
			assertFalse(shown.contains(HINDI_TOP));
		} finally {
			server.stop();
		}
	}

	private static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
