/*
 * Shows a swipeable photo gallery in detail. onCreate inflates the pager layout, initializePager
 * binds the views, and getIntentValues works out which gallery to show. The gallery comes either
 * from a deep link in the intent data, whose last path segment yields the id, or from the "data"
 * and "index" extras, whose entries join a feed URL and a story id with "@@@". onResume checks the
 * favourite table on a background thread and posts back to set the favourite icon. favorite
 * toggles that state, and shareAction shortens the link on a worker thread before handing it to
 * share.
 */
package com.ralnedex.ibn;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.Photo_Detail_Image_Entity;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.ralnedex.photoenhance.ExtendedViewPager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PhotoBaseDetailActivity extends FragmentActivity {
	/**
	 * The fetchFavourite worker thread writes this flag, and setValues reads it on the main thread
	 * once the handler message arrives.
	 */
	private boolean isFavorite = false;
	public ExtendedViewPager mPager = null;
	protected RelativeLayout rlIconLayout;
	protected LinearLayout llContent;
	private RelativeLayout rlAdmobRoot;
	protected TextView txtPhotoHeading, txtPhotoDescription;
	protected int index;
	/**
	 * Holds the current data entry split on "@@@": index 0 is the feed URL, index 1 is the story
	 * id.
	 */
	protected String[] arr = null;
	protected ArrayList<String> data = new ArrayList<String>();
	protected WebView webView = null;
	public ArrayList<String> webUrl = new ArrayList<String>();
	public boolean comingFromNotification;
	public ImageDownloader imageDownloader;
	protected ImageView left_arrow, right_arrow;
	protected ImageView imgBack, imgfav, imgShare, imgComment;
	public View screener;
	public RelativeLayout category_internet_alert;
	public TextView no_info, news_detail_section_name;
	protected AppData appState;
	public String storyID;
	protected boolean isRedirectToListActivity;
	protected String mTitle;
	protected String rssUrl;
	public Uri data1;
	/**
	 * Holds the short link fetched in shareAction. It is set to empty for an empty link and keeps
	 * its previous value when the request fails or does not return 200.
	 */
	private String tinyUrl = null;
	/**
	 * initializePager creates this downloader with an "images" folder under the app's files
	 * directory.
	 */
	protected ImageDownloader imageDownlaoder;

	/**
	 * The theme is set before super.onCreate so the window is built with it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_detail_pager);
		initializePager();
	}

	/**
	 * Stores the arrow views, then dims them for the starting position.
	 */
	public void initNavImage(ImageView ivPre, ImageView ivNext, int position) {
		left_arrow = ivPre;
		right_arrow = ivNext;
		setImageIfApplicable(position);

	}

	/**
	 * Moving the pager alone would leave the arrows stale, so they are refreshed for the new
	 * position.
	 */
	public void setPagerItem(int position) {
		mPager.setCurrentItem(position);
		setImageIfApplicable(position);
	}

	protected void onPause() {
		comScore.onExitForeground();
		comScore.onUxInactive();
		
		super.onPause();
	}

	protected void initializePager() {
		appState = ((AppData) getApplication());
		imageDownlaoder = new ImageDownloader(getFilesDir() + "/images", this);
		no_info = (TextView) findViewById(R.id.noinfo);
		screener = findViewById(R.id.imn_news_detail_pd_rl_show);
		mPager = (ExtendedViewPager) findViewById(R.id.photos_detail_pager);
		txtPhotoDescription = (TextView) findViewById(R.id.txtPhotoDescription);
		txtPhotoHeading = (TextView) findViewById(R.id.txtPhotoHeading);
		// getIntentValues relies on appState being assigned above: it sets the deep-link flag and
		// falls back to the app's lists.
		getIntentValues();
		category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
		category_internet_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				category_internet_alert.setVisibility(View.GONE);
				overridePendingTransition(0, R.anim.push_up_out);
			}
		});

		rlIconLayout = (RelativeLayout) findViewById(R.id.rlIconLayout);
		rlAdmobRoot = (RelativeLayout) findViewById(R.id.admobi_root);
		llContent = (LinearLayout) findViewById(R.id.llContent);

		imgBack = (ImageView) findViewById(R.id.imgBack);
		imgfav = (ImageView) findViewById(R.id.imgfav);
		imgShare = (ImageView) findViewById(R.id.imgShare);
		imgComment = (ImageView) findViewById(R.id.imgComment);

		// From a notification, home opens and this screen stays open underneath. After a deep
		// link, home opens and this screen closes. Otherwise the screen just closes.
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (comingFromNotification)
					startActivity(new Intent(PhotoBaseDetailActivity.this,
							RefinedHomeActivity.class));
				else{
					if (appState.isComingFromAppIndexing) {
						startActivity(new Intent(PhotoBaseDetailActivity.this,
								RefinedHomeActivity.class));
						finish();
					} else
						finish();
				}
			}
		});
	}

	/**
	 * Both arrows are reset to active, then position 0 dims the left arrow and the last position
	 * dims the right one. With a single photo, only the left arrow is dimmed. Exceptions,
	 * including arrows not yet set by initNavImage, are logged and ignored.
	 */
	protected void setImageIfApplicable(int position) {
		try {
			left_arrow.setVisibility(View.VISIBLE);
			right_arrow.setVisibility(View.VISIBLE);
			left_arrow.setImageResource(R.drawable.previous);
			right_arrow.setImageResource(R.drawable.next);
			// With 5 photos, position 4 dims the right arrow and positions 1 to 3 leave both
			// arrows active.
			if (position == 0)
				left_arrow.setImageResource(R.drawable.previous_inactive);
			else if (position == data.size() - 1)
				right_arrow.setImageResource(R.drawable.next_inactive);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void getIntentValues() {

		Intent intent = getIntent();
		String action = intent.getAction();
		data1 = intent.getData();
		String imgName = "";
		// A data URI means a deep link. It marks appState so the back button opens home, and its
		// path decides which gallery loads.
		if (data1 != null) {

			appState.isComingFromAppIndexing = true;
			if (data1.toString() != null
					&& data1.toString().equalsIgnoreCase(
							"http://ibnlive.in.com/news/")) {
				isRedirectToListActivity = true;
			} else {
				isRedirectToListActivity = false;
			}
			// The gallery id is the leading part of the last path segment
			String[] array = data1.toString().split("/");
			imgName = array[array.length - 1];
			// mTitle is the segment just before the last one.
			mTitle = array[array.length - 2];

			Log.i("BASEDETAILS", "BASEDETAILS  " + mTitle);
			// A dash is checked first: "12345-some-title" gives "12345", and "12345.jpg" gives
			// "12345".
			if (imgName.contains("-")) {
				imgName = imgName.split("-")[0];
			} else if (imgName.contains(".")) {
				imgName = imgName.split("\\.")[0];
			}

		}
		System.out.println(imgName);
		// With extras the caller supplies the "data" list. When that list is null, the app-wide
		// detail list is used instead.
		if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty())
			data = (ArrayList<String>) getIntent().getExtras().get("data");

		if (data == null) {
			data = appState.getDetailList();
		}

		webUrl = (ArrayList<String>) getIntent().getSerializableExtra("webUrl");

		if (webUrl == null) {
			webUrl = appState.getDetailListWebUrl();
		}
		// index defaults to 0 and picks which data entry supplies rssUrl and storyID.
		index = getIntent().getIntExtra("index", 0);
		storyID = getIntent().getStringExtra("story_id");
		comingFromNotification = getIntent().getBooleanExtra(
				"comingFromNotification", false);

		try {
			// Without a link, the entry at index is split on "@@@", and its story id overrides any
			// story_id extra. If the index is out of range or a part is missing, the exception is
			// caught and earlier values stay.
			if (data1 == null) {
				if (data != null && data.size() > 0 && data.get(index) != null) {
					arr = data.get(index).split("@@@");
					rssUrl = arr[0];
					storyID = arr[1];
				}
			} else {
				 // With a link, the gallery id is appended to a fixed feed request and also
				 // becomes storyID.
				 rssUrl = "http://cloudapi.in.com/global/getRedisData.php?app=KHABAR&key=gallery_"+ imgName;
				 storyID = "" + imgName;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void share(String name, String url) {
		screener.setVisibility(View.GONE);
		Utils.getInstance().shareArticle(this, name, url);
	}

	public void clickForComment(String story_id) {

		// When offline, a toast is shown and this screen closes instead of opening comments.
		if (Utils.getInstance().isOnline(this)) {
			startActivity(new Intent(this, CommentsListActivity.class).putExtra(
					"story_id", story_id));
		} else {
			Toast.makeText(
					this,
					PhotoBaseDetailActivity.this.getResources().getString(
							R.string.alert_need_internet_connection),
					Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	/**
	 * An existing favourite is removed and its icon set to unselected; otherwise it is added and
	 * set to selected. The icon changes at once while the database write runs on its own thread. A
	 * non-English setting uses the _HINDI table unless isImnView is true.
	 */
	public void favorite(final String sid, ImageView favourite, final String type, final boolean isImnView) {

		final IBNLiveDatabaseManager obj = new IBNLiveDatabaseManager(this);
		String favoriteTable = "favorite";
		if (!Utils.getInstance().getEnglishLanguage(getApplicationContext())&& !isImnView)
			favoriteTable = favoriteTable + "_HINDI";
		if (obj.isNewsFavorite(this, sid, favoriteTable, isImnView, type)) {
			new Thread() {
				@Override
				public void run() {
					obj.makeNewsFavorite(PhotoBaseDetailActivity.this, sid,
							false, type, isImnView);
				}
			}.start();
			favourite.setImageResource(R.drawable.icon_2_fav);
		} else {
			new Thread() {
				@Override
				public void run() {
					obj.makeNewsFavorite(PhotoBaseDetailActivity.this, sid,
							true, type, isImnView);
				}
			}.start();
			favourite.setImageResource(R.drawable.icon_fav_selected);

		}

	}

	@Override
	public void onBackPressed() {
		// Whether or not the default back handling throws, a notification launch opens home, and
		// the screen finishes either way.
		try {
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (comingFromNotification)
				startActivity(new Intent(this, RefinedHomeActivity.class));
			finish();
		}
	}

	public void shareAction(final String webURL,
			final Photo_Detail_Image_Entity photo_Detail_Image_Entity) {
		// The screener stays visible until the handler runs. A null or empty link hides it and
		// shares nothing.
		screener.setVisibility(View.VISIBLE);
		if (webURL == null || webURL.equalsIgnoreCase("")) {
			tinyUrl = "";
			screener.setVisibility(View.GONE);
			return;
		}
		// The Handler is bound to the calling thread, the main thread here, so handleMessage runs
		// there. It shares only when the entity has a non-empty caption, with the text "caption
		// shortLink".
		final Handler handle = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				screener.setVisibility(View.GONE);
				if (photo_Detail_Image_Entity != null) {
					if (photo_Detail_Image_Entity.getCaption() != null
							&& !photo_Detail_Image_Entity.getCaption().equals(
									"")) {
						String headline = photo_Detail_Image_Entity
								.getCaption();
						if (tinyUrl == null)
							tinyUrl = "";
						share(Utils.getInstance().getFormattedString(headline),
								headline + " " + tinyUrl);
					}
				}

			}
		};

		// Shorten the URL in the background, then share from the handler
		new Thread() {
			@Override
			public void run() {

				// The finally block always shuts down the client and sends the message. So the
				// screener hides even when the request fails, and the previous or empty tinyUrl is
				// shared.
				HttpClient httpclient = new DefaultHttpClient();
				try {
					String tinyUrlArtical = "http://tinyurl.com/api-create.php?url=%s";
					// The page link is URL-encoded into the query. Only on status 200 is the first
					// response line taken as the short link.
					String requestURL = String.format(tinyUrlArtical,
							URLEncoder.encode(webURL));
					HttpGet httpget = new HttpGet(requestURL);
					HttpResponse response = httpclient.execute(httpget);

					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					StatusLine status = response.getStatusLine();
					if (status.getStatusCode() == HttpStatus.SC_OK) {
						String encoding = "utf-8";
						Reader decoder = null;
						decoder = new InputStreamReader(is, encoding);
						BufferedReader buffered = new BufferedReader(decoder);
						tinyUrl = buffered.readLine();
						if (tinyUrl == null)
							tinyUrl = "";
					}
					is.close();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					httpclient.getConnectionManager().shutdown();
					handle.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The check runs again on every resume so the icon reflects any change made since the
		// screen was last shown.
		fetchFavourite();
	
		
	
	}

	private void fetchFavourite() {

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				setValues();

			}

		};

		// The lookup runs off the main thread, using the story id, type "photos" and isImnView
		// false. It uses the _HINDI table for a non-English setting unless the launch came from a
		// notification. On an exception no message is sent, so the icon keeps its previous state.
		new Thread() {
			public void run() {
				try {
					String favoriteTable = "favorite";
					if (!Utils.getInstance().getEnglishLanguage(
							PhotoBaseDetailActivity.this)
							&& !comingFromNotification)
						favoriteTable = "favorite_HINDI";

					IBNLiveDatabaseManager obj = new IBNLiveDatabaseManager(
							PhotoBaseDetailActivity.this);
					isFavorite = obj.isNewsFavorite(
							PhotoBaseDetailActivity.this, storyID,
							favoriteTable, false, "photos");
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * The handler runs this on the main thread; it also hides the no-info text.
	 */
	private void setValues() {
		try {
			if (isFavorite) {
				imgfav.setImageResource(R.drawable.icon_fav_selected);
			} else {
				imgfav.setImageResource(R.drawable.icon_2_fav);
			}
			no_info.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The ad container hides in landscape and shows otherwise. Android calls this method only
		// when the activity declares that it handles orientation changes itself.
		if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
			rlAdmobRoot.setVisibility(View.GONE);

		}
		else
		{
			rlAdmobRoot.setVisibility(View.VISIBLE);

		}


	}
	
}
