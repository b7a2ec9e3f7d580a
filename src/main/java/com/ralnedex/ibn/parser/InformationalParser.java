package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.InformationalEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationalParser {
	/**
	 * Each call fills and returns its own new entity, so earlier results are not changed and
	 * keys missing from a later response stay unset.
	 */
	private InformationalEntity informational = new InformationalEntity();
	
	public InformationalEntity getInformationalData(String response) {
		informational = new InformationalEntity();
		JSONObject json;
		try {
			json = new JSONObject(response);
			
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
