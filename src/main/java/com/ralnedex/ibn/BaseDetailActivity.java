/*
 * Provides the shared shell for a paged detail screen. onCreate inflates the pager layout, and
 * initializePager finds the header, back arrow, offline banner and pager, then reads the launch
 * intent. getIntentValues fills the item list data, the web URL list, the start index, the current
 * feed URL and the story id. These come either from a deep-link URI or from intent extras, falling
 * back to lists held in AppData. Subclasses attach an adapter to mPager and call setPagerItem or
 * setImageIfApplicable on page changes; both rely on data for the last-position check.
 */
package com.ralnedex.ibn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

/**
 * Base activity for showing detail pages in a pager.
 */

public class BaseDetailActivity extends FragmentActivity {

	public Uri data1;
	public ImageView news_detail_left_slider;
	public TextView news_detail_section_name;
	public ViewPager mPager = null;
	protected String[] arr = null;
	protected String rssUrl;
	public String storyID;
	protected ArrayList<String> data = new ArrayList<String>();
	protected WebView webView = null;
	public ArrayList<String> webUrl = new ArrayList<String>();
	public TextView no_info;
	public View screener;
	protected AppData appState;
	protected ImageDownloader imageDownlaoder;
	protected String mTitle;
	protected ImageView left_arrow, right_arrow;
	public ImageDownloader imageDownloader;
	protected int index;
	public RelativeLayout category_internet_alert;
	public boolean comingFromNotification;
	protected ImageView arrrow_back;
	public View rel_container_header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and before the layout is inflated, so the views
		// pick it up.
		setTheme(android.R.style.Theme_Light_NoTitleBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_pager);
		initializePager();
	}

	/**
	 * Stores the arrow views a page supplies so later position changes can update them; until this
	 * runs both arrows are null.
	 */
	public void initNavImage(ImageView ivPre, ImageView ivNext, int position) {

		left_arrow = ivPre;
		right_arrow = ivNext;
		setImageIfApplicable(position);
	}

	/**
	 * Moves the pager and refreshes the arrow states together, so a programmatic jump leaves the
	 * arrows consistent with the shown page.
	 */
	public void setPagerItem(int position) {
		mPager.setCurrentItem(position);
		setImageIfApplicable(position);


	}

	@Override
	protected void onPause() {
		// comScore is told the app left the foreground and the UX is inactive before the activity
		// pauses.
		comScore.onExitForeground();
		comScore.onUxInactive();
		super.onPause();
	}

	protected void initializePager() {
		rel_container_header = findViewById(R.id.rel_container_header);
		appState = ((AppData) this.getApplication());
		// The image cache lives in an "images" folder under the app's private files directory.
		imageDownlaoder = new ImageDownloader(getFilesDir() + "/images", this);
		no_info = (TextView) findViewById(R.id.noinfo);
		screener = (View) findViewById(R.id.imn_news_detail_pd_rl_show);
		news_detail_left_slider = (ImageView) findViewById(R.id.news_detail_left_slider);
		arrrow_back = (ImageView) findViewById(R.id.arrrow_back);
		mPager = (ViewPager) findViewById(R.id.photos_detail_pager);
		// Intent values are read after the views are found, so a subclass that calls
		// super.onCreate already has data, index, rssUrl and storyID when it builds its adapter.
		getIntentValues();

		category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
		// Tapping the offline banner hides it and plays the push-up exit animation.
		category_internet_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				category_internet_alert.setVisibility(View.GONE);
				overridePendingTransition(0, R.anim.push_up_out);
			}
		});

		// From a notification the home screen is started without finishing this activity. From an
		// app-indexing link the home screen is started and this activity finishes. Otherwise the
		// activity only finishes.
		arrrow_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (comingFromNotification) {
					startActivity(new Intent(BaseDetailActivity.this, RefinedHomeActivity.class));
				} else {
					if (appState.isComingFromAppIndexing) {
						startActivity(new Intent(BaseDetailActivity.this, RefinedHomeActivity.class));
						finish();
					} else {
						finish();
					}
				}
			}
		});
		// Repeats the click handling on ACTION_UP and returns true only for that event, so other
		// touch actions are not consumed here.
		arrrow_back.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v,MotionEvent event) {
				boolean isTouch = false;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (comingFromNotification) {
						startActivity(new Intent(BaseDetailActivity.this, RefinedHomeActivity.class));
					} else {
						if (appState.isComingFromAppIndexing) {
							startActivity(new Intent(BaseDetailActivity.this, RefinedHomeActivity.class));
							finish();
						} else {
							finish();
						}
					}
					isTouch = true;
				}

				return isTouch;
			}
		});
	}

	/**
	 * Both arrows are reset to active, then position 0 dims the previous arrow and the last
	 * position dims the next one. If initNavImage has not run yet, the arrows are null and the
	 * exception is caught and logged.
	 */
	protected void setImageIfApplicable(int position) {
		try {
			left_arrow.setVisibility(View.VISIBLE);
			right_arrow.setVisibility(View.VISIBLE);
			left_arrow.setImageResource(R.drawable.previous);
			right_arrow.setImageResource(R.drawable.next);
			if (position == 0) {
				left_arrow.setImageResource(R.drawable.previous_inactive);
			} else {
				// Position 0 takes precedence: with one item, only the previous arrow dims,
				// because the else branch is skipped. With 5 items, position 4 dims the next
				// arrow.
				if (position == (data.size() - 1))
					right_arrow.setImageResource(R.drawable.next_inactive);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: a URI whose last two path parts are "some-title" and "12345-slug" gives mTitle
	 * "some-title" and storyId "12345". A last part of "12345.html" gives "12345".
	 */
	protected void getIntentValues() {
		Intent appLinkIntent = getIntent();
		appLinkIntent.getAction();
		data1 = appLinkIntent.getData();
		String storyId = "";
		if (data1 != null) {
			// Marks the app as entered through app indexing, which both back-arrow handlers check.
			appState.isComingFromAppIndexing = true;
			String t = data1.toString();
			String[] temp;
			temp = t.split("/");
			storyId = temp[temp.length - 1];
			mTitle = temp[temp.length - 2];
			if (storyId.contains("-")) {
				storyId = storyId.split("-")[0];
			} else if (storyId.contains(".")) {
				storyId = storyId.split("\\.")[0];
			}

		}
		System.out.println(storyId);
		Bundle extras = getIntent().getExtras();
		if (extras != null && !extras.isEmpty()) {
			// An extras bundle without a "data" entry yields null here, so the AppData list is
			// used instead; webUrl follows the same fallback.
			data = (ArrayList<String>) extras.get("data");
		}
		if (data == null)
			data = appState.getDetailList();
		webUrl = extras != null ? (ArrayList<String>) extras.get("webUrl") : null;
		if (webUrl == null)
			webUrl = appState.getDetailListWebUrl();
		// Defaults to the first item when no index is passed.
		index = getIntent().getIntExtra("index", 0);
		storyID = getIntent().getStringExtra("story_id");
		comingFromNotification = getIntent().getBooleanExtra("comingFromNotification", false);
		try {
			if (data1 == null) {

				// Each entry is a string joined by "@@@", with the feed URL first and the story id
				// second. A bad index or a missing field throws and is caught, keeping whatever
				// was assigned before the failure.
				if ((data != null) && data.size() > 0 && data.get(index) != null) {
					arr = data.get(index).split("@@@");
					rssUrl = arr[0];
					storyID = arr[1];
				}
			} else {
				// For deep links the feed URL is built from the extracted id, and that id
				// overrides any "story_id" extra.
				rssUrl = "http://cloudapi.example/global/getRedisData.php?app=KHABAR&key=post_" + storyId;
				storyID = storyId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void share(String headline, String rssUrl) {
		Utils.getInstance().shareArticle(this, headline, rssUrl);
	}

	public void clickForComment(String storyID) {

		// When offline, a toast is shown and this activity finishes instead of opening comments.
		if (Utils.getInstance().isOnline(this)) {
			startActivity(new Intent(this, CommentsListActivity.class).putExtra("story_id", storyID));
		} else {
			Toast.makeText(BaseDetailActivity.this,
					getResources().getString(R.string.alert_need_internet_connection), Toast.LENGTH_LONG).show();
			finish();
		}

	}

	public void favorite(final String storyID, final ImageView favourite, final String type,
			final boolean comingFromNotification) {
		final IBNLiveDatabaseManager dbManager = new IBNLiveDatabaseManager(this);
		String table_name = "favorite";
		// The "favorite" table is used when the language setting is English or the launch came
		// from a notification; otherwise "favorite_HINDI" is used.
		if (!(Utils.getInstance().getEnglishLanguage(getApplicationContext())) && !comingFromNotification) {
			table_name = table_name + "_HINDI";
		}

		// Toggles the state. The database write runs on a new thread while the icon changes
		// immediately, without waiting for the write to finish.
		if (dbManager.isNewsFavorite(this, storyID, table_name, comingFromNotification, type)) {
			new Thread() {
				@Override
				public void run() {
					dbManager.makeNewsFavorite(BaseDetailActivity.this, storyID, false, type, comingFromNotification);
				}
			}.start();
			favourite.setImageResource(R.drawable.favourite_main);
		} else {
			new Thread() {
				@Override
				public void run() {
					dbManager.makeNewsFavorite(BaseDetailActivity.this, storyID, true, type, comingFromNotification);

				}
			}.start();
			favourite.setImageResource(R.drawable.favourite_main_active);
		}
	}

	@Override
	public void onBackPressed() {
		// Any exception from the default back handling is logged. The finally block still opens
		// the home screen for notification launches and finishes the activity in every case.
		try {
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (comingFromNotification) {
				startActivity(new Intent(this, RefinedHomeActivity.class));
			}
			finish();
		}
	}
}
