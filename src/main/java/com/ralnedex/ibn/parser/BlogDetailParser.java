/*
 * Turns one story JSON object into a BlogIndividualEntity by copying each field that is present
 * through its matching setter and leaving absent fields unset. Malformed input makes the
 * JSONObject constructor throw JSONException to the caller. Each call builds a fresh entity and
 * also keeps it in the blogindiviual field, replacing the previous result.
 */
package com.ralnedex.ibn.parser;

import android.content.Context;

import com.ralnedex.ibn.entity.BlogIndividualEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogDetailParser {
    /**
     * Holds the entity built by the latest call; it is null until the first successful parse.
     */
    BlogIndividualEntity blogindiviual     = null;

    public BlogIndividualEntity parseNewsDetailData(Context _act, String respStr) throws JSONException {

        JSONObject json = new JSONObject(respStr);

        if (json != null && !json.equals("")) {

            blogindiviual = new BlogIndividualEntity();
            if (json.has("story_id"))
                blogindiviual.setContent_id(json.getString("story_id"));
            // storysection may arrive as an object or as a plain value; from an object only the
            // entry under key "0" is used, and getString throws JSONException if that key is
            // absent.
            if (json.has("storysection")){
                 if(json.get("storysection") instanceof  JSONObject) {
                     JSONObject Section = json.get("storysection") instanceof JSONObject ? (JSONObject) json.get("storysection") : null;
                     blogindiviual.setStorysection(Section.getString("0"));
                 }
                else
                     blogindiviual.setStorysection(json.getString("storysection"));
            }

            if (json.has("headline"))
                blogindiviual.setHeadline(json.getString("headline"));
            if (json.has("summery"))
                blogindiviual.setSummery(json.getString("summery"));
            if (json.has("body"))
                blogindiviual.setBody(json.getString("body"));
            if (json.has("story_type"))
                blogindiviual.setStory_type(json.getString("story_type"));
            if (json.has("author_id"))
                blogindiviual.setAuthor_id(json.getString("author_id"));
            // The byline is the only field trimmed of surrounding whitespace.
            if (json.has("byline"))
                blogindiviual.setByline(json.getString("byline").trim());
            if (json.has("weburl"))
                blogindiviual.setWeburl(json.getString("weburl"));
            if (json.has("articleType"))
                blogindiviual.setArticleType(json.getString("articleType"));
            /*The full image is stored in the intro field*/
            if (json.has("fullimage"))
                blogindiviual.setIntro(json.getString("fullimage"));
            if (json.has("thumbnail"))
                blogindiviual.setThumbnail(json.getString("thumbnail"));

            // Both spellings of each creation date are accepted, and when both are present the one
            // checked later wins: creationdate overrides creation_date, while creation_date2
            // overrides creationdate2.
            if (json.has("creation_date"))
                blogindiviual.setCreationdate(json.getString("creation_date"));
            if (json.has("creationdate"))
                blogindiviual.setCreationdate(json.getString("creationdate"));
            if (json.has("creationdate2"))
                blogindiviual.setCreationdate2(json.getString("creationdate2"));
            if (json.has("creation_date2"))
                blogindiviual.setCreationdate2(json.getString("creation_date2"));
            if (json.has("type"))
                blogindiviual.setType(json.getString("type"));
            if (json.has("epoch"))
                blogindiviual.setEpoch(json.getString("epoch"));
            if (json.has("couch"))
                blogindiviual.setCouch(json.getString("couch"));
            if (json.has("youtube"))
                blogindiviual.setYouTube(json.getString("youtube"));

        }// response has Json
        return blogindiviual;
    }
}
