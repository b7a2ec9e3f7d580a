/*
 * Binds a list of saved favourites, a mix of news, photo and blog entities, to rows of one layout
 * that show a headline and a date. Each row gets a delete control that calls
 * IBNLiveDatabaseManager.makeNewsFavorite with false for the item, removes it from the list shared
 * with the caller and refreshes the list, telling the host FavouritiesActivity once nothing is
 * left. Tapping a row puts a one-entry detail list in AppData and opens the detail screen that
 * fits the item's kind. Items of any other class are left unbound.
 */
package com.ralnedex.ibn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.BlogDetailedActivity;
import com.ralnedex.ibn.FavouritiesActivity;
import com.ralnedex.ibn.NewsDetail;
import com.ralnedex.ibn.PhotoDetail;
import com.ralnedex.ibn.VideoDetailRefined;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BlogIndividualEntity;
import com.ralnedex.ibn.entity.NewsDetailEntity;
import com.ralnedex.ibn.entity.PhotoDetailEntity;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class FavouritiesAdapter extends BaseAdapter {
	private boolean isDeleteOptionEnable = false;
	Activity mContext;
	ArrayList<Object> arrangedDataArray;
	ArrayList<BaseHomeDataEntity> favList;
	AppData appState;
	ImageDownloader imageDownlaoder;

	/**
	 * Caches a row's subviews; it is stored as the row view's tag, so a recycled row reuses the
	 * lookups instead of calling findViewById again.
	 */
	private static class VeiwHolder {
		private ImageView btn_play, top_stopy_image, top_stopy_image_delete;
		private TextView txtheading, txtDateTime;
		private View main_relative, delete_relative;
	}

	/**
	 * The activity passed in serves as the context, is cast to FavouritiesActivity when a delete
	 * empties the list, and must have AppData as its application object, or the cast below throws
	 * ClassCastException.
	 */
	public FavouritiesAdapter(Activity c, ArrayList<Object> favList,
			boolean deleteOptionEnable) {
		mContext = c;
		isDeleteOptionEnable = deleteOptionEnable;
		// The caller's list itself is kept, not a copy, so removals made by the delete controls
		// also change the caller's list.
		arrangedDataArray = favList;
		appState = (AppData) mContext.getApplicationContext();
		imageDownlaoder = new ImageDownloader(c.getFilesDir()
				+ "/images", c);

	}

	public int getCount() {
		return arrangedDataArray.size();
	}

	public Object getItem(int position) {
		return arrangedDataArray.get(position);
	}

	/**
	 * Ids are positions, so they shift when a delete removes an earlier item.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, final View convertView, ViewGroup parent) {
		VeiwHolder holder = new VeiwHolder();
		View vi = convertView;
		// Subviews are looked up only for a newly inflated row; a recycled row brings its holder
		// in its tag.
		if (convertView == null) {
			vi = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.top_story_tupple_items, null);
			holder.txtheading = (TextView) vi
					.findViewById(R.id.top_stopy_heading);
			holder.txtDateTime = (TextView) vi
					.findViewById(R.id.top_stopy_date_time);
			holder.top_stopy_image = (ImageView) vi
					.findViewById(R.id.top_stopy_image);
			holder.top_stopy_image_delete = (ImageView) vi
					.findViewById(R.id.top_stopy_image_delete);
			holder.delete_relative = (View) vi.findViewById(R.id.delete_relative);
			holder.btn_play = (ImageView) vi
					.findViewById(R.id.btn_play);
			holder.main_relative = (View) vi
					.findViewById(R.id.top_main);
			vi.setTag(holder);
		} else {
			holder = (VeiwHolder) vi.getTag();
		}
		Utils.getInstance().setOpenSansRegularFontOnTextView(mContext, holder.txtheading);
		Utils.getInstance().setOpenSansRegularFontOnTextView(mContext, holder.txtDateTime);
		Utils.getInstance().setTypeface(holder.txtheading, mContext);
		Utils.getInstance().setTypeface(holder.txtDateTime, mContext);
		// The story image stays hidden for every kind of item.
		holder.top_stopy_image.setVisibility(View.GONE);
		
		// The item's class picks the branch; an item of any other class gets no text or listeners
		// here.
		if (arrangedDataArray != null && !arrangedDataArray.equals("")) {
			if (arrangedDataArray.get(position) instanceof NewsDetailEntity) {
				final NewsDetailEntity baseHomeDataEntity = (NewsDetailEntity) arrangedDataArray
						.get(position);
				// Headline and date are written only when present, so a recycled row keeps its
				// earlier text when either is null or empty; the photo branch instead blanks both
				// first.
				if (baseHomeDataEntity.getHeadline() != null
						&& !baseHomeDataEntity.getHeadline().equals("")) {
					holder.txtheading.setText(Utils.getInstance().getFormattedString(baseHomeDataEntity.getHeadline()));
				}
				if (baseHomeDataEntity.getCreationDate2() != null
						&& !baseHomeDataEntity.getCreationDate2().equals("")) {
					// The creation date is an epoch value held as a string and turned into display
					// text by Utils.
					holder.txtDateTime
							.setText(Utils.getFormattedDateFromEPoch(baseHomeDataEntity
									.getCreationDate2()));
				}

				holder.top_stopy_image_delete.setVisibility(View.VISIBLE);
				holder.delete_relative.setVisibility(View.VISIBLE);
				// This delete calls the database first, then removes the item and refreshes; the
				// blog branch does these in the other order.
				holder.delete_relative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						IBNLiveDatabaseManager favDb = new IBNLiveDatabaseManager(
								mContext);

						favDb.makeNewsFavorite(
								mContext.getApplicationContext(),
								baseHomeDataEntity.getStoryId(), false,
								baseHomeDataEntity.getStory_type(), false);

						// position is the index this row was bound with; notifyDataSetChanged
						// below re-binds the visible rows, so rows after it pick up their shifted
						// indices.
						arrangedDataArray.remove(position);
						// When the last favourite goes, the host activity shows its empty state
						// through setError and its static edit flag is set to true.
						if (arrangedDataArray == null
								|| (arrangedDataArray != null && arrangedDataArray
										.size() == 0)) {
							((FavouritiesActivity)mContext).setError();
							FavouritiesActivity.isEditOn = true;
						}
						notifyDataSetChanged();

					}
				});
				holder.main_relative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						NewsDetailEntity baseHomeData=baseHomeDataEntity;
						// Each detail entry is the RSS URL and the story id joined by "@@@", for
						// example "feed.xml" and "42" give "feed.xml@@@42"; the same one-entry
						// list goes to AppData and, as webUrl, to the intent, which opens at index
						// 0.
						String urls= baseHomeDataEntity.getStory_rssUrl()+"@@@"+ baseHomeDataEntity.getStoryId();
						ArrayList<String> data = new ArrayList<String>();
						data.add(urls);
						String webUrls= baseHomeDataEntity.getStory_rssUrl()+"@@@"+ baseHomeDataEntity.getStoryId();
						ArrayList<String> dataWebUrls = new ArrayList<String>();
						dataWebUrls.add(webUrls);
						appState.setDetailList(data);
						// With no story type nothing opens; "photos" opens PhotoDetail, "news"
						// opens NewsDetail and "videos" opens VideoDetailRefined, all matched
						// ignoring case, and any other type opens nothing.
						if (baseHomeData.getStory_type()!=null) {
							if (baseHomeData.getStory_type().equalsIgnoreCase("photos")) {
								mContext.startActivity(new Intent(
										mContext,
										PhotoDetail.class)
										.putExtra("index",
												0)
										.putExtra(
												"story_id",
												baseHomeDataEntity
														.getStoryId())
										.putExtra("name", "")
										.putExtra("iconUrl", "")
										.putExtra("webUrl", dataWebUrls));
							} else if (baseHomeDataEntity
									.getStory_type()
									.equalsIgnoreCase(
											"news")) {
								mContext.startActivity(new Intent(
										mContext,
										NewsDetail.class)
										.putExtra("index",
												0)
										.putExtra(
												"story_id",
												baseHomeData
														.getStoryId())
										.putExtra("webUrl", dataWebUrls));

							}
							if (baseHomeDataEntity
									.getStory_type()
									.equalsIgnoreCase(
											"videos")) {
								mContext.startActivity(new Intent(
										mContext,
										VideoDetailRefined.class)
										.putExtra("index",
												0)
										.putExtra(
												"story_id",
												baseHomeDataEntity
														.getStoryId())
										.putExtra("name", "")
										.putExtra("iconUrl", "")
										.putExtra("webUrl", dataWebUrls));
							}
						}

					}
				});
				
			} else if (arrangedDataArray.get(position) instanceof PhotoDetailEntity) {
				final PhotoDetailEntity baseHomeDataEntity = (PhotoDetailEntity) arrangedDataArray
						.get(position);
				// A photo entity shows only its name, so both texts are cleared first and a
				// recycled row shows none of its earlier text.
				holder.txtheading.setText("");
				holder.txtDateTime.setText("");
				if (baseHomeDataEntity.getName() != null
						&& !baseHomeDataEntity.getName().equals("")) {
					holder.txtheading.setText(baseHomeDataEntity.getName());
				}

				holder.top_stopy_image_delete.setVisibility(View.VISIBLE);
				holder.delete_relative.setVisibility(View.VISIBLE);
				holder.delete_relative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						IBNLiveDatabaseManager favDb = new IBNLiveDatabaseManager(
								mContext);

						favDb.makeNewsFavorite(
								mContext.getApplicationContext(),
								baseHomeDataEntity.getStory_id(), false,
								baseHomeDataEntity.getStory_type(), false);

						arrangedDataArray.remove(position);
						if (arrangedDataArray == null
								|| (arrangedDataArray != null && arrangedDataArray
										.size() == 0)) {
							((FavouritiesActivity)mContext).setError();
							FavouritiesActivity.isEditOn = true;
						}
						notifyDataSetChanged();

					}
				});
				holder.main_relative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						PhotoDetailEntity baseHomeData=baseHomeDataEntity;
						String urls= baseHomeDataEntity.getStory_rssUrl()+"@@@"+ baseHomeDataEntity.getStory_id();
						ArrayList<String> data = new ArrayList<String>();
						data.add(urls);
						String webUrls= baseHomeDataEntity.getStory_rssUrl()+"@@@"+ baseHomeDataEntity.getStory_id();
						ArrayList<String> dataWebUrls = new ArrayList<String>();
						dataWebUrls.add(webUrls);
						appState.setDetailList(data);
						if (baseHomeData.getStory_type()!=null) {
							// Only the "photos" type opens a screen from a photo row.
							if (baseHomeData.getStory_type().equalsIgnoreCase("photos")) {
								mContext.startActivity(new Intent(
										mContext,
										PhotoDetail.class)
								.putExtra("index",
										0)
								.putExtra(
										"story_id",
										baseHomeDataEntity
										.getStory_id()).putExtra("name", "")
								.putExtra("iconUrl", "").putExtra("webUrl", dataWebUrls));
							}
							
						}
					}
				});
				
			} else if(arrangedDataArray.get(position) instanceof BlogIndividualEntity){
				final BlogIndividualEntity baseHomeDataEntity = (BlogIndividualEntity) arrangedDataArray
						.get(position);
				if (baseHomeDataEntity.getHeadline() != null
						&& !baseHomeDataEntity.getHeadline().equals("")) {
					holder.txtheading.setText(baseHomeDataEntity.getHeadline());
				}
				if (baseHomeDataEntity.getCreationdate2() != null
						&& !baseHomeDataEntity.getCreationdate2().equals("")) {
					holder.txtDateTime
							.setText(Utils.getFormattedDateFromEPoch(baseHomeDataEntity
									.getCreationdate2()));
				}
				holder.top_stopy_image.setVisibility(View.GONE);
				holder.top_stopy_image_delete.setVisibility(View.VISIBLE);
				holder.delete_relative.setVisibility(View.VISIBLE);
				// Here the item is removed and the list refreshed before the database call, and
				// the favourite is keyed by content id rather than story id.
				holder.delete_relative.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						arrangedDataArray.remove(position);
						notifyDataSetChanged();
						if (arrangedDataArray == null
								|| (arrangedDataArray != null && arrangedDataArray
										.size() == 0)) {
							((FavouritiesActivity)mContext).setError();
							FavouritiesActivity.isEditOn = true;
						}
						
						IBNLiveDatabaseManager favDb = new IBNLiveDatabaseManager(
								mContext);

						favDb.makeNewsFavorite(
								mContext.getApplicationContext(),
								baseHomeDataEntity.getContent_id(), false,
								baseHomeDataEntity.getStory_type(), false);
					}
				});
				holder.main_relative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						BlogIndividualEntity baseHomeData=baseHomeDataEntity;
						String urls= baseHomeDataEntity.getStory_rssUrl()+"@@@"+ baseHomeDataEntity.getContent_id();
						ArrayList<String> data = new ArrayList<String>();
						data.add(urls);
						String webUrls= baseHomeDataEntity.getStory_rssUrl()+"@@@"+ baseHomeDataEntity.getContent_id();
						ArrayList<String> dataWebUrls = new ArrayList<String>();
						dataWebUrls.add(webUrls);
						appState.setDetailList(data);
						// A blog row always opens BlogDetailedActivity, whatever its story type.
						mContext.startActivity(new Intent(
								mContext,
								BlogDetailedActivity.class)
								.putExtra("index",
										0)
										.putExtra(
												"story_id",
												baseHomeDataEntity
														.getContent_id()).putExtra("name", "")
								.putExtra("iconUrl", "").putExtra("webUrl", dataWebUrls));
						
					}
				});
			}
		}
		return vi;
	}
}
