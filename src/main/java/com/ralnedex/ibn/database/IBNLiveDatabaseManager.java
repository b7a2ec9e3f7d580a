/*
 * Keeps an offline SQLite cache of section listings, blog entries, photo items, story detail JSON,
 * favourites and two menus. A parallel set of tables carries a _HINDI suffix, which most methods
 * pick when the app's language check does not report English. insertIntoHome is the main write
 * path: for each home section it clears old rows, writes the main_menu entry, and passes stories
 * to createStoryForAll, insertIntoBLog and UpdateHomeParsedDataStoryById. getFullHomeDataFromDB
 * reads that state back. Readers map cursor columns by position, so column order is part of the
 * contract, and failures are printed and swallowed rather than thrown.
 */
package com.ralnedex.ibn.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BlogIndividualEntity;
import com.ralnedex.ibn.entity.MainMenuSectionEntity;
import com.ralnedex.ibn.entity.NewsDetailEntity;
import com.ralnedex.ibn.entity.NewsOfflineDB;
import com.ralnedex.ibn.entity.PhotoDetailEntity;
import com.ralnedex.ibn.entity.WeatherEntity;
import com.ralnedex.ibn.parser.BlogDetailParser;
import com.ralnedex.ibn.parser.NewsDetailParser;
import com.ralnedex.ibn.parser.PhotoDetailParser;
import com.ralnedex.ibn.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;

/**
 * Most public methods are synchronized on this instance, so calls on the same manager object
 * exclude each other, but two managers do not. Each method asks getDatabase for the database
 * afresh instead of keeping it in a field.
 */
public class IBNLiveDatabaseManager
{
	/**
	 * Used for the language check, the cast to AppData in insertIntoHome, the database helper
	 * lookup and Context.deleteDatabase.
	 */
	private final Context mContext;

	public static String Lock = "dblock";

	/**
	 * The context is kept for the life of this manager; insertIntoHome casts its application
	 * context to AppData.
	 */
	public IBNLiveDatabaseManager(Context _context)
	{
		mContext = _context;
	}

	/**
	 * Takes two Unix times in seconds and returns true when the story's calendar day lies four or
	 * more days before the current one. Each epoch becomes day, month and year strings, which are
	 * set into fresh GregorianCalendars, and daysBetween measures current minus story. Example:
	 * current day 10 and story day 6 give 4 and true; story day 7 gives 3 and false. A story dated
	 * after the current day gives a negative count and false.
	 */
	public boolean calculateDifference(long currentDateEpoc, long storyDateEpoc)
	{
		try
		{
			// both epochs are shifted by the same fixed offset before their calendar days are compared
			long datetimeInMillis = (currentDateEpoc - 19620) * 1000L - 120L;
			// Date takes milliseconds, hence the factor of 1000 applied to the seconds value.
			Date dateobj = new Date(datetimeInMillis);

			// SimpleDateFormat formats in the JVM's default time zone, so the day boundary used is
			// the device's local midnight.
			String month = new SimpleDateFormat("MM").format(dateobj);
			String year = new SimpleDateFormat("yyyy").format(dateobj);
			String day = new SimpleDateFormat("dd").format(dateobj);

			datetimeInMillis = (storyDateEpoc - 19620) * 1000L - 120L;
			Date date5 = new Date(datetimeInMillis);

			String month1 = new SimpleDateFormat("MM").format(date5);
			String year1 = new SimpleDateFormat("yyyy").format(date5);
			String day1 = new SimpleDateFormat("dd").format(date5);
			// c1 is created before c2, and Calendar.set(year, month, day) keeps each calendar's
			// time of day. The few milliseconds between the two constructions therefore only add
			// to c2, and truncating division still yields the whole day count.
			Calendar c1 = new GregorianCalendar();
			Calendar c2 = new GregorianCalendar();
			// c2 holds the current day and c1 the story day, so the result is positive when the
			// story is older.
			c2.set(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
			c1.set(Integer.parseInt(year1), Integer.parseInt(month1), Integer.parseInt(day1));
			int differenceInDays = daysBetween(c1.getTime(), c2.getTime());
			// Four whole days is the cut-off; three days and some hours truncates to 3 and the
			// story is kept.
			if (differenceInDays >= 4)
			{
				return true;
			}
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		// Reached on a parse failure or when the gap is under four days; both mean the story is
		// not reported as old.
		return false;
	}

	/**
	 * Integer division of the millisecond gap by 86,400,000 truncates toward zero: 47 hours gives
	 * 1, minus 47 hours gives -1. The result is d2 minus d1, so it is positive when d2 is later.
	 */
	public static int daysBetween(Date d1, Date d2)
	{
		return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Prunes cached stories whose creationDate2 lies four or more calendar days before
	 * currentDateEpoc (Unix seconds as text). It works across eight listing and detail tables for
	 * the current language and also removes their cached thumbnail files. Each pass reads one
	 * table, collects expired ids, and then runs the deletes. Detail rows found through the
	 * per-row lookup are spared while their story is in the favourite table. Ids that expire in a
	 * scanned table are deleted from the detail table regardless.
	 */
	public synchronized void deleteRecord(String currentDateEpoc)
	{
		// The favourite table name follows the same language rule as the tables below; it is
		// consulted only to spare favourited detail rows.
		String table_favourite = "favorite";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			table_favourite = table_favourite + "_HINDI";
		}
		// counter picks one table per pass: 0 Story_DATA, 1 SUB_NAV_Table, 2 to 4 the three blog
		// tables, 5 Detail_Table, 6 Home_parsed_photo, 7 Story_PHOTO.
		int counter = 0;
		Cursor mCursor = null;
		Cursor mCursor_detail = null;
		Cursor mCursor_favourite = null;
		// Both lists are created once and grow across all eight passes without being cleared, so
		// each pass's delete statements cover every id collected so far, including ids from
		// earlier passes.
		ArrayList<String> story_array = new ArrayList<>();
		ArrayList<String> listDetail = new ArrayList<>();
		try
		{
			SQLiteDatabase db = getDatabase();
			String tableName = null;
			while (counter < 8)
			{
				// arg starts as a lone quote and becomes the escaped IN list only once story_array
				// has entries.
				String arg = "'";
				if (counter == 0)
				{
					tableName = "Story_DATA";
				}
				else if (counter == 1)
				{
					tableName = "SUB_NAV_Table";
				}
				else if (counter == 2)
				{
					tableName = "Blogs_SUB_NAV_Table";
				}
				else if (counter == 3)
				{
					tableName = "BLog_AUTHOR_Table";
				}
				else if (counter == 4)
				{
					tableName = "BLog_Table";
				}
				else if (counter == 5)
				{
					tableName = "Detail_Table";
				}
				else if (counter == 6)
				{
					tableName = "Home_parsed_photo";
				}
				else if (counter == 7)
				{
					tableName = "Story_PHOTO";
				}
				// The suffix is added to the name chosen for this pass, using the same language
				// check as the favourite name above.
				if (!Utils.getInstance().getEnglishLanguage(mContext))
				{
					tableName = tableName + "_HINDI";
				}
				// The three table families store their id, date and image under different column
				// names, so the select lists differ. Detail_Table has no image column and yields
				// only two columns.
				if (counter == 0 || counter == 1 || counter == 6 || counter == 7)
				{
					mCursor = db.rawQuery(String.format("select %s,%s,%s from %s ", "storyId", "creationDate2",
							"thumbnailUrl", tableName), null);

				}
				else if (counter == 5)
				{
					mCursor = db.rawQuery(String.format("select %s,%s from %s ", "storyId", "creationDate2", tableName),
							null);
				}
				else
				{
					mCursor = db.rawQuery(String.format("select %s,%s,%s from %s ", "content_id", "creationDate2",
							"image_small", tableName), null);
				}
				// Android cursors report isAfterLast as true when the result is empty, so an empty
				// table skips the row loop below.
				if (mCursor != null)
				{
					if (mCursor.getCount() >= 1)
					{
						mCursor.moveToFirst();
					}
				}
				while (!mCursor.isAfterLast())
				{
					BaseHomeDataEntity baseHome = new BaseHomeDataEntity();
					baseHome.setStory_id(mCursor.getString(0));
					// Column 2 exists only in the three-column selects, which is why the detail
					// pass skips it.
					if (counter != 5)
					{
						baseHome.setThumbnail(mCursor.getString(2));
					}
					try
					{
						// Rows with no id or no creationDate2 are left in place.
						if (mCursor != null && mCursor.getString(0) != null && mCursor.getString(1) != null)
						{

							String creationdate = mCursor.getString(1);
							System.out.println("epoch aaaa" + currentDateEpoc);
							// Long.parseLong throws on a non-numeric date. The catch just below
							// handles it, so one bad row is skipped without ending the pass.
							if (calculateDifference(Long.parseLong(currentDateEpoc), Long.parseLong(creationdate)))
							{
								// An expired id goes into both lists: story_array drives the
								// listing deletes and listDetail drives the Detail_Table deletes.
								story_array.add(mCursor.getString(0));
								listDetail.add(mCursor.getString(0));
								if (counter != 5)
								{
									try
									{
										if (mCursor.getString(2) != null)
										{
											// The image loader's disc cache maps the thumbnail URL
											// to its cached file, which is removed along with the
											// story. Failures here are only printed.
											File fil = ImageLoader.getInstance().getDiscCache().get(baseHome.getThumbnail());
											if (fil.exists())
											{
												fil.delete();
											}
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
							}
						}
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
					}
					// Every row of a listing table, even one that has not expired, has its
					// matching rows in the unsuffixed Detail_Table checked against their own date.
					if (counter != 5)
					{
						mCursor_detail = db.rawQuery(String.format("select %s,%s from %s where %s=? ", "storyId",
								"creationDate2", "Detail_Table", "storyId"), new String[] { String.valueOf(baseHome.getStory_id()) });
						if (mCursor_detail != null)
						{
							if (mCursor_detail.getCount() >= 1)
							{
								mCursor_detail.moveToFirst();
							}
						}
						while (!mCursor_detail.isAfterLast())
						{
							// An empty or null detail date leaves that row alone. A non-numeric
							// one throws NumberFormatException here, outside the inner catch,
							// which ends all remaining passes through the outer catch.
							if (mCursor_detail.getString(1) != null && !mCursor_detail.getString(1).equalsIgnoreCase(""))
							{
								String creationdate = mCursor_detail.getString(1);
								if (calculateDifference(Long.parseLong(currentDateEpoc), Long.parseLong(creationdate)))
								{
									// A detail row whose story id is present in the favourite
									// table is spared; any other expired detail row is queued for
									// deletion.
									mCursor_favourite = db.rawQuery(String.format("select %s from %s where %s=? ", "storyId", table_favourite,
											"storyId"), new String[] { String.valueOf(mCursor_detail.getString(0)) });
									if (mCursor_favourite != null)
									{
										if (mCursor_favourite.getCount() > 0)
										{

										}
										else
										{
											listDetail.add(mCursor_detail.getString(0));
										}
									}
									else
									{
										// A null cursor is treated as not favourited.
										listDetail.add(mCursor_detail.getString(0));
									}
								}
							}
							mCursor_detail.moveToNext();
						}
					}
					mCursor.moveToNext();
				}
				// quotedList escapes each collected id; the ") " appended here closes the IN list
				// that each delete statement opens.
				if (!story_array.isEmpty())
				{
					arg = quotedList(story_array) + ") ";
					// SQLite matches table names without regard to case, so the _hindi and _HINDI
					// spellings below name the same tables.
					if (Utils.getInstance().getEnglishLanguage(mContext))
					{
						db.execSQL("delete from Story_DATA where storyId IN (" + arg);
						db.execSQL("delete from SUB_NAV_Table where storyId IN (" + arg);
						db.execSQL("delete from Blogs_SUB_NAV_Table where content_id IN (" + arg);
						db.execSQL("delete from BLog_AUTHOR_Table where content_id IN (" + arg);
						db.execSQL("delete from BLog_Table where content_id IN (" + arg);
						db.execSQL("delete from Home_parsed_photo where storyId IN (" + arg);
						db.execSQL("delete from Story_PHOTO where storyId IN (" + arg);
					}
					else
					{
						db.execSQL("delete from Story_DATA_hindi where storyId IN (" + arg);
						db.execSQL("delete from SUB_NAV_Table_hindi where storyId IN (" + arg);
						db.execSQL("delete from Blogs_SUB_NAV_Table_hindi where content_id IN (" + arg);
						db.execSQL("delete from BLog_AUTHOR_Table_hindi where content_id IN (" + arg);
						db.execSQL("delete from BLog_Table_hindi where content_id IN (" + arg);
						db.execSQL("delete from Home_parsed_photo_HINDI where storyId IN (" + arg);
						db.execSQL("delete from Story_PHOTO_HINDI where storyId IN (" + arg);
					}
				}
				try
				{
					if (!listDetail.isEmpty())
					{
						// Detail rows are deleted for the queued detail ids, and then again for
						// the expired story ids held in arg.
						String arg_detail = quotedList(listDetail) + ")";
						if (Utils.getInstance().getEnglishLanguage(mContext))
						{
							db.execSQL("delete from Detail_Table where storyId IN (" + arg_detail);
							db.execSQL("delete from Detail_Table where storyId IN (" + arg);

						}
						else
						{
							db.execSQL("delete from Detail_Table_hindi where storyId IN (" + arg_detail);
							db.execSQL("delete from Detail_Table_hindi where storyId IN (" + arg);
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					// Runs after every pass, whether or not the deletes succeeded.
					if (mCursor_detail != null)
					{
						mCursor_detail.close();
					}
					if (mCursor_favourite != null)
					{
						mCursor_favourite.close();
					}
					if (mCursor != null)
					{
						mCursor.close();
					}
				}
				counter++;
			}
		}
		catch (NumberFormatException e)
		{
			// Any exception not handled inside a pass stops the remaining passes; tables already
			// handled keep their deletions.
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes one blog entry into tableName as a replace. If a row with the same lowercased
	 * mainType and content_id exists, every row with that content_id is deleted, whatever its
	 * mainType, before the new row is inserted. createContentValuesForBlog leaves null fields out
	 * of the row.
	 */
	public synchronized void insertIntoBLog(String mainType, String storyId, String headline, String byLine, String intro, String author_id, String blog_type,
			String image_small, String blg_name, String blog_type_other, String story_rss_url, String author_rss, String is_incremental, String pageLimit,
			String epoc, String couch, String date1, String date2, String tableName)
	{
		Cursor mCursor = null;
		try
		{
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				// The suffix is added only when the caller's name carries neither spelling, so a
				// name that is already Hindi is not doubled.
				if (!tableName.contains("_HINDI") && !tableName.contains("hindi"))
				{
					tableName = tableName + "_HINDI";
				}
			}
			// Lowercasing matches the form createContentValuesForBlog stores. A null mainType
			// throws here, and the call writes nothing.
			mainType = mainType.toLowerCase();
			SQLiteDatabase db = getDatabase();

			mCursor = db.rawQuery(
					String.format("select * from %s where %s=? and %s=?", tableName, "mainType", "content_id"),
					new String[] { mainType, String.valueOf(storyId) });
			if (mCursor != null)
			{

				if (mCursor.getCount() >= 1)
				{
					// The delete is keyed on content_id alone, so copies of the entry under other
					// mainTypes are removed too.
					db.delete(tableName, "content_id=?", new String[] { String.valueOf(storyId) });
				}
			}

			ContentValues valuesstory = createContentValuesForBlog(mainType, storyId, headline, byLine, intro, author_id, blog_type, image_small, blg_name,
					blog_type_other, story_rss_url, author_rss, is_incremental, pageLimit, epoc, couch, date1, date2);
			// The insert happens whether or not a row was found. When the lookup query throws, the
			// insert is skipped as well.
			db.insert(tableName, null, valuesstory);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Only updates an existing row. When no Detail_Table row exists for the story, nothing is
	 * inserted and the JSON is dropped.
	 */
	public synchronized void updateDetail(String _story_id, String _relatedarticleJSON)
	{
		Cursor mCursor = null;
		try
		{
			String tableName = "Detail_Table";
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				if (!tableName.contains("_HINDI") && !tableName.contains("hindi"))
				{
					tableName = tableName + "_HINDI";
				}
			}
			SQLiteDatabase db = getDatabase();
			try
			{
				// If the query throws, mCursor stays null and the method ends without updating
				// anything.
				mCursor = db.rawQuery(String.format("select * from %s where %s=?", tableName, "storyId"),
						new String[] { String.valueOf(_story_id) });

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (mCursor != null)
			{

				if (mCursor.getCount() >= 1)
				{
					ContentValues bookmark = new ContentValues();
					bookmark.put("relatedarticle", _relatedarticleJSON);
					// Only the relatedarticle column changes; detailjson, isfavorite and the other
					// columns keep their stored values.
					db.update(tableName, bookmark, "storyId=?", new String[] { String.valueOf(_story_id) });
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Sets or clears a story's favourite flag. When the favourite table already has the story, its
	 * row is copied and deleted, then re-inserted only if bookmarkValue is true, so false removes
	 * it. Otherwise the content is copied from the detail table and a favourite row is inserted
	 * only for true; false then does nothing. Both paths read columns 1, 2, 4 and 6 by position,
	 * so the two tables must keep the same column order.
	 */
	public synchronized void makeNewsFavorite(Context act, String storyId, boolean bookmarkValue, String type, boolean isFromDidFinish)
	{
		Cursor mCursor = null;
		String tableName = "favorite";
		String tableName_detail = "Detail_Table";
		try
		{
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				// With isFromDidFinish true, both table names stay unsuffixed even when the app
				// language is Hindi.
				if (!isFromDidFinish && !tableName.contains("hindi") && !tableName.contains("HINDI"))
				{
					tableName = tableName + "_HINDI";
					tableName_detail = tableName_detail + "_HINDI";
				}
			}
			SQLiteDatabase db = getDatabase();
			mCursor = null;
			mCursor = db.rawQuery(String.format("select * from %s where %s=?", tableName, "storyId"), new String[] { String.valueOf(storyId) });
			if (mCursor != null)
			{
				// moveToNext from the initial position -1 lands on the first row, so the getString
				// calls below read the first match.
				mCursor.moveToNext();
			}
			if (mCursor != null && mCursor.getCount() >= 1)
			{
				// Judging by the keys they are copied into, column 1 is detailjson, 2
				// relatedarticle, 4 rssurl and 6 creationDate2.
				String detailstr = mCursor.getString(1);
				String relatedstr = mCursor.getString(2);
				ContentValues cv = new ContentValues();
				cv.put("storyId", storyId);
				cv.put("detailjson", detailstr);
				cv.put("relatedarticle", relatedstr);
				// The flag is stored as a boolean; isNewsFavorite and getFavData later compare
				// this column with "1".
				cv.put("isfavorite", bookmarkValue);
				cv.put("rssurl", mCursor.getString(4));
				cv.put("type", type);
				cv.put("creationDate2", mCursor.getString(6));
				// Deleting before the optional insert turns an unbookmark into a removal and a
				// re-bookmark into a single fresh row.
				db.delete(tableName, "storyId=?", new String[] { String.valueOf(storyId) });
				if (bookmarkValue)
				{
					db.insert(tableName, null, cv);
				}
			}
			else
			{
				// The story is not yet a favourite, so its JSON, rss URL and date come from the
				// cached detail row. With no detail row, nothing is written.
				mCursor = db.rawQuery(String.format("select * from %s where %s=?", tableName_detail, "storyId"), new String[] { String.valueOf(storyId) });
				if (mCursor != null)
				{
					mCursor.moveToNext();
				}
				if (mCursor != null)
				{

					if (mCursor.getCount() >= 1)
					{
						String detailstr = mCursor.getString(1);
						String relatedstr = mCursor.getString(2);
						ContentValues cv = new ContentValues();
						cv.put("storyId", storyId);
						cv.put("detailjson", detailstr);
						cv.put("relatedarticle", relatedstr);
						cv.put("isfavorite", bookmarkValue);
						cv.put("rssurl", mCursor.getString(4));
						cv.put("type", type);
						cv.put("creationDate2", mCursor.getString(6));
						if (bookmarkValue)
						{
							db.insert(tableName, null, cv);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Inserts a favourite row straight from the caller's JSON, rss URL and date, without reading
	 * the detail table, and stores relatedarticle as an empty string. Nothing is written when
	 * bookmarkValue is false, and no lookup for an existing row comes before the insert. Unlike
	 * most methods here, it is not synchronized.
	 */
	public void makeFavoriteFromNotification(Context act, String storyId, boolean bookmarkValue, String type, boolean isFromDidFinish, String detailedJSON,
			String storyRSSURL, String dateofStory)
	{
		Cursor mCursor = null;
		try
		{
			String tableName = "favorite";
			String tableName_detail = "Detail_Table";
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				if (!tableName.contains("hindi") && !tableName.contains("HINDI"))
				{
					tableName = tableName + "_HINDI";
					tableName_detail = tableName_detail + "_HINDI";
				}
			}
			SQLiteDatabase db = getDatabase();
			ContentValues cv = new ContentValues();
			cv.put("storyId", storyId);
			cv.put("detailjson", detailedJSON);
			cv.put("relatedarticle", "");
			cv.put("isfavorite", bookmarkValue);
			cv.put("rssurl", storyRSSURL);
			cv.put("type", type);
			cv.put("creationDate2", dateofStory);
			if (bookmarkValue)
			{
				db.insert(tableName, null, cv);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Deletes every row of the current language's favourite table; a null where clause makes
	 * SQLiteDatabase.delete remove all rows.
	 */
	public void removeAllFavourites(Activity con)
	{
		try
		{
			SQLiteDatabase db = getDatabase();
			String tableName = "favorite";
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				tableName = tableName + "_HINDI";
			}
			db.delete(tableName, null, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Uses tableName exactly as given, with no language suffix. Returns true only when the first
	 * row for the story has column 3 equal to "1", ignoring case. No row, a null or any other
	 * value, or an exception all give false. Rows written by createContentValuesForDetail store
	 * "false" there and so read as not favourite.
	 */
	public synchronized Boolean isNewsFavorite(Context act, String _storyId, String tableName, boolean isFromDidFinish, String type)
	{
		Cursor mCursor = null;
		try
		{
			SQLiteDatabase db = getDatabase();
			mCursor = null;
			mCursor = db.rawQuery(String.format("select * from %s where %s=?", tableName, "storyId"), new String[] { String.valueOf(_storyId) });
			if (mCursor != null)
			{

				if (mCursor.getCount() >= 1)
				{
					// The count was checked to be at least 1, so moveToNext from -1 reaches a real
					// row.
					mCursor.moveToNext();
					if (mCursor.getString(3) != null && mCursor.getString(3).equalsIgnoreCase("1"))
					{
						return true;
					}

				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
		return false;
	}

	/**
	 * Inserts one story into a listing table, replacing any row with the same lowercased mainType
	 * and storyId. When such a row existed and mainType contains "top_stories", the story's row in
	 * Detail_Table is removed too, dropping its cached detail along with the old listing. The
	 * suffix comes from the app-wide language check, not from insertIntoHome's isEnglish flag;
	 * names already containing HINDI or hindi are left as they are.
	 */
	public synchronized void createStoryForAll(Context _act, String mainType, String storyId, String articleType, String creationDate, String fullImageLocal,
			String fullImageUrl, String headline, String priority, String storyType, String summary, String thumbnailLocal, String thumbnailUrl, String webUrl,
			String webUrlShort, String sectionName, String storyRssUrl, String pageCount, String tableName, String creationDate2,
			String particularSectionName, String epoc)
	{
		Cursor mCursor = null;
		// This runs outside the try, so a null mainType throws to the caller. Lowercasing before
		// the "top_stories" test makes a mixed-case mainType match as well.
		mainType = mainType.toLowerCase();
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName.contains("HINDI") && !tableName.contains("hindi"))
			{
				tableName = tableName + "_HINDI";
			}
		}
		try
		{
			SQLiteDatabase db = getDatabase();
			mCursor = db.rawQuery(
					String.format("select * from %s where %s=? and %s=?", tableName, "mainType", "storyId"),
					new String[] { mainType, String.valueOf(storyId) });
			if (mCursor != null)
			{

				if (mCursor.getCount() != 0)
				{
					if (mainType.contains("top_stories"))
					{

						// This delete names Detail_Table with no suffix, whatever the language.
						db.delete("Detail_Table", "storyId=?", new String[] { String.valueOf(storyId) });
					}
					// The replaced row is removed by mainType and storyId; rows of the same story
					// under other mainTypes stay.
					db.execSQL("delete from " + tableName + " where  mainType=? and storyId=?",
							new Object[] { mainType, String.valueOf(storyId) });
				}
			}
			// pageCount, epoch and the local image paths come straight from the caller;
			// insertIntoHome passes empty strings for the local paths and for epoch.
			ContentValues valuesstory = createContentValuesStory(mainType, storyId, articleType, creationDate, fullImageLocal, fullImageUrl, headline, priority,
					storyType, summary, thumbnailLocal, thumbnailUrl, webUrl, webUrlShort, sectionName, storyRssUrl, pageCount, creationDate2,
					particularSectionName, epoc);
			db.insert(tableName, null, valuesstory);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Stamps every row of one mainType in tableName with a new epoch. Each row is rebuilt from its
	 * own columns and updated in place, keyed on mainType and the storyId at position 1; position
	 * 0 is not read. When no row has the mainType, the table is unchanged.
	 */
	public synchronized void addEpoch(Context _act, String epoc, String mainType, String tableName)
	{
		Cursor mCursor = null;
		mainType = mainType.toLowerCase();
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName.contains("HINDI") && !tableName.contains("hindi"))
			{
				tableName = tableName + "_HINDI";
			}
		}
		try
		{
			SQLiteDatabase db = getDatabase();
			mCursor = db.rawQuery(String.format("select * from %s where %s=? ", tableName, "mainType"), new String[] { mainType });
			if (mCursor != null)
			{
				if (mCursor.getCount() != 0)
				{
					mCursor.moveToFirst();
					while (!mCursor.isAfterLast())
					{
						ContentValues valuesstory = null;
						// The two branches differ only at positions 16 and 17. For subnav
						// mainTypes, position 16 feeds pageCount and 17 feeds creationDate2; for
						// others they are swapped. That matches fetchWholeDataForListing, which
						// reads creationDate2 from position 16 of Story_DATA and Story_PHOTO.
						if (mainType.contains("subnav"))
						{
							valuesstory = createContentValuesStory(mainType, mCursor.getString(1), mCursor.getString(2), mCursor.getString(3), mCursor.getString(4),
									mCursor.getString(5), mCursor.getString(6), mCursor.getString(7), mCursor.getString(8), mCursor.getString(9),
									mCursor.getString(10), mCursor.getString(11), mCursor.getString(12), mCursor.getString(13), mCursor.getString(14),
									mCursor.getString(15), mCursor.getString(16), mCursor.getString(17), mCursor.getString(18), epoc);
						}
						else
						{
							valuesstory = createContentValuesStory(mainType, mCursor.getString(1), mCursor.getString(2), mCursor.getString(3), mCursor.getString(4),
									mCursor.getString(5), mCursor.getString(6), mCursor.getString(7), mCursor.getString(8), mCursor.getString(9),
									mCursor.getString(10), mCursor.getString(11), mCursor.getString(12), mCursor.getString(13), mCursor.getString(14),
									mCursor.getString(15), mCursor.getString(17), mCursor.getString(16), mCursor.getString(18), epoc);
						}
						// The update rewrites all twenty columns from positional reads, so a shift
						// in the table's column order would move values into the wrong columns.
						db.update(tableName, valuesstory, "mainType=? and storyId=?",
								new String[] { mainType, String.valueOf(mCursor.getString(1)) });
						mCursor.moveToNext();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Handles one entry from a section's update or delete list. The story's cached detail row is
	 * always dropped. With toBeDeleted true, its favourite row and its Home_parsed row under this
	 * mainType are dropped too; with false, the Home_parsed row is kept unchanged. Table names get
	 * the Hindi suffix from the app-wide language check.
	 */
	public synchronized void UpdateHomeParsedDataStoryById(String mainType, BaseHomeDataEntity base, boolean toBeDeleted)
	{
		Cursor mCursor = null;
		mainType = mainType.toLowerCase();
		String tableName = "Home_parsed";
		String tableNameFavorite = "favorite";
		String tableNameDetail = "Detail_Table";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName.contains("HINDI") && !tableName.contains("hindi"))
			{
				tableName = tableName + "_HINDI";
				tableNameFavorite = tableNameFavorite + "_HINDI";
				tableNameDetail = tableNameDetail + "_HINDI";
			}
		}
		try
		{
			SQLiteDatabase db = getDatabase();
			// This runs first and unconditionally, so even an update entry clears the cached
			// detail.
			db.delete(tableNameDetail, "storyId=?", new String[] { String.valueOf(base.getStory_id()) });
			if (toBeDeleted)
			{
				db.delete(tableNameFavorite, "storyId=?", new String[] { String.valueOf(base.getStory_id()) });
			}
			mCursor = db.rawQuery(String.format("select * from %s where %s=? and %s=?", tableName, "mainType", "storyId"),
					new String[] { mainType, String.valueOf(base.getStory_id()) });
			if (mCursor != null)
			{
				if (mCursor.getCount() >= 1)
				{
					if (toBeDeleted)
					{
						db.delete(tableName, "mainType=? and storyId=?", new String[] { mainType, String.valueOf(base.getStory_id()) });
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Photo counterpart of UpdateHomeParsedDataStoryById: it makes the same detail, favourite and
	 * listing deletes, with Home_parsed_photo as the listing table.
	 */
	public synchronized void UpdateHomeParsedPhotoDataStoryById(String mainType, BaseHomeDataEntity base, boolean toBeDeleted)
	{
		Cursor mCursor = null;
		mainType = mainType.toLowerCase();
		String tableName = "Home_parsed_photo";
		String tableNameDetail = "Detail_Table";
		String tableNameFavorite = "favorite";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName.contains("HINDI") && !tableName.contains("hindi"))
			{
				tableName = tableName + "_HINDI";
				tableNameDetail = tableNameDetail + "_HINDI";
				tableNameFavorite = tableNameFavorite + "_HINDI";
			}

		}
		try
		{
			SQLiteDatabase db = getDatabase();
			db.delete(tableNameDetail, "storyId=?", new String[] { String.valueOf(base.getStory_id()) });
			if (toBeDeleted)
			{
				db.delete(tableNameFavorite, "storyId=?", new String[] { String.valueOf(base.getStory_id()) });
			}
			mCursor = db.rawQuery(String.format("select * from %s where %s=? and %s=?", tableName, "mainType", "storyId"),
					new String[] { mainType, String.valueOf(base.getStory_id()) });
			if (mCursor != null)
			{

				if (mCursor.getCount() >= 1)
				{
					if (toBeDeleted)
					{
						db.delete(tableName, "mainType=? and storyId=?", new String[] { mainType, String.valueOf(base.getStory_id()) });
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Writes the feed with insertIntoHome and then returns the whole home structure read back from
	 * the database, so the caller sees stored state rather than its input list.
	 */
	public synchronized ArrayList<BaseHomeEntity> updateHomeData(ArrayList<BaseHomeEntity> data, boolean isEnglish)
	{
		insertIntoHome(data, isEnglish);
		ArrayList<BaseHomeEntity> dataArray = getFullHomeDataFromDB(isEnglish);
		return dataArray;
	}

	/**
	 * Rebuilds the home screen from the database. It makes one BaseHomeEntity per distinct
	 * main_menu row, ordered by position, and fills each with its Home_parsed stories sorted
	 * newest first; photo sections also receive the photo items. Tables are picked from isEnglish
	 * rather than the app-wide check. Any exception is printed and the list built so far is
	 * returned.
	 */
	public synchronized ArrayList<BaseHomeEntity> getFullHomeDataFromDB(boolean isEnglish)
	{
		Cursor mCursor = null;
		String tableName = "main_menu";
		String table_home = "Home_parsed";
		String table_home_photo = "Home_parsed_photo";
		ArrayList<BaseHomeEntity> baseHomeEntity = new ArrayList<BaseHomeEntity>();
		// sections holds each menu row's mainType at the same index as its entity in
		// baseHomeEntity; the second loop relies on that pairing.
		ArrayList<String> sections = new ArrayList<String>();
		ArrayList<BaseHomeDataEntity> baseEntity = new ArrayList<BaseHomeDataEntity>();
		if (!isEnglish)
		{
			if (!tableName.contains("HINDI"))
			{
				tableName = tableName + "_HINDI";
				table_home = table_home + "_HINDI";
				table_home_photo = table_home_photo + "_HINDI";
			}
		}
		try
		{
			SQLiteDatabase db = getDatabase();
			// distinct=true drops rows that are identical in all thirteen selected columns; rows
			// are ordered by position ascending.
			mCursor = db.query(true, tableName, new String[] { "mainType", "sectionName", "type", "is_incremental", "epoch", "Page_Limit", "rssurl", "Couch",
					"dimension", "iconName", "iconPathBlack", "iconPathWhite", "isFromHome" }, null, null, null, null, "position", null);
			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
			// An empty main_menu gives an empty result, since the cursor reports isAfterLast
			// immediately.
			while (!mCursor.isAfterLast())
			{
				sections.add(mCursor.getString(0));
				BaseHomeEntity obj = new BaseHomeEntity();
				obj.setStorysection(mCursor.getString(1));
				obj.setType(mCursor.getString(2));
				// Boolean.parseBoolean yields true only for the text "true" in any case; any other
				// stored value reads as false.
				obj.setIs_incremental(Boolean.parseBoolean(mCursor.getString(3)));
				obj.setEpoch(mCursor.getString(4));
				obj.setPagelimit(mCursor.getString(5));
				obj.setRssurl(mCursor.getString(6));
				obj.setCouch(mCursor.getString(7));
				obj.setDimension(mCursor.getString(8));
				obj.setIconName(mCursor.getString(9));
				obj.setIconPathBlack(mCursor.getString(10));
				obj.setIconPathWhite(mCursor.getString(11));
				// isFromHome is read as an int: insertIntoHome writes 1 for sections in the latest
				// feed and 0 for the rest.
				obj.setIsFromHome(mCursor.getInt(12));
				baseHomeEntity.add(obj);
				mCursor.moveToNext();
			}
			mCursor.close();
			for (int dimension = 0; dimension < baseHomeEntity.size(); dimension++)
			{
				BaseHomeEntity obj = baseHomeEntity.get(dimension);
				baseEntity = new ArrayList<BaseHomeDataEntity>();
				// Stories are fetched per mainType with no SQL ordering; their order comes from
				// the sort below.
				mCursor = db.rawQuery(String.format("select * from %s where %s=?", table_home, "mainType"),
						new String[] { String.valueOf(sections.get(dimension)) });
				if (mCursor != null)
				{
					mCursor.moveToFirst();
				}
				while (!mCursor.isAfterLast())
				{
					BaseHomeDataEntity baseHome = new BaseHomeDataEntity();
					// Position 0 is skipped and positions 4 and 10 are not read. These indexes
					// must follow the column order of Home_parsed as filled through
					// createContentValuesStoryHome.
					baseHome.setStory_id(mCursor.getString(1));
					baseHome.setArticleType(mCursor.getString(2));
					baseHome.setCreationdate(mCursor.getString(3));
					baseHome.setFullimage(mCursor.getString(5));
					baseHome.setHeadline(mCursor.getString(6));
					baseHome.setPriority(mCursor.getString(7));
					baseHome.setStory_type(mCursor.getString(8));
					baseHome.setSummery(mCursor.getString(9));
					baseHome.setThumbnail(mCursor.getString(11));
					baseHome.setWeburl(mCursor.getString(12));
					baseHome.setWeburl_short(mCursor.getString(13));
					baseHome.setStorysection(mCursor.getString(14));
					baseHome.setStoryrssurl(mCursor.getString(15));
					baseHome.setDimension(mCursor.getString(16));
					baseHome.setMain_rssUrl(mCursor.getString(17));
					baseHome.setSectionForparticularEntity(mCursor.getString(18));
					baseHome.setIconUrl(mCursor.getString(19));
					baseHome.setCreationdate2(mCursor.getString(20));
					baseEntity.add(baseHome);
					mCursor.moveToNext();
				}
				try
				{
					// Sorts newest first: compare returns 1 when the second item is later.
					// Example: dates 100 and 200 seconds end up as 200, then 100. A null or
					// non-numeric creationDate2 makes parseLong throw; the catch lets the section
					// still load in whatever order the sort reached.
					Collections.sort(baseEntity, new Comparator<BaseHomeDataEntity>()
					{
						@Override
						public int compare(BaseHomeDataEntity creation1, BaseHomeDataEntity creation2)
						{
							long datetimeInMillisfirst = (Long.parseLong(creation1.getCreationdate2())) * 1000L;
							Date date1 = new Date(datetimeInMillisfirst);
							long datetimeInMillissecond = (Long.parseLong(creation2.getCreationdate2())) * 1000L;
							Date date2 = new Date(datetimeInMillissecond);
							return date2.after(date1) ? 1 : (date2.equals(date1) ? 0 : -1);
						}

					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				obj.setDataList(baseEntity);
				mCursor.close();
				// Photo sections are detected by their mainType text. Each one receives every row
				// of the photo table, with no filter by mainType.
				if (sections.get(dimension).contains("_photo") || sections.get(dimension).equalsIgnoreCase("photo") || sections.get(dimension).contains("_Photo"))
				{
					mCursor = db.rawQuery(String.format("select * from %s ", table_home_photo), null);
					if (mCursor != null)
					{
						mCursor.moveToFirst();
					}
					ArrayList<BaseHomeDataEntity> photoList = new ArrayList<BaseHomeDataEntity>();
					while (!mCursor.isAfterLast())
					{
						BaseHomeDataEntity photoObject = new BaseHomeDataEntity();
						// Positions 1 to 13 are read; the column order of Home_parsed_photo must
						// match this mapping.
						photoObject.setStory_id(mCursor.getString(1));
						photoObject.setTitle(mCursor.getString(2));
						photoObject.setImagecredit(mCursor.getString(3));
						photoObject.setFull_image(mCursor.getString(4));
						photoObject.setThumbnail(mCursor.getString(5));
						photoObject.setWeburl(mCursor.getString(6));
						photoObject.setRssurl(mCursor.getString(7));
						photoObject.setSection(mCursor.getString(8));
						photoObject.setDimension(mCursor.getString(9));
						photoObject.setMain_rssUrl(mCursor.getString(10));
						photoObject.setSectionForparticularEntity(mCursor.getString(11));
						photoObject.setIconUrl(mCursor.getString(12));
						photoObject.setCreationdate2(mCursor.getString(13));
						photoList.add(photoObject);
						mCursor.moveToNext();
					}

					try
					{
						Collections.sort(photoList, new Comparator<BaseHomeDataEntity>()
						{
							@Override
							public int compare(BaseHomeDataEntity creation1, BaseHomeDataEntity creation2)
							{

								long datetimeInMillisfirst = (Long.parseLong(creation1.getCreationdate2())) * 1000L;
								Date date1 = new Date(datetimeInMillisfirst);
								long datetimeInMillissecond = (Long.parseLong(creation2.getCreationdate2())) * 1000L;
								Date date2 = new Date(datetimeInMillissecond);
								return date2.after(date1) ? 1 : (date2.equals(date1) ? 0 : -1);
							}

						});
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					obj.setPhotoDataList(photoList);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closes the last cursor opened; earlier ones were closed inside the loop.
			if (mCursor != null)
			{
				mCursor.close();
			}
		}
		return baseHomeEntity;

	}

	/**
	 * Replaces the cached home feed with data, section by section. For each section it derives a
	 * mainType, removes stale rows from the listing, home, photo, sub-nav and blog tables, and
	 * writes the main_menu row. It then stores the section's stories, blogs and photos before
	 * applying its update and delete lists. Afterwards, main_menu rows not in this batch get
	 * isFromHome 0. Both image caches are cleared first, and AppData's language-change flag is
	 * reset on every exit from the try.
	 */
	public synchronized void insertIntoHome(ArrayList<BaseHomeEntity> data, boolean isEnglish)
	{
		// The cast runs outside the try, so an application object that is not AppData throws to
		// the caller and the flag reset below is never reached.
		AppData appstate = (AppData) mContext.getApplicationContext();
		try
		{

			String tableName_Main = "main_menu";
			String table_home = "Home_parsed";
			String table_home_photo = "Home_parsed_photo";
			String table_photo = "Story_PHOTO";
			String data_table = "Story_DATA";
			String blog_table = "BLog_Table";
			String blog_author_table = "BLog_AUTHOR_Table";
			String blog_subnav_table = "Blogs_SUB_NAV_Table";
			String table_subnav = "SUB_NAV_Table";
			ArrayList<String> mainTypeArray = new ArrayList<String>();
			SQLiteDatabase db = getDatabase();
			// Null or empty input returns at once. The return is inside the try, so the finally
			// block still clears the language-change flag.
			if (data == null || ((data != null) && (data.size() == 0)))
			{
				return;
			}
			else if ((data != null) && (data.size() > 0))
			{
				// isEnglish false switches every table name to its _HINDI form for the whole call.
				if (!isEnglish)
				{
					tableName_Main = "main_menu_HINDI";
					table_home = "Home_parsed_HINDI";
					table_home_photo = "Home_parsed_photo_HINDI";
					data_table = "Story_DATA_HINDI";
					blog_table = "BLog_Table_HINDI";
					table_subnav = "SUB_NAV_Table_HINDI";
					blog_author_table = "BLog_AUTHOR_Table_HINDI";
					blog_subnav_table = "Blogs_SUB_NAV_Table_HINDI";
					table_photo = "Story_PHOTO_HINDI";

				}

			}
			if ((data != null) && (data.size() > 0))
			{
				// Both the disc and memory image caches are emptied before any section is written,
				// whatever the sections contain.
				ImageLoader.getInstance().getDiscCache().clear();
				ImageLoader.getInstance().getMemoryCache().clear();
			}

			for (int i = 0; i < data.size(); i++)
			{

				if ((data != null) && (data.size() > 0))
				{
					// An entity flagged Hindi also switches the names. Nothing switches them back,
					// so later entities in the same call also go to the Hindi tables.
					if (data.get(i).isLanguageHindi())
					{
						tableName_Main = "main_menu_HINDI";
						table_home = "Home_parsed_HINDI";
						table_home_photo = "Home_parsed_photo_HINDI";
						data_table = "Story_DATA_HINDI";
						blog_table = "BLog_Table_HINDI";
						table_subnav = "SUB_NAV_Table_HINDI";
						blog_author_table = "BLog_AUTHOR_Table_HINDI";
						blog_subnav_table = "Blogs_SUB_NAV_Table_HINDI";
						table_photo = "Story_PHOTO_HINDI";
					}
				}
				// A null dimension or section name throws below, ending the whole call through the
				// outer catch; sections already processed stay written.
				BaseHomeEntity baseHomeData = data.get(i);
				String dimension = data.get(i).getDimension();
				// Base mainType: section name with spaces turned into underscores, then "_" and
				// the dimension, lowercased. Example: "Top Stories" with dimension "sections"
				// gives "top_stories_sections".
				String mainType = baseHomeData.getStorysection().replace(" ", "_") + "_" + dimension;
				mainType = mainType.toLowerCase();
				// Video sections clear rows under both the "_video" and "_videos" spellings in the
				// data, home and menu tables, and mainType ends as the "_videos" form. Example:
				// "Top Stories" gives "top_stories_video", then "top_stories_videos".
				if (dimension.contains("video"))
				{
					mainType = baseHomeData.getStorysection().replace(" ", "_") + "_video";
					mainType = mainType.toLowerCase();
					db.delete(data_table, "mainType=?", new String[] { mainType });
					db.delete(table_home, "mainType=?", new String[] { mainType });
					db.delete(tableName_Main, "mainType=?", new String[] { mainType });
					mainType = baseHomeData.getStorysection().replace(" ", "_") + "_videos";
					mainType = mainType.toLowerCase();
					db.delete(data_table, "mainType=?", new String[] { mainType });
					db.delete(table_home, "mainType=?", new String[] { mainType });
					db.delete(tableName_Main, "mainType=?", new String[] { mainType });

				}
				// A section name containing either Devanagari literal gets a fixed mainType; the
				// photo branch below can still overwrite it.
				if (baseHomeData.getStorysection().contains("\u095e\u094b\u091f\u094b") || baseHomeData.getStorysection().contains("फोटो"))
				{

					mainType = "फोटो_photos";

				}

				// Photo sections keep spaces in the section name, unlike the video branch.
				// Example: "Photo Gallery" gives "photo gallery_photo" and then "photo
				// gallery_photos", and rows under both are removed from five tables.
				if (dimension.contains("photo"))
				{
					mainType = baseHomeData.getStorysection() + "_photo";
					mainType = mainType.toLowerCase();
					db.delete(table_home_photo, "mainType=?", new String[] { mainType });
					db.delete(table_photo, "mainType=?", new String[] { mainType });
					db.delete(table_subnav, "mainType=?", new String[] { mainType });
					db.delete(table_home, "mainType=?", new String[] { mainType });
					db.delete(tableName_Main, "mainType=?", new String[] { mainType });

					mainType = baseHomeData.getStorysection() + "_photos";
					mainType = mainType.toLowerCase();
					db.delete(table_home_photo, "mainType=?", new String[] { mainType });
					db.delete(table_photo, "mainType=?", new String[] { mainType });
					db.delete(table_subnav, "mainType=?", new String[] { mainType });
					db.delete(table_home, "mainType=?", new String[] { mainType });
					db.delete(tableName_Main, "mainType=?", new String[] { mainType });

					// For non-English calls, the fixed literal forms are cleared as well, and
					// mainType ends as the fixed "_photos" literal, whatever the section name.
					if (!isEnglish)
					{
						mainType = "फोटो_photo";
						mainType = mainType.toLowerCase();
						db.delete(table_home_photo, "mainType=?", new String[] { mainType });
						db.delete(table_photo, "mainType=?", new String[] { mainType });
						db.delete(table_subnav, "mainType=?", new String[] { mainType });
						db.delete(table_home, "mainType=?", new String[] { mainType });
						db.delete(tableName_Main, "mainType=?", new String[] { mainType });

						mainType = "फोटो_photos";
						mainType = mainType.toLowerCase();
						db.delete(table_home_photo, "mainType=?", new String[] { mainType });
						db.delete(table_photo, "mainType=?", new String[] { mainType });
						db.delete(table_subnav, "mainType=?", new String[] { mainType });
						db.delete(table_home, "mainType=?", new String[] { mainType });
						db.delete(tableName_Main, "mainType=?", new String[] { mainType });

					}
				}

				// Any existing menu row for this mainType is removed, so the insert below leaves
				// exactly one.
				Cursor mCursor = db.rawQuery(String.format("select * from %s where %s=?", tableName_Main, "mainType"), new String[] { mainType });
				if (mCursor != null)
				{
					if (mCursor.getCount() >= 1)
					{
						db.delete(tableName_Main, "mainType=?", new String[] { mainType });
					}
				}

				mainTypeArray.add(mainType);
				// isFromHome is written as 1 here; the UPDATE after the loop sets it to 0 for menu
				// rows not in this batch.
				ContentValues valuesMainMenu = createContentValuesForHome(mainType, baseHomeData.getStorysection(), baseHomeData.getType(),
						baseHomeData.isIs_incremental(), baseHomeData.getEpoch(), baseHomeData.getPagelimit(), baseHomeData.getRssurl(), baseHomeData.getCouch(),
						baseHomeData.getDimension(), baseHomeData.getIconName(), baseHomeData.getIconPathBlack(), baseHomeData.getIconPathWhite(),
						baseHomeData.getPosition(), 1);
				db.insert(tableName_Main, null, valuesMainMenu);

				try
				{
					// Clears the section's home rows before new stories are inserted below.
					db.delete(table_home, "mainType=?", new String[] { mainType });
					// For the two cricket section literals, the data table is cleared by prefix:
					// LIKE with the raw section name plus "%". SQLite LIKE ignores ASCII case by
					// default, so an upper-case section name still matches lowercased mainTypes.
					if (baseHomeData.getStorysection() != null
							&& (baseHomeData.getStorysection().equalsIgnoreCase("क्रिकेट") || baseHomeData.getStorysection().equalsIgnoreCase("CRICKETNEXT")))
					{
						String secName = baseHomeData.getStorysection();
						db.execSQL("delete FROM " + data_table + " where mainType like ?", new Object[] { secName + "%" });
					}
					// Sub-nav rows are cleared by a prefix that has spaces removed rather than
					// replaced. Example: "Top Stories" gives the pattern "topstories%".
					String secName = baseHomeData.getStorysection().replace(" ", "").toLowerCase();
					db.execSQL("delete FROM " + table_subnav + " where mainType like ?", new Object[] { secName + "%" });
					db.delete(data_table, "mainType=?", new String[] { mainType });
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Each story's mainType is built from its own section name plus the parent
				// section's dimension.
				if ((baseHomeData.getDataList() != null) && !baseHomeData.getDataList().isEmpty())
				{
					for (int j = 0; j < baseHomeData.getDataList().size(); j++)
					{

						BaseHomeDataEntity baseHomeDataEntity = data.get(i).getDataList().get(j);
						String secName = baseHomeDataEntity.getStorysection().replace(" ", "_");
						String storyMainType = secName + "_" + dimension;
						storyMainType = storyMainType.toLowerCase();
						// The photo dimension uses "_photos". The video form below is not
						// lowercased, though createStoryForAll lowercases it before storing.
						if (dimension.contains("photo"))
						{
							secName = baseHomeDataEntity.getStorysection().replace(" ", "_");
							storyMainType = secName + "_photos";
							storyMainType = storyMainType.toLowerCase();
						}
						// Only the escaped literal is checked for stories; the plain literal is
						// checked at section level only.
						if (baseHomeDataEntity.getStorysection().contains("\u095e\u094b\u091f\u094b"))
						{
							storyMainType = "फोटो_photos";
							storyMainType = storyMainType.toLowerCase();
						}

						if (dimension.contains("video"))
						{
							secName = baseHomeDataEntity.getStorysection().replace(" ", "_");
							storyMainType = secName + "_" + "videos";
						}

						// Photo sections write no Home_parsed rows; their items go to the photo
						// tables further down.
						if (!dimension.contains("photo"))
						{
							ContentValues valuesstory = createContentValuesStoryHome(storyMainType, baseHomeDataEntity.getStory_id(),
									baseHomeDataEntity.getArticleType(), baseHomeDataEntity.getCreationdate(), null, baseHomeDataEntity.getFullimage(),
									baseHomeDataEntity.getHeadline(), baseHomeDataEntity.getPriority(), baseHomeDataEntity.getStory_type(),
									baseHomeDataEntity.getSummery(), null, baseHomeDataEntity.getThumbnail(), baseHomeDataEntity.getWeburl(),
									baseHomeDataEntity.getWeburl_short(), baseHomeDataEntity.getStorysection(), baseHomeDataEntity.getStoryrssurl(),
									baseHomeDataEntity.getDimension(), baseHomeDataEntity.getMain_rssUrl(), baseHomeDataEntity.getSectionForparticularEntity(),
									baseHomeDataEntity.getIconUrl(), baseHomeDataEntity.getCreationdate2());
							db.insert(table_home, null, valuesstory);
						}
						// The destination follows the story mainType. "subnav" goes to the sub-nav
						// table; "sections", "video", "shows" or "latest" go to the data table;
						// any other mainType is stored only in Home_parsed.
						if (storyMainType.contains("subnav"))
						{
							// Java monitors are reentrant, so these synchronized helpers run
							// inside insertIntoHome's lock without blocking.
							createStoryForAll(mContext, storyMainType, baseHomeDataEntity.getStory_id(), baseHomeDataEntity.getArticleType(),
									baseHomeDataEntity.getCreationdate(), "", baseHomeDataEntity.getFullimage(), baseHomeDataEntity.getHeadline(),
									baseHomeDataEntity.getPriority(), baseHomeDataEntity.getStory_type(), baseHomeDataEntity.getSummery(), "",
									baseHomeDataEntity.getThumbnail(), baseHomeDataEntity.getWeburl(), baseHomeDataEntity.getWeburl_short(),
									baseHomeDataEntity.getStorysection(), baseHomeDataEntity.getStoryrssurl(), baseHomeDataEntity.getPageCount(), table_subnav,
									baseHomeDataEntity.getCreationdate2(), baseHomeDataEntity.getSectionForparticularEntity(), "");
						}
						else if (storyMainType.contains("sections") || storyMainType.contains("video") || storyMainType.contains("shows")
								|| storyMainType.contains("latest"))
						{
							createStoryForAll(mContext, storyMainType, baseHomeDataEntity.getStory_id(), baseHomeDataEntity.getArticleType(),
									baseHomeDataEntity.getCreationdate(), "", baseHomeDataEntity.getFullimage(), baseHomeDataEntity.getHeadline(),
									baseHomeDataEntity.getPriority(), baseHomeDataEntity.getStory_type(), baseHomeDataEntity.getSummery(), "",
									baseHomeDataEntity.getThumbnail(), baseHomeDataEntity.getWeburl(), baseHomeDataEntity.getWeburl_short(),
									baseHomeDataEntity.getStorysection(), baseHomeDataEntity.getStoryrssurl(), baseHomeDataEntity.getPageCount(), data_table,
									baseHomeDataEntity.getCreationdate2(), baseHomeDataEntity.getSectionForparticularEntity(), "");
						}
					}
				}
				try
				{
					// Blog rows are cleared by the prefix of the lowercased section name, and then
					// the blog sub-nav and author tables are emptied completely, whatever their
					// mainType.
					String secName = baseHomeData.getStorysection().replace(" ", "_");
					secName = secName.toLowerCase();
					db.execSQL("delete FROM " + blog_subnav_table + " where mainType like ?", new Object[] { secName + "%" });
					db.execSQL("delete FROM " + blog_author_table + " where mainType like ?", new Object[] { secName + "%" });
					db.execSQL("delete FROM " + blog_table + " where mainType like ?", new Object[] { secName + "%" });
					db.delete(blog_subnav_table, null, null);
					db.delete(blog_author_table, null, null);
					db.delete(blog_table, "mainType=?", new String[] { mainType });
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if ((baseHomeData.getBlogData() != null) && !baseHomeData.getBlogData().isEmpty())
				{
					if ((baseHomeData.getBlogData() != null) && !baseHomeData.getBlogData().isEmpty())
					{
						for (int j = 0; j < baseHomeData.getBlogData().size(); j++)
						{
							BlogIndividualEntity blogIndividualEntity = baseHomeData.getBlogData().get(j);
							// The blog mainType strips spaces rather than replacing them. Example:
							// "Opinion Blogs" with dimension "blogs" gives "opinionblogs_blogs";
							// insertIntoBLog then replaces by content_id.
							String secName = blogIndividualEntity.getStorysection().replace(" ", "");
							String blogMainType = secName + "_" + dimension;
							blogMainType = blogMainType.toLowerCase();
							insertIntoBLog(blogMainType, blogIndividualEntity.getContent_id(), blogIndividualEntity.getHeadline(), blogIndividualEntity.getByline(),
									blogIndividualEntity.getIntro(), blogIndividualEntity.getAuthor_id(), blogIndividualEntity.getBlog_type(),
									blogIndividualEntity.getImage_small(), blogIndividualEntity.getBlogname(), blogIndividualEntity.getBlog_type_other(),
									blogIndividualEntity.getStoryRss(), blogIndividualEntity.getAuthorRss(), blogIndividualEntity.getIs_incremental(),
									blogIndividualEntity.getPage_limit(), blogIndividualEntity.getEpoch(), blogIndividualEntity.getCouch(),
									blogIndividualEntity.getCreationdate(), blogIndividualEntity.getCreationdate2(), blog_table);
						}
					}

				}
				try
				{
					// Photo and sub-nav rows for the section mainType are cleared before the photo
					// items are written.
					db.delete(table_home_photo, "mainType=?", new String[] { mainType });
					db.delete(table_photo, "mainType=?", new String[] { mainType });
					db.delete(table_subnav, "mainType=?", new String[] { mainType });
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (baseHomeData.getPhotoDataList() != null && baseHomeData.getPhotoDataList().size() > 0)
				{
					for (int j = 0; j < baseHomeData.getPhotoDataList().size(); j++)
					{
						BaseHomeDataEntity baseHome = data.get(i).getPhotoDataList().get(j);
						// Photo item mainType is the section without spaces plus the dimension. It
						// becomes the "_photos" form when the item's own dimension mentions photo,
						// and the fixed literal when the parent section name contains the escaped
						// literal.
						String secName = baseHome.getStorysection().replace(" ", "");
						String photoMainType = secName + "_" + dimension;
						photoMainType = photoMainType.toLowerCase();
						if (baseHome.getDimension().contains("photo"))
						{
							secName = baseHome.getStorysection().replace(" ", "_");
							photoMainType = secName + "_photos";
							photoMainType = photoMainType.toLowerCase();
						}
						// This checks the parent section's name, not the item's.
						if (baseHomeData.getStorysection().contains("\u095e\u094b\u091f\u094b"))
						{
							photoMainType = "फोटो_photos";
							photoMainType = photoMainType.toLowerCase();
						}
						// Each photo item is written twice: to the story photo table through
						// createStoryForAll, with its title as the headline, and to
						// Home_parsed_photo through createContentValuesForPhoto.
						createStoryForAll(mContext, photoMainType, baseHome.getStory_id(), baseHome.getArticleType(), baseHome.getCreationdate(), "",
								baseHome.getFullimage(), baseHome.getTitle(), baseHome.getPriority(), baseHome.getStory_type(), baseHome.getSummery(), "",
								baseHome.getThumbnail(), baseHome.getWeburl(), baseHome.getWeburl_short(), baseHome.getStorysection(), baseHome.getRssurl(),
								baseHome.getPageCount(), table_photo, baseHome.getCreationdate2(), baseHome.getSectionForparticularEntity(), "");

						ContentValues valuesphoto = createContentValuesForPhoto(photoMainType, baseHome.getStory_id(), baseHome.getFull_image(), baseHome.getTitle(),
								baseHome.getThumbnail(), baseHome.getWeburl(), baseHome.getRssurl(), baseHome.getStorysection(), baseHome.getDimension(),
								baseHome.getMain_rssUrl(), baseHome.getSectionForparticularEntity(), baseHome.getIconUrl(), baseHome.getCreationdate2());
						db.insert(table_home_photo, null, valuesphoto);
					}
				}
				// Update and delete lists use the same mainType rules as above, except that the
				// Devanagari check looks at the entry's own section. Update entries only clear the
				// cached detail; delete entries also remove the listing and favourite rows.
				if (baseHomeData.getUpdateList() != null)
				{
					for (int j = 0; j < baseHomeData.getUpdateList().size(); j++)
					{
						BaseHomeDataEntity baseHome = data.get(i).getUpdateList().get(j);
						String secName = baseHome.getStorysection().replace(" ", "");
						String updateMainType = secName + "_" + dimension;
						updateMainType = updateMainType.toLowerCase();
						if (baseHome.getDimension().contains("photo"))
						{
							secName = baseHome.getStorysection().replace(" ", "_");
							updateMainType = secName + "_photos";
							updateMainType = updateMainType.toLowerCase();
						}
						if (baseHome.getDimension().contains("video"))
						{
							secName = baseHome.getStorysection().replace(" ", "_");
							updateMainType = secName + "_videos";
						}
						if (baseHome.getStorysection().contains("\u095e\u094b\u091f\u094b") || baseHome.getStorysection().contains("फोटो"))
						{
							updateMainType = "फोटो_photos";
						}
						UpdateHomeParsedDataStoryById(updateMainType, baseHome, false);
					}
				}
				if (baseHomeData.getDeleteList() != null)
				{
					for (int j = 0; j < baseHomeData.getDeleteList().size(); j++)
					{
						BaseHomeDataEntity baseHome = data.get(i).getDeleteList().get(j);
						String secName = baseHome.getStorysection().replace(" ", "");
						String deleteMainType = secName + "_" + dimension;
						deleteMainType = deleteMainType.toLowerCase();
						if (baseHome.getDimension().contains("photo"))
						{
							secName = baseHome.getStorysection().replace(" ", "_");
							deleteMainType = secName + "_photos";
							deleteMainType = deleteMainType.toLowerCase();
						}
						if (baseHome.getDimension().contains("video"))
						{
							secName = baseHome.getStorysection().replace(" ", "_");
							deleteMainType = secName + "_videos";
						}

						if (baseHome.getStorysection().contains("\u095e\u094b\u091f\u094b") || baseHome.getStorysection().contains("फोटो"))
						{
							deleteMainType = "फोटो_photos";
						}
						UpdateHomeParsedDataStoryById(deleteMainType, baseHome, true);
					}
				}
				// Photo update and delete lists go to the Home_parsed_photo variant with the same
				// rules.
				if (baseHomeData.getPhotoUpdateList() != null)
				{
					for (int j = 0; j < baseHomeData.getPhotoUpdateList().size(); j++)
					{
						BaseHomeDataEntity baseHome = data.get(i).getPhotoUpdateList().get(j);
						String secName = baseHome.getStorysection().replace(" ", "");
						String photoUpdateMainType = secName + "_" + dimension;
						photoUpdateMainType = photoUpdateMainType.toLowerCase();
						if (baseHome.getDimension().contains("photo"))
						{
							secName = baseHome.getStorysection().replace(" ", "_");
							photoUpdateMainType = secName + "_photos";
							photoUpdateMainType = photoUpdateMainType.toLowerCase();
						}
						if (baseHome.getDimension().contains("video"))
						{
							secName = baseHome.getStorysection().replace(" ", "_");
							photoUpdateMainType = secName + "_videos";
						}
						if (baseHome.getStorysection().contains("\u095e\u094b\u091f\u094b") || baseHome.getStorysection().contains("फोटो"))
						{
							photoUpdateMainType = "फोटो_photos";
						}
						UpdateHomeParsedPhotoDataStoryById(photoUpdateMainType, baseHome, false);
					}
				}
				if (baseHomeData.getPhotoDeleteList() != null)
				{
					for (int j = 0; j < baseHomeData.getPhotoDeleteList().size(); j++)
					{
						BaseHomeDataEntity baseHome = data.get(i).getPhotoDeleteList().get(j);
						String secName = baseHome.getStorysection().replace(" ", "");
						String photoDeleteMainType = secName + "_" + dimension;
						photoDeleteMainType = photoDeleteMainType.toLowerCase();
						if (baseHome.getDimension().contains("photo"))
						{
							secName = baseHome.getStorysection().replace(" ", "_");
							photoDeleteMainType = secName + "_photos";
							photoDeleteMainType = photoDeleteMainType.toLowerCase();
						}
						if (baseHome.getDimension().contains("video"))
						{
							secName = baseHome.getStorysection().replace(" ", "_");
							photoDeleteMainType = secName + "_videos";
						}
						if (baseHome.getStorysection().contains("\u095e\u094b\u091f\u094b") || baseHome.getStorysection().contains("फोटो"))
						{
							photoDeleteMainType = "फोटो_photos";
						}
						UpdateHomeParsedPhotoDataStoryById(photoDeleteMainType, baseHome, true);
					}
				}
				// Closes the main_menu lookup cursor opened for this section.
				if (mCursor != null)
				{
					mCursor.close();
				}
			}
			// Menu rows whose mainType was not written in this call are marked isFromHome=0.
			// quotedList builds the IN list.
			String arg = "'";
			if (!mainTypeArray.isEmpty())
			{
				arg = quotedList(mainTypeArray) + ") ";
				// The menu table here follows isEnglish only; an entity's Hindi flag does not
				// change it.
				if (isEnglish)
				{
					db.execSQL("UPDATE main_menu SET isFromHome=0 where mainType NOT IN (" + arg);
				}
				else
				{
					db.execSQL("UPDATE main_menu_HINDI SET isFromHome=0 where mainType NOT IN (" + arg);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on every exit from the try, including the early return for empty input.
			appstate.setLanguageChangeGoingOn(false);
		}
	}

	/**
	 * Removes all rows of one mainType from tableName. For each of them it first removes the
	 * story's row from the unsuffixed Detail_Table, using the storyId at position 1. When no row
	 * matches, nothing is deleted.
	 */
	public synchronized void deleteWholeDataOfSection(String mainType, String tableName)
	{
		Cursor mCursor = null;
		mainType = mainType.toLowerCase();
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			// Only the exact "_HINDI" spelling is checked here, unlike the writers above, which
			// also accept "hindi".
			if (!tableName.contains("_HINDI"))
			{
				tableName = tableName + "_HINDI";
			}
		}
		SQLiteDatabase db = getDatabase();
		try
		{

			mCursor = db.rawQuery(String.format("select * from %s where %s=?", tableName, "mainType"), new String[] { mainType });
			if (mCursor != null)
			{
				if (mCursor.getCount() >= 1)
				{
					mCursor.moveToFirst();
					while (!mCursor.isAfterLast())
					{
						db.delete("Detail_Table", "storyId=?", new String[] { String.valueOf(mCursor.getString(1)) });
						mCursor.moveToNext();
					}
					db.delete(tableName, "mainType=?", new String[] { mainType });
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Normalises the name the way the blog readers do (spaces to underscores, quotes removed,
	 * lowercase) and deletes all BLog_Table rows under it. Example: "Opinion Blogs" becomes
	 * "opinion_blogs".
	 */
	public synchronized void deleteWholeBlog(String mainType)
	{
		try
		{
			mainType = mainType.replaceAll(" ", "_");
			mainType = mainType.replace("'", "");
			mainType = mainType.toLowerCase();

			String tableName = "BLog_Table";
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				if (!tableName.contains("_HINDI"))
				{
					tableName = tableName + "_HINDI";
				}
			}
			SQLiteDatabase db = getDatabase();

			db.delete(tableName, "mainType=?", new String[] { mainType });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Removes one story from the caches for this language: its detail row, its favourite row, and
	 * its row under mainType in tableName. The detail and favourite rows are removed even when the
	 * listing row does not exist.
	 */
	public synchronized void deleteStoryById(String mainType, String storyId, String tableName)
	{

		Cursor mCursor = null;
		mainType = mainType.toLowerCase();
		String tableNameDetail = "Detail_Table";
		String tableNameFavorite = "favorite";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			// The detail and favourite names are switched only together with tableName, so a
			// tableName that already carries _HINDI leaves them unsuffixed.
			if (!tableName.contains("_HINDI"))
			{
				tableName = tableName + "_HINDI";
				tableNameDetail = tableNameDetail + "_HINDI";
				tableNameFavorite = tableNameFavorite + "_HINDI";
			}
		}
		try
		{
			SQLiteDatabase db = getDatabase();
			db.delete(tableNameDetail, "storyId=?", new String[] { String.valueOf(storyId) });
			db.delete(tableNameFavorite, "storyId=?", new String[] { String.valueOf(storyId) });
			mCursor = db.rawQuery(String.format("select * from %s where %s=? and %s=?", tableName, "mainType", "storyId"),
					new String[] { mainType, String.valueOf(storyId) });
			if (mCursor != null)
			{

				if (mCursor.getCount() != 0)
				{
					db.delete(tableName, "mainType=? and storyId=?", new String[] { mainType, String.valueOf(storyId) });
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Only drops the story's cached detail row; no row of tableName is changed.
	 */
	public synchronized void updateStoryById(String mainType, BaseHomeDataEntity base, String tableName)
	{

		try
		{
			mainType = mainType.toLowerCase();
			String tableNameDetail = "Detail_Table";
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				if (!tableName.contains("_HINDI"))
				{
					tableName = tableName + "_HINDI";
					tableNameDetail = tableNameDetail + "_HINDI";

				}
			}
			SQLiteDatabase db = getDatabase();
			db.delete(tableNameDetail, "storyId=?", new String[] { String.valueOf(base.getStory_id()) });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Deletes a blog entry by content_id and mainType. It first removes the story's rows from
	 * Detail_Table and favorite under their unsuffixed names, whatever the language.
	 */
	public synchronized void deleteBlogStoryById(String mainType, String storyId, String tableName)
	{
		Cursor mCursor = null;
		mainType = mainType.toLowerCase();
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName.contains("_HINDI"))
			{
				tableName = tableName + "_HINDI";
			}
		}
		try
		{
			mCursor = null;
			SQLiteDatabase db = getDatabase();
			String tableNameDetail = "Detail_Table";
			String tableNameFavorite = "favorite";
			db.delete(tableNameDetail, "storyId=?", new String[] { String.valueOf(storyId) });
			db.delete(tableNameFavorite, "storyId=?", new String[] { String.valueOf(storyId) });
			try
			{
				mCursor = db.rawQuery(String.format("select * from %s where %s=? and %s=?", tableName, "content_id", "mainType"),
						new String[] { String.valueOf(storyId), mainType });

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if (mCursor != null)
			{
				if (mCursor.getCount() >= 1)
				{
					// The delete matches both content_id and mainType, so the same entry under
					// another mainType stays.
					db.delete(tableName, "content_id=? and mainType=?", new String[] { String.valueOf(storyId), mainType });

				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				mCursor.close();
			}
		}
	}

	/**
	 * Overwrites an existing blog row, keyed on mainType and content_id, with the fields of base,
	 * after dropping the story's row in the unsuffixed Detail_Table. Null fields of base are left
	 * out of the ContentValues, so the update keeps their stored values. No row is inserted when
	 * the entry is absent.
	 */
	public synchronized void updateBlogStoryById(String mainType, String storyId, BlogIndividualEntity base, String tableName)
	{
		Cursor mCursor = null;
		mainType = mainType.toLowerCase();
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName.contains("_HINDI"))
			{
				tableName = tableName + "_HINDI";
			}

		}
		try
		{
			mCursor = null;
			SQLiteDatabase db = getDatabase();
			try
			{
				mCursor = db.rawQuery(String.format("select * from %s where %s=? and %s=?", tableName, "content_id", "mainType"),
						new String[] { String.valueOf(storyId), mainType });

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// The detail delete runs whether or not the blog row exists.
			String tableNameDetail = "Detail_Table";

			db.delete(tableNameDetail, "storyId=?", new String[] { String.valueOf(storyId) });
			if (mCursor != null)
			{
				if (mCursor.getCount() >= 1)
				{
					ContentValues initialValues = createContentValuesForBlog(mainType, storyId, base.getHeadline(), base.getByline(), base.getIntro(),
							base.getAuthor_id(), base.getBlog_type(), base.getImage_small(), base.getBlogname(), base.getBlog_type_other(), base.getStoryRss(),
							base.getAuthorRss(), base.getIs_incremental(), base.getPage_limit(), base.getEpoch(), base.getCouch(), base.getCreationdate(),
							base.getCreationdate2());
					db.update(tableName, initialValues, "mainType=? and content_id=?", new String[] { mainType, String.valueOf(storyId) });
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Maps a listing row's fields to column names for the story data, story photo and sub-nav
	 * tables. Values are put as given, so a null argument stores SQL NULL. Readers such as
	 * fetchWholeDataForListing and addEpoch read these columns back by position, so any change
	 * must follow the table layout.
	 */
	private synchronized ContentValues createContentValuesStory(String mainType, String storyId, String articleType, String creationDate, String fullImageLocal,
			String fullImageUrl, String headline, String priority, String storyType, String summary, String thumbnailLocal, String thumbnailUrl, String webUrl,
			String webUrlShort, String sectionName, String storyRSSUrl, String pageCount, String creationDate2, String sectionForparticualr, String epoch)
	{
		ContentValues initialValues = null;
		try
		{
			initialValues = new ContentValues();
			initialValues.put("mainType", mainType);
			initialValues.put("storyId", storyId);
			initialValues.put("articleType", articleType);
			initialValues.put("creationDate", creationDate);
			initialValues.put("fullImageLocal", fullImageLocal);
			initialValues.put("fullImageUrl", fullImageUrl);
			initialValues.put("headline", headline);
			initialValues.put("priority", priority);
			initialValues.put("storyType", storyType);
			initialValues.put("summary", summary);
			initialValues.put("thumbnailLocal", thumbnailLocal);
			initialValues.put("thumbnailUrl", thumbnailUrl);
			initialValues.put("webUrl", webUrl);
			initialValues.put("webUrlShort", webUrlShort);
			initialValues.put("sectionName", sectionName);
			initialValues.put("story_rssurl", storyRSSUrl);
			// addEpoch reads Page_Count back from position 16 or 17, depending on the table.
			initialValues.put("Page_Count", pageCount);
			initialValues.put("creationDate2", creationDate2);
			// The column name is spelled sectionForParticualr, and fetchSubNavData selects it
			// under that spelling.
			initialValues.put("sectionForParticualr", sectionForparticualr);
			initialValues.put("epoch", epoch);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return initialValues;

	}

	/**
	 * Builds a Home_parsed row: the listing fields plus dimension, the section's rss URL stored as
	 * rssurl, sectionForparticularEntity, and the icon URL stored under iconPathBlack.
	 * getFullHomeDataFromDB reads positions 16 to 20 back as these five.
	 */
	private ContentValues createContentValuesStoryHome(String mainType, String storyId, String articleType, String creationDate, String fullImageLocal,
			String fullImageUrl, String headline, String priority, String storyType, String summary, String thumbnailLocal, String thumbnailUrl, String webUrl,
			String webUrlShort, String sectionName, String storyRSSUrl, String dimension, String main_rssUrl, String sectionForparticularEntity, String iconUrl,
			String creationDate2)
	{
		ContentValues initialValues = null;
		try
		{
			mainType = mainType.toLowerCase();
			initialValues = new ContentValues();
			initialValues.put("mainType", mainType);
			initialValues.put("storyId", storyId);
			initialValues.put("articleType", articleType);
			initialValues.put("creationDate", creationDate);
			initialValues.put("fullImageLocal", fullImageLocal);
			initialValues.put("fullImageUrl", fullImageUrl);
			initialValues.put("headline", headline);
			initialValues.put("priority", priority);
			initialValues.put("storyType", storyType);
			initialValues.put("summary", summary);
			initialValues.put("thumbnailLocal", thumbnailLocal);
			initialValues.put("thumbnailUrl", thumbnailUrl);
			initialValues.put("webUrl", webUrl);
			initialValues.put("webUrlShort", webUrlShort);
			initialValues.put("sectionName", sectionName);
			initialValues.put("story_rssurl", storyRSSUrl);
			initialValues.put("dimension", dimension);
			initialValues.put("rssurl", main_rssUrl);
			initialValues.put("sectionForparticularEntity", sectionForparticularEntity);
			initialValues.put("iconPathBlack", iconUrl);
			initialValues.put("creationDate2", creationDate2);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return initialValues;

	}

	/**
	 * Builds a blog row for insertIntoBLog and updateBlogStoryById. mainType is lowercased and
	 * always set. Every other field is put only when non-null, so an insert leaves those columns
	 * at their defaults and an update leaves them unchanged.
	 */
	private synchronized ContentValues createContentValuesForBlog(String mainType, String _storyId, String _headline, String _byLine, String _intro, String author_id,
			String blog_type, String _image_small, String blg_name, String blog_type_other, String _story_rss_url, String author_rss, String _is_incremental,
			String _pageLimit, String _epoc, String _couch, String date1, String date2)
	{
		ContentValues initialValues = null;
		try
		{
			mainType = mainType.toLowerCase();
			initialValues = new ContentValues();
			initialValues.put("mainType", mainType);
			if (_storyId != null)
			{
				initialValues.put("content_id", _storyId);
			}
			if (_headline != null)
			{
				initialValues.put("headline", _headline);
			}
			if (_byLine != null)
			{
				initialValues.put("byline", _byLine);
			}
			if (_intro != null)
			{
				initialValues.put("intro", _intro);
			}
			if (author_id != null)
			{
				initialValues.put("author_id", author_id);
			}
			if (blog_type != null)
			{
				initialValues.put("blog_type", blog_type);
			}
			if (_image_small != null)
			{
				initialValues.put("image_small", _image_small);
			}
			if (blg_name != null)
			{
				initialValues.put("blogname", blg_name);
			}
			if (blog_type_other != null)
			{
				initialValues.put("blog_type_other", blog_type_other);
			}
			if (_story_rss_url != null)
			{
				initialValues.put("story_rssurl", _story_rss_url);
			}
			if (author_rss != null)
			{
				initialValues.put("authorRss", author_rss);
			}
			if (_epoc != null)
			{
				initialValues.put("epoch", _epoc);
			}
			if (_couch != null)
			{
				initialValues.put("Couch", _couch);
			}
			if (_pageLimit != null)
			{
				initialValues.put("Page_Limit", _pageLimit);
			}
			if (_is_incremental != null)
			{
				initialValues.put("is_incremental", _is_incremental);
			}
			if (date1 != null)
			{
				initialValues.put("creationDate", date1);
			}
			if (date2 != null)
			{
				initialValues.put("creationDate2", date2);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return initialValues;

	}

	/**
	 * Builds a Home_parsed_photo row; the title is stored as headline and the icon URL under
	 * iconPathBlack. Null values are stored as SQL NULL.
	 */
	private synchronized ContentValues createContentValuesForPhoto(String mainType, String _storyId, String _full_image, String _title, String _thumb,
			String _weburl, String _rss_url, String _section, String _dimension, String main_rssUrl, String sectionForparticularEntity, String iconUrl,
			String creationDate2)
	{
		mainType = mainType.toLowerCase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("mainType", mainType);
		initialValues.put("storyId", _storyId);
		initialValues.put("fullImageUrl", _full_image);
		initialValues.put("headline", _title);
		initialValues.put("thumbnailUrl", _thumb);
		initialValues.put("webUrl", _weburl);
		initialValues.put("story_rssurl", _rss_url);
		initialValues.put("sectionName", _section);
		initialValues.put("dimension", _dimension);
		initialValues.put("rssurl", main_rssUrl);
		initialValues.put("sectionForparticularEntity", sectionForparticularEntity);
		initialValues.put("iconPathBlack", iconUrl);
		initialValues.put("creationDate2", creationDate2);
		return initialValues;

	}

	/**
	 * Builds a main_menu row. Strings are put only when non-null, while is_incremental, position
	 * and isFromHome are always set, and mainType is lowercased. position drives the ORDER BY in
	 * getFullHomeDataFromDB.
	 */
	private synchronized ContentValues createContentValuesForHome(String mainType, String section_name, String type, boolean is_incremental, String epoch,
			String page_limit, String rss_url, String couch, String dimension, String icon_name, String icon_path_black, String icon_path_white, int position,
			int isFromHome)
	{
		ContentValues initialValues = new ContentValues();
		try
		{
			if (mainType != null)
			{
				mainType = mainType.toLowerCase();
				initialValues.put("mainType", mainType);
			}
			if (section_name != null)
			{
				initialValues.put("sectionName", section_name);
			}
			if (type != null)
			{
				initialValues.put("type", type);
			}
			initialValues.put("is_incremental", is_incremental);
			if (epoch != null)
			{
				initialValues.put("epoch", epoch);
			}
			if (page_limit != null)
			{
				initialValues.put("Page_Limit", page_limit);
			}
			if (rss_url != null)
			{
				initialValues.put("rssurl", rss_url);
			}
			if (couch != null)
			{
				initialValues.put("Couch", couch);
			}
			if (dimension != null)
			{
				initialValues.put("dimension", dimension);
			}
			if (icon_name != null)
			{
				initialValues.put("iconName", icon_name);
			}
			if (icon_path_black != null)
			{
				initialValues.put("iconPathBlack", icon_path_black);
			}
			if (icon_path_white != null)
			{
				initialValues.put("iconPathWhite", icon_path_white);
			}
			initialValues.put("position", position);
			initialValues.put("isFromHome", isFromHome);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return initialValues;
	}

	/**
	 * Appends one row to pancake_menu for the chosen language, omitting null fields. Nothing
	 * removes an earlier row with the same name; deleteMainMenuData empties the table.
	 */
	public synchronized void createMAinMenu(boolean isEnglish, String name, String rssUrl, String photo_rss, String video_rss, String type, String icon_path_black,
			String icon_path_white, String icon_name)
	{
		SQLiteDatabase db = getDatabase();
		try
		{
			String tableName = "pancake_menu";
			if (!isEnglish)
			{
				if (!tableName.contains("_HINDI"))
				{
					tableName = tableName + "_HINDI";

				}
			}
			ContentValues initialValues = new ContentValues();
			if (name != null)
			{
				initialValues.put("name", name);
			}
			if (rssUrl != null)
			{
				initialValues.put("rssurl", rssUrl);
			}
			if (photo_rss != null)
			{
				initialValues.put("photoRss", photo_rss);
			}
			if (video_rss != null)
			{
				initialValues.put("videoRss", video_rss);
			}
			if (type != null)
			{
				initialValues.put("type", type);
			}
			if (icon_path_black != null)
			{
				initialValues.put("iconPathBlack", icon_path_black);
			}
			if (icon_path_white != null)
			{
				initialValues.put("iconPathWhite", icon_path_white);
			}
			if (icon_name != null)
			{
				initialValues.put("iconName", icon_name);
			}
			db.insert(tableName, null, initialValues);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Empties pancake_menu for the language chosen by isEnglish.
	 */
	public synchronized void deleteMainMenuData(boolean isEnglish)
	{
		String tableName = "pancake_menu";
		if (!isEnglish)
		{
			if (!tableName.contains("_HINDI"))
			{
				tableName = tableName + "_HINDI";

			}
		}
		try
		{
			SQLiteDatabase db = getDatabase();
			db.delete(tableName, null, null);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads every pancake_menu row for the chosen language into MainMenuSectionEntity objects, in
	 * the eight-column order of the projection. With no ORDER BY, rows come in whatever order
	 * SQLite returns. An exception returns the rows gathered so far.
	 */
	public synchronized ArrayList<MainMenuSectionEntity> fetchMainMenuListing(boolean isEnglish)
	{

		Cursor mCursor = null;
		String tableName = "pancake_menu";
		if (!isEnglish)
		{
			if (!tableName.contains("_HINDI"))
			{
				tableName = tableName + "_HINDI";

			}
		}
		ArrayList<MainMenuSectionEntity> mainMenuArray = new ArrayList<MainMenuSectionEntity>();
		MainMenuSectionEntity mainmenuEntity = null;
		SQLiteDatabase db = getDatabase();
		try
		{
			mCursor = db.query(tableName, new String[] { "name", "rssurl", "photoRss", "videoRss", "type", "iconPathBlack", "iconPathWhite", "iconName" }, null,
					null, null, null, null);
			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
			while (!mCursor.isAfterLast())
			{
				mainmenuEntity = new MainMenuSectionEntity();
				mainmenuEntity.setName(mCursor.getString(0));
				mainmenuEntity.setRssurl(mCursor.getString(1));
				mainmenuEntity.setPhotoRss(mCursor.getString(2));
				mainmenuEntity.setVideoRss(mCursor.getString(3));
				mainmenuEntity.setType(mCursor.getString(4));
				mainmenuEntity.setIconPathBlack(mCursor.getString(5));
				mainmenuEntity.setIconPathWhite(mCursor.getString(6));
				mainmenuEntity.setIconName(mCursor.getString(7));
				mainMenuArray.add(mainmenuEntity);
				mCursor.moveToNext();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
		return mainMenuArray;

	}

	/**
	 * Returns the blog sub-nav entries for a section name, oldest creationDate2 first. The name is
	 * normalised to a mainType: spaces to underscores, quotes removed, lowercased, and a trailing
	 * "video" or "photo" rewritten to the plural suffix. Example: "Top Stories Video" becomes
	 * "top_stories_video", then "top_stories_videos".
	 */
	public synchronized ArrayList<BlogIndividualEntity> fetchBlogSubNavData(String sectionName)
	{
		Cursor mCursor = null;
		BlogIndividualEntity blogIndividualEntity = new BlogIndividualEntity();
		ArrayList<BlogIndividualEntity> arrayblog = new ArrayList<BlogIndividualEntity>();
		String tableName = "Blogs_SUB_NAV_Table";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName.contains("_HINDI"))
			{
				tableName = tableName + "_HINDI";
			}
		}
		try
		{
			SQLiteDatabase db = getDatabase();
			// replaceAll with a plain space pattern replaces every space, the same as replace
			// would.
			String author_id = sectionName.replaceAll(" ", "_");
			author_id = author_id.replace("'", "");
			author_id = author_id.toLowerCase();
			String dimension = "";
			if (author_id.endsWith("photo"))
			{
				// lastIndexOf("_") keeps the underscore in dimension. A name with no underscore
				// keeps its name, as Parse stores it.
				dimension = author_id.substring(Math.max(0, author_id.lastIndexOf("_")), author_id.length());
				// section is everything before the last underscore, and both parts must be
				// non-empty for the rewrite. Example: "world_photo" gives section "world" and
				// dimension "_photo", so the result is "world_photos".
				String section = author_id.substring(0, Math.max(0, author_id.lastIndexOf("_")));
				if (section != null && !section.equalsIgnoreCase(""))
				{
					if (dimension != null && !dimension.equalsIgnoreCase(""))
					{
						if (dimension.contains("photo"))
						{
							author_id = section + "_photos";
						}
					}
				}
			}
			if (author_id.endsWith("video"))
			{
				dimension = author_id.substring(Math.max(0, author_id.lastIndexOf("_")), author_id.length());
				String section = author_id.substring(0, Math.max(0, author_id.lastIndexOf("_")));
				if (section != null && !section.equalsIgnoreCase(""))
				{
					if (dimension != null && !dimension.equalsIgnoreCase(""))
					{
						if (dimension.contains("video"))
						{
							author_id = section + "_videos";
						}
					}
				}
			}
			if (author_id != null)
			{
				try
				{
					// order by creationDate2 with no direction sorts ascending.
					mCursor = db.rawQuery(String.format("select * from %s where %s=? order by %s", tableName, "mainType", "creationDate2"),
							new String[] { author_id });
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
			while (!mCursor.isAfterLast())
			{
				// Columns 1 to 17 are read by position; getBlogData uses the same mapping, so the
				// blog tables must share this layout.
				blogIndividualEntity.setContent_id(mCursor.getString(1));
				blogIndividualEntity.setHeadline(mCursor.getString(2));
				blogIndividualEntity.setByline(mCursor.getString(3));
				blogIndividualEntity.setIntro(mCursor.getString(4));
				blogIndividualEntity.setAuthor_id(mCursor.getString(5));
				blogIndividualEntity.setBlog_type(mCursor.getString(6));
				blogIndividualEntity.setImage_small(mCursor.getString(7));
				blogIndividualEntity.setBlogname(mCursor.getString(8));
				blogIndividualEntity.setBlog_type_other(mCursor.getString(9));
				blogIndividualEntity.setStoryRss(mCursor.getString(10));
				blogIndividualEntity.setAuthorRss(mCursor.getString(11));
				blogIndividualEntity.setIs_incremental(mCursor.getString(12));
				blogIndividualEntity.setPage_limit(mCursor.getString(13));
				blogIndividualEntity.setEpoch(mCursor.getString(14));
				blogIndividualEntity.setCouch(mCursor.getString(15));
				blogIndividualEntity.setCreationdate(mCursor.getString(16));
				blogIndividualEntity.setCreationdate2(mCursor.getString(17));
				arrayblog.add(blogIndividualEntity);
				// A fresh entity is created after each add, so every list element is a separate
				// object.
				blogIndividualEntity = new BlogIndividualEntity();
				mCursor.moveToNext();

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}

		return arrayblog;

	}

	/**
	 * Returns the sub-nav stories stored under a section's normalised mainType, in SQLite's own
	 * order. The name loses quotes, has spaces turned into underscores and is lowercased, and a
	 * trailing "photo" or "video" becomes "_photos" or "_videos", as in fetchBlogSubNavData.
	 * Columns are selected by name, so the indexes below refer to the projection, not the table.
	 */
	public synchronized ArrayList<BaseHomeDataEntity> fetchSubNavData(String sectionName)
	{
		String tableName = "SUB_NAV_Table";
		Cursor mCursor = null;
		ArrayList<BaseHomeDataEntity> baseEntity = new ArrayList<BaseHomeDataEntity>();
		try
		{
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				if (!tableName.contains("_HINDI"))
				{
					tableName = tableName + "_HINDI";
				}
			}
			String section = sectionName.replace("'", "");
			section = section.replace(" ", "_");
			section = section.toLowerCase();
			String dimension = "";
			if (section.endsWith("photo"))
			{
				dimension = section.substring(Math.max(0, section.lastIndexOf("_")), section.length());
				String section1 = section.substring(0, Math.max(0, section.lastIndexOf("_")));
				if (section1 != null && !section1.equalsIgnoreCase(""))
				{
					if (dimension != null && !dimension.equalsIgnoreCase(""))
					{
						if (dimension.contains("photo"))
						{
							section = section1 + "_photos";
						}
					}
				}
			}
			if (section.endsWith("video"))
			{
				dimension = section.substring(Math.max(0, section.lastIndexOf("_")), section.length());
				String section1 = section.substring(0, Math.max(0, section.lastIndexOf("_")));
				if (section1 != null && !section1.equalsIgnoreCase(""))
				{
					if (dimension != null && !dimension.equalsIgnoreCase(""))
					{
						if (dimension.contains("video"))
						{
							section = section1 + "_videos";
						}
					}
				}
			}

			SQLiteDatabase db = getDatabase();

			// mainType is matched exactly after normalisation; there is no ORDER BY.
			mCursor = db.query(tableName, new String[] { "storyId", "articleType", "creationDate", "fullImageLocal", "fullImageUrl", "headline", "priority",
					"storyType", "summary", "thumbnailLocal", "thumbnailUrl", "webUrl", "webUrlShort", "sectionName", "story_rssurl", "creationDate2",
					"sectionForParticualr", "epoch" }, "mainType=?", new String[] { String.valueOf(section) }, null, null, null, null);

			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
			while (!mCursor.isAfterLast())
			{
				BaseHomeDataEntity baseHome = new BaseHomeDataEntity();
				baseHome.setStory_id(mCursor.getString(0));
				baseHome.setArticleType(mCursor.getString(1));
				baseHome.setCreationdate(mCursor.getString(2));
				baseHome.setFullimage(mCursor.getString(4));
				baseHome.setHeadline(mCursor.getString(5));
				baseHome.setPriority(mCursor.getString(6));
				baseHome.setStory_type(mCursor.getString(7));
				baseHome.setSummery(mCursor.getString(8));
				baseHome.setThumbnail(mCursor.getString(10));
				baseHome.setWeburl(mCursor.getString(11));
				baseHome.setWeburl_short(mCursor.getString(12));
				baseHome.setStorysection(mCursor.getString(13));
				baseHome.setStoryrssurl(mCursor.getString(14));
				baseHome.setCreationdate2(mCursor.getString(15));
				baseHome.setSectionForparticularEntity(mCursor.getString(16));
				baseHome.setEpoch(mCursor.getString(17));
				baseEntity.add(baseHome);
				mCursor.moveToNext();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
		return baseEntity;

	}

	/**
	 * Returns the stored stories for a section name from the story data, photo or sub-nav table,
	 * newest creationDate2 first. A null or empty name returns null, not an empty list. The table
	 * is chosen from the lowercased name: "photo" first, then "subnav", otherwise story data.
	 */
	public synchronized ArrayList<BaseHomeDataEntity> fetchWholeDataForListing(String sectionName)
	{
		ArrayList<BaseHomeDataEntity> baseEntity = null;
		if (sectionName == null || sectionName.equalsIgnoreCase(""))
		{
			return baseEntity;
		}
		else
		{
			// Quotes are removed and spaces replaced before lowercasing; the result both picks the
			// table and serves as the mainType.
			sectionName = sectionName.replace("'", "");
			sectionName = sectionName.replace(" ", "_");
		}
		String tableName = "";
		Cursor mCursor = null;
		baseEntity = new ArrayList<BaseHomeDataEntity>();

		try
		{
			SQLiteDatabase db = getDatabase();
			String mainType = sectionName;
			mainType = mainType.toLowerCase();
			if (mainType.contains("photo"))
			{
				tableName = "Story_PHOTO";
			}
			else if (mainType.contains("subnav"))
			{
				tableName = "SUB_NAV_Table";
			}
			else
			{
				tableName = "Story_DATA";
			}
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				if (tableName != null && !tableName.contains("_HINDI"))
				{
					tableName = tableName + "_HINDI";
				}
			}
			String dimension = "";
			String section = "";
			if (mainType.endsWith("photo"))
			{
				dimension = mainType.substring(Math.max(0, mainType.lastIndexOf("_")), mainType.length());
				section = mainType.substring(0, Math.max(0, mainType.lastIndexOf("_")));
				if (section != null && !section.equalsIgnoreCase(""))
				{
					if (dimension != null && !dimension.equalsIgnoreCase(""))
					{
						if (dimension.contains("photo"))
						{
							mainType = section + "_photos";
						}
					}
				}
				// For any non-English photo section, the mainType becomes the fixed literal form,
				// whatever the section; insertIntoHome writes Hindi photo items under that same
				// form.
				if (!Utils.getInstance().getEnglishLanguage(mContext))
				{
					mainType = "फोटो_" + "photos";
				}
			}
			if (mainType.endsWith("video"))
			{
				dimension = mainType.substring(Math.max(0, mainType.lastIndexOf("_")), mainType.length());
				section = mainType.substring(0, Math.max(0, mainType.lastIndexOf("_")));
				if (section != null && !section.equalsIgnoreCase(""))
				{
					if (dimension != null && !dimension.equalsIgnoreCase(""))
					{
						if (dimension.contains("video"))
						{
							mainType = section + "_videos";
						}
					}
				}
			}
			try
			{
				// The SQL DESC ordering is refined below for video and photo lists by a numeric
				// sort.
				mCursor = db.rawQuery(String.format("select * from %s where %s=? order by %s DESC", tableName, "mainType", "creationDate2"),
						new String[] { mainType });
				if (mCursor != null)
				{
					mCursor.moveToFirst();
				}
				while (!mCursor.isAfterLast())
				{
					BaseHomeDataEntity baseHome = new BaseHomeDataEntity();
					// Positions 4, 10 and 17 are not read; 18 and 19 carry sectionForParticualr
					// and epoch.
					baseHome.setStory_id(mCursor.getString(1));
					baseHome.setArticleType(mCursor.getString(2));
					baseHome.setCreationdate(mCursor.getString(3));
					baseHome.setFullimage(mCursor.getString(5));
					baseHome.setHeadline(mCursor.getString(6));
					baseHome.setPriority(mCursor.getString(7));
					baseHome.setStory_type(mCursor.getString(8));
					baseHome.setSummery(mCursor.getString(9));
					baseHome.setThumbnail(mCursor.getString(11));
					baseHome.setWeburl(mCursor.getString(12));
					baseHome.setWeburl_short(mCursor.getString(13));
					baseHome.setStorysection(mCursor.getString(14));
					baseHome.setStoryrssurl(mCursor.getString(15));
					baseHome.setCreationdate2(mCursor.getString(16));
					baseHome.setSectionForparticularEntity(mCursor.getString(18));
					baseHome.setEpoch(mCursor.getString(19));
					baseEntity.add(baseHome);
					mCursor.moveToNext();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (mCursor != null)
				{
					try
					{
						mCursor.close();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			}
			// Video and photo lists are re-sorted by creationDate2 as a number, newest first,
			// whatever order the SQL comparison gave. A null or non-numeric value makes parseLong
			// throw, and the outer catch returns the list as it then stands.
			if (mainType.contains("video") || mainType.contains("Video") || mainType.contains("photo") || mainType.contains("Photo"))
			{
				Collections.sort(baseEntity, new Comparator<BaseHomeDataEntity>()
				{
					@Override
					public int compare(BaseHomeDataEntity creation1, BaseHomeDataEntity creation2)
					{
						long datetimeInMillis = (Long.parseLong(creation1.getCreationdate2())) * 1000L;
						Date date1 = new Date(datetimeInMillis);
						long datetimeInMillis1 = (Long.parseLong(creation2.getCreationdate2())) * 1000L;
						Date date2 = new Date(datetimeInMillis1);
						return date2.after(date1) ? 1 : (date2.equals(date1) ? 0 : -1);
					}
				});
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return baseEntity;

	}

	/**
	 * Returns the cached detail row for a story as a NewsOfflineDB: id, detail JSON and
	 * related-article JSON from columns 0 to 2. With no row, getString on the empty cursor throws;
	 * the catch handles it and the method returns null.
	 */
	public synchronized NewsOfflineDB getBlogDetailFromDB(String story_id)
	{
		Cursor mCursor = null;
		NewsOfflineDB news;
		String tableName_Main = "Detail_Table";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName_Main.contains("_HINDI"))
			{
				tableName_Main = tableName_Main + "_HINDI";
			}
		}
		SQLiteDatabase db = getDatabase();
		try
		{
			mCursor = db.rawQuery(String.format("select * from %s where %s=?", tableName_Main, "storyId"), new String[] { String.valueOf(story_id) });

			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}

			news = new NewsOfflineDB();
			news.setStoryID(mCursor.getString(0));
			news.setDetailJSON(mCursor.getString(1));
			news.setArticleDetailJSON(mCursor.getString(2));
			// The finally block still closes the cursor after this return.
			return news;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
		return null;

	}

	/**
	 * Reads blog rows for a normalised section mainType. When author_id is given, the rows are
	 * restricted to that author and sorted oldest first; otherwise all rows are returned newest
	 * first. Normalisation replaces spaces and lowercases, without removing quotes, and rewrites a
	 * trailing "photo" or "video" to the plural form.
	 */
	public synchronized ArrayList<BlogIndividualEntity> getBlogData(Context con, String author_id, String tableName, String subnavSection)
	{
		ArrayList<BlogIndividualEntity> arrayblog = new ArrayList<BlogIndividualEntity>();
		BlogIndividualEntity blogIndividualEntity = null;

		Cursor mCursor = null;

		try
		{
			String mainType = subnavSection.replaceAll(" ", "_");
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				if (!tableName.contains("_HINDI"))
				{
					tableName = tableName + "_HINDI";
				}
			}
			mainType = mainType.toLowerCase();
			String dimension = "";
			if (mainType.endsWith("photo"))
			{
				dimension = mainType.substring(Math.max(0, mainType.lastIndexOf("_")), mainType.length());
				String section = mainType.substring(0, Math.max(0, mainType.lastIndexOf("_")));
				if (section != null && !section.equalsIgnoreCase(""))
				{
					if (dimension != null && !dimension.equalsIgnoreCase(""))
					{
						if (dimension.contains("photo"))
						{
							mainType = section + "_photos";
						}
					}
				}
			}
			if (mainType.endsWith("video"))
			{
				dimension = mainType.substring(Math.max(0, mainType.lastIndexOf("_")), mainType.length());
				String section = mainType.substring(0, Math.max(0, mainType.lastIndexOf("_")));
				if (section != null && !section.equalsIgnoreCase(""))
				{
					if (dimension != null && !dimension.equalsIgnoreCase(""))
					{
						if (dimension.contains("video"))
						{
							mainType = section + "_videos";
						}
					}
				}
			}
			blogIndividualEntity = new BlogIndividualEntity();
			SQLiteDatabase db = getDatabase();

			if (author_id != null)
			{
				mCursor = db.rawQuery(String.format("select * from %s where %s=? and %s=? order by %s", tableName, "author_id", "mainType", "creationDate2"),
						new String[] { author_id, mainType });
			}
			else
			{
				mCursor = db.rawQuery(String.format("select * from %s where %s=? order by %s DESC ", tableName, "mainType", "creationDate2"),
						new String[] { mainType });
			}

			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
			while (!mCursor.isAfterLast())
			{
				blogIndividualEntity.setContent_id(mCursor.getString(1));
				blogIndividualEntity.setHeadline(mCursor.getString(2));
				blogIndividualEntity.setByline(mCursor.getString(3));
				blogIndividualEntity.setIntro(mCursor.getString(4));
				blogIndividualEntity.setAuthor_id(mCursor.getString(5));
				blogIndividualEntity.setBlog_type(mCursor.getString(6));
				blogIndividualEntity.setImage_small(mCursor.getString(7));
				blogIndividualEntity.setBlogname(mCursor.getString(8));
				blogIndividualEntity.setBlog_type_other(mCursor.getString(9));
				blogIndividualEntity.setStoryRss(mCursor.getString(10));
				blogIndividualEntity.setAuthorRss(mCursor.getString(11));
				blogIndividualEntity.setIs_incremental(mCursor.getString(12));
				blogIndividualEntity.setPage_limit(mCursor.getString(13));
				blogIndividualEntity.setEpoch(mCursor.getString(14));
				blogIndividualEntity.setCouch(mCursor.getString(15));
				blogIndividualEntity.setCreationdate(mCursor.getString(16));
				blogIndividualEntity.setCreationdate2(mCursor.getString(17));
				arrayblog.add(blogIndividualEntity);
				blogIndividualEntity = new BlogIndividualEntity();
				mCursor.moveToNext();

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}

		return arrayblog;

	}

	/**
	 * Returns every favourite marked isfavorite='1' for the current language as a parsed entity,
	 * chosen by the type in column 5. "news" and "videos" go through NewsDetailParser, "photos"
	 * through PhotoDetailParser, and "blogs" through BlogDetailParser; other types are skipped.
	 * The list mixes NewsDetailEntity, PhotoDetailEntity and BlogIndividualEntity, so callers must
	 * test each element's type.
	 */
	public synchronized ArrayList<Object> getFavData(Context con)
	{
		String tableName = "favorite";
		String tableName_detail = "Detail_Table";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName.contains("_HINDI"))
			{
				tableName = tableName + "_HINDI";
				tableName_detail = tableName_detail + "_HINDI";
			}
		}
		ArrayList<Object> arrangedDataArray = new ArrayList<Object>();
		Cursor mCursor = null;
		Cursor mCursorDetail = null;
		try
		{
			SQLiteDatabase db = getDatabase();

			mCursor = null;
			try
			{
				// Only rows whose isfavorite compares equal to '1' are returned.
				mCursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE isfavorite='1'", null);

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if (mCursor != null && mCursor.getCount() > 0)
			{
				mCursor.moveToFirst();
				while (!mCursor.isAfterLast())
				{
					try
					{
						// Column 1 holds the detail JSON, 4 the story rss URL and 5 the type,
						// matching the keys makeNewsFavorite writes.
						String type = mCursor.getString(5);
						mCursorDetail = db.rawQuery("SELECT * FROM " + tableName_detail + " WHERE storyId=? and type=?",
								new String[] { String.valueOf(mCursor.getString(0)), String.valueOf(type) });
						// type is compared ignoring case, but the story_type set on news entries
						// is always the lowercase spelling.
						if (type != null && (type.equalsIgnoreCase("news") || type.equalsIgnoreCase("videos")))
						{
							NewsDetailParser parseResult = new NewsDetailParser();
							String detailresult = mCursor.getString(1);

							NewsDetailEntity newsdetail = parseResult.parseNewsDetailData(mContext, detailresult);
							newsdetail.setStory_rssUrl(mCursor.getString(4));
							if (type.equalsIgnoreCase("news"))
							{
								newsdetail.setStory_type("news");
							}
							else if (type.equalsIgnoreCase("videos"))
							{
								newsdetail.setStory_type("videos");
							}
							if (newsdetail != null)
							{
								arrangedDataArray.add(newsdetail);
							}
						}
						else if (type != null && type.equalsIgnoreCase("photos"))
						{

							PhotoDetailParser parserobj = new PhotoDetailParser();
							String detailPhoto = mCursor.getString(1);
							PhotoDetailEntity detail = parserobj.parsePhotoDetailData(con, detailPhoto);
							detail.setStory_rssUrl(mCursor.getString(4));
							detail.setStory_type(type);
							if (detail != null)
							{
								arrangedDataArray.add(detail);
							}
						}
						else if (type != null && type.equalsIgnoreCase("blogs"))
						{
							BlogDetailParser blogParser = new BlogDetailParser();
							BlogIndividualEntity blogDetail = blogParser.parseNewsDetailData(con, mCursor.getString(1));
							blogDetail.setStory_rssUrl(mCursor.getString(4));
							blogDetail.setStory_type(type);
							if (blogDetail != null)
							{
								arrangedDataArray.add(blogDetail);
							}
						}
					}
					catch (JSONException e)
					{
						// A row with malformed JSON is skipped and the walk continues; any other
						// exception leaves the loop and returns what was gathered.
						e.printStackTrace();
					}
					mCursor.moveToNext();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (mCursor != null)
				{
					mCursor.close();
				}
				if (mCursorDetail != null)
				{
					mCursorDetail.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		return arrangedDataArray;
	}

	/**
	 * Replaces the story's detail row with fresh JSON. The new row always has isfavorite "false"
	 * and an empty creationDate2, so deleteRecord's date checks skip it. type.toLowerCase runs
	 * outside the try, so a null type throws to the caller.
	 */
	public synchronized void insertIntoBlogDetail(String storyId, String detailJSON, String relatedArticleJSON, String rssURL, String type)
	{
		Cursor mCursor = null;
		String tableName = "Detail_Table";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName.contains("_HINDI"))
			{
				tableName = tableName + "_HINDI";
			}
		}
		SQLiteDatabase db = getDatabase();
		type = type.toLowerCase();
		try
		{
			mCursor = db.rawQuery(String.format("select * from %s where %s=?", tableName, "storyId"), new String[] { String.valueOf(storyId) });
			if (mCursor != null)
			{
				if (mCursor.getCount() >= 1)
				{
					db.delete(tableName, "storyId=?", new String[] { String.valueOf(storyId) });
				}
			}
			// The empty last argument becomes creationDate2.
			ContentValues valuesDetail = createContentValuesForDetail(storyId, detailJSON, relatedArticleJSON, rssURL, type, "");
			db.insert(tableName, null, valuesDetail);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * Writes a story's detail JSON and keeps the isfavorite value of any existing row. The old row
	 * is read, deleted and replaced by one with the new JSON, rss URL, type and date. A story seen
	 * for the first time gets isfavorite "false". type is lowercased.
	 */
	public synchronized void insertIntoDetail(String storyId, String detailJSON, String relatedArticleJSON, String rssURL, String type, String date2)
	{
		Cursor mCursor = null;
		try
		{
			type = type.toLowerCase();
			String tableName = "Detail_Table";
			if (!Utils.getInstance().getEnglishLanguage(mContext))
			{
				if (!tableName.contains("_HINDI"))
				{
					tableName = tableName + "_HINDI";
				}
			}
			SQLiteDatabase db = getDatabase();
			mCursor = db.rawQuery(String.format("select * from %s where %s=?", tableName, "storyId"), new String[] { String.valueOf(storyId) });
			if (mCursor != null)
			{
				mCursor.moveToNext();
			}
			ContentValues valuesDetail = null;
			if (mCursor != null && mCursor.getCount() >= 1)
			{
				// Column 3 is isfavorite, the same position isNewsFavorite reads.
				String isFav = mCursor.getString(3);
				valuesDetail = new ContentValues();
				valuesDetail.put("storyId", storyId);
				valuesDetail.put("detailjson", detailJSON);
				valuesDetail.put("relatedarticle", relatedArticleJSON);
				valuesDetail.put("isfavorite", isFav);

				// The key here is rssurl, while createContentValuesForDetail uses RssUrl; SQLite
				// column names ignore case, so both fill the same column.
				valuesDetail.put("rssurl", rssURL);
				valuesDetail.put("type", type);
				valuesDetail.put("creationDate2", date2);
				// The old row is deleted only after its flag was read; the insert below restores
				// the story with that flag.
				db.delete(tableName, "storyId=?", new String[] { String.valueOf(storyId) });
			}
			else
			{
				valuesDetail = createContentValuesForDetail(storyId, detailJSON, relatedArticleJSON, rssURL, type, date2);
			}
			db.insert(tableName, null, valuesDetail);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * Works like getBlogDetailFromDB but also matches type, which insertIntoDetail and
	 * insertIntoBlogDetail store lowercased; returns null when nothing matches.
	 */
	public synchronized NewsOfflineDB getNewsDetailFromDB(String story_id, String type)
	{
		Cursor mCursor = null;
		NewsOfflineDB news;
		String tableName_Main = "Detail_Table";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName_Main.contains("_HINDI"))
			{
				tableName_Main = tableName_Main + "_HINDI";
			}
		}
		SQLiteDatabase db = getDatabase();
		try
		{
			mCursor = db.rawQuery(String.format("select * from %s where %s=? and %s=? ", tableName_Main, "storyId", "type"),
					new String[] { String.valueOf(story_id), String.valueOf(type) });
			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
			news = new NewsOfflineDB();
			news.setStoryID(mCursor.getString(0));
			news.setDetailJSON(mCursor.getString(1));
			news.setArticleDetailJSON(mCursor.getString(2));
			return news;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
		return null;

	}

	/**
	 * Same lookup as getBlogDetailFromDB, by storyId alone; the related-article JSON is in column
	 * 2.
	 */
	public synchronized NewsOfflineDB getRelatedArticlesDetailFromDB(String story_id)
	{
		Cursor mCursor = null;
		NewsOfflineDB news;
		String tableName_Main = "Detail_Table";
		if (!Utils.getInstance().getEnglishLanguage(mContext))
		{
			if (!tableName_Main.contains("_HINDI"))
			{
				tableName_Main = tableName_Main + "_HINDI";
			}
		}
		SQLiteDatabase db = getDatabase();
		try
		{
			mCursor = db.rawQuery(String.format("select * from %s where %s=? ", tableName_Main, "storyId"), new String[] { String.valueOf(story_id) });
			if (mCursor != null)
			{
				mCursor.moveToFirst();
			}
			news = new NewsOfflineDB();
			news.setStoryID(mCursor.getString(0));
			news.setDetailJSON(mCursor.getString(1));
			news.setArticleDetailJSON(mCursor.getString(2));
			return news;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
		return null;
	}

	/**
	 * Removes the named database file through Context.deleteDatabase; returns false on every path,
	 * whatever that call reports.
	 */
	public synchronized boolean deleteDatabase(String dbName)
	{
		try
		{
			mContext.deleteDatabase(dbName);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds a Detail_Table row with isfavorite stored as the text "false", which isNewsFavorite
	 * reads as not favourite.
	 */
	private synchronized ContentValues createContentValuesForDetail(String _story_id, String _detailJSON, String _relatedarticleJSON, String _rss_ur, String _type,
			String dateofStory)
	{
		ContentValues initialValues = null;
		try
		{
			initialValues = new ContentValues();
			initialValues.put("storyId", _story_id);
			initialValues.put("detailjson", _detailJSON);
			initialValues.put("relatedarticle", _relatedarticleJSON);
			initialValues.put("isfavorite", "false");
			initialValues.put("RssUrl", _rss_ur);
			initialValues.put("type", _type);
			initialValues.put("creationDate2", dateofStory);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return initialValues;
	}

	/**
	 * Builds a weather row: title is always "weather", and the other fields come from the entity
	 * as given.
	 */
	private synchronized ContentValues createContentValuesForWeather(WeatherEntity weatherEntity)
	{
		ContentValues initialValues = null;
		try
		{
			initialValues = new ContentValues();
			initialValues.put("title", "weather");
			initialValues.put("city", weatherEntity.getCity());
			initialValues.put("maxtemp_c", weatherEntity.getMaxtemp_c());
			initialValues.put("maxtemp_f", weatherEntity.getMaxtemp_f());
			initialValues.put("mintemp_c", weatherEntity.getMintemp_c());
			initialValues.put("mintemp_f", weatherEntity.getMintemp_f());
			initialValues.put("information", weatherEntity.getInformation());
			initialValues.put("epoch", weatherEntity.getEpoch());
			initialValues.put("type", weatherEntity.getType());
			initialValues.put("Page_Count", weatherEntity.getPagecount());
			initialValues.put("Couch", weatherEntity.getCouch());
			initialValues.put("weather_img", weatherEntity.getWeather_img());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return initialValues;

	}

	/**
	 * Joins the values into the body of an SQL IN list. Each value is escaped with
	 * DatabaseUtils.sqlEscapeString, which wraps it in single quotes and doubles any inner quote,
	 * and entries are separated by ", ". Example: [a, b'c] gives 'a', 'b''c'. An empty list gives
	 * an empty string, so the callers here check for emptiness first and add the closing
	 * parenthesis themselves.
	 */
	private static String quotedList(ArrayList<String> values)
	{
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < values.size(); i++)
		{
			if (i > 0)
			{
				builder.append(", ");
			}
			builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(values.get(i))));
		}
		return builder.toString();
	}

	/**
	 * Fetches the database from IBNLiveDatabaseHelper on every call. If that throws, null is
	 * returned, and a caller that then uses it inside its try block prints the resulting
	 * NullPointerException.
	 */
	private SQLiteDatabase getDatabase()
	{
		SQLiteDatabase mDB = null;
		try
		{
			mDB = IBNLiveDatabaseHelper.getInstance(mContext);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mDB;
	}

	/**
	 * Returns the stored creationDate2 of one story, or null when no row matches or a query fails.
	 * The table comes from the lowercased mainType, tested in order: "sections", "video", "shows"
	 * or "latest" pick story data; then "photo" picks story photo with the plural rewrite; then
	 * "subnav". Any other mainType returns null. This method is not synchronized.
	 */
	public String getCreationDateForPhotoConsumption(Context _con, String mainType, String storyId)
	{
		Cursor mCursor = null;
		String dateofEx = null;
		mainType = mainType.replace(" ", "_");
		mainType = mainType.toLowerCase();
		SQLiteDatabase db = getDatabase();
		try
		{
			String tableName;
			if (mainType.contains("sections") || mainType.contains("video") || mainType.contains("shows") || mainType.contains("latest"))
			{
				tableName = "Story_DATA";
				if (!Utils.getInstance().getEnglishLanguage(mContext))
				{
					tableName = tableName + "_HINDI";
				}
				try
				{
					mCursor = db.rawQuery(String.format("select %s from %s where %s=? and %s=? ", "creationDate2", tableName, "storyId", "mainType"),
							new String[] { String.valueOf(storyId), mainType });
					if (mCursor != null)
					{
						mCursor.moveToFirst();
					}
					// On an empty result, moveToFirst returns false and getString throws; the
					// inner catch leaves dateofEx null.
					dateofEx = mCursor.getString(0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (mainType.contains("photo"))
			{
				tableName = "Story_PHOTO";
				if (!Utils.getInstance().getEnglishLanguage(mContext))
				{
					tableName = tableName + "_HINDI";
				}
				String dimension = "";
				String section;
				if (mainType.endsWith("photo"))
				{
					dimension = mainType.substring(Math.max(0, mainType.lastIndexOf("_")), mainType.length());
					section = mainType.substring(0, Math.max(0, mainType.lastIndexOf("_")));
					if (section != null && !section.equalsIgnoreCase(""))
					{
						if (dimension != null && !dimension.equalsIgnoreCase(""))
						{
							if (dimension.contains("photo"))
							{
								mainType = section + "_photos";
							}
						}
					}
					// Non-English photo lookups use the fixed literal mainType, the form
					// insertIntoHome stores for them.
					if (!Utils.getInstance().getEnglishLanguage(mContext))
					{
						mainType = "फोटो_photos";
					}
				}
				try
				{
					mCursor = db.rawQuery(String.format("select %s from %s where %s=? and %s=? ", "creationDate2", tableName, "storyId", "mainType"),
							new String[] { String.valueOf(storyId), mainType });
					if (mCursor != null)
					{
						mCursor.moveToFirst();
					}
					dateofEx = mCursor.getString(0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (mainType.contains("subnav"))
			{
				tableName = "SUB_NAV_Table";
				if (!Utils.getInstance().getEnglishLanguage(mContext))
				{
					tableName = tableName + "_HINDI";
				}
				try
				{
					mCursor = db.rawQuery(String.format("select %s from %s where %s=? and %s=? ", "creationDate2", tableName, "storyId", "mainType"),
							new String[] { String.valueOf(storyId), mainType });
					if (mCursor != null)
					{
						mCursor.moveToFirst();
					}
					dateofEx = mCursor.getString(0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mCursor != null)
			{
				try
				{
					mCursor.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
		return dateofEx;
	}

}
