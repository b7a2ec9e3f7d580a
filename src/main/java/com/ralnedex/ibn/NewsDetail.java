/*
 * Pages through article detail fragments in a ViewPager, using the index, data, data1, storyID,
 * mPager and screener members inherited from BaseDetailActivity. The adapter builds every fragment
 * at construction: a single one when data1 is non-empty, otherwise one per entry in data. When a
 * page is selected, its neighbours reload their web views, setImageIfApplicable runs and an
 * analytics page view is logged.
 */
package com.ralnedex.ibn;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralnedex.ibn.fragment.News_Fragment_Refined;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public class NewsDetail extends BaseDetailActivity {
	private NewsAdaptor adaptor;
	private GoogleApiClient mClient;
	static final Uri APP_URI = Uri.parse("android-app://com.ralnedex.ibnkhabar/http://news.example/");
	static final Uri WEB_URL = Uri.parse("http://news.example/");
	static final Uri EMPTY_WEB_URL = Uri.parse("");
	private Uri appUri2;
	private ArrayList<News_Fragment_Refined> fragmentArray = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress bar is closed at the end of initialize, which runs synchronously on the UI
		// thread.
		Utils.getInstance().showProgressBar(screener);
		initialize();
	}

	/*
	 * Initialization
	 */
	protected void initialize() {
		// Adaptor
		adaptor = new NewsAdaptor(getSupportFragmentManager());

		// viewpager
		mPager.setAdapter(adaptor);
		// The pager opens at the inherited index. All fragments already exist, because the adapter
		// constructor built them.
		mPager.setCurrentItem(index);

		// set tracker
		AnalyticsTrack.analyticsSetPageView(this, getResources().getString(R.string.GA_ArticleDetailView));

		// Changing of the view
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// reload the neighbouring pages
				reSetFragments(position);
				// Inherited from the base class. A page view is logged on every selection, not
				// only on first open.
				setImageIfApplicable(position);
				AnalyticsTrack.analyticsSetPageView(NewsDetail.this, getResources().getString(R.string.GA_ArticleDetailView));
			}

			@Override
			public void onPageScrolled(int positionOffset, float positionOffsetPixels, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		Utils.getInstance().closeProgressBar(screener);
	}

	/*
	 * reloads the previous and next fragments around the given page
	 */
	public void reSetFragments(int index) {
		try {
			// Example: at position 0 only fragment 1 reloads, and at the last position only the
			// one before it. A null fragmentArray throws here and is caught below.
			if (index - 1 >= 0) {
				fragmentArray.get(index - 1).reloadWebView();
			}
			if (index + 1 < fragmentArray.size()) {
				fragmentArray.get(index + 1).reloadWebView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// adapter
	public class NewsAdaptor extends FragmentStatePagerAdapter {
		/**
		 * Fills the outer fragmentArray that reSetFragments and getItem read. For example, a data
		 * list of 3 with data1 null gives fragments for positions 0, 1 and 2, each given the whole
		 * list and its own position.
		 */
		public NewsAdaptor(FragmentManager fm) {
			super(fm);
			try {
				fragmentArray = new ArrayList<News_Fragment_Refined>();
				// An empty data1 string falls through to the per-entry branch.
				if (data1 != null && !data1.equals("")) {
					fragmentArray.add(new News_Fragment_Refined(data, 0, storyID, data1));
				} else if (data != null && !data.isEmpty()) {
					int size = data.size();
					for (int j = 0; size > j; j++)
						fragmentArray.add(new News_Fragment_Refined(data, j, storyID, data1));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public int getCount() {
			int size = 0;
			try {
				// A non-null data1 gives a count of 1, even when it is empty. Otherwise the count
				// is the size of data, or 0 when both are null.
				if (data1 != null) {
					size = 1;
				} else if (data != null) {
					size = data.size();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return size;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns a prebuilt fragment instead of creating a new one for each call.
			return fragmentArray.get(position);
		}
	}
}
