/*
 * Shows a banner ad from a given ad unit inside a container that stays hidden until an ad loads.
 * setNonGoogleDfpAds creates the ad view, starts the first load and installs a listener. On
 * success the listener attaches the view and shows the container; on failure it hides and empties
 * the container. realoadNonGoogleNativeAd asks the same view for a new ad later.
 */
package com.ralnedex.ibn.nativeads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class NonGoogleNativeAds {


    private PublisherAdView nonGoogleAdView;
    private String mAdUnitID;

    public void setNonGoogleDfpAds(final Activity activity, final RelativeLayout container, String adUnitID) {

        // Each call replaces the view held in the field, and later reloads use that view.
        nonGoogleAdView = new PublisherAdView(activity);
        container.setVisibility(View.GONE);
        SharedPreferences preferences = activity.getSharedPreferences("appdata", 0);

        String MY_AD_UNIT_ID = adUnitID;

        AdSize adSize = new AdSize(320, 50);
        nonGoogleAdView.setAdSizes(AdSize.LARGE_BANNER);

        // The ad unit must not be null; surrounding whitespace is trimmed off.
        nonGoogleAdView.setAdUnitId(MY_AD_UNIT_ID.trim());
        nonGoogleAdView.loadAd(new PublisherAdRequest.Builder().build());
        nonGoogleAdView.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                Log.e("Add Loaded", "ad");

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                container.setVisibility(View.VISIBLE);
                // The ad view is already attached when a later load succeeds
                if (nonGoogleAdView.getParent() == null) {
                    container.addView(nonGoogleAdView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                container.setVisibility(View.GONE);
                // Removes every child, the ad view included, which is why a later success re-adds
                // the view when it has no parent.
                container.removeAllViews();

                Log.e("errocode", "" + errorCode);

                // Each branch logs the code itself; codes above 3 are logged only by the line
                // above.
                if (errorCode == 0) {
                    Log.e("errocode", "0");
                } else if (errorCode == 1) {
                    Log.e("errocode", "1");
                } else if (errorCode == 2) {
                    Log.e("errocode", "2");
                } else if (errorCode == 3) {
                    Log.e("errocode", "3");
                }
            }
        });
    }

    public void realoadNonGoogleNativeAd(Context context) {
        // Does nothing before setNonGoogleDfpAds has created the view; after that, the listener
        // handles the result as it does for the first load.
        if (nonGoogleAdView != null) {
            PublisherAdRequest.Builder PublisherAdRequest = new PublisherAdRequest.Builder();
            nonGoogleAdView.loadAd(PublisherAdRequest.build());
        }
    }


}
