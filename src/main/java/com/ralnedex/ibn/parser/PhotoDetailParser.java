/*
 * Converts a photo-gallery JSON response into a PhotoDetailEntity. Top-level keys fill scalar
 * fields. When "image" is an array, each element becomes a Photo_Detail_Image_Entity holding a
 * caption, an intro and a list built from its nested "images" object. Missing keys are skipped.
 * Invalid JSON, or an array element that is not an object, throws JSONException to the caller. The
 * entity field is replaced on each call.
 */
package com.ralnedex.ibn.parser;

import android.content.Context;

import com.ralnedex.ibn.entity.PhotoDetailEntity;
import com.ralnedex.ibn.entity.Photo_Detail_Image_Entity;
import com.ralnedex.ibn.entity.Photo_Detail_Images_Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoDetailParser {

	ArrayList<Photo_Detail_Images_Entity> imagesData = null;
	PhotoDetailEntity photoDetailEntity = null;
	private ArrayList<Photo_Detail_Image_Entity> imageData;

	public PhotoDetailEntity parsePhotoDetailData(Context _act, String respStr)
			throws JSONException {

		// The JSONObject constructor throws on text that is not a JSON object, before any entity
		// is built.
		JSONObject json = new JSONObject(respStr);
		JSONArray imageList;
		 
		photoDetailEntity = new PhotoDetailEntity();
			 
		if (json != null && !json.equals(""))
		{
			if (json.has("story_id")) {
				photoDetailEntity.setStory_id(json.getString("story_id"));
			}

			if (json.has("name")) {
				photoDetailEntity.setName(json.getString("name"));
			}

			if (json.has("section")) {
				photoDetailEntity.setSection(json.getString("section"));
			}

			if (json.has("description")) {
				photoDetailEntity.setDescription(json.getString("description"));
			}

			if (json.has("weburl")) {
				photoDetailEntity.setWeburl(json.getString("weburl"));
			}

			if (json.has("type")) {
				photoDetailEntity.setType(json.getString("type"));
			}

			if (json.has("epoch")) {
				photoDetailEntity.setEpoch(json.getString("epoch"));
			}

			if (json.has("couch")) {
				photoDetailEntity.setCouch(json.getString("couch"));
			}

			if (json.has("image")) {
				if (json.get("image") instanceof JSONArray) {
					imageList = (JSONArray) json.get("image");
					// A new list is made whenever "image" is an array, so an empty array still
					// sets an empty list on the entity.
					imageData = new ArrayList<Photo_Detail_Image_Entity>();
					if (imageList != null && !imageList.equals("")
							&& imageList.length() > 0) {

						for (int j = 0; j < imageList.length(); j++) {
							Photo_Detail_Image_Entity obj = new Photo_Detail_Image_Entity();

							// getJSONObject(j) throws if this element is not an object, which ends
							// the whole parse.
							if (imageList.getJSONObject(j).has("caption")) {
								obj.setCaption(imageList.getJSONObject(j)
										.getString("caption"));
							}

							if (imageList.getJSONObject(j).has("image_intro")) {
								obj.setImage_intro(imageList.getJSONObject(j)
										.getString("image_intro"));
							}

							if (imageList.getJSONObject(j).has("images")) {
								// images object inside each array element

								if (imageList.getJSONObject(j).get("images") instanceof JSONObject) {
									JSONObject Section = (JSONObject) imageList
											.getJSONObject(j).get("images");

									// The list is rebuilt for each element that has an "images"
									// object and holds exactly that one entry.
									imagesData = new ArrayList<Photo_Detail_Images_Entity>();

									Photo_Detail_Images_Entity obj2 = new Photo_Detail_Images_Entity();

									if (Section.has("credit")) {
										obj2.setCredit(Section
												.getString("credit"));
									}
									// The response key is spelled "thumnail", and its value is
									// stored through setThumbnail.
									if (Section.has("thumnail")) {
										obj2.setThumbnail(Section
												.getString("thumnail"));
									}
									if (Section.has("src")) {
										obj2.setSrc(Section.getString("src"));
									}

									imagesData.add(obj2);
								}
								obj.setData(imagesData);
							}
							imageData.add(obj);
						}
					}
					// Not reached when "image" is absent or is not an array, so the entity then
					// carries no image list.
					photoDetailEntity.setData(imageData);
				}
			}
		}

		return photoDetailEntity;
	}

}
