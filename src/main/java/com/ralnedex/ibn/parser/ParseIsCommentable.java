/*
 * Reads a JSON reply saying whether the user may post a comment. A "code" other than "0" returns
 * null. Otherwise the "response" object yields a PostCommentableData with the commentable flag and
 * id. Null or empty input, unparsable JSON or a missing response object also give null.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.PostCommentableData;

import org.json.JSONObject;

public class ParseIsCommentable {
		
		private static final String _successResponseCode = "0";

		private static final String TAG_CODE = "code";
		private static final String TAG_CANPOST = "canPost";
		private static final String TAG_ID = "id";
		
		
		public PostCommentableData parseData(String json) {

			PostCommentableData postCommentableData = null;

			if (json != null && !json.equalsIgnoreCase("")) {
				try {
					JSONObject jsonObject = new JSONObject(json);

					try {

					
						// The code is trimmed first, so " 0 " still counts as success. A reply
						// with no code at all goes on to be parsed.
						if (jsonObject.has(TAG_CODE)
								&& !jsonObject.optString(TAG_CODE).trim()
										.equals(_successResponseCode)) {
							return postCommentableData;
					}

						for (int index = 0; index < jsonObject.length(); index++) {

							try {
								if (jsonObject.get("response") instanceof JSONObject) {
									JSONObject jsonCategory = jsonObject.getJSONObject("response");
									postCommentableData = new PostCommentableData();
									try {
										
									if(jsonCategory.has(TAG_CANPOST))
									{
										// This is a substring test on the text form, so a boolean
										// true or the string "true" sets the flag. Any other value
										// leaves the flag at its default.
										if(jsonCategory.optString(TAG_CANPOST).contains("true")){
											postCommentableData.setCommentable(true);
										}
									}
									if(jsonCategory.has(TAG_ID)){
										postCommentableData.setId(jsonCategory.optString(TAG_ID));
									}
									
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
								

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return postCommentableData;
		}
		
}
