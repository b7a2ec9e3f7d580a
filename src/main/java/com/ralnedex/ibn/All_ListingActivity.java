/*
 * Shows a paginated listing of stories, photos and videos for one section, optionally narrowed to
 * a sub-navigation entry, with native ad rows mixed into the list. Each kind of load (first page,
 * pull-to-refresh, next page, sub-nav switch, offline) shows a progress view and starts a worker
 * thread. That thread parses the feed through Parse, reads rows back from the database, then posts
 * to a Handler built on the UI thread, whose handleMessage updates views and usually calls
 * loadArray. loadArray rebuilds the story list and the ad-mixed list, and loadAdapter either
 * notifies or replaces the adapter, which reads the ad-mixed list field directly. Shared fields
 * carry state between threads, handlers and the scroll listener, and onResume starts a load each
 * time the screen comes back.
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
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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

public class All_ListingActivity extends BaseActivity
        {
	
    /**
     * Parallax list showing arrangedDataArray; updateHeader attaches its header view through
     * Utils.
     */
    private ParallaxListView listView;
    private LayoutInflater inflater;
    /**
     * pageCount is the total-pages string from the last parsed feed and bounds scroll pagination.
     * url is the base feed URL that "&p=" is appended to. type is the database key and listing
     * type, and a sub-nav pick turns it into "<base>_subnav_<name>". mainurl holds the last URL
     * fetched by fetchPhotoData.
     */
    private String pageCount, image_url,url,type,name,mainurl;
    private ActionBarFragmnt actionFragment;
    private TextView no_info;
    private RelativeLayout loader_bottom;
    private ListCustomAdapter adapter;
    /**
     * True from the moment a next page is requested until loadAdapter or an empty page clears it.
     * While it is true the scroll listener starts no new fetch, and loadArray appends to
     * individualArray instead of replacing it.
     */
    private boolean performingPagination = false;
    /**
     * One-based page number. onCreate, pull-to-refresh and a sub-nav pick reset it to 1, and the
     * scroll listener advances it.
     */
    private int  pageNo = 1;
   /**
    * intermediateArray holds the rows of the current load (only new rows on pagination).
    * individualArray holds every story row currently shown. dataFromFirstApi is the previous full
    * database read, used as the baseline when removing duplicates from the next page.
    */
   private ArrayList<BaseHomeDataEntity> dataFromFirstApi,individualArray,intermediateArray,intermediateArrayonPagination;
     /**
      * The list the adapter actually reads: a copy of individualArray with ad items that Utils
      * inserts.
      */
     private ArrayList<Object> arrangedDataArray = new ArrayList<Object>();
    private RelativeLayout category_internet_alert;
    private TextView category_internet_text;
    /**
     * Most recent handler created by a load; each worker thread posts to its own final local
     * reference instead, so a newer load does not redirect an older message.
     */
    private Handler handler; 
    /**
     * Result of the last first-page or sub-nav parse; it supplies the page count, epoch and
     * sub-nav list.
     */
    private MainMenuSection_Rss_photo_VideoEntity mainData;
    private MainMenuSection_Rss_photo_VideoEntity pagInationData;
    /**
     * Rebuilt on each row click as "<rss url>@@@<story id>" for every story row and handed to
     * appState for the detail screens.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    private View mHeaderView,screener;
    /**
     * Name of the sub-nav entry last picked, or null before any pick; passed to SubnavAdapter as
     * the selected entry.
     */
    private String previousSubNav=null;
    private static final String ScreenName = "AllListing";
    /**
     * Passed into Utils.addHeaderView so the header is not attached a second time.
     */
    private boolean mIsHeaderAded;
    /**
     * Set by pull-to-refresh so loadAdapter builds a fresh adapter instead of notifying the old
     * one; loadAdapter clears it.
     */
    private boolean isRefreshinProgress;
    private String previousSubNavCompleteName = null;
    ArrayList<SubnavEntity> subNavList = null;
    /**
     * Once true, fetchPhotoData stops replacing subNavList, so the popup keeps the list from the
     * first response.
     */
    private boolean isfristTime = false;
    private boolean firstSubNavClick = true;
    private ListView listNav = null;
    /**
     * Built once by loadSubnavPopMenu, then only shown or dismissed.
     */
    private PopupWindow mSubMenuPopup;
    private PullRefreshLayout mSwipeRefreshLayout;
    /**
     * Epoch of the newest main-listing data, taken from the first cached row or from the feed;
     * subEpoch is the same for sub-nav data.
     */
    private String ep;
    private String subEpoch;
    private String sTime;
    /**
     * Set when cached rows were shown before the network result; it stops fetchPhotoData's handler
     * from raising the alert when that result is empty.
     */
    private boolean dbDataAvailable = false;
	
    /**
     * Data is not loaded here: onResume starts the first load, so it runs after onCreate and again
     * on every return to the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityName = "All_ListingActivity";
      
        setContentView(R.layout.all_listing);
        pageNo = 1;
        setMenu();
        initialize();
        
    }

    /**
     * Binds views, reads the intent extras and wires the scroll-driven pagination. The
     * "typeOfListing" extra must be present, because onResume and pull-to-refresh call
     * type.contains without a null check.
     */
    private void initialize() {
        loader_bottom = (RelativeLayout) findViewById(R.id.loader_bottom);
        no_info = (TextView) findViewById(R.id.noinfo);
        listView = (ParallaxListView)findViewById(R.id.all_listing_parallax_listView);
        initializeParallaxListview();
        screener = findViewById(R.id.mm_pd_rl_showw);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        image_url = getIntent().getStringExtra("image_url");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("typeOfListing");
        url = getIntent().getStringExtra("url");
        // The extras are read first, since addActionBar puts name and image_url into the
        // fragment's arguments.
        addActionBar();
        category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
        category_internet_text = (TextView) findViewById(R.id.category_internet_text);
        
        // Tapping the connectivity alert only hides it.
        category_internet_alert.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				category_internet_alert.setVisibility(View.GONE);
	            overridePendingTransition(0, R.anim.push_up_out);
			}
		});
        
      
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            	if (Utils.getInstance().isOnline(getApplicationContext())) {
					if (individualArray!=null) {
						// Compares the last visible list position with the number of story rows,
						// not with the ad-mixed row count. For example, with 20 stories the check
						// passes when position 20 is the last visible one.
						if (view.getLastVisiblePosition() == individualArray.size()) {
							if (performingPagination == false) {

									// An empty or missing page count means no next page is
									// fetched.
									if (pageCount != null && !pageCount.equalsIgnoreCase("")) {
										try {
										// Example: with pageCount "5" and pageNo 3, page 4 is
										// requested; at pageNo 5, 6 exceeds 5 and nothing happens.
										// A non-numeric count throws, is caught, and stops
										// pagination.
										int intValue = Integer.parseInt(pageCount);
										    if ((pageNo+1) <= intValue) {
											    ++pageNo;
											    // The flag is raised before the fetch so further
											    // scroll callbacks during the request do not start
											    // duplicate fetches.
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
        });
	}
    
    /**
     * Wires pull-to-refresh. A refresh clears firstCall (passed to the image loader), returns to
     * page 1, and marks the refresh so loadAdapter replaces the adapter. Sub-nav listings then
     * reload through fetchSubNavData and others through fetchPhotoData, both with "&p=1" appended
     * to url.
     */
    public void initializeParallaxListview() {
        try {
            mSwipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.all_listing_swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                	
                	AnalyticsTrack.analyticsSetPageView (All_ListingActivity.this,All_ListingActivity.this.getResources().getString(R.string.GA_ListingView));
                	  firstCall = false;
                	  pageNo = 1;
                	  isRefreshinProgress = true;
                      if (type.contains("subnav")){
                    	  String url_for_data = url + "&p=" + pageNo;
                          fetchSubNavData(type,url_for_data, true);
                      }else{
                    	  
                    	  String mainUrl = url+"&p="+pageNo;
                    	  fetchPhotoData(true,mainUrl);
                      }
                    }
            });
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshStyle(4);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

    /**
     * Each call passes through loadSubnavPopMenu, which builds the popup on first use and
     * otherwise toggles it between shown and dismissed. The sub-nav adapter is then reset: it
     * highlights the first entry before any pick, or previousSubNav after one.
     */
    @Override
	public void setMainMenuData() {
    	
    	if (mainData!=null && mainData.getSubnavList()!=null && !mainData.getSubnavList().isEmpty()) {
			 loadSubnavPopMenu();
			 if (previousSubNav==null) {
				// A list never equals a String, so this condition rests on the null, size and
				// first-name checks.
				if(subNavList!=null && !subNavList.equals("") && subNavList.size()>0 && subNavList.get(0).getName()!=null) {
					listNav.setAdapter(new SubnavAdapter(this, subNavList,subNavList.get(0).getName()));
				}
			}else if (subNavList!=null && !subNavList.equals("") && subNavList.size()>0 && previousSubNav!=null) {
				listNav.setAdapter(new SubnavAdapter(this, subNavList,previousSubNav));
			}else{
				actionFragment.dropDown.setVisibility(View.GONE); 
			}
		}
	}

	/**
	 * Replaces the main_header container with a new ActionBarFragmnt that carries the screen name,
	 * title and image URL. commit() is asynchronous, so the fragment's dropDown and heading are
	 * only ready once the transaction has run.
	 */
	public void addActionBar() {
        FragmentManager fragMangar = getSupportFragmentManager();
        FragmentTransaction ft = fragMangar.beginTransaction();
        actionFragment = new ActionBarFragmnt();
        String fragmentTag = actionFragment.getClass().getName();
        Bundle b = new Bundle();
        b.putString("ScreenName", ScreenName);   
        b.putString("keyname", name);
		b.putString("imageURL", image_url);
        actionFragment.setArguments(b);
        ft.replace(R.id.main_header, actionFragment,fragmentTag);
        ft.commit();
    }
    
    /**
     * Offline path for the main listing: cached rows are shown at once and the network load is
     * still attempted.
     */
    private void fetchFirstDataFromDb(String type) {
    	 getPhotoDataFromDatabase(type);
     	
     	 String mainUrl = null;
     	 // When the first cached row has a usable epoch, the request asks for "&type=incremental";
     	 // otherwise it asks for "&type=full&p=1".
     	 if (intermediateArray != null && !intermediateArray.isEmpty() && intermediateArray.get(0)!=null && intermediateArray.get(0).getEpoch()!=null && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("") && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("null")) {
      	    ep =  intermediateArray.get(0).getEpoch();
            mainUrl = url+"&type=incremental";
 		}else{
            mainUrl = url+"&type=full&p=1";
 		}
     	 
 		
 		// Here the scheme is that first the data in Db will be loaded than check for Incremental in the second Api
 		if (intermediateArray !=null) {
 			 if (intermediateArray.size()>0) {
 				 // Marks that cached rows are on screen, so an empty network result later leaves
 				 // them in place without an error alert.
 				 dbDataAvailable = true;
 				 loadArray();
			}
 			
		}
  		fetchPhotoData(false,mainUrl); 
 		
     }
  
    /**
     * Loads the first page, or the page in url, of the main listing. The worker parses the feed
     * into mainData, and the handler renders whatever the database holds for type afterwards.
     */
    private void fetchPhotoData(final boolean refresh,final String url) {
    	
    	// screener is the progress overlay; the handler hides it again.
    	screener.setVisibility(View.VISIBLE);
        // The Handler is created on the calling UI thread, so handleMessage can touch views. The
        // worker thread posts to the handler created for this load.
        final Handler loadHandler = handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                screener.setVisibility(View.GONE);
                category_internet_alert.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                // The connectivity alert is shown whenever the device is offline at render time,
                // whatever the result.
                if(!Utils.getInstance().isOnline(getApplicationContext())){
                	category_internet_alert.setVisibility(View.VISIBLE);
                }
                
                if(mainData != null && mainData.getSubnavList() != null && !mainData.getSubnavList().equals("")) {
 				 	// Only the first response's sub-nav list is kept; later loads only toggle the
 				 	// dropdown.
 				 	if(!isfristTime) {
 				 		isfristTime = true;
 				 		subNavList = mainData.getSubnavList();    
 				 	}
 				 	actionFragment.dropDown.setVisibility(View.VISIBLE); 
 				 } else {
 					actionFragment.dropDown.setVisibility(View.GONE); 
 				 }
                
                // intermediateArray was filled by getPhotoDataFromDatabase in the worker's finally
                // block, so the rows come from the database, not directly from the parsed object.
                if (intermediateArray != null && intermediateArray.size() > 0) {
                	no_info.setVisibility(View.GONE);
                    loadArray();
                }else{
                	// With nothing cached on screen, an empty result shows the alert: offline with
                	// its existing text, online with the error string.
                	if (!dbDataAvailable) {
						if(!Utils.getInstance().isOnline(getApplicationContext())){
							category_internet_alert.setVisibility(View.VISIBLE);
						}else{
							category_internet_alert.setVisibility(View.VISIBLE);
							category_internet_text.setText(getString(R.string.error));
						}
					}
					
				}
            }
        };

        new Thread() {
            public void run() {
                try {
                	
                	// Cleared at the start of a full load so loadArray replaces the list instead
                	// of appending to it.
                	performingPagination = false;
                    mainurl =  url;
                    mainData = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(All_ListingActivity.this,mainurl,type);
                	
                    // pageCount and ep are overwritten only when the response carries them; an
                    // epoch of "" or "null" is ignored.
                    if(mainData != null && mainData.getPageCount() != null){
                    	pageCount = mainData.getPageCount();
                    }
            		if(mainData !=null && mainData.getEpoch()!=null && !mainData.getEpoch().equals("") && !mainData.getEpoch().equals("null")){
            			ep = mainData.getEpoch();
            		}
                    
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                	getPhotoDataFromDatabase(type);
                    loadHandler.sendEmptyMessage(0);
                }

            }
        }.start();

    }
    
    /**
     * Fetches the next page of the main listing, with pageNo already advanced by the scroll
     * listener.
     */
    private void fetchPaginationData(){
    	
    	performingPagination = true;
		loader_bottom.setVisibility(View.VISIBLE);
        final Handler pageHandler = handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {      
            
                loader_bottom.setVisibility(View.GONE);                
                // A page with new rows keeps performingPagination true so loadArray appends and
                // loadAdapter clears it. An empty page clears the flag here so scrolling can
                // trigger again.
                if (intermediateArray!=null && intermediateArray.size()>0) {
                    loadArray();
                }else{
                    performingPagination = false;
                 }
            }
        };
        new Thread() {
            public void run() {
                try {
                	// Example: pageNo 4 requests url + "&p=4".
                	String pagUrl = url+"&p="+pageNo;
            		pagInationData = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(All_ListingActivity.this,pagUrl,type);
            		
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                	// Runs after the parse, successful or not, and leaves only rows not seen in
                	// the previous read in intermediateArray.
                	getPhotoDataFromDatabaseOnPagination(type);
                    pageHandler.sendEmptyMessage(0);
                }

            }
        }.start();
    }
	
    /**
     * Reads every cached row for sectionName, takes ep from the first row when it is usable, and
     * stores the read as the baseline for the next pagination dedupe.
     */
    private void getPhotoDataFromDatabase(String sectionName) {
    	    intermediateArray = mDbManager.fetchWholeDataForListing(sectionName);
		    if(intermediateArray !=null && !intermediateArray.isEmpty() && intermediateArray.get(0)!=null && intermediateArray.get(0).getEpoch()!=null && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("") && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("null")){
			   ep = intermediateArray.get(0).getEpoch();
		   }
		   dataFromFirstApi = intermediateArray;
	}
    
    /**
     * Finds which rows of a fresh full database read are new since the previous read. Example: the
     * baseline holds ids A, B, C and the database now holds A to E, so intermediateArray becomes
     * D, E and the baseline becomes the full A to E read. A null or empty read leaves
     * intermediateArray null.
     */
    private void getPhotoDataFromDatabaseOnPagination(String sectionName) {
    	
    	intermediateArray = null;
    	intermediateArrayonPagination = mDbManager.fetchWholeDataForListing(sectionName);
        if(intermediateArrayonPagination !=null && intermediateArrayonPagination.size()>0){
		   // Removals go to a shallow copy so the full read survives intact as the next baseline.
		   ArrayList<BaseHomeDataEntity> cloned = (ArrayList<BaseHomeDataEntity>) intermediateArrayonPagination.clone();
			if (intermediateArrayonPagination.size() > 0) {
				
				// drop entries already shown from the previous response
				for (int i = 0; i < dataFromFirstApi.size(); i++) {
					
					 BaseHomeDataEntity baseData = dataFromFirstApi.get(i);
					 
					 for (int j = 0; j < cloned.size(); j++) {
				 
						 BaseHomeDataEntity baseDataIntermediate = cloned.get(j);
						 
						 // Ids are compared case-insensitively, and each baseline row removes at
						 // most one match, so repeated ids in the fresh read can survive.
						 if (baseData.getStory_id().equalsIgnoreCase(baseDataIntermediate.getStory_id())) {
							 cloned.remove(j);
							 break;
						 }
					}
				   }					
					
					intermediateArray = cloned; 
			}else{
				intermediateArray = null; 
			}
		}
        
        dataFromFirstApi = intermediateArrayonPagination;
   }
    
/***************** Functions starting for Ad Modules **********************/
    
    boolean isAdInserted = false;
    
    /**
     * Builds the rows the adapter shows. Outside pagination individualArray starts empty, so a
     * load replaces the list; during pagination the new rows are appended. arrangedDataArray is
     * then rebuilt from scratch and Utils re-inserts ads. Example: 20 rows shown plus a page of 10
     * new rows gives 30 story rows, plus the inserted ads.
     */
    private void loadArray(){
    	synchronized (this) {
    		if (!performingPagination) {
    			 individualArray = new ArrayList<BaseHomeDataEntity>();
    		}
    	    	synchronized (this) {
	 			if (intermediateArray != null && intermediateArray.size() > 0) {
					individualArray.addAll(intermediateArray);
				}
	 			
	 			// The ad-mixed list is cleared, not reallocated, because the adapter reads this
	 			// same object.
	 			if (arrangedDataArray!=null && arrangedDataArray.size()>0) {
					arrangedDataArray.clear();
				}
                 
	 			arrangedDataArray.addAll(individualArray);

	 			Utils.getInstance().addNativeAdsOnPaginations(All_ListingActivity.this, arrangedDataArray);
	 			isAdInserted = true;  
		}
 		// With no story rows the list is hidden and the adapter is left untouched.
 		if (individualArray == null || individualArray.size() == 0) {
			listView.setVisibility(View.GONE);
		} else{
			listView.setVisibility(View.VISIBLE);
			loadAdapter();
        }
       }
	}
    
    /**
     * Refreshes the list display after arrangedDataArray has changed. During pagination it
     * notifies the existing adapter, or creates and sets one if the list has none, and then ends
     * the pagination. Otherwise it notifies the existing adapter, except after a pull-to-refresh
     * or when either the list or the field has no adapter, where a new adapter is built and set.
     */
    private synchronized void loadAdapter(){
		   
    	if (performingPagination && adapter != null) {		
			 
    		if (listView.getAdapter() != null) {
    			adapter.notifyDataSetChanged();
    		}else{
    			adapter = new ListCustomAdapter(All_ListingActivity.this, R.layout.item, arrangedDataArray);
    			listView.setAdapter(adapter);
    		}
    		
    		performingPagination = false;
    	}else{
    		
    		if (listView.getAdapter() != null && adapter!=null && !isRefreshinProgress) {
    			adapter.notifyDataSetChanged();
    		}else{
    			adapter = new ListCustomAdapter(All_ListingActivity.this, R.layout.item, arrangedDataArray);
    			listView.setAdapter(adapter);
    		}
    	}
    	
    	isRefreshinProgress = false;
    	listView.setVisibility(View.VISIBLE);	
    	    
    	updateHeader();
    }

    /**
     * Utils returns the header it attached or kept; a non-null result marks it as added so later
     * calls pass true. Any exception resets the flag so the next call tries again.
     */
    public void updateHeader() {
    	try {
    		mHeaderView = Utils.getInstance().addHeaderView(this, mHeaderView, mIsHeaderAded, listView);
    		if (mHeaderView != null) {
    			mIsHeaderAded = true;
    		}
    	} catch (Exception e) {
    		mIsHeaderAded = false;
    	}
    }
    
    /**
     * All rows read the activity's arrangedDataArray directly. The list passed to the constructor
     * is not used.
     */
    private class ListCustomAdapter extends BaseAdapter {

    	/**
    	 * Activity used for inflating ad layouts and loading ads.
    	 */
    	private Activity con;

    	public ListCustomAdapter(All_ListingActivity all_ListingActivity,int resource, ArrayList<Object> arrangedDataArray) {
    		con = all_ListingActivity;
    	}


    	@Override
    	public int getCount() {
    		// An empty or null list yields zero rows, and getItem and getItemId fall back to null
    		// and 0 in the same case.
    		return (arrangedDataArray != null && !arrangedDataArray.isEmpty()) ? arrangedDataArray.size() : 0;
    	}

    	@Override
    	public Object getItem(int position) {
    		return (arrangedDataArray != null && !arrangedDataArray.isEmpty()) ? arrangedDataArray.get(position) : null;
    	}

    	@Override
    	public long getItemId(int position) {
    		return (arrangedDataArray != null && !arrangedDataArray.isEmpty()) ? position : 0;
    	}

    	@Override
    	public int getViewTypeCount() {
    		// Ad rows and story rows use separate view types, so ListView only passes in a
    		// convertView of the same type. That is why the casts of convertView to ad view
    		// classes below hold.
    		return Utils.NATIVE_AD_VIEW_TYPES;
    	}

    	@Override
    	public int getItemViewType(int position) {
    		return Utils.getInstance().getNativeAdViewType(getItem(position));
    	}
    	
    	private class ViewHolder {
			private ImageView fristStoryImage,btnPlay;
			private TextView fristStoryHeading,topStopyDateTime,topStopyType;
			private RelativeLayout all_list_main;
			private View view_line;
		}

    	@Override
    	public View getView(final int position, View convertView, final ViewGroup parent) {
    		
    		try {
				
    			// Ad loader items get their own layouts; every other item is cast to
    			// BaseHomeDataEntity as a story row.
    			final Object item = getItem(position);
				if(item instanceof NativeAppInstallAdLoader || item instanceof NativeContentAdLoader || item instanceof NonGoogleNativeAdsItem) {
					
					if (item instanceof NativeContentAdLoader) {
						
						NativeContentAdView adView = (NativeContentAdView) convertView;
						NativeContentAdLoader nativeContentAdView = (NativeContentAdLoader) item;
						
						if(adView == null) {
							LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							adView = (NativeContentAdView) inflater.inflate(R.layout.item_content_ad, parent, false);
							// The view holder is stored in the tag so recycled ad views reuse
							// their bound subviews.
							adView.setTag(ContentAdViewHolder.create(adView,con));
						}

						// The loader fills the recycled or new view; the slide-up animation plays
						// only once this loader's content ad is present.
						nativeContentAdView.loadAd(con, (ContentAdViewHolder) adView.getTag(), adView);
					
						if (nativeContentAdView.contentAd!=null) {
							Animation slideUpFromBottom = AnimationUtils.loadAnimation(All_ListingActivity.this, R.anim.slide_up_from_bottom);
							adView.startAnimation(slideUpFromBottom);
						}
						
						return adView;
					} else if (item instanceof NativeAppInstallAdLoader) {
						NativeAppInstallAdView adView = (NativeAppInstallAdView) convertView;
						if(adView == null) {
							LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							adView = (NativeAppInstallAdView) inflater.inflate(R.layout.item_app_install_ad, parent, false);
							adView.setTag(AppInstallAdViewHolder.create(adView));
						}

						NativeAppInstallAdLoader appInstall = (NativeAppInstallAdLoader) item;						
						appInstall.loadAd(con, (AppInstallAdViewHolder) adView.getTag(), adView);

						// The install-ad check reads a static field of NativeAppInstallAdLoader,
						// shared by every loader instance, not this item's own state.
						if (NativeAppInstallAdLoader.appInstallAd!=null) {
							AnimationUtility.getInstance().expandOrCollapse(All_ListingActivity.this, adView, "expand");
						}
						
						return adView;
					} else {
						// This exception is caught by the handler below this method, which then
						// returns the convertView passed in, or an empty view when there is none.
						throw new IllegalArgumentException(String.format("Adapter can't handle getView() for list item of type %s", item.getClass().getName()));
					}
				} else {
					 	// Story rows cache their subviews in a ViewHolder kept in the row's tag.
					 	ViewHolder holder;
			           
			    		BaseHomeDataEntity baseHomeDataEntity = (BaseHomeDataEntity) item;
			    		
					       
			           if (convertView == null) {
			   			
			    			holder = new ViewHolder();
			    			convertView = inflater.inflate(R.layout.all_listing_items, null);
							holder.fristStoryImage = (ImageView) convertView.findViewById(R.id.top_stopy_image);
							holder.btnPlay = (ImageView) convertView.findViewById(R.id.btn_play);
							holder.fristStoryHeading = (TextView) convertView.findViewById(R.id.top_stopy_heading);
							holder.topStopyDateTime = (TextView) convertView.findViewById(R.id.top_stopy_date_time);
							holder.topStopyType =  (TextView) convertView.findViewById(R.id.top_stopy_type);
							holder.all_list_main = (RelativeLayout) convertView.findViewById(R.id.all_list_main);
			   			    convertView.setTag(holder);
			    		    
			           } else {
			        	holder = (ViewHolder) convertView.getTag();
			           } 
			           
			           RelativeLayout.LayoutParams firstMarginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			           RelativeLayout.LayoutParams otherMarginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			           
			           // Layout margins are in pixels: the first row gets 17 on top and 1 below,
			           // and every other row only 1 below.
			           firstMarginParams.setMargins(0, 17, 0, 1);
			           otherMarginParams.setMargins(0, 0, 0, 1);
			           
			           if(position == 0){
				          holder.all_list_main.setLayoutParams(firstMarginParams);
			           }else{
			        	   holder.all_list_main.setLayoutParams(otherMarginParams); 
			           }
			           
                       holder.fristStoryHeading.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
                       holder.topStopyDateTime.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
                       holder.topStopyType.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
                       Utils.getInstance().setTypeface(holder.fristStoryHeading, All_ListingActivity.this);
                       Utils.getInstance().setTypeface(holder.topStopyDateTime, All_ListingActivity.this);
                       Utils.getInstance().setTypeface(holder.topStopyType, All_ListingActivity.this); 
                 
                     // Thumbnails go through getImageUrlForTupple and are loaded with firstCall;
                     // rows without one show the placeholder drawable.
                     if(baseHomeDataEntity.getThumbnail()!= null && !baseHomeDataEntity.getThumbnail().equals("")){
				       Utils.getInstance().imageDisplay(getApplicationContext(),Utils.getInstance().getImageUrlForTupple(getApplicationContext(),baseHomeDataEntity.getThumbnail()),holder.fristStoryImage,firstCall);
                     }else{
					   holder.fristStoryImage.setImageResource(R.drawable.photo);
                     }
			        
                     // The title wins over the headline. HTML entities are decoded by
                     // Html.fromHtml, the text is formatted by Utils, and a literal
                     // backslash-quote becomes a plain quote.
                     if(baseHomeDataEntity.getTitle()!= null && !baseHomeDataEntity.getTitle().equals("")){
            		    String heading = Utils.getInstance().getFormattedString(String.valueOf(Html.fromHtml(baseHomeDataEntity.getTitle())));
            			String finalHeading = heading.replace("\\'", "'");
            			holder.fristStoryHeading.setText(finalHeading);
                     }else if(baseHomeDataEntity.getHeadline()!= null && !baseHomeDataEntity.getHeadline().equals("")){
            		    String heading = Utils.getInstance().getFormattedString(String.valueOf(Html.fromHtml(baseHomeDataEntity.getHeadline())));
            			String finalHeading = heading.replace("\\'", "'");
            			holder.fristStoryHeading.setText(finalHeading);
                     }
			        
			        
                     // The play badge shows only for rows whose story_type is "video" in any case.
                     if(baseHomeDataEntity!= null && baseHomeDataEntity.getStory_type()!= null && baseHomeDataEntity.getStory_type().equalsIgnoreCase("video")){
                        holder.btnPlay.setVisibility(View.VISIBLE);
                     }else{
                    	 holder.btnPlay.setVisibility(View.GONE);
                     }
			       
                    String date = "";
			        // The creation epoch becomes a grey date; the section name, from storysection
			        // or else the per-entity section, is appended in red.
			        if(baseHomeDataEntity.getCreationdate2()!= null && !baseHomeDataEntity.getCreationdate2().equals("")){
			        	if (baseHomeDataEntity.getStory_type()!=null && baseHomeDataEntity.getStory_type().equalsIgnoreCase("video")) {
			        		date += "<font color=#a8a9aa>"+Utils.getFormattedDateFromEPoch(baseHomeDataEntity.getCreationdate2())+"</font>";
							
						}else{
							date += "<font color=#a8a9aa>"+Utils.getFormattedDateFromEPoch(baseHomeDataEntity.getCreationdate2())+"</font>";
						}
			    	}
			       
			        if(baseHomeDataEntity.getStorysection()!= null && !baseHomeDataEntity.getStorysection().equals("")){
			    	   holder.topStopyDateTime.setText(Html.fromHtml(date+" <font color=#e24a3d>"+baseHomeDataEntity.getStorysection()+"</font>"));
			        }else if(baseHomeDataEntity.getSectionForparticularEntity()!= null && !baseHomeDataEntity.getSectionForparticularEntity().equals("")){
				       holder.topStopyDateTime.setText(Html.fromHtml(date+" <font color=#e24a3d>"+baseHomeDataEntity.getSectionForparticularEntity()+"</font>"));
			        }else{
			    	   holder.topStopyDateTime.setText(Html.fromHtml(date));
			        }
			        
                     convertView.setId(position);
			    
                    final BaseHomeDataEntity baseHomeDataEntityData = baseHomeDataEntity;
			  
			        final String id = baseHomeDataEntity.getStory_id();
			        // On click, two parallel lists are built over every story row (ads excluded):
			        // web URLs, and "<rss url>@@@<id>" strings. counter is the clicked story's
			        // index among story rows, not its list position; for example, the third story
			        // is counter 2 even if an ad sits above it. Both lists go to appState before
			        // the detail screen opens.
			        convertView.setOnClickListener(new View.OnClickListener() {
					 @Override
					public void onClick(View v) {
						 int counter = 0;
				    	
				     	 ArrayList<BaseHomeDataEntity> individualArray12 = individualArray;
						 ArrayList<String> webUrl = new ArrayList<String>();
				     	try {
				     		urls = new ArrayList<String>();
				         	if(individualArray12 !=null && individualArray12.size()>0 ){
				         		String section = baseHomeDataEntityData.getStory_type();
								for( int i = 0; i<individualArray12.size(); i++ ) {
									
									 if (individualArray12.get(i).getStory_id().equalsIgnoreCase(id)) {
										 counter = i;
									 } 
									 
									 webUrl.add(individualArray12.get(i).getWeburl());
									 
									 urls.add(individualArray12.get(i).getStoryrssurl()+"@@@"+individualArray12.get(i).getStory_id());
								}
								
								
								appState.setDetailList(urls);
			                    appState.setDetailListWebUrl(webUrl);
							
								// The detail screen is chosen by the clicked row's story_type: a
								// "video" prefix goes to VideoDetailRefined, a "Story" prefix to
								// NewsDetail, and a "photo" prefix to PhotoDetail, which also gets
								// the row's section and the listing type. Other types open
								// nothing.
								if( section.startsWith("video") || section.equalsIgnoreCase("videos") || section.equalsIgnoreCase("video")){
									
									startActivity(new Intent(getApplicationContext(), VideoDetailRefined.class).putExtra("index", counter).putExtra("story_id", id).putExtra("name", name));
					                   }else if( section.startsWith("Story") ){
				        				   startActivity(new Intent(getApplicationContext(), NewsDetail.class).putExtra("index", counter).putExtra("story_id", id));
				        				} else if( section.startsWith("photo") || section.equalsIgnoreCase("photo") || section.equalsIgnoreCase("photos")){	
					        				startActivity(new Intent(getApplicationContext(), PhotoDetail.class).putExtra("index", counter).putExtra("story_id", id).putExtra("name", individualArray12.get(counter).getStorysection()).putExtra("mainType",type));
					                    }
								}
				     	} catch (Exception e) {
						e.printStackTrace();
				     	}
	            }
            });
			        
			        // firstCall is cleared when the row at the index equal to the story count is
			        // built, so rows bound afterwards load images with false.
			        if(position==individualArray.size())
	                {
	   				   firstCall = false;
	                }
			        
			        return convertView;
				}
				
                
             }catch (Resources.NotFoundException e) {
		   		e.printStackTrace();
	    	 } catch (IllegalArgumentException e) {
				e.printStackTrace();
		   	 }catch (Exception e) {
				e.printStackTrace();
		   	}
				
    		    // Reached after any caught exception: the passed-in view is returned, or an empty
    		    // View when there was none.
    		    return convertView != null ? convertView : new View(con);
    		}
    	}

    /**
     * Builds the sub-nav popup on first call, then toggles it. The popup is 400 px wide on
     * displays wider than 640 px and 300 px otherwise. Its height is measured by Utils for the
     * number of entries and falls back to the display height when the measurement is zero or less.
     */
    private void loadSubnavPopMenu() {
		if(mSubMenuPopup == null) {
			View view = getLayoutInflater().inflate(R.layout.sub_menu_popup_layout, null);
			listNav =   (ListView) view.findViewById(R.id.category_list);
		    Display display = getWindowManager().getDefaultDisplay(); 
	 	 	RelativeLayout.LayoutParams lp =  
	 	 			new RelativeLayout.LayoutParams(300, display.getHeight());
	 	 	view.setLayoutParams(lp);
	        
	        // With no prior pick the adapter receives null as the selected name; after a pick it
	        // receives the first entry's name.
	        if (previousSubNav==null) {
	 			if(subNavList!=null && !subNavList.equals("") && subNavList.size()>0 && subNavList.get(0).getName()!=null) {
	 				listNav.setAdapter(new SubnavAdapter(this, subNavList,previousSubNav));
	 			}
	 		}else if(subNavList!=null && !subNavList.equals("") && subNavList.size()>0 && subNavList.get(0).getName()!=null){ 
	 		        listNav.setAdapter(new SubnavAdapter(this, subNavList,subNavList.get(0).getName()));
	 		}else{
	 			actionFragment.dropDown.setVisibility(View.GONE); 
	 		}
	        
	        // Switching sub-nav entries points url at the entry's feed. Any earlier suffix is
	        // stripped from type so suffixes do not stack: "photos_subnav_A" with "B" picked
	        // becomes "photos_subnav_B". The new type is saved in appState, because
	        // fetchSubNavData reads its database key from there. Page 1 is then loaded from the
	        // network when online, or from the database when offline.
	        listNav.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
	             	if(subNavList!=null && !subNavList.equals("") && subNavList.get(position).getRssUrl()!=null && !subNavList.get(position).getRssUrl().equals("")) {
		                AnalyticsTrack.analyticsSetPageView (All_ListingActivity.this,All_ListingActivity.this.getResources().getString(R.string.GA_ListingView));
		                url =  subNavList.get(position).getRssUrl();
		            	if ( type.contains("_subnav_")) {
		            		String newType = type.split("_subnav_")[0]; 
		            		type = newType;
		            	}
		            	pageNo = 1;
		                type = type +"_subnav_"+subNavList.get(position).getName();
		                previousSubNavCompleteName = type;
						appState.setSubNavMainTypeForDb(previousSubNavCompleteName);
		                
		                // Both branches run the same fetch; the second also clears
		                // firstSubNavClick.
		                if (!firstSubNavClick) {

		                	if (Utils.getInstance().isOnline(All_ListingActivity.this)) {
		         	          String url_for_data = url+"&p="+pageNo;
		                	  fetchSubNavData(type,url_for_data,false);
		                	}else{
		                		// The offline database key is the full sub-nav type.
		                		fetchSubNavDataFromDb(type,url,false);
		                	}
		                 	previousSubNavCompleteName = type;
		                }else {
		                	if (Utils.getInstance().isOnline(All_ListingActivity.this)) {
		    	        	    String url_for_data = url+"&p="+pageNo;
					            fetchSubNavData(type,url_for_data, false);
		    	            }else{
		    	            	fetchSubNavDataFromDb(type,url,false);
		    		        }
		    	            previousSubNavCompleteName = type;
		    	            firstSubNavClick = false;
				        }
		                
		                // The heading and the highlighted entry follow the pick; the popup is
		                // dismissed even when the entry had no feed URL.
		                actionFragment.heading.setText(subNavList.get(position).getName());
		                previousSubNav = subNavList.get(position).getName();
		                listNav.setAdapter(new SubnavAdapter(All_ListingActivity.this, subNavList,previousSubNav));		               
		            }
	                mSubMenuPopup.dismiss();
	            }
	        });
	        int height = Utils.getInstance().getItemHeightofListView(listNav,subNavList.size());
	        Display disp = getWindowManager().getDefaultDisplay();
	        if(height <= 0) {
	        	height = display.getHeight();
	        }
	        if(disp.getWidth() > 640) {
	        	mSubMenuPopup = new PopupWindow(view, 400, height, true);
	        	mSubMenuPopup.setWindowLayoutMode(400, height);
	        } else {
	        	mSubMenuPopup = new PopupWindow(view, 300, height, true);
	        	mSubMenuPopup.setWindowLayoutMode(300, height);
	        }

			// Dismissing the popup also hides the overlay that was shown with it.
			mSubMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
				}
			});
            // A background drawable is set so that touches outside the popup dismiss it, which
            // PopupWindow needs on older platform levels.
            mSubMenuPopup.setBackgroundDrawable(new BitmapDrawable());

		}	
		if(mSubMenuPopup != null) {
			if(mSubMenuPopup.isShowing()) {
				mSubMenuPopup.dismiss();
				findViewById(R.id.mm_pd_rl_showw).setVisibility(View.GONE);
			} else {
				// Shown below the red line view, offset 50 px; the overlay appears only when there
				// is a sub-nav list.
				mSubMenuPopup.showAsDropDown(findViewById(R.id.main_menu_listing_redline), 50, 0);
				if (subNavList!=null && !subNavList.equals("")) {
					findViewById(R.id.mm_pd_rl_showw).setVisibility(View.VISIBLE);
				}

			}
		} 

	}

	    /*************** fetch SubnavData from DB **********************/ 
	
	private void fetchSubNavDataFromDb(final String type , final String url,final boolean refresh) {
		
		   		// Offline sub-nav load: reads the cached rows for the full sub-nav type on a
		   		// worker thread and records subEpoch, which becomes null when the first row has no
		   		// usable epoch. When the cache is empty, the handler only hides the progress
		   		// overlay.
		   		screener.setVisibility(View.VISIBLE);
		        final Handler dbHandler = handler = new Handler() {
		            @Override
		            public void handleMessage(Message msg) {
		              // Only the screener is hidden when the cached sub-nav data is empty.
		              screener.setVisibility(View.GONE);
		              if (intermediateArray!=null && !intermediateArray.equals("") && intermediateArray.size()>0) {
		            	  loadArray(); 
		              }
		            }
		        };
		         new Thread() {
		            public void run() {
		                try {
		                	intermediateArray = new IBNLiveDatabaseManager(getApplicationContext()).fetchSubNavData(type);
		                	if(intermediateArray !=null && intermediateArray.size()>0 && intermediateArray.get(0).getEpoch()!=null && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("") && !intermediateArray.get(0).getEpoch().equalsIgnoreCase("null")){
		            			subEpoch = intermediateArray.get(0).getEpoch();
		            	   }else{
		            		   subEpoch = null;
		            	   }
		                	
		                } catch (Exception e) {
		                    e.printStackTrace();
		                } finally {
		                	dbHandler.sendEmptyMessage(0);
		                }

		            }
		        }.start();

		    }

	
	 /************Subnav  ************/ 
	
	private void fetchSubNavData(final String type , final String url,final boolean refresh) {
    	
    	// Online sub-nav load. The worker parses the feed and records subEpoch and pageCount when
    	// present. Then, even on failure, it reads the database rows under appState's sub-nav key,
    	// not under the type argument, and stores them as the pagination baseline.
    	screener.setVisibility(View.VISIBLE);
         final Handler subNavHandler = handler = new Handler() {
             @Override
             public void handleMessage(Message msg) {
            	 screener.setVisibility(View.GONE);
                 no_info.setVisibility(View.GONE); 
                 if (mainData!=null && mainData.getSubnavList()!=null && !mainData.getSubnavList().isEmpty() && mainData.getSubnavList().size()>0 && mainData.getSubnavList().get(0).getName()!=null) {
	            	 // This adapter is built from the subNavList held before this response;
	            	 // subNavList is replaced from mainData just below.
	            	 listNav.setAdapter(new SubnavAdapter(All_ListingActivity.this, subNavList,mainData.getSubnavList().get(0).getName()));
                 }
                 
                 if(mainData != null && mainData.getSubnavList() != null && !mainData.getSubnavList().equals("")) {
    				 subNavList = mainData.getSubnavList();
    				 actionFragment.dropDown.setVisibility(View.VISIBLE); 
    			 } else {
    				actionFragment.dropDown.setVisibility(View.GONE); 
    			 }
                 
                 // The refresh spinner is stopped only for pull-to-refresh loads.
                 if (refresh) {
       				mSwipeRefreshLayout.setRefreshing(false);
     			}
                    screener.setVisibility(View.GONE);
                    
             	    if(!Utils.getInstance().isOnline(getApplicationContext())){
						category_internet_alert.setVisibility(View.VISIBLE);
					}else{
						category_internet_alert.setVisibility(View.GONE);
					}

               	    // With no rows, the dropdown and list are hidden and the alert shows the error
               	    // text.
               	    if (intermediateArray!=null && !intermediateArray.equals("") && intermediateArray.size()>0) {
            		    loadArray(); 
            	    } else{
            		    actionFragment.dropDown.setVisibility(View.GONE);
            		    category_internet_text.setText(getString(R.string.error));
			            category_internet_alert.setVisibility(View.VISIBLE);
            		    listView.setVisibility(View.GONE);
            	    }
                 }
         };
         new Thread() {
            public void run() {
                try {
                    mainData = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(All_ListingActivity.this,url,type);
                    
            		if(mainData != null && mainData.getEpoch()!=null && !mainData.getEpoch().equalsIgnoreCase("") && !mainData.getEpoch().equalsIgnoreCase("null")){
            			subEpoch = mainData.getEpoch();
            		}
            		
            		if (mainData!=null &&  mainData.getPageCount()!=null) {
						pageCount = mainData.getPageCount();
					}
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }  finally {
                	intermediateArray = new IBNLiveDatabaseManager(getApplicationContext()).fetchSubNavData(appState.getSubNavMainTypeForDb());	
                	dataFromFirstApi = intermediateArray;
                    subNavHandler.sendEmptyMessage(0);
                }

            }
        }.start();
    }
	
	/**
	 * Fetches a further sub-nav page. The handler calls loadAdapter directly and keeps
	 * performingPagination true so the pagination branch runs, and that branch clears the flag.
	 * The local handler here is separate from the handler field.
	 */
	protected void fetchSubNavPaginationData() {
		
		performingPagination = true;
		loader_bottom.setVisibility(View.VISIBLE);
    	Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				 loader_bottom.setVisibility(View.GONE);
				super.handleMessage(msg);
				performingPagination = true; 
				if (intermediateArray!=null) {
                    listView.setVisibility(View.VISIBLE);	
				    loadAdapter();  
				}
			}
		};
		new Thread() {
			public void run() {
				try {
					 String pagUrl = null;
					try {
						  // The request URL is formed only from a usable epoch of the previous
						  // pagination response, as "&type=full&stime=<epoch>&p=<pageNo>".
						  if(pagInationData!=null && pagInationData.getEpoch()!=null && !pagInationData.getEpoch().equalsIgnoreCase("") && !pagInationData.getEpoch().equalsIgnoreCase("null")){
			           		  pagUrl = url+"&type=full&stime="+pagInationData.getEpoch()+"&p="+pageNo;
			           	      }
							  pagInationData = Parse.getInstance().getMainMenuSectionListing_Rss_Photo_Video(All_ListingActivity.this,pagUrl,type);
							  getSubNavDatabaseOnPagination(type);	
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				} finally {
					// The handler is posted whether or not the fetch or the database step threw.
					handler.sendEmptyMessage(0);
				}
			}
		}.start();
		
	}
	
	/**
	 * Same duplicate removal as the photo variant, but the new rows replace individualArray
	 * instead of extending it. arrangedDataArray receives them only while isAdInserted is still
	 * false, and ads are then re-inserted into it. Unlike the photo variant, dataFromFirstApi is
	 * left as it was.
	 */
	private void getSubNavDatabaseOnPagination(String sectionName) {
    	
    	intermediateArrayonPagination = mDbManager.fetchWholeDataForListing(sectionName);
        if(intermediateArrayonPagination !=null && intermediateArrayonPagination.size()>0){
		   ArrayList<BaseHomeDataEntity> cloned = (ArrayList<BaseHomeDataEntity>) intermediateArrayonPagination.clone();
			if (intermediateArrayonPagination.size() > 0) {
				
				// drop entries already shown from the previous response
				for (int i = 0; i < dataFromFirstApi.size(); i++) {
					
					 BaseHomeDataEntity baseData = dataFromFirstApi.get(i);
					 
					 for (int j = 0; j < cloned.size(); j++) {
				 
						 BaseHomeDataEntity baseDataIntermediate = cloned.get(j);
						 
						 if (baseData.getStory_id().equalsIgnoreCase(baseDataIntermediate.getStory_id())) {
							 cloned.remove(j);
							 break;
						 }
					}
				   }					
					
					intermediateArray = cloned; 
			}else{
				intermediateArray = null; 
			}
		    
		    if (intermediateArray!=null && intermediateArray.size()>0) {
		   	    individualArray = new ArrayList<BaseHomeDataEntity>();
		   	    individualArray.addAll(intermediateArray);
			}
		   
		    if (!isAdInserted) {
		   	  arrangedDataArray.addAll(individualArray);
		   	  isAdInserted = true;  
		    }
		   
		   Utils.getInstance().addNativeAdsOnPaginations(All_ListingActivity.this, arrangedDataArray);
		}
}

	/**
	 * Every resume reloads the current listing at the current pageNo. For example, after paging to
	 * 3, a resume requests "&p=3" through fetchPhotoData, or through fetchSubNavData for sub-nav
	 * types. Offline, the main listing goes through fetchFirstDataFromDb (cache first, then a
	 * network attempt), and sub-nav listings read only the database.
	 */
	@Override
	protected void onResume() {
       
		super.onResume();
		AnalyticsTrack.analyticsSetPageView (this, getResources().getString(R.string.GA_ListingView));
		  firstCall = false;
		if (!type.contains("subnav")){
			if (Utils.getInstance().isOnline(this)) {
	        	 String url_for_data = url+"&p="+pageNo;
	            fetchPhotoData(true,url_for_data);
	        }  else { 
	       	 fetchFirstDataFromDb(type);
	       }
		}else{
			
			if (Utils.getInstance().isOnline(this)) {
	        	 String url_for_data = url+"&p="+pageNo;
	        	   
	            fetchSubNavData(type,url_for_data, false);
	        }  else { 
	        	fetchSubNavDataFromDb(type , url , false);
	       }
		}
	
	}
}
