/*
 * Builds and runs the home news screen: worker threads load the home sections from the network
 * through Parse or from IBNLiveDatabaseManager, and Handlers created on the main thread hand each
 * result to appState and call arrangeArrayListForList. arrangeArray flattens the sections into
 * arrangedDataArray in a fixed order keyed on top-story priorities, setUiForListView inserts the
 * opinion poll and native ad rows, and ListAdapterForHome picks a row layout by each item's class.
 * fetchOtherData branches off the menu, cricket score and breaking news fetches. Three Timers
 * drive the repeats: a 5-second check that re-arranges once the database write finishes, a
 * 30-second refetch of breaking news and scores, and a 5-second flip through breaking headlines;
 * onResume starts loading and onPause cancels them. An overlay in the same layout shows poll
 * options or a rating bar, and their results.
 */
package com.ralnedex.ibn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.ralnedex.ibn.adapter.CategoryAdapter;
import com.ralnedex.ibn.customviews.FlipAnimation;
import com.ralnedex.ibn.customviews.HorizonatalListView;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.AppMigrationEntity;
import com.ralnedex.ibn.entity.ArrangedEntity;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BreakingNewsEntity;
import com.ralnedex.ibn.entity.CricketLiveScoreEntity;
import com.ralnedex.ibn.entity.MainMenuSectionEntity;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.nativeads.AppInstallAdViewHolder;
import com.ralnedex.ibn.nativeads.ContentAdViewHolder;
import com.ralnedex.ibn.nativeads.NativeAppInstallAdLoader;
import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAds;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAdsItem;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.opinionpoll.OpinionPollParser;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.AnimationUtility;
import com.ralnedex.ibn.util.ConfigOperations;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.ralnedex.ibnkhabar.pushnotification.GCMRegistration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This is the Home screen of the app
 *
 * Home screen activity. Fills the breaking news, top story, live score, photo,
 * video and other section views and wires their click handlers to detail screens.
 *
 * Home screen: loads the home list on a worker thread, shows a per-language "last update" time,
 * runs the live-score refresh timer and shows an optional promotional page as a list header.
 *
 * Home screen built on a ParallaxListView. It also holds the HTML text-link footer and the app
 * migration popup.
 *
 * Home screen whose list mixes news sections, native ads, opinion polls, a live cricket score and
 * a rotating breaking-news strip.
 */
public class RefinedHomeActivity extends BaseActivity {

	private static final String TAG = RefinedHomeActivity.class.getSimpleName();

	/** this arraylist have all the data which is shown in list view */
	private ArrayList<Object> arrangedDataArray;
	/**
	 * While true, the next bind of the app-install ad row skips its expand animation; that bind
	 * clears the flag, as does any bind made before an ad has loaded. fetchCricketScoreData sets
	 * it before each re-arrange.
	 */
	public boolean mIsListRefreshingCall;
	/**
	 * Set when breaking news first arrives and when cached rows are shown; the next app-install ad
	 * bind that would expand the ad skips the animation once and clears this flag instead.
	 */
	public boolean mIsBreakingNewsCall;

	/**
	 * Pull-to-refresh container around the list; its listener starts fetchScreenData, and
	 * fetchScreenData's handler stops the spinner in its finally block when mIsRefreshing is set.
	 */
	private PullRefreshLayout mSwipeRefreshLayout;
	/**
	 * Full-screen progress view over the list: made visible on create and by fetchDatafromDB and
	 * fetchScreenData, hidden by their handlers and by arrangeArrayListForList unless a language
	 * switch is still loading.
	 */
	private View screener;
	/**
	 * Index of the breaking headline now shown in the strip. It is static, so it outlives this
	 * activity instance; the flip animation's end advances it and wraps to 0, and a back press
	 * resets it to 0.
	 */
	private static int numberofBreakingNewsCounter = 0;

	/**
	 * True from a pull-to-refresh gesture until fetchScreenData's handler finishes and stops the
	 * spinner.
	 */
	private boolean mIsRefreshing;

	/**
	 * Ad type read from the appdata preferences; "Google" builds a NativeAppInstallAdLoader and
	 * "Non Google" a NonGoogleNativeAdsItem, both compared without case.
	 */
	private String mAdType;

	/**
	 * Set once addNativeAds has created the ad item.
	 */
	private boolean mIsNativeAdsAdded;
	public static final String DFP_NATIVE_AD_UNIT_ID = "/YOUR_NETWORK_CODE/YOUR_NATIVE_AD_UNIT";
	public static final String ADMOB_NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

	public static final int ADMOB_APP_INSTALL_AD_INDEX = 5;
	public static int DFP_CONTENT_AD_INDEX_FOR_HOME_PAGE = 2;
	/**
	 * Set to 3 by addNativeAds when the stored ad position is not a number.
	 */
	public static int DFP_CONTENT_AD_INDEX = 4;
	/**
	 * Ad row object, either a NativeAppInstallAdLoader or a NonGoogleNativeAdsItem, hence typed
	 * Object. It is created once and then inserted again into each newly built arrangedDataArray,
	 * so the same instance is reused across rebuilds.
	 */
	private Object mNativeAppInstallAdLoader;
	/**
	 * Feed URL saved by fetchOtherData so the 30-second doATimer can refetch breaking news without
	 * the home list.
	 */
	private String breakingUrl = null;
	/**
	 * The score feed URL and, below, its dimension, icon and section, saved for doATimer's
	 * refetch; the same values are stamped onto each fetched score entity.
	 */
	private String cricketScoreUrl = null;
	private String cricketDimension = null;
	/**
	 * These four flags record, during one arrangeArray run, whether the breaking news, cricket
	 * score, photo and sections slots have been filled, so the top-story slices tied to each slot
	 * go in once whichever section comes first; arrangeArray and pull-to-refresh reset them to
	 * false.
	 */
	private boolean noBreaking = false;
	private boolean nocricketscore = false;
	private boolean noPhoto = false;
	private boolean noSection = false;

	/**
	 * The home list; updateWebView adds the promotional page as its header and setFooter adds the
	 * text-link WebView as its footer.
	 */
	private ParallaxListView listForHome;
	/**
	 * Banner for the offline alert or the load error text, shown and hidden by the fetch handlers
	 * and by pull-to-refresh.
	 */
	private TextView category_internet_text;
	/**
	 * Text container inside the currently bound breaking news row; the flip animation rotates it
	 * and the animation's end listener shows or hides it.
	 */
	private RelativeLayout breaking_news_rel_text_container;
	private TextView time;
	private TextView timeStampValue;
	/**
	 * Holds one inflated result bar per poll option while results are shown; emptied before each
	 * rebuild and on reset.
	 */
	private LinearLayout llOpinionProgress;
	private ImageView mImgFB;
	private ImageView mImgTwitter;
	private ImageView mImgWhatsApp;

	/**
	 * Flip animation for the breaking news strip, rebuilt on each bind of the breaking row with
	 * the same container as both of its views; doATimerForBreak starts it.
	 */
	static FlipAnimation flipAnimation;
	/**
	 * Footer with the read-only result bars; setUpRatingResultView shows it in place of
	 * layout_rating_vote_footer and reSetRatingView swaps them back.
	 */
	private LinearLayout layout_rating_review_footer;
	/**
	 * The top_stories section's item list, set to null at the start of each arrangeArray run and
	 * then sorted by numeric priority; the top story click handlers build the detail pager lists
	 * from it.
	 */
	ArrayList<BaseHomeDataEntity> dataTopStory;
	/**
	 * 1 while breaking news data is present, else 0; getView uses it to find the first non-lead
	 * top story row, which alone carries the section heading.
	 */
	private int numberOfBreaking = 0;
	/**
	 * Handler for the database write result, replaced by each updateHomeData call.
	 */
	private Handler updateHomeData = null;
	// ####Rating Item Views

	private LinearLayout llMainRatnigLayout;
	private TextView mRatingUserLable;
	private ImageView imgRatingPic;
	private TextView mRatingEditorLable;
	private RatingBar mMasandRating;
	private RatingBar mUserRating;
	private View btnCloseRating;
	private TextView mRatingUserCount;
	private TextView mRatingEditorCount;
	private Button btnVoteRating;
	private TextView tvRatingHeadline;
	private TextView tvRatingTitle;
	private TextView tvRatingEditorCount;
	private TextView tvRatingUserCount;
	private TextView tvRatingViewResult;
	private RatingBar ratingBarVote;
	private RatingBar ratingBarEditor;
	private RatingBar ratingBarUser;
	private RelativeLayout layout_rating_vote_footer;
	/**
	 * Inflated promotional header; updateWebView removes it from the list and builds a new one on
	 * every call.
	 */
	private View mHeaderView;
	/**
	 * Reset to true on each list build and cleared by the first bound sections row.
	 */
	private boolean firstSection = true;
	/**
	 * True until the first non-empty breaking news result; only that result re-arranges the list,
	 * and later ones only replace appState's list, which the flip animation reads.
	 */
	private boolean firstSettingBreaking = true;
	private final HashMap<String, CustomAdapterForOtherSections> hashSection = new HashMap<String, CustomAdapterForOtherSections>();
	/**
	 * Set while fetchLanguageDatafromDB re-arranges the list for a new language, which keeps the
	 * progress screen up; fetchScreenData's handler clears it.
	 */
	private boolean setLanguageChangeCaled = false;
	/**
	 * Guards setTimerFor30secondscall so one 30-second timer runs at a time; onPause and
	 * setOnDataChange clear it so the next result schedules a fresh timer.
	 */
	private boolean timerForLiveScoreSet = false;
	/**
	 * Text-link footer, rebuilt by setFooter on every arrangeArray run.
	 */
	private WebView footerWebView = null;

	/**
	 * The Application object as AppData; it carries the home list, breaking news, scores, the
	 * detail pager lists and the loading and language flags this screen reads and writes.
	 */
	private AppData appState;
	/**
	 * False until the first doATimer tick, which sets it instead of refetching breaking news.
	 * getView also reads it: with the counter at 0 and this still false, the flip timer fires once
	 * instead of repeating.
	 */
	public boolean isFirstTimeBreakingNews = false;

	/** Opinion poll views */

	private RelativeLayout mOpinionPollLayout;
	/**
	 * Poll overlay text views: the question, the Back links for poll and rating results, and the
	 * underlined View Results link.
	 */
	private TextView mOpinionPollQuestion, mOpinionPollBack, mRatingBack,
			mOpinionPollViewResult;
	private RadioGroup mRadioGroupOpinion;

	private LinearLayout OpinionPollMainLayout;
	private LinearLayout mOpinionAlertLayout;
	private LinearLayout mOpinionRatingLayout;
	private ImageButton mVoteOpinion;
	private ImageView mCloseOpinionOption;
	/**
	 * Home sections from the last load; worker threads assign it and the Handlers then read it on
	 * the main thread.
	 */
	private ArrayList<BaseHomeEntity> data;
	/**
	 * Result of the last breaking news fetch, written on a worker thread and read by
	 * breakingNewsHandler.
	 */
	private ArrayList<BreakingNewsEntity> breakingNewsData;
	/**
	 * Entries for the sections strip, rebuilt by setOtherSections on each bind.
	 */
	private ArrayList<BaseHomeDataEntity> arrayForOther;
	private String cricketSection;
	private String cricketIconUrl;
	/**
	 * Row adapter; null makes the next setUiForListView build and set a new one, which
	 * setlanguageChanges and fetchLanguageDatafromDB rely on to start the list over.
	 */
	private ListAdapterForHome listAdapter;
	/**
	 * timerFOrBreak flips breaking headlines, timerForUpdation polls for the finished database
	 * write, and timerFor30 refetches breaking news and scores.
	 */
	private Timer timerFOrBreak, timerForUpdation, timerFor30;
	private TextView no_info;

	boolean isContentAd = true;

	/**
	 * Shown at start and wired to this activity's onClick.
	 */
	private ImageView mTrendingImageView;
	/**
	 * Inflates the home layout and shows the progress screen, then sets up views, timers and
	 * listeners; the home list itself is loaded from onResume. setDefaultBehaviourForHome must run
	 * after setContentView because it looks its views up in that layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		screener = (View) findViewById(R.id.home_mm_pd_rl_show);
		screener.setVisibility(View.VISIBLE);
		setMenu();
		setDefaultBehaviourForHome();

		// App Version Check
		Utils.CheckAppVersionTask newTask = Utils.getInstance().new CheckAppVersionTask(
				RefinedHomeActivity.this);
		newTask.execute("");

		Log.i(Tag, " 238");

	}

	/**
	 * Handles the share icons on the rating results view, passing the poll item's image and
	 * question together with llMainRatnigLayout; it needs mOpinionPollItem to be set. Clicks on
	 * any other view end at the default case.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgFb:
			OpinionPollParser.getInstance().shareOnFacebook(this, mOpinionPollItem.getImageURL(), mOpinionPollItem.getQuestion(), llMainRatnigLayout);
			break;
		case R.id.imgWhatsapp:
			OpinionPollParser.getInstance().shareOnWhatsApp(this, mOpinionPollItem.getImageURL(), mOpinionPollItem.getQuestion(), llMainRatnigLayout);
			break;
		case R.id.imgTwitter:
			OpinionPollParser.getInstance().shareOnTwitter(this, mOpinionPollItem.getImageURL(), mOpinionPollItem.getQuestion(), llMainRatnigLayout);
			break;
		default:
			return;
		}
	}

	/**
	 * A back press steps out of the poll overlay before leaving: from results it returns to the
	 * voting view, from voting it hides the overlay, and with no overlay it takes the normal back
	 * behaviour. The breaking strip counter restarts at the first headline each time.
	 */
	@Override
	public void onBackPressed() {
		numberofBreakingNewsCounter = 0;

		if (mIsOpinionPollVisible) {
			if (mIsVeiwResult) {
				reSetOpinionView();

			} else {
				mIsOpinionPollVisible = false;
				mOpinionPollLayout.setVisibility(View.GONE);

			}
		} else {
			super.onBackPressed();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	/**
	 * Restarts the 5-second write check and redraws any existing rows, shows the migration popup
	 * if flagged and removes the poll's temp share file. When appState marks the screen as first
	 * viewed it loads with the progress screen and clears the mark; otherwise it rebuilds the
	 * header, sets the offline banner and loads only when no language change is flagged. The
	 * network is used at once only when online and on wifi; otherwise cached rows come first and
	 * fetchDatafromDB's handler then calls fetchScreenData.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setTimerForUpdation();
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
			
			showExpiryPopup();
			// Delete temp file if any from opinion poll
			OpinionPollParser.getInstance().deleteTempFile();
			getSharedPreferences("appdata",
					Context.MODE_PRIVATE);
			if (!appState.isFirstViewed()) {

				updateWebView();
				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					category_internet_text.setVisibility(View.VISIBLE);
				} else {
					category_internet_text.setVisibility(View.GONE);
				}

				// A fresh, empty Timer; setTimerFor30secondscall cancels it and schedules on a new
				// one when breaking news or scores next arrive.
				timerFor30 = new Timer();
				
				// With a language change flagged, nothing is fetched here; setlanguageChanges
				// starts the fetch while that flag is set.
				if (!appState.isDoesLanguageChangedHappened()) {
					// Pull-to-refresh ignores gestures while this flag is set; fetchScreenData's
					// worker sets it as well.
					appState.setLanguageChangeGoingOn(true);
					AnalyticsTrack.analyticsSetPageView(this, getResources()
							.getString(R.string.GA_HomeView));
					if (Utils.getInstance().isOnline(getApplicationContext())
							&& Utils.getInstance().determineOnWifi(this)) {
						fetchScreenData(View.GONE, Utils.getInstance()
								.getEnglishLanguage(getApplicationContext()));
					} else {
						fetchDatafromDB(Utils.getInstance()
								.getEnglishLanguage(getApplicationContext()));
					}
				}
			} else {
				AnalyticsTrack.analyticsSetPageView(this, getResources()
						.getString(R.string.GA_HomeView));
				// Cleared so later resumes take the branch above.
				appState.setFirstViewed(false);
				if (Utils.getInstance().isOnline(getApplicationContext())
						&& Utils.getInstance().determineOnWifi(this)) {
					fetchScreenData(View.VISIBLE, Utils.getInstance()
							.getEnglishLanguage(getApplicationContext()));
				} else {
					fetchDatafromDB(Utils.getInstance()
							.getEnglishLanguage(getApplicationContext()));
				}
			}

			Log.i(Tag, " 298");
		}

	/**
	 * Puts an ActionBarFragmnt into R.id.new_action_bar, replacing any fragment already there and
	 * tagging it with its class name; the arguments name the screen Home with no title or image.
	 */
	public void addActionBar() {
		FragmentManager fragMangar = getSupportFragmentManager();
		FragmentTransaction ft = fragMangar.beginTransaction();
		ActionBarFragmnt actionFragment = new ActionBarFragmnt();
		String fragmentTag = actionFragment.getClass().getName();
		Bundle b = new Bundle();
		b.putString("ScreenName", "Home");
		b.putString("name", null);
		b.putString("imageURL", null);
		actionFragment.setArguments(b);
		ft.replace(R.id.new_action_bar, actionFragment, fragmentTag);
		ft.commit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Looks up the home views, builds the poll and rating overlay, adds the action bar, starts the
	 * 5-second write check and attaches the refresh and scroll listeners. It seeds data with
	 * appState's current home list so a list already loaded in this process is at hand before any
	 * fetch.
	 */
	private void setDefaultBehaviourForHome() {
		appState = ((AppData) getApplication());
		appState.isComingFromAppIndexing = false;
		arrayForOther = new ArrayList<BaseHomeDataEntity>();
		no_info = (TextView) findViewById(R.id.noinfo);

		listForHome = (ParallaxListView) findViewById(R.id.home_parallax_listView);
		
		
		mOpinionPollLayout = (RelativeLayout) findViewById(R.id.opinion_poll_alert);

		mOpinionAlertLayout = (LinearLayout) findViewById(R.id.opinion_alert);
		mOpinionRatingLayout = (LinearLayout) findViewById(R.id.rating_alert);

		setUpOpinionPollView();
		initializeRatingeView();
		addActionBar();

		category_internet_text = (TextView) findViewById(R.id.category_internet_text);
		category_internet_text.setTypeface(Utils.getInstance()
				.getOpenSansRegularFont(getApplicationContext()));

		time = (TextView) findViewById(R.id.home_timestamp);
		timeStampValue = (TextView) findViewById(R.id.home_timestamp_time);
		mTrendingImageView = (ImageView) findViewById(R.id.trendingImageView);
		mTrendingImageView.setOnClickListener(this);
		mTrendingImageView.setVisibility(View.VISIBLE);
		data = appState.getBaseHomeList();
		no_info = (TextView) findViewById(R.id.noinfo);

		// Both timers are created here: timerFor30 stays empty until live data arrives, and
		// setTimerForUpdation below replaces timerForUpdation with one that has the 5-second check
		// scheduled.
		timerFor30 = new Timer();

		timerForUpdation = new Timer();

		setTimerForUpdation();

		mSwipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.custom_swipe_refresh_layout);
		// A pull while a load or language change is in progress just stops the spinner. Otherwise
		// it clears the slot flags and firstCall, then reloads from the network with no progress
		// screen; offline it shows the banner and stops the spinner.
		mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (!appState.isLanguageChangeGoingOn()) {

					// firstCall is passed to Utils.imageDisplay throughout this class; a refresh
					// clears it.
					firstCall = false;
					noBreaking = false;
					nocricketscore = false;
					noPhoto = false;
					noSection = false;

					// Tells fetchScreenData's handler to stop the spinner when the load ends.
					mIsRefreshing = true;
					if(Utils.getInstance().isOnline(getApplicationContext())){
						AnalyticsTrack.analyticsSetPageView(
								RefinedHomeActivity.this,
								getResources().getString(
										R.string.GA_HomeView));
						fetchScreenData(
								View.GONE,
								Utils.getInstance()
										.getEnglishLanguage(
												getApplicationContext()));
					}else{
						category_internet_text.setVisibility(View.VISIBLE);
						mSwipeRefreshLayout.setRefreshing(false);
					}
				
				} else {
					mSwipeRefreshLayout.setRefreshing(false);
				}
			}
		});

		mSwipeRefreshLayout.setVisibility(View.VISIBLE);
		mSwipeRefreshLayout.setRefreshStyle(4);

		// Tracks the top visible position in oldPosition, which setUiForListView restores after
		// redrawing rows.
		listForHome.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// With position 1 at the top and three or more rows showing, position 2 is kept
				// instead: first 1 with 4 visible stores 2, while first 5 stores 5.
				if (firstVisibleItem == 1 && visibleItemCount >= 3) {
					try {
						oldPosition = 2;
					} catch (Exception E) {
						E.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}

				} else {
					try {
						oldPosition = firstVisibleItem;
					} catch (Exception E) {
						E.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}

				}

			}
		});

	}
	
	/**
	 * Writes freshly fetched sections to the database off the main thread and swaps in what the
	 * database returns. The worker first deletes records for the stored epoch when deletion is
	 * flagged, clearing the flag before the delete so it runs once, then sets the
	 * timestamp-complete flag and signals the handler. The handler hides the progress screen and
	 * adopts the result only when non-empty. The 5-second timer restarted here polls that flag and
	 * re-arranges the list; if the write throws, no message is sent and the flag stays false.
	 */
	private synchronized void updateHomeData(
			final ArrayList<BaseHomeEntity> homeData, final boolean isEnglish) {
		setTimerForUpdation();
		updateHomeData = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				screener.setVisibility(View.GONE);
				if (updatedData != null && !updatedData.isEmpty()) {
					data = updatedData;
					appState.setBaseHomeList(updatedData);
				}
			}
		};

		new Thread() {
			@Override
			public void run() {
				try {
					if (appState.getAppLevelEpoch() != null && appState.isDeletionOfRecords()) {
						appState.setDeletionOfRecords(false);
						new IBNLiveDatabaseManager(RefinedHomeActivity.this).deleteRecord(appState.getAppLevelEpoch());
					}
					updatedData = new IBNLiveDatabaseManager(getApplicationContext())
							.updateHomeData(homeData, isEnglish);
					appState.setTimestampUpdationToDatabaseCompleted(true);
					updateHomeData.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Rebuilds arrangedDataArray from appState and shows it, resetting firstSection first. The
	 * progress screen stays up while a language switch is loading. With rows to show it sets the
	 * offline banner from the connection state and hands the list to setUiForListView; with none,
	 * the list on screen is left as it is.
	 */
	private synchronized void arrangeArrayListForList() {
		try {
			firstSection = true;
			arrangeArray();
			if (!setLanguageChangeCaled) {
				screener.setVisibility(View.GONE);
			}
			if (arrangedDataArray != null && arrangedDataArray.size() > 0) {
				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					category_internet_text.setVisibility(View.VISIBLE);
					category_internet_text
							.setText(getString(R.string.alert_internet));
				} else {
					category_internet_text.setVisibility(View.GONE);
				}
				setUiForListView();
			} else {
				if (listAdapter == null
						|| listForHome.getChildCount() != 0) {
					Utils.getInstance().isOnline(getApplicationContext());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Handler handler;
	private Handler handler2;

	/**
	 * True when the overlay shows results reached through View Results or View Ratings rather than
	 * by voting: Back is then shown, no voted mark is saved, and a back press returns to voting.
	 */
	protected boolean mIsVeiwResult;
	/**
	 * Poll or rating item loaded by the fetch workers; null means no poll row is inserted, and the
	 * overlay handlers all read this field.
	 */
	protected OpinionPollItem mOpinionPollItem;

	/**
	 * Scratch reference; arrangeArray assigns a new ArrangedEntity to it for each row it adds.
	 */
	private ArrangedEntity entityArrange;

	/**
	 * Both are rebuilt by getView whenever the breaking row binds with more than one headline;
	 * each tick of timerFOrBreak posts the runnable, which starts the flip animation on the main
	 * thread.
	 */
	private Handler handlerTimerForBreak;
	private Runnable doATimerForBreak;

	/**
	 * Sections returned by the database write, set on the worker thread and read by
	 * updateHomeData's handler.
	 */
	private ArrayList<BaseHomeEntity> updatedData;
	/**
	 * Whether mHeaderView is currently a list header, so it is removed once before a new one is
	 * added.
	 */
	private boolean isHeaderAded = false;
	/**
	 * List position to restore after a redraw, kept by the scroll listener.
	 */
	private int oldPosition = 0;

	/**
	 * Created with the activity on the main thread, so doATimer, posted from the timer thread,
	 * runs on the main thread.
	 */
	final Handler handlerTimer = new Handler();
	/**
	 * Log tag for most Log calls in this class.
	 */
	private String Tag = "RefinedHomeActivity";
	/**
	 * Runs every 30 seconds on the main thread. The first tick only sets isFirstTimeBreakingNews;
	 * later ticks refetch breaking news when breakingUrl is known. The score is refetched on every
	 * tick once cricketScoreUrl is known.
	 */
	final Runnable doATimer = new Runnable() {

		@Override
		public void run() {
			firstCall = false;
			if (breakingUrl != null
					&& !breakingUrl.equalsIgnoreCase("")&& isFirstTimeBreakingNews) {
				fetchBreakingNewsData(breakingUrl);
			} else {
				isFirstTimeBreakingNews = true;
			}
			if (cricketScoreUrl != null
					&& !cricketScoreUrl.equalsIgnoreCase("")) {
				fetchCricketScoreData(cricketScoreUrl, cricketDimension,
						cricketIconUrl, cricketSection);
			}
		}// run
	};// runnable

	/**
	 * Created on the main thread, so the timer's posts run doATimerForUpdation there.
	 */
	final Handler handlerTimerForUpdation = new Handler();
	/**
	 * Polled every 5 seconds. Once updateHomeData's worker reports the database write done, it
	 * clears that flag, stops the timer and re-arranges the list from appState, so each write is
	 * shown once; polling resumes only when setTimerForUpdation is called again.
	 */
	final Runnable doATimerForUpdation = new Runnable() {

		@Override
		public void run() {
			if (appState.isTimestampUpdationToDatabaseCompleted) {
				appState.setTimestampUpdationToDatabaseCompleted(false);
				timerForUpdation.cancel();
				handlerTimerForUpdation.removeCallbacks(doATimerForUpdation);
				arrangeArrayListForList();
			}
		}// run
	};// runnable

	/**
	 * Flattens appState's home sections into arrangedDataArray in a fixed order: the priority 1
	 * top story; the breaking news row with priorities 2 to 4; video galleries; priorities 5 and
	 * 6; score rows with priority 7; the photo gallery with priorities above 7; then home sections
	 * and shows in feed order. For top stories with priorities 1 to 9 and every section present
	 * the rows read p1, breaking, p2, p3, p4, videos, p5, p6, scores, p7, photo, p8, p9, sections,
	 * shows. The footer is rebuilt first.
	 */
	private synchronized void arrangeArray() {

		// Reads the list from appState, not from data, so callers store new sections there before
		// calling.
		data = appState.getBaseHomeList();
		arrangedDataArray = new ArrayList<Object>();
		dataTopStory = null;

		setFooter();

		if (data != null && data.size() > 0) {

			// First pass: finds the top_stories section, sorts it and adds its priority 1 story as
			// the lead row. A null section ends the whole method at once, leaving the rows built
			// so far and the slot flags as they are.
			for (BaseHomeEntity baseHomeEntity : data) {
				if (baseHomeEntity != null) {
					if (baseHomeEntity.getDimension() != null
							&& !baseHomeEntity.getDimension().equals("")
							&& baseHomeEntity
									.getDimension()
									.equalsIgnoreCase(
											"top_stories")
							&& baseHomeEntity.getDataList() != null
							&& baseHomeEntity.getDataList().size() > 0) {

						dataTopStory = baseHomeEntity.getDataList();

						try {
							// Sorts by numeric priority, lowest first: "3", "1", "2" become 1, 2,
							// 3. A pair with either priority null or empty compares equal, and a
							// non-numeric priority throws, which the catch below logs without
							// stopping the build.
							Collections.sort(dataTopStory,
									new Comparator<BaseHomeDataEntity>() {

										public int compare(
												BaseHomeDataEntity o1,
												BaseHomeDataEntity o2) {

											int compareVal = 0;
											if ((o1.getPriority() != null && !o1
													.getPriority()
													.equalsIgnoreCase(""))
													&& (o2.getPriority() != null && !o2
															.getPriority()
															.equalsIgnoreCase(
																	""))) {

												int present = Integer
														.parseInt(o1
																.getPriority());
												int next = Integer.parseInt(o2
														.getPriority());

												if (present > next)
													compareVal = 1;
												else if (present == next)
													compareVal = 0;
												else
													compareVal = -1;

											}
											return compareVal;
										}
									});
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Only the first story whose priority is exactly "1" becomes the lead row.
						for (int i = 0; i < dataTopStory.size(); i++) {
							BaseHomeDataEntity dataOfTop = dataTopStory.get(i);
							if (dataOfTop.getPriority() != null
									&& dataOfTop.getPriority()
											.equalsIgnoreCase("1")) {
								arrangedDataArray.add(dataOfTop);
								break;
							}

						}
					}
				} else {
					return;
				}
			}

			// Second pass: a breakingnews section counts only when appState already holds
			// headlines. Its row carries those headlines, noBreaking marks the slot filled, and
			// every top story with priority 2, 3 or 4 follows it.
			for (BaseHomeEntity baseHomeEntity : data) {
				if (baseHomeEntity != null) {
					if (baseHomeEntity.getDimension() != null
							&& !baseHomeEntity.getDimension().equals("")
							&& baseHomeEntity.getDimension().equalsIgnoreCase(
									"breakingnews")
							&& appState != null
							&& appState.getBreakingNewsData() != null
							&& appState.getBreakingNewsData().size() > 0) {
						
						noBreaking = true;

						entityArrange = new ArrangedEntity();
						entityArrange
								.setDimension(baseHomeEntity.getDimension());
						entityArrange.setBreakingNews(appState
								.getBreakingNewsData());

						arrangedDataArray.add(entityArrange);

						// Skipped when there is at most one top story, which is the lead.
						if (dataTopStory != null && dataTopStory.size() > 1) {

							for (int i = 0; i < dataTopStory.size(); i++) {

								BaseHomeDataEntity dataOfTop = dataTopStory
										.get(i);
								if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("2")) {

									arrangedDataArray.add(dataOfTop);
								} else if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("3")) {

									arrangedDataArray.add(dataOfTop);
								} else if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("4")) {

									arrangedDataArray.add(dataOfTop);
								}
							}
						}

					}

				} else {
					return;
				}

			}

			// Third pass: video sections. If no breaking row was placed, priorities 2 to 4 go here
			// instead, stopping at the first priority 4 story.
			for (BaseHomeEntity baseHomeEntity : data) {
				if (baseHomeEntity != null) {
					if (baseHomeEntity.getDimension() != null
							&& !baseHomeEntity.getDimension().equals("")
							&& baseHomeEntity.getDimension().equalsIgnoreCase(
									"videos")) {
						if (!noBreaking) {
							noBreaking = true;
							if (dataTopStory != null) {
								for (int i = 0; i < dataTopStory.size(); i++) {
									BaseHomeDataEntity dataOfTop = dataTopStory
											.get(i);
									if (dataOfTop.getPriority() != null
											&& dataOfTop.getPriority()
													.equalsIgnoreCase("2")) {

										arrangedDataArray.add(dataOfTop);
									} else if (dataOfTop.getPriority() != null
											&& dataOfTop.getPriority()
													.equalsIgnoreCase("3")) {

										arrangedDataArray.add(dataOfTop);
									} else if (dataOfTop.getPriority() != null
											&& dataOfTop.getPriority()
													.equalsIgnoreCase("4")) {

										arrangedDataArray.add(dataOfTop);
										break;
									}
								}
							}
						}
						if (baseHomeEntity.getDataList() != null && baseHomeEntity.getDataList().size() > 0) {
							try {
								// Sorts newest first by creation time in epoch seconds: compare
								// returns 1 when the second item is later, so items at 100 and 200
								// end up 200, 100. Both times get the same shift, so only their
								// order counts. An unparsable time throws, which the catch logs.
								Collections.sort(baseHomeEntity.getDataList(), new Comparator<BaseHomeDataEntity>() {

									public int compare(BaseHomeDataEntity o1,
											BaseHomeDataEntity o2) {
										
										int compareVal = -1;
										long time = Long.parseLong(o1
												.getCreationdate2());
										Date present = new Date((time*1000) - 120);
										time = Long
												.parseLong(o2.getCreationdate2());
										Date next = new Date((time*1000) - 120);
										
										if (next.after(present))
											compareVal = 1;
										else if (next.equals(present))
											compareVal = 0;
										return compareVal;
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}

							entityArrange = new ArrangedEntity();
							entityArrange
									.setDimension(baseHomeEntity.getDimension());
							entityArrange.setArrayVideo(baseHomeEntity.getDataList());
							entityArrange.setSection(baseHomeEntity
									.getStorysection());
							entityArrange.setImageUrl(baseHomeEntity
									.getIconPathBlack());
							entityArrange.setMain_rssUrl(baseHomeEntity
									.getRssurl());

							arrangedDataArray.add(entityArrange);
						}

					}

				} else {
					return;
				}

			}

			// Priority 5 and 6 stories follow the video rows, stopping at the first priority 6.
			if (dataTopStory != null && dataTopStory.size() > 1) {

				for (int i = 0; i < dataTopStory.size(); i++) {

					BaseHomeDataEntity dataOfTop = dataTopStory.get(i);
					if (dataOfTop.getPriority() != null
							&& dataOfTop.getPriority().equalsIgnoreCase("5")) {

						arrangedDataArray.add(dataOfTop);
					} else if (dataOfTop.getPriority() != null
							&& dataOfTop.getPriority().equalsIgnoreCase("6")) {

						arrangedDataArray.add(dataOfTop);
						break;
					}
				}
			}

			// Fourth pass: if neither a breaking nor a video section placed priorities 2 to 4, the
			// first section with a dimension places them. Each cricketscore section adds
			// appState's score rows, then the first priority 7 story.
			for (BaseHomeEntity baseHomeEntity : data) {
				
				
				
				if (baseHomeEntity.getDimension() != null
						&& !baseHomeEntity.getDimension().equals("")) {

					if (!noBreaking) {
						noBreaking = true;
						if (dataTopStory != null && dataTopStory.size() > 1) {

							for (int i = 0; i < dataTopStory.size(); i++) {

								BaseHomeDataEntity dataOfTop = dataTopStory
										.get(i);
								if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("2")) {

									arrangedDataArray.add(dataOfTop);
								} else if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("3")) {

									arrangedDataArray.add(dataOfTop);
								} else if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("4")) {

									arrangedDataArray.add(dataOfTop);
									break;
								}
							}
						}
					}
					if (baseHomeEntity
							.getDimension()
							.equalsIgnoreCase(
									"cricketscore")) {
						nocricketscore = true;
						if (appState != null
								&& appState.getCricketScoreList() != null
								&& appState.getCricketScoreList().size() > 0) {
							arrangedDataArray.addAll(appState
									.getCricketScoreList());
						}
						if (dataTopStory != null && dataTopStory.size() > 1) {

							for (int i = 0; i < dataTopStory.size(); i++) {

								BaseHomeDataEntity dataOfTop = dataTopStory
										.get(i);
								if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("7")) {

									arrangedDataArray.add(dataOfTop);
									break;
								}
							}
						}

					}

				}
			}

			// Fifth pass: without a score section, the first iteration places priority 7 here. A
			// photo section then adds its gallery, preferring the photo list over the plain list,
			// followed by every story above priority 7.
			for (BaseHomeEntity baseHomeEntity : data) {
				if (!nocricketscore) {
					nocricketscore = true;

					if (dataTopStory != null && dataTopStory.size() > 1) {

						for (int i = 0; i < dataTopStory.size(); i++) {

							BaseHomeDataEntity dataOfTop = dataTopStory.get(i);
							if (dataOfTop.getPriority() != null
									&& dataOfTop.getPriority().equalsIgnoreCase(
											"7")) {

								arrangedDataArray.add(dataOfTop);
								break;
							}
						}
					}

				}

				if (baseHomeEntity.getDimension() != null
						&& !baseHomeEntity.getDimension().equals("")
						&& baseHomeEntity.getDimension().equalsIgnoreCase(
								"photo")) {

					noPhoto = true;
					ArrayList<BaseHomeDataEntity> photArray = null;

					if (baseHomeEntity.getPhotoDataList() != null
							&& baseHomeEntity.getPhotoDataList().size() > 0) {
						photArray = baseHomeEntity.getPhotoDataList();
					} else if (baseHomeEntity.getDataList() != null
							&& baseHomeEntity.getDataList().size() > 0) {
						photArray = baseHomeEntity.getDataList();
					}

					if (photArray != null && photArray.size() > 0) {
						try {
							Collections.sort(photArray, new Comparator<BaseHomeDataEntity>() {

								public int compare(BaseHomeDataEntity o1,
										BaseHomeDataEntity o2) {

									int compareVal = -1;
									long time = Long.parseLong(o1
											.getCreationdate2());
									Date present = new Date((time*1000) - 120);
									time = Long.parseLong(o2.getCreationdate2());
									Date next = new Date((time*1000) - 120);
									if (next.after(present)) {
										compareVal = 1;
									} else if (next.equals(present)) {
										compareVal = 0;
									}
									return compareVal;
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
						entityArrange = new ArrangedEntity();

						entityArrange.setDimension(baseHomeEntity.getDimension());
						entityArrange.setArrayphoto(photArray);
						entityArrange.setSection(baseHomeEntity.getStorysection());
						entityArrange.setImageUrl(baseHomeEntity
								.getIconPathBlack());
						entityArrange.setMain_rssUrl(baseHomeEntity.getRssurl());

						arrangedDataArray.add(entityArrange);

					}
					if (dataTopStory != null && dataTopStory.size() > 1) {

						for (int i = 0; i < dataTopStory.size(); i++) {

							BaseHomeDataEntity dataOfTop = dataTopStory.get(i);
							if (dataOfTop.getPriority() != null && !dataOfTop.getPriority().equals("")) {

								// Priorities here must be numeric; a non-numeric one throws out of
								// arrangeArray into arrangeArrayListForList's catch, and the list
								// is not shown.
								int x = Integer.parseInt(dataOfTop.getPriority());
								if (x > 7) {

									arrangedDataArray.add(dataOfTop);
								}
							}
						}
					}
				}
			}

			// Sixth pass: home sections flagged getIsFromHome() == 1 and shows, in feed order.
			// Without a photo section, the first home section is preceded by the top stories from
			// index 7 onward of the priority-sorted list, so 10 stories add indices 7 to 9 and 6
			// or 7 stories add none.
			for (BaseHomeEntity baseHomeEntity : data) {
				if (baseHomeEntity.getDimension() != null
						&& !baseHomeEntity.getDimension().equals("")) {
					if (baseHomeEntity.getDimension().equalsIgnoreCase("sections")) {
						if (baseHomeEntity.getIsFromHome() == 1) {
							if (!noPhoto) {
								noPhoto = true;

								if (dataTopStory != null
										&& dataTopStory.size() > 5) {

									for (int i = 7; i < dataTopStory.size(); i++) {

										BaseHomeDataEntity dataOfTop = dataTopStory
												.get(i);
										arrangedDataArray.add(dataOfTop);
									}
								}
							}

							if (baseHomeEntity.getDataList() != null && baseHomeEntity.getDataList().size() > 0) {

								try {
									Collections.sort(baseHomeEntity.getDataList(), new Comparator<BaseHomeDataEntity>() {

										public int compare(
												BaseHomeDataEntity o1,
												BaseHomeDataEntity o2) {

											int compareVal = -1;
											long time = Long.parseLong(o1
													.getCreationdate2());
											Date present = new Date((time*1000) - 120);
											time = Long
													.parseLong(o2.getCreationdate2());
											Date next = new Date((time*1000) - 120);

											if (next.after(present))
												compareVal = 1;
											else if (next.equals(present))
												compareVal = 0;
											return compareVal;
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
								noSection = true;
								if (baseHomeEntity.getDataList() != null
										&& baseHomeEntity.getDataList().size() > 0) {

									entityArrange = new ArrangedEntity();
									entityArrange.setDimension(baseHomeEntity
											.getDimension());
									entityArrange.setSection(baseHomeEntity
											.getStorysection());
									entityArrange
											.setArrayVideo(baseHomeEntity
													.getDataList());
									entityArrange.setImageUrl(baseHomeEntity
											.getIconPathBlack());
									entityArrange
											.setMain_rssUrl(baseHomeEntity.getRssurl());

									arrangedDataArray.add(entityArrange);
								}
							}
						}
					} else if ((baseHomeEntity.getDimension()
							.equalsIgnoreCase("shows"))) {
						// A shows section adds the stories above priority 7 when neither a photo
						// nor a home section has placed them.
						if (!noSection && !noPhoto) {

							if (dataTopStory != null && dataTopStory.size() > 1) {

								for (int i = 0; i < dataTopStory.size(); i++) {

									BaseHomeDataEntity dataOfTop = dataTopStory
											.get(i);
									if (dataOfTop.getPriority() != null && !dataOfTop.getPriority().equals("")) {

										int x = Integer.parseInt(dataOfTop.getPriority());
										if (x > 7) {

											arrangedDataArray.add(dataOfTop);
										}
									}
								}
							}
						}

						if (baseHomeEntity.getDataList() != null && baseHomeEntity.getDataList().size() > 0) {

							entityArrange = new ArrangedEntity();
							entityArrange.setDimension(baseHomeEntity
									.getDimension());
							entityArrange.setSection(baseHomeEntity
									.getStorysection());
							entityArrange.setArrayVideo(baseHomeEntity
									.getDataList());
							entityArrange.setImageUrl(baseHomeEntity
									.getIconPathBlack());
							entityArrange.setMain_rssUrl(baseHomeEntity.getRssurl());

							arrangedDataArray.add(entityArrange);
						}

					}
				}
			}
		}

		// Resets the slot flags for the next build; the early returns above skip this.
		noBreaking = false;
		nocricketscore = false;
		noPhoto = false;
		noSection = false;
	}

	/**
	 * sets the UI.
	 */
	public void setUiForListView() {

		// Adds the poll and ad rows to the freshly built list, then shows it. The first call
		// creates the adapter; later calls redraw through runOnUiThread and jump back to
		// oldPosition when it is below the row count.
		addPollItem();
		addNativeAds(RefinedHomeActivity.this);
		try {
			if (listAdapter == null) {
				listAdapter = new ListAdapterForHome(RefinedHomeActivity.this,
						R.layout.item, arrangedDataArray);
				listForHome.setAdapter(listAdapter);
			} else {
				// runOnUiThread runs the redraw at once when already on the main thread, and posts
				// it otherwise.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						listAdapter.notifyDataSetChanged();
						if (oldPosition < arrangedDataArray.size()) {
							listForHome.setSelection(oldPosition);
						}
					}
				});
			}
			listForHome.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts the native ad row when the appdata flag for ad unit 3 is "1". The ad item is built
	 * once from the stored type and unit id; an unknown type returns before anything is added. The
	 * row goes at the stored position plus one, after the poll row is already in, so position "3"
	 * puts it at index 4. A position past the end throws IndexOutOfBoundsException and a
	 * non-number NumberFormatException; both are caught and no ad row is added.
	 */
	public void addNativeAds(Context context) {

		try {
			SharedPreferences prefernce = context.getSharedPreferences(
					"appdata", Context.MODE_PRIVATE);

			if (!prefernce.getString(Utils.IBNLLive_ADUNIT3_FLAG, "")
					.equalsIgnoreCase("")
					&& prefernce.getString(Utils.IBNLLive_ADUNIT3_FLAG, "")
							.equalsIgnoreCase("1")) {

				mAdType = prefernce.getString(Utils.IBNLLive_ADUNIT3_ADTYPE,
						"");

				if (mNativeAppInstallAdLoader == null) {
					if (mAdType.equalsIgnoreCase("Google")) {
						mNativeAppInstallAdLoader = new NativeAppInstallAdLoader(
								prefernce.getString(
										Utils.IBNLLive_ADUNIT3_ID, ""));
					} else if (mAdType.equalsIgnoreCase("Non Google")) {
						mNativeAppInstallAdLoader = new NonGoogleNativeAdsItem(
								prefernce.getString(
										Utils.IBNLLive_ADUNIT3_ID, ""));
					} else {
						return;
					}
					mIsNativeAdsAdded = true;
				}

				arrangedDataArray.add(
						Integer.parseInt(prefernce.getString(
								Utils.IBNLLive_ADUNIT3_POS, "3")) + 1,
						mNativeAppInstallAdLoader);
				
				// Registers the ad's class as a view type when an adapter already exists; a new
				// adapter collects the types from its list itself.
				if (listForHome.getAdapter() != null && listAdapter != null) {
					listAdapter.addViewTypes(mNativeAppInstallAdLoader);
				}
			}

		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			DFP_CONTENT_AD_INDEX = 3;
			e.printStackTrace();
		}

	}

	/**
	 * Puts the poll row into the list when a poll is loaded, registering its class as a view type
	 * on an existing adapter.
	 */
	public void addPollItem() {
		if (mOpinionPollItem != null) {
			Log.i("Logs:", "Logs mOpinionPollItem not Null");
			// The poll goes at index 2, or at the end of a shorter list.
			arrangedDataArray.add(Math.min(2, arrangedDataArray.size()), mOpinionPollItem);
			if (listForHome.getAdapter() != null && listAdapter != null) {
				listAdapter.addViewTypes(mOpinionPollItem);
			}
		} else {
			Log.i("Logs:", "Logs mOpinionPollItem Null");
		}
	}

    /**
     * Binds a poll or rating row. A tap on a live poll opens the voting overlay unless the appdata
     * key POLL plus the poll id is stored, and then requests results through saveResult with no
     * answer. A live rating works the same with the RATING key and the rating id. The header color
     * and heading text follow the item: the poll header for polls, and for ratings the tech style
     * when the type is tech, otherwise the movie style.
     */
    public void setPollRatingTupple(ViewHolder holder,final OpinionPollItem opinionItem){

        try {

            holder.opinionPollContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SharedPreferences preferenceAppData = getSharedPreferences("appdata", 0);
                    if (opinionItem.getIsPollLiveL() != null
                            && opinionItem.getIsPollLiveL().equalsIgnoreCase("true")) {
                        // An empty value here means no vote for this poll has been recorded in the
                        // preferences.
                        if (preferenceAppData.getString("POLL" + opinionItem.getPollID(), "").equalsIgnoreCase("")) {
                            mOpinionPollLayout.setVisibility(View.VISIBLE);
                            addOpinionPollView();
                            mIsOpinionPollVisible = true;
                        } else {
                            OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem, null);
                        }
                    } else if (opinionItem.getIsRateLive() != null
                            && opinionItem.getIsRateLive().equalsIgnoreCase("true")) {

                        String ratID = preferenceAppData.getString("RATING" + opinionItem.getRatID(), "");
                        if (preferenceAppData.getString("RATING" + opinionItem.getRatID(), "").equalsIgnoreCase("")) {
                            mOpinionPollLayout.setVisibility(View.VISIBLE);
                            addRatingView();
                            mIsOpinionPollVisible = true;
                        } else {
                            OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem, null);
                        }
                    }
                }
            });

            if (opinionItem.getIsPollLiveL() != null && opinionItem.getIsPollLiveL().equalsIgnoreCase("true")) {

                holder.opinionHeaderContainer.setBackgroundColor(getResources().getColor(R.color.rating_movie_bg));
                holder.reviewHeading.setVisibility(View.GONE);
                holder.opinionPollHeader.setVisibility(View.VISIBLE);


            } else if (opinionItem.getIsRateLive() != null && opinionItem.getIsRateLive().equalsIgnoreCase("true")) {
                holder.reviewHeading.setVisibility(View.VISIBLE);
                holder.opinionPollHeader.setVisibility(View.GONE);

                if (opinionItem.getType() != null && opinionItem.getType().equalsIgnoreCase("tech")) {
                    holder.reviewHeading.setText("TECH REVIEW");
                    holder.opinionHeaderContainer.setBackgroundColor(getResources().getColor(R.color.rating_tech_bg));
                } else {
                    holder.opinionHeaderContainer.setBackgroundColor(getResources().getColor(R.color.rating_movie_bg));
                    holder.reviewHeading.setText("USER MOVIE REVIEW");
                }


            }

            if (opinionItem.getImageURL() != null
                    && !opinionItem.getImageURL().equalsIgnoreCase("")) {
                holder.opinionPillImage.setVisibility(View.VISIBLE);
                Utils.getInstance().imageDisplay(getApplicationContext(),
                        opinionItem.getImageURL(), holder.opinionPillImage,firstCall);
            } else {
                holder.opinionPillImage.setVisibility(View.GONE);
            }

            holder.opinionPollQuestion.setText(opinionItem.getQuestion());

            Utils.getInstance().setTypeface(holder.opinionPollQuestion, RefinedHomeActivity.this);
            Utils.getInstance().setTypefaceBold(holder.reviewHeading, RefinedHomeActivity.this);
            Utils.getInstance().setTypefaceBold(holder.opinionPollHeader, RefinedHomeActivity.this);



        } catch (Exception e) {
            e.printStackTrace();
        }



    }


    /**
     * Looks up the poll overlay's views and wires its buttons: close resets and hides the overlay,
     * Vote submits the checked option, View Results asks for results without voting, and Back
     * returns to the options.
     */
    public void setUpOpinionPollView() {

        try {

            mRadioGroupOpinion = (RadioGroup) findViewById(R.id.radioGroupOpinion);
            mOpinionPollQuestion = (TextView) findViewById(R.id.tvOpinionQuestion);
            mCloseOpinionOption = (ImageView) findViewById(R.id.imgCloseOpinion);
            llOpinionProgress = (LinearLayout) findViewById(R.id.llOpinionProgress);
            mOpinionPollViewResult = (TextView) findViewById(R.id.tvOpinionViewResult);
            mOpinionPollBack = (TextView) findViewById(R.id.tvBack);

            Utils.getInstance().setTypeface(mOpinionPollViewResult, RefinedHomeActivity.this);
            String html = "<u>" + "VIEW RESULTS" + "</u>";
            mOpinionPollViewResult.setText(Html.fromHtml(html));

            Utils.getInstance().setTypeface(mOpinionPollBack, RefinedHomeActivity.this);

            mCloseOpinionOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    reSetOpinionView();
                    mOpinionPollLayout.setVisibility(View.GONE);
                    mIsOpinionPollVisible = false;

                }
            });

            mVoteOpinion = (ImageButton) findViewById(R.id.btnVote);
            mVoteOpinion.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int selectedCategoryId = mRadioGroupOpinion.getCheckedRadioButtonId();
                    // getCheckedRadioButtonId gives -1 when nothing is checked, which leads to the
                    // prompt.
                    if (selectedCategoryId >= 0) {
                        RadioButton selectedCategoryRadioButton = (RadioButton) findViewById(selectedCategoryId);
                        // option ids start at 0, the submitted answer starts at 1
                        OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem,
                                (selectedCategoryId + 1) + "");

                    } else {
                        Toast.makeText(getApplicationContext(), "Please select at least one option", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mOpinionPollViewResult.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Marks the coming results as viewed without a vote, so setOpinionProgresses
                    // shows Back and saves no voted mark.
                    mIsVeiwResult = true;
                    OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem, null);
                }
            });

            mOpinionPollBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    reSetOpinionView();
                }
            });

            Utils.getInstance().setTypefaceBold(mOpinionPollQuestion, RefinedHomeActivity.this);
            Utils.getInstance().setTypeface(mOpinionPollViewResult, RefinedHomeActivity.this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the overlay to its voting state: progress bars removed and hidden, options, Vote and
     * View Results shown, Back and the rating panel hidden. The overlay itself stays visible.
     */
    public void reSetOpinionView() {
        try {

            mOpinionPollLayout.setVisibility(View.VISIBLE);
            llOpinionProgress.removeAllViews();
            llOpinionProgress.setVisibility(View.GONE);
            mRadioGroupOpinion.setVisibility(View.VISIBLE);
            mVoteOpinion.setVisibility(View.VISIBLE);
            mOpinionPollBack.setVisibility(View.GONE);
            mOpinionPollViewResult.setVisibility(View.VISIBLE);
            mOpinionRatingLayout.setVisibility(View.GONE);
            mIsVeiwResult = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the rating panel's views and wires its vote, close, View Ratings and Back buttons
     * and the share icons to onClick. The editor and user rating bars and their count texts are
     * each looked up twice into separate fields.
     */
    public void initializeRatingeView() {

        try {
            llMainRatnigLayout = (LinearLayout) findViewById(R.id.llMainRatingLayout);
            tvRatingTitle = (TextView) findViewById(R.id.tvRatingTitle);
            tvRatingHeadline = (TextView) findViewById(R.id.tvRatingHeadline);
            imgRatingPic = (ImageView) findViewById(R.id.imgRatingPic);
            tvRatingViewResult = (TextView) findViewById(R.id.tvRatngViewResult);

            Utils.getInstance().setTypeface(tvRatingViewResult, RefinedHomeActivity.this);
            String html = "<u>" + "VIEW RATINGS" + "</u>";
            tvRatingViewResult.setText(Html.fromHtml(html));

            mRatingBack = (TextView) findViewById(R.id.tvRatingBack);

            Utils.getInstance().setTypeface(mRatingBack, RefinedHomeActivity.this);

            Utils.getInstance().setTypefaceBold(tvRatingHeadline, RefinedHomeActivity.this);
            Utils.getInstance().setTypefaceBold(tvRatingTitle, RefinedHomeActivity.this);

            layout_rating_vote_footer = (RelativeLayout) findViewById(R.id.layout_rating_vote_footer);
            ratingBarVote = (RatingBar) findViewById(R.id.ratingBarVote);
            btnVoteRating = (Button) findViewById(R.id.btnVoteRating);
            btnCloseRating = (ImageView) findViewById(R.id.imgCloseRating);

            mMasandRating = (RatingBar) findViewById(R.id.ratingBarEditor);
            mUserRating = (RatingBar) findViewById(R.id.ratingBarUser);
            mRatingEditorCount = (TextView) findViewById(R.id.tvRatingEditorCount);
            mRatingUserCount = (TextView) findViewById(R.id.tvRatingUserCount);
            mRatingEditorLable = (TextView) findViewById(R.id.editorRatingTxt);
            mRatingUserLable = (TextView) findViewById(R.id.userRatingTxt);
            mImgFB = (ImageView) findViewById(R.id.imgFb);
            mImgWhatsApp = (ImageView) findViewById(R.id.imgWhatsapp);
            mImgTwitter = (ImageView) findViewById(R.id.imgTwitter);


            mImgFB.setOnClickListener(this);
            mImgWhatsApp.setOnClickListener(this);
            mImgTwitter.setOnClickListener(this);

            Utils.getInstance().setTypeface(mRatingEditorCount, RefinedHomeActivity.this);
            Utils.getInstance().setTypeface(mRatingUserCount, RefinedHomeActivity.this);

            Utils.getInstance().setTypefaceBold(mRatingEditorLable, RefinedHomeActivity.this);
            Utils.getInstance().setTypefaceBold(mRatingUserLable, RefinedHomeActivity.this);

            btnVoteRating.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The stars are truncated to a whole number, so 3.5 submits 3; zero stars
                    // shows a prompt instead.
                    int ratingVote = (int) ratingBarVote.getRating();
                    if (ratingVote > 0) {
                        OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem,
                                ratingVote + "");
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select at least one option", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
            btnCloseRating.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    reSetRatingView();
                    mOpinionPollLayout.setVisibility(View.GONE);
                    mIsOpinionPollVisible = false;


                }
            });
            tvRatingViewResult.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mIsVeiwResult = true;
                    OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem, null);
                }
            });

            mRatingBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    reSetRatingView();

                }
            });


            layout_rating_review_footer = (LinearLayout) findViewById(R.id.layout_rating_review_footer);
            ratingBarEditor = (RatingBar) findViewById(R.id.ratingBarEditor);
            tvRatingEditorCount = (TextView) findViewById(R.id.tvRatingEditorCount);
            ratingBarUser = (RatingBar) findViewById(R.id.ratingBarUser);
            tvRatingUserCount = (TextView) findViewById(R.id.tvRatingUserCount);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Fills the voting overlay with one radio button per option, clearing old ones first. Each
     * button's id is its option index, 0 upward, which the Vote handler's plus one turns into the
     * submitted answer.
     */
    private void addOpinionPollView() {

        try {
            mOpinionAlertLayout.setVisibility(View.VISIBLE);
            mOpinionRatingLayout.setVisibility(View.GONE);
            llOpinionProgress.setVisibility(View.GONE);
            mOpinionPollBack.setVisibility(View.GONE);

            RadioButton radioButtonOpinion = null;
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mRadioGroupOpinion.removeAllViews();

            for (int i = 0; i < mOpinionPollItem.getOptionList().size(); i++) {

                radioButtonOpinion = (RadioButton) li.inflate(R.layout.radio_button_custom, null, false);
                radioButtonOpinion.setText(mOpinionPollItem.getOptionList().get(i).toUpperCase());
                radioButtonOpinion.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                radioButtonOpinion.setPadding(0, 0, 0, 20);
                radioButtonOpinion.setTextSize(14);

                radioButtonOpinion.setTypeface(Utils.getInstance().getOpenSansRegularFont(RefinedHomeActivity.this));
                radioButtonOpinion.setId(i);

                radioButtonOpinion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isChecked()) {
                        }
                    }
                });
                mRadioGroupOpinion.addView(radioButtonOpinion);
            }
            mOpinionPollQuestion.setText(mOpinionPollItem.getQuestion());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the poll results: for each option the matching answer-list entry is read as a whole
     * percentage and drawn as a bar 10 pixels high. On a 1080-pixel-wide screen the full bar is
     * 702 pixels, so 40 percent gives 702 * 40 / 100 = 280 after integer division. After a real
     * vote, with mIsVeiwResult false, it saves the POLL key for this poll so later taps go
     * straight to results; after View Results it shows Back instead. A non-numeric percentage ends
     * the loop through the catch.
     */
    public void setOpinionProgresses() {

        try {
            mOpinionPollLayout.setVisibility(View.VISIBLE);
            mIsOpinionPollVisible = true;
            llOpinionProgress.removeAllViews();
            mOpinionRatingLayout.setVisibility(View.GONE);

            mOpinionPollQuestion.setText(mOpinionPollItem.getQuestion());
            mOpinionAlertLayout.setVisibility(View.VISIBLE);

            llOpinionProgress.setVisibility(View.VISIBLE);
            mRadioGroupOpinion.setVisibility(View.GONE);
            mOpinionPollViewResult.setVisibility(View.GONE);
            mVoteOpinion.setVisibility(View.GONE);
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            int[] progressSteps = {30, 40, 50, 60, 90};

            for (int i = 0; i < mOpinionPollItem.getOptionList().size(); i++) {
                int answerPercentage = Integer.parseInt(mOpinionPollItem.getAnswerList().get(i));

                View opinionProgressView = li.inflate(R.layout.opinion_progress_view, null);

                TextView tvOption = (TextView) opinionProgressView.findViewById(R.id.tvOpinionOption);

                TextView tvProgress = (TextView) opinionProgressView.findViewById(R.id.tvOpinionProgress);

                TextView tvPercentage = (TextView) opinionProgressView.findViewById(R.id.tvOpinionPercentage);

                Utils.getInstance().setTypeface(tvOption, RefinedHomeActivity.this);
                Utils.getInstance().setTypeface(tvPercentage, RefinedHomeActivity.this);

                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();

                // the full bar takes 65% of the screen width
                int totalWidth = width * 65 / 100;

                int tvProgressWidth = totalWidth * answerPercentage / 100;

                tvProgress.setLayoutParams(new LinearLayout.LayoutParams(tvProgressWidth, 10));

                tvOption.setText(mOpinionPollItem.getOptionList().get(i).toUpperCase());
                tvPercentage.setText(answerPercentage + "%");
                llOpinionProgress.addView(opinionProgressView);

            }

            if ((!mIsVeiwResult)) {
                mOpinionPollBack.setVisibility(View.GONE);
                SharedPreferences preferenceAppData = getSharedPreferences("appdata", 0);
                SharedPreferences.Editor editor = preferenceAppData.edit();
                editor.putString("POLL" + mOpinionPollItem.getPollID(), mOpinionPollItem.getPollID());
                editor.commit();

            } else {
                mOpinionPollBack.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches the overlay to the rating panel and styles it by item type: a tech item gets the
     * tech color, title and vote button background, any other type the movie ones. The question
     * becomes the headline, and the image shows only when its URL is non-empty.
     */
    private void addRatingView() {
        try {
            mOpinionRatingLayout.setVisibility(View.VISIBLE);
            mOpinionAlertLayout.setVisibility(View.GONE);

            if (mOpinionPollItem.getType() != null && mOpinionPollItem.getType().equalsIgnoreCase("tech")) {
                llMainRatnigLayout.setBackgroundColor(getResources().getColor(R.color.rating_tech_bg));
                tvRatingTitle.setText("TECH REVIEW");
                mRatingEditorLable.setText("Editor's Rating");
                btnVoteRating.setBackgroundResource(R.drawable.vote_btn_rating);

            } else {
                llMainRatnigLayout.setBackgroundColor(getResources().getColor(R.color.rating_movie_bg));
                tvRatingTitle.setText("USER MOVIE REVIEW");
                mRatingEditorLable.setText("Masand Rating");
                btnVoteRating.setBackgroundResource(R.drawable.vote_button_selector);
            }


            tvRatingHeadline.setText(mOpinionPollItem.getQuestion());

            if (mOpinionPollItem.getImageURL() != null && !mOpinionPollItem.getImageURL().equalsIgnoreCase("")) {
                imgRatingPic.setVisibility(View.VISIBLE);
                Utils.getInstance().imageDisplay(getApplicationContext(), mOpinionPollItem.getImageURL(), imgRatingPic,firstCall);
            } else {
                imgRatingPic.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the rating panel to voting: results footer hidden, vote footer shown, overlay kept
     * open.
     */
    public void reSetRatingView() {
        try {

            mOpinionPollLayout.setVisibility(View.VISIBLE);
            layout_rating_review_footer.setVisibility(View.GONE);

            layout_rating_vote_footer.setVisibility(View.VISIBLE);
            mIsOpinionPollVisible = true;

            mIsVeiwResult = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the rating panel with the results footer in place of the vote footer.
     */
    public void setUpRatingResultView() {
        try {
            mOpinionPollLayout.setVisibility(View.VISIBLE);
            addRatingView();
            layout_rating_review_footer.setVisibility(View.VISIBLE);

            layout_rating_vote_footer.setVisibility(View.GONE);
            mIsOpinionPollVisible = true;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the rating results: answer-list entry 0 is the user rating and entry 1 the editor
     * rating, each parsed as a whole number; a parse failure leaves any value not yet parsed at 0.
     * Both bars become read-only indicators and the counts read like "(Rating 4/5)". After a real
     * vote the RATING key for this item is saved so later taps go to results; after View Ratings,
     * Back is shown instead.
     */
    public void setRatingResultView() {
        try {
            int masandRating = 0, userRating = 0;

            setUpRatingResultView();

            try {
                userRating = Integer.parseInt(mOpinionPollItem.getAnswerList().get(0));
                masandRating = Integer.parseInt(mOpinionPollItem.getAnswerList().get(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMasandRating.setRating(masandRating);
            mUserRating.setRating(userRating);

            mMasandRating.setIsIndicator(true);
            mUserRating.setIsIndicator(true);

            mRatingEditorCount.setText("(Rating " + masandRating + "/5)");
            mRatingUserCount.setText("(Rating " + userRating + "/5)");

            if ((!mIsVeiwResult)) {
                mRatingBack.setVisibility(View.GONE);
                SharedPreferences preferenceRatingData = getSharedPreferences("appdata", 0);
                SharedPreferences.Editor editorRating = preferenceRatingData.edit();
                editorRating.putString("RATING" + mOpinionPollItem.getRatID(), mOpinionPollItem.getRatID());
                editorRating.commit();
            } else {
                mRatingBack.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Shows the photo strip with a new adapter over the entity's photo list; a null entity or list
	 * leaves the strip untouched.
	 */
	public void setPhoto(ArrangedEntity entityPhotos,HorizonatalListView gallery_photo) {
		if(entityPhotos == null || entityPhotos.getArrayphoto() == null){
			return;
		}else{
			gallery_photo.setVisibility(View.VISIBLE);
			CustomAdapterForPhoto adapter = new CustomAdapterForPhoto(this,entityPhotos.getArrayphoto(),gallery_photo);
			gallery_photo.setAdapter(adapter);
		}
	}
	
	/**
	 * Same as setPhoto for the video list, using CustomAdapter.
	 */
	public void setVideos(ArrangedEntity entityVideos,HorizonatalListView gallery_videos) {
		if(entityVideos == null || entityVideos.getArrayVideo() == null){
			return;
		}else{
			gallery_videos.setVisibility(View.VISIBLE);
			CustomAdapter adapter = new CustomAdapter(this,entityVideos.getArrayVideo(),gallery_videos);
			gallery_videos.setAdapter(adapter);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			getWindowManager().getDefaultDisplay();
		}
	}

	/**
	 * Copies the section's stories into arrayForOther and shows them in the strip; the first
	 * argument becomes the adapter's mainRSSURL. With no stories no adapter is set, so a recycled
	 * strip keeps its previous adapter and stays visible.
	 */
	public void setOtherSections(String iconUrl, ArrangedEntity entityOthers,HorizonatalListView gallery_others) {
		gallery_others.setVisibility(View.VISIBLE);

		int sizeToTraverse = 0;
		if(entityOthers != null && entityOthers.getArrayVideo() != null && entityOthers.getArrayVideo().size() > 0){
			sizeToTraverse = entityOthers.getArrayVideo().size();
			// older platforms only show the first three entries
			if(Build.VERSION.SDK_INT  < 11){
				sizeToTraverse = 3;
			}
		}
		arrayForOther = new ArrayList<BaseHomeDataEntity>();
		for(int i = 0 ;i<sizeToTraverse;i++){
			arrayForOther.add(entityOthers.getArrayVideo().get(i));
		}
		
		if(arrayForOther == null || arrayForOther.size() <= 0 ){
			return;
		}else{
			CustomAdapterForOtherSections adapter = new CustomAdapterForOtherSections(this,arrayForOther,iconUrl);
			gallery_others.setAdapter(adapter);
		}
	}

	/**
	 * Replaces the strip's content with one inflated headline item for the given entity; only the
	 * headline text is filled, and the date and type views just get the font. A null entity leaves
	 * the strip empty.
	 */
	private void setBreakingNews(final BreakingNewsEntity data,LinearLayout scrollView){
		if(scrollView.getChildCount()>0){
			scrollView.removeAllViewsInLayout();
		}
		if(data != null){
			scrollView.setVisibility(View.VISIBLE);
			LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View linearLayoutBreakingNews = (View)mInflater.inflate(R.layout.breaking_news_tupple, null);
			TextView breaking_news_heading = (TextView)linearLayoutBreakingNews.findViewById(R.id.breaking_news_heading);
			TextView breaking_news_date_time = (TextView)linearLayoutBreakingNews.findViewById(R.id.breaking_news_date_time);
			TextView breaking_news_type = (TextView)linearLayoutBreakingNews.findViewById(R.id.breaking_news_type);
			if(data.getHeadline()!=null){
				breaking_news_heading.setText(data.getHeadline());
			}
	
			breaking_news_heading.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			breaking_news_date_time.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			breaking_news_type.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			
			scrollView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
			scrollView.addView(linearLayoutBreakingNews);
		}
	}
	
	/**
	 * Binds a non-lead top story row: thumbnail or placeholder, headline, grey date and red
	 * section as HTML, and the play icon for video types. A tap rebuilds the detail lists from
	 * every top story, each entry the story RSS URL, @@@ and the story id, finds the tapped
	 * story's index by id, and opens the video, photo, blog or news detail screen by the story
	 * type's prefix. Tapping the third top story sends index 2.
	 */
	public void setTopStory(final BaseHomeDataEntity baseHomeDataEntity,View linearLayoutFristStory,ImageView fristStoryImage,TextView fristStoryHeading,TextView topStopyDateTime,TextView topStopyType,View imageViewPlay){
		try{
			if(baseHomeDataEntity != null){
				linearLayoutFristStory.setVisibility(View.VISIBLE);
			  if(baseHomeDataEntity != null  && baseHomeDataEntity.getThumbnail() != null && !baseHomeDataEntity.getThumbnail().equals("")){
				
				Utils.getInstance().imageDisplay(getApplicationContext(),  Utils.getInstance().getImageUrlForTupple(getApplicationContext(), baseHomeDataEntity.getThumbnail()) , fristStoryImage, firstCall);
			  }else{
				  
				  fristStoryImage.setImageResource(R.drawable.photo);
				  fristStoryImage.setVisibility(View.VISIBLE);
			  }
			  
				Utils.getInstance().setOpenSansRegularFontOnTextView(getApplicationContext(), fristStoryHeading);
				Utils.getInstance().setTypeface(fristStoryHeading, RefinedHomeActivity.this);
				Utils.getInstance().setTypeface(topStopyDateTime, RefinedHomeActivity.this);
				Utils.getInstance().setTypeface(topStopyType, RefinedHomeActivity.this);
			  
				if(baseHomeDataEntity.getHeadline() != null && !baseHomeDataEntity.getHeadline().equals("")){
					String headLine = baseHomeDataEntity.getHeadline();
					// Headlines carrying a red font tag show only the text inside that tag.
					if(headLine.contains("<font color=red>") || headLine.contains("<Font Color=Red>")){
						headLine = getParsedHeadline(headLine);
					}
					fristStoryHeading.setText(headLine);
					fristStoryHeading.setTextColor(Color.BLACK);
				}
				String  serverDateTime = "" ;
				if(baseHomeDataEntity.getCreationdate2() != null && !baseHomeDataEntity.getCreationdate2().equals("")){
					serverDateTime +="<font color=#a8a9aa>" +  Utils.getFormattedDateFromEPoch(baseHomeDataEntity.getCreationdate2()) + "</font>";
				}
				
				if(baseHomeDataEntity.getSectionForparticularEntity() != null && !baseHomeDataEntity.getSectionForparticularEntity().equals("")){
					serverDateTime +=" <font color=#e24a3d>" + baseHomeDataEntity.getSectionForparticularEntity() + "</font>";
				}
				
				topStopyDateTime.setText(Html.fromHtml(serverDateTime));
				
				
				if(baseHomeDataEntity.getStory_type()!=null && !baseHomeDataEntity.getStory_type().equals("")){
					if(baseHomeDataEntity.getStory_type().startsWith("video") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("videos") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("video")){
						imageViewPlay.setVisibility(View.VISIBLE);
					}else{
						imageViewPlay.setVisibility(View.GONE);
					}
				}
				final String id = baseHomeDataEntity.getStory_id();
				linearLayoutFristStory.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
						
							ArrayList<String> urls = new ArrayList<String>();
							ArrayList<String> webUrl = new ArrayList<String>();
							int whichStoryToShow = 0;  
							for(int i = 0 ; i < dataTopStory.size();i++){
								webUrl.add(dataTopStory.get(i).getWeburl());
								urls.add(dataTopStory.get(i).getStoryrssurl() + "@@@" + dataTopStory.get(i).getStory_id());
								if(id.equalsIgnoreCase(dataTopStory.get(i).getStory_id())){
									whichStoryToShow = i;
								}
							}
							appState.setDetailList(urls);
							appState.setDetailListWebUrl(webUrl);
							if(baseHomeDataEntity != null && baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().startsWith("video") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("videos") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("video"))){
								
								startActivity(new Intent(getApplicationContext(), VideoDetailRefined.class).putExtra("index", whichStoryToShow).putExtra("story_id", id));
							
							}else if(baseHomeDataEntity != null && baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().startsWith("photo") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("photo") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("photos"))){
								
								startActivity(new Intent(getApplicationContext(), PhotoDetail.class).putExtra("index", whichStoryToShow).putExtra("story_id", id).putExtra("name", baseHomeDataEntity.getStorysection()).putExtra("mainType", baseHomeDataEntity.getStorysection()+"_"+baseHomeDataEntity.getDimension() ));
							}else if(baseHomeDataEntity != null && baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().startsWith("blog") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("blog") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("blogs"))){
								
								 startActivity(new Intent(getApplicationContext() , BlogDetailedActivity.class).putExtra("index", whichStoryToShow).putExtra("story_id", id).putExtra("name", baseHomeDataEntity.getStorysection()).putExtra("mainType", baseHomeDataEntity.getStorysection()+"_"+baseHomeDataEntity.getDimension()));
							}else{
								startActivity(new Intent(getApplicationContext(), NewsDetail.class).putExtra("index",  whichStoryToShow).putExtra("story_id", id));
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			  
			}
		}catch(Exception e){
			Log.i(Tag, Tag +"  getView 2605  Position =");
			e.printStackTrace();
		}
		
	}
	/**
	 * Binds the live score row: match name as HTML, batting team, score as total and wickets, and
	 * overs. Total "245" with wicket "6" shows 245/6, and over "45.2" shows 45.2 Overs; an empty
	 * part is left out or leaves the old text. A tap opens the match detail with its match file
	 * and epoch time.
	 */
	private void setLiveScore(final CricketLiveScoreEntity data,View linearLayoutLiveScore,TextView liveScoreHeading,TextView liveScoreBatingTeam,TextView liveScoreRunText,TextView liveScoreOverText){
		try{
		if(data != null){
			linearLayoutLiveScore.setVisibility(View.VISIBLE);
			liveScoreHeading.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
			liveScoreBatingTeam.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			liveScoreRunText.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
			liveScoreOverText.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			if(data.getMatch_name() != null && !data.getMatch_name().equals("")){
				liveScoreHeading.setText(Html.fromHtml(data.getMatch_name()));
			}
			if(data.getBattingteam() != null && !data.getBattingteam().equals("")){
				liveScoreBatingTeam.setText(data.getBattingteam());
			}
			String score = "";
			if(data.getTotal() != null && !data.getTotal().equals("")){
				score = data.getTotal();
			}
			if(data.getWicket() != null && !data.getWicket().equals("")){
				score += "/" + data.getWicket();
			}
			if(data.getOver() != null && !data.getOver().equals("")){
				liveScoreOverText.setText(data.getOver() + " Overs");
			}
			liveScoreRunText.setText(score);
			
			
			linearLayoutLiveScore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
						startActivity(new Intent(getApplicationContext(), Cricket_Detail.class).putExtra("matchfile", data.getMatchFile()).putExtra("date", data.getEpochTime()));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
		}
		
		}catch(Exception e){
			Log.i(Tag, Tag +"  getViewL 2555  position");
			e.printStackTrace();
			
		}
	}
	/**
	 * Binds the lead story; the row is made visible and gets its fonts for any item, but content
	 * is filled only for priority "1". It uses the full image sized by
	 * setLayoutParamsForFirstStory and puts the date and section into topStopyType. Tap dispatch
	 * matches the story type exactly: story, video, photo and blog, each with or without a
	 * trailing s, open their detail screens, and any other type opens nothing.
	 */
	public void setFirstTopStory(final BaseHomeDataEntity baseHomeDataEntity,View linearLayoutFristStory,ImageView fristStoryImage,TextView fristStoryHeading,TextView topStopyDateTime,TextView topStopyType,ImageView fullCoveragePlay){
		if(baseHomeDataEntity != null && !baseHomeDataEntity.equals("")){
			linearLayoutFristStory.setVisibility(View.VISIBLE);
			fristStoryHeading.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			topStopyDateTime.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			topStopyType.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			Utils.getInstance().setTypeface(fristStoryHeading, RefinedHomeActivity.this);
			Utils.getInstance().setTypeface(topStopyDateTime, RefinedHomeActivity.this);
			Utils.getInstance().setTypeface(topStopyType, RefinedHomeActivity.this);
			if(baseHomeDataEntity.getPriority() != null && !baseHomeDataEntity.getPriority().equals("") && baseHomeDataEntity.getPriority().equalsIgnoreCase("1")){
				if(baseHomeDataEntity.getFullimage()!=null && !baseHomeDataEntity.getFullimage().equalsIgnoreCase("")){
					fristStoryImage.setLayoutParams(Utils.getInstance().setLayoutParamsForFirstStory(RefinedHomeActivity.this));
					Utils.getInstance().imageDisplay(getApplicationContext(),  Utils.getInstance().getImageUrlForLeadStory(getApplicationContext(), baseHomeDataEntity.getFullimage()) , fristStoryImage, firstCall);
				}else{
					fristStoryImage.setVisibility(View.VISIBLE);
					fristStoryImage.setImageResource(R.drawable.photo);
				}
			
				if(baseHomeDataEntity.getHeadline() != null && !baseHomeDataEntity.getHeadline().equals("")){
					String headLine = baseHomeDataEntity.getHeadline();
					if(headLine.contains("<font color=red>") || headLine.contains("<Font Color=Red>")){
						headLine = getParsedHeadline(headLine);
					}
					fristStoryHeading.setText(headLine);
					fristStoryHeading.setTextColor(Color.BLACK);
				}
				String  serverDateTime = "" ;
				if(baseHomeDataEntity.getCreationdate2() != null && !baseHomeDataEntity.getCreationdate2().equals("")){
					serverDateTime +="<font color=#a8a9aa>" +  Utils.getFormattedDateFromEPoch(baseHomeDataEntity.getCreationdate2()) + "</font>";
				}
				
				if(baseHomeDataEntity.getSectionForparticularEntity() != null && !baseHomeDataEntity.getSectionForparticularEntity().equals("")){
					serverDateTime +=" <font color=#e24a3d>" + baseHomeDataEntity.getSectionForparticularEntity() + "</font>";
				}
				
				if(baseHomeDataEntity.getStory_type()!=null && !baseHomeDataEntity.getStory_type().equals("") && baseHomeDataEntity.getStory_type().toLowerCase().startsWith("video")){
					fullCoveragePlay.setVisibility(View.VISIBLE);
				}else{
					fullCoveragePlay.setVisibility(View.GONE);
				}
				topStopyType.setText(Html.fromHtml(serverDateTime.trim()));
				final String id = baseHomeDataEntity.getStory_id();
				linearLayoutFristStory.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							
							ArrayList<String> urls = new ArrayList<String>();
							ArrayList<String> webUrls = new ArrayList<String>();
							int whichStoryToShow = 0;  
							for(int i = 0 ; i < dataTopStory.size();i++){
								webUrls.add(dataTopStory.get(i).getWeburl());
								urls.add(dataTopStory.get(i).getStoryrssurl() + "@@@" + dataTopStory.get(i).getStory_id());
								if(id.equalsIgnoreCase(dataTopStory.get(i).getStory_id())){
									whichStoryToShow = i;
								}
							}
							appState.setDetailList(urls);
							appState.setDetailListWebUrl(webUrls);
							if(baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().equalsIgnoreCase("story") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("storys") )){
								startActivity(new Intent(getApplicationContext(), NewsDetail.class).putExtra("index",  whichStoryToShow).putExtra("story_id", id));
								
							}else if(baseHomeDataEntity.getStory_type()!=null &&(baseHomeDataEntity.getStory_type().equalsIgnoreCase("videos") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("video"))){
								startActivity(new Intent(getApplicationContext(), VideoDetailRefined.class).putExtra("index", whichStoryToShow).putExtra("story_id", id).putExtra("name", baseHomeDataEntity.getSectionForparticularEntity()).putExtra("iconUrl", ""));
							}else if(baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().equalsIgnoreCase("photo") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("photos"))){
								startActivity(new Intent(getApplicationContext(), PhotoDetail.class).putExtra("index", whichStoryToShow).putExtra("story_id", id).putExtra("name", baseHomeDataEntity.getSectionForparticularEntity()).putExtra("iconUrl", "").putExtra("mainType", baseHomeDataEntity.getStorysection()+"_"+baseHomeDataEntity.getDimension()));
							}else if(baseHomeDataEntity.getStory_type()!=null &&(baseHomeDataEntity.getStory_type().equalsIgnoreCase("blog") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("blogs"))){
								 startActivity(new Intent(getApplicationContext() , BlogDetailedActivity.class).putExtra("index", whichStoryToShow).putExtra("story_id", id));
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			}
		}
	}
								
	/**
	 * Returns the text between the first red font tag and the next matching closing tag, trying
	 * the lower-case form first. "Live <font color=red>Alert</font> now" gives "Alert". With
	 * nothing after the opening tag the split has no second part, the exception is caught and an
	 * empty string comes back.
	 */
	private String getParsedHeadline(String headLine){
		String parsedHeadline = "";
		try{
			String startParsingText = "<font color=red>";
			String endParsingText = "</font>";
			if(headLine.contains("<font color=red>")){
				startParsingText = "<font color=red>";
				endParsingText = "</font>";
			}else if(headLine.contains("<Font Color=Red>")){
				startParsingText = "<Font Color=Red>";
				endParsingText = "</Font>";
			}
			String arrayHeadline[] = headLine.split(startParsingText);
			arrayHeadline =arrayHeadline[1].split(endParsingText);
			parsedHeadline = arrayHeadline [0];
		}catch(Exception e){
			e.printStackTrace();
		}
		return parsedHeadline;
	}

	/**
	 * Starts the side fetches named by the home sections, matching dimensions without case: Menu
	 * loads the main menu and stores its URL, cricketscore and breakingnews save their URLs for
	 * the 30-second timer and fetch now, and Live Tv stores its URL unless it is empty or the text
	 * null. A null section stops the scan.
	 */
	private synchronized void fetchOtherData(final boolean isEnglish) {
		if(data!=null && data.size()>0){
			for(BaseHomeEntity entity :  data){
				if(entity==null) return;
				if(entity.getDimension()==null||entity.getDimension().equals("")) continue;
				if(entity.getDimension().equalsIgnoreCase("Menu") && entity.getRssurl()!=null
						&& !entity.getRssurl().equals("")){
					fetchMainMenuData(entity.getRssurl(),isEnglish);
					appState.setMainMenuURL(entity.getRssurl());
				}

				if(entity.getDimension().equalsIgnoreCase("cricketscore") && entity.getRssurl()!=null
						&& !entity.getRssurl().equals("")){
					cricketScoreUrl = entity.getRssurl();
					cricketDimension = entity.getDimension();
					cricketIconUrl = entity.getIconPathBlack();
					cricketSection = entity.getStorysection();
					fetchCricketScoreData(entity.getRssurl(), entity.getDimension(), entity.getIconPathBlack(), cricketSection);
				}

				if(entity.getDimension().equalsIgnoreCase("breakingnews") && entity.getRssurl()!=null
						&& !entity.getRssurl().equals("")){
					breakingUrl = entity.getRssurl();
					fetchBreakingNewsData(entity.getRssurl());
				}

		
				if(entity.getDimension().equalsIgnoreCase("Live Tv") && entity.getRssurl()!=null
						&& !entity.getRssurl().equals("") &&  !entity.getRssurl().equals("null")){
					appState.setBaseLiveTVUrl(entity.getRssurl());
				}
			}
		}
	}
	/**
	 * Loads the main menu on a worker thread. A non-empty result replaces that language's menu
	 * rows in the database; an empty one falls back to the stored rows, and offline the stored
	 * rows are used in any case. On the handler a non-empty menu becomes the side menu's adapter,
	 * clears the first-launch preference, starts icon downloads and is stored on appState: as the
	 * Hindi menu when not English and the URL contains khabar, or as the English menu.
	 */
	private synchronized void fetchMainMenuData(final String url, final boolean isEnglish) {
		try {

			mainMenuHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(mainMenuData!=null && mainMenuData.size()>0){
						BaseActivity.catgoryAdapter = new CategoryAdapter(RefinedHomeActivity.this, mainMenuData);
						categoryListView.setAdapter(BaseActivity.catgoryAdapter);
						editorfirsttimelaunchPref.putBoolean("firsttimelaunch", false).commit();
						fetchImagesForMenu(mainMenuData);

						if(!isEnglish && url.contains("khabar"))appState.setMainMenuListHindi(mainMenuData);
						else if(isEnglish)appState.setMainMenuList(mainMenuData);
					}

				}
			};
			new Thread(){
				@Override
				public void run() {
					try {
						mainMenuData = Parse.getInstance().getMainMenuData(getApplicationContext(), url);

						if(mainMenuData!=null && mainMenuData.size()>0){
							// Old rows for the language are deleted before the new ones are
							// inserted, so the stored menu matches the last non-empty fetch.
							mDbManager.deleteMainMenuData(isEnglish);
							for (int i = 0; i < mainMenuData.size(); i++) {
								MainMenuSectionEntity mainEntity = mainMenuData.get(i);
								mDbManager.createMAinMenu( isEnglish, mainEntity.getName(), mainEntity.getRssurl(), mainEntity.getPhotoRss()
										, mainEntity.getVideoRss(), mainEntity.getType(), mainEntity.getIconPathBlack(), mainEntity.getIconPathWhite()
										,mainEntity.getIconName());
							}
						}
						else{
							IBNLiveDatabaseManager mDbManager = new IBNLiveDatabaseManager(getApplicationContext());
							mainMenuData = mDbManager.fetchMainMenuListing(isEnglish);

						}
					}catch (Exception e) {
						e.printStackTrace();
					}
					finally{
						if(!Utils.getInstance().isOnline(getApplicationContext())){
							mainMenuData = mDbManager.fetchMainMenuListing(isEnglish);
						}
					}
					mainMenuHandler.sendEmptyMessage(0);
				}

			}.start();
		} catch (Exception e) {
			Log.i(Tag,"fetchMainMenuData 3309");
			if(e!=null)
				e.printStackTrace();
		}
	}


	/**
	 * Queues downloads of each menu item's black and white icons into the app's files directory; a
	 * failure on one item is logged and the rest continue.
	 */
	protected void fetchImagesForMenu(ArrayList<MainMenuSectionEntity> mainMenuData2) {
		ImageDownloader imageDownLoader  = new ImageDownloader(getFilesDir().getAbsolutePath(), getApplicationContext());
		for (int i = 0; i < mainMenuData2.size(); i++) {
			try {
				if(mainMenuData2.get(i).getIconPathBlack()!=null && !mainMenuData2.get(i).getIconPathBlack().equalsIgnoreCase("")) {
					imageDownLoader.download(0, mainMenuData2.get(i).getIconPathBlack(), null, null, null);
				}
				if(mainMenuData2.get(i).getIconPathWhite()!=null && !mainMenuData2.get(i).getIconPathWhite().equalsIgnoreCase("")) {
					imageDownLoader.download(0, mainMenuData2.get(i).getIconPathWhite(), null, null, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches live scores on a worker thread. On the handler a non-empty result starts the
	 * 30-second timer if none runs, stamps each score with the section's icon, dimension and
	 * section name, which getView checks before drawing the row, and stores the list; an empty or
	 * failed fetch clears it. Either way the list is re-arranged with mIsListRefreshingCall set.
	 */
	private void fetchCricketScoreData(final String url, final String dimenstion, final String iconPath, final String section) {
		try {
			cricketScoreHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(cricketLiveScoreData!=null && cricketLiveScoreData.size()>0){
						if(!timerForLiveScoreSet)
							setTimerFor30secondscall();
						Log.e("in cricket", "in cricket");

						for (int i = 0; i < cricketLiveScoreData.size(); i++) {
							cricketLiveScoreData.get(i).setIconUrl(iconPath);
							cricketLiveScoreData.get(i).setDimension(dimenstion);
							cricketLiveScoreData.get(i).setSection(section);
						}
						mIsListRefreshingCall = true;
						appState.setCricketScoreList(cricketLiveScoreData);
						arrangeArrayListForList();
					}
					else{ 
						mIsListRefreshingCall = true;
						appState.setCricketScoreList(null);
						arrangeArrayListForList();
					}
				}
			};
			new Thread(){
				@Override
				public void run() {
					try {
						cricketLiveScoreData = Parse.getInstance().getCricketScoreData(getApplicationContext(), url);
					} catch (Exception e) {
						e.printStackTrace();
						cricketLiveScoreData = null;
					}
					cricketScoreHandler.sendEmptyMessage(0);
				}
			}.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Fetches breaking headlines on a worker thread. A non-empty result starts the 30-second timer
	 * if none runs, stores the headlines and sets numberOfBreaking to 1; only the first such
	 * result re-arranges the list. An empty or failed fetch stops the flip timer, sets
	 * numberOfBreaking to 0 and clears the stored headlines, so the row goes at the next
	 * re-arrange.
	 */
	private void fetchBreakingNewsData(final String url) {
		try {
			breakingNewsHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(breakingNewsData!=null && breakingNewsData.size()>0){

						if(!timerForLiveScoreSet)
							setTimerFor30secondscall();

						Log.e("in breaking", "in breaking");

						appState.setBreakingNewsData(breakingNewsData);
						numberOfBreaking=1;
						if(firstSettingBreaking){
							firstSettingBreaking = false;
							mIsBreakingNewsCall = true;
							arrangeArrayListForList();
						}
					}
					else{

						if(timerFOrBreak!=null){
							timerFOrBreak.cancel();
							timerFOrBreak=null;
						}
						numberOfBreaking=0;
						appState.setBreakingNewsData(null);
					}

					if(!Utils.getInstance().isOnline(getApplicationContext())){

					}
				}
			};
			new Thread(){
				@Override
				public void run() {
					try {
						breakingNewsData = Parse.getInstance().getBreakingNewsData(getApplicationContext(), url);
					} catch (Exception e) {
						breakingNewsData = null;
						e.printStackTrace();
					}
					breakingNewsHandler.sendEmptyMessage(0);
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	//Fetch Data From Database !
	private void fetchDatafromDB(final boolean isEnglish) {

		// Reads the cached sections for the language on a worker thread, along with the poll when
		// a language preference is saved. Cached rows are shown at once and a network load follows
		// without the progress screen; with no cached rows, null or empty, the network load runs
		// with the progress screen visible.
		screener.setVisibility(View.VISIBLE);
		try {

			final Handler handler2 = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					try {
						mIsBaselanguageChanged=false;
						screener.setVisibility(View.GONE);
						if(data!=null && data.size()>0){
							appState.setBaseHomeList(data);
							mIsBreakingNewsCall = true;

							arrangeArrayListForList();

							updateTimeStampText(data, isEnglish);
							updateWebView();
							fetchScreenData(View.GONE,isEnglish);
						}
						else if(data!=null && (data == null || data.size() != 0)){
							fetchScreenData(View.GONE,isEnglish);
						}else{
							fetchScreenData(View.VISIBLE,isEnglish);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					finally{	
						screener.setVisibility(View.GONE);
					}
				}
			};

			new Thread(){
				@Override
				public void run() {
					try {
						data = new IBNLiveDatabaseManager(getApplicationContext()).getFullHomeDataFromDB(isEnglish);

						if(!getSharedPreferences("hindiorenglish", 0).getString("language", "").equalsIgnoreCase("")){
							mOpinionPollItem = Parse.getInstance().getPollData(getApplicationContext(),mDbManager,language);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					handler2.sendEmptyMessage(0);

				}

			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fallback after the network returned no sections: reads the cached sections on a worker
	 * thread and does not call fetchScreenData. Cached rows are shown and their side fetches
	 * started; with none and a connection, the banner shows the error text. The handler then reads
	 * the cached menu for the language, stores it on appState and sets it as the side menu when
	 * non-empty.
	 */
	private void fetchDatafromDBWithoutApiCall(final boolean isEnglish) {
		try {

			final Handler handler2 = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					try {
						if(!Utils.getInstance().isOnline(getApplicationContext()));

						if(data!=null && data.size()>0){
							appState.setBaseHomeList(data);
							listForHome.setVisibility(View.VISIBLE);
							fetchOtherData(isEnglish);

							arrangeArrayListForList();
							updateTimeStampText(data, isEnglish);
							updateWebView();
							category_internet_text.setVisibility(View.GONE);
						}

						else if(Utils.getInstance().isOnline(getApplicationContext())){
							category_internet_text.setText(getString(R.string.error));
							category_internet_text.setVisibility(View.VISIBLE);
						}

						mainMenuData = new IBNLiveDatabaseManager(getApplicationContext()).fetchMainMenuListing(isEnglish);


						if(!isEnglish) appState.setMainMenuListHindi(mainMenuData);
						else if(isEnglish)appState.setMainMenuList(mainMenuData);
						if(mainMenuData!=null && mainMenuData.size()>0){
							BaseActivity.catgoryAdapter = new CategoryAdapter(RefinedHomeActivity.this, mainMenuData);
							categoryListView.setAdapter(BaseActivity.catgoryAdapter);
						}



					} catch (Exception e) {
						e.printStackTrace();
					}
					finally{	
						screener.setVisibility(View.GONE);

					}
				}

			};

			new Thread(){
				@Override
				public void run() {
					try {
						data = null;
						data = new IBNLiveDatabaseManager(getApplicationContext()).getFullHomeDataFromDB(isEnglish);

					} catch (Exception e) {
						e.printStackTrace();
					}
					handler2.sendEmptyMessage(0);

				}

			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads after a language switch: the worker reads the new language's cached sections and
	 * poll. The handler updates the timestamp and header and clears the language-changed flag;
	 * cached rows replace the list through a fresh adapter, with the list hidden and the progress
	 * screen held. Offline with no rows it shows a toast. It then updates the language toggles and
	 * starts a network load with the progress screen.
	 */
	private void fetchLanguageDatafromDB(final boolean isEnglish) {
		try {
			final Handler handler2 = new Handler(){
				@SuppressWarnings("deprecation")
				@Override
				public void handleMessage(Message msg) {
					updateTimeStampText(data, isEnglish);
					updateWebView();
					appState.setDoesLanguageChangedHappened(false);
					category_internet_text.setVisibility(View.GONE);

					if(data!=null){
						if(data.size()>0){
							appState.setBaseHomeList(data);
							setLanguageChangeCaled = true;

							listForHome.setVisibility(View.GONE);
							if(arrangedDataArray!=null && arrangedDataArray.size()>0)
								arrangedDataArray.clear();
							listAdapter = null;

							arrangeArrayListForList();

						}

						else{
							if(!Utils.getInstance().isOnline(getApplicationContext()))
								Toast.makeText(getApplicationContext(), getString(R.string.alert_need_internet_connection), Toast.LENGTH_SHORT).show();
						}


					}
					setOnDataChange(data, isEnglish);
					fetchScreenData(View.VISIBLE, isEnglish);

					if(!Utils.getInstance().isOnline(getApplicationContext())){

					}
				}
			};

			new Thread(){
				@Override
				public void run() {
					try {
						data = null;
						data = new IBNLiveDatabaseManager(getApplicationContext()).getFullHomeDataFromDB(isEnglish);

						if(!getSharedPreferences("hindiorenglish", 0).getString("language", "").equalsIgnoreCase("")){

							mOpinionPollItem = Parse.getInstance().getPollData(getApplicationContext(),mDbManager,language);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					handler2.sendEmptyMessage(0);

				}

			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Updates the language toggle images, notification labels and logo for the chosen language,
     * and does so only when the new sections are non-empty.
     */
    protected void setOnDataChange(ArrayList<BaseHomeEntity> data, boolean isEnglish) {
        if (isEnglish) {
            if (data != null && data.size() > 0) {
                // Fresh data stops the 30-second live-score timer, and clears its flag so that the
                // next live score schedules it again.
                if (timerFor30 != null) {
                    timerFor30.cancel();
                    timerFor30 = null;
                }
                timerForLiveScoreSet = false;
                category_english.setImageResource(R.drawable.english_red);
                hindi.setImageResource(R.drawable.hindi_white);
                Utils.getInstance().setText(getApplicationContext(), notification_text, R.string.notifications, R.string.notifications_hi);
                Utils.getInstance().setText(getApplicationContext(), mNotificationRingToneText, R.string.notifications_ringtone, R.string.notifications_ringtone_hi);
                if (appLogo != null)
                    appLogo.setImageResource(R.drawable.logo);
            }
        } else {
            if (data != null && data.size() > 0) {
                if (timerFor30 != null) {
                    timerFor30.cancel();
                    timerFor30 = null;
                }
                timerForLiveScoreSet = false;
                category_english.setImageResource(R.drawable.english_white);
                hindi.setImageResource(R.drawable.hindi_red);
                Utils.getInstance().setText(getApplicationContext(), notification_text, R.string.notifications, R.string.notifications_hi);
                Utils.getInstance().setText(getApplicationContext(), mNotificationRingToneText, R.string.notifications_ringtone, R.string.notifications_ringtone_hi);
                if (appLogo != null)
                    appLogo.setImageResource(R.drawable.launching_icon);
            }
        }
    }

    /**
     * Loads the home sections from the network on a worker thread using the saved language
     * preference, then the poll. The first section's epoch, when present and not the text null, is
     * saved as that language's timestamp and as appState's epoch. On the handler non-empty
     * sections are stored and shown, side fetches and config checks start, registration runs once,
     * and updateHomeData writes them to the database; empty sections fall back to
     * fetchDatafromDBWithoutApiCall. The finally block hides the progress screen and stops a
     * pull-to-refresh spinner.
     */
    private void fetchScreenData(int visibility, final boolean isEnglish) {
        screener.setVisibility(visibility);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    mIsBaselanguageChanged = false;
                    if (data != null && data.size() > 0) {
                        appState.setBaseHomeList(data);
                        updateTimeStampText(data, isEnglish);
                        fetchOtherData(isEnglish);
                        arrangeArrayListForList();
                        listForHome.setVisibility(View.VISIBLE);
                        fetchDetailData();
                        setLanguageChangeCaled = false;
                        if (!isEnglish) {
                            if (preferenceAppData.getString("appConfigUrlhindi", null) != null) {
                                // The first load that finds this flag set calls checkConfigData
                                // and clears it; later loads call checkConfigDataONnextTime.
                                if (appState.isOneTimeReadForConfig()) {
                                    appState.setOneTimeReadForConfig(false);
                                    new ConfigOperations(RefinedHomeActivity.this).checkConfigData(RefinedHomeActivity.this, false);

                                } else {
                                    new ConfigOperations(RefinedHomeActivity.this).checkConfigDataONnextTime(RefinedHomeActivity.this, false);
                                }
                                updateWebView();
                            }
                        } else {
                            if (preferenceAppData.getString("appConfigUrl", null) != null) {
                                if (appState.isOneTimeReadForConfig()) {
                                    appState.setOneTimeReadForConfig(false);
                                    new ConfigOperations(RefinedHomeActivity.this).checkConfigData(RefinedHomeActivity.this, false);

                                } else {
                                    new ConfigOperations(RefinedHomeActivity.this).checkConfigDataONnextTime(RefinedHomeActivity.this, false);
                                }
                                updateWebView();
                            }
                        }

                        if (preferenceAppData.getString("appRegisterationUrl", null) != null) {
                            // appRegistrationCalled is set to "true" before registering, so
                            // registration is tried once while that preference stays set, whatever
                            // its outcome.
                            if (preferenceAppData.getString("appRegistrationCalled", "false") != null && preferenceAppData.getString("appRegistrationCalled", "false").equalsIgnoreCase("false")) {
                                editorAppData.putString("appRegistrationCalled", "true").commit();
                                new GCMRegistration().setRegistrationId(getApplicationContext(), preferenceAppData.getString("appRegisterationUrl", null));
                            }
                        }

                        updateHomeData(data, isEnglish);

                    } else {
                        appState.setLanguageChangeGoingOn(false);
                        fetchDatafromDBWithoutApiCall(isEnglish);
                        if (!isEnglish) {
                            if (preferenceAppData.getString("appConfigUrlhindi", null) != null) {
                                new ConfigOperations(RefinedHomeActivity.this).checkConfigData(RefinedHomeActivity.this, true);
                            }
                        } else {
                            if (preferenceAppData.getString("appConfigUrl", null) != null) {
                                new ConfigOperations(RefinedHomeActivity.this).checkConfigData(RefinedHomeActivity.this, true);
                            }

                        }
                    }
                    if (!(Utils.getInstance().isOnline(getApplicationContext()))) {
                    }
                    setOnDataChange(data, isEnglish);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        screener.setVisibility(View.GONE);
                        if (mIsRefreshing) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mIsRefreshing = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread() {
            public void run() {
                try {
                    appState.setLanguageChangeGoingOn(true);


                    // data is cleared first, so the handler sees null when the section fetch
                    // throws.
                    data = null;
                    data = Parse.getInstance().getBaseHomeData(getApplicationContext(), mDbManager, prefernceLanguage.getString("language", ""));

                    SharedPreferences prefsfor30 = getSharedPreferences("hindiorenglish", 0);
                    String langTemp = prefsfor30.getString("language", "");

                    if (!langTemp.equalsIgnoreCase("")) {
                        mOpinionPollItem = Parse.getInstance().getPollData(getApplicationContext(), mDbManager, language);
                    }

                    if (data != null && data.size() > 0) {

                        if (data.get(0).getEpoch() != null && !(data.get(0).getEpoch().equalsIgnoreCase("")) && !(data.get(0).getEpoch().equalsIgnoreCase("null"))) {
                            if (isEnglish) {
                                editorAppData.putString("timestampEnglish", data.get(0).getEpoch()).commit();
                            } else {
                                editorAppData.putString("timestampHindi", data.get(0).getEpoch()).commit();
                            }

                            appState.setAppLevelEpoch(data.get(0).getEpoch());
                        }
                    }

                } catch (Exception e) {
                    if (e != null)
                        e.printStackTrace();
                    // After a failed section fetch, the poll is still tried if it has not loaded.
                    try {
                        if (mOpinionPollItem == null) {
                            SharedPreferences prefsfor30 = getSharedPreferences("hindiorenglish", 0);
                            String langTemp = prefsfor30.getString("language", "");
                            if (!langTemp.equalsIgnoreCase("")) {
                                mOpinionPollItem = Parse.getInstance().getPollData(getApplicationContext(), mDbManager, language);
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    private void fetchDetailData() {
    }

    /**
     * Stops the three timers and removes their pending posts so nothing refetches, re-arranges or
     * flips while paused; onResume restarts the 5-second check, and the others come back when new
     * headlines or scores arrive or the breaking row binds again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handlerTimer.removeCallbacks(doATimer);
        timerForLiveScoreSet = false;
        handlerTimerForUpdation.removeCallbacks(doATimerForUpdation);
        // timerForUpdation must be non-null here. A cancelled Timer accepts no new tasks, so
        // setTimerForUpdation makes a new one on resume.
        timerForUpdation.cancel();
        if (timerFor30 != null)
            timerFor30.cancel();
        if (handlerTimerForBreak != null)
            handlerTimerForBreak.removeCallbacks(doATimerForBreak);
        if (timerFOrBreak != null) {
            timerFOrBreak.cancel();
            timerFOrBreak = null;
        }

    }

    /**
     * Schedules doATimer every 30 seconds, first after 30, on a fresh Timer, and does nothing
     * while one is marked as running; the task only posts to handlerTimer, so the fetches start
     * from the main thread.
     */
    public void setTimerFor30secondscall() {

        try {
            if (!timerForLiveScoreSet) {
                if (timerFor30 != null) {
                    timerFor30.cancel();
                    timerFor30 = null;
                }
                timerFor30 = new Timer();
                timerForLiveScoreSet = true;
                TimerTask task = new TimerTask() {
                    public void run() {
                        handlerTimer.post(doATimer);
                    }
                };
                Log.e("isFirstTimeBreakingNews", "" + isFirstTimeBreakingNews);
                timerFor30.schedule(task, 30000, 30000);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Replaces the 5-second timer with a new one whose first check runs after 5 seconds; the task
     * only posts doATimerForUpdation to the main thread.
     */
    public void setTimerForUpdation() {
        if (timerForUpdation != null) {
            timerForUpdation.cancel();
        }
        timerForUpdation = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                handlerTimerForUpdation.post(doATimerForUpdation);
            }
        };
        timerForUpdation.schedule(task, 5000, 5000);
    }

    /**
     * Applies a language switch when appState flags one: scrolls to the top, stops the breaking
     * strip, clears headlines, adapter and poll, updates the toggles and reloads from the network
     * with the progress screen. Without the flag only the list is made visible.
     */
    public void setlanguageChanges(boolean isEnglish) {
        listForHome.setVisibility(View.VISIBLE);

        if (appState != null && appState.isDoesLanguageChangedHappened()) {
            AnalyticsTrack.analyticsSetPageView(this, getResources().getString(R.string.GA_HomeView));
            listForHome.smoothScrollToPosition(0);
            listForHome.setSelection(0);
            noBreaking = false;
            nocricketscore = false;
            breakingUrl = null;
            try {
                handlerTimerForBreak.removeCallbacks(doATimerForBreak);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (timerFOrBreak != null) {
                timerFOrBreak.cancel();
                timerFOrBreak = null;
            }
            Log.i(Tag, " 3938");
            numberOfBreaking = 0;
            appState.setBreakingNewsData(null);
            listAdapter = null;
            mOpinionPollItem = null;

            setOnDataChange(data, isEnglish);
            fetchScreenData(View.VISIBLE, isEnglish);

        }
    }

    /**
     * Shows the LAST UPDATE label on the main thread when a timestamp exists, from the saved
     * preference for the language or else the first section's epoch. The value must parse as a
     * long or the label is left alone. The time shown is the device's current time in the pattern
     * hh:mm a MMM dd, yyyy, not the parsed epoch.
     */
    private void updateTimeStampText(final ArrayList<BaseHomeEntity> timestampData2, final boolean isEnglish) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    String timeString = "";
                    if (!isEnglish) {
                        timeString = preferenceAppData.getString("timestampHindi", "");
                    } else {
                        timeString = preferenceAppData.getString("timestampEnglish", "");
                    }
                    if (timeString != null && !timeString.equalsIgnoreCase("null") && !timeString.equalsIgnoreCase("")) {
                        time.setVisibility(View.VISIBLE);
                        timeStampValue.setVisibility(View.VISIBLE);
                        String epoch = timeString;
                        Long value = Long.parseLong(epoch);

                        Date date = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a MMM dd, yyyy");

                        time.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
                        time.setText("LAST UPDATE:");

                        timeStampValue.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
                        timeStampValue.setText(formatter.format(date));
                    } else if (timestampData2 != null && timestampData2.size() > 0 && timestampData2.get(0).getEpoch() != null &&
                            !timestampData2.get(0).getEpoch().equalsIgnoreCase("") && !timestampData2.get(0).getEpoch().equalsIgnoreCase("null")) {
                        time.setVisibility(View.VISIBLE);
                        timeStampValue.setVisibility(View.VISIBLE);

                        String epoch = timestampData2.get(0).getEpoch();

                        Long value = Long.parseLong(epoch);

                        Date date = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a MMM dd, yyyy");

                        time.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
                        time.setText("LAST UPDATE:");

                        timeStampValue.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
                        timeStampValue.setText(formatter.format(date));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Rebuilds the promotional header: the old one is removed, and when online with non-empty
     * promotional text a new WebView header is added hidden and shown once the page finishes,
     * while a load error hides it again. Links open in InternalBrowser instead of inside the
     * header.
     */
    private void updateWebView() {
        try {
            if (isHeaderAded && mHeaderView != null) {
                Log.i("updateWebView", "updateWebView reload");
                listForHome.removeHeaderView(mHeaderView);
                isHeaderAded = false;
            }

            if (Utils.getInstance().isOnline(RefinedHomeActivity.this) && appState != null && appState.getPromotionalPage() != null
                    && appState.getPromotionalPage().getText() != null && !appState.getPromotionalPage().getText().equalsIgnoreCase("")) {
                mHeaderView = getLayoutInflater().inflate(R.layout.webview_header, null);
                mHeaderView.setVisibility(View.GONE);
                WebView webView = (WebView) mHeaderView.findViewById(R.id.home_webview);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                // Cache mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, the mode the footer names.
                webView.getSettings().setCacheMode(1);
                webView.getSettings().setDomStorageEnabled(true);
                try {
                    // Software rendering for the promotional page on Lollipop only
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                webView.loadDataWithBaseURL("fake://not/needed", appState.getPromotionalPage().getText(), "text/html", "utf-8", "");
                webView.setVisibility(View.VISIBLE);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        startActivity(new Intent(getApplicationContext(), InternalBrowser.class).putExtra("url", url));
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode,
                                                String description, String failingUrl) {

                        view.setVisibility(View.GONE);
                        mHeaderView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        mHeaderView.setVisibility(View.VISIBLE);
                    }
                });
                if (!isHeaderAded) {
                    listForHome.addHeaderView(mHeaderView);
                    isHeaderAded = true;
                }
            }
            Log.i("Logs", "Logs promotional text" + appState.getPromotionalPage().getText());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

	/**
	 * Replaces the text-link footer with a new WebView. When the text-link flag is "1" and the
	 * content non-empty, the HTML is loaded and added as a footer, and taps on its links open the
	 * internal browser; otherwise the list's laid-out children are removed.
	 */
	private void setFooter() {

		ListView lv = listForHome;
		if (footerWebView != null) {
			if (lv.getFooterViewsCount() > 0) {
				lv.removeFooterView(footerWebView);
			}
		}

		footerWebView = new WebView(this);
		footerWebView.getSettings().setJavaScriptEnabled(true);
		footerWebView.getSettings().setBuiltInZoomControls(true);
		footerWebView.getSettings().setDefaultTextEncodingName("utf-8");
		footerWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		footerWebView.setWebViewClient(new WebViewClient() {
			@Override
			@SuppressLint("UseValueOf")
			public boolean shouldOverrideUrlLoading(final WebView view, String url) {
				try {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					// The keyboard is hidden first; with no focused view the call throws and is
					// logged, and the link still opens.
					inputMethodManager.hideSoftInputFromWindow(RefinedHomeActivity.this.getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				if (url != null && !url.equalsIgnoreCase("")) {
					url = url.replace("fake://", "");
					Utils.getInstance().openUrlInInternalBrowser(RefinedHomeActivity.this, url);
				}
				return true;
			}
		});
		if (appState.getTextLinkData() != null
				&& appState.getTextLinkData().getTextlink_flag() != null
				&& !appState.getTextLinkData().getTextlink_flag().trim().equalsIgnoreCase("")
				&& appState.getTextLinkData().getTextlink_flag().equalsIgnoreCase("1")
				&& appState.getTextLinkData().getTextlink_Content() != null
				&& !appState.getTextLinkData().getTextlink_Content().equalsIgnoreCase("")) {
			footerWebView.loadDataWithBaseURL("fake://not/needed", appState
					.getTextLinkData().getTextlink_Content(), "text/html", "utf-8", "");
			lv.addFooterView(footerWebView);
		} else {
			lv.removeAllViewsInLayout();
		}

	}

	/**
	 * Adapter for the horizontal photo gallery row.
	 */

	protected class CustomAdapterForPhotoRecylerView extends RecyclerView.Adapter<ViewHolderForGallery> {

		/**
		 * The photo list this adapter shows; taps build the detail list from it.
		 */
		private final ArrayList<BaseHomeDataEntity> data;
		private Context context = null;
		private LayoutInflater inflate = null;

		public CustomAdapterForPhotoRecylerView(Context con, ArrayList<BaseHomeDataEntity> photo) {
			context = con;
			data = photo;
			inflate = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public ViewHolderForGallery onCreateViewHolder(ViewGroup viewGroup, int i) {
			View convertView=inflate
					.inflate(R.layout.photo_tupple_items, viewGroup,
							false);
			ViewHolderForGallery holder =new  ViewHolderForGallery(convertView);
			return holder ;
		}

		/**
		 * Shows the photo's full image or a placeholder; a tap stores every photo's RSS URL, @@@
		 * and story id as the detail list and opens PhotoDetail at the tapped index with its
		 * section, icon and section_dimension type.
		 */
		@Override
		public void onBindViewHolder(final ViewHolderForGallery holder, final int position) {

			try {


				if (data.get(position).getFull_image() != null &&
						!data.get(position).getFull_image().equalsIgnoreCase("")) {
					Utils.getInstance().imageDisplay(getApplicationContext(), Utils.getInstance
									().getImageUrlForLeadStory(getApplicationContext(), data.get(position).getFull_image()),
							holder.tv_name, firstCall);
				} else {
					holder.tv_name.setVisibility(View.VISIBLE);
					holder.tv_name.setImageResource(R.drawable.photo);
				}
				final int index = position;

				holder.convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> data1 = new ArrayList<String>();
						for (int i = 0; i < data.size(); i++) {
							data1.add(data.get(i).getRssurl() + "@@@"
									+ data.get(i).getStory_id());
						}
						appState.setDetailList(data1);
						startActivity(new Intent(getApplicationContext(),
								PhotoDetail.class)
								.putExtra("index", index)
								.putExtra("story_id",
										data.get(index).getStory_id())
										.putExtra("name",
												data.get(index).getSection())
												.putExtra("iconUrl", data.get(index).getIconUrl())
												.putExtra("mainType",
														data.get(index).getStorysection() + "_"
																+ data.get(index).getDimension()));
					}
				});
			} catch (Exception e) 
			{
				e.printStackTrace();		
			}

		}

		@Override
		public int getItemCount() {	
			return data.size();
		}

	}


	/**
	 * Adapter for the story lists of the other sections.
	 */

	protected class CustomAdapterForOtherSections extends BaseAdapter {

		private final ArrayList<BaseHomeDataEntity> data;
		private final String mainRSSURL;
		private Context context = null;
		private LayoutInflater inflate = null;

		public CustomAdapterForOtherSections(Context con, ArrayList<BaseHomeDataEntity> photo, String mainRSSURL) {
			context = con;
			data = photo;
			this.mainRSSURL = mainRSSURL;
			inflate = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {		
			return data.size();
		}
		/**
		 * Returns null instead of throwing for an index out of range.
		 */
		@Override
		public Object getItem(int arg0) {
			BaseHomeDataEntity data3096 = null;
			try {
				data3096 = data.get(arg0);
			} catch (Exception e) {
				Log.i(Tag, "getItem 3103");
				e.printStackTrace();
			}
			return data3096;
		}

		@Override
		public long getItemId(int arg0) {		
			return arg0;
		}

		private class ViewHolderForGallery {
			public ImageView sectionImage = null;
			private TextView sectionTitle = null;
			private TextView sectionDate = null;
			private View btn_play = null;
		}

		/**
		 * Binds one section story: thumbnail or placeholder, plain-text headline, date, and play
		 * icon for video types. Headlines pass through Html.fromHtml and getFormattedString, then
		 * escaped quotes are unescaped, so It\'s shows as It's. A tap sets the detail lists from
		 * all stories and opens video detail for show sections or video types, photo detail for
		 * photo sections, and news detail otherwise.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup arg2) {		
			ViewHolderForGallery holder;
			if (view == null) {
				holder = new ViewHolderForGallery();
				view = inflate.inflate(R.layout.other_section_tupple_item, null);
				holder.btn_play = view.findViewById(R.id.btn_play);
				holder.sectionImage = (ImageView) view.findViewById(R.id.other_section_row_item_anchor_image);
				holder.sectionTitle = (TextView) view.findViewById(R.id.other_section_item_title);
				holder.sectionDate = (TextView) view.findViewById(R.id.other_section_row_item_date);
				view.setTag(holder);
			} else {
				holder = (ViewHolderForGallery) view.getTag();
			}

			// Reset first because a recycled row may carry a visible play icon; items with no
			// story type keep it hidden.
			holder.btn_play.setVisibility(View.GONE);

			try {

				holder.sectionTitle.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
				holder.sectionDate.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
				Utils.getInstance().setTypeface(holder.sectionTitle,RefinedHomeActivity.this);
				Utils.getInstance().setTypeface(holder.sectionDate,RefinedHomeActivity.this);

				if(data.get(position)!=null &&
						data.get(position).getThumbnail()!=null &&
						!data.get(position).getThumbnail().equalsIgnoreCase("")) {
					Utils.getInstance().imageDisplay(getApplicationContext(), Utils.getInstance
									().getImageUrlForTupple(getApplicationContext(),data.get(position).getThumbnail()),
							holder.sectionImage, firstCall);
				}else{
					holder.sectionImage.setVisibility(View.VISIBLE);
					holder.sectionImage.setImageResource(R.drawable.photo);
				}

				if ((data.get(position).getHeadline()) != null
						&& !data.get(position).getHeadline().equals("")) {
					String finalHeading = Utils.getInstance().getFormattedString
							(String.valueOf(Html.fromHtml(data.get(position).getHeadline())))
							.replace("\\'", "'");
					holder.sectionTitle.setText(finalHeading);
				}

				if ((data.get(position).getCreationdate2()) != null
						&& !data.get(position).getCreationdate2().equals("")) {
					holder.sectionDate.setText(Utils.getFormattedDateFromEPoch(data.get(position).getCreationdate2()));
				}

				if (data.get(position).getStory_type() != null
						&& !data.get(position).getStory_type()
						.equalsIgnoreCase("")) {

					if (data.get(position).getStory_type().equalsIgnoreCase("video")
							|| data.get(position).getStory_type().equalsIgnoreCase("videos")) {
						holder.btn_play.setVisibility(View.VISIBLE);
					} else {
						holder.btn_play.setVisibility(View.GONE);
					}
				}

				final int index = position;
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> data1 = new ArrayList<String>();
						ArrayList<String> webUrl = new ArrayList<String>();
						for (int i = 0; i < data.size(); i++) {

							webUrl.add(data.get(i).getWeburl());
							data1.add(data.get(i).getStoryrssurl() + "@@@" + data.get(i)
									.getStory_id());
						}

						appState.setDetailList(data1);
						appState.setDetailListWebUrl(webUrl);
						if ((data.get(index).getStorysection() != null
								&& data.get(index).getStory_id() != null)
								&& ((data.get(index).getStorysection()
								.equalsIgnoreCase("show")
								|| data.get(index).getStorysection()
								.equalsIgnoreCase("shows")
								|| "video".equalsIgnoreCase(data.get(index)
								.getStory_type()) || "videos".equalsIgnoreCase(
										data.get(index).getStory_type())))) {
							startActivity(new Intent(getApplicationContext(),
									VideoDetailRefined.class)
									.putExtra("index", index)
									.putExtra("story_id",
											data.get(index).getStory_id()));
						} else if (data.get(index).getStorysection() != null
								&& data.get(index).getStory_id() != null
								&& (data.get(index).getStorysection()
								.equalsIgnoreCase("photo") || data.get(
										index).getStorysection()
										.equalsIgnoreCase("photos"))) {
							startActivity(new Intent(getApplicationContext(),
									PhotoDetail.class)
									.putExtra("index", index)
									.putExtra("story_id",
											data.get(index).getStory_id())
											.putExtra("name",
													data.get(index).getSection())
													.putExtra(
															"mainType",
															data.get(index)
															.getStorysection()
															+ "_"
															+ data.get(
																	index)
																	.getDimension()));
						} else {
							startActivity(new Intent(getApplicationContext(),
									NewsDetail.class)
									.putExtra("index", index)
									.putExtra("story_id",
											data.get(index).getStory_id())
											.putExtra("mainRSSURL",
													data.get(index).getStoryrssurl()));
						}
					}
				});

			} catch (Exception e) {
				Log.i(Tag, "getItem 3202");
				e.printStackTrace();

			}
			return view;

		}

	}

	/**
	 * Shows the non-cancelable migration dialog with appState's migration text; once text is set,
	 * the expire flag stops showExpiryPopup from showing it again. Back on key release closes the
	 * dialog and finishes the activity. Update opens the store page for the package through a
	 * market link, or the store URL when no package is set, and falls back to the store URL when
	 * no app handles the market link.
	 */
	public void expiry_popup(Context context) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.expiry_popup);

		TextView text = (TextView) dialog.findViewById(R.id.txt_expire_content);
		if (appState.getAppMigration().getText() != null
				&& !appState.getAppMigration().getText().equalsIgnoreCase("")) {
			text.setText(appState.getAppMigration().getText());
			appState.setExpireCount(true);
		}
		Button btn_update = (Button) dialog.findViewById(R.id.btn_update_now);

		dialog.setCancelable(false) ;
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {

				if ((keyCode ==  android.view.KeyEvent.KEYCODE_BACK))
				{
					if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
						dialog.cancel();

						RefinedHomeActivity.this.finish();

						return true;
					}
				}
				return false;
			}
		});


		btn_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (appState.getAppMigration().getStore_url() != null
						&& !appState.getAppMigration().getStore_url()
						.equalsIgnoreCase("")) {
					try {
						if (appState.getAppMigration().getPackage_name() != null
								&& !appState.getAppMigration().getPackage_name()
								.equalsIgnoreCase("")) {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ appState.getAppMigration().getPackage_name())));
						} else {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse(appState.getAppMigration()
											.getStore_url())));
						}

					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(appState.getAppMigration()
										.getStore_url())));
					}
				}

			}
		});

		dialog.show();
	}

	/**
	 * Today's date as yyyy-MM-dd in the default locale.
	 */
	private static String getDate() {
		Calendar c = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = sdf.format(c.getTime());

		return formattedDate;

	}

	/**
	 * Whole days from date1 to date2, both read with the given pattern in English: the millisecond
	 * difference divided by 86,400,000, truncated toward zero. Dates nine days apart give 9, and a
	 * later date1 gives a negative count. If either string fails to parse, the subtraction throws
	 * NullPointerException.
	 */
	public long Daybetween(String date1, String date2, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
		Date Date1 = null;
		Date Date2 = null;

		try {

			Date1 = sdf.parse(date1.toString());
			Date2 = sdf.parse(date2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (Date2.getTime() - Date1.getTime()) / (1000 * 60 * 60 * 24);
	}

	/**
	 * Shows the migration dialog, once per expire flag, when appState's migration data or the
	 * saved migrationshow_flag preference has the show flag at 1. It first rebuilds the migration
	 * entity from the saved migration preferences and stores it on appState, so the dialog reads
	 * those values. Any exception is swallowed.
	 */
	void showExpiryPopup() {
		SharedPreferences mPrefs = getSharedPreferences("appdata", 0);
		mPrefs.edit();
		try {

			if (appState != null) {
				if (!appState.getExpireCount()
						&& ((appState.getAppMigration() != null && appState
						.getAppMigration().getShow_flag() == 1) || mPrefs
						.getInt("migrationshow_flag", 0) == 1)) {

					AppMigrationEntity appMigrationEntity = new AppMigrationEntity();
					appMigrationEntity.setPackage_name(mPrefs.getString("migrationpackage", ""));
					appMigrationEntity.setStore_url(mPrefs.getString("migrationstore_url", ""));
					appMigrationEntity.setExpire_date(mPrefs.getString("migrationexpire_date", ""));
					appMigrationEntity.setShow_flag(mPrefs.getInt("migrationshow_flag", 0));
					appMigrationEntity.setText(mPrefs.getString("migrationText", ""));
					appMigrationEntity.setUrl(mPrefs.getString("migrationurl", ""));
					appState.setAppMigrationData(appMigrationEntity);
					expiry_popup(RefinedHomeActivity.this);

				}
			}

		} catch (Exception e) {

		}
	}

	/**
	 * View references for list_tupple rows and poll rows, stored in each row's tag so a recycled
	 * row skips the lookups.
	 */
	private static class ViewHolder {

		private GridView gv_gallary;
		public View view_line, first_story, top_story, live_score;
		private TextView topStopyType;
		private TextView topStopyDateTime;
		private ImageView topStoryImage;
		private TextView topStoryHeading;
		private ImageView fristStoryImage;
		private ImageView main_image;
		public View btn_play_top_story;
		private TextView main_heading;
		private RelativeLayout main_heading_relative;
		private TextView fristStoryHeading;
		private TextView firstStoryType;
		private TextView firsttoryDateTime;
		private TextView breakingNewsHeading;
		private TextView breakingNewsDateTime;
		private TextView breakingNewsType;

		// For journalist review
		private TextView reviewHeading;

		// For Update Live Score
		private TextView liveScoreHeading;
		private TextView liveScoreRunText;
		private TextView liveScoreOverText;
		private TextView liveScoreBatingTeam;
		private HorizonatalListView horizonatalListView;

		// For gallery
		public View view_bg, gallary_parent;
		private RecyclerView horizontalRecylerView;

		// Opinion Polls
		private LinearLayout breaking_news;
		private RelativeLayout opinionHeaderContainer;
		private RelativeLayout opinionPollContainer;
		private TextView opinionPollHeader;
		private TextView opinionPollQuestion;
		private ImageView opinionPillImage;
		private ImageView btn_play;

	}

	/**
	 * RecyclerView holder for one photo item: the image and the item's root view, which takes the
	 * tap listener.
	 */
	public static class ViewHolderForGallery extends RecyclerView.ViewHolder {

		public ImageView tv_name = null;
		public View convertView = null;

		public ViewHolderForGallery(View v) {
			super(v);
			tv_name = (ImageView) v.findViewById(R.id.photo_row_item_image);
			convertView = v;
		}
	}

	/**
	 * Video strip adapter: shows thumbnails only, with titles and dates hidden and the play icon
	 * when the story type starts with video; a tap sets the detail lists from all videos and opens
	 * VideoDetailRefined at that index.
	 */
	protected class CustomAdapter extends BaseAdapter {

		private Context context = null;
		private LayoutInflater inflate = null;
		private final ArrayList<BaseHomeDataEntity> data;
		private final HorizonatalListView gallery;

		public CustomAdapter(Context con,
				ArrayList<BaseHomeDataEntity> photo,
				final HorizonatalListView recyclerView) {
			context = con;
			data = photo;
			gallery = recyclerView;
			inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			Object object = null;
			try {
				object = data.get(position);
			} catch (Exception e) {
				Log.i(Tag, "getItem 2908");
				e.printStackTrace();
			}
			return object;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolderForGallery vh;
			if (v == null) {
				vh = new ViewHolderForGallery();
				v = inflate.inflate(R.layout.other_section_tupple_item, null);
				vh.btn_play = (View) v
						.findViewById(R.id.btn_play);
				vh.sectionImage = (ImageView) v
						.findViewById(R.id.other_section_row_item_anchor_image);
				vh.sectionTitle = (TextView) v
						.findViewById(R.id.other_section_item_title);
				vh.sectionDate = (TextView) v
						.findViewById(R.id.other_section_row_item_date);
				v.setTag(vh);
			} else {
				vh = (ViewHolderForGallery) v.getTag();
			}
			try {
				vh.sectionTitle.setVisibility(View.GONE);
				vh.sectionDate.setVisibility(View.GONE);
				if (data.get(position) != null
						&& data.get(position).getThumbnail() != null
						&& !data.get(position).getThumbnail()
						.equalsIgnoreCase("")) {
					Utils.getInstance().imageDisplay(
							getApplicationContext(),
							Utils.getInstance().getImageUrlForTupple(
									getApplicationContext(),
									data.get(position).getThumbnail()),
							vh.sectionImage, firstCall);
				} else {
					vh.sectionImage.setVisibility(View.VISIBLE);
					vh.sectionImage.setImageResource(R.drawable.photo);
				}
				if (data.get(position).getStory_type() != null
						&& !data.get(position).getStory_type()
						.equalsIgnoreCase("")) {
					if (data.get(position).getStory_type().toLowerCase()
							.startsWith("video")) {
						vh.btn_play.setVisibility(View.VISIBLE);
					} else {
						vh.btn_play.setVisibility(View.GONE);
					}
				}

				final int index = position;

				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View clicked) {

						ArrayList<String> list = new ArrayList<String>();
						ArrayList<String> weburllist = new ArrayList<String>();

						for (int i = 0; i < data.size(); i++) {
							weburllist.add(data.get(i).getWeburl());
							list.add(data.get(i).getStoryrssurl() + "@@@" + data.get(i).getStory_id());

						}

						appState.setDetailList(list);
						appState.setDetailListWebUrl(weburllist);

						startActivity(new Intent(getApplicationContext(),
								VideoDetailRefined.class).putExtra("index", index)
								.putExtra("story_id", data.get(index).getStory_id())
								.putExtra("name", data.get(index).getSectionForparticularEntity())
								.putExtra("iconUrl", data.get(index).getIconUrl()));
					}
				});
			}

			catch (Exception e) {
				e.printStackTrace();

			}

			return v;
		}

		private class ViewHolderForGallery {
			public ImageView sectionImage = null;
			private View btn_play;
			private TextView sectionTitle;
			private TextView sectionDate;
		}
	}

	/**
	 * Photo strip adapter: shows full images or a placeholder; a tap sets a detail list built from
	 * each item's getRssurl and opens PhotoDetail at that index.
	 */
	protected class CustomAdapterForPhoto extends BaseAdapter {

		private Context context = null;
		private LayoutInflater inflate = null;
		private final ArrayList<BaseHomeDataEntity> data;
		private final HorizonatalListView gallery;

		public CustomAdapterForPhoto(Context con,
				ArrayList<BaseHomeDataEntity> photo,
				final HorizonatalListView recyclerView) {
			context = con;
			data = photo;
			gallery = recyclerView;
			inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			Object object = null;
			try {
				object = data.get(position);
			} catch (Exception e) {
				Log.i(Tag, "getItem 3015");
				e.printStackTrace();
			}
			return object;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolderForGallery vh;
			if (v == null) {
				vh = new ViewHolderForGallery();
				v = inflate.inflate(R.layout.photo_tupple_items, null);

				vh.tv_name = (ImageView) v
						.findViewById(R.id.photo_row_item_image);
				v.setTag(vh);
			} else {
				vh = (ViewHolderForGallery) v.getTag();
			}
			try {
				if (data.get(position).getFull_image() != null
						&& !data.get(position).getFull_image()
								.equalsIgnoreCase("")) {
					Utils.getInstance().imageDisplay(
							getApplicationContext(),
							Utils.getInstance().getImageUrlForLeadStory(
									getApplicationContext(),
									data.get(position).getFull_image()),
							vh.tv_name, firstCall);
				} else {
					vh.tv_name.setVisibility(View.VISIBLE);
					vh.tv_name.setImageResource(R.drawable.photo);
				}

				final int index = position;

				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View clicked) {

						ArrayList<String> list = new ArrayList<String>();

						for (int i = 0; i < data.size(); i++) {
							list.add(data.get(i).getRssurl()
									+ "@@@"
									+ data.get(i).getStory_id());

						}
						appState.setDetailList(list);

						startActivity(new Intent(getApplicationContext(),
								PhotoDetail.class)
								.putExtra("index", index)
								.putExtra(
										"story_id",
										data.get(index).getStory_id())
								.putExtra("name",
										data.get(index).getSection())
								.putExtra("iconUrl",
										data.get(index).getIconUrl())
								.putExtra(
										"mainType",
										data.get(index).getStorysection()
												+ "_"
												+ data.get(index)
														.getDimension()));
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return v;
		}

		private class ViewHolderForGallery {
			public ImageView tv_name = null;
		}
	}

	/**
	 * Row adapter for arrangedDataArray. Each distinct item class gets its own view type number,
	 * so a recycled row is handed only to an item of the same class; top stories, section
	 * galleries, breaking news and scores share the list_tupple layout and hide the parts they do
	 * not use.
	 */
	class ListAdapterForHome extends ArrayAdapter<Object> {
		private NativeContentAdView contentAdLayout;
		private final LayoutInflater inflater;
		private RefinedHomeActivity con;
		private Map<Class<?>, Integer> viewTypes;

		public ListAdapterForHome(RefinedHomeActivity ctx, int textViewResourceId,
				List<Object> objects) {
			super(ctx, textViewResourceId, objects);
			con = ctx;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Numbers classes in first-seen order: top story, section, top story, score gives top
			// story 0, section 1, score 2, and a count of 3.
			Map<Class<?>, Integer> types = new HashMap<Class<?>, Integer>();
			int typeNum = 0;
			for (Object item : objects){
				item.getClass();
				if (!types.containsKey(item.getClass()))
					types.put(item.getClass(), typeNum++);
			}
			viewTypes = types;
		}

		@Override
		public int getItemViewType(int position) {
			int type = 0;
			try {

				// A class not yet registered gives null here, the unboxing throws, and the row
				// falls back to type 0.
				type = viewTypes.get(getItem(position).getClass());
			} catch (Exception e) {
				Object item = arrangedDataArray.get(position);
				Log.i(Tag, Tag + "  1085 viewTypes=" + viewTypes
						+ " arrangeList=" + item.getClass());
				e.printStackTrace();

			}
			return type;
		}

		@Override
		public int getViewTypeCount() {

			try {

				viewTypes.size();
			} catch (Exception e) {
				Log.i(Tag, Tag + " 1092 ViewType Count =" + viewTypes.size());
				e.printStackTrace();

			}
			return viewTypes.size();
		}

		/**
		 * Registers a new row class and sets the adapter again, since a ListView reads
		 * getViewTypeCount only when an adapter is set; a class already known changes nothing.
		 */
		public void addViewTypes(Object item) {
			try {
				item.getClass();
				if (viewTypes != null && !viewTypes.containsKey(item.getClass())) {
					viewTypes.put(item.getClass(), viewTypes.size());
					listForHome.setAdapter(this);
				}
			} catch (Exception e) {
				e.printStackTrace();

			}

		}

		/**
		 * Counts the arrangedDataArray field rather than the list given to the constructor, so the
		 * new list each arrangeArray run makes shows after a plain notifyDataSetChanged.
		 */
		@Override
		public int getCount() {
			Log.i(Tag, Tag + "  1128 Size =" + arrangedDataArray.size());
			return arrangedDataArray.size();
		}

		@Override
		public Object getItem(int position) {

			try {
				arrangedDataArray.get(position);
			} catch (Exception e) {
				Log.i(Tag, Tag + "  1138");
				e.printStackTrace();

			}
			return arrangedDataArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			Log.i(Tag, Tag + "  1145");
			return position;
		}

        /**
         * Any exception while binding is printed and logged, and this method then returns the row
         * view as it stands, or an empty view when there is none.
         */
        @Override
        public View getView(int iterator, View view, ViewGroup parent) throws IllegalArgumentException
        {
            // Ad and poll rows are handled first; every other item uses list_tupple, with its
            // optional parts hidden and then the part for the item's class and dimension shown.
            ViewHolder holder;

            Object item = getItem(iterator);
            try
            {
                Log.i(Tag,
                                Tag + "  " + "getViewL 1146 ");

                if (iterator == 8 || iterator == 9)
                {
                    System.out.print("");
                }

                // These four kinds each inflate their own layout. A recycled view is cast straight
                // to that layout's type, so it must come from a row of the same kind. Otherwise
                // the cast throws and the catch below returns the recycled view as it is.
                if (item instanceof NativeAppInstallAdLoader || item instanceof NativeContentAdLoader
                                || item instanceof OpinionPollItem || item instanceof NonGoogleNativeAdsItem)
                {
                    // A recycled content ad view is reused with the holder in its tag; a new one
                    // is inflated with a ContentAdViewHolder. loadAd fills it, and when the loader
                    // holds an ad the row slides up from the bottom.
                    if (item instanceof NativeContentAdLoader)
                    {
                        contentAdLayout = (NativeContentAdView) view;
                        NativeContentAdLoader obj = (NativeContentAdLoader) item;
                        if (contentAdLayout == null)
                        {
                            LayoutInflater inflater = (LayoutInflater) con
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            contentAdLayout = (NativeContentAdView) inflater.inflate(R.layout.item_content_ad,
                                            parent, false);
                            ContentAdViewHolder contentadauntit = ContentAdViewHolder.create(contentAdLayout, con);
                            contentAdLayout.setTag(contentadauntit);
                        }
                        obj.loadAd(con, (ContentAdViewHolder) contentAdLayout.getTag(), contentAdLayout);

                        if (obj.contentAd != null)
                        {
                            Animation marginAnim = AnimationUtils.loadAnimation(RefinedHomeActivity.this,
                                            R.anim.slide_up_from_bottom);
                            contentAdLayout.startAnimation(marginAnim);
                        }
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1541" + contentAdLayout + "  position" + iterator + "   " + item);
                        view = contentAdLayout;

                    }
                    else if (item instanceof NativeAppInstallAdLoader)
                    {

                        // An app-install ad expands when the loader holds an ad, unless a score or
                        // breaking news re-arrange caused this redraw: a score refresh clears its
                        // flag in the else branch, and a breaking news call is consumed here after
                        // skipping the expand.
                        NativeAppInstallAdView adLayout = (NativeAppInstallAdView) view;
                        if (adLayout == null)
                        {
                            LayoutInflater inflater = (LayoutInflater) con
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            adLayout = (NativeAppInstallAdView) inflater.inflate(R.layout.item_app_install_ad,
                                            parent, false);
                            AppInstallAdViewHolder appAdView = AppInstallAdViewHolder.create(adLayout);
                            adLayout.setTag(appAdView);
                        }
                        NativeAppInstallAdLoader obj = (NativeAppInstallAdLoader) item;
                        obj.loadAd(con, (AppInstallAdViewHolder) adLayout.getTag(), adLayout);
                        if (NativeAppInstallAdLoader.appInstallAd != null && !mIsListRefreshingCall)
                        {
                            if (!mIsBreakingNewsCall)
                            {
                                AnimationUtility.getInstance().expandOrCollapse(RefinedHomeActivity.this,
                                                adLayout, "expand");
                            }
                            else
                            {
                                mIsBreakingNewsCall = false;
                            }
                        }
                        else {
                            mIsListRefreshingCall = false;
                        }
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1565" + adLayout + "  position" + iterator + "   " + item);
                        view = adLayout;

                    }
                    else if (item instanceof OpinionPollItem)
                    {
                        // Poll rows keep their ViewHolder in the tag and are bound by
                        // setPollRatingTupple.
                        OpinionPollItem subItemClass = (OpinionPollItem) item;
                        RelativeLayout main_container = (RelativeLayout) view;
                        if (main_container == null)
                        {
                            holder = new ViewHolder();
                            LayoutInflater inflater = (LayoutInflater) con
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            main_container = (RelativeLayout) inflater.inflate(R.layout.opinion_poll_tupple_item,
                                            parent, false);

                            holder.opinionPollContainer = (RelativeLayout) main_container
                                            .findViewById(R.id.opinion_poll_container);
                            holder.opinionHeaderContainer = (RelativeLayout) main_container
                                            .findViewById(R.id.heading_layout);
                            holder.opinionPollQuestion = (TextView) main_container.findViewById(R.id.opiion_question);
                            holder.opinionPollHeader = (TextView) main_container.findViewById(R.id.opinion_headin_txt);
                            holder.opinionPillImage = (ImageView) main_container.findViewById(R.id.opinion_poll_image);
                            holder.reviewHeading = (TextView) main_container.findViewById(R.id.review_headin_txt);

                            Utils.getInstance().setTypeface(holder.opinionPollQuestion,RefinedHomeActivity.this);
                            Utils.getInstance().setTypeface(holder.opinionPollHeader,RefinedHomeActivity.this);
                            Utils.getInstance().setTypeface(holder.reviewHeading,RefinedHomeActivity.this);

                            Log.i(Tag,
                                            Tag + "  " +
                                                            "getViewL 1585 inside opinionpoll");
                            main_container.setTag(holder);
                        }
                        else
                        {
                            holder = (ViewHolder) main_container.getTag();
                        }
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1590 inside opinionpoll");

                        setPollRatingTupple(holder, subItemClass);
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1598" + view + "  position" + iterator + "   " + item);
                        view = main_container;
                    }
                    else
                    {
                        if (!(item instanceof NonGoogleNativeAdsItem))
                        {
                            Log.i(Tag,
                                    Tag + "  " +
                                            "getViewL 1609 " + view + "  position = " + iterator + "   ");
                            // This throw happens inside the try, so the catch below handles it and
                            // the caller gets a fallback view rather than the exception.
                            throw new IllegalArgumentException(String.format(
                                    "Adapter can't handle getView() for list item of type %s", item.getClass().getName()));
                        }
                        // A Non Google ad row is configured only when its view is first inflated;
                        // a recycled view is returned as it was.
                        NonGoogleNativeAdsItem subItemClass = (NonGoogleNativeAdsItem) item;
                        if (view == null)
                        {
                            LayoutInflater inflater = (LayoutInflater) con
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            view = (RelativeLayout) inflater.inflate(R.layout.non_googleads_row, parent,
                                            false);

                            NonGoogleNativeAds nonGoogleNativeAds = new NonGoogleNativeAds();

                            view.setTag(nonGoogleNativeAds);
                            nonGoogleNativeAds.setNonGoogleDfpAds(RefinedHomeActivity.this, (RelativeLayout) view,subItemClass.getAdUnitID());
                        }
                        Log.i(Tag,
                                Tag + "  " +
                                        "getViewL 1614 " + view + "  position = " + iterator + "   " + item);
                    }

                }
                else
                {
                    Log.i(Tag,
                                    Tag + "  " +
                                                    "getViewL 1152 ");
                    // New list_tupple rows look up every part once and keep them in a ViewHolder
                    // tag.
                    if (view == null)
                    {
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1155 ");
                        holder = new ViewHolder();
                        view = inflater.inflate(R.layout.list_tupple, null);

                        holder.main_heading_relative = (RelativeLayout) view.findViewById(R.id.main_heading_relative);
                        holder.main_heading = (TextView) view.findViewById(R.id.first_story_row_name);
                        holder.btn_play = (ImageView) view.findViewById(R.id.btn_play);
                        holder.btn_play_top_story = (ImageView) view.findViewById(R.id.btn_play_topStory);
                        holder.view_line = (View) view.findViewById(R.id.view);
                        holder.main_image = (ImageView) view.findViewById(R.id.first_story_row_image);
                        holder.gv_gallary = (GridView) view.findViewById(R.id.gv_gallary);
                        holder.first_story = (View) view.findViewById(R.id.first_story);
                        holder.top_story = (View) view.findViewById(R.id.top_story);
                        holder.horizonatalListView = (HorizonatalListView) view.findViewById(R.id.gallery);
                        holder.live_score = (View) view.findViewById(R.id.live_score);
                        holder.breaking_news = (LinearLayout) view.findViewById(R.id.breaking_news);

                        holder.fristStoryImage = (ImageView) view.findViewById(R.id.frist_top_stopy_image);
                        holder.fristStoryHeading = (TextView) view.findViewById(R.id.frist_top_stopy_heading);
                        holder.firsttoryDateTime = (TextView) view.findViewById(R.id.frist_top_stopy_date_time);
                        holder.firstStoryType = (TextView) view.findViewById(R.id.frist_top_stopy_type);

                        holder.topStoryImage = (ImageView) view.findViewById(R.id.top_stopy_image);
                        holder.topStoryHeading = (TextView) view.findViewById(R.id.top_stopy_heading);
                        holder.topStopyDateTime = (TextView) view.findViewById(R.id.top_stopy_date_time);
                        holder.topStopyType = (TextView) view.findViewById(R.id.top_stopy_type);

                        holder.gallary_parent = (View) view.findViewById(R.id.first_story_main);

                        holder.liveScoreHeading = (TextView) view.findViewById(R.id.live_score_heading);
                        holder.liveScoreBatingTeam = (TextView) view.findViewById(R.id.live_score_bating_team);
                        holder.liveScoreRunText = (TextView) view.findViewById(R.id.live_score_run_text);
                        holder.liveScoreOverText = (TextView) view.findViewById(R.id.live_score_over_text);


                        Utils.getInstance().setTypeface(holder.fristStoryHeading,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.firsttoryDateTime,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.firstStoryType,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.topStoryHeading,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.topStopyDateTime,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.topStopyType,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.liveScoreHeading,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.liveScoreBatingTeam,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.liveScoreRunText,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.liveScoreOverText,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.main_heading,RefinedHomeActivity.this);

                        view.setTag(holder);

                    }
                    else
                    {
                        holder = (ViewHolder) view.getTag();
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1210 ");

                    }
                    Log.i(Tag,
                                    Tag + "  " +
                                                    "getViewL 1213 " + item.getClass() + "    " + holder + "   "
                                                    + holder.main_heading);
                    try
                    {
                        holder.main_heading.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    Utils.getInstance().setTypeface(holder.fristStoryHeading,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.firsttoryDateTime,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.firstStoryType,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.topStoryHeading,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.topStopyDateTime,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.topStopyType,RefinedHomeActivity.this);
                    Log.i(Tag,
                                    Tag + "  " +
                                                    "getViewL 1221 ");

                    Utils.getInstance().setTypeface(holder.liveScoreHeading,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.liveScoreBatingTeam,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.liveScoreRunText,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.liveScoreOverText,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.main_heading,RefinedHomeActivity.this);
                    Log.i(Tag,
                                    Tag + "  " +
                                                    "getViewL 1226 ");
                    // Each bind starts with the grid, breaking strip, divider, horizontal strip
                    // and score parts hidden, so a recycled row shows only what the branches below
                    // turn on.
                    holder.gv_gallary.setVisibility(View.GONE);
                    holder.breaking_news.setVisibility(View.GONE);

                    holder.view_line.setVisibility(View.GONE);
                    holder.horizonatalListView.setVisibility(View.GONE);
                    holder.live_score.setVisibility(View.GONE);
                    Log.i(Tag,
                                    Tag + "  " + "getViewL 1234 ");
                    if (iterator != 1)
                    {
                        holder.breaking_news.setVisibility(View.GONE);
                    }
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    getWindowManager().getDefaultDisplay();
                    ViewGroup.MarginLayoutParams marg = (ViewGroup.MarginLayoutParams) holder.horizonatalListView
                                    .getLayoutParams();
                    Log.i(Tag,
                                    Tag + "  "
                                                    + "getView 1243  Position =" + iterator + " "
                                                    + arrangedDataArray.size());
                    if (arrangedDataArray.get(iterator) instanceof BaseHomeDataEntity)
                    {
                        BaseHomeDataEntity entity = (BaseHomeDataEntity) arrangedDataArray.get(iterator);
                        if (entity.getDimension() != null && entity.getDimension().equalsIgnoreCase("top_stories"))
                        {
                            Log.i(Tag,
                                            Tag + "  "
                                                            + "getView 1270  Position =" + iterator + " "
                                                            + arrangedDataArray.size());
                            // getPriority() must not be null here, or the exception ends this bind
                            // with a fallback view. Priority "1" marks the lead story, drawn with the
                            // first_story layout and every other section hidden.
                            if (entity.getPriority().equalsIgnoreCase("1"))
                            {
                                holder.horizonatalListView.setVisibility(View.GONE);
                                holder.top_story.setVisibility(view.GONE);
                                holder.live_score.setVisibility(view.GONE);
                                holder.main_heading.setVisibility(view.GONE);
                                holder.main_image.setVisibility(view.GONE);
                                holder.main_heading_relative.setVisibility(View.GONE);
                                holder.breaking_news.setVisibility(View.GONE);
                                setFirstTopStory(entity, holder.first_story, holder.fristStoryImage, holder.fristStoryHeading,
                                                holder.firsttoryDateTime, holder.firstStoryType, holder.btn_play);

                            }
                            else
                            {
                                // Inside this top_stories branch the last condition is false, so
                                // the else runs and the icon is hidden.
                                if (entity.getIconUrl() != null && !entity.getIconUrl().equalsIgnoreCase("") && !entity.getDimension().equalsIgnoreCase("top_stories"))
                                {
                                    Utils.getInstance().imageDisplay(getApplicationContext(),
                                                    Utils.getInstance().getImageUrlForIcons(getApplicationContext(), entity.getIconUrl()),
                                                    holder.main_image, firstCall);
                                }
                                else
                                {
                                    holder.main_image.setVisibility(View.GONE);
                                }

                                Log.i(Tag,
                                                Tag + "  "
                                                                + "getView 1280  Position =" + iterator + " "
                                                                + arrangedDataArray.size());
                                if (entity.getStorysection() != null && !entity.getStorysection().equalsIgnoreCase(""))
                                {
                                    // Only the first non-lead top story, at position
                                    // numberOfBreaking + 1, gets the section heading on a plain
                                    // grey bar, and a tap opens the full listing for the section.
                                    // With breaking news shown that is position 2, otherwise
                                    // position 1.
                                    int counter = numberOfBreaking + 1;
                                    if (counter == iterator)
                                    {
                                        holder.main_heading.setText(entity.getStorysection().toUpperCase());
                                        holder.main_heading_relative.setBackgroundDrawable(null);

                                        final BaseHomeDataEntity entityfinal = entity;
                                        holder.main_heading.setVisibility(View.VISIBLE);

                                        holder.main_heading_relative.setBackgroundColor(Color.parseColor("#E5E9EC"));
                                        holder.main_image.setVisibility(View.GONE);

                                        holder.main_heading_relative.setVisibility(view.VISIBLE);
                                        holder.breaking_news.setVisibility(view.GONE);

                                        holder.main_heading.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {

                                                startActivity(new Intent(RefinedHomeActivity.this, All_ListingActivity.class)
                                                                .putExtra("name", entityfinal.getStorysection())
                                                                .putExtra("typeOfListing", entityfinal.getDimension())
                                                                .putExtra("url", entityfinal.getMain_rssUrl()));

                                            }
                                        });
                                    }
                                    else
                                    {
                                        holder.main_heading_relative.setVisibility(View.GONE);
                                        holder.main_heading.setVisibility(View.GONE);
                                        holder.main_image.setVisibility(View.GONE);
                                    }

                                }
                                Log.i(Tag,
                                                Tag + "  "
                                                                + "getView 1308  Position =" + iterator + " "
                                                                + arrangedDataArray.size());

                                holder.horizonatalListView.setVisibility(View.GONE);
                                holder.first_story.setVisibility(view.GONE);
                                holder.live_score.setVisibility(view.GONE);
                                setTopStory(entity, holder.top_story, holder.topStoryImage, holder.topStoryHeading, holder.topStopyDateTime,
                                                holder.topStopyType, holder.btn_play_top_story);
                            }
                        }

                    }
                    else if (arrangedDataArray.get(iterator) instanceof ArrangedEntity)
                    {
                        Log.i(Tag,
                                        Tag + "  "
                                                        + "getView 1301  Position =" + iterator + " "
                                                        + arrangedDataArray.size());
                        ArrangedEntity entity = (ArrangedEntity) arrangedDataArray.get(iterator);
                        // A section row shows its upper-cased name over the gradient bar; a tap
                        // opens the cricket listing for Cricketnext, the shows listing for Shows,
                        // and the main-menu listing for any other section, each matched without
                        // case.
                        if (entity.getSection() != null && !entity.getSection().equalsIgnoreCase(""))
                        {
                            holder.main_heading.setText(entity.getSection().toUpperCase());
                            holder.main_heading.setVisibility(View.VISIBLE);
                            holder.main_image.setVisibility(View.VISIBLE);
                            holder.breaking_news.setVisibility(View.GONE);
                            holder.main_heading_relative.setBackgroundResource(R.drawable.gradiant);
                            holder.main_heading_relative.setVisibility(View.VISIBLE);
                            final ArrangedEntity entityfinal = entity;
                            holder.main_heading.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    if (entityfinal != null && entityfinal.getSection().equalsIgnoreCase("Cricketnext"))
                                    {
                                        startActivity(new Intent(RefinedHomeActivity.this, ParentToAllForCricket.class)
                                                        .putExtra("name", entityfinal.getSection())
                                                        .putExtra("typeOfListing",
                                                                        entityfinal.getSection() + "_" + entityfinal.getDimension())
                                                        .putExtra("url", entityfinal.getMain_rssUrl())
                                                        .putExtra("image_url", entityfinal.getImageUrl()).putExtra("comingFromPanCkae", false));
                                    }
                                    else if (entityfinal != null && entityfinal.getSection().equalsIgnoreCase("Shows"))
                                    {
                                        startActivity(new Intent(RefinedHomeActivity.this, ShowsListing.class)
                                                        .putExtra("url", entityfinal.getMain_rssUrl())
                                                        .putExtra("type", entityfinal.getSection())
                                                        .putExtra("sectionType", entityfinal.getDimension())
                                                        .putExtra("image_url", entityfinal.getImageUrl()));
                                    }
                                    else
                                    {
                                        startActivity(new Intent(RefinedHomeActivity.this, MainMenuListingActivity.class)
                                                        .putExtra("name", entityfinal.getSection())
                                                        .putExtra("typeOfListing",
                                                                        entityfinal.getSection() + "_" + entityfinal.getDimension())
                                                        .putExtra("url", entityfinal.getMain_rssUrl())
                                                        .putExtra("image_url", entityfinal.getImageUrl()).putExtra("comingFromPanCkae", true));
                                    }
                                }
                            });

                        }
                        else
                        {
                            holder.main_heading.setVisibility(View.GONE);
                            holder.main_image.setVisibility(View.GONE);
                        }
                        if (entity.getImageUrl() != null && !entity.getImageUrl().equalsIgnoreCase(""))
                        {
                            Utils.getInstance().imageDisplay(getApplicationContext(), entity.getImageUrl(), holder.main_image, firstCall);
                        }
                        else
                        {
                            holder.main_image.setVisibility(View.GONE);
                        }

                        if (entity.getDimension() != null && !entity.getDimension().equalsIgnoreCase(""))
                        {
                            /*
                             * default set visibility of all layout GONE
                             */
                            holder.top_story.setVisibility(view.GONE);

                            holder.first_story.setVisibility(view.GONE);
                            holder.live_score.setVisibility(view.GONE);
                            holder.main_heading_relative.setVisibility(View.VISIBLE);

                            // The dimension picks the row's content: photo and videos fill the
                            // strip with their galleries, sections and shows fill it with section
                            // stories, and breakingnews hides the heading bar and shows a
                            // headline.
                            if (entity.getDimension().equalsIgnoreCase("photo"))
                            {
                                holder.breaking_news.setVisibility(view.GONE);
                                holder.horizonatalListView.setVisibility(view.VISIBLE);
                                setPhoto(entity, holder.horizonatalListView);
                                holder.view_line.setVisibility(view.VISIBLE);
                            }
                            else if (entity.getDimension().equalsIgnoreCase("videos"))
                            {
                                holder.breaking_news.setVisibility(view.GONE);
                                holder.view_line.setVisibility(view.VISIBLE);
                                setVideos(entity, holder.horizonatalListView);
                            }
                            else if (entity.getDimension().equalsIgnoreCase("sections"))
                            {
                                holder.main_heading_relative.setVisibility(view.VISIBLE);
                                holder.breaking_news.setVisibility(view.GONE);
                                setOtherSections(entity.getMain_rssUrl(), entity, holder.horizonatalListView);
                                if (firstSection)
                                {
                                    firstSection = false;
                                }
                                holder.main_heading_relative.setPadding(0, 0, 0, 0);
                                holder.view_line.setVisibility(view.VISIBLE);
                            }
                            else if (entity.getDimension().equalsIgnoreCase("shows"))
                            {

                                setOtherSections(entity.getMain_rssUrl(), entity, holder.horizonatalListView);
                                holder.breaking_news.setVisibility(view.GONE);
                            }
                            else if (entity.getDimension().equalsIgnoreCase("breakingnews"))
                            {
                                holder.main_heading_relative.setVisibility(View.GONE);
                                if (numberofBreakingNewsCounter == -1)
                                {
                                    numberofBreakingNewsCounter = 0;
                                }
                                try
                                {
                                    if (entity.getBreakingNews() != null && entity.getBreakingNews().size() > 0)
                                    {
                                        // Shows the headline at the current counter; a counter
                                        // past this row's list throws into the catch below.
                                        if (entity.getBreakingNews().get(numberofBreakingNewsCounter) != null)
                                        {
                                            setBreakingNews((BreakingNewsEntity) entity.getBreakingNews().get(numberofBreakingNewsCounter), holder.breaking_news);

                                            notifyDataSetChanged();
                                        }

                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                // With two or more headlines the strip flips: each bind rebuilds
                                // the animation, runnable and handler and replaces timerFOrBreak.
                                // Each tick starts the flip, and its end moves the counter on and
                                // wraps, so three headlines go 0, 1, 2, 0, before showing that
                                // headline.
                                if (appState.getBreakingNewsData() != null && appState.getBreakingNewsData().size() > 1)
                                {
                                    breaking_news_rel_text_container = (RelativeLayout) holder.breaking_news.findViewById(R.id.breaking_news_rel_container);
                                    final LinearLayout relative = holder.breaking_news;
                                    flipAnimation = new FlipAnimation(breaking_news_rel_text_container, breaking_news_rel_text_container);

                                    handlerTimerForBreak = new Handler();/* Make a handler */

                                    doATimerForBreak = new Runnable()
                                    {
                                        public void run()
                                        {
                                            breaking_news_rel_text_container.startAnimation(flipAnimation);

                                        }
                                    };
                                    flipAnimation.setAnimationListener(new Animation.AnimationListener()
                                    {

                                        @Override
                                        public void onAnimationStart(Animation animation)
                                        {

                                            // If the stored headlines have dropped to one, the
                                            // flip timer stops.
                                            if (appState.getBreakingNewsData() != null && appState.getBreakingNewsData().size() == 1)
                                            {
                                                if (timerFOrBreak != null)
                                                {
                                                    timerFOrBreak.cancel();
                                                    timerFOrBreak = null;
                                                }
                                            }

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation)
                                        {
                                            Log.e("breaking news repeat", "" + numberofBreakingNewsCounter);

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation)
                                        {

                                            ArrayList<BreakingNewsEntity> breakArray = appState.getBreakingNewsData();
                                            if (breakArray != null && breakArray.size() > 0)
                                            {
                                                numberofBreakingNewsCounter++;
                                                if (numberofBreakingNewsCounter > breakArray.size() - 1)
                                                {
                                                    numberofBreakingNewsCounter = 0;
                                                }
                                                if (breakArray.get(numberofBreakingNewsCounter) != null)
                                                {
                                                    setBreakingNews(breakArray.get(numberofBreakingNewsCounter), relative);

                                                }
                                                notifyDataSetChanged();

                                                breaking_news_rel_text_container.setVisibility(View.VISIBLE);
                                            }
                                            else
                                            {
                                                breaking_news_rel_text_container.setVisibility(View.GONE);
                                            }

                                        }
                                    });

                                    if (timerFOrBreak != null)
                                    {
                                        timerFOrBreak.cancel();
                                        timerFOrBreak = null;
                                    }

                                    timerFOrBreak = new Timer();
                                    TimerTask taskBreak = new TimerTask()
                                    {
                                        public void run()
                                        {
                                            handlerTimerForBreak.post(doATimerForBreak);
                                            Log.e("breaking news schedule ", "" + numberofBreakingNewsCounter);

                                        }
                                    };
                                    // Before the first 30-second tick, with the counter at 0, the
                                    // flip fires once after 5 seconds; otherwise it repeats every
                                    // 5 seconds.
                                    if (numberofBreakingNewsCounter == 0 && !isFirstTimeBreakingNews)
                                    {
                                        timerFOrBreak.schedule(taskBreak, 5000);
                                    }
                                    else
                                    {
                                        timerFOrBreak.schedule(taskBreak, 5000, 5000);

                                    }
                                    Log.e("breaking news schedule ", "" + numberofBreakingNewsCounter);

                                }
                            }
                        }
                    }
                    else if (arrangedDataArray.get(iterator) instanceof CricketLiveScoreEntity)
                    {
                        Log.i(Tag,
                                        Tag + "  "
                                                        + "getView 1510  Position =" + iterator + " "
                                                        + arrangedDataArray.size());
                        holder.top_story.setVisibility(view.GONE);
                        holder.first_story.setVisibility(view.GONE);
                        holder.horizonatalListView.setVisibility(View.GONE);
                        holder.main_heading.setVisibility(view.GONE);
                        holder.main_image.setVisibility(view.GONE);
                        holder.breaking_news.setVisibility(View.GONE);
                        holder.main_heading_relative.setVisibility(View.GONE);
                        // Score rows are drawn only when fetchCricketScoreData stamped them with
                        // the cricketscore dimension.
                        CricketLiveScoreEntity entity = (CricketLiveScoreEntity) arrangedDataArray.get(iterator);
                        if (entity.getDimension() != null && entity.getDimension().equalsIgnoreCase("cricketscore"))
                        {
                            setLiveScore(entity, holder.live_score, holder.liveScoreHeading, holder.liveScoreBatingTeam, holder.liveScoreRunText,
                                            holder.liveScoreOverText);
                        }
                    }
                    Log.i(Tag,
                                    Tag + "  " + "getViewL 1520" + view + "  position" + iterator + "   " + item);

                }

                return view;

            }
            catch (Exception ex)
            {
                if (ex != null)
                {
                    ex.printStackTrace();

                }
                Log.i(Tag,
                                Tag + "  " + "getViewL 1627 " + view + "  position = " + iterator + "   ");

            }

            // Reached only after an exception in the try block. The list then receives the row
            // view as it stands, or an empty view, for this position.
            return view != null ? view : new View(con);

        }

        /**
         * Converts dp to pixels with the screen density, rounding half up: 3 dp at density 1.5
         * gives 4.5 + 0.5 = 5.
         */
        public int getsize(int size_in_dip)
        {
            DisplayMetrics metrics = new DisplayMetrics();
            metrics = getResources().getDisplayMetrics();
            size_in_dip = (int) ((size_in_dip * metrics.density) + 0.5);
            return (size_in_dip);
        }
	}
}
