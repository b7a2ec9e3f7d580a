package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the cricket section's live-score and fixtures tabs, and the scorecard in Cricket_Detail. */
@RunWith(RobolectricTestRunner.class)
public class CricketTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Before
	public void setUp() throws Exception {
		AppData app = (AppData) RuntimeEnvironment.getApplication();
		// The home feed as the home screen loads and keeps it: its cricket entries name the feeds.
		app.setBaseHomeList(Parse.getInstance().getBaseHomeData(app, new IBNLiveDatabaseManager(app), ""));
	}

	/**
	 * The tab screen started from the intent ParentToAllForCricket.addTab gives it, with the extras of the
	 * drawer's "cricketnext" row. (Robolectric's TabHost stand-in hosts no tab screens, so the tab host
	 * itself can't be run here.)
	 */
	private static Activity openTab(Class<? extends Activity> tab) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), tab).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.putExtra("name", "क्रिकेट").putExtra("typeOfListing", "क्रिकेट_cricketnext")
				.putExtra("url", "http://feeds.example/global/getRedisData.php?app=KHABAR&key=khabar_section_cricket")
				.putExtra("image_url", "http://img.example/icons/cricket-black.png");
		Activity screen = Robolectric.buildActivity(tab, intent).setup().get();
		StartApp.run(2000);
		return screen;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** "teams|type|venue|date or result" of each row in the container. */
	private static List<String> rows(Activity tab, int container, int teams) {
		ViewGroup list = (ViewGroup) tab.findViewById(container);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(text(row, teams) + "|" + text(row, R.id.cricket_live_score_item_match_type) + "|"
					+ text(row, R.id.cricket_live_score_item_match_vanue) + "|"
					+ text(row, R.id.cricket_live_score_item_match_date_time));
		}
		return rows;
	}

	@Test
	public void liveScoreTabListsTheMatchesAndAMatchOpensItsScorecard() throws Exception {
		Activity liveScores = openTab(LiveScoreActivity.class);

		List<String> live = rows(liveScores, R.id.cricket_live_score_row_item_container, R.id.cricket_live_score_item_match_right);
		assertEquals(2, live.size());
		assertEquals("India vs Australia|ODI|Venue- Eden Gardens, Kolkata|", live.get(0));
		assertEquals("India Women vs England Women|T20|Venue- Wankhede Stadium, Mumbai|", live.get(1));
		List<String> recent = rows(liveScores, R.id.cricket_recent_score_row_item_container, R.id.cricket_live_score_item_match);
		assertEquals(2, recent.size());
		assertEquals("New Zealand vs Sri Lanka|Test|Venue- Basin Reserve, Wellington|New Zealand won by 7 wickets", recent.get(0));
		assertEquals("India vs Australia|ODI|Venue- Wankhede Stadium, Mumbai|Australia won by 21 runs", recent.get(1));

		((ViewGroup) liveScores.findViewById(R.id.cricket_live_score_row_item_container)).getChildAt(0).performClick();
		Intent match = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Cricket_Detail.class.getName(), match.getComponent().getClassName());
		Cricket_Detail scorecard = Robolectric.buildActivity(Cricket_Detail.class, match).setup().get();
		StartApp.run(2000);

		assertEquals("India vs Australia", text(scorecard.getWindow().getDecorView(), R.id.cricket_detail_heading));
		assertEquals("3rd ODI, Australia tour of India 2026", text(scorecard.getWindow().getDecorView(), R.id.cricket_detail_match_type));
		assertEquals("Match Result (India need 34 runs from 40 balls)", text(scorecard.getWindow().getDecorView(), R.id.cricket_detail_result));
		assertEquals("Venue - Eden Gardens, Kolkata", text(scorecard.getWindow().getDecorView(), R.id.cricket_detail_venue));
		assertEquals("Date - 16-Dec-2026", text(scorecard.getWindow().getDecorView(), R.id.cricket_detail_date));
		assertEquals("Australia", text(scorecard.getWindow().getDecorView(), R.id.cricket_detail_first_inning_team));
		assertEquals("287/5 in 50", text(scorecard.getWindow().getDecorView(), R.id.cricket_detail_first_inning_score));
		assertEquals("India", text(scorecard.getWindow().getDecorView(), R.id.cricket_detail_second_inning_team));
		assertEquals("254/4 in 43.2", text(scorecard.getWindow().getDecorView(), R.id.cricket_detail_second_inning_score));
		assertEquals(View.GONE, scorecard.findViewById(R.id.cricket_detial_third_header).getVisibility());
		// The innings being played is the one shown in the scorecard page.
		String page = shadowOf((WebView) scorecard.findViewById(R.id.cricket_detial_webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("V Kohli") && page.contains("not out") && page.contains("M Starc"));
		assertTrue(page, !page.contains("T Head") && !page.contains("<%= Player0 %>"));
	}

	@Test
	public void fixturesTabListsTheComingMatches() throws Exception {
		Activity fixtures = openTab(FixturesActivity.class);

		List<String> rows = rows(fixtures, R.id.cricket_fixture_score_section_name, R.id.cricket_live_score_item_match);
		assertEquals(3, rows.size());
		assertEquals("India Women vs England Women|T20|Venue- Wankhede Stadium, Mumbai|19-Dec-2026  19:00 IST", rows.get(0));
		assertEquals("India vs Australia|ODI|Venue- M Chinnaswamy Stadium, Bengaluru|20-Dec-2026  13:30 IST", rows.get(1));
		assertEquals("South Africa vs England|Test|Venue- Kingsmead, Durban|26-Dec-2026  13:30 IST", rows.get(2));
	}
}
