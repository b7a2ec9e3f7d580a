package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.InformationalEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationalParser {
	/**
	 * One entity per parser instance. Every call fills and returns this same object, so keys
	 * missing from a later response keep their earlier values.
	 */
	private InformationalEntity informational = new InformationalEntity();
	
	public InformationalEntity getInformationalData(String resposne) {
		JSONObject json;
		try {
			json = new JSONObject(resposne);
			
			if (json.has("title")) {
				informational.setTitle(json.getString("title"));
			}
			if (json.has("description")) {
				informational.setDescription(json.getString("description"));
			}
			if (json.has("incremental")) {
				informational.setIncremental(json.getString("incremental"));
			}
			if (json.has("page_limit")) {
				informational.setPage_limit(json.getString("page_limit"));
			}
			if (json.has("type")) {
				informational.setType(json.getString("type"));
			}
			if (json.has("epoch")) {
				informational.setEpoch(json.getString("epoch"));
			}
			if (json.has("couch")) {
				informational.setCouch(json.getString("couch"));
			}

		} catch (JSONException e) {
			// On malformed JSON the error is only logged, and the entity is returned with whatever
			// was set before it.
			e.printStackTrace();
		}
		return informational;
	}

}
