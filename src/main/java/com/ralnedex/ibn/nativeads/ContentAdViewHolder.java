/*
 * Holds the headline, body and image views of a content ad row and copies a loaded content ad into
 * them. create looks the views up once per inflated row and passes the two text views with the
 * context to Utils.setTypeface. populateListItem, called by NativeContentAdLoader, fills the text,
 * shows or hides the image by category and attaches the ad last. Both methods catch and print
 * exceptions.
 */
package com.ralnedex.ibn.nativeads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class ContentAdViewHolder {
    public ImageView image;
    public TextView headline;
    public TextView body;
    public TextView callToAction;
    public TextView advertiser;
    public ImageView attributionIcon;
    public TextView attributionText;
    public ImageView logo;
    public LinearLayout outerLayout ;
    public RelativeLayout list_tupple_leftSideImage;
    private RelativeLayout rlHeader;

    public static void populateListItem(ContentAdViewHolder viewHolder, NativeContentAd content, NativeAdCategory category, NativeContentAdView adLayout, NativeContentAdLoader ContentAdLoader) {


        try {
            Log.i("Logs:","Logs populateListItem called");
            viewHolder.headline.setText(content.getHeadline());
            viewHolder.headline.setVisibility(View.VISIBLE);
            adLayout.setHeadlineView(viewHolder.headline);


            viewHolder.body.setText(content.getBody());
            viewHolder.body.setVisibility(View.VISIBLE);
            adLayout.setBodyView(viewHolder.body);

            // Only CONTENT_WITH_IMAGE shows an image, and it uses the first of the ad's images;
            // any other category, or null, hides the image. An ad with no images throws here, so
            // that ad is never attached.
            if (category == NativeAdCategory.CONTENT_WITH_IMAGE) {
                viewHolder.image.setImageDrawable(content.getImages().get(0)
                        .getDrawable());

                viewHolder.image.setVisibility(View.VISIBLE);
                adLayout.setImageView(viewHolder.image);
            } else {
                viewHolder.image.setVisibility(View.GONE);
            }
            // Called after the asset views are set, so they are registered when the ad is
            // attached.
            adLayout.setNativeAd(content);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Looks up only image, headline and body; the other public fields stay null.
     */
    public static ContentAdViewHolder create(View adLayout, Context con) {
        ContentAdViewHolder viewHolder = new ContentAdViewHolder();
        try {
            viewHolder.image = (ImageView) adLayout.findViewById(R.id.image);
            viewHolder.headline = (TextView) adLayout.findViewById(R.id.headline);
            viewHolder.body = (TextView) adLayout.findViewById(R.id.body);
            Utils.getInstance().setTypeface(viewHolder.headline, con);
            Utils.getInstance().setTypeface(viewHolder.body, con);
        }catch (Exception e){
            e.printStackTrace();
        }

        return viewHolder;
    }

    private static boolean showAttribution(NativeContentAd ad) {
        return true;
    }
}
