package com.ralnedex.ibn;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralnedex.ibn.customviews.HorizonatalListView;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.formats.NativeContentAdView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefinedHomeActivity extends BaseActivity {

	private static class ViewHolder {

		private GridView gv_gallary;
		public View view_line, first_story, top_story, live_score;
		private TextView topStopyType;
		private TextView topStopyDateTime;
		private ImageView topStoryImage;
		private TextView topStoryHeading;
		private ImageView fristStoryImage;
		private ImageView main_image;
		public View btn_play_top_story;
		private TextView main_heading;
		private RelativeLayout main_heading_relative;
		private TextView fristStoryHeading;
		private TextView firstStoryType;
		private TextView firsttoryDateTime;
		private TextView breakingNewsHeading;
		private TextView breakingNewsDateTime;
		private TextView breakingNewsType;

		// For journalist review
		private TextView reviewHeading;

		// For Update Live Score
		private TextView liveScoreHeading;
		private TextView liveScoreRunText;
		private TextView liveScoreOverText;
		private TextView liveScoreBatingTeam;
		private HorizonatalListView horizonatalListView;

		// For gallery
		public View view_bg, gallary_parent;
		private RecyclerView horizontalRecylerView;

		// Opinion Polls
		private LinearLayout breaking_news;
		private RelativeLayout opinionHeaderContainer;
		private RelativeLayout opinionPollContainer;
		private TextView opinionPollHeader;
		private TextView opinionPollQuestion;
		private ImageView opinionPillImage;
		private ImageView btn_play;

	}

	/**
	 * RecyclerView holder for one photo row; the adapters below each declare their own private
	 * ViewHolderForGallery, which shadows this one inside them.
	 */
	public static class ViewHolderForGallery extends RecyclerView.ViewHolder {

		public ImageView tv_name = null;
		public View convertView = null;

		public ViewHolderForGallery(View v) {
			super(v);
			tv_name = (ImageView) v.findViewById(R.id.photo_row_item_image);
			convertView = v;
		}
	}

	/**
	 * Adapter for a horizontal strip of stories; a click opens VideoDetailRefined at that story.
	 */
	protected class CustomAdapter extends BaseAdapter {

		private Context context = null;
		private LayoutInflater inflate = null;
		private final ArrayList<BaseHomeDataEntity> data;
		private final HorizonatalListView gallery;

		public CustomAdapter(Context con,
				ArrayList<BaseHomeDataEntity> photo,
				final HorizonatalListView recyclerView) {
			context = con;
			data = photo;
			gallery = recyclerView;
			inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			Object object = null;
			// An out-of-range position returns null instead of throwing.
			try {
				object = data.get(position);
			} catch (Exception e) {
				Log.i(Tag, "getItem 2908");
				e.printStackTrace();
			}
			return object;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolderForGallery vh;
			if (v == null) {
				vh = new ViewHolderForGallery();
				v = inflate.inflate(R.layout.other_section_tupple_item, null);
				vh.btn_play = (View) v
						.findViewById(R.id.btn_play);
				vh.sectionImage = (ImageView) v
						.findViewById(R.id.other_section_row_item_anchor_image);
				vh.sectionTitle = (TextView) v
						.findViewById(R.id.other_section_item_title);
				vh.sectionDate = (TextView) v
						.findViewById(R.id.other_section_row_item_date);
				v.setTag(vh);
			} else {
				vh = (ViewHolderForGallery) v.getTag();
			}
			try {
				// Title and date are hidden on every bind, whether the row is new or recycled.
				vh.sectionTitle.setVisibility(View.GONE);
				vh.sectionDate.setVisibility(View.GONE);
				// A null entry, or a null or empty thumbnail, shows the built-in photo placeholder
				// instead of loading a URL.
				if (data.get(position) != null
						&& data.get(position).getThumbnail() != null
						&& !data.get(position).getThumbnail()
						.equalsIgnoreCase("")) {
					Utils.getInstance().imageDisplay(
							getApplicationContext(),
							Utils.getInstance().getImageUrlForTupple(
									getApplicationContext(),
									data.get(position).getThumbnail()),
							vh.sectionImage, firstCall);
				} else {
					vh.sectionImage.setVisibility(View.VISIBLE);
					vh.sectionImage.setImageResource(R.drawable.photo);
				}
				if (data.get(position).getStory_type() != null
						&& !data.get(position).getStory_type()
						.equalsIgnoreCase("")) {
					// The play button shows only when the story type starts with "video", in any
					// case; for example "Video_clip" shows it.
					if (data.get(position).getStory_type().toLowerCase()
							.startsWith("video")) {
						vh.btn_play.setVisibility(View.VISIBLE);
					} else {
						vh.btn_play.setVisibility(View.GONE);
					}
				}

				final int index = position;

				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View clicked) {

						ArrayList<String> list = new ArrayList<String>();
						ArrayList<String> weburllist = new ArrayList<String>();

						// Both lists hold one entry per item in the same order, so the clicked
						// position indexes the same story in each; an entry joins RSS URL and
						// story id, so "feed/x" with id "42" becomes "feed/x@@@42".
						for (int i = 0; i < data.size(); i++) {
							weburllist.add(data.get(i).getWeburl());
							list.add(data.get(i).getStoryrssurl() + "@@@" + data.get(i).getStory_id());

						}

						appState.setDetailList(list);
						appState.setDetailListWebUrl(weburllist);

						// The full list goes through appState while the intent carries only the
						// clicked index, so both must describe the same data order.
						startActivity(new Intent(getApplicationContext(),
								VideoDetailRefined.class).putExtra("index", index)
								.putExtra("story_id", data.get(index).getStory_id())
								.putExtra("name", data.get(index).getSectionForparticularEntity())
								.putExtra("iconUrl", data.get(index).getIconUrl()));
					}
				});
			}

			catch (Exception e) {
				e.printStackTrace();

			}

			return v;
		}

		private class ViewHolderForGallery {
			public ImageView sectionImage = null;
			private View btn_play;
			private TextView sectionTitle;
			private TextView sectionDate;
		}
	}

	/**
	 * Adapter for a horizontal strip of photos; a click opens PhotoDetail at that photo.
	 */
	protected class CustomAdapterForPhoto extends BaseAdapter {

		private Context context = null;
		private LayoutInflater inflate = null;
		private final ArrayList<BaseHomeDataEntity> data;
		private final HorizonatalListView gallery;

		public CustomAdapterForPhoto(Context con,
				ArrayList<BaseHomeDataEntity> photo,
				final HorizonatalListView recyclerView) {
			context = con;
			data = photo;
			gallery = recyclerView;
			inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			Object object = null;
			try {
				object = data.get(position);
			} catch (Exception e) {
				Log.i(Tag, "getItem 3015");
				e.printStackTrace();
			}
			return object;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolderForGallery vh;
			if (v == null) {
				vh = new ViewHolderForGallery();
				v = inflate.inflate(R.layout.photo_tupple_items, null);

				vh.tv_name = (ImageView) v
						.findViewById(R.id.photo_row_item_image);
				v.setTag(vh);
			} else {
				vh = (ViewHolderForGallery) v.getTag();
			}
			try {
				// An image is loaded only for a non-empty full image, using the lead-story URL
				// form; otherwise the placeholder is shown.
				if (data.get(position).getFull_image() != null
						&& !data.get(position).getFull_image()
								.equalsIgnoreCase("")) {
					Utils.getInstance().imageDisplay(
							getApplicationContext(),
							Utils.getInstance().getImageUrlForLeadStory(
									getApplicationContext(),
									data.get(position).getFull_image()),
							vh.tv_name, firstCall);
				} else {
					vh.tv_name.setVisibility(View.VISIBLE);
					vh.tv_name.setImageResource(R.drawable.photo);
				}

				final int index = position;

				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View clicked) {

						ArrayList<String> list = new ArrayList<String>();

						// Only RSS URL and story id are joined here; no web URL list is set for
						// the photo screen.
						for (int i = 0; i < data.size(); i++) {
							list.add(data.get(i).getRssurl()
									+ "@@@"
									+ data.get(i).getStory_id());

						}
						appState.setDetailList(list);

						// mainType joins story section and dimension with an underscore, so
						// section "gallery" and dimension "4x3" give "gallery_4x3".
						startActivity(new Intent(getApplicationContext(),
								PhotoDetail.class)
								.putExtra("index", index)
								.putExtra(
										"story_id",
										data.get(index).getStory_id())
								.putExtra("name",
										data.get(index).getSection())
								.putExtra("iconUrl",
										data.get(index).getIconUrl())
								.putExtra(
										"mainType",
										data.get(index).getStorysection()
												+ "_"
												+ data.get(index)
														.getDimension()));
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return v;
		}

		private class ViewHolderForGallery {
			public ImageView tv_name = null;
		}
	}

	private String Tag = "RefinedHomeActivity";

	/** this arraylist have all the data which is shown in list view */
	private ArrayList<Object> arrangedDataArray;

	private AppData appState;
	private ArrayList<BaseHomeEntity> data;

	class ListAdapterForHome extends ArrayAdapter<Object> {
		private NativeContentAdView contentAdLayout;
		private final LayoutInflater inflater;
		private RefinedHomeActivity con;
		private Map<Class<?>, Integer> viewTypes;

		public ListAdapterForHome(RefinedHomeActivity ctx, int textViewResourceId,
				List<Object> objects) {
			super(ctx, textViewResourceId, objects);
			con = ctx;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			Map<Class<?>, Integer> types = new HashMap<Class<?>, Integer>();
			int typeNum = 0;
			// Each distinct item class gets a view-type number in the order it is first seen, so
			// the numbers run densely from 0 to size-1, as ListView expects getItemViewType to
			// stay below getViewTypeCount.
			for (Object item : objects){
				item.getClass();
				if (!types.containsKey(item.getClass()))
					types.put(item.getClass(), typeNum++);
			}
			viewTypes = types;
		}

		@Override
		public int getItemViewType(int position) {
			int type = 0;
			try {

				// A class missing from viewTypes unboxes null and throws, which is caught here, so
				// such rows fall back to type 0.
				type = viewTypes.get(getItem(position).getClass());
			} catch (Exception e) {
				Object item = arrangedDataArray.get(position);
				Log.i(Tag, Tag + "  1085 viewTypes=" + viewTypes
						+ " arrangeList=" + item.getClass());
				e.printStackTrace();

			}
			return type;
		}

		@Override
		public int getViewTypeCount() {

			try {

				viewTypes.size();
			} catch (Exception e) {
				Log.i(Tag, Tag + " 1092 ViewType Count =" + viewTypes.size());
				e.printStackTrace();

			}
			return viewTypes.size();
		}

		public void addViewTypes(Object item) {
			try {
				item.getClass();
				// A new class is numbered viewTypes.size(), which keeps the numbering dense; a
				// class already present keeps its number.
				if (viewTypes != null && !viewTypes.containsKey(item.getClass()))
					viewTypes.put(item.getClass(), viewTypes.size());
			} catch (Exception e) {
				e.printStackTrace();

			}

		}

		@Override
		public int getCount() {
			Log.i(Tag, Tag + "  1128 Size =" + arrangedDataArray.size());
			// The count and the items come from arrangedDataArray, not from the list handed to the
			// ArrayAdapter constructor.
			return arrangedDataArray.size();
		}

		@Override
		public Object getItem(int position) {

			// An out-of-range position is only logged here; the second get below throws the same
			// exception to the caller.
			try {
				arrangedDataArray.get(position);
			} catch (Exception e) {
				Log.i(Tag, Tag + "  1138");
				e.printStackTrace();

			}
			return arrangedDataArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			Log.i(Tag, Tag + "  1145");
			return position;
		}

	}

}
