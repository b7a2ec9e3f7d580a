/*
 * Shows a pull-to-refresh list with a progress view. fetchData shows the progress view and starts
 * a worker thread that at once posts an empty message. The main-thread handler then ends the
 * list's refresh state, hides the progress view and gives the section text a click listener with
 * an empty body.
 */
package com.ralnedex.ibn;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnedex.ibn.pulltorefresh.library.PullToRefreshListView;
import com.ralnedex.ibnkhabar.R;

public class StorySectionListing extends BaseActivity {
	private PullToRefreshListView list = null;
	private TextView no_info;
	private Handler handler = null;
	private TextView storySectionText;
	private PopupWindow mSubMenuPopup;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.story_section_listing);
		setMenu();
		list = (PullToRefreshListView) findViewById(R.id.story_section_listing_text);
		storySectionText = (TextView) findViewById(R.id.story_section_list);
		fetchData();
	}

	private void fetchData() {
		final View screener = findViewById(R.id.mm_pd_rl_show);
		no_info = (TextView) findViewById(R.id.noinfo);
		screener.setVisibility(View.VISIBLE);
		// Created on the main thread, so the view changes in handleMessage run on the UI thread
		// even though the message comes from the worker.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				list.onRefreshComplete();
				screener.setVisibility(View.GONE);
				storySectionText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			}
		};
		new Thread() {
			@Override
			public void run() {
					handler.sendEmptyMessage(0);
			}

		}.start();

	}
}
