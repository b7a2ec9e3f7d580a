/*
 * Binds a mixed list of plain listings and two kinds of native ad loaders to list rows, choosing a
 * row layout per item class. The constructor numbers the distinct item classes, and
 * getItemViewType and getViewTypeCount report those numbers, so the list only hands getView a
 * recycled view made for the same class. getView inflates a layout on first use and keeps a view
 * holder in its tag. It then fills the row from the listing, or asks the item's loader to fill it,
 * which may happen later when an ad arrives.
 */
package com.ralnedex.ibn.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.ralnedex.ibn.util.AnimationUtility;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link android.widget.ListAdapter} that creates
 * publisher-defined views for listings, app install and content ads.
 */
    public class AdsListingAdapter extends ArrayAdapter<Object> {

    /**
     * Maps each item class to a view type number counted from 0, fixed at construction and
     * read-only afterwards.
     */
    private final Map<Class<?>, Integer> ViewTypes;

    public AdsListingAdapter(Context context, int resource,
                             List<Object> items) {
        super(context, resource, items);
        // Numbers classes in order of first appearance. Items Listing, content loader, Listing,
        // app install loader give Listing 0, content loader 1 and app install loader 2, so three
        // types. An empty list gives a count of zero.
        Map<Class<?>, Integer> types = new HashMap();
        int typeNum = 0;
        for (Object item : items) {
            if (!types.containsKey(item.getClass())) {
                types.put(item.getClass(), typeNum++);
            }
        }
        this.ViewTypes = Collections.unmodifiableMap(types);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be of a class the constructor saw; for any other class the lookup
        // returns null and unboxing it throws.
        return ViewTypes.get(getItem(position).getClass());
    }

    @Override
    public int getViewTypeCount() {
        return ViewTypes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
            throws IllegalArgumentException {

        ViewGroup adLayout = null;
        Object item = getItem(position);
        if (item instanceof Listing) {
            // The cast holds because the view type keeps recycled views matched to the item's
            // class.
            LinearLayout listingLayout = (LinearLayout) convertView;
            if (listingLayout == null) {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                listingLayout = (LinearLayout) inflater.inflate(
                        R.layout.item, parent, false);
                // The holder is made once per inflated view and reused through the tag on every
                // later bind.
                ListingViewHolder viewholder = ListingViewHolder.create(listingLayout);
                listingLayout.setTag(viewholder);

            }

            adLayout = listingLayout;
            Listing listing = (Listing) item;
            ListingViewHolder.populateListItem((ListingViewHolder) adLayout.getTag(), listing);
        } else if (item instanceof NativeContentAdLoader) {
            NativeContentAdView adView = (NativeContentAdView) convertView;
            NativeContentAdLoader nativeContentAdLoader = (NativeContentAdLoader) item;
            if (adView == null) {
                LayoutInflater inflater = (LayoutInflater)
                        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                adView = (NativeContentAdView) inflater
                        .inflate(R.layout.item_content_ad, parent, false);
                ContentAdViewHolder viewHolder = ContentAdViewHolder.create(adView,getContext());
                adView.setTag(viewHolder);
            }

            // Fills the view at once if this loader already holds an ad; otherwise it starts a
            // request whose callback fills the view later.
            nativeContentAdLoader.loadAd(getContext(), (ContentAdViewHolder) adView.getTag(), adView);
            adLayout = adView;
            // On the first bind the ad is normally still loading, so the slide-up plays only on
            // binds after this loader has stored an ad.
            if (nativeContentAdLoader.contentAd != null) {
                Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_from_bottom);
                adLayout.startAnimation(slideUp);
            }

        } else if (item instanceof NativeAppInstallAdLoader) { // Set Adview
            NativeAppInstallAdView adView = (NativeAppInstallAdView) convertView;
            if (adView == null) {
                LayoutInflater inflater = (LayoutInflater)
                        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                adView = (NativeAppInstallAdView) inflater
                        .inflate(R.layout.item_app_install_ad, parent, false);
                AppInstallAdViewHolder viewHolder = AppInstallAdViewHolder.create(adView);
                adView.setTag(viewHolder);
            }

            NativeAppInstallAdLoader nativeAppInstallAdLoader = (NativeAppInstallAdLoader) item;
            nativeAppInstallAdLoader.loadAd(getContext(), (AppInstallAdViewHolder) adView.getTag(), adView);
            adLayout = adView;

            // Reads the ad field shared by all app install loaders, so any loader having received
            // an ad makes this row expand.
            if (NativeAppInstallAdLoader.appInstallAd != null) {
                AnimationUtility.getInstance().expandOrCollapse(getContext(), adView, "expand");
            }
        } else {
            // Any item that is neither a listing nor one of the two loader types ends here, for
            // example a plain string.
            throw new IllegalArgumentException(String.format(
                    "Adapter can't handle getView() for list item of type %s",
                    item.getClass().getName()));
        }

        return adLayout;
    }
}
