package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13: WeatherActivity with its city rows and ad rows. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Before
	public void setUp() throws Exception {
		// The native ad units as ConfigOperations stores them from the config feed's native_ad.
		RuntimeEnvironment.getApplication().getSharedPreferences("appdata", 0).edit()
				.putString(Utils.IBNLLive_ADUNIT1_POS, "3").putString(Utils.IBNLLive_ADUNIT1_FLAG, "1")
				.putString(Utils.IBNLLive_ADUNIT1_ID, "/6499/app_native/listing_content")
				.putString(Utils.IBNLLive_ADUNIT1_REPEAT, "8").putString(Utils.IBNLLive_ADUNIT1_ADTYPE, "Google")
				.putString(Utils.IBNLLive_ADUNIT2_POS, "6").putString(Utils.IBNLLive_ADUNIT2_FLAG, "1")
				.putString(Utils.IBNLLive_ADUNIT2_ID, "/6499/app_native/listing_text")
				.putString(Utils.IBNLLive_ADUNIT2_REPEAT, "10").putString(Utils.IBNLLive_ADUNIT2_ADTYPE, "Google").commit();
	}

	/** The intent CategoryAdapter builds for the "weather" row of the main menu feed. */
	private static WeatherActivity open() throws Exception {
		Intent drawer = new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class)
				.putExtra("url", "http://feeds.example/global/getRedisData.php?app=KHABAR&key=khabar_weather")
				.putExtra("name", "मौसम").putExtra("image_url", "http://img.example/icons/weather-black.png");
		WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class, drawer).setup().get();
		StartApp.run(2000);
		return screen;
	}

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
	public void firstCityLeadsAndTheOthersAreListedWithAnAdRow() throws Exception {
		WeatherActivity screen = open();

		assertEquals("NEW DELHI", text(screen.getWindow().getDecorView(), R.id.current_weather_city_name));
		assertEquals("HIGH - 21 \u2103 / 70 \u2109", text(screen.getWindow().getDecorView(), R.id.current_weather_temp_high));
		assertEquals("LOW - 8 \u2103 / 46 \u2109", text(screen.getWindow().getDecorView(), R.id.current_weather_temp_low));
		List<String> rows = rows(screen);
		assertEquals(rows.toString(), 9, rows.size());
		assertEquals("MUMBAI|HIGH - 31 \u2103 / 88 \u2109|LOW - 21 \u2103 / 70 \u2109", rows.get(0));
		assertEquals("KOLKATA|HIGH - 26 \u2103 / 79 \u2109|LOW - 14 \u2103 / 57 \u2109", rows.get(1));
		assertEquals("ad", rows.get(2));
		assertEquals("CHENNAI|HIGH - 29 \u2103 / 84 \u2109|LOW - 23 \u2103 / 73 \u2109", rows.get(3));
		assertEquals("ad", rows.get(5));
		assertEquals("JAIPUR|HIGH - 24 \u2103 / 75 \u2109|LOW - 8 \u2103 / 46 \u2109", rows.get(8));
	}

	@Test
	public void cityChosenOnAnEarlierVisitLeadsWithItsTemperatures() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("appdata", 0);
		prefs.edit().putString("current_city", "Kolkata").commit();

		WeatherActivity screen = open();

		assertEquals("KOLKATA", text(screen.getWindow().getDecorView(), R.id.current_weather_city_name));
		assertEquals("HIGH - 26 \u2103 / 79 \u2109", text(screen.getWindow().getDecorView(), R.id.current_weather_temp_high));
		assertEquals("LOW - 14 \u2103 / 57 \u2109", text(screen.getWindow().getDecorView(), R.id.current_weather_temp_low));
		List<String> rows = rows(screen);
		assertTrue(rows.toString(), rows.get(0).startsWith("NEW DELHI|") && rows.get(1).startsWith("MUMBAI|"));
		assertTrue(rows.toString(), !rows.toString().contains("KOLKATA"));
	}
}
