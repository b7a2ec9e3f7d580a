/*
 * Turns a JSON story response into a NewsDetailEntity by copying each known key into its setter
 * only when the key is present, so absent keys leave those fields untouched on the new entity. The
 * nested images, related photo album and related video objects give a url and caption, and
 * LiveBlog gives a status, blog URL and update frequency. The result is also kept in a field until
 * the next call replaces it. Text that is not a JSON object throws JSONException to the caller
 * instead of returning null.
 */
package com.ralnedex.ibn.parser;

import android.content.Context;

import com.ralnedex.ibn.entity.NewsDetailEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailParser {
	NewsDetailEntity newsDetailEntity = null;

	/**
	 * A JSONException from the constructor or from any getString or getJSONObject below ends the
	 * whole parse, so fields set before the failure are not returned.
	 */
	public NewsDetailEntity parseNewsDetailData(Context _act, String respStr)
			throws JSONException {

		JSONObject json = new JSONObject(respStr);
		if (json != null && !json.equals(""))
		{
			// A fresh entity is built on every call, so values from an earlier response never
			// carry over.
			newsDetailEntity = new NewsDetailEntity();

			if (json.has("story_id")) {
				newsDetailEntity.setStoryId(json.getString("story_id"));
			}

			if (json.has("section")) {
				// "section" may arrive as an array or a plain string. For an array, each element
				// goes to setSectionName in turn, so ["India","Politics"] calls it with "India"
				// and then "Politics"; what is kept depends on that setter.
				if (json.get("section") instanceof JSONArray) {
					JSONArray Section = (JSONArray) json.get("section");
					for (int i = 0; i < Section.length(); i++) {
						newsDetailEntity.setSectionName(Section.getString(i));
					}
				} else {
					newsDetailEntity.setSectionName(json.getString("section"));
				}

			}

			if (json.has("subsection")) {
				newsDetailEntity
						.setSubSection(json.getString("subsection"));
			}

			if (json.has("headline")) {
				newsDetailEntity.setHeadline(json.getString("headline"));
			}

			if (json.has("author_id")) {
				newsDetailEntity.setAuthor_id(json.getString("author_id"));
			}

			if (json.has("byline")) {
				// Only the byline is trimmed; every other string is stored exactly as received.
				newsDetailEntity.setByline(json.getString("byline").trim());
			}

			if (json.has("author_id_other")) {
				newsDetailEntity.setAuthorIdOther(json
						.getString("author_id_other"));
			}

			if (json.has("byline_other")) {
				newsDetailEntity
						.setBylineOther(json.getString("byline_other"));
			}

			if (json.has("flag")) {
				newsDetailEntity.setFlag(json.getString("flag"));
			}

			if (json.has("agency")) {
				newsDetailEntity.setAgency(json.getString("agency"));
			}

			if (json.has("body")) {
				newsDetailEntity.setBody(json.getString("body"));
			}

			if (json.has("intro")) {
				newsDetailEntity.setIntro(json.getString("intro"));
			}

			if (json.has("creation_date")) {
				newsDetailEntity.setCreationDate(json
						.getString("creation_date"));
			}
			if (json.has("creation_date2")) {
				newsDetailEntity.setCreationDate2(json
						.getString("creation_date2"));
			}
			// Images object

			if (json.has("images")) {
				// "images" is read only when it holds an object; an array or string under this key
				// is skipped without an error.
				if (json.get("images") instanceof JSONObject) {
					JSONObject Section = (JSONObject) json.get("images");
					if (Section.has("url")) {
						newsDetailEntity.setImageurl(Section.getString("url"));
					}
					if (Section.has("caption")) {
						newsDetailEntity.setImageCaption(Section
								.getString("caption"));
					}
				}

			}

			// Relatedphotoalbum object
			if (json.has("relatedphotoalbum")) {
				// As with images, a non-object value here is skipped and both album fields stay
				// unset.
				if (json.get("relatedphotoalbum") instanceof JSONObject) {
					JSONObject Relatedphotoalbum = (JSONObject) json
							.get("relatedphotoalbum");
					if (Relatedphotoalbum.has("url")) {
						newsDetailEntity.setReletedPhotoAlbumUrl(Relatedphotoalbum
								.getString("url"));
					}
					if (Relatedphotoalbum.has("caption")) {
						newsDetailEntity
								.setReletedPhotoAlbumCaption(Relatedphotoalbum
										.getString("caption"));
					}
				}

			}

			// Relatedvideo object
			if (json.has("relatedvideo")) {
				// A non-object "relatedvideo" is skipped silently.
				if (json.get("relatedvideo") instanceof JSONObject) {
					JSONObject Relatedvideo = (JSONObject) json
							.get("relatedvideo");
					if (Relatedvideo.has("url")) {
						newsDetailEntity.setReletedVideoUrl(Relatedvideo
								.getString("url"));
					}
					if (Relatedvideo.has("caption")) {
						newsDetailEntity
								.setReletedVideoCaption(Relatedvideo
										.getString("caption"));
					}
				}

			}

			if (json.has("weburl")) {
				newsDetailEntity.setWeburl(json.getString("weburl"));
			}

			if (json.has("related_article")) {
				newsDetailEntity.setRelated_article(json
						.getString("related_article"));
			}

			if (json.has("youtube")) {
				newsDetailEntity.setYoutube(json.getString("youtube"));
			}

			if (json.has("LiveBlog")) {

				// Unlike the nested blocks above, this has no type check, so a LiveBlog value that
				// is not an object throws JSONException and aborts the entire parse.
				JSONObject liveBlog = json.getJSONObject("LiveBlog");
				if (liveBlog.has("status")) {
					newsDetailEntity.setLive_blog_status(liveBlog
							.getString("status"));
				}

				if (liveBlog.has("blog_url")) {
					newsDetailEntity.setLive_blog_url(liveBlog
							.getString("blog_url"));
				}

				if (liveBlog.has("update_freq")) {
					newsDetailEntity.setBlog_updade_freq(liveBlog
							.getString("update_freq"));

				}

			}
			
			if (json.has("vuukle_embed")) {
				newsDetailEntity.setVuukleEmbed(json.getString("vuukle_embed"));
			}

		}

		// Holds the entity built in this call.
		return newsDetailEntity;
	}

}
