/*
 * Builds an OpinionPollItem from JSON responses in stages and drives voting and sharing.
 * getOpinionData creates the item with ids, URLs and live flags; getQuestionItem adds the
 * question, options, type and image; SaveOptionsTask then calls the result URL and appends answers
 * through parsePollResultData or parseRatingResultData. Each parse method returns null when the
 * JSON cannot be read. For sharing, ShareResultTask saves the screen as a PNG through
 * getLocalBitmapUri in onPreExecute, which stores its Uri in the shared mBmpUri field;
 * doInBackground then attaches that Uri to a send intent, and deleteTempFile empties the cache
 * folder.
 */
package com.ralnedex.ibn.opinionpoll;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralnedex.ibn.RefinedHomeActivity;
import com.ralnedex.ibn.parser.Parse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpinionPollParser {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static OpinionPollParser mContext = null;

	public static  OpinionPollParser getInstance() {
		if(mContext == null)
			mContext =new OpinionPollParser();
		return mContext;
	}
	
	/**
	 * Reads only the first element of the "poll" and "rating" arrays. Keys that are absent leave
	 * their fields null. An empty array makes get(0) throw JSONException, so the whole result
	 * becomes null, just as it does for malformed text.
	 */
	public OpinionPollItem getOpinionData(Context _act ,String respStr) {
		OpinionPollItem		opinionPollItem = new OpinionPollItem();
		try {
			JSONObject json = new JSONObject(respStr);
			if (json.has("poll")) {
				JSONArray pollJson = json.getJSONArray("poll");
				if (pollJson.get(0) != null) {
					JSONObject newjson = (JSONObject) pollJson.get(0);
					if (newjson.has("id")) {
						opinionPollItem.setPollID(newjson.getString("id"));
					}
					if (newjson.has("RssURL")) {
						opinionPollItem.setPollRSSURL(newjson.getString("RssURL"));
					}
					if (newjson.has("resultURL")) {
						opinionPollItem.setPollResultURL(newjson.getString("resultURL"));
					}
				}
			}

			if (json.has("rating")) {
				JSONArray pollJson = json.getJSONArray("rating");
				if (pollJson.get(0) != null) {
					JSONObject newjson = (JSONObject) pollJson.get(0);
					if (newjson.has("id")) {
						opinionPollItem.setRatID(newjson.getString("id"));
					}
					if (newjson.has("RssURL")) {
						opinionPollItem.setRateRSSURL(newjson.getString("RssURL"));
					}
					
					if (newjson.has("resultURL")) {
						opinionPollItem.setRateResultURL(newjson.getString("resultURL"));
					}
					
				}
			}

			// The live flags are read as strings from the top level, not from the array elements.
			if (json.has("poll_live")) {
				opinionPollItem.setIsPollLiveL(json.getString("poll_live"));

			}
			if (json.has("rating_live")) {
				opinionPollItem.setIsRateLive(json.getString("rating_live"));
			}
			

		} catch (JSONException e) {
			e.printStackTrace();
			opinionPollItem = null;
		}
		return 	opinionPollItem;
	}

	
	/**
	 * Fills the item passed in and returns that same object, or null if the JSON is malformed.
	 */
	public OpinionPollItem getQuestionItem(Context _act,String respStr, OpinionPollItem opinionPollItem){
		try{
			JSONObject json = new JSONObject(respStr);
			if(json.has("options")) 
			{
				JSONObject	pollJson = json.getJSONObject("options");
				Iterator<String> iterator=pollJson.keys();
				int i=1;
				// Options are read in key order OP_1, OP_2, ... once per key present
				while (iterator.hasNext()) {
					// Takes the key name from the counter, not the iterator. The keys OP_1, OP_2
					// and OP_3 therefore give three options in numeric order, whatever order the
					// keys come in. With the keys OP_1 and OP_3, the loop runs twice and checks
					// OP_1 and OP_2, so only OP_1 is added.
					if(pollJson.has("OP_"+i)) {
						opinionPollItem.setOptionList(pollJson.getString("OP_"+i));
					}
					i++;
					String ss=iterator.next();
				}
			}
			
			if(json.has("question")) 
			{
				opinionPollItem.setQuestion(json.getString("question"));
			}
			
			if(json.has("title")) 
			{
				// When both "question" and "title" are present, the title wins, because it is
				// written later to the same question field.
				opinionPollItem.setQuestion(json.getString("title"));
			}
			
			
			if(json.has("type")) 
			{
				opinionPollItem.setType(json.getString("type"));
			}
			
			if(json.has("image")) 
			{
				opinionPollItem.setImageURL(json.getString("image"));
			}

		}catch (JSONException e) {
			e.printStackTrace();
			opinionPollItem=null;
		}
		return 	opinionPollItem;
	}
	
	/**
	 * Needs a "response" object, or the JSONException makes the result null. It appends one answer
	 * for each index from 1 to the option count and uses "0" where a key is missing. With 3
	 * options and the response {OP_1:"40", OP_3:"60"}, it appends "40", "0" and "60".
	 */
	public OpinionPollItem parsePollResultData(Context _act,String respStr,OpinionPollItem opinionPollItem){
		try {
			JSONObject json = new JSONObject(respStr);
			JSONObject responseJson=json.getJSONObject("response");
			for(int i=1;i<=opinionPollItem.getOptionList().size();i++ ){
				if (responseJson.has("OP_" + i)) {
					opinionPollItem.setAnswerList(responseJson.getString("OP_" + i));
				}else{
					opinionPollItem.setAnswerList("0");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			opinionPollItem = null;
		}
		return 	opinionPollItem;
	}
	
	
	/**
	 * Appends "user" and then "masand", each only if present, so the answer list can grow by 0, 1
	 * or 2 entries.
	 */
	public OpinionPollItem parseRatingResultData(Context _act,String respStr,OpinionPollItem opinionPollItem){
		try {
			JSONObject json = new JSONObject(respStr);
			if (json.has("user")) {
				opinionPollItem.setAnswerList(json.getString("user"));
			}
			if (json.has("masand")) {
				opinionPollItem.setAnswerList(json.getString("masand"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			opinionPollItem = null;
		}
		return 		opinionPollItem;
	}
	
	/**
	 * Runs on an AsyncTask. When option is null, the request URL carries only the id and no choice
	 * parameter.
	 */
	public void saveResult(RefinedHomeActivity context,OpinionPollItem opinionPollItem,String option) {
		new SaveOptionsTask(context,opinionPollItem,option).execute("");
	}
	
	
	/**
	 * getPackageInfo throws NameNotFoundException when the app is absent, which shows the toast
	 * instead of starting the share.
	 */
	public void shareOnWhatsApp(RefinedHomeActivity context,String imaeURL,String subject,LinearLayout imgview) {
		try {
			PackageInfo data = context.getApplicationContext().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
			new ShareResultTask(context,"WhatsApp",subject,imgview).execute("");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, "WhatsApp  not installed", Toast.LENGTH_LONG).show();
		}
	}
	
	
	 public void shareOnFacebook(RefinedHomeActivity context,String imaeURL,String subject,LinearLayout imgview) {
		try {
			PackageInfo data = context.getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA);
			new ShareResultTask(context,"Facebook",subject, imgview).execute("");
		 
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, "Facebook  not installed", Toast.LENGTH_LONG).show();
		 }
	}
	 
	 public void shareOnTwitter(RefinedHomeActivity context,String imaeURL,String subject,LinearLayout imgview) {
			try {
				PackageInfo data = context.getApplicationContext().getPackageManager().getPackageInfo("com.twitter.android", PackageManager.GET_META_DATA);
				new ShareResultTask(context,"Twitter",subject,imgview).execute("");
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(context, "Twitter  not installed", Toast.LENGTH_LONG).show();
			}
		}
	 
	 private Uri mBmpUri;
	 
	 /**
	  * Captures the view's drawing cache and writes it as a timestamped PNG under
	  * Downloads/IBNLive/Cache. It returns the file Uri and also stores it in mBmpUri for
	  * ShareResultTask. On an IOException the Uri stays null.
	  */
	 public Uri getLocalBitmapUri(View view) {
		 view.setDrawingCacheEnabled(true);
		 Bitmap bmp = view.getDrawingCache();
		 // Cleared first, so a failed save does not leave the Uri of an earlier file behind.
		 mBmpUri = null;
		 try {
			 File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/IBNLive/Cache","share_image_" + System.currentTimeMillis() + ".png");
			 file.getParentFile().mkdirs();
			 FileOutputStream out = new FileOutputStream(file);
			 boolean saved = false;
			 try {
				 bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
				 saved = true;
			 } finally {
				 out.close();
				 // saved becomes true once compress returns, whatever it returns, so the file is
				 // removed only when compress throws.
				 if (!saved) {
					 file.delete();
				 }
			 }
			 mBmpUri = Uri.fromFile(file);
		 } catch (IOException e) {
			 e.printStackTrace();
		 }
		 return mBmpUri;
	 }
	 
	 
	 /**
	  * Deletes every entry in the cache folder on a separate thread. list() gives null when the
	  * folder is missing, and the loop condition then skips the deletion.
	  */
	 public void deleteTempFile() {
			try {
				Thread newThread = new Thread(new Runnable() {

					@Override
					public void run() {
						File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/IBNLive/Cache");
						String[] files = file.list();
						for(int i = 0; (files != null) && i < files.length; i++) {
							File deleteFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/IBNLive/Cache",files[i]);
							deleteFile.delete();
						}
					}
				});
				newThread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	

	/**
	 * Shows a progress dialog and sends the vote or fetch on a background thread. It then parses
	 * the reply into the same item and, back on the UI thread, asks the activity to refresh either
	 * the poll or the rating view.
	 */
	public class SaveOptionsTask extends AsyncTask<String, Void, String> {
		private ProgressDialog progressDialog ;
		private String option;
		private  OpinionPollItem opinionPollItem;
		
		private  RefinedHomeActivity context;
		private boolean isPoll=false;

		public SaveOptionsTask(RefinedHomeActivity context,OpinionPollItem opinionPollItem, String option) {
			this.context = context;
			this.option = option;
			this.opinionPollItem=opinionPollItem;
		}

		@Override
		protected void onPreExecute() {			
			super.onPreExecute();
			progressDialog =new ProgressDialog(context);
			progressDialog.setMessage("Please Wait....");
			progressDialog.show();
			 
		}

		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			try {
				String url="";
				// The poll is checked first, so it wins when both flags are "true". With result
				// URL R, id 12 and option "2", the URL is R?id=12&ck=OP_2.
				if(opinionPollItem.getIsPollLiveL()!=null && opinionPollItem.getIsPollLiveL().equalsIgnoreCase("true")){
					isPoll=true;
					if(option==null){
						url=opinionPollItem.getPollResultURL()+"?id="+opinionPollItem.getPollID();
					}else{
						url=opinionPollItem.getPollResultURL()+"?id="+opinionPollItem.getPollID()+"&ck="+"OP_"+option;
					}
					
				}else if(opinionPollItem.getIsRateLive()!=null && opinionPollItem.getIsRateLive().equalsIgnoreCase("true")){
					
					if(option==null){
						url=opinionPollItem.getRateResultURL()+"?id="+opinionPollItem.getRatID();
					}else{
						url=opinionPollItem.getRateResultURL()+"?id="+opinionPollItem.getRatID()+"&rating="+option;
					}
					isPoll=false;
				}

					
					// If neither flag is "true", url stays empty and isPoll stays false, so the
					// rating parser handles whatever comes back.
					response = Parse.getInstance().savePollData(context, url);
					if (!isPoll) {
						parseRatingResultData(context, response, opinionPollItem);
					} else {
						parsePollResultData(context, response, opinionPollItem);
					}
			 
				
			} catch (Exception e) {
				// Errors are only logged; onPostExecute still dismisses the dialog and refreshes
				// the view.
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			
			// isPoll was set in doInBackground and picks which activity view to refresh.
			if (isPoll) {
				context.setOpinionProgresses();
			} else {
				context.setRatingResultView();
			}
		}

	}
	
	
	
	/**
	 * Shares a screenshot of the current screen to the app named by option. Facebook and Twitter
	 * are matched by name, and any other value, including null, goes to the WhatsApp branch.
	 */
	public class ShareResultTask extends AsyncTask<String, Void, String> {
		private ProgressDialog progressDialog;
		private RefinedHomeActivity context;
		private String option;
		private String subject;
		private LinearLayout linearLayout;

		public ShareResultTask(RefinedHomeActivity context, String option, String subject, LinearLayout linearLayout) {
			this.context = context;
			this.option = option;
			this.subject = subject;
			this.linearLayout = linearLayout;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Please Wait....");
			progressDialog.show();
			// The screenshot is taken here on the UI thread, where views may be accessed, and
			// before doInBackground reads mBmpUri.
			try {
				View rootView = linearLayout.getRootView();
				getLocalBitmapUri(rootView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			try {
				PackageManager pm = context.getApplicationContext().getPackageManager();

				final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_STREAM, mBmpUri);
				
				// Facebook is sent only the image, and only when the save produced a Uri. Twitter
				// and WhatsApp also get the subject as text.
				if(option!=null && option.equalsIgnoreCase("Facebook")){
				if(mBmpUri!=null){
				intent.setType("image/*");
				intent.setPackage("com.facebook.katana");
				context.startActivity(Intent.createChooser(intent, "Share Image"));
				}
				}
				else if(option!=null && option.equalsIgnoreCase("Twitter")){
					intent.setType("*/*");
					PackageInfo info=pm.getPackageInfo("com.twitter.android",PackageManager.GET_META_DATA);
					intent.setPackage("com.twitter.android");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, subject);
					context.startActivity(Intent.createChooser(intent, "Share with"));
				}else{//WhatsApp
					Intent waIntent = new Intent(Intent.ACTION_SEND);
					intent.setType("*/*");
					PackageInfo info=pm.getPackageInfo("com.whatsapp",PackageManager.GET_META_DATA);
					intent.setPackage("com.whatsapp");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, subject);
					context.startActivity(Intent.createChooser(intent, "Share with"));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed whether or not the share intent started.
			progressDialog.dismiss();
		}

	}
  
	
	
}
