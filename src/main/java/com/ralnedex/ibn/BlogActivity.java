/*
 * Shows a blog listing with three tabs (top rated, latest, most popular) and optional
 * sub-navigation sections; each list is cached in a local database under a string key. initialize
 * reads each tab's feed URL and database key from the home list in app state. A tab click,
 * pull-to-refresh or onResume starts a worker thread that calls Parse.getBlogData, then reads the
 * rows stored under the current key into intermediateArray. The worker then posts to a main-thread
 * Handler, which runs loadArray and loadAdapter to rebuild the adapter list with native ad items
 * inserted. Scrolling to the last row fetches the next page, and rows whose content id is already
 * shown are dropped. Worker and UI code share main_type, url, pageNo, intermediateArray, mainData,
 * pageCount and performingPagination; the pagination code compares main_type before and after a
 * fetch to discard results from a tab the user has left.
 */
package com.ralnedex.ibn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.adapter.SubnavAdapter;
import com.ralnedex.ibn.customviews.RoundedImageView;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BloMainEntity;
import com.ralnedex.ibn.entity.BlogIndividualEntity;
import com.ralnedex.ibn.entity.SubnavEntity;
import com.ralnedex.ibn.nativeads.AppInstallAdViewHolder;
import com.ralnedex.ibn.nativeads.ContentAdViewHolder;
import com.ralnedex.ibn.nativeads.NativeAppInstallAdLoader;
import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAds;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAdsItem;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.pulltorefresh.library.PullToRefreshBase;
import com.ralnedex.ibn.pulltorefresh.library.PullToRefreshListView;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.AnimationUtility;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * appState, mDbManager, mActivityName, firstCall, setMenu and setMenuClick are not declared here;
 * they come from BaseActivity.
 */
public class BlogActivity extends BaseActivity
{

    private PullToRefreshListView blogList;
    private ArrayList<BaseHomeEntity> data;
    /**
     * Feed URLs for the three tabs, filled in initialize from the home list; url is the one the
     * current list was loaded from and gets "&p=<page>" appended per request, while image_url
     * comes from the launching intent and is forwarded to every screen opened from here.
     */
    private String most_popular_url, latest_url, url, image_url;
    private String top_rated_url;
    private PopupWindow mSubMenuPopup;
    /**
     * mainData holds the last parse result of a tab or sub-nav fetch, whose sub-nav list and page
     * count drive the drop-down and paging; pagInationData receives the parse result of a page
     * fetch.
     */
    private BloMainEntity mainData, pagInationData;
    /**
     * intermediateArray is the latest batch read from the database and is what loadArray appends;
     * finalArray accumulates the blog rows shown; the top/latest/viewed arrays cache the rows per
     * tab key; intermediateArrayonPagination is the full read made while paging.
     */
    private ArrayList<BlogIndividualEntity> finalArray, intermediateArray, intermediateArraytop, intermediateArraylatest, intermediateArrayviewed, intermediateArrayonPagination;
    private ListCustomAdapter adapter;
    private Handler handler;
    private View mHeaderView;
    private boolean mIsHeaderAded;
    private ActionBarFragmnt actionFragment;
    private String name;
    private TextView no_info, category_internet_text, heading;
    private RelativeLayout category_internet_alert;
    /**
     * Rows already loaded for the current list; a page fetch removes any of these (matched by
     * content id) from the newly read batch before appending.
     */
    private ArrayList<BlogIndividualEntity> dataFromFirstApi;
    /**
     * Total page count as text from the parser; onScroll parses it with Integer.parseInt, and a
     * non-numeric value stops paging.
     */
    private String pageCount;
    private View loader_bottom;
    private LinearLayout mTopBlogButtonRel;
    private RelativeLayout mLatestBlogButtonRel;
    private RelativeLayout mMostViewBlogButtonRel;
    private ImageView mTopBlogButton;
    private TextView mTopBlogText;
    private ImageView mLatestBlogButton;
    private TextView mLatestBlogText;
    private ImageView mMostViewBlogButton;
    private TextView mMostViewBlogText;
    private View screener;
    /**
     * Database key of the list on screen: one of the three tab keys, or a tab key followed by
     * "_subnav_" and a section name; every fetch and every branch on the current list uses it.
     */
    private String main_type;
    private LayoutInflater inflater;
    /**
     * List the adapter is built on: the blog rows of finalArray plus ad items inserted by
     * Utils.addNativeAdsOnPaginations. ArrayAdapter keeps this same list, so refilling it in
     * loadArray changes what the adapter shows.
     */
    private ArrayList<Object> arrangedDataArray = new ArrayList<Object>();
    /**
     * True while a page fetch is pending; onScroll starts no new page while it is set, and
     * loadArray appends to finalArray instead of starting over.
     */
    private boolean performingPagination = false;
    /**
     * 1-based page number of the last request; a tab click and a pull-to-refresh reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Epoch string of the first row of the last load, or null from the sub-nav paths when that row
     * has no usable epoch.
     */
    private String sTime;
    /**
     * Default database keys; initialize replaces them with storysection + "_" + dimension when the
     * home list has a matching entry.
     */
    private String main_type_top_rated = "TOP BLOGS_Top Rated Blogs";
    private String main_type_latest = "LATEST BLOGS_BLOGS";
    private String main_type_most_popular = "MOST VIEWED_Most Popular Blogs";
    /**
     * Heading text for each tab, shown in the action bar fragment on tab click; only the top-rated
     * one starts as an empty string, the other two stay null until initialize finds a matching
     * entry.
     */
    private String headerTopRateBlogsName = "";
    private String headerLatestBlogsName;
    private String headerMostPopularBlogsName;
    /**
     * Full key of the sub-nav section chosen last; it is also handed to
     * appState.setSubNavMainTypeForDb.
     */
    private String previousSubNavCompleteName = null;
    ArrayList<SubnavEntity> subNavList = null;
    /**
     * Sub-nav list inside the popup; it is null until loadSubnavPopMenu first builds the popup.
     */
    private ListView listNav = null;
    private int position = -1;
    private boolean isfristTime = false;
    private boolean firstSubNavClick = true;
    /**
     * Name of the chosen sub-nav section, passed to SubnavAdapter to mark the selected entry;
     * while null the first entry is marked.
     */
    private String previousSubNav = null;
    /**
     * Tail of the chosen sub-nav RSS URL from its last '.' to the end; for "a/b.c/d.e" it is ".e".
     */
    private String authorId = null;
    /**
     * False only until the first loadArray; that first call appends to arrangedDataArray, and
     * later calls clear it before refilling.
     */
    boolean isAdInserted = false;
    /**
     * Set by pull-to-refresh so loadAdapter builds a new adapter instead of notifying the old one;
     * loadAdapter clears it.
     */
    private boolean isRefreshinProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the value is already in place while the base class runs its
        // own onCreate.
        mActivityName = "BlogActvity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blog_landing);
        // Any exception from menu setup or initialize is only printed, and the activity stays with
        // the layout already set.
        try
        {
            setMenu();
            initialize();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the main_header3 container with a new ActionBarFragmnt whose arguments carry the
     * screen name, the section name and the image URL. name and image_url must be read from the
     * intent before this runs. commit is asynchronous, so the fragment's heading and dropDown
     * views are used only later, from handlers and click listeners.
     */
    public void addActionBar()
    {
        FragmentManager fragMangar = getSupportFragmentManager();
        FragmentTransaction ft = fragMangar.beginTransaction();
        actionFragment = new ActionBarFragmnt();
        String id = actionFragment.getClass().getName();
        Bundle b = new Bundle();
        b.putString("ScreenName", "BlogActivity");
        b.putString("keyname", name);
        b.putString("imageURL", image_url);
        actionFragment.setArguments(b);
        ft.replace(R.id.main_header3, actionFragment, id);
        ft.commit();
    }

    
    /**
     * Description :use to initialize the view and set click listener
     */

    private void initialize()
    {
       
        // Each home-list entry's dimension decides which tab it configures; a later entry that
        // matches the same tab overwrites an earlier one.
        this.data = appState.getBaseHomeList();

        if (this.data != null)
        {
            for (BaseHomeEntity baseHomeEntity : this.data)
            {
                if (baseHomeEntity == null)
                {
                    // A null entry is skipped, and the remaining entries are still read.
                    continue;
                }
                // For storysection "TOP BLOGS" and dimension "Top Rated Blogs" the key becomes
                // "TOP BLOGS_Top Rated Blogs", the same as the default.
                if (baseHomeEntity.getDimension() != null && !baseHomeEntity.getDimension().equals("") && baseHomeEntity.getDimension().equalsIgnoreCase("Top Rated Blogs"))
                {
                    top_rated_url = baseHomeEntity.getRssurl();
                    main_type_top_rated = baseHomeEntity.getStorysection() + "_" + baseHomeEntity.getDimension();
                    headerTopRateBlogsName = baseHomeEntity.getStorysection();
                }
                // "Blogs" matches in any case, but the startsWith test is case-sensitive, so
                // "blog-x" matches here while "Blog-x" does not.
                if (baseHomeEntity.getDimension() != null && !baseHomeEntity.getDimension().equals("") && (baseHomeEntity.getDimension().equalsIgnoreCase("Blogs") || baseHomeEntity.getDimension().startsWith("blog")))
                {
                    latest_url = baseHomeEntity.getRssurl();
                    main_type_latest = baseHomeEntity.getStorysection() + "_" + baseHomeEntity.getDimension();
                    headerLatestBlogsName = baseHomeEntity.getStorysection();
                }
                if (baseHomeEntity.getDimension() != null && !baseHomeEntity.getDimension().equals("") && baseHomeEntity.getDimension().equalsIgnoreCase("Most Popular Blogs"))
                {
                    most_popular_url = baseHomeEntity.getRssurl();
                    main_type_most_popular = baseHomeEntity.getStorysection() + "_" + baseHomeEntity.getDimension();
                    headerMostPopularBlogsName = baseHomeEntity.getStorysection();
                   
                }
            }
        }
        blogList = (PullToRefreshListView) findViewById(R.id.blog_landing_blog_list_view);
        // setting the first url as the top rated blog
        url = top_rated_url;
        // Both extras are needed before addActionBar, which passes them to the fragment.
        image_url = getIntent().getStringExtra("image_url");
        name = getIntent().getStringExtra("type");
        addActionBar();
        inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        no_info = (TextView) findViewById(R.id.noinfo);

        screener = findViewById(R.id.mm_pd_rl_show);

        loader_bottom = findViewById(R.id.loader_bottom);
        mTopBlogButtonRel = (LinearLayout) findViewById(R.id.blog_landing_rel_top_blog);
        mLatestBlogButtonRel = (RelativeLayout) findViewById(R.id.blog_landing_rel_latest_blog);
        mMostViewBlogButtonRel = (RelativeLayout) findViewById(R.id.blog_landing_rel_most_viewed_blog);
        mTopBlogButtonRel.setOnClickListener(clickListener);
        mLatestBlogButtonRel.setOnClickListener(clickListener);
        mMostViewBlogButtonRel.setOnClickListener(clickListener);
        // The top-rated tab is the starting list; onResume fetches it because main_type is now
        // non-null.
        main_type = main_type_top_rated;

        mTopBlogButton = (ImageView) findViewById(R.id.blog_landing_top_blog_icon);
        mTopBlogText = (TextView) findViewById(R.id.blog_landing_top_blog_text);
        Utils.getInstance().setOpenSansRegularFontOnTextView(BlogActivity.this, mTopBlogText);
        Utils.getInstance().setTypeface(mTopBlogText,BlogActivity.this);

        mLatestBlogButton = (ImageView) findViewById(R.id.blog_landing_latest_blog_icon);
        mLatestBlogText = (TextView) findViewById(R.id.blog_landing_latest_blog_text);
        Utils.getInstance().setOpenSansRegularFontOnTextView(BlogActivity.this, mLatestBlogText);
        Utils.getInstance().setTypeface(mLatestBlogText,BlogActivity.this);

        mMostViewBlogButton = (ImageView) findViewById(R.id.blog_landing_most_viewed_blog_icon);
        mMostViewBlogText = (TextView) findViewById(R.id.blog_landing_most_viewed_blog_text);
        Utils.getInstance().setOpenSansRegularFontOnTextView(BlogActivity.this, mMostViewBlogText);
        Utils.getInstance().setTypeface(mMostViewBlogText,BlogActivity.this);

        // Initial tab look: top tab active, latest inactive; the most-viewed icon keeps whatever
        // its layout sets.
        mTopBlogButton.setImageResource(R.drawable.top_blog_active);
        mTopBlogText.setTextColor(getResources().getColor(R.color.active_tab_color));

        mLatestBlogButton.setImageResource(R.drawable.latest_blog);
        mLatestBlogText.setTextColor(getResources().getColor(R.color.inactive_tab_color));

        setMenuClick(findViewById(R.id.main_menu));

        setMenuClick(findViewById(R.id.liveTv));

        category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
        category_internet_text = (TextView) findViewById(R.id.category_internet_text);
        this.category_internet_alert.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                category_internet_alert.setVisibility(View.GONE);
                overridePendingTransition(0, R.anim.push_up_out);
            }
        });

        // on refresh call the api and load the listing in blog list
        
        blogList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // firstCall is a BaseActivity field; it is cleared on every refresh.
                firstCall = false;
                pageNo = 1;
                AnalyticsTrack.analyticsSetPageView(BlogActivity.this, getResources().getString(R.string.GA_BlogListingView));

                // Set before the fetch so the handler's loadAdapter builds a fresh adapter for the
                // refreshed rows.
                isRefreshinProgress = true;
                    if (main_type.contains("subnav"))
                    {
                        fetchSubNavData(main_type, url + "&p=" + 1);
                    }
                    else if (main_type.equalsIgnoreCase(main_type_top_rated))
                    {
                        fetchBlogData(url + "&type=full&p=" + 1);
                    }
                    else if (main_type.equalsIgnoreCase(main_type_latest))
                    {
                        fetchBlogData(url + "&type=full&p=" + 1);
                    }
                    else if (main_type.equalsIgnoreCase(main_type_most_popular))
                    {
                        fetchBlogData(url + "&p=" + 1);
                    }
            }
        });
        blogList.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // A page fetch starts only when online, when rows are loaded, when the last
                // visible list position equals the number of blog rows, and when no page fetch is
                // pending.
                if (Utils.getInstance().isOnline(getApplicationContext())&&finalArray != null&& view.getLastVisiblePosition() == finalArray.size()&& !performingPagination)
                {
                    if (pageCount != null && !pageCount.equalsIgnoreCase(""))// Call for pagination
                    {
                        try
                        {
                            int count = Integer.parseInt(pageCount);
                            // With pageCount "3": at pageNo 1 the page becomes 2 and is fetched,
                            // then 3; at pageNo 3 the test 4 <= 3 fails and paging stops.
                            if (pageNo + 1 <= count)
                            {
                                pageNo++;
                                // Set before the fetch starts so further scroll callbacks during
                                // the fetch cannot start a second request; loadAdapter clears it
                                // when the page has been appended.
                                performingPagination = true;
                                fetchPaginationData();
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }

            }
        });

    }

    /**
     * Toggles the sub-nav popup when the last parse result carried sub-nav entries, then points
     * the popup's list at the sub-nav entries, marking the first entry if none was chosen or the
     * previously chosen name otherwise. Without entries the action bar drop-down is hidden. Any
     * exception, for example when listNav has not been created yet, is only printed.
     */
    @Override
    public void setMainMenuData()
    {
        try
        {
            if (mainData != null && mainData.getSubNavList() != null && !mainData.getSubNavList().isEmpty())
            {
                loadSubnavPopMenu();
            }
            if (previousSubNav == null)
            {
                if (subNavList != null && !subNavList.equals("") && subNavList.size() > 0 && subNavList.get(0) != null && subNavList.get(0).getName() != null)
                {
                    listNav.setAdapter(new SubnavAdapter(this, subNavList, subNavList.get(0).getName()));
                }
            }
            else if (subNavList != null && !subNavList.equals("") && subNavList.size() > 0 && previousSubNav != null)
            {
                listNav.setAdapter(new SubnavAdapter(this, subNavList, previousSubNav));
            }
            else
            {
                actionFragment.dropDown.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * One shared listener serves all three tab views and tells them apart by view id.
     */
    onClickListener clickListener = new onClickListener();

    private class onClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // All tabs are first drawn inactive, so only the clicked one ends up active.
            resetImage();
            // Each tab switch starts at page 1 with paging off, so loadArray builds a new
            // finalArray instead of appending to the old tab's rows.
            pageNo = 1;
            performingPagination = false;

            switch (v.getId())
            {
                case R.id.blog_landing_rel_top_blog:
                    mTopBlogButtonRel.setBackgroundResource(R.drawable.blog_tab_active);
                    mLatestBlogButtonRel.setBackgroundResource(R.drawable.blog_tab_inactive);
                    mMostViewBlogButtonRel.setBackgroundResource(R.drawable.blog_tab_inactive);
                    // Selecting a tab replaces main_type with the plain tab key, so any sub-nav
                    // choice is left behind.
                    url = top_rated_url;
                    main_type = main_type_top_rated;
                    mTopBlogButton.setImageDrawable(null);
                    mTopBlogButton.setImageResource(R.drawable.top_blog_active);
                    mTopBlogText.setTextColor(getResources().getColor(R.color.active_tab_color));
                    
                    actionFragment.heading.setText(headerTopRateBlogsName);
                    no_info.setVisibility(View.GONE);
                    AnalyticsTrack.analyticsSetPageView(BlogActivity.this, getResources().getString(R.string.GA_BlogListingView));
                    // Despite its name this starts a network fetch for the selected tab; rows come
                    // from the database after the parse.
                    fetchDataFRomDb();
                    break;

                case R.id.blog_landing_rel_latest_blog:
                    mLatestBlogButtonRel.setBackgroundResource(R.drawable.blog_tab_active);
                    mTopBlogButtonRel.setBackgroundResource(R.drawable.blog_tab_inactive);
                    mMostViewBlogButtonRel.setBackgroundResource(R.drawable.blog_tab_inactive);
                    url = latest_url;
                    main_type = main_type_latest;

                    mLatestBlogButton.setImageDrawable(null);
                    mLatestBlogButton.setImageResource(R.drawable.latest_blog_active);
                    mLatestBlogText.setTextColor(getResources().getColor(R.color.active_tab_color));
                    
                    actionFragment.heading.setText(headerLatestBlogsName);
                    
                    no_info.setVisibility(View.GONE);
                    AnalyticsTrack.analyticsSetPageView(BlogActivity.this, getResources().getString(R.string.GA_BlogListingView));
                    fetchDataFRomDb();
                    break;

                case R.id.blog_landing_rel_most_viewed_blog:
                    mMostViewBlogButtonRel.setBackgroundResource(R.drawable.blog_tab_active);
                    mTopBlogButtonRel.setBackgroundResource(R.drawable.blog_tab_inactive);
                    mLatestBlogButtonRel.setBackgroundResource(R.drawable.blog_tab_inactive);
                    url = most_popular_url;
                    main_type = main_type_most_popular;

                    mMostViewBlogButton.setImageDrawable(null);
                    mMostViewBlogButton.setImageResource(R.drawable.most_viewed_active);
                    mMostViewBlogText.setTextColor(getResources().getColor(R.color.active_tab_color));
                    
                    actionFragment.heading.setText(headerMostPopularBlogsName);
                    
                    no_info.setVisibility(View.GONE);
                    AnalyticsTrack.analyticsSetPageView(BlogActivity.this, getResources().getString(R.string.GA_BlogListingView));
                    fetchDataFRomDb();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Reads the cached rows for all three tab keys from "BLog_Table" and makes the top-rated rows
     * the current batch; a null key leaves that tab's cache untouched.
     */
    private void fetchFirstDataFRomDb()
    {

        if (main_type_top_rated != null)
        {
            intermediateArraytop = mDbManager.getBlogData(this, null, "BLog_Table", main_type_top_rated);

        }
        this.intermediateArray = intermediateArraytop;

        if (main_type_latest != null)
        {
            intermediateArraylatest = mDbManager.getBlogData(this, null, "BLog_Table", main_type_latest);
        }
        if (main_type_most_popular != null)
        {
            intermediateArrayviewed = mDbManager.getBlogData(this, null, "BLog_Table", main_type_most_popular);

        }

    }

    /**
     * Description : Fire rest API of the current selected tab and load data into the list
     */
    private void fetchDataFRomDb()
    {

        // Builds the request URL from the current url and pageNo. Sub-nav keys go to
        // fetchSubNavData and the three tab keys to fetchBlogData; any other key, or a null
        // main_type, starts no request.
        if (this.main_type != null)
        {

            if (this.main_type.contains("subnav"))
            {
                // Call for sub Nav Data
                fetchSubNavData(this.main_type, this.url + "&p=" + pageNo);

            }
            else if (this.main_type.equalsIgnoreCase(main_type_top_rated))
            {

                fetchBlogData(this.url + "&p=" + pageNo);

            }
            else if (this.main_type.equalsIgnoreCase(main_type_latest))
            {
                fetchBlogData(this.url + "&p=" + pageNo);

            }
            else if (this.main_type.equalsIgnoreCase(main_type_most_popular))
            {
                fetchBlogData(this.url + "&p=" + pageNo);

            }

        }

    }

    /**
     * Draws all three tabs with their inactive icons and colours; the latest tab uses the same
     * icon resource in both its active-reset and inactive state.
     */
    private void resetImage()
    {
        mTopBlogButton.setImageResource(R.drawable.top_blog_inactive);
        mTopBlogText.setTextColor(getResources().getColor(R.color.inactive_tab_color));

        mLatestBlogButton.setImageResource(R.drawable.latest_blog);
        mLatestBlogText.setTextColor(getResources().getColor(R.color.inactive_tab_color));

        mMostViewBlogButton.setImageResource(R.drawable.most_viewed);
        mMostViewBlogText.setTextColor(getResources().getColor(R.color.inactive_tab_color));

    }

    /**
     * Description : 1. create a separate thread for api fetching 2. call the respective parser and get the data from the api in the form of ArrayList 3. after getting the respected
     * data load the data to the listing if respective data is found
     * @param url is passed to get the api request url
     */
    
    private void fetchBlogData(final String url)
    {
        // The screener overlay covers the list until the handler runs.
        screener.setVisibility(View.VISIBLE);
        // The handler is created on the calling (main) thread, so handleMessage updates views
        // there. The worker signals the handler created for this fetch.
        final Handler loadHandler = handler = new Handler()
        {
            public void handleMessage(Message msg)
            {
                // The handler ends the refresh animation, hides the no-data text and the banner,
                // and shows the banner again while offline.
                screener.setVisibility(View.GONE);
                no_info.setVisibility(View.GONE);
                blogList.onRefreshComplete();
                category_internet_alert.setVisibility(View.GONE);
                if (!Utils.getInstance().isOnline(getApplicationContext()))
                {
                    category_internet_alert.setVisibility(View.VISIBLE);
                }
                // Rows read from the database are shown whether or not the device is online, so a
                // failed parse still displays cached rows.
                if (intermediateArray != null && intermediateArray.size() > 0)
                {

                    // The drop-down appears only when the parse result lists sub-nav sections. If
                    // the parse threw, mainData still holds the previous result, because it is
                    // only assigned after a successful parse.
                    if (mainData != null && mainData.getSubNavList() != null && !mainData.getSubNavList().equals("") && mainData.getSubNavList().size() > 0)
                    {
                        isfristTime = true;
                        subNavList = mainData.getSubNavList();
                        actionFragment.dropDown.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        actionFragment.dropDown.setVisibility(View.GONE);
                    }
                    loadArray();
                }

                else
                {
                	// With no rows the list is hidden; the banner shows its existing offline text,
                	// or the error string when online.
                	blogList.setVisibility(View.GONE);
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
        };

        Thread thrd = new Thread()
        {
            public void run()
            {
                try
                {
                    // main_type is read when the worker runs, so a tab switched in between makes
                    // the parse and the database read below use the new key.
                    mainData = Parse.getInstance().getBlogData(BlogActivity.this, url, false, main_type);

                    if (mainData != null && mainData.getBlogData() != null && mainData.getBlogData().size() > 0 && mainData.getBlogData().get(0) != null && mainData.getBlogData().get(0).getEpoch() != null && !mainData.getBlogData().get(0).getEpoch().equals("") && !mainData.getBlogData().get(0).getEpoch().equals("null"))
                    {
                        sTime = mainData.getBlogData().get(0).getEpoch();
                    }
                    // pageCount changes only when the parser returns one; otherwise the previous
                    // tab's count stays in use.
                    if (mainData != null && mainData.getPageCount() != null)
                    {
                        pageCount = mainData.getPageCount();
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // Runs in finally, so the database read and the handler message happen even
                    // when the parse throws.
                    getdataFromDatabase(main_type);
                    loadHandler.sendEmptyMessage(0);
                }

            }
        };
        thrd.start();
    }

    /**
     * Reads the rows stored under the given tab key and makes them both the current batch and that
     * tab's cache. A sub-nav key matches none of the three branches, so intermediateArray keeps
     * its earlier value. The last line resets the set of already-loaded rows that paging compares
     * against.
     */
    private void getdataFromDatabase(String main_type)
    {
        if (main_type != null)
        {
            if (main_type.equalsIgnoreCase(main_type_top_rated))
            {
                this.intermediateArraytop = mDbManager.getBlogData(this, null, "BLog_Table", main_type);
                this.intermediateArray = intermediateArraytop;
            }
            else if (main_type.equalsIgnoreCase(main_type_latest))
            {
                this.intermediateArraylatest = mDbManager.getBlogData(this, null, "BLog_Table", main_type);
                this.intermediateArray = intermediateArraylatest;
            }
            else if (main_type.equalsIgnoreCase(main_type_most_popular))
            {
                this.intermediateArrayviewed = mDbManager.getBlogData(this, null, "BLog_Table", main_type);
                this.intermediateArray = intermediateArrayviewed;
            }

        }
        this.dataFromFirstApi = intermediateArray;
    }

    /**
     * Description : build the sub nav popup on first use and toggle its visibility
     */

    private void loadSubnavPopMenu()
    {
        // The popup is built on the first call only; later calls skip to the show/hide toggle
        // below.
        if (mSubMenuPopup == null)
        {
            View view = getLayoutInflater().inflate(R.layout.sub_menu_popup_layout, null);
            listNav = (ListView) view.findViewById(R.id.category_list);
            Display d = getWindowManager().getDefaultDisplay();
            // The content view is 300 px wide and as tall as the display; the popup size itself is
            // set further down.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, d.getHeight());
            view.setLayoutParams(params);

            if (previousSubNav == null)
            {

                if (subNavList != null && !subNavList.equals("") && subNavList.size() > 0 && subNavList.get(0).getName() != null)
                {
                    listNav.setAdapter(new SubnavAdapter(this, subNavList, subNavList.get(0).getName()));
                }

            }

            else if (subNavList != null && !subNavList.equals("") && subNavList.size() > 0 && previousSubNav != null)
            {
                listNav.setAdapter(new SubnavAdapter(this, subNavList, previousSubNav));
            }
            else
            {
                actionFragment.dropDown.setVisibility(View.GONE);
            }

            // A tap changes the list only when online and when the chosen entry has a non-empty
            // RSS URL; in every case the popup is then dismissed.
            listNav.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
                {

                    if (Utils.getInstance().isOnline(BlogActivity.this) && subNavList != null && !subNavList.equals("") && subNavList.get(arg2) != null && subNavList.get(arg2).getRssUrl() != null && !subNavList.get(arg2).getRssUrl().equals(""))
                    {
                        AnalyticsTrack.analyticsSetPageView(BlogActivity.this, getResources().getString(R.string.GA_BlogListingView));
                        url = subNavList.get(arg2).getRssUrl();

                        // Any earlier sub-nav suffix is cut off first, so keys never nest: "LATEST
                        // BLOGS_BLOGS_subnav_Old" with entry "New" becomes "LATEST
                        // BLOGS_BLOGS_subnav_New".
                        if (main_type.contains("_subnav_"))
                        {
                            main_type = main_type.split("_subnav_")[0];
                        }

                        main_type = main_type + "_subnav_" + subNavList.get(arg2).getName();
                        authorId = subNavList.get(arg2).getRssUrl().substring(subNavList.get(arg2).getRssUrl().lastIndexOf("."), subNavList.get(arg2).getRssUrl().length());
                        pageNo = 1;
                        previousSubNavCompleteName = main_type;
                        appState.setSubNavMainTypeForDb(previousSubNavCompleteName);
                        // Online state is checked again here; if it has dropped since the check
                        // above, the rows cached under the new key are shown instead of fetching.
                        if (Utils.getInstance().isOnline(BlogActivity.this))
                        {
                            String subNavURL = url + "&p=" + pageNo;
                            fetchSubNavData(main_type, subNavURL);
                        }
                        else
                        {
                            fetchSubNavDataFromDb(main_type, url);

                        }

                        actionFragment.heading.setText(subNavList.get(arg2).getName());
                        position = arg2;

                        previousSubNav = subNavList.get(arg2).getName();
                        // A new adapter is set so the newly chosen entry is drawn as selected.
                        listNav.setAdapter(new SubnavAdapter(BlogActivity.this, subNavList, previousSubNav));
                    }
                    mSubMenuPopup.dismiss();
                }
            });

            // The popup height comes from the measured height of the list items; a result of zero
            // or less falls back to the full display height.
            int height = Utils.getInstance().getItemHeightofListView(listNav, subNavList.size());
            Display disp = getWindowManager().getDefaultDisplay();
            if (height <= 0)
            {
                height = d.getHeight();
            }

            // Displays wider than 640 px get a 400 px wide popup, the rest 300 px.
            if (disp.getWidth() > 640)
            {
                mSubMenuPopup = new PopupWindow(view, 400, height, true);
                mSubMenuPopup.setWindowLayoutMode(400, height);
            }
            else
            {
                mSubMenuPopup = new PopupWindow(view, 300, height, true);
                mSubMenuPopup.setWindowLayoutMode(300, height);
            }

            // The dim overlay mm_pd_rl_showw is shown with the popup, so every dismissal,
            // including a tap on an entry, must hide it again.
            mSubMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
            {

                @Override
                public void onDismiss()
                {
                    findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
                }
            });

            // PopupWindow needs a background drawable before outside touches and the back key can
            // dismiss it, so an empty BitmapDrawable is set.
            mSubMenuPopup.setBackgroundDrawable(new BitmapDrawable());

        }

        // Toggle: a showing popup is dismissed, otherwise it opens 50 px to the right below the
        // red line under the menu.
        if (mSubMenuPopup != null)
        {
            if (mSubMenuPopup.isShowing())
            {
                mSubMenuPopup.dismiss();
                findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
            }
            else
            {
                mSubMenuPopup.showAsDropDown(findViewById(R.id.main_menu_listing_redline), 50, 0);
                if(subNavList != null && !subNavList.equals(""))
                {
                    findViewById(R.id.mm_pd_rl_showw).setVisibility(View.VISIBLE);
                }
                
            }
        }
    }

    /**
     * Description : call the api and get the data in model
     * @param type String
     * @param subnavUrl String
     */
    private void fetchSubNavData(final String type, final String subnavUrl)
    {

        // Same pattern as fetchBlogData, but the rows are read from the sub-nav store under the
        // given key instead of a tab cache.
        screener.setVisibility(View.VISIBLE);
        final Handler loadHandler = handler = new Handler()
        {
            public void handleMessage(Message msg)
            {
                screener.setVisibility(View.GONE);
                blogList.onRefreshComplete();
                category_internet_alert.setVisibility(View.GONE);
                if (!Utils.getInstance().isOnline(getApplicationContext()))
                {
                    category_internet_alert.setVisibility(View.VISIBLE);
                }
                // With rows, the drop-down and subNavList follow this parse result; a result
                // without sub-nav sections clears subNavList, so the popup list is not refilled
                // from stale entries.
                if (intermediateArray != null && intermediateArray.size() > 0)
                {
                    if (mainData != null && mainData.getSubNavList() != null && !mainData.getSubNavList().isEmpty())
                    {
                        actionFragment.dropDown.setVisibility(View.VISIBLE);
                        subNavList = mainData.getSubNavList();
                    }
                    else
                    {
                        subNavList = null;
                        actionFragment.dropDown.setVisibility(View.GONE);
                    }
                    loadArray();
                }

                else
                {
                    // Without rows the drop-down is hidden; the error banner appears when the list
                    // has no children, and then again with the offline or error text depending on
                    // the connection.
                    actionFragment.dropDown.setVisibility(View.GONE);
                    if (blogList.getChildCount() == 0)
                    {
                    	blogList.setVisibility(View.GONE);
                        category_internet_text.setText(getString(R.string.error));
                        category_internet_alert.setVisibility(View.VISIBLE);
                    }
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
        };

        Thread thrd = new Thread()
        {
            public void run()
            {
                try
                {
                    mainData = Parse.getInstance().getBlogData(BlogActivity.this, subnavUrl, false, type);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                finally
                {
                    // Runs in finally, so cached sub-nav rows are read and shown even when the
                    // parse throws. These rows also become the base set that later pages are
                    // compared against.
                    intermediateArray = new IBNLiveDatabaseManager(getApplicationContext()).fetchBlogSubNavData(type);
                    dataFromFirstApi = intermediateArray;

                    if (intermediateArray != null && intermediateArray.size() > 0 && intermediateArray.get(0) != null && intermediateArray.get(0).getEpoch() != null && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("") && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("null"))
                    {
                        sTime = intermediateArray.get(0).getEpoch();
                    }
                    else
                    {
                        sTime = null;
                    }
                    
                    // As in fetchBlogData, pageCount is only replaced when the parser supplies
                    // one.
                    if (mainData != null && mainData.getPageCount() != null)
                    {
                        pageCount = mainData.getPageCount();
                    }
                    loadHandler.sendEmptyMessage(0);
                }

            }
        };
        thrd.start();
    }

    /**
     * Offline path for a sub-nav section: reads only the rows cached under the key, with no parse.
     * The handler loads the list only when rows exist; otherwise only the overlay and banner are
     * hidden and the previous rows stay on screen.
     */
    private void fetchSubNavDataFromDb(final String type, final String subnavUrl)
    {

        screener.setVisibility(View.VISIBLE);
        final Handler loadHandler = handler = new Handler()
        {
            public void handleMessage(Message msg)
            {
                screener.setVisibility(View.GONE);
                blogList.onRefreshComplete();
                category_internet_alert.setVisibility(View.GONE);
                if (intermediateArray != null && intermediateArray.size() > 0)
                {
                    loadArray();
                }

            }
        };

        Thread thrd = new Thread()
        {
            public void run()
            {
                try
                {
                    intermediateArray = new IBNLiveDatabaseManager(getApplicationContext()).fetchBlogSubNavData(type);

                    if (intermediateArray != null && intermediateArray.size() > 0 && intermediateArray.get(0) != null && intermediateArray.get(0).getEpoch() != null && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("") && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("null"))
                    {
                        sTime = intermediateArray.get(0).getEpoch();
                    }
                    else
                    {
                        sTime = null;
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                finally
                {
                    loadHandler.sendEmptyMessage(0);
                }

            }
        };
        thrd.start();
    }

    private void loadArray()
    {
        // Outside paging a new finalArray starts the list over; during paging the new batch is
        // appended to the rows already shown.
        if (!performingPagination)
        {
            finalArray = new ArrayList<BlogIndividualEntity>();
        }

        synchronized (this)
        {
            // Page 1 with 10 rows gives finalArray 10; a page that adds 8 new rows after
            // de-duplication gives 18.
            if (intermediateArray != null && intermediateArray.size() > 0)
            {
                finalArray.addAll(intermediateArray);
            }
            // arrangedDataArray is refilled from finalArray each time, then Utils inserts the ad
            // items, so the ad layout is rebuilt over the whole list rather than added only to the
            // new page.
            if (!isAdInserted)
            {
                arrangedDataArray.addAll(finalArray);
                isAdInserted = true;
            }
            else
            {
                if (arrangedDataArray != null && arrangedDataArray.size() > 0)
                {
                    arrangedDataArray.clear();
                }
                arrangedDataArray.addAll(finalArray);
            }

            Utils.getInstance().addNativeAdsOnPaginations(this, arrangedDataArray);
        }
        // An empty result hides the list but keeps the old adapter.
        if (finalArray != null && finalArray.size() != 0)
        {
        	blogList.setVisibility(View.VISIBLE);
            loadAdapter();
        }
        else
        {
        	blogList.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between refreshing the bound adapter and building a new one. After a page fetch, or
     * a normal reload with an adapter already bound, notifyDataSetChanged is enough, because the
     * adapter wraps arrangedDataArray itself. A first load or a pull-to-refresh builds a new
     * adapter, which also rebuilds the view-type map that ListCustomAdapter computes only in its
     * constructor.
     */
    private void loadAdapter()
    {
        if (performingPagination &&(blogList.getRefreshableView().getAdapter() != null) && (adapter != null))
        {
            adapter.notifyDataSetChanged();
            // Clearing the flag here, after the page is shown, re-enables the scroll-triggered
            // fetch of the next page.
            performingPagination = false;
        }
        else if ((blogList.getRefreshableView().getAdapter() != null) && (adapter != null) && !isRefreshinProgress)
        {
            adapter.notifyDataSetChanged();
        }
        else
        {
            adapter = new ListCustomAdapter(this,R.layout.item,arrangedDataArray);
            blogList.setAdapter(adapter);
        }
        isRefreshinProgress = false;
        updateHeader();
    }

    /**
     * Description : fetch the next page in a background thread and append it to the list
     */

    
    private void fetchPaginationData()
    {
        loader_bottom.setVisibility(View.VISIBLE);
        // The key and URL are captured now, so a tab switch during the fetch can be detected by
        // comparing with main_type afterwards.
        final String pageType = main_type;
        final String pagUrl = url + "&p=" + pageNo;
        handler = new Handler()
        {
            public void handleMessage(Message msg)
            {
                loader_bottom.setVisibility(View.GONE);
                // A page that arrives after the user has moved to another list is dropped instead
                // of being appended to it.
                if (pageType.equals(main_type) && intermediateArray != null && intermediateArray.size() > 0)
                {
                    loadArray();
                }
            }
        };
        final Handler pageHandler = handler;

        Thread thrd = new Thread()
        {
            public void run()
            {

                try
                {

                    pagInationData = Parse.getInstance().getBlogData(BlogActivity.this, pagUrl, false, pageType);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // The database is read only while the list is still the one the page was
                    // requested for; otherwise intermediateArray is left unchanged.
                    if (pageType.equals(main_type))
                    {
                        getPhotoDataFromDatabaseOnPagination(pageType);
                    }
                    pageHandler.sendEmptyMessage(0);
                }

            }
        };
        thrd.start();
    }

    /**
     * Reads the rows stored under the key and keeps only those whose content id was not in
     * dataFromFirstApi, leaving them in intermediateArray for loadArray to append. Content ids are
     * compared ignoring case, and each loaded row removes at most one match. With ids A and B
     * already loaded and A, B, C, D in the database, the batch becomes C, D.
     */
    private void getPhotoDataFromDatabaseOnPagination(String sectionName)
    {

        if (main_type.equalsIgnoreCase(main_type_top_rated))
        {
            intermediateArraytop = mDbManager.getBlogData(this, null, "BLog_Table", main_type);
            intermediateArrayonPagination = intermediateArraytop;
        }
        else if (main_type.equalsIgnoreCase(main_type_latest))
        {
            intermediateArraylatest = mDbManager.getBlogData(this, null, "BLog_Table", main_type);
            intermediateArrayonPagination = intermediateArraylatest;
        }
        else if (main_type.equalsIgnoreCase(main_type_most_popular))
        {
            intermediateArrayviewed = mDbManager.getBlogData(this, null, "BLog_Table", main_type);
            intermediateArrayonPagination = intermediateArrayviewed;
        }

        // This read by sectionName replaces whatever the branches above put into
        // intermediateArrayonPagination; when called from fetchPaginationData, sectionName equals
        // main_type.
        intermediateArrayonPagination = mDbManager.getBlogData(this, null, "BLog_Table", sectionName);
        this.intermediateArray = intermediateArrayonPagination;

        if (intermediateArray != null && intermediateArray.size() > 0)
        {

            // keep only the stories that were not already loaded
            ArrayList<BlogIndividualEntity> contactListCopy = (ArrayList<BlogIndividualEntity>) intermediateArray.clone();

            if (intermediateArray.size() > 0)
            {
                for (int index = 0; index < dataFromFirstApi.size(); index++)
                {
                    BlogIndividualEntity baseData = dataFromFirstApi.get(index);
                    for (int intermediateArrayCounter = 0; intermediateArrayCounter < contactListCopy.size(); intermediateArrayCounter++)
                    {
                        BlogIndividualEntity baseDataIntermediate = contactListCopy.get(intermediateArrayCounter);
                        if (baseData.getContent_id().equalsIgnoreCase(baseDataIntermediate.getContent_id()))
                        {
                            contactListCopy.remove(intermediateArrayCounter);
                            break;
                        }
                    }

                }

                this.intermediateArray = contactListCopy;
            }
            else
            {
                this.intermediateArray = null;

            }

        }

        // The full database list becomes the already-loaded set, so the next page is compared
        // against every row shown so far.
        this.dataFromFirstApi = intermediateArrayonPagination;
    }

    /**
     * Utils adds the header view to the list; once a header exists the flag tells later calls it
     * is in place, and an exception clears the flag so the next call tries again.
     */
    public void updateHeader()
    {
        try
        {
            mHeaderView = Utils.getInstance().addHeaderView(this, mHeaderView, mIsHeaderAded, blogList.getRefreshableView());

            if (mHeaderView != null)
            {
                mIsHeaderAded = true;
            }
        }

        catch (Exception e)
        {
            mIsHeaderAded = false;
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Records a page view and reloads the current list on every resume, including the first
        // one after onCreate. pageNo is not reset, so the request uses the last page number
        // reached, while loadArray rebuilds finalArray from the rows read for the key.
        AnalyticsTrack.analyticsSetPageView(BlogActivity.this, getResources().getString(R.string.GA_BlogListingView));

        if (main_type != null)
        {
            fetchDataFRomDb();
        }

    }

    /**
     * ArrayAdapter over arrangedDataArray that draws blog rows and three kinds of ad items. View
     * types are assigned per item class in the constructor, in order of first appearance: blog
     * rows first and then a content ad loader give 0 and 1. getItemViewType looks up each item's
     * class in that fixed map, which is why new item classes need a new adapter.
     */
    private class ListCustomAdapter extends ArrayAdapter<Object> {
        private Activity con;
        private final Map<Class<?>, Integer> viewTypes;
        public ListCustomAdapter(BlogActivity blogActivity, int resource,
                ArrayList<Object> arrangedDataArray) {
            super(blogActivity, resource, arrangedDataArray);
            con = blogActivity;
            int typeNum = 0;
            Map<Class<?>, Integer> types = new HashMap<Class<?>, Integer>();
            for (Object item : arrangedDataArray) {
                if (!types.containsKey(item.getClass())) {
                    types.put(item.getClass(), typeNum++);
                }
            }
            viewTypes = Collections.unmodifiableMap(types);
        }
        
        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(this.getItem(position).getClass());
        }

        @Override
        public int getViewTypeCount() {
            return viewTypes.size();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
            // Any item that is not one of the three ad classes is treated as a
            // BlogIndividualEntity and read straight from arrangedDataArray, the list this adapter
            // was built on.
            if (!(getItem(position) instanceof NativeAppInstallAdLoader)
                    && !(getItem(position) instanceof NativeContentAdLoader) && !(getItem(position) instanceof NonGoogleNativeAdsItem)) {

                final BlogIndividualEntity baseHomeDataEntity = (BlogIndividualEntity) arrangedDataArray
                        .get(position);
                ViewHolder holder;
                // Check if an existing view is being reused, otherwise inflate
                // the view
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(
                            R.layout.blog_landing_tupple, null);
                    holder.blog_heading = (TextView) convertView
                            .findViewById(R.id.blog_landing_tupple_heading);
                    holder.fristStoryImage = (RoundedImageView) convertView
                            .findViewById(R.id.blog_landing_tupple_author_image);
                    holder.fristStoryHeading = (TextView) convertView
                            .findViewById(R.id.blog_heading);
                    holder.authorName = (TextView) convertView
                            .findViewById(R.id.blog_landing_tupple_author_name);
                    holder.blog_date = (TextView) convertView
                            .findViewById(R.id.blog_date_time);

                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();

                }
                holder.fristStoryHeading.setTypeface(Utils.getInstance()
                        .getOpenSansSemiBoldFont(getApplicationContext()));

                holder.authorName.setTypeface(Utils.getInstance()
                        .getOpenSansRegularFont(getApplicationContext()));
                holder.blog_heading.setTypeface(Utils.getInstance()
                        .getOpenSansRegularFont(getApplicationContext()));

                Utils.getInstance().setTypeface(holder.blog_heading,
                        BlogActivity.this);
                Utils.getInstance().setTypeface(holder.fristStoryHeading,
                        BlogActivity.this);
                Utils.getInstance().setTypeface(holder.blog_date,
                        BlogActivity.this);
                Utils.getInstance().setTypeface(holder.authorName,
                        BlogActivity.this);

                // The author image is requested only when a small image URL is present, after
                // conversion by getImageUrlForIcons.
                if (baseHomeDataEntity.getImage_small() != null
                        && !baseHomeDataEntity.getImage_small().equals("")) {
                    Utils.getInstance().blogImageDisplay(
                            BlogActivity.this,
                            Utils.getInstance().getImageUrlForIcons(
                                    BlogActivity.this,
                                    baseHomeDataEntity.getImage_small()),
                            holder.fristStoryImage, false);
                }

                // The headline is HTML-decoded, passed through getFormattedString, and every
                // backslash-escaped quote (\') is turned into a plain quote; empty text and the
                // literal "null" leave the old text in place.
                if (baseHomeDataEntity.getHeadline() != null
                        && !baseHomeDataEntity.getHeadline().equals("")
                        && !baseHomeDataEntity.getHeadline().equals("null")) {
                    String heading = Utils.getInstance().getFormattedString(
                            String.valueOf(Html.fromHtml(baseHomeDataEntity
                                    .getHeadline())));
                    String finalHeading = heading.replace("\\'", "'");
                    holder.fristStoryHeading.setText(finalHeading);
                }

                // The blog name is upper-cased before HTML decoding; a missing name clears the
                // field, so a recycled row does not keep the previous row's name.
                if (baseHomeDataEntity.getBlogname() != null
                        && !baseHomeDataEntity.getBlogname().equals("")
                        && !baseHomeDataEntity.getBlogname().equals("null")) {
                    holder.blog_heading.setText(Utils.getInstance()
                            .getFormattedString(
                                    String.valueOf(Html
                                            .fromHtml(baseHomeDataEntity
                                                    .getBlogname()
                                                    .toUpperCase()))));
                } else {
                    holder.blog_heading.setText("");
                }

                if (baseHomeDataEntity.getByline() != null
                        && !baseHomeDataEntity.getByline().equals("")) {
                    holder.authorName.setText(Utils.getInstance()
                            .getFormattedString(
                                    String.valueOf(Html
                                            .fromHtml(baseHomeDataEntity
                                                    .getByline().toUpperCase()))));
                }

                // The creation date is an epoch value that Utils formats for display.
                if (baseHomeDataEntity.getCreationdate2() != null
                        && !baseHomeDataEntity.getCreationdate2().equals("")) {
                    holder.blog_date.setText(Utils
                            .getFormattedDateFromEPoch(baseHomeDataEntity
                                    .getCreationdate2()));
                }

                // use the list position as the view id
                convertView.setId(position);

                final BlogIndividualEntity individual = baseHomeDataEntity;
                // Tapping the blog name or the author name opens BlogListActivity with the
                // author's RSS URL and id, the current list key, the blog name and the image URL.
                holder.blog_heading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            @SuppressWarnings("unused")
                            String rssUrl = individual.getAuthorRss();
                            startActivity(new Intent(getApplicationContext(),
                                    BlogListActivity.class).putExtra("rss_url",
                                    individual.getAuthorRss()).putExtra(
                                    "author_id", individual.getAuthor_id())
                                    .putExtra("main_type", main_type).putExtra(
                                            "blog_name",
                                            individual.getBlogname()).putExtra(
                                            "image_url", image_url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                holder.authorName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            @SuppressWarnings("unused")
                            String rssUrl = individual.getAuthorRss();
                            startActivity(new Intent(getApplicationContext(),
                                    BlogListActivity.class).putExtra("rss_url",
                                    individual.getAuthorRss()).putExtra(
                                    "author_id", individual.getAuthor_id())
                                    .putExtra("main_type", main_type).putExtra(
                                            "blog_name",
                                            individual.getBlogname()).putExtra(
                                            "image_url", image_url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                final String id = baseHomeDataEntity.getContent_id();

                // Tapping a row opens the detail screen positioned on this story. It builds
                // parallel lists over finalArray, so ad items are excluded, each entry being the
                // story RSS URL and content id joined by "@@@". counter is the index of the last
                // row with this id: with ids X, Y, Z and a tap on Y, counter is 1. The lists go to
                // appState and to the detail intent.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int counter = 0;

                            ArrayList<String> urls = new ArrayList<String>();
                            ArrayList<String> webUrl = new ArrayList<String>();
                            ArrayList<String> url_blog_name = new ArrayList<String>();
                            for (int i = 0; i < finalArray.size(); i++) {
                                if (finalArray.get(i).getContent_id()
                                        .equalsIgnoreCase(id)) {

                                    counter = i;
                                }
                                webUrl.add(finalArray.get(i).getWeburl());
                                urls.add(finalArray.get(i).getStoryRss()
                                        + "@@@"
                                        + finalArray.get(i).getContent_id());
                                url_blog_name.add(finalArray.get(i)
                                        .getBlogname());
                            }

                            appState.setDetailList(urls);
                            appState.setDetailListWebUrl(webUrl);

                            startActivity(new Intent(getApplicationContext(),
                                    BlogDetailedActivity.class).putExtra(
                                    "index", counter).putExtra("story_id",
                                    individual.getContent_id()).putExtra(
                                    "blog_name", individual.getBlogname())
                                    .putExtra("blg_name_array", url_blog_name)
                                    .putExtra("image_url", image_url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (getItem(position) instanceof NativeContentAdLoader) { 
                // Relies on the view type matching, so a recycled convertView for this type is a
                // NativeContentAdView; a holder is created only on first inflation.
                NativeContentAdView contentAdView = (NativeContentAdView) convertView;
                NativeContentAdLoader nativeContent = (NativeContentAdLoader) getItem(position); 
                if (contentAdView==null) { 
                    LayoutInflater inflater = (LayoutInflater) con
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    contentAdView = (NativeContentAdView) inflater.inflate(
                            R.layout.item_content_ad, parent, false);
                    ContentAdViewHolder holder = ContentAdViewHolder.create(
                            contentAdView, con);
                    contentAdView.setTag(holder);
                }

                ContentAdViewHolder holder = (ContentAdViewHolder) contentAdView.getTag();
                convertView = contentAdView;
                // The ad is loaded into the view on every bind; the slide-in animation runs only
                // once the loader holds an ad.
                nativeContent.loadAd(con, holder, contentAdView);
                
                if(nativeContent.contentAd != null)
                {
                    Animation collapseList = AnimationUtils.loadAnimation(BlogActivity.this, R.anim.slide_up_from_bottom);
                    contentAdView.startAnimation(collapseList);
               }
                

            } else if (getItem(position) instanceof NativeAppInstallAdLoader) {

                // Same pattern as the content ad, except that the expand animation is triggered by
                // the static appInstallAd field of NativeAppInstallAdLoader.
                NativeAppInstallAdView appInstallAdLayout = (NativeAppInstallAdView) convertView;

                if (appInstallAdLayout == null) {
                    LayoutInflater inflater = (LayoutInflater) con
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    appInstallAdLayout = (NativeAppInstallAdView) inflater
                            .inflate(R.layout.item_app_install_ad, parent, false);
                     AppInstallAdViewHolder holder = AppInstallAdViewHolder
                             .create(appInstallAdLayout);
                     appInstallAdLayout.setTag(holder);
                }
                NativeAppInstallAdLoader item = (NativeAppInstallAdLoader) getItem(position);
                AppInstallAdViewHolder holder = (AppInstallAdViewHolder) appInstallAdLayout
                        .getTag();
                convertView = appInstallAdLayout;
                item.loadAd(con, holder, appInstallAdLayout);
                Log.i("Native", "Native");
                if (NativeAppInstallAdLoader.appInstallAd != null)
                {
                    AnimationUtility.getInstance().expandOrCollapse(BlogActivity.this, appInstallAdLayout, "expand");
               }
             } else if (getItem(position) instanceof NonGoogleNativeAdsItem) {

               // The row is inflated and its ad unit set up only when there is no view to recycle;
               // a recycled row is returned as it is.
               NonGoogleNativeAdsItem item = (NonGoogleNativeAdsItem) getItem(position);
               
               
               if(convertView == null)
               {
                   LayoutInflater inflater = (LayoutInflater) con
                           .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                   convertView = (RelativeLayout) inflater.inflate(R.layout.non_googleads_row,
                           parent, false);
                   NonGoogleNativeAds holder = new NonGoogleNativeAds();
                   convertView.setTag(holder);
                   holder.setNonGoogleDfpAds(BlogActivity.this, (RelativeLayout) convertView, item.getAdUnitID());
               }

             

            } else {
                // Any other item class ends the bind with an exception naming that class.
                throw new IllegalArgumentException(
                        String.format(
                                "Adapter can't handle getView() for list item of type %s",
                                getItem(position).getClass().getName()));
            }

            return convertView;
        }

        /**
         * Caches a blog row's subviews in the row's tag; only authorName, blog_heading, blog_date,
         * fristStoryImage and fristStoryHeading are filled in by getView.
         */
        private class ViewHolder {
        	 private TextView authorName, blog_heading, blog_date;
        	  private ImageView btnPlay;
            private ImageView fristStoryImage;
            private TextView fristStoryHeading, topStopyType;
            

        }
       
    }

    
}
