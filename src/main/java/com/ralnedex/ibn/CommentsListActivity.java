/*
 * Shows the comment thread for one story whose id arrives in the story_id intent extra. onCreate
 * reads the id and starts FetchFromApi. On a background thread, that task loads the comment list
 * and the thread's commentable flag into activity fields. Its onPostExecute then shows a post
 * button if commenting is allowed and calls loadUi, which binds CommentAdapter to the list. The
 * adapter reads the shared commentsListData for every row and, when there are no comments, shows
 * one message row instead. A like tap starts a VoteForComment task that sends a vote and flips the
 * local like flag when the reply matches the success text.
 */
package com.ralnedex.ibn;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnedex.ibn.entity.CommentPostData;
import com.ralnedex.ibn.entity.CommentsListData;
import com.ralnedex.ibn.entity.CommentsListTuppleData;
import com.ralnedex.ibn.entity.PostCommentableData;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class displays list of comments
 * 
 */

public class CommentsListActivity extends BaseActivity {

	/**
	 * Story id from the intent; also used to build the thread key for the commentable check.
	 */
	private String articleId;
	/**
	 * Written by FetchFromApi on a background thread, then read on the UI thread by loadUi, the
	 * adapter and VoteForComment; loadUi treats null as a connection failure.
	 */
	private CommentsListData commentsListData;
	/**
	 * Null until the fetch finishes; when non-null and commentable, the header post button and
	 * each row's reply button are enabled and open PostCommentActivity with its id.
	 */
	PostCommentableData postCommentableData = null;
	/**
	 * Result of the latest vote, set in VoteForComment.doInBackground and read in its
	 * onPostExecute.
	 */
	private CommentPostData commentPost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.comments);
		this.setMenu();
		this.setDefaultBehaviour();
	}

	/**
	 * initiate all with default values as per required
	 */
	private void setDefaultBehaviour() {
		// Without the story_id extra there is nothing to load, so the activity closes before any
		// fetch starts.
		this.articleId = this.getIntent().getStringExtra("story_id");
		if (this.articleId != null) {
			this.fetchCommentsData(this.articleId);
		} else {
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTrack.analyticsSetPageView(this,
				getResources().getString(R.string.GA_CommentsView));
	}

	/**
	 * fetching all the comments data.
	 */
	private void fetchCommentsData(String commentsID) {
		FetchFromApi network = new FetchFromApi();
		network.execute(commentsID);
	}

	private void loadUi() {
		CommentAdapter commentAdap = new CommentAdapter();
		TextView noOfReplies = (TextView) this.findViewById(R.id.comments_header_replies_mytest);
		ListView list = (ListView) this.findViewById(R.id.comments_list);

		if (this.commentsListData != null) {
			int count = commentsListData.getResponseArray().size();
			Integer i = Integer.valueOf(count);

			// Concatenating with an empty string passes a CharSequence; an int passed straight to
			// setText would be taken as a string resource id.
			noOfReplies.setText("" + i);
			list.setAdapter(commentAdap);
		} else {
			// A null list is the only failure signal the fetch leaves, so the user sees the
			// internet alert and the screen closes.
			Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.alert_internet),
					Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	/*
	 * Convert date from ddMMyyyy format to yyyyMMdd format.
	 */
	public String convertDateFormatDD_MM_YYYY_to_YYY_MM_DD(String ddmmyyyy) {
		// Stays empty when parsing fails, so callers get an empty string rather than an exception;
		// on success day, month and four-digit year are reordered to year, month, day with no
		// separators.
		String dateFormated = "";
		try {
			SimpleDateFormat sdfSource = new SimpleDateFormat("ddMMyyyy");
			Date date = sdfSource.parse(ddmmyyyy);
			SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyyMMdd");
			dateFormated = sdfDestination.format(date);
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		return dateFormated;
	}

	/**
	 * Custom async class for fetching data for comments.
	 * 
	 * 
	 */
	class FetchFromApi extends AsyncTask<String, String, String> {
		/**
		 * Progress overlay from the activity layout, shown in onPreExecute and hidden in
		 * onPostExecute.
		 */
		private final View screener;

		public FetchFromApi() {
			// Looked up in the constructor, so the task must be created after setContentView has
			// run.
			screener = CommentsListActivity.this.findViewById(R.id.screener);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				if (Utils.getInstance().isOnline(CommentsListActivity.this.getApplicationContext()) == false) {
					Toast.makeText(
							CommentsListActivity.this.getApplicationContext(),
							CommentsListActivity.this.getResources().getString(R.string.alert_internet),
							Toast.LENGTH_LONG).show();
					CommentsListActivity.this.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// In finally so the overlay appears even if the connectivity check throws.
				this.screener.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// The result goes into the activity field rather than the task's return value, which
			// is always null.
			commentsListData = Parse.getInstance().getCommentsListData(CommentsListActivity.this.getApplicationContext(), articleId, appState.getDisqusBaseURL());

			// The thread key is the story id prefixed with article_, so id 123 is looked up as
			// article_123.
			postCommentableData = new Parse().isCommentableThread(
					CommentsListActivity.this.getApplicationContext(), "article_".concat(CommentsListActivity.this.articleId));
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Hidden before the try so the overlay goes away even if the code below throws.
			this.screener.setVisibility(View.GONE);
			try { 
				 
			if (postCommentableData != null && postCommentableData.isCommentable() == true) {
					View post = findViewById(R.id.comments_header_post);
					post.setVisibility(View.VISIBLE);
					// The post button sends the thread id from postCommentableData under the
					// shared post-id extra key.
					post.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							startActivity(new Intent(getApplicationContext(),
									PostCommentActivity.class)
									.putExtra(
											getResources()
													.getString(
															R.string.string_slideshow_articleDetail_videoDetail_postId),
											postCommentableData
													.getId()));
						}
					});
				}
	 	
			// An empty but non-null list gets the share-a-comment text as its exception message,
			// which makes the adapter report one row and show that text.
			if (commentsListData != null && commentsListData.getResponseArray().size() <= 0) {
				commentsListData.setException(CommentsListActivity.this.getResources().getString(R.string.message_commentToShare));
			}
			// Inside the try, so an exception above skips binding the list; a null list reaches
			// loadUi and closes the screen.
			loadUi();
			
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inner class for setting-up list of views for comments news.
	 * 
	 * 
	 */
	private class CommentAdapter extends BaseAdapter {

		LayoutInflater inflater = null;

		/**
		 * constructor to initiate.
		 */
		public CommentAdapter() {
			this.inflater = (LayoutInflater) CommentsListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Three comments give 3 rows; no comments but an exception message give 1 message row;
			// no comments and no message give 0. Relies on loadUi having checked that
			// commentsListData is non-null before setting the adapter.
			return commentsListData.getResponseArray().size() > 0 ? commentsListData.getResponseArray().size() : (commentsListData.getException() != null ? 1 : 0);
		}

		@Override
		public Object getItem(int position) {
			// Null in the message-row case, since there is no comment to return.
			return commentsListData.getResponseArray().size() > 0 ? commentsListData.getResponseArray().get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int index, View view, ViewGroup parent) {
			ViewHolder holder = null;
			// Holder pattern: child views are found once per inflated row and reused through the
			// tag when the list recycles a row.
			if (view == null) {
				holder = new ViewHolder();
				view = this.inflater.inflate(R.layout.tupple_comments, null);
				holder.forum = (TextView) view
						.findViewById(R.id.tupple_comments_conversation);
				holder.name = (TextView) view
						.findViewById(R.id.tupple_comments_title);
				holder.message = (TextView) view
						.findViewById(R.id.tupple_comments_description);
				holder.image = (ImageView) view
						.findViewById(R.id.tupple_comments_image);
				holder.reply = view.findViewById(R.id.tupple_comments_reply);
				holder.like = (TextView) view
						.findViewById(R.id.tupple_comments_like);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
			Utils.getInstance().setTypeface(holder.forum, CommentsListActivity.this);
 			Utils.getInstance().setTypeface(holder.name, CommentsListActivity.this);
			Utils.getInstance().setTypeface(holder.message, CommentsListActivity.this);
 			Utils.getInstance().setTypeface(holder.like, CommentsListActivity.this);
			
			// Message-row case from getCount: only the name view stays, showing the exception text
			// at a larger size, and every other view is hidden.
			if (commentsListData.getResponseArray().size() == 0) {
				holder.name.setText(commentsListData.getException());
				holder.name.setTextSize(17);
				holder.forum.setVisibility(View.GONE);
				holder.message.setVisibility(View.GONE);
				holder.image.setVisibility(View.GONE);
				holder.reply.setVisibility(View.GONE);
				holder.like.setVisibility(View.GONE);

			} else {
				// Null or empty fields are skipped, so that view keeps its current text.
				if (commentsListData.getResponseArray().get(index).getDate() != null
						&& !commentsListData.getResponseArray().get(index).getDate().equalsIgnoreCase("")) {
					// The T between the date and time parts of the timestamp becomes a space.
					holder.forum.setText(commentsListData.getResponseArray()
							.get(index).getDate().replace("T", " "));
				}
				if (commentsListData.getResponseArray().get(index).getName() != null
						&& !commentsListData.getResponseArray().get(index).getName().equalsIgnoreCase("")) {
					holder.name.setText(commentsListData.getResponseArray()
							.get(index).getName());
				}

				if (commentsListData.getResponseArray().get(index).getMessage() != null
						&& !commentsListData.getResponseArray().get(index).getMessage().equalsIgnoreCase("")) {
					// Html.fromHtml turns the message's HTML into text before the shared formatter
					// runs.
					holder.message
							.setText(Utils.getInstance()
									.getFormattedString(
											String.valueOf(Html
													.fromHtml(commentsListData
															.getResponseArray()
															.get(index)
															.getMessage()))));
				}

				if (commentsListData.getResponseArray().get(index).getAvatarCache() != null
						&& !commentsListData.getResponseArray().get(index).getAvatarCache().equalsIgnoreCase("")) {
					Utils.getInstance().imageDisplay(
							CommentsListActivity.this.getApplicationContext(),
							commentsListData.getResponseArray().get(index)
									.getAvatarCache(), holder.image, true);
				}

				// Captured as finals for the click listeners below, which run after getView has
				// returned.
				final String postId = commentsListData.getResponseArray().get(
						index).getId();
				final int tempIndex = index;
				if (postCommentableData != null
						&& postCommentableData.isCommentable() == true) {
					holder.reply.setVisibility(View.VISIBLE);
					holder.reply.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									CommentsListActivity.this
											.getApplicationContext(),
									PostCommentActivity.class);
							// Like the header button, this sends the thread id from
							// postCommentableData, not this row's postId.
							intent.putExtra(
									CommentsListActivity.this
											.getResources()
											.getString(
													R.string.string_slideshow_articleDetail_videoDetail_postId),
									postCommentableData.getId());
							CommentsListActivity.this.startActivity(intent);
						}
					});
				} else {
					holder.reply.setVisibility(View.GONE);
				}

				// The label names the action a tap would take: Unlike for a comment already liked.
				if (commentsListData.getResponseArray().get(index).isLike()) {
					holder.like.setText("Unlike");
				} else {
					holder.like.setText("Like");
				}

				holder.like.setVisibility(View.INVISIBLE);
				holder.like.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						VoteForComment comment = new VoteForComment();
						// Argument order must match the casts in VoteForComment.doInBackground:
						// comment id, row index, then the tapped TextView.
						comment.execute(postId, tempIndex, view);
					}
				});
			}
			 
			// These run after both branches, so the reply and like views end hidden on every row
			// whatever was set above.
			holder.reply.setVisibility(View.GONE);
			holder.like.setVisibility(View.GONE);
			
			return view;
		}

		private class ViewHolder {
			private TextView forum;
			private TextView name;
			private TextView message;
			private ImageView image;
			private View reply;
			private TextView like;
		}
		
		private class VoteForComment extends AsyncTask<Object, String, Boolean> {

			/**
			 * Row index and label view are kept from doInBackground so onPostExecute updates the
			 * same row.
			 */
			int tempIndexAsync = 0;
			TextView likeTV = null;

			@Override
			protected void onPreExecute() {
				try {
					// The result is not used; exceptions from the check are only logged.
					Utils.getInstance().isOnline(
							CommentsListActivity.this.getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected Boolean doInBackground(Object... params) {

				tempIndexAsync = (Integer) params[1];
				likeTV = (TextView) params[2];
				// Sends the opposite of the current like state, so a liked comment gets an unlike
				// vote.
				commentPost = Parse.getInstance().VoteForArticleComment(getApplicationContext(), (String) params[0], !commentsListData.getResponseArray().get(tempIndexAsync).isLike());

				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {

				try {

					// The vote counts as a success only when the response message appears inside
					// the configured success text; then the local flag and the label are flipped
					// together.
					if (CommentsListActivity.this
							.getResources()
							.getString(
									R.string.api_disqus_voteresponsecode_0_message)
							.contains(
									commentPost.getRespnseErrorMessage())) {

						if (!commentsListData.getResponseArray()
								.get(tempIndexAsync).isLike()) {
							likeTV.setText("Unlike");
							commentsListData.getResponseArray()
									.get(tempIndexAsync).setLike(true);
						} else {
							likeTV.setText("Like");
							commentsListData.getResponseArray()
									.get(tempIndexAsync).setLike(false);
						}
					}

					// The server message is shown whether or not the vote counted as a success.
					if (commentPost != null
							&& commentPost.getRespnseErrorMessage() != null) {
						Toast.makeText(
								CommentsListActivity.this
										.getApplicationContext(),
								commentPost.getRespnseErrorMessage(),
								Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
