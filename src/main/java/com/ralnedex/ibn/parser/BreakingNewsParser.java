/*
 * Turns a JSON array of breaking-news posts into a list of BreakingNewsEntity objects, one per
 * element in array order. Each field is copied only when its key is present, and image links are
 * read from a nested object. The result list is an instance field, so repeated calls on one parser
 * append to the same list.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.BreakingNewsEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity mapped corresponding to json tags and each json tag is checked for
 * presence before parsing
 */

public class BreakingNewsParser {
    ArrayList<BreakingNewsEntity> breakingNewsList = new ArrayList<BreakingNewsEntity>();
    BreakingNewsEntity breakingNewsEntity = null;

    /**
     * A response that is not a JSON array, or an element that is not an object, raises
     * JSONException to the caller; an empty array returns the list unchanged.
     */
    public ArrayList<BreakingNewsEntity> parseBreakingNewsData(String respStr) throws JSONException {

        JSONArray json = new JSONArray(respStr);


        if (json != null && !json.equals("") ) {
            if (json.length() > 0) {

                for (int i = 0; i < json.length(); i++) {
                    // A new entity per element keeps the fields of one post out of the next.
                    breakingNewsEntity = new BreakingNewsEntity();

                    if(json.getJSONObject(i).has("id"))
                        breakingNewsEntity.setId(json.getJSONObject(i).getString("id"));
                    if(json.getJSONObject(i).has("headline"))
                        breakingNewsEntity.setHeadline(json.getJSONObject(i).getString("headline"));

                    if(json.getJSONObject(i).has("slug"))
                        breakingNewsEntity.setSlug(json.getJSONObject(i).getString("slug"));
                    if(json.getJSONObject(i).has("postType"))
                        breakingNewsEntity.setPostType(json.getJSONObject(i).getString("postType"));
                    if(json.getJSONObject(i).has("intro"))
                        breakingNewsEntity.setIntro(json.getJSONObject(i).getString("intro"));
                    if(json.getJSONObject(i).has("body"))
                        breakingNewsEntity.setBody(json.getJSONObject(i).getString("body"));
                    if(json.getJSONObject(i).has("creationDate"))
                        breakingNewsEntity.setCreationDate(json.getJSONObject(i).getString("creationDate"));
                    if(json.getJSONObject(i).has("tags"))
                        breakingNewsEntity.setTags(json.getJSONObject(i).getString("tags"));
                    // postImages is used only when it is an object, taking its "full" and "thumb"
                    // entries; any other form, such as an array, leaves both unset.
                    if(json.getJSONObject(i).has("postImages")) {
                        if(json.getJSONObject(i).get("postImages") instanceof JSONObject) {
                            JSONObject postImages = json.getJSONObject(i).get("postImages") instanceof JSONObject ? (JSONObject) json.getJSONObject(i).get("postImages") : null;
                            if(postImages.has("full"))
                                breakingNewsEntity.setFull(postImages.getString("full"));
                            if(postImages.has("thumb"))
                                breakingNewsEntity.setThumb(postImages.getString("thumb"));
                        }
                    }
                    if(json.getJSONObject(i).has("postVideos"))
                        breakingNewsEntity.setPostVideos(json.getJSONObject(i).getString("postVideos"));
                    if(json.getJSONObject(i).has("postAgency"))
                        breakingNewsEntity.setPostAgency(json.getJSONObject(i).getString("postAgency"));
                    if(json.getJSONObject(i).has("postByline"))
                        breakingNewsEntity.setPostByline(json.getJSONObject(i).getString("postByline"));
                    if(json.getJSONObject(i).has("postUrl"))
                        breakingNewsEntity.setPostUrl(json.getJSONObject(i).getString("postUrl"));
                    // Every element is added, even one with none of the expected keys, which gives
                    // an entity with all fields unset.
                    breakingNewsList.add(breakingNewsEntity);
                }
            }
        }
        return breakingNewsList;
    }
}
