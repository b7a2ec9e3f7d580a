package com.ralnedex.ibn.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

/**
 * Lazily created singleton. getInstance is not synchronized.
 */
public class AdUnit2Utility {

	private static AdUnit2Utility mAnimationUtility;
	private boolean isAnimationInProgress;
	private int layoutHeight = 0;
	protected int mAdUnit2Height;

	public static AdUnit2Utility getInstance() {
		if (mAnimationUtility == null) {
			mAnimationUtility = new AdUnit2Utility();
		}

		return mAnimationUtility;
	}

	/**
	 * Only "expand" starts an animation, over 1000 ms. Any other value does nothing. Exceptions,
	 * including a null mode string, are caught and logged.
	 */
	public void expandOrCollapse(Context ctx, final View v, String exp_or_colpse) {
		try {
			if (!isAnimationInProgress) {
				if (exp_or_colpse.equals("expand")) {
					DropDownAnim downAnim = new DropDownAnim(v, getHeight(v),
							true);
					downAnim.setDuration(1000);
					v.startAnimation(downAnim);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the height stored by an earlier layout callback, or measures the view when no
	 * height is stored yet. The listener added here updates layoutHeight only on the next layout
	 * pass, then removes itself so it runs once.
	 */
	private int getHeight(View layout) {
		ViewTreeObserver vto = layout.getViewTreeObserver();
		final View uplayout = layout;
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				uplayout.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				uplayout.getMeasuredWidth();
				layoutHeight = uplayout.getMeasuredHeight();
			}
		});

		if (layoutHeight == 0) {
			layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			layoutHeight = layout.getMeasuredHeight();
		}
		return layoutHeight;
	}

}
