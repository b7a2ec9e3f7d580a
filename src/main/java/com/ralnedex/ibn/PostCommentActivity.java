/*
 * Lets the user write a comment on a thread and posts it in the background. onCreate sets the
 * layout and menu, then wires the send button. On a click while online, the name, email and
 * comment are read and checked, then a FetchFromApi task posts them along with the thread id taken
 * from the launching intent. The task stores the server reply in the activity field comment.
 * onPostExecute reads that field, shows a toast and closes the screen.
 */
package com.ralnedex.ibn;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralnedex.ibn.entity.CommentPostData;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.regex.Pattern;

public class PostCommentActivity extends BaseActivity {

	private String threadId;
	/**
	 * Starts empty, so when the screen first opens the name and email block is shown. Each send
	 * click overwrites it with what the user typed.
	 */
	private String sharedName ="";
	private String sharedMailId ="";
	private CommentPostData comment;
	private final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.postcomment);
		setMenu();
		setDefaultbehaviour();
	}

	private void setDefaultbehaviour() {
		final EditText commentArea = (EditText) findViewById(R.id.postcomment_commenttextarea);
		final EditText userName =  (EditText) findViewById(R.id.postcomment_nameedittext);
		final EditText emailId =  (EditText) findViewById(R.id.postcomment_emailid_edittext);
		final View postcomment_authentication  = findViewById(R.id.postcomment_authentication);
		View send = findViewById(R.id.postcomment_send);
		userName.setText(sharedName);
		emailId.setText(sharedMailId);
		// The extra key is itself a string resource. If the intent lacks this extra, threadId
		// stays null, which doInBackground checks before posting.
		threadId = getIntent().getStringExtra(getResources().getString(R.string.string_slideshow_articleDetail_videoDetail_postId));
		// The authentication block is hidden only when both the remembered name and the remembered
		// email are non-empty.
		if(	(sharedName != null && sharedName.length() >0) && (sharedMailId != null && sharedMailId.length()>0)){
			postcomment_authentication.setVisibility(View.GONE);
		}else{
			postcomment_authentication.setVisibility(View.VISIBLE);
		}
		

		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.getInstance().isOnline(getApplicationContext()) ) {
					sharedName = userName.getText().toString().trim();
					sharedMailId = emailId.getText().toString();
					String comment = commentArea.getText().toString().trim();
					if ((sharedName != null && sharedMailId != null)&&(sharedName.length() > 0 && sharedMailId.length() > 0)) {
						if(!checkEmail(sharedMailId)){
							createTost( getResources().getString(R.string.api_disqus_authenticate_email));
							emailId.requestFocus();
						}
						// This check runs whether or not the email check above passed, so a bad
						// email with a short comment shows two toasts. A post is sent only when
						// the trimmed comment has at least two characters and the email matches.
						if((comment == null || comment.length() <=1 )){
							createTost(getResources().getString(R.string.api_disqus_comment_message));
							commentArea.requestFocus();
						} else if (checkEmail(sharedMailId)) {
							postAComment(sharedName, sharedMailId, comment);
						}
					} else {
						createTost(getResources().getString(R.string.api_disqus_authenticate_message));
					}

				} else {
					createTost(getResources().getString(R.string.alert_internet));
				}
			}

			private void postAComment(String name, String mailId,
					String message) {
				FetchFromApi network = new FetchFromApi();
				// The order name, email, message matches the indexes 0, 1 and 2 that
				// doInBackground reads.
				network.execute(new String[] { name, mailId, message });
			}
		});

	}
	
	private boolean checkEmail(String email) {
		return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
	}


	/**
	 * The result travels through the outer field comment rather than through the return value,
	 * which is always null.
	 */
	class FetchFromApi extends AsyncTask<String, String, String> {
		protected void fetchFromApiOnPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			if(threadId  != null){
				comment = Parse.getInstance(). postArticleComment(getApplicationContext(),params[0].toString(),
						params[1].toString(), threadId, params[2].toString());
			}else{
				createTost("Please Try after some time.");
			}
			
		return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Both branches end the activity. The toast uses the reply's error message when the
			// reply has one, and otherwise shows a fixed resource string.
			if (null != comment && (comment.getRespnseErrorMessage() != null)) {
				createTost(comment.getRespnseErrorMessage());
				finish();
			} else {
				createTost(getResources().getString(
						R.string.api_disqus_errorcode_0_message));
				finish();
			}
		}

	}

	
}
