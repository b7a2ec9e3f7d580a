/*
 * Displays a cricket match scorecard. A background thread asks the parser singleton for match
 * data, keyed by the intent's matchfile and by the base URL found in the app's home list. A
 * Handler on the main thread then fills the summary header and the innings tabs. Selecting a tab
 * renders that innings into an HTML template from the assets and loads it into a WebView, then
 * restores the previous scroll offset. A Timer posts a silent refresh every 15 seconds while the
 * screen is resumed, and the refresh stops once the data carries a match result.
 */
package com.ralnedex.ibn;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedex.ibn.customviews.ObservableWebView;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.Cricket_Detail_Entity;
import com.ralnedex.ibn.entity.Cricket_Detail_ExtraDetails;
import com.ralnedex.ibn.entity.Cricket_Detail_Fallofwicket;
import com.ralnedex.ibn.entity.Cricket_Detail_Innings_entity;
import com.ralnedex.ibn.entity.Cricket_Detail_Player_Information;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Cricket_Detail extends BaseActivity {
	private TextView cricket_detail_heading, cricket_detail_match_type,
			cricket_detail_result, cricket_detail_venue, cricket_detail_date,
			cricket_detail_first_inning_team, cricket_detail_first_inning_score,
			cricket_detail_first_inning_rr, cricket_detail_second_inning_team,
			cricket_detail_second_inning_score, cricket_detail_second_inning_rr,
			cricket_detail_third_inning_team, cricket_detail_third_inning_score,
			cricket_detail_third_inning_rr, cricket_detail_fourth_inning_team,
			cricket_detail_fourth_inning_score, cricket_detail_fourth_inning_rr;
	/**
	 * Match key read from the intent extras. While it is null or empty the timed refresh does
	 * nothing, but the first fetch and manual refresh still run with it.
	 */
	private String matchfile = null;
	/**
	 * Latest parsed match. Each fetch's worker thread replaces it, and the Handler, the tab
	 * listeners and setInnings read it afterwards on the main thread.
	 */
	private Cricket_Detail_Entity responseData = null;
	/**
	 * HTML being built by setInnings. It is reloaded from the asset on each call, so earlier
	 * substitutions never carry over.
	 */
	private String response = null;
	private String date = null;
	private ImageView cricket_detail_refresh = null;
	private View screener;
	private LinearLayout cricket_detail_first_header, cricket_detial_second_header,
			cricket_detial_third_header, cricket_detial_fourth_header;
	private ObservableWebView webView;
	/**
	 * scrollPosition follows the WebView's live scroll offset, and finalScroll is the offset
	 * captured just before a reload. current is the number (1 to 4) of the last innings found with
	 * status "1", whose tab is then selected.
	 */
	private int scrollPosition = 0, finalScroll = 0, current = 0;
	/**
	 * Timer that fires the periodic refresh. A cancelled Timer cannot be reused, so it is replaced
	 * rather than restarted.
	 */
	private Timer timerFor10;
	/**
	 * Scorecard endpoint taken from the home list in onCreate; it stays null if no entry matches
	 * and is passed to the parser as it is.
	 */
	private String baseURL = null;
	private ActionBarFragmnt actionFragment;
	private String name, image_url;
	// Handler and Runnable for Refresh Pinging
	final android.os.Handler handlerTimer = new android.os.Handler();
	/**
	 * Runs on the main thread because handlerTimer is created with the activity. The argument 4 is
	 * View.INVISIBLE, so a timed refresh updates the screen without the loading overlay that a
	 * manual fetch (0, View.VISIBLE) shows.
	 */
	final Runnable doATimer = new Runnable() {
		public void run() {

			// if timer is call then its not firstime call
			firstCall = false;
			if (matchfile != null && !matchfile.equalsIgnoreCase(""))
				fetchData(4);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		mActivityName = "Cricket_Detail";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cricket_detail);
		setMenu();
		AnalyticsTrack.analyticsSetPageView(this,
				getResources().getString(R.string.GA_CricketDetailView));
		screener = findViewById(R.id.imn_news_detail_pd_rl_show);
		timerFor10 = new Timer();
		webView = (ObservableWebView) findViewById(R.id.cricket_detial_webview);
		webView.getSettings().setJavaScriptEnabled(true);

		// Takes the RSS URL of the first home-list entry whose dimension equals "Scorecard
		// Consumption Api", ignoring case, as the scorecard endpoint.
		if (appState.getBaseHomeList() != null
				&& !appState.getBaseHomeList().isEmpty()) {

			for (int i = 0; i < appState.getBaseHomeList().size(); i++) {

				BaseHomeEntity baseHomeEntity = appState.getBaseHomeList()
						.get(i);

				if (baseHomeEntity.getDimension() != null
						&& !baseHomeEntity.getDimension().equals("")) {

					if (baseHomeEntity.getDimension().equalsIgnoreCase(
							"Scorecard Consumption Api")) {

						baseURL = baseHomeEntity.getRssurl();

						break;
					}
				}
			}
		}

		// Records the offset on every scroll so setInnings can restore it after a reload.
		webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {

			public void onScroll(int l, int t) {

				scrollPosition = webView.getScrollY();
			}
		});

		// If the intent has no extras the exception is caught, and matchfile and date stay null.
		try {
			matchfile = getIntent().getExtras().getString("matchfile");
			date = getIntent().getExtras().getString("date");
		} catch (Exception e) {
			e.printStackTrace();
		}
		init();
		// Initial fetch with the loading overlay visible; the periodic timer is started separately
		// in onResume.
		fetchData(0);

	}

	// TODO: Set 15 secs timer to call refresh
	private void setTimerFor30secondscall() {
		// The TimerTask runs on the Timer's own thread, so it only posts doATimer to the
		// main-thread handler, where the views may be touched.
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handlerTimer.post(doATimer);
			}
		};
		// First run after 15 s, then every 15 s.
		timerFor10.schedule(doAsynchronousTask, 15000, 15000);

	}// ..................End of setTimerFor30secondscall..............................//

	// TODO: Cancel timer on pause
	@Override
	protected void onPause() {
		super.onPause();
		handlerTimer.removeCallbacks(doATimer);
		// A cancelled Timer cannot schedule again, which is why onResume builds a new one.
		// removeCallbacks drops a refresh already posted but not yet run.
		timerFor10.cancel();
	}// ..................End of onPause..............................//

	// Sets the timer for every 15 secs. It replaces the Timer cancelled in onPause or after the
	// match result arrived.
	@Override
	protected void onResume() {
		super.onResume();
		// Cancelling first ends the Timer made in onCreate, or any earlier one, before a fresh one
		// is scheduled; cancel on an already cancelled Timer has no effect.
		timerFor10.cancel();
		timerFor10 = new Timer();
		setTimerFor30secondscall();
	}

	private void init() {
		cricket_detail_heading = (TextView) findViewById(R.id.cricket_detail_heading);
		cricket_detail_match_type = (TextView) findViewById(R.id.cricket_detail_match_type);
		cricket_detail_result = (TextView) findViewById(R.id.cricket_detail_result);
		cricket_detail_venue = (TextView) findViewById(R.id.cricket_detail_venue);
		cricket_detail_date = (TextView) findViewById(R.id.cricket_detail_date);
		cricket_detail_first_inning_team = (TextView) findViewById(R.id.cricket_detail_first_inning_team);
		cricket_detail_first_inning_score = (TextView) findViewById(R.id.cricket_detail_first_inning_score);
		cricket_detail_first_inning_rr = (TextView) findViewById(R.id.cricket_detail_first_inning_rr);
		cricket_detail_second_inning_team = (TextView) findViewById(R.id.cricket_detail_second_inning_team);
		cricket_detail_second_inning_score = (TextView) findViewById(R.id.cricket_detail_second_inning_score);
		cricket_detail_second_inning_rr = (TextView) findViewById(R.id.cricket_detail_second_inning_rr);
		cricket_detail_third_inning_team = (TextView) findViewById(R.id.cricket_detail_third_inning_team);
		cricket_detail_third_inning_score = (TextView) findViewById(R.id.cricket_detail_third_inning_score);
		cricket_detail_third_inning_rr = (TextView) findViewById(R.id.cricket_detail_third_inning_rr);
		cricket_detail_fourth_inning_team = (TextView) findViewById(R.id.cricket_detail_fourth_inning_team);
		cricket_detail_fourth_inning_score = (TextView) findViewById(R.id.cricket_detail_fourth_inning_score);
		cricket_detail_fourth_inning_rr = (TextView) findViewById(R.id.cricket_detail_fourth_inning_rr);

		cricket_detail_first_header = (LinearLayout) findViewById(R.id.cricket_detial_first_header);
		cricket_detial_second_header = (LinearLayout) findViewById(R.id.cricket_detial_second_header);
		cricket_detial_third_header = (LinearLayout) findViewById(R.id.cricket_detial_third_header);
		cricket_detial_fourth_header = (LinearLayout) findViewById(R.id.cricket_detial_fourth_header);
		cricket_detail_refresh = (ImageView) findViewById(R.id.cricket_detail_refresh);
		// Manual refresh shows the loading overlay (0 is View.VISIBLE).
		cricket_detail_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fetchData(0);
			}
		});
		// Each header acts as a tab. When its innings has status "1", it gets the aaa background,
		// the other three get bbb, and that innings is rendered into the WebView. The Handler
		// triggers these listeners through performClick.
		cricket_detail_first_header.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (responseData.getFirstInnings().getStatus()
						.equalsIgnoreCase("1")) {
					cricket_detail_first_header
							.setBackgroundResource(R.drawable.aaa);
					cricket_detial_second_header
							.setBackgroundResource(R.drawable.bbb);
					cricket_detial_third_header
							.setBackgroundResource(R.drawable.bbb);
					cricket_detial_fourth_header
							.setBackgroundResource(R.drawable.bbb);
					setInnings(responseData.getFirstInnings());
				}
			}
		});
		cricket_detial_second_header
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (responseData.getSecondInnings().getStatus()
								.equalsIgnoreCase("1")) {
							cricket_detial_second_header
									.setBackgroundResource(R.drawable.aaa);
							cricket_detail_first_header
									.setBackgroundResource(R.drawable.bbb);
							cricket_detial_third_header
									.setBackgroundResource(R.drawable.bbb);
							cricket_detial_fourth_header
									.setBackgroundResource(R.drawable.bbb);
							setInnings(responseData.getSecondInnings());
						}
					}
				});
		cricket_detial_third_header
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (responseData.getThirdinning().getStatus()
								.equalsIgnoreCase("1")) {
							cricket_detial_third_header
									.setBackgroundResource(R.drawable.aaa);
							cricket_detail_first_header
									.setBackgroundResource(R.drawable.bbb);
							cricket_detial_second_header
									.setBackgroundResource(R.drawable.bbb);
							cricket_detial_fourth_header
									.setBackgroundResource(R.drawable.bbb);
							setInnings(responseData.getThirdinning());
						}
					}
				});
		cricket_detial_fourth_header
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (responseData.getFourthinning().getStatus()
								.equalsIgnoreCase("1")) {
							cricket_detial_fourth_header
									.setBackgroundResource(R.drawable.aaa);
							cricket_detial_third_header
									.setBackgroundResource(R.drawable.bbb);
							cricket_detail_first_header
									.setBackgroundResource(R.drawable.bbb);
							cricket_detial_second_header
									.setBackgroundResource(R.drawable.bbb);
							setInnings(responseData.getFourthinning());
						}
					}
				});

		// Passed to the action-bar fragment, so they must be read before addActionBar runs.
		name = getIntent().getStringExtra("name");
		image_url = getIntent().getStringExtra("image_url");
		addActionBar();

	}

	// TODO:********** ADD ACTION BAR MEHTOD CREATION.........................
	public void addActionBar() {
		// Replaces whatever fragment sits in main_header, tagging the new one with the fragment
		// class name.
		FragmentManager fragMangar = getSupportFragmentManager();
		FragmentTransaction ft = fragMangar.beginTransaction();
		actionFragment = new ActionBarFragmnt();
		String fragmentTag = actionFragment.getClass().getName();
		Bundle b = new Bundle();
		b.putString("ScreenName", "CricketDetail");
		b.putString("keyname", name);
		b.putString("imageURL", image_url);
		actionFragment.setArguments(b);
		ft.replace(R.id.main_header, actionFragment, fragmentTag);

		ft.commit();
	} // ....................End of Add Action bar fragment method....................//

	/**
	 * visiblity goes straight to setVisibility. Callers pass 0 (View.VISIBLE) to show the loading
	 * overlay and 4 (View.INVISIBLE) for the silent timed refresh.
	 */
	private void fetchData(int visiblity) {
		screener.setVisibility(visiblity);
		// A new Handler is made on each call, bound to the calling main thread. The worker
		// thread's message 0 arrives here, so all view work happens on the main thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				screener.setVisibility(View.GONE);
				// Data without a first innings counts as no data: the scorecard and WebView are
				// hidden and the noinfo view is shown.
				if (responseData != null
						&& responseData.getFirstInnings() != null) {
					findViewById(R.id.cricket_detial_header_team).setVisibility(
							View.VISIBLE);
					webView.setVisibility(View.VISIBLE);
					findViewById(R.id.noinfo).setVisibility(View.GONE);
					// The heading is set only when both team names are non-empty, as "A vs B" with
					// a grey "vs".
					if (responseData.getTeamfa() != null
							&& !responseData.getTeamfa().equals("")
							&& responseData.getTeamfb() != null
							&& !responseData.getTeamfb().equals(""))
						cricket_detail_heading.setText(Html
								.fromHtml(responseData.getTeamfa()
										+ "<font color=#999999> vs </font>"
										+ responseData.getTeamfb()));
					if (responseData.getMatchtype2() != null
							&& !responseData.getMatchtype2().equals(""))
						cricket_detail_match_type.setText(responseData
								.getMatchtype2());
					if (responseData.getMatchresult() != null
							&& !responseData.getMatchresult().equals("")) {
						String result = "Match Result   <font color=#01bacb>"
								+ responseData.getMatchresult()
								+ "</font>";
						cricket_detail_result
								.setText(Html.fromHtml(result));
						cricket_detail_refresh.setVisibility(View.GONE);

						// A non-empty match result is taken as a finished match. The refresh
						// button is hidden and the periodic refresh stops until onResume starts a
						// new timer.
						if (handlerTimer != null && doATimer != null
								&& timerFor10 != null) {
							handlerTimer.removeCallbacks(doATimer);
							timerFor10.cancel();
						}
					} else {
						// Without a result, the match status is shown in parentheses and the
						// refresh button stays visible.
						String result = "Match Result   <font color=#01bacb>("
								+ responseData.getStatus() + ")</font>";
						cricket_detail_result
								.setText(Html.fromHtml(result));
						cricket_detail_refresh.setVisibility(View.VISIBLE);
					}
					if (responseData.getVenue() != null
							&& !responseData.getVenue().equals(""))
						cricket_detail_venue.setText("Venue - "
								+ responseData.getVenue());
					// The date extra is read as month/day/year and shown as day, abbreviated month
					// name and year, using the device's default locale.
					if (date != null && !date.equals("")) {
						SimpleDateFormat format1 = new SimpleDateFormat(
								"MM/dd/yyyy");
						SimpleDateFormat format2 = new SimpleDateFormat(
								"dd-MMM-yyyy");
						Date date1 = null;
						try {
							date1 = format1.parse(date);
							System.out.println(format2.format(date1));
						} catch (ParseException e) {
							e.printStackTrace();
						}

						cricket_detail_date.setText("Date - "
								+ format2.format(date1));
					}
					// Each of the four innings blocks runs in order when that innings has status
					// "1". It shows the innings tab with team, "total/wickets in overs" and a run
					// rate. Because later blocks overwrite current, current ends at the highest
					// qualifying innings.
					if (responseData.getFirstInnings() != null
							&& !responseData.getFirstInnings().equals("")
							&& responseData.getFirstInnings().getStatus() != null
							&& !responseData.getFirstInnings().getStatus()
									.equals("")
							&& responseData.getFirstInnings().getStatus()
									.equalsIgnoreCase("1")) {
						cricket_detail_first_header.setVisibility(View.VISIBLE);
						cricket_detail_first_inning_team.setText(responseData
								.getFirstInnings().getBattingteam());
						cricket_detail_first_inning_score
								.setText(responseData.getFirstInnings()
										.getEquattion().getTotal()
										+ "/"
										+ responseData.getFirstInnings()
												.getEquattion().getWickets()
										+ " in "
										+ responseData.getFirstInnings()
												.getEquattion().getOvers());
						// Run rate is total divided by overs read as a plain decimal. For example,
						// total "150" and overs "25.3" give 150 / 25.3 = 5.928..., shown as "R/R:
						// 5.93". "0" runs in "0" overs gives NaN, which is shown as 0.00.
						float rr = Float.parseFloat(responseData
								.getFirstInnings().getEquattion().getTotal())
								/ Float.parseFloat(responseData
										.getFirstInnings().getEquattion()
										.getOvers());
						if (Float.isNaN(rr)) rr = 0;
						String s = String.format("%.2f", rr);

						cricket_detail_first_inning_rr.setText("R/R: " + s);
						// Renders the first innings at once; performClick below may render the
						// selected innings again.
						setInnings(responseData.getFirstInnings());
						current = 1;
					}
					if (responseData.getSecondInnings() != null
							&& !responseData.getSecondInnings().equals("")
							&& responseData.getSecondInnings().getStatus() != null
							&& !responseData.getSecondInnings().getStatus()
									.equals("")
							&& responseData.getSecondInnings().getStatus()
									.equalsIgnoreCase("1")) {
						cricket_detial_second_header
								.setVisibility(View.VISIBLE);
						cricket_detail_second_inning_team
								.setText(responseData.getSecondInnings()
										.getBattingteam());
						cricket_detail_second_inning_score
								.setText(responseData.getSecondInnings()
										.getEquattion().getTotal()
										+ "/"
										+ responseData.getSecondInnings()
												.getEquattion().getWickets()
										+ " in "
										+ responseData.getSecondInnings()
												.getEquattion().getOvers());
						float rr = Float.parseFloat(responseData
								.getSecondInnings().getEquattion().getTotal())
								/ Float.parseFloat(responseData
										.getSecondInnings().getEquattion()
										.getOvers());
						if (Float.isNaN(rr)) rr = 0;
						String s = String.format("%.2f", rr);

						cricket_detail_second_inning_rr.setText("R/R: " + s);
						current = 2;
					}
					if (responseData.getThirdinning() != null
							&& !responseData.getThirdinning().equals("")
							&& responseData.getThirdinning().getStatus() != null
							&& !responseData.getThirdinning().getStatus()
									.equals("")
							&& responseData.getThirdinning().getStatus()
									.equalsIgnoreCase("1")) {
						cricket_detial_third_header
								.setVisibility(View.VISIBLE);
						cricket_detail_third_inning_team
								.setText(responseData.getThirdinning()
										.getBattingteam());
						cricket_detail_third_inning_score
								.setText(responseData.getThirdinning()
										.getEquattion().getTotal()
										+ "/"
										+ responseData.getThirdinning()
												.getEquattion().getWickets()
										+ " in "
										+ responseData.getThirdinning()
												.getEquattion().getOvers());
						float rr = Float.parseFloat(responseData
								.getThirdinning().getEquattion().getTotal())
								/ Float.parseFloat(responseData
										.getThirdinning().getEquattion()
										.getOvers());
						if (Float.isNaN(rr)) rr = 0;
						String s = String.format("%.2f", rr);

						cricket_detail_third_inning_rr.setText("R/R: " + s);
						current = 3;
					}
					if (responseData.getFourthinning() != null
							&& !responseData.getFourthinning().equals("")
							&& responseData.getFourthinning().getStatus() != null
							&& !responseData.getFourthinning().getStatus()
									.equals("")
							&& responseData.getFourthinning().getStatus()
									.equalsIgnoreCase("1")) {
						cricket_detial_fourth_header
								.setVisibility(View.VISIBLE);
						cricket_detail_fourth_inning_team
								.setText(responseData.getFourthinning()
										.getBattingteam());
						cricket_detail_fourth_inning_score
								.setText(responseData.getFourthinning()
										.getEquattion().getTotal()
										+ "/"
										+ responseData.getFourthinning()
												.getEquattion().getWickets()
										+ " in "
										+ responseData.getFourthinning()
												.getEquattion().getOvers());
						float rr = Float.parseFloat(responseData
								.getFourthinning().getEquattion().getTotal())
								/ Float.parseFloat(responseData
										.getFourthinning().getEquattion()
										.getOvers());
						if (Float.isNaN(rr)) rr = 0;
						String s = String.format("%.2f", rr);

						cricket_detail_fourth_inning_rr.setText("R/R: " + s);
						current = 4;
					}
					// Selects the latest innings' tab through its click listener, which highlights
					// and renders it. current is not reset between fetches, so it keeps its
					// earlier value when no innings qualifies this time.
					if (current == 1) {
						cricket_detail_first_header.performClick();
					} else if (current == 2) {
						cricket_detial_second_header.performClick();
					} else if (current == 3) {
						cricket_detial_third_header.performClick();
					} else if (current == 4) {
						cricket_detial_fourth_header.performClick();
					}
				} else {
					findViewById(R.id.cricket_detial_header_team).setVisibility(
							View.GONE);
					findViewById(R.id.noinfo).setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
				}
			}
		};

		// Parsing runs off the main thread. The finally block sends message 0 even when parsing
		// throws, so the overlay is always hidden, and responseData then keeps its previous value.
		new Thread() {
			public void run() {
				try {
					responseData = Parse.getInstance().getCricketDetail(
							getApplicationContext(), baseURL, matchfile);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					handler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	/**
	 * Fills live_scores.html with one innings plus match-wide fields and loads the result into the
	 * WebView. Each placeholder is replaced with HTML-escaped text, and a placeholder whose value
	 * is null stays in the page as it is.
	 */
	private void setInnings(Cricket_Detail_Innings_entity data) {
		try {
			// Reloading the asset every time restores all placeholders; if reading fails, response
			// keeps the previous page's HTML.
			InputStream inputStream = getAssets().open("live_scores.html");
			response = Utils.getInstance().readFile(inputStream);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (data != null) {
			if (data.getBattingteam() != null
					&& !data.getBattingteam().equals(""))
				response = response.replace("<%= First inning %>",
						TextUtils.htmlEncode(data.getBattingteam()));
			if (data.getEquattion() != null
					&& data.getEquattion().getTotal() != null
					&& data.getEquattion().getWickets() != null
					&& data.getEquattion().getOvers() != null)
				response = response.replace("<%= First inning score %>",
						TextUtils.htmlEncode(data.getEquattion().getTotal() + "/"
								+ data.getEquattion().getWickets() + " in "
								+ data.getEquattion().getOvers()));
			if (data.getEquattion() != null
					&& data.getEquattion().getRunrate() != null)
				response = response.replace("<%= First inning Run Rate %>",
						TextUtils.htmlEncode(data.getEquattion().getRunrate()));

			// Batsman placeholders are numbered from zero, so the first batsman fills "<%= Player0
			// %>", "<%= status0 %>", "<%= runs0 %>" and "<%= balls0 %>".
			if (data.getBatsman() != null && !data.getBatsman().isEmpty()
					&& !data.getBatsman().equals("")) {
				for (int i = 0; i < data.getBatsman().size(); i++) {

					if (data.getBatsman().get(i).getName() != null)
						response = response.replace("<%= Player" + i + " %>",
								TextUtils.htmlEncode(data.getBatsman().get(i).getName()));
					if (data.getBatsman().get(i).getHowout() != null)
						response = response.replace("<%= status" + i + " %>",
								TextUtils.htmlEncode(data.getBatsman().get(i).getHowout()));
					if (data.getBatsman().get(i).getRuns() != null)
						response = response
								.replace("<%= runs" + i + " %>",
										TextUtils.htmlEncode(data.getBatsman().get(i).getRuns()));
					if (data.getBatsman().get(i).getBallsFaced() != null)
						response = response.replace("<%= balls" + i + " %>",
								TextUtils.htmlEncode(data.getBatsman().get(i).getBallsFaced()));

				}

			}
			// Each extra is parsed separately, so a non-numeric value leaves only that one at 0.
			// For example, byes "4", wides "3", no-balls "x", leg byes "2" and penalty "0" give "9
			// (b-4, w-3, nb-0, lb-2, Penalty-0".
			int byesi = 0, wide1 = 0, noball1 = 0, legbye1 = 0, penalty1 = 0;
			Cricket_Detail_ExtraDetails extras = data.getExtraDetails();
			try {

				byesi = Integer.parseInt(extras.getByes());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				wide1 = Integer.parseInt(extras.getWides());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				noball1 = Integer.parseInt(extras.getNoballs());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				legbye1 = Integer.parseInt(extras.getLegbyes());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				penalty1 = Integer.parseInt(extras.getPenalty());

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			int totalExtras = wide1 + byesi + noball1 + legbye1 + penalty1;

			String ext = totalExtras + " (" + "b-" + byesi + ", " + "w-"
					+ wide1 + ", " + "nb-" + noball1 + ", " + "lb-" + legbye1
					+ ", " + "Penalty-" + penalty1;
			response = response.replace("<%= extras %>", ext);

			// ---------------- fall of wickets
			String fallOfWickets = "";
			if (data.getFallOfWickets() != null
					&& !data.getFallOfWickets().isEmpty()) {
				for (int i = 0; i < data.getFallOfWickets().size(); i++) {

					// i + 1 is added as numbers before the string joins, so the first wicket
					// starts with "1/". Each wicket adds its run, then its name and over in
					// parentheses, ending with a line break.
					fallOfWickets += i + 1 + "/"
							+ TextUtils.htmlEncode(String.valueOf(data.getFallOfWickets().get(i).getRun())) + " ("
							+ TextUtils.htmlEncode(String.valueOf(data.getFallOfWickets().get(i).getName())) + " "
							+ TextUtils.htmlEncode(String.valueOf(data.getFallOfWickets().get(i).getOver()))
							+ ")<br>";

				}
			}
			// With no wickets, the empty string removes the placeholder.
			response = response.replace("<%= Fall of Wickets %>", fallOfWickets);

			// These fields come from the whole match rather than from data, so every innings page
			// shows the same status, toss, man of the match and batting order.
			if (responseData.getStatus() != null)
				response = response.replace("<%= status %>",
						TextUtils.htmlEncode(responseData.getStatus()));
			if (responseData.getToss() != null)
				response = response.replace("<%= tosswon %>",
						TextUtils.htmlEncode(responseData.getToss()));
			if (responseData.getMom() != null)
				response = response.replace("<%= manofthematch %>",
						TextUtils.htmlEncode(responseData.getMom()));
			if (responseData.getFirstInnings() != null
					&& responseData.getFirstInnings().getBattingteam() != null)
				response = response
						.replace("<%= batfirst %>", TextUtils.htmlEncode(responseData
								.getFirstInnings().getBattingteam()));
			if (responseData.getSecondInnings() != null
					&& responseData.getSecondInnings().getBattingteam() != null)
				response = response
						.replace("<%= batsecond %>", TextUtils.htmlEncode(responseData
								.getSecondInnings().getBattingteam()));

			String finalString = "";
			// Bowler rows alternate markup: even indices (0, 2, ...) use td cells and odd indices
			// use th cells. Each row is filled from its own copy of the row template and appended
			// to finalString, which then replaces "<%= bowlerdetail %>".
			if (data.getBowler() != null && !data.getBowler().isEmpty()) {

				for (int i = 0; i < data.getBowler().size(); i++) {
					if (i % 2 == 0) {

						String first = "<tr>"
								+ "<td "
								+ ">"
								+ "<%= Bowler1 %>"
								+ "</td><td "
								+ ">"
								+ "<%= Over1 %>"
								+ "</td><td "
								+ ">"
								+ "<%= Madien1 %>"
								+ "</td><td "
								+ ">"
								+ "<%= Give Runs1 %>"
								+ "</td><td "
								+ ">"
								+ "<%= Wickets1 %>"
								+ "</td><td "
								+ ">"
								+ "<%= Econ1 %>" + "</td></tr>";

						if (data.getBowler().get(i).getName() != null) {
							first = first.replace("<%= Bowler1 %>", TextUtils.htmlEncode(data
									.getBowler().get(i).getName()));
						}
						if (data.getBowler().get(i).getOver() != null) {
							first = first
									.replace("<%= Over1 %>",
											TextUtils.htmlEncode(data.getBowler()
													.get(i).getOver()));
						}
						if (data.getBowler().get(i).getMaiden() != null) {
							first = first
									.replace("<%= Madien1 %>",
											TextUtils.htmlEncode(data.getBowler()
													.get(i).getMaiden()));
						}
						if (data.getBowler().get(i).getRuns() != null) {
							first = first
									.replace("<%= Give Runs1 %>",
											TextUtils.htmlEncode(data.getBowler()
													.get(i).getRuns()));
						}
						if (data.getBowler().get(i).getWicket() != null) {
							first = first
									.replace("<%= Wickets1 %>",
											TextUtils.htmlEncode(data.getBowler()
													.get(i).getWicket()));
						}
						// Economy is filled only when both overs and runs exist; getEconomy
						// returns an empty string if either cannot be parsed.
						if (data.getBowler().get(i).getOver() != null
								&& data.getBowler().get(i).getRuns() != null) {
							first = first
									.replace(
											"<%= Econ1 %>",
											getEconomy(data.getBowler().get(i)
													.getOver(), data
													.getBowler().get(i)
													.getRuns()));
						}
						finalString += first;
					} else {

						String second = "<tr>"
								+ "<th "
								+ ">"
								+ "<%= Bowler1 %>"
								+ "</th><th "
								+ ">"
								+ "<%= Over1 %>"
								+ "</th><th "
								+ ">"
								+ "<%= Madien1 %>"
								+ "</th><th "
								+ ">"
								+ "<%= Give Runs1 %>"
								+ "</th><th "
								+ ">"
								+ "<%= Wickets1 %>"
								+ "</th><th "
								+ ">"
								+ "<%= Econ1 %>"
								+ "</th></tr>";
						if (data.getBowler().get(i).getName() != null) {
							second = second.replace("<%= Bowler1 %>", TextUtils.htmlEncode(data
									.getBowler().get(i).getName()));
						}
						if (data.getBowler().get(i).getOver() != null) {
							second = second
									.replace("<%= Over1 %>",
											TextUtils.htmlEncode(data.getBowler()
													.get(i).getOver()));
						}
						if (data.getBowler().get(i).getMaiden() != null) {
							second = second
									.replace("<%= Madien1 %>",
											TextUtils.htmlEncode(data.getBowler()
													.get(i).getMaiden()));
						}
						if (data.getBowler().get(i).getRuns() != null) {
							second = second
									.replace("<%= Give Runs1 %>",
											TextUtils.htmlEncode(data.getBowler()
													.get(i).getRuns()));
						}
						if (data.getBowler().get(i).getWicket() != null) {
							second = second
									.replace("<%= Wickets1 %>",
											TextUtils.htmlEncode(data.getBowler()
													.get(i).getWicket()));
						}
						if (data.getBowler().get(i).getOver() != null
								&& data.getBowler().get(i).getRuns() != null) {
							second = second
									.replace(
											"<%= Econ1 %>",
											getEconomy(data.getBowler().get(i)
													.getOver(), data
													.getBowler().get(i)
													.getRuns()));
						}
						finalString += second;
					}
				}
			}
			response = response.replace("<%= bowlerdetail %>", finalString);

			// Captures the offset before the reload so Test can scroll back to it once the new
			// page finishes.
			finalScroll = scrollPosition;
			// Loads the HTML from a string as UTF-8 with an empty history URL, and installs a new
			// Test client on every render.
			webView.loadDataWithBaseURL("fake://not/needed", response,
					"text/html", "utf-8", "");
			webView.setWebViewClient(new Test());

		}
	}

	/**
	 * Returns runs per over rounded to two places, reading overs as "overs.balls". For overs "4.3"
	 * and runs "30": 3 × .1666 = 0.4998, giving 4.4998 overs, and 30 / 4.4998 = 6.6669... rounds
	 * to 6.67. Overs "4" with no dot give 30 / 4 = 7.5. Any parse failure returns "".
	 */
	private String getEconomy(String overs, String runs) {
		try {
			// "overs.balls": each ball counts as a sixth of an over
			String[] over = overs.split("\\.");
			float actualover1;
			if (over.length > 1) {
				actualover1 = Float.parseFloat(String.valueOf(Integer
						.parseInt(over[1]) * .1666));
			} else {

				over = new String[1];
				over[0] = overs;
				actualover1 = 0;
			}
			float econi1 = Float.parseFloat(over[0]) + actualover1;
			float rrperover = Float.parseFloat(runs) / econi1;
			double rr;
			// Other values are rounded by multiplying by 100, rounding and dividing back; exactly
			// 0.5 is returned as it is.
			if (rrperover != (.5))
				rr = (double) Math.round(rrperover * Math.pow(10, 2))
						/ Math.pow(10, 2);
			else
				rr = .5;

			return String.valueOf(rr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Scrolls the WebView back to finalScroll 300 ms after each page finishes, so a timed refresh
	 * or tab switch keeps the offset the view had before the reload.
	 */
	private class Test extends WebViewClient {

		@Override
		public void onPageFinished(final WebView view, String url) {

			super.onPageFinished(view, url);

			view.postDelayed(new Runnable() {

				@Override
				public void run() {

					webView.scrollTo(0, finalScroll);

				}
			}, 300);

		}

	}
}
