/*
 * Loads a remote JSON configuration, caches it per language in shared preferences, and uses it to
 * decide when to show update, rate, share, info and migration prompts. fetchConfigData downloads
 * on a background thread and hands the body to parseResponse, which fills entities on the AppData
 * application object and writes ad, splash and migration settings to the "appdata" preferences.
 * checkConfigData either reparses the cached body or starts a fetch and advances per-launch
 * counters. The check methods read those entities and the per-alert preference files, then call
 * the matching increase method, which shows a dialog once its page-view counter equals the
 * configured PV. The dialog listeners record the user's choice in the same files for the next
 * check; appData is assigned only in checkUpdateOfApplication, and the other check and counter
 * methods read it without assigning it.
 */
package com.ralnedex.ibn.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.entity.AppMigrationEntity;
import com.ralnedex.ibn.entity.InfoAlertData;
import com.ralnedex.ibn.entity.Intersitial;
import com.ralnedex.ibn.entity.PromotionalPage;
import com.ralnedex.ibn.entity.RateAppData;
import com.ralnedex.ibn.entity.TextLinkData;
import com.ralnedex.ibn.entity.UpdateVersionData;
import com.ralnedex.ibnkhabar.R;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ConfigOperations {
	/**
	 * Activity passed to the constructor; the listeners, check methods and dialogs all use it for
	 * preferences, intents and windows, and checkConfigData uses it alongside its own act
	 * argument.
	 */
	Activity activity;
	
	public ConfigOperations(Activity mActivity) {
		activity = mActivity;
	}

		/**
		 * Application-wide state holding the parsed config entities and page-view counters; it
		 * stays null until checkUpdateOfApplication casts activity.getApplication() into it.
		 */
		AppData appData;
	/**
	 * Counts one page view toward the update dialog before checking it, so the check sees the new
	 * value; the three increase methods below follow the same count-then-check pattern for their
	 * own counter and dialog.
	 */
	public void increasePVCounterForUpdateApp() {
		int pv = appData.getUpdateVersionPageViewsCounter();
			++pv;
		appData.setUpdateVersionPageViewsCounter(pv);
		checkForUpdateAlert();
	}
	
	public void increasePVCounterForRateAlert() {
		int pv = appData.getRatealertPageViewCounter();
			++pv;
		appData.setRatealertPageViewCounter(pv);
		checkForRateAlert();
	}
	
	public void increasePVCounterForShareAlert() {
		int pv = appData.getSharePageViewsCounter();
			++pv;
		appData.setSharePageViewsCounter(pv);
		checkForShareAlert();
	}
	
	public void increasePVCounterForInfoalert() {
		int pv = appData.getInfoAlertPageViewCounter();
			++pv;
		appData.setInfoAlertPageViewCounter(pv);
		checkForInfoAlert();
	}

	
	/**
	 * The info dialog sets only an OK button and cannot be cancelled, so the positive branch is
	 * the one that runs; it saves the shown message under ALERT_TEXT, and checkInfoAlert stops
	 * counting while the configured message still equals that saved text.
	 */
	DialogInterface.OnClickListener dialogClickListenerForInfoAlert = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				SharedPreferences shareAlertShared = activity.getSharedPreferences(
						"Info_Alert", 0);

				SharedPreferences.Editor rateDoneEditor = shareAlertShared
						.edit();
				rateDoneEditor.putString("ALERT_TEXT", appData
						.getInfoAlertData().getMessage());
				rateDoneEditor.commit();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
			}
		}
	};
	
	/**
	 * OK calls Utils.shareArticle with the share title and market URL and sets SHAREDONE, which
	 * makes checkShareThisApplication skip all later prompts; Remind me later records one more
	 * cancel instead.
	 */
	DialogInterface.OnClickListener dialogClickListenerForShareAlert = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				Utils.getInstance().shareArticle(activity,
						activity.getResources().getString(R.string.app_share_title),
				activity.getResources().getString(R.string.app_market_url));
				SharedPreferences shareAlertShared = activity.getSharedPreferences(
						"Share_Alert", 0);

				SharedPreferences.Editor shareDoneEditor = shareAlertShared
						.edit();
				shareDoneEditor.putBoolean("SHAREDONE", true);
				// SHOWAFTER moves later checks off the first-time showAfter threshold and onto the
				// remindAfter and stopRemindAfterCancel path.
				shareDoneEditor.putBoolean("SHOWAFTER", true);
				shareDoneEditor.commit();
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				SharedPreferences shareAlertShared1 = activity
						.getSharedPreferences("Share_Alert", 0);

				int num_cancelAttempt = shareAlertShared1.getInt(
						"NUMOF_CANCELATTEMPT", 0);

				SharedPreferences.Editor shareDoneEditor1 = shareAlertShared1
						.edit();
				num_cancelAttempt++;
				shareDoneEditor1.putInt("NUMOF_CANCELATTEMPT",
						num_cancelAttempt);
				// Restarting the launch count delays the next prompt: with remindAfter 3, the
				// count reaches 4 on the fourth network-config launch after this cancel, and 4 > 3
				// is the first value that passes the strictly-greater test.
				shareDoneEditor1.putInt("SHOW_LAUNCHCOUNTER", 0);
				shareDoneEditor1.putBoolean("SHOWAFTER", true);
				shareDoneEditor1.commit();
				break;
			}
		}
	};

	/**
	 * Same outcome handling as the share dialog, kept in Rate_Alert: the positive button sets
	 * RATEDONE and SHOWAFTER, while Remind me later adds a cancel and resets the launch count.
	 */
	DialogInterface.OnClickListener dialogClickListenerForRateAlert = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// Open the store page so the user can rate the app
				Utils.getInstance().rateThisApp(activity);
				SharedPreferences rateAlertShared = activity.getSharedPreferences(
						"Rate_Alert", 0);

				SharedPreferences.Editor rateDoneEditor = rateAlertShared
						.edit();
				rateDoneEditor.putBoolean("RATEDONE", true);
				rateDoneEditor.putBoolean("SHOWAFTER", true);
				rateDoneEditor.commit();
				break;

			case DialogInterface.BUTTON_NEGATIVE:

				SharedPreferences rateAlertShared1 = activity.getSharedPreferences(
						"Rate_Alert", 0);

				int num_cancelAttempt = rateAlertShared1.getInt(
						"NUMOF_CANCELATTEMPT", 0);

				SharedPreferences.Editor rateDoneEditor1 = rateAlertShared1
						.edit();
				num_cancelAttempt++;
				rateDoneEditor1.putInt("NUMOF_CANCELATTEMPT", num_cancelAttempt);
				rateDoneEditor1.putInt("SHOW_LAUNCHCOUNTER", 0);
				rateDoneEditor1.putBoolean("SHOWAFTER", true);
				rateDoneEditor1.commit();
				break;
			}
		}
	};

	/**
	 * Handles the update dialog's two buttons, both writing to UpdateAlert;
	 * checkUpdateOfApplication and checkConfigData read these keys on later calls and launches.
	 */
	DialogInterface.OnClickListener dialogUpdateClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setData(Uri.parse(activity.getResources().getString(
						R.string.app_market_url)));
				activity.startActivity(intent);

				SharedPreferences shareAlertShared = activity.getSharedPreferences(
						"UpdateAlert", 0);

				SharedPreferences.Editor saveUpdateAttemptEditor = shareAlertShared
						.edit();
				// Storing the installed version lets checkConfigData tell on a later launch
				// whether the installed version is still the same one the user was on when
				// pressing Update Now.
				try {
					saveUpdateAttemptEditor.putFloat("CurrentVersion",
							Float.parseFloat(activity.getPackageManager()
									.getPackageInfo(activity.getPackageName(), 0).versionName));
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				saveUpdateAttemptEditor.putInt("NUMOFLAUNCH_AFTERCANCEL", 0);
				// Updated = 1 skips the update branch in checkUpdateOfApplication until the next launch.
				saveUpdateAttemptEditor.putInt("Updated", 1);
				saveUpdateAttemptEditor.commit();

				// Update Now also raises the cancel count and restarts the launch count, so the
				// next prompt follows the same reminder schedule as a cancel.
				int num_cancelAttemptAfterUpdate = shareAlertShared.getInt(
						"NUMOF_CANCELATTEMPT", 0);

				SharedPreferences.Editor savedCancelAttemptEditor = shareAlertShared
						.edit();
				num_cancelAttemptAfterUpdate++;
				savedCancelAttemptEditor.putInt("NUMOF_CANCELATTEMPT", num_cancelAttemptAfterUpdate);
				savedCancelAttemptEditor.putInt("NUMOFLAUNCH_AFTERCANCEL", 0);
				savedCancelAttemptEditor.commit();
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				SharedPreferences shareAlertShared1 = activity
						.getSharedPreferences("UpdateAlert", 0);

				
				// No Thanks raises the cancel count and restarts the launches-since-cancel count
				// that checkUpdateOfApplication compares with remindAfter.
				int num_cancelAttempt = shareAlertShared1.getInt(
						"NUMOF_CANCELATTEMPT", 0);

				SharedPreferences.Editor shareDoneEditor1 = shareAlertShared1
						.edit();
				num_cancelAttempt++;
				shareDoneEditor1.putInt("NUMOF_CANCELATTEMPT", num_cancelAttempt);
				shareDoneEditor1.putInt("NUMOFLAUNCH_AFTERCANCEL", 0);
				shareDoneEditor1.commit();
				
				break;
			}
		}
	};

	/**
	 * Shows the dialog only when the counter equals PV exactly, then resets it to 0 so the cycle
	 * repeats; with PV 5 the fifth counted view shows it. A PV of 0 or less never matches, because
	 * the counter is incremented before this comparison and starts from 0.
	 */
	private void checkForInfoAlert() {
		int pv = appData.getInfoAlertData().getPageviews();

		if (appData.getInfoAlertPageViewCounter() == pv) {
			appData.setInfoAlertPageViewCounter(0);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Non-cancelable, so the dialog can only close through a button and the listener
			// always records a choice.
			builder.setCancelable(false);
			builder.setMessage(appData.getInfoAlertData().getMessage())
					.setPositiveButton("OK", dialogClickListenerForInfoAlert)

					.setTitle(appData.getInfoAlertData().getTitle()).show();
		}
	}
	
	
	/**
	 * Same equality test and reset as the info alert, driven by the share entity's PV, with a
	 * Remind me later button added.
	 */
	private void checkForShareAlert() {
		int pv = appData.getShareAppData().getPageviews();

		if (appData.getSharePageViewsCounter() ==pv) {
			appData.setSharePageViewsCounter(0);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false);
			builder.setMessage(appData.getShareAppData().getMessage())
					.setPositiveButton("OK", dialogClickListenerForShareAlert)
					.setNegativeButton("Remind me later",
							dialogClickListenerForShareAlert)
					.setTitle(appData.getShareAppData().getTitle()).show();
		}
	}

	/**
	 * Same equality test and reset as the other alerts, using the rate entity's PV, message and
	 * title.
	 */
	private void checkForRateAlert() {
		int pv = appData.getRateAppData().getPageviews();

		if (appData.getRatealertPageViewCounter() ==pv) {
			appData.setRatealertPageViewCounter(0);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false);
			builder.setMessage(appData.getRateAppData().getMessage())
					.setPositiveButton("Rate It!",
							dialogClickListenerForRateAlert)
					.setNegativeButton("Remind me later",
							dialogClickListenerForRateAlert)
					.setTitle(appData.getRateAppData().getTitle()).show();
		}
	}

	/**
	 * Same pattern for the update prompt; both buttons go to dialogUpdateClickListener, which
	 * tells them apart by the which argument.
	 */
	private void checkForUpdateAlert() {
		int pv = appData.getUpdateVersionData().getPageviews();

		if (appData.getUpdateVersionPageViewsCounter() == pv) {
			appData.setUpdateVersionPageViewsCounter(0);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false);
			builder.setMessage(appData.getUpdateVersionData().getMessage())
					.setPositiveButton("Update Now",
							dialogUpdateClickListener)
					.setNegativeButton("No Thanks", dialogUpdateClickListener)
					.setTitle(appData.getUpdateVersionData().getTitle()).show();
		}
	}

	/**
	 * With readFromLocal true, reparses the cached config for the current language without
	 * touching the network or any counter; otherwise it starts a background fetch, zeroes the
	 * page-view counters and advances the per-launch counters used by the update, rate and share
	 * checks.
	 */
	public void checkConfigData(Activity act, boolean readFromLocal) {
		
		AppData appdata = (AppData) act.getApplication();
		if (readFromLocal) {
			SharedPreferences sp = act.getSharedPreferences("appdata", 0);

			String response;
			if(Utils.getInstance().getEnglishLanguage(act)){
				 response = sp.getString("configresponseEnglish", "");
				 }else{
					 
					 response = sp.getString("configresponseHindi", "");
				 }
			// An empty string means nothing has been cached for this language yet, so parsing is
			// skipped and AppData keeps whatever it already holds.
			if (!response.equalsIgnoreCase("")) {
				parseResponse(response, appdata, activity);
			}

		} else {
			// fetchConfigData returns as soon as its thread starts, so the counter resets and
			// preference updates below run before the new config is parsed.
			fetchConfigData(appdata, act);
			((AppData) act.getApplication())
					.setUpdateVersionPageViewsCounter(0);
			((AppData) act.getApplication()).setInfoAlertPageViewCounter(0);
			((AppData) act.getApplication()).setSharePageViewsCounter(0);
			((AppData) act.getApplication()).setRatealertPageViewCounter(0);
			((AppData) act.getApplication()).setIntersital_pvcounter(0);

			SharedPreferences updateAlertCheck = act.getSharedPreferences(
					"UpdateAlert", 0);

			float lastSavedVersionofApplication = updateAlertCheck.getFloat(
					"CurrentVersion", 0.0f);

			// Stays -1 if the version lookup or parse fails, which does not match the default 0
			// stored under CurrentVersion.
			float currentVesrionofApplication = -1.0f;

			try {
				currentVesrionofApplication = Float.parseFloat(activity
						.getPackageManager().getPackageInfo(
								activity.getPackageName(), 0).versionName);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A match means Update Now stored this same installed version and the app has not
			// changed since, so the press counts as one more cancel; CurrentVersion is cleared to
			// 0 so it is counted only once.
			if (lastSavedVersionofApplication == currentVesrionofApplication) {

				int num_cancelAttempt = updateAlertCheck.getInt(
						"NUMOF_CANCELATTEMPT", 0);

				SharedPreferences.Editor updateEditor = updateAlertCheck.edit();
				num_cancelAttempt++;
				updateEditor.putInt("NUMOF_CANCELATTEMPT", num_cancelAttempt);
				updateEditor.putFloat("CurrentVersion", 0.0f);
				updateEditor.commit();

			}

			// Counts launches since the last update-dialog choice; the dialog listener resets it
			// to 0 and checkUpdateOfApplication reminds only once it exceeds remindAfter.
			int numoflaunch_aftercancel_Attempt = updateAlertCheck.getInt(
					"NUMOFLAUNCH_AFTERCANCEL", 0);

			SharedPreferences.Editor updateEditor = updateAlertCheck.edit();
			numoflaunch_aftercancel_Attempt++;
			updateEditor.putInt("NUMOFLAUNCH_AFTERCANCEL",
					numoflaunch_aftercancel_Attempt);
			// Update Now blocks the prompt only for the rest of that session.
			updateEditor.putInt("Updated", 0);
			updateEditor.commit();

			
			// One launch is added to the rate and share counters on every network-config launch;
			// the dialog listeners reset these counters on Remind me later.
			SharedPreferences rateApp = act.getSharedPreferences("Rate_Alert",
					0);

			int numoflaunch = rateApp.getInt("SHOW_LAUNCHCOUNTER", 0);

			SharedPreferences.Editor updateRate = rateApp.edit();
			numoflaunch++;
			updateRate.putInt("SHOW_LAUNCHCOUNTER", numoflaunch);
			updateRate.commit();
			
			Log.e("numoflaunch", numoflaunch+"");
			
			updateRate.commit();
			
			
			
			
			SharedPreferences shareApp = act.getSharedPreferences("Share_Alert",
					0);

			int numoflaunchaShare = shareApp.getInt("SHOW_LAUNCHCOUNTER", 0);

			SharedPreferences.Editor shareRate = shareApp.edit();
			numoflaunchaShare++;
			shareRate.putInt("SHOW_LAUNCHCOUNTER", numoflaunchaShare);
			
			Log.e("numoflaunch", numoflaunchaShare+"");
			
			shareRate.commit();
		}
	}

	/**
	 * Starts a network fetch and parse only, without resetting page-view counters or advancing
	 * launch counters.
	 */
	public void checkConfigDataONnextTime(Activity act, boolean readFromLocal) {
		AppData appdata = (AppData) act.getApplication();

		fetchConfigData(appdata, act);
	}

	/**
	 * Assigns appData, then counts an update page view only when the market version exceeds the
	 * installed one and either no cancel is recorded or fewer than stopRemindAfterCancel cancels
	 * exist with more than remindAfter launches since the last one. Example: limit 3, remindAfter
	 * 2, one cancel and three launches gives 1 < 3 and 3 > 2, so the counter advances.
	 */
	public void checkUpdateOfApplication() {
		appData = (AppData) activity.getApplication();

		try {
			if (appData.getUpdateVersionData() != null) {

				UpdateVersionData updateVersionData = appData
						.getUpdateVersionData();

				float versionNameOfdevice = Float.parseFloat(activity
						.getPackageManager().getPackageInfo(
								activity.getPackageName(), 0).versionName);
				float versionNameOfMarket = updateVersionData
						.getCurrentVersion();

				SharedPreferences savedCancelAttempt = activity
						.getSharedPreferences("UpdateAlert", 0);
				SharedPreferences.Editor saveUpdateAttemptEditor = savedCancelAttempt
						.edit();

				// After Update Now stores Updated = 1, this branch is skipped until the next launch
				// clears it. The float comparison treats version names as numbers:
				// "1.10" becomes 1.1, which is less than 1.9.
				if (savedCancelAttempt.getInt("Updated", 0) != 1
						&& versionNameOfMarket > versionNameOfdevice) {
					
					int num_cancelAttempt = savedCancelAttempt.getInt(
							"NUMOF_CANCELATTEMPT", 0);
					if (num_cancelAttempt == 0) {

						increasePVCounterForUpdateApp();

					} else if (num_cancelAttempt < updateVersionData
							.getStopRemindAfterCancel()) {
						int remindAfter = updateVersionData.getRemindAfter();
						// remind again only after enough launches since the last cancel
						int num_applaunch = savedCancelAttempt.getInt(
								"NUMOFLAUNCH_AFTERCANCEL", 0);
						if (num_applaunch > remindAfter) {

							increasePVCounterForUpdateApp();
						}
					}
				}

			}
		} catch (Exception e) {
			// Any failure here, such as a versionName that is not a plain number, skips the update
			// check for this call only.
			e.printStackTrace();
		}

	}

	/**
	 * Counts a view toward the info dialog only while status is 1 and the configured message
	 * differs, ignoring case, from the one last acknowledged with OK, so a new server message
	 * re-enables the alert. A null entity ends in the catch and nothing is shown.
	 */
	public void checkInfoAlert() {

		

		try {
			InfoAlertData infoAlertData = appData.getInfoAlertData();

			Log.e("=====Check1=====", infoAlertData.getStatus()+"");
			if (infoAlertData.getStatus() == 1) {

				Log.e("======Check2=====", infoAlertData
						.getStatus()+"");
				
				SharedPreferences infoAlert = activity.getSharedPreferences(
						"Info_Alert", 0);

				String alertText = infoAlert.getString("ALERT_TEXT", "");

				if (!alertText.equalsIgnoreCase(infoAlertData.getMessage()))
					increasePVCounterForInfoalert();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing is shown after RATEDONE. Before any answer the stored launch count must exceed
	 * showAfter, so 6 passes showAfter 5; after Remind me later the cancel count must stay below
	 * stopRemindAfterCancel and the reset launch count must exceed remindAfter.
	 */
	public void checkRateThisApplication() {
		RateAppData rateAppData = appData.getRateAppData();

		if (rateAppData != null && rateAppData.getStatus() == 1) {
			try {
				SharedPreferences rateAlert = activity.getSharedPreferences(
						"Rate_Alert", 0);

				boolean flagRateDone = rateAlert.getBoolean("RATEDONE", false);

				if (!flagRateDone) {

					boolean flagShowAfter = rateAlert.getBoolean("SHOWAFTER",
							false);
					if (!flagShowAfter) {
						int showalert_counter = rateAlert.getInt(
								"SHOW_LAUNCHCOUNTER", 0);

						if (showalert_counter > rateAppData.getShowAfter())
							increasePVCounterForRateAlert();
					} else {
						int num_cancelAttempt = rateAlert.getInt(
								"NUMOF_CANCELATTEMPT", 0);
								

						if (num_cancelAttempt < rateAppData
								.getStopRemindAfterCancel()) {
							int showalert_counter = rateAlert.getInt(
									"SHOW_LAUNCHCOUNTER", 0);
							
							Log.e("RATE","appData.num_cancelAttempt():"+num_cancelAttempt+"  pv "+showalert_counter);
							
							
							if (showalert_counter > rateAppData.getRemindAfter())
								increasePVCounterForRateAlert();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Same gate as the rate check, read from Share_Alert with SHAREDONE; the share settings reuse
	 * the RateAppData type.
	 */
	public void checkShareThisApplication() {
		RateAppData shareAppData = appData.getShareAppData();

		if (shareAppData != null && shareAppData.getStatus() == 1) {
			try {
				SharedPreferences shareAlert = activity.getSharedPreferences(
						"Share_Alert", 0);

				boolean flagShareDone = shareAlert.getBoolean("SHAREDONE",
						false);

				if (!flagShareDone) {

					boolean flagShowAfter = shareAlert.getBoolean("SHOWAFTER",
							false);
					if (!flagShowAfter) {
						int showalert_counter = shareAlert.getInt(
								"SHOW_LAUNCHCOUNTER", 0);

						if (showalert_counter > shareAppData.getShowAfter())
							increasePVCounterForShareAlert();
					} else {
						int num_cancelAttempt = shareAlert.getInt(
								"NUMOF_CANCELATTEMPT", 0);

						if (num_cancelAttempt < shareAppData
								.getStopRemindAfterCancel()) {
							int showalert_counter = shareAlert.getInt(
									"SHOW_LAUNCHCOUNTER", 0);
							if (showalert_counter > shareAppData.getRemindAfter())
								increasePVCounterForShareAlert();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Runs the request on a new thread because Android does not allow network I/O on the main
	 * thread. The base URL comes from the appdata preferences, chosen by language, with "android"
	 * appended.
	 */
	public void fetchConfigData(final AppData appdata, final Activity activity) {

		Thread thread = new Thread() {
			@Override
			public void run() {

				try {

					SharedPreferences sp = activity.getSharedPreferences(
							"appdata", 0);
					URI uri;
					
					
					if(!(Utils.getInstance().getEnglishLanguage(activity)) ){
							uri = new URI(sp.getString(
									"appConfigUrlhindi", null) + "android");
						
						}else{
							
							uri = new URI(sp.getString(
									"appConfigUrl", null) + "android");
						}
					
					HttpGet request = new HttpGet(uri);
					Log.i("Api Hit ->", "--->  " + uri);
					String timeout = activity.getSharedPreferences(
							"appdata", 0).getString("timeOut", "60000");
					
					// A non-numeric timeOut throws NumberFormatException, which ends this fetch
					// through the catch below.
					int time = Integer.parseInt(timeout);

					// values below 1000 are treated as seconds
					if(time<1000){
						// For example, a stored value of 30 becomes 30000 ms, while 15000 is used
						// as is.
						time = time *1000;
					}
					
					HttpClient client = setConnectionTimeOut(time);

					HttpResponse res = client.execute(request);
					String response = EntityUtils.toString(res.getEntity());
					// The body is cached under the language key before parsing, so a later
					// readFromLocal call can rebuild the config without the network.
					if (response != null && !response.equalsIgnoreCase("")) {
						
						
						
						if(Utils.getInstance().getEnglishLanguage(activity)){
							sp.edit().putString(
									"configresponseEnglish", response).commit();
						}else{
							
							sp.edit().putString(
									"configresponseHindi", response).commit();
						}
						
						
						// parseResponse runs here on the background thread, which is why it posts
						// the migration popup through runOnUiThread.
						parseResponse(response, appdata, activity);
						
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * Reads each known top-level key only when present. Rate, update, share, info, interstitial,
	 * promo strip and text link data go onto AppData, while migration, timeout, ad unit, splash
	 * and native ad values go into the appdata preferences. Absent sections keep their previous
	 * AppData values, except text_link, which becomes null; any JSON error stops parsing at that
	 * point.
	 */
	protected void parseResponse(String response, final AppData appdata,
			final Activity activity2) {
		SharedPreferences prefernce = activity2.getSharedPreferences("appdata",
				0);

		SharedPreferences.Editor editor = prefernce.edit();

		try {
			JSONObject obj = new JSONObject(response);

			if (obj.has("rateApp")) {
				RateAppData rateAppData = new RateAppData();

				JSONObject jsonObject = obj.getJSONObject("rateApp");

				if (jsonObject.has("status"))
					rateAppData.setStatus(jsonObject.getInt("status"));

				if (jsonObject.has("message"))
					rateAppData.setMessage(jsonObject.getString("message"));

				if (jsonObject.has("PV"))
					rateAppData.setPageviews(jsonObject.getInt("PV"));

				if (jsonObject.has("remindAfter"))
					rateAppData.setRemindAfter(jsonObject
							.getInt("remindAfter"));

				if (jsonObject.has("showAfter"))
					rateAppData.setShowAfter(jsonObject.getInt("showAfter"));

				if (jsonObject.has("stopRemindAfterCancel"))
					rateAppData.setStopRemindAfterCancel(jsonObject
							.getInt("stopRemindAfterCancel"));

				if (jsonObject.has("title"))
					rateAppData.setTitle(jsonObject.getString("title"));

				appdata.setRateAppData(rateAppData);

			}
			
			// Each migration field goes both into the entity and into the appdata preferences, so
			// it survives a restart even before the next fetch.
			if (obj.has("appMigration")) {
				AppMigrationEntity appMigrationEntity = new AppMigrationEntity();

				JSONObject jsonObject = obj.getJSONObject("appMigration");

				if (jsonObject.has("text"))
				{
					appMigrationEntity.setText(jsonObject.getString("text"));
					editor.putString("migrationText",jsonObject.getString("text"));
				}
					
				if (jsonObject.has("image"))
				{
					appMigrationEntity.setImage(jsonObject.getString("image"));
					editor.putString("migrationImage",jsonObject.getString("image"));
				}
					
				if (jsonObject.has("url"))
				{
					appMigrationEntity.setUrl(jsonObject.getString("url"));
					editor.putString("migrationurl",jsonObject.getString("url"));
				}
					
				if (jsonObject.has("show_flag"))
				{
					appMigrationEntity
					.setShow_flag(jsonObject.getInt("show_flag"));
					editor.putInt("migrationshow_flag",jsonObject.getInt("show_flag"));
				}

				if (jsonObject.has("expire_date"))
				{
					String expiry = jsonObject.getString("expire_date");
					appMigrationEntity.setExpire_date(expiry);
					editor.putString("migrationexpire_date",expiry);
				}

				if (jsonObject.has("store_url"))
				{
					appMigrationEntity.setStore_url(jsonObject
						.getString("store_url"));
					editor.putString("migrationstore_url",jsonObject.getString("store_url"));
				}

				if (jsonObject.has("package_name"))
				{
					appMigrationEntity.setPackage_name(jsonObject
						.getString("package_name"));
					editor.putString("migrationpackage",jsonObject.getString("package_name"));
				}
				
				editor.commit();
				appdata.setAppMigrationData(appMigrationEntity);
				
				
				Log.e("RX","expiry"+appdata.getExpireCount());
				
				// A separate try keeps a failure in the popup decision from aborting the sections
				// parsed after migration.
				try
				{
					// The popup is queued only while getExpireCount is false and show_flag is 1;
					// expiry_popup sets the flag once it shows non-empty text, so later parses on
					// the same AppData skip it.
					if(!appdata.getExpireCount())
					{
						Log.e("RX","expiry2");
						
						if(appdata.getAppMigration().getShow_flag()==1)
						{
							Log.e("RX","expiry3");
							
							activity2.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									expiry_popup(activity2, appdata);
								}
							});
							
						}
					}
					
					
				}
				catch(Exception e)
				{
					Log.e("RX", ""+e, e);
				}
				

			}

			if (obj.has("updateVersion")) {
				UpdateVersionData updateVersionData = new UpdateVersionData();

				JSONObject jsonObject = obj.getJSONObject("updateVersion");

				if (jsonObject.has("message"))
					updateVersionData.setMessage(jsonObject
							.getString("message"));

				if (jsonObject.has("PV"))
					updateVersionData.setPageviews(jsonObject.getInt("PV"));

				if (jsonObject.has("remindAfter"))
					updateVersionData.setRemindAfter(jsonObject
							.getInt("remindAfter"));

				if (jsonObject.has("stopRemindAfterCancel"))
					updateVersionData.setStopRemindAfterCancel(jsonObject
							.getInt("stopRemindAfterCancel"));

				if (jsonObject.has("title"))
					updateVersionData
							.setTitle(jsonObject.getString("title"));

				// currentVersion may arrive as a JSON number or as a string; going through
				// toString and parseFloat accepts both, so 2.5 and "2.5" each give 2.5f.
				if (jsonObject.has("currentVersion")) {
					updateVersionData.setCurrentVersion(Float
							.parseFloat(jsonObject.get("currentVersion")
									.toString()));
				}
				
				appdata.setUpdateVersionData(updateVersionData);
			}

			if (obj.has("shareApp")) {
				RateAppData shareAppData = new RateAppData();

				JSONObject jsonObject = obj.getJSONObject("shareApp");

				if (jsonObject.has("status"))
					shareAppData.setStatus(jsonObject.getInt("status"));

				if (jsonObject.has("message"))
					shareAppData.setMessage(jsonObject.getString("message"));

				if (jsonObject.has("PV"))
					shareAppData.setPageviews(jsonObject.getInt("PV"));

				if (jsonObject.has("remindAfter"))
					shareAppData.setRemindAfter(jsonObject
							.getInt("remindAfter"));

				if (jsonObject.has("showAfter"))
					shareAppData
							.setShowAfter(jsonObject.getInt("showAfter"));

				if (jsonObject.has("stopRemindAfterCancel"))
					shareAppData.setStopRemindAfterCancel(jsonObject
							.getInt("stopRemindAfterCancel"));

				if (jsonObject.has("title"))
					shareAppData.setTitle(jsonObject.getString("title"));

				appdata.setShareAppData(shareAppData);

			}

			if (obj.has("infoAlert")) {
				InfoAlertData infoAlertData = new InfoAlertData();

				JSONObject jsonObject = obj.getJSONObject("infoAlert");

				if (jsonObject.has("status"))
					infoAlertData.setStatus(jsonObject.getInt("status"));

				if (jsonObject.has("message"))
					infoAlertData.setMessage(jsonObject.getString("message"));

				if (jsonObject.has("PV"))
					infoAlertData.setPageviews(jsonObject.getInt("PV"));

				if (jsonObject.has("title"))
					infoAlertData.setTitle(jsonObject.getString("title"));

				appdata.setInfoAlertData(infoAlertData);
			}

			if (obj.has("intersitial")) {
				Intersitial intersitialData = new Intersitial();

				JSONObject jsonObject = obj.getJSONObject("intersitial");

				if (jsonObject.has("PV"))
					intersitialData.setPv(jsonObject.getString("PV"));

				if (jsonObject.has("showAfterDay"))
					intersitialData
							.setShowAfter(jsonObject.getInt("showAfterDay"));

				appdata.setIntersitial(intersitialData);
			}

			if (obj.has("promo_strip")) {
				JSONObject jsonObject = obj.getJSONObject("promo_strip");
				PromotionalPage promotional = new PromotionalPage();
				if (jsonObject.has("html_Content"))
					promotional.setText(jsonObject.getString("html_Content"));
				if (jsonObject.has("height"))
					promotional.setHeight(jsonObject.getString("height"));
				appdata.setPromotionalPage(promotional);
			}

			if (obj.has("text_link")) {
				
				TextLinkData object = new TextLinkData();
				JSONObject jsonObject = obj.getJSONObject("text_link");
				// Missing fields fall back to an empty text, height "0" and flag "0", so readers
				// of TextLinkData get non-null strings.
				if (jsonObject.has("textlink_Content"))
					object.setTextlink_Content(jsonObject
							.getString("textlink_Content"));
				else
					object.setTextlink_Content("");
				
				
				if (jsonObject.has("height"))
					object.setHeight(jsonObject.getString("height"));
				else
					object.setHeight("0");
				
				if (jsonObject.has("textlink_flag"))
					object.setTextlink_flag(jsonObject
							.getString("textlink_flag"));
				else
					object.setTextlink_flag("0");
				
				appdata.setTextLinkData(object);
				
			} else {
				appdata.setTextLinkData(null);
			}

			// Saved as text and read back by the next fetchConfigData, where values under 1000 are
			// scaled to milliseconds.
			if (obj.has("api_timeout")) {
				SharedPreferences.Editor sharedEditor = activity2
						.getSharedPreferences("appdata", 0).edit();
				sharedEditor.putString("timeOut", obj.getString("api_timeout"))
							.commit();
			}
			if (obj.has("dfp_banner")) {
				
				SharedPreferences.Editor sharedEditor = activity2
						.getSharedPreferences("appdata", 0).edit();
				sharedEditor.putString("dfp_banner", obj.getString("dfp_banner"))
						.commit();
			}
			if (obj.has("dfp_interstitial")) {
				
				SharedPreferences.Editor sharedEditor = activity2
						.getSharedPreferences("appdata", 0).edit();
				sharedEditor.putString("dfp_interstitial", obj.getString("dfp_interstitial"))
						.commit();
			}
			
			if (obj.has("splashImages")) {
				
				JSONObject jsonObject = obj.getJSONObject("splashImages");
				
				if (jsonObject.has("splashImageUrls")) {
					
					jsonObject = jsonObject.getJSONObject("splashImageUrls");
					
					if (jsonObject.has("image_240_320")) {
						
						editor.putString("image_240_320", jsonObject.getString("image_240_320")).commit();

					}
					if (jsonObject.has("image_320_480")) {
						
						editor.putString("image_320_480", jsonObject.getString("image_320_480")).commit();

					}
					if (jsonObject.has("image_480_800")) {
						
						editor.putString("image_480_800", jsonObject.getString("image_480_800")).commit();

					}
					if (jsonObject.has("image_768_1280")) {
						
						editor.putString("image_768_1280", jsonObject.getString("image_768_1280")).commit();

					}

				}

			}
			
			
			
			
			if (obj.has("inmobi_banner")) {
				
				JSONObject jObj = obj.getJSONObject("inmobi_banner");
				if (jObj.has("id")) {
					
					editor.putString("inmobi_banner_id",
							jObj.getString("id")).commit();

				}

			}
			
			
			if (obj.has("inmobi_interstitial")) {
				
				JSONObject jObj = obj.getJSONObject("inmobi_interstitial");
				if (jObj.has("id")) {
					
					editor.putString("inmobi_interstitial_id",
							jObj.getString("id")).commit();

				}

			}
			
			if (obj.has("Videoad_id")) {
				
				appdata.setVideo_ad_id(obj
						.getString("Videoad_id"));
			}
			if (obj.has("VideoTag_URL")) {
				
				appdata.setVideo_ad_url(obj
						.getString("VideoTag_URL"));
			}
			
			SharedPreferences sp = activity2.getSharedPreferences("hindiorenglish",0);
			sp.getString("language", "");

			 // Only the fixed slots ad1, ad2 and ad3 are read, each mapping the same five fields
			 // onto its own Utils key constants.
			 if(obj.has("native_ad")){


				 JSONObject jObj = obj.getJSONObject("native_ad");
			
				
				 if(jObj.has("ad1")){

			
					 JSONObject jsonObject = jObj.getJSONObject("ad1");
					 	if (jsonObject.has("position")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT1_POS,
									jsonObject.getString("position")).commit();
						

					}
					 	if (jsonObject.has("active_flag")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT1_FLAG,
									jsonObject.getString("active_flag")).commit();
						

					}
					 	if (jsonObject.has("adcode")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT1_ID,
									jsonObject.getString("adcode")).commit();
						
					}
					 	if (jsonObject.has("ad_repeat_multiplyer")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT1_REPEAT,
									jsonObject.getString("ad_repeat_multiplyer")).commit();
						
					}
					 	if (jsonObject.has("AdType")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT1_ADTYPE,
									jsonObject.getString("AdType")).commit();
						
					}
 
				}

			

				if(jObj.has("ad2")){

			
					 JSONObject jsonObject = jObj.getJSONObject("ad2");
					 	if (jsonObject.has("position")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT2_POS,
									jsonObject.getString("position")).commit();
						

					}
					 	if (jsonObject.has("active_flag")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT2_FLAG,
									jsonObject.getString("active_flag")).commit();
						

					}
					 	if (jsonObject.has("adcode")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT2_ID,
									jsonObject.getString("adcode")).commit();
						
					}
					 	if (jsonObject.has("ad_repeat_multiplyer")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT2_REPEAT,
									jsonObject.getString("ad_repeat_multiplyer")).commit();
						
					}
					 	if (jsonObject.has("AdType")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT2_ADTYPE,
									jsonObject.getString("AdType")).commit();
						
					}
 
				}
				
				
				if(jObj.has("ad3")){

			
					 JSONObject jsonObject = jObj.getJSONObject("ad3");
					 	if (jsonObject.has("position")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT3_POS,
									jsonObject.getString("position")).commit();
						

					}
					 	if (jsonObject.has("active_flag")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT3_FLAG,
									jsonObject.getString("active_flag")).commit();
						

					}
					 	if (jsonObject.has("adcode")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT3_ID,
									jsonObject.getString("adcode")).commit();
						
					}
					 	if (jsonObject.has("ad_repeat_multiplyer")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT3_REPEAT,
									jsonObject.getString("ad_repeat_multiplyer")).commit();
						
					}
					 	if (jsonObject.has("AdType")) {
						
							editor.putString(Utils.IBNLLive_ADUNIT3_ADTYPE,
									jsonObject.getString("AdType")).commit();
						
					}
 
				}
				
			}

			 
			
		

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// editor is created before the try, so this commit always runs and flushes any edits
			// still pending when an exception stopped parsing early.
			if (editor != null)
				editor.commit();
		}

		
		
	}
	
	/**
	 * Shows a non-cancelable dialog built from the expiry_popup layout with the migration text.
	 * expireCount becomes true only when that text is non-empty, so an empty migration text leaves
	 * the popup eligible on the next parse.
	 */
	public void expiry_popup(final Context context,final AppData appState)
	{
		final Dialog dialog = new Dialog(context);
		
		// The no-title feature is requested before setContentView, because Android throws if
		// window features are requested after the content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(R.layout.expiry_popup);
		
		TextView text = (TextView) dialog.findViewById(R.id.txt_expire_content);
		
		if(appState.getAppMigration().getText()!=null && !appState.getAppMigration().getText().equalsIgnoreCase(""))
		{
			text.setText(appState.getAppMigration().getText());
			appState.setExpireCount(true);
		}
		
		Button btn_update = (Button) dialog.findViewById(R.id.btn_update_now);
		
		dialog.setCancelable(false);
		
		btn_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button does nothing without a store_url. When a package name is present it
				// opens that package's market details link first, and otherwise opens store_url
				// directly.
				if(appState.getAppMigration().getStore_url()!=null && !appState.getAppMigration().getStore_url().equalsIgnoreCase(""))
				{
					try
					{
						if(appState.getAppMigration().getPackage_name()!=null && 
								!appState.getAppMigration().getPackage_name().equalsIgnoreCase(""))
						{
							context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appState.getAppMigration().getPackage_name())));

						}
						else
						{
							context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appState.getAppMigration().getStore_url())));

						}
					}
					catch(ActivityNotFoundException e)
					{
						// no store app installed, fall back to the store URL
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appState.getAppMigration().getStore_url())));
					}
				}
			}
		});
			
		dialog.show();
		
	}

	/**
	 * Formats the current moment as year-month-day with the default locale and time zone of
	 * Calendar and SimpleDateFormat.
	 */
	private static String getDate() {
		Calendar c = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		String formattedDate = sdf.format(c.getTime());
		return formattedDate;
	}
	
	/**
	 * Returns whole days from date1 to date2 by dividing the millisecond difference by 86,400,000
	 * and truncating toward zero; with pattern yyyy-MM-dd, two dates two days apart give 2, and
	 * the reversed order gives -2.
	 */
	public long Daybetween(String date1, String date2, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
		Date Date1 = null;
		Date Date2 = null;
			try {
				Date1 = sdf.parse(date1.toString());
				Date2 = sdf.parse(date2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return (Date2.getTime() - Date1.getTime())
					/ (24 * 60 * 60 * 1000);
		}
		
	/**
	 * Builds a new client on each call, with the connect timeout and the socket read timeout both
	 * set to the given number of milliseconds.
	 */
	public static HttpClient setConnectionTimeOut(int timeout){
	    HttpParams httpParameters = new BasicHttpParams();
	    int timeoutConnection = timeout;
	    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	    int timeoutSocket = timeout;
	    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

	    HttpClient client = new DefaultHttpClient(httpParameters);
	    return client;
	}
}
