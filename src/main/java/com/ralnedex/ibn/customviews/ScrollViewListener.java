/*
 * Callback that receives a ScrollViewExt together with its new and previous scroll offsets.
 */
package com.ralnedex.ibn.customviews;

public interface ScrollViewListener {

	public void onScrollChanged(ScrollViewExt scrollView, int x, int y,
			int oldx, int oldy);
}
