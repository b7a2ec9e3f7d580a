/*
 * Requests app install ads for one ad unit and fills an app install row with them. The latest ad
 * is kept in a static field shared by every instance, so an ad fetched by any loader, including
 * through loadAdContentOnly, is shown by all of them. loadAd shows that shared ad at once if there
 * is one and still sends a new request. The request's callback replaces the shared ad and fills
 * the same row again.
 */
package com.ralnedex.ibn.nativeads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * The NativeAppInstallAdLoader class requests an app install ad and
 * populates the app install ad view with it.
 */
public class NativeAppInstallAdLoader {

    /**
     * Static, so one ad serves all loaders; it stays null until the first successful load, and a
     * failed load leaves it unchanged.
     */
    public static NativeAppInstallAd appInstallAd;
    public boolean isClicked = false;
    private String adUnitId;

    public NativeAppInstallAdLoader(String adUnitId11) {
this.adUnitId=adUnitId11;
    }

    public void loadAd(final Context context, final AppInstallAdViewHolder holder, final NativeAppInstallAdView appInstallAdLayout) {
        try {
            // Fills the row at once from the shared ad, so it is not blank while the new request
            // runs.
            if (appInstallAd != null) {
                AppInstallAdViewHolder.populateListItem(holder, appInstallAd, appInstallAdLayout, this);

            }
            AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                    .forAppInstallAd(
                            new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                @Override
                                public void onAppInstallAdLoaded(
                                        NativeAppInstallAd ad) {
                                    // Replaces the shared ad before filling, so rows bound
                                    // afterwards pick up this newer ad.
                                    NativeAppInstallAdLoader.appInstallAd = ad;
                                    AppInstallAdViewHolder.populateListItem(holder, NativeAppInstallAdLoader.appInstallAd, appInstallAdLayout, NativeAppInstallAdLoader.this);

                                }

                            }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            System.out.print("");
                        }
                    }).build();

            // A request is sent on every call, so each bind of an app install row starts a new
            // load.
            adLoader.loadAd(new PublisherAdRequest.Builder().build());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Only fetches and stores the shared ad without touching any view, so a later loadAd on any
     * instance can show it immediately.
     */
    public void loadAdContentOnly(final Context context) {
        try {

            AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                    .forAppInstallAd(
                            new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                @Override
                                public void onAppInstallAdLoaded(
                                        NativeAppInstallAd ad) {
                                    NativeAppInstallAdLoader.appInstallAd = ad;

                                }

                            }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            System.out.print("");
                        }
                    }).build();

            adLoader.loadAd(new PublisherAdRequest.Builder().build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
