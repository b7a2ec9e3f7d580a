/*
 * Gathers app-wide helpers behind one lazily created shared instance, plus some static ones:
 * connectivity checks, date and HTML-entity text cleanup, cached typefaces and language-dependent
 * text, image URL resizing and loading, banner, interstitial and native ad placement, and the
 * in-app update prompt. Much of it is steered by SharedPreferences. The 'appdata' file holds ad
 * unit ids, native-ad settings and the update details that parseUpdateAppResponse stores.
 * 'hindiorenglish' holds the language value that the typeface and text helpers branch on. The
 * update path runs CheckAppVersionTask, which fetches version details off the UI thread and then
 * calls isUpdateAppVersion, which may open showAlertDialog. Instance fields such as the last
 * banner view and the update dialog are shared by every caller of getInstance.
 */
package com.ralnedex.ibn.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnedex.ibn.All_ListingActivity;
import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.BlogActivity;
import com.ralnedex.ibn.BlogListActivity;
import com.ralnedex.ibn.Cricket_MainMenuListingActivity;
import com.ralnedex.ibn.InternalBrowser;
import com.ralnedex.ibn.MainMenuListingActivity;
import com.ralnedex.ibn.RefinedHomeActivity;
import com.ralnedex.ibn.ShowsListing;
import com.ralnedex.ibn.WeatherActivity;
import com.ralnedex.ibn.customviews.BetterGallery;
import com.ralnedex.ibn.entity.Intersitial;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.nativeads.NativeAdCategory;
import com.ralnedex.ibn.nativeads.NativeAppInstallAdLoader;
import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAdsItem;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/**
	 * Lazily created shared instance returned by getInstance, so its instance fields (adView,
	 * mAlertDialog, mAppVersion) carry state between calls made from different screens.
	 */
	private static Utils utils = null;
	/**
	 * Next id handed out by generateViewId. It starts at 1 and changes only through
	 * compare-and-set, so concurrent callers never receive the same value within one cycle.
	 */
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
	/**
	 * Name of the preferences file that holds the push setting; PUSH_NOTIFICATION_FLAG is the
	 * boolean key inside it, read by isPushEnabled.
	 */
	public static final String PUSH_NOTIFICATION = "pushnotification";
	public static final String PUSH_NOTIFICATION_FLAG = "pushnotificationflag";
	/**
	 * Hindi typeface, filled from the mangal.ttf asset by getHindiTypeFace and reused by
	 * setTypeface and setTypefaceBold.
	 */
	public static Typeface hindiTypeface = null;
	/**
	 * Keys in the 'appdata' preferences for the update prompt: the time of the last 'remind me'
	 * press, the what's-new text, the critical flag and the offered version string.
	 */
	public static String UPDATE_APP_TIMESTAMP = "UPDATE_APP_TIMESTAMP";
	public static String UPDATE_APP_TEXT = "UPDATE_APP_TEXT";
	public static String UPDATE_APP_CRITICAL = "UPDATE_APP_CRITICAL";
	public static String UPDATE_APP_VERSION = "UPDATE_APP_VERSION";
	
	/**
	 * Keys in the 'appdata' preferences for a native ad unit. Each unit has a 1-based list
	 * position, an enable flag compared with "1", a unit id, a repeat interval and an ad type
	 * compared with "Google" or "Non Google". addNativeAdsOnPaginations reads the keys of units 1
	 * and 2.
	 */
	public static String IBNLLive_ADUNIT1_POS="IBNLLive_ADUNIT1_POS";
	public static String IBNLLive_ADUNIT1_FLAG="IBNLLive_ADUNIT1_FLAG";
	public static String IBNLLive_ADUNIT1_ID="IBNLLive_ADUNIT1_ID";
	public static String IBNLLive_ADUNIT1_REPEAT="IBNLLive_ADUNIT1_REPEAT";
	public static String IBNLLive_ADUNIT1_ADTYPE="IBNLLive_ADUNIT1_ADTYPE";
	
	public static String IBNLLive_ADUNIT2_POS="IBNLLive_ADUNIT2_POS";
	public static String IBNLLive_ADUNIT2_FLAG="IBNLLive_ADUNIT2_FLAG";
	public static String IBNLLive_ADUNIT2_ID="IBNLLive_ADUNIT2_ID";
	public static String IBNLLive_ADUNIT2_REPEAT="IBNLLive_ADUNIT2_REPEAT";
	public static String IBNLLive_ADUNIT2_ADTYPE="IBNLLive_ADUNIT2_ADTYPE";

	public static String IBNLLive_ADUNIT3_POS="IBNLLive_ADUNIT3_POS";
	public static String IBNLLive_ADUNIT3_FLAG="IBNLLive_ADUNIT3_FLAG";
	public static String IBNLLive_ADUNIT3_ID="IBNLLive_ADUNIT3_ID";
	public static String IBNLLive_ADUNIT3_REPEAT="IBNLLive_ADUNIT3_REPEAT";
	public static String IBNLLive_ADUNIT3_ADTYPE="IBNLLive_ADUNIT3_ADTYPE";
	
	/**
	 * Dialog built by showAlertDialog; its button listeners cancel whichever dialog this field
	 * holds at the moment they run.
	 */
	private AlertDialog mAlertDialog;
	
	
	private String mAppVersion;
	private Uri mBmpUri;
	private ProgressDialog progressDialog;
	public RelativeLayout advertisementContainer = null;

	public static Utils getInstance() {
		// Created on first use and reused afterwards, so every caller works on the same object and
		// its fields.
		if (utils == null) {
			utils = new Utils();
		}
		return utils;
	}

	/**
	 * Checks for the Internet access.
	 * 
	 * @param _act
	 * @return true if an active network is connected
	 */
	public boolean isOnline(Context _act) {
		// Returns true only when an active network exists and reports itself connected. Missing
		// network info or any exception gives false.
		ConnectivityManager conManager;
		NetworkInfo netInfo;
		boolean isOnline = false;
		try {
			conManager = (ConnectivityManager) _act.getSystemService(Context.CONNECTIVITY_SERVICE);
			netInfo = conManager.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				isOnline = true;
			} else {
				isOnline = false;
			}
		} catch (Exception e) {
			isOnline = false;
			e.printStackTrace();
		}
		return isOnline;

	}

	public void alignGalleryToLeft(Context context, View parentView,
			BetterGallery gallery, int videosize, boolean section) {
		// The starting 25 is replaced in both branches below, so the offset depends only on the
		// parent width and the item width read from the dimension resource videosize.
		int offset = 25;
		int galleryWidth = parentView.getWidth();
		int itemWidth = context.getResources().getDimensionPixelSize(videosize);

		// A parent no wider than one item centres that item: width 300 and item 400 give 150 - 200
		// - 2 = -52. Otherwise the item sits at the right edge: width 1080 and item 400 give 1080
		// - 400 - 4 = 676.
		if (galleryWidth <= itemWidth) {
			offset = (int) (galleryWidth / 2 - itemWidth / 2) - 2;
		} else {
			offset = galleryWidth - itemWidth- 4;
		}
		// The negated offset becomes the left margin and shifts the gallery sideways. The right
		// margin is kept, top and bottom become zero, and either value of section sets the same
		// margins.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();

		if (section) {
			mlp.setMargins(-offset, 0, mlp.rightMargin, 0);
		} else {
			mlp.setMargins(-offset, 0, mlp.rightMargin, 0);
		}

	}

	public void shareArticle(Activity act, String subject, String body) {
		try {
			// Sends plain text through the system chooser. The body is parsed as HTML and
			// flattened to text, so tags and entities do not reach the shared message. Any
			// exception is printed and ignored.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, subject);
			i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body).toString());
			act.startActivity(Intent.createChooser(i, "Share"));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public boolean checkOsVersionAbove_8() {
		// True from API level 9 upward.
		if (Build.VERSION.SDK_INT > 8) {
			return true;
		} else {
			return false;
		}
	}

	public String getFormattedString(String toBeFormatted) {
		try {

			// Null or empty input is returned as it is. The replacements run in order, each a
			// regex replaceAll on the previous result, so '&amp;' is decoded first and
			// '&amp;quot;' becomes '&quot;' and then a double quote.
			if (toBeFormatted != null) {
				if (!toBeFormatted.equals("")) {
					toBeFormatted = toBeFormatted.replaceAll("&nbsp;", " ");
					toBeFormatted = toBeFormatted.replaceAll("&amp;", "&");
					toBeFormatted = toBeFormatted.replaceAll("~~amp;", "&");
					toBeFormatted = toBeFormatted.replaceAll("&amp;", "&");
					toBeFormatted = toBeFormatted.replaceAll("&quot;", "\"");
					toBeFormatted = toBeFormatted.replaceAll("&#x27;", "'");
					toBeFormatted = toBeFormatted.replaceAll("&#x39;", "'");
					toBeFormatted = toBeFormatted.replaceAll("&#x92;", "'");
					toBeFormatted = toBeFormatted.replaceAll("&#x96;", "'");
					toBeFormatted = toBeFormatted.replaceAll("&gt;", ">");
					toBeFormatted = toBeFormatted.replaceAll("&lt;", "<");
					toBeFormatted = toBeFormatted.replaceAll("&amp;", "&");
					toBeFormatted = toBeFormatted.replaceAll("&amp;nbsp;", " ");
					toBeFormatted = toBeFormatted.replaceAll("&#39;", "'");
					toBeFormatted = toBeFormatted.replaceAll("&#039;", "'");
					// Removing every backslash also turns an escaped slash (backslash then slash)
					// into a plain slash.
					toBeFormatted = toBeFormatted.replaceAll("\\\\", "");
					toBeFormatted = toBeFormatted.replaceAll("\\\\/", "/");

				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return toBeFormatted;
	}

	/**
	 * API to convert InputStream to String
	 * 
	 * @param respStr
	 * @return
	 */
	public static String getString(InputStream respStr) {
		// Decodes with the platform default charset and appends lines without their terminators,
		// so a multi-line stream comes back as one line. The stream is not closed here and stays
		// with the caller. An IOException ends reading and returns the text read so far.
		StringBuilder builder = new StringBuilder(64 * 1024);
		String line;
		BufferedReader buffReader = new BufferedReader(new InputStreamReader(
				respStr), 8 * 1024);
		try {
			while ((line = buffReader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		return builder.toString();

	}

	public String getLiveTvChannelUrl(String baseUrl, String channelName,
			Context mContext) {
		// Query values are the device manufacturer, model and OS release from Build, channelName
		// as t_app, and the app versionName from setAppVersion. A base B therefore yields
		// "B?type=Android&manufacturer=…&t_version=…".
		String param = "type=Android&manufacturer=" + Build.MANUFACTURER
				+ "&model=" + Build.MODEL + "&os=" + Build.VERSION.RELEASE
				+ "&t_device=android&t_app=" + channelName + "&t_version="
				+ setAppVersion(mContext);
		return MessageFormat.format("{0}?{1}", baseUrl, param);
	}

	private String setAppVersion(Context mContext) {
		// Caches versionName in mAppVersion and returns it. If the package lookup fails, the value
		// cached earlier is returned, which is null on first use.
		PackageManager manager = mContext.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(),
					0);
			mAppVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return mAppVersion;

	}

	public String stripWrongContent(String str, String pFirst, String stuff) {
		try {
			// pFirst is a regular expression and stuff a replacement that may use $ group
			// references. replaceAll resets the matcher, so the match found by find is replaced
			// along with all later ones. A null str or a bad pattern is printed and str comes back
			// unchanged.
			Pattern p = Pattern.compile(pFirst);
			Matcher m = p.matcher(str);

			if (m.find()) {
				str = m.replaceAll(stuff);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static int generateViewId() {
		// Retries until its compare-and-set wins, so threads racing on one value retry instead of
		// sharing an id. Returned ids run from 1 to 0xFFFFFF and then start again.
		for (;;) {
			final int result = sNextGeneratedId.get();
			// keep generated IDs within 24 bits
			int newValue = result + 1;
			if (newValue > 0x00FFFFFF)
				newValue = 1; // Roll over to 1, not 0.
			if (sNextGeneratedId.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}

	/**
	 * Typeface caches filled from assets on the first request and shared by all Utils instances;
	 * later calls ignore the context they are given.
	 */
	private static Typeface open_sans_regular;
	private static Typeface open_sans_bold;
	private static Typeface open_sans_semi;

	/**
	 * Returns the cached OpenSans regular typeface.
	 * 
	 * @return Typeface
	 */
	public Typeface getOpenSansRegularFont(Context context) {
		if (open_sans_regular == null) {
			open_sans_regular = Typeface.createFromAsset(context.getAssets(),
					"OPENSANS-REGULAR.TTF");
		}
		return open_sans_regular;
	}

	/**
	 * Returns the cached OpenSans bold typeface.
	 * 
	 * @return Typeface
	 */
	public Typeface getOpenSansBoldFont(Context context) {
		if (open_sans_bold == null) {
			open_sans_bold = Typeface.createFromAsset(context.getAssets(),
					"OPENSANS-BOLD.TTF");
		}
		return open_sans_bold;
	}

	public Typeface getOpenSansSemiBoldFont(Context context) {
		if (open_sans_semi == null) {
			open_sans_semi = Typeface.createFromAsset(context.getAssets(),
					"OPENSANS-SEMIBOLD.TTF");
		}
		return open_sans_semi;
	}

	/**
	 * Set the font to opensans regular for a textview
	 * 
	 * @param text
	 */
	public void setOpenSansRegularFontOnTextView(Context con, TextView text) {
		text.setTypeface(getOpenSansRegularFont(con));
	}

	/**
	 * Set the font to opensans Bold for a textview
	 * 
	 * @param text
	 */
	public void setOpenSansBoldFontOnTextView(Context con, TextView text) {
		text.setTypeface(getOpenSansBoldFont(con));
	}

	/**
	 * Set the font to opensans SemiBold for a textview
	 * 
	 * @param text
	 */
	public void setOpenSansSemiBoldFontOnTextView(Context con, TextView text) {
		text.setTypeface(getOpenSansSemiBoldFont(con));
	}

	public String convertDateFormat(String dateToBeformatted) {

		try {

			String[] split = null;

			try {
				if (dateToBeformatted.contains("+")) {
					split = dateToBeformatted.split("+");
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Input is read as yyyy-MM-dd HH:mm:ss. parse(String) reads from the start and does
			// not need the whole text to match, so trailing text such as an offset after the
			// seconds does not stop parsing. A null input makes parse throw to the caller, because
			// only ParseException is caught.
			SimpleDateFormat sdfSource = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date;
			if (split != null && split.length > 0) {

				date = sdfSource.parse(split[0]);

			} else {
				date = sdfSource.parse(dateToBeformatted);
			}

			// Output is 12-hour time, month abbreviation, day, a comma, the year and a trailing
			// space; 18:05:00 starts the result with '06:05 PM'. All parts use the default locale.
			String newString = new SimpleDateFormat("hh:mm aa").format(date);
			String month = new SimpleDateFormat("MMM").format(date);
			String year = new SimpleDateFormat("yyyy").format(date);
			String day = new SimpleDateFormat("dd").format(date);
			String dateFormated = newString + " " + month + " " + day + ", "
					+ year + " ";

			dateToBeformatted = dateFormated;
		} catch (ParseException pex) {

		}

		// On a ParseException the input is returned exactly as it came in.
		return dateToBeformatted;

	}

	public String convertDateFormatOfRelatedArticale(String dateToBeformatted) {

		try {

			String[] split = null;

			try {
				if (dateToBeformatted.contains("+")) {
					// The escaped plus splits on the literal character, so only the text before an
					// offset is parsed, as dd-MM-yyyy HH:mm:ss.
					split = dateToBeformatted.split("\\+");
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			SimpleDateFormat sdfSource = new SimpleDateFormat(
					"dd-MM-yyyy HH:mm:ss");
			Date date;
			if (split != null && split.length > 0) {

				date = sdfSource.parse(split[0]);

			} else {
				date = sdfSource.parse(dateToBeformatted);
			}

			// Result is month abbreviation, day and year wrapped in spaces, with no time. A parse
			// failure returns the input unchanged.
			String month = new SimpleDateFormat("MMM").format(date);
			String year = new SimpleDateFormat("yyyy").format(date);
			String day = new SimpleDateFormat("dd").format(date);
			String dateFormated =  " " + month + " " + day + ", "
					+ year + " ";

			dateToBeformatted = dateFormated;
		} catch (ParseException pex) {

		}

		return dateToBeformatted;

	}

	public String returnDayDate(String dateToBeformatted) {

		// Returns an empty string when parsing fails. Otherwise the result is short weekday, full
		// month name (five pattern letters give the full form), day, comma, year and a trailing
		// space.
		String dateFormated = "";
		try {

			SimpleDateFormat sdfSource = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date;
			date = sdfSource.parse(dateToBeformatted);

			String newString = new SimpleDateFormat("EEE").format(date);
			String month = new SimpleDateFormat("MMMMM").format(date);
			String year = new SimpleDateFormat("yyyy").format(date);
			String day = new SimpleDateFormat("dd").format(date);
			dateFormated = newString + ", " + month + " " + day + ", " + year
					+ " ";

		} catch (ParseException pex) {
			pex.printStackTrace();
		}

		return dateFormated;

	}

	public String returnDayDateaForBlogs(String dateToBeformatted) {

		String dateFormated = "";
		// Input carries a month abbreviation (dd-MMM-yyyy), parsed in the default locale. Output
		// is full weekday, full month, day, year and ' at ' with 24-hour HH:mm.
		try {

			SimpleDateFormat sdfSource = new SimpleDateFormat(
					"dd-MMM-yyyy HH:mm:ss");
			Date date;

			date = sdfSource.parse(dateToBeformatted);
			String hours = new SimpleDateFormat("HH:mm").format(date);
			String newString = new SimpleDateFormat("EEEEE").format(date);
			String month = new SimpleDateFormat("MMMMM").format(date);
			String year = new SimpleDateFormat("yyyy").format(date);
			String day = new SimpleDateFormat("dd").format(date);
			dateFormated = newString + ", " + month + " " + day + ", " + year
					+ " at " + hours;

		} catch (ParseException pex) {
			pex.printStackTrace();
		}

		return dateFormated;

	}

	public String returnDayDateaForBlogsList(String dateToBeformatted) {

		String dateFormated = "";
		// Same layout as returnDayDate but with the full weekday name. An empty string is returned
		// when parsing fails.
		try {

			SimpleDateFormat sdfSource = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date;

			date = sdfSource.parse(dateToBeformatted);
			String newString = new SimpleDateFormat("EEEEE").format(date);
			String month = new SimpleDateFormat("MMMMM").format(date);
			String year = new SimpleDateFormat("yyyy").format(date);
			String day = new SimpleDateFormat("dd").format(date);
			dateFormated = newString + ", " + month + " " + day + ", " + year
					+ " ";

		} catch (ParseException pex) {
			pex.printStackTrace();
		}

		return dateFormated;

	}

	public String returnHours(String dateToBeformatted) {

		// Only the 12-hour time with its AM/PM marker, so 18:05:00 gives '06:05 PM'. An empty
		// string is returned on parse failure.
		String dateFormated = "";
		try {

			SimpleDateFormat sdfSource = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date;
			date = sdfSource.parse(dateToBeformatted);
			String newString = new SimpleDateFormat("hh:mm aa").format(date);
			dateFormated = newString;

		} catch (ParseException pex) {
			pex.printStackTrace();
		}

		return dateFormated;

	}

	public String returnDateTimeForPhotoVideos(String dateToBeformatted) {

		String dateFormated = "";
		try {

			SimpleDateFormat sdfSource = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date;
			date = sdfSource.parse(dateToBeformatted);
			// HH keeps the 24-hour hour while aa still adds the marker, so 18:05 becomes '18:05
			// PM'. Month abbreviation, day and year follow.
			String hours = new SimpleDateFormat("HH:mm aa").format(date);
			String month = new SimpleDateFormat("MMM").format(date);
			String year = new SimpleDateFormat("yyyy").format(date);
			String day = new SimpleDateFormat("dd").format(date);
			dateFormated = hours + " " + month + " " + day + ", " + year + " ";

		} catch (ParseException pex) {
			pex.printStackTrace();
		}

		return dateFormated;

	}

	public boolean copyFile(Context context, String fileName) {

		// Copies the asset of the same name into the app's private files directory, replacing any
		// file already there. Returns true only after the copy and both closes succeed. On failure
		// the streams are closed quietly and a partly written file may remain.
		boolean status = false;
		FileOutputStream out = null;
		InputStream in = null;

		try {

			out = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);

			in = context.getAssets().open(fileName);

			byte[] buf = new byte[1024];

			int len;

			// read returns -1 at the end of the asset, which ends the loop.
			while ((len = in.read(buf)) > 0) {

				out.write(buf, 0, len);

			}

			out.close();

			in.close();

			status = true;

		} catch (Exception e) {

			System.out.println("Exception in copyFile:: " + e.getMessage());
			closeQuietly(out);
			closeQuietly(in);

		}

		System.out.println("copyFile Status:: " + status);

		return status;

	}

	/**
	 * Accepts null so callers can pass streams that were never opened. Close errors are printed,
	 * not thrown.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String getHtmlForDetailData(Context context, String data) {

		// The @font-face URL points into getFilesDir, where copyFile writes assets, so verdana.ttf
		// must already be copied there for the font to apply.
		String head = "<head><style>@font-face {font-family: 'verdana';src: url('file://"
				+ context.getFilesDir().getAbsolutePath()
				+ "/verdana.ttf');}body {font-family: 'verdana';}</style></head>";

		String htmlData = "<html>" + head + "<body>" + data + "</body></html>";

		return htmlData;

	}

	public void setAdMobiData(Activity con) {
		try {
			// Picks the banner container by the activity's class, each listed class having its own
			// layout id, and admobi_root for any other activity. A missing view gives null and no
			// ad. Old ad views are removed before setDfp adds a new banner.
			RelativeLayout container = null;
			if (con instanceof MainMenuListingActivity) {
				container = (RelativeLayout) con
						.findViewById(R.id.bottom_banner_ads_container);

			} else if (con instanceof Cricket_MainMenuListingActivity) {
				container = (RelativeLayout) con
						.findViewById(R.id.bottom_banner_ads_container);
			} 
			else if (con instanceof All_ListingActivity) {
				container = (RelativeLayout) con
						.findViewById(R.id.all_listing_banner_ads_container);
				
			} 
			else if (con instanceof ShowsListing) {
				container = (RelativeLayout) con
						.findViewById(R.id.shows_banner_ads_container);
				
			} 
			else if (con instanceof BlogActivity) {
				container = (RelativeLayout) con
						.findViewById(R.id.blog_landing_banner_ads_container);
				
			}
			else if(con instanceof WeatherActivity){
				container = (RelativeLayout) con
						.findViewById(R.id.weather_banner_ads_container);
			} else if(con instanceof BlogListActivity){
				container = (RelativeLayout) con
						.findViewById(R.id.blog_indvitual_banner_ads_container);
			}
			else {
				container = (RelativeLayout) con
						.findViewById(R.id.admobi_root);
			}
			if (container != null) {
				container.removeAllViews();
				setDfp(con, container);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private PublisherAdView adView=null;
	
	private void setDfp(Activity activity, RelativeLayout container) {
		// Creates a new banner on each call and keeps it in adView, so realoadAd acts on the
		// latest one. The container stays hidden until onAdLoaded shows it, and a failed load
		// hides it again.
		adView = new PublisherAdView(activity);
		container.setVisibility(View.GONE);
		
		// Unit id is the trimmed 'dfp_banner' value in 'appdata'; with nothing stored it is empty.
		String MY_AD_UNIT_ID = activity.getSharedPreferences("appdata", 0)
				.getString("dfp_banner", "");

		adView.setAdUnitId(MY_AD_UNIT_ID.trim());
		// SMART_BANNER sizes the ad to the screen width.
		adView.setAdSizes(AdSize.SMART_BANNER);
		

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.gravity = 1;
		container.addView(adView, layoutParams);
		adView.loadAd(new PublisherAdRequest.Builder().build());
		adView.setAdListener(new AdListener() {
			
			
			@Override
			public void onAdOpened() {

				Log.e("Add Loaded", "ad");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				container.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				container.setVisibility(View.GONE);
				Log.e("errocode", "" + errorCode);
				// Only logs a label for the known AdRequest error codes; any other code appears
				// only in the numeric log line above.
				if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
					Log.e("errocode", "0");
				} else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
					Log.e("errocode", "1");
				} else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
					Log.e("errocode", "2");
				} else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
					Log.e("errocode", "3");
				}

			}

		});

	}

	public void realoadAd(Context context, String packName) {

		// Reports to AnalyticsTrack with packName first. The reload affects only the banner most
		// recently created by setDfp, and does nothing before any banner exists.
		AnalyticsTrack.setGoogleAnalytics(context, packName);
		if (adView != null) {
			PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
			adView.loadAd(builder.build());
		}
	}
	
	
	public void imageDisplay(Context context, String path,

	ImageView imageView, boolean firstCall) {
		try {
			if (path != null && !path.equalsIgnoreCase("")
					&& !path.contains("http")) {
				path = "http:" + path;
			}

			// Paths mentioning black, white, author or icon load with no placeholder. All others
			// show the photo drawable while loading and on error.
			if (path.contains("black") || path.contains("white")
					|| path.contains("author") || path.contains("icon")) {

				Picasso.with(context).load(path).into(imageView);

			} else {

				Picasso.with(context).load(path)

				.placeholder(R.drawable.photo).error(R.drawable.photo)

				.into(imageView);
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		} catch (OutOfMemoryError memoryError) {
			memoryError.printStackTrace();
		}
	}

	public String readFile(InputStream file) {

		// Like getString, lines are joined without terminators and the stream is left open. A read
		// error returns what was read so far.
		StringBuffer linecomp = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					file));
			linecomp = new StringBuffer();
			String line;
			while ((line = reader.readLine()) != null) {
				linecomp = linecomp.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return linecomp.toString();
	}

	public static void CopyStream(InputStream is, OutputStream os) {
		// Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed
		// here. Any exception silently stops the copy, leaving os with whatever was already
		// written.
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

	public static boolean isPushEnabled(Context context) {
		// Push counts as enabled until the flag has been stored as false.
		SharedPreferences preferance = context.getSharedPreferences(
				PUSH_NOTIFICATION, Activity.MODE_PRIVATE);
		boolean isPushEnabled = preferance.getBoolean(PUSH_NOTIFICATION_FLAG,
				true);
		return isPushEnabled;
	}

	/*
	 * returns boolean
	 */
	public static boolean isTablet(Context context) {
		// A LARGE screen counts as a tablet only on Honeycomb or later; otherwise only an XLARGE
		// screen counts, and small or normal screens never do.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ? isHoneyCombAndAbove()
				: (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static boolean isHoneyCombAndAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/*
	 * input: Integer(current orientation) return: boolean
	 */
	public boolean isLandScape(int ot, Context _act) {
		// Only ORIENTATION_LANDSCAPE gives true; the context is not used.
		boolean isLandScape = false;
		switch (ot) {
		case Configuration.ORIENTATION_LANDSCAPE:
			isLandScape = true;
			break;
		}
		return isLandScape;

	}

	public void setTypeface(TextView textView, Context context) {
		// An empty 'language' value in 'hindiorenglish' selects the Hindi typeface; setLanguage
		// writes that empty value for Hindi. Any other value selects OpenSans regular. The Hindi
		// face is loaded even when it is not applied.
		String language = context.getSharedPreferences("hindiorenglish", 0)
				.getString("language", "");
		hindiTypeface = getHindiTypeFace(context);
		if (language.equalsIgnoreCase(""))
			textView.setTypeface(hindiTypeface);
		else
			textView.setTypeface(getOpenSansRegularFont(context));
	}

	public void setTypefaceBold(TextView textView, Context context) {
		// Same language rule as setTypeface, with OpenSans bold for a non-empty value.
		String language = context.getSharedPreferences("hindiorenglish", 0)
				.getString("language", "");
		hindiTypeface = getHindiTypeFace(context);
		if (language.equalsIgnoreCase(""))
			textView.setTypeface(hindiTypeface);
		else
			textView.setTypeface(getOpenSansBoldFont(context));
	}

	private static Typeface getHindiTypeFace(Context context) {
		// Loaded once from the mangal.ttf asset and kept in the public static hindiTypeface, which
		// this method returns from then on.
		if (hindiTypeface == null)
			hindiTypeface = Typeface.createFromAsset(context.getAssets(),
					"mangal.ttf");
		return hindiTypeface;
	}

	public String getBase64ofImage(String urll) {
		// Reads the whole response into memory one byte at a time through a buffered stream, then
		// encodes it with Base64.DEFAULT, which breaks the output into lines. Any IOException,
		// including a malformed URL, returns null.
		byte[] imageRaw = null;
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		try {
			URL url = new URL(urll);
			urlConnection = (HttpURLConnection) url
					.openConnection();
			in = new BufferedInputStream(
					urlConnection.getInputStream());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int c = 0;
			while ((c = in.read()) != -1) {
				out.write(c);
			}
			out.flush();
			imageRaw = out.toByteArray();
			urlConnection.disconnect();
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			closeQuietly(in);
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		if (imageRaw == null)
			return null;
		String image64 = Base64.encodeToString(imageRaw, Base64.DEFAULT);
		return image64;
	}


	public void checkConfigSettings(Activity con) {
		// The update, rate and share checks and the interstitial run only when online;
		// checkInfoAlert runs either way.
		ConfigOperations config = new ConfigOperations(con);

		if (getInstance().isOnline(con)) {
			config.checkUpdateOfApplication();
			config.checkRateThisApplication();
			config.checkShareThisApplication();

			showIntersitalAd(con);

		}
		config.checkInfoAlert();

	}

	

	private void showIntersitalAd(Activity activity) {

		// Two gates decide whether an interstitial loads. One is a day-based interval since the
		// last one, skipped when showAfter is -1. The other is a page-view counter kept in
		// AppData.
		AppData appData = (AppData) activity.getApplication();

		Intersitial intersitialData = appData.getIntersitial();
		boolean isValidInterstial = true;
		if (intersitialData != null) {
			if (intersitialData.getShowAfter() != -1) {
				long LastInterstialTime = activity.getSharedPreferences(
						"Intersital_Ad", 0).getLong("LastInterstialTime", -1);

				// With no stored time (-1) the ad is allowed. Otherwise the gap must exceed
				// showAfter days; showAfter 2 needs more than 172,800,000 ms.
				long differenceInMIlls = System.currentTimeMillis()
						- LastInterstialTime;

				if (LastInterstialTime == -1
						|| differenceInMIlls > ((intersitialData
								.getShowAfter() * 24 * 60 * 60 * 1000))) {
					isValidInterstial = true;
				} else
					isValidInterstial = false;

			}

		}

		if (intersitialData != null && isValidInterstial) {
			// The counter advances only while the time gate is open, so views during the waiting
			// days are not counted.
			appData.setIntersital_pvcounter(appData
					.getIntersital_pvcounter() + 1);

			if (intersitialData.getPv() != null) {
				try {
					int pv = Integer.parseInt(intersitialData.getPv());

					// Shows on every pv-th counted view, so pv 3 shows on the 3rd, 6th and 9th. A
					// non-numeric pv, or pv 0 through the modulo, raises an exception that the
					// empty catch swallows, and no ad loads.
					if (appData.getIntersital_pvcounter() > 0
							&& appData.getIntersital_pvcounter() % pv == 0) {

						setIntersiationAd(activity);

						Calendar cal = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("HH");
						int hours = Integer.parseInt(sdf.format(cal.getTime()));
						SimpleDateFormat sdf1 = new SimpleDateFormat("mm");
						int min = Integer.parseInt(sdf1.format(cal.getTime()));
						SimpleDateFormat sdf2 = new SimpleDateFormat("ss");
						int sec = Integer.parseInt(sdf2.format(cal.getTime()));

						// passedTime is the time since midnight, so the stored value is the start
						// of today; at 14:30:15 it lies 52,215,000 ms before now. The interval
						// above therefore counts whole days from midnight of the day the ad was
						// requested.
						long passedTime = (hours * 60 * 60 * 1000)
								+ (min * 60 * 1000) + (sec * 1000);
						activity.getSharedPreferences("Intersital_Ad", 0)
								.edit()
								.putLong("LastInterstialTime",
										System.currentTimeMillis() - passedTime)
								.commit();

					}

				} catch (Exception ex) {

				}
			}

		}
	}

	public void setIntersiationAd(Context activity) {

		// Unit id is the trimmed 'dfp_interstitial' value in 'appdata'. The ad is shown as soon as
		// it loads, over whatever screen is active at that moment.
		String AD_UNIT_ID = activity.getSharedPreferences("appdata", 0)
				.getString("dfp_interstitial", "");

		final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(
				activity);
		interstitialAd.setAdUnitId(AD_UNIT_ID.trim());

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				// isLoaded is checked again before show, since show is only meaningful on a loaded
				// ad.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format(
						"onAdFailedToLoad (%s)",
						getErrorReason(errorCode));
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}
		});

		// Initiate a generic request to load it with an ad
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		interstitialAd.loadAd(builder.build());
	}

	private String getErrorReason(int errorCode) {
		// Maps the four AdRequest error codes handled here to short text; any other value gives
		// 'Unknown error'.
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		default:
			errorReason = "Unknown error";
			break;
		}
		return errorReason;
	}

	public void rateThisApp(Activity applicationContext) {

		// Opens the URI held in the app_market_url string resource with ACTION_VIEW.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(applicationContext
				.getString(R.string.app_market_url)));
		applicationContext.startActivity(intent);
		
	}

	public static String getFormattedDateFromEPoch(String epoch) {
		String finalValue="";
		try {
			// epoch is in seconds and is multiplied by 1000 for Date. The result is 'MMM dd, yyyy'
			// in the default time zone, or an empty string for non-numeric input.
			long mills = Long.parseLong(epoch);
			Date date = new Date(mills * 1000);
			String month = new SimpleDateFormat("MMM").format(date);
			String year = new SimpleDateFormat("yyyy").format(date);
			String day = new SimpleDateFormat("dd").format(date);
			finalValue=month + " " + day + ", " + year;
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return finalValue;
	}

	public static String getFormattedDateFromEPochForDetail(String epoch) {
		// Same conversion with a leading 12-hour time. Nothing is caught here, so a non-numeric
		// epoch throws NumberFormatException to the caller.
		long mills = Long.parseLong(epoch);
		Date date = new Date(mills * 1000);

		String month = new SimpleDateFormat("MMM").format(date);
		String year = new SimpleDateFormat("yyyy").format(date);
		String day = new SimpleDateFormat("dd").format(date);
		String time = new SimpleDateFormat("hh:mm a").format(date);
		return time + " " + month + " " + day + ", " + year;
	}

	@SuppressLint("NewApi")
	public int getScreenWidth(Context context) {
		int x;
		// From API 13 (HONEYCOMB_MR2) Display.getSize is used, and older versions use getWidth.
		// The result is the default display's width in pixels for the current orientation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			x = size.x;
		} else {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			x = display.getWidth();
		}

		return x;
	}

	public static void setDynamicFullScreenLayoutTextView(Context _act,
			TextView tv) {
		// Wrap-content params with 10 px left padding, centred vertically; the context is not
		// used.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setPadding(10, 0, 0, 0);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setLayoutParams(params);
	}

	public static void setDynamicTextView(Context _act, TextView tv,
			boolean isInternet) {
		// Fixed width of 250 px. Online text aligns to the parent's right with right padding,
		// offline text to the left with left padding.
		if (isInternet) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					250,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			tv.setPadding(0, 0, 10, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			tv.setLayoutParams(params);
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					250,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			tv.setPadding(10, 0, 0, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			tv.setLayoutParams(params);
		}
	}

	public void setDarawable(Context _act, TextView heading, boolean visibale) {
		if (visibale) {
			// Above API 16 the dropdown icon is set by resource id at its intrinsic size. Older
			// versions load the drawable and give it 20 by 20 bounds, because setCompoundDrawables
			// draws nothing without bounds.
			if (android.os.Build.VERSION.SDK_INT > 16) {
				heading.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.dropdown, 0);
			} else {
				Drawable img = _act.getResources().getDrawable(
						R.drawable.dropdown);
				img.setBounds(0, 0, 20, 20);
				heading.setCompoundDrawables(null, null, img, null);
			}

		} else {
			if (android.os.Build.VERSION.SDK_INT > 16) {
				heading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {

				heading.setCompoundDrawables(null, null, null, null);
			}
		}
	}

	public RelativeLayout.LayoutParams setLayoutParamsForFirstStory(Context _act) {
		// Full screen width, with the height two thirds of it: 1080 gives 720. Margins are fixed
		// pixel values.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				getScreenWidth(_act), (int) (getScreenWidth(_act) / 1.5));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(12, 10, 7, 12);
		return layoutParams;
	}

	public NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when no network is active; isConnectedWifi checks for that.
		return cm.getActiveNetworkInfo();
	}

	public boolean isConnectedWifi(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return (info != null &&
				info.isConnected() &&
				info.getType() == ConnectivityManager.TYPE_WIFI);
	}

	public void setText(Context context, TextView textview, int i_en, int i_hi) {
		// Same language rule as setTypeface: an empty stored value shows the i_hi string, anything
		// else the i_en string.
		String language = context.getSharedPreferences("hindiorenglish", 0)
				.getString("language", "");
		if (language.equalsIgnoreCase(""))
			textview.setText(context.getString(i_hi));
		else
			textview.setText(context.getString(i_en));
	}

	public boolean determineOnWifi(Context _act) {
		ConnectivityManager conManager;
		NetworkInfo netInfo;
		// Same result as isConnectedWifi, but any exception also becomes false.
		boolean isOnWifi = true;
		try {
			conManager = (ConnectivityManager) _act
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			netInfo = conManager.getActiveNetworkInfo();
			if ((netInfo != null && netInfo.isConnected())
					&& (netInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
				isOnWifi = true;
			} else {
				isOnWifi = false;
			}

		} catch (Exception e) {
			isOnWifi = false;
			e.printStackTrace();
		}
		return isOnWifi;

	}

	public void createTost(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void openUrlInInternalBrowser(Activity context, String url) {
		// Starts InternalBrowser with the url extra only when online; otherwise shows the
		// no-connection toast.
		if (isOnline(context))
			context.startActivity(new Intent(context, InternalBrowser.class)
					.putExtra("url", url));
		else
			createTost(context,
					context.getResources().getString(
							R.string.alert_need_internet_connection));
	}

	public String getImageUrlForLeadStory(Context _act, String url) {
		try {
			
			// Null or empty becomes null, URLs containing image2png pass through unchanged, and
			// all others are rewritten to go through the resizeapi string resource.
			if (url == null || url.equals("")) {
				url = null;
			}
			else if(url.contains("image2png"))
			{
				// already a resized image; used unchanged
			}

			else {
				// The static-content host prefix is stripped so the resize service receives a
				// host-relative path. The longer form with its path segment is removed first;
				// otherwise removing the short form would leave that segment behind.
				url = url
						.replaceAll("http://static.newsportal.example/portal", "");
				url = url.replaceAll("http://static.newsportal.example", "");
				url = _act.getString(R.string.resizeapi) + url;

				// Requests a JPEG at screen width and width/2.6 in height, so a 1080 screen asks
				// for 1080 by 415.
				String param = "&form=jpg&mode=proportional&width="
						+ getScreenWidth(_act) + "&height="
						+ (int) (getScreenWidth(_act) / 2.6)
						+ "&quality=100";

				url = MessageFormat.format("{0}{1}", url, param);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
	
	public String getImageUrlForIcons(Context _act, String url) {
		// The URL is returned as given; icons are not resized.
		return url;
	}

	public String getImageUrlForTupple(Context _act, String url) {
		try {
			if (url == null || url.equals("")) {
				url = null;
			}else if(url.contains("image2png"))
			{
				// already a resized image; used unchanged
			}
			 else {
				url = url
						.replaceAll("http://static.newsportal.example/portal", "");
				url = url.replaceAll("http://static.newsportal.example", "");
				url = _act.getString(R.string.resizeapi) + url;

				// Thumbnail width is screen width / 3.34 and height is that divided by 1.18: a
				// 1080 screen gives 323 by 274.
				int width = (int) (getScreenWidth(_act) / 3.34);
				int height = (int) ((getScreenWidth(_act) / 3.34) / 1.18);

				String param = "&form=jpg&mode=proportional&width=" + width
						+ "&height=" + height + "&quality=100";
				url = MessageFormat.format("{0}{1}", url, param);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	public void setImage(String url, ImageView image, Context mContext,
			ImageDownloader imageDownloader) {

		try {
			image.setVisibility(View.VISIBLE);
			// Looks for a bundled drawable named after the file. The name is the last path
			// segment, lower-cased, with backslashes and hyphens removed, the extension dropped
			// and 'icon' appended, so '.../Cricket-Live.PNG' looks up 'cricketliveicon'. Without
			// such a drawable the image is downloaded.
			String imageName = url.substring(url.lastIndexOf("/") + 1);
			imageName = imageName.toLowerCase().replace("\\", "");
			imageName = imageName.replaceAll("-", "");
			imageName = imageName.substring(0, imageName.lastIndexOf("."));
			int drawableResourceId = mContext.getResources().getIdentifier(
					imageName + "icon", "drawable", mContext.getPackageName());
			if (drawableResourceId == 0) {
				imageDownloader.download(0, url, image, null, null);
			} else {
				image.setImageResource(drawableResourceId);
			}

		} catch (Exception e) {
			// Any failure, such as a file name with no dot, falls back to downloading the URL.
			imageDownloader.download(0, url, image, null, null);
			e.printStackTrace();
		}

	}

	public void setLanguage(Context con, boolean isEnglish) {
		// English stores a non-empty feed-parameter string as the language value and Hindi stores
		// an empty one. Readers in this class only test whether the value is empty.
		SharedPreferences shared = con.getSharedPreferences("hindiorenglish",
				Activity.MODE_PRIVATE);
		if (isEnglish) {
			shared.edit()
					.putString(
							"language",
							"&url=http://feeds.newsportal.example/specials/json/category/homefeed.json")
					.commit();
		} else {
			shared.edit().putString("language", "").commit();
		}
	}
	
	/*returns boolean if language is english return true
	 * 
	 */
	public boolean getEnglishLanguage(Context con) {
		String language = con.getSharedPreferences("hindiorenglish", 0)
				.getString("language", "");
		// Any non-empty stored value counts as English.
		if (language.equalsIgnoreCase(""))
			return false;
		else
			return true;

	}
	
	/*returns item height of the listview
	 * @param listView where items we want to set
	 * @param item no of items
	 */
	public int getItemHeightofListView(ListView listView,int items) {
		// Sums the heights of the first items rows by asking the adapter for new views and
		// measuring them unconstrained; views already on screen are not read. Any exception stops
		// the sum and returns the total so far.
		int listviewElementsheight = 0;
		try{
		ListAdapter mAdapter = listView.getAdapter(); 
	    for (int i = 0; i < items; i++) 
	    {
	    	
	        View childView = mAdapter.getView(i, null, listView);
	        childView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
			childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			listviewElementsheight += childView.getMeasuredHeight();
	    }
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return listviewElementsheight;
	}

	
	
	/**
	 * Closes the progress bar .
	 * 
	 * @param screener
	 */
	public void closeProgressBar(View screener) {
		// A null view is ignored.
		if (screener != null) {
			try {
				screener.setVisibility(View.GONE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Shows the progress bar
	 * 
	 * @param screener
	 */
	public void showProgressBar(View screener) {

		if (screener != null) {

			try {

				screener.setVisibility(View.VISIBLE);

			} catch (Exception e) {
				e.printStackTrace();

			}
		}

	}
	
	

	/**
	 * set frame width to 100% fro detail videos
	 * 
	 * @param content
	 */
	public String setFrameWidth(String content) {

		String newContent = "";
		if (content != null) {
			try {
				// Only content containing width="560 is rewritten, and then 560s elsewhere in the
				// text are replaced too. So width="560" height="315" becomes width="100%"
				// height="315". Null content, content without that attribute, or an exception
				// returns the input unchanged.
				if (content.contains("width=\"560")) {

					String[] splitContentArray = content.split("560");

					for (int i = 0; i < splitContentArray.length; i++) {
						if (i == splitContentArray.length - 1) {
							newContent = newContent + splitContentArray[i];
						} else
							newContent = newContent + splitContentArray[i]
									+ "100%";
					}

					return newContent;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		return content;
	}

	public void showAlertDialog(final Activity context){
		// Reads the update text, version and critical flag stored in 'appdata'. A critical value
		// other than 'false' or 'no' hides the remind and cancel buttons, and the dialog cannot be
		// cancelled, leaving Update as the only way out.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		final SharedPreferences prefernceAppData = context.getSharedPreferences("appdata",0);
		String isCritical	= prefernceAppData.getString(UPDATE_APP_CRITICAL,"false");

		alertDialogBuilder.setCancelable(false);
		View view	=	context.getLayoutInflater().inflate(R.layout.customalert_dialog, null);

		mAlertDialog		=	alertDialogBuilder.create();
		mAlertDialog.setMessage(prefernceAppData.getString(UPDATE_APP_TEXT,""));
		
		mAlertDialog.setTitle("Update "	+prefernceAppData.getString(UPDATE_APP_VERSION,"") +" is available now");
		// The custom layout fills the dialog with no padding; its text view repeats the message in
		// the language-dependent typeface.
		mAlertDialog.setView(view, 0, 0, 0, 0);

		TextView messageTxt	= (TextView)view.findViewById(R.id.text);
		setTypeface(messageTxt, context);
		messageTxt.setText(prefernceAppData.getString(UPDATE_APP_TEXT,""));

		((Button)view.findViewById(R.id.dialogButtonUpdate)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				final String appPackageName = context.getPackageName();
				try {
					// Tries the store app's market: URI first and falls back to the web store page
					// when no activity handles it.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} 
				catch (ActivityNotFoundException anfe) 
				{
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}

				SharedPreferences prefernceAppData = context.getSharedPreferences("appdata",0);
				String isCritical	= prefernceAppData.getString(UPDATE_APP_CRITICAL,"false");

				// For a critical update the current activity is finished after the store opens; a
				// stored 'false' or 'no' keeps it open.
				if (isCritical == null || !isCritical.equalsIgnoreCase("false") && !isCritical.equalsIgnoreCase("no")) {

					context.finish();
				} 

				mAlertDialog.cancel();

			}
		});

		Button reminMeButton	= (Button)view.findViewById(R.id.dialogButtonRemind);
		Button cancelButton	=	(Button)view.findViewById( R.id.dialogButtonCancel);

		if(isCritical != null && (isCritical.equalsIgnoreCase("false") || isCritical.equalsIgnoreCase("no"))) {

			reminMeButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);

			reminMeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final String appPackageName = context.getPackageName();

					AppData applicationContext = (AppData) context.getApplicationContext();

					SharedPreferences.Editor editor	=	prefernceAppData.edit();
					// The stamp makes isUpdateAppVersion stay silent for the next 24 hours. Cancel
					// stores nothing, so the prompt can return on the next check.
					editor.putLong(Utils.UPDATE_APP_TIMESTAMP,System.currentTimeMillis());
					editor.commit();
					mAlertDialog.cancel();
				}
			});


			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mAlertDialog.cancel();
				}
			});
		}
		else {

			reminMeButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}

		mAlertDialog.show();

	}
public void parseUpdateAppResponse(Context context,String response) {
		
		try{
			// Writes only the keys present in the JSON, so missing ones keep their earlier values;
			// the text comes from whats_new.text. Invalid JSON writes nothing, because commit is
			// never reached.
			AppData applicationContext = (AppData) context.getApplicationContext();
			SharedPreferences prefernceAppData	= context.getSharedPreferences("appdata",0);
			SharedPreferences.Editor editor	=	prefernceAppData.edit();
			
			
			JSONObject json	= new JSONObject(response);
			if(json.has("version"))
				editor.putString(UPDATE_APP_VERSION,	json.getString("version"));
			if(json.has("critical"))
				editor.putString(UPDATE_APP_CRITICAL,	json.getString("critical"));
			
			if(json.has("whats_new"))
			{
			JSONObject textJson	= json.getJSONObject("whats_new");
			if(textJson.has("text"))
				editor.putString(UPDATE_APP_TEXT,	textJson.getString("text"));
		    }
			editor.commit();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

public void isUpdateAppVersion(final Activity context ){
		
		try{
			// Runs only when more than 24 hours (86,400,000 ms) have passed since the last 'remind
			// me' stamp. With no stamp, the default 0 lets it run.
			SharedPreferences prefernceAppData	= context.getSharedPreferences("appdata",0);
			long l =   System.currentTimeMillis()-prefernceAppData.getLong(UPDATE_APP_TIMESTAMP,0);
			if (System.currentTimeMillis()-prefernceAppData.getLong(UPDATE_APP_TIMESTAMP,0) > 86400000) /* 24 (hours)  * 60 * 60 * 1000 */{
				final PackageManager manager = context.getApplicationContext().getPackageManager();
				PackageInfo info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
				// Both versions are compared as floats, so versionName must be numeric, such as
				// '4.2'. A non-numeric name throws, and the catch below skips the check. With no
				// stored version the default is the current one, which never counts as newer.
				Float currentVersion = Float.parseFloat(info.versionName);

				SharedPreferences.Editor editor	=	prefernceAppData.edit();
				float appversion = Float.parseFloat((prefernceAppData.getString(UPDATE_APP_VERSION,currentVersion+"")));

				if (appversion > currentVersion) {

					getInstance().showAlertDialog(context);
				}

				editor.commit();
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public String setTwitterLink(String content){

		try{
			// Rewrites the protocol-relative widget script source to https. A protocol-relative
			// src takes its scheme from the page's base URL, which in a WebView need not be http
			// or https.
			if(content!=null && content.contains("src=\"//platform.twitter.com/widgets.js")){

				String newContent	=	content.replaceAll("src=\"//platform.twitter.com/widgets.js", "src=\"https://platform.twitter.com/widgets.js");
				content	=	newContent;
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return content;
	}
	

	public void blogImageDisplay(Context context, String path, ImageView imageView, boolean firstCall) {
		// Same protocol fix as imageDisplay, but every image loads without a placeholder or error
		// drawable.
		try {
			if (path != null && !path.equalsIgnoreCase("") && !path.contains("http")) {
				path = "http:" + path;
				
			}
				Picasso.with(context).load(path).into(imageView);
			}  catch (Exception exception) {
			exception.printStackTrace();
		} catch (OutOfMemoryError memoryError) {
			memoryError.printStackTrace();
		}
	}
	
	
	/**
	 * Fetches version details through Parse off the UI thread, then runs isUpdateAppVersion on the
	 * UI thread against the activity. A failed fetch is printed and the check still runs on
	 * whatever is stored. As an inner class it is created through a Utils instance, such as
	 * getInstance().new CheckAppVersionTask(activity).
	 */
	public class CheckAppVersionTask extends AsyncTask<String, Void, String> {

		private boolean isPoll = false;
		private String option;
		private RefinedHomeActivity context;
		private OpinionPollItem opinionPollItem;
		private ProgressDialog progressDialog;

		public CheckAppVersionTask(RefinedHomeActivity context) {
			this.context = context;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls) {

			try {

				Parse.getInstance().fetchVersionDetails(
						context.getApplicationContext());

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {

			getInstance().isUpdateAppVersion(context);
		}

	}
	
	/** How many row types a list with native ads reports: see getNativeAdViewType. */
	public static final int NATIVE_AD_VIEW_TYPES = 4;

	/**
	 * The row type of an item in a list with native ads: 1 to 3 for the three ad kinds and 0 for
	 * every other row, so a list recycles a story row's view only into a story row.
	 */
	public int getNativeAdViewType(Object item) {
		if (item instanceof NativeContentAdLoader) {
			return 1;
		} else if (item instanceof NativeAppInstallAdLoader) {
			return 2;
		} else if (item instanceof NonGoogleNativeAdsItem) {
			return 3;
		}
		return 0;
	}

	public void addNativeAdsOnPaginations(Context context,ArrayList<Object> itemList){
		
	try{
		// Inserts native ad placeholders into itemList in place, with units 1 and 2 each walking
		// their own cursor. A missing or non-numeric position throws NumberFormatException, which
		// ends the insertion and sets RefinedHomeActivity.DFP_CONTENT_AD_INDEX to 3, as any other
		// exception does.
		SharedPreferences prefernce	=	context.getSharedPreferences("appdata", 0);

		int index	=	Integer.parseInt(prefernce.getString(IBNLLive_ADUNIT1_POS, ""));
		int repeat	=	Integer.parseInt(prefernce.getString(IBNLLive_ADUNIT1_REPEAT, "0"));
		int ad2Index	=	Integer.parseInt(prefernce.getString(IBNLLive_ADUNIT2_POS, ""));
		int ad2Repeat	=	Integer.parseInt(prefernce.getString(IBNLLive_ADUNIT2_REPEAT, "0"));

		String ad2Type	=	prefernce.getString(IBNLLive_ADUNIT2_ADTYPE, "");
		String ad1Type	=	prefernce.getString(IBNLLive_ADUNIT1_ADTYPE, "");
		
		prefernce.getString(IBNLLive_ADUNIT1_FLAG, "");

		// positions are 1-based in the settings
		for(int i= index-1,j=ad2Index-1 ; i<itemList.size() || j<itemList.size(); ){
			
			// The loop runs while either cursor is inside the list, and a cursor set to
			// Integer.MAX_VALUE is finished. Unit 1 places an item only when its flag is "1": a
			// content-with-image Google loader or a Non Google item, and nothing for any other
			// type, though the cursor still moves. With unit 2 off, POS 3, REPEAT 5 and ten
			// stories, ads go in at index 2 and then 7; i then reaches 12, the new size, and
			// stops.
			if(i<itemList.size() && !prefernce.getString(IBNLLive_ADUNIT1_FLAG, "").equalsIgnoreCase("") && prefernce.getString(IBNLLive_ADUNIT1_FLAG, "").equalsIgnoreCase("1")){
				// The instanceof test skips a slot that already holds the same kind, so a later
				// pass over a list that kept earlier ads does not stack a second ad at those
				// slots. Positions count the ads already inserted.
				if(ad1Type.equalsIgnoreCase("Google") && !(itemList.get(i) instanceof NativeContentAdLoader)){
				NativeContentAdLoader loader	=	new NativeContentAdLoader(prefernce.getString(IBNLLive_ADUNIT1_ID, ""), NativeAdCategory.CONTENT_WITH_IMAGE);
				itemList.add(i, loader);
				}
				else if(ad1Type.equalsIgnoreCase("Non Google") && !(itemList.get(i) instanceof NonGoogleNativeAdsItem)){
					NonGoogleNativeAdsItem loader	=	new NonGoogleNativeAdsItem(prefernce.getString(IBNLLive_ADUNIT1_ID, ""));
					itemList.add(i, loader);	
				}
				// a zero repeat places the ad only once
				if(repeat == 0)
					i=Integer.MAX_VALUE;
				else
					i=i+ repeat;
			
			}
			else if(repeat == 0)
			{
				i=Integer.MAX_VALUE;
			}
			else{
				i=i+ repeat;
			}
			
			// Unit 2 works the same way with a content-only Google loader. Its inserts shift every
			// later row, including unit 1 ads placed after j, since neither cursor accounts for
			// the other's insertions.
			if(j<itemList.size() && !prefernce.getString(IBNLLive_ADUNIT2_FLAG, "").equalsIgnoreCase("") && prefernce.getString(IBNLLive_ADUNIT2_FLAG, "").equalsIgnoreCase("1")){
				
				if(ad2Type.equalsIgnoreCase("Google") && !(itemList.get(j) instanceof NativeContentAdLoader)){
					
				NativeContentAdLoader loader	=	new NativeContentAdLoader(prefernce.getString(IBNLLive_ADUNIT2_ID, ""), NativeAdCategory.CONTENT_ONLY);		
				itemList.add(j, loader);
				}
				else if (!(itemList.get(j) instanceof NonGoogleNativeAdsItem) && ad2Type.equalsIgnoreCase("Non Google")){
				NonGoogleNativeAdsItem loader	=	new NonGoogleNativeAdsItem(prefernce.getString(IBNLLive_ADUNIT2_ID, ""));	
				itemList.add(j, loader);
				}
				// a zero repeat places the ad only once
				if(ad2Repeat == 0)
					j=Integer.MAX_VALUE;
				else
					j=j+ ad2Repeat;
			
			}
			else if(ad2Repeat == 0)
			{
				j=Integer.MAX_VALUE;
			}
			else{
				j=j+ad2Repeat;
			}
			
		}

	}
	catch(NumberFormatException ex){
		RefinedHomeActivity.DFP_CONTENT_AD_INDEX =3;
		ex.printStackTrace();
	}
	catch(Exception ex){
		RefinedHomeActivity.DFP_CONTENT_AD_INDEX	=3;
		ex.printStackTrace();
	}
	}
	
	public View addHeaderView(final Activity context, View headerView,
			boolean isHeaderAded, final ListView listForHome) throws IOException {

		try {
			// Rebuilds the promotional header at the top of listForHome. An existing header is
			// removed first, and a new WebView header is added only when online and AppData holds
			// non-empty promotional text. Returns the new header, or the passed-in header when
			// none is built even if it was just removed, or null after an exception.
			AppData appState = (AppData) context.getApplication();

			if (isHeaderAded && headerView != null) {
				Log.i("updateWebView", "updateWebView reload");
				listForHome.removeHeaderView(headerView);
				isHeaderAded = false;

			}

			if (getInstance().isOnline(context) && appState != null
					&& appState.getPromotionalPage() != null
					&& appState.getPromotionalPage().getText() != null
					&& !appState.getPromotionalPage().getText()
							.equalsIgnoreCase("")) {
				
				final View mHeaderView = context.getLayoutInflater().inflate(
						R.layout.webview_header, null);
				headerView = mHeaderView;
				// The header stays hidden until onPageFinished shows it; a load error hides it
				// again.
				mHeaderView.setVisibility(View.GONE);

				final WebView webView = (WebView) mHeaderView.findViewById(R.id.home_webview);

				webView.getSettings().setJavaScriptEnabled(true);	
				webView.getSettings().setDefaultTextEncodingName("utf-8");
				webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				webView.getSettings().setDomStorageEnabled(true);
				
				try {
					// Only on API level 21 does the WebView draw in a software layer.
					if (android.os.Build.VERSION.SDK_INT == 21) {
					      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					    }
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The HTML comes from memory; with LOAD_CACHE_ELSE_NETWORK its sub-resources come
				// from cache when present.
				webView.loadDataWithBaseURL("fake://not/needed",appState.getPromotionalPage().getText(), "text/html", "utf-8","");
				webView.setVisibility(View.VISIBLE);

				webView.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,String url) {
						// Every link in the promotional page opens in InternalBrowser; returning
						// true keeps the header WebView from loading it itself.
						context.startActivity(new Intent(context
								.getApplicationContext(),
								InternalBrowser.class).putExtra("url", url));
						return true;
					}

					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						view.setVisibility(View.GONE);
						mHeaderView.setVisibility(View.GONE);
					}

					@Override
					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						mHeaderView.setVisibility(View.VISIBLE);
					}
				});

				// isHeaderAded is false here unless the caller passed true with a null headerView,
				// in which case no header is added.
				if (!isHeaderAded)
					listForHome.addHeaderView(mHeaderView);
			}
			return headerView;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}
	
	
public String parseVuukleResponse(Context context,String response,String storyID) {
		
		// Returns the value stored under storyID, converted to a string, or an empty string when
		// the JSON is invalid or lacks that key; context is not used.
		String string = "";
		try {
				JSONObject json = new JSONObject(response);
				string = json.getString(storyID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return string;
	}


}
