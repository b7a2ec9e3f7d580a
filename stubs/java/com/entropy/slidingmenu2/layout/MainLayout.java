/*
 * Stand-in for the sliding-menu library's main layout, which can't be had here: a plain
 * LinearLayout that holds the screen's content views (BaseActivity finds them with findViewById).
 */
package com.entropy.slidingmenu2.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MainLayout extends LinearLayout {

	public MainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
