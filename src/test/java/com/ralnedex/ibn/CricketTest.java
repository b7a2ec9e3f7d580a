/*
 * Opens the cricket tab host from the drawer and checks its four tab labels. The test then opens
 * the live-score tab, with its live and recent lists, opens a finished match's scorecard from a
 * recent row, and opens the fixtures tab. openTab taps a tab indicator and builds that tab's
 * screen from the current tab spec's intent, because Robolectric does not build embedded tab
 * activities on its own. The rows helper reduces each list row to one "teams|type|venue|date"
 * string so that whole lists can be compared in order, and a last step checks that pausing and
 * resuming the fixtures screen does not add rows twice.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 11: the cricket tab screen from the drawer, its live-score and fixtures tabs, and a match's scorecard. */
@RunWith(RobolectricTestRunner.class)
public class CricketTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	/**
	 * The id must name a TextView inside root; otherwise the cast or the getText call fails.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** "teams|type|venue|date or result" of each row in the container. */
	private static List<String> rows(Activity tab, int container, int teams) {
		// Every child of the container is one row; a child without the four TextViews would fail
		// in text.
		ViewGroup list = (ViewGroup) tab.findViewById(container);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// The team field's id differs between lists, which is why it is a parameter; the other
			// three ids are shared.
			rows.add(text(row, teams) + "|" + text(row, R.id.cricket_live_score_item_match_type) + "|"
					+ text(row, R.id.cricket_live_score_item_match_vanue) + "|"
					+ text(row, R.id.cricket_live_score_item_match_date_time));
		}
		return rows;
	}

	/** Taps the tab's indicator and opens the screen of the tab that is then current, as the tab host does. */
	private static Activity openTab(ParentToAllForCricket tabs, int index) throws Exception {
		tabs.getTabWidget().getChildAt(index).performClick();
		// The click must make this index current, or the intent read below would belong to another
		// tab.
		assertEquals(index, tabs.tabHost.getCurrentTab());
		// the screen's tab-changed listener highlights the tab made current
		assertEquals(Color.parseColor("#2E7D9C"), ((TextView) tabs.getTabWidget().getChildAt(index).findViewById(R.id.titlee)).getCurrentTextColor());
		// The shadow of the current TabSpec exposes the intent set as its content, which is then
		// built as an activity.
		return StartApp.open(shadowOf(shadowOf(tabs.tabHost).getCurrentTabSpec()).getContentAsIntent());
	}

	@Test
	public void cricketFromTheDrawerShowsItsTabsScoresScorecardAndFixtures() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(3000);
		Intent cricket = StartApp.clickDrawerEntry(home, "क्रिकेट");
		ParentToAllForCricket tabs = Robolectric.buildActivity(ParentToAllForCricket.class, cricket).setup().get();

		List<String> labels = new ArrayList<String>();
		// Labels are read in indicator order, so the list below also checks tab order.
		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
			labels.add(text(tabs.getTabWidget().getChildAt(i), R.id.titlee));
		}
		assertEquals(Arrays.asList("News", "Live Score", "Fixtures", "विश्व कप"), labels);

		Activity liveScores = openTab(tabs, 1);
		List<String> live = rows(liveScores, R.id.cricket_live_score_row_item_container, R.id.cricket_live_score_item_match_right);
		// Live rows show no date or result, so each string ends with an empty last field after the
		// bar.
		assertEquals(Arrays.asList("India vs Australia|ODI|Venue- Eden Gardens, Kolkata|",
				"India Women vs England Women|T20|Venue- Wankhede Stadium, Mumbai|"), live);
		List<String> recent = rows(liveScores, R.id.cricket_recent_score_row_item_container, R.id.cricket_live_score_item_match);
		assertEquals(Arrays.asList("New Zealand vs Sri Lanka|Test|Venue- Basin Reserve, Wellington|New Zealand won by 7 wickets",
				"India vs Australia|ODI|Venue- Wankhede Stadium, Mumbai|Australia won by 21 runs"), recent);

		((ViewGroup) liveScores.findViewById(R.id.cricket_recent_score_row_item_container)).getChildAt(0).performClick();
		// The row starts the scorecard through the application, so the intent is on the
		// application's shadow, not the tab activity's.
		Intent match = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Cricket_Detail scorecard = Robolectric.buildActivity(Cricket_Detail.class, match).setup().get();
		StartApp.run(2000);
		View page = scorecard.getWindow().getDecorView();
		assertEquals("New Zealand vs Sri Lanka", text(page, R.id.cricket_detail_heading));
		assertEquals("2nd Test, Sri Lanka tour of New Zealand 2026", text(page, R.id.cricket_detail_match_type));
		assertEquals("Sri Lanka", text(page, R.id.cricket_detail_first_inning_team));
		String html = shadowOf((WebView) scorecard.findViewById(R.id.cricket_detial_webview)).getLastLoadDataWithBaseURL().data;
		// The scorecard HTML must have every player placeholder filled in; "<%= Player0 %>" would
		// remain if the template were not filled.
		assertTrue(html, !html.contains("<%= Player0 %>"));

		Activity fixtures = openTab(tabs, 2);
		assertEquals(Arrays.asList("India Women vs England Women|T20|Venue- Wankhede Stadium, Mumbai|19-Dec-2026  19:00 IST",
				"India vs Australia|ODI|Venue- M Chinnaswamy Stadium, Bengaluru|20-Dec-2026  13:30 IST",
				"South Africa vs England|Test|Venue- Kingsmead, Durban|26-Dec-2026  13:30 IST"),
				rows(fixtures, R.id.cricket_fixture_score_section_name, R.id.cricket_live_score_item_match));
		// Coming back to the tab fetches the fixtures again and shows each once.
		ActivityController<FixturesActivity> again = Robolectric.buildActivity(FixturesActivity.class, fixtures.getIntent()).setup();
		StartApp.run(2000);
		// Resuming fetches the fixtures again; the count of 3 below shows the old rows were
		// replaced, not appended to.
		again.pause().resume();
		StartApp.run(2000);
		assertEquals(3, rows(again.get(), R.id.cricket_fixture_score_section_name, R.id.cricket_live_score_item_match).size());
	}
}
