/*
 * Checks the home screen's opinion poll on the English feed. Tapping the poll row shows a panel
 * with the question and three options. A vote hides the options, shows updated percentages and is
 * stored in preferences. With WhatsApp installed, its icon starts a chooser. The texts helper
 * flattens a group's visible, non-empty TextViews in child order, so labels and percentages
 * compare as one list.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the opinion poll on the home screen, from the poll the home feed names. */
@RunWith(RobolectricTestRunner.class)
public class PollTest {

	private static final String QUESTION = "Should metro fares be cut during the winter smog months to get more people off the roads?";

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void pollShowsQuestionAndOptionsVotingCountsAndAShareStarts() throws Exception {
		// English, tapped in the drawer; the poll is loaded once a language is stored
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(3000);
		home.findViewById(R.id.category_english).performClick();
		StartApp.run(5000);

		// rowShowing scrolls the home list until a row shows the question.
		View pollRow = StartApp.rowShowing((ListView) home.findViewById(R.id.home_parallax_listView), QUESTION);
		pollRow.findViewById(R.id.opinion_poll_container).performClick();
		StartApp.run(200);
		// opinion_poll_alert is found in the activity, not in the row, so the poll opens in a view
		// of the screen itself.
		assertEquals(View.VISIBLE, home.findViewById(R.id.opinion_poll_alert).getVisibility());
		assertEquals(QUESTION, ((TextView) home.findViewById(R.id.tvOpinionQuestion)).getText().toString());
		RadioGroup options = (RadioGroup) home.findViewById(R.id.radioGroupOpinion);
		assertEquals(Arrays.asList("YES, FOR ALL RIDERS", "ONLY FOR STUDENTS AND SENIORS", "NO, IT WILL NOT HELP"), texts(options));

		// Child 1 is the second option, ONLY FOR STUDENTS AND SENIORS.
		options.getChildAt(1).performClick();
		home.findViewById(R.id.btnVote).performClick();
		StartApp.run(1500);

		// The options go once the vote is cast. With it the counts are 23, 19 and 8 of 50, which
		// round to 46, 38 and 16 percent.
		assertEquals(View.GONE, options.getVisibility());
		// the poll service counts the vote: before it, 23, 18 and 8 votes gave 47%, 37% and 16%
		assertEquals(Arrays.asList("YES, FOR ALL RIDERS", "46%", "ONLY FOR STUDENTS AND SENIORS", "38%", "NO, IT WILL NOT HELP", "16%"),
				texts((ViewGroup) home.findViewById(R.id.llOpinionProgress)));
		// The vote is kept under "POLL" plus the poll's id, with the id as the value.
		assertEquals("4521", home.getSharedPreferences("appdata", 0).getString("POLL4521", null));

		// with WhatsApp on the device, its share icon starts a share of the question to it
		PackageInfo whatsApp = new PackageInfo();
		whatsApp.packageName = "com.whatsapp";
		// installPackage makes the package manager report com.whatsapp as installed.
		shadowOf(home.getPackageManager()).installPackage(whatsApp);
		home.findViewById(R.id.imgWhatsapp).performClick();
		StartApp.run(1000);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		// The share goes through a chooser, whose wrapped EXTRA_INTENT names WhatsApp as its
		// package and carries the question as text.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", share.getPackage());
		assertEquals(QUESTION, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static List<String> texts(ViewGroup group) {
		List<String> texts = new ArrayList<>();
		// Children are walked in order, hidden ones with their subtrees are skipped, and nested
		// groups are flattened in place, so each label stays next to its percentage.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getVisibility() != View.VISIBLE) {
				continue;
			}
			if (child instanceof TextView) {
				if (((TextView) child).getText().length() > 0) {
					texts.add(((TextView) child).getText().toString());
				}
			} else if (child instanceof ViewGroup) {
				texts.addAll(texts((ViewGroup) child));
			}
		}
		return texts;
	}
}
