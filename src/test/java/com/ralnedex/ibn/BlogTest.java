/*
 * Follows the blog screens from the home screen's drawer: the blog landing screen with its top tab
 * and then its latest tab, an author's own list opened from a row's author name, and a single post
 * opened from that list. Each step checks the headlines the screen's list adapter produces, in
 * order. Started screens are captured with getNextStartedActivity and built by hand with
 * Robolectric, and StartApp.run lets each screen's fetch finish before its rows are read. The rows
 * and headlines helpers turn a pull-to-refresh list into the ordered headings of its blog rows.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralnedex.ibn.pulltorefresh.library.PullToRefreshListView;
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

/** Job 10: the blog screens, from the drawer's blog entry to an author's posts and a post. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void blogsFromMenuShowTopThenLatestTab() throws Exception {
		// the home feed's blog nodes name the three tabs' feeds; the drawer opens the blogs
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(3000);
		// clickDrawerEntry yields the intent that the drawer row starts, and StartApp.open builds
		// that screen from it.
		BlogActivity blogs = (BlogActivity) StartApp.open(StartApp.clickDrawerEntry(home, "ब्लॉग"));
		// The top tab is current when the screen opens, so its three headlines come first, in feed
		// order.
		assertEquals(Arrays.asList("बजट से पहले राजकोषीय घाटे की चुनौती",
				"वनडे टीम में मध्यक्रम की पहेली अब सुलझती दिख रही है",
				"डिजिटल भुगतान की अगली छलांग: छोटे शहरों की भूमिका"),
				headlines(blogs, R.id.blog_landing_blog_list_view));

		// Tapping the latest tab reloads the same list view with another feed, so the list id
		// stays the same.
		blogs.findViewById(R.id.blog_landing_rel_latest_blog).performClick();
		StartApp.run(2000);
		assertEquals(Arrays.asList("दिल्ली की सर्दी और प्रदूषण का पुराना रिश्ता",
				"ब्याज दरें स्थिर, पर महंगाई पर नजर जरूरी",
				"एआई लेबलिंग के नियम और भारतीय प्लेटफॉर्म"),
				headlines(blogs, R.id.blog_landing_blog_list_view));

		// A tap on a row's author opens that author's posts.
		rows(blogs, R.id.blog_landing_blog_list_view).get(1).findViewById(R.id.blog_landing_tupple_author_name).performClick();
		// The author screen is started from the landing screen, so that screen's shadow holds the
		// intent.
		Intent next = shadowOf(blogs).getNextStartedActivity();
		assertEquals(BlogListActivity.class.getName(), next.getComponent().getClassName());
		BlogListActivity author = Robolectric.buildActivity(BlogListActivity.class, next).setup().get();
		StartApp.run(2000);
		assertEquals("राजेश शर्मा", ((TextView) author.findViewById(R.id.blog_individual_author_name)).getText().toString());
		assertEquals(Arrays.asList("ब्याज दरें स्थिर, पर महंगाई पर नजर जरूरी",
				"बजट से पहले राजकोषीय घाटे की चुनौती",
				"शेयर बाजार की तेजी में छोटे निवेशक क्या करें"),
				headlines(author, R.id.blog_individual_blog_list_view));

		// A tap on a post opens it.
		rows(author, R.id.blog_individual_blog_list_view).get(2).performClick();
		next = shadowOf(author).getNextStartedActivity();
		assertEquals(BlogDetailedActivity.class.getName(), next.getComponent().getClassName());
		BlogDetailedActivity post = Robolectric.buildActivity(BlogDetailedActivity.class, next).setup().get();
		StartApp.run(2000);
		// Row 2 was tapped, and the pager's page 2 is read for that post's body.
		View page = ((FragmentStatePagerAdapter) post.mPager.getAdapter()).getItem(2).getView();
		String html = shadowOf((WebView) page.findViewById(R.id.news_detail_webview)).getLastLoadDataWithBaseURL().data;
		// The HTML is passed as the message, so a failure prints what was actually loaded.
		assertTrue(html, html.contains("बाजार के रिकॉर्ड स्तर पर होने के बावजूद विशेषज्ञ छोटे निवेशकों को एसआईपी जारी रखने की सलाह देते हैं।"));
	}

	/** The blog rows of a screen's list, as its adapter makes them. */
	private static List<View> rows(Activity screen, int listId) {
		// The pull-to-refresh widget wraps an inner ListView; the adapter belongs to that inner
		// view.
		ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// Only rows holding a blog heading are kept, so an index into the result counts blog
			// rows alone and skips any other kind of item.
			if (row != null && row.findViewById(R.id.blog_heading) != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * Texts in the same order as rows, so the lists compared above depend on feed order.
	 */
	private static List<String> headlines(Activity screen, int listId) {
		List<String> texts = new ArrayList<String>();
		for (View row : rows(screen, listId)) {
			texts.add(((TextView) row.findViewById(R.id.blog_heading)).getText().toString());
		}
		return texts;
	}
}
