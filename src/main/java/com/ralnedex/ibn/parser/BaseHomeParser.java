/*
 * Turns a JSON home-feed response into a list of BaseHomeEntity sections, one for each element of
 * the top-level "node" array, and along the way saves some configuration URLs to the "appdata"
 * shared preferences and to the application object. parseBaseHomeData is the entry point. For each
 * node it reads the section, dimension, feed URL and icon, then passes the node's "data", "update"
 * and "delete" arrays on. Most go to fillBaseHomeData, which builds BaseHomeDataEntity lists; blog
 * data goes to fillBaseHomeBlogData, which writes rows through IBNLiveDatabaseManager instead. The
 * helpers share state through instance fields: the baseHomeDataList target list and the update and
 * delete flags. Because results collect in a field, a second parse call on the same instance
 * appends to the list returned by the first.
 */
package com.ralnedex.ibn.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BlogIndividualEntity;
import com.ralnedex.ibn.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseHomeParser {

	/**
	 * Result list returned by parseBaseHomeData; nothing clears it, so entities from every call on
	 * this instance collect here.
	 */
	ArrayList<BaseHomeEntity> baseHomeList = new ArrayList<BaseHomeEntity>();
	/**
	 * Target list that fillBaseHomeData appends to; every caller assigns a new list right before
	 * the call and then stores that same reference on the entity, so each stored list holds only
	 * the entries of one JSON array.
	 */
	ArrayList<BaseHomeDataEntity> baseHomeDataList = null;

	/**
	 * Entity for the node being parsed; after each node is added to the result it is replaced by a
	 * fresh one.
	 */
	BaseHomeEntity baseHomeEntity = null;
	/**
	 * Scratch entity that fillBaseHomeData recreates for each array entry it builds.
	 */
	BaseHomeDataEntity baseHomeDataEntity = null;

	/**
	 * Created anew on each parse call from the given context; only the blog writer uses it.
	 */
	private IBNLiveDatabaseManager mDbManager;

	BaseHomeDataEntity baseHomePhotoEntity = null;

	JSONObject json;

	/**
	 * The update and delete flags are read by fillBaseHomeBlogData to choose between update,
	 * delete and insert. Both helpers and the end of each node iteration reset them to false.
	 */
	boolean update = false;

	boolean delete = false;

	int counter = 0;
	private String dimension;
	/**
	 * Last epoch value read from the response root; it is copied onto every later node entity and
	 * onto every data entry.
	 */
	private String epoch;

	/**
	 * Appends one entity for each element of "node" to the field list and returns it; on
	 * unparsable input it clears the saved timestamp and returns early. JSONExceptions from later
	 * reads, for example when "poll_rating" is present but not an object, escape to the caller.
	 */
	public ArrayList<BaseHomeEntity> parseBaseHomeData(Context _act,
			String respStr) throws JSONException {
		Log.e("===========Check3==============", "" + respStr);
		mDbManager = new IBNLiveDatabaseManager(_act);

		SharedPreferences prefernceAppData1 = _act.getSharedPreferences(
				"appdata", _act.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = prefernceAppData1.edit();

		// A response that is not a JSON object clears the stored timestamp for the current
		// language and returns the list unchanged, which is empty on a fresh instance.
		try {
			json = new JSONObject(respStr);
		} catch (Exception e) {

			// "timestampEnglish" is cleared here in every case, so with Hindi active both keys end
			// up empty, while English clears the same key twice.
			editor1.putString("timestampEnglish", "").commit();

			if (Utils.getInstance().getEnglishLanguage(_act)) {
				editor1.putString("timestampEnglish", "").commit();
			} else {
				editor1.putString("timestampHindi", "").commit();
			}
			return baseHomeList;
		}

		// Only this first entity receives pagelimit, type and couch; entities made for later nodes
		// at the end of the loop are seeded only with the epoch.
		baseHomeEntity = new BaseHomeEntity();
		if (json.has("pagelimit")) {
			baseHomeEntity.setPagelimit(json.getString("pagelimit"));
		}

		if (json.has("type")) {
			baseHomeEntity.setType(json.getString("type"));
		}
		if (json.has("epochtime")) {

			baseHomeEntity.setEpoch(json.getString("epochtime"));
			epoch = json.getString("epochtime");
		}
		// When both "epochtime" and "epoch" are present, "epoch" is read second and wins; e.g.
		// epochtime "100" and epoch "200" leave 200.
		if (json.has("epoch")) {

			baseHomeEntity.setEpoch(json.getString("epoch"));
			epoch = json.getString("epoch");
		}

		if (json.has("couch")) {
			baseHomeEntity.setCouch(json.getString("couch"));
		}

		// The application context must be an AppData instance, or this cast throws
		// ClassCastException.
		AppData appState = ((AppData) _act.getApplicationContext());

		if (json.has("pagelimit")) {
			baseHomeEntity.setPagelimit((json.getString("pagelimit")));
		}

		// getJSONObject throws if "poll_rating" is present but is not an object, which aborts the
		// whole parse.
		if (json.has("poll_rating")) {
			JSONObject pollJson = json.getJSONObject("poll_rating");

			SharedPreferences prefernce = _act.getSharedPreferences("appdata",
					_act.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefernce.edit();

			if (pollJson.has("rssURL")) {
				editor.putString("POLL_RATING", pollJson.getString("rssURL"))
						.commit();
			}
		}

		JSONArray nodeList = new JSONArray();
		// optJSONArray returns null when "node" is missing or is not an array, replacing the empty
		// array created above; the null check below then leaves the result empty.
		nodeList = json.optJSONArray("node");


		if (nodeList != null && nodeList.length() > 0) {
			for (int i = 0; i < nodeList.length(); i++) {

				// Position is the node's index in the response; e.g. the third node gets 2.
				baseHomeEntity.setPosition(i);

				if (nodeList.getJSONObject(i).has("storysection")) {

					// storysection may arrive either as an object, in which case the value under
					// key "0" is taken, or as a plain string.
					if (nodeList.getJSONObject(i).get("storysection") instanceof JSONObject) {
						JSONObject storySection = (JSONObject) nodeList
								.getJSONObject(i).get("storysection");
						baseHomeEntity.setStorysection((storySection
								.getString("0")));

					}


					else {
						baseHomeEntity.setStorysection((nodeList
								.getJSONObject(i).getString("storysection")));
					}
				}
				if (nodeList.getJSONObject(i).has("dimension")) {
					baseHomeEntity.setDimension((nodeList.getJSONObject(i)
							.getString("dimension")));

					// The language flag is set only on nodes that carry a dimension; other nodes
					// keep the entity's default.
					if (!Utils.getInstance().getEnglishLanguage(_act)) {
						baseHomeEntity.setLanguageHindi(true);
					} else {
						baseHomeEntity.setLanguageHindi(false);
					}

					// The three prefix checks below are independent and case-sensitive. A
					// dimension starting with "disqus" stores its RssURL both on the application
					// object and under the "disqusBaseURL" preference.
					if ((nodeList.getJSONObject(i).getString("dimension"))
							.startsWith("disqus")) {
						SharedPreferences prefernce = _act
								.getSharedPreferences("appdata",
										_act.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefernce.edit();

						if (nodeList.getJSONObject(i).has("RssURL")) {
							appState.setDisqusBaseURL(nodeList.getJSONObject(i)
									.getString("RssURL"));

							editor.putString("disqusBaseURL",
									nodeList.getJSONObject(i)
											.getString("RssURL")).commit();
						}

					}

					if ((nodeList.getJSONObject(i).getString("dimension"))
							.startsWith("App Config File")) {
						SharedPreferences prefernce = _act
								.getSharedPreferences("appdata",
										_act.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefernce.edit();

						// The config URL goes to a per-language key: "appConfigUrlhindi" when
						// Hindi is active and "appConfigUrl" otherwise.
						if (nodeList.getJSONObject(i).has("RssURL")) {
							if (!Utils.getInstance().getEnglishLanguage(_act)) {

								editor.putString("appConfigUrlhindi",
										nodeList.getJSONObject(i).getString(
												"RssURL")).commit();
							} else {

								editor.putString("appConfigUrl",
										nodeList.getJSONObject(i).getString(
												"RssURL")).commit();
							}

						}

					}

					if ((nodeList.getJSONObject(i).getString("dimension"))
							.startsWith("Registration Url")) {
						SharedPreferences prefernce = _act
								.getSharedPreferences("appdata",
										_act.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefernce.edit();

						if (nodeList.getJSONObject(i).has("RssURL")) {
							// replaceFirst drops only the first double-quote character in the URL;
							// any later quote characters stay.
							editor.putString(
									"appRegisterationUrl",
									nodeList.getJSONObject(i)
											.getString("RssURL")
											.replaceFirst("\"", "")).commit();

						}

					}
				}
				// RssURL is stored on the entity for every node that has one, including the
				// configuration nodes handled above.
				if (nodeList.getJSONObject(i).has("RssURL")) {
					baseHomeEntity.setRssurl((nodeList.getJSONObject(i)
							.getString("RssURL")));
				}

				// Icon paths are read only when "icon" is an object; the black path later becomes
				// the icon URL of each data entry.
				if (nodeList.getJSONObject(i).has("icon")) {
					if (nodeList.getJSONObject(i).get("icon") instanceof JSONObject) {
						JSONObject icon = (JSONObject) nodeList
								.getJSONObject(i).get("icon");

						if (icon.has("iconName")) {
							baseHomeEntity.setIconName(icon
									.getString("iconName"));
						}
						if (icon.has("iconPathBlack")) {
							baseHomeEntity.setIconPathBlack(icon
									.getString("iconPathBlack"));
						}
						if (icon.has("iconPathWhite")) {
							baseHomeEntity.setIconPathWhite(icon
									.getString("iconPathWhite"));
						}

					}

				}

				// "data" is routed by dimension: photo dimensions fill the photo data list, blog
				// dimensions go straight to the database, and everything else fills the plain data
				// list. A "data" value that is an object rather than an array produces nothing.
				if (nodeList.getJSONObject(i).has("data")) {
					if (nodeList.getJSONObject(i).get("data") instanceof JSONArray) {
						JSONArray baseHomedataList = (JSONArray) nodeList
								.getJSONObject(i).get("data");

						if (baseHomedataList != null
								&& !baseHomedataList.equals("")
								&& baseHomedataList.length() > 0) {

							// Photo match means the dimension starts with "photo" (case-sensitive)
							// or equals "photo" or "photos" ignoring case, so "photo gallery" and
							// "PHOTOS" match but "Photo Gallery" does not.
							if (baseHomeEntity.getDimension() != null && (baseHomeEntity.getDimension()
									.startsWith("photo")
									|| baseHomeEntity.getDimension()
											.equalsIgnoreCase("photo")
									|| baseHomeEntity.getDimension()
											.equalsIgnoreCase("photos"))) {
								baseHomeDataList = new ArrayList<BaseHomeDataEntity>();
								// The second argument, storysection plus "_" plus dimension, is
								// passed in, but fillBaseHomeData does not read it.
								fillBaseHomeData(
										baseHomedataList,
										baseHomeEntity.getStorysection()
												+ "_"
												+ baseHomeEntity.getDimension(),
										baseHomeEntity.getStorysection(),
										baseHomeEntity.getDimension(),
										baseHomeEntity.getIconPathBlack(),
										baseHomeEntity.getRssurl(), epoch);
								
								baseHomeEntity
										.setPhotoDataList(baseHomeDataList);
							} else {

								// Blog match means the dimension contains "blog" case-sensitively
								// or equals "blog" ignoring case, so "Blog" matches but "My Blog"
								// does not.
								if (baseHomeEntity.getDimension() != null && (baseHomeEntity.getDimension().startsWith(
										"blog")
										|| baseHomeEntity.getDimension()
												.equalsIgnoreCase("blog")
										|| baseHomeEntity.getDimension()
												.equalsIgnoreCase("blog")
										|| baseHomeEntity.getDimension()
												.contains("blog"))) {

									// Blog entries are written to the database and leave no list
									// on the entity. The key is storysection and dimension joined
									// by "_"; e.g. "Opinion" and "blog" give "Opinion_blog".
									fillBaseHomeBlogData(
											baseHomedataList,
											baseHomeEntity.getStorysection()
													+ "_"
													+ baseHomeEntity
															.getDimension());
								} else {

									baseHomeDataList = new ArrayList<BaseHomeDataEntity>();
									fillBaseHomeData(
											baseHomedataList,
											baseHomeEntity.getStorysection()
													+ "_"
													+ baseHomeEntity
															.getDimension(),
											baseHomeEntity.getStorysection(),
											baseHomeEntity.getDimension(),
											baseHomeEntity.getIconPathBlack(),
											baseHomeEntity.getRssurl(), epoch);
									

									baseHomeEntity
											.setDataList(baseHomeDataList);
								}
							}
						}
					}

					else if (nodeList.getJSONObject(i).get("data") instanceof JSONObject) {

					}
				}

				// Setting update before the fill lets the blog path know this is an update.
				// fillBaseHomeData clears it again when it walks the full array.
				if (nodeList.getJSONObject(i).has("update")) {
					if (nodeList.getJSONObject(i).get("update") instanceof JSONArray) {
						// This flag is raised only after this node's data branch has already run.
						// The update array below takes only the photo or general path; no blog
						// handling happens in this branch.
						update = true;
						JSONArray baseHomedataList = (JSONArray) nodeList
								.getJSONObject(i).get("update");
						if (baseHomedataList != null
								&& !baseHomedataList.equals("")
								&& baseHomedataList.length() > 0) {

							// Updated photo entries become photoUpdateList, and all other
							// dimensions, blog ones included, become updateList; neither replaces
							// the data list.
							if (baseHomeEntity.getDimension() != null && (baseHomeEntity.getDimension()
									.startsWith("photo")
									|| baseHomeEntity.getDimension()
											.equalsIgnoreCase("photo")
									|| baseHomeEntity.getDimension()
											.equalsIgnoreCase("photos"))) {
								baseHomeDataList = new ArrayList<BaseHomeDataEntity>();
								fillBaseHomeData(
										baseHomedataList,
										baseHomeEntity.getStorysection()
												+ "_"
												+ baseHomeEntity.getDimension(),
										baseHomeEntity.getStorysection(),
										baseHomeEntity.getDimension(),
										baseHomeEntity.getIconPathBlack(),
										baseHomeEntity.getRssurl(), epoch);
								
								baseHomeEntity
										.setPhotoUpdateList(baseHomeDataList);
							} else {
								baseHomeDataList = new ArrayList<BaseHomeDataEntity>();

								fillBaseHomeData(
										baseHomedataList,
										baseHomeEntity.getStorysection()
												+ "_"
												+ baseHomeEntity.getDimension(),
										baseHomeEntity.getStorysection(),
										baseHomeEntity.getDimension(),
										baseHomeEntity.getIconPathBlack(),
										baseHomeEntity.getRssurl(), epoch);
								
								baseHomeEntity.setUpdateList(baseHomeDataList);
							}

						}
					}

					else if (nodeList.getJSONObject(i).get("update") instanceof JSONObject) {

					}
				}

				if (nodeList.getJSONObject(i).has("delete")) {
					// delete is raised before the type check, so it is set even when "delete"
					// holds an object; the reset at the end of the node clears it.
					delete = true;
					if (nodeList.getJSONObject(i).get("delete") instanceof JSONArray) {
						JSONArray baseHomedataList = (JSONArray) nodeList
								.getJSONObject(i).get("delete");
						if (baseHomedataList != null
								&& !baseHomedataList.equals("")
								&& baseHomedataList.length() > 0) {

							// On the photo path the parsed entries are stored as the photo delete
							// list and are also removed from this node's current photo data list.
							if (baseHomeEntity.getDimension() != null && (baseHomeEntity.getDimension()
									.startsWith("photo")
									|| baseHomeEntity.getDimension()
											.equalsIgnoreCase("photo")
									|| baseHomeEntity.getDimension()
											.equalsIgnoreCase("photos"))) {
								baseHomeDataList = new ArrayList<BaseHomeDataEntity>();

								fillBaseHomeData(
										baseHomedataList,
										baseHomeEntity.getStorysection()
												+ "_"
												+ baseHomeEntity.getDimension(),
										baseHomeEntity.getStorysection(),
										baseHomeEntity.getDimension(),
										baseHomeEntity.getIconPathBlack(),
										baseHomeEntity.getRssurl(), epoch);
								
								baseHomeEntity
										.setPhotoDeleteList(baseHomeDataList);

								// remove photoDeleteList from photoDataList

								if (baseHomeEntity.getPhotoDataList() != null
										&& baseHomeEntity.getPhotoDataList()
												.size() > 0) {
									// Filtering works on a shallow clone, so the entity's existing
									// list object is left unmodified; the filtered copy then
									// replaces it on the entity.
									ArrayList<BaseHomeDataEntity> dataArray = (ArrayList<BaseHomeDataEntity>) baseHomeEntity
											.getPhotoDataList().clone();

									for (int index = 0; index < baseHomeEntity
											.getPhotoDeleteList().size(); index++) {
										BaseHomeDataEntity deleteArray = baseHomeEntity
												.getPhotoDeleteList().get(
														index);

										if (dataArray.size() > 0) {
											for (int index1 = 0; index1 < dataArray
													.size(); index1++) {
												BaseHomeDataEntity baseData = dataArray
														.get(index1);

												// Each delete entry removes at most the first data
												// entry whose story_id matches ignoring case; e.g.
												// data ids [a, b, c] with delete [B] leave [a, c].
												if (baseData.getStory_id()
														.equalsIgnoreCase(
																deleteArray
																		.getStory_id())) {
													dataArray.remove(index1);
													break;
												}

											}
										}
									}

									if (dataArray != null) {
										baseHomeEntity
												.setPhotoDataList(dataArray);
									}
								}
							} else {
								baseHomeDataList = new ArrayList<BaseHomeDataEntity>();
								fillBaseHomeData(
										baseHomedataList,
										baseHomeEntity.getStorysection()
												+ "_"
												+ baseHomeEntity.getDimension(),
										baseHomeEntity.getStorysection(),
										baseHomeEntity.getDimension(),
										baseHomeEntity.getIconPathBlack(),
										baseHomeEntity.getRssurl(), epoch);
								
								baseHomeEntity.setDeleteList(baseHomeDataList);

								// Same filtering for non-photo dimensions, applied to the plain
								// data list; this parser's data branch sets no data list for blog
								// dimensions.
								if (baseHomeEntity.getDataList() != null
										&& baseHomeEntity.getDataList().size() > 0) {
									ArrayList<BaseHomeDataEntity> dataArray = (ArrayList<BaseHomeDataEntity>) baseHomeEntity
											.getDataList().clone();

									for (int index = 0; index < baseHomeEntity
											.getDeleteList().size(); index++) {
										BaseHomeDataEntity deleteArray = baseHomeEntity
												.getDeleteList().get(index);

										if (dataArray.size() > 0) {
											for (int index1 = 0; index1 < dataArray
													.size(); index1++) {
												BaseHomeDataEntity baseData = dataArray
														.get(index1);

												if (baseData.getStory_id()
														.equalsIgnoreCase(
																deleteArray
																		.getStory_id())) {
													dataArray.remove(index1);
													break;
												}

											}
										}
									}

									if (dataArray != null) {
										baseHomeEntity.setDataList(dataArray);
									}
								}

							}

						}
					} else if (nodeList.getJSONObject(i).get("delete") instanceof JSONObject) {

					}
				}

				// Flags are cleared and the finished entity is added; then a fresh entity, seeded
				// with the root epoch, takes its place for the next node.
				update = false;
				delete = false;
				baseHomeList.add(baseHomeEntity);

				baseHomeEntity = new BaseHomeEntity();
				baseHomeEntity.setEpoch(epoch);

			}
		}
		return baseHomeList;
	}

	/**
	 * Appends one BaseHomeDataEntity for each JSON object in the array to the field
	 * baseHomeDataList, which must already hold a list. Entries that are not objects are skipped.
	 * An exception on one entry is printed and that entry is dropped, because adding it is the
	 * entry's last step. Node-level values (section, dimension, epoch, black icon path and the
	 * node's feed URL) are stamped on each entry.
	 */
	private void fillBaseHomeData(JSONArray baseHomedataList,
			String mainType, String section, String dimension, String iconUrl,
			String main_rssUrl, String epoch) throws JSONException {

		for (int j = 0; j < baseHomedataList.length(); j++) {

			baseHomeDataEntity = new BaseHomeDataEntity();

			// Null entries and entries equal to the empty string produce no entity.
			if (baseHomedataList.get(j) == null
					|| baseHomedataList.get(j).equals("")) {
				continue;
			}

			try {

              	if (baseHomedataList.get(j) instanceof JSONObject) {

					if (baseHomedataList.getJSONObject(j) != null) {

						if (baseHomedataList.getJSONObject(j).has("headline")) {
							baseHomeDataEntity.setHeadline(baseHomedataList
									.getJSONObject(j).getString("headline"));
						}

						if (baseHomedataList.getJSONObject(j).has("title")) {
							baseHomeDataEntity.setTitle(baseHomedataList
									.getJSONObject(j).getString("title"));
						}

						if (baseHomedataList.getJSONObject(j).has("summery")) {
							baseHomeDataEntity.setSummery(baseHomedataList
									.getJSONObject(j).getString("summery"));
						}

						if (baseHomedataList.getJSONObject(j).has("story_id")) {
							baseHomeDataEntity.setStory_id(baseHomedataList
									.getJSONObject(j).getString("story_id"));
						}

						if (baseHomedataList.getJSONObject(j).has(
								"story_type")) {
							baseHomeDataEntity.setStory_type(baseHomedataList
									.getJSONObject(j).getString("story_type"));
						}

						if (baseHomedataList.getJSONObject(j).has(
								"storyrssurl")) {
							baseHomeDataEntity.setStoryrssurl(baseHomedataList
									.getJSONObject(j).getString("storyrssurl"));
						}

						if (baseHomedataList.getJSONObject(j).has("rssurl")) {
							baseHomeDataEntity.setRssurl(baseHomedataList
									.getJSONObject(j).getString("rssurl"));
						}

						if (baseHomedataList.getJSONObject(j).has("weburl")) {
							baseHomeDataEntity.setWeburl(baseHomedataList
									.getJSONObject(j).getString("weburl"));
						}

						if (baseHomedataList.getJSONObject(j).has(
								"weburl_short")) {
							baseHomeDataEntity
									.setWeburl_short(baseHomedataList
											.getJSONObject(j).getString(
													"weburl_short"));
						}

						if (baseHomedataList.getJSONObject(j).has(
								"articleType")) {
							baseHomeDataEntity.setArticleType(baseHomedataList
									.getJSONObject(j).getString("articleType"));
						}

						if (baseHomedataList.getJSONObject(j).has("fullimage")) {
							baseHomeDataEntity.setFullimage(baseHomedataList
									.getJSONObject(j).getString("fullimage"));
						}

						if (baseHomedataList.getJSONObject(j)
								.has("full_image")) {
							baseHomeDataEntity.setFull_image(baseHomedataList
									.getJSONObject(j).getString("full_image"));
						}

						if (baseHomedataList.getJSONObject(j).has("thumbnail")) {
							baseHomeDataEntity.setThumbnail(baseHomedataList
									.getJSONObject(j).getString("thumbnail"));
						}

						if (baseHomedataList.getJSONObject(j).has(
								"relatedphotoalbum")) {
							baseHomeDataEntity
									.setRelatedphotoalbum(baseHomedataList
											.getJSONObject(j).getString(
													"relatedphotoalbum"));
						}

						if (baseHomedataList.getJSONObject(j).has(
								"relatedvideos")) {
							baseHomeDataEntity.setRelatedvideos(baseHomedataList
									.getJSONObject(j).getString("relatedvideos"));
						}

						if (baseHomedataList.getJSONObject(j).has(
								"creationdate")) {
							baseHomeDataEntity.setCreationdate(baseHomedataList
									.getJSONObject(j).getString("creationdate"));
						}
						// epochtime fills creationdate2 first, then creationdate2 and after it
						// creation_date2 override it; e.g. an entry with both epochtime and
						// creation_date2 keeps creation_date2.
						if (baseHomedataList.getJSONObject(j).has("epochtime")) {
							baseHomeDataEntity
									.setCreationdate2(baseHomedataList
											.getJSONObject(j).getString(
													"epochtime"));
						}
						if (baseHomedataList.getJSONObject(j).has(
								"creationdate")) {
							baseHomeDataEntity.setCreationdate(baseHomedataList
									.getJSONObject(j).getString("creationdate"));
						}
						// creation_date is read after creationdate, so when both exist
						// creation_date wins.
						if (baseHomedataList.getJSONObject(j).has(
								"creation_date")) {
							baseHomeDataEntity.setCreationdate(baseHomedataList
									.getJSONObject(j).getString("creation_date"));
						}

						if (baseHomedataList.getJSONObject(j).has(
								"creationdate2")) {
							baseHomeDataEntity
									.setCreationdate2(baseHomedataList
											.getJSONObject(j).getString(
													"creationdate2"));
						}
						if (baseHomedataList.getJSONObject(j).has(
								"creation_date2")) {
							baseHomeDataEntity
									.setCreationdate2(baseHomedataList
											.getJSONObject(j).getString(
													"creation_date2"));
						}

						// The entry's own storysection is kept in a separate field; the node's
						// section passed in is set below as the storysection.
						if (baseHomedataList.getJSONObject(j).has(
								"storysection")) {
							baseHomeDataEntity
									.setSectionForparticularEntity(baseHomedataList
											.getJSONObject(j).getString(
													"storysection"));

						}
						if (baseHomedataList.getJSONObject(j).has(
								"priority")) {
							baseHomeDataEntity
									.setPriority(baseHomedataList
											.getJSONObject(j).getString(
													"priority"));

						}

						baseHomeDataEntity.setDimension(dimension);

						baseHomeDataEntity.setEpoch(epoch);
						baseHomeDataEntity.setStorysection(section);
						
						baseHomeDataEntity.setIconUrl(iconUrl);
						baseHomeDataEntity.setMain_rssUrl(main_rssUrl);
						
						baseHomeDataList.add(baseHomeDataEntity);
					}

				} else {
					// a non-object entry is skipped
					continue;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		update = false;
		delete = false;

	}

	/**
	 * Writes each blog object in the array to "BLog_Table" under mainType, choosing update, delete
	 * or insert from the update and delete fields as they stand. Unlike fillBaseHomeData, the
	 * first entry that is not a JSON object stops the loop, so entries after it are not written.
	 */
	private void fillBaseHomeBlogData(JSONArray baseHomedataList,
			String mainType) throws JSONException {

		// Spaces become underscores; e.g. "Opinion_top blogs" is stored as "Opinion_top_blogs".
		mainType = mainType.replaceAll(" ", "_");

		BlogIndividualEntity blogIndividual = new BlogIndividualEntity();

		for (int j = 0; j < baseHomedataList.length(); j++) {

			if (baseHomedataList.get(j) == null
					|| baseHomedataList.get(j).equals("")) {
				continue;
			}

			// The empty branch lets objects through; any other type breaks out of the loop.
			if (baseHomedataList.get(j) instanceof JSONObject) {

			} else {
				break;
			}

			try {
				if (baseHomedataList.getJSONObject(j) != null) {

					if (baseHomedataList.getJSONObject(j).has("headline")) {
						blogIndividual.setHeadline(baseHomedataList
								.getJSONObject(j).getString("headline"));
					}

					if (baseHomedataList.getJSONObject(j).has("content_id")) {
						blogIndividual.setContent_id(baseHomedataList
								.getJSONObject(j).getString("content_id"));
					}

					if (baseHomedataList.getJSONObject(j).has("byline")) {
						blogIndividual.setByline(baseHomedataList
								.getJSONObject(j).getString("byline"));
					}

					if (baseHomedataList.getJSONObject(j).has("intro")) {
						blogIndividual.setIntro(baseHomedataList
								.getJSONObject(j).getString("intro"));
					}

					if (baseHomedataList.getJSONObject(j).has("author_id")) {
						blogIndividual.setAuthor_id(baseHomedataList
								.getJSONObject(j).getString("author_id"));
					}

					if (baseHomedataList.getJSONObject(j).has("blog_type")) {
						blogIndividual.setBlog_type(baseHomedataList
								.getJSONObject(j).getString("blog_type"));
					}

					if (baseHomedataList.getJSONObject(j).has("image_small")) {
						blogIndividual.setImage_small(baseHomedataList
								.getJSONObject(j).getString("image_small"));
					}

					if (baseHomedataList.getJSONObject(j).has("blogname")) {
						blogIndividual.setBlogname(baseHomedataList
								.getJSONObject(j).getString("blogname"));
					}

					if (baseHomedataList.getJSONObject(j)
							.has("blog_type_other")) {
						blogIndividual.setBlog_type_other(baseHomedataList
								.getJSONObject(j).getString("blog_type_other"));
					}

					if (baseHomedataList.getJSONObject(j).has("rssurl")) {
						blogIndividual.setStoryRss(baseHomedataList
								.getJSONObject(j).getString("rssurl"));
					}

					if (baseHomedataList.getJSONObject(j).has("authorRss")) {
						blogIndividual.setAuthorRss(baseHomedataList
								.getJSONObject(j).getString("authorRss"));
					}

					if (baseHomedataList.getJSONObject(j).has("creationdate")) {
						blogIndividual.setCreationdate(baseHomedataList
								.getJSONObject(j).getString("creationdate"));
					}
					if (baseHomedataList.getJSONObject(j).has("creation_date")) {
						blogIndividual.setCreationdate(baseHomedataList
								.getJSONObject(j).getString("creation_date"));
					}

					if (baseHomedataList.getJSONObject(j).has("creationdate2")) {
						blogIndividual.setCreationdate2(baseHomedataList
								.getJSONObject(j).getString("creationdate2"));
					}
					if (baseHomedataList.getJSONObject(j).has("creation_date2")) {
						blogIndividual.setCreationdate2(baseHomedataList
								.getJSONObject(j).getString("creation_date2"));
					}

					String tableName = "BLog_Table";

					// Update and delete both require a non-empty content_id, but insert runs even
					// when content_id is missing.
					if (update) {
						if (blogIndividual.getContent_id() != null
								&& !blogIndividual.getContent_id()
										.equalsIgnoreCase("")) {
							mDbManager.updateBlogStoryById(mainType,
									blogIndividual.getContent_id(),
									blogIndividual, tableName);
						}
					} else if (delete) {
						if (blogIndividual.getContent_id() != null
								&& !blogIndividual.getContent_id()
										.equalsIgnoreCase("")) {
							mDbManager.deleteBlogStoryById(mainType,
									blogIndividual.getContent_id(), tableName);
						}
					} else {
						// Incremental flag, page limit, epoch and couch are not set by this
						// method, so the insert passes whatever the new entity holds for them.
						mDbManager
								.insertIntoBLog(mainType,
										blogIndividual.getContent_id(),
										blogIndividual.getHeadline(),
										blogIndividual.getByline(),
										blogIndividual.getIntro(),
										blogIndividual.getAuthor_id(),
										blogIndividual.getBlog_type(),
										blogIndividual.getImage_small(),
										blogIndividual.getBlogname(),
										blogIndividual.getBlog_type_other(),
										blogIndividual.getStoryRss(),
										blogIndividual.getAuthorRss(),
										blogIndividual.getIs_incremental(),
										blogIndividual.getPage_limit(),
										blogIndividual.getEpoch(),
										blogIndividual.getCouch(),
										blogIndividual.getCreationdate(),
										blogIndividual.getCreationdate2(),
										tableName);
					}
				}

				// A fresh entity is made only after an entry succeeds. If an entry throws before
				// this line, the same object, with the fields already set, is reused for the next
				// entry.
				blogIndividual = new BlogIndividualEntity();

			} catch (Exception e) {
				// a failing entry is skipped
			}

			// Clearing the flags after each entry means only the first object entry in a call can
			// take the update or delete branch; the later entries are inserted.
			update = false;
			delete = false;

		}

	}

}
