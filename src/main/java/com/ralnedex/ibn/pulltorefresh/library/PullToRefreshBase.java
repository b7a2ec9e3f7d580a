package com.ralnedex.ibn.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a refreshable view. Pulling down while that view is at its top opens the loading header;
 * letting go once the header is fully open starts a refresh and calls the OnRefreshListener. The
 * header stays open until onRefreshComplete. Subclasses create the view and place the header.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
	/** Finger travel is halved, so the pull feels heavier than a scroll. */
	private static final float FRICTION = 2f;

	protected final LoadingLayout mHeaderLayout;
	private final T mRefreshableView;
	private final int mTouchSlop;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing;
	private boolean mBeingDragged;
	private float mInitialY;
	private int mPull;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Creates the wrapped view; mHeaderLayout is ready to be placed in it. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the wrapped view shows its very top, so a pull down should open the header. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLayout.reset();
		mHeaderLayout.setPull(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mRefreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = event.getY();
			mBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mBeingDragged && event.getY() - mInitialY > mTouchSlop && isReadyForPull()) {
				mInitialY = event.getY();
				mBeingDragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			break;
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mRefreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only reached when the wrapped view did not take the touch itself.
			mInitialY = event.getY();
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			if (!mBeingDragged) {
				if (event.getY() - mInitialY > mTouchSlop && isReadyForPull()) {
					mInitialY = event.getY();
					mBeingDragged = true;
				}
				return true;
			}
			mPull = Math.max(0, Math.round((event.getY() - mInitialY) / FRICTION));
			mHeaderLayout.setPull(mPull);
			if (mPull >= mHeaderLayout.getContentHeight()) {
				mHeaderLayout.releaseToRefresh();
			} else {
				mHeaderLayout.reset();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				mBeingDragged = false;
				if (mPull >= mHeaderLayout.getContentHeight()) {
					setRefreshingInternal();
				} else {
					mHeaderLayout.setPull(0);
				}
				mPull = 0;
				return true;
			}
			break;
		}
		return false;
	}

	private void setRefreshingInternal() {
		mRefreshing = true;
		mHeaderLayout.refreshing();
		mHeaderLayout.setPull(mHeaderLayout.getContentHeight());
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}

	public static interface OnRefreshListener<V extends View> {
		public void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * The header: a row with a spinner and the state label, and a second line for the last-updated
	 * text. setPull shows its lowest part, so the row slides in from above as the pull grows.
	 */
	protected static class LoadingLayout extends LinearLayout implements ILoadingLayout {
		private final LinearLayout mContent;
		private final ProgressBar mProgress;
		private final TextView mLabel;
		private final TextView mSubLabel;
		private final int mContentHeight;
		private CharSequence mPullLabel = "Pull to refresh";
		private CharSequence mReleaseLabel = "Release to refresh";
		private CharSequence mRefreshingLabel = "Loading...";

		public LoadingLayout(Context context) {
			super(context);
			setOrientation(VERTICAL);
			mContentHeight = Math.round(60 * context.getResources().getDisplayMetrics().density);
			mContent = new LinearLayout(context);
			mContent.setOrientation(HORIZONTAL);
			mContent.setGravity(Gravity.CENTER);
			mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			mProgress.setVisibility(View.GONE);
			mContent.addView(mProgress);
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setPadding(mContentHeight / 6, 0, 0, 0);
			mLabel = new TextView(context);
			texts.addView(mLabel);
			mSubLabel = new TextView(context);
			mSubLabel.setVisibility(View.GONE);
			texts.addView(mSubLabel);
			mContent.addView(texts);
			addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));
			reset();
			setPull(0);
		}

		int getContentHeight() {
			return mContentHeight;
		}

		/** Shows the lowest pull pixels of the row; 0 hides the header. */
		void setPull(int pull) {
			setPadding(0, pull - mContentHeight, 0, 0);
		}

		void reset() {
			mProgress.setVisibility(View.GONE);
			mLabel.setText(mPullLabel);
		}

		void releaseToRefresh() {
			mLabel.setText(mReleaseLabel);
		}

		void refreshing() {
			mProgress.setVisibility(View.VISIBLE);
			mLabel.setText(mRefreshingLabel);
		}

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			mPullLabel = pullLabel;
			mLabel.setText(pullLabel);
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			mRefreshingLabel = refreshingLabel;
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			mReleaseLabel = releaseLabel;
		}

		@Override
		public void setLoadingDrawable(Drawable loadingDrawble) {
			mProgress.setIndeterminateDrawable(loadingDrawble);
		}

		@Override
		public void setTextTypeface(Typeface tf) {
			mLabel.setTypeface(tf);
			mSubLabel.setTypeface(tf);
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			mSubLabel.setText(label);
			mSubLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
		}
	}
}
