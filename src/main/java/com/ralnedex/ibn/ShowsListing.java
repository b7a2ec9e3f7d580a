/*
 * Shows a paged list of show stories with native ad rows mixed in, plus an optional sub-navigation
 * popup that switches the list to another feed. On each resume, and on pull-to-refresh, a
 * background thread parses the feed URL and then reads that listing back from the local database
 * into intermediateArray. A Handler on the UI thread then calls loadArray, which adds the rows to
 * individualArray, rebuilds arrangedDataArray with ads inserted by Utils, and loadAdapter
 * refreshes the list. Scrolling to the end starts fetchPaginationData, which drops stories already
 * seen in the previous batch before appending. Worker threads and handlers share
 * intermediateArray, dataFromFirstApi, mainData, pageNo, pageCount and the performingPagination
 * flag.
 */
package com.ralnedex.ibn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.ralnedex.ibn.adapter.SubnavAdapter;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.MainMenuSection_Rss_photo_VideoEntity;
import com.ralnedex.ibn.entity.SubnavEntity;
import com.ralnedex.ibn.nativeads.AppInstallAdViewHolder;
import com.ralnedex.ibn.nativeads.ContentAdViewHolder;
import com.ralnedex.ibn.nativeads.NativeAppInstallAdLoader;
import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAds;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAdsItem;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.AnimationUtility;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.nirhart.parallaxscroll.views.ParallaxListView;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

public class ShowsListing extends BaseActivity {

	/**
	 * List inside the sub-navigation popup; it is only created by loadSubnavPopMenu, so
	 * setMainMenuData calls that method before setting an adapter on it.
	 */
	private ListView listNav;
	private RelativeLayout category_internet_alert;
	private TextView category_internet_text;
	private ListCustomAdapter adapter;
	private ActionBarFragmnt actionFragment;
	private MainMenuSection_Rss_photo_VideoEntity pagInationData;
	/**
	 * Backing list for the adapter: stories copied from individualArray plus ad item objects added
	 * by Utils, so its positions do not match individualArray once ads are inserted.
	 */
	private ArrayList<Object> arrangedDataArray = new ArrayList<Object>();
	/**
	 * Latest batch read from the database, written by the worker threads and consumed by loadArray
	 * on the UI thread; null or empty means there is nothing to add.
	 */
	private ArrayList<BaseHomeDataEntity> intermediateArray;
	private ArrayList<BaseHomeDataEntity> intermediateArrayonPagination;
	/**
	 * Stories accumulated across pages, without ads; the scroll listener compares against its
	 * size, and row clicks build the detail lists from it.
	 */
	private ArrayList<BaseHomeDataEntity> individualArray;
	/**
	 * Batch the next page is compared against to filter duplicate story ids; it holds the full,
	 * unfiltered result of the last fetch.
	 */
	private ArrayList<BaseHomeDataEntity> dataFromFirstApi;
	private MainMenuSection_Rss_photo_VideoEntity mainData;
	private String previousSubNavCompleteName = null;
	private String image_url;
	private LayoutInflater inflater;
	/**
	 * Set from mainData only on the first load that carries sub-navigation entries (see
	 * isfristTime), so later loads do not replace the popup's entries.
	 */
	ArrayList<SubnavEntity> subNavList = null;

	private PopupWindow mSubMenuPopup;
	private String sTime;
	private boolean isfristTime = false;

	/**
	 * True from the moment the scroll listener starts a page load until loadAdapter finishes;
	 * while set, no further page is requested and loadArray appends instead of starting over.
	 */
	private boolean performingPagination = false;
	private PullRefreshLayout mSwipeRefreshLayout;
	private ParallaxListView listView;
	private TextView heading;
	private TextView no_info;
	private String name;
	private String url;
	private Handler handler;
	private View loader_bottom;
	private View screener;
	private boolean firstSubNavClick = true;
	private String type;
	private String section_Name;
	private String subEpoch;
	private String previousSubNav = null;
	private View mHeaderView = null;
	private boolean mIsHeaderAded = true;
	/**
	 * Page appended to the feed URL as "&p="; starts at 1 and is reset to 1 on refresh and on a
	 * sub-navigation pick.
	 */
	private int pageNo = 1;
	/**
	 * Total page count as text from the parsed data; parsed as an int only when the list is
	 * scrolled to its end.
	 */
	private String pageCount;
	private int position = -1;

	boolean isAdInserted = false;
	/**
	 * Set by pull-to-refresh so loadAdapter builds a new adapter instead of notifying the old one;
	 * cleared when that happens.
	 */
	private boolean isRefreshinProgress = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shows);
		setMenu();
		// initialize reads the intent extras (type, url, sectionType) that fetchDataFromDb needs
		// in onResume, so it has to run first.
		initialize();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTrack.analyticsSetPageView(this,
				getResources().getString(R.string.GA_SHowsListingView));
		// Reloads on every resume, using the current pageNo in the request.
		fetchDataFromDb();
	}

	/**
	 * Reads the cached rows for type synchronously, then starts a network load; a type containing
	 * "subnav", e.g. "shows_subnav_X", goes to fetchSubNavData with url plus "&p=1" on the first
	 * load, any other type to fetchShowsData.
	 */
	private void fetchDataFromDb() {
		IBNLiveDatabaseManager dbMan = new IBNLiveDatabaseManager(
				getApplicationContext());
		intermediateArray = dbMan.fetchWholeDataForListing(type);

		// Stored so the first pagination can filter against the rows already shown.
		dataFromFirstApi = intermediateArray;

		if (type.contains("subnav")) {
			fetchSubNavData(type, url + "&p=" + pageNo);

		} else {
			fetchShowsData(url + "&p=" + pageNo);

		}
	}

	private void initialize() {
		loader_bottom = findViewById(R.id.loader_bottom);
		image_url = getIntent().getStringExtra("image_url");
		no_info = (TextView) findViewById(R.id.noinfo);
		listView = (ParallaxListView) findViewById(R.id.shows_parallax_listView);
		screener= findViewById(R.id.mm_pd_rl_show);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The "type" extra serves as both the header name and the section name passed to the video
		// detail screen, while the field type comes from "sectionType".
		name = getIntent().getStringExtra("type");
		type = getIntent().getStringExtra("sectionType");
		url = getIntent().getStringExtra("url");

		section_Name = getIntent().getStringExtra("type");
		// Runs after name and image_url are read because it copies them into the fragment
		// arguments.
		addActionBar();

		category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
		category_internet_text = (TextView) findViewById(R.id.category_internet_text);
		category_internet_alert.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				category_internet_alert.setVisibility(View.GONE);
				ShowsListing.this.overridePendingTransition(0,
						R.anim.push_up_out);

			}
		});

		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			// Starts the next page only when online, when the last visible position equals the
			// number of loaded stories, and when no page load is running. Example: pageCount "3"
			// and pageNo 2 gives 3 <= 3, so pageNo becomes 3 and a load starts; at pageNo 3, 4 > 3
			// and nothing happens. A null, empty or non-numeric pageCount never loads a page.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				if (Utils.getInstance().isOnline(getApplicationContext())) {
					if (individualArray != null) {
						if (view.getLastVisiblePosition() == individualArray
								.size()) {
							if (!performingPagination) {
								int pagCount = 0;
								if (pageCount != null) {
									if (!pageCount.equalsIgnoreCase("")) {
										try {
											pagCount = Integer
													.parseInt(pageCount);
											if (pageNo + 1 <= pagCount) {

												++pageNo;
												// Set before the worker starts so further scroll
												// events during the load do not request the same
												// page again.
												performingPagination = true;
												fetchPaginationData();

											}
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
					}
				}
			}
		});
		initializeParallaxListview();

	}

	public void initializeParallaxListview() {
		try {

			mSwipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.shows_swipe_refresh_layout);
			mSwipeRefreshLayout
					.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {

							firstCall = false;
							pageNo = 1;
							AnalyticsTrack
									.analyticsSetPageView(
											ShowsListing.this,
											getResources()
													.getString(
															R.string.GA_SHowsListingView));
							isRefreshinProgress = true;
							if (type.contains("subnav")) {
								fetchSubNavData(type, url + "&p=" + pageNo);
							} else {
								// A plain listing refresh always asks for page 1 with "&type=full"
								// added; a sub-navigation refresh reuses the current
								// sub-navigation url.
								fetchShowsData(url + "&type=full" + "&p=1");
							}
						}
					});
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setRefreshStyle(4);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addActionBar() {
		// Replaces whatever occupies main_header2 with a new header fragment, tagged with its
		// class name; later code reads that fragment's dropDown and heading fields.
		android.support.v4.app.FragmentManager fragMangar = getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction ft = fragMangar
				.beginTransaction();
		actionFragment = new ActionBarFragmnt();
		String fragmentTag = actionFragment.getClass().getName();
		Bundle b = new Bundle();
		b.putString("ScreenName", "ShowListing");
		b.putString("keyname", name);
		b.putString("imageURL", image_url);
		actionFragment.setArguments(b);
		ft.replace(R.id.main_header2, actionFragment, fragmentTag);
		ft.commit();
	}

	@Override
	public  void  setMainMenuData(){
		try {

			if (mainData != null) {
				if (mainData.getSubnavList() != null
						&& !mainData.getSubnavList().isEmpty()) {
					loadSubnavPopMenu();

					if (previousSubNav == null) {
						if (subNavList != null && !subNavList.equals("")
								&& subNavList.size() > 0) {
							if (subNavList.get(0).getName() != null) {

								listNav.setAdapter(new SubnavAdapter(
										ShowsListing.this, subNavList,
										subNavList.get(0).getName()));
							}
						}
					} else {
						if (subNavList != null && !subNavList.equals("")
								&& subNavList.size() > 0 && previousSubNav != null) {

							listNav.setAdapter(new SubnavAdapter(
									ShowsListing.this, subNavList,
									previousSubNav));
						}else{
							// Hides the header drop-down when a pick exists but the entry list is
							// missing or empty.
							actionFragment.dropDown.setVisibility(View.GONE);

						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void fetchShowsData(final String url) {
// The loading overlay stays up until the handler below runs; the worker's finally block always
// posts, even after a parse failure.
screener.setVisibility(View.VISIBLE);
		final Handler loadHandler = handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
screener.setVisibility(View.GONE);
				no_info.setVisibility(View.GONE);
				// Stops the pull-to-refresh spinner whichever way this load was started.
				mSwipeRefreshLayout.setRefreshing(false);
				category_internet_alert.setVisibility(View.GONE);
				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					category_internet_alert.setVisibility(View.VISIBLE);
				}
				// With rows, the list is rebuilt; without rows, the alert shows either the default
				// offline text or the error string when the device is online.
				if (intermediateArray != null && intermediateArray.size() > 0) {
					loadArray();
				} else {
					if (!Utils.getInstance().isOnline(getApplicationContext())) {
						category_internet_alert.setVisibility(View.VISIBLE);
					} else {
						category_internet_text
								.setText(getString(R.string.error));
						category_internet_alert.setVisibility(View.VISIBLE);
					}

				}

				// Shows the header drop-down only when the parsed data has sub-navigation entries;
				// a failed parse leaves mainData null and hides it.
				if (mainData != null) {
					if (mainData.getSubnavList() != null
							&& !mainData.getSubnavList().isEmpty()) {

						if (isfristTime == false) {
							isfristTime = true;

							subNavList = mainData.getSubnavList();
						}
						actionFragment.dropDown.setVisibility(View.VISIBLE);
					} else {
						actionFragment.dropDown.setVisibility(View.GONE);
					}
				} else {
					actionFragment.dropDown.setVisibility(View.GONE);
				}

			}
		};
		// The worker posts to the handler created for this load.
		new Thread() {
			public void run() {
				try {
					mainData = Parse.getInstance()
							.getMainMenuSectionListing_Rss_Photo_Video(
									ShowsListing.this, url, type);

					// The epoch is kept only when it is non-empty and not the literal text "null".
					if (mainData != null
							&& mainData.getEpoch() != null
							&& !mainData.getEpoch().equals("")&& 
							!mainData.getEpoch().equals("null")) {
						sTime = mainData.getEpoch();
					}
					if (mainData != null
							&& mainData.getPageCount() != null) {
						pageCount = mainData.getPageCount();
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The database read and the post both run in finally, so the UI is updated
					// from whatever is stored even when the network parse throws.
					getPhotoDataFromDatabase(type);
					loadHandler.sendEmptyMessage(0);
				}
			};
		}.start();
	}

	/**
	 * Loads the page already selected in pageNo by the scroll listener; the handler always calls
	 * loadArray, which appends because performingPagination is still true.
	 */
	private void fetchPaginationData() {
		loader_bottom.setVisibility(View.VISIBLE);
		final Handler pageHandler = handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				loader_bottom.setVisibility(View.GONE);
				if (intermediateArray != null) {
					no_info.setVisibility(View.GONE);
				}
				loadArray();
			}
		};
		new Thread() {
			public void run() {
				try {
					String pagUrl = url + "&p=" + pageNo;
					// Stored in its own field so mainData and pageCount from the first load are
					// left as they were.
					pagInationData = Parse.getInstance()
							.getMainMenuSectionListing_Rss_Photo_Video(
									ShowsListing.this, pagUrl, type);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					getPhotoDataFromDatabaseOnPagination(type);
					pageHandler.sendEmptyMessage(0);
				}
			};
		}.start();
	}

	private void getPhotoDataFromDatabase(String sectionName) {
		// Runs on the worker thread; both fields point to the same list, so the next page is
		// filtered against this whole result.
		IBNLiveDatabaseManager dbMan = new IBNLiveDatabaseManager(
				getApplicationContext());
		intermediateArray = dbMan.fetchWholeDataForListing(sectionName);

		dataFromFirstApi = intermediateArray;

	}

	// Keeps only the stories that were not already in the previous result
	private void getPhotoDataFromDatabaseOnPagination(String sectionName) {
		// The fetched list is cloned so duplicates are removed only from the copy; the original
		// becomes the next comparison batch. For each story of the previous batch, the first copy
		// entry with the same story id, ignoring case, is removed. Example: previous [a, b, c] and
		// fetched [b, c, d, e] leave [d, e] to append.
		intermediateArrayonPagination = mDbManager
				.fetchWholeDataForListing(sectionName);

		// When the fetch returns nothing, intermediateArray is cleared so nothing is appended.
		if (intermediateArrayonPagination != null
				&& intermediateArrayonPagination.size() > 0) {
			@SuppressWarnings("unchecked")
			ArrayList<BaseHomeDataEntity> s = (ArrayList<BaseHomeDataEntity>) intermediateArrayonPagination
					.clone();

			if (intermediateArrayonPagination.size() > 0) {

				int intermediateArrayCounter = 0;

				for (int index = 0; dataFromFirstApi != null && index < dataFromFirstApi.size(); index++) {

					BaseHomeDataEntity baseData = dataFromFirstApi.get(index);
					intermediateArrayCounter = 0;
					while (s.size() > intermediateArrayCounter) {

						BaseHomeDataEntity baseDataIntermediate = s
								.get(intermediateArrayCounter);
						if (baseData.getStory_id().equalsIgnoreCase(
								baseDataIntermediate.getStory_id())) {
							s.remove(intermediateArrayCounter);
							break;
						}
						intermediateArrayCounter = intermediateArrayCounter + 1;
					}

				}

				intermediateArray = s;
			} else {
				intermediateArray = null;
			}

		} else {
			intermediateArray = null;
		}

		// The next page is compared against this page's full result, e.g. [b, c, d, e] rather than
		// [d, e].
		dataFromFirstApi = intermediateArrayonPagination;

	}

	/**
	 * Outside pagination a new individualArray is started, so a refresh or sub-navigation switch
	 * replaces the list; during pagination the new rows are appended. arrangedDataArray is then
	 * rebuilt from all stories. Example: 10 stories on page 1 and 5 new on page 2 give 15 stories,
	 * copied into the cleared arrangedDataArray before Utils adds ads.
	 */
	private void loadArray() {
		if (performingPagination == false) {
			individualArray = new ArrayList<BaseHomeDataEntity>();
		}
		synchronized (this) {
			if (intermediateArray != null) {
				if (intermediateArray.size() > 0)
					individualArray.addAll(intermediateArray);
			}
			
			// On the first call arrangedDataArray is still empty, so skipping the clear gives the
			// same result as later calls.
			if (!isAdInserted) {

				arrangedDataArray.addAll(individualArray);
				isAdInserted = true;
			} else {
				if (arrangedDataArray != null && arrangedDataArray.size() > 0) {
					arrangedDataArray.clear();
				}
				arrangedDataArray.addAll(individualArray);

			}


			Utils.getInstance().addNativeAdsOnPaginations(this, arrangedDataArray);
		}
		
		// With no stories the list is hidden and neither the adapter nor the header is touched.
		if (individualArray == null || individualArray.size() == 0) {

			listView.setVisibility(View.GONE);
			return;
		}
		listView.setVisibility(View.VISIBLE);
		loadAdapter();
	}

	/**
	 * During pagination the existing adapter is notified, or one is created if none is attached,
	 * and performingPagination is cleared so the scroll listener may request the next page.
	 * Otherwise the adapter is only notified when one is attached and no refresh is pending; a
	 * refresh gets a new adapter. The header is refreshed in every case.
	 */
	private void loadAdapter() {
		if (performingPagination == true && adapter != null) {
			if (listView.getAdapter() != null && adapter != null) {
				adapter.notifyDataSetChanged();									
			} else {

				adapter = new ListCustomAdapter(this, R.layout.item,
						arrangedDataArray);
				listView.setAdapter(adapter);
			}

		
			// Clearing this flag here, after the list is updated, is what lets the next scroll to
			// the end load another page.
			performingPagination = false;

		} else {
			if (listView != null && listView.getAdapter() != null
					&& adapter != null && isRefreshinProgress == false) {
				adapter.notifyDataSetChanged();
			} else {
				isRefreshinProgress = false;
				adapter = new ListCustomAdapter(this, R.layout.item,
						arrangedDataArray);
				listView.setAdapter(adapter);

			}
		}
		updateHeader();
	}

	public void updateHeader() {
		try {
			// Utils receives the current header and whether it was added and returns the header to
			// keep; a non-null result marks it as added, while an exception marks it as not added.
			mHeaderView = Utils.getInstance().addHeaderView(this, mHeaderView,
					mIsHeaderAded, listView);

			if (mHeaderView != null) {
				mIsHeaderAded = true;
			}
		} catch (Exception e) {
			mIsHeaderAded = false;
		}

	}

	@SuppressWarnings("deprecation")
	private void loadSubnavPopMenu() {
		if (mSubMenuPopup == null) {
			View view = getLayoutInflater().inflate(
					R.layout.sub_menu_popup_layout, null);
			listNav = (ListView) view.findViewById(R.id.category_list);
			Display d = ShowsListing.this.getWindowManager()
					.getDefaultDisplay();
			// Content is 300 px wide and as tall as the display.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					300, d.getHeight());
			view.setLayoutParams(params);

			if (previousSubNav == null) {
				if (subNavList != null && !subNavList.equals("")
						&& subNavList.size() > 0) {
					if (subNavList.get(0).getName() != null) {

						listNav.setAdapter(new SubnavAdapter(
								ShowsListing.this, subNavList, previousSubNav));
					}
				}
			} else {
				if (subNavList != null && !subNavList.equals("")
						&& subNavList.size() > 0 && subNavList.get(0).getName() != null) {

					listNav.setAdapter(new SubnavAdapter(ShowsListing.this,
							subNavList, subNavList.get(0).getName()));
				}else{
					actionFragment.dropDown.setVisibility(View.GONE);
				}

			}

			
			// A pick needs a network connection and a non-empty feed URL; it resets pageNo,
			// switches url to the entry's feed, and rebuilds type from its base part. Example:
			// "shows_subnav_Old" with entry "New" splits to "shows" and becomes
			// "shows_subnav_New". The popup is dismissed after every click, even when nothing was
			// loaded.
			listNav.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					if (Utils.getInstance().isOnline(ShowsListing.this)) {
						if (subNavList != null && !subNavList.equals("")
								&& subNavList.get(arg2).getRssUrl() != null
								&& !subNavList.get(arg2).getRssUrl()
										.equals("")) {
							pageNo = 1;
							AnalyticsTrack.analyticsSetPageView(
									ShowsListing.this, getResources().getString(R.string.GA_ListingView));
							url = subNavList.get(arg2)
									.getRssUrl();

							if (type.contains("_subnav_")) {
								type = type.split("_subnav_")[0];

							}
							type = type + "_subnav_"
									+ subNavList.get(arg2).getName();

							previousSubNavCompleteName = type;
							// fetchSubNavData reads its rows by this stored name, so it is saved
							// before the load starts.
							appState.setSubNavMainTypeForDb(previousSubNavCompleteName);

							if (Utils.getInstance().isOnline(ShowsListing.this)) {
								fetchSubNavData(type, url + "&p=" + pageNo);
							} else {
								fetchSubNavDataFromDb(type, url);
							}
							actionFragment.heading.setText(subNavList.get(arg2)
									.getName());
							position = arg2;
							previousSubNav = subNavList.get(arg2).getName();
							// Sets a new adapter with the picked name so the list shows the
							// current choice the next time the popup opens.
							listNav.setAdapter(new SubnavAdapter(
									ShowsListing.this, subNavList,
									previousSubNav));

						}
					}
					mSubMenuPopup.dismiss();
				}
			});

			// Popup height comes from the entries' item height; zero or less falls back to the
			// display height.
			int height = Utils.getInstance().getItemHeightofListView(listNav,
					subNavList.size());
			Display disp = ShowsListing.this.getWindowManager()
					.getDefaultDisplay();
			if (height <= 0) {
				height = d.getHeight();

			}

			// Screens wider than 640 px get a 400 px popup, others 300 px.
			if (disp.getWidth() > 640) {
				mSubMenuPopup = new PopupWindow(view, 400,
						height, true);
				mSubMenuPopup.setWindowLayoutMode(400,
						height);
			} else {
				mSubMenuPopup = new PopupWindow(view, 300, height,
				true);
				mSubMenuPopup.setWindowLayoutMode(300, height);
			}
			mSubMenuPopup.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					// Hides the overlay shown under the popup, however the popup was dismissed.
					findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
				}
			});

			mSubMenuPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		if (mSubMenuPopup != null) {
			if (mSubMenuPopup.isShowing()) {
				mSubMenuPopup.dismiss();
				findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
			} else {
				mSubMenuPopup.showAsDropDown(
						findViewById(R.id.main_menu_listing_redline), 50, 0);
				if (subNavList != null && !subNavList.equals("")){
					findViewById(R.id.mm_pd_rl_showw).setVisibility(
						View.VISIBLE);
				}
			}
		}
	}

	/**
	 * The parameters shadow the fields of the same names. The parse uses them, but the database
	 * read uses the sub-navigation name stored in appState, which the popup pick sets before
	 * calling this method.
	 */
	private void fetchSubNavData(final String type, final String url) {

		screener.setVisibility(View.VISIBLE);

		final Handler subNavHandler = handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				screener.setVisibility(View.GONE);

				mSwipeRefreshLayout.setRefreshing(false);
				category_internet_alert.setVisibility(View.GONE);
				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					category_internet_alert.setVisibility(View.VISIBLE);
				}

				// Rows are loaded when present; an empty or missing result shows the error alert
				// only while the list has no child views, so an existing list stays on screen.
				if (intermediateArray != null
						&& !intermediateArray.equals("")) {

					if (intermediateArray.size() > 0) {
						no_info.setVisibility(View.GONE);
						loadArray();
					} else if (listView.getChildCount() == 0) {

						category_internet_text
								.setText(getString(R.string.error));
						category_internet_alert
								.setVisibility(View.VISIBLE);
					}

				} else {
					if (listView.getChildCount() == 0) {
						category_internet_text
								.setText(getString(R.string.error));
						category_internet_alert.setVisibility(View.VISIBLE);
					}

				}

			}
		};
		new Thread() {

			public void run() {
				try {

					mainData = Parse.getInstance()
							.getMainMenuSectionListing_Rss_Photo_Video(
									ShowsListing.this, url, type);
					if (mainData != null && mainData.getPageCount() != null)
						pageCount = mainData.getPageCount();

				} catch (Exception e) {
					e.printStackTrace();
				} finally {

					IBNLiveDatabaseManager dbMan = new IBNLiveDatabaseManager(
							getApplicationContext());
					intermediateArray = dbMan.fetchSubNavData(appState
							.getSubNavMainTypeForDb());

					dataFromFirstApi = intermediateArray;

					// subEpoch takes the first row's epoch when it is non-empty and not the text
					// "null", and is cleared otherwise.
					if (intermediateArray != null && intermediateArray.size() > 0
							&& intermediateArray.get(0).getEpoch() != null
							&& !intermediateArray.get(0).getEpoch()
									.equalsIgnoreCase("")
							&& !intermediateArray.get(0).getEpoch().equalsIgnoreCase("null"))
						subEpoch = intermediateArray.get(0).getEpoch();
					else {
						subEpoch = null;
					}

					subNavHandler.sendEmptyMessage(0);
				}
			};

		}.start();
	}

	/**
	 * Offline path: reads the stored rows for type with no network request, and the handler
	 * changes the list only when rows exist, leaving the current list otherwise.
	 */
	private void fetchSubNavDataFromDb(final String type, final String url) {

		screener.setVisibility(View.VISIBLE);

		final Handler subNavHandler = handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				screener.setVisibility(View.GONE);
			
				category_internet_alert.setVisibility(View.GONE);
				if (!Utils.getInstance().isOnline(getApplicationContext())) {
					category_internet_alert.setVisibility(View.VISIBLE);
				}

				if (intermediateArray != null
						&& !intermediateArray.equals("")) {

					if (intermediateArray.size() > 0) {
						no_info.setVisibility(View.GONE);
						loadArray();
					}

				}

			}
		};
		new Thread() {

			public void run() {
				try {

					IBNLiveDatabaseManager dbMan = new IBNLiveDatabaseManager(
							getApplicationContext());
					intermediateArray = dbMan.fetchSubNavData(type);

					if (intermediateArray != null && intermediateArray.size() > 0
							&& intermediateArray.get(0).getEpoch() != null
							&& !intermediateArray.get(0).getEpoch()
									.equalsIgnoreCase("")
							&& !intermediateArray.get(0).getEpoch().equalsIgnoreCase("null"))
						subEpoch = intermediateArray.get(0).getEpoch();
					else {
						subEpoch = null;
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					subNavHandler.sendEmptyMessage(0);
				}
			};

		}.start();
	}

	/**
	 * Reads the activity's arrangedDataArray directly, so a change to that list appears after
	 * notifyDataSetChanged or a new adapter; the constructor keeps only the activity.
	 */
	private class ListCustomAdapter extends BaseAdapter {
		private Activity con;

		public ListCustomAdapter(ShowsListing showsListing, int resource,
				List<Object> items) {
			this.con = showsListing;
		}
		
		
		
		@Override
		public int getCount() {
			// An empty or null list gives a count of 0, so no rows are drawn.
			return (arrangedDataArray != null && !arrangedDataArray.isEmpty()) ? arrangedDataArray
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Positions past the end return null instead of throwing.
			return (arrangedDataArray != null && !arrangedDataArray.isEmpty() && position < arrangedDataArray
					.size()) ? arrangedDataArray.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return (arrangedDataArray != null && !arrangedDataArray.isEmpty()) ? position
					: 0;
		}

		/**
		 * Utils chooses a view type per item, so the list only hands getView a recycled view built
		 * for the same kind of row; the casts of convertView below depend on that.
		 */
		@Override
		public int getViewTypeCount() {
			return Utils.NATIVE_AD_VIEW_TYPES;
		}

		@Override
		public int getItemViewType(int position) {
			return Utils.getInstance().getNativeAdViewType(getItem(position));
		}

		private class ViewHolder {
			private ImageView fristStoryImage;
			private TextView fristStoryHeading;
			private TextView topStopyDateTime;
			private TextView topStopyType;
			private ImageView btnPlay;
		}



		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			final Object item = getItem(position);

			// A content-ad row inflates its layout and tags it with a holder only when no view is
			// recycled; the loader then binds its ad into the holder on every call.
			if (item instanceof NativeContentAdLoader) {

				final NativeContentAdLoader loader = (NativeContentAdLoader) item;
				NativeContentAdView view = (NativeContentAdView) v;
				if (v == null) {
					LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final NativeContentAdView ncav = (NativeContentAdView) inflater.inflate(R.layout.item_content_ad, parent, false);
					ncav.setTag(ContentAdViewHolder.create(ncav, con));
					v = ncav;
					view = ncav;
				}
				loader.loadAd(con, (ContentAdViewHolder) view.getTag(), view);
				
				// The slide-in animation runs only once the loader holds a loaded ad.
				if (loader.contentAd != null) {
					Animation slideUpIn = AnimationUtils.loadAnimation(ShowsListing.this,R.anim.slide_up_from_bottom);
					view.startAnimation(slideUpIn);
				}

			} else if (item instanceof NativeAppInstallAdLoader) {

				NativeAppInstallAdView appInstallAdLayout = (NativeAppInstallAdView) v;

				if (appInstallAdLayout == null) {

					LayoutInflater inflater = (LayoutInflater) con
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					appInstallAdLayout = (NativeAppInstallAdView) inflater
							.inflate(R.layout.item_app_install_ad, parent, false);
					appInstallAdLayout.setTag(AppInstallAdViewHolder
							.create(appInstallAdLayout));
				}

				NativeAppInstallAdLoader loader = (NativeAppInstallAdLoader) item;
				loader.loadAd(con,
						(AppInstallAdViewHolder) appInstallAdLayout.getTag(),
						appInstallAdLayout);

				Log.i("Native", "Native");
				// The expand animation depends on the loader class's shared appInstallAd field,
				// not on this row's own loader.
				if (NativeAppInstallAdLoader.appInstallAd != null) {
					AnimationUtility.getInstance().expandOrCollapse(
							ShowsListing.this, appInstallAdLayout, "expand");
				}
				v = appInstallAdLayout;

			} else if (item instanceof NonGoogleNativeAdsItem) {

				NonGoogleNativeAdsItem loader = (NonGoogleNativeAdsItem) item;
				// Ad setup happens only when the row is inflated, so a recycled non-Google ad row
				// keeps the ad unit it was first built with.
				if (v == null) {
					LayoutInflater inflater = (LayoutInflater) con
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = (RelativeLayout) inflater.inflate(R.layout.non_googleads_row,parent, false);

					NonGoogleNativeAds appInstallAdLayout = new NonGoogleNativeAds();
					v.setTag(appInstallAdLayout);
					appInstallAdLayout.setNonGoogleDfpAds(ShowsListing.this,
							(RelativeLayout) v, loader.getAdUnitID());

				}


			} else if (!(item instanceof NativeContentAdLoader) && !(item instanceof NativeAppInstallAdLoader) && !(item instanceof NonGoogleNativeAdsItem)) {

				// Story rows use the activity's inflater and a ViewHolder stored as the view tag,
				// so a recycled row skips the findViewById lookups.
				BaseHomeDataEntity baseHomeDataEntity = (BaseHomeDataEntity) arrangedDataArray
						.get(position);

				ViewHolder holder = null;

				if (v == null) {

					holder = new ViewHolder();

					v = inflater.inflate(R.layout.tupple_shows, null);

					holder.fristStoryImage = (ImageView) v
							.findViewById(R.id.shows_image);

					holder.fristStoryHeading = (TextView) v
							.findViewById(R.id.shows_heading);
					holder.topStopyDateTime = (TextView) v
							.findViewById(R.id.shows_author);
					holder.topStopyType = (TextView) v
							.findViewById(R.id.shows_title);

					
					

					v.setTag(holder);
				} else

					holder = (ViewHolder) v.getTag();

				// Fonts are set on every bind, through both Utils calls.
				holder.fristStoryHeading.setTypeface(Utils.getInstance().getOpenSansBoldFont(getApplicationContext()));
				holder.topStopyDateTime.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
				holder.topStopyType.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));

				Utils.getInstance().setTypeface(holder.fristStoryHeading,
						ShowsListing.this);
				Utils.getInstance().setTypeface(holder.topStopyDateTime,
						ShowsListing.this);

				Utils.getInstance().setTypeface(holder.topStopyType,
						ShowsListing.this);

				// Empty fields are cleared, so a recycled row shows nothing of its previous story.
				if (baseHomeDataEntity.getThumbnail() != null
						&& !baseHomeDataEntity.getThumbnail().equals("")) {

					
					Utils.getInstance().imageDisplay(
							getApplicationContext(),
							Utils.getInstance().getImageUrlForTupple(getApplicationContext(),baseHomeDataEntity.getThumbnail()),
							holder.fristStoryImage,firstCall);
					


				} else {
					// Cancelling the pending Picasso request keeps a late load for the row's
					// previous story from landing in this reused image view.
					Picasso.with(getApplicationContext()).cancelRequest(holder.fristStoryImage);
					holder.fristStoryImage.setImageDrawable(null);
				}
				if (baseHomeDataEntity.getSectionForparticularEntity() != null
						&& !baseHomeDataEntity.getSectionForparticularEntity()
								.equals("")) {

					// The section name is uppercased before HTML is decoded, then passed through
					// Utils formatting.
					holder.fristStoryHeading.setText(Utils
							.getInstance()
							.getFormattedString(
									String.valueOf(Html
											.fromHtml(baseHomeDataEntity
													.getSectionForparticularEntity()
													.toUpperCase()))));
				} else {
					holder.fristStoryHeading.setText("");
				}

				if (baseHomeDataEntity.getHeadline() != null
						&& !baseHomeDataEntity.getHeadline().equals("")) {

					holder.topStopyType.setText(Utils.getInstance()
							.getFormattedString(
									String.valueOf(Html
											.fromHtml(baseHomeDataEntity
													.getHeadline()))));
				} else {
					holder.topStopyType.setText("");
				}

				if (baseHomeDataEntity.getArticleType() != null
						&& !baseHomeDataEntity.getArticleType().equals("")) {

					holder.topStopyDateTime.setText(Utils.getInstance()
							.getFormattedString(
									baseHomeDataEntity.getArticleType()
											.toUpperCase()));
				} else {
					holder.topStopyDateTime.setText("");
				}


				// The view id is set to the row position.
				v.setId(position);
				final String section = ((BaseHomeDataEntity) arrangedDataArray.get(position))
						.getStory_type();
				final String id = baseHomeDataEntity.getStory_id();
				// The click builds two parallel lists from individualArray, which holds no ads,
				// plus the index d of the clicked story. Example: stories s1, s2, s3 with s3
				// clicked give d = 2 and urls "r1@@@s1", "r2@@@s2", "r3@@@s3", each being the
				// story RSS URL, "@@@" and the story id. Both lists go into appState before the
				// detail screen starts.
				v.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						try {
							if (item instanceof NativeAppInstallAdLoader) {

							} else if (item instanceof NativeContentAdLoader) {

							} else if (item instanceof NonGoogleNativeAdsItem) {

							} else {
								// A story type of "video", ignoring case, opens the video detail
								// screen, which also receives the section name and icon URL; any
								// other type opens NewsDetail with the index and story id only.
								if (section.equalsIgnoreCase("video")) {

									ArrayList<String> urls = new ArrayList<String>();
									ArrayList<String> webUrl = new ArrayList<String>();
									int d = 0;

									for (int i = 0; i < individualArray.size(); i++) {
										Object dataEntity = (Object) individualArray
												.get(i);

										if (dataEntity instanceof NativeAppInstallAdLoader) {

										} else if (dataEntity instanceof NativeContentAdLoader) {

										} else if (dataEntity instanceof NonGoogleNativeAdsItem) {

										} else {

											if (((BaseHomeDataEntity) dataEntity).getStory_id().equalsIgnoreCase(id)) {
												d = i;
											}
											webUrl.add(((BaseHomeDataEntity) dataEntity).getWeburl());
											urls.add(((BaseHomeDataEntity) dataEntity).getStoryrssurl()
													+ "@@@"
													+ ((BaseHomeDataEntity) dataEntity)
															.getStory_id());

										}
									}
									appState.setDetailList(urls);
									appState.setDetailListWebUrl(webUrl);
									startActivity(new Intent(
											getApplicationContext(),
											VideoDetailRefined.class)
											.putExtra("index", d)
											.putExtra("story_id", id)
											.putExtra("name", section_Name)
											.putExtra("iconurl", image_url));

								} else {

									ArrayList<String> urls = new ArrayList<String>();
									ArrayList<String> webUrl = new ArrayList<String>();

									int d = 0;
									for (int i = 0; i < individualArray.size(); i++) {
										Object dataEntity = (Object) individualArray
												.get(i);

										if (dataEntity instanceof NativeAppInstallAdLoader) {

										} else if (dataEntity instanceof NativeContentAdLoader) {

										} else if (dataEntity instanceof NonGoogleNativeAdsItem) {

										} else {

											if (((BaseHomeDataEntity) dataEntity).getStory_id().equalsIgnoreCase(id)) {
												d = i;
											}
											webUrl.add(((BaseHomeDataEntity) dataEntity).getWeburl());
											urls.add(((BaseHomeDataEntity) dataEntity).getStoryrssurl()
													+ "@@@"
													+ ((BaseHomeDataEntity) dataEntity)
															.getStory_id());
										}

									}

									appState.setDetailList(urls);
									appState.setDetailListWebUrl(webUrl);
									startActivity(new Intent(
											getApplicationContext(),
											NewsDetail.class).putExtra("index",
											d).putExtra("story_id", id));

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				throw new IllegalArgumentException(
						String.format(
								"Adapter can't handle getView() for list item of type %s",
								item.getClass().getName()));
			}

			return v;
		}

	}

}
