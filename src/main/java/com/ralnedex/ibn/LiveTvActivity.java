/*
 * Shows a live TV screen with three channel tabs and plays the selected channel's stream. onCreate
 * takes a base URL from AppData and starts a worker thread that parses the channel list into
 * liveTvData. A Handler created on the UI thread then labels the tabs from the first three entries
 * and calls setValue for the entry at index, which starts at 1. setValue looks up that channel's
 * stream URL on a second worker thread. That result reaches playVideoData through the url field,
 * and playVideoData opens PlayActivityForLiveVideo with the URL as an extra.
 */
package com.ralnedex.ibn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnedex.ibn.entity.LiveTvEntity;
import com.ralnedex.ibn.entity.vedio.BaseLiveTVEntity;
import com.ralnedex.ibn.entity.vedio.LiveTvDetailEntity;
import com.ralnedex.ibn.ima.DemoPlayer_test;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

public class LiveTvActivity extends Activity implements View.OnClickListener {

	private TextView heading,no_info;
	private RelativeLayout main_header;
	private DemoPlayer_test videos_detail_videoview;
	private ImageView icon_image, videos_detail_leftarrow,
			videos_detail_rightarrow;
	private TextView live_tv_marathi_chanel_text;
	private TextView live_tv_hindi_chanel_text;
	private TextView live_tv_english_chanel_text;
	private RelativeLayout live_tv_rel_marathi_chanel;
	private RelativeLayout live_tv_rel_hindi_chanel;
	private RelativeLayout live_tv_rel_english_chanel;
	LiveTvEntity outPut;
	/**
	 * url holds the last stream URL found by a lookup and is read by playVideoData. mainUrl is the
	 * channel-list address taken from AppData.
	 */
	private String url = null,mainUrl =null;
	/**
	 * Written by the worker thread in fetchLiveTvData and read on the UI thread only after that
	 * worker has messaged liveTVHandler.
	 */
	private BaseLiveTVEntity liveTvData = null;
	/**
	 * Selected channel, where 0, 1 and 2 are the list positions shown on the English, Hindi and
	 * Marathi tabs. It starts at 1, so the first load plays the second entry.
	 */
	private int index = 1;
	/**
	 * This field shares its type's name, so the code names the type by its fully qualified name
	 * where the simple name would be read as the field.
	 */
	private LiveTvEntity LiveTvEntity=null;
	/**
	 * Lets only the first stream result attach the click listener to the live_play view.
	 */
	private boolean firstTime = true;
	/**
	 * Replaced by each fetch, so it always points at the handler of the latest request.
	 */
	private Handler liveTVHandler;
	protected boolean contentStarted = false;
	protected String tagUrl = null;
	private AppData appState;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView so the inflated layout uses this theme.
		this.setTheme(android.R.style.Theme_Light_NoTitleBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livetv);
		no_info= (TextView) findViewById(R.id.noinfo);
		this.appState = (AppData) this.getApplication();
		mainUrl = appState.getBaseLiveTVUrl();
		Utils.getInstance().checkConfigSettings(this);
		heading = (TextView) findViewById(R.id.header);
		icon_image = (ImageView) findViewById(R.id.icon_image);
		main_header = (RelativeLayout) findViewById(R.id.main_header);
		live_tv_marathi_chanel_text = (TextView) findViewById(R.id.live_tv_marathi_chanel_text);
		live_tv_hindi_chanel_text = (TextView) findViewById(R.id.live_tv_hindi_chanel_text);
		live_tv_english_chanel_text = (TextView) findViewById(R.id.live_tv_english_chanel_text);
		live_tv_rel_marathi_chanel = (RelativeLayout) findViewById(R.id.live_tv_rel_marathi_chanel);
		live_tv_rel_hindi_chanel = (RelativeLayout) findViewById(R.id.live_tv_rel_hindi_chanel);
		live_tv_rel_english_chanel = (RelativeLayout) findViewById(R.id.live_tv_rel_english_chanel);
		videos_detail_leftarrow = (ImageView) findViewById(R.id.videos_detail_leftarrow);
		videos_detail_rightarrow = (ImageView) findViewById(R.id.videos_detail_rightarrow);
		icon_image.setOnClickListener(this);
		live_tv_marathi_chanel_text.setOnClickListener(this);
		live_tv_hindi_chanel_text.setOnClickListener(this);
		live_tv_english_chanel_text.setOnClickListener(this);
		videos_detail_leftarrow.setOnClickListener(this);
		videos_detail_rightarrow.setOnClickListener(this);
		heading.setText("LIVE TV");
		// Returns at once; the tabs and playback are set up later, when the worker messages the
		// handler.
		fetchLiveTvData(mainUrl);

	}

	/**
	 * Plays the channel at index only when its entry exists and its live flag equals "true",
	 * ignoring case. An index outside 0..size-1 matches no branch, so nothing plays.
	 */
	private synchronized void setValue() {
		try {
			if (liveTvData != null && !liveTvData.equals("")) {
				// Requires a non-empty list and 0 <= index <= size-1. For example, a two-entry
				// list with index 2 fails here, and the no-info branch below is not taken either.
				if (liveTvData.getLiveTvList() != null	&& (liveTvData.getLiveTvList().size() > 0)
						&& index <= liveTvData.getLiveTvList().size() - 1	&& index >= 0) {
					if(liveTvData
							.getLiveTvList().get(index) != null && liveTvData
							.getLiveTvList().get(index).getChanne_live() != null && liveTvData
							.getLiveTvList().get(index).getChanne_live().equalsIgnoreCase("true")){
						// Reaching the else below means the channel is live but has no stream URL,
						// so only a toast is shown.
						if (liveTvData
								.getLiveTvList().get(index)
								.getChannel_stream_url() != null) {
									fetchLiveTVStreamURL(liveTvData
											.getLiveTvList().get(index)
											.getChannel_stream_url(), liveTvData.getLiveTvList().get(index).getChannel());
								}
					else
						Toast.makeText(this,
								"Error in fetching live TV data.",
								Toast.LENGTH_LONG).show();
					
					} else {
						// Shown when the entry is null or not flagged live. The OK button only
						// dismisses the dialog.
						AlertDialog.Builder alertbox = new AlertDialog.Builder(
								this);
						alertbox.setTitle("Error");
						alertbox.setIcon(android.R.drawable.ic_dialog_alert);
						alertbox.setMessage( getString(R.string.error));
						alertbox.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								});
						alertbox.show();
					}
	
					videos_detail_videoview.setVisibility(View.VISIBLE);
				}
			} else {
				// No channel data: hide all three tabs and explain why, with a connectivity
				// message when offline and a generic error otherwise.
				live_tv_rel_english_chanel.setVisibility(View.INVISIBLE);
				live_tv_rel_hindi_chanel.setVisibility(View.INVISIBLE);
				live_tv_rel_marathi_chanel.setVisibility(View.INVISIBLE);
				no_info.setVisibility(View.VISIBLE);
				if (!Utils.getInstance().isOnline(
						getApplicationContext())) {
					no_info.setText(getString(R.string.alert_internet));
				}
				else  no_info.setText(getString(R.string.error));
				videos_detail_videoview.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fetchLiveTvData(final String url) {
		// Created on the UI thread, so handleMessage runs there and may touch views that the
		// worker thread must not.
		liveTVHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (liveTvData != null && !liveTvData.equals("")
						&& liveTvData.getLiveTvList() != null
						&& liveTvData.getLiveTvList().size() > 0) {
					setTabText();
					// Entries 0, 1 and 2 label the English, Hindi and Marathi tabs. The size
					// checks allow shorter lists, and null or blank names leave the layout's text
					// in place.
					if (liveTvData.getLiveTvList().get(0).getChannel() != null
							&& !liveTvData.getLiveTvList().get(0).getChannel()
									.equals(""))
						live_tv_english_chanel_text.setText(liveTvData
								.getLiveTvList().get(0).getChannel());
					if(liveTvData.getLiveTvList().size() > 1
							&& liveTvData.getLiveTvList().get(1).getChannel() != null
							&& !liveTvData.getLiveTvList().get(1).getChannel()
							.equals(""))
						live_tv_hindi_chanel_text.setText(liveTvData.getLiveTvList()
								.get(1).getChannel());
					if(liveTvData.getLiveTvList().size() > 2
							&& liveTvData.getLiveTvList().get(2).getChannel() != null
							&& !liveTvData.getLiveTvList().get(2).getChannel()
							.equals(""))
						live_tv_marathi_chanel_text.setText(liveTvData.getLiveTvList()
								.get(2).getChannel());
				}
				// Runs even when the list is empty, so setValue can show the no-info state.
				setValue();
			}
		};
		Thread mainRunnable = new Thread() {
			public void run() {
				try {
					// On an exception liveTvData keeps its previous value (null on first load),
					// and the message is still sent.
					liveTvData = Parse.getInstance().getLiveTVData(
							getApplicationContext(),url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The message carries nothing; the handler reads liveTvData directly.
				liveTVHandler.sendEmptyMessage(0);
			}
		};
		mainRunnable.start();
	}

	private void fetchLiveTVStreamURL(final String url, final String name) {
		// Replaces the shared handler field. The worker sends to the handler created here, which
		// ignores its result once a newer lookup has replaced the field.
		liveTVHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (this != liveTVHandler)
					return;
				// msg.obj is the worker's result and is null when the lookup threw.
				LiveTvEntity = (com.ralnedex.ibn.entity.LiveTvEntity) msg.obj;
				if (LiveTvEntity != null)
				{
					// A non-null entity without a streaming URL keeps the previous url, so
					// playVideoData uses the last URL found. A null entity clears url, and
					// playVideoData then shows the bad-URL toast.
					if(LiveTvEntity.getStreaming_url() != null) 
					{
						LiveTvActivity.this.url = LiveTvEntity.getStreaming_url();
					}
				}
				else
					LiveTvActivity.this.url = null;
				// Later results skip the listener setup and only play.
				if (firstTime) {
					firstTime = false;
					playVideoData();
					findViewById(R.id.live_play).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							playVideoData();
							
						}
					});
				} else
					playVideoData();
			}
		};
		// Captured in a local so the worker messages the handler made for this request, even after
		// a newer request has replaced the field.
		final Handler handler = liveTVHandler;
		Thread mainRunnable = new Thread() {
			public void run() {
				com.ralnedex.ibn.entity.LiveTvEntity result = null;
				try {
					result = Parse.getInstance().getLiveTvStreamData(
							getApplicationContext(), url,name);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendMessage(handler.obtainMessage(0, result));
			}
		};
		mainRunnable.start();
	}

	/**
	 * Highlights the tab for index in blue, resets the others, and uses the inactive arrow image
	 * at each end (left at 0, right at 2). The 0 case is a separate if, and any index outside 0..2
	 * changes nothing.
	 */
	private void setTabText() {
		if (index == 0) {
			videos_detail_leftarrow
					.setBackgroundResource(R.drawable.previous_inactive);
			videos_detail_rightarrow.setBackgroundResource(R.drawable.next);
			live_tv_rel_english_chanel
					.setBackgroundResource(R.drawable.live_tv_bottom_nav_active);
			live_tv_english_chanel_text.setTextColor(Color.parseColor("#63a0b9"));
			live_tv_hindi_chanel_text.setTextColor(Color.BLACK);
			live_tv_marathi_chanel_text.setTextColor(Color.BLACK);
			live_tv_rel_hindi_chanel
					.setBackgroundResource(R.drawable.live_tv_bottom_nav);
			live_tv_rel_marathi_chanel
					.setBackgroundResource(R.drawable.live_tv_bottom_nav);
		}
		if (index == 1) {
			videos_detail_leftarrow.setBackgroundResource(R.drawable.previous);
			videos_detail_rightarrow.setBackgroundResource(R.drawable.next);
			live_tv_rel_english_chanel
					.setBackgroundResource(R.drawable.live_tv_bottom_nav);
			live_tv_rel_hindi_chanel
					.setBackgroundResource(R.drawable.live_tv_bottom_nav_active);
			live_tv_english_chanel_text.setTextColor(Color.BLACK);
			live_tv_hindi_chanel_text.setTextColor(Color.parseColor("#63a0b9"));
			live_tv_marathi_chanel_text.setTextColor(Color.BLACK);
			live_tv_rel_marathi_chanel
					.setBackgroundResource(R.drawable.live_tv_bottom_nav);
		} else if (index == 2) {
			videos_detail_leftarrow.setBackgroundResource(R.drawable.previous);
			videos_detail_rightarrow
					.setBackgroundResource(R.drawable.next_inactive);
			live_tv_rel_english_chanel
					.setBackgroundResource(R.drawable.live_tv_bottom_nav);
			live_tv_english_chanel_text.setTextColor(Color.BLACK);
			live_tv_hindi_chanel_text.setTextColor(Color.BLACK);
			live_tv_marathi_chanel_text
					.setTextColor(Color.parseColor("#63a0b9"));
			live_tv_rel_hindi_chanel
					.setBackgroundResource(R.drawable.live_tv_bottom_nav);
			live_tv_rel_marathi_chanel
					.setBackgroundResource(R.drawable.live_tv_bottom_nav_active);
		}
	}

	/**
	 * Tab taps set index directly. The arrows step it by one, staying within 0..2, and setValue
	 * ignores out-of-range values.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab sets index before checking connectivity. When offline only a toast appears, so
		// the highlight and playback stay on the previous channel while index has already moved.
		case R.id.live_tv_english_chanel_text:
			index = 0;
			if (!Utils.getInstance().isOnline(getApplicationContext())) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.alert_internet), Toast.LENGTH_SHORT)
						.show();
			} else {
				setTabText();
				setValue();
			}
			break;

		case R.id.live_tv_hindi_chanel_text:
			index = 1;
			if (!Utils.getInstance().isOnline(getApplicationContext())) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.alert_internet), Toast.LENGTH_SHORT)
						.show();
			} else {
				setTabText();
				setValue();
			}
			break;
		case R.id.live_tv_marathi_chanel_text:
			index = 2;
			if (!Utils.getInstance().isOnline(getApplicationContext())) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.alert_internet), Toast.LENGTH_SHORT)
						.show();
			} else {
				setTabText();
				setValue();
			}
			break;
		case R.id.icon_image:
			finish();
			break;
		case R.id.videos_detail_leftarrow:
			// The bound checks keep the arrows inside 0..2: left at 0 and right at 2 do nothing.
			if (index <= 0) break;
			index--;
			if (!Utils.getInstance().isOnline(getApplicationContext())) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.alert_internet), Toast.LENGTH_SHORT)
						.show();
			} else {
				setTabText();
				setValue();
			}
			break;
		case R.id.videos_detail_rightarrow:
			if (index >= 2) break;
			index++;
			if (!Utils.getInstance().isOnline(getApplicationContext())) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.alert_internet), Toast.LENGTH_SHORT)
						.show();
			} else {
				setTabText();
				setValue();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed has finished the activity, marking in AppData that the
		// user came back from live TV.
		appState.setComingFromLiveTv(true);
	}

	/*
	 * Play Video
	 */
	private void playVideoData() {

		// Null, empty and the literal text "null" (ignoring case) all count as no URL.
		if (url != null && !url.equalsIgnoreCase("")
				&& !url.equalsIgnoreCase("null")) {
			if (Utils.getInstance().isOnline(getApplicationContext())) {
				startActivity(new Intent(this, PlayActivityForLiveVideo.class)
						.putExtra("url", url));
			} else
				Toast.makeText(getApplicationContext(),
						getString(R.string.alert_need_internet_connection),
						Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(getApplicationContext(),
					getString(R.string.video_error_url), Toast.LENGTH_SHORT)
					.show();
	}

}
