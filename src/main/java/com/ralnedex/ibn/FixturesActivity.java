/*
 * Shows a list of upcoming cricket fixtures, one inflated row per fixture. onCreate reads the
 * intent extras, installs the header fragment, then scans the app state's home list for the first
 * entry whose dimension is "cricketfixtures" and keeps its RSS URL. Each onResume, if that URL was
 * found, fetchRssData shows a progress view and parses the feed on a background thread into
 * allData. It then posts an empty message, and the handler on the main thread hides the progress
 * view, shows the offline alert when there is no connection and rebuilds the rows.
 */
package com.ralnedex.ibn;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FixturesActivity extends BaseActivity {
	private ActionBarFragmnt actionFragment;
	private  LinearLayout cricket_live_score_row_item_container;
	private TextView heading;
	private String url=null,cricketfixturesurl=null;

	private RelativeLayout category_internet_alert;
	private ImageView imageIcon;
	private String type;
	private String name;

	private String image_url;
	/**
	 * Written by the fetch thread and read by the handler on the main thread; it stays null until
	 * a fetch succeeds, and a parse that throws leaves the previous list in place, so the old rows
	 * are redrawn.
	 */
	private ArrayList<Cricket_FixtureEntity> allData=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cricket_fixture_score_tupple);
		setMenu();

		initialize();

		// find the fixtures feed among the home entries
		try {for (int i = 0; i < appState.getBaseHomeList().size(); i++) {
			BaseHomeEntity etitem = (BaseHomeEntity)appState.getBaseHomeList().get(i);
			if(etitem.getDimension()!=null&&!etitem.getDimension().equals("")&&etitem.getDimension().equalsIgnoreCase("cricketfixtures")){
				cricketfixturesurl=etitem.getRssurl();
				break;}
		}}catch (Exception e) {e.printStackTrace();}
}


	@Override
	protected void onResume() {
		super.onResume();

		if(cricketfixturesurl!=null){
			fetchRssData(cricketfixturesurl);}
		// ANALYTICS CALL HERE
		AnalyticsTrack.analyticsSetPageView(this,
				getResources().getString(
						R.string.GA_CricketFixtureView));
	}

	/**
	 * Replaces whatever is in the header container with a new ActionBarFragmnt tagged by its class
	 * name. It must run after name and image_url are read, which initialize ensures by calling it
	 * after those two extras.
	 */
	public void addActionBar() {
		FragmentManager fragMangar = getSupportFragmentManager();
		FragmentTransaction ft = fragMangar.beginTransaction();
		actionFragment = new ActionBarFragmnt();
		String fragmentTag = actionFragment.getClass().getName();
		Bundle b = new Bundle();
		b.putString("ScreenName", "FxtureActivity");
		b.putString("keyname", name);
		b.putString("imageURL", image_url);
		actionFragment.setArguments(b);
		ft.replace(R.id.fixture_main_header, actionFragment,
				fragmentTag);
		ft.commit();
	}

	/**
	 * Views are looked up here before onCreate scans the home list, and the container must exist
	 * before any fetch adds rows to it.
	 */
	private void initialize() {
		cricket_live_score_row_item_container = (LinearLayout) findViewById(R.id.cricket_fixture_score_section_name);
		image_url = getIntent().getStringExtra("image_url") ;
		name =  getIntent().getStringExtra("name") ;
		addActionBar();
		type=getIntent().getStringExtra("typeOfListing");
		url=getIntent().getStringExtra("url");

		category_internet_alert= (RelativeLayout) findViewById(R.id.category_internet_alert);
		category_internet_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				category_internet_alert.setVisibility(View.GONE);
				overridePendingTransition(0, R.anim.push_up_out);
			}
		});
	}

	/**
	 * Builds one fixture row and appends it to the container. loopFlag is the fixture's position
	 * in the feed and only decides the row colour.
	 */
	private void addToLiveMatches(Cricket_FixtureEntity allData ,int loopFlag) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View child = inflater.inflate(R.layout.cricket_live_score_item, null);

		RelativeLayout relCricketLiveScore = (RelativeLayout) child
				.findViewById(R.id.rel_cricket_live_score_item);

		TextView match = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match);
		TextView matchType = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_type);
		TextView matchVanue = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_vanue);
		TextView dateTime = (TextView) child
				.findViewById(R.id.cricket_live_score_item_match_date_time);
		dateTime.setVisibility(View.VISIBLE);

		ImageView arrow = (ImageView) child
				.findViewById(R.id.cricket_live_score_item_arrow);
		arrow.setVisibility(View.INVISIBLE);

		// set the fonts
		match.setTypeface(Utils.getInstance()
				.getOpenSansRegularFont(getApplicationContext()));
		matchType.setTypeface(Utils.getInstance()
				.getOpenSansRegularFont(getApplicationContext()));
		matchVanue.setTypeface(Utils.getInstance()
				.getOpenSansRegularFont(getApplicationContext()));
		Utils.getInstance().setTypeface(match, this);
		Utils.getInstance().setTypeface(matchType, this);
		Utils.getInstance().setTypeface(matchVanue, this);
		Utils.getInstance().setTypeface(dateTime, this);

		// set texts and visibility
		match.setText(allData.getTeama() + " vs " + allData.getTeamb());
		matchType.setText(allData.getMatchtype());
		matchVanue.setText("Venue- " + allData.getVenue());

		// The feed date is expected as month/day/year; for example "03/25/2015" is shown as
		// "25-Mar-2015", with the month name in the default locale.
		SimpleDateFormat parseFormat=new SimpleDateFormat("MM/dd/yyyy");
		SimpleDateFormat displayFormat=new SimpleDateFormat("dd-MMM-yyyy");

		Date date = null;

		// A ParseException leaves date null, so the raw feed string is shown instead.
		try{
			date=parseFormat.parse(allData.getMatchdate_ist());
			System.out.println(displayFormat.format(date));
		}
		catch(ParseException pe)
		{
			pe.printStackTrace();
		}
		// fall back to the raw date when it could not be parsed
		dateTime.setText((date != null ? displayFormat.format(date) : allData.getMatchdate_ist())+"  "+allData.getMatchtime_ist()+" IST");


		// Rows alternate by position: index 0 gets the fixture_row_bg colour and the light arrow,
		// index 1 white with the white arrow, and so on.
		if (loopFlag % 2 == 1) {
			arrow.setImageResource(R.drawable.right_arrow_white);
			relCricketLiveScore.setBackgroundColor(getResources().getColor(
					R.color.white));
		} else {
			arrow.setImageResource(R.drawable.right_arrow_light);
			relCricketLiveScore.setBackgroundColor(getResources().getColor(
					R.color.fixture_row_bg));
		}
		arrow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public  void onClick(View v)
			{
			}
		});

		cricket_live_score_row_item_container.addView(child);
	}


	/**
	 * A new handler replaces the field on each call. Because it is created here on the main
	 * thread, handleMessage runs there and may touch the views.
	 */
	private void fetchRssData(final String url) {
		final View screener = this.findViewById(R.id.mm_pd_rl_show);
		screener.setVisibility(View.VISIBLE);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				screener.setVisibility(View.GONE);
				category_internet_alert.setVisibility(View.GONE);

				// The alert is decided after the fetch, whether or not data arrived, and was
				// hidden just above so a reconnect clears it.
				if (!Utils.getInstance().isOnline(
						getApplicationContext())) {
					category_internet_alert
							.setVisibility(View.VISIBLE);
				}

				// Old rows are removed first so repeated resumes do not stack duplicate rows. Null
				// entries are skipped, but the index still advances, so colours follow feed
				// position.
				if (allData != null) {
					cricket_live_score_row_item_container.removeAllViews();
					for (int loopFlag = 0; allData.size() > loopFlag; loopFlag++) {
						if (allData.get(loopFlag) != null) {
							addToLiveMatches(allData.get(loopFlag), loopFlag);
						}
					}
				}
			}};

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					allData = Parse.getInstance().getCricketFixtureData(
							FixturesActivity.this, url);
					
				} catch (final Exception e) {
					e.printStackTrace();
				} finally {
					// Sent in finally so the progress view is hidden and the list redrawn even
					// when parsing throws.
					handler.sendEmptyMessage(0);
				}}};
			thread.start();}





}
