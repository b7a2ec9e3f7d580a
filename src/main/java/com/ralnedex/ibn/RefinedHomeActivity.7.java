package com.ralnedex.ibn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.ralnedex.ibn.entity.AppMigrationEntity;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.nirhart.parallaxscroll.views.ParallaxListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen built on a ParallaxListView. It also holds the HTML text-link footer and the app
 * migration popup.
 */
public class RefinedHomeActivity extends BaseActivity {

	private WebView footerWebView = null;

	private ArrayList<BaseHomeEntity> data;

	private ParallaxListView listForHome;

	private AppData appState;

	private String Tag = "RefinedHomeActivity";

	/**
	 * Rebuilds the footer from appState's text-link data. Call it whenever that data changes.
	 */
	private void setFooter() {

		ListView lv = listForHome;
		// Drop the previous footer first so that repeated calls never stack several WebViews under
		// the list.
		if (footerWebView != null) {
			if (lv.getFooterViewsCount() > 0) {
				lv.removeFooterView(footerWebView);
			}
		}

		footerWebView = new WebView(this);
		footerWebView.getSettings().setJavaScriptEnabled(true);
		footerWebView.getSettings().setBuiltInZoomControls(true);
		footerWebView.getSettings().setDefaultTextEncodingName("utf-8");
		footerWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		footerWebView.setWebViewClient(new WebViewClient() {
			@Override
			@SuppressLint("UseValueOf")
			public boolean shouldOverrideUrlLoading(final WebView view, String url) {
				// Hiding the keyboard is best effort. getCurrentFocus() can return null, and that
				// exception is only logged.
				try {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(RefinedHomeActivity.this.getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				if (url != null && !url.equalsIgnoreCase("")) {
					url = url.replace("fake://", "");
					Utils.getInstance().openUrlInInternalBrowser(RefinedHomeActivity.this, url);
				}
				// Always true, so the footer WebView itself never navigates away from the
				// text-link content. Every link goes to the internal browser.
				return true;
			}
		});
		// The footer is shown only when the flag is exactly "1" (case-insensitive) and the content
		// is non-empty. Null, blank or any other flag value hides it.
		if (appState.getTextLinkData() != null
				&& appState.getTextLinkData().getTextlink_flag() != null
				&& !appState.getTextLinkData().getTextlink_flag().trim().equalsIgnoreCase("")
				&& appState.getTextLinkData().getTextlink_flag().equalsIgnoreCase("1")
				&& appState.getTextLinkData().getTextlink_Content() != null
				&& !appState.getTextLinkData().getTextlink_Content().equalsIgnoreCase("")) {
			footerWebView.loadDataWithBaseURL("fake://not/needed", appState
					.getTextLinkData().getTextlink_Content(), "text/html", "utf-8", "");
			lv.addFooterView(footerWebView);
		} else {
			// Clears the list's child views without adding a footer when there is no text link to
			// show.
			lv.removeAllViewsInLayout();
		}

	}

	/**
	 * Adapter for the horizontal photo gallery row.
	 */

	protected class CustomAdapterForPhotoRecylerView extends RecyclerView.Adapter<ViewHolderForGallery> {

		private final ArrayList<BaseHomeDataEntity> data;
		private Context context = null;
		private LayoutInflater inflate = null;

		public CustomAdapterForPhotoRecylerView(Context con, ArrayList<BaseHomeDataEntity> photo) {
			context = con;
			data = photo;
			inflate = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public ViewHolderForGallery onCreateViewHolder(ViewGroup viewGroup, int i) {
			View convertView=inflate
					.inflate(R.layout.photo_tupple_items, viewGroup,
							false);
			ViewHolderForGallery holder =new  ViewHolderForGallery(convertView);
			return holder ;
		}

		@Override
		public void onBindViewHolder(final ViewHolderForGallery holder, final int position) {

			try {


				if (data.get(position).getFull_image() != null &&
						!data.get(position).getFull_image().equalsIgnoreCase("")) {
					// Items with no full image get the placeholder drawable, so a recycled holder
					// never keeps another item's picture.
					Utils.getInstance().imageDisplay(getApplicationContext(), Utils.getInstance
									().getImageUrlForLeadStory(getApplicationContext(), data.get(position).getFull_image()),
							holder.tv_name, firstCall);
				} else {
					holder.tv_name.setVisibility(View.VISIBLE);
					holder.tv_name.setImageResource(R.drawable.photo);
				}
				final int index = position;

				holder.convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The detail screen pages through every item. Each entry is
						// "rssurl@@@story_id" in adapter order, so the "index" extra matches its
						// position in this list.
						ArrayList<String> data1 = new ArrayList<String>();
						for (int i = 0; i < data.size(); i++) {
							data1.add(data.get(i).getRssurl() + "@@@"
									+ data.get(i).getStory_id());
						}
						appState.setDetailList(data1);
						startActivity(new Intent(getApplicationContext(),
								PhotoDetail.class)
								.putExtra("index", index)
								.putExtra("story_id",
										data.get(index).getStory_id())
										.putExtra("name",
												data.get(index).getSection())
												.putExtra("iconUrl", data.get(index).getIconUrl())
												.putExtra("mainType",
														data.get(index).getStorysection() + "_"
																+ data.get(index).getDimension()));
					}
				});
			} catch (Exception e) 
			{
				e.printStackTrace();		
			}

		}

		@Override
		public int getItemCount() {	
			return data.size();
		}

	}

	public static class ViewHolderForGallery extends RecyclerView.ViewHolder {

		public ImageView tv_name = null;
		public View convertView = null;

		public ViewHolderForGallery(View itemView) {
			super(itemView);
			tv_name =(ImageView)itemView. findViewById(R.id.photo_row_item_image);
			this.convertView=itemView;		
		}
	}

	/**
	 * Adapter for the story lists of the other sections.
	 */

	protected class CustomAdapterForOtherSections extends BaseAdapter {

		private final ArrayList<BaseHomeDataEntity> data;
		private final String mainRSSURL;
		private Context context = null;
		private LayoutInflater inflate = null;

		public CustomAdapterForOtherSections(Context con, ArrayList<BaseHomeDataEntity> photo, String mainRSSURL) {
			context = con;
			data = photo;
			this.mainRSSURL = mainRSSURL;
			inflate = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {		
			return data.size();
		}
		@Override
		public Object getItem(int arg0) {
			// Returns null instead of throwing for an index outside the data.
			BaseHomeDataEntity data3096 = null;
			try {
				data3096 = data.get(arg0);
			} catch (Exception e) {
				Log.i(Tag, "getItem 3103");
				e.printStackTrace();
			}
			return data3096;
		}

		@Override
		public long getItemId(int arg0) {		
			return arg0;
		}

		private class ViewHolderForGallery {
			public ImageView sectionImage = null;
			private TextView sectionTitle = null;
			private TextView sectionDate = null;
			private View btn_play = null;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {		
			ViewHolderForGallery holder;
			if (view == null) {
				holder = new ViewHolderForGallery();
				view = inflate.inflate(R.layout.other_section_tupple_item, null);
				holder.btn_play = view.findViewById(R.id.btn_play);
				holder.sectionImage = (ImageView) view.findViewById(R.id.other_section_row_item_anchor_image);
				holder.sectionTitle = (TextView) view.findViewById(R.id.other_section_item_title);
				holder.sectionDate = (TextView) view.findViewById(R.id.other_section_row_item_date);
				view.setTag(holder);
			} else {
				holder = (ViewHolderForGallery) view.getTag();
			}

			// Rows are recycled, so the play button is reset here. Only a story type of "video" or
			// "videos" makes it visible again.
			holder.btn_play.setVisibility(View.GONE);

			try {

				// An exception anywhere in this block is logged, and the row is returned partly
				// bound, with whatever a recycled view held before.
				holder.sectionTitle.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
				holder.sectionDate.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
				Utils.getInstance().setTypeface(holder.sectionTitle,RefinedHomeActivity.this);
				Utils.getInstance().setTypeface(holder.sectionDate,RefinedHomeActivity.this);

				if(data.get(position)!=null &&
						data.get(position).getThumbnail()!=null &&
						!data.get(position).getThumbnail().equalsIgnoreCase("")) {
					Utils.getInstance().imageDisplay(getApplicationContext(), Utils.getInstance
									().getImageUrlForTupple(getApplicationContext(),data.get(position).getThumbnail()),
							holder.sectionImage, firstCall);
				}else{
					holder.sectionImage.setVisibility(View.VISIBLE);
					holder.sectionImage.setImageResource(R.drawable.photo);
				}

				if ((data.get(position).getHeadline()) != null
						&& !data.get(position).getHeadline().equals("")) {
					String finalHeading = Utils.getInstance().getFormattedString
							(String.valueOf(Html.fromHtml(data.get(position).getHeadline())))
							.replace("\\'", "'");
					holder.sectionTitle.setText(finalHeading);
				}

				if ((data.get(position).getCreationdate2()) != null
						&& !data.get(position).getCreationdate2().equals("")) {
					// getCreationdate2 holds an epoch value, which Utils formats for display.
					holder.sectionDate.setText(Utils.getFormattedDateFromEPoch(data.get(position).getCreationdate2()));
				}

				if (data.get(position).getStory_type() != null
						&& !data.get(position).getStory_type()
						.equalsIgnoreCase("")) {

					if (data.get(position).getStory_type().equalsIgnoreCase("video")
							|| data.get(position).getStory_type().equalsIgnoreCase("videos")) {
						holder.btn_play.setVisibility(View.VISIBLE);
					} else {
						holder.btn_play.setVisibility(View.GONE);
					}
				}

				final int index = position;
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> data1 = new ArrayList<String>();
						// webUrl is kept parallel to data1: both hold one entry per item at the
						// same index.
						ArrayList<String> webUrl = new ArrayList<String>();
						for (int i = 0; i < data.size(); i++) {

							webUrl.add(data.get(i).getWeburl());
							data1.add(data.get(i).getStoryrssurl() + "@@@" + data.get(i)
									.getStory_id());
						}

						appState.setDetailList(data1);
						appState.setDetailListWebUrl(webUrl);
						// Routing order: section "show"/"shows" or type "video"/"videos" opens the
						// video screen, "photo"/"photos" opens the photo screen, and everything
						// else opens NewsDetail. The first two routes also need a non-null section
						// and story id.
						if ((data.get(index).getStorysection() != null
								&& data.get(index).getStory_id() != null)
								&& ((data.get(index).getStorysection()
								.equalsIgnoreCase("show")
								|| data.get(index).getStorysection()
								.equalsIgnoreCase("shows")
								|| data.get(index).getStory_type()
								.equalsIgnoreCase("video") || data.get(
										index).getStory_type().equalsIgnoreCase(
												"videos")))) {
							startActivity(new Intent(getApplicationContext(),
									VideoDetailRefined.class)
									.putExtra("index", index)
									.putExtra("story_id",
											data.get(index).getStory_id()));
						} else if (data.get(index).getStorysection() != null
								&& data.get(index).getStory_id() != null
								&& (data.get(index).getStorysection()
								.equalsIgnoreCase("photo") || data.get(
										index).getStorysection()
										.equalsIgnoreCase("photos"))) {
							startActivity(new Intent(getApplicationContext(),
									PhotoDetail.class)
									.putExtra("index", index)
									.putExtra("story_id",
											data.get(index).getStory_id())
											.putExtra("name",
													data.get(index).getSection())
													.putExtra(
															"mainType",
															data.get(index)
															.getStorysection()
															+ "_"
															+ data.get(
																	index)
																	.getDimension()));
						} else {
							startActivity(new Intent(getApplicationContext(),
									NewsDetail.class)
									.putExtra("index", index)
									.putExtra("story_id",
											data.get(index).getStory_id())
											.putExtra("mainRSSURL",
													data.get(index).getStoryrssurl()));
						}
					}
				});

			} catch (Exception e) {
				Log.i(Tag, "getItem 3202");
				e.printStackTrace();

			}
			return view;

		}

	}

	/**
	 * Blocking migration dialog. It cannot be dismissed by touch, so the user either updates or
	 * leaves.
	 */
	public void expiry_popup(Context context) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.expiry_popup);

		TextView text = (TextView) dialog.findViewById(R.id.txt_expire_content);
		if (appState.getAppMigration().getText() != null
				&& !appState.getAppMigration().getText().equalsIgnoreCase("")) {
			text.setText(appState.getAppMigration().getText());
			// Marks the popup as shown so showExpiryPopup does not open it again. This is set only
			// when there is text to display.
			appState.setExpireCount(true);
		}
		Button btn_update = (Button) dialog.findViewById(R.id.btn_update_now);

		dialog.setCancelable(false) ;
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {

				if ((keyCode ==  android.view.KeyEvent.KEYCODE_BACK))
				{
					// Acts only on the key-up of an uncancelled press, so one back press closes
					// the dialog and finishes the activity once. The key-down falls through with
					// false.
					if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
						dialog.cancel();

						RefinedHomeActivity.this.finish();

						return true;
					}
				}
				return false;
			}
		});


		btn_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (appState.getAppMigration().getStore_url() != null
						&& !appState.getAppMigration().getStore_url()
						.equalsIgnoreCase("")) {
					try {
						if (appState.getAppMigration().getPackage_name() != null
								&& !appState.getAppMigration().getPackage_name()
								.equalsIgnoreCase("")) {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ appState.getAppMigration().getPackage_name())));
						} else {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse(appState.getAppMigration()
											.getStore_url())));
						}

					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(appState.getAppMigration()
										.getStore_url())));
					}
				}

			}
		});

		dialog.show();
	}

	/**
	 * Today's date as "yyyy-MM-dd" in the default time zone and locale.
	 */
	private static String getDate() {
		Calendar c = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = sdf.format(c.getTime());

		return formattedDate;

	}

	/**
	 * Whole days from date1 to date2. The value is negative when date2 is earlier.
	 */
	public long Daybetween(String date1, String date2, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
		Date Date1 = null;
		Date Date2 = null;

		try {

			Date1 = sdf.parse(date1.toString());
			Date2 = sdf.parse(date2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The difference in milliseconds is divided by 86,400,000 and truncated. For example, 36
		// hours gives 1, and -36 hours gives -1.
		return (Date2.getTime() - Date1.getTime()) / (1000 * 60 * 60 * 24);
	}

	void showExpiryPopup() {
		SharedPreferences mPrefs = getSharedPreferences("appdata", 0);
		mPrefs.edit();
		// Any failure while deciding or showing the popup is swallowed, so the home screen
		// continues without it.
		try {

			if (appState != null) {
				// Shown only if it has not been shown yet and the show flag is 1, either in the
				// live migration data or in the saved "migrationshow_flag".
				if (!appState.getExpireCount()
						&& ((appState.getAppMigration() != null && appState
						.getAppMigration().getShow_flag() == 1) || mPrefs
						.getInt("migrationshow_flag", 0) == 1)) {

					// The popup always reads from a fresh entity built from the "appdata"
					// preferences, which replaces any live migration data. Missing keys become ""
					// or 0.
					AppMigrationEntity appMigrationEntity = new AppMigrationEntity();
					appMigrationEntity.setPackage_name(mPrefs.getString("migrationpackage", ""));
					appMigrationEntity.setStore_url(mPrefs.getString("migrationstore_url", ""));
					appMigrationEntity.setExpire_date(mPrefs.getString("migrationexpire_date", ""));
					appMigrationEntity.setShow_flag(mPrefs.getInt("migrationshow_flag", 0));
					appMigrationEntity.setText(mPrefs.getString("migrationText", ""));
					appMigrationEntity.setUrl(mPrefs.getString("migrationurl", ""));
					appState.setAppMigrationData(appMigrationEntity);
					expiry_popup(RefinedHomeActivity.this);

				}
			}

		} catch (Exception e) {

		}
	}

}
