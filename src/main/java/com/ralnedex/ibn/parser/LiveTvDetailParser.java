/*
 * Reads a channel listing from JSON into a BaseLiveTVEntity. Every object in the "data" array
 * becomes a LiveTvDetailEntity carrying whichever channel keys it has. The optional "date" object
 * adds its date and time strings to the same base entity.
 */
package com.ralnedex.ibn.parser;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralnedex.ibn.entity.vedio.BaseLiveTVEntity;
import com.ralnedex.ibn.entity.vedio.LiveTvDetailEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class LiveTvDetailParser {
	/**
	 * A field, replaced with a new list on each call that reads "data", so a list already
	 * returned is left as it was.
	 */
	ArrayList<LiveTvDetailEntity> liveTVList = new ArrayList<LiveTvDetailEntity>();
	private LiveTvDetailEntity liveTVEntity=null;
	private BaseLiveTVEntity baseLiveTVEntity;

	public BaseLiveTVEntity parseLiveTVData(Context _act, String respStr) throws JSONException {
		
		JSONObject jsonObject = new JSONObject(respStr);
		if(jsonObject.has("data")){
			// "data" must hold a JSON array, and each element must be a JSON object, because both
			// are cast directly.
			JSONArray json=(JSONArray) jsonObject.get("data");
			baseLiveTVEntity=new BaseLiveTVEntity();
			liveTVList = new ArrayList<LiveTvDetailEntity>();
			// An empty array leaves the new base entity without a list. A two-element array yields
			// a list of two entries in array order.
			if (json != null && json.length() > 0) {
				for (int i = 0; i < json.length(); i++) {
					JSONObject liveTv = (JSONObject) json.get(i);
					liveTVEntity = new LiveTvDetailEntity();
					
					if (liveTv.has("channel"))
						liveTVEntity.setChannel(liveTv.getString("channel"));
					if (liveTv.has("channe_live"))
						liveTVEntity.setChanne_live(liveTv.getString("channe_live"));
					if (liveTv.has("channel_logo"))
						liveTVEntity.setChannel_logo(liveTv.getString("channel_logo"));
					if (liveTv.has("channel_stream_url"))
						liveTVEntity.setChannel_stream_url(liveTv.getString("channel_stream_url"));
					if (liveTv.has("channel_title"))
						liveTVEntity.setChannel_title(liveTv.getString("channel_title"));
					if (liveTv.has("channel_thumbnail"))
						liveTVEntity.setChannel_thumbnail(liveTv.getString("channel_thumbnail"));
					liveTVList.add(liveTVEntity);
				}
				baseLiveTVEntity.setLiveTvList(liveTVList);
			}
		}
		// The date block runs after the data block because it writes into the base entity that
		// block creates.
		if(jsonObject.has("date")){
			JSONObject date=jsonObject.getJSONObject("date");
			if(date.has("date"))
				baseLiveTVEntity.setDate(date.getString("date"));
			if(date.has("time"))
				baseLiveTVEntity.setTime(date.getString("time"));
		}
		return baseLiveTVEntity;
	}
}
