/*
 * Requests one content ad per loader instance and fills a content ad row with it. The ad is kept
 * on the instance. The first loadAd call sends a request and fills the row in its callback, and
 * each later call refills the given row from the stored ad without a new request.
 */
package com.ralnedex.ibn.nativeads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * The NativeContentAdLoader class requests and
 * assembles a content ad
 */
public class NativeContentAdLoader {
    public NativeContentAd contentAd;
    /**
     * The constructor always overwrites this default with the category passed in.
     */
    private NativeAdCategory adCategory = NativeAdCategory.CONTENT_WITH_IMAGE;
    public boolean isClicked = false;
    private String adUnitId;

    public NativeContentAdLoader(String adUnitId, NativeAdCategory adCategory) {
        this.adUnitId = adUnitId;
        this.adCategory = adCategory;
    }

    public void loadAd(final Context context, final ContentAdViewHolder holder, final NativeContentAdView contentAdLayout) {
        try {
            // Once an ad is stored no further request is made. Calls that arrive while the first
            // request is pending still send requests, since the field is set only in the callback.
            if (contentAd != null) {
                ContentAdViewHolder.populateListItem(holder, contentAd, adCategory, contentAdLayout, this);

            } else {
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                        .forContentAd(
                                new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
                                    @Override
                                    public void onContentAdLoaded(NativeContentAd ad) {
                                        // Stored before filling, so the adapter's next bind sees a
                                        // non-null ad and plays the slide-up.
                                        contentAd = ad;
                                        ContentAdViewHolder.populateListItem(holder, contentAd, adCategory, contentAdLayout, NativeContentAdLoader.this);

                                    }
                                }).withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                System.out.print("");
                            }
                        }).build();

                adLoader.loadAd(new PublisherAdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
