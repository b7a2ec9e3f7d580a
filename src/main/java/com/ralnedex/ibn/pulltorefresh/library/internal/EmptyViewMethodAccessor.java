/*
 * Declares two methods that each take a View to use as the empty view.
 */
package com.ralnedex.ibn.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);
	
	public void setEmptyView(View emptyView);

}
