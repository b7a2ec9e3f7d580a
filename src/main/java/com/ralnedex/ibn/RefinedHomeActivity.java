package com.ralnedex.ibn;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.ralnedex.ibn.customviews.FlipAnimation;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.ArrangedEntity;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BreakingNewsEntity;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.opinionpoll.OpinionPollParser;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class RefinedHomeActivity extends BaseActivity{

	private static final String TAG = RefinedHomeActivity.class.getSimpleName();

	private ArrayList<Object> arrangedDataArray;
	public boolean mIsListRefreshingCall;
	public boolean mIsBreakingNewsCall;

	private PullRefreshLayout mSwipeRefreshLayout;
	private View screener;
	private static int numberofBreakingNewsCounter = 0;

	private boolean mIsRefreshing;

	private String mAdType;

	private boolean mIsNativeAdsAdded;
	public static final String DFP_NATIVE_AD_UNIT_ID = "/YOUR_NETWORK_CODE/YOUR_NATIVE_AD_UNIT";
	public static final String ADMOB_NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

	public static final int ADMOB_APP_INSTALL_AD_INDEX = 5;
	public static int DFP_CONTENT_AD_INDEX_FOR_HOME_PAGE = 2;
	public static int DFP_CONTENT_AD_INDEX = 4;
	private Object mNativeAppInstallAdLoader;
	private String breakingUrl = null;
	private String cricketScoreUrl = null;
	private String cricketDimension = null;
	private boolean noBreaking = false;
	private boolean nocricketscore = false;
	private boolean noPhoto = false;
	private boolean noSection = false;

	private ParallaxListView listForHome;
	private TextView category_internet_text;
	private RelativeLayout breaking_news_rel_text_container;
	private TextView time;
	private TextView timeStampValue;
	private LinearLayout llOpinionProgress;
	private ImageView mImgFB;
	private ImageView mImgTwitter;
	private ImageView mImgWhatsApp;

	static FlipAnimation flipAnimation;
	private LinearLayout layout_rating_review_footer;
	ArrayList<BaseHomeDataEntity> dataTopStory;
	private int numberOfBreaking = 0;
	private Handler updateHomeData = null;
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
	private View mHeaderView;
	private boolean firstSection = true;
	private boolean firstSettingBreaking = true;
	private final HashMap<String, CustomAdapterForOtherSections> hashSection = new HashMap<String, CustomAdapterForOtherSections>();
	private boolean setLanguageChangeCaled = false;
	private boolean timerForLiveScoreSet = false;
	private WebView footerWebView = null;

	private AppData appState;
	public boolean isFirstTimeBreakingNews = false;

	/** Opinion poll views */

	private RelativeLayout mOpinionPollLayout;
	private TextView mOpinionPollQuestion, mOpinionPollBack, mRatingBack,
			mOpinionPollViewResult;
	private RadioGroup mRadioGroupOpinion;

	private LinearLayout OpinionPollMainLayout;
	private LinearLayout mOpinionAlertLayout;
	private LinearLayout mOpinionRatingLayout;
	private ImageButton mVoteOpinion;
	private ImageView mCloseOpinionOption;
	private ArrayList<BaseHomeEntity> data;
	private ArrayList<BreakingNewsEntity> breakingNewsData;
	private ArrayList<BaseHomeDataEntity> arrayForOther;
	private String cricketSection;
	private String cricketIconUrl;
	private ListAdapterForHome listAdapter;
	private Timer timerFOrBreak, timerForUpdation, timerFor30;
	private TextView no_info;

	boolean isContentAd = true;

	private ImageView mTrendingImageView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		screener = (View) findViewById(R.id.home_mm_pd_rl_show);
		// Must run after setContentView, since it looks up views in this layout and assigns
		// appState, which onResume reads.
		screener.setVisibility(View.VISIBLE);
		setMenu();
		setDefaultBehaviourForHome();

		// App Version Check
		Utils.CheckAppVersionTask newTask = Utils.getInstance().new CheckAppVersionTask(
				RefinedHomeActivity.this);
		newTask.execute("");

		Log.i(Tag, " 238");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		}
	}

	@Override
	public void onBackPressed() {
		// The counter is static, so it is shared by every instance and survives recreation of this
		// activity until reset here.
		numberofBreakingNewsCounter = 0;

		// Back closes the poll in steps: first the result view, then the poll overlay, and only
		// after that the activity.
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

	@Override
	protected void onResume() {
		super.onResume();
			
			showExpiryPopup();
			// Delete temp file if any from opinion poll
			OpinionPollParser.getInstance().deleteTempFile();
			getSharedPreferences("appdata",
					Context.MODE_PRIVATE);
			// The first visible pass shows the loading screener and clears the first-viewed flag.
			// Later resumes fetch only when no language change has happened.
			if (!appState.isFirstViewed()) {

				updateWebView();
				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					category_internet_text.setVisibility(View.VISIBLE);
				} else {
					category_internet_text.setVisibility(View.GONE);
				}

				timerFor30 = new Timer();
				
				if (!appState.isDoesLanguageChangedHappened()) {
					// While this flag stays set, the pull-to-refresh listener ignores gestures.
					appState.setLanguageChangeGoingOn(true);
					AnalyticsTrack.analyticsSetPageView(this, getResources()
							.getString(R.string.GA_HomeView));
					// Fresh data is fetched only when online and on Wi-Fi. Any other connection
					// falls back to the local database.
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
		// Replacing by the class-name tag keeps at most one action bar fragment in the container,
		// even if this runs again.
		ft.replace(R.id.new_action_bar, actionFragment, fragmentTag);
		ft.commit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void setDefaultBehaviourForHome() {
		// Assigned before any other setup, because every later step and onResume read it.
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

		timerFor30 = new Timer();

		timerForUpdation = new Timer();

		setTimerForUpdation();

		mSwipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.custom_swipe_refresh_layout);
		mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh during a language change is dropped. setRefreshing(false) still has to
				// stop the indicator.
				if (!appState.isLanguageChangeGoingOn()) {

					firstCall = false;
					// Clearing these flags lets the next fetch evaluate every section again.
					noBreaking = false;
					nocricketscore = false;
					noPhoto = false;
					noSection = false;

					mIsRefreshing = true;
					// When offline, no fetch is made, so the banner is shown and the indicator is
					// stopped here.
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

		listForHome.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Item 1 with at least three rows visible is recorded as position 2. For example,
				// first=1 and count=3 gives 2, while first=4 gives 4.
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
	 * The no-argument Handler binds to the calling thread's Looper, so handleMessage runs on the
	 * thread that called this method.
	 */
	private synchronized void updateHomeData(
			final ArrayList<BaseHomeEntity> homeData, final boolean isEnglish) {
		updateHomeData = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				screener.setVisibility(View.GONE);
				// A null or empty result from the database keeps the previous list, so the screen
				// is never cleared by an empty update.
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
					// The flag is cleared before deleting, so the records for this epoch are
					// removed at most once.
					if (appState.getAppLevelEpoch() != null && appState.isDeletionOfRecords()) {
						appState.setDeletionOfRecords(false);
						new IBNLiveDatabaseManager(RefinedHomeActivity.this).deleteRecord(appState.getAppLevelEpoch());
					}
					// Database work runs on a background thread. The UI is touched only through
					// the handler message.
					updatedData = new IBNLiveDatabaseManager(getApplicationContext())
							.updateHomeData(homeData, isEnglish);
					// This flag is what the updation timer polls. It is set before the message is
					// sent. If the database call throws, neither the flag nor the message happens.
					appState.setTimestampUpdationToDatabaseCompleted(true);
					updateHomeData.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private synchronized void arrangeArrayListForList() {
		try {
			firstSection = true;
			arrangeArray();
			// While a language change call is flagged, the screener stays visible after arranging.
			if (!setLanguageChangeCaled) {
				screener.setVisibility(View.GONE);
			}
			// Only a non-empty arranged list is rendered. Otherwise the current list is left as it
			// is.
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

	protected boolean mIsVeiwResult;
	protected OpinionPollItem mOpinionPollItem;

	private ArrangedEntity entityArrange;

	private Handler handlerTimerForBreak;
	private Runnable doATimerForBreak;

	private ArrayList<BaseHomeEntity> updatedData;
	private boolean isHeaderAded = false;
	private int oldPosition = 0;

	final Handler handlerTimer = new Handler();
	private String Tag = "RefinedHomeActivity";
	final Runnable doATimer = new Runnable() {

		@Override
		public void run() {
			firstCall = false;
			// On the first tick, or whenever the URL is empty, breaking news is not fetched and
			// the flag is set. Fetching starts on the next tick with a URL.
			if (breakingUrl != null
					&& !breakingUrl.equalsIgnoreCase("")&& isFirstTimeBreakingNews) {
				fetchBreakingNewsData(breakingUrl);
			} else {
				isFirstTimeBreakingNews = true;
			}
			// The cricket score is fetched on every tick with a non-empty URL, whatever the
			// breaking-news flag says.
			if (cricketScoreUrl != null
					&& !cricketScoreUrl.equalsIgnoreCase("")) {
				fetchCricketScoreData(cricketScoreUrl, cricketDimension,
						cricketIconUrl, cricketSection);
			}
		}// run
	};// runnable

	final Handler handlerTimerForUpdation = new Handler();
	final Runnable doATimerForUpdation = new Runnable() {

		@Override
		public void run() {
			// This acts only once the background database update has finished.
			if (appState.isTimestampUpdationToDatabaseCompleted) {
				// The flag is cleared and the timer stopped before arranging, so one completed
				// update triggers exactly one rebuild of the list.
				appState.setTimestampUpdationToDatabaseCompleted(false);
				timerForUpdation.cancel();
				handlerTimerForUpdation.removeCallbacks(doATimerForUpdation);
				arrangeArrayListForList();
			}
		}// run
	};// runnable
}
