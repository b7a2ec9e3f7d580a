/*
 * Declares setters for a pull-to-refresh loading view: the pull, release and refreshing labels,
 * the last-updated label, the loading drawable and the text typeface.
 */
package com.ralnedex.ibn.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

    public abstract void setPullLabel(CharSequence pullLabel);

    public abstract void setRefreshingLabel(CharSequence refreshingLabel);

    public abstract void setReleaseLabel(CharSequence releaseLabel);
    
	public void setLoadingDrawable(Drawable loadingDrawble);

	void setTextTypeface(Typeface tf);

	void setLastUpdatedLabel(CharSequence label);
	
}
