/*
 * Stand-in for the PullRefreshLayout library, which can't be had here: a pull-to-refresh layout
 * that hands the work on to support-v4's SwipeRefreshLayout. setRefreshing is SwipeRefreshLayout's.
 */
package com.baoyz.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullRefreshLayout extends SwipeRefreshLayout {

	// Handed to SwipeRefreshLayout's setOnRefreshListener, which calls onRefresh when pulled.
	public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
	}

	public PullRefreshLayout(Context context) {
		super(context);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// The style picks the original library's drawing of the refresh indicator;
	// SwipeRefreshLayout has only its own spinner, so the style is not used.
	public void setRefreshStyle(int type) {
	}
}
