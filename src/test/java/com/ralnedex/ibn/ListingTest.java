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
import com.ralnedex.ibn.util.Utils;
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
import org.robolectric.android.controller.ActivityController;

/** Job 6: the section listings, started with the intents their callers build, in English. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {

	private static final String FEED = "http://feeds.example/global/getRedisData.php?app=IBNLIVE&key=";

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Before
	public void setUp() throws Exception {
		Utils.getInstance().setLanguage(RuntimeEnvironment.getApplication(), true);
	}

	/** CategoryAdapter's intent for a menu entry of type "sections" (India). */
	private static Intent indiaFromDrawer() {
		return new Intent(RuntimeEnvironment.getApplication(), MainMenuListingActivity.class)
				.putExtra("url", FEED + "ibnlive_section_india").putExtra("name", "India")
				.putExtra("photo_url", FEED + "ibnlive_section_india_photos")
				.putExtra("video_url", FEED + "ibnlive_section_india_videos")
				.putExtra("image_url", "http://img.example/icons/india-black.png")
				.putExtra("typeOfListing", "India_sections").putExtra("comingFromPanCkae", true);
	}

	@Test
	public void sectionFromDrawerShowsRowsAndStripsPagesOnAndShowsCachedCopyOffline() throws Exception {
		ActivityController<MainMenuListingActivity> controller = Robolectric.buildActivity(MainMenuListingActivity.class, indiaFromDrawer()).setup();
		StartApp.run(3000);
		ListView list = controller.get().findViewById(R.id.menu_parallax_listView);
		List<String> rows = rowTexts(list);
		assertTrue(rows.toString(), rows.contains("Supreme Court seeks Centre's reply on plea over stray dog rules"));
		assertEquals("video and photo strips", List.of(3, 3), stripSizes(list));
		assertFalse(rows.contains("Aadhaar face authentication crosses 100 crore transactions"));

		scrollToEnd(list);
		assertTrue(rowTexts(list).contains("Aadhaar face authentication crosses 100 crore transactions"));
		assertEquals(9, new IBNLiveDatabaseManager(controller.get()).fetchWholeDataForListing("India_sections").size());
		controller.pause().stop().destroy();

		offline();
		MainMenuListingActivity cached = Robolectric.buildActivity(MainMenuListingActivity.class, indiaFromDrawer()).setup().get();
		StartApp.run(1000);
		rows = rowTexts((ListView) cached.findViewById(R.id.menu_parallax_listView));
		assertTrue(rows.toString(), rows.contains("Supreme Court seeks Centre's reply on plea over stray dog rules"));
		assertEquals(List.of(3, 3), stripSizes((ListView) cached.findViewById(R.id.menu_parallax_listView)));
		assertEquals(View.VISIBLE, cached.findViewById(R.id.category_internet_alert).getVisibility());
	}

	@Test
	public void subnavPopupListsTheSectionsPartsAndPickingOneShowsItsRows() throws Exception {
		MainMenuListingActivity screen = Robolectric.buildActivity(MainMenuListingActivity.class, indiaFromDrawer()).setup().get();
		StartApp.run(3000);
		screen.findViewById(R.id.drop_down).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView subnav = popup.getContentView().findViewById(R.id.category_list);
		assertEquals(List.of("All", "Politics", "Cities"), rowTexts(subnav));

		shadowOf(subnav).performItemClick(1);
		StartApp.run(2000);
		List<String> rows = rowTexts((ListView) screen.findViewById(R.id.menu_parallax_listView));
		assertTrue(rows.toString(), rows.contains("Winter Session extended by three days to clear pending bills"));
	}

	@Test
	public void topStoriesMoreLinkOpensTheLatestNewsListing() throws Exception {
		// RefinedHomeActivity's heading click on the Top Stories section
		Intent more = new Intent(RuntimeEnvironment.getApplication(), All_ListingActivity.class)
				.putExtra("name", "Top Stories").putExtra("typeOfListing", "top_stories")
				.putExtra("url", FEED + "ibnlive_latest_news");
		ActivityController<All_ListingActivity> controller = Robolectric.buildActivity(All_ListingActivity.class, more).setup();
		StartApp.run(3000);
		ListView list = controller.get().findViewById(R.id.all_listing_parallax_listView);
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("Lok Sabha adjourned twice amid protests over price rise"));
		controller.pause().stop().destroy();

		offline();
		All_ListingActivity cached = Robolectric.buildActivity(All_ListingActivity.class, more).setup().get();
		StartApp.run(1000);
		List<String> rows = rowTexts((ListView) cached.findViewById(R.id.all_listing_parallax_listView));
		assertTrue(rows.toString(), rows.contains("Lok Sabha adjourned twice amid protests over price rise"));
	}

	@Test
	public void showsFromDrawerShowsTheEpisodes() throws Exception {
		Intent shows = new Intent(RuntimeEnvironment.getApplication(), ShowsListing.class)
				.putExtra("url", FEED + "ibnlive_shows").putExtra("type", "Shows")
				.putExtra("photo_url", (String) null).putExtra("video_url", (String) null)
				.putExtra("image_url", "http://img.example/icons/shows-black.png").putExtra("sectionType", "Shows_shows");
		ActivityController<ShowsListing> controller = Robolectric.buildActivity(ShowsListing.class, shows).setup();
		StartApp.run(3000);
		ListView list = controller.get().findViewById(R.id.shows_parallax_listView);
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("The Big Fight: is the disaster fund bill enough?"));
	}

	private static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	private static void scrollToEnd(ListView list) throws InterruptedException {
		list.setSelection(list.getCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		StartApp.run(2000);
	}

	/** How many pictures each photo or video strip of the list holds. */
	private static List<Integer> stripSizes(ListView list) {
		List<Integer> sizes = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			ViewGroup strip = row.findViewById(R.id.gallery);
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
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			collect(adapter.getView(i, null, list), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
