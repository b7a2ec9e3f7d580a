package com.ralnedex.ibn;

import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The host's part of a TabActivity (ParentToAllForCricket), for the start and every test
 * (robolectric.properties names it): Robolectric's own TabHost stand-in keeps each tab's indicator
 * in the TabHost, so the TabWidget stays empty. This one puts the indicator into the TabWidget as
 * Android does, and a tap on it makes that tab current (setCurrentTab, which calls the screen's
 * tab-changed listener). The current tab's content intent (getCurrentTabSpec) is what the tests
 * open, as LocalActivityManager would.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {

	@RealObject
	private TabHost tabHost;

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		View indicator = Shadows.shadowOf(spec).getIndicatorAsView();
		tabHost.removeView(indicator);
		TabWidget widget = tabHost.getTabWidget();
		final int index = widget.getTabCount();
		widget.addView(indicator);
		indicator.setOnClickListener(v -> tabHost.setCurrentTab(index));
	}
}
