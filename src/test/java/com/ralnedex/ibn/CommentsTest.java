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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 15: a story's comments listed from the comment service, and a new comment checked and posted. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void listShowsCommentsAndPostRefusesEmptyThenPosts() throws Exception {
		// the home feed names the comment proxy; a detail screen opens the list as clickForComment does
		Activity home = ArticleTest.openHome();
		Intent open = new Intent(home, CommentsListActivity.class).putExtra("story_id", "7830101");
		CommentsListActivity comments = Robolectric.buildActivity(CommentsListActivity.class, open).setup().get();
		StartApp.run(2000);

		assertEquals("3", ((TextView) comments.findViewById(R.id.comments_header_replies_mytest)).getText().toString());
		ListView list = (ListView) comments.findViewById(R.id.comments_list);
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("राकेश शर्मा", ((TextView) first.findViewById(R.id.tupple_comments_title)).getText().toString());
		assertEquals("अच्छा कदम है, बस पैसा समय पर पहुंचना चाहिए।",
				((TextView) first.findViewById(R.id.tupple_comments_description)).getText().toString().trim());

		// the thread takes comments: the post button opens the post screen for the thread
		View post = comments.findViewById(R.id.comments_header_post);
		assertEquals(View.VISIBLE, post.getVisibility());
		post.performClick();
		Intent next = shadowOf(comments).getNextStartedActivity();
		assertEquals(PostCommentActivity.class.getName(), next.getComponent().getClassName());
		PostCommentActivity write = Robolectric.buildActivity(PostCommentActivity.class, next).setup().get();

		((EditText) write.findViewById(R.id.postcomment_nameedittext)).setText("Priya Nair");
		((EditText) write.findViewById(R.id.postcomment_emailid_edittext)).setText("priya.nair@mail.example");
		write.findViewById(R.id.postcomment_send).performClick();
		StartApp.run(500);
		assertEquals(write.getString(R.string.api_disqus_comment_message), ShadowToast.getTextOfLatestToast());
		assertFalse(write.isFinishing());

		((EditText) write.findViewById(R.id.postcomment_commenttextarea)).setText("राहत का पैसा सीधे प्रभावित परिवारों तक पहुंचे।");
		write.findViewById(R.id.postcomment_send).performClick();
		StartApp.run(1500);
		assertEquals(write.getString(R.string.api_disqus_responsecode_0_message), ShadowToast.getTextOfLatestToast());
		assertTrue(write.isFinishing());
	}
}
