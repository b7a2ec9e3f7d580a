package com.ralnedex.ibn.customviews;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view over around its vertical axis. Half way, when the view is edge on, fromView is
 * hidden and toView shown; with the same view for both, it simply stays shown.
 */
public class FlipAnimation extends Animation {
	private final View mFromView;
	private final View mToView;
	private final Camera mCamera = new Camera();
	private float mCenterX;
	private float mCenterY;
	private boolean mSwapped;

	public FlipAnimation(View fromView, View toView) {
		mFromView = fromView;
		mToView = toView;
		setDuration(700);
		setFillAfter(false);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCenterX = width / 2f;
		mCenterY = height / 2f;
		mSwapped = false;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = 180f * interpolatedTime;
		if (interpolatedTime >= 0.5f) {
			// The second half turns from -90 back to 0, so the new face is not mirrored.
			degrees -= 180f;
			if (!mSwapped) {
				mSwapped = true;
				mFromView.setVisibility(View.GONE);
				mToView.setVisibility(View.VISIBLE);
			}
		}
		Matrix matrix = t.getMatrix();
		mCamera.save();
		mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
