/*
 * A bare Activity whose onCreate only calls the superclass; its fields hold fixed splash and
 * skip-button settings (timeouts, button texts and flags) that nothing in this class reads.
 */
package com.ralnedex.ibn;

import android.app.Activity;
import android.os.Bundle;

public class InitiateAdsActivity extends Activity {
    int iSetTimeOut  = 6000;
    int iKeepingSplashVisibleTimeOut = 10000;
    int iDisplaySkipButtonOnVideoAfterPeriod = 4000;
    String strButtonSkipText = "Skip";
    String strButtonSkipSplashEndText = "Exit";
    boolean boolNeedSplashAtEnd = true;
    boolean boolRequiredOnlySplashEnd = false;
    boolean boolCrossSplashStart = true;
    boolean boolCrossSplashEnd = true;
    boolean boolOrientationLandscape = false;
    boolean boolLaunchSplashNotClickable = false;
    boolean boolExitSplashNotClickable = false;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
