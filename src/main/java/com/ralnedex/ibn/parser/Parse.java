/*
 * Fetches the app's remote feeds (home feed, polls, blogs, menus, cricket, live TV, weather and
 * comments) and turns each response into entity objects through a dedicated parser class per feed.
 * Most methods follow one path: ask Utils whether the device is online, download the body through
 * ParserUtil as text or as an XmlPullParser, give a non-null body to the matching parser, and
 * return null when offline or when nothing arrived. Several detail methods also store the raw JSON
 * in IBNLiveDatabaseManager under a story id and type, and the matching FromDb methods parse that
 * stored copy back, so offline reading depends on an earlier successful online fetch. State shared
 * between calls lives in the "appdata" SharedPreferences (feed timestamps, poll address) and in
 * the database. The comment methods build their Disqus requests from string resources, and callers
 * normally obtain the object through the lazily created singleton.
 */
package com.ralnedex.ibn.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BloMainEntity;
import com.ralnedex.ibn.entity.BlogIndividualEntity;
import com.ralnedex.ibn.entity.BreakingNewsEntity;
import com.ralnedex.ibn.entity.CommentPostData;
import com.ralnedex.ibn.entity.CommentsListData;
import com.ralnedex.ibn.entity.CricketLiveScoreEntity;
import com.ralnedex.ibn.entity.Cricket_Detail_Entity;
import com.ralnedex.ibn.entity.Cricket_FixtureEntity;
import com.ralnedex.ibn.entity.Entity_RelatedArticles;
import com.ralnedex.ibn.entity.InformationalEntity;
import com.ralnedex.ibn.entity.LiveTvEntity;
import com.ralnedex.ibn.entity.MainMenuSectionEntity;
import com.ralnedex.ibn.entity.MainMenuSection_Rss_photo_VideoEntity;
import com.ralnedex.ibn.entity.NewsDetailEntity;
import com.ralnedex.ibn.entity.NewsOfflineDB;
import com.ralnedex.ibn.entity.PhotoDetailEntity;
import com.ralnedex.ibn.entity.PostCommentableData;
import com.ralnedex.ibn.entity.WeatherEntity;
import com.ralnedex.ibn.entity.vedio.BaseLiveTVEntity;
import com.ralnedex.ibn.entity.vedio.LiveTVEntity;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.opinionpoll.OpinionPollParser;
import com.ralnedex.ibn.util.MyNetworkException;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class Parse {
    /**
     * Holds the instance handed out by getInstance; it stays null until the first call.
     */
    private static Parse PARSE_CALL_INSTANCE = null;

    /**
     * Creates the object on the first call and returns that same object on every later call. For
     * callers that go through here, the device fields initialised at construction (_PhoneModel and
     * the others) are therefore computed once.
     */
    public static Parse getInstance() {
        if (PARSE_CALL_INSTANCE == null) {
            PARSE_CALL_INSTANCE = new Parse();
        }

        return PARSE_CALL_INSTANCE;
    }

    /**
     * Downloads the home feed, parses it with BaseHomeParser and tags every parsed item with the
     * language of the feed that was requested. It returns null when the device is offline, when
     * the download yields no body, or when the parser itself returns null.
     */
    public ArrayList<BaseHomeEntity> getBaseHomeData(Context _act, IBNLiveDatabaseManager mManger,
                                                     String language) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        ArrayList<BaseHomeEntity> baseHomeList = null;
        String output;
        final AppData applicationContext = ((AppData) _act.getApplicationContext());
        final SharedPreferences prefernceAppData = _act.getSharedPreferences(
                "appdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefernceAppData.edit();
        if (Utils.getInstance().isOnline(_act)) {
            String url;
            // Only a non-null, empty language selects the KHABAR home feed key. A null or
            // non-empty value selects the IBNLIVE key; for example "en" gives
            // ibnlive_app_homefeed.
            if (language != null && language.equalsIgnoreCase("")) {
                url = "http://feeds.example/global/getRedisData.php?app=KHABAR&key=khabar_app_homefeed";
            } else {
                url = "http://feeds.example/global/getRedisData.php?app=IBNLIVE&key=ibnlive_app_homefeed";
            }

            // The timestamp stored for the current app language is appended as &stime=<value>.
            // When that preference holds nothing, the parameter is left off and the plain feed
            // address is requested.
            if (Utils.getInstance().getEnglishLanguage(_act)) {
                if (!prefernceAppData.getString("timestampEnglish", "").equalsIgnoreCase("")) {
                    url = url + "&stime="
                            + prefernceAppData.getString("timestampEnglish", "");
                }
            } else {
                if (!prefernceAppData.getString("timestampHindi", "").equalsIgnoreCase("")) {
                    url = url + "&stime="
                            + prefernceAppData.getString("timestampHindi", "");
                }
            }

            output = parUtil.fetchJSONResponse(url);

            BaseHomeParser parseResult = new BaseHomeParser();
            if (output != null) {
                baseHomeList = parseResult
                        .parseBaseHomeData(_act, output);

                // The language flag is taken from the final address rather than from the language
                // argument. Only the KHABAR key contains the lowercase text "khabar", so items
                // from that feed are marked Hindi and items from the other feed are not.
                boolean isHindi = false;
                if (url.contains("khabar")) {
                    isHindi = true;
                }
                // The null check sits in the loop condition so that a parser returning null skips
                // tagging instead of failing.
                for (int i = 0; baseHomeList != null && i < baseHomeList.size(); i++) {
                    baseHomeList.get(i).setLanguageHindi(isHindi);
                }

                // Saves the first item's epoch under timestampForRefreshHindi whichever feed was
                // fetched, and only when the list is non-empty and that epoch is present. This key
                // is not one of the two keys (timestampEnglish, timestampHindi) read above, and
                // commit() writes it synchronously before the list is returned.
                if (baseHomeList != null && baseHomeList.size() > 0 && baseHomeList.get(0) != null && baseHomeList.get(0).getEpoch() != null) {
                    editor
                            .putString(
                                    "timestampForRefreshHindi",
                                    baseHomeList.get(0).getEpoch())
                            .commit();
                }
            }
        }
        return baseHomeList;
    }

    /**
     * Works in two hops: the address saved under POLL_RATING returns a configuration item, and
     * that item decides which second feed to fetch and parse into questions. It returns null when
     * offline, when the first download is empty, or when neither poll nor rating is marked live.
     */
    public OpinionPollItem getPollData(Context _act,
                                       IBNLiveDatabaseManager mManger, String language) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        OpinionPollItem baseHomeList = null;
        String output;
        final AppData applicationContext = ((AppData) _act.getApplicationContext());
        final SharedPreferences prefernceAppData = _act.getSharedPreferences(
                "appdata", Context.MODE_PRIVATE);
        if (Utils.getInstance().isOnline(_act)) {
            String url = prefernceAppData.getString("POLL_RATING", "");
            output = parUtil.fetchJSONResponse(url);
            OpinionPollParser parseResult = new OpinionPollParser();
            if (output != null) {
                OpinionPollItem opinionPollItem = parseResult
                        .getOpinionData(_act, output);
                // The poll branch is checked first, so when both flags are "true" only the poll
                // feed is loaded. The comparison ignores case, so "TRUE" also counts as live.
                if (opinionPollItem.getIsPollLiveL() != null && opinionPollItem.getIsPollLiveL().equalsIgnoreCase("true")) {
                    output = parUtil.fetchJSONResponse(opinionPollItem.getPollRSSURL());
                    baseHomeList = parseResult.getQuestionItem(_act, output,
                            opinionPollItem);
                } else if (opinionPollItem.getIsRateLive() != null && opinionPollItem.getIsRateLive().equalsIgnoreCase("true")) {
                    output = parUtil.fetchJSONResponse(opinionPollItem.getRateRSSURL());
                    baseHomeList = parseResult.getQuestionItem(_act, output,
                            opinionPollItem);
                }
            }
        }
        return baseHomeList;
    }

    /**
     * Returns the raw response body without parsing it. The result is null both when offline and
     * when the download gives nothing back.
     */
    public String savePollData(Context _act,
                               String url) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        String output = null;
        final AppData applicationContext = ((AppData) _act.getApplicationContext());
        final SharedPreferences prefernceAppData = _act.getSharedPreferences(
                "appdata", Context.MODE_PRIVATE);
        if (Utils.getInstance().isOnline(_act)) {
            String respStr = parUtil.fetchJSONResponse(url);
            if (respStr != null)
                return respStr;
        }
        return output;
    }

    /**
     * Returns true when the update check could not run, either because the device is offline or
     * because no response arrived. It returns false once a response has been passed to
     * Utils.parseUpdateAppResponse, so the result reports a skipped check rather than whether an
     * update exists.
     */
    public Boolean fetchVersionDetails(Context _act) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        if (Utils.getInstance().isOnline(_act)) {
            // The configuration address is embedded pre-encoded as the url parameter, so its own
            // ?, = and & characters travel as %3F, %3D and %26.
            String url = "http://feeds.example/global/flushJsonData.php?app=IBNLive&url=http%3A%2F%2Fconfig.example%2Fxml%2Flivetv%2Fapp_update_config.php%3Fdevice%3Dandroid%26app%3Dibnkhabar";
            String respStr = parUtil.fetchJSONResponse(url);
            if (respStr != null) {
                Utils.getInstance().parseUpdateAppResponse(_act, respStr);

            } else
                return true;
        } else {
            return true;
        }

        return false;

    }

    /**
     * Normalises the section name, then downloads the blog feed and parses it with BlogParser into
     * a single BloMainEntity. The section name must not be null, because endsWith is called on it
     * directly.
     */
    public BloMainEntity getBlogData(Context _act, String url,
                                     boolean author_list_table, String sectionName) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        BloMainEntity baseHomeList = null;
        // Rewrites a trailing "_photo" segment to "_photos". For "world_photo", lastIndexOf("_")
        // is 5, so sValid is "_photo" and sBeforeValid is "world", giving "world_photos". A name
        // such as "_photo" is left alone because the part before the underscore is empty.
        if (sectionName.endsWith("photo") && sectionName.contains("_")) {
            String sValid = sectionName.substring(
                    sectionName.lastIndexOf("_"), sectionName.length());
            String sBeforeValid = sectionName.substring(0,
                    sectionName.lastIndexOf("_"));
            if (sBeforeValid != null
                    && !sBeforeValid.equalsIgnoreCase("") && sValid != null
                    && !sValid.equalsIgnoreCase("")
                    && sValid.contains("photo")) {
                sectionName = sBeforeValid + "_photos";

            }
        }
        // Same rewrite for video sections: "sports_video" becomes "sports_videos". A name that
        // does not end in "video", or has nothing before its last underscore, is unchanged.
        if (sectionName.endsWith("video") && sectionName.contains("_")) {
            String sValid = sectionName.substring(
                    sectionName.lastIndexOf("_"), sectionName.length());
            String sBeforeValid = sectionName.substring(0,
                    sectionName.lastIndexOf("_"));
            if (sBeforeValid != null
                    && !sBeforeValid.equalsIgnoreCase("") && sValid != null
                    && !sValid.equalsIgnoreCase("")
                    && sValid.contains("video")) {
                sectionName = sBeforeValid + "_videos";

            }
        }

        // The normalisation above runs even when offline, but its result is only used by the
        // parser call below.
        if (Utils.getInstance().isOnline(_act)) {

            String respStr = parUtil.fetchJSONResponse(url);
            BlogParser parseResult = new BlogParser();
            if (respStr != null) {
                baseHomeList = parseResult.getBlogData(_act, respStr,
                        author_list_table, sectionName);
            }
        }
        return baseHomeList;
    }

    /**
     * Downloads and parses the main menu sections. It returns null when offline or when the
     * download gives nothing back.
     */
    public ArrayList<MainMenuSectionEntity> getMainMenuData(Context _act,
                                                            String url) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        ArrayList<MainMenuSectionEntity> baseHomeList = null;

        if (Utils.getInstance().isOnline(_act)) {

            String respStr = parUtil.fetchJSONResponse(url);
            MainMenuSectionParser parseResult = new MainMenuSectionParser();
            if (respStr != null) {
                baseHomeList = parseResult.parseMainMenuSectionData(respStr);
            }
        }
        return baseHomeList;
    }

    /**
     * Same fetch-then-parse pattern for the informational feed, yielding a single
     * InformationalEntity or null.
     */
    public InformationalEntity getInformationalData(Context _act, String url)
            throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        InformationalEntity informationalEntity = null;
        if (Utils.getInstance().isOnline(_act)) {

            String respStr = parUtil.fetchJSONResponse(url);
            InformationalParser parseResult = new InformationalParser();
            if (respStr != null) {
                informationalEntity = parseResult
                        .getInformationalData(respStr);
            }
        }
        return informationalEntity;
    }

    public Cricket_Detail_Entity getCricketDetail(Context _act, String baseUrl,
                                                  String matchfile) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        Cricket_Detail_Entity cricketDetail = null;

        if (Utils.getInstance().isOnline(_act)) {
            // The match address is built by concatenation, so baseUrl must already end with its
            // separator. For example, a baseUrl ending in "/" plus matchfile "m101" requests
            // ".../m101.json".
            String url = baseUrl + matchfile + ".json";
            String respStr = parUtil.fetchJSONResponse(url);
            Cricket_Detail_Parser parseResult = new Cricket_Detail_Parser();
            if (respStr != null) {
                cricketDetail = parseResult
                        .getCricketDetail(respStr);
            }
        }
        return cricketDetail;
    }

    /**
     * Downloads and parses live cricket scores. It returns null when offline or when the download
     * yields no body.
     */
    public ArrayList<CricketLiveScoreEntity> getCricketScoreData(
            Context _act, String url) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        ArrayList<CricketLiveScoreEntity> baseHomeList = null;

        if (Utils.getInstance().isOnline(_act)) {

            String respStr = parUtil.fetchJSONResponse(url);
            CircketLiveScoreParser parseResult = new CircketLiveScoreParser();
            if (respStr != null) {
                baseHomeList = parseResult.parseCricketScoreData(respStr);
            }
        }
        return baseHomeList;
    }

    /**
     * When online, downloads related articles, stores the raw JSON against id, and parses the
     * download. When offline, parses the JSON stored earlier for the same id, so offline results
     * exist only after a successful online call.
     */
    public ArrayList<Entity_RelatedArticles> getRelatedArticles(Context _act,
                                                                String url, String id) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        ArrayList<Entity_RelatedArticles> baseHomeList = null;
        NewsOfflineDB obj;
        if (Utils.getInstance().isOnline(_act)) {

            String respStr = parUtil.fetchJSONResponse(url);
            RelatedArticleParser parseResult = new RelatedArticleParser();
            if (respStr != null) {
                // Storage runs in its own try block, so a failed database update is only logged
                // and the freshly downloaded JSON is still parsed and returned.
                try {
                    IBNLiveDatabaseManager mBook = new IBNLiveDatabaseManager(
                            _act);
                    mBook.updateDetail(id, respStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseHomeList = parseResult.parseRelatedArticleData(respStr);
            }
        } else {

            // The offline path reads back what updateDetail stored above, keyed by the same id.
            IBNLiveDatabaseManager mBook = new IBNLiveDatabaseManager(_act);

            obj = mBook.getRelatedArticlesDetailFromDB(id);
            RelatedArticleParser parseResult = new RelatedArticleParser();
            // With no stored JSON for this id, the method returns null.
            if (obj.getArticleDetailJSON() != null)
                baseHomeList = parseResult.parseRelatedArticleData(obj.getArticleDetailJSON());

        }
        return baseHomeList;
    }

    /**
     * Downloads and parses the breaking news list, returning null when offline or when the
     * download gives nothing back.
     */
    public ArrayList<BreakingNewsEntity> getBreakingNewsData(Context _act,
                                                             String url) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        ArrayList<BreakingNewsEntity> baseHomeList = null;

        if (Utils.getInstance().isOnline(_act)) {

            String respStr = parUtil.fetchJSONResponse(url);
            BreakingNewsParser parseResult = new BreakingNewsParser();
            if (respStr != null) {
                baseHomeList = parseResult
                        .parseBreakingNewsData(respStr);
            }
        }
        return baseHomeList;
    }

    /**
     * Downloads and parses a story. It stores the raw JSON with its type and creation date, so
     * that getNewsDetailDataFromDb can later rebuild the same entity without a network connection.
     */
    public NewsDetailEntity getNewsDetailData(String storyid, Context _act,
                                              String url, String type) throws Exception {
        NewsDetailParser parseResult = new NewsDetailParser();
        NewsDetailEntity newsdetail = null;
        ParserUtil parUtil = new ParserUtil(_act);

        if (Utils.getInstance().isOnline(_act)) {
            String output = parUtil.fetchJSONResponse(url);

            if (output != null) {
                newsdetail = parseResult.parseNewsDetailData(_act, output);
                if (newsdetail != null) {
                    // Storage is skipped when the parsed story has no id, because that id is the
                    // database key. Without it the entry could not be found again by
                    // getNewsDetailDataFromDb.
                    if ((newsdetail.getStoryId() != null && !newsdetail.getStoryId().equalsIgnoreCase(""))) {
                        saveDetailTODatabase(_act, newsdetail, output, url,
                                type, newsdetail.getCreationDate2());
                    }
                }
            }
        }

        return newsdetail;
    }

    /**
     * Rebuilds a story purely from the database. Both storyid and type must match the values used
     * when it was saved, otherwise the lookup finds nothing and the method returns null.
     */
    public NewsDetailEntity getNewsDetailDataFromDb(String storyid,
                                                    Context _act, String url, String type) throws Exception {
        NewsDetailParser parseResult = new NewsDetailParser();
        NewsOfflineDB obj;
        NewsDetailEntity newsdetail = null;
        IBNLiveDatabaseManager mBook = new IBNLiveDatabaseManager(_act);
        obj = mBook.getNewsDetailFromDB(storyid, type);
        if (obj != null && obj.getDetailJSON() != null)
            newsdetail = parseResult.parseNewsDetailData(_act, obj.getDetailJSON());
        return newsdetail;
    }

    /**
     * Checks the database first and only downloads when no stored JSON exists for storyid. Once a
     * blog has been saved, later calls return the stored copy and never refresh it from the
     * network.
     */
    public BlogIndividualEntity getBlogDetailData(String storyid,
                                                  Context _act, String url) throws Exception {
        NewsOfflineDB obj;
        BlogIndividualEntity newsdetail = null;
        IBNLiveDatabaseManager mBook = new IBNLiveDatabaseManager(_act);

        obj = mBook.getBlogDetailFromDB(storyid);

        BlogDetailParser parseResult = new BlogDetailParser();
        // A stored copy is parsed with the same BlogDetailParser used for downloads, so both paths
        // produce identical entities.
        if (obj != null && obj.getDetailJSON() != null)
            newsdetail = parseResult.parseNewsDetailData(_act, obj.getDetailJSON());

        else {

            ParserUtil parUtil = new ParserUtil(_act);

            if (Utils.getInstance().isOnline(_act)) {
                String output = parUtil.fetchJSONResponse(url);

                if (output != null) {
                    newsdetail = parseResult
                            .parseNewsDetailData(_act, output);
                    if (newsdetail != null) {
                        // The blog's content id is the storage key, so a download without one is
                        // returned but not stored.
                        if ((newsdetail.getContent_id() != null && !newsdetail.getContent_id().equalsIgnoreCase(""))) {
                            saveBlogDetailTODatabase(_act, newsdetail, output,
                                    url);
                        }
                    }
                }
            }
        }

        return newsdetail;
    }

    /**
     * Stores a downloaded blog under its content id with type "blogs" and an empty related-article
     * field. getBlogDetailData's database lookup then finds it on the next call.
     */
    public void saveBlogDetailTODatabase(Context context,
                                         BlogIndividualEntity newsDetailEntity, String output, String url) {
        IBNLiveDatabaseManager mBook = new IBNLiveDatabaseManager(context);
        mBook.insertIntoBlogDetail(newsDetailEntity.getContent_id(), output, "", url, "blogs");
    }

    /**
     * Stores a story's raw JSON together with its related-article data, address, type and creation
     * date. The id and type used here are the keys later matched by getNewsDetailDataFromDb.
     */
    protected void saveDetailTODatabase(Context context,
                                        NewsDetailEntity newsDetailEntity, String output, String url, String story_Type, String storyCreationDate) {
        IBNLiveDatabaseManager mBook = new IBNLiveDatabaseManager(context);
        mBook.insertIntoDetail(newsDetailEntity.getStoryId(), output,
                newsDetailEntity.getRelated_article(), url, story_Type, storyCreationDate);
    }

    /**
     * Stores a photo story with type "photos" and no related-article data.
     * getPhotoDetailDataFromDb queries with that same "photos" type.
     */
    protected void savePhotoDetailTODatabase(Context context,
                                             PhotoDetailEntity newsDetailEntity, String output, String url, String storyCreationDate) {
        IBNLiveDatabaseManager mBook = new IBNLiveDatabaseManager(context);
        mBook.insertIntoDetail(newsDetailEntity.getStory_id(), output,
                "", url, "photos", storyCreationDate);
    }

    /**
     * Downloads and parses a photo story, then decides whether and with which creation date to
     * store it. The returned entity does not depend on whether storage succeeded.
     */
    public PhotoDetailEntity getPhotoDetailData(String storyid,
                                                Context _act, String url, String mainType, String creationDate)
            throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        PhotoDetailEntity photo = null;
        if (Utils.getInstance().isOnline(_act)) {

            String respStr = parUtil.fetchJSONResponse(url);
            PhotoDetailParser parseResult = new PhotoDetailParser();
            if (respStr != null) {
                photo = parseResult
                        .parsePhotoDetailData(_act, respStr);

                // With a non-empty mainType, the creationDate argument is replaced by the date the
                // database holds for that type and story. Storage then happens only if that date
                // is non-empty and the parsed photo has a non-empty story id. With no mainType,
                // the photo is stored with an empty date.
                try {
                    if (mainType != null && !mainType.equalsIgnoreCase("")) {
                        creationDate = new IBNLiveDatabaseManager(
                                _act).getCreationDateForPhotoConsumption(
                                _act, mainType, storyid);
                        if (creationDate != null
                                && !creationDate.equalsIgnoreCase("")) {
                            if (photo != null && photo.getStory_id() != null && !photo.getStory_id().equalsIgnoreCase(""))
                                savePhotoDetailTODatabase(_act, photo, respStr, url, creationDate);
                        }
                    } else
                        savePhotoDetailTODatabase(_act, photo, respStr, url, "");

                } catch (Exception e) {
                    // Any failure during the date lookup or storage is only logged, so the parsed
                    // photo is still returned to the caller.
                    e.printStackTrace();
                }
            }
        }

        return photo;
    }

    /**
     * Rebuilds a photo story from the database using the fixed "photos" type written by
     * savePhotoDetailTODatabase. It returns null when nothing is stored for storyid.
     */
    public PhotoDetailEntity getPhotoDetailDataFromDb(String storyid,
                                                      Context _act, String url) throws Exception {
        PhotoDetailEntity photo = null;
        IBNLiveDatabaseManager mBook = new IBNLiveDatabaseManager(_act);
        NewsOfflineDB obj = mBook.getNewsDetailFromDB(storyid, "photos");
        PhotoDetailParser parseResult = new PhotoDetailParser();
        if (obj != null && obj.getDetailJSON() != null)
            photo = parseResult.parsePhotoDetailData(_act, obj.getDetailJSON());
        return photo;
    }

    /**
     * Cricket fixtures come as XML, so this method asks ParserUtil for a pull parser instead of a
     * text body and casts it before parsing.
     */
    public ArrayList<Cricket_FixtureEntity> getCricketFixtureData(Context _act,
                                                                  String url) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        ArrayList<Cricket_FixtureEntity> baseHomeList = null;

        if (Utils.getInstance().isOnline(_act)) {
            Object xml = parUtil.fetchXmlPullParserResponse(url);
            CricketFixtureParser parseResult = new CricketFixtureParser();
            if (xml != null) {
                baseHomeList = parseResult.parseCricketData((XmlPullParser) xml);
            }
        }
        return baseHomeList;
    }

    /**
     * Downloads and parses the live TV feed into one BaseLiveTVEntity, returning null when offline
     * or when the download gives nothing back.
     */
    public BaseLiveTVEntity getLiveTVData(Context _act, String url)
            throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        BaseLiveTVEntity baseHomeList = null;

        if (Utils.getInstance().isOnline(_act)) {

            String respStr = parUtil.fetchJSONResponse(url);
            LiveTvDetailParser parseResult = new LiveTvDetailParser();
            if (respStr != null) {
                baseHomeList = parseResult.parseLiveTVData(_act, respStr);
            }
        }

        return baseHomeList;
    }

    /**
     * Posts a form with two fields to url and parses the reply into stream data. The field "u"
     * carries the VM's http.agent user-agent string and "p" carries the caller's value.
     */
    public LiveTvEntity getLiveTvStreamData(Context con, String url,
                                            String p) {
        LiveTvEntity data = null;
        if (Utils.getInstance().isOnline(con)) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            nameValuePairs.add(new BasicNameValuePair("u", System.getProperty("http.agent")));
            nameValuePairs.add(new BasicNameValuePair("p", p));
            // Any failure while encoding, posting or parsing is only logged, so the caller gets
            // null just as it does when offline.
            try {
                String outPut = new ParserUtil(con).getJsonFromApiByPOST(url, new UrlEncodedFormEntity(nameValuePairs));
                LiveTvDataParser parser = new LiveTvDataParser();
                if (outPut != null) {
                    data = (LiveTvEntity) parser.parseliveTv(outPut);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Downloads and parses weather data, returning null when offline or when the download gives
     * nothing back.
     */
    public ArrayList<WeatherEntity> getWeatherData(Context _act, String url)
            throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        ArrayList<WeatherEntity> baseHomeList = null;
        if (Utils.getInstance().isOnline(_act)) {
            String respStr = parUtil.fetchJSONResponse(url);
            WeatherParser parseResult = new WeatherParser();
            if (respStr != null) {
                baseHomeList = parseResult.parseWeatherData(_act, respStr);
            }
        }
        return baseHomeList;
    }

    /**
     * The resource id names a string resource that holds the address to fetch. The response stream
     * is converted to text by Utils.getString, and null is returned when offline.
     */
    public String getCommonData(Context context, int id) throws IOException {
        if (Utils.getInstance().isOnline(context)) {
            final FetchApiResponse fetchApiResp = new FetchApiResponse();
            final InputStream xmlString = fetchApiResp.getXmlResponseFromApi(context, context.getResources().getString(id));
            return Utils.getString(xmlString);
        }
        return null;
    }

    public ArrayList<LiveTVEntity> getLiveTVCommonData(Context _act, String vedioUrl) throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        ArrayList<LiveTVEntity> baseHomeList = null;
        if (Utils.getInstance().isOnline(_act)) {
            XmlPullParser xml = parUtil.fetchXmlPullParserResponse(vedioUrl);
            LiveTVParser parseResult = new LiveTVParser();
            if (xml != null) {
                baseHomeList = parseResult.parseLiveTvData(xml);
            }
        }
        return baseHomeList;
    }

    /**
     * Fetches a section listing, clears the section's stored rows on a full unpaged load, then
     * parses the response with a normalised section name. The method is synchronized, so
     * concurrent calls on this object cannot interleave one section's delete with another call's
     * parse.
     */
    public synchronized MainMenuSection_Rss_photo_VideoEntity getMainMenuSectionListing_Rss_Photo_Video(
            Context context, String url, String header) throws Exception {
        MainMenuSection_Rss_photo_VideoEntity mainmenuList = null;
        if (!Utils.getInstance().isOnline(context))
            return mainmenuList;
        // Builds the section name from the header: apostrophes are removed, spaces become
        // underscores, and the result is lowercased. For example, "Top Story's Photo" becomes
        // "top_storys_photo".
        String sectionName = header.replace("'", "").replace(" ", "_")
                .toLowerCase();
        ParserUtil parUtil = new ParserUtil(context);
        String respStr = parUtil.fetchJSONResponse(url);
        final AppData applicationContext = ((AppData) context.getApplicationContext());
        // The table is chosen from the name before normalisation. Names containing "photo" use
        // Story_PHOTO, names containing "subnav" use SUB_NAV_Table, and all others use Story_DATA,
        // with photo taking precedence when a name contains both.
        String table;
        if (sectionName.contains("photo")) {
            table = "Story_PHOTO";
        } else if (sectionName.contains("subnav")) {
            table = "SUB_NAV_Table";
        } else {
            table = "Story_DATA";
        }
        // When English is not the current language, "_HINDI" is appended, so "Story_DATA" becomes
        // "Story_DATA_HINDI".
        if (!Utils.getInstance().getEnglishLanguage(context)) {
            table = table + "_HINDI";
        }
        // Math.max guards the case with no underscore, where lastIndexOf returns -1. The split
        // index then becomes 0, sBeforeValid is empty and the name stays unchanged instead of
        // substring throwing.
        if (sectionName.endsWith("photo")) {
            String sValid = sectionName.substring(
                    Math.max(0, sectionName.lastIndexOf("_")), sectionName.length());
            String sBeforeValid = sectionName.substring(0,
                    Math.max(0, sectionName.lastIndexOf("_")));
            if (sBeforeValid != null
                    && !sBeforeValid.equalsIgnoreCase("") && sValid != null
                    && !sValid.equalsIgnoreCase("")
                    && sValid.contains("photo")) {
                sectionName = sBeforeValid + "_photos";

            }
            // When English is not the current language, every photo section collapses to the same
            // fixed name whatever the header said, so all such sections share one set of stored
            // rows.
            if (!Utils.getInstance().getEnglishLanguage(context)) {
                sectionName = "\u092b\u094b\u091f\u094b_photos";

            }
        }
        // Trailing "_video" becomes "_videos" by the same rule; for example "top_storys_video"
        // becomes "top_storys_videos".
        if (sectionName.endsWith("video")) {
            String sValid = sectionName.substring(
                    Math.max(0, sectionName.lastIndexOf("_")), sectionName.length());
            String sBeforeValid = sectionName.substring(0,
                    Math.max(0, sectionName.lastIndexOf("_")));
            if (sBeforeValid != null
                    && !sBeforeValid.equalsIgnoreCase("") && sValid != null
                    && !sValid.equalsIgnoreCase("")
                    && sValid.contains("video")) {
                sectionName = sBeforeValid + "_videos";

            }
        }
        // Only a successful full load without a page parameter (&p=) deletes the section's
        // existing rows in the chosen table before parsing. Paged requests leave earlier rows in
        // place.
        if (respStr != null && url.contains("full") && !url.contains("&p=")) {
            IBNLiveDatabaseManager mBook = new IBNLiveDatabaseManager(context);
            mBook.deleteWholeDataOfSection(sectionName, table);
        }
        MainMenuListing_Rss_Photo_videoParser parseResult =
                new MainMenuListing_Rss_Photo_videoParser();
        // The parser receives the normalised section name and the address, so the section name
        // used here must match the one used in the delete above.
        if (respStr != null) {
            mainmenuList = (MainMenuSection_Rss_photo_VideoEntity) parseResult
                    .parseMainMenuData(context, respStr, sectionName, url);
        }
        return mainmenuList;
    }

    /**
     * Returns the telephony device id when available, otherwise the ANDROID_ID secure setting. Any
     * exception, such as a SecurityException when the phone-state permission is missing, is logged
     * and leaves the empty string.
     */
    public String getDeviceUid(Context con) {
        String uid = "";
        try {
            TelephonyManager mTelephony = (TelephonyManager) con
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null)
                uid = mTelephony.getDeviceId();
            else
                uid = Settings.Secure.getString(con.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Fixed analytics prefix whose text matches what helperAnalyticParameters builds before the
     * uid.
     */
    public static final String _deviceData = "t_device=android&t_app=ibnlive&t_version=3&t_uid=";

    /**
     * Reports whether an active network exists and is connected. Any failure while querying
     * ConnectivityManager counts as offline instead of propagating.
     */
    public boolean isOnlineWithoutException(Context _act) {
        boolean isConnected = false;
        try {
            ConnectivityManager conManager = (ConnectivityManager) _act
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                isConnected = true;
            } else {
                isConnected = false;
            }
        } catch (Exception e) {
            isConnected = false;
            e.printStackTrace();
        }
        return isConnected;
    }

    /**
     * Escapes a value for use in a query string by replacing "&" with "%26", trimming, then
     * replacing spaces with "%20". Trimming before the space step keeps edge spaces out of the
     * result, so "Galaxy S & Co " becomes "Galaxy%20S%20%26%20Co".
     */
    private String convertStringForUrl(String str) {
        try {
            str = str.replaceAll("&", "%26");
            str = str.trim();

            str = str.replaceAll(" ", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Unlike Utils.isOnline, this variant signals the offline case by throwing MyNetworkException.
     * The comment methods below catch it with their general handler and then return null.
     */
    public boolean isOnline(Context _act) throws MyNetworkException {
        if (!isOnlineWithoutException(_act)) {
            throw new MyNetworkException("Internet connection not found.");
        } else {
            return true;
        }
    }

    /**
     * Requests up to 100 posts for the thread "article_" plus the trimmed articleId, for example "
     * 42 " giving "article_42", and parses them into CommentsListData. Every failure, including a
     * null articleId, is caught and logged, and the method then returns null or the last parsed
     * value.
     */
    public CommentsListData getCommentsListData(Context context, String articleId, String cloudURl) {
        CommentsListData commentListData = null;
        try {
            final Utils utils = Utils.getInstance();
            if (utils.isOnline(context)) {
                String baseApi;
                if (utils.checkOsVersionAbove_8()) {
                    baseApi = context.getResources().getString(R.string.api_disqus_listpost_secure);
                } else {
                    baseApi = context.getResources().getString(R.string.api_disqus_listpost);
                }
                final ParserUtil parserUtil = new ParserUtil(context);
                String apiUrl = baseApi;
                // When a cloud proxy is given, the Disqus endpoint is passed to it URL-encoded
                if (cloudURl != null && !cloudURl.equals("")) {
                    String cloudUrlEncode = URLEncoder.encode(baseApi);
                    apiUrl = cloudURl + cloudUrlEncode;
                }
                // The query string is encoded as a single value, so its own "&", "=" and ":" are
                // sent escaped. This applies whether or not a cloud proxy prefix was added.
                apiUrl = apiUrl + "?"
                        + URLEncoder.encode(context
                        .getResources()
                        .getString(
                                R.string.params_api_disqus_listpost_forum)
                        + "="
                        + context.getResources().getString(R.string.DISQUS_FORUM_NAME)
                        + "&"
                        + context
                        .getResources()
                        .getString(
                                R.string.params_api_disqus_api_secret)
                        + "="
                        + context
                        .getResources()
                        .getString(R.string.DISQUS_API_SECRET)
                        + "&"
                        + context.getResources()
                        .getString(
                                R.string.params_api_disqus_thread)
                        + ":ident=" + "article_" + articleId.trim() + "&limit=100");
                String commentListDataOutput = parserUtil.fetchJSONResponse(apiUrl);
                final ParseCommentListData parseCommentListData = new ParseCommentListData();
                commentListData = parseCommentListData.parseCommentsData(commentListDataOutput);
                // When the first attempt yields no posts and cloudURl is non-null, the request is
                // repeated directly against the base endpoint. This covers a proxy that fails or
                // returns nothing.
                if ((commentListData == null || commentListData.getResponseArray() == null || commentListData.getResponseArray().isEmpty()) && cloudURl != null) {
                    if (utils.checkOsVersionAbove_8()) {
                        baseApi = context.getResources().getString(R.string.api_disqus_listpost_secure);
                    } else {
                        baseApi = context.getResources().getString(R.string.api_disqus_listpost);
                    }
                    // The retry sends the same parameters with an unencoded query, and its parsed
                    // result replaces the first one even if it is also empty.
                    apiUrl = baseApi + "?"
                            + context.getResources().getString(R.string.params_api_disqus_listpost_forum)
                            + "="
                            + context.getResources().getString(R.string.DISQUS_FORUM_NAME)
                            + "&"
                            + context.getResources().getString(R.string.params_api_disqus_api_secret)
                            + "="
                            + context
                            .getResources()
                            .getString(R.string.DISQUS_API_SECRET)
                            + "&"
                            + context.getResources()
                            .getString(
                                    R.string.params_api_disqus_thread)
                            + ":ident=" + "article_" + articleId.trim() + "&limit=100";
                    commentListDataOutput = parserUtil.fetchJSONResponse(apiUrl);
                    commentListData = parseCommentListData.parseCommentsData(commentListDataOutput);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return commentListData;
    }

    /**
     * Posts a new comment with the API secret, thread id, author name, email and message, then
     * attaches a display message chosen by the response code. Offline or failing calls are logged
     * and return null.
     */
    public CommentPostData postArticleComment(Context context, String name,
                                              String email, String threadId, String message) {
        CommentPostData commentPostData = null;
        try {
            if (isOnline(context)) {
                final ParseCommentsPostData parseCommentsPostData = new ParseCommentsPostData();
                final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        6);
                nameValuePairs
                        .add(new BasicNameValuePair(context
                                .getResources()
                                .getString(
                                        R.string.params_api_disqus_api_secret),
                                context.getResources().getString(
                                        R.string.DISQUS_API_SECRET)));
                nameValuePairs.add(new BasicNameValuePair(context
                        .getResources()
                        .getString(R.string.params_api_disqus_thread),
                        threadId));
                nameValuePairs
                        .add(new BasicNameValuePair(
                                context.getResources()
                                        .getString(
                                                R.string.params_api_disqus_author_name),
                                name));
                nameValuePairs
                        .add(new BasicNameValuePair(
                                context.getResources()
                                        .getString(
                                                R.string.params_api_disqus_author_email),
                                email));
                nameValuePairs
                        .add(new BasicNameValuePair(
                                context.getResources()
                                        .getString(
                                                R.string.params_api_disqus_post_message),
                                message));
                String baseUrl = null;
                int version = Build.VERSION.SDK_INT;
                // The endpoint is chosen from the raw SDK level, using the secure address above
                // level 8. The other comment methods make this choice through
                // Utils.checkOsVersionAbove_8 instead.
                if (version > 8) {
                    baseUrl = context.getResources().getString(
                            R.string.api_disqus_createpost_secure);
                } else {
                    baseUrl = context.getResources().getString(
                            R.string.api_disqus_createpost);
                }
                // The form is posted through FetchApiResponse with UTF-8 encoding, so non-Latin
                // names and messages are sent as UTF-8 percent-escapes.
                final FetchApiResponse fetchApiResp = new FetchApiResponse();
                final String getJsonFromApi = fetchApiResp
                        .getJsonFromApiByPOST(baseUrl,
                                new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                Log.i("Disqus Api response", "Post Coment" + getJsonFromApi);
                commentPostData = parseCommentsPostData
                        .parseCommentsPostData(getJsonFromApi);
                // Response codes 0, 20 and 21 each get their own resource message, and any other
                // code gets the general error message. The message is set in every case, including
                // code 0.
                if (commentPostData.getResponseCode().equalsIgnoreCase(
                        context.getResources().getString(
                                R.string.api_disqus_responsecode_0))) {
                    commentPostData
                            .setRespnseErrorMessage(context
                                    .getResources()
                                    .getString(
                                            R.string.api_disqus_responsecode_0_message));
                } else if (commentPostData.getResponseCode().equalsIgnoreCase(
                        context.getResources().getString(
                                R.string.api_disqus_responsecode_20))) {
                    commentPostData.setRespnseErrorMessage(context
                            .getResources().getString(
                                    R.string.api_disqus_responsecode_20_message));
                } else if (commentPostData.getResponseCode().equalsIgnoreCase(
                        context.getResources().getString(
                                R.string.api_disqus_responsecode_21))) {
                    commentPostData.setRespnseErrorMessage(context
                            .getResources().getString(
                                    R.string.api_disqus_responsecode_21_message));
                } else {
                    commentPostData.setRespnseErrorMessage(context
                            .getResources().getString(
                                    R.string.api_disqus_errorcode_0_message));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return commentPostData;
    }

    /**
     * Asks the commentable-check endpoint about a thread and parses the reply. It returns null
     * when offline or on any failure.
     */
    public PostCommentableData isCommentableThread(Context context, String article_id) {
        PostCommentableData postCommentableData = null;
        final ParserUtil parserUtil = new ParserUtil(context);
        try {
            if (isOnline(context)) {
                String baseApi;
                if (Utils.getInstance().checkOsVersionAbove_8()) {
                    baseApi = context.getResources().getString(R.string.api_disqus_check_commentable_secure);
                } else {
                    baseApi = context.getResources().getString(R.string.api_disqus_check_commentable);
                }
                // Here article_id is used only trimmed, with no "article_" prefix added, unlike
                // getCommentsListData. Callers must pass the full thread identifier.
                final String apiUrl = baseApi + "?"
                        + context.getResources().getString(R.string.params_api_disqus_listpost_forum)
                        + "="
                        + context.getResources().getString(R.string.DISQUS_FORUM_NAME)
                        + "&"
                        + context.getResources()
                        .getString(R.string.params_api_disqus_api_secret)
                        + "="
                        + context.getResources().getString(R.string.DISQUS_API_SECRET)
                        + "&"
                        + context.getResources().getString(R.string.params_api_disqus_thread)
                        + ":ident=" + article_id.trim();
                final String commentableDataOutput = parserUtil.fetchJSONResponse(apiUrl);
                final ParseIsCommentable parseIsCommentable = new ParseIsCommentable();
                postCommentableData = parseIsCommentable.parseData(commentableDataOutput);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return postCommentableData;
    }

    /**
     * Posts a like or unlike vote for one comment post and attaches a display message to the
     * parsed reply. It returns null when offline or when any step fails.
     */
    public CommentPostData VoteForArticleComment(Context context,
                                                 String postId, boolean isLike) {
        CommentPostData commentPostData = null;
        final ParserUtil parserUtil = new ParserUtil(context);
        try {
            if (isOnline(context)) {
                final ParseCommentsPostData parseCommentsPostData = new ParseCommentsPostData();
                final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs
                        .add(new BasicNameValuePair(context
                                .getResources()
                                .getString(
                                        R.string.params_api_disqus_api_secret),
                                context.getResources().getString(
                                        R.string.DISQUS_API_SECRET)));
                nameValuePairs
                        .add(new BasicNameValuePair(
                                context.getResources().getString(
                                        R.string.params_api_disqus_post),
                                postId));
                // Both branches send the same vote parameter name; only its value differs between
                // the like and unlike resources.
                if (isLike) {
                    nameValuePairs
                            .add(new BasicNameValuePair(
                                    context.getResources()
                                            .getString(
                                                    R.string.params_api_disqus_votepost_vote),
                                    context.getResources()
                                            .getString(
                                                    R.string.params_api_disqus_votepost_vote_like)));
                } else {
                    nameValuePairs
                            .add(new BasicNameValuePair(
                                    context.getResources()
                                            .getString(
                                                    R.string.params_api_disqus_votepost_vote),
                                    context.getResources()
                                            .getString(
                                                    R.string.params_api_disqus_votepost_vote_unlike)));
                }
                String baseApi;
                if (Utils.getInstance().checkOsVersionAbove_8()) {
                    baseApi = context.getResources().getString(R.string.api_disqus_votepost_secure);
                } else {
                    baseApi = context.getResources().getString(R.string.api_disqus_votepost);
                }
                final String getJsonFromApi = parserUtil.getJsonFromApiByPOST(
                        baseApi, new UrlEncodedFormEntity(nameValuePairs));
                commentPostData = parseCommentsPostData
                        .parseCommentsPostData(getJsonFromApi);
                // Vote response code 0 gets a message that depends on whether a like was added or
                // removed. Every other code gets the general error message.
                if (commentPostData.getResponseCode().equalsIgnoreCase(
                        context.getResources().getString(
                                R.string.api_disqus_voteresponsecode_0))) {
                    if (isLike) {
                        commentPostData
                                .setRespnseErrorMessage(context
                                        .getResources()
                                        .getString(
                                                R.string.api_disqus_voteresponsecode_0_message));
                    } else {
                        commentPostData
                                .setRespnseErrorMessage(context
                                        .getResources()
                                        .getString(
                                                R.string.api_disqus_voteRemoveResponsecode_0_message));
                    }
                } else {
                    commentPostData
                            .setRespnseErrorMessage(context
                                    .getResources()
                                    .getString(
                                            R.string.api_disqus_errorcode_0_message));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return commentPostData;
    }

    /**
     * Instance fields initialised when the object is constructed, each escaped by
     * convertStringForUrl so that spaces and "&" in device strings cannot break a query.
     */
    final String _PhoneModel = convertStringForUrl(Build.MODEL);
    final String _AndroidVersion = convertStringForUrl(Build.VERSION.RELEASE);
    final String _MANUFACTURER = convertStringForUrl(Build.MANUFACTURER);

    /**
     * Use this form when the address already has a query string, so the analytics pairs are joined
     * with "&".
     */
    private String getAdditionalAnalyticParameters(Context _act) {
        return "&" + helperAnalyticParameters(_act);
    }

    /**
     * Use this form when the address has no query yet, so the pairs start the query with "?".
     */
    private String getOnlyAnalyticParameters(Context _act) {
        return "?" + helperAnalyticParameters(_act);
    }

    /**
     * This function is helper function for Analytic data
     */
    private String helperAnalyticParameters(Context _act) {
        // Calls getDeviceUid on every use. A device whose uid is "abc" yields
        // "t_device=android&t_app=ibnlive&t_version=3&t_uid=abc".
        return "t_device=android&t_app=ibnlive&t_version=" + 3 + "&" + "t_uid=" + getDeviceUid(_act);
    }

    /**
     * Fetches the comment count for one story from the Vuukle count endpoint and lets
     * Utils.parseVuukleResponse extract it. It returns the empty string when offline or when no
     * body arrives.
     */
    public String fetchCommentCount(Context _act, String storyID)
            throws Exception {
        ParserUtil parUtil = new ParserUtil(_act);
        // The story id is appended unescaped as the list parameter, so it must already be safe to
        // place in a query string.
        String url = "http://Vuukle.com/api.asmx/getCommentCountListByHost?id=YOUR_VUUKLE_API_KEY&host=portal.example&list="
                + storyID;
        String commentCount = "";
        if (Utils.getInstance().isOnline(_act)) {
            String respStr = parUtil.fetchJSONResponse(url);
            if (respStr != null) {
                commentCount = Utils.getInstance().parseVuukleResponse(_act,
                        respStr,
                        storyID);
            }
        }
        return commentCount;

    }
}
