/*
 * Shows a scrollable list of stories for one section, with an optional horizontal video block and
 * photo block inserted among the rows and a popup of sub-sections opened from the heading.
 * initialize renders cached rows from mDBManager first, then fetchRssData parses the section URL
 * on a worker thread, re-reads the database and posts to a UI-thread handler. That handler chains
 * into fetchVideosData, and that into fetchPhotoData, each working the same way. Scrolling to the
 * end loads further pages, and picking a sub-section switches to fetchSubNavData and its own
 * paging path. The threads and handlers share the mutable fields, above all data, dataArray,
 * arrangedDataArray, pageNo and performingPagination.
 */
package com.ralnedex.ibn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.ralnedex.ibn.adapter.SubnavAdapter;
import com.ralnedex.ibn.customviews.HorizonatalListView;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.ArrangedEntity;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.MainMenuSectionEntity;
import com.ralnedex.ibn.entity.MainMenuSection_Rss_photo_VideoEntity;
import com.ralnedex.ibn.entity.SubnavEntity;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.pulltorefresh.library.PullToRefreshBase;
import com.ralnedex.ibn.pulltorefresh.library.PullToRefreshListView;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class Cricket_MainMenuListingActivity extends Activity {
	/**
	 * Application object cast from the application context. It supplies the main menu list and
	 * receives the story lists handed to the detail screens.
	 */
	private AppData appState = null;
	/**
	 * Result of the last page parse. Its epoch becomes the stime of the next page URL in both
	 * paging paths.
	 */
	private MainMenuSection_Rss_photo_VideoEntity pagInationData = null;
	private IBNLiveDatabaseManager mDBManager;
	private View admobi_root, loader_bottom;
	private Handler handler = null;
	/**
	 * dataArray holds the section rows last read from the database. finalArray is the list a story
	 * tap walks to build the detail list and find the tapped index. dataArrayOnpagination is the
	 * full re-read made during paging.
	 */
	private ArrayList<BaseHomeDataEntity> dataArray, mainArray,
			dataArrayOnpagination, finalArray;
	private MainMenuSection_Rss_photo_VideoEntity videoData = null;
	private MainMenuSection_Rss_photo_VideoEntity photoData = null;
	/**
	 * Result of the main section parse, written by worker threads. The handlers and the heading
	 * taps read it for the sub-section list and the video URL.
	 */
	private MainMenuSection_Rss_photo_VideoEntity data = null;
	/**
	 * ep is the epoch of the first cached row. fetchRssData appends it as stime. sTime is the
	 * epoch of the latest parse and is used for the sub-section URLs.
	 */
	private String name, sectionType, previousSubNav, photo_img_url,
			video_img_url, ep;
	/**
	 * pageCount is the page total as text from the server. The literal "null" is treated as
	 * absent. rss_url is replaced with the sub-section URL once a sub-section is chosen.
	 */
	private String image_url, mainurl, rss_url, photo_url, video_url,
			pageCount, mainType, sTime;
	private PullToRefreshListView listView;
	private ListView listSubNav;
	private PopupWindow mSubMenuPopup;
	/**
	 * One-based page index. The scroll listener increments it before comparing it with pageCount.
	 */
	private int pageNo = 1;
	private View screener;
	/**
	 * The three flags let each block be inserted only once per load cycle. onResume and
	 * pull-to-refresh reset them.
	 */
	private boolean videoAdded = false;
	private boolean photoAdded = false;
	private boolean rssAdded = false;
	private TextView heading, no_info;
	ArrayList<SubnavEntity> subNavList = null;
	private ListAdapterForHome listAdpater;
	private ArrayList<BaseHomeDataEntity> photoArray, videoArray;
	/**
	 * Set while a page is loading. It blocks further page requests, and it makes setRssData append
	 * to arrangedDataArray instead of rebuilding it.
	 */
	private boolean performingPagination = false;
	/**
	 * Backing list of ListAdapterForHome. It mixes BaseHomeDataEntity story rows with
	 * ArrangedEntity gallery blocks, and getView branches on the type.
	 */
	private ArrayList<Object> arrangedDataArray = new ArrayList<Object>();
	private ArrangedEntity entityArrange;
	private SubnavAdapter subnavAdapter = null;
	/**
	 * Set on the worker when a page produced rows not shown before. The page handler reads it to
	 * decide whether to redraw.
	 */
	private boolean showRecordsOfPagination = false;
	/**
	 * Number of sub-section rows already on screen. Sub-section paging drops this many rows from
	 * the head of the re-read list.
	 */
	private int recordsShownOnScreen = 0;
	/**
	 * Rows that existed before the latest page fetch. Story pagination removes these rows to find
	 * the new ones.
	 */
	private ArrayList<BaseHomeDataEntity> dataFromFirstApi;
	/**
	 * Passed to every imageDisplay call. It is cleared by refreshes and by the block builders.
	 */
	private boolean firstCall = true;
	/**
	 * Intent flag. When true, the generic listing page view is logged and the bottom ad container
	 * is shown.
	 */
	private boolean comingFromPanCkae = false;
	private RelativeLayout category_internet_alert;
	private TextView category_internet_text;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The platform requires window features to be requested before any content is set, so this
		// call precedes setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.mainmenu_list);
		// initialize looks views up by id, so it must run after setContentView.
		initialize();
	}

	@Override
	protected void onPause() {
		// The analytics library is told the app left the foreground before the platform pause
		// runs.
		comScore.onExitForeground();
		comScore.onUxInactive();
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Everything is wrapped in a try block. Any exception, for example from a missing
		// typeOfListing extra, is printed and the resume carries on without reloading.
		try {
			comingFromPanCkae = getIntent().getBooleanExtra(
					"comingFromPanCkae", false);
			// The sub-section popup may have replaced sectionType with a sub-section key. The
			// intent value is used only when nothing is set yet.
			if (sectionType == null) {
				sectionType = getIntent().getStringExtra("typeOfListing");
			}
			if (comingFromPanCkae) {
				AnalyticsTrack.analyticsSetPageView(
						this,
						getResources().getString(
								R.string.GA_ListingView));
				
				admobi_root.setVisibility(View.VISIBLE);
			} else if (sectionType.toLowerCase().startsWith("cricket")) {
				AnalyticsTrack.analyticsSetPageView(
						this,
						getResources().getString(
								R.string.GA_CricketSectionView));
				admobi_root.setVisibility(View.GONE);
			} else {
				admobi_root.setVisibility(View.GONE);
			}
			// The paging state and the block flags are reset, so the reload below rebuilds the
			// list from page one.
			firstCall = false;
			pageNo = 1;
			videoAdded = false;
			photoAdded = false;
			rssAdded = false;
			performingPagination = false;
			String url = rss_url;

			// An incremental request is used when the cache already has a first row with an epoch;
			// otherwise page 1 is fetched in full. For example, rss_url "X" becomes
			// "X&type=incremental" or "X&type=full&p=1".
			if (dataArray != null && dataArray.size() > 0
					&& dataArray.get(0).getEpoch() != null
					&& !dataArray.get(0).getEpoch().equalsIgnoreCase("")) {
				url += "&type=incremental";
			} else {
				url += "&type=full&p=1";
			}

			if (url != null && !url.equalsIgnoreCase("")) {
				// Sub-section keys contain "subnav". These reload through fetchSubNavData, using
				// rss_url (by then the sub-section URL) and the last parsed sTime.
				if (sectionType.contains("subnav")) {
					fetchSubNavData(sectionType, rss_url
							+ "&type=incremental&stime=" + sTime, true);
				} else {
					fetchRssData(sectionType, url, true);
				}
			} else {
				if (listView.getChildCount() == 0) {
					if (Utils.getInstance().isOnline(this)) {
						category_internet_text.setText(getString(R.string.error));
						category_internet_alert.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initialize() {
		// Created first, because fetchFirstDataFromDb at the end of this method reads from it.
		mDBManager = new IBNLiveDatabaseManager(getApplicationContext());
		listAdpater = new ListAdapterForHome();
		admobi_root = findViewById(R.id.bottom_banner_ads_container);
		loader_bottom = findViewById(R.id.main_menu_loader_bottom);
		listView = (PullToRefreshListView) findViewById(R.id.list_container);
		no_info = (TextView) findViewById(R.id.noinfo);
		appState = (AppData) getApplicationContext();
		ImageView icon_image = (ImageView) findViewById(R.id.icon_image);
		image_url = getIntent().getStringExtra("image_url");
		heading = (TextView) findViewById(R.id.header);
		Utils.getInstance().setTypeface(heading, Cricket_MainMenuListingActivity.this);
		screener = findViewById(R.id.mm_pd_rl_show);

		category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
		category_internet_text = (TextView) findViewById(R.id.category_internet_text);
		category_internet_alert.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				category_internet_alert.setVisibility(View.GONE);
				Cricket_MainMenuListingActivity.this.overridePendingTransition(0,
						R.anim.push_up_out);
			}
		});
		rss_url = getIntent().getStringExtra("url");
		name = getIntent().getStringExtra("name");
		sectionType = getIntent().getStringExtra("typeOfListing");
		// mainType keeps the original listing type. Sub-section keys are always rebuilt from it,
		// so they never grow on repeated selection.
		mainType = getIntent().getStringExtra("typeOfListing");
		ArrayList<MainMenuSectionEntity> mainMenuList = appState
				.getMainMenuList();

		if (mainMenuList != null) {
			// Scans the main menu for the black icon paths of the video and photo entries. If
			// several match, the last one wins. getView uses the paths for the block headers.
			for (int ii = 0; ii < mainMenuList.size(); ii++) {
				if (mainMenuList.get(ii).getType() != null && mainMenuList.get(ii).getType().equalsIgnoreCase("video")) {
				video_img_url=mainMenuList.get(ii).getIconPathBlack();					
				}
				if (mainMenuList.get(ii).getType() != null && mainMenuList.get(ii).getType().equalsIgnoreCase("photo")) {
					photo_img_url=mainMenuList.get(ii).getIconPathBlack();
				}
			}
		}
		if (name != null && !name.equalsIgnoreCase("")) {
			heading.setText(name.toUpperCase());
			
		}

		if (image_url != null && !image_url.equalsIgnoreCase("")) {
			Utils.getInstance().imageDisplay(
					getApplicationContext(),
					Utils.getInstance().getImageUrlForIcons(
							Cricket_MainMenuListingActivity.this, image_url),
					icon_image, firstCall);
		}

		// A heading tap opens the sub-section popup only when the last parse returned a non-empty
		// sub-section list. It then re-applies the adapter, with either the first name or the
		// previously chosen name marked.
		heading.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				

				if (data != null && data.getSubnavList() != null
						&& !data.getSubnavList().isEmpty()) {
					loadSubnavPopMenu();

					if (previousSubNav == null) {
						if (subNavList != null && !subNavList.equals("")
								&& subNavList.size() > 0) {
							if (subNavList.get(0).getName() != null) {
								listSubNav.setAdapter(new SubnavAdapter(
										Cricket_MainMenuListingActivity.this,
										subNavList, subNavList.get(0).getName()));
							}
						}
					} else {

						if (subNavList != null && !subNavList.equals("")
								&& subNavList.size() > 0) {
							if (previousSubNav != null) {
								listSubNav
										.setAdapter(new SubnavAdapter(
												Cricket_MainMenuListingActivity.this,
												subNavList, previousSubNav));
							}
						} else {
							// Once no sub-section list remains, the heading stops responding and
							// setDarawable is called with false, the same call the handlers make
							// when no list exists.
							heading.setOnClickListener(null);
							Utils.getInstance().setDarawable(
									Cricket_MainMenuListingActivity.this, heading,
									false);
						}
					}
				}

			}
		});
		// Pull-to-refresh resets the paging state and the block flags, then asks for page 1
		// incrementally. Sub-sections also send the last sTime.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				firstCall = false;
				pageNo = 1;
				videoAdded = false;
				photoAdded = false;
				rssAdded = false;
				performingPagination = false;
				if (comingFromPanCkae) {
					AnalyticsTrack.analyticsSetPageView(
							Cricket_MainMenuListingActivity.this,
							getResources().getString(
									R.string.GA_ListingView));
					
					admobi_root.setVisibility(View.VISIBLE);
				} else if (!sectionType.toLowerCase().startsWith("cricket")) {
					AnalyticsTrack.analyticsSetPageView(
							Cricket_MainMenuListingActivity.this,
							getResources().getString(
									R.string.GA_CricketSectionView), true);
					
					admobi_root.setVisibility(View.GONE);
				}
				if (sectionType.contains("subnav")) {
					fetchSubNavData(sectionType, rss_url
							+ "&type=incremental&p=1&stime=" + sTime, true);
				} else {
					fetchRssData(sectionType, rss_url + "&type=incremental&p=1",
							true);
				}
			}

		});

		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Each scroll event, while online, checks for the end of the list and hides the
				// connection alert. While offline, it shows the alert.
				if (Utils.getInstance().isOnline(getApplicationContext())) {
					if (arrangedDataArray != null && arrangedDataArray.size() > 0) {
						// Paging starts when the last visible position equals the arranged item
						// count. With 20 items, position 20 triggers a request.
						if (view.getLastVisiblePosition() == arrangedDataArray
								.size()) {
							if (!performingPagination) {
								// pageCount must be numeric text or the literal "null". With
								// pageCount "3", pages 2 and 3 are requested. Later end-of-list
								// scrolls keep raising pageNo but fetch nothing.
								if (pageCount != null
										&& !pageCount.equalsIgnoreCase("null")) {
									pageNo++;

									if (pageNo <= Integer.parseInt(pageCount)) {
										// The flag is set here, before the worker starts, so the
										// scroll events that follow cannot start a second fetch
										// for the same page.
										performingPagination = true;
										if (sectionType.contains("subnav")) {
											fetchSubNavPaginationData();
										} else {
											fetchPaginationData();
										}
									}
								}
							}
						}
					}
					category_internet_alert.setVisibility(View.GONE);
				} else {
					category_internet_alert.setVisibility(View.VISIBLE);
				}
			}
		});
		// Cached rows are drawn before any network call, so the list appears at once.
		fetchFirstDataFromDb(sectionType);

	}




	private void fetchFirstDataFromDb(final String type) {

		// Reads the cached rows, which also sets ep. The render passes true, so an empty cache
		// does not show the error alert before the network has answered.
		getRssDataFromDatabase(type);
		setRssData(true);

		String url = rss_url;

		// Unlike onResume, this check also rejects the literal "null" epoch before choosing an
		// incremental request.
		if (dataArray != null && dataArray.size() > 0
				&& dataArray.get(0).getEpoch() != null
				&& !dataArray.get(0).getEpoch().equalsIgnoreCase("")
				&& !dataArray.get(0).getEpoch().equalsIgnoreCase("null")) {
			url += "&type=incremental&p=1";
		} else {
			url += "&type=full&p=1";
		}

		if (url != null && !url.equalsIgnoreCase("")) {
			// refresh is false here, so fetchRssData shows the full-screen screener instead of the
			// pull indicator.
			fetchRssData(sectionType, url, false);
		} else {
			if (listView.getChildCount() == 0) {
				if (Utils.getInstance().isOnline(this)) {
					category_internet_text.setText(getString(R.string.error));
					category_internet_alert.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	private void fetchRssData(final String type, final String url, final boolean refresh) {
		// Only a first or non-refresh load shows the screener; a pull refresh has its own
		// indicator, which the handler closes.
		if (!refresh) {
			screener.setVisibility(View.VISIBLE);
		}
		// Created on the UI thread, so handleMessage runs there. The worker posts to the handler
		// created for this fetch.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// This runs after every worker run, including failed parses, because the worker
				// posts from its finally block.
				screener.setVisibility(View.GONE);
				no_info.setVisibility(View.GONE);

				if (refresh) {
					listView.onRefreshComplete();
				}

				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					category_internet_alert.setVisibility(View.VISIBLE);
				} else {
					category_internet_alert.setVisibility(View.GONE);
				}

				if (data != null) {

					// Any non-null sub-section list enables the heading popup. With no list, the
					// popup is disabled.
					if (data.getSubnavList() != null
							&& !data.getSubnavList().equals("")) {

						subNavList = data.getSubnavList();
						Utils.getInstance().setDarawable(
								Cricket_MainMenuListingActivity.this, heading,
								true);

					} else {
						subNavList = null;
						Utils.getInstance().setDarawable(
								Cricket_MainMenuListingActivity.this, heading,
								false);

					}

					// Draws the rows the worker re-read from the database. If the parse reported a
					// video feed, the video fetch then starts, and it chains to the photo fetch.
					setRssData(false);
					if (data.getVideorssurl() != null && !data.getVideorssurl().equalsIgnoreCase("")) {
						fetchVideosData(sectionType + "_video_news", data.getVideorssurl());
					}
				} else {

					// A null data means the parse failed or returned nothing. The error text is
					// shown only if there are no cached rows either; otherwise the cached rows are
					// drawn again.
					if (dataArray == null) {
						if (Utils.getInstance().isOnline(Cricket_MainMenuListingActivity.this)) {
							category_internet_text
									.setText(getString(R.string.error));
							category_internet_alert.setVisibility(View.VISIBLE);
						}

					} else {
						setRssData(false);
					}
				}
				// Offline, the video and photo blocks are filled from the cache, since the online
				// chain will not run.
				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					getVideoDataFromDatabase(sectionType + "_video_news");
					getPhotoDataFromDatabase(sectionType + "_photo_news");
				}

			}
		};
		// The handler field is overwritten by the video, photo and sub-section fetches. The worker
		// keeps its own reference so it posts to this fetch's handler.
		final Handler rssHandler = handler;

		new Thread() {
			public void run() {
				try {
					performingPagination = false;
					// The cached epoch is appended as stime. For example, "X&type=incremental&p=1"
					// with ep "1400" becomes "X&type=incremental&p=1&stime=1400".
					if (ep != null && !ep.equalsIgnoreCase("")) {
						mainurl = url + "&stime=" + ep;
					} else {
						mainurl = url;
					}
					data = Parse.getInstance()
							.getMainMenuSectionListing_Rss_Photo_Video(
									Cricket_MainMenuListingActivity.this, mainurl,
									type);
					if (data == null) {
						// Returning early still runs the finally block, so the database re-read
						// and the handler message still happen.
						return;
					}

					// The page count, epoch and feed URLs are copied out only when present. Values
					// from an earlier parse survive a response that omits them.
					if (data != null && data.getPageCount() != null) {
						pageCount = data.getPageCount();
					}

					if (data.getEpoch() != null && !data.getEpoch().equals("")
							&& !data.getEpoch().equals("null")) {
						sTime = data.getEpoch();
					}

					if (data.getVideorssurl() != null
							&& !data.getVideorssurl().equalsIgnoreCase("")) {
						video_url = data.getVideorssurl();
					}

					if (data.getPhotorssurl() != null
							&& !data.getPhotorssurl().equalsIgnoreCase("")) {
						photo_url = data.getPhotorssurl();
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs after every attempt. The list is always taken from the database, and
					// dataFromFirstApi records it as the baseline for the next page's difference.
					getRssDataFromDatabase(type);
					if (dataArray != null) {
						dataFromFirstApi = dataArray;
					}
					rssHandler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	private void fetchPaginationData() {
		// The heading tap is removed while a page loads, so the popup cannot switch section
		// mid-fetch. The handler reinstalls it.
		heading.setOnClickListener(null);

		performingPagination = true;

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// When new rows arrived, setRssData runs with performingPagination still true, so
				// it appends and loadAdapter clears the flag. Otherwise the flag is cleared here,
				// so later scrolls can try again.
				if (showRecordsOfPagination) {
					setRssData(false);
					showRecordsOfPagination = false;

				} else {
					performingPagination = false;
				}

				heading.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (data != null && data.getSubnavList() != null
								&& !data.getSubnavList().isEmpty()) {
							loadSubnavPopMenu();

							if (previousSubNav == null) {
								if (subNavList != null && !subNavList.equals("")
										&& subNavList.size() > 0) {
									if (subNavList.get(0).getName() != null) {
										listSubNav.setAdapter(new SubnavAdapter(
												Cricket_MainMenuListingActivity.this,
												subNavList, subNavList.get(0).getName()));
									}
								}
							} else {

								if (subNavList != null && !subNavList.equals("")
										&& subNavList.size() > 0) {
									if (previousSubNav != null) {
										listSubNav
												.setAdapter(new SubnavAdapter(
														Cricket_MainMenuListingActivity.this,
														subNavList, previousSubNav));
									}
								} else {
									heading.setOnClickListener(null);
									Utils.getInstance().setDarawable(
											Cricket_MainMenuListingActivity.this, heading,
											false);
								}
							}
						}
					}
				});
			}
		};

		new Thread() {
			public void run() {
				try {

					String pagUrl = null;

					try {
						// The stime comes from the previous page's epoch, falling back to the main
						// parse's epoch. For example, rss_url "X", epoch "E" and pageNo 2 give
						// "X&type=full&stime=E&p=2". With neither epoch, pagUrl stays null.
						if (pagInationData != null
								&& pagInationData.getEpoch() != null
								&& !pagInationData.getEpoch().equalsIgnoreCase("")
								&& !pagInationData.getEpoch().equalsIgnoreCase(
										"null")) {

							pagUrl = rss_url + "&type=full&stime="
									+ pagInationData.getEpoch() + "&p=" + pageNo;

						} else if (data != null && data.getEpoch() != null
								&& !data.getEpoch().equalsIgnoreCase("")
								&& !data.getEpoch().equalsIgnoreCase("null")) {

							pagUrl = rss_url + "&type=full&stime=" + data.getEpoch()
									+ "&p=" + pageNo;
						}

						pagInationData = Parse
								.getInstance()
								.getMainMenuSectionListing_Rss_Photo_Video(
										Cricket_MainMenuListingActivity.this, pagUrl,
										sectionType);

						// Runs on the worker. It decides whether the handler redraws, by setting
						// showRecordsOfPagination.
						getRssDataFromDatabaseOnPagination(sectionType);

					} catch (Exception e) {
						e.printStackTrace();
					}
				} finally {
					handler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	private void getRssDataFromDatabase(final String sectionName) {
		// Called both on worker threads and on the UI thread, so the UI part below is posted
		// through runOnUiThread.
		dataArray = mDBManager.fetchWholeDataForListing(sectionName);
		if (dataArray != null && dataArray.size() > 0) {
			recordsShownOnScreen = dataArray.size();

			if (dataArray.get(0) != null && dataArray.get(0).getEpoch() != null
					&& !dataArray.get(0).getEpoch().equalsIgnoreCase("")
					&& !dataArray.get(0).getEpoch().equalsIgnoreCase("null")) {
				// ep changes only when the first row carries a real epoch; otherwise the previous
				// ep stays.
				ep = dataArray.get(0).getEpoch();
			}
			mainArray = dataArray;

		}
		Cricket_MainMenuListingActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Offline with cached rows, the video and photo blocks are loaded from the cache
				// and the connection alert is shown.
				if (!Utils.getInstance().isOnline(getApplicationContext())
						&& (dataArray != null && dataArray.size() > 0)) {

					getVideoDataFromDatabase(sectionType + "_video_news");
					getPhotoDataFromDatabase(sectionType + "_photo_news");
					category_internet_alert.setVisibility(View.VISIBLE);
				} else if ((photoArray == null && dataArray == null && videoArray == null)
						|| (photoArray != null && photoArray.size() == 0
								&& dataArray != null && dataArray.size() == 0
								&& videoArray != null && videoArray.size() == 0)) {

					category_internet_alert.setVisibility(View.VISIBLE);
					if (!Utils.getInstance().isOnline(getApplicationContext())) {
						category_internet_alert.setVisibility(View.VISIBLE);
					}
				}

			}
		});

	}

	private void getRssDataFromDatabaseOnPagination(final String sectionName) {
		// fetchWholeDataForListing must return a list here, since size and clone are called
		// without a null check. dataFromFirstApi must also be set, which fetchRssData does.
		dataArrayOnpagination = mDBManager.fetchWholeDataForListing(sectionName);
		finalArray = dataArrayOnpagination;
		// A clone is trimmed, so finalArray keeps the full reloaded order that story taps need.
		ArrayList<BaseHomeDataEntity> remainingArray = (ArrayList<BaseHomeDataEntity>) dataArrayOnpagination
				.clone();
		if (dataArrayOnpagination.size() > 0) {
			// keep only the stories that were not part of the previous result
			for (int firstArrayCount = 0; firstArrayCount < dataFromFirstApi
					.size(); firstArrayCount++) {
				BaseHomeDataEntity baseData = dataFromFirstApi
						.get(firstArrayCount);
				for (int intermidateArrayCount = 0; intermidateArrayCount < remainingArray
						.size(); intermidateArrayCount++) {
					BaseHomeDataEntity baseDataIntermidate = remainingArray
							.get(intermidateArrayCount);
					if (baseData.getStory_id().equalsIgnoreCase(
							baseDataIntermidate.getStory_id())) {
						remainingArray.remove(intermidateArrayCount);
						break;
					}
				}

			}
			// Only the new rows go into dataArray. setRssData appends them while
			// performingPagination is still true.
			dataArray = remainingArray;
			mainArray = remainingArray;
			showRecordsOfPagination = true;
		} else {
			showRecordsOfPagination = false;
		}
		// The full reloaded list becomes the baseline, so the next page is compared against
		// everything already shown.
		dataFromFirstApi = dataArrayOnpagination;
	}

	private void loadAdapter() {
		// While paging, the existing adapter is notified of the appended items and the paging flag
		// is released. Otherwise a new adapter replaces the old one.
		if (performingPagination && listAdpater != null) {
			listAdpater.notifyDataSetChanged();
			performingPagination = false;
		} else {
			listAdpater = new ListAdapterForHome();
			listView.setAdapter(listAdpater);
		}
	}

	/**
	 * The firstCall parameter hides the field of the same name. When true, the empty-state alert
	 * below is skipped.
	 */
	private void setRssData(boolean firstCall) {
		if (dataArray != null) {
			// Outside paging, the arranged list is rebuilt from dataArray. While paging, it grows:
			// 10 items shown and 5 new rows make 15.
			if (!performingPagination) {
				finalArray = dataArray;
				arrangedDataArray = new ArrayList<Object>();
			}

            if (dataArray != null && dataArray.size() > 0) {

					arrangedDataArray.addAll(dataArray);

			}
			if (arrangedDataArray == null || arrangedDataArray.size() == 0) {
				listView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.VISIBLE);

				loadAdapter();
			}

			// After a network answer, the alert shows only when nothing is visible, all three
			// lists are empty or null, and no photo or video feed URL is known. Online, it also
			// gets the error text.
			if (!firstCall) {
				if (listView.getChildCount() == 0
						&& (dataArray != null && dataArray.size() == 0 || dataArray == null)
						&& (photoArray != null && photoArray.size() == 0 || photoArray == null)
						&& (videoArray != null && videoArray.size() == 0 || videoArray == null)
						&& (photo_url == null || photo_url
								.equalsIgnoreCase(""))
						&& (video_url == null || video_url
								.equalsIgnoreCase(""))) {
					if (!Utils.getInstance().isOnline(
							getApplicationContext())) {
						category_internet_alert.setVisibility(View.VISIBLE);
					} else {
						category_internet_text
								.setText(getString(R.string.error));
						category_internet_alert.setVisibility(View.VISIBLE);
					}
				}
			}
		}

	}

	/**
	 * Rebuilds the arranged list with the video block third. Five rows give r0, r1, video, r2, r3,
	 * r4; one row gives r0, video; no rows give just the block under a new adapter.
	 */
	private void setVideoData() {
		firstCall = false;
		if (videoArray != null && videoArray.size() > 0) {
			videoAdded = true;
			no_info.setVisibility(View.GONE);
			// The block is kept in entityArrange, so setPhotoData can place the same video block
			// again when it rebuilds the list.
			entityArrange = new ArrangedEntity();
			arrangedDataArray = new ArrayList<Object>();
			// The first video's story type becomes the dimension. getView compares it with "photo"
			// and "video" to choose the gallery adapter.
			entityArrange.setDimension(videoArray.get(0).getStory_type());
			entityArrange.setArrayVideo(videoArray);
			entityArrange.setSection(videoArray.get(0).getStory_type());
			entityArrange.setImageUrl(videoArray.get(0).getIconUrl());
			entityArrange.setMain_rssUrl(videoArray.get(0).getMain_rssUrl());
			if (dataArray != null && dataArray.size() > 0) {
				arrangedDataArray.add(dataArray.get(0));
				if (dataArray.size() > 1) {
					arrangedDataArray.add(dataArray.get(1));
				}
				arrangedDataArray.add(entityArrange);
				mainArray = new ArrayList<BaseHomeDataEntity>();

				for (int datCounter = 2; datCounter < dataArray.size(); datCounter++) {
					mainArray.add(dataArray.get(datCounter));
				}
				arrangedDataArray.addAll(mainArray);

				try {
					listView.setAdapter(listAdpater);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				arrangedDataArray.add(entityArrange);

				listAdpater = new ListAdapterForHome();
				listView.setAdapter(listAdpater);

			}
		}

		// Shows the alert when the story, photo and video lists are all null or all empty. It adds
		// the error text when online.
		if ((photoArray == null && dataArray == null && videoArray == null)
				|| (photoArray != null && photoArray.size() == 0
						&& dataArray != null && dataArray.size() == 0
						&& videoArray != null && videoArray.size() == 0)) {
			if (!Utils.getInstance().isOnline(getApplicationContext())) {
				category_internet_alert.setVisibility(View.VISIBLE);
				if (category_internet_alert.getVisibility() != View.VISIBLE) {

				}
			} else {
				category_internet_text.setText(getString(R.string.error));
				category_internet_alert.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Rebuilds the arranged list with up to three rows, the video block if one was placed, up to
	 * three more rows, the photo block, then the rest. Eight rows with video give
	 * r0,r1,r2,V,r3,r4,r5,P,r6,r7.
	 */
	private void setPhotoData() {
		firstCall = false;
		if (photoArray != null && photoArray.size() > 0) {

			photoAdded = true;
			no_info.setVisibility(View.GONE);
			arrangedDataArray = new ArrayList<Object>();
			if (dataArray != null && dataArray.size() > 0) {

				arrangedDataArray.add(dataArray.get(0));
				if (dataArray.size() > 1) {
					arrangedDataArray.add(dataArray.get(1));
				}
				if (dataArray.size() > 2) {
					arrangedDataArray.add(dataArray.get(2));
				}

				// The video block must be added before entityArrange is reassigned below, because
				// the field holds only one block at a time.
				if (videoAdded) {
					arrangedDataArray.add(entityArrange);
				}
				entityArrange = new ArrangedEntity();
				entityArrange.setDimension(photoArray.get(0).getStory_type());
				entityArrange.setArrayVideo(photoArray);
				entityArrange.setSection(photoArray.get(0).getStory_type());
				entityArrange.setImageUrl(photoArray.get(0).getIconUrl());
				entityArrange.setMain_rssUrl(photoArray.get(0).getMain_rssUrl());
				if (dataArray.size() > 3) {
					arrangedDataArray.add(dataArray.get(3));
				}
				if (dataArray.size() > 4) {
					arrangedDataArray.add(dataArray.get(4));
				}
				if (dataArray.size() > 5) {
					arrangedDataArray.add(dataArray.get(5));
				}
				arrangedDataArray.add(entityArrange);

				mainArray = new ArrayList<BaseHomeDataEntity>();

				// Rows from index 6 follow the photo block. Indices 0 to 5 were placed above.
				for (int datCounter = 6; datCounter < dataArray.size(); datCounter++) {
					mainArray.add(dataArray.get(datCounter));
				}
				arrangedDataArray.addAll(mainArray);
				listView.setAdapter(listAdpater);

			} else {
				// With no story rows, only the blocks are shown: the video block if one was added,
				// then the photo block.
				if (videoAdded)
					arrangedDataArray.add(entityArrange);
				entityArrange = new ArrangedEntity();
				entityArrange.setDimension(photoArray.get(0).getStory_type());
				entityArrange.setArrayVideo(photoArray);
				entityArrange.setSection(photoArray.get(0).getStory_type());
				entityArrange.setImageUrl(photoArray.get(0).getIconUrl());
				entityArrange.setMain_rssUrl(photoArray.get(0).getMain_rssUrl());
				arrangedDataArray.add(entityArrange);
				listView.setAdapter(listAdpater);
			}
		}

		if ((photoArray == null && dataArray == null && videoArray == null)
				|| (photoArray != null && photoArray.size() == 0
						&& dataArray != null && dataArray.size() == 0
						&& videoArray != null && videoArray.size() == 0)) {
			if (!Utils.getInstance().isOnline(getApplicationContext())) {
				category_internet_alert.setVisibility(View.VISIBLE);
				if (category_internet_alert.getVisibility() != View.VISIBLE) {

				}
			} else {
				category_internet_text.setText(getString(R.string.error));
				category_internet_alert.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Online, this only loads the cached photos and the fetch chain draws them. Offline, the block
	 * is drawn at once.
	 */
	private void getPhotoDataFromDatabase(final String sectionName) {
		photoArray = mDBManager.fetchWholeDataForListing(sectionName);
		if (!Utils.getInstance().isOnline(getApplicationContext())) {
			setPhotoData();
		}
	}

	private void getVideoDataFromDatabase(final String sectionName) {
		videoArray = mDBManager.fetchWholeDataForListing(sectionName);
		if (!Utils.getInstance().isOnline(getApplicationContext())) {
			setVideoData();
		}
	}

	private void fetchVideosData(final String type, final String url) {
		// The handler is stored both in the shared field and in a local, so the worker posts to
		// this fetch's handler even if the field changes.
		final Handler videoHandler = handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				screener.setVisibility(View.GONE);

				// Draws the main rows first only if no adapter exists and they were not yet added
				// this cycle.
				if (dataArray != null && !rssAdded
						&& listAdpater == null) {
					rssAdded = true;

					setRssData(false);
				}
				if (videoArray != null && !videoAdded) {
					setVideoData();
				}
				// photo_url was set by the fetchRssData worker. If it is present, the photo fetch
				// follows. Otherwise, offline the cached photos are used, and online the all-empty
				// check decides the alert.
				if (photo_url != null && !photo_url.equalsIgnoreCase("")) {
					fetchPhotoData(sectionType + "_" + "photo_news", photo_url);
					category_internet_alert.setVisibility(View.GONE);
				} else {
					if (!Utils.getInstance()
							.isOnline(getApplicationContext())) {
						getPhotoDataFromDatabase(sectionType
								+ "_" + "photo_news");
					} else {
						if ((photoArray == null && dataArray == null && videoArray == null)
								|| (photoArray != null
										&& photoArray.size() == 0
										&& dataArray != null
										&& dataArray.size() == 0
										&& videoArray != null && videoArray
										.size() == 0)) {
							if (!Utils.getInstance().isOnline(
									getApplicationContext())) {
								category_internet_alert
										.setVisibility(View.VISIBLE);
								if (category_internet_alert.getVisibility() != View.VISIBLE) {

								}
							} else {
								category_internet_text
										.setText(getString(R.string.error));
								category_internet_alert
										.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		};

		new Thread() {
			public void run() {
				try {

					videoData = Parse.getInstance()
							.getMainMenuSectionListing_Rss_Photo_Video(
									Cricket_MainMenuListingActivity.this, url, type);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The block is always built from the database rows for the video key, whether
					// or not the parse succeeded.
					videoArray = mDBManager.fetchWholeDataForListing(type);
					videoHandler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	private void fetchPhotoData(final String type, final String url) {
		final Handler photoHandler = handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				screener.setVisibility(View.GONE);

				// If the main rows were never drawn, the current adapter is attached and rssAdded
				// is set, so later handlers skip this step.
				if (dataArray != null && !rssAdded
						&& listAdpater == null) {
					rssAdded = true;
					listView.setAdapter(listAdpater);

				}
				if (videoArray != null && !videoAdded) {
					setVideoData();
				}
				// The photo block is added once per cycle. After that, or when no photos were
				// loaded, only the empty-state alert is checked.
				if (photoArray != null && !photoAdded) {
					setPhotoData();
				} else {

					if ((photoArray == null && dataArray == null && videoArray == null)
							|| (photoArray != null && photoArray.size() == 0
									&& dataArray != null && dataArray.size() == 0
									&& videoArray != null && videoArray.size() == 0)) {
						if (!Utils.getInstance().isOnline(
								getApplicationContext())) {
							category_internet_alert.setVisibility(View.VISIBLE);
							if (category_internet_alert.getVisibility() != View.VISIBLE) {

							}
						} else {
							category_internet_text
									.setText(getString(R.string.error));
							category_internet_alert.setVisibility(View.VISIBLE);
						}
					}
				}

			}
		};

		new Thread() {
			public void run() {
				try {

					photoData = Parse.getInstance()
							.getMainMenuSectionListing_Rss_Photo_Video(
									Cricket_MainMenuListingActivity.this, url, type);

				} catch (Exception e) {
					e.printStackTrace();
					photoArray = mDBManager.fetchWholeDataForListing(type);
				} finally {
					// The finally re-read means photoArray always reflects the database after the
					// attempt, so the handler can build the block.
					photoArray = mDBManager.fetchWholeDataForListing(type);
					photoHandler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	private void loadSubnavPopMenu() {

		// The popup is built once and kept in mSubMenuPopup. Later calls skip this branch and only
		// toggle it.
		if (mSubMenuPopup == null) {

			View view = getLayoutInflater().inflate(
					R.layout.sub_menu_popup_layout, null);
			listSubNav = (ListView) view.findViewById(R.id.category_list);

			Display d = getWindowManager().getDefaultDisplay();

			// The content view gets a fixed 300 pixel width here. The popup sizes itself further
			// down.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);

			if (previousSubNav == null) {
				if (subNavList != null && !subNavList.equals("")
						&& subNavList.size() > 0) {
					if (subNavList.get(0).getName() != null) {
						listSubNav.setAdapter(new SubnavAdapter(
								Cricket_MainMenuListingActivity.this, subNavList,
								subNavList.get(0).getName()));
					}
				}
			} else {
				if (subNavList != null && !subNavList.equals("")
						&& subNavList.size() > 0) {
					if (previousSubNav != null) {
						listSubNav
								.setAdapter(new SubnavAdapter(
										Cricket_MainMenuListingActivity.this,
										subNavList, previousSubNav));
					}
				} else {
					heading.setOnClickListener(null);
					Utils.getInstance().setDarawable(
							Cricket_MainMenuListingActivity.this, heading, false);
				}
			}

			listSubNav.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					no_info.setVisibility(View.GONE);
					// Choosing a sub-section restarts paging at page 1 for the new list.
					pageNo = 1;
					if (subNavList != null && !subNavList.equals("")) {
						// The key is rebuilt from mainType, so repeated choices do not pile up.
						// For example, "cricket" and item "Scores" give "cricket_subnav_Scores".
						sectionType = mainType;
						if (subNavList.get(arg2).getRssUrl() != null
								&& !subNavList.get(arg2).getRssUrl().equals("")) {
							AnalyticsTrack.analyticsSetPageView(
									Cricket_MainMenuListingActivity.this,
									getResources().getString(
											R.string.GA_ListingView), true);
							String url = subNavList.get(arg2).getRssUrl();
							
							// The fetch starts before the local sectionType is updated. The worker
							// also assigns sectionType and rss_url from its arguments.
							fetchSubNavData(sectionType + "_" + "subnav_"
									+ subNavList.get(arg2).getName(), url, false);
							sectionType = sectionType + "_" + "subnav_"
									+ subNavList.get(arg2).getName();
							previousSubNav = subNavList.get(arg2).getName();
							heading.setText(subNavList.get(arg2).getName());
						}

						// The tapped item is marked as selected even when it has no feed URL, so
						// no fetch starts.
						previousSubNav = subNavList.get(arg2).getName();
						subnavAdapter = new SubnavAdapter(
								Cricket_MainMenuListingActivity.this, subNavList,
								previousSubNav);
						listSubNav.setAdapter(subnavAdapter);
					}
					mSubMenuPopup.dismiss();
				}
			});
			Display disp = getWindowManager().getDefaultDisplay();
			int disWdth = disp.getWidth();
			// Screens wider than 640 pixels get a 400 pixel popup, others 300. Both use the full
			// display height.
			if (disWdth > 640) {
				mSubMenuPopup = new PopupWindow(view, 400, d.getHeight(),
						true);
				mSubMenuPopup.setWindowLayoutMode(400, d.getHeight());
			} else {
				mSubMenuPopup = new PopupWindow(view, 300, d.getHeight(),
						true);
				mSubMenuPopup.setWindowLayoutMode(300, d.getHeight());
			}

			mSubMenuPopup.setOnDismissListener(new OnDismissListener() {
				
				@Override
				public void onDismiss() {
					// Dismissing hides the overlay view that is shown while the popup is open.
					findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
				}
			});
			mSubMenuPopup.setBackgroundDrawable(new BitmapDrawable());

		}

		if (mSubMenuPopup != null) {
			// Each call toggles the popup. When it is shown, it drops below the red line view,
			// offset 40 pixels, and the overlay appears if a sub-section list exists.
			if (mSubMenuPopup.isShowing()) {
				mSubMenuPopup.dismiss();
				findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
			} else {
				mSubMenuPopup.showAsDropDown(
						findViewById(R.id.main_menu_listing_redline), 40, 0);
				if (subNavList != null && !subNavList.equals("")) {
					findViewById(R.id.mm_pd_rl_showw).setVisibility(
							View.VISIBLE);
				}

			}
		}
	}

	private void fetchSubNavData(final String type, final String url, final boolean refresh) {
		no_info.setVisibility(View.GONE);
		// Unlike fetchRssData, the screener shows even for a pull refresh.
		screener.setVisibility(View.VISIBLE);
		final Handler subNavHandler = handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (refresh) {
					listView.onRefreshComplete();
				}

				if (data != null && data.getSubnavList() != null
						&& !data.getSubnavList().equals("")) {

					subNavList = data.getSubnavList();
					Utils.getInstance().setDarawable(
							Cricket_MainMenuListingActivity.this, heading,
							true);

				} else {
					subNavList = null;
					Utils.getInstance().setDarawable(
							Cricket_MainMenuListingActivity.this, heading,
							false);

				}

				screener.setVisibility(View.GONE);
				// listSubNav exists only after loadSubnavPopMenu has run once. The adapter is
				// refreshed here with the first name marked.
				if (data != null && data.getSubnavList() != null && !data.getSubnavList().equals("")
						&& data.getSubnavList().size() > 0) {
					if (data.getSubnavList().get(0).getName() != null) {
						listSubNav.setAdapter(new SubnavAdapter(
								Cricket_MainMenuListingActivity.this,
								data.getSubnavList(), data.getSubnavList().get(0)
										.getName()));
					}
				}

				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					category_internet_alert.setVisibility(View.VISIBLE);
				} else {
					category_internet_alert.setVisibility(View.GONE);
				}

				// Sub-section lists are drawn as plain rows with no video or photo blocks.
				// recordsShownOnScreen records the count, which sub-section paging uses.
				if (dataArray != null && dataArray.size() > 0) {
					recordsShownOnScreen = dataArray.size();
					no_info.setVisibility(View.GONE);

					listAdpater = new ListAdapterForHome();
					finalArray = dataArray;

					arrangedDataArray = new ArrayList<Object>();
					arrangedDataArray.addAll(dataArray);
					listView.setAdapter(listAdpater);
					listView.setVisibility(View.VISIBLE);

					if (data != null && data.getSubnavList() != null
							&& !data.getSubnavList().isEmpty()) {
						Utils.getInstance().setDarawable(
								Cricket_MainMenuListingActivity.this, heading,
								true);
					} else {
						Utils.getInstance().setDarawable(
								Cricket_MainMenuListingActivity.this, heading,
								false);
					}
					// The heading tap is reinstalled here because pagination removes it.
					heading.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							if (data != null && data.getSubnavList() != null
									&& !data.getSubnavList().isEmpty()) {
								loadSubnavPopMenu();

								if (previousSubNav == null) {
									if (subNavList != null && !subNavList.equals("")
											&& subNavList.size() > 0) {
										if (subNavList.get(0).getName() != null) {
											listSubNav.setAdapter(new SubnavAdapter(
													Cricket_MainMenuListingActivity.this,
													subNavList, subNavList.get(0).getName()));

										}

									}
								} else {
									if (subNavList != null && !subNavList.equals("")
											&& subNavList.size() > 0) {
										if (previousSubNav != null) {
											listSubNav.setAdapter(new SubnavAdapter(
													Cricket_MainMenuListingActivity.this,
													subNavList, previousSubNav));

										}

									}

									else {
										heading.setOnClickListener(null);
										Utils.getInstance().setDarawable(
												Cricket_MainMenuListingActivity.this,
												heading, false);

									}
								}
							}
						}
					});
				} else {
					// No rows: the heading popup is disabled, the old rows are cleared, the list
					// is hidden and the error alert shows.
					heading.setOnClickListener(null);
					Utils.getInstance().setDarawable(
							Cricket_MainMenuListingActivity.this, heading, false);
					if (listView.getChildCount() > 0) {
						listView.removeAllViewsInLayout();
					}
					
					category_internet_text.setText(getString(R.string.error));
					category_internet_alert.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);

				}
			}
		};

		new Thread() {
			public void run() {

				try {
					// Assigned on the worker thread, so later refreshes and pages target the
					// chosen sub-section.
					sectionType = type;
					rss_url = url;

					data = Parse
							.getInstance()
							.getMainMenuSectionListing_Rss_Photo_Video(
									Cricket_MainMenuListingActivity.this, url, type);

					// data is used without a null check. A null result throws into the catch
					// block, and the finally still posts to the handler.
					if (data.getEpoch() != null && !data.getEpoch().equals("")
							&& !data.getEpoch().equals("null")) {
						sTime = data.getEpoch();
					}
					IBNLiveDatabaseManager ibndb = new IBNLiveDatabaseManager(
							getApplicationContext());
					// The rows come from the sub-section query of a new database manager, not from
					// fetchWholeDataForListing.
					dataArray = ibndb.fetchSubNavData(type);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {

					subNavHandler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	protected void fetchSubNavPaginationData() {
		heading.setOnClickListener(null);
		performingPagination = true;
		// The bottom loader stays visible until the handler runs.
		loader_bottom.setVisibility(View.VISIBLE);
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				loader_bottom.setVisibility(View.GONE);
				super.handleMessage(msg);
				// When new rows arrived, the flag stays true, so loadAdapter only notifies the
				// adapter and then clears it. With nothing new, the flag is simply cleared.
				performingPagination = showRecordsOfPagination;
				if (showRecordsOfPagination) {

					showRecordsOfPagination = false;
					listView.setVisibility(View.VISIBLE);
					loadAdapter();
				}
				heading.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// data is read without a null check, so this tap relies on an earlier
						// successful sub-section parse.
						if (data.getSubnavList() != null
								&& !data.getSubnavList().isEmpty()) {
							loadSubnavPopMenu();

							if (previousSubNav == null) {
								if (subNavList != null && !subNavList.equals("")
										&& subNavList.size() > 0) {
									if (subNavList.get(0).getName() != null) {
										listSubNav.setAdapter(new SubnavAdapter(
												Cricket_MainMenuListingActivity.this,
												subNavList, subNavList.get(0).getName()));
									}
								}

							} else {
								if (subNavList != null && !subNavList.equals("")
										&& subNavList.size() > 0) {
									if (previousSubNav != null) {
										listSubNav.setAdapter(new SubnavAdapter(
												Cricket_MainMenuListingActivity.this,
												subNavList, previousSubNav));
									}

								}

								else {
									heading.setOnClickListener(null);
									Utils.getInstance().setDarawable(
											Cricket_MainMenuListingActivity.this, heading,
											false);
								}
							}
						}

					}
				});

			}
		};

		new Thread() {
			public void run() {
				try {
					String pagUrl = null;
					try {
						if (pagInationData != null
								&& pagInationData.getEpoch() != null
								&& !pagInationData.getEpoch().equalsIgnoreCase("")
								&& !pagInationData.getEpoch().equalsIgnoreCase(
										"null")) {
							// Only the previous page's epoch feeds the stime. On the first
							// sub-section page, pagInationData is null and pagUrl stays null.
							pagUrl = rss_url + "&type=full&stime="
									+ pagInationData.getEpoch() + "&p=" + pageNo;

						}
						pagInationData = Parse.getInstance()
								.getMainMenuSectionListing_Rss_Photo_Video(
										Cricket_MainMenuListingActivity.this, pagUrl,
										sectionType);

						getSubNavDatabaseOnPagination(sectionType);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} finally {
					handler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	private void getSubNavDatabaseOnPagination(final String sectionName) {
		// finalArray shares the same list object, so the head removals below also shrink the list
		// that story taps walk.
		dataArrayOnpagination = mDBManager.fetchWholeDataForListing(sectionName);
		finalArray = dataArrayOnpagination;

		if (dataArrayOnpagination != null && dataArrayOnpagination.size() > 0) {
			// Only a list longer than what is on screen counts as new. For example,
			// recordsShownOnScreen 10 and 15 re-read rows remove the first 10, leave 5 and raise
			// the count to 15.
			if (dataArrayOnpagination.size() > recordsShownOnScreen) {
				int totalRecords = dataArrayOnpagination.size();
				showRecordsOfPagination = true;
				for (int counter = 0; counter < recordsShownOnScreen; counter++) {
					dataArrayOnpagination.remove(0);

				}
				recordsShownOnScreen = totalRecords;

				dataArray = dataArrayOnpagination;
				// The arranged list is replaced, not extended, with just the rows beyond those
				// already counted.
				arrangedDataArray = new ArrayList<Object>();
				arrangedDataArray.addAll(dataArray);

			}

			else {
				showRecordsOfPagination = false;
			}
		}

	}

	@SuppressLint("InlinedApi")
    public void setTopStory(final BaseHomeDataEntity baseHomeDataEntity, View relative,
                            ImageView fristStoryImage, TextView fristStoryHeading,
                            TextView topStopyDateTime, TextView topStopyType, View btnPlay,
                            int position) {
        // Binds one story row. A null entity leaves the row as it was.
        if (baseHomeDataEntity != null) {
            relative.setVisibility(View.VISIBLE);
            if (baseHomeDataEntity.getThumbnail() != null
                    && !baseHomeDataEntity.getThumbnail().equals("")) {
                Utils.getInstance().imageDisplay(
                        getApplicationContext(),
                        Utils.getInstance().getImageUrlForTupple(
                                getApplicationContext(),
                                baseHomeDataEntity.getThumbnail()),
                        fristStoryImage, firstCall);
            }
            // The play button shows for story types starting with "video", ignoring case, and is
            // hidden for all others.
            if (baseHomeDataEntity.getStory_type() != null
                    && baseHomeDataEntity.getStory_type().toLowerCase()
                    .startsWith("video")) {
                btnPlay.setVisibility(View.VISIBLE);
            } else {
                btnPlay.setVisibility(View.INVISIBLE);
            }
            if (baseHomeDataEntity.getHeadline() != null
                    && !baseHomeDataEntity.getHeadline().equals("")) {
                String finalHeading = Utils.getInstance().getFormattedString(
                        baseHomeDataEntity.getHeadline());
                // Escaped apostrophes are unescaped before the headline is rendered as HTML.
                finalHeading = finalHeading.replace("\\'", "'");
                fristStoryHeading.setText(Html.fromHtml(finalHeading));
            }
            String date = "";
            if (baseHomeDataEntity.getCreationdate2() != null && !baseHomeDataEntity.getCreationdate2().equals("")) {

                // The date is shown grey and the entity's section red. If a story section exists,
                // it is appended in red after both.
                date += ("<font color=#a8a9aa>" + Utils.getFormattedDateFromEPoch(baseHomeDataEntity.getCreationdate2()) + "</font>");

            }
            if (baseHomeDataEntity.getSectionForparticularEntity() != null
                    && !baseHomeDataEntity.getSectionForparticularEntity().equals("")) {
                date += (" <font color=#e24a3d>" + baseHomeDataEntity.getSectionForparticularEntity() + "</font>");
            }
            topStopyDateTime.setText(Html.fromHtml(date));
            Log.e("date", "" + Html.fromHtml(date));

            if (baseHomeDataEntity.getSectionForparticularEntity() != null
                    && !baseHomeDataEntity.getSectionForparticularEntity()
                    .equals("")) {
                topStopyType.setText(baseHomeDataEntity.getSectionForparticularEntity());
            }
            if (baseHomeDataEntity.getStorysection() != null
                    && !baseHomeDataEntity.getStorysection().equals("")) {
                topStopyDateTime.setText(Html.fromHtml(date
                        + " <font color=#e24a3d>"
                        + baseHomeDataEntity.getStorysection() + "</font>"));

            }
            if (baseHomeDataEntity.getStory_id() != null) {
                final String id = baseHomeDataEntity.getStory_id();
                relative.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int counter = 0;

                        ArrayList<String> urls = new ArrayList<String>();
                        ArrayList<String> webUrl = new ArrayList<String>();
                        // A tap builds parallel lists from finalArray, "rssurl@@@id" entries and
                        // web URLs, stores them in appState, and uses the position of the last
                        // matching id as the start index. It is 0 when no id matches.
                        final ArrayList<BaseHomeDataEntity> individualArray = finalArray;
                        if (individualArray != null && individualArray.size() > 0) {
                            for (int i = 0; i < individualArray.size(); i++) {
                                if (individualArray.get(i).getStory_id()
                                        .equalsIgnoreCase(id)) {
                                    counter = i;
                                }
                                webUrl.add(individualArray.get(i).getWeburl());
                                urls.add(individualArray.get(i)
                                        .getStoryrssurl()
                                        + "@@@"
                                        + individualArray.get(i).getStory_id());
                            }

                            appState.setDetailList(urls);
                            appState.setDetailListWebUrl(webUrl);
                            // The detail screen depends on the story type prefix: "video", then
                            // "photo", otherwise the news detail.
                            if (baseHomeDataEntity.getStory_type() != null
                                    && baseHomeDataEntity.getStory_type().toLowerCase().startsWith("video")) {

                                startActivity(new Intent(getApplicationContext(),
                                        VideoDetailRefined.class)
                                        .putExtra("index", counter)
                                        .putExtra("story_id", id)
                                        .putExtra("name",
                                                individualArray.get(counter)
                                                        .getSectionForparticularEntity())
                                        .putExtra(
                                                "iconUrl",
                                                individualArray.get(counter)
                                                        .getIconUrl()));

                            } else if (baseHomeDataEntity.getStory_type() != null
                                    && baseHomeDataEntity.getStory_type().toLowerCase().startsWith("photo")) {

                                startActivity(new Intent(getApplicationContext(),
                                        PhotoDetail.class)
                                        .putExtra("index", counter)
                                        .putExtra("story_id", id)
                                        .putExtra("name",
                                                individualArray.get(counter)
                                                        .getStorysection())
                                        .putExtra(
                                                "mainType",
                                                individualArray.get(counter)
                                                        .getStorysection()
                                                        + "_"
                                                        + individualArray.get(counter)
                                                        .getDimension()));

                            } else {
                                startActivity(new Intent(getApplicationContext(),
                                        NewsDetail.class).putExtra("index",
                                        counter).putExtra("story_id", id));
                            }

                        }
                    }
                });
            }
        }
    }

	public void setPhoto(ArrangedEntity entity, HorizonatalListView gallery2) {
		// Binds the entity's story list to the horizontal gallery through CustomAdapter. Without a
		// list, the gallery's visibility is left as it was.
		if (entity.getArrayVideo() != null) {
			gallery2.setVisibility(View.VISIBLE);
			DisplayMetrics metrics = new DisplayMetrics();

			Cricket_MainMenuListingActivity.this.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			Cricket_MainMenuListingActivity.this.getWindowManager()
					.getDefaultDisplay();

			CustomAdapter custom = new CustomAdapter(
					Cricket_MainMenuListingActivity.this, entity.getArrayVideo());
			gallery2.setAdapter(custom);

		}
	}

	public void setVideos(ArrangedEntity entity, HorizonatalListView gallery2) {
		// Same as setPhoto, but uses CustomAdapterVideo, which also receives the gallery view.
		if (entity.getArrayVideo() != null) {
			gallery2.setVisibility(View.VISIBLE);
			DisplayMetrics metrics = new DisplayMetrics();

			Cricket_MainMenuListingActivity.this.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			Cricket_MainMenuListingActivity.this.getWindowManager()
					.getDefaultDisplay();

			CustomAdapterVideo custom = new CustomAdapterVideo(
					Cricket_MainMenuListingActivity.this, entity.getArrayVideo(),
					gallery2);
			gallery2.setAdapter(custom);

		}
	}

	/**
	 * Reads arrangedDataArray directly, so content changes only through replacing that field and
	 * then calling setAdapter or notifyDataSetChanged.
	 */
	class ListAdapterForHome extends BaseAdapter {
		private final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		public ListAdapterForHome() {
		}

		@Override
		public int getCount() {
			return arrangedDataArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arrangedDataArray.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {

			ViewHolder holder;
			// Inflated rows cache their child views in a ViewHolder tag, so recycled rows skip the
			// lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_tupple, null);
				holder.view_line = convertView.findViewById(R.id.view);
				holder.first_story_main = (LinearLayout) convertView
						.findViewById(R.id.first_story_main);
				holder.main_heading_relative = (RelativeLayout) convertView
						.findViewById(R.id.main_heading_relative);
				holder.main_heading = (TextView) convertView
						.findViewById(R.id.first_story_row_name);
				holder.main_image = (ImageView) convertView
						.findViewById(R.id.first_story_row_image);
				holder.first_story = convertView.findViewById(R.id.first_story);

				holder.top_story = convertView.findViewById(R.id.top_story);

				holder.gallery = (HorizonatalListView) convertView
						.findViewById(R.id.gallery);
				holder.live_score = convertView.findViewById(R.id.live_score);
				holder.fristStoryImage = (ImageView) convertView
						.findViewById(R.id.frist_top_stopy_image);
				holder.fristStoryHeading = (TextView) convertView
						.findViewById(R.id.frist_top_stopy_heading);
				holder.firsttoryDateTime = (TextView) convertView
						.findViewById(R.id.frist_top_stopy_date_time);
				holder.firstStoryType = (TextView) convertView
						.findViewById(R.id.frist_top_stopy_type);
				holder.topStoryImage = (ImageView) convertView
						.findViewById(R.id.top_stopy_image);
				holder.topStoryHeading = (TextView) convertView
						.findViewById(R.id.top_stopy_heading);
				holder.topStopyDateTime = (TextView) convertView
						.findViewById(R.id.top_stopy_date_time);
				holder.topStopyType = (TextView) convertView
						.findViewById(R.id.top_stopy_type);
				holder.btn_play_top_story = convertView
						.findViewById(R.id.btn_play);
				holder.liveScoreHeading = (TextView) convertView
						.findViewById(R.id.live_score_heading);
				holder.liveScoreBatingTeam = (TextView) convertView
						.findViewById(R.id.live_score_bating_team);
				holder.liveScoreRunText = (TextView) convertView
						.findViewById(R.id.live_score_run_text);
				holder.liveScoreOverText = (TextView) convertView
						.findViewById(R.id.live_score_over_text);
				holder.gallary_parent = convertView
						.findViewById(R.id.first_story_main);

				convertView.setTag(holder);
			}

			else {
				holder = (ViewHolder) convertView.getTag();
			}

			DisplayMetrics metrics = new DisplayMetrics();

		Cricket_MainMenuListingActivity.this	.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			Cricket_MainMenuListingActivity.this	.getWindowManager().getDefaultDisplay();

			final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.gallery
					.getLayoutParams();
			mlp.setMargins(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.FILL_PARENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			android.widget.LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.FILL_PARENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			// Row 0 gets a 17 pixel top margin. The same params object is then changed to 5 and
			// given to top_story, so both views share it.
			params.setMargins(0, 17, 0, 1);
			paramss.setMargins(0, 0, 0, 1);
			if (position == 0) {
				holder.first_story_main.setLayoutParams(params);
				params.setMargins(0, 5, 0, 1);
				holder.top_story.setLayoutParams(params);
			} else {
				holder.first_story_main.setLayoutParams(paramss);

			}
			holder.view_line.setVisibility(View.GONE);

			Utils.getInstance().setTypeface(holder.main_heading,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.fristStoryHeading,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.firsttoryDateTime,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.firstStoryType,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.topStoryHeading,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.topStopyDateTime,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.topStopyType,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.liveScoreHeading,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.liveScoreBatingTeam,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.liveScoreRunText,
					Cricket_MainMenuListingActivity.this);
			Utils.getInstance().setTypeface(holder.liveScoreOverText,
					Cricket_MainMenuListingActivity.this);
			// Story rows and gallery blocks share one row layout. Each branch hides the parts the
			// other one uses.
			if (arrangedDataArray.get(position) instanceof BaseHomeDataEntity) {
				final BaseHomeDataEntity entity = (BaseHomeDataEntity) arrangedDataArray
						.get(position);
				if (entity.getIconUrl() != null
						&& !entity.getIconUrl().equalsIgnoreCase("")) {
					Utils.getInstance().imageDisplay(
							getApplicationContext(),
							Utils.getInstance().getImageUrlForIcons(
									getApplicationContext(),
									entity.getIconUrl()), holder.main_image,
							firstCall);
				}
				// The section heading and icon appear only on the item at position 1.
				if (position == 1 && entity.getStorysection() != null
						&& !entity.getStorysection().equalsIgnoreCase("")) {
					holder.main_heading.setText(entity.getStorysection());
					holder.main_heading.setVisibility(View.VISIBLE);
					holder.main_image.setVisibility(View.VISIBLE);
				} else {
					holder.main_heading.setVisibility(View.GONE);
					holder.main_image.setVisibility(View.GONE);
				}
				holder.gallery.setVisibility(View.GONE);
				holder.first_story.setVisibility(View.GONE);
				holder.live_score.setVisibility(View.GONE);
				holder.main_heading_relative.setVisibility(View.GONE);

				setTopStory(entity, holder.top_story, holder.topStoryImage,
						holder.topStoryHeading, holder.topStopyDateTime,
						holder.topStopyType, holder.btn_play_top_story,
						position);
			} else if (arrangedDataArray.get(position) instanceof ArrangedEntity) {

				final ArrangedEntity entity = (ArrangedEntity) arrangedDataArray
						.get(position);

				holder.gallery.setVisibility(View.VISIBLE);
				holder.top_story.setVisibility(View.GONE);
				// Gallery blocks reuse the params object with a 20 pixel top and 15 pixel bottom
				// margin.
				params.setMargins(0, 20, 0, 15);
				holder.first_story_main.setLayoutParams(params);

				if (entity.getSection() != null
						&& !entity.getSection().equalsIgnoreCase("")) {

					holder.main_heading.setText(entity.getSection()
							.toUpperCase());
					holder.main_heading.setVisibility(View.VISIBLE);
					holder.main_image.setVisibility(View.VISIBLE);
				} else {
					holder.main_heading.setVisibility(View.GONE);
					holder.main_image.setVisibility(View.GONE);
				}
				// The menu icon for photo or video is applied first. The entity's own image URL,
				// when present, is displayed afterwards into the same view.
				if (entity.getDimension() != null
						&& entity.getDimension().equalsIgnoreCase("photo")
						&& photo_img_url != null ) {
					Utils.getInstance().imageDisplay(
							getApplicationContext(),
							Utils.getInstance().getImageUrlForIcons(Cricket_MainMenuListingActivity.this,
									photo_img_url), holder.main_image, firstCall);

				}
				if (entity.getDimension() != null
						&& entity.getDimension().equalsIgnoreCase("video")
						&& video_img_url != null ) {
					Utils.getInstance().imageDisplay(
							getApplicationContext(),
							Utils.getInstance().getImageUrlForIcons(Cricket_MainMenuListingActivity.this,
									video_img_url), holder.main_image, firstCall);

				}

		if (entity.getImageUrl() != null
					&& !entity.getImageUrl().equalsIgnoreCase("")) {
				Utils.getInstance().imageDisplay(
						getApplicationContext(),
						Utils.getInstance().getImageUrlForIcons(
								Cricket_MainMenuListingActivity.this,
								entity.getImageUrl()), holder.main_image,
						firstCall);

			}
				holder.main_heading_relative.setVisibility(View.VISIBLE);
				holder.top_story.setVisibility(View.GONE);
				holder.first_story.setVisibility(View.GONE);
				holder.live_score.setVisibility(View.GONE);
				
				// The dimension is read without a null check. It selects the photo or video
				// gallery adapter.
				if (entity.getDimension().equalsIgnoreCase("photo")) {
				
						setPhoto(entity, holder.gallery);
					
				} else if (entity.getDimension().equalsIgnoreCase("video")) {
					setVideos(entity, holder.gallery);

				}
			}
			if (position == arrangedDataArray.size()) {
				firstCall = false;
			}
			return convertView;
		}

		/**
		 * Converts dp to pixels, rounding to the nearest pixel. For example, 17 dp at density 2
		 * gives (int)(34 + 0.5) = 34.
		 */
		public int getsize(int size) {
			DisplayMetrics metrics = new DisplayMetrics();
			metrics = getResources().getDisplayMetrics();

			int px = (int) (size * metrics.density + 0.5);

			return px;
		}
	}

	private static class ViewHolder {

		private LinearLayout first_story_main;
		private RelativeLayout main_heading_relative;
		private TextView main_heading;
		private ImageView main_image;
		private View view_line;
		private View first_story;
		private View top_story;
		private HorizonatalListView gallery;
		private View live_score;
		private ImageView fristStoryImage;
		private TextView fristStoryHeading;
		private TextView firsttoryDateTime;
		private TextView firstStoryType;
		private ImageView topStoryImage;
		private TextView topStoryHeading;
		private TextView topStopyDateTime;
		private TextView topStopyType;
		private View btn_play_top_story;
		private TextView liveScoreHeading;
		private TextView liveScoreBatingTeam;
		private TextView liveScoreRunText;
		private TextView liveScoreOverText;
		public View gallary_parent;
	}

	/**
	 * Gallery adapter for a block's story list. It shows thumbnails with a play badge for video
	 * items.
	 */
	protected class CustomAdapter extends BaseAdapter {
		private Context context = null;
		private LayoutInflater inflate = null;
		private final ArrayList<BaseHomeDataEntity> data;

		public CustomAdapter(final Context con,
				final ArrayList<BaseHomeDataEntity> photo) {
			this.context = con;
			this.data = photo;
			inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderForGallery holder;

			if (convertView == null) {

				holder = new ViewHolderForGallery();
				convertView = inflate.inflate(R.layout.photo_tupple_items, null);
				holder.tv_name = (ImageView) convertView
						.findViewById(R.id.photo_row_item_image);
				holder.btn_play = (ImageView) convertView
						.findViewById(R.id.btn_play);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolderForGallery) convertView.getTag();
			}
			try {
				// The thumbnail is used without a null check. Any exception is printed, and the
				// view is returned partly bound.
				if (data.get(position) != null
						&& !data.get(position).getThumbnail().equals("")) {
					Utils.getInstance().imageDisplay(
							getApplicationContext(),
							Utils.getInstance().getImageUrlForLeadStory(
									getApplicationContext(),
									data.get(position).getThumbnail()),
							holder.tv_name, firstCall);
				}
				if (data.get(position).getStory_type()
						.equalsIgnoreCase("video")) {
					holder.btn_play.setVisibility(View.VISIBLE);
				} else {
					holder.btn_play.setVisibility(View.GONE);
				}
				final int index = position;
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						final String section = data.get(index)
								.getStory_type();

						ArrayList<String> urls = new ArrayList<String>();
						ArrayList<String> webUrl=new ArrayList<String>();
						// The tap uses the tapped item's type to pick videoArray or photoArray.
						// The adapter index is applied to that list, so it must be the same list
						// the adapter shows.
						if (section.startsWith("video")) {
							for (int i = 0; i < videoArray.size(); i++) {
								urls.add(videoArray.get(i).getStoryrssurl()
										+ "@@@"
										+ videoArray.get(i).getStory_id());
								webUrl.add(videoArray.get(i).getWeburl());
							}
							appState.setDetailList(urls);
							appState.setDetailListWebUrl(webUrl);
							startActivity(new Intent(getApplicationContext(),
									VideoDetailRefined.class)
									.putExtra("index", index)
									.putExtra("story_id",
											videoArray.get(index).getStory_id())
									.putExtra("name",
											videoArray.get(index)
													.getStorysection()));
						} else if (section.startsWith("photo")) {
							for (int i = 0; i < photoArray.size(); i++) {
								webUrl.add(photoArray.get(i).getWeburl());
								urls.add(photoArray.get(i).getStoryrssurl()
										+ "@@@"
										+ photoArray.get(i).getStory_id());
							}
							appState.setDetailList(urls);
							appState.setDetailListWebUrl(webUrl);
							startActivity(new Intent(getApplicationContext(),
									PhotoDetail.class)
									.putExtra("index", index)
									.putExtra("story_id",
											photoArray.get(index).getStory_id())
									.putExtra(
											"mainType",
											photoArray.get(index)
													.getStorysection()
													+ "_"
													+ photoArray.get(index)
															.getDimension()));
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		private class ViewHolderForGallery {

			public ImageView tv_name = null;
			public ImageView btn_play;

		}
	}

	/**
	 * Gallery adapter for video blocks. Titles and dates are hidden and only the thumbnail and
	 * play badge are shown.
	 */
	protected class CustomAdapterVideo extends BaseAdapter {
		private Context context = null;
		private LayoutInflater inflate = null;
		private final ArrayList<BaseHomeDataEntity> data;
		private final HorizonatalListView gallery2;

		public CustomAdapterVideo(final Context con,
				final ArrayList<BaseHomeDataEntity> photo,
				final HorizonatalListView gallery) {
			this.context = con;
			this.data = photo;
			this.gallery2 = gallery;
			inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderForGallery holder;

			if (convertView == null) {

				holder = new ViewHolderForGallery();

				try {

					convertView = inflate.inflate(
							R.layout.other_section_tupple_item, null);
				} catch (Exception e) {
					e.printStackTrace();
					return convertView;
				}
				holder.btn_play = convertView.findViewById(R.id.btn_play);
				holder.sectionImage = (ImageView) convertView
						.findViewById(R.id.other_section_row_item_anchor_image);
				holder.sectionTitle = (TextView) convertView
						.findViewById(R.id.other_section_item_title);
				holder.sectionDate = (TextView) convertView
						.findViewById(R.id.other_section_row_item_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderForGallery) convertView.getTag();
			}
			try {

				holder.sectionTitle.setVisibility(View.GONE);
				holder.sectionDate.setVisibility(View.GONE);
				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				DisplayMetrics displaymetrics = new DisplayMetrics();

				int sizeInDp = 60, sizeInPx = 0;
				sizeInPx = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, sizeInDp, displaymetrics);
				if (data.get(position) != null
						&& !data.get(position).getThumbnail().equals("")) {
					Utils.getInstance()
							.imageDisplay(
									getApplicationContext(),
									Utils.getInstance().getImageUrlForTupple(getApplicationContext(),
											data.get(position).getThumbnail()),
									holder.sectionImage, firstCall);

				}
				if (data.get(position).getStory_type() != null
						&& !data.get(position).getStory_type()
								.equalsIgnoreCase("")) {
					if (data.get(position).getStory_type()
							.equalsIgnoreCase("video")) {
						holder.btn_play.setVisibility(View.VISIBLE);
					} else {
						holder.btn_play.setVisibility(View.GONE);
					}

				}
				final int index = position;
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						ArrayList<String> urls = new ArrayList<String>();
						ArrayList<String> webUrl=new ArrayList<String>();
						// The detail lists are built from this adapter's own data, so the index
						// always matches the tapped item.
						for (int i = 0; i < data.size(); i++) {
							webUrl.add(data.get(i).getWeburl());
							urls.add(data.get(i).getStoryrssurl() + "@@@"
									+ data.get(i).getStory_id());
						}
						appState.setDetailList(urls);
						appState.setDetailListWebUrl(webUrl);
						startActivity(new Intent(getApplicationContext(),
								VideoDetailRefined.class)
								.putExtra("index", index)
								.putExtra("story_id",
										data.get(index).getStory_id())
								.putExtra(
										"name",
										data.get(index)
												.getSectionForparticularEntity())
								.putExtra("iconUrl", data.get(index).getIconUrl()));
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		private class ViewHolderForGallery {
			public ImageView sectionImage = null;
			private TextView sectionTitle;
			private TextView sectionDate;
			private View btn_play;

		}

	}

}
