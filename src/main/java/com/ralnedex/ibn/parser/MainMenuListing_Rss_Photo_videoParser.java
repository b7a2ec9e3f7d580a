/*
 * Parses a JSON listing response for one main-menu section into a
 * MainMenuSection_Rss_photo_VideoEntity and mirrors its items into the local database through
 * IBNLiveDatabaseManager. parseMainMenuData copies the top-level fields and may clear the stored
 * section when the response is a full first page. It then passes the "data", "update" and "delete"
 * arrays, in that order, to fillBaseHomeData. The update and delete fields steer fillBaseHomeData
 * into updateDatabase, deleteDataFromDatabase or an insert, and baseHomeDataList collects the
 * inserted items for the returned entity. All of this state lives in instance fields shared by the
 * methods, and the entry method is synchronized.
 */
package com.ralnedex.ibn.parser;

import android.content.Context;
import android.util.Log;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.MainMenuSection_Rss_photo_VideoEntity;
import com.ralnedex.ibn.entity.SubnavEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-call state is kept in fields; each parseMainMenuData call builds a new entity, subnav list
 * and database manager before parsing.
 */
public class MainMenuListing_Rss_Photo_videoParser {
	private Context _act;
	private AppData appState;
	/**
	 * Reassigned to a new list before each of the data, update and delete arrays, so each array of
	 * the returned entity gets its own list.
	 */
	ArrayList<BaseHomeDataEntity> baseHomeDataList = null;
	MainMenuSection_Rss_photo_VideoEntity baseMainMenuEntity = null;
	ArrayList<SubnavEntity> subnavList = null;
	/**
	 * The item fillBaseHomeData is currently building; a fresh entity is created for each array
	 * element.
	 */
	BaseHomeDataEntity baseHomeDataEntity = null;
	private IBNLiveDatabaseManager mDbManager = null;
	/**
	 * update and delete tell fillBaseHomeData which database action to take for each item. Each is
	 * set only around its own fill call and cleared afterwards, so when both are false the items
	 * are inserted.
	 */
	boolean update = false;
	boolean delete = false;

	/**
	 * Returns the filled entity; respStr must be JSON object text or JSONException is thrown.
	 * mainType selects the table and stored section key, and url decides whether this response is
	 * a first page.
	 */
	public synchronized MainMenuSection_Rss_photo_VideoEntity parseMainMenuData(
			Context _act, String respStr, String mainType, String url)
			throws JSONException {
		this._act = _act;
		mDbManager = new IBNLiveDatabaseManager(_act);
		baseMainMenuEntity = new MainMenuSection_Rss_photo_VideoEntity();
		subnavList = new ArrayList<SubnavEntity>();

		// The application context must be an AppData or the cast throws; fillBaseHomeData reads
		// the subnav section key from it.
		appState = (AppData) _act.getApplicationContext();
		JSONObject json = new JSONObject(respStr);
		if (json.has("weburl")) {
			baseMainMenuEntity.setWeburl(json.getString("weburl"));
		}
		if (json.has("weburl_short")) {
			baseMainMenuEntity.setWeburl_short(json.getString("weburl_short"));
		}
		if (json.has("is_incremental")) {
			baseMainMenuEntity.setIs_incremental(json
					.getString("is_incremental"));
		}
		if (json.has("pagelimit")) {
			baseMainMenuEntity.setPagelimit(json.getString("pagelimit"));
		}
		if (json.has("pagecount")) {
			baseMainMenuEntity.setPageCount(json.getString("pagecount"));
		}
		if (json.has("videorssurl")) {
			baseMainMenuEntity.setVideorssurl(json.getString("videorssurl"));
		}
		if (json.has("photorssurl")) {
			baseMainMenuEntity.setPhotorssurl(json.getString("photorssurl"));
		}
		if (json.has("epoch")) {
			baseMainMenuEntity.setEpoch(json.getString("epoch"));
		}
		if (json.has("couch")) {
			baseMainMenuEntity.setCouch(json.getString("couch"));
		}
		// A subnav value that is not an array is ignored. Entries lacking name or RssURL are still
		// added, just without that field set.
		if (json.has("subnav")) {
			Object obj = json.get("subnav");
			if (obj instanceof JSONArray) {
				JSONArray subnav = json.getJSONArray("subnav");

				if (subnav != null && !subnav.equals("") && subnav.length() > 0) {
					for (int i = 0; i < subnav.length(); i++) {
						SubnavEntity subnavEntity = new SubnavEntity();
						if (subnav.getJSONObject(i).has("name")) {
							subnavEntity.setName(subnav.getJSONObject(i).getString("name"));
						}
						if (subnav.getJSONObject(i).has("RssURL")) {
							subnavEntity.setRssUrl(subnav.getJSONObject(i).getString("RssURL"));
						}
						subnavList.add(subnavEntity);
					}
					// With an empty array the entity's subnav list is never set.
					baseMainMenuEntity.setSubnavList(subnavList);
				}

			}
		}

		// A full (non-incremental) response on the first page replaces the stored section
		if ((json.has("type") || json.has("is_incremental"))
				&& (url.matches(".*p=1(\\D.*)?") || !url.contains("p="))) {
			// Reached only when the url names no page or page 1: "list?p=1&x=2" and "list" pass,
			// but "list?p=12" does not, since the regex needs a non-digit or the end right after
			// p=1. "type" takes precedence over "is_incremental".
			if (json.has("type")) {
				baseMainMenuEntity.setType(json.getString("type"));
			} else if (json.has("is_incremental")) {
				baseMainMenuEntity.setType(json.getString("is_incremental"));
			}

			// An is_incremental value of "false" counts as full, just like type "full". Clearing
			// runs before the data array below is inserted, so the new first page replaces the
			// stored rows instead of mixing with them.
			if (baseMainMenuEntity.getType().equalsIgnoreCase("full")
					|| baseMainMenuEntity.getType().equalsIgnoreCase("false")) {
				deleteWholeData(mainType.replace("'", "").replace(" ", "_").toLowerCase());
			}
		}

		// With both flags false this array is inserted; an object under "data" is kept only as its
		// JSON text on the entity.
		if (json.has("data")) {
			Object obj = json.get("data");
			if (obj instanceof JSONArray) {
				JSONArray jsondataArray = json.getJSONArray("data");
				baseHomeDataList = new ArrayList<BaseHomeDataEntity>();
				fillBaseHomeData(jsondataArray, mainType,
						baseMainMenuEntity.getPageCount(),
						baseMainMenuEntity.getEpoch());
				baseMainMenuEntity.setDataArray(baseHomeDataList);
			} else if (obj instanceof JSONObject) {
				baseMainMenuEntity.setData((json.getString("data")));
			}

		}
		if (json.has("update")) {
			Object obj = json.get("update");
			if (obj instanceof JSONArray) {
				JSONArray jsondataArray = json.getJSONArray("update");
				// Set before fillBaseHomeData runs and cleared at the end of this block, so the
				// later delete array is not also treated as updates.
				update = true;
				baseHomeDataList = new ArrayList<BaseHomeDataEntity>();
				fillBaseHomeData(jsondataArray, mainType,
						baseMainMenuEntity.getPageCount(),
						baseMainMenuEntity.getEpoch());
				// Receives an empty list, because fillBaseHomeData adds items only on the insert
				// path.
				baseMainMenuEntity.setUpdateArray(baseHomeDataList);

			} else if (obj instanceof JSONObject) {
				baseMainMenuEntity.setUpdate((json.getString("update")));
			}
			update = false;
		}
		if (json.has("delete")) {
			Object obj = json.get("delete");
			if (obj instanceof JSONArray) {
				// Processed last, so for a story id that also appears in data or update, the
				// delete call is the final database action on it.
				delete = true;
				JSONArray jsondataArray = json.getJSONArray("delete");
				baseHomeDataList = new ArrayList<BaseHomeDataEntity>();
				fillBaseHomeData(jsondataArray, mainType,
						baseMainMenuEntity.getPageCount(),
						baseMainMenuEntity.getEpoch());
				// Also an empty list, for the same reason as the update array.
				baseMainMenuEntity.setDeleteArray(baseHomeDataList);
			} else if (obj instanceof JSONObject) {
				baseMainMenuEntity.setDelete(json.getString("delete"));
			}
			delete = false;
		}

		return baseMainMenuEntity;
	}

	/**
	 * The table is chosen by substring in this order, so a type containing both "video" and
	 * "photo" clears Story_DATA. A type matching none of these clears nothing. The parser passes
	 * mainType here with the lower-casing and underscores applied per item in
	 * fillBaseHomeData.
	 */
	public void deleteWholeData(String mainType) {
		if (mainType.contains("sections") || mainType.contains("video")
				|| mainType.contains("shows") || mainType.contains("latest")) {
			mDbManager.deleteWholeDataOfSection(mainType, "Story_DATA");
		} else if (mainType.contains("photo")) {
			mDbManager.deleteWholeDataOfSection(mainType, "Story_PHOTO");
		} else if (mainType.contains("subnav")) {
			mDbManager.deleteWholeDataOfSection(mainType, "SUB_NAV_Table");
		}
	}

	/**
	 * Uses the same table choice as deleteWholeData; a type matching none of the substrings
	 * deletes nothing. Subnav rows are addressed by the AppData subnav key rather than mainType.
	 * Unlike updates, no story-id check is made before this call.
	 */
	private void deleteDataFromDatabase(String mainType, String storyId,
			String subNavMainType) {
		if (mainType.contains("sections") || mainType.contains("video")
				|| mainType.contains("shows") || mainType.contains("latest")) {
			mDbManager.deleteStoryById(mainType, storyId, "Story_DATA");
		} else if (mainType.contains("photo")) {
			mDbManager.deleteStoryById(mainType, storyId, "Story_PHOTO");
		} else if (mainType.contains("subnav")) {
			mDbManager.deleteStoryById(subNavMainType, storyId, "SUB_NAV_Table");
		}
	}

	/**
	 * Any type that is not photo or subnav falls back to Story_DATA. Photo is tested before subnav
	 * here, the reverse of fillBaseHomeData: a type such as "photo_subnav" updates Story_PHOTO
	 * while its epoch and inserts go to SUB_NAV_Table.
	 */
	private void updateDatabase(String mainType, BaseHomeDataEntity base,
			String subNavMainType) {
		if (mainType.contains("photo")) {
			mDbManager.updateStoryById(mainType, base, "Story_PHOTO");
		} else if (mainType.contains("subnav")) {
			mDbManager.updateStoryById(subNavMainType, base, "SUB_NAV_Table");
		} else {
			mDbManager.updateStoryById(mainType, base, "Story_DATA");
		}
	}

	/**
	 * Applies one response array to the database according to the update and delete flags.
	 * Inserted items are also collected into baseHomeDataList. "subnav" is checked before "photo"
	 * here.
	 */
	private void fillBaseHomeData(JSONArray baseHomedataList, String mainType,
			String pageCount, String epoch) throws JSONException {
		// tableName is used only to record the epoch, once per array and before any item is
		// handled, even when the array is empty. mainType here is still the caller's value without
		// normalization.
		String tableName;
		if (mainType.contains("subnav")) {
			tableName = "SUB_NAV_Table";
		} else if (mainType.contains("photo")) {
			tableName = "Story_PHOTO";
		} else {
			tableName = "Story_DATA";
		}
		mDbManager.addEpoch(_act, epoch, mainType,tableName);
		// Elements that are not JSON objects are skipped.
		for (int j = 0; j < baseHomedataList.length(); j++) {
			baseHomeDataEntity = new BaseHomeDataEntity();
			Object onj = baseHomedataList.get(j);
			if (onj != null && onj instanceof JSONObject
					&& baseHomedataList.get(j) != null
					&& !baseHomedataList.get(j).equals("")) {
				if (baseHomedataList.get(j) instanceof JSONObject) {
					if (baseHomedataList.getJSONObject(j).has("headline")) {
						baseHomeDataEntity.setHeadline(baseHomedataList
								.getJSONObject(j).getString("headline"));
					}
					// title is read after headline, so when both exist the headline field ends up
					// holding the title.
					if (baseHomedataList.getJSONObject(j).has("title")) {
						baseHomeDataEntity.setTitle(baseHomedataList
								.getJSONObject(j).getString("title"));
						baseHomeDataEntity.setHeadline(baseHomedataList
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
					if (baseHomedataList.getJSONObject(j).has("story_type")) {
						baseHomeDataEntity.setStory_type(baseHomedataList
								.getJSONObject(j).getString("story_type"));
					}
					if (baseHomedataList.getJSONObject(j).has("storyrssurl")) {
						baseHomeDataEntity.setStoryrssurl(baseHomedataList
								.getJSONObject(j).getString("storyrssurl"));
					}
					// rssurl overrides storyrssurl when both are present.
					if (baseHomedataList.getJSONObject(j).has("rssurl")) {
						baseHomeDataEntity.setStoryrssurl(baseHomedataList
								.getJSONObject(j).getString("rssurl"));
					}
					if (baseHomedataList.getJSONObject(j).has("weburl")) {
						baseHomeDataEntity.setWeburl(baseHomedataList
								.getJSONObject(j).getString("weburl"));
					}
					if (baseHomedataList.getJSONObject(j).has("weburl_short")) {
						baseHomeDataEntity.setWeburl_short(baseHomedataList
								.getJSONObject(j).getString("weburl_short"));
					}
					if (baseHomedataList.getJSONObject(j).has("articleType")) {
						baseHomeDataEntity.setArticleType(baseHomedataList
								.getJSONObject(j).getString("articleType"));
					}
					// "byline" fills the article type only when "articleType" is absent.
					else if (baseHomedataList.getJSONObject(j).has("byline")) {
						baseHomeDataEntity.setArticleType(baseHomedataList
								.getJSONObject(j).getString("byline"));
					}
					// fullimage is preferred; full_image is read only when fullimage is absent.
					if (baseHomedataList.getJSONObject(j).has("fullimage")) {
						baseHomeDataEntity.setFullimage(baseHomedataList
								.getJSONObject(j).getString("fullimage"));
					}

					else if (baseHomedataList.getJSONObject(j).has(
							"full_image")) {
						baseHomeDataEntity.setFullimage(baseHomedataList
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
					if (baseHomedataList.getJSONObject(j)
							.has("relatedvideos")) {
						baseHomeDataEntity.setRelatedvideos(baseHomedataList
								.getJSONObject(j).getString("relatedvideos"));
					}
					if (baseHomedataList.getJSONObject(j)
							.has("creationdate")) {
						baseHomeDataEntity.setCreationdate(baseHomedataList
								.getJSONObject(j).getString("creationdate"));
					}
					// creation_date is read second, so it wins over creationdate when both exist.
					if (baseHomedataList.getJSONObject(j)
							.has("creation_date")) {
						baseHomeDataEntity.setCreationdate(baseHomedataList
								.getJSONObject(j).getString("creation_date"));
					}
					if (baseHomedataList.getJSONObject(j).has("creationdate2")) {
						baseHomeDataEntity.setCreationdate2(baseHomedataList
								.getJSONObject(j).getString("creationdate2"));
					}
					// storysection is stored through setSectionForparticularEntity, while the
					// "section" key below goes to setStorysection; the insert calls pass both.
					if (baseHomedataList.getJSONObject(j).has("storysection")) {
						baseHomeDataEntity
								.setSectionForparticularEntity(baseHomedataList
										.getJSONObject(j).getString(
												"storysection"));
					}
					if (baseHomedataList.getJSONObject(j).has("priority")) {
						baseHomeDataEntity.setPriority(baseHomedataList
								.getJSONObject(j).getString("priority"));
					}
					if (baseHomedataList.getJSONObject(j).has("section")) {
						baseHomeDataEntity.setStorysection(baseHomedataList
								.getJSONObject(j).getString("section"));
					}
					// A null or empty epoch leaves the item's epoch unset, whereas pageCount is
					// copied as given, even when null.
					if (epoch != null && !epoch.equalsIgnoreCase("")) {
						baseHomeDataEntity.setEpoch((epoch));
					}
					baseHomeDataEntity.setPageCount(pageCount);
					// Normalizes the section key, e.g. "Editor's Pick" becomes "editors_pick";
					// repeating this for later items leaves the already-normalized value
					// unchanged.
					mainType = mainType.replace("'", "");
					mainType = mainType.replace(" ", "_").toLowerCase();

					// Updates need a non-empty story id; items without one are skipped.
					if (update) {
						if (baseHomeDataEntity.getStory_id() != null
								&& !baseHomeDataEntity.getStory_id()
										.equalsIgnoreCase("")) {
							updateDatabase(mainType, baseHomeDataEntity,
									appState.getSubNavMainTypeForDb());
						}
					} else if (delete) {
						deleteDataFromDatabase(mainType,
								baseHomeDataEntity.getStory_id(),
								appState.getSubNavMainTypeForDb());
					}

					else {
						// Subnav items are stored under the AppData subnav key, normalized the
						// same way, instead of under mainType.
						if (mainType.contains("subnav")) {
							String main = appState
									.getSubNavMainTypeForDb();
							main = main.replace("'", "");
							main = main.replace(" ", "_").toLowerCase();
							Log.i("main", main);
							// The three insert calls differ only in section key and table name;
							// the two "" arguments are passed unchanged for every item.
							mDbManager.createStoryForAll(_act, main,
									baseHomeDataEntity.getStory_id(),
									baseHomeDataEntity.getArticleType(),
									baseHomeDataEntity.getCreationdate(), "",
									baseHomeDataEntity.getFullimage(),
									baseHomeDataEntity.getHeadline(),
									baseHomeDataEntity.getPriority(),
									baseHomeDataEntity.getStory_type(),
									baseHomeDataEntity.getSummery(), "",
									baseHomeDataEntity.getThumbnail(),
									baseHomeDataEntity.getWeburl(),
									baseHomeDataEntity.getWeburl_short(),
									baseHomeDataEntity.getStorysection(),
									baseHomeDataEntity.getStoryrssurl(),
									baseHomeDataEntity.getPageCount(),
									"SUB_NAV_Table",
									baseHomeDataEntity.getCreationdate2(),
									baseHomeDataEntity
											.getSectionForparticularEntity(),
									baseHomeDataEntity.getEpoch());
						} else if (mainType.contains("photo")) {
							mDbManager.createStoryForAll(_act, mainType,
									baseHomeDataEntity.getStory_id(),
									baseHomeDataEntity.getArticleType(),
									baseHomeDataEntity.getCreationdate(), "",
									baseHomeDataEntity.getFullimage(),
									baseHomeDataEntity.getHeadline(),
									baseHomeDataEntity.getPriority(),
									baseHomeDataEntity.getStory_type(),
									baseHomeDataEntity.getSummery(), "",
									baseHomeDataEntity.getThumbnail(),
									baseHomeDataEntity.getWeburl(),
									baseHomeDataEntity.getWeburl_short(),
									baseHomeDataEntity.getStorysection(),
									baseHomeDataEntity.getStoryrssurl(),
									baseHomeDataEntity.getPageCount(),
									"Story_PHOTO",
									baseHomeDataEntity.getCreationdate2(),
									baseHomeDataEntity
											.getSectionForparticularEntity(),
									baseHomeDataEntity.getEpoch());
						} else {
							mDbManager.createStoryForAll(_act, mainType,
									baseHomeDataEntity.getStory_id(),
									baseHomeDataEntity.getArticleType(),
									baseHomeDataEntity.getCreationdate(), "",
									baseHomeDataEntity.getFullimage(),
									baseHomeDataEntity.getHeadline(),
									baseHomeDataEntity.getPriority(),
									baseHomeDataEntity.getStory_type(),
									baseHomeDataEntity.getSummery(), "",
									baseHomeDataEntity.getThumbnail(),
									baseHomeDataEntity.getWeburl(),
									baseHomeDataEntity.getWeburl_short(),
									baseHomeDataEntity.getStorysection(),
									baseHomeDataEntity.getStoryrssurl(),
									baseHomeDataEntity.getPageCount(),
									"Story_DATA",
									baseHomeDataEntity.getCreationdate2(),
									baseHomeDataEntity
											.getSectionForparticularEntity(),
									baseHomeDataEntity.getEpoch());
						}

						// Only inserted items reach baseHomeDataList, which becomes the entity's
						// data array.
						baseHomeDataList.add(baseHomeDataEntity);
					}
				} else {
					return;
				}
			}

		}

	}

}
