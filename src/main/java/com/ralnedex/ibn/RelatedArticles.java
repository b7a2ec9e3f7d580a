/*
 * Lists articles related to a story and opens a tapped one in NewsDetail. onCreate reads the "url"
 * and "story_id" extras, init binds the views, and fetchData loads the list on a worker thread.
 * When loading ends, the worker signals a handler on the main thread. That handler hides the
 * progress view, then either shows a no-info message or attaches ListCustomAdapter and fills urls.
 * The fields data and urls are shared: the worker writes data, the handler builds urls, and both
 * the adapter and its row clicks read them.
 */
package com.ralnedex.ibn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibn.entity.Entity_RelatedArticles;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RelatedArticles extends BaseActivity {
	private TextView no_info; // no info text
	private String url = null;
	private TextView related_article_section_name;
	/**
	 * Stays null if loading throws. The handler treats null as a failure and an empty list as
	 * "nothing to show".
	 */
	private ArrayList<Entity_RelatedArticles> data = null;
	private Handler handler = null;
	private ListView list = null;
	private final ArrayList<String> urls = new ArrayList<String>();
	private String story_id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relatedarticles);
		setMenu();

		url = getIntent().getExtras().getString("url"); // url of related article
		story_id = getIntent().getExtras().getString("story_id"); // story_id
		init(); // call init method
		fetchData(); // call fetchData method
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTrack.analyticsSetPageView(this,
				getResources().getString(R.string.GA_RelatedArticalView));

	}
	/**
	 * init is used for to initialize view and setOnClickListener on views.
	 */
	private void init() {
		no_info = (TextView) findViewById(R.id.noinfo);
		related_article_section_name = (TextView) findViewById(R.id.related_article_section_name);
		list = (ListView) findViewById(R.id.related_article_list_listView);
		Utils.getInstance().setTypeface(related_article_section_name,this);
		// arrow key clicked
		findViewById(R.id.related_article_arrrow_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
	/**
	 * fetchData  is called for fetching data from server.
	 */
	private void fetchData() {
		final View screener = findViewById(R.id.imn_news_detail_pd_rl_show);
		screener.setVisibility(View.VISIBLE);
		// The handler is created on the main thread, so handleMessage runs there and may touch
		// views even though the data came from the worker.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				screener.setVisibility(View.GONE);
				// With no data, the text tells apart being offline from any other error. A
				// non-null but empty list falls through both branches, so no adapter is set and
				// no_info keeps its layout state.
				if (data == null) {
					no_info.setVisibility(View.VISIBLE);
					if (!Utils.getInstance().isOnline(getApplicationContext())) {
						no_info.setText(RelatedArticles.this
								.getString(R.string.alert_internet));
					} else
						no_info.setText(RelatedArticles.this
								.getString(R.string.error));
				} else if (data != null && !data.isEmpty()) {
					// The urls list is built in the same order as data, so position i in the list
					// matches entry i in urls.
					list.setAdapter(new ListCustomAdapter());
					for (int i = 0; i < data.size(); i++) {
						urls.add(data.get(i).getStoryrss() + "@@@" + data.get(i).getStory_id());
					}
				}

			}
		};
		new Thread() {
			@Override
			public void run() {
				try {
					data = Parse.getInstance().getRelatedArticles(
							RelatedArticles.this, url,story_id);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Sending from finally makes the handler run even after an exception, so the
					// progress view is always hidden.
					handler.sendEmptyMessage(0);
				}
			}

		}.start();

	}
	/**
	 * ListCustomAdapter  is used for custom list row
	 *
	 */
	private class ListCustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data != null && !data.isEmpty() ? data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return data != null && !data.isEmpty() ? data.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return data != null && !data.isEmpty() ? position : 0;
		}

		/**
		 * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
		 * lookups.
		 */
		private class ViewHolder {
			private ImageView fristStoryImage;
			private TextView fristStoryHeading;
			private TextView topStopyDateTime;
			private TextView topStopyType;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Entity_RelatedArticles baseHomeDataEntity = data.get(position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.top_story_tupple_items, null);
				holder.fristStoryImage = (ImageView) convertView
						.findViewById(R.id.top_stopy_image);
				holder.fristStoryHeading = (TextView) convertView
						.findViewById(R.id.top_stopy_heading);
				holder.topStopyDateTime = (TextView) convertView
						.findViewById(R.id.top_stopy_date_time);
				holder.topStopyType = (TextView) convertView
						.findViewById(R.id.top_stopy_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.fristStoryHeading
					.setTypeface(Utils.getInstance()
							.getOpenSansRegularFont(getApplicationContext()));
			holder.topStopyDateTime
					.setTypeface(Utils.getInstance()
							.getOpenSansRegularFont(getApplicationContext()));
			holder.topStopyType
					.setTypeface(Utils.getInstance()
							.getOpenSansRegularFont(getApplicationContext()));

			Utils.getInstance()
					.setTypeface(holder.fristStoryHeading,
							RelatedArticles.this);
			Utils.getInstance().setTypeface(holder.topStopyDateTime,
					RelatedArticles.this);
			Utils.getInstance().setTypeface(holder.topStopyType,
					RelatedArticles.this);
			if (baseHomeDataEntity.getUrl() != null
					&& !baseHomeDataEntity.getUrl().equals("")) {
				Utils.getInstance().imageDisplay(getApplicationContext(),Utils.getInstance().getImageUrlForTupple(getApplicationContext(),baseHomeDataEntity.getUrl()), holder.fristStoryImage,firstCall);
			} else {
				// Cancelling the pending image load stops a recycled row from later showing the
				// image requested for its previous article.
				Picasso.with(getApplicationContext()).cancelRequest(holder.fristStoryImage);
				holder.fristStoryImage.setImageDrawable(null);
			}

			if (baseHomeDataEntity.getHeadline() != null
					&& !baseHomeDataEntity.getHeadline().equals(""))
				holder.fristStoryHeading.setText(Utils.getInstance()
						.getFormattedString(
								String.valueOf(Html.fromHtml(baseHomeDataEntity
										.getHeadline()))));
			else
				holder.fristStoryHeading.setText("");

			// Builds one HTML line with the date and the section in two font colours. With both
			// present it gives "<font …>date</font> <font …>section</font>". A section holding the
			// literal text "null" is skipped like an empty one.
			String temp = "";
			if (baseHomeDataEntity.getCreation_date() != null
					&& !baseHomeDataEntity.getCreation_date().equals("")){
				temp += "<font color=#a8a9aa>"
						+Utils.getInstance().convertDateFormatOfRelatedArticale(baseHomeDataEntity.getCreation_date())
						+ "</font>";
			}
			if (baseHomeDataEntity.getSection() != null
					&& !baseHomeDataEntity.getSection().equals("") && !baseHomeDataEntity.getSection().equals("null")){
				temp += " <font color=#e24a3d>"
						+ Utils.getInstance().getFormattedString(baseHomeDataEntity.getSection())
						+ "</font>";
			}
			holder.topStopyDateTime.setText(Html.fromHtml(temp));


			// Storing the position as the view id lets the click listener get the row index back
			// from the clicked view. Rebinding a recycled row replaces both the id and the
			// listener.
			convertView.setId(position);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// NewsDetail receives the full urls list plus the tapped index and story id,
					// and the related-article flag is set.
					appState.setDetailList(urls);
					startActivity(new Intent(getApplicationContext(),
							NewsDetail.class)
							.putExtra("index", v.getId()).putExtra("story_id", data.get(v.getId()).getStory_id()).putExtra("isRelatedArticle", true));

				}
			});

			return convertView;
		}

	}
}
