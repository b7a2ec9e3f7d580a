package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: WeatherActivity from the drawer, with its city rows and ad rows, and a city chosen. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Each row as the list draws it: "CITY|HIGH - ..|LOW - .." for a city, "ad" for an ad row. */
	private static List<String> rows(WeatherActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.weather_list);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof NativeContentAdLoader) {
				rows.add("ad");
			} else {
				View row = adapter.getView(i, null, list);
				rows.add(text(row, R.id.weather_tupple_city) + "|" + text(row, R.id.weather_tupple_high_temp) + "|"
						+ text(row, R.id.weather_tupple_low_temp));
			}
		}
		return rows;
	}

	@Test
	public void citiesAreListedWithAdRowsAndATappedCityLeadsNowAndOnTheNextVisit() throws Exception {
		// the config feed stores the native ad units; the drawer opens the weather screen
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(5000);
		Intent drawer = StartApp.clickDrawerEntry(home, "मौसम");
		WeatherActivity screen = (WeatherActivity) StartApp.open(drawer);
		View decor = screen.getWindow().getDecorView();

		assertEquals("NEW DELHI", text(decor, R.id.current_weather_city_name));
		assertEquals("HIGH - 21 \u2103 / 70 \u2109", text(decor, R.id.current_weather_temp_high));
		assertEquals("LOW - 8 \u2103 / 46 \u2109", text(decor, R.id.current_weather_temp_low));
		List<String> rows = rows(screen);
		assertEquals(rows.toString(), 9, rows.size());
		assertEquals("MUMBAI|HIGH - 31 \u2103 / 88 \u2109|LOW - 21 \u2103 / 70 \u2109", rows.get(0));
		assertEquals("KOLKATA|HIGH - 26 \u2103 / 79 \u2109|LOW - 14 \u2103 / 57 \u2109", rows.get(1));
		assertEquals("ad", rows.get(2));
		assertEquals("CHENNAI|HIGH - 29 \u2103 / 84 \u2109|LOW - 23 \u2103 / 73 \u2109", rows.get(3));
		assertEquals("ad", rows.get(5));
		assertEquals("JAIPUR|HIGH - 24 \u2103 / 75 \u2109|LOW - 8 \u2103 / 46 \u2109", rows.get(8));
		// the banner draws no error: the manifest declares the ads package's activity
		for (View text : StartApp.views(decor, TextView.class)) {
			assertFalse(((TextView) text).getText().toString(), ((TextView) text).getText().toString().contains("Missing AdActivity"));
		}

		// a tap on Kolkata: it leads, and New Delhi takes its place in the list
		ListView list = (ListView) screen.findViewById(R.id.weather_list);
		list.getAdapter().getView(1, null, list).findViewById(R.id.rel_weather_tupple).performClick();
		assertEquals("KOLKATA", text(decor, R.id.current_weather_city_name));
		rows = rows(screen);
		assertTrue(rows.toString(), rows.get(0).startsWith("MUMBAI|"));
		assertEquals("NEW DELHI|HIGH - 21 \u2103 / 70 \u2109|LOW - 8 \u2103 / 46 \u2109", rows.get(1));
		assertTrue(rows.toString(), !rows.toString().contains("KOLKATA"));

		// the next visit opens on the city chosen
		WeatherActivity again = (WeatherActivity) StartApp.open(drawer);
		assertEquals("KOLKATA", text(again.getWindow().getDecorView(), R.id.current_weather_city_name));
		assertEquals("HIGH - 26 \u2103 / 79 \u2109", text(again.getWindow().getDecorView(), R.id.current_weather_temp_high));
		rows = rows(again);
		assertTrue(rows.toString(), rows.get(0).startsWith("NEW DELHI|") && rows.get(1).startsWith("MUMBAI|"));
		assertTrue(rows.toString(), !rows.toString().contains("KOLKATA"));
	}
}
