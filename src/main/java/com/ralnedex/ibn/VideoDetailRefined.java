/*
 * Pages through videos with one Video_Fragment for each entry of data. data, mPager, index and
 * imageDownlaoder are inherited from BaseDetailActivity, and super.onCreate runs before initialize
 * uses them. initialize attaches a VideoAdapter, opens the pager at index and records a page view.
 * Each later page selection calls setImageIfApplicable and records another page view.
 */
package com.ralnedex.ibn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralnedex.ibn.fragment.Video_Fragment;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class VideoDetailRefined extends BaseDetailActivity implements View.OnClickListener {

	private VideoAdapter adaptor;
	
	private ArrayList<Video_Fragment> fragmentArray = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	protected void initialize() {

		imageDownlaoder = new ImageDownloader(getFilesDir() + "/images", this);
		adaptor = new VideoAdapter(getSupportFragmentManager());
		mPager.setAdapter(adaptor);
		// Selects the starting page, so the entry at index is the first one shown.
		mPager.setCurrentItem(index);
		AnalyticsTrack.analyticsSetPageView(this,getResources().getString(R.string.GA_VideoDetailView));
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				setImageIfApplicable(arg0);
				AnalyticsTrack.analyticsSetPageView(VideoDetailRefined.this,getResources().getString(R.string.GA_VideoDetailView));
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
	}

	

	public class VideoAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Video_Fragment> fragmentArray=new ArrayList<Video_Fragment>();

        /**
         * All fragments are built up front, one per item, and each gets the whole list plus its
         * own position. For example, three videos give fragments for positions 0, 1 and 2.
         */
        public VideoAdapter(FragmentManager fm) {
                super(fm);


                if (data != null && !data.isEmpty()) {
                        for (int i = 0; i < data.size(); i++) {
                                Video_Fragment video_Fragment = new Video_Fragment(data,i);
                                fragmentArray.add(video_Fragment);
                        }
                }


        }

        @Override
        public int getItemPosition(Object object) {
                int ret = super.getItemPosition(object);

                return ret;
        }


        @Override
        public int getCount() {
                // The page count is read from data on each call, while the fragments in
                // fragmentArray were fixed when the adapter was built.
                return data != null ? data.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {

                // Returns the prebuilt fragment for that page instead of creating a new one.
                return fragmentArray.get(position);
        }

}   

	@Override
	public void onClick(View v) {


	}

}
