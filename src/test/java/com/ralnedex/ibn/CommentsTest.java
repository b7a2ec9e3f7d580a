/*
 * Follows a comment thread opened from a photo gallery screen. The test first sees an empty
 * thread, then opens the post screen and sends the form twice: without comment text it must show
 * the missing-comment toast and stay open, and with text it must show the success toast and
 * finish. It then rebuilds the list from the same intent and checks the count and the first row.
 * The saved intent is what lets the reopened list stand for the same thread.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 15: a gallery's comments listed from the comment service, and a new comment checked, posted and listed. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void galleryCommentsAreListedAndAPostedCommentShowsOnReopening() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(3000);
		// Taps item 1 of the home strip that leads to PhotoDetail and builds the gallery screen it
		// starts.
		Activity gallery = StartApp.open(StartApp.tapStripItem(home, PhotoDetail.class, 1));
		gallery.findViewById(R.id.imgComment).performClick();
		Intent open = shadowOf(gallery).getNextStartedActivity();
		// The intent is kept so the same thread can be reopened after posting.
		CommentsListActivity comments = (CommentsListActivity) StartApp.open(open);

		// a thread with no comments yet, open to posts
		assertEquals("0", ((TextView) comments.findViewById(R.id.comments_header_replies_mytest)).getText().toString());
		View post = comments.findViewById(R.id.comments_header_post);
		// The post control is visible, so this thread accepts new comments.
		assertEquals(View.VISIBLE, post.getVisibility());
		post.performClick();
		PostCommentActivity write = (PostCommentActivity) StartApp.open(shadowOf(comments).getNextStartedActivity());

		((EditText) write.findViewById(R.id.postcomment_nameedittext)).setText("Priya Nair");
		((EditText) write.findViewById(R.id.postcomment_emailid_edittext)).setText("priya.nair@mail.example");
		// Name and email are set but the comment box is empty, so sending must be refused.
		write.findViewById(R.id.postcomment_send).performClick();
		StartApp.run(500);
		assertEquals(write.getString(R.string.api_disqus_comment_message), ShadowToast.getTextOfLatestToast());
		// A refused send keeps the form open, so the person's entries stay in place.
		assertFalse(write.isFinishing());

		((EditText) write.findViewById(R.id.postcomment_commenttextarea)).setText("बर्फ की ये तस्वीरें शानदार हैं।");
		write.findViewById(R.id.postcomment_send).performClick();
		StartApp.run(1500);
		assertEquals(write.getString(R.string.api_disqus_responsecode_0_message), ShadowToast.getTextOfLatestToast());
		// A successful post closes the form.
		assertTrue(write.isFinishing());

		// the list opened again holds the new comment, and the count is one higher
		CommentsListActivity again = (CommentsListActivity) StartApp.open(open);
		assertEquals("1", ((TextView) again.findViewById(R.id.comments_header_replies_mytest)).getText().toString());
		ListView list = (ListView) again.findViewById(R.id.comments_list);
		// A null convertView builds row 0 from the adapter's data; the new comment is expected
		// first.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Priya Nair", ((TextView) first.findViewById(R.id.tupple_comments_title)).getText().toString());
		assertEquals("बर्फ की ये तस्वीरें शानदार हैं।", ((TextView) first.findViewById(R.id.tupple_comments_description)).getText().toString().trim());
	}
}
