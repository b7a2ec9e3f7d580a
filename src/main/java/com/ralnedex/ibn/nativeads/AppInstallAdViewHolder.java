/*
 * Holds the views of an app install ad row and copies a loaded app install ad into them. create
 * looks the views up once per inflated row. populateListItem, called by the loader when an ad is
 * present, makes the views visible, registers each with the ad view and attaches the ad last. Both
 * methods catch and print any exception instead of passing it on.
 */
package com.ralnedex.ibn.nativeads;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class AppInstallAdViewHolder {
    public ImageView appIcon;
    public TextView headline;
    public TextView body;
    public ImageButton callToAction;
    public ImageView image;
    public TextView store;
    public TextView price;
    public RatingBar stars;
    public LinearLayout outerLayout ;
    public RelativeLayout list_tupple_leftSideImage;
    private RelativeLayout rlHeader;
    private ImageView imgAdIcon;
    private ImageView imgAdTriangle;
    private TextView tvAdByGoogle;


    /**
     * The steps run in order, so an exception partway through, such as an ad without an icon,
     * leaves the later views unfilled and the ad never attached.
     */
    public static void populateListItem(AppInstallAdViewHolder viewHolder, NativeAppInstallAd appInstallAd, NativeAppInstallAdView adLayout, NativeAppInstallAdLoader appInstallAdLoader) {

        try {

            viewHolder.outerLayout.setVisibility(View.VISIBLE);
            viewHolder.callToAction.setVisibility(View.VISIBLE);
            adLayout.setCallToActionView(viewHolder.callToAction);

            viewHolder.headline.setText(appInstallAd.getHeadline());
            viewHolder.headline.setVisibility(View.VISIBLE);
            adLayout.setHeadlineView(viewHolder.headline);

            viewHolder.appIcon.setImageDrawable(appInstallAd.getIcon()
                    .getDrawable());
            viewHolder.appIcon.setVisibility(View.VISIBLE);
            adLayout.setIconView(viewHolder.appIcon);

            // The rating bar is filled and shown only when the ad carries a rating; otherwise its
            // visibility is left as it was.
            if (appInstallAd.getStarRating() != null) {
                viewHolder.stars.setRating(appInstallAd.getStarRating()
                        .floatValue());
                viewHolder.stars.setVisibility(View.VISIBLE);

            }
            // Attached after the asset views are registered, so the ad view already knows which
            // child views belong to the ad.
            adLayout.setNativeAd(appInstallAd);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Looks up only the icon, call-to-action, headline, rating bar and outer layout; the other
     * fields stay null. If a cast fails, the catch returns the holder with the remaining fields
     * still null.
     */
    public static AppInstallAdViewHolder create(View adLayout) {
        AppInstallAdViewHolder viewHolder = new AppInstallAdViewHolder();
        try {
            viewHolder.appIcon = (ImageView) adLayout.findViewById(R.id.native_ads_app_logo);
            viewHolder.callToAction = (ImageButton) adLayout.findViewById(R.id.call_to_action);

            viewHolder.headline = (TextView) adLayout.findViewById(R.id.app_install_headline);

            viewHolder.stars = (RatingBar) adLayout.findViewById(R.id.stars);
            viewHolder.outerLayout=(LinearLayout)adLayout.findViewById(R.id.ll_appinstall_outer);
        }catch (Exception e){
            e.printStackTrace();
        }

        return viewHolder;
    }

    private static boolean showAttribution(NativeAppInstallAd appInstallAd) {
        return true;
    }

}
