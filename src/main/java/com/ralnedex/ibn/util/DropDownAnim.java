/*
 * Rewrites the view's layout height on each frame and requests a layout, so the views around it
 * move as it grows or shrinks.
 */
package com.ralnedex.ibn.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view's height from 0 to targetHeight (down) or shrinks it from targetHeight to 0.
 */
public class DropDownAnim extends Animation {
	private final int targetHeight;
	private final View view;
	private final boolean down;

	public DropDownAnim(View view, int targetHeight, boolean down) {
		this.view = view;
		this.targetHeight = targetHeight;
		this.down = down;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		int newHeight;
		if (down) {
			// For targetHeight 200 at interpolated time 0.25, down gives 50 and up gives 150; the
			// cast truncates any fraction.
			newHeight = (int) (targetHeight * interpolatedTime);
		} else {
			newHeight = (int) (targetHeight * (1 - interpolatedTime));
		}
		view.getLayoutParams().height = newHeight;
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
