/*
 * Shows one news section as a scrolling list, and optionally a popup of sub-sections. Each load
 * starts a worker thread that asks Parse for a page of the feed and then reads the stored rows
 * back from the database manager. The worker then posts an empty message to a Handler built on the
 * UI thread, which arranges the rows into arrangedDataArray together with native ad items and
 * photo or video gallery entries. ListAdapterForHome renders that list as story rows, horizontal
 * galleries or ad rows. Scrolling to the last row asks for page pageNo+1, up to pageCount, and
 * appends only the rows not already shown. Fields such as dataArray, finalArray, pageNo and
 * performingPagination are shared, so each worker fills them before it posts, and the handler
 * reads them afterwards.
 */
package com.ralnedex.ibn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.adapter.SubnavAdapter;
import com.ralnedex.ibn.customviews.HorizonatalListView;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.ArrangedEntity;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.MainMenuSectionEntity;
import com.ralnedex.ibn.entity.MainMenuSection_Rss_photo_VideoEntity;
import com.ralnedex.ibn.entity.SubnavEntity;
import com.ralnedex.ibn.nativeads.AppInstallAdViewHolder;
import com.ralnedex.ibn.nativeads.ContentAdViewHolder;
import com.ralnedex.ibn.nativeads.NativeAppInstallAdLoader;
import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAds;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAdsItem;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.pulltorefresh.library.PullToRefreshListView;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.AnimationUtility;
import com.ralnedex.ibn.util.StickyRefreshLayout;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.nirhart.parallaxscroll.views.ParallaxListView;

import java.util.ArrayList;
import java.util.List;

public class MainMenuListingActivity extends BaseActivity {
	/**
	 * URL of the latest first-page request made by fetchRssData.
	 */
	private String mainurl;

	/**
	 * data holds the latest first-page parse result, whose sub-section list, page count and
	 * gallery URLs drive the handlers; photoData and videoData hold the parse results of the
	 * gallery fetches.
	 */
	private MainMenuSection_Rss_photo_VideoEntity data, photoData, videoData;
	/**
	 * Rows being laid out next. After a first-page load this is the whole stored listing; after a
	 * page fetch it holds only the newly arrived rows, which setRssData appends.
	 */
	private ArrayList<BaseHomeDataEntity> dataArray;
	/**
	 * Stored gallery rows, read under sectionType plus "_photos_news" or "_videos_news"; the
	 * gallery click handlers index straight into these lists.
	 */
	private ArrayList<BaseHomeDataEntity> photoArray;
	private ArrayList<BaseHomeDataEntity> videoArray;
	/**
	 * Story rows that follow the rows placed ahead of a gallery in setVideoData and setPhotoData.
	 */
	private ArrayList<BaseHomeDataEntity> mainArray;
	/**
	 * Sub-section entries from the latest parse, or null when the feed has none; feeds the popup
	 * list.
	 */
	ArrayList<SubnavEntity> subNavList = null;
	private String video_img_url, photo_img_url;
	private String image_url;
	private Handler handler;
	/**
	 * rss_url is the base listing URL; every request appends "&p=" and the page number to it.
	 */
	private String photo_url, rss_url, video_url;
	private StickyRefreshLayout mSwipeRefreshLayout;
	/**
	 * finalArray is the full listing that story clicks walk to build the detail list;
	 * dataFromFirstApi is the listing as of the previous load, used to drop repeated stories from
	 * a new page.
	 */
	private ArrayList<BaseHomeDataEntity> dataArrayOnpagination, finalArray, dataFromFirstApi;
	private ParallaxListView listView;
	/**
	 * One-based number of the page last requested; reset to 1 by refresh and by picking a
	 * sub-section.
	 */
	private int pageNo = 1;
	/**
	 * True while a next-page request is in flight or its rows are being appended. It blocks
	 * further page requests in onScroll and makes setRssData append instead of rebuilding;
	 * loadAdapter or the pagination handler clears it.
	 */
	private boolean performingPagination = false;
	/**
	 * Page count string from the feed; a null value or the text "null" stops pagination.
	 */
	private String name, pageCount;
	/**
	 * sectionType is the request type and database key and changes when a sub-section is picked;
	 * mainType keeps the launch value so a new sub-section name can be appended to it.
	 */
	private String sectionType, mainType;
	private TextView no_info;
	private RelativeLayout category_internet_alert;
	private TextView category_internet_text;
	/**
	 * Set by pull-to-refresh so loadAdapter installs a new adapter instead of notifying the
	 * current one.
	 */
	protected boolean isRefreshinProgress;
	private View admobi_root, loader_bottom, screener;
	private ArrangedEntity entityArrange;
	/**
	 * Rows the list adapter shows: BaseHomeDataEntity stories, ArrangedEntity galleries and native
	 * ad items. The adapter reads this field on every call, so assigning a new list here takes
	 * effect on the next notify or setAdapter.
	 */
	private ArrayList<Object> arrangedDataArray = new ArrayList<Object>();
	private ListAdapterForHome listAdpater;
	private PopupWindow mSubMenuPopup;
	private ListView listSubNav;
	/**
	 * Name of the selected sub-section, passed to SubnavAdapter to mark it in the popup.
	 */
	private String previousSubNav = null, previousSubNavCompleteName = null;
	/**
	 * Passed to every imageDisplay call; cleared once a load or gallery layout has run.
	 */
	private boolean firstCall = true;
	private SubnavAdapter subnavAdapter = null;
	/**
	 * Number of stored sub-section rows already on screen; getSubNavDatabaseOnPagination shows
	 * only the rows past this count.
	 */
	private int recordsShownOnScreen = 0;
	/**
	 * Set on the worker thread when a page fetch produced rows to append; the pagination handlers
	 * read it and reset it.
	 */
	private boolean showRecordsOfPagination = false;
	private boolean comingFromPanCkae = false;
	private boolean firstSubNavClick = true;
	/**
	 * The header view returned by Utils.addHeaderView, and a flag that turns true once one is
	 * returned; both are passed back on later calls.
	 */
	private View mHeaderView = null;
	private boolean mIsHeaderAded = false;
	/**
	 * Latest non-empty epoch string seen in a parse result or in the first stored row;
	 * fetchSubNavDataFromDb sends it as stime for an incremental request.
	 */
	private String ep = null;
	/**
	 * Last item bound by ListAdapterForHome.getView.
	 */
	Object mItem = null;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The layout must be set before initialize, which looks up every view by id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu_list);

		setMenu();
		initialize();
	}
	
	

	/**
	 * Runs on each return to the screen, including the first one after onCreate, and reloads page
	 * pageNo of the current listing. The cricket branch hides the bottom banner, while launches
	 * flagged comingFromPanCkae show it.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		try 
		{
			if (comingFromPanCkae) 
			{
				AnalyticsTrack.analyticsSetPageView(MainMenuListingActivity.this, getResources().getString(R.string.GA_ListingView));
				admobi_root.setVisibility(View.VISIBLE);
			} 
			else 
			{
				if (sectionType.toLowerCase().contains("cricket")) 
				{
					AnalyticsTrack.analyticsSetPageView(MainMenuListingActivity.this, getResources().getString(R.string.GA_CricketSectionView));
					admobi_root.setVisibility(View.GONE);
				} 
			}
			// Resetting the added flags lets the fetch handlers lay out the stories and galleries
			// again for this load.
			firstCall = false;
			videoAdded = false;
			photoAdded = false;
			rssAdded = false;
			performingPagination = false;
			String url = rss_url;
			url = (url + "&p=" + pageNo);

			if (url != null && !url.equalsIgnoreCase("")) 
			{
				// Sub-section listings go through fetchSubNavData with refresh true. Other
				// listings pass refresh false, so the full-screen screener covers the list until
				// the handler runs.
				if (sectionType.contains("subnav")) 
				{
					fetchSubNavData(sectionType, rss_url + "&p=" + pageNo, true);
				} 
				else 
				{
					fetchRssData(sectionType, url, false);
				}

			} 
			else 
			{
				// This branch shows the error text only when the device is online and nothing is
				// on screen yet.
				if (listView.getChildCount() == 0) 
				{
					if (Utils.getInstance().isOnline(MainMenuListingActivity.this)) 
					{
						category_internet_text.setText(getString(R.string.error));
						category_internet_alert.setVisibility(View.VISIBLE);
					}
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

	}
	
	
	
	private ActionBarFragmnt actionFragment;
	/**
	 * Puts ActionBarFragmnt into the header container and passes it the screen name, section name
	 * and image URL. The fragment is kept in a field because the handlers toggle its dropDown and
	 * heading, so this must run before any fetch handler does; initialize calls it early.
	 */
	public void addActionBar() 
	{
		FragmentManager fragMangar = getSupportFragmentManager();
		FragmentTransaction ft = fragMangar.beginTransaction();
		actionFragment = new ActionBarFragmnt();
		String fragmentTag = actionFragment.getClass().getName();
		Bundle b = new Bundle();
		b.putString("ScreenName", "MainMenuListingActivity");
		b.putString("keyname", name);
		b.putString("imageURL", image_url);
		actionFragment.setArguments(b);
		ft.replace(R.id.main_header1, actionFragment, fragmentTag);
		ft.commit();
	}
	
	
	
	/**
	 * Builds the sub-section popup through loadSubnavPopMenu, which also opens it or closes it if
	 * it is showing. It then marks the selected entry, or the first entry when none has been
	 * picked yet. Empty or null lists do nothing.
	 */
	@Override
	public void setMainMenuData() 
	{
		try 
		{
			if (subNavList != null) 
			{
				if (!subNavList.isEmpty()) 
				{
	
					loadSubnavPopMenu();
					if (previousSubNav == null) 
					{
						if (subNavList.get(0).getName() != null) 
						{
							listSubNav.setAdapter(new SubnavAdapter(MainMenuListingActivity.this, subNavList, subNavList.get(0).getName()));
						}
					} 
					else 
					{
						listSubNav.setAdapter(new SubnavAdapter(MainMenuListingActivity.this, subNavList, previousSubNav));
					}
	
				}
	
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	

	private void initialize() 
	{
		// sectionType and mainType both start from the "typeOfListing" extra; only sectionType
		// changes later.
		name = getIntent().getStringExtra("name");
		sectionType = getIntent().getStringExtra("typeOfListing");
		mainType = getIntent().getStringExtra("typeOfListing");
		addActionBar();
		comingFromPanCkae = getIntent().getBooleanExtra("comingFromPanCkae", false);
		// The adapter is created here, but loadAdapter or a gallery layout attaches it to the
		// list.
		listAdpater = new ListAdapterForHome(MainMenuListingActivity.this, R.layout.item, arrangedDataArray);
		admobi_root = findViewById(R.id.bottom_banner_ads_container);
		loader_bottom = findViewById(R.id.main_menu_loader_bottom);
		listView = (ParallaxListView) findViewById(R.id.menu_parallax_listView);
		
		no_info = (TextView) findViewById(R.id.noinfo);
		appState = (AppData) getApplicationContext();
		image_url = getIntent().getStringExtra("image_url");
		((PullToRefreshListView) findViewById(R.id.list_container)).setVisibility(View.GONE);
		screener = findViewById(R.id.mm_pd_rl_show);
		category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
		category_internet_text = (TextView) findViewById(R.id.category_internet_text);
		// Tapping the connection or error banner hides it.
		category_internet_alert.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				category_internet_alert.setVisibility(View.GONE);
				overridePendingTransition(0, R.anim.push_up_out);
			}
		});
		rss_url = getIntent().getStringExtra("url");

		// Scans the main menu entries for the black icon paths of the video and photo sections; if
		// several entries match, the last one wins.
		ArrayList<MainMenuSectionEntity> mainMenuList = appState.getMainMenuList();

		if (mainMenuList != null) 
		{
			for (int index = 0; index < mainMenuList.size(); index++) 
			{
				if (mainMenuList.get(index).getType() != null) 
				{
					if (mainMenuList.get(index).getType().equalsIgnoreCase("video") || mainMenuList.get(index).getType().equalsIgnoreCase("videos")) 
					{
						video_img_url = mainMenuList.get(index).getIconPathBlack();
					}
				}

				if (mainMenuList.get(index).getType() != null) 
				{
					if (mainMenuList.get(index).getType().equalsIgnoreCase("photo") || mainMenuList.get(index).getType().equalsIgnoreCase("photos")) 
					{
						photo_img_url = mainMenuList.get(index).getIconPathBlack();
					}
				}
			}
		}

		mSwipeRefreshLayout = (StickyRefreshLayout) findViewById(R.id.main_menu_swipe_refresh_layout);

		// A pull resets the listing to page 1, clears the added flags and flags a refresh so
		// loadAdapter builds a fresh adapter.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() 
		{

			@Override
			public void onRefresh() 
			{
				firstCall = false;
				pageNo = 1;
				videoAdded = false;
				photoAdded = false;
				rssAdded = false;
				performingPagination = false;
				isRefreshinProgress = true;
				if (comingFromPanCkae) 
				{
					AnalyticsTrack.analyticsSetPageView(MainMenuListingActivity.this, getResources().getString(R.string.GA_ListingView));
					admobi_root.setVisibility(View.VISIBLE);
				} 
				else 
				{
					if (sectionType.toLowerCase().contains("cricket")) 
					{
						AnalyticsTrack.analyticsSetPageView(MainMenuListingActivity.this, getResources().getString(R.string.GA_CricketSectionView), true);
						admobi_root.setVisibility(View.GONE);
					} 

				}
				if (sectionType.contains("subnav")) 
				{
					// The sub-section handler sets its own adapter, so the refresh flag is cleared
					// before loadAdapter could see it.
					isRefreshinProgress = false;
					fetchSubNavData(sectionType, rss_url + "&p=" + pageNo, true);
				} 
				else 
				{
					fetchRssData(sectionType, rss_url + "&p=" + pageNo, true);
					Log.i("Logs", "Logs " + rss_url + "&p=" + pageNo);
				}
				// Called right after the fetch starts, so the spinner hides before the data
				// arrives; refresh true also keeps the screener hidden.
				mSwipeRefreshLayout.setRefreshing(false);
			}

		});
		mSwipeRefreshLayout.setVisibility(View.VISIBLE);

	}

	
	/**
	 * Renders arrangedDataArray. getCount and getItem read the activity field directly, so the
	 * list and resource given to the constructor are not used for data.
	 */
	class ListAdapterForHome extends BaseAdapter {
		private NativeContentAdView contentAdLayout;
		private final LayoutInflater inflater;
		private Activity con;

		public ListAdapterForHome(MainMenuListingActivity con, int resource, List<Object> items) {
			this.con = con;
			// Row layouts are inflated through the activity's inflater; the ad branches use the
			// context passed in instead.
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return arrangedDataArray.size();
		}

		@Override
		public Object getItem(int position) {
			return arrangedDataArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// The list recycles a row only into a row of the same type, so a story row never gets an
		// ad row's view.
		@Override
		public int getItemViewType(int position) {
			return Utils.getInstance().getNativeAdViewType(getItem(position));
		}

		@Override
		public int getViewTypeCount() {
			return Utils.NATIVE_AD_VIEW_TYPES;
		}

		/**
		 * Dispatches on the item's class. Stories and galleries share the list_tupple row with a
		 * cached ViewHolder. Each of the three ad loader types gets its own ad layout. Any
		 * exception is printed and the incoming convertView is returned.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			NativeAppInstallAdView adLayout;
			Object item = null;
			try
			{
				item = (Object) getItem(position);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			try {
				// Fallback when getItem threw: a position equal to the size is stepped back to the
				// last item, so with 10 items position 10 reads item 9.
				if(item == null)
				{
					if(arrangedDataArray != null && arrangedDataArray.size() > 0)
					{
						if(position == arrangedDataArray.size())
						{
							position--;
						}
						
						item = (Object) arrangedDataArray.get(position);
					}
				}
				mItem = item;

				// Story and gallery rows reuse their holder from the view tag, so the findViewById
				// lookups run only when a row is first inflated.
				if (!(item instanceof NativeAppInstallAdLoader) && !(item instanceof NativeContentAdLoader) && !(item instanceof NonGoogleNativeAdsItem)) {
					ViewHolder holder;
					if (convertView == null) {
						holder = new ViewHolder();
						convertView = inflater.inflate(R.layout.list_tupple, null);
						holder.view_line = convertView.findViewById(R.id.view);
						holder.first_story_main = (LinearLayout) convertView.findViewById(R.id.first_story_main);
						holder.main_heading_relative = (RelativeLayout) convertView.findViewById(R.id.main_heading_relative);
						holder.main_heading = (TextView) convertView.findViewById(R.id.first_story_row_name);
						holder.main_image = (ImageView) convertView.findViewById(R.id.first_story_row_image);
						holder.first_story = (View) convertView.findViewById(R.id.first_story);
						holder.top_story = (View) convertView.findViewById(R.id.top_story);
						holder.gallery = (HorizonatalListView) convertView.findViewById(R.id.gallery);

						holder.live_score = (View) convertView.findViewById(R.id.live_score);

						holder.fristStoryImage = (ImageView) convertView.findViewById(R.id.frist_top_stopy_image);
						holder.fristStoryHeading = (TextView) convertView.findViewById(R.id.frist_top_stopy_heading);
						holder.firsttoryDateTime = (TextView) convertView.findViewById(R.id.frist_top_stopy_date_time);
						holder.firstStoryType = (TextView) convertView.findViewById(R.id.frist_top_stopy_type);
						holder.topStoryImage = (ImageView) convertView.findViewById(R.id.top_stopy_image);
						holder.topStoryHeading = (TextView) convertView.findViewById(R.id.top_stopy_heading);
						holder.topStopyDateTime = (TextView) convertView.findViewById(R.id.top_stopy_date_time);

						holder.topStopyType = (TextView) convertView.findViewById(R.id.top_stopy_type);
						holder.btn_play_top_story = (View) convertView.findViewById(R.id.btn_play);
						holder.liveScoreHeading = (TextView) convertView.findViewById(R.id.live_score_heading);
						holder.liveScoreBatingTeam = (TextView) convertView.findViewById(R.id.live_score_bating_team);
						holder.liveScoreRunText = (TextView) convertView.findViewById(R.id.live_score_run_text);
						holder.liveScoreOverText = (TextView) convertView.findViewById(R.id.live_score_over_text);
						holder.gallary_parent = (View) convertView.findViewById(R.id.first_story_main);

						convertView.setTag(holder);
					} else {
						holder = (ViewHolder) convertView.getTag();
					}

					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					Display display = getWindowManager().getDefaultDisplay();

					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) (holder.gallery.getLayoutParams());
					mlp.setMargins(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					LinearLayout.LayoutParams paramsWithoutMargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					// Pixel margins: the first row gets extra top spacing and every row keeps a
					// one-pixel bottom gap.
					params.setMargins(0, 17, 0, 1);
					paramsWithoutMargin.setMargins(0, 0, 0, 1);

					if (position == 0) {
						holder.first_story_main.setLayoutParams(params);
						params.setMargins(0, 5, 0, 1);
						holder.top_story.setLayoutParams(params);
					} else {
						holder.first_story_main.setLayoutParams(paramsWithoutMargin);
					}

					holder.view_line.setVisibility(View.GONE);
					Utils.getInstance().setTypeface(holder.main_heading, MainMenuListingActivity.this);
					Utils.getInstance().setTypeface(holder.fristStoryHeading, MainMenuListingActivity.this);
					Utils.getInstance().setTypeface(holder.firsttoryDateTime, MainMenuListingActivity.this);
					Utils.getInstance().setTypeface(holder.firstStoryType, MainMenuListingActivity.this);
					Utils.getInstance().setTypeface(holder.topStoryHeading, MainMenuListingActivity.this);
					Utils.getInstance().setTypeface(holder.topStopyDateTime, MainMenuListingActivity.this);
					Utils.getInstance().setTypeface(holder.topStopyType, MainMenuListingActivity.this);

					Utils.getInstance().setTypeface(holder.liveScoreHeading, MainMenuListingActivity.this);
					Utils.getInstance().setTypeface(holder.liveScoreBatingTeam, MainMenuListingActivity.this);
					Utils.getInstance().setTypeface(holder.liveScoreRunText, MainMenuListingActivity.this);
					Utils.getInstance().setTypeface(holder.liveScoreOverText, MainMenuListingActivity.this);

					if (item instanceof BaseHomeDataEntity) {
						BaseHomeDataEntity entity = (BaseHomeDataEntity) item;

						if (entity.getIconUrl() != null && !entity.getIconUrl().equalsIgnoreCase("")) {
							Utils.getInstance().imageDisplay(getApplicationContext(), Utils.getInstance().getImageUrlForIcons(getApplicationContext(), entity.getIconUrl()), holder.main_image, firstCall);
						}

						// The section heading and icon show only on the row at position 1, and
						// only when it has a story section name.
						if (position == 1 && entity.getStorysection() != null && !entity.getStorysection().equalsIgnoreCase("")) {

							holder.main_heading.setText(entity.getStorysection());
							holder.main_heading.setVisibility(View.VISIBLE);
							holder.main_image.setVisibility(View.VISIBLE);

						} else {

							holder.main_heading.setVisibility(View.GONE);
							holder.main_image.setVisibility(View.GONE);
						}

						// A story row shows only its top_story part, filled by setTopStory; the
						// gallery, first-story and live-score parts are hidden.
						holder.gallery.setVisibility(View.GONE);
						holder.first_story.setVisibility(View.GONE);
						holder.live_score.setVisibility(View.GONE);
						holder.main_heading_relative.setVisibility(View.GONE);
						setTopStory(entity, holder.top_story, holder.topStoryImage, holder.topStoryHeading, holder.topStopyDateTime, holder.topStopyType, holder.btn_play_top_story, position);

					}

					else if (item instanceof ArrangedEntity) {
						Log.i("MainMenuListingActivity", "Inside ArrangedEntity at 1857");
						ArrangedEntity entity = (ArrangedEntity) item;
						holder.top_story.setVisibility(View.GONE);
						if ("photo".equalsIgnoreCase(entity.getDimension())) {
							setPhoto(entity, holder.gallery);
						} else if ("video".equalsIgnoreCase(entity.getDimension())) {
							setVideos(entity, holder.gallery);
						}
					}

					if (position == arrangedDataArray.size()) {
						firstCall = false;
					}

					return convertView;
				} else if (item instanceof NativeContentAdLoader) {
					contentAdLayout = (NativeContentAdView) convertView;
					NativeContentAdLoader adLoader = ((NativeContentAdLoader) item);
					if (contentAdLayout == null) {
						LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						contentAdLayout = (NativeContentAdView) inflater.inflate(R.layout.item_content_ad, parent, false);
						contentAdLayout.setTag(ContentAdViewHolder.create(contentAdLayout, con));
					}
					// Bind the Ad to the ContentAdView
					adLoader.loadAd(con, (ContentAdViewHolder) contentAdLayout.getTag(), contentAdLayout);
					// The slide-up animation plays only once the loader holds a content ad.
					if (adLoader.contentAd != null) {
						Animation animation = AnimationUtils.loadAnimation(MainMenuListingActivity.this, R.anim.slide_up_from_bottom);
						contentAdLayout.startAnimation(animation);
					}
					return contentAdLayout;
				} else if (item instanceof NativeAppInstallAdLoader) {
					adLayout = (NativeAppInstallAdView) convertView;
					if (adLayout == null) {
						LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						adLayout = (NativeAppInstallAdView) inflater.inflate(R.layout.item_app_install_ad, parent, false);
						adLayout.setTag(AppInstallAdViewHolder.create(adLayout));
					}
					// Bind the Ad to the AdView
					((NativeAppInstallAdLoader) item).loadAd(con, (AppInstallAdViewHolder) adLayout.getTag(), adLayout);
					Log.i("Native", "Native");
					// The expand animation depends on the loader's static appInstallAd, which is
					// shared by every app-install row.
					if (NativeAppInstallAdLoader.appInstallAd != null) {
						AnimationUtility.getInstance().expandOrCollapse(MainMenuListingActivity.this, adLayout, "expand");
					}
					return adLayout;
				} else if (item instanceof NonGoogleNativeAdsItem) {
					RelativeLayout nonGoogleNativeAdLayout;
					nonGoogleNativeAdLayout = (RelativeLayout) convertView;
					NonGoogleNativeAdsItem adLoader = ((NonGoogleNativeAdsItem) item);
					// The holder is created and the ad unit requested only when the layout is
					// first inflated; a recycled layout is returned as it is.
					if (nonGoogleNativeAdLayout == null) {
						LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						nonGoogleNativeAdLayout = (RelativeLayout) inflater.inflate(R.layout.non_googleads_row, parent, false);
						NonGoogleNativeAds nativeDfpHolder = new NonGoogleNativeAds();
						nonGoogleNativeAdLayout.setTag(nativeDfpHolder);
						nativeDfpHolder.setNonGoogleDfpAds(MainMenuListingActivity.this, nonGoogleNativeAdLayout, adLoader.getAdUnitID());
					}
					return nonGoogleNativeAdLayout;
				}

				else {
					// Thrown for an unknown item type and caught below, so the list receives
					// convertView unchanged.
					throw new IllegalArgumentException(String.format("Adapter can't handle getView() for list item of type %s", item.getClass().getName()));
				}
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;

		}
		
		/**
		 * Converts dp to pixels rounded to the nearest whole number; at density 1.5, 33 dp gives
		 * 49.5 + 0.5 = 50.
		 */
		public int getsize(int versionHeight) {
			DisplayMetrics metrics = new DisplayMetrics();

			metrics = getResources().getDisplayMetrics();

			int versionWidth = (int) (versionHeight * metrics.density + 0.5);

			return versionWidth;
		}

	}

	/**
	 * Reads the stored rows for the key on the calling thread and lays them out as a first call,
	 * which skips the empty-state alert in setRssData.
	 */
	private void fetchFirstDataFromDb(String url) {
		getRssDataFromDatabase(url);
		setRssData(true);
	}

	/**
	 * fetching rss data
	 * 
	 * @param type
	 * @param url
	 * @param refresh
	 */
	private void fetchRssData(final String type, final String url, final boolean refresh) 
	{
		// Only a non-refresh load covers the list with the screener; the handler hides it again.
		if (!refresh) 
		{
			screener.setVisibility(View.VISIBLE);
		}
		// A no-argument Handler binds to the thread that creates it. This method is entered on the
		// UI thread, so handleMessage runs there. The handler is also stored in the shared handler
		// field.
		final Handler rssHandler = handler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				screener.setVisibility(View.GONE);
				no_info.setVisibility(View.GONE);
				if (refresh) 
				{
				}
				
				if (!Utils.getInstance().isOnline(getApplicationContext())) 
				{
					category_internet_alert.setVisibility(View.VISIBLE);
				}
				else
				{			
					category_internet_alert.setVisibility(View.GONE);
					category_internet_text.setText(getString(R.string.error));
				}

				// data is null when the parse threw; the stored rows can still be shown below.
				if(data != null){
					if (data.getSubnavList() != null && !data.getSubnavList().equals("")) 
					{
						subNavList = data.getSubnavList();
						actionFragment.dropDown.setVisibility(View.VISIBLE);
					} 
					else 
					{
						subNavList = null;
						actionFragment.dropDown.setVisibility(View.GONE);
					}
					
					// The listener is replaced on every first-page load. A next page is requested
					// when the last visible position is the last arranged row and no page is in
					// flight.
					listView.setOnScrollListener(new AbsListView.OnScrollListener()
					{
						private int mLastFirstVisibleItem;
			
						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) 
						{
						}
			
						@Override
						public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
						{
							if (Utils.getInstance().isOnline(getApplicationContext()))
							{
								int pageIndex = pageNo;
								pageIndex = (pageIndex + 1);
								if (arrangedDataArray != null && arrangedDataArray.size() > 0)
								{
									if (((view.getLastVisiblePosition() + 1) == arrangedDataArray.size() && performingPagination == false))
									{
										// With pageNo 1 and pageCount "3", pageIndex 2 fits and
										// page 2 is fetched; at pageNo 3, pageIndex 4 exceeds the
										// count and scrolling fetches nothing more.
										if (!(pageCount == null) && !pageCount.equalsIgnoreCase("null") && pageIndex <= Integer.parseInt(pageCount)) 
										{
											// Set here on the UI thread before the worker starts,
											// so further scroll events cannot request the same
											// page twice.
											performingPagination = true;
											pageNo = pageNo + 1;
											Log.i("Logs", "Logs pageCount= " + pageCount + " pageNo=  " + pageNo + "  LastVisiblePosition =" + view.getLastVisiblePosition());
											if (sectionType.contains("subnav"))
											{
												fetchSubNavPaginationData();
											} 
											else 
											{
												fetchPaginationData();
											}
			
										}
			
									}
								} 
								category_internet_alert.setVisibility(View.GONE);
							} 
							else 
							{
								category_internet_alert.setVisibility(View.VISIBLE);
							}
						
						}
					});
					
					// Starts the video gallery fetch; its handler chains the photo fetch.
					if (data.getVideorssurl() != null && !data.getVideorssurl().equalsIgnoreCase("")) 
					{
						fetchVideosData(sectionType + "_videos_news", data.getVideorssurl());
					}
				}else if (dataArray != null && (dataArray != null && dataArray.size() != 0))
				{
					setRssData(false);
				}
				else 
				{
					if(Utils.getInstance().isOnline(MainMenuListingActivity.this))
					{
						category_internet_text.setText(getString(R.string.error));
						category_internet_alert.setVisibility(View.VISIBLE);
					}
				}

				// setRssData rebuilds arrangedDataArray from scratch while performingPagination is
				// false, so running it after the call above does not double the rows.
				if (dataArray != null && (dataArray == null || dataArray.size() != 0)) 
				{
					setRssData(false);
				} 
				else 
				{
					if (Utils.getInstance().isOnline(MainMenuListingActivity.this)) 
					{
						category_internet_text.setText(getString(R.string.error));
						category_internet_alert.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
				}

				// Offline, the stored galleries are read and, being offline, laid out at once by
				// setVideoData and setPhotoData.
				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					getVideoDataFromDatabase(sectionType + "_videos_news");
					getPhotoDataFromDatabase(sectionType + "_photos_news");
				}
			}
		};

		Thread t = new Thread() 
		{
			public void run() 
			{
				try 
				{
					performingPagination = false;
					mainurl = url;			
					// The parse runs on this worker thread; results land in shared fields that the
					// handler reads after the message below.
					data = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(MainMenuListingActivity.this, mainurl, type);
					
					if (data != null && data.getPageCount() != null) 
					{
						pageCount = data.getPageCount();
					}

					if (data != null && data.getEpoch() != null && (!data.getEpoch().equals("")) && (!data.getEpoch().equals("null"))) 
					{
						ep = data.getEpoch();
					}

					if (data != null && data.getVideorssurl() != null && !data.getVideorssurl().equalsIgnoreCase("")) 
					{
						video_url = data.getVideorssurl();
					}

					if (data != null && data.getPhotorssurl() != null && !data.getPhotorssurl().equalsIgnoreCase("")) 
					{
						photo_url = data.getPhotorssurl();
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				} 
				finally 
				{
					// The stored rows are read in finally, so rows saved earlier still show when
					// the request fails.
					getRssDataFromDatabase(type);

					if (dataArray != null && dataArray.size() > 0) 
					{
						// Snapshot of the listing before any pagination, used to drop repeated
						// stories from the next page.
						dataFromFirstApi = dataArray;
					}
					
					// The worker posts to the handler created for this fetch.
					rssHandler.sendEmptyMessage(0);
				}

			};
		};

		t.start();
	}

	/**
	 * Fetches page pageNo on a worker and shows the bottom loader. The handler appends the new
	 * rows through setRssData, which lets loadAdapter clear performingPagination. With no new rows
	 * it clears the flag itself so scrolling can ask again.
	 */
	private void fetchPaginationData() {
		loader_bottom.setVisibility(View.VISIBLE);
		performingPagination = true;
		Handler handler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) {
				
				loader_bottom.setVisibility(View.GONE);
				if (showRecordsOfPagination) 
				{
					setRssData(false);
					showRecordsOfPagination = false;
				}
				else
				{
					performingPagination = false;
				}	
			}
		};

		Thread t = new Thread() 
		{
			public void run() 
			{
				try 
				{	
					String pagUrl = rss_url + "&p=" + pageNo;
					pagInationData = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(MainMenuListingActivity.this, pagUrl, sectionType);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				finally 
				{
					getRssDataFromDatabaseOnPagination(sectionType);
					handler.sendEmptyMessage(0);
				}
			};
		};

		t.start();

	}

	private MainMenuSection_Rss_photo_VideoEntity pagInationData;

	/**
	 * Runs on the worker thread of fetchRssData. It takes the stored listing, records its size and
	 * the epoch of the first row, and then posts a UI check for the offline and empty cases.
	 */
	private void getRssDataFromDatabase(String url) 
	{
		dataArray = mDbManager.fetchWholeDataForListing(url);

		if (dataArray != null && dataArray.size() > 0) 
		{
			recordsShownOnScreen = dataArray.size();
			if (dataArray != null) 
			{
				if (dataArray.get(0) != null && dataArray.get(0).getEpoch() != null && (!dataArray.get(0).getEpoch().equalsIgnoreCase("")) && (!dataArray.get(0).getEpoch().equalsIgnoreCase("null"))) 
				{
					ep = dataArray.get(0).getEpoch();
				}
			}
			mainArray = dataArray;
		}
		
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				// Offline with stored rows, the galleries are read from the database and the
				// connection banner is shown.
				if (!Utils.getInstance().isOnline(getApplicationContext()) && dataArray != null && dataArray.size() > 0) 
				{
					getVideoDataFromDatabase(sectionType + "_videos_news");
					getPhotoDataFromDatabase(sectionType + "_photos_news");
					category_internet_alert.setVisibility(View.VISIBLE);
				} 

				else if (photoArray == null && dataArray == null && videoArray == null || (photoArray != null && photoArray.size() == 0 && dataArray != null && dataArray.size() == 0 && (videoArray != null && videoArray.size() == 0)))
				{
					 if (!Utils.getInstance().isOnline(getApplicationContext())) 
					 {
						 category_internet_alert.setVisibility(View.VISIBLE);	
					 }
					 else
					 {
						 category_internet_text.setText(getString(R.string.error));
						 category_internet_alert.setVisibility(View.VISIBLE);
					 }
				}

			}

		});

	}

	/**
	 * Runs on the worker after a page fetch and keeps only the stories not in the previous
	 * listing. If the previous ids are A, B, C and the stored listing is now A, B, C, D, E,
	 * dataArray becomes D, E while finalArray keeps all five for click indexing.
	 */
	private void getRssDataFromDatabaseOnPagination(String url) 
	{
		dataArrayOnpagination = mDbManager.fetchWholeDataForListing(url);
		finalArray = dataArrayOnpagination;	
		// Works on a copy so the removals leave dataArrayOnpagination, and with it finalArray,
		// whole.
		ArrayList<BaseHomeDataEntity> intermediateArray = (ArrayList<BaseHomeDataEntity>)dataArrayOnpagination.clone();
		
		if (dataArrayOnpagination.size() > 0) 
		{
			// drop the stories that were already shown from the previous page
			for(int firstApiCounter =0; dataFromFirstApi != null && firstApiCounter<dataFromFirstApi.size(); firstApiCounter++ )
			{
				BaseHomeDataEntity firstApiEntity = dataFromFirstApi.get(firstApiCounter);
				
				for(int intermediateArrayCounter  = 0; intermediateArrayCounter < intermediateArray.size(); intermediateArrayCounter++)
				{
					BaseHomeDataEntity intermediateEntity = intermediateArray.get(intermediateArrayCounter);
					
					// Each previous story removes at most one matching row, then stops scanning.
					if(firstApiEntity.getStory_id().equalsIgnoreCase(intermediateEntity.getStory_id()))
					{
						intermediateArray.remove(intermediateArrayCounter);
						break;
					}
				}
				
			}
			
			dataArray = intermediateArray;
			mainArray = intermediateArray;
			showRecordsOfPagination = true;
		} 
		else 
		{
			showRecordsOfPagination = false;
		}
		
		// The next page is compared against this full listing.
		dataFromFirstApi = dataArrayOnpagination;
		// Left true so that setRssData appends the new rows instead of rebuilding the list.
		performingPagination = true;
	}

	/**
	 * Three cases. An append notifies the current adapter and ends pagination. An adapter already
	 * on the list is notified unless a refresh is flagged. Otherwise a new adapter over
	 * arrangedDataArray is set and the refresh flag is cleared.
	 */
	private void loadAdapter() 
	{
		if (performingPagination == true && listAdpater != null) 
		{
			listAdpater.notifyDataSetChanged();
			performingPagination = false;
		} 
		else 
		{
			if (listView != null && listView.getAdapter() != null && listAdpater != null && !isRefreshinProgress) 
			{
				listAdpater.notifyDataSetChanged();
			} 
			else 
			{
				isRefreshinProgress = false;
				listAdpater = new ListAdapterForHome(MainMenuListingActivity.this, R.layout.item, arrangedDataArray);
				
				listView.setAdapter(listAdpater);
			}
		}
		
		mSwipeRefreshLayout.setTargetView(listView);
		
		updateHeader();
	}
	
	/**
	 * A failure while adding the header leaves it marked as not added, so the next call passes
	 * false again.
	 */
	public void updateHeader()
	{
		try
		{
			mHeaderView = Utils.getInstance().addHeaderView(this, mHeaderView, mIsHeaderAded, listView);
			
			if (mHeaderView != null)
			{
				mIsHeaderAded = true;
			}
		}
		catch(Exception e)
		{
			mIsHeaderAded = false;
		}
	}

	/**
	 * The firstCall parameter hides the field of the same name; here it only suppresses the
	 * empty-state alert.
	 */
	private void setRssData(boolean firstCall) 
	{
		if (dataArray != null) 
		{
			// During pagination finalArray already holds the whole listing from the database read,
			// so it is kept.
			if (!performingPagination)
			{
				finalArray = dataArray;
			}
			listView.setVisibility(View.VISIBLE);
			
			if(!performingPagination)
			{
				arrangedDataArray = new ArrayList<Object>();
			}
			
			if (dataArray != null && dataArray.size() > 0)
			{
				arrangedDataArray.addAll(dataArray);
			}
			
			// Ad items are inserted into the arranged list after the stories are added and before
			// the adapter is loaded or notified.
			Utils.getInstance().addNativeAdsOnPaginations(MainMenuListingActivity.this, arrangedDataArray);
				
			if (arrangedDataArray != null && arrangedDataArray.size() != 0) 
			{
				listView.setVisibility(View.VISIBLE);
				loadAdapter();
			} 
			else 
			{
				if (listView.getChildCount() == 0) 
				{
					listView.setVisibility(View.GONE);
				}
			}

			// The alert shows only when this is not a first call, the list shows no children, all
			// three lists are empty or null and no gallery URL is known.
			if (!firstCall && listView.getChildCount() == 0 && (dataArray != null && dataArray.size() == 0 || dataArray == null)
					&& (photoArray != null && photoArray.size() == 0 || photoArray == null)
					&& (videoArray != null && videoArray.size() == 0 || videoArray == null) && (photo_url == null || photo_url.equalsIgnoreCase("")) && (video_url == null || video_url.equalsIgnoreCase(""))) {

				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					category_internet_alert.setVisibility(View.VISIBLE);
				} else 

				{
					category_internet_text.setText(getString(R.string.error));
					category_internet_alert.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	/**
	 * Mark which content has been laid out in this load; onResume and refresh clear them so the
	 * handlers lay everything out again.
	 */
	private boolean videoAdded = false, photoAdded = false, rssAdded = false;

	/**
	 * Rebuilds the list with the video gallery after the first two stories. Five stories S0 to S4
	 * give S0, S1, gallery, S2, S3, S4; with no stories the gallery is the only row, under a new
	 * adapter.
	 */
	private void setVideoData() 
	{
		firstCall = false;
		if (videoArray != null && videoArray.size() > 0) 
		{
			videoAdded = true;
			no_info.setVisibility(View.GONE);
			entityArrange = new ArrangedEntity();
			arrangedDataArray = new ArrayList<Object>();
			// The gallery's dimension is the first video's story type, which getView matches
			// against "video" to choose the video adapter.
			entityArrange.setDimension(videoArray.get(0).getStory_type());
			entityArrange.setArrayVideo(videoArray);
			entityArrange.setSection(videoArray.get(0).getStory_type());
			entityArrange.setImageUrl(videoArray.get(0).getIconUrl());
			entityArrange.setMain_rssUrl(videoArray.get(0).getMain_rssUrl());

			if (dataArray != null && dataArray.size() > 0) 
			{
				arrangedDataArray.add(dataArray.get(0));
				if (dataArray.size() > 1) 
				{
					arrangedDataArray.add(dataArray.get(1));
				}
				arrangedDataArray.add(entityArrange);
				mainArray = new ArrayList<BaseHomeDataEntity>();
				for (int index = (2); index < dataArray.size(); index++)
				{
					mainArray.add(dataArray.get(index));
				}
				
				
				arrangedDataArray.addAll(mainArray);
				Utils.getInstance().addNativeAdsOnPaginations(MainMenuListingActivity.this, arrangedDataArray);
				try
				{
					// The existing adapter is set again; it reads arrangedDataArray directly, so
					// it shows the rebuilt list.
					listView.setAdapter(listAdpater);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
			} 
			else 
			{
				arrangedDataArray.add(entityArrange);
				listAdpater = new ListAdapterForHome(MainMenuListingActivity.this, R.layout.item, arrangedDataArray);
				listView.setAdapter(listAdpater);
			}
		}

		if (photoArray == null && dataArray == null && videoArray == null 
				|| (photoArray != null && photoArray.size() == 0 && dataArray != null && dataArray.size() == 0 && (videoArray != null && videoArray.size() == 0))) 
		{
			if (!Utils.getInstance().isOnline(getApplicationContext())) 
			{
				category_internet_alert.setVisibility(View.VISIBLE);

				if (category_internet_alert.getVisibility() != View.VISIBLE) {
				}

			} 
			else 
			{
				category_internet_alert.setVisibility(View.VISIBLE);
				category_internet_text.setText(getString(R.string.error));
			}
		}
	}

	/**
	 * Rebuilds the list with the photo gallery after the sixth story, and the video gallery after
	 * the third when one was laid out. Eight stories give S0, S1, S2, video, S3, S4, S5, photo,
	 * S6, S7; two stories give S0, S1, video, photo.
	 */
	private void setPhotoData() 
	{
		firstCall = false;
		if (photoArray != null && photoArray.size() > 0) 
		{
			photoAdded = true;
			no_info.setVisibility(View.GONE);
			arrangedDataArray = new ArrayList<Object>();
			if (dataArray != null && dataArray.size() > 0) 
			{
				arrangedDataArray.add(dataArray.get(0));
				
				if (dataArray.size() > 1) 
				{
					arrangedDataArray.add(dataArray.get(1));
				}
				
				if (dataArray.size() > 2) 
				{
					arrangedDataArray.add(dataArray.get(2));
				}
				
				// Added before entityArrange is replaced below, so this slot takes the video
				// gallery when one was added.
				if (videoAdded) 
				{
					arrangedDataArray.add(entityArrange);
				}

				// From here entityArrange holds the photo gallery, so a later videoAdded check
				// would add the photo gallery instead.
				entityArrange = new ArrangedEntity();

				entityArrange.setDimension(photoArray.get(0).getStory_type());
				// Photos go into the same array slot as videos; the dimension set from the story
				// type makes getView use setPhoto.
				entityArrange.setArrayVideo(photoArray);
				entityArrange.setSection(photoArray.get(0).getStory_type());
				entityArrange.setImageUrl(photoArray.get(0).getIconUrl());
				entityArrange.setMain_rssUrl(photoArray.get(0).getMain_rssUrl());

				if (dataArray.size() > 3) 
				{
					arrangedDataArray.add(dataArray.get(3));
				}

				if (dataArray.size() > 4) 
				{
					arrangedDataArray.add(dataArray.get(4));
				}

				if (dataArray.size() > 5)
				
				{
					arrangedDataArray.add(dataArray.get(5));
				}
				// to set the gallery
				arrangedDataArray.add(entityArrange);

				mainArray = new ArrayList<BaseHomeDataEntity>();

				for (int index = (6); index < dataArray.size(); index++) 
				{
					mainArray.add(dataArray.get(index));
				}
				arrangedDataArray.addAll(mainArray);
				Utils.getInstance().addNativeAdsOnPaginations(MainMenuListingActivity.this, arrangedDataArray);
				listView.setAdapter(listAdpater);
			} 
			else 
			{

				if (videoAdded) 
				{
					// Without stories, the list holds only the galleries: video first when
					// present, then photos.
					arrangedDataArray.add(entityArrange); // to add video
															// gallery
				}

				entityArrange = new ArrangedEntity();

				entityArrange.setDimension(photoArray.get(0).getStory_type());
				entityArrange.setArrayVideo(photoArray);
				entityArrange.setSection(photoArray.get(0).getStory_type());
				entityArrange.setImageUrl(photoArray.get(0).getIconUrl());
				entityArrange.setMain_rssUrl(photoArray.get(0).getMain_rssUrl());

				// to add the photo gallery
				arrangedDataArray.add(entityArrange);

				listView.setAdapter(listAdpater);

			}

		}

		if (photoArray == null && dataArray == null && videoArray == null || (photoArray != null && photoArray.size() == 0 && dataArray != null && dataArray.size() == 0 && (videoArray != null && videoArray.size() == 0))) {
			if (!Utils.getInstance().isOnline(getApplicationContext())) 
			{
				category_internet_alert.setVisibility(View.VISIBLE);
				if (category_internet_alert.getVisibility() != View.VISIBLE) 
				{

				}

			} 
			else 	
			{
				category_internet_alert.setVisibility(View.VISIBLE);
				category_internet_text.setText(getString(R.string.error));
			}
		}

	}

	/**
	 * Reads the stored photo rows; they are laid out immediately only when offline, since online
	 * the fetch handlers do the layout.
	 */
	private void getPhotoDataFromDatabase(String url) 
	{
		photoArray = mDbManager.fetchWholeDataForListing(url);
		if (!Utils.getInstance().isOnline(getApplicationContext())) 
		{
			setPhotoData();
		}

	}

	private void getVideoDataFromDatabase(String url)
	{
		videoArray = mDbManager.fetchWholeDataForListing(url);
		if (!Utils.getInstance().isOnline(getApplicationContext()))
		{
			setVideoData();
		}

	}

	/**
	 * Fetches the video feed on a worker, then reads the stored video rows in finally so a failed
	 * request still shows saved rows. The handler lays out the videos once per load and then
	 * starts the photo fetch when a photo URL is known.
	 */
	private void fetchVideosData(final String type, final String url) 
	{
		final Handler videoHandler = handler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				screener.setVisibility(View.GONE);
				// Lays the stories out once per load, and only when no adapter has been created
				// yet.
				if (dataArray != null && !rssAdded && listAdpater == null) 
				{
					rssAdded = true;
					setRssData(false);
				}
				if (videoArray != null && !videoAdded) 
				{
					setVideoData();
				}
				if (photo_url != null && !photo_url.equalsIgnoreCase("")) 
				{
					fetchPhotoData(sectionType + "_photos_news", photo_url);
					category_internet_alert.setVisibility(View.GONE);
				} 
				else 
				{
					// Without a photo URL, stored photos are used when offline; otherwise the
					// empty-state check runs.
					if (!Utils.getInstance().isOnline(getApplicationContext())) 
					{
						getPhotoDataFromDatabase(sectionType + "_photos_news");
					} 
					else if (photoArray == null && dataArray == null && videoArray == null
							|| (photoArray != null && photoArray.size() == 0 && dataArray != null && dataArray.size() == 0 && ( videoArray != null && videoArray.size() == 0))) 
					{
						if (!Utils.getInstance().isOnline(getApplicationContext())) 
						{
							category_internet_alert.setVisibility(View.VISIBLE);

							if (category_internet_alert.getVisibility() != View.VISIBLE) 
							{
							}

						}
						else
						{
							category_internet_alert.setVisibility(View.VISIBLE);
							category_internet_text.setText(getString(R.string.error));
						}
					}
				}
			}
		};

		Thread t = new Thread() 
		{
			public void run() 
			{
				try 
				{
					videoData = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(MainMenuListingActivity.this, url, type);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();

				} 
				finally 
				{
					videoArray = mDbManager.fetchWholeDataForListing(type);
					videoHandler.sendEmptyMessage(0);
				}
			};
		};

		t.start();
	}

	/**
	 * Same pattern as the video fetch: parse on a worker, read stored photo rows in finally, then
	 * lay them out on the UI thread.
	 */
	private void fetchPhotoData(final String type, final String url) 
	{
		final Handler photoHandler = handler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				screener.setVisibility(View.GONE);
				if (dataArray != null && !rssAdded && listAdpater == null) 
				{
					rssAdded = true;
					listView.setAdapter(listAdpater);

				}
				if (videoArray != null && !videoAdded) 
				{
					setVideoData();
				}

				// The photo layout runs once per load; once it has run, or with no rows, only the
				// empty-state check runs.
				if (photoArray != null && !photoAdded) 
				{
					setPhotoData();
				} 
				else 
				{
					if (photoArray == null && dataArray == null && videoArray == null
							|| (photoArray != null && photoArray.size() == 0 && dataArray != null && dataArray.size() == 0 && (videoArray != null && videoArray.size() == 0)))
					{
						if (!Utils.getInstance().isOnline(getApplicationContext()))
						{
							category_internet_alert.setVisibility(View.VISIBLE);
							if (category_internet_alert.getVisibility() != View.VISIBLE) 
							{
							}
						} 
						else 
						{
							category_internet_alert.setVisibility(View.VISIBLE);
							category_internet_text.setText(getString(R.string.error));
						}
					}

				}
			}
		};

		Thread t = new Thread()
		{
			public void run() 
			{
				try 
				{
					photoData = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(MainMenuListingActivity.this, url, type);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();

				} 
				finally 
				{
					photoArray = mDbManager.fetchWholeDataForListing(type);
					photoHandler.sendEmptyMessage(0);
				}
			};
		};

		t.start();
	}

	/**
	 * Builds the sub-section popup the first time it is called. Every call, the first included,
	 * then toggles it: it dismisses a showing popup or shows it below the red line view, 40 px in.
	 */
	private void loadSubnavPopMenu() 
	{
		if (mSubMenuPopup == null) 
		{

			View view = getLayoutInflater().inflate(R.layout.sub_menu_popup_layout, null);
			listSubNav = (ListView) view.findViewById(R.id.category_list);

			Display d = getWindowManager().getDefaultDisplay();

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, RelativeLayout.LayoutParams.WRAP_CONTENT);

			view.setLayoutParams(params);
			if (previousSubNav == null) 
			{
				if (subNavList != null) 
				{
					if (!subNavList.equals("")) 
					{
						if (subNavList.size() > 0) 
						{
							if (subNavList.get(0).getName() != null) 
							{
								listSubNav.setAdapter(new SubnavAdapter(MainMenuListingActivity.this, subNavList, subNavList.get(0).getName()));

							}
						}

					}
				}
			} 
			else 
			{
				if (subNavList != null && !subNavList.equals("") && subNavList.size() > 0) 
				{
					listSubNav.setAdapter(new SubnavAdapter(MainMenuListingActivity.this, subNavList, previousSubNav));
				} 
				else 
				{
					actionFragment.dropDown.setVisibility(View.GONE);
				}

			}

			// Picking a sub-section resets to page 1 and rebuilds sectionType from mainType. With
			// "news" and the choice "Delhi" it becomes "news_subnav_Delhi". Any earlier "_subnav_"
			// suffix is cut first, so "news_subnav_X" also becomes "news_subnav_Delhi".
			listSubNav.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) 
				{

					no_info.setVisibility(View.GONE);
					pageNo = 1;
					if (subNavList != null) 
					{
						if (!subNavList.equals("")) 
						{
							sectionType = mainType;
							if (subNavList.get(pos).getRssUrl() != null && !subNavList.get(pos).getRssUrl().equals("")) 
							{
								AnalyticsTrack.analyticsSetPageView(MainMenuListingActivity.this, getResources().getString(R.string.GA_ListingView), false);

								String url = subNavList.get(pos).getRssUrl();
								if (sectionType.contains("_subnav_")) 
								{
									sectionType = sectionType.split("_subnav_")[0];
								}
								sectionType = sectionType + "_subnav_" + subNavList.get(pos).getName();
								previousSubNavCompleteName = sectionType;
								// The database key is stored on appState because fetchSubNavData
								// reads its stored rows under that key rather than its type
								// argument.
								appState.setSubNavMainTypeForDb(previousSubNavCompleteName);
								fetchSubNavData(sectionType, url + "&p=" + pageNo, false);
								previousSubNav = subNavList.get(pos).getName();
								actionFragment.heading.setText(subNavList.get(pos).getName());
							}
							
							// The entry is marked selected even when it has no feed URL, in which
							// case nothing reloads.
							previousSubNav = subNavList.get(pos).getName();
							subnavAdapter = new SubnavAdapter(MainMenuListingActivity.this, subNavList, previousSubNav);
							listSubNav.setAdapter(subnavAdapter);
						}

					}
					mSubMenuPopup.dismiss();

				}

			});

			int height = Utils.getInstance().getItemHeightofListView(listSubNav, subNavList.size());
			
			Display disp = getWindowManager().getDefaultDisplay();
			
			if(height <= 0)
			{
				height = d.getHeight();
			}
			
			// Displays wider than 640 px get a 400 px popup, others 300 px; the height is the full
			// display height and the popup takes focus.
			if(disp.getWidth() > 640)
			{
				mSubMenuPopup = new PopupWindow(view, 400, d.getHeight(), true);
				mSubMenuPopup.setWindowLayoutMode(400, d.getHeight());
			}
			else
			{
				mSubMenuPopup = new PopupWindow(view, 300, d.getHeight(), true);
				mSubMenuPopup.setWindowLayoutMode(300, d.getHeight());
			}
			
			// The dimming overlay shown with the popup is hidden whenever the popup closes.
			mSubMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() 
			{
				@Override
				public void onDismiss() 
				{
					findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
				}
			});
			mSubMenuPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		
		if (mSubMenuPopup != null) 
		{
			if (mSubMenuPopup.isShowing()) 
			{
				mSubMenuPopup.dismiss();
				findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
			} 
			else 
			{
				mSubMenuPopup.showAsDropDown(findViewById(R.id.main_menu_listing_redline), 40, 0);
				
				if (subNavList != null && !subNavList.equals("")) 
				{
					findViewById(R.id.mm_pd_rl_showw).setVisibility(View.VISIBLE);
				}

			}
		}
		
		
	}

	
	/**
	 * this method will fetch the data from the database for the subnav first
	 */
	private void fetchSubNavDataFromDb(final String type, final String url, final boolean refresh) {
		// Reads the stored sub-section rows on a worker and takes the first row's epoch. The
		// handler then requests an incremental update: "X&p=1" becomes
		// "X&p=1&type=incremental&stime=" plus that epoch. With no stored epoch the plain URL is
		// requested.
		no_info.setVisibility(View.GONE);
		screener.setVisibility(View.VISIBLE);

		final Handler subNavHandler = handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (ep != null) 
				{
					fetchSubNavData(sectionType, url + "&type=incremental&stime=" + ep, false);
				} 
				else 
				{
					fetchSubNavData(sectionType, url, false);
				}

			}
		};

		Thread t = new Thread() {
			public void run() {
				try {
					sectionType = type;
					IBNLiveDatabaseManager dbManager = new IBNLiveDatabaseManager(getApplicationContext());
					dataArray = dbManager.fetchSubNavData(type);

					if (dataArray != null && dataArray.size() > 0 && dataArray.get(0).getEpoch() != null && (!dataArray.get(0).getEpoch().equals("")) && (!dataArray.get(0).getEpoch().equals("null"))) 
					{
						ep = dataArray.get(0).getEpoch();
					} 
					else 
					{
						ep = null;
					}

				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				finally 
				{
					subNavHandler.sendEmptyMessage(0);
				}

			};
		};

		t.start();
	}
	
	/**
	 * this method will fetch the rss data and subnav menu
	 */
	private void fetchSubNavData(final String type, final String url, final boolean refresh) 
	{
		try 
		{
			// Parses the sub-section feed on a worker, then reads stored rows under the key saved
			// on appState. The handler resets the popup and dropdown from the new sub-section list
			// and either shows the rows under a fresh adapter or hides the list behind the error
			// banner.
			no_info.setVisibility(View.GONE);
			screener.setVisibility(View.VISIBLE);

			final Handler subNavHandler = handler = new Handler() 
			{
				@Override
				public void handleMessage(Message msg) 
				{
					no_info.setVisibility(View.GONE);
					if (refresh)
					{
					}
					if (data != null && data.getSubnavList() != null && !data.getSubnavList().equals("")) 
					{
						subNavList = data.getSubnavList();
						actionFragment.dropDown.setVisibility(View.VISIBLE);
					} 
					else 
					{
						subNavList = null;
						actionFragment.dropDown.setVisibility(View.GONE);
					}

					screener.setVisibility(View.GONE);
					if (data != null && data.getSubnavList() != null && !data.getSubnavList().equals(""))
					{
						if (data.getSubnavList().size() > 0) 
						{
							if (data.getSubnavList().get(0).getName() != null) 
							{
								// The popup list is reset to mark the first sub-section entry.
								listSubNav.setAdapter(new SubnavAdapter(MainMenuListingActivity.this, data.getSubnavList(), data.getSubnavList().get(0).getName()));
							}
						}
					}
					if (!Utils.getInstance().isOnline(getApplicationContext())) 
					{
						category_internet_alert.setVisibility(View.VISIBLE);
					} 
					else 
					{
						category_internet_alert.setVisibility(View.GONE);
					}

					if (dataArray != null && dataArray.size() > 0) 
					{
						recordsShownOnScreen = dataArray.size();
						no_info.setVisibility(View.GONE);
						// The adapter reads arrangedDataArray directly, so creating it before the
						// list is replaced still shows the new rows.
						listAdpater = new ListAdapterForHome(MainMenuListingActivity.this, R.layout.item, arrangedDataArray);
						finalArray = dataArray;
						arrangedDataArray = new ArrayList<Object>();
						arrangedDataArray.addAll(dataArray);
						Utils.getInstance().addNativeAdsOnPaginations(MainMenuListingActivity.this, arrangedDataArray);
						
						listView.setAdapter(listAdpater);
						listView.setVisibility(View.VISIBLE);
						if (data != null && data.getSubnavList() != null && !data.getSubnavList().isEmpty())
						{
							actionFragment.dropDown.setVisibility(View.VISIBLE);
						} 
						else 
						{
							actionFragment.dropDown.setVisibility(View.GONE);
						}

					}

					else 
					{
						actionFragment.dropDown.setVisibility(View.GONE);
						if (listView.getChildCount() > 0) 
						{
							// Clears the old rows from the list before it is hidden behind the
							// error banner.
							listView.removeAllViewsInLayout();
						}

						category_internet_alert.setVisibility(View.VISIBLE);
						category_internet_text.setText(getString(R.string.error));
						listView.setVisibility(View.GONE);
					}
				}
			};

			Thread t = new Thread() 
			{
				public void run() 
				{
					try 
					{
						// Incremental URLs are one-off requests, so only a plain URL becomes the
						// base that pagination appends "&p=" to.
						if (!url.contains("incremental")) 
						{
							rss_url = url;
						}
						data = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(MainMenuListingActivity.this, url, type);
						if (data.getEpoch() != null && (!data.getEpoch().equals("")) && (!data.getEpoch().equals("null"))) 
						{
							ep = data.getEpoch();
						}
						
						if (data != null && data.getPageCount() != null)
						{
							pageCount = data.getPageCount();
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					} 
					finally 
					{
						dataArray = new IBNLiveDatabaseManager(getApplicationContext()).fetchSubNavData(appState.getSubNavMainTypeForDb());
						subNavHandler.sendEmptyMessage(0);
					}

				};

			};

			t.start();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Sub-section version of fetchPaginationData: it fetches page pageNo on a worker and shows the
	 * bottom loader, and the new rows come from getSubNavDatabaseOnPagination.
	 */
	protected void fetchSubNavPaginationData() 
	{
		try 
		{
			performingPagination = true;
			loader_bottom.setVisibility(View.VISIBLE);
			Handler subhandler = new Handler() 
			{
				@Override
				public void handleMessage(Message msg) 
				{
					loader_bottom.setVisibility(View.GONE);
					super.handleMessage(msg);
					// As on the section's own pages, setRssData appends the new rows and
					// loadAdapter clears the flag. Without them the flag is cleared here.
					if (showRecordsOfPagination) 
					{
						setRssData(false);
						showRecordsOfPagination = false;
					}
					else
					{
						performingPagination = false;
					}
				};
			};

			Thread t = new Thread() 
			{
				public void run() 
				{
					try 
					{
						String pagUrl = rss_url + "&p=" + pageNo;
						pagInationData = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(MainMenuListingActivity.this, pagUrl, sectionType);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					finally 
					{
						getSubNavDatabaseOnPagination(sectionType);
						subhandler.sendEmptyMessage(0);
					}
				};

			};

			t.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the rows beyond those already shown. With 20 shown and 35 stored, dataArray gets rows
	 * 20 to 34 and the count becomes 35; when the stored count has not grown, nothing is appended.
	 */
	private void getSubNavDatabaseOnPagination(String url) 
	{
		dataArrayOnpagination = mDbManager.fetchWholeDataForListing(url);
		finalArray = dataArrayOnpagination;
		if (dataArrayOnpagination != null && dataArrayOnpagination.size() > 0) 
		{
			if (dataArrayOnpagination.size() > recordsShownOnScreen) {
				showRecordsOfPagination = true;
				// finalArray keeps the whole listing; the rows after those already shown are new.
				dataArray = new ArrayList<BaseHomeDataEntity>(dataArrayOnpagination.subList(recordsShownOnScreen, dataArrayOnpagination.size()));
				recordsShownOnScreen = dataArrayOnpagination.size();

			} else {
				showRecordsOfPagination = false;
			}
		}
	}

	/**
	 * Fills a story row: thumbnail or placeholder image, play button for video types, HTML
	 * headline, and a date line. A click opens the matching detail screen over the whole listing
	 * in finalArray.
	 */
	public void setTopStory(final BaseHomeDataEntity entity, View view, ImageView imageView, TextView heading, TextView dateTime, TextView liveOrNot, View btnPlay, int position) {
		if (entity != null) {
			if (entity.getStory_id().equalsIgnoreCase("438724")) {
				String img = entity.getThumbnail();
				System.out.print(img);
			}
			view.setVisibility(View.VISIBLE);
			if (entity.getThumbnail() != null && !entity.getThumbnail().equals("")) {
				Utils.getInstance().imageDisplay(getApplicationContext(), Utils.getInstance().getImageUrlForTupple(getApplicationContext(), entity.getThumbnail()), imageView, firstCall);
			} else {
				imageView.setImageResource(R.drawable.photo);
			}
			if (entity.getStory_type() != null && entity.getStory_type().toLowerCase().startsWith("video")) {
				btnPlay.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE, not GONE, so the play button keeps its space in the row.
				btnPlay.setVisibility(View.INVISIBLE);
			}
			if (entity.getHeadline() != null && !entity.getHeadline().equals("")) {
				String headlineForNews = Utils.getInstance().getFormattedString(entity.getHeadline());
				// Escaped apostrophes in the formatted headline are turned back into plain ones
				// before the HTML is rendered.
				headlineForNews = headlineForNews.replace("\\'", "'");

				heading.setText(Html.fromHtml(headlineForNews));
			}
			// The date line holds the formatted date in grey, then the section name in red, then
			// the story section in red when present.
			String date = "";
			if (entity.getCreationdate2() != null && !entity.getCreationdate2().equals("")) {
				date = date + "<font color=#a8a9aa>" + Utils.getFormattedDateFromEPoch(entity.getCreationdate2()) + "</font>";

			}
			if (entity.getSectionForparticularEntity() != null && !entity.getSectionForparticularEntity().equals("")) {
				date = date

				+ " <font color=#e24a3d>" + entity.getSectionForparticularEntity() + "</font>";
			}
			dateTime.setText(Html.fromHtml(date));
			Log.e("date", "" + Html.fromHtml(date));
			if (entity.getSectionForparticularEntity() != null && !entity.getSectionForparticularEntity().equals("")) {

				liveOrNot.setText(entity.getSectionForparticularEntity());
			}

			if (entity.getStorysection() != null && !entity.getStorysection().equals("")) {

				dateTime.setText(Html.fromHtml(date + " <font color=#e24a3d>" + entity.getStorysection() + "</font>"));
			}
			if (entity.getStory_id() != null) {
				final String id = entity.getStory_id();
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tapped story's index in finalArray is found by id, with the last
						// match winning. Each entry of the detail list is the story feed URL,
						// "@@@" and the id. An empty finalArray opens nothing.
						int counter = 0;
						ArrayList<String> urls = new ArrayList<String>();
						ArrayList<String> webUrl = new ArrayList<String>();

						ArrayList<BaseHomeDataEntity> individualArray = finalArray;
						if (individualArray != null && individualArray.size() > 0) {
							for (int index = 0; index < individualArray.size(); index++) {
								if (individualArray.get(index).getStory_id().equalsIgnoreCase(id)) {
									counter = index;
								}

								webUrl.add(individualArray.get(index).getWeburl());
								urls.add(individualArray.get(index).getStoryrssurl() + "@@@" + individualArray.get(index).getStory_id());
							}

							appState.setDetailList(urls);
							appState.setDetailListWebUrl(webUrl);

							// Story types starting with "video" open VideoDetailRefined, those
							// starting with "photo" open PhotoDetail, and anything else opens
							// NewsDetail.
							if (entity.getStory_type() != null && entity.getStory_type().toLowerCase().startsWith("video")) {
								startActivity(new Intent(getApplicationContext(), VideoDetailRefined.class).putExtra("index", counter).putExtra("story_id", id)
										.putExtra("name", individualArray.get(counter).getSectionForparticularEntity()).putExtra("iconUrl", individualArray.get(counter).getIconUrl()));
							} 
							else if (entity.getStory_type() != null && entity.getStory_type().toLowerCase().startsWith("photo"))
							{
								startActivity(new Intent(getApplicationContext(), PhotoDetail.class).putExtra("index", counter).putExtra("story_id", id)
										.putExtra("name", individualArray.get(counter).getStorysection()).putExtra("mainType", sectionType));
							} 
							else {
								startActivity(new Intent(getApplicationContext(), NewsDetail.class).putExtra("index", counter).putExtra("story_id", id));

							}

						}

					}
				});
			}

		}

	}

	/**
	 * Caches the views of a list_tupple row; this screen fills only the top-story and gallery
	 * parts and hides the rest.
	 */
	private static class ViewHolder {
		public View gallary_parent;
		private TextView firstStoryType;
		private ImageView fristStoryImage, topStoryImage;

		private TextView fristStoryHeading, firsttoryDateTime;
		private TextView topStoryHeading, topStopyDateTime, topStopyType;
		private ImageView main_image;
		private TextView main_heading;
		private View top_story, first_story;
		private TextView liveScoreHeading, liveScoreBatingTeam, liveScoreRunText, liveScoreOverText;
		private HorizonatalListView gallery;
		private View live_score;
		private View btn_play_top_story;
		private View view_line;
		private LinearLayout first_story_main;
		private RelativeLayout main_heading_relative;
	}

	/**
	 * Shows a gallery row of the entity's items, which are photos here despite the accessor name.
	 */
	public void setPhoto(ArrangedEntity entity, HorizonatalListView gallery) {
		if (entity.getArrayVideo() != null) {
			gallery.setVisibility(View.VISIBLE);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			Display display = getWindowManager().getDefaultDisplay();
			CustomAdapter cAdapter = new CustomAdapter(MainMenuListingActivity.this, entity.getArrayVideo());
			gallery.setAdapter(cAdapter);
		}
	}

	/**
	 * Adapter for the horizontal photo gallery. Clicks index into the activity's videoArray or
	 * photoArray, matching the gallery because it was built from those lists.
	 */
	protected class CustomAdapter extends BaseAdapter {
		private Context context = null;
		private LayoutInflater inflate = null;
		private final ArrayList<BaseHomeDataEntity> data;


		public CustomAdapter(Context context, ArrayList<BaseHomeDataEntity> arrayVideo) {
			this.context = context;
			data = arrayVideo;

			inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return data.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		private class ViewHolderForGallery {
			public ImageView btn_play;
			public ImageView tv_name = null;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) 
		{
			ViewHolderForGallery holder;
			if (convertView == null) 
			{
				holder = new ViewHolderForGallery();

				convertView = inflate.inflate(R.layout.photo_tupple_items, null);
				holder.tv_name = (ImageView) convertView.findViewById(R.id.photo_row_item_image);
				holder.btn_play = (ImageView) convertView.findViewById(R.id.btn_play);
				
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolderForGallery) convertView.getTag();
			}

			try 
			{
				if (data.get(position) != null && !data.get(position).getThumbnail().equals("")) 
				{
					Utils.getInstance().imageDisplay(getApplicationContext(), Utils.getInstance().getImageUrlForLeadStory(getApplicationContext(), data.get(position).getThumbnail()), holder.tv_name, firstCall);
				}

				// The play button shows only for an exact "video" story type, ignoring case.
				if (data.get(position).getStory_type().equalsIgnoreCase("video"))
				{
					holder.btn_play.setVisibility(View.VISIBLE);
				} 
				else 
				{
					holder.btn_play.setVisibility(View.GONE);
				}

			
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String section = data.get(position).getStory_type();
						ArrayList<String> urls = new ArrayList<String>();
						ArrayList<String> webUrl = new ArrayList<String>();
						// Story types starting with "video" open the video detail list, those
						// starting with "photo" open the photo one, and other types do nothing.
						if (section.startsWith("video")) {
							for (int index = 0; index < videoArray.size(); index++) {
								urls.add(videoArray.get(index).getStoryrssurl() + "@@@" + videoArray.get(index).getStory_id());
								webUrl.add(videoArray.get(index).getWeburl());
							}
							appState.setDetailList(urls);
							appState.setDetailListWebUrl(webUrl);
							startActivity(new Intent(getApplicationContext(), VideoDetailRefined.class).putExtra("index", position)
									.putExtra("story_id", videoArray.get(position).getStory_id()).putExtra("name", videoArray.get(position).getStorysection()));

						} else if (section.startsWith("photo")) {
							for (int index = 0; index < photoArray.size(); index++) {
								webUrl.add(photoArray.get(index).getWeburl());
								urls.add(photoArray.get(index).getStoryrssurl() + "@@@" + photoArray.get(index).getStory_id());
							}
							appState.setDetailList(urls);
							appState.setDetailListWebUrl(webUrl);
							startActivity(new Intent(getApplicationContext(), PhotoDetail.class).putExtra("index", position)
									.putExtra("story_id", photoArray.get(position).getStory_id()).putExtra("mainType", sectionType));

						}

					}
				});

			} catch (Exception eacc) {
				eacc.printStackTrace();
			}

			return convertView;
		}

	}

	/**
	 * Shows a gallery row backed by CustomAdapterVideo for the entity's video items.
	 */
	public void setVideos(ArrangedEntity entity, HorizonatalListView gallery) {
		if (entity.getArrayVideo() != null) {
			gallery.setVisibility(View.VISIBLE);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			Display display = getWindowManager().getDefaultDisplay();
			CustomAdapterVideo cAdapter = new CustomAdapterVideo(MainMenuListingActivity.this, entity.getArrayVideo(), gallery);
			gallery.setAdapter(cAdapter);
		}
	}

	/*
	 * adapter for the horizontal video gallery
	 */

	protected class CustomAdapterVideo extends BaseAdapter {
		private Context context = null;
		private LayoutInflater inflate = null;
		private final ArrayList<BaseHomeDataEntity> data;
		private final HorizonatalListView gallery;

		/**
		 * The gallery passed in is kept with the data the adapter renders.
		 */
		public CustomAdapterVideo(Context context, ArrayList<BaseHomeDataEntity> arrayVideo, HorizonatalListView gallery) {
			this.context = context;
			this.data = arrayVideo;
			this.gallery = gallery;
			inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return (Object) data.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		private class ViewHolderForGallery {
			public ImageView sectionImage = null;
			private TextView sectionTitle;
			private TextView sectionDate;
			private View btn_play;
		}

		/**
		 * When inflation fails the still-null convertView is returned. Title and date are hidden,
		 * so an item shows only its image and play button.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) 
		{
			ViewHolderForGallery holderForGallery;
			if (convertView == null) 
			{
				holderForGallery = new ViewHolderForGallery();

				try 
				{
					convertView = inflate.inflate(R.layout.other_section_tupple_item, null);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					return convertView;
				}
				holderForGallery.btn_play = convertView.findViewById(R.id.btn_play);
				holderForGallery.sectionImage = (ImageView) convertView.findViewById(R.id.other_section_row_item_anchor_image);
				holderForGallery.sectionTitle = (TextView) convertView.findViewById(R.id.other_section_item_title);
				holderForGallery.sectionDate = (TextView) convertView.findViewById(R.id.other_section_row_item_date);

				convertView.setTag(holderForGallery);

			} 
			else
			{
				holderForGallery = (ViewHolderForGallery) convertView.getTag();
			}

			try {

				holderForGallery.sectionTitle.setVisibility(View.GONE);
				holderForGallery.sectionDate.setVisibility(View.GONE);
				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				int width = display.getWidth();
				int dips = 60;
				DisplayMetrics dm = new DisplayMetrics();

				int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, dm);

				if (data.get(position) != null && !data.get(position).getThumbnail().equals("")) 
				{
					Utils.getInstance().imageDisplay(getApplicationContext(), Utils.getInstance().getImageUrlForTupple(getApplicationContext(), data.get(position).getThumbnail()),
							holderForGallery.sectionImage, firstCall);

				}

				if ((data.get(position).getStory_type() != null) && (!data.get(position).getStory_type().equalsIgnoreCase(""))) 
				{
					if (data.get(position).getStory_type().equalsIgnoreCase("video")) 
					{
						holderForGallery.btn_play.setVisibility(View.VISIBLE);

					} else 
					{
						holderForGallery.btn_play.setVisibility(View.GONE);
					}

				}

				final int index = position;
				// The detail list is built from this adapter's own items, and every item, whatever
				// its type, opens VideoDetailRefined at its own position.
				convertView.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v)
					{
						ArrayList<String> urls = new ArrayList<String>();
						ArrayList<String> webUrl = new ArrayList<String>();
						for (int i = 0; i < data.size(); i++) 
						{
							webUrl.add(data.get(i).getWeburl());
							urls.add(data.get(i).getStoryrssurl() + "@@@" + data.get(i).getStory_id());
						}

						appState.setDetailList(urls);
						appState.setDetailListWebUrl(webUrl);

						startActivity(new Intent(getApplicationContext(), VideoDetailRefined.class).putExtra("index", index).putExtra("story_id", data.get(index).getStory_id())
								.putExtra("name", data.get(index).getSectionForparticularEntity()).putExtra("iconUrl", data.get(index).getIconUrl()));

					}
				});

			} catch (Exception e) 
			{
				e.printStackTrace();
			}

			return convertView;
		}

	}

}
