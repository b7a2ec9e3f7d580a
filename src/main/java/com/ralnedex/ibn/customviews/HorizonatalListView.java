package com.ralnedex.ibn.customviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontal strip that shows every item of its adapter side by side and scrolls sideways. The
 * item views handle their own clicks. The strip is rebuilt whenever the adapter's data changes.
 */
public class HorizonatalListView extends HorizontalScrollView {
	private final LinearLayout mStrip;
	private ListAdapter mAdapter;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillStrip();
		}

		@Override
		public void onInvalidated() {
			fillStrip();
		}
	};

	public HorizonatalListView(Context context) {
		this(context, null);
	}

	public HorizonatalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mStrip = new LinearLayout(context);
		mStrip.setOrientation(LinearLayout.HORIZONTAL);
		addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		fillStrip();
		scrollTo(0, 0);
	}

	private void fillStrip() {
		mStrip.removeAllViews();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			mStrip.addView(mAdapter.getView(i, null, mStrip));
		}
	}
}
