/*
 * Shows one blog author's posts as a pull-to-refresh list that grows page by page. initialize
 * reads the intent extras and wires the listeners. fetchBlogData and fetchPaginationData each
 * parse on a background thread and then post to a main-thread Handler. That Handler calls
 * loadArray, which sorts the new batch into intermediateArray, copies it into finalArray and hands
 * off to loadAdapter. The performingPagination flag, shared by the scroll listener, loadArray and
 * loadAdapter, decides whether a batch replaces the list or is appended to it. Tapping a row
 * publishes every row's story address to appState and opens BlogDetailedActivity at that row.
 */
package com.ralnedex.ibn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.entity.BloMainEntity;
import com.ralnedex.ibn.entity.BlogIndividualEntity;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.pulltorefresh.library.PullToRefreshBase;
import com.ralnedex.ibn.pulltorefresh.library.PullToRefreshListView;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class BlogListActivity extends BaseActivity {

	/**
	 * Latest batch, written by the background threads and read on the main thread by the Handlers
	 * and loadArray.
	 */
	private ArrayList<BlogIndividualEntity> intermediateArray;

	/**
	 * Accumulated rows backing ListCustomAdapter; recreated on a full load and appended to during
	 * pagination.
	 */
	private ArrayList<BlogIndividualEntity> finalArray;

	private PullToRefreshListView blogList;

	/**
	 * Result of the last full or refresh fetch; its first entry's page count limits how far
	 * pagination may go.
	 */
	private BloMainEntity mainData;

	/**
	 * Result of the last page fetch; its first entry's epoch is preferred as the stime for the
	 * next page address.
	 */
	private BloMainEntity pagInationData;

	private TextView menuItemName;

	private LayoutInflater inflater = null;

	private ListCustomAdapter adapter;

	private String main_type;

	private Handler handler;

	private View loader_bottom;

	private View screener;

	private String rss_url;

	/**
	 * Intent address kept unchanged, so each refresh or page address is built from it rather than
	 * from an already-suffixed rss_url.
	 */
	private String base_rss_url;

	private String author_id;

	private TextView no_info;
	
	private TextView authorName;
	
	private ImageView authorImage;

	private View mHeaderView;

	private boolean mIsHeaderAded;
	private String blog_name;

	private RelativeLayout category_internet_alert;

	private TextView category_internet_text;

	/**
	 * True from the moment a page fetch starts until its rows are shown or it fails; blocks
	 * further page fetches from the scroll listener.
	 */
	private boolean performingPagination = false;

	/**
	 * Incremented before each page request, so the first page fetch asks for p=3.
	 */
	private int pageNo = 2;
	
	/**
	 * Epoch of the first entry of the last full fetch; when present, pull-to-refresh asks for an
	 * incremental update from this time.
	 */
	private String sTime;
	private ActionBarFragmnt actionFragment;
	private ImageView imageIcon;
	private String image_url;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mActivityName = "BlogListActivity";
		super.onCreate(savedInstanceState);

		setContentView(R.layout.blog_indivitual);
		setMenu();
		initialize();
	}
	/**
	 * Passes the blog name and image address to a new ActionBarFragmnt and puts it into the header
	 * container, replacing any earlier one under the same tag. It must run after image_url and
	 * blog_name are read.
	 */
	public void addActionBar(){
		FragmentManager fragMangar=getSupportFragmentManager();
		FragmentTransaction ft=fragMangar.beginTransaction();
		actionFragment=new ActionBarFragmnt();
		String fragmentTag=actionFragment.getClass().getName();
		Bundle args=new Bundle();
		args.putString("ScreenName", "BlogListActivity");
		args.putString("keyname", blog_name);
		args.putString("imageURL", image_url);
		actionFragment.setArguments(args);
		ft.replace(R.id.blog_list_main_header,actionFragment , fragmentTag);
		ft.commit();

	}

	private void initialize() {
		
		image_url=getIntent().getStringExtra("image_url");
		blog_name = getIntent().getStringExtra("blog_name");
		addActionBar();
		main_type = getIntent().getStringExtra("main_type");
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screener = findViewById(R.id.mm_pd_rl_show);

		authorName=(TextView) findViewById(R.id.blog_individual_author_name);
		authorName.setTypeface(Utils.getInstance().getOpenSansBoldFont(this));
		authorImage=(ImageView) findViewById(R.id.blog_individual_author_image);
		no_info = (TextView) findViewById(R.id.noinfo);
		author_id = getIntent().getStringExtra("author_id");
		rss_url = getIntent().getStringExtra("rss_url");
		base_rss_url = rss_url;

		loader_bottom = findViewById(R.id.loader_bottom);

		blogList = (PullToRefreshListView) findViewById(R.id.blog_individual_blog_list_view);
		Utils.getInstance().setTypeface(authorName, this);


		// Without an rss_url nothing is fetched and the list stays empty. The Handler that
		// fetchBlogData creates runs only after initialize returns, so the alert views found below
		// are set by the time it uses them.
		if (rss_url != null) {
			fetchBlogData();
		}

		category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
		category_internet_text = (TextView) findViewById(R.id.category_internet_text);

		category_internet_alert.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				category_internet_alert.setVisibility(View.GONE);
				overridePendingTransition(0, R.anim.push_up_out);
			}
		});

		blogList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {

				firstCall = false;
				// With sTime "1500" the address becomes base_rss_url +
				// "&type=incremental&stime=1500"; an empty or "null" sTime falls back to a full
				// first page.
				if (sTime != null
						&& !sTime
						.equalsIgnoreCase("")
						&& !sTime
						.equalsIgnoreCase("null")) {
					rss_url = base_rss_url + "&type=incremental&stime="
							+ sTime;

				} else {
					rss_url = base_rss_url + "&type=full&p=1";
				}
				AnalyticsTrack.analyticsSetPageView(BlogListActivity.this, getResources().getString(R.string.GA_BlogAuthorListingView));

				fetchBlogData();

			}
		});

		blogList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(final AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

				// Pagination starts only when online, the last row is visible, rows are loaded, no
				// page fetch is running and the first entry carries both a page limit and a page
				// count.
				if (Utils.getInstance().isOnline(getApplicationContext())) {

					int lastInScreen = firstVisibleItem + visibleItemCount;

					if (lastInScreen == totalItemCount) {

						if (finalArray != null
								&& lastInScreen == totalItemCount) {

							if (!performingPagination) {
								if (mainData != null
										&& mainData.getBlogData() != null
										&& mainData.getBlogData().size() > 0
										&& mainData.getBlogData().get(0) != null
										&& mainData.getBlogData().get(0)
										.getPage_limit() != null
										&& !mainData.getBlogData().get(0)
										.getPage_limit()
										.equalsIgnoreCase("")
										&& mainData.getBlogData().get(0)
										.getPagecount() != null
										&& !mainData.getBlogData().get(0)
										.getPagecount()
										.equalsIgnoreCase("")) {

									// Example: pageNo 2 and page count "5" gives 3 <= 5, so page 3
									// is fetched. pageNo keeps its incremented value even when the
									// check fails.
									if (++pageNo <= Integer
											.parseInt(mainData.getBlogData()
													.get(0).getPagecount())) {

										performingPagination = true;
										fetchPaginationData();
									}
								}
							}
						}
					}
				}
			}
		});

	}

	/**
	 * Shows the full-screen loader and loads the list on a worker thread. The Handler is created
	 * here on the main thread, so handleMessage updates the views there.
	 */
	private void fetchBlogData() {
		screener.setVisibility(View.VISIBLE);
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				screener.setVisibility(View.GONE);
				blogList.onRefreshComplete();
				category_internet_alert.setVisibility(View.GONE);

				if (!Utils.getInstance()
						.isOnline(getApplicationContext())) {
					category_internet_alert.setVisibility(View.VISIBLE);
				}

				// The author name and image come from the first entry of the new batch; they are
				// left as they were when that entry lacks them.
				if (intermediateArray != null && intermediateArray.size()>0 &&
						intermediateArray.get(0)!=null) {

					if(intermediateArray.get(0).getByline()!=null
							&& !intermediateArray.get(0).getByline().equalsIgnoreCase("")){
						authorName.setText(Utils.getInstance().getFormattedString(intermediateArray.get(0).getByline().toUpperCase()));
					}
					if(intermediateArray.get(0).getImage_small()!=null
							&& !intermediateArray.get(0).getImage_small().equalsIgnoreCase("")){
						imageDownlaoder.download(0, intermediateArray.get(0).getImage_small(), authorImage, null, null);
					}
					loadArray();
				} else {
					// Online with no rows means the fetch failed, so the generic error text
					// replaces the alert text; offline the alert keeps its current text.
					if (!Utils.getInstance().isOnline(
							getApplicationContext())) {

						category_internet_alert.setVisibility(View.VISIBLE);
					} else {
						category_internet_text.setText(getString(R.string.error));
						category_internet_alert.setVisibility(View.VISIBLE);
					}

				}

			}
		};
		Thread splashThread = new Thread() {
			public void run() {
				try {
					// The epoch of the first parsed entry becomes sTime for the next refresh,
					// unless it is empty or "null".
					mainData = Parse.getInstance().getBlogData(
							BlogListActivity.this, rss_url, true,
							main_type);
					if (mainData != null
							&& mainData.getBlogData() != null
							&& mainData.getBlogData().size() > 0
							&& mainData.getBlogData().get(0) != null
							&& mainData.getBlogData().get(0).getEpoch() != null
							&& !mainData.getBlogData()
							.get(0).getEpoch()
							.equals("")
							&& !mainData
							.getBlogData()
							.get(0)
							.getEpoch()
							.equals("null")) {

						sTime = mainData.getBlogData()
								.get(0).getEpoch();
					}

					// Rows shown come from mDbManager, looked up by author_id, table name and
					// type, not directly from mainData.
					intermediateArray = mDbManager.getBlogData(
							BlogListActivity.this, author_id,
							"BLog_AUTHOR_Table", main_type);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Sent in finally so the loader is hidden and the refresh ends even when
					// parsing throws.
					handler.sendEmptyMessage(0);
				}
			}
		};
		splashThread.start();
	}

	/**
	 * Fetches the page numbered pageNo on a worker thread and appends it. The bottom loader shows
	 * while it runs.
	 */
	private void fetchPaginationData() {

		loader_bottom.setVisibility(View.VISIBLE);
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				loader_bottom.setVisibility(View.GONE);
				// A null intermediateArray marks a failed page; clearing performingPagination lets
				// the next scroll to the bottom try again.
				if (intermediateArray != null) {

					loadArray();
				} else {

					performingPagination = false;
					category_internet_text.setText(getString(R.string.error));
					category_internet_alert.setVisibility(View.VISIBLE);
				}

			}
		};
		Thread splashThread = new Thread() {
			public void run() {
				try {
					// Cleared first so that a failed or offline fetch reaches the Handler as null
					// rather than as the previous batch.
					intermediateArray = null;
					String pagUrl = null;
					// Choice of stime: first the last page's epoch, then mainData's epoch, else
					// none. Example with epoch E and pageNo 3: base_rss_url +
					// "&type=full&stime=E&p=3".
					if (pagInationData != null
							&& pagInationData.getBlogData() != null
							&& pagInationData.getBlogData().size() > 0
							&& pagInationData.getBlogData().get(0) != null
							&& pagInationData.getBlogData().get(0).getEpoch() != null) {

						pagUrl = base_rss_url
								+ "&type=full&stime="
								+ pagInationData.getBlogData().get(0)
								.getEpoch() + "&p=" + pageNo;

					} else if (mainData != null
							&& mainData.getBlogData() != null
							&& !mainData.getBlogData().isEmpty()
							&& mainData.getBlogData().get(0).getEpoch() != null
							&& !mainData.getBlogData().get(0)
							.getEpoch().equalsIgnoreCase("")
							&& !mainData.getBlogData().get(0).getEpoch()
							.equalsIgnoreCase("null")) {
						pagUrl = base_rss_url + "&type=full&stime="
								+ mainData.getBlogData().get(0).getEpoch()
								+ "&p=" + pageNo;

					} else {
						pagUrl = base_rss_url + "&type=full&p=" + pageNo;
					}

					pagInationData = Parse.getInstance().getBlogData(
							BlogListActivity.this, pagUrl, false,
							main_type);

					// intermediateArray is replaced only when a page was parsed while online.
					// Otherwise it stays null.
					if (pagInationData != null
							&& Utils.getInstance().isOnline(
							getApplicationContext())) {
						intermediateArray = pagInationData
								.getBlogData();
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					handler.sendEmptyMessage(0);
				}
			}
		};
		splashThread.start();

	}

	/**
	 * On a full load finalArray is recreated, so a refresh replaces the rows; during pagination
	 * the sorted batch is appended. Only the new batch is sorted, so the combined list is ordered
	 * within each batch.
	 */
	private void loadArray() {
		if(!performingPagination){
			finalArray=new ArrayList<>();
		}
		// A null batch or a creation date that Long.parseLong rejects throws here; the exception
		// is caught and the batch is used in whatever order it then has.
		try {
			// Newest entries first
			Collections.sort(intermediateArray,
					new Comparator<BlogIndividualEntity>() {
						@Override
						public int compare(BlogIndividualEntity lhs,
										   BlogIndividualEntity rhs) {

							int ii = 0;

							if (lhs.getCreationdate2() != null
									&& !lhs.getCreationdate2()
									.equalsIgnoreCase("")
									&& rhs.getCreationdate2() != null
									&& !rhs.getCreationdate2()
									.equalsIgnoreCase("")) {

								// Creation dates are epoch seconds turned into milliseconds. The
								// same 120 is subtracted from both sides, so it does not change
								// their order. Example: lhs "100" and rhs "200" give a positive
								// result, placing rhs first.
								long helper1 = Long.parseLong(lhs.getCreationdate2());
								helper1 = helper1 * 1000;
								helper1 -= 120;

								Date date1 = new Date(helper1);

								long helper2 = Long.parseLong(rhs.getCreationdate2());
								helper2 = helper2 * 1000;
								helper2 -= 120;

								Date date2 = new Date(helper2);

								// A positive result when rhs is later puts later entries first. An
								// entry whose date is missing sorts after the dated ones.
								ii = date2.compareTo(date1);
							} else if (lhs.getCreationdate2() != null
									&& !lhs.getCreationdate2().equalsIgnoreCase("")) {
								ii = -1;
							} else if (rhs.getCreationdate2() != null
									&& !rhs.getCreationdate2().equalsIgnoreCase("")) {
								ii = 1;
							}
							return ii;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

		synchronized (this) {
			if (intermediateArray != null && intermediateArray.size() > 0) {
				finalArray.addAll(intermediateArray);
			}
		}

		// An empty result hides the list instead of showing an empty one.
		if (finalArray == null || finalArray.size() == 0) {

			blogList.setVisibility(View.GONE);

		} else {
			blogList.setVisibility(View.VISIBLE);
			loadAdapter();
		}

	}

	/**
	 * A page append only notifies the existing adapter and ends pagination here; any other load
	 * binds a fresh adapter. The header is refreshed after either path.
	 */
	private void loadAdapter() {
		if (performingPagination && adapter != null) {
			adapter.notifyDataSetChanged();
			performingPagination = false;

		} else {
			adapter = new ListCustomAdapter();
			blogList.setAdapter(adapter);
		}
		updateHeader();
	}

	/**
	 * Hands the current header view and added flag to Utils; a non-null result marks the header as
	 * added, and any exception resets the flag.
	 */
	public void updateHeader() {
		try {
			mHeaderView = Utils.getInstance().addHeaderView(
					BlogListActivity.this, mHeaderView, mIsHeaderAded,
					blogList.getRefreshableView());
			if (mHeaderView != null) {
				mIsHeaderAded = true;
			}

		} catch (Exception e) {
			mIsHeaderAded = false;
		}

	}

	private class ListCustomAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns zero rows while finalArray is null or empty, so getView is not called before
			// data arrives.
			return finalArray != null && !finalArray.isEmpty() ? finalArray
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return finalArray != null && !finalArray.isEmpty() ? finalArray
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return finalArray != null && !finalArray.isEmpty() ? position : 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {

				ViewHolder holder = null;

				final BlogIndividualEntity baseHomeDataEntity = finalArray
						.get(position);

				// Row views are inflated once and reused through the ViewHolder stored in the tag.
				// The typefaces are applied on every bind.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.blog_author_landing_tupple, null);

					holder.fristStoryHeading = (TextView) convertView
							.findViewById(R.id.blog_heading);

					holder.authorName = (TextView) convertView
							.findViewById(R.id.blog_date_time);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.fristStoryHeading
						.setTypeface(Utils
								.getInstance()
								.getOpenSansRegularFont(
										getApplicationContext()));
				holder.authorName
				.setTypeface(Utils
						.getInstance()
						.getOpenSansRegularFont(
								getApplicationContext()));
				Utils.getInstance().setTypeface(holder.fristStoryHeading, BlogListActivity.this);
				Utils.getInstance().setTypeface(holder.authorName, BlogListActivity.this);

				if(baseHomeDataEntity.getHeadline()!=null && !baseHomeDataEntity.getHeadline().equals("")){
					holder.fristStoryHeading.setText(Utils
							.getInstance().getFormattedString(baseHomeDataEntity.getHeadline()));
				}

				// The date line shows the entry's epoch formatted by Utils and is set only when a
				// creation date is present.
				if(baseHomeDataEntity.getCreationdate2()!=null && !baseHomeDataEntity.getCreationdate2().equals("")){
					holder.authorName.setText(Utils.getFormattedDateFromEPoch(baseHomeDataEntity
							.getCreationdate2()));
				}



				convertView.setId(position);
				final BlogIndividualEntity	individual=baseHomeDataEntity;

				holder.authorName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});

				final String id=baseHomeDataEntity.getContent_id();

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Builds parallel lists over every loaded row: web addresses, and story
						// addresses joined to content ids by "@@@". counter ends as the index of
						// the last row whose id matches the tapped row's; if the third row is
						// tapped and its id is unique, counter is 2.
						ArrayList<String> urls=new ArrayList<String>();
						ArrayList<String> webUrl=new ArrayList<String>();

						int counter=0;

						for(int i=0;i<finalArray.size();i++){

							if(finalArray.get(i).getContent_id().equalsIgnoreCase(id)){
								counter=i;
							}

							webUrl.add(finalArray.get(i).getWeburl());
							urls.add(finalArray.get(i).getStoryRss()+"@@@"+finalArray.get(i).getContent_id());
						}

						appState.setDetailList(urls);
						appState.setDetailListWebUrl(webUrl);


						Intent u = new Intent(getApplicationContext(),BlogDetailedActivity.class)
								.putExtra("index", counter).putExtra("story_id", individual.getContent_id());
						startActivity(u);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView fristStoryHeading, authorName;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records the author-listing page view on every resume, including the first one after
		// onCreate.
		AnalyticsTrack.analyticsSetPageView(this, getResources().getString(R.string.GA_BlogAuthorListingView));
	}


}
