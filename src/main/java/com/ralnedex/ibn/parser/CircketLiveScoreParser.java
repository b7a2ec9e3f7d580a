/*
 * Builds a list of CricketLiveScoreEntity from a live-score response: the top-level epoch becomes
 * a date string stamped on every score, and each entry of the scores array becomes an entity. The
 * list and the date string are instance fields, so results accumulate across calls and a later
 * response without epoch reuses the earlier date.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.CricketLiveScoreEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity mapped corresponding to json tags and each json tag is checked for
 * presence before parsing
 */

public class CircketLiveScoreParser {
    ArrayList<CricketLiveScoreEntity> dataList = new ArrayList<CricketLiveScoreEntity>();
    CricketLiveScoreEntity object = null;
    /**
     * Empty until an epoch is read, or when the epoch cannot be parsed.
     */
    private String epochTime = "";

    public ArrayList<CricketLiveScoreEntity> parseCricketScoreData(String respStr) throws JSONException {

        JSONObject jo = new JSONObject(respStr);

        if (jo != null && !jo.equals("") && jo.length() > 0) {

            // epoch is taken as seconds and multiplied by 1000 for Date; for example "86400" gives
            // 86,400,000 ms, formatted as "01/02/1970" when the device time zone is UTC. A value
            // that does not parse as a number leaves the date empty.
            if (jo.has("epoch")) {
                /*set epoch time*/
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    Date d = new Date(Long.parseLong(jo.getString("epoch")) * 1000);
                    epochTime = sdf.format(d);
                } catch (Exception ex) {
                    epochTime = "";
                }
            }

            if (jo.has("scores")) {

                // getJSONArray throws JSONException if scores is not an array.
                JSONArray json = jo.getJSONArray("scores");
                for (int i = 0; i < json.length(); i++) {
                    object = new CricketLiveScoreEntity();
                    object.setEpochTime(epochTime);
                    if (json.getJSONObject(i).has("matchfile"))
                        object.setMatchFile(json.getJSONObject(i).getString("matchfile"));
                    if (json.getJSONObject(i).has("inning_no"))
                        object.setInning_no(json.getJSONObject(i).getString("inning_no"));
                    // Only entries with a matchtype are kept; entries without one are dropped
                    // after matchfile and inning_no have been read.
                    if (json.getJSONObject(i).has("matchtype")) {
                        object.setMatchtype(json.getJSONObject(i).getString("matchtype"));
                        if (json.getJSONObject(i).has("match_name"))
                            object.setMatch_name(json.getJSONObject(i).getString("match_name"));
                        if (json.getJSONObject(i).has("battingteam"))
                            object.setBattingteam(json.getJSONObject(i).getString("battingteam"));
                        if (json.getJSONObject(i).has("total"))
                            object.setTotal(json.getJSONObject(i).getString("total"));
                        if (json.getJSONObject(i).has("wicket"))
                            object.setWicket(json.getJSONObject(i).getString("wicket"));
                        if (json.getJSONObject(i).has("over"))
                            object.setOver(json.getJSONObject(i).getString("over"));
                        dataList.add(object);
                    }
                }
            }

        }
        return dataList;
    }
}
