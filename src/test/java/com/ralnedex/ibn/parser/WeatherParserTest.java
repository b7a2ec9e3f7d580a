/*
 * Feeds WeatherParser one weather envelope whose data array mixes three city objects with two bare
 * strings. It checks that only the objects become WeatherEntity rows, in order, each with its own
 * fields and the envelope's epoch.
 */
package com.ralnedex.ibn.parser;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralnedex.ibn.entity.WeatherEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherParserTest {

	@Test
	public void weatherFeedBecomesOneEntityPerCityWithTheEnvelope() {
		String feed = "{\"type\":\"weather\",\"epoch\":\"1765900000\",\"pagecount\":\"1\",\"data\":["
				+ "{\"city\":\"Delhi\",\"mintemp_c\":\"9\",\"maxtemp_c\":\"22\",\"weather_img\":\"http://img.example/sun.png\"},"
				+ "{\"city\":\"Mumbai\",\"mintemp_c\":\"19\",\"maxtemp_c\":\"31\",\"information\":\"Humid\"},"
				+ "\"\",\"n/a\","
				+ "{\"city\":\"Kolkata\",\"mintemp_f\":\"60\",\"maxtemp_f\":\"80\"}]}";

		ArrayList<WeatherEntity> cities = new WeatherParser().parseWeatherData(RuntimeEnvironment.getApplication(), feed);

		// Five array entries give three cities: "" and "n/a" are not objects and are skipped.
		assertEquals(3, cities.size());
		assertEquals("Delhi", cities.get(0).getCity());
		assertEquals("22", cities.get(0).getMaxtemp_c());
		assertEquals("Humid", cities.get(1).getInformation());
		assertEquals("80", cities.get(2).getMaxtemp_f());
		// The epoch is read from the envelope, not from the city, so even the last entry carries
		// it.
		assertEquals("1765900000", cities.get(2).getEpoch());
	}
}
