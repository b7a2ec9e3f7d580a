/*
 * Turns a JSON weather response into a list of WeatherEntity objects. parseWeatherData first reads
 * the top-level metadata strings into fields, and then fillWeatherData makes one entity for each
 * object in the data array, copying that metadata in along with the per-city values. The fields
 * and the list live on the instance and are never reset. A reused parser therefore appends to its
 * earlier list and keeps earlier metadata when a key is absent.
 */
package com.ralnedex.ibn.parser;

import android.content.Context;

import com.ralnedex.ibn.entity.WeatherEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherParser {
	private String type;
	private String couch;
	private String epoch;
	private String is_incremental;
	private String pageCount;
	private String pagelimit;
	WeatherEntity weatherEntity;
	private Context _act;
	ArrayList<WeatherEntity> weatherEntityList = new ArrayList<WeatherEntity>();
	boolean upadte = false;
	boolean delete = false;

	/**
	 * A JSONException stops parsing but is caught here, so the caller gets whatever entities were
	 * added before the error, possibly an empty list.
	 */
	public ArrayList<WeatherEntity> parseWeatherData(Context _act,String respStr) {
		this._act = _act;
		try {
			JSONObject json = new JSONObject(respStr);

			if (json.has("type")) {
				type = json.getString("type");
			}
			if (json.has("couch")) {
				couch = json.getString("couch");
			}

			if (json.has("epoch")) {
				epoch = json.getString("epoch");
			}
			if (json.has("is_incremental")) {
				is_incremental = json.getString("is_incremental");
			}
			if (json.has("pagelimit")) {
				pagelimit = json.getString("pagelimit");
			}

			// The JSON key is all lowercase, "pagecount", while the field is pageCount.
			if (json.has("pagecount")) {
				pageCount = json.getString("pagecount");
			}

			if (json.has("data")) {
				// Only an array under "data" produces entities; an object there is ignored and the
				// list comes back unchanged.
				if (json.get("data") instanceof JSONArray) {
					JSONArray jsondataArray = json.getJSONArray("data");

					fillWeatherData(jsondataArray);
				} else if (json.get("data") instanceof JSONObject) {

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return weatherEntityList;
	}
	private void fillWeatherData(JSONArray weatherdataList)
			throws JSONException {
	
		for (int j = 0; j < weatherdataList.length(); j++) {

			// Entries equal to the empty string are skipped. Other non-object entries pass this
			// check but are never added, because only JSONObject entries reach the add below.
			if (!weatherdataList.get(j).equals("")) {
				if (weatherdataList.length() > 0) {

					// Every entity from one response carries the same type, epoch, couch and
					// paging values.
					weatherEntity = new WeatherEntity();
					weatherEntity.setType(type);
					weatherEntity.setEpoch(epoch);
					weatherEntity.setCouch(couch);
					weatherEntity.setPagelimit(pagelimit);
					weatherEntity.setIs_incremental(is_incremental);
					weatherEntity.setPagecount(pageCount);
		
				if (weatherdataList.get(j) instanceof JSONObject) {
					
					// A missing key leaves its setter uncalled, so that property keeps the
					// entity's default.
					if(weatherdataList.getJSONObject(j).has("city")){
						weatherEntity.setCity(weatherdataList.getJSONObject(j).getString("city"));
					}
					if(weatherdataList.getJSONObject(j).has("mintemp_c")){
						weatherEntity.setMintemp_c(weatherdataList.getJSONObject(j).getString("mintemp_c"));
					}
					if(weatherdataList.getJSONObject(j).has("maxtemp_c")){
						weatherEntity.setMaxtemp_c(weatherdataList.getJSONObject(j).getString("maxtemp_c"));
					}
					
					if(weatherdataList.getJSONObject(j).has("mintemp_f")){
						weatherEntity.setMintemp_f(weatherdataList.getJSONObject(j).getString("mintemp_f"));
					}
					if(weatherdataList.getJSONObject(j).has("maxtemp_f")){
						weatherEntity.setMaxtemp_f(weatherdataList.getJSONObject(j).getString("maxtemp_f"));
					}
					
					if(weatherdataList.getJSONObject(j).has("weather_img")){
						weatherEntity.setWeather_img(weatherdataList.getJSONObject(j).getString("weather_img"));
					}
					if(weatherdataList.getJSONObject(j).has("information")){
						weatherEntity.setInformation(weatherdataList.getJSONObject(j).getString("information"));
					}
					
					
					weatherEntityList.add(weatherEntity);

				} else {
					continue;
				}
			  }
			}
		}
	}

}
