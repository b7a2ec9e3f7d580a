/*
 * Lists favourite articles stored in the local database, under an action bar fragment placed in
 * the header. Each onResume shows a progress overlay and reads the favourites on a worker thread.
 * A Handler created on the UI thread then either binds a new FavouritiesAdapter or shows the
 * empty-list text. The edit controls and the isEditOn flag are static, so their values are shared
 * by every instance of the activity.
 */
package com.ralnedex.ibn;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibn.adapter.FavouritiesAdapter;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class FavouritiesActivity extends BaseActivity {

	private ListView favListView;
	private TextView no_info;
	/**
	 * Replaced by the worker thread's database read, then read by the handler on the UI thread.
	 */
	ArrayList<Object> favList = new ArrayList<Object>();
	private ActionBarFragmnt actionFragment;
	private String url;
	Handler handler = null;
	private String type;
	private String name;
	private String image_url;
	private ArrayList<String> urls = null;
	private FavouritiesAdapter adapter = null;

	public static ImageView edit, btn_delete_all;
	public static boolean isEditOn = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fav_tupple);
		this.setMenu();
		this.image_url = this.getIntent().getStringExtra("image_url");
		this.no_info = (TextView) this.findViewById(R.id.noinfo);
		this.favListView = (ListView) this
				.findViewById(R.id.fav_tupple_fav_list_view);

		this.name = this.getIntent().getStringExtra("name");
		this.type = this.getIntent().getStringExtra("typeOfListing");
		this.url = getIntent().getStringExtra("url");

		// To load actionbar
		addActionBar();

	}

	/**
	 * Add ActionBar fragment
	 */
	public void addActionBar() {
		// Replaces whatever is in the header container, passing the screen name, the name extra
		// and the image URL as fragment arguments.
		FragmentManager fragMangar = this.getSupportFragmentManager();
		FragmentTransaction ft = fragMangar.beginTransaction();
		this.actionFragment = new ActionBarFragmnt();
		String fragmentTag = this.actionFragment.getClass().getName();
		Bundle b = new Bundle();
		b.putString("ScreenName", "FavouriteActivity");
		b.putString("keyname", this.name);
		b.putString("imageURL", this.image_url);
		this.actionFragment.setArguments(b);
		ft.replace(R.id.fav_main_header, this.actionFragment, fragmentTag);
		ft.commit();

	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTrack.analyticsSetPageView(this,
				this.getResources().getString(R.string.GA_FavoriteView));
		// Reloading here rather than in onCreate refreshes the list each time the screen returns
		// to the front.
		this.fetchFavouritesData();
	}

	private void initialize() {

		// A new adapter is built on each reload, bound to the freshly read list.
		this.adapter = new FavouritiesAdapter(this, favList, false);
		favListView.setAdapter(this.adapter);

		this.favListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				urls = new ArrayList<String>();

				if (favList == null && favList.size() < 0)
					return;
			}
		});
	}

	private void fetchFavouritesData() {
		final View screener = this.findViewById(R.id.mm_pd_rl_show);
		screener.setVisibility(View.VISIBLE);

		// Created on the UI thread, so its handleMessage may update views after the worker thread
		// finishes.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				screener.setVisibility(View.GONE);
				// A null list and an empty list both lead to the no-favourites message.
				if (favList != null && favList.size() != 0) {
					favListView.setVisibility(View.VISIBLE);
					no_info.setVisibility(View.GONE);
					initialize();
					if (favList.size() > 0) {
						isEditOn = true;
					}
				} else {
					no_info.setVisibility(View.VISIBLE);
					no_info.setText(getString(R.string.no_favourite_articles_available));
					favListView.setVisibility(View.INVISIBLE);
				}

			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				IBNLiveDatabaseManager ibnManager = new IBNLiveDatabaseManager(
						FavouritiesActivity.this);
				// The message is sent only after favList is assigned, so the handler sees the new
				// list.
				favList = ibnManager.getFavData(FavouritiesActivity.this);
				handler.sendEmptyMessage(0);
			}
		};
		thread.start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	/**
	 * Shows the same empty state as the handler's else branch.
	 */
	public void setError() {
		no_info.setVisibility(View.VISIBLE);
		no_info.setText(getString(R.string.no_favourite_articles_available));
		favListView.setVisibility(View.INVISIBLE);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
