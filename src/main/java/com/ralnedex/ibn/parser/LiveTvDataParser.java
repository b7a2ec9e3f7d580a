/*
 * Maps one JSON object that describes the viewing device and its stream into a LiveTvEntity. Each
 * known key that is present is read with getString and stored. Absent keys leave their field
 * unset.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.LiveTvEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveTvDataParser {

	LiveTvEntity liveTv;

	/**
	 * Malformed or non-object input throws JSONException to the caller. A new entity is built on
	 * each successful call and kept in the liveTv field, so the field holds the latest result.
	 */
	public LiveTvEntity parseliveTv(String respStr) throws JSONException {
		JSONObject json = new JSONObject(respStr);
		if (json != null && !json.equals("")) {

			liveTv = new LiveTvEntity();
			if (json.has("id")) {
				// getString coerces numbers and booleans to text. For example, {"is_tablet": true}
				// stores "true" and {"resolution_width": 320} stores "320".
				liveTv.setId(json.getString("id"));
			}
			if (json.has("device_claims_web_support")) {
				liveTv.setDevice_claims_web_support(json
						.getString("device_claims_web_support"));
			}
			if (json.has("progressive_download")) {
				liveTv.setProgressive_download(json
						.getString("progressive_download"));
			}
			if (json.has("streaming_mp4")) {
				liveTv.setStreaming_mp4(json.getString("streaming_mp4"));
			}
			if (json.has("streaming_preferred_protocol")) {
				liveTv.setStreaming_preferred_protocol(json
						.getString("streaming_preferred_protocol"));
			}
			if (json.has("brand_name")) {
				liveTv.setBrand_name(json.getString("brand_name"));
			}
			if (json.has("model_name")) {
				liveTv.setModel_name(json.getString("model_name"));
			}
			if (json.has("device_os")) {
				liveTv.setDevice_os(json.getString("device_os"));
			}
			if (json.has("mobile_browser")) {
				liveTv.setMobile_browser(json.getString("mobile_browser"));
			}
			if (json.has("is_wireless_device")) {
				liveTv.setIs_wireless_device(json
						.getString("is_wireless_device"));
			}
			if (json.has("is_tablet")) {
				liveTv.setIs_tablet(json.getString("is_tablet"));
			}
			if (json.has("is_smartphone")) {
				liveTv.setIs_smartphone(json.getString("is_smartphone"));
			}
			if (json.has("resolution_height")) {
				liveTv.setResolution_height(json
						.getString("resolution_height"));
			}
			if (json.has("resolution_width")) {
				liveTv.setResolution_width(json.getString("resolution_width"));
			}
			if (json.has("full_flash_support")) {
				liveTv.setFull_flash_support(json
						.getString("full_flash_support"));
			}
			if (json.has("ajax_support_javascript")) {
				liveTv.setAjax_support_javascript(json
						.getString("ajax_support_javascript"));
			}
			if (json.has("streaming_url")) {
				liveTv.setStreaming_url(json.getString("streaming_url"));
			}
		}

		return liveTv;
	}
}
