/*
 * Clips the image view's normal drawing to a circle that is rebuilt on each draw from the current
 * size, so nothing outside the circle is painted.
 */
package com.ralnedex.ibn.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a circle: the largest circle that fits the view, centred.
 */
public class RoundedImageView extends ImageView {
	private final Path mClip = new Path();

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is reused across draws and reset first, so circles from earlier sizes do not
		// pile up; a 200 by 100 view gets centre (100, 50) and radius 50.
		mClip.reset();
		mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
				Path.Direction.CW);
		// The save and restore pair keeps the clip from applying to later drawing on the same
		// canvas.
		canvas.save();
		canvas.clipPath(mClip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
