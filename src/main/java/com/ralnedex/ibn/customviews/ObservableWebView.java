/*
 * Extends WebView so that each scroll change, once the base class has handled it, is passed on to
 * at most one registered callback as the new horizontal and vertical offsets.
 */
package com.ralnedex.ibn.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells its callback the new scroll offsets whenever it scrolls.
 */
public class ObservableWebView extends WebView {
	/**
	 * Null until setOnScrollChangedCallback runs, and while it is null scroll changes are not
	 * passed on.
	 */
	private OnScrollChangedCallback mOnScrollChangedCallback;

	public ObservableWebView(Context context) {
		super(context);
	}

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base handling runs first, so the callback sees the view already at l and t, while
		// oldl and oldt are dropped.
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedCallback != null) {
			mOnScrollChangedCallback.onScroll(l, t);
		}
	}

	/**
	 * Replaces any earlier callback, and passing null stops the forwarding.
	 */
	public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
		mOnScrollChangedCallback = onScrollChangedCallback;
	}

	public static interface OnScrollChangedCallback {
		public void onScroll(int l, int t);
	}
}
