/*
 * Exercises the listing screens: MainMenuListingActivity from the English drawer, its sub-section
 * popup, All_ListingActivity from the home Top Stories heading, and ShowsListing. Each screen is
 * reached by tapping real views and capturing the started intent. Rows are read by asking the
 * adapter for every view, whether or not it is on screen. Two tests destroy the screen, clear the
 * network with offline() and rebuild the screen from the same intent, so that rows must come from
 * what was stored. The rule runs NewsStubServer and sets Wi-Fi around each test.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 6: the section listings, opened in English from the drawer and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	/** The home screen after English is tapped in the drawer. */
	private static RefinedHomeActivity english() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		// Three seconds let the Hindi home feed load before the tap; five more let the English
		// feed replace it.
		StartApp.run(3000);
		home.findViewById(R.id.category_english).performClick();
		StartApp.run(5000);
		return home;
	}

	@Test
	public void sectionFromDrawerShowsRowsAndStripsPagesOnAndShowsCachedCopyOffline() throws Exception {
		Intent india = StartApp.clickDrawerEntry(english(), "India");
		// A controller is used instead of StartApp.open so this instance can be paused, stopped
		// and destroyed before the offline copy is built.
		ActivityController<MainMenuListingActivity> controller = Robolectric.buildActivity(MainMenuListingActivity.class, india).setup();
		StartApp.run(3000);
		ListView list = controller.get().findViewById(R.id.menu_parallax_listView);
		List<String> rows = rowTexts(list);
		assertTrue(rows.toString(), rows.contains("Supreme Court seeks Centre's reply on plea over stray dog rules"));
		// Each entry is the item count of one visible strip, in row order, so two strips of three
		// items are expected.
		assertEquals("video and photo strips", List.of(3, 3), stripSizes(list));
		// This story is on a later page, so it is absent until the list has been scrolled to its
		// end.
		assertFalse(rows.contains("Aadhaar face authentication crosses 100 crore transactions"));

		// Reaching the last row makes the screen fetch the next page; scrollToEnd then waits two
		// seconds for it.
		scrollToEnd(list);
		assertTrue(rowTexts(list).contains("Aadhaar face authentication crosses 100 crore transactions"));
		// Nine stored rows under India_sections show that the second page was saved as well as
		// shown.
		assertEquals(9, new IBNLiveDatabaseManager(controller.get()).fetchWholeDataForListing("India_sections").size());
		// A first-page story tapped after the next page came opens that story, in the whole listing.
		StartApp.rowShowing(list, "Supreme Court seeks Centre's reply on plea over stray dog rules").findViewById(R.id.top_story).performClick();
		Intent story = shadowOf(controller.get()).getNextStartedActivity();
		List<String> stories = ((AppData) RuntimeEnvironment.getApplication()).getDetailList();
		assertEquals(9, stories.size());
		// The intent's index must point into AppData's detail list at an entry ending in "@@@"
		// plus the same story_id, so index and id still agree after paging.
		assertTrue(stories.get(story.getIntExtra("index", -1)).endsWith("@@@" + story.getStringExtra("story_id")));
		controller.pause().stop().destroy();

		// With no active network, the rebuilt screen has to show the saved rows and make
		// category_internet_alert visible.
		offline();
		MainMenuListingActivity cached = Robolectric.buildActivity(MainMenuListingActivity.class, india).setup().get();
		StartApp.run(1000);
		rows = rowTexts((ListView) cached.findViewById(R.id.menu_parallax_listView));
		assertTrue(rows.toString(), rows.contains("Supreme Court seeks Centre's reply on plea over stray dog rules"));
		assertEquals(List.of(3, 3), stripSizes((ListView) cached.findViewById(R.id.menu_parallax_listView)));
		assertEquals(View.VISIBLE, cached.findViewById(R.id.category_internet_alert).getVisibility());
	}

	@Test
	public void subnavPopupListsTheSectionsPartsAndPickingOneShowsItsRows() throws Exception {
		MainMenuListingActivity screen = (MainMenuListingActivity) StartApp.open(StartApp.clickDrawerEntry(english(), "India"));
		StartApp.run(1000);
		screen.findViewById(R.id.drop_down).performClick();
		// getLatestPopupWindow returns the last popup shown in the application, here the one
		// drop_down opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView subnav = popup.getContentView().findViewById(R.id.category_list);
		// All comes first, then the section's two parts, in adapter order.
		assertEquals(List.of("All", "Politics", "Cities"), rowTexts(subnav));

		// Position 1 is Politics; the main list must then show that part's rows.
		shadowOf(subnav).performItemClick(1);
		StartApp.run(2000);
		List<String> rows = rowTexts((ListView) screen.findViewById(R.id.menu_parallax_listView));
		assertTrue(rows.toString(), rows.contains("Winter Session extended by three days to clear pending bills"));
	}

	@Test
	public void topStoriesMoreLinkOpensTheLatestNewsListing() throws Exception {
		// the heading of the home screen's Top Stories section, in Hindi
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(3000);
		// rowShowing scrolls until a row displays the heading; tapping first_story_row_name inside
		// that row starts the listing.
		StartApp.rowShowing((ListView) home.findViewById(R.id.home_parallax_listView), "टॉप स्टोरीज़")
				.findViewById(R.id.first_story_row_name).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		ActivityController<All_ListingActivity> controller = Robolectric.buildActivity(All_ListingActivity.class, more).setup();
		StartApp.run(3000);
		ListView list = controller.get().findViewById(R.id.all_listing_parallax_listView);
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("महंगाई पर हंगामे के बीच लोकसभा दो बार स्थगित"));
		controller.pause().stop().destroy();

		offline();
		// The same intent is used as online, so the cached rows must contain the story seen
		// before.
		All_ListingActivity cached = Robolectric.buildActivity(All_ListingActivity.class, more).setup().get();
		StartApp.run(1000);
		List<String> rows = rowTexts((ListView) cached.findViewById(R.id.all_listing_parallax_listView));
		assertTrue(rows.toString(), rows.contains("महंगाई पर हंगामे के बीच लोकसभा दो बार स्थगित"));
	}

	@Test
	public void showsFromDrawerShowsTheEpisodes() throws Exception {
		Intent shows = StartApp.clickDrawerEntry(english(), "Shows");
		ShowsListing screen = (ShowsListing) StartApp.open(shows);
		StartApp.run(1000);
		ListView list = screen.findViewById(R.id.shows_parallax_listView);
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("The Big Fight: is the disaster fund bill enough?"));
	}

	/**
	 * Clears the active network info; it stays cleared until the next rule's onWifi sets Wi-Fi
	 * again.
	 */
	private static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/** Scrolls the list down row by row, as a person does, to its end. */
	private static void scrollToEnd(ListView list) throws InterruptedException {
		// getCount is read on every pass, so rows added by a page that arrives meanwhile are
		// scrolled through too.
		for (int i = 0; i < list.getCount(); i++) {
			list.setSelection(i);
			// An exact 480 by 800 measure and layout after each selection makes the list bind the
			// rows around the new position, as drawing on a screen would.
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 800);
			StartApp.run(100);
		}
		// Two more seconds for the page fetch set off by the last row.
		StartApp.run(2000);
	}

	/** How many pictures each photo or video strip of the list holds. */
	private static List<Integer> stripSizes(ListView list) {
		List<Integer> sizes = new ArrayList<>();
		// Each row is built fresh from the adapter with no recycled view, so rows off screen count
		// too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			ViewGroup strip = row.findViewById(R.id.gallery);
			// Strips that are absent, hidden or empty add nothing. The count is the children of
			// the strip's first child, which holds its items.
			if (strip != null && strip.getVisibility() == View.VISIBLE && strip.getChildCount() > 0) {
				sizes.add(((ViewGroup) strip.getChildAt(0)).getChildCount());
			}
		}
		return sizes;
	}

	/** The texts each row of the list shows. */
	private static List<String> rowTexts(ListView list) {
		List<String> texts = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		// A null adapter gives an empty list instead of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			collect(adapter.getView(i, null, list), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view is skipped together with all its children.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews add nothing, and groups are walked depth first, so texts come in layout
		// order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
