/*
 * Shows a cricket score screen with two lists, live matches and recent matches, each filled from a
 * fixture feed whose URL is found among the home entries of the application state. onCreate reads
 * the intent extras, adds the header fragment and picks the two feed URLs; onResume then starts
 * one background parse per URL found. Each parse runs on its own thread and stores its result in a
 * field, then posts a message to a Handler. That Handler runs on the thread that built it,
 * rebuilds the matching row container, and shows the offline banner when there is no connection.
 * Each row opens Cricket_Detail for its match and passes on this screen's extras.
 */
package com.ralnedex.ibn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.Cricket_FixtureEntity;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class LiveScoreActivity extends BaseActivity {
	private ImageView imageIcon;
	private ArrayList<Cricket_FixtureEntity> allData = null;
	/**
	 * Starts as an empty list, so a recent-feed handler that runs before any parse succeeds draws
	 * no rows instead of failing.
	 */
	private ArrayList<Cricket_FixtureEntity> allDataRecent = new ArrayList<Cricket_FixtureEntity>();
	/**
	 * Holds every fixture parsed from the scorecard feed; it stays null until the first live parse
	 * returns.
	 */
	private ArrayList<Cricket_FixtureEntity> allDataMAinLive;
	/**
	 * Holds only the fixtures from allDataMAinLive that are flagged live; it is cleared before
	 * each refill so repeated resumes do not duplicate rows.
	 */
	private ArrayList<Cricket_FixtureEntity> allDataLive = new ArrayList<Cricket_FixtureEntity>();
	private LinearLayout cricket_live_score_row_item_container;
	private LinearLayout cricket_recent_score_row_item_container;
	/**
	 * Scorecard feed URL taken from the "cricketScorecard" home entry; while it is null, onResume
	 * skips the live fetch.
	 */
	private String urlCricketScoreCard = null;
	private String url = null;
	private String name;
	private String type;
	private String image_url;
	private TextView heading;
	/**
	 * Recent feed URL taken from the "cricketrecent" home entry; while it is null, onResume skips
	 * the recent fetch.
	 */
	private String cricketrecenturl = null;
	/**
	 * Offline banner; each fetch handler hides it and shows it again when Utils reports no
	 * connection, and tapping it hides it.
	 */
	private RelativeLayout category_internet_alert;
	private ActionBarFragmnt actionFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cricket_live_score_tupple);
		setMenu();
		// The extras are read before addActionBar because that method puts name and image_url into
		// the fragment arguments.
		image_url = getIntent().getStringExtra("image_url");
		name = getIntent().getStringExtra("name");
		type = getIntent().getStringExtra("typeOfListing");
		url = getIntent().getStringExtra("url");

		addActionBar();

		cricket_live_score_row_item_container = (LinearLayout) findViewById(R.id.cricket_live_score_row_item_container);
		category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
		cricket_recent_score_row_item_container = (LinearLayout) findViewById(R.id.cricket_recent_score_row_item_container);
		category_internet_alert.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				category_internet_alert.setVisibility(View.GONE);
				overridePendingTransition(0, R.anim.push_up_out);
			}
		});
		// With no state or an empty home list, both feed URLs stay null and the screen shows no
		// rows.
		if (appState != null) {
			if (appState.getBaseHomeList() != null
					&& !appState.getBaseHomeList().isEmpty()) {

				for (int i = 0; i < appState.getBaseHomeList().size(); i++) {
					BaseHomeEntity baseHomeEntity = appState.getBaseHomeList()
							.get(i);
					// Entries with a null or empty dimension are skipped, so equalsIgnoreCase is
					// never called on null.
					if (baseHomeEntity.getDimension() != null
							&& !baseHomeEntity.getDimension().equals("")) {
						if (baseHomeEntity.getDimension().equalsIgnoreCase(
								"cricketScorecard")) {
							urlCricketScoreCard = baseHomeEntity.getRssurl();
						}
						if (baseHomeEntity.getDimension().equalsIgnoreCase(
								"cricketrecent")) {
							cricketrecenturl = baseHomeEntity.getRssurl();
							// Scanning stops at the "cricketrecent" entry once the "cricketScorecard"
							// entry has also been read.
							if (urlCricketScoreCard != null) {
								break;
							}
						}
					}

				}
			}
		}
	}

	/**
	 * this method used to add fragment for action bar .
	 * 
	 */

	public void addActionBar() {
		// Replaces whatever sits in the header container, so calling this again swaps in a fresh
		// fragment rather than stacking a second one.
		FragmentManager fragMangar = this.getSupportFragmentManager();
		FragmentTransaction ft = fragMangar.beginTransaction();
		actionFragment = new ActionBarFragmnt();
		String fragmentTag = actionFragment.getClass().getName();
		Bundle b = new Bundle();
		b.putString("ScreenName", "LiveScoreActivity");
		b.putString("keyname", name);
		b.putString("imageURL", image_url);
		actionFragment.setArguments(b);
		ft.replace(R.id.live_score_main_header, actionFragment, fragmentTag);
		ft.commit();
	}



	protected void onResume() {
		super.onResume();

		// The fetches run on every resume, not only at creation, so the lists are refreshed when
		// the user returns from a detail screen.
		if (urlCricketScoreCard != null) {
			fetchLiveData(urlCricketScoreCard);
		}

		if (cricketrecenturl != null) {
			fetchRssData(cricketrecenturl);
		}
		AnalyticsTrack.analyticsSetPageView(LiveScoreActivity.this,getResources().getString(R.string.GA_CricketLiveScoreView));
	}

	private void addToLiveMatches(final Cricket_FixtureEntity fixture,
			int loopFlag) {

		// Inflates one row with a null parent, so the row's own layout params are ignored until
		// addView attaches it to the live container.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View child = inflater.inflate(R.layout.cricket_live_score_item, null);

		RelativeLayout relCricketLiveScore = (RelativeLayout) child
				.findViewById(R.id.rel_cricket_live_score_item);
		final TextView matchA = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match);
		final TextView matchVs = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_vs);
		final TextView matchB = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_right);
		final TextView matchType = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_type);
		final TextView matchVanue = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_vanue);

		matchA.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		matchVs.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		matchB.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		matchType.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		matchVanue.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		Utils.getInstance().setTypeface(matchA, LiveScoreActivity.this);
		Utils.getInstance().setTypeface(matchVs, LiveScoreActivity.this);
		Utils.getInstance().setTypeface(matchB, LiveScoreActivity.this);
		Utils.getInstance().setTypeface(matchType, LiveScoreActivity.this);
		Utils.getInstance().setTypeface(matchVanue, LiveScoreActivity.this);

		// The team names and a grey " vs " are combined into one HTML string, so the row shows "A
		// vs B" in a single TextView.
		matchB.setText(Html.fromHtml(fixture.getTeama()
				+ "<font color=#999999> vs </font>" + fixture.getTeamb()));
		matchVs.setTextColor(Color.parseColor("#959595"));
		matchType.setText(fixture.getMatchtype());
		matchVanue.setText("Venue- " + fixture.getVenue());

		ImageView arrow = (ImageView) child
				.findViewById(R.id.cricket_live_score_item_arrow);
		arrow.setVisibility(View.VISIBLE);
		// Rows alternate backgrounds by index: index 0 gets fixture_row_bg with the light arrow,
		// index 1 gets white with the white arrow, and so on.
		if (loopFlag % 2 == 1) {
			arrow.setImageResource(R.drawable.right_arrow_white);
			relCricketLiveScore.setBackgroundColor(getResources().getColor(
					R.color.white));
		} else {
			arrow.setImageResource(R.drawable.right_arrow_light);
			relCricketLiveScore.setBackgroundColor(getResources().getColor(
					R.color.fixture_row_bg));
		}
		// The listener captures this row's fixture, so each row opens the detail screen for its
		// own match file and IST date.
		relCricketLiveScore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						Cricket_Detail.class)
						.putExtra("matchfile", fixture.getMatchfile())
						.putExtra("date", fixture.getMatchdate_ist())
						.putExtra("name", name).putExtra("typeOfListing", type)
						.putExtra("url", url)
						.putExtra("image_url", image_url));
			}
		});

		cricket_live_score_row_item_container.addView(child);
	}

	private void addToRecentMatches(
			final Cricket_FixtureEntity cricket_FixtureEntity, int loopFlag) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View child = inflater.inflate(R.layout.cricket_live_score_item, null);

		RelativeLayout relCricketLiveScore = (RelativeLayout) child
				.findViewById(R.id.rel_cricket_live_score_item);
		final TextView matchA = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match);
		final TextView matchVs = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_vs);
		final TextView matchB = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_right);
		final TextView matchType = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_type);
		final TextView matchVanue = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_vanue);
		final TextView dateTime = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_date_time);
		ImageView arrow = (ImageView) child
				.findViewById(R.id.cricket_live_score_item_arrow);
		arrow.setVisibility(View.VISIBLE);

		matchA.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		matchVs.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		matchB.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		matchType.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		matchVanue.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		dateTime.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
		Utils.getInstance().setTypeface(matchA, LiveScoreActivity.this);
		Utils.getInstance().setTypeface(matchVs, LiveScoreActivity.this);
		Utils.getInstance().setTypeface(matchB, LiveScoreActivity.this);
		Utils.getInstance().setTypeface(matchType, LiveScoreActivity.this);
		Utils.getInstance().setTypeface(matchVanue, LiveScoreActivity.this);
		Utils.getInstance().setTypeface(dateTime, LiveScoreActivity.this);

		matchA.setText(Html.fromHtml(cricket_FixtureEntity.getTeama()
				+ "<font color=#999999> vs </font>"
				+ cricket_FixtureEntity.getTeamb()));
		matchVs.setTextColor(Color.parseColor("#959595"));
		matchType.setText(cricket_FixtureEntity.getMatchtype());
		matchVanue.setText("Venue- " + cricket_FixtureEntity.getVenue());

		// The result line is shown only when the fixture has a non-empty result; otherwise it is
		// set to GONE and takes no space.
		if (cricket_FixtureEntity.getMatchresult() != null
				&& !cricket_FixtureEntity.getMatchresult().equals("")) {
			dateTime.setVisibility(View.VISIBLE);
			dateTime.setText(cricket_FixtureEntity.getMatchresult());
		} else {
			dateTime.setVisibility(View.GONE);
		}
		// Each arrow's view id is set to its row index, so arrows in different recent rows have
		// different ids.
		arrow.setId(loopFlag);
		if (loopFlag % 2 == 1) {
			arrow.setImageResource(R.drawable.right_arrow_white);
			relCricketLiveScore.setBackgroundColor(getResources().getColor(
					R.color.white));
		} else {
			arrow.setImageResource(R.drawable.right_arrow_light);
			relCricketLiveScore.setBackgroundColor(getResources().getColor(
					R.color.fixture_row_bg));
		}
		relCricketLiveScore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						Cricket_Detail.class)
						.putExtra("matchfile",
								cricket_FixtureEntity.getMatchfile())
						.putExtra("date",
								cricket_FixtureEntity.getMatchdate_ist())
						.putExtra("name", name).putExtra("typeOfListing", type)
						.putExtra("url", url)
						.putExtra("image_url", image_url));
			}
		});
		cricket_recent_score_row_item_container.addView(child);
	}

	private void fetchRssData(final String url) {
		// This loading overlay is also used by fetchLiveData, so it is hidden as soon as either
		// handler runs.
		final View screener = findViewById(R.id.mm_pd_rl_show);
		screener.setVisibility(View.VISIBLE);
		// Built here on the UI thread, so handleMessage runs there and may touch views that the
		// worker thread must not touch.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {

				screener.setVisibility(View.GONE);
				category_internet_alert.setVisibility(View.GONE);
				if (!Utils.getInstance().isOnline(
						getApplicationContext())) {

					category_internet_alert.setVisibility(View.VISIBLE);
				}
				if (allDataRecent != null) {

					// The container is emptied before it is refilled, so a refresh replaces the
					// old rows; a null result leaves the old rows in place.
					cricket_recent_score_row_item_container.removeAllViews();
					// Null entries are skipped, but the index still advances, so the row colours
					// follow the list position and not the count of rows drawn.
					for (int loopFlag = 0; allDataRecent.size() > loopFlag; loopFlag++) {

						if (allDataRecent.get(loopFlag) != null) {
							addToRecentMatches(allDataRecent.get(loopFlag),
									loopFlag);
						}
					}
				}
			};
		};

		new Thread() {
			public void run() {

				try {
					// The parse runs off the UI thread; if it throws, allDataRecent keeps its
					// previous value.
					allDataRecent = Parse.getInstance().getCricketFixtureData(
							LiveScoreActivity.this, url);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The message is sent in finally, so the overlay is hidden and the banner
					// checked even when the parse fails.
					handler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	private void fetchLiveData(final String url) {
		final View screener = findViewById(R.id.mm_pd_rl_show);
		screener.setVisibility(View.VISIBLE);
		// A local Handler, created on the UI thread, so this live fetch does not share the handler
		// field used by fetchRssData.
		final Handler livehandler = new Handler() {
			public void handleMessage(android.os.Message msg) {

				screener.setVisibility(View.GONE);
				category_internet_alert.setVisibility(View.GONE);
				if (!Utils.getInstance().isOnline(
						getApplicationContext())) {

					category_internet_alert.setVisibility(View.VISIBLE);
				}
				if (allDataMAinLive != null) {
					allDataLive.clear();
					for (int loopFlag = 0; allDataMAinLive.size() > loopFlag; loopFlag++) {

						// A fixture is kept only when its live flag is "1", ignoring case; for
						// example, with flags "1", "0", "1", two rows are built, at indexes 0 and
						// 1.
						if (allDataMAinLive.get(loopFlag) != null
								&& allDataMAinLive.get(loopFlag).getLive()
										.equalsIgnoreCase("1")) {
							allDataLive.add(allDataMAinLive.get(loopFlag));
						}

					}

					cricket_live_score_row_item_container.removeAllViews();
					// The section heading is hidden first and shown again only when a live row is
					// added.
					LiveScoreActivity.this.findViewById(
							R.id.cricket_live_score_section_name)
							.setVisibility(View.GONE);
					// Indexes here refer to the filtered list, so the live rows alternate colours
					// starting from index 0.
					for (int loopFlag = 0; allDataLive.size() > loopFlag; loopFlag++) {

						if (allDataLive.get(loopFlag) != null) {
							LiveScoreActivity.this.findViewById(
									R.id.cricket_live_score_section_name)
									.setVisibility(View.VISIBLE);
							addToLiveMatches(allDataLive.get(loopFlag),
									loopFlag);
						} else if (loopFlag == 0) {
							LiveScoreActivity.this.findViewById(
									R.id.cricket_live_score_section_name)
									.setVisibility(View.GONE);
						}
					}
				}
			};
		};

		new Thread() {
			public void run() {

				try {
					// The same parser is used as for the recent feed; the live-flag filter in the
					// handler is what makes this list different.
					allDataMAinLive = Parse.getInstance()
							.getCricketFixtureData(LiveScoreActivity.this, url);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Sending from finally ensures the overlay is hidden and the offline check
					// runs even when the parse throws.
					livehandler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

}
