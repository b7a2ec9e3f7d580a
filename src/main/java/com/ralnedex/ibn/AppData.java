/*
 * Holds process-wide state for the app: cached content lists, configuration URLs, navigation
 * flags, alert and ad data, and page-view counters, most of them behind plain getters and setters
 * with no locking and no persistence. onCreate sets up comScore, Universal Image Loader and Flurry
 * once, before any activity starts. getTracker creates Google Analytics trackers lazily and caches
 * one per TrackerName. Because all values live only in memory, they go back to their field
 * initializers whenever the process is restarted, so callers must fill the lists and URLs again,
 * since those start null.
 */
package com.ralnedex.ibn;

import android.app.Application;

import com.comscore.analytics.comScore;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.AppMigrationEntity;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BreakingNewsEntity;
import com.ralnedex.ibn.entity.CricketLiveScoreEntity;
import com.ralnedex.ibn.entity.InfoAlertData;
import com.ralnedex.ibn.entity.Intersitial;
import com.ralnedex.ibn.entity.MainMenuSectionEntity;
import com.ralnedex.ibn.entity.PromotionalPage;
import com.ralnedex.ibn.entity.RateAppData;
import com.ralnedex.ibn.entity.TextLinkData;
import com.ralnedex.ibn.entity.UpdateVersionData;
import com.ralnedex.ibn.entity.vedio.LiveTVEntity;
import com.ralnedex.ibnkhabar.R;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @see - This class is the main class for the entire application and thereby
 *      contains all the variables which are common to the entire application
 *      and does not get cleared.
 * 
 */
public class AppData extends Application {

	/**
	 * Public with no accessor, so other classes read and write it directly.
	 */
	public boolean isComingFromAppIndexing = false;

	/**
	 * Package-private and null until a setter stores a list; the getter returns the same
	 * reference, so changes a caller makes to the list are seen by every other caller.
	 */
	ArrayList<BaseHomeEntity> baseHomeList = null;
	ArrayList<MainMenuSectionEntity> mainMenuList = null;
	ArrayList<CricketLiveScoreEntity> cricketScoreList = null;
	ArrayList<BreakingNewsEntity> breakingNewsData = null;
	ArrayList<LiveTVEntity> liveTvData = null;

	/**
	 * Not created here; it stays null until setmDbManager is called.
	 */
	private IBNLiveDatabaseManager mDbManager = null;
	private boolean isComingFromHome = false;
	private boolean isComingFromLiveTv = false;
	private boolean isComingFromSplash = false;
	/**
	 * Public and also behind an accessor pair; both paths touch the same value.
	 */
	public boolean isTimestampUpdationToDatabaseCompleted = false;
	/**
	 * Package-private, so classes in this package can also set it without the setter.
	 */
	boolean doesLanguageChangedHappened = false;

	private String baseLiveTVUrl = null;
	private String disqusBaseURL = null;
	private String appRegistrationUrl = null;
	private String configURL = null;
	private PromotionalPage promotionalPage;
	private RateAppData rateAppData = null;
	private RateAppData shareAppData = null;
	private UpdateVersionData updateVersionData = null;
	private InfoAlertData infoAlertData = null;
	ArrayList<MainMenuSectionEntity> mainMenuListHindi = null;

	/**
	 * Kept as a String and null until set; this class does no parsing of it.
	 */
	private String appLevelEpoch;
	private String panUrl = null;
	/**
	 * Starts true, unlike most flags here, which start false.
	 */
	private boolean firstViewed = true;
	private String mainMenuURL = null;
	private TextLinkData textLinkData = null;
	private boolean languageChangeGoingOn = false;
	private ArrayList<String> detailList = null;
	private ArrayList<String> detailListWebUrl = null;
	/**
	 * This flag and oneTimeReadForConfig also start true; this class never changes either except
	 * through their setters.
	 */
	private boolean deletionOfRecords = true;
	private boolean oneTimeReadForConfig = true;
	private AppMigrationEntity appMigration = null;
	/**
	 * Backs setExpireCount and getExpireCount, which store and return a boolean rather than a
	 * count.
	 */
	private boolean isViewed = false;
	/**
	 * Passed to FlurryAgent.init in onCreate.
	 */
	private final String MY_FLURRY_APIKEY = "YOUR_FLURRY_API_KEY";

	/**
	 * Keys for mTrackers; each value gets its own Tracker object.
	 */
	public enum TrackerName {

		APP_TRACKER,

		GLOBAL_TRACKER,

		ECOMMERCE_TRACKER,
	}

	/**
	 * These four counters start at 1, while intersital_pvcounter starts at 0; setters store any
	 * value given, with no bounds check.
	 */
	private int updateVersionPageViewsCounter = 1;
	private int ratealertPageViewCounter = 1;
	private int sharePageViewsCounter = 1;
	private int infoAlertPageViewCounter = 1;

	public ArrayList<MainMenuSectionEntity> getMainMenuListHindi() {
		return mainMenuListHindi;
	}

	public void setMainMenuListHindi(
			ArrayList<MainMenuSectionEntity> mainMenuListHindi) {
		this.mainMenuListHindi = mainMenuListHindi;
	}

	public RateAppData getRateAppData() {
		return rateAppData;
	}

	public void setRateAppData(RateAppData rateAppData) {
		this.rateAppData = rateAppData;
	}

	/**
	 * Share data reuses the RateAppData type but is kept in its own field, separate from
	 * rateAppData.
	 */
	public RateAppData getShareAppData() {
		return shareAppData;
	}

	public void setShareAppData(RateAppData shareAppData) {
		this.shareAppData = shareAppData;
	}

	public UpdateVersionData getUpdateVersionData() {
		return updateVersionData;
	}

	public void setUpdateVersionData(UpdateVersionData updateVersionData) {
		this.updateVersionData = updateVersionData;
	}

	public InfoAlertData getInfoAlertData() {
		return infoAlertData;
	}

	public void setInfoAlertData(InfoAlertData infoAlertData) {
		this.infoAlertData = infoAlertData;
	}

	public int getUpdateVersionPageViewsCounter() {
		return updateVersionPageViewsCounter;
	}

	public void setUpdateVersionPageViewsCounter(
			int updateVersionPageViewsCounter) {
		this.updateVersionPageViewsCounter = updateVersionPageViewsCounter;
	}

	public int getRatealertPageViewCounter() {
		return ratealertPageViewCounter;
	}

	public void setRatealertPageViewCounter(int ratealertPageViewCounter) {
		this.ratealertPageViewCounter = ratealertPageViewCounter;
	}

	public int getSharePageViewsCounter() {
		return sharePageViewsCounter;
	}

	public void setSharePageViewsCounter(int sharePageViewsCounter) {
		this.sharePageViewsCounter = sharePageViewsCounter;
	}

	public int getInfoAlertPageViewCounter() {
		return infoAlertPageViewCounter;
	}

	public void setInfoAlertPageViewCounter(int infoAlertPageViewCounter) {
		this.infoAlertPageViewCounter = infoAlertPageViewCounter;
	}

	/**
	 * No initializer, so it is null until setIntersitial is called.
	 */
	private Intersitial intersitial = null;
	private int intersital_pvcounter = 0;

	public Intersitial getIntersitial() {
		return intersitial;
	}

	public void setIntersitial(Intersitial intersitial) {
		this.intersitial = intersitial;
	}

	public int getIntersital_pvcounter() {
		return intersital_pvcounter;
	}

	public void setIntersital_pvcounter(int intersital_pvcounter) {
		this.intersital_pvcounter = intersital_pvcounter;
	}

	public boolean isDoesLanguageChangedHappened() {
		return doesLanguageChangedHappened;
	}

	public void setDoesLanguageChangedHappened(
			boolean doesLanguageChangedHappened) {
		this.doesLanguageChangedHappened = doesLanguageChangedHappened;
	}

	public AppMigrationEntity getAppMigration() {
		return appMigration;
	}

	public void setAppMigrationData(AppMigrationEntity appMigration) {
		this.appMigration = appMigration;
	}

	/**
	 * @see-This method stores the expiry viewed flag
	 * @param isViewed
	 *            - Boolean

	 */
	public void setExpireCount(Boolean isViewed) {

		// The parameter is a boxed Boolean, so passing null throws a NullPointerException when it
		// is unboxed into the primitive field.
		this.isViewed = isViewed;
	}

	public boolean getExpireCount() {
		return isViewed;
	}

	/**
	 * @see- Method for defining google analytics in App State
	 */

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		// Runs once per process, before any activity or service of the app is created, which makes
		// it the place for one-time library setup.
		super.onCreate();

		// Initialize comScore
		comScore.setAppContext(this);

		// The customer ID and publisher secret come from string resources.
		comScore.setCustomerC2(getString(R.string.comscore_customer_id));

		comScore.setPublisherSecret(getString(R.string.comscore_publisher_secret));

		comScore.setPixelURL("http://b.scorecardresearch.com/p2?c2=");

		comScore.enableAutoUpdate(300, false);

		comScore.setAppName(getString(R.string.app_name));

		comScore.setAutoStartEnabled(true);

		comScore.enableAutoUpdate(300, false);

		// Builds a default configuration from the application context; ImageLoader must be
		// initialized like this before any screen uses it to display an image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).build();
		ImageLoader.getInstance().init(config);

		
		 /* flurry intialization */
		FlurryAgent.setLogEnabled(false); 
		// Logging is turned off before init so the setting is already in place when Flurry starts.
		FlurryAgent.init(this, MY_FLURRY_APIKEY);

	}

	/**
	 * Synchronized on the application instance, so two threads asking for the same missing key
	 * cannot both create a tracker between the containsKey check and the put.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// The dispatch period is set on the shared GoogleAnalytics instance again each time a
			// new tracker is made.
			analytics.setLocalDispatchPeriod(1);

			// All three TrackerName keys build their tracker from the same GA_Key resource, so
			// they differ only as separate objects.
			Tracker t = analytics.newTracker(getResources().getString(
					R.string.GA_Key));
			mTrackers.put(trackerId, t);

		}
		// Repeat calls with the same key return the same cached Tracker.
		return mTrackers.get(trackerId);
	}

	public ArrayList<LiveTVEntity> getLiveTvData() {
		return liveTvData;
	}

	public void setLiveTvData(ArrayList<LiveTVEntity> liveTvData) {
		this.liveTvData = liveTvData;
	}

	public ArrayList<BreakingNewsEntity> getBreakingNewsData() {
		return breakingNewsData;
	}

	public void setBreakingNewsData(
			ArrayList<BreakingNewsEntity> breakingNewsData) {
		this.breakingNewsData = breakingNewsData;
	}

	public ArrayList<CricketLiveScoreEntity> getCricketScoreList() {
		return cricketScoreList;
	}

	public void setCricketScoreList(
			ArrayList<CricketLiveScoreEntity> cricketScoreList) {
		this.cricketScoreList = cricketScoreList;
	}

	public ArrayList<MainMenuSectionEntity> getMainMenuList() {
		return mainMenuList;
	}

	public void setMainMenuList(ArrayList<MainMenuSectionEntity> mainMenuList) {
		this.mainMenuList = mainMenuList;
	}

	public ArrayList<BaseHomeEntity> getBaseHomeList() {
		return baseHomeList;
	}

	public void setBaseHomeList(ArrayList<BaseHomeEntity> baseHomeList) {
		this.baseHomeList = baseHomeList;
	}

	public IBNLiveDatabaseManager getmDbManager() {
		return mDbManager;
	}

	public void setmDbManager(IBNLiveDatabaseManager mDbManager) {
		this.mDbManager = mDbManager;
	}

	public boolean isComingFromHome() {
		return isComingFromHome;
	}

	public void setComingFromHome(boolean isComingFromHome) {
		this.isComingFromHome = isComingFromHome;
	}

	public boolean isComingFromSplash() {
		return isComingFromSplash;
	}

	public void setComingFromSplash(boolean isComingFromSplash) {
		this.isComingFromSplash = isComingFromSplash;
	}

	/**
	 * Returns the same value as the public field of the same name.
	 */
	public boolean isTimestampUpdationToDatabaseCompleted() {
		return isTimestampUpdationToDatabaseCompleted;
	}

	public void setTimestampUpdationToDatabaseCompleted(
			boolean isTimestampUpdationToDatabaseCompleted) {
		this.isTimestampUpdationToDatabaseCompleted = isTimestampUpdationToDatabaseCompleted;
	}

	public String getBaseLiveTVUrl() {
		return baseLiveTVUrl;
	}

	public void setBaseLiveTVUrl(String baseLiveTVUrl) {
		this.baseLiveTVUrl = baseLiveTVUrl;
	}

	public boolean isComingFromLiveTv() {
		return isComingFromLiveTv;
	}

	public void setComingFromLiveTv(boolean isComingFromLiveTv) {
		this.isComingFromLiveTv = isComingFromLiveTv;
	}

	public String getDisqusBaseURL() {
		return disqusBaseURL;
	}

	public void setDisqusBaseURL(String disqusBaseURL) {
		this.disqusBaseURL = disqusBaseURL;
	}

	public String getAppRegistrationUrl() {
		return appRegistrationUrl;
	}

	public void setAppRegistrationUrl(String appRegistrationUrl) {
		this.appRegistrationUrl = appRegistrationUrl;
	}

	public String getConfigURL() {
		return configURL;
	}

	public void setConfigURL(String configURL) {
		this.configURL = configURL;
	}

	public PromotionalPage getPromotionalPage() {
		return promotionalPage;
	}

	public void setPromotionalPage(PromotionalPage promotionalPage) {
		this.promotionalPage = promotionalPage;
	}

	public String getAppLevelEpoch() {
		return appLevelEpoch;
	}

	public void setAppLevelEpoch(String appLevelEpoch) {
		this.appLevelEpoch = appLevelEpoch;
	}

	public String getPanUrl() {
		return panUrl;
	}

	public void setPanUrl(String panUrl) {
		this.panUrl = panUrl;
	}

	public ArrayList<String> getDetailList() {
		return detailList;
	}

	public void setDetailList(ArrayList<String> detailList) {
		this.detailList = detailList;
	}

	public ArrayList<String> getDetailListWebUrl() {
		return detailListWebUrl;
	}

	public void setDetailListWebUrl(ArrayList<String> detailListWebUrl) {
		this.detailListWebUrl = detailListWebUrl;
	}

	public boolean isFirstViewed() {
		return firstViewed;
	}

	public void setFirstViewed(boolean firstViewed) {
		this.firstViewed = firstViewed;
	}

	public TextLinkData getTextLinkData() {
		return textLinkData;
	}

	public void setTextLinkData(TextLinkData textLinkData) {
		this.textLinkData = textLinkData;
	}

	public boolean isLanguageChangeGoingOn() {
		return languageChangeGoingOn;
	}

	public void setLanguageChangeGoingOn(boolean languageChangeGoingOn) {
		this.languageChangeGoingOn = languageChangeGoingOn;
	}

	public boolean isDeletionOfRecords() {
		return deletionOfRecords;
	}

	public void setDeletionOfRecords(boolean deletionOfRecords) {
		this.deletionOfRecords = deletionOfRecords;
	}

	/**
	 * No initializer, so it reads null until a caller sets it.
	 */
	private String subNavMainTypeForDb;

	public String getSubNavMainTypeForDb() {
		return subNavMainTypeForDb;
	}

	public void setSubNavMainTypeForDb(String subNavMainTypeForDb) {
		this.subNavMainTypeForDb = subNavMainTypeForDb;
	}

	public String getMainMenuURL() {
		return mainMenuURL;
	}

	public void setMainMenuURL(String mainMenuURL) {
		this.mainMenuURL = mainMenuURL;
	}

	/**
	 * Starts true; nothing in this class resets it, so any one-time logic depends on callers
	 * setting it to false.
	 */
	public boolean isOneTimeReadForConfig() {
		return oneTimeReadForConfig;
	}

	public void setOneTimeReadForConfig(boolean oneTimeReadForConfig) {
		this.oneTimeReadForConfig = oneTimeReadForConfig;
	}

	/**
	 * The video ad URL and ID are null until callers store them.
	 */
	private String video_ad_url;
	private String video_ad_id;

	public String getVideo_ad_url() {
		return video_ad_url;
	}

	public void setVideo_ad_url(String video_ad_url) {
		this.video_ad_url = video_ad_url;
	}

	public String getVideo_ad_id() {
		return video_ad_id;
	}

	public void setVideo_ad_id(String video_ad_id) {
		this.video_ad_id = video_ad_id;
	}
}
