package com.ralnedex.photoenhance;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ralnedex.zoomimage.TouchImageView;

/**
 * ViewPager that leaves a drag to the TouchImageView under the finger while that image is
 * zoomed, so it pans instead of paging.
 */
public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof TouchImageView) {
			return ((TouchImageView) v).isZoomed();
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
