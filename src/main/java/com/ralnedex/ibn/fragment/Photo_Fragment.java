/*
 * Shows one photo-gallery entry as a ViewPager page inside the PhotoDetail activity. The
 * constructor picks the story id out of an "@@@"-separated entry in the data list. onCreateView
 * wires the footer buttons and copies shared views and flags from the host activity, then
 * fetchFavourite queries the favourite table on a worker thread and posts back to setValues.
 * setValues fills an HTML asset template, loads it into the WebView and keeps it in htmlTemplet so
 * onResume and onPause can reload it. setMenuVisibility refreshes the arrow and favourite icons
 * when the page becomes current, and share shortens the activity's web URL on a worker thread
 * before passing text to the activity.
 */
package com.ralnedex.ibn.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedex.ibn.PhotoDetail;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.Photo_Detail_Image_Entity;
import com.ralnedex.ibn.entity.Photo_Detail_Images_Entity;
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

@SuppressLint({ "ValidFragment", "NewApi" })
public class Photo_Fragment extends Fragment implements View.OnClickListener {
	private PhotoDetail activity;
	private ImageView share, favourite;
	private TextView news_detail_footer_comment;
	private ImageView news_detail_footer_next_btn;
	private ImageView news_detail_footer_previous_btn;
	private boolean isFavorite = false;
	private String htmlTemplet = "";
	private String storyID = null;
	// Holds the fields of the selected data entry; only index 1, the story id, is read.
	private String[] arr = null;
	private TextView no_info;
	private Photo_Detail_Image_Entity photo_Detail_Image_Entity;
	private View screener;
	// Total page count, compared with the pager's current item to grey out the next arrow on the
	// last page.
	private int size;
	private String name;
	private int position;
	private boolean comingFromNotification;

	// Android needs a public no-argument constructor to recreate fragments; an instance built this
	// way has a null entity and storyID, so setValues shows the no-info view when attached.
	public Photo_Fragment() {

	}

	public Photo_Fragment(Photo_Detail_Image_Entity photo_Detail_Image_Entity,
			String Name, int size, ArrayList<String> data, int index, int pos) {
		this.photo_Detail_Image_Entity = photo_Detail_Image_Entity;
		this.size = size;
		this.name = Name;
		this.position = index;
		try {
			// For an entry "a@@@123@@@b" the split gives ["a","123","b"] and storyID becomes
			// "123"; a bad index or an entry with no "@@@" throws, is caught, and leaves storyID
			// null.
			arr = data.get(index).split("@@@");
			storyID = arr[1];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a PhotoDetail, otherwise this cast throws ClassCastException.
		this.activity = (PhotoDetail) activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadWebView();
	}

	// Does nothing until onCreateView has set webView and setValues has produced a non-empty
	// template.
	public void reloadWebView() {
		try {
			if (webView != null) {
				if (htmlTemplet != null
						&& !htmlTemplet.equalsIgnoreCase("")) {
					webView.loadDataWithBaseURL("fake://not/needed",
							htmlTemplet, "text/html", "utf-8", "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		try {
			reloadWebView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_fragment, container, false);
		initialize(view); 
		return view;
	}

	private void initialize(View view) {
		webView = (WebView) view.findViewById(R.id.news_detail_webview);
		news_detail_footer_previous_btn = (ImageView) view
				.findViewById(R.id.news_detail_footer_previous_btn);
		news_detail_footer_next_btn = (ImageView) view
				.findViewById(R.id.news_detail_footer_next_btn);
		activity.initNavImage(news_detail_footer_previous_btn,
				news_detail_footer_next_btn, position);
		share = (ImageView) view.findViewById(R.id.news_detail_footer_main_share);
		news_detail_footer_comment = (TextView) view
				.findViewById(R.id.news_detail_footer_comment);
		favourite = (ImageView) view
				.findViewById(R.id.news_detail_footer_favourite);
		// These views and the pager belong to the activity and are shared by every page, so
		// visibility changes here affect the sibling pages too.
		screener = activity.screener;
		no_info = activity.no_info;
		mPager = activity.mPager;
		comingFromNotification=activity.comingFromNotification;
		isFavorite=activity.isFavorite;
		
		// The arrows follow the pager's current item, not this page's position: with size 5, item
		// 0 greys previous and item 4 greys next.
		if (mPager.getCurrentItem() == 0) {
			news_detail_footer_previous_btn
					.setImageResource(R.drawable.previous_inactive);
		} else {
			news_detail_footer_previous_btn
					.setImageResource(R.drawable.previous);
		}
		if (mPager.getCurrentItem() == size - 1) {
			news_detail_footer_next_btn
					.setImageResource(R.drawable.next_inactive);
		} else {
			news_detail_footer_next_btn.setImageResource(R.drawable.next);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		// Cached resources are used even when stale, and the network is used only when nothing is
		// cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		news_detail_footer_previous_btn.setOnClickListener(this);
		news_detail_footer_next_btn.setOnClickListener(this);
		favourite.setOnClickListener(this);
		share.setOnClickListener(this);
		news_detail_footer_comment.setOnClickListener(this);
		fetchFavourite();
	}

	private void fetchFavourite() {
		// A Handler built with no arguments binds to the current thread's looper; initialize runs
		// on the UI thread, so setValues runs there too and may touch views.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				setValues();
			}
		};
		new Thread() {
			public void run() {
				try {
					String tableName ="favorite";
					// The Hindi table is chosen only when the app language is not English and the
					// page was not opened from a notification.
					if (!Utils.getInstance().getEnglishLanguage(getActivity()) && !comingFromNotification)
					{
						tableName ="favorite_HINDI";
					}

					isFavorite = new IBNLiveDatabaseManager(activity)
							.isNewsFavorite(activity, storyID,
									tableName, false,"photos");
					// Sent only if the query succeeded; on an exception setValues never runs and
					// the page stays unfilled.
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();

	}

	private void setValues() {
		// An empty load clears any earlier content. When offline, no_info keeps its current text;
		// when online, it shows the error string.
		if (photo_Detail_Image_Entity == null) {
			screener.setVisibility(View.GONE);
			no_info.setVisibility(View.VISIBLE);
			webView.loadDataWithBaseURL("fake://not/needed", "", "text/html",
					"utf-8", "");
			htmlTemplet = "";
			if (isAdded()) {
				if (!(Utils.getInstance().isOnline(getActivity()))) {
					return;

				}
				no_info.setText(getString(R.string.error));
				return;
			}
		}
		try {
			htmlTemplet = Utils.getInstance().readFile(
					getActivity().getAssets().open("photo.html"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		try {
			if (isFavorite)
				favourite.setImageResource(R.drawable.favourite_main_active);
			else
				favourite.setImageResource(R.drawable.favourite_main);

			no_info.setVisibility(View.GONE);
			
			htmlTemplet = Utils.getInstance().readFile(
					getActivity().getAssets().open("photo.html"));
			

			SharedPreferences prefs1 = getActivity().getSharedPreferences(
					"hindiorenglish", Context.MODE_PRIVATE);
			// An empty stored language fills the font token with "english"; any other stored value
			// gives "hindi".
			String language = prefs1.getString("language", "");
			if (language.equalsIgnoreCase(""))
				htmlTemplet = htmlTemplet.replace("<%= font %>", "english");
			else
				htmlTemplet = htmlTemplet.replace("<%= font %>", "hindi");

			// A caption that is null, empty or the literal text "null" counts as absent and leaves
			// the content token empty.
			if (photo_Detail_Image_Entity.getCaption() != null
					&& !photo_Detail_Image_Entity.getCaption().equals("")&& !photo_Detail_Image_Entity.getCaption().equalsIgnoreCase("null") ) {
				htmlTemplet = htmlTemplet.replace("<%= content %>", Utils
						.getInstance().getFormattedString(
								photo_Detail_Image_Entity.getCaption()));
			} else {
				htmlTemplet = htmlTemplet.replace("<%= content %>", "");
			}
			
			htmlTemplet = htmlTemplet.replace("<%= maincontent %>", Utils
					.getInstance().getFormattedString(name));
			
			// When offline, or when there is no first image with a src, the template points at the
			// bundled placeholder image.
			if (Utils.getInstance().isOnline(getActivity())) {
				if(photo_Detail_Image_Entity != null && photo_Detail_Image_Entity.getData() != null && !photo_Detail_Image_Entity.getData().isEmpty() && ((Photo_Detail_Images_Entity) photo_Detail_Image_Entity.getData().get(0)).getSrc() != null )
					htmlTemplet = htmlTemplet.replace("<%= hotWord.imgUrl %>",Utils.getInstance().getImageUrlForLeadStory(getActivity(),((Photo_Detail_Images_Entity) photo_Detail_Image_Entity.getData().get(0)).getSrc()));					
				else
					htmlTemplet = htmlTemplet.replace("<%= hotWord.imgUrl %>","file:///android_asset/photo.png");
			} else {
				htmlTemplet = htmlTemplet.replace("<%= hotWord.imgUrl %>",
						"file:///android_asset/photo.png");
			}
			webView.loadDataWithBaseURL("fake://not/needed", htmlTemplet,
					"text/html", "utf-8", "");
			// Both callbacks hide the loading screener; returning false lets the WebView load a
			// clicked link itself.
			webView.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					screener.setVisibility(View.GONE);
					return false;
				}

				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					screener.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_detail_footer_favourite:
			// Toggling is handled by the activity, which is given the icon so it can update it.
			activity.favorite(storyID, favourite,"photos",comingFromNotification);
			break;
		case R.id.news_detail_footer_main_share:
			if (activity != null && activity.webURL != null) {
				getShortenURL(activity.webURL);
			}
			break;
		case R.id.news_detail_footer_comment:
			activity.clickForComment(storyID);
			break;
		case R.id.news_detail_footer_previous_btn:
			// Previous and next step from the pager's current item, not from this page's stored
			// position.
			activity.setPagerItem(mPager.getCurrentItem() - 1);
			break;
		case R.id.news_detail_footer_next_btn:
			activity.setPagerItem(mPager.getCurrentItem() + 1);
			break;
		default:
			break;
		}
	}

	// Written by the shortening worker thread and read by the handler on the UI thread.
	private String tinyUrl = null;
	private ViewPager mPager = null;
	private WebView webView = null;

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		try {
			if (menuVisible) {

				if (mPager.getCurrentItem() == 0) {
					news_detail_footer_previous_btn
							.setImageResource(R.drawable.previous_inactive);
				} else {
					news_detail_footer_previous_btn
							.setImageResource(R.drawable.previous);
				}
				if (mPager.getCurrentItem() == size - 1) {
					news_detail_footer_next_btn
							.setImageResource(R.drawable.next_inactive);
				} else {
					news_detail_footer_next_btn
							.setImageResource(R.drawable.next);
				}
				
				String tableName ="favorite";
				if (!Utils.getInstance().getEnglishLanguage(getActivity()) && !comingFromNotification)
				{
					tableName ="favorite_HINDI";
				}
				isFavorite = new IBNLiveDatabaseManager(activity)
						.isNewsFavorite(activity, storyID,tableName, false,"photos");
				if (isFavorite)
					favourite.setImageResource(R.drawable.favourite_main_active);
				else
					favourite.setImageResource(R.drawable.favourite_main);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void getShortenURL(final String webURL) {
		// An empty or null URL only clears tinyUrl; no share is started.
		if (webURL == null || webURL.equalsIgnoreCase("")) {
			tinyUrl = "";
		} else {
			final Handler handle = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// A non-empty caption wins over the title: with name "Gallery" and caption
					// "Sunset", the headline is "Sunset".
					String headline = name != null ? name : "";
					if (photo_Detail_Image_Entity != null
							&& photo_Detail_Image_Entity.getCaption() != null
							&& !photo_Detail_Image_Entity.getCaption().equals("")) {
						headline = photo_Detail_Image_Entity.getCaption();
					}
					if (tinyUrl == null)
						tinyUrl = "";
					 // The first argument is the formatted headline and the second is the raw
					 // headline plus the short URL; with no short URL the text ends in a single
					 // space.
					 activity.share(Utils.getInstance().getFormattedString(headline),headline + " " + tinyUrl);
				}
			};
			new Thread() {
				public void run() {

					HttpClient httpClient = new DefaultHttpClient();
					try {

						String tinyUrlString = "http://tinyurl.com/api-create.php?url=%s";
						// The one-argument URLEncoder.encode uses the platform default charset;
						// the encoded page URL replaces %s in the shortening service's request
						// URL.
						String requestURL = String.format(tinyUrlString,
								URLEncoder.encode(webURL));

						HttpGet request = new HttpGet(requestURL);

						HttpResponse response = httpClient.execute(request);

						HttpEntity entity = response.getEntity();
						InputStream content = entity.getContent();
						try {
							StatusLine httpStatus = response.getStatusLine();
							// Only a 200 response is read, and its first body line is taken as the
							// short URL; other statuses leave tinyUrl unchanged.
							if (httpStatus.getStatusCode() == 200) {
								String encoding = "utf-8";
								Reader reader = new InputStreamReader(content,
										encoding);
								BufferedReader in = new BufferedReader(reader);
								tinyUrl = in.readLine(); // response data!
	                            if (tinyUrl==null)
	                            	tinyUrl = "";
							}
						} finally {
							content.close();
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					finally{
						// The finally block frees the client's connections and always signals the
						// handler, so the share dialog opens even when the request fails.
						httpClient.getConnectionManager().shutdown();
						handle.sendEmptyMessage(0);
					}
				}
			}.start();
		}

	}

}
