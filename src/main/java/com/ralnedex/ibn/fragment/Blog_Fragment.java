/*
 * Shows one blog post as a page inside a pager hosted by BlogDetailedActivity. The list entry at
 * position is split into a feed URL and a story id, a worker thread fetches the post and its
 * favorite state, and setValues fills the asset template blog.html and loads it into the WebView.
 * The fragment borrows the pager, loading screener, offline alert and nav images from the host
 * activity, so it only works after onAttach. Footer taps go either to the activity (favorite,
 * comment, paging) or to local actions (sharing through a shortened URL, text zoom).
 */
package com.ralnedex.ibn.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.BlogDetailedActivity;
import com.ralnedex.ibn.RelatedArticles;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BlogIndividualEntity;
import com.ralnedex.ibn.entity.CommentsListData;
import com.ralnedex.ibn.entity.NewsDetailEntity;
import com.ralnedex.ibn.parser.Parse;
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
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Suppresses ValidFragment because of the argument constructor below. A fragment recreated through
 * the no-arg constructor takes data, position, rssURL and storyID from its saved state.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class Blog_Fragment extends Fragment implements View.OnClickListener {

	// Zoom toggle: false means the next tap enlarges the text by 12, true means the next tap
	// shrinks it back (see setTextSize).
	private boolean zoomOut;
	private BlogDetailedActivity activity;
	private AppData appState;
	private RelativeLayout category_internet_alert;
	private ImageView favourite;
	private NewsDetailEntity newsDetailEntity;
	private boolean isFavorite = false;
	// Finished page HTML. It stays empty until setValues succeeds, and reloadWebView does nothing
	// while it is empty.
	private String htmlTemplet = "";
	private String storyID = null;
	private String rssURL = null;
	// Parts of data.get(position) split on "@@@": index 0 is the feed URL and index 1 is the story
	// id.
	private String arr[] = null;
	private BlogIndividualEntity blogdetailEntity;
	
	// One entry per pager page; its size decides when the next button is shown as inactive.
	private ArrayList<String> data = new ArrayList<String>();
	private boolean comingFromNotification;
	private ArrayList<String> webUrl;
	private TextView no_info, news_detail_footer_comment,
			news_detail_section_name, author_name;
	private int position;
	private ImageView news_detail_footer_previous_btn,
			news_detail_footer_next_btn, news_detail_left_slider, share,
			mZoomInOutBtn, author_image;
	private View screener;

	private CommentsListData commentsListData;

	// Written by the shortening thread and read by the share handler after that thread finishes.
	private String tinyUrl = null;
	private ViewPager mPager = null;
	
	/** Web Mapping Url String */
	private String mWebmappingURL;
	
	private WebView webView = null;
	

	public Blog_Fragment() {

	}

	// storyID ends up as the second "@@@" segment, which replaces the storyId argument. For
	// example, the entry "feedA@@@123" gives rssURL "feedA" and storyID "123". An entry without
	// "@@@" makes arr[1] throw ArrayIndexOutOfBoundsException.
	public Blog_Fragment(ArrayList<String> data,int position, String storyId) {
		this.data = data;
		this.storyID = storyId;
		this.position = position;
		this.arr = data.get(position).split("@@@");
		this.rssURL = arr[0];
		this.storyID = arr[1];

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BlogDetailedActivity or this cast throws ClassCastException;
		// initialize reads several shared views from it.
		this.activity = (BlogDetailedActivity) activity;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These four keys are read back in onCreateView when the fragment is recreated without
		// arguments.
		outState.putStringArrayList("data", data);
		outState.putInt("position", position);
		outState.putString("storyID", storyID);
		outState.putString("rssURL", rssURL);
	}

	@Override
	public void onPause() {
		super.onPause();

		try {

			// Any failure while reloading the stored page is logged and is not thrown out of the
			// lifecycle callback.
			reloadWebView();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Reloads the saved page with a placeholder base URL and an empty history URL. The null and
	// empty checks make this a no-op until setValues has stored a page.
	public void reloadWebView() {

		try {

			if (webView != null && htmlTemplet != null && !htmlTemplet.equalsIgnoreCase("")) {

				webView.loadDataWithBaseURL("fake://not/needed", htmlTemplet,
						"text/html", "utf-8", "");

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		try {

			reloadWebView();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.blog_detail_, container, false);

		// State is restored only while storyID is still null, which is the case when the no-arg
		// constructor was used; a fragment built with arguments keeps its own values.
		if (savedInstanceState != null && storyID == null) {
			data = savedInstanceState.getStringArrayList("data");
			position = savedInstanceState.getInt("position");
			storyID = savedInstanceState.getString("storyID");
			rssURL = savedInstanceState.getString("rssURL");
		}
		// initialize depends on the activity reference set in onAttach, and it ends by starting
		// the background fetch.
		initialize(view);
	
		return view;
	}

	private void initialize(View view) {
		// Several views belong to the host activity and not to this layout, so every page shares
		// the same screener, alert, slider and pager.
		webUrl = activity.webUrl;
		appState = (AppData) getActivity().getApplication();
		this.webView = (WebView) view.findViewById(R.id.news_detail_webview);
		news_detail_footer_previous_btn = (ImageView) view
				.findViewById(R.id.news_detail_footer_previous_btn);
		news_detail_footer_next_btn = (ImageView) view
				.findViewById(R.id.news_detail_footer_next_btn);

		activity.initNavImage(news_detail_footer_previous_btn,
				news_detail_footer_next_btn, position);

		share = (ImageView) view
				.findViewById(R.id.news_detail_footer_main_share);

		this.news_detail_footer_comment = (TextView) view
				.findViewById(R.id.news_detail_footer_comment);

		favourite = (ImageView) view
				.findViewById(R.id.news_detail_footer_favourite);

		screener = activity.screener;
		category_internet_alert = activity.category_internet_alert;
		news_detail_left_slider = activity.news_detail_left_slider;
		no_info = (TextView) view.findViewById(R.id.noinfo);
		mPager = activity.mPager;

		comingFromNotification = activity.comingFromNotification;

		author_name = (TextView) view
				.findViewById(R.id.blog_detail_author_name);
		author_image = (ImageView) view
				.findViewById(R.id.blog_detail_author_image);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		news_detail_footer_previous_btn.setOnClickListener(this);
		news_detail_footer_next_btn.setOnClickListener(this);

		favourite.setOnClickListener(this);
		share.setOnClickListener(this);

		news_detail_footer_comment.setVisibility(View.GONE);
		this.news_detail_footer_comment.setOnClickListener(this);

		this.mZoomInOutBtn = (ImageView) view
				.findViewById(R.id.news_detail_zoom_in_btn);

		// An empty stored language picks the font_hindi icon; any other value picks the default
		// font icon.
		if (getActivity().getSharedPreferences("hindiorenglish", 0)
				.getString("language", "").equalsIgnoreCase("")) {

			mZoomInOutBtn.setImageResource(R.drawable.font_hindi);

		} else {
			mZoomInOutBtn.setImageResource(R.drawable.font);
		}

		mZoomInOutBtn.setOnClickListener(this);
		mZoomInOutBtn.setVisibility(View.VISIBLE);

		// The buttons follow the pager's current item, not this fragment's position;
		// setMenuVisibility repeats this check when a page becomes visible.
		if (mPager.getCurrentItem() == 0)
			news_detail_footer_previous_btn
					.setImageResource(R.drawable.previous_inactive);
		else
			news_detail_footer_previous_btn
					.setImageResource(R.drawable.previous);

		// With 5 entries and current item 4, the next button is shown as inactive; at item 3 it
		// stays active.
		if (mPager.getCurrentItem() == data.size() - 1)
			news_detail_footer_next_btn
					.setImageResource(R.drawable.next_inactive);
		else
			news_detail_footer_next_btn.setImageResource(R.drawable.next);

		fetchData();

	}

	// Shows the screener, loads the post and its favorite state on a worker thread, then hands
	// control back through the handler. The handler is created on the calling UI thread, so
	// handleMessage and setValues run there. The message is sent in finally, so the screener is
	// hidden even when parsing or the database lookup throws.
	private void fetchData() {

		screener.setVisibility(View.VISIBLE);

		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				screener.setVisibility(View.GONE);
				category_internet_alert.setVisibility(View.GONE);

				// After the fetch, the offline alert is shown whenever the device is not online,
				// regardless of what the fetch returned.
				if (!Utils.getInstance().isOnline(activity)) {
					category_internet_alert.setVisibility(View.VISIBLE);

				}

				setValues();

			}

		};

		Thread thread = new Thread() {

			@Override
			public void run() {

				try {
					blogdetailEntity = Parse.getInstance().getBlogDetailData(
							storyID, getActivity(), rssURL);
					
					// Favorites use the "favorite" table unless the app language is not English
					// and the post was not opened from a notification; in that case they use
					// "favorite_HINDI".
					String tableName = "favorite";
							
							if(!Utils.getInstance().getEnglishLanguage(getActivity())&&!comingFromNotification) 
							  tableName = "favorite_HINDI"; 
					
					// isFavorite and blogdetailEntity are written on this thread and read in
					// setValues after the handler message arrives.
					isFavorite = new IBNLiveDatabaseManager(getActivity()).isNewsFavorite(
							getActivity(), storyID,tableName ,false,"blogs");


				} catch (Exception e) {
					e.printStackTrace();
				} finally {

					handler.sendEmptyMessage(0);
				}
			}
		};

		thread.start();

	}

	private void setValues() {

		// Skipped when the fragment is no longer added to its activity. A post counts as loaded
		// only when it has a non-empty content id; otherwise the error view is shown.
		if (isAdded())
			if (blogdetailEntity != null
					&& blogdetailEntity.getContent_id() != null
					&& !blogdetailEntity.getContent_id().equalsIgnoreCase("")) {

				try {
					no_info.setVisibility(View.GONE);

					webView.setVisibility(View.VISIBLE);

					// This local variable shadows the field; the field used by reloadWebView()
					// is set once the page is built.
					String htmlTemplet = Utils.getInstance().readFile(
							getActivity().getAssets().open("blog.html"));

					// An empty language preference puts the "english" font value into the
					// template; any other value puts "hindi".
					if (getActivity()
							.getSharedPreferences("hindiorenglish", 0)
							.getString("language", "").equalsIgnoreCase("")) {

						htmlTemplet = htmlTemplet.replace("<%= font %>",
								"english");

					} else {
						htmlTemplet = htmlTemplet.replace("<%= font %>",
								"hindi");

					}

					// The author image is loaded only for a thumbnail that is non-empty and is not
					// the text "null".
					if (blogdetailEntity.getThumbnail() != null
							&& !blogdetailEntity.getThumbnail().equalsIgnoreCase("")
							&& !blogdetailEntity.getThumbnail().equalsIgnoreCase("null")) {
						Utils.getInstance().imageDisplay(
										activity,
										Utils.getInstance()
												.getImageUrlForIcons(
														getActivity(),
														blogdetailEntity
																.getThumbnail()),author_image,false);
					}

					// Every placeholder gets a value, using "&nbsp;" when data is missing, so no
					// raw "<%= ... %>" tag reaches the page.
					if (blogdetailEntity.getBody() != null
							&& !blogdetailEntity.getBody().equals("") && !blogdetailEntity.getBody().equalsIgnoreCase("null")) {

						// The YouTube markup is appended after the body only when formatting
						// leaves it non-empty; both go through setFrameWidth first.
						String youTubeBody = Utils.getInstance().getFormattedString(
								blogdetailEntity.getYouTube());

						String body = Utils.getInstance().getFormattedString(
								blogdetailEntity.getBody());

						body = Utils.getInstance().setFrameWidth(body);
						
						if (youTubeBody != null
								&& !youTubeBody.equalsIgnoreCase("")) {
							youTubeBody = Utils.getInstance().setFrameWidth(
									youTubeBody);
							htmlTemplet = htmlTemplet.replace("<%= content %>",
									body + youTubeBody);

						} else {
							htmlTemplet = htmlTemplet.replace("<%= content %>",
									body);
						}

					} else {

						htmlTemplet = htmlTemplet.replace("<%= content %>",
								"&nbsp;");

					}
					
					// The raw creation date is converted by getFormattedDateFromEPochForDetail
					// before it is inserted.
					if (blogdetailEntity.getCreationdate2() != null
							&& !blogdetailEntity.getCreationdate2().equals("")&& !blogdetailEntity.getCreationdate2().equalsIgnoreCase("null")) {

						htmlTemplet = htmlTemplet.replaceAll(
								"<%= creationdate %>",
								Utils.getFormattedDateFromEPochForDetail(blogdetailEntity
										.getCreationdate2()));

					} else {

						htmlTemplet = htmlTemplet.replace("<%= creationdate %>",
								"&nbsp;");

					}

					if (blogdetailEntity.getHeadline() != null
							&& !blogdetailEntity.getHeadline().equals("") && !blogdetailEntity.getHeadline().equalsIgnoreCase("null")) {

						htmlTemplet = htmlTemplet.replace("<%= title %>", Utils
								.getInstance().getFormattedString(
										blogdetailEntity.getHeadline()));

					} else {

						htmlTemplet = htmlTemplet.replace("<%= title %>",
								"&nbsp;");

					}

					if (blogdetailEntity.getByline() != null && !blogdetailEntity.getByline().equals("")  && !blogdetailEntity.getByline().equalsIgnoreCase("null")) {

						htmlTemplet = htmlTemplet.replace("<%= authorname %>",
								blogdetailEntity.getByline());
						
						// The native author label shows the byline in upper case, while the HTML
						// keeps its original case.
						author_name.setText(blogdetailEntity.getByline().toUpperCase());
						

					} else {

						htmlTemplet = htmlTemplet.replace("<%= authorname %>",
								"&nbsp;");

					}
					
					AppData appData = (AppData) getActivity()
							.getApplication();
					
					if(appData.getTextLinkData() != null
							&& appData.getTextLinkData().getTextlink_Content() != null 
							&& !appData.getTextLinkData().getTextlink_Content().equalsIgnoreCase("")){

						htmlTemplet = htmlTemplet.replace(
								"<%= text_link %>",
								appData.getTextLinkData()
								.getTextlink_Content());

					}else{

						// Text link content is dropped entirely when absent, not filled with
						// "&nbsp;".
						htmlTemplet = htmlTemplet.replace(
								"<%= text_link %>",
								"");

					}
					

					// The finished page goes through getFormattedString once more and is stored in
					// the field so that reloadWebView can show it again later.
					this.htmlTemplet = Utils.getInstance().getFormattedString(htmlTemplet);

					webView.loadDataWithBaseURL("fake://not/needed", this.htmlTemplet,
							"text/html", "utf-8", "");

					if (isFavorite) {
						favourite
								.setImageResource(R.drawable.favourite_main_active);
					} else {
						favourite.setImageResource(R.drawable.favourite_main);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// The error text is set only when the device is online; when offline, the layout's
				// own noinfo text remains and the handler's alert shows the cause.
				no_info.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);

				if (Utils.getInstance().isOnline(getActivity()))
					no_info.setText(getString(R.string.error));
			}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.news_detail_left_slider:

			if (newsDetailEntity != null
					&& newsDetailEntity.getRelated_article() != null) {

				Intent intent = new Intent(getActivity(),
						RelatedArticles.class)
						.putExtra("url", newsDetailEntity.getRelated_article())
						.putExtra("section", newsDetailEntity.getSectionName())
						.putExtra("story_id", newsDetailEntity.getStoryId());

				startActivityForResult(intent, 500);
				getActivity().overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);

			}

			break;

		case R.id.news_detail_footer_favourite:

			// The activity handles the favorite toggle and this icon; the type "blogs" matches the
			// one used in the lookup in fetchData.
			activity.favorite(storyID, favourite, "blogs", comingFromNotification);

			break;

		case R.id.news_detail_footer_main_share:

			if (blogdetailEntity != null
					&& blogdetailEntity.getWeburl() != null) {

				// Sharing needs a loaded post; without a web URL the tap does nothing.
				getShortenURL(blogdetailEntity.getWeburl());
			}

			break;

		case R.id.news_detail_footer_comment:

			activity.clickForComment(storyID);
			break;

		case R.id.news_detail_zoom_in_btn:

			setTextSize();
			break;

		case R.id.news_detail_footer_previous_btn:

			activity.setPagerItem(mPager.getCurrentItem() - 1);

			break;

		case R.id.news_detail_footer_next_btn:

			activity.setPagerItem(mPager.getCurrentItem() + 1);

			break;

		default:
			break;

		}

	}

	// Runs as the pager changes the visible page, so the nav buttons are refreshed for that page.
	// Before initialize runs, the views and pager are null; the resulting exception is caught and
	// logged.
	@Override
	public void setMenuVisibility(boolean menuVisible) {

		super.setMenuVisibility(menuVisible);

		try {
			if (menuVisible) {

				if (mPager.getCurrentItem() == 0)
					news_detail_footer_previous_btn
							.setImageResource(R.drawable.previous_inactive);
				else
					news_detail_footer_previous_btn
							.setImageResource(R.drawable.previous);

				if (mPager.getCurrentItem() == data.size() - 1)
					news_detail_footer_next_btn
							.setImageResource(R.drawable.next_inactive);
				else
					news_detail_footer_next_btn
							.setImageResource(R.drawable.next);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Shortens webURL on a worker thread, then shares the headline plus the short link from the
	// UI-thread handler. For a null or empty URL, tinyUrl is only cleared and nothing is shared.
	public void getShortenURL(final String webURL) {

		if (webURL==null||webURL.equalsIgnoreCase("")) {
			tinyUrl = "";

		} else {

			final Handler handle = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					

					// Shares only when a headline exists. The message text is the headline, a
					// space and tinyUrl, so a failed shortening gives just the headline and a
					// trailing space.
					if (blogdetailEntity != null
							&& blogdetailEntity.getHeadline() != null
							&& !blogdetailEntity.getHeadline().equals("")) {

						String headLine = blogdetailEntity.getHeadline();

						if (tinyUrl == null)
							tinyUrl = "";

						
						activity.share(Utils.getInstance()
								.getFormattedString(headLine),
								headLine + " " +
							
								tinyUrl);

					}

				}

			};

			Thread thread = new Thread() {

				@Override
				public void run() {
					// Sends the encoded long URL to the TinyURL create API and takes the first
					// line of a 200 response as the short link; any other status leaves tinyUrl
					// unchanged.
					HttpClient httpclient = new DefaultHttpClient();
					try {
						final String urlTemplate = "http://tinyurl.com/api-create.php?url=%s";
						final String urlStr = String.format(urlTemplate,
								URLEncoder.encode(webURL));
						HttpGet request = new HttpGet(urlStr);
						HttpResponse response;
						response = httpclient.execute(request);
						HttpEntity entity = response.getEntity();
						InputStream in = entity.getContent(); // Get the data
																// in the entity
						StatusLine statusLine = response
								.getStatusLine();
						if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
							String enc = "utf-8";
							Reader reader = new InputStreamReader(in, enc);
							BufferedReader bufferedReader = new BufferedReader(
									reader);
							tinyUrl = bufferedReader.readLine();
							if (tinyUrl == null)
								tinyUrl = "";
							
						}

						in.close();
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// The message is sent in finally, so the share step runs even after a
						// network error, using whatever tinyUrl holds at that point.
						httpclient.getConnectionManager().shutdown();
						handle.sendEmptyMessage(0);

					}
				}
			};

			thread.start();
		}
	}

	// Alternates between adding and removing 12 percent of text zoom: from 100, one tap gives 112
	// and the next tap returns to 100.
	private void setTextSize() {

		WebSettings settings = webView.getSettings();

		if (zoomOut) {
			settings.setTextZoom(settings.getTextZoom() - 12);
			zoomOut = false;
		} else {
			settings.setTextZoom(settings.getTextZoom() + 12);
			zoomOut = true;
		}

	}
}
