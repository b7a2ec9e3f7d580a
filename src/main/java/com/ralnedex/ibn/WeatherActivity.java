/*
 * Shows a weather screen with a header card for one "current" city and a list of the other cities,
 * with native ad rows mixed in. onCreate binds the views and reads the feed address, city name and
 * image URL from the launching intent. Each onResume starts a background thread that parses the
 * feed into weatherList, then messages a Handler that builds the display on the main thread. The
 * chosen city is saved under "current_city" in the "appdata" preferences, so later visits put the
 * same city in the header. Tapping a list row calls handleOnClickListener, which moves that city
 * into the header and puts the old header city in its row.
 */
package com.ralnedex.ibn;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.adapter.WeatherAdapter;
import com.ralnedex.ibn.entity.WeatherEntity;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class WeatherActivity extends BaseActivity {

	private TextView currentWeatherCityName, currentWeatherTempHigh,
			currentWeatherTempLow, no_info;
	private String name, url, image_url;
	/**
	 * Written by the parsing thread and read by the handler. Once a city moves into the header, it
	 * is removed from this list.
	 */
	private ArrayList<WeatherEntity> weatherList = null;
	private TextView menuItemName;
	private RelativeLayout weather_rel_your_city, category_internet_alert;
	/**
	 * Rebuilt on each fetch inside onResume, so the no-argument constructor binds it to the main
	 * thread's looper and handleMessage can touch views.
	 */
	Handler weatherHandler = null;
	private ListView weatherListView;
	private WeatherAdapter weatherAdapter = null;
	private RelativeLayout current_weather_rel_container;
	/**
	 * The city shown in the header. handleOnClickListener puts it back into the list when another
	 * city is tapped.
	 */
	private WeatherEntity currentEntity = null;
	private SharedPreferences prefrences = null;
	private ImageView icon_image;
	private SharedPreferences.Editor editor = null;
	private boolean hasCurrentCity = false;
	/**
	 * Backs the adapter and holds WeatherEntity rows plus whatever ad objects Utils inserts, which
	 * is why the click handler checks instanceof.
	 */
	private ArrayList<Object> arrangedDataArray = new ArrayList<Object>();
	/**
	 * Set after the first copy of cities into arrangedDataArray. Later resumes skip the copy and
	 * pass the existing contents to the ad helper and a new adapter.
	 */
	boolean isAdInserted = false;
	private View imn_news_detail_pd_rl_show;
	private ActionBarFragmnt actionFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_detail);
		setMenu();
		prefrences = getSharedPreferences("appdata", MODE_PRIVATE);
		// Kept as a field so the handler and the click method can commit "current_city" without
		// opening a new editor.
		editor = prefrences.edit();
		initialize();

	}

	/*
	 * Places the action bar fragment in the screen header.
	 */
	public void addActionBar() {
		FragmentManager fragMangar = getSupportFragmentManager();
		FragmentTransaction ft = fragMangar.beginTransaction();
		actionFragment = new ActionBarFragmnt();
		// The class name serves as the tag, so this header fragment can be looked up by tag later.
		String fragmentTag = actionFragment.getClass().getName();
		Bundle b = new Bundle();
		b.putString("ScreenName", "WeatherActivity");
		b.putString("keyname", name);
		b.putString("imageURL", image_url);
		actionFragment.setArguments(b);

		// replace drops any fragment already in the header container.
		ft.replace(R.id.weather_main_header, actionFragment, fragmentTag);
		ft.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to the screen reloads the feed from the intent's
		// url.
		fetchWeatherData(url);
		AnalyticsTrack.analyticsSetPageView(this,
				getResources().getString(R.string.GA_WeatherView));
	}

	/**
	 * Define Initialization variable.
	 */
	private void initialize() {
		weatherList = new ArrayList<WeatherEntity>();
		current_weather_rel_container = (RelativeLayout) findViewById(R.id.current_weather_rel_container);
		imn_news_detail_pd_rl_show = findViewById(R.id.imn_news_detail_pd_rl_show);
		weather_rel_your_city = (RelativeLayout) findViewById(R.id.weather_rel_your_city);
		currentWeatherCityName = (TextView) findViewById(R.id.current_weather_city_name);
		currentWeatherTempHigh = (TextView) findViewById(R.id.current_weather_temp_high);
		currentWeatherTempLow = (TextView) findViewById(R.id.current_weather_temp_low);

		weatherListView = (ListView) findViewById(R.id.weather_list);
		no_info = (TextView) findViewById(R.id.noinfo);

		name = getIntent().getStringExtra("name");
		url = getIntent().getStringExtra("url");
		image_url=getIntent().getStringExtra("image_url");
		// Must come after the extras are read, because the fragment's bundle captures name and
		// image_url at this point.
		addActionBar();

		category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
		category_internet_alert.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The tap only dismisses the alert. The exit animation is applied through
				// overridePendingTransition.
				category_internet_alert.setVisibility(View.GONE);
				overridePendingTransition(0, R.anim.push_up_out);
			}
		});

		// Devices older than Honeycomb get smaller temperature text, 16 and 14 in the default
		// unit.
		if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			currentWeatherTempHigh.setTextSize(16);
			currentWeatherTempLow.setTextSize(14);
		}

		Utils.getInstance().setTypeface(currentWeatherCityName, this);
		Utils.getInstance().setTypeface(currentWeatherTempHigh, this);
		Utils.getInstance().setTypeface(currentWeatherTempLow, this);
	}

	/**
	 * Method to call weather Api to get weather data and populate in list.
	 * @param url address of the weather feed
	 */
	private void fetchWeatherData(final String url) {
		// The progress view stays visible until the handler runs, whether parsing succeeded or
		// failed.
		imn_news_detail_pd_rl_show.setVisibility(View.VISIBLE);
		weatherHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every handler run resets these views first, so a notice from an earlier load
				// does not linger.
				imn_news_detail_pd_rl_show.setVisibility(View.GONE);
				category_internet_alert.setVisibility(View.GONE);
				no_info.setVisibility(View.GONE);
				// The offline alert is shown even when data was parsed.
				if (!Utils.getInstance().isOnline(WeatherActivity.this)) {
					category_internet_alert.setVisibility(View.VISIBLE);
				}
				// There are three cases: a saved city with a non-empty list, a saved city with an
				// empty list, and no saved city yet.
				if (prefrences.getString("current_city", null) != null) {
					if (weatherList != null && weatherList.size() > 0) {
						hasCurrentCity = false;
						// Looks for the saved city by case-insensitive name. On a match, that
						// entry fills the header and leaves the list.
						for (int i = 0; i < weatherList.size(); i++) {
							weather_rel_your_city.setVisibility(View.VISIBLE);
							current_weather_rel_container
									.setVisibility(View.VISIBLE);

							if (weatherList.get(i).getCity() != null
									&& !weatherList.get(i).getCity()
											.equals("")) {
								if (weatherList
										.get(i)
										.getCity()
										.equalsIgnoreCase(
												prefrences.getString(
														"current_city", null))) {

									hasCurrentCity = true;
									if (weatherList.get(i).getCity() != null
											&& !weatherList.get(i).getCity()
													.equals("")) {
										currentWeatherCityName
												.setText(weatherList.get(i)
														.getCity()
														.toUpperCase());
									}
									// The high line is set only when both Celsius and Fahrenheit
									// are non-empty. For example, "30" and "86" give "HIGH - 30 ℃
									// / 86 ℉". Otherwise the earlier text stays.
									if (weatherList.get(i).getMaxtemp_c() != null
											&& !weatherList.get(i)
													.getMaxtemp_c()
													.equals("")
											&& weatherList.get(i)
													.getMaxtemp_f() != null
											&& !weatherList.get(i)
													.getMaxtemp_f()
													.equals("")) {
										currentWeatherTempHigh
												.setText("HIGH - "
														+ weatherList.get(i)
																.getMaxtemp_c()
														+ " \u2103"
														+ " / "
														+ weatherList.get(i)
																.getMaxtemp_f()
														+ " \u2109");
									}
									if (weatherList.get(i).getMintemp_c() != null
											&& !weatherList.get(i)
													.getMintemp_c()
													.equals("")
											&& weatherList.get(i)
													.getMintemp_f() != null
											&& !weatherList.get(i)
													.getMintemp_f()
													.equals("")) {
										currentWeatherTempLow.setText("LOW - "
												+ weatherList.get(i)
														.getMintemp_c()
												+ " \u2103"
												+ " / "
												+ weatherList.get(i)
														.getMintemp_f()
												+ " \u2109");
									}
									// Saves the name with the feed's own casing, which replaces a
									// saved value that differed only in case.
									editor.putString(
											"current_city",
											weatherList.get(i).getCity())
											.commit();
									currentEntity = weatherList.get(i);
									// Removed so the header city does not also show up as a list
									// row.
									weatherList.remove(i);
									
									// Copies the remaining cities into the adapter's array only on
									// the first load.
									if (!isAdInserted) {
										for (int j = 0; j < weatherList.size(); j++) {
											arrangedDataArray
													.add(weatherList.get(j));
										}
										isAdInserted = true;
									}
									// Ad rows are inserted into the shared array before a new
									// adapter wraps it.
									Utils.getInstance()
											.addNativeAdsOnPaginations(
													WeatherActivity.this,
													arrangedDataArray);
									
									 weatherAdapter = new WeatherAdapter( WeatherActivity.this, arrangedDataArray);
									weatherListView.setAdapter(weatherAdapter);
									// Stops the scan right after the removal, so the shifted
									// indices are never visited.
									break;
								}
							}
						}
						// No entry matched the saved city, so nothing was removed and the list is
						// still non-empty. The first entry takes the header instead.
						if (hasCurrentCity == false) {
							hasCurrentCity = false;
							if (weatherList.get(0).getCity() != null
									&& !weatherList.get(0).getCity().equals("")) {
								currentWeatherCityName.setText(weatherList
										.get(0).getCity().toUpperCase());
							}
							if (weatherList.get(0).getMaxtemp_c() != null
									&& !weatherList.get(0).getMaxtemp_c()
											.equals("")
									&& weatherList.get(0).getMaxtemp_f() != null
									&& !weatherList.get(0).getMaxtemp_f()
											.equals("")) {
								currentWeatherTempHigh.setText("HIGH - "
										+ weatherList.get(0).getMaxtemp_c()
										+ " \u2103" + " / "
										+ weatherList.get(0).getMaxtemp_f()
										+ " \u2109");
							}
							if (weatherList.get(0).getMintemp_c() != null
									&& !weatherList.get(0).getMintemp_c()
											.equals("")
									&& weatherList.get(0).getMintemp_f() != null
									&& !weatherList.get(0).getMintemp_f()
											.equals("")) {
								currentWeatherTempLow.setText("LOW - "
										+ weatherList.get(0).getMintemp_c()
										+ " \u2103" + " / "
										+ weatherList.get(0).getMintemp_f()
										+ " \u2109");
							}
							// Saves the fallback city, which replaces a saved name that is no
							// longer in the feed.
							editor.putString("current_city",
									weatherList.get(0).getCity()).commit();
							currentEntity = weatherList.get(0);
							weatherList.remove(0);
							
							if (!isAdInserted) {
								for (int j = 0; j < weatherList.size(); j++) {
									arrangedDataArray.add(weatherList.get(j));
								}
								isAdInserted = true;
							}
							Utils.getInstance().addNativeAdsOnPaginations(
									WeatherActivity.this, arrangedDataArray);
							 weatherAdapter = new WeatherAdapter( WeatherActivity.this, arrangedDataArray);
							weatherListView.setAdapter(weatherAdapter);
						}
					} else {
						// When there is no data, the message tells an offline device apart from
						// any other failure.
						no_info.setVisibility(View.VISIBLE);
						if (!Utils.getInstance().isOnline(WeatherActivity.this)) {
							category_internet_alert
									.setVisibility(View.VISIBLE);
							no_info.setText(R.string.alert_internet);
						} else {
							no_info.setText(R.string.error);
						}
					}
				} else {
					// On a first visit with no saved city, the first entry becomes the header.
					// Saving it makes it the preferred city on later visits.
					if (weatherList != null && weatherList.size() > 0) {
						weather_rel_your_city.setVisibility(View.VISIBLE);
						current_weather_rel_container
								.setVisibility(View.VISIBLE);
						if (weatherList.get(0).getCity() != null
								&& !weatherList.get(0).getCity().equals("")) {
							currentWeatherCityName.setText(weatherList.get(0).getCity().toUpperCase());
						}
						if (weatherList.get(0).getMaxtemp_c() != null
								&& !weatherList.get(0).getMaxtemp_c()
										.equals("")
								&& weatherList.get(0).getMaxtemp_f() != null
								&& !weatherList.get(0).getMaxtemp_f()
										.equals("")) {
							currentWeatherTempHigh.setText("HIGH - "
									+ weatherList.get(0).getMaxtemp_c() + " \u2103"
									+ " / "
									+ weatherList.get(0).getMaxtemp_f()
									+ " \u2109");
						}
						if (weatherList.get(0).getMintemp_c() != null
								&& !weatherList.get(0).getMintemp_c()
										.equals("")
								&& weatherList.get(0).getMintemp_f() != null
								&& !weatherList.get(0).getMintemp_f()
										.equals("")) {
							currentWeatherTempLow.setText("LOW - "
									+ weatherList.get(0).getMintemp_c() + " \u2103"
									+ " / "
									+ weatherList.get(0).getMintemp_f()
									+ " \u2109");
						}
						editor.putString("current_city",
								weatherList.get(0).getCity()).commit();
						currentEntity = weatherList.get(0);
						weatherList.remove(0);
						
						if (!isAdInserted) {
							for (int j = 0; j < weatherList.size(); j++) {
								arrangedDataArray.add(weatherList.get(j));
							}
							isAdInserted = true;
						}

						Utils.getInstance().addNativeAdsOnPaginations(
								WeatherActivity.this, arrangedDataArray);
						 weatherAdapter = new WeatherAdapter(WeatherActivity.this, arrangedDataArray);
						weatherListView.setAdapter(weatherAdapter);
					} else {

						// The error is shown only while the list has no rows, so a list from an
						// earlier load stays up when a reload brings nothing.
						if (weatherListView.getChildCount() == 0) {
							no_info.setVisibility(View.VISIBLE);
							if (!Utils.getInstance().isOnline(WeatherActivity.this)) {
								no_info.setText(R.string.alert_internet);
							} else {
								no_info.setText(R.string.error);
							}
						}
					}
				}
			}
		};
		// Parsing runs off the main thread. Its result is handed over through the weatherList
		// field and then the handler message.
		new Thread() {
			@Override
			public void run() {
				try {
					// If parsing throws, weatherList is replaced with an empty list, and the
					// handler shows the no-data message.
					weatherList = Parse.getInstance().getWeatherData(
							WeatherActivity.this, url);
				} catch (Exception e) {
					e.printStackTrace();
					weatherList = new ArrayList<WeatherEntity>();
				} finally {
					// Sending from finally means the spinner is hidden and the view is refreshed
					// even when parsing throws.
					weatherHandler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	/**
	 * Shows the clicked city's weather in the header and puts the previous
	 * current city back into the list.
	 * 
	 * @param cityName
	 */
	public void handleOnClickListener(String cityName, WeatherEntity nextEntity) {
		// If no row matches cityName, nextIndex stays 0, and the swap below writes into slot 0.
		int nextIndex = 0;
		int i = 0;
		try {
			// The loop does not stop at a match, so if several entries share the name, the last
			// one wins.
			// The adapter shows arrangedDataArray, the cities with ad rows mixed in.
			for (; i < arrangedDataArray.size(); i++) {
				if (arrangedDataArray.get(i) instanceof WeatherEntity && ((WeatherEntity) arrangedDataArray.get(i)).getCity() != null && ((WeatherEntity) arrangedDataArray.get(i)).getCity().equalsIgnoreCase(cityName)) {
					nextIndex = i;
				}
			}
			// Runs the whole update only for a non-null tapped entity. A null entity leaves the
			// header, the list and the preference unchanged.
			if (nextEntity != null && nextEntity != null) {
				if (nextEntity.getCity() != null
						&& !nextEntity.getCity().equalsIgnoreCase("")) {
					currentWeatherCityName.setText(nextEntity.getCity()
							.toUpperCase());
				}
				// Uses the same rule as the handler: both units must be non-empty, or the old high
				// text stays.
				if (nextEntity.getMaxtemp_c() != null
						&& !nextEntity.getMaxtemp_c().equalsIgnoreCase("")
						&& nextEntity.getMaxtemp_f() != null
						&& !nextEntity.getMaxtemp_f().equalsIgnoreCase("")) {
					currentWeatherTempHigh.setText("HIGH - "
							+ nextEntity.getMaxtemp_c() + " \u2103" + " / "
							+ nextEntity.getMaxtemp_f() + " \u2109");
				}
				if (nextEntity.getMintemp_c() != null
						&& !nextEntity.getMintemp_c().equalsIgnoreCase("")
						&& nextEntity.getMintemp_f() != null
						&& !nextEntity.getMintemp_f().equalsIgnoreCase("")) {
					currentWeatherTempLow.setText("LOW - "
							+ nextEntity.getMintemp_c() + " \u2103" + " / "
							+ nextEntity.getMintemp_f() + " \u2109");
				}
				// Saves the tapped city, so the next load puts it in the header.
				editor.putString("current_city", nextEntity.getCity()).commit();
				// The old header city takes the tapped row's slot. For example, with Delhi in the
				// header and Mumbai tapped at index 3, index 3 becomes Delhi and the header shows
				// Mumbai.
				arrangedDataArray.set(nextIndex, currentEntity);
				// The adapter already wraps arrangedDataArray, so notifying it redraws the changed
				// row.
				weatherAdapter.notifyDataSetChanged();
				// Updated last, so the slot filled above gets the city that was in the header
				// before the tap.
				currentEntity = nextEntity;
			}
		} catch (Exception e) {
			// Any exception is only logged. Views set before the failure keep their new values.
			e.printStackTrace();
		}

	}

}
