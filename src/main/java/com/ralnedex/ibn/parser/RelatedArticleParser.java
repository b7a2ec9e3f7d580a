/*
 * Parses a JSON object whose keys are numbers into a list of Entity_RelatedArticles, ordered by
 * numeric key, with one article built from each key's object. Non-numeric keys and non-object
 * values are skipped. An error inside one article is printed and drops only that article. The
 * result list and key list are fields that are never cleared, so a second call on the same
 * instance appends to earlier results.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.Entity_RelatedArticles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedArticleParser {

	ArrayList<Entity_RelatedArticles> dataList = new ArrayList<Entity_RelatedArticles>();
	Entity_RelatedArticles object = null;
	ArrayList<String> keys = new ArrayList<String>();
	ArrayList<Integer> finalkeyArray = new ArrayList<Integer>();
	
	public ArrayList<Entity_RelatedArticles> parseRelatedArticleData(String respStr)
			throws JSONException {
		
		JSONObject jsonMain = new JSONObject(respStr);
				
		//arrange the keys in sorting order
		Iterator<String> iterator = jsonMain.keys();
		while (iterator.hasNext()) {
			try {
				// Keys are parsed as integers, so the order is numeric rather than textual: "10",
				// "2" and "9" become 2, 9, 10. A non-numeric key throws NumberFormatException here
				// and is skipped.
				int i = Integer.parseInt(iterator.next());
				finalkeyArray.add(i);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
					
		}
		
		Collections.sort(finalkeyArray);		
		
	for(int i=0; i<finalkeyArray.size(); i++){

		JSONObject json;
		
		try {
			// The value is looked up again by the integer's string form and used only if it is an
			// object.
			if(jsonMain.has(finalkeyArray.get(i).toString()) && jsonMain.get(finalkeyArray.get(i).toString()) instanceof JSONObject){
				json = jsonMain.getJSONObject(finalkeyArray.get(i).toString());
			
			object = new Entity_RelatedArticles();

			if (json.has("story_id")) {
				object.setStory_id(json.getString("story_id"));
			}
			if (json.has("section")) {
				object.setSection(json.getString("section"));
			}
			if (json.has("subsection")) {
				object.setSubsection(json.getString("subsection"));
			}
			if (json.has("headline")) {
				object.setHeadline(json.getString("headline"));
			}
			if (json.has("body")) {
				object.setBody(json.getString("body"));
			}
			if (json.has("intro")) {
				object.setIntro(json.getString("intro"));
			}
			if (json.has("creation_date")) {
				object.setCreation_date(json.getString("creation_date"));
			}
			if (json.has("storyrss")) {
				object.setStoryrss(json.getString("storyrss"));
			}
			if (json.has("images")) {
				// "images" must be an object; otherwise getJSONObject throws, and the catch drops
				// this article even though its other fields were already read.
				JSONObject jsonArray = json.getJSONObject("images");
				if(jsonArray.has("url")){
					object.setUrl(jsonArray.getString("url"));
				}
				
			}
			
			// Reached only when every read above succeeded, so a partly read article is never
			// added.
			dataList.add(object);
				
			}
			
		} 
		
		catch (Exception e) {
			e.printStackTrace();
		}
		}
		
		return dataList;	
	}
}
