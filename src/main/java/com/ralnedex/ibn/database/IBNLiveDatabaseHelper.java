/*
 * Defines and manages the on-device SQLite schema that caches article content in two parallel sets
 * of twelve tables, one with plain names and one with a _HINDI suffix, covering home feeds, menus,
 * stories, blogs, detail pages and favourites. Callers share one writable SQLiteDatabase through
 * getInstance. Its first call builds the helper and lets SQLiteOpenHelper run onCreate for a new
 * file, or onUpgrade or onDowngrade when the stored version differs from DATABASE_VERSION.
 * DataBaseFields holds the table names, column names and CREATE TABLE strings that these lifecycle
 * methods execute, so a schema change made there must be repeated in the Hindi twin. Upgrade and
 * downgrade take the same path: favourites are carried over from the detail tables, then every
 * other table is dropped and recreated empty.
 */
package com.ralnedex.ibn.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The class serves both as the SQLiteOpenHelper whose callbacks build and migrate the schema and
 * as the holder of the shared connection that getInstance hands out.
 */
public class IBNLiveDatabaseHelper extends SQLiteOpenHelper

{

	/**
	 * Holds the database opened by the first getInstance call; later calls return this same
	 * object, and the helper that opened it is not kept.
	 */
	private static SQLiteDatabase mInstance = null;

	/**
	 * Synchronized on the class so that two threads arriving together cannot both see null and
	 * open two helpers. Only the first call's context is used; later calls ignore ctx.
	 * getWritableDatabase is where SQLiteOpenHelper creates, upgrades or downgrades the file, so
	 * the first call can be slow and can throw if a schema statement fails.
	 */
	public static synchronized SQLiteDatabase getInstance(Context ctx) {

		// Lazily opens one shared writable database for the whole app.
		if (mInstance == null)
			mInstance = new IBNLiveDatabaseHelper(ctx).getWritableDatabase();

		// Every caller receives the same connection object, so closing it would affect all other
		// users of this accessor.
		return mInstance;
	}

	// ALL Static variables
	// Database Version
	private static final int DATABASE_VERSION = 2;

	// Database Name
	public static final String DATABASE_NAME = "IBNLiveDB";

	// Table names, column names and table creation statements
	public static class DataBaseFields {

		/**
		 * Table-name constants are public, unlike the column names, so code outside this package
		 * can name tables but must spell column names itself.
		 */
		public static final String HOME_PARSED_TABLE_NAME = "Home_parsed";
		/**
		 * This name and its Hindi twin keep the lowercase h as written, and callers must use the
		 * constant exactly as declared.
		 */
		public static final String HOME_PARSED_PhOTO_TABLE_NAME = "Home_parsed_photo";
		/**
		 * The menu table and its Hindi twin are the only tables with INTEGER columns; every other
		 * column is VARCHAR or DATETIME.
		 */
		public static final String MAIN_MENU_TABLE = "main_menu";
		/**
		 * The Data and Photo story tables share an identical column layout; only the table name
		 * differs.
		 */
		public static final String STORY_TABLE_NAME_DATA = "Story_DATA";
		public static final String BLOG_TABLE = "BLog_Table";
		public static final String BLOG_AUTHOR_TABLE = "BLog_AUTHOR_Table";
		public static final String SUB_NAV_TABLE = "SUB_NAV_Table";
		public static final String BLOG_SUB_NAV_TABLE = "Blogs_SUB_NAV_Table";
		public static final String STORY_TABLE_NAME_PHOTO = "Story_PHOTO";
		public static final String PAN_TABLE = "pancake_menu";
		/**
		 * The detail table is the source that onUpgrade copies favourite rows from before dropping
		 * it.
		 */
		public static final String DETAIL_TABLE = "Detail_Table";
		/**
		 * The favourite table and its Hindi twin are the only tables onUpgrade does not drop, so
		 * their rows survive a version change.
		 */
		public static final String FAVOURITE_TABLE = "favorite";
		/**
		 * Each _HINDI table has its own CREATE string with the same columns as the plain table of
		 * the same kind. The one exception is the Hindi home table, which declares no primary key.
		 */
		public static final String HOME_PARSED_TABLE_NAME_HINDI = "Home_parsed_HINDI";
		public static final String MAIN_TABLE_HINDI = "Main_Table_HINDI";
		public static final String HOME_PARSED_PhOTO_TABLE_NAME_HINDI = "Home_parsed_photo_HINDI";
		public static final String MAIN_MENU_TABLE_HINDI = "main_menu_HINDI";
		public static final String BLOG_TABLE_HINDI = "BLog_Table_HINDI";
		public static final String STORY_TABLE_NAME_DATA_HINDI = "Story_DATA_HINDI";
		public static final String STORY_TABLE_NAME_PHOTO_HINDI = "Story_PHOTO_HINDI";
		public static final String BLOG_AUTHOR_TABLE_HINDI = "BLog_AUTHOR_Table_HINDI";
		public static final String SUB_NAV_TABLE_HINDI = "SUB_NAV_Table_HINDI";
		public static final String BLOG_SUB_NAV_TABLE_HINDI = "Blogs_SUB_NAV_Table_HINDI";
		public static final String PAN_TABLE_HINDI = "pancake_menu_HINDI";
		public static final String DETAIL_TABLE_HINDI = "Detail_Table_HINDI";
		public static final String FAVOURITE_TABLE_HINDI = "favorite_HINDI";

		// Common Fields
		static final String MAIN_TYPE = "mainType";
		/**
		 * These column constants have package access, so only classes in com.ralnedex.ibn.database
		 * can use them. The same names are repeated as literals inside the onUpgrade SQL.
		 */
		static final String STORY_ID = "storyId";
		/**
		 * Column names are joined straight into SQL text, so each must stay a valid unquoted
		 * SQLite identifier.
		 */
		static final String ARTICLE_TYPE = "articleType";
		static final String CREATION_DATE = "creationDate";
		/**
		 * Stored as VARCHAR in every table that has it. The onUpgrade copy does not select it, so
		 * copied favourite rows get NULL here.
		 */
		static final String CREATION_DATE2 = "creationDate2";
		static final String FULL_IMAGE_LOCAL = "fullImageLocal";
		static final String FULL_IMAGE_URL = "fullImageUrl";
		static final String HEADLINE = "headline";
		static final String PRIORITY = "priority";
		static final String STORY_TYPE = "storyType";
		static final String SUMMARY = "summary";
		static final String THUMBNAIL_LOCAL = "thumbnailLocal";
		static final String THUMBNAIL_URL = "thumbnailUrl";
		static final String WEB_URL = "webUrl";
		static final String WEB_URL_SHORT = "webUrlShort";
		static final String SECTION_NAME = "sectionName";
		/**
		 * A separate column from rssurl. Both appear together in the home, home-photo and
		 * blog-shaped tables.
		 */
		static final String STORY_RSS_URL = "story_rssurl";
		static final String PAGE_LIMIT = "Page_Limit";
		static final String DIMENSION = "dimension";
		/**
		 * The onUpgrade SQL spells this column RssURL. SQLite matches identifiers
		 * case-insensitively, so that spelling resolves to rssurl.
		 */
		static final String RSS_URL = "rssurl";
		/**
		 * Differs from RSS_URL only in letter case. Because SQLite ignores identifier case, it
		 * would name the same column as rssurl in any table.
		 */
		static final String RSSURL = "RssUrl";
		static final String IMAGE_CREDIT = "imageCredit";
		static final String FALLBACK = "fallback";
		static final String FULL = "full";
		static final String THUMB = "thumb";
		static final String TITLE = "title";
		static final String TYPE = "type";
		static final String URL = "url";
		static final String COUCH = "Couch";
		static final String INFORMATION = "information";
		static final String ICON_PATH_BLACK = "iconPathBlack";
		static final String ICON_PATH_WHITE = "iconPathWhite";
		static final String ICON_NAME = "iconName";
		/**
		 * Stored as VARCHAR, so any flag written here is compared as text.
		 */
		static final String IS_INCREMENTAL = "is_incremental";
		/**
		 * VARCHAR in every table, so ordering or comparing epoch values is a text comparison
		 * unless the query casts them.
		 */
		static final String EPOCH = "epoch";
		static final String NAME = "name";
		static final String ID = "id";
		static final String SLUG = "slug";
		static final String BODY = "body";
		static final String IMAGE = "img";
		static final String VIDEO_RSS = "videoRss";
		static final String PHOTO_RSS = "photoRss";
		static final String RELATED_VIDEO = "relatedvideo";
		static final String RELATED_PHOTO = "relatedphotoalbum";
		/**
		 * Used by the home and home-photo tables. The story and sub-navigation tables use the
		 * differently spelled SECTION_FORPARTICUALR column instead, and the two are not
		 * interchangeable.
		 */
		static final String SECTIONFORPARTICULAR_ENTITY = "sectionForparticularEntity";
		static final String JSONVALUE = "jsonValue";
		static final String DESCRIPTION = "description";
		static final String TIMESTAMP = "timestamp";
		static final String POST_BY_LINE = "postByline";
		static final String POST_AGENCY = "postAgency";
		static final String POST_URL = "postUrl";
		static final String POST_TYPE = "postType";
		static final String POST_VIDEOS = "postVideos";
		/**
		 * onUpgrade copies detail rows whose value is the text 'true', then rewrites the favourite
		 * copies to '1'. The two tables can therefore hold different marker values after an
		 * upgrade.
		 */
		static final String IS_FAVORITE = "isfavorite";
		/**
		 * Present in both the detail and favourite tables with the same name, which lets the
		 * onUpgrade INSERT ... SELECT map columns one to one.
		 */
		static final String DETAIL_JSON = "detailjson";
		static final String RELATED_ARTICLE = "relatedarticle";
		/**
		 * Spelling kept as declared. It is the column the story-data, story-photo and
		 * sub-navigation tables create.
		 */
		static final String SECTION_FORPARTICUALR = "sectionForParticualr";
		static final String PAGE_COUNT = "Page_Count";
		static final String CITY = "city";
		static final String CHANNEL_NAME = "channelname";
		static final String READY = "ready";
		static final String TOTAL = "total";
		static final String MAXTEMP_C = "maxtemp_c";
		static final String MAXTEMP_F = "maxtemp_f";
		static final String MINTEMP_C = "mintemp_c";
		static final String MINTEMP_F = "mintemp_f";
		static final String WEATHER_IMAGE = "weather_img";
		static final String ALERT = "alert";
		static final String MATCH_TYPE = "matchtype";
		static final String MATCH_NAME = "match_name";
		static final String INNINGS_NO = "inning_no";
		static final String BATTING_TEAM = "battingteam";
		static final String TAGS = "tags";
		static final String OVER = "over";
		static final String WICKET = "wicket";
		/**
		 * Declared INTEGER, so SQLite orders it numerically: 2 sorts before 10, whereas as VARCHAR
		 * text '10' would sort before '2'.
		 */
		static final String POSITION = "position";
		static final String ISMENUITEM = "isMenuItem";
		/**
		 * The one constant named in camel case; it still maps to the isFromHome INTEGER column of
		 * the menu tables.
		 */
		static final String isFromHome = "isFromHome";

		// BLOG TABLE
		static final String CONTENT_ID = "content_id";
		/**
		 * Blog-shaped tables use content_id, not storyId, as their required identifier next to
		 * mainType.
		 */
		static final String BYLINE = "byline";
		static final String INTRO = "intro";
		static final String AUTHOR_ID = "author_id";
		static final String BLOG_TYPE = "blog_type";
		static final String IMAGE_SMALL = "image_small";
		static final String BLOG_NAME = "blogname";
		static final String BLOG_TYPE_OTHER = "blog_type_other";
		static final String AUTHOR_RSS = "authorRss";
		/**
		 * The only CREATE string with a PRIMARY KEY: the pair (mainType, storyId) must be unique.
		 * Inserting ("top","42") twice conflicts, while ("top","42") and ("world","42") can
		 * coexist. Twenty-one columns; creationDate is DATETIME, which SQLite gives NUMERIC
		 * affinity, while the others are VARCHAR with TEXT affinity.
		 */
		public static final String CREATE_HOME_PARSED_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ HOME_PARSED_TABLE_NAME
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ ARTICLE_TYPE
				+ " VARCHAR,"
				+ CREATION_DATE
				+ " DATETIME,"
				+ FULL_IMAGE_LOCAL
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ HEADLINE
				+ " VARCHAR,"
				+ PRIORITY
				+ " VARCHAR,"
				+ STORY_TYPE
				+ " VARCHAR,"
				+ SUMMARY
				+ " VARCHAR,"
				+ THUMBNAIL_LOCAL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ WEB_URL_SHORT
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ DIMENSION
				+ " VARCHAR,"
				+ RSS_URL
				+ " VARCHAR,"
				+ SECTIONFORPARTICULAR_ENTITY
				+ " VARCHAR,"
				+ ICON_PATH_BLACK
				+ " VARCHAR,"
				+ CREATION_DATE2 + " VARCHAR, PRIMARY KEY(" + MAIN_TYPE + ","
				+ STORY_ID + "))";

		/**
		 * No key, so the same mainType and storyId pair may be stored more than once. Holds photo
		 * fields such as imageCredit in place of the story-only fields.
		 */
		public static final String CREATE_HOME_PARSED_PHOTO_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ HOME_PARSED_PhOTO_TABLE_NAME
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ HEADLINE
				+ " VARCHAR,"
				+ IMAGE_CREDIT
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ DIMENSION
				+ " VARCHAR,"
				+ RSS_URL
				+ " VARCHAR,"
				+ SECTIONFORPARTICULAR_ENTITY
				+ " VARCHAR,"
				+ ICON_PATH_BLACK
				+ " VARCHAR,"
				+ CREATION_DATE2 + " VARCHAR)";

		/**
		 * The required pair here is mainType and sectionName. position and isFromHome are the
		 * schema's INTEGER columns, so numeric ordering on position works without a cast.
		 */
		public static final String CREATE_MAIN_MENU = "CREATE TABLE IF NOT EXISTS "
				+ MAIN_MENU_TABLE
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ SECTION_NAME
				+ " VARCHAR "
				+ " NOT NULL,"
				+ TYPE
				+ " VARCHAR,"
				+ IS_INCREMENTAL
				+ " VARCHAR,"
				+ EPOCH
				+ " VARCHAR,"
				+ PAGE_LIMIT
				+ " VARCHAR,"
				+ RSS_URL
				+ " VARCHAR,"
				+ COUCH
				+ " VARCHAR,"
				+ DIMENSION
				+ " VARCHAR,"
				+ ICON_NAME
				+ " VARCHAR,"
				+ ICON_PATH_BLACK
				+ " VARCHAR,"
				+ ICON_PATH_WHITE
				+ " VARCHAR," + POSITION + " INTEGER," + isFromHome + " INTEGER)";

		/**
		 * Same leading sixteen columns as the home table, then creationDate2, Page_Count,
		 * sectionForParticualr and epoch. It drops dimension, rssurl and iconPathBlack and has no
		 * key.
		 */
		public static final String CREATE_STORY_TABLE_DATA = "CREATE TABLE IF NOT EXISTS "
				+ STORY_TABLE_NAME_DATA
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ ARTICLE_TYPE
				+ " VARCHAR,"
				+ CREATION_DATE
				+ " DATETIME,"
				+ FULL_IMAGE_LOCAL
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ HEADLINE
				+ " VARCHAR,"
				+ PRIORITY
				+ " VARCHAR,"
				+ STORY_TYPE
				+ " VARCHAR,"
				+ SUMMARY
				+ " VARCHAR,"
				+ THUMBNAIL_LOCAL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ WEB_URL_SHORT
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ CREATION_DATE2
				+ " VARCHAR,"
				+ PAGE_COUNT
				+ " VARCHAR,"
				+ SECTION_FORPARTICUALR + " VARCHAR," + EPOCH + " VARCHAR)";

		/**
		 * Blog layout, eighteen columns. creationDate is VARCHAR here, unlike the DATETIME column
		 * in story tables, so date comparisons are text comparisons and depend on the stored
		 * format.
		 */
		public static final String CREATE_BLOg_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ BLOG_TABLE
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ CONTENT_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ HEADLINE
				+ " VARCHAR,"
				+ BYLINE
				+ " VARCHAR,"
				+ INTRO
				+ " VARCHAR,"
				+ AUTHOR_ID
				+ " VARCHAR,"
				+ BLOG_TYPE
				+ " VARCHAR,"
				+ IMAGE_SMALL
				+ " VARCHAR,"
				+ BLOG_NAME
				+ " VARCHAR,"
				+ BLOG_TYPE_OTHER
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ AUTHOR_RSS
				+ " VARCHAR,"
				+ IS_INCREMENTAL
				+ " VARCHAR,"
				+ PAGE_LIMIT
				+ " VARCHAR,"
				+ EPOCH
				+ " VARCHAR," + COUCH + " VARCHAR," + CREATION_DATE + " VARCHAR," + CREATION_DATE2 + " VARCHAR)";

		/**
		 * Column-for-column the same as the blog table, so rows can be moved between the two with
		 * a column list that names the same fields.
		 */
		public static final String CREATE_BLOg_AUTHOR_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ BLOG_AUTHOR_TABLE
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ CONTENT_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ HEADLINE
				+ " VARCHAR,"
				+ BYLINE
				+ " VARCHAR,"
				+ INTRO
				+ " VARCHAR,"
				+ AUTHOR_ID
				+ " VARCHAR,"
				+ BLOG_TYPE
				+ " VARCHAR,"
				+ IMAGE_SMALL
				+ " VARCHAR,"
				+ BLOG_NAME
				+ " VARCHAR,"
				+ BLOG_TYPE_OTHER
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ AUTHOR_RSS
				+ " VARCHAR,"
				+ IS_INCREMENTAL
				+ " VARCHAR,"
				+ PAGE_LIMIT
				+ " VARCHAR,"
				+ EPOCH + " VARCHAR," + COUCH + " VARCHAR," + CREATION_DATE + " VARCHAR,"
				+ CREATION_DATE2 + " VARCHAR)";

		/**
		 * Same columns as the story-data table, but Page_Count comes before creationDate2. Any
		 * code reading by column index instead of by name must follow this order.
		 */
		public static final String CREATE_SUBNAV_TABLE_DATA = "CREATE TABLE IF NOT EXISTS "
				+ SUB_NAV_TABLE
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ ARTICLE_TYPE
				+ " VARCHAR,"
				+ CREATION_DATE
				+ " DATETIME,"
				+ FULL_IMAGE_LOCAL
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ HEADLINE
				+ " VARCHAR,"
				+ PRIORITY
				+ " VARCHAR,"
				+ STORY_TYPE
				+ " VARCHAR,"
				+ SUMMARY
				+ " VARCHAR,"
				+ THUMBNAIL_LOCAL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ WEB_URL_SHORT
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ PAGE_COUNT
				+ " VARCHAR,"
				+ CREATION_DATE2
				+ " VARCHAR," + SECTION_FORPARTICUALR + " VARCHAR," + EPOCH + " VARCHAR)";

		/**
		 * Third table with the blog layout; every column matches the blog and blog-author tables.
		 */
		public static final String CREATE_BLOG_SUBNAV_TABLE_DATA = "CREATE TABLE IF NOT EXISTS "
				+ BLOG_SUB_NAV_TABLE
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ CONTENT_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ HEADLINE
				+ " VARCHAR,"
				+ BYLINE
				+ " VARCHAR,"
				+ INTRO
				+ " VARCHAR,"
				+ AUTHOR_ID
				+ " VARCHAR,"
				+ BLOG_TYPE
				+ " VARCHAR,"
				+ IMAGE_SMALL
				+ " VARCHAR,"
				+ BLOG_NAME
				+ " VARCHAR,"
				+ BLOG_TYPE_OTHER
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ AUTHOR_RSS
				+ " VARCHAR,"
				+ IS_INCREMENTAL
				+ " VARCHAR,"
				+ PAGE_LIMIT
				+ " VARCHAR,"
				+ EPOCH + " VARCHAR," + COUCH + " VARCHAR," + CREATION_DATE + " VARCHAR,"
				+ CREATION_DATE2 + " VARCHAR)";

		/**
		 * Identical to the story-data table in both columns and order.
		 */
		public static final String CREATE_STORY_TABLE_PHOTO = "CREATE TABLE IF NOT EXISTS "
				+ STORY_TABLE_NAME_PHOTO
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ ARTICLE_TYPE
				+ " VARCHAR,"
				+ CREATION_DATE
				+ " DATETIME,"
				+ FULL_IMAGE_LOCAL
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ HEADLINE
				+ " VARCHAR,"
				+ PRIORITY
				+ " VARCHAR,"
				+ STORY_TYPE
				+ " VARCHAR,"
				+ SUMMARY
				+ " VARCHAR,"
				+ THUMBNAIL_LOCAL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ WEB_URL_SHORT
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ CREATION_DATE2
				+ " VARCHAR,"
				+ PAGE_COUNT
				+ " VARCHAR,"
				+ SECTION_FORPARTICUALR + " VARCHAR," + EPOCH + " VARCHAR)";

		/**
		 * Only name is required. Holds per-entry feed addresses for articles, photos and videos
		 * plus two icon paths and an icon name.
		 */
		public static final String CREATE_PAN = "CREATE TABLE IF NOT EXISTS "
				+ PAN_TABLE
				+ "("
				+ NAME
				+ " VARCHAR "
				+ " NOT NULL,"
				+ RSS_URL
				+ " VARCHAR,"
				+ PHOTO_RSS
				+ " VARCHAR,"
				+ VIDEO_RSS
				+ " VARCHAR,"
				+ TYPE
				+ " VARCHAR,"
				+ ICON_PATH_BLACK
				+ " VARCHAR,"
				+ ICON_PATH_WHITE
				+ " VARCHAR,"
				+ ICON_NAME
				+ " VARCHAR)";

		/**
		 * Seven columns, storyId required and no key. isfavorite is VARCHAR, and onUpgrade reads
		 * it as the text 'true'.
		 */
		public static final String CREATE_DETAIl_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ DETAIL_TABLE
				+ "("
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ DETAIL_JSON
				+ " VARCHAR,"
				+ RELATED_ARTICLE
				+ " VARCHAR,"
				+ IS_FAVORITE
				+ " VARCHAR,"
				+ RSS_URL + " VARCHAR," + TYPE + " VARCHAR," + CREATION_DATE2 + " VARCHAR)";

		/**
		 * Same seven columns and order as the detail table. This match is what the onUpgrade copy
		 * relies on to move favourites across by name.
		 */
		public static final String CREATE_FAVORITE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ FAVOURITE_TABLE
				+ "("
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ DETAIL_JSON
				+ " VARCHAR,"
				+ RELATED_ARTICLE
				+ " VARCHAR,"
				+ IS_FAVORITE
				+ " VARCHAR,"
				+ RSS_URL + " VARCHAR," + TYPE + " VARCHAR," + CREATION_DATE2 + " VARCHAR)";

		/**
		 * Same columns as the plain home table but without its PRIMARY KEY clause, so duplicate
		 * (mainType, storyId) pairs are accepted here.
		 */
		public static final String CREATE_HOME_PARSED_TABLE_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ HOME_PARSED_TABLE_NAME_HINDI
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ ARTICLE_TYPE
				+ " VARCHAR,"
				+ CREATION_DATE
				+ " DATETIME,"
				+ FULL_IMAGE_LOCAL
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ HEADLINE
				+ " VARCHAR,"
				+ PRIORITY
				+ " VARCHAR,"
				+ STORY_TYPE
				+ " VARCHAR,"
				+ SUMMARY
				+ " VARCHAR,"
				+ THUMBNAIL_LOCAL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ WEB_URL_SHORT
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ DIMENSION
				+ " VARCHAR,"
				+ RSS_URL
				+ " VARCHAR,"
				+ SECTIONFORPARTICULAR_ENTITY
				+ " VARCHAR,"
				+ ICON_PATH_BLACK + " VARCHAR," + CREATION_DATE2 + " VARCHAR)";

		/**
		 * Mirrors the plain home-photo table, including having no key.
		 */
		public static final String CREATE_HOME_PARSED_PHOTO_TABLE_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ HOME_PARSED_PhOTO_TABLE_NAME_HINDI
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ HEADLINE
				+ " VARCHAR,"
				+ IMAGE_CREDIT
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ DIMENSION
				+ " VARCHAR,"
				+ RSS_URL
				+ " VARCHAR,"
				+ SECTIONFORPARTICULAR_ENTITY
				+ " VARCHAR,"
				+ ICON_PATH_BLACK + " VARCHAR," + CREATION_DATE2 + " VARCHAR)";

		/**
		 * Mirrors the plain menu table, with position and isFromHome as INTEGER.
		 */
		public static final String CREATE_MAIN_MENU_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ MAIN_MENU_TABLE_HINDI
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ SECTION_NAME
				+ " VARCHAR "
				+ " NOT NULL,"
				+ TYPE
				+ " VARCHAR,"
				+ IS_INCREMENTAL
				+ " VARCHAR,"
				+ EPOCH
				+ " VARCHAR,"
				+ PAGE_LIMIT
				+ " VARCHAR,"
				+ RSS_URL
				+ " VARCHAR,"
				+ COUCH
				+ " VARCHAR,"
				+ DIMENSION
				+ " VARCHAR,"
				+ ICON_NAME
				+ " VARCHAR,"
				+ ICON_PATH_BLACK
				+ " VARCHAR,"
				+ ICON_PATH_WHITE
				+ " VARCHAR," + POSITION + " INTEGER," + isFromHome + " INTEGER)";

		/**
		 * Blog layout again, matching the plain blog table column for column.
		 */
		public static final String CREATE_BLOg_TABLE_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ BLOG_TABLE_HINDI
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ CONTENT_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ HEADLINE
				+ " VARCHAR,"
				+ BYLINE
				+ " VARCHAR,"
				+ INTRO
				+ " VARCHAR,"
				+ AUTHOR_ID
				+ " VARCHAR,"
				+ BLOG_TYPE
				+ " VARCHAR,"
				+ IMAGE_SMALL
				+ " VARCHAR,"
				+ BLOG_NAME
				+ " VARCHAR,"
				+ BLOG_TYPE_OTHER
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ AUTHOR_RSS
				+ " VARCHAR,"
				+ IS_INCREMENTAL
				+ " VARCHAR,"
				+ PAGE_LIMIT
				+ " VARCHAR,"
				+ EPOCH + " VARCHAR," + COUCH + " VARCHAR," + CREATION_DATE + " VARCHAR," + CREATION_DATE2 + " VARCHAR)";

		/**
		 * Mirrors the plain story-data table and its column order.
		 */
		public static final String CREATE_STORY_TABLE_DATA_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ STORY_TABLE_NAME_DATA_HINDI
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ ARTICLE_TYPE
				+ " VARCHAR,"
				+ CREATION_DATE
				+ " DATETIME,"
				+ FULL_IMAGE_LOCAL
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ HEADLINE
				+ " VARCHAR,"
				+ PRIORITY
				+ " VARCHAR,"
				+ STORY_TYPE
				+ " VARCHAR,"
				+ SUMMARY
				+ " VARCHAR,"
				+ THUMBNAIL_LOCAL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ WEB_URL_SHORT
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ CREATION_DATE2
				+ " VARCHAR,"
				+ PAGE_COUNT
				+ " VARCHAR,"
				+ SECTION_FORPARTICUALR
				+ " VARCHAR," + EPOCH + " VARCHAR)";

		/**
		 * Mirrors the plain story-photo table.
		 */
		public static final String CREATE_STORY_TABLE_PHOTO_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ STORY_TABLE_NAME_PHOTO_HINDI
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ ARTICLE_TYPE
				+ " VARCHAR,"
				+ CREATION_DATE
				+ " DATETIME,"
				+ FULL_IMAGE_LOCAL
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ HEADLINE
				+ " VARCHAR,"
				+ PRIORITY
				+ " VARCHAR,"
				+ STORY_TYPE
				+ " VARCHAR,"
				+ SUMMARY
				+ " VARCHAR,"
				+ THUMBNAIL_LOCAL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ WEB_URL_SHORT
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ CREATION_DATE2
				+ " VARCHAR,"
				+ PAGE_COUNT
				+ " VARCHAR,"
				+ SECTION_FORPARTICUALR + " VARCHAR," + EPOCH + " VARCHAR)";

		/**
		 * Mirrors the plain blog-author table.
		 */
		public static final String CREATE_BLOg_AUTHOR_TABLE_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ BLOG_AUTHOR_TABLE_HINDI
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ CONTENT_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ HEADLINE
				+ " VARCHAR,"
				+ BYLINE
				+ " VARCHAR,"
				+ INTRO
				+ " VARCHAR,"
				+ AUTHOR_ID
				+ " VARCHAR,"
				+ BLOG_TYPE
				+ " VARCHAR,"
				+ IMAGE_SMALL
				+ " VARCHAR,"
				+ BLOG_NAME
				+ " VARCHAR,"
				+ BLOG_TYPE_OTHER
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ AUTHOR_RSS
				+ " VARCHAR,"
				+ IS_INCREMENTAL
				+ " VARCHAR,"
				+ PAGE_LIMIT
				+ " VARCHAR,"
				+ EPOCH + " VARCHAR," + COUCH + " VARCHAR," + CREATION_DATE + " VARCHAR,"
				+ CREATION_DATE2 + " VARCHAR)";

		/**
		 * Mirrors the plain sub-navigation table, keeping Page_Count before creationDate2.
		 */
		public static final String CREATE_SUBNAV_TABLE_DATA_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ SUB_NAV_TABLE_HINDI
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ ARTICLE_TYPE
				+ " VARCHAR,"
				+ CREATION_DATE
				+ " DATETIME,"
				+ FULL_IMAGE_LOCAL
				+ " VARCHAR,"
				+ FULL_IMAGE_URL
				+ " VARCHAR,"
				+ HEADLINE
				+ " VARCHAR,"
				+ PRIORITY
				+ " VARCHAR,"
				+ STORY_TYPE
				+ " VARCHAR,"
				+ SUMMARY
				+ " VARCHAR,"
				+ THUMBNAIL_LOCAL
				+ " VARCHAR,"
				+ THUMBNAIL_URL
				+ " VARCHAR,"
				+ WEB_URL
				+ " VARCHAR,"
				+ WEB_URL_SHORT
				+ " VARCHAR,"
				+ SECTION_NAME
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ PAGE_COUNT
				+ " VARCHAR,"
				+ CREATION_DATE2
				+ " VARCHAR," + SECTION_FORPARTICUALR + " VARCHAR," + EPOCH + " VARCHAR)";

		/**
		 * Mirrors the plain blog sub-navigation table.
		 */
		public static final String CREATE_BLOG_SUBNAV_TABLE_DATA_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ BLOG_SUB_NAV_TABLE_HINDI
				+ "("
				+ MAIN_TYPE
				+ " VARCHAR "
				+ " NOT NULL,"
				+ CONTENT_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ HEADLINE
				+ " VARCHAR,"
				+ BYLINE
				+ " VARCHAR,"
				+ INTRO
				+ " VARCHAR,"
				+ AUTHOR_ID
				+ " VARCHAR,"
				+ BLOG_TYPE
				+ " VARCHAR,"
				+ IMAGE_SMALL
				+ " VARCHAR,"
				+ BLOG_NAME
				+ " VARCHAR,"
				+ BLOG_TYPE_OTHER
				+ " VARCHAR,"
				+ STORY_RSS_URL
				+ " VARCHAR,"
				+ AUTHOR_RSS
				+ " VARCHAR,"
				+ IS_INCREMENTAL
				+ " VARCHAR,"
				+ PAGE_LIMIT
				+ " VARCHAR,"
				+ EPOCH + " VARCHAR," + COUCH + " VARCHAR," + CREATION_DATE + " VARCHAR,"
				+ CREATION_DATE2 + " VARCHAR)";

		/**
		 * Mirrors the plain menu-entry table with name as the only required column.
		 */
		public static final String CREATE_PAN_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ PAN_TABLE_HINDI
				+ "("
				+ NAME
				+ " VARCHAR "
				+ " NOT NULL,"
				+ RSS_URL
				+ " VARCHAR,"
				+ PHOTO_RSS
				+ " VARCHAR,"
				+ VIDEO_RSS
				+ " VARCHAR,"
				+ TYPE
				+ " VARCHAR,"
				+ ICON_PATH_BLACK
				+ " VARCHAR,"
				+ ICON_PATH_WHITE + " VARCHAR," + ICON_NAME + " VARCHAR" + ")";

		/**
		 * Mirrors the plain detail table; onUpgrade copies from it into the Hindi favourite table.
		 */
		public static final String CREATE_DETAIl_TABLE_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ DETAIL_TABLE_HINDI
				+ "("
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ DETAIL_JSON
				+ " VARCHAR,"
				+ RELATED_ARTICLE
				+ " VARCHAR,"
				+ IS_FAVORITE
				+ " VARCHAR,"
				+ RSS_URL + " VARCHAR," + TYPE + " VARCHAR," + CREATION_DATE2 + " VARCHAR)";

		/**
		 * Mirrors the plain favourite table and, like it, is never dropped by onUpgrade.
		 */
		public static final String CREATE_FAVORITE_TABLE_HINDI = "CREATE TABLE IF NOT EXISTS "
				+ FAVOURITE_TABLE_HINDI
				+ "("
				+ STORY_ID
				+ " VARCHAR "
				+ " NOT NULL,"
				+ DETAIL_JSON
				+ " VARCHAR,"
				+ RELATED_ARTICLE
				+ " VARCHAR,"
				+ IS_FAVORITE
				+ " VARCHAR,"
				+ RSS_URL + " VARCHAR," + TYPE + " VARCHAR," + CREATION_DATE2 + " VARCHAR)";

	}

	/**
	 * Each construction opens no file itself; the file opens, and the callbacks run, only when a
	 * database is first requested from the helper.
	 */
	public IBNLiveDatabaseHelper(Context context) {

		// The null cursor factory selects SQLite's default cursors. The version passed here is
		// compared with the file's stored version to choose onCreate, onUpgrade or onDowngrade.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Called when the database is created for the FIRST time.
	// If a database already exists on disk with the same DATABASE_NAME, this
	// method will NOT be called.
	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs this whole method inside one transaction, so if any statement
		// throws, none of the tables remain and the version is not recorded.
		db.execSQL(DataBaseFields.CREATE_HOME_PARSED_TABLE);
		db.execSQL(DataBaseFields.CREATE_HOME_PARSED_PHOTO_TABLE);
		db.execSQL(DataBaseFields.CREATE_MAIN_MENU);
		db.execSQL(DataBaseFields.CREATE_STORY_TABLE_DATA);
		db.execSQL(DataBaseFields.CREATE_BLOg_TABLE);
		db.execSQL(DataBaseFields.CREATE_BLOg_AUTHOR_TABLE);
		db.execSQL(DataBaseFields.CREATE_SUBNAV_TABLE_DATA);
		db.execSQL(DataBaseFields.CREATE_BLOG_SUBNAV_TABLE_DATA);
		db.execSQL(DataBaseFields.CREATE_STORY_TABLE_PHOTO);
		db.execSQL(DataBaseFields.CREATE_PAN);
		db.execSQL(DataBaseFields.CREATE_DETAIl_TABLE);
		// The favourite tables are created up front here, so on a fresh install onUpgrade's later
		// CREATE IF NOT EXISTS for them does nothing.
		db.execSQL(DataBaseFields.CREATE_FAVORITE_TABLE);
		// The Hindi set follows in the same kinds as the plain set, for twenty-four tables in
		// total.
		db.execSQL(DataBaseFields.CREATE_HOME_PARSED_TABLE_HINDI);
		db.execSQL(DataBaseFields.CREATE_HOME_PARSED_PHOTO_TABLE_HINDI);
		db.execSQL(DataBaseFields.CREATE_MAIN_MENU_HINDI);
		db.execSQL(DataBaseFields.CREATE_BLOg_TABLE_HINDI);
		db.execSQL(DataBaseFields.CREATE_STORY_TABLE_DATA_HINDI);
		db.execSQL(DataBaseFields.CREATE_STORY_TABLE_PHOTO_HINDI);
		db.execSQL(DataBaseFields.CREATE_BLOg_AUTHOR_TABLE_HINDI);
		db.execSQL(DataBaseFields.CREATE_SUBNAV_TABLE_DATA_HINDI);
		db.execSQL(DataBaseFields.CREATE_BLOG_SUBNAV_TABLE_DATA_HINDI);
		db.execSQL(DataBaseFields.CREATE_PAN_HINDI);
		db.execSQL(DataBaseFields.CREATE_DETAIl_TABLE_HINDI);
		// The main_menu_HINDI-style MAIN_TABLE_HINDI name has no CREATE string run here, so only
		// the twelve listed Hindi tables exist after creation.
		db.execSQL(DataBaseFields.CREATE_FAVORITE_TABLE_HINDI);

	}

	// Called when the database needs to be upgraded.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// IF NOT EXISTS makes this a no-op when the favourite table already exists and creates it
		// when the old file lacks it. It must run before the copy below, which inserts into it.
		db.execSQL(DataBaseFields.CREATE_FAVORITE_TABLE);
		// The Hindi favourite table gets the same treatment so both copies below have a target.
		db.execSQL(DataBaseFields.CREATE_FAVORITE_TABLE_HINDI);

		// Copy existing data to new table
		db
				.execSQL("INSERT INTO "
						+ DataBaseFields.FAVOURITE_TABLE
						+ " (storyId, detailjson, relatedarticle, isfavorite, RssURL, type) "
						+ "SELECT storyId, detailjson, relatedarticle, isfavorite, RssURL, type FROM "
						+ DataBaseFields.DETAIL_TABLE
						+ " where " + DataBaseFields.IS_FAVORITE + "='true'");

		// Same copy for the Hindi pair. Both copies read the detail tables, so they must run
		// before those tables are dropped below; otherwise the favourites would be lost.
		db
				.execSQL("INSERT INTO "
						+ DataBaseFields.FAVOURITE_TABLE_HINDI
						+ " (storyId, detailjson, relatedarticle, isfavorite, RssURL, type) "
						+ "SELECT storyId, detailjson, relatedarticle, isfavorite, RssURL, type FROM "
						+ DataBaseFields.DETAIL_TABLE_HINDI
						+ " where " + DataBaseFields.IS_FAVORITE + "='true'");

		// Update the column values
		db.execSQL("UPDATE " + DataBaseFields.FAVOURITE_TABLE + " SET " + DataBaseFields.IS_FAVORITE + "='1'");
		// The UPDATE has no WHERE clause, so every row in each favourite table is set to '1',
		// including rows that existed before this upgrade. For example, a detail row with
		// isfavorite 'true' arrives as 'true' and leaves as '1'.
		db.execSQL("UPDATE " + DataBaseFields.FAVOURITE_TABLE_HINDI + " SET " + DataBaseFields.IS_FAVORITE + "='1'");

		// Drop the existing data table
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.STORY_TABLE_NAME_PHOTO);
		// Dropping is needed because every CREATE string uses IF NOT EXISTS; without it, a table
		// with an old column layout would be kept and the new schema never applied.
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.HOME_PARSED_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.HOME_PARSED_PhOTO_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.MAIN_MENU_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.STORY_TABLE_NAME_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.BLOG_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.BLOG_AUTHOR_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.SUB_NAV_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.BLOG_SUB_NAV_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.PAN_TABLE);
		// The detail table is dropped only after its favourite rows have been copied above.
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.DETAIL_TABLE);

		// The Hindi drops mirror the plain ones, eleven each, and leave the two favourite tables
		// untouched.
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.MAIN_MENU_TABLE_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.HOME_PARSED_PhOTO_TABLE_NAME_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.HOME_PARSED_TABLE_NAME_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.STORY_TABLE_NAME_PHOTO_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.STORY_TABLE_NAME_DATA_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.SUB_NAV_TABLE_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.BLOG_TABLE_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.BLOG_AUTHOR_TABLE_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.BLOG_SUB_NAV_TABLE_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.PAN_TABLE_HINDI);
		// After this point all cached content except favourites is gone; the app must refill the
		// tables from their sources.
		db.execSQL("DROP TABLE IF EXISTS " + DataBaseFields.DETAIL_TABLE_HINDI);

		// Recreation runs the same CREATE strings as onCreate, so a file that has been through
		// this path ends with the same layout as a fresh install.
		db.execSQL(DataBaseFields.CREATE_HOME_PARSED_TABLE);
		db.execSQL(DataBaseFields.CREATE_HOME_PARSED_PHOTO_TABLE);
		db.execSQL(DataBaseFields.CREATE_MAIN_MENU);
		db.execSQL(DataBaseFields.CREATE_STORY_TABLE_DATA);
		db.execSQL(DataBaseFields.CREATE_BLOg_TABLE);
		db.execSQL(DataBaseFields.CREATE_BLOg_AUTHOR_TABLE);
		db.execSQL(DataBaseFields.CREATE_SUBNAV_TABLE_DATA);
		db.execSQL(DataBaseFields.CREATE_BLOG_SUBNAV_TABLE_DATA);
		db.execSQL(DataBaseFields.CREATE_STORY_TABLE_PHOTO);
		db.execSQL(DataBaseFields.CREATE_PAN);
		// The favourite CREATE strings are not repeated here because they already ran at the top
		// of this method.
		db.execSQL(DataBaseFields.CREATE_DETAIl_TABLE);

		// The Hindi tables are recreated from the same strings onCreate uses; like the upgrade as
		// a whole, this runs inside the helper's transaction.
		db.execSQL(DataBaseFields.CREATE_HOME_PARSED_TABLE_HINDI);
		db.execSQL(DataBaseFields.CREATE_HOME_PARSED_PHOTO_TABLE_HINDI);
		db.execSQL(DataBaseFields.CREATE_MAIN_MENU_HINDI);
		db.execSQL(DataBaseFields.CREATE_BLOg_TABLE_HINDI);
		db.execSQL(DataBaseFields.CREATE_STORY_TABLE_DATA_HINDI);
		db.execSQL(DataBaseFields.CREATE_STORY_TABLE_PHOTO_HINDI);
		db.execSQL(DataBaseFields.CREATE_BLOg_AUTHOR_TABLE_HINDI);
		db.execSQL(DataBaseFields.CREATE_SUBNAV_TABLE_DATA_HINDI);
		db.execSQL(DataBaseFields.CREATE_BLOG_SUBNAV_TABLE_DATA_HINDI);
		db.execSQL(DataBaseFields.CREATE_PAN_HINDI);
		// Nothing here reads oldVersion or newVersion, so every version change, in either
		// direction, runs these same steps.
		db.execSQL(DataBaseFields.CREATE_DETAIl_TABLE_HINDI);

	}

	// Called when the database needs to be downgraded.
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Routing downgrades through onUpgrade replaces SQLiteOpenHelper's default downgrade
		// behaviour, which throws. Opening a file written with a higher version therefore rebuilds
		// the schema and keeps favourites.
		onUpgrade(db, oldVersion, newVersion);
	}
}
