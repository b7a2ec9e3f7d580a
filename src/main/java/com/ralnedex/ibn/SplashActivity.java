package com.ralnedex.ibn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.crashlytics.android.Crashlytics;
import com.ralnedex.ibnkhabar.R;
import com.ralnedex.ibnkhabar.pushnotification.GCMRegistration;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mobileapptracker.MobileAppTracker;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;

/**
 * Launch screen. It resets per-launch flags, runs one-time setup, then opens RefinedHomeActivity
 * after two seconds.
 */
public class SplashActivity extends Activity {
	private AppData appState;
	Handler fetchTimeSTampdata;
	Handler updateHomeData;
	
	private SharedPreferences prefernce;
	private SharedPreferences.Editor editorAppLevel;
	Handler handler2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.splash);

		appState = (AppData) getApplication();
		appState.setExpireCount(false);
		prefernce = getSharedPreferences("appdata", 0);
		editorAppLevel = prefernce.edit();
		appState.setOneTimeReadForConfig(true);
		Log.i("SplashActivti", "SplashActivity");
		
		/*Removing database*/
		try
		{
			// The database is removed on every launch. deleteDatabase returns false rather than
			// throwing when it does not exist.
			deleteDatabase("IBN_Database");
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		//code for first time app launch  
		if (!prefernce.getBoolean("first_launch", false)) {//if can't find key in shared prefernce this code is called for first time
			editorAppLevel.putBoolean("first_launch", true).commit();// update shared preference key-value pair
			
		}
		
		//code for apps update  
				if (!prefernce.getBoolean("first_launch_for_hasoffers", false)) {//if can't find key in shared prefernce this code is called for first time
					// Runs once until app data is cleared: tracker setup, then the stored
					// timestamps for both languages are emptied.
					setHasOffers();
					editorAppLevel.putBoolean("first_launch_for_hasoffers", true).commit();// update shared preference key-value pair	
					editorAppLevel.putString("timestampEnglish", "").commit(); //making fresh
					editorAppLevel.putString("timestampHindi", "").commit(); //making fresh
				}
		
		
		// These flags are reset on every launch so each API is called once per run.
		editorAppLevel.putString("appConfigCalled", "false").commit(); //for calling AppConfig Api: always false at start
		editorAppLevel.putString("AdMobUrlCalled", "false").commit(); //for calling ad units Api: always false at start
		editorAppLevel.putString("appRegistrationCalled", "false").commit(); //for calling appRegistration Api: always false at start
		appState.setLanguageChangeGoingOn(false);
		appState.setDeletionOfRecords(true);
		// The flag was just reset to "false", so this runs on every launch that has a stored
		// registration url. The flag is set to true before registering.
		if(null != prefernce.getString("appRegisterationUrl", null) && prefernce.getString("appRegistrationCalled", "false") != null && prefernce.getString("appRegistrationCalled", "false").equalsIgnoreCase("false")){ // registration url is known and registration not yet called
			editorAppLevel.putString("appRegistrationCalled", "true").commit(); //now made it true not to call it next time 
			//GCM registration
			new GCMRegistration().setRegistrationId(getApplicationContext(),prefernce.getString("appRegisterationUrl", null));
		}
		

		// handler is a field initialised at construction, so it is already non-null here even
		// though declared below.
		handler.postDelayed(doA, 2000);

	}

	final Handler handler = new Handler();

	final Runnable doA = new Runnable() {

		@Override
		public void run() {
			SplashActivity.this.switchToHomeScreen();

		}
	};

	/**
	 * switchToHomeScreen will be called
	 */

	private void switchToHomeScreen() {
		Intent intent = new Intent(SplashActivity.this,
				RefinedHomeActivity.class);
		startActivity(intent);
		finish();
	}
	public MobileAppTracker mobileAppTracker = null;
	private void setHasOffers() {
		MobileAppTracker.init(getApplicationContext(),
				getString(R.string.advertiser_ID),
				getString(R.string.conversion_key));
		mobileAppTracker = MobileAppTracker.getInstance();
		mobileAppTracker.setReferralSources(this);
		// The advertising id lookup blocks, so it runs on a worker thread. Any of the caught
		// failures leaves the tracker without an id.
		new Thread() {
			@Override
			public void run() {
				try {
					AdvertisingIdClient.Info adInfo = AdvertisingIdClient
							.getAdvertisingIdInfo(getApplicationContext());
					mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(),
							adInfo.isLimitAdTrackingEnabled());
				} catch (IOException e) {

				} catch (GooglePlayServicesNotAvailableException e) {

				} catch (GooglePlayServicesRepairableException e) {

				}

			}

		}.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Non-null only on the launch where setHasOffers ran, so other launches skip
		// measureSession.
		if (mobileAppTracker != null) {
			mobileAppTracker.measureSession();
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(doA);
		super.onDestroy();
	}
}
