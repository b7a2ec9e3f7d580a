/*
 * Shows blog entries in the pager prepared by the base activity. After super.onCreate has read
 * data, index and storyID, the progress overlay is shown and initialize builds a BlogAdapter with
 * one Blog_Fragment per data entry. It then opens the pager at index and logs a page view. On each
 * page change, the neighbouring fragments reload their web views, the arrows update and another
 * page view is logged.
 */
package com.ralnedex.ibn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralnedex.ibn.fragment.Blog_Fragment;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

/**
 * This activity shows blog posts in a swipeable pager.
 */

public class BlogDetailedActivity extends BaseDetailActivity {
	private BlogAdapter adaptor;
	private ArrayList<Blog_Fragment> fragmentArray = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.getInstance().showProgressBar(screener);
		initialize();
	}

	protected void initialize() {

		// Replaces the downloader the base class created during super.onCreate.
		imageDownlaoder = new ImageDownloader(getFilesDir() + "/images", this);
		adaptor = new BlogAdapter(getSupportFragmentManager());
		mPager.setAdapter(adaptor);
		// The adapter is set first, so the pager can jump straight to the intent's index.
		mPager.setCurrentItem(index);
		AnalyticsTrack.analyticsSetPageView(BlogDetailedActivity.this,
				BlogDetailedActivity.this.getResources().getString(R.string.GA_BlogDetailView));
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				reSetFragments(position);
				setImageIfApplicable(position);
				AnalyticsTrack.analyticsSetPageView(BlogDetailedActivity.this,
						BlogDetailedActivity.this.getResources().getString(R.string.GA_BlogDetailView));

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	public class BlogAdapter extends FragmentStatePagerAdapter {
		public BlogAdapter(FragmentManager fm) {
			super(fm);
			// Fragments are built eagerly here and getItem returns them by position. Each one
			// receives the full list, its own position and storyID.
			fragmentArray = new ArrayList<Blog_Fragment>();
			if (data != null && !data.isEmpty()) {
				for (int i = 0; data.size() > i; i++) {
					Blog_Fragment detailedFrg = new Blog_Fragment(data, i, storyID);
					fragmentArray.add(detailedFrg);

				}
			}

		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public int getCount() {
			// Matches fragmentArray's size only while data keeps the entries it had when the
			// adapter was built.
			return data != null ? data.size() : 0;
		}

		@Override
		public Fragment getItem(int position) {

			return fragmentArray.get(position);
		}
	}

	/**
	 * Reloads only the pages either side of i that exist. For example, i = 0 with 3 fragments
	 * reloads just index 1. Any exception from a reload is logged.
	 */
	public void reSetFragments(int i) {
		try {
			if (i - 1 >= 0)
				fragmentArray.get(i - 1).reloadWebView();
			if (i + 1 < fragmentArray.size())
				fragmentArray.get(i + 1).reloadWebView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
