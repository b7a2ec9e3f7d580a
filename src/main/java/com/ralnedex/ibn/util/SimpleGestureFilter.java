package com.ralnedex.ibn.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch events handed to onTouchEvent into swipes, reported to the listener with one
 * of the SWIPE_ directions.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {
	public static final int SWIPE_UP = 1;
	public static final int SWIPE_DOWN = 2;
	public static final int SWIPE_LEFT = 3;
	public static final int SWIPE_RIGHT = 4;

	private static final int SWIPE_MIN_DISTANCE = 100;

	private final GestureDetector detector;
	private final SimpleGestureListener listener;

	public SimpleGestureFilter(Context context, SimpleGestureListener listener) {
		this.listener = listener;
		this.detector = new GestureDetector(context, this);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// The longer axis decides the direction; a short move is no swipe.
		if (Math.abs(dx) >= Math.abs(dy)) {
			if (Math.abs(dx) < SWIPE_MIN_DISTANCE) {
				return false;
			}
			listener.onSwipe(dx > 0 ? SWIPE_RIGHT : SWIPE_LEFT);
		} else {
			if (Math.abs(dy) < SWIPE_MIN_DISTANCE) {
				return false;
			}
			listener.onSwipe(dy > 0 ? SWIPE_DOWN : SWIPE_UP);
		}
		return true;
	}

	public interface SimpleGestureListener {
		void onSwipe(int direction);
	}
}
