/*
 * Marks the lead story as a favourite from its article page, then opens the favourites screen from
 * the drawer of the same home activity. It checks that the saved story is the only row, deletes
 * it, and checks the empty message. A new favourites screen built from the same intent must also
 * be empty, which shows the delete was stored and not only removed from the list in memory. The
 * article helpers are reused from ArticleTest.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: a story saved from the article screen, listed and removed on the favourites screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void storyFavouritedFromArticleIsListedAndRemoved() throws Exception {
		// The home activity is kept because the drawer step below needs it after the article is
		// opened.
		Activity home = ArticleTest.openHome();
		NewsDetail article = ArticleTest.openTopStory(home);
		// The favourite button sits in the footer of the story's own page, so the page is found
		// through its WebView.
		View page = ArticleTest.pageOf(ArticleTest.storyWebView(article, ArticleTest.HEADLINE), article);
		page.findViewById(R.id.news_detail_footer_favourite).performClick();
		// Lets the save finish before the favourites screen reads it.
		StartApp.run(500);

		// the drawer's favourites row on the home screen
		Intent next = StartApp.clickDrawerEntry(home, "पसंदीदा");
		// Opened from home's drawer, so the list is read after the save.
		assertEquals(FavouritiesActivity.class.getName(), next.getComponent().getClassName());
		FavouritiesActivity favourites = Robolectric.buildActivity(FavouritiesActivity.class, next).setup().get();
		StartApp.run(500);

		ListView list = (ListView) favourites.findViewById(R.id.fav_tupple_fav_list_view);
		// Exactly one row: the story saved above.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(ArticleTest.HEADLINE, ((TextView) row.findViewById(R.id.top_stopy_heading)).getText().toString());

		row.findViewById(R.id.delete_relative).performClick();
		// The same adapter now reports zero items, so the row is removed without rebuilding the
		// screen.
		assertEquals(0, list.getAdapter().getCount());
		TextView noInfo = (TextView) favourites.findViewById(R.id.noinfo);
		assertEquals(View.VISIBLE, noInfo.getVisibility());
		// On an empty list the screen shows this message instead of rows.
		assertEquals(favourites.getString(R.string.no_favourite_articles_available), noInfo.getText().toString());

		// the removal is stored: the screen opened again lists nothing
		FavouritiesActivity again = Robolectric.buildActivity(FavouritiesActivity.class, next).setup().get();
		// The rebuilt screen has its own adapter, so VISIBLE here means the stored favourites are
		// empty.
		StartApp.run(500);
		assertEquals(View.VISIBLE, again.findViewById(R.id.noinfo).getVisibility());
	}
}
