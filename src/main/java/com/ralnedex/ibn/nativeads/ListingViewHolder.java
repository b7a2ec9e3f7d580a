/*
 * Holds the five views of a listing row and copies a Listing's image resource and texts into them;
 * create runs once per inflated row and populateListItem on every bind.
 */
package com.ralnedex.ibn.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

public class ListingViewHolder {
  public ImageView image;
  public TextView price;
  public TextView headline;
  public TextView subtitle;
  public TextView body;

  /**
   * Unlike the ad holders, this method catches nothing, so a view missing from the layout throws
   * straight through to getView.
   */
  public static void populateListItem(ListingViewHolder viewHolder, Listing Listing) {
      viewHolder.image.setImageResource(Listing.getImageResource());
      viewHolder.price.setText(Listing.getPrice());
      viewHolder.headline.setText(Listing.getHeadline());
      viewHolder.subtitle.setText(Listing.getSubtitle());
      viewHolder.body.setText(Listing.getBody());
  }

  public static ListingViewHolder create(View adLayout) {
    ListingViewHolder viewHolder = new ListingViewHolder();
    viewHolder.image = (ImageView) adLayout.findViewById(R.id.image);
    viewHolder.price = (TextView) adLayout.findViewById(R.id.price);
    viewHolder.headline = (TextView) adLayout.findViewById(R.id.headline);
    viewHolder.subtitle = (TextView) adLayout.findViewById(R.id.subtitle);
    viewHolder.body = (TextView) adLayout.findViewById(R.id.body);
    return viewHolder;
  }
}
