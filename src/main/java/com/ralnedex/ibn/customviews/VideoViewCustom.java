/*
 * A VideoView that reports whatever width and height setDimensions last stored as its measured
 * size.
 */
package com.ralnedex.ibn.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoViewCustom extends VideoView {
	private int mForceHeight = 0;
	private int mForceWidth = 0;

	public VideoViewCustom(Context context) {
		super(context);
	}

	public VideoViewCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VideoViewCustom(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setDimensions(int w, int h) {
		this.mForceHeight = h;
		this.mForceWidth = w;

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Both measure specs are ignored, so the view measures 0 by 0 until setDimensions runs,
		// and a new size applies at the next measure pass.
		setMeasuredDimension(mForceWidth, mForceHeight);
	}

}
