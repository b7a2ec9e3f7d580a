/*
 * Turns a JSON object whose numeric keys each hold one menu section into a list of
 * MainMenuSectionEntity, ordered by the numeric value of the keys. parseMainMenuSectionData first
 * collects and sorts the keys, then builds one entity per key whose value is an object. The lists
 * are fields that are never cleared, so a second call on the same instance appends to the first
 * call's results.
 */
package com.ralnedex.ibn.parser;

import android.annotation.SuppressLint;

import com.ralnedex.ibn.entity.MainMenuSectionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainMenuSectionParser {
	ArrayList<MainMenuSectionEntity> mainMenuSectionList = new ArrayList<MainMenuSectionEntity>();
	MainMenuSectionEntity mainMenuSectionEntity = null;
	ArrayList<String> keys = new ArrayList<String>();
	ArrayList<Integer> finalkeyArray = new ArrayList<Integer>();

	public ArrayList<MainMenuSectionEntity> parseMainMenuSectionData(
			String respStr) throws JSONException {
		mainMenuSectionEntity = new MainMenuSectionEntity();
		JSONObject obj = new JSONObject(respStr);
		Iterator<String> iterator = obj.keys();

		// Sections are stored under numeric keys; collect and sort them to keep their order
		while (iterator.hasNext()) {
			try {
				// Keys such as "type" or "epoch" fail to parse and are skipped. Sorting as
				// integers puts "10" after "2", which string order would not. A key like "01"
				// parses to 1 and is later looked up as "1".
				int i = Integer.parseInt(iterator.next());
				finalkeyArray.add(i);
			} catch (NumberFormatException e) {
				// Not a number.
			}
		}
		Collections.sort(finalkeyArray);
		for (int index = 0; index < finalkeyArray.size(); index++) {
			try {
				// Keys whose value is not a JSON object add no entry.
				if (obj.has(finalkeyArray.get(index).toString())
						&& obj.get(finalkeyArray.get(index).toString()) instanceof JSONObject) {

					JSONObject json = obj.getJSONObject(finalkeyArray.get(index).toString());
					if (json.has("name")) {
						mainMenuSectionEntity.setName(json.getString("name"));
					}
					if (json.has("rssurl")) {
						mainMenuSectionEntity.setRssurl(json
								.getString("rssurl"));
					}

					if (json.has("photoRss")) {
						mainMenuSectionEntity.setPhotoRss(json
								.getString("photoRss"));
					}
					if (json.has("videoRss")) {
						mainMenuSectionEntity.setVideoRss(json
								.getString("videoRss"));
					}

					if (json.has("type")) {
						mainMenuSectionEntity.setType(json.getString("type"));
					}

					if (json.has("iconName")) {
						mainMenuSectionEntity.setIconName(json
								.getString("iconName"));
					}
					if (json.has("iconPathBlack")) {
						mainMenuSectionEntity.setIconPathBlack(json
								.getString("iconPathBlack"));
					}
					if (json.has("iconPathWhite")) {
						mainMenuSectionEntity.setIconPathWhite(json
								.getString("iconPathWhite"));
					}

					if (json.has("matchfile")) {
						mainMenuSectionEntity.setMatchfile(json
								.getString("matchfile"));
					}

					if (json.has("date")) {
						mainMenuSectionEntity.setDate(json.getString("date"));
					}

					mainMenuSectionList.add(mainMenuSectionEntity);
					// A new entity is created after each add, so list entries never share an
					// instance.
					mainMenuSectionEntity = new MainMenuSectionEntity();
				}

			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (obj.has("type")) {
			mainMenuSectionEntity.setType(obj.getString("type"));
		}

		if (obj.has("epoch")) {
			mainMenuSectionEntity.setEpoch(obj.getString("epoch"));
		}
		if (obj.has("couch")) {
			mainMenuSectionEntity.setCouch(obj.getString("couch"));
		}

		return mainMenuSectionList;
	}

}
