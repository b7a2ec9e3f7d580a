/*
 * Shows one video story as a page inside the host activity's view pager. The page's feed URL and
 * story id come from a list entry joined with "@@@". Story detail and favourite state load on a
 * worker thread, looking in the local database first and the network second. A main-thread Handler
 * then fills the heading, description and thumbnail, or shows an error. The comment count loads
 * separately through an AsyncTask. Footer buttons hand favourite, comment and paging to the host,
 * and share first shortens the story's web URL. The host must be VideoDetailRefined and expose its
 * pager, screener and alert views before onCreateView runs.
 */
package com.ralnedex.ibn.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.PlayActivityForLiveVideo;
import com.ralnedex.ibn.VideoDetailRefined;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.CommentsListData;
import com.ralnedex.ibn.entity.NewsDetailEntity;
import com.ralnedex.ibn.ima.DemoPlayer_test;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The lint suppression covers the extra constructor below, which takes arguments instead of a
 * Bundle.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class Video_Fragment extends Fragment implements View.OnClickListener {
	// The view field stays null until onCreateView, so setUserVisibleHint can tell whether the
	// page's views exist yet.
	private View view, play_icon,screener;
	// isFavorite is written by the loader thread and read by setValues only after the Handler
	// message arrives.
	private boolean isFavorite=false;
	private RelativeLayout category_internet_alert;
	@SuppressWarnings("unused")
	private int position;
	private VideoDetailRefined activity;
	// url receives the playable video URL in setValues. tinyUrl holds the last shortened share
	// link, or "" when shortening fails.
	private String url, tinyUrl = null, storyID = null, rssURL = null;
	// Each entry has the form "rssURL@@@storyID". The list size decides whether the next arrow is
	// drawn inactive.
	private ArrayList<String> data;
	private AppData appState;
	private String[] arr;
	private ViewPager mPager = null;
	private TextView no_info;
	private ImageView videos_detail_thumbnail,news_detail_footer_next_btn,favourite, news_detail_footer_previous_btn, share, mZoomInOutBtn;
	private TextView videos_detail_heading, videos_detail_description,news_detail_footer_comment;
	private DemoPlayer_test videos_detail_videoview;
	private NewsDetailEntity newsDetailEntity2;
	private boolean zoomOut, comingFromNotification;
	// shouldPlayVideo mirrors the latest visibility hint and is reset once the arrows are
	// refreshed.
	private boolean shouldPlayVideo = false;
	private CommentsListData commentsListData;

	// The no-argument constructor is used when the system recreates the fragment. The story fields
	// are then restored from the saved Bundle in onCreateView.
	public Video_Fragment() {
		url = null;
		data = new ArrayList<String>();
	}

	public Video_Fragment(ArrayList<String> data, int position) {
		url = null;
		this.data = data;
		// Splitting "feedA@@@123" gives rssURL "feedA" and storyID "123". An entry without "@@@"
		// makes arr[1] throw ArrayIndexOutOfBoundsException.
		arr = data.get(position).split("@@@");
		rssURL = arr[0].toString();
		storyID = arr[1].toString();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to any other activity,
		// because initialize and onClick call methods only VideoDetailRefined has.
		this.activity = (VideoDetailRefined) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.videofrag, container, false);
		// appState is set before initialize because the comment task started there reads its base
		// URL.
		appState = ((AppData) getActivity().getApplication());
		// Saved state is read only when the argument constructor did not already supply a story
		// id.
		if (savedInstanceState != null && storyID == null) {
			data = savedInstanceState.getStringArrayList("data");
			storyID = savedInstanceState.getString("storyID");
			rssURL = savedInstanceState.getString("rssURL");
		}
		initialize(view);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These three values are exactly what the no-argument constructor leaves unset.
		outState.putStringArrayList("data", data);
		outState.putString("storyID", storyID);
		outState.putString("rssURL", rssURL);
	}

	/** initialize the compilate videoDetailView layout */
	private void initialize(View view) {
		play_icon = view.findViewById(R.id.live_play);
		videos_detail_thumbnail = (ImageView) view.findViewById(R.id.videos_detail_thumbnail);
		videos_detail_heading = (TextView) view.findViewById(R.id.videos_detail_heading);
		videos_detail_description = (TextView) view.findViewById(R.id.videos_detail_description);
		news_detail_footer_previous_btn = (ImageView) view.findViewById(R.id.news_detail_footer_previous_btn);
		news_detail_footer_next_btn = (ImageView) view.findViewById(R.id.news_detail_footer_next_btn);
		activity.initNavImage(news_detail_footer_previous_btn, news_detail_footer_next_btn, position);
		share = (ImageView) view.findViewById(R.id.news_detail_footer_main_share);
		news_detail_footer_comment = (TextView) view.findViewById(R.id.news_detail_footer_comment);	
		favourite = (ImageView) view.findViewById(R.id.news_detail_footer_favourite);
		screener = activity.screener;
		category_internet_alert = activity.category_internet_alert;
		no_info = (TextView) view.findViewById(R.id.noinfo);		
		mPager = activity.mPager;
		
		comingFromNotification = activity.comingFromNotification;
		
		// set listeners
		news_detail_footer_previous_btn.setOnClickListener(this);
		news_detail_footer_next_btn.setOnClickListener(this);
		favourite.setOnClickListener(this);
		share.setOnClickListener(this);
		news_detail_footer_comment.setOnClickListener(this);
		mZoomInOutBtn = (ImageView) view.findViewById(R.id.news_detail_zoom_in_btn);
		mZoomInOutBtn.setVisibility(View.GONE);

		// disabled or enabled of video navigation btn
		if (mPager.getCurrentItem() == 0) {
			news_detail_footer_previous_btn.setImageResource(R.drawable.previous_inactive);
		} else {
			news_detail_footer_previous_btn.setImageResource(R.drawable.previous);
		}

		if (mPager.getCurrentItem() == data.size() - 1) {
			news_detail_footer_next_btn.setImageResource(R.drawable.next_inactive);
		} else {
			news_detail_footer_next_btn.setImageResource(R.drawable.next);
		}

		// page Change listener
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// getResources throws once the fragment is detached, so the page-view hit is
				// skipped in that case.
				if (isAdded()) {
					AnalyticsTrack.analyticsSetPageView(getActivity(),
							getResources().getString(R.string.GA_VideoDetailView));
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		fetchData();
		fetchCommentsData(storyID);

	}

	/** fetching the news details data from DB/API call */
	private void fetchData() {
		// The Handler is created during onCreateView on the main thread, so handleMessage runs
		// there and can touch views.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// If the fragment was removed while loading, the result is dropped.
				if(isAdded()){
					screener.setVisibility(View.GONE);
					category_internet_alert.setVisibility(View.GONE);
					if (!Utils.getInstance().isOnline(activity)) {
						category_internet_alert.setVisibility(View.VISIBLE);
					}
					// A result counts only if it has a non-empty story id. Otherwise no_info
					// appears, along with either the offline alert or the error text with
					// favourite and share hidden.
					if (newsDetailEntity2 != null && newsDetailEntity2.getStoryId() != null
							&& !newsDetailEntity2.getStoryId().equalsIgnoreCase("")) {
						setValues();
					} else {
						no_info.setVisibility(View.VISIBLE);
						if (!Utils.getInstance().isOnline(activity)) {
							category_internet_alert.setVisibility(View.VISIBLE);
						} else {
							no_info.setText(getString(R.string.error));
							if (videos_detail_videoview != null) {
								videos_detail_videoview.setVisibility(View.INVISIBLE);
							}
							favourite.setVisibility(View.INVISIBLE);
							share.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		};
		// Order: cached detail from the database, then the favourite flag, then a network fetch
		// only if the cache returned nothing.
		Thread thread = new Thread() {
			public void run() {
				try {
					newsDetailEntity2 = Parse.getInstance().getNewsDetailDataFromDb(storyID, getActivity(), rssURL,
							"videos");
					String tableName = "favorite";
					// English language or a notification launch uses "favorite"; otherwise
					// "favorite_HINDI".
					if (!Utils.getInstance().getEnglishLanguage(getActivity()) && !comingFromNotification) {
						tableName = "favorite_HINDI";
					}
					isFavorite = new IBNLiveDatabaseManager(getActivity()).isNewsFavorite(getActivity(),storyID, tableName,
							false, "videos");
					if (newsDetailEntity2 == null) {
						newsDetailEntity2 = Parse.getInstance().getNewsDetailData(storyID, getActivity(), rssURL,
								"videos");
					}
				}catch(Exception e){
					e.printStackTrace();
				}finally {
					// Posting in finally makes the UI update run even after an exception, so the
					// screener is always hidden.
					handler.sendEmptyMessage(0);
					
				}
			}
		};
		thread.start();
	}

	/** Setting the news Data from api call */
	private void setValues() {
		if (isFavorite) {
			favourite.setImageResource(R.drawable.favourite_main_active);
		} else {
			favourite.setImageResource(R.drawable.favourite_main);
		}
		videos_detail_thumbnail.setVisibility(View.VISIBLE);
		Utils.getInstance().setOpenSansRegularFontOnTextView(activity, videos_detail_heading);
		Utils.getInstance().setOpenSansRegularFontOnTextView(activity, videos_detail_description);
		Utils.getInstance().setTypeface(videos_detail_heading, getActivity());
		Utils.getInstance().setTypeface(videos_detail_description, getActivity());

		// Besides null and empty, the literal text "null" is treated as missing, so such fields
		// keep their layout defaults.
		if (newsDetailEntity2.getHeadline() != null && !newsDetailEntity2.getHeadline().equalsIgnoreCase("")
				&& !newsDetailEntity2.getHeadline().equalsIgnoreCase("null")) {
			videos_detail_heading.setText(Utils.getInstance().getFormattedString
					(String.valueOf(Html.fromHtml(newsDetailEntity2.getHeadline()))));
		}
		if (newsDetailEntity2.getBody() != null && !newsDetailEntity2.getBody().equalsIgnoreCase("")
				&& !newsDetailEntity2.getBody().equalsIgnoreCase("null")) {
			videos_detail_description.setText(Utils.getInstance().getFormattedString
					(String.valueOf(Html.fromHtml(newsDetailEntity2.getBody()))));
		}
		if (newsDetailEntity2.getImageurl() != null && !newsDetailEntity2.getImageurl().equalsIgnoreCase("")
				&& !newsDetailEntity2.getImageurl().equalsIgnoreCase("null")) {
			
			Utils.getInstance().imageDisplay(activity, 
					Utils.getInstance().getImageUrlForLeadStory(getActivity(),newsDetailEntity2.getImageurl())
						,videos_detail_thumbnail,false);
			
		}

		// Later favourite and comment actions use the id from the loaded entity rather than the
		// one from the list entry.
		if (newsDetailEntity2.getStoryId() != null) {
			storyID = newsDetailEntity2.getStoryId();
		}

		if (newsDetailEntity2 != null && newsDetailEntity2.getReletedVideoUrl() != null) {
			url = newsDetailEntity2.getReletedVideoUrl();
		}
		// The play listener is attached only if the device is online at this moment. Otherwise a
		// toast appears and tapping play does nothing for this page.
		if(Utils.getInstance().isOnline(getActivity())){
			if ( play_icon!= null) {
				play_icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						playVideoData();
						
					}
				});				  
			}
		}
		else{
			Toast.makeText(getActivity(), getActivity().getString(R.string.alert_need_internet_connection), Toast.LENGTH_SHORT).show();
		}
	}

	/** to fetch the commentsList data with base url */
	private void fetchCommentsData(final String articleId) {
		FetchFromApi network1 = new FetchFromApi();
		network1.execute(articleId);
	}

	// The result goes into the shared field commentsListData instead of the return value;
	// onPostExecute reads it on the main thread.
	class FetchFromApi extends AsyncTask<String, String, String>{

		@Override
		protected String doInBackground(String... args) {
			
			try {		
				String articleId = args[0].toString();
				commentsListData = Parse.getInstance().getCommentsListData(getActivity(),articleId,appState.getDisqusBaseURL());

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
				
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (commentsListData != null && commentsListData.getResponseArray() != null ) {
					int size = commentsListData.getResponseArray().size();
					String finalSize;
					// 1234 gives intpart 1 and dec 234, and 234/100 = 2, so the text is "1.2 K".
					// 1050 gives "1.0 K", 2000 gives "2 K", and 999 stays "999".
					if (size >= 1000) {
						int intpart = size / 1000;
						int dec = size % 1000;
						if (dec != 0)
							finalSize = intpart + "." + dec / 100 + " K";
						else
							finalSize = intpart + " " + "K";
					} else {
						finalSize = size + "";
					}

					news_detail_footer_comment.setText(finalSize);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	// Favourite, comment and paging are handled by the host activity; share is handled here.
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.news_detail_footer_favourite:
			activity.favorite(storyID, favourite, "videos", comingFromNotification);
			break;
		case R.id.news_detail_footer_main_share:
			if(newsDetailEntity2 != null && newsDetailEntity2.getWeburl() != null) {
				
				getShortenURL(newsDetailEntity2.getWeburl());
			}
			break;
		case R.id.news_detail_footer_comment:
			activity.clickForComment(storyID);
			break;
		case R.id.news_detail_footer_previous_btn:
			// Playback is paused before paging so the player does not keep running on a page that
			// is off screen.
			if (videos_detail_videoview != null) {
				videos_detail_videoview.pauseAd();
				videos_detail_videoview.pauseContent();
			}	
			// The host receives currentItem - 1 even on the first page; any range handling is left
			// to setPagerItem.
			activity.setPagerItem(mPager.getCurrentItem() - 1);
			break;
		case R.id.news_detail_footer_next_btn:
			if (videos_detail_videoview != null) {
				videos_detail_videoview.pauseAd();
				videos_detail_videoview.pauseContent();
			}
			activity.setPagerItem(mPager.getCurrentItem() + 1);
			break;
		}
	}

	/** to get the shorten url */
	public void getShortenURL(final String webURL) {
		if (webURL != null && !webURL.equalsIgnoreCase("")) {
			final Handler handle = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if(newsDetailEntity2 != null && newsDetailEntity2.getHeadline() != null &&
							!newsDetailEntity2.getHeadline().equals("")) {

						String headLine = newsDetailEntity2.getHeadline();
						// After a failed shortening the message is the headline plus a trailing
						// space.
						if(tinyUrl == null) {
							tinyUrl = "";
						}
						activity.share(Utils.getInstance().getFormattedString(headLine), headLine + " "+tinyUrl);						
					}
				}
			};
			Thread thread = new Thread() {
				@Override
				public void run() {
					HttpClient httpclient = new DefaultHttpClient();
					try {
						final String TINY_URL_API = "http://tinyurl.com/api-create.php?url=%s";
						String url = String.format(TINY_URL_API, URLEncoder.encode(webURL));
						HttpGet httpget = new HttpGet(url);
						// Execute the request
						HttpResponse response;
						response = httpclient.execute(httpget);
						HttpEntity entity = response.getEntity();
						InputStream instream = entity.getContent();
						StatusLine status = response.getStatusLine();
						// On any status other than 200, tinyUrl keeps whatever it held before,
						// which may be a link from an earlier share.
						if (status.getStatusCode() == 200) {
							Reader in = new InputStreamReader(instream, "utf-8");
							BufferedReader reader = new BufferedReader(in);
							tinyUrl = reader.readLine();
							if(tinyUrl == null) {
								tinyUrl = "";
							}
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}finally {
						// Shutdown and the message both happen in finally, so the share sheet
						// still opens after network errors.
						httpclient.getConnectionManager().shutdown();
						handle.sendEmptyMessage(0);
					}
				}
			};

			thread.start();
		} else {
			tinyUrl = "";
		}
	}

	// The pager calls this as the page gains or loses visibility. Each pause call has its own try
	// so a failing ad pause does not skip the content pause.
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		shouldPlayVideo = isVisibleToUser;
		try {
			// When the hint arrives before onCreateView, view is null and no arrow refresh is
			// attempted.
			if (shouldPlayVideo && view != null) {
				
				shouldPlayVideo = false;
				if (mPager.getCurrentItem() == 0) {
					news_detail_footer_previous_btn.setImageResource(R.drawable.previous_inactive);
				} else {
					news_detail_footer_previous_btn.setImageResource(R.drawable.previous);
				}
				if (mPager.getCurrentItem() == data.size() - 1) {
					news_detail_footer_next_btn.setImageResource(R.drawable.next_inactive);
				} else {
					news_detail_footer_next_btn.setImageResource(R.drawable.next);
				}
			} else {
				if (videos_detail_videoview != null) {
					try {
						videos_detail_videoview.pauseAd();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						videos_detail_videoview.pauseContent();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Needs a url that is not empty or the text "null". The device is checked online again at tap
	// time, and the URL goes to the player activity as the "url" extra.
	private void playVideoData() {		
		if (url != null && !url.equalsIgnoreCase("") && !url.equalsIgnoreCase("null")) {		
		  if(Utils.getInstance().isOnline(getActivity())){
			 startActivity(new Intent(getActivity(), PlayActivityForLiveVideo.class).putExtra("url", url));
		  }else{
			  Toast.makeText(getActivity(), getString(R.string.alert_need_internet_connection), Toast.LENGTH_SHORT).show();
		  }
		} else {
	      Toast.makeText(getActivity(), getString(R.string.video_error_url), Toast.LENGTH_SHORT).show();
		}
	}
}
