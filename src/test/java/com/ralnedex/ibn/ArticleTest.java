/*
 * Drives the article screen under Robolectric: each test launches the app through StartApp, lets
 * its queued work run, taps the home screen's lead story and builds the NewsDetail activity from
 * the intent that tap started. The first test checks the story's HTML in the pager's WebView, then
 * the comment count and comment page, the share chooser with a short link, and the
 * related-articles list. The second test loads the related list once online and again with no
 * active network. The static helpers walk the view tree to find views by id, and FavouritesTest
 * reuses them.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the article screen, opened from the home screen's top story, against the news stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	/**
	 * Shared with FavouritesTest; storyWebView matches on this text inside a page's loaded HTML,
	 * so it must appear there exactly as written.
	 */
	static final String HEADLINE = "संसद ने राष्ट्रीय आपदा राहत कोष बनाने वाला विधेयक पारित किया";
	static final String BODY = "गृह मंत्री ने सदन में कहा कि कोष का संचालन एक स्वतंत्र बोर्ड करेगा";

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void topStoryOpensInWebViewSharesShortUrlAndListsRelated() throws Exception {
		NewsDetail article = openTopStory();
		// Page 0 is the tapped lead story.
		assertEquals(0, article.mPager.getCurrentItem());
		// The pager keeps neighbouring pages built, so several WebViews with this id can exist at
		// once; the headline picks the right one.
		WebView webView = storyWebView(article, HEADLINE);
		// The shadow records the last loadDataWithBaseURL call, and its data field is the HTML
		// string that was passed in.
		String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains(BODY));

		// share: the headline with the tinyurl short link of the story's web url
		View page = pageOf(webView, article);

		// comments: the footer shows the story's count from the comment service; its button opens the comment page
		TextView comments = (TextView) page.findViewById(R.id.news_detail_footer_comment);
		// The count is read as display text, so the comparison is with the string "3", not a
		// number.
		assertEquals("3", comments.getText().toString());
		comments.performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each later call
		// sees only activities started after this one.
		Intent browser = shadowOf(article).getNextStartedActivity();
		assertEquals(InternalBrowser.class.getName(), browser.getComponent().getClassName());
		// The comment page is identified by the story's id, 7830101, inside the markup carried in
		// this extra.
		assertTrue(browser.getStringExtra("vuukle").contains("data-id=\"7830101\""));

		page.findViewById(R.id.news_detail_footer_main_share).performClick();
		// Lets 1500 ms of queued work run so that the share, which needs the short link, has
		// started its chooser before the chooser is read.
		StartApp.run(1500);
		Intent chooser = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(HEADLINE, share.getStringExtra(Intent.EXTRA_SUBJECT));
		// matches needs the whole text to fit: the headline, one space, then a tinyurl path of
		// lowercase letters and digits, with the dot escaped.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches(HEADLINE + " http://tinyurl\\.com/[0-9a-z]+"));

		// related articles: the slider opens the list of the story's related feed
		article.news_detail_left_slider.performClick();
		Intent related = shadowOf(article).getNextStartedActivity();
		assertEquals(RelatedArticles.class.getName(), related.getComponent().getClassName());
		// setup() takes the activity through create, start, postCreate, resume and visible, so the
		// list fetch begins before the wait.
		RelatedArticles list = Robolectric.buildActivity(RelatedArticles.class, related).setup().get();
		StartApp.run(2000);
		ListView rows = (ListView) list.findViewById(R.id.related_article_list_listView);
		assertEquals(4, rows.getAdapter().getCount());
		// A null convertView makes the adapter build a new row, so the row's texts come straight
		// from item 0.
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("उत्तर भारत में शीतलहर, दिल्ली में पारा 4.2 डिग्री तक गिरा",
				((TextView) first.findViewById(R.id.top_stopy_heading)).getText().toString());
	}

	@Test
	public void relatedArticlesOfflineComeFromTheStoredCopy() throws Exception {
		NewsDetail article = openTopStory();
		article.news_detail_left_slider.performClick();
		Intent related = shadowOf(article).getNextStartedActivity();
		// This first, online load is what stores the related feed for the offline load below.
		Robolectric.buildActivity(RelatedArticles.class, related).setup();
		StartApp.run(2000);

		ConnectivityManager connectivity = (ConnectivityManager) article.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the next screen finds the device offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// A second activity built from the same intent; four rows here can only come from what the
		// online load stored.
		RelatedArticles offline = Robolectric.buildActivity(RelatedArticles.class, related).setup().get();
		StartApp.run(1000);
		ListView rows = (ListView) offline.findViewById(R.id.related_article_list_listView);
		assertNotNull(rows.getAdapter());
		assertEquals(4, rows.getAdapter().getCount());
	}

	/** The home screen on its feed, a tap on its lead top story, and the article screen it starts. */
	static NewsDetail openTopStory() throws Exception {
		// Both steps together; FavouritesTest calls the two overloads separately so it can keep
		// the home activity.
		return openTopStory(openHome());
	}

	static Activity openHome() throws Exception {
		// 6000 ms covers the first fetch and the later rebuild of the home list, so the lead story
		// is in place.
		Activity home = StartApp.launch();
		StartApp.run(6000);
		return home;
	}

	static NewsDetail openTopStory(Activity home) throws Exception {
		// find returns only a shown match, so a hidden copy of the lead story view cannot be
		// tapped by mistake.
		View lead = find(home.getWindow().getDecorView(), R.id.first_story);
		assertNotNull("no lead top story on the home screen", lead);
		lead.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetail.class.getName(), next.getComponent().getClassName());
		// The article screen is built from the intent that was captured, not started by the home
		// activity itself.
		NewsDetail article = Robolectric.buildActivity(NewsDetail.class, next).setup().get();
		StartApp.run(3000);
		return article;
	}

	/** The WebView of the pager page that shows the story with this headline. */
	static WebView storyWebView(NewsDetail article, String headline) {
		List<View> found = new ArrayList<View>();
		collect(article.mPager, R.id.news_detail_webview, found);
		for (View view : found) {
			WebView webView = (WebView) view;
			// Pages that never called loadDataWithBaseURL have no record, so the null check must
			// come first.
			if (shadowOf(webView).getLastLoadDataWithBaseURL() != null
					&& shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(headline)) {
				return webView;
			}
		}
		throw new AssertionError("no page shows " + headline);
	}

	/** The pager page holding this view. */
	static View pageOf(View view, NewsDetail article) {
		// Climbs until the view is a direct child of the pager; the view must lie inside the
		// pager, or the loop reaches the window root and fails with an exception.
		while (view.getParent() != article.mPager) {
			view = (View) view.getParent();
		}
		return view;
	}

	static View find(View view, int id) {
		List<View> found = new ArrayList<View>();
		collect(view, id, found);
		for (View v : found) {
			// isShown is true only when the view and all its ancestors are visible and attached to
			// a window.
			if (v.isShown()) {
				return v;
			}
		}
		return null;
	}

	/**
	 * Depth-first and pre-order: the view itself is checked before its children, so matches are
	 * listed in tree order.
	 */
	private static void collect(View view, int id, List<View> found) {
		if (view.getId() == id) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}
}
