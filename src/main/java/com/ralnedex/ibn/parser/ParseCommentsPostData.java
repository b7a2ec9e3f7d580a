/*
 * Reads the reply to a comment post into a CommentPostData, storing the code and, when the code is
 * non-zero and "response" is an object, that object's text as an error message. Null or empty
 * input returns null.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.CommentPostData;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseCommentsPostData {

	private static final String TAG_RESPONSE = "response";
	private static final String TAG_CODE = "code";

	public CommentPostData parseCommentsPostData(String json) {

		CommentPostData commentsPostData = null;
		int code = 0;

		if (json != null && !json.equalsIgnoreCase("")) {
			commentsPostData = new CommentPostData();
			try {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has(TAG_CODE)) {
					// A non-numeric code throws NumberFormatException before the code is stored;
					// the catch below then leaves both fields unset.
					code = Integer.parseInt(jsonObject.optString(TAG_CODE));

					commentsPostData.setResponseCode(jsonObject
							.optString(TAG_CODE));
				}

				// Check whether response is an array or an object
				Object testObject = jsonObject.get(TAG_RESPONSE);

				if (code != 0 && !(testObject instanceof JSONArray)) {
					if (testObject instanceof JSONObject) {
						// optString on an object value yields its JSON text, which becomes the
						// message.
						commentsPostData.setRespnseErrorMessage(jsonObject
								.optString(TAG_RESPONSE));
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return commentsPostData;
	}
}
