/*
 * Parses a blog listing response, writes its items to the local database and returns them in a
 * BloMainEntity. getBlogData first reads the top-level paging and sync values (type, couch, epoch,
 * is_incremental, pagelimit, pagecount) into fields, collects any subnav entries, and clears the
 * stored blog when the response is not incremental. It then hands the data, update and delete
 * arrays to fillBaseHomeData. That method copies the shared values and each item's fields into an
 * entity and inserts, updates or deletes it by content id, as chosen by flags getBlogData sets
 * just before each call. deleteWholeData uses the database manager that getBlogData creates, so
 * getBlogData must run first on the same instance.
 */
package com.ralnedex.ibn.parser;

import android.content.Context;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BloMainEntity;
import com.ralnedex.ibn.entity.BlogIndividualEntity;
import com.ralnedex.ibn.entity.SubnavEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogParser {
    /**
     * The result object and lists are instance fields, so calling getBlogData twice on one parser
     * fills the same BloMainEntity, and subnavList keeps entries from earlier calls.
     */
    BloMainEntity mainBlog = new BloMainEntity();
    /**
     * Working entity for the item being parsed; fillBaseHomeData swaps in a fresh instance after
     * each array element so one item's fields never carry into the next.
     */
    BlogIndividualEntity blogIndividual = new BlogIndividualEntity();
    private IBNLiveDatabaseManager mDbManager;
    private Context _act;
    private String epoch;
    private String is_incremental;
    private String pageCount;
    private String pagelimit;
    private String couch;
    private String type;
    private AppData appState;
    private String mainType;
    ArrayList<BlogIndividualEntity> arrayBlog = new ArrayList<>();
    ArrayList<SubnavEntity> subnavList = new ArrayList<SubnavEntity>();
    /**
     * When true, items that are not subnav go to the author table instead of the main blog table.
     */
    private boolean author_list_table;
    /**
     * Choose the database action in fillBaseHomeData: update or delete by content id when set,
     * insert otherwise; fillBaseHomeData clears both when it finishes.
     */
    boolean update = false;
    boolean delete = false;

    public BloMainEntity getBlogData(Context _act, String respStr, boolean author_list_table, String mainType) {
        this.mainType = mainType;
        this.author_list_table = author_list_table;
        this._act = _act;
        mDbManager = new IBNLiveDatabaseManager(_act);
        appState = (AppData) _act.getApplicationContext();
        try {
            // Spaces become underscores only in the field copy, e.g. "Top Blogs" becomes
            // "Top_Blogs"; the mainType parameter used below keeps its original form.
            this.mainType = this.mainType.replaceAll(" ", "_");
            JSONObject json = new JSONObject(respStr);

            // Top-level values go both onto the working entity and into fields, because
            // fillBaseHomeData copies the fields onto each new entity it creates.
            if (json.has("type")) {
                blogIndividual.setType(json.getString("type"));
                type = json.getString("type");
            }
            if (json.has("couch")) {
                blogIndividual.setCouch(json.getString("couch"));
                couch = json.getString("couch");
            }
            if (json.has("epoch")) {
                blogIndividual.setEpoch(json.getString("epoch"));
                epoch = json.getString("epoch");
            }
            if (json.has("is_incremental")) {
                blogIndividual.setIs_incremental(json.getString("is_incremental"));
                is_incremental = json.getString("is_incremental");
            }
            if (json.has("pagelimit")) {
                blogIndividual.setPage_limit(json.getString("pagelimit"));
                pagelimit = json.getString("pagelimit");
            }
            if (json.has("pagecount")) {
                blogIndividual.setPagecount(json.getString("pagecount"));
                mainBlog.setPageCount(json.getString("pagecount"));
                pageCount = json.getString("pagecount");
            }

            // subnav is read only when it is an array; each entry gives a name and an RSS URL
            // taken from "RssUrl" or, failing that, "RssURL".
            if (json.has("subnav")) {
                Object obj = json.get("subnav");
                if (obj instanceof JSONArray) {
                    JSONArray subnav = json.getJSONArray("subnav");

                    if (subnav != null && !subnav.equals("") && subnav.length() > 0) {
                        for (int i = 0; i < subnav.length(); i++) {
                            SubnavEntity subnavEntity = new SubnavEntity();
                            if (subnav.getJSONObject(i).has("name"))
                                subnavEntity.setName(subnav.getJSONObject(i).getString("name"));
                            if (subnav.getJSONObject(i).has("RssUrl"))
                                subnavEntity.setRssUrl(subnav.getJSONObject(i).getString("RssUrl"));
                            else if(subnav.getJSONObject(i).has("RssURL"))
                                subnavEntity.setRssUrl(subnav.getJSONObject(i).getString("RssURL"));

                            subnavList.add(subnavEntity);
                        }
                        mainBlog.setSubNavList(subnavList);
                    }
                }
            }
            // When is_incremental is "false", ignoring case, everything stored for this mainType
            // is deleted before the new items are written; a missing value leaves stored data in
            // place.
            if (blogIndividual.getIs_incremental() != null && blogIndividual.getIs_incremental().equalsIgnoreCase("false")) {
                mDbManager.deleteWholeBlog(mainType);
            }

            // data, update and delete are handled alike: an array is written item by item through
            // fillBaseHomeData into a fresh arrayBlog, while an object is kept only as its raw
            // JSON text.
            if (json.has("data")) {
                Object obj = json.get("data");

                if (obj instanceof JSONArray) {
                    JSONArray jsondataArray = json.getJSONArray("data");
                    arrayBlog = new ArrayList<BlogIndividualEntity>();
                    fillBaseHomeData(jsondataArray, mainType);
                    mainBlog.setBlogData(arrayBlog);
                } else if (obj instanceof JSONObject) {
                    mainBlog.setData(json.getString("data"));
                }
            }
            if (json.has("update")) {
                Object obj = json.get("update");
                if (obj instanceof JSONArray) {
                    // The flag must be set before fillBaseHomeData runs so that each item is
                    // updated by id instead of inserted.
                    update = true;
                    JSONArray jsondataArray = json.getJSONArray("update");
                    arrayBlog = new ArrayList<BlogIndividualEntity>();
                    fillBaseHomeData(jsondataArray, mainType);
                    mainBlog.setBlogUpdate(arrayBlog);
                } else if (obj instanceof JSONObject) {
                    mainBlog.setUpdate(json.getString("update"));
                }
            }
            if (json.has("delete")) {
                Object obj = json.get("delete");
                if (obj instanceof JSONArray) {
                    delete = true;
                    JSONArray jsondataArray = json.getJSONArray("delete");
                    arrayBlog = new ArrayList<BlogIndividualEntity>();
                    fillBaseHomeData(jsondataArray, mainType);
                    mainBlog.setBlogdelete(arrayBlog);
                } else if (obj instanceof JSONObject) {
                    mainBlog.setDelete(json.getString("delete"));
                }
            }

        } catch (JSONException e) {
            // On a JSONException parsing stops and whatever was filled so far is returned;
            // database writes already made stay in place.
            e.printStackTrace();
        }
        return mainBlog;
    }

    public void deleteWholeData(String mainType) {
        // The table is chosen by substring, first match winning: "sections", "video" or "shows"
        // clear Story_DATA, "photo" clears Story_PHOTO, "subnav" clears Blogs_SUB_NAV_Table, and
        // any other value deletes nothing; so "photo_sections" clears Story_DATA.
        if(mainType.contains("sections") || mainType.contains("video") || mainType.contains("shows"))
        mDbManager.deleteWholeDataOfSection(mainType, "Story_DATA");
        else if(mainType.contains("photo"))
            mDbManager.deleteWholeDataOfSection(mainType, "Story_PHOTO");
        else if(mainType.contains("subnav"))
            mDbManager.deleteWholeDataOfSection(mainType, "Blogs_SUB_NAV_Table");

    }

    /**
     * The caller must reset arrayBlog first, because only inserted items are appended to it.
     */
    private void fillBaseHomeData(JSONArray baseHomedataList, String mainType) throws JSONException {
        String tableName;
        // Builds the database key by turning spaces into underscores, dropping apostrophes and
        // lowercasing, e.g. "Writer's Corner" becomes "writers_corner".
        String s = mainType.replaceAll(" ", "_").replace("'", "");
        s = s.toLowerCase();
        for (int j = 0; j < baseHomedataList.length(); j++) {
            // An element equal to the empty string is skipped, though a fresh entity is still
            // created for the next one.
            if (!baseHomedataList.get(j).equals("")) {

                blogIndividual.setType(type);
                blogIndividual.setEpoch(epoch);
                blogIndividual.setCouch(couch);
                blogIndividual.setPage_limit(pagelimit);
                blogIndividual.setIs_incremental(is_incremental);
                blogIndividual.setPagecount(pageCount);

                JSONObject PhotoList = baseHomedataList.get(j) != null && baseHomedataList.get(j) instanceof JSONObject ? baseHomedataList.getJSONObject(j) : null;

                // The first element that is not a JSON object ends the loop, so elements after it
                // are not processed.
                if (PhotoList == null)
                    break;

                if (PhotoList.has("headline")) {
                    blogIndividual.setHeadline(PhotoList.getString("headline"));
                }
                if (PhotoList.has("content_id")) {
                    blogIndividual.setContent_id(PhotoList.getString("content_id"));
                }
                if (PhotoList.has("byline")) {
                    blogIndividual.setByline(PhotoList.getString("byline"));
                }
                if (PhotoList.has("intro")) {
                    blogIndividual.setIntro(PhotoList.getString("intro"));
                }
                if (PhotoList.has("author_id")) {
                    blogIndividual.setAuthor_id(PhotoList.getString("author_id"));
                }
                if (PhotoList.has("blog_type"))
                    blogIndividual.setBlog_type(PhotoList.getString("blog_type"));
                if (PhotoList.has("image_small"))
                    blogIndividual.setImage_small(PhotoList.getString("image_small"));

                if (PhotoList.has("blogname"))
                    blogIndividual.setBlogname(PhotoList.getString("blogname"));
                if (PhotoList.has("blog_type_other"))
                    blogIndividual.setBlog_type_other(PhotoList.getString("blog_type_other"));
                if (PhotoList.has("rssurl"))
                    blogIndividual.setStoryRss(PhotoList.getString("rssurl"));
                if (PhotoList.has("authorRss"))
                    blogIndividual.setAuthorRss(PhotoList.getString("authorRss"));

                if (PhotoList.has("creationdate"))
                    blogIndividual.setCreationdate(PhotoList.getString("creationdate"));
                if (PhotoList.has("creation_date"))
                    blogIndividual.setCreationdate(PhotoList.getString("creation_date"));

                if (PhotoList.has("creationdate2"))
                    blogIndividual.setCreationdate2(PhotoList.getString("creationdate2"));
                if (PhotoList.has("creation_date2"))
                    blogIndividual.setCreationdate2(PhotoList.getString("creation_date2"));

                // For subnav types the key is replaced by the app's current subnav main type,
                // normalized the same way, and rows go to the subnav table; otherwise
                // author_list_table picks the author or main blog table.
                if (s.contains("subnav")) {
                    tableName = "Blogs_SUB_NAV_Table";
                    s = appState.getSubNavMainTypeForDb().replaceAll(" ", "_").replace("'", "");
                    s = s.toLowerCase();
                } else if (author_list_table)
                    tableName = "BLog_AUTHOR_Table";
                else
                    tableName = "BLog_Table";

                // Updates and deletes are skipped when the content id is null or empty; inserts
                // run regardless.
                if (update) {
                    if (blogIndividual.getContent_id() != null && !blogIndividual.getContent_id().equalsIgnoreCase(""))
                        mDbManager.updateBlogStoryById(s, blogIndividual.getContent_id(), blogIndividual, tableName);
                } else if (delete) {
                    if (blogIndividual.getContent_id() != null && !blogIndividual.getContent_id().equalsIgnoreCase(""))
                        mDbManager.deleteBlogStoryById(s, blogIndividual.getContent_id(), tableName);
                } else {
                    mDbManager.insertIntoBLog(s, blogIndividual.getContent_id(), blogIndividual.getHeadline(), blogIndividual
                                    .getByline(), blogIndividual.getIntro(), blogIndividual.getAuthor_id(),
                            blogIndividual.getBlog_type(), blogIndividual.getImage_small(), blogIndividual.getBlogname(), blogIndividual
                                    .getBlog_type_other(), blogIndividual.getStoryRss(), blogIndividual.getAuthorRss(), blogIndividual.getIs_incremental(), blogIndividual.getPage_limit(), blogIndividual.getEpoch()
                            , blogIndividual.getCouch(), blogIndividual.getCreationdate(), blogIndividual.getCreationdate2(), tableName);

                    // Storing the reference is fine because a new entity replaces it at the end of
                    // this iteration.
                    arrayBlog.add(blogIndividual);
                }
            } // has data json

            blogIndividual = new BlogIndividualEntity();
        }
        // Clearing the flags makes the next call insert unless getBlogData sets a flag again.
        update = false;
        delete = false;
    }
}
