package com.ralnedex.ibn.util;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * SwipeRefreshLayout that asks a chosen view, which need not be its direct child, whether the
 * content can still scroll up. A pull refreshes only when that view is at its top.
 */
public class StickyRefreshLayout extends SwipeRefreshLayout {
	private View mTargetView;

	public StickyRefreshLayout(Context context) {
		super(context);
	}

	public StickyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTargetView(View targetView) {
		mTargetView = targetView;
	}

	@Override
	public boolean canChildScrollUp() {
		if (mTargetView == null) {
			return super.canChildScrollUp();
		}
		return ViewCompat.canScrollVertically(mTargetView, -1);
	}
}
