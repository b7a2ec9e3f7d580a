/*
 * Turns a list of MainMenuSectionEntity entries into menu rows, each with a name and an icon, and
 * makes a tap on a row both select it and open the screen chosen by the entry's type string.
 * getView inflates or reuses a row and looks for a bundled drawable named after the icon URL,
 * handing the URL to ImageDownloader only when none exists. It then styles the row from the shared
 * itemPos selection and from whether the entry is informational. The click listener updates
 * itemPos, calls notifyDataSetChanged so every visible row is rebound with the new selection, and
 * starts an activity with the entry's URLs and names as extras.
 */
package com.ralnedex.ibn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.All_ListingActivity;
import com.ralnedex.ibn.BlogActivity;
import com.ralnedex.ibn.Cricket_Detail;
import com.ralnedex.ibn.Faq_Informational;
import com.ralnedex.ibn.FavouritiesActivity;
import com.ralnedex.ibn.MainMenuListingActivity;
import com.ralnedex.ibn.ParentToAllForCricket;
import com.ralnedex.ibn.RefinedHomeActivity;
import com.ralnedex.ibn.ShowsListing;
import com.ralnedex.ibn.WeatherActivity;
import com.ralnedex.ibn.entity.MainMenuSectionEntity;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	private final Context mContext;
	/**
	 * Held by reference, not copied, so getCount and getView read the caller's list as it is at
	 * each call.
	 */
	private final ArrayList<MainMenuSectionEntity> categoryList;
	/**
	 * Positions of selected rows. The click handler clears it before adding, so it holds at most
	 * one position, and getView highlights only a row whose position it contains.
	 */
	ArrayList<Integer> itemPos = new ArrayList<Integer>();

	/**
	 * One downloader shared by every row, used only when no bundled drawable matches the derived
	 * icon name.
	 */
	private final ImageDownloader imageDownloader;

	/**
	 * The context serves for inflation, drawable lookups by name, the typeface and starting
	 * activities.
	 */
	public CategoryAdapter(Context context, ArrayList<MainMenuSectionEntity> catergoryList) {
		this.mContext = context;
		this.categoryList = catergoryList;

		imageDownloader = new ImageDownloader(context.getFilesDir().getAbsolutePath(),context);

	}

	@Override
	public int getCount() {
		return categoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return (Object) categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot, not the entry, when the
		// list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// This fresh holder is kept only for a newly inflated row; a recycled row replaces it with
		// the holder stored in its tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.category_tupple, null);

			holder.txtCategoryName = (TextView) convertView.findViewById(R.id.category_name);
			holder.imgCategoryImage = (ImageView) convertView.findViewById(R.id.category_image);
			holder.relCotainer = (RelativeLayout) convertView.findViewById(R.id.category_cotainer);
			holder.arrow = (View)convertView.findViewById(R.id.category_arrow);
			// The name view's inflated padding is saved once per row. A recycled row that was
			// given the informational padding below can then get its original padding back when it
			// shows a regular entry.
			holder.padLeft = holder.txtCategoryName.getPaddingLeft();
			holder.padTop = holder.txtCategoryName.getPaddingTop();
			holder.padRight = holder.txtCategoryName.getPaddingRight();
			holder.padBottom = holder.txtCategoryName.getPaddingBottom();

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Utils.getInstance().setTypeface(holder.txtCategoryName, mContext);


		// Final copies let the click listener update this row's views directly; they are the views
		// the row has when it is bound.
		final ImageView img = holder.imgCategoryImage;
		final TextView txtCategoryName = holder.txtCategoryName;

		String name = null;
		// A null or empty name leaves the text view as it was.
		if (categoryList.get(position).getName() != null  && ! categoryList.get(position).getName().equals("")) {
			holder.txtCategoryName.setText(categoryList.get(position).getName());
		}

		// First pass sets the black icon; the selection block below sets the icon again for both
		// selected and unselected rows.
		if (categoryList.get(position).getIconPathBlack() != null  && !categoryList.get(position).getIconPathBlack().equals(""))
		{
			try {
				holder.imgCategoryImage.setVisibility(View.VISIBLE);
				// Local drawable name is derived from the icon file name, e.g. "<name>black" + "icon"
				name = categoryList.get(position).getIconPathBlack().substring(categoryList.get(position).getIconPathBlack().lastIndexOf("/") + 1);
				// Worked example: for a path ending in "/Top-Stories.png" the last segment is
				// "Top-Stories.png". Lowercasing and stripping backslashes and hyphens gives
				// "topstories.png", dropping the extension gives "topstories", the suffix makes
				// "topstoriesblack", and the lookup asks for drawable "topstoriesblackicon".
				name = name.toLowerCase().replace("\\", "").replaceAll("-", "");
				// With no dot in the file name, lastIndexOf returns -1 and substring throws, which
				// the catch turns into the rsz_test placeholder.
				name = name.substring(0, name.lastIndexOf("."));

				// A name already containing "black" is not suffixed again, so "newsblack.png" maps
				// to "newsblackicon".
				if (!name.contains("black"))
					name = name + "black";

				int id = mContext.getResources().getIdentifier(name + "icon", "drawable", mContext.getPackageName());

				// getIdentifier returns 0 when no drawable of that name exists, and only then is
				// the remote icon fetched.
				if (id == 0) {
					imageDownloader.download( 0,categoryList.get(position).getIconPathBlack(), holder.imgCategoryImage, null, null);
				} else
					holder.imgCategoryImage.setImageResource(id);
			} catch (Exception e) {
				holder.imgCategoryImage.setImageResource(R.drawable.rsz_test);
				e.printStackTrace();
			}
		} else {
			holder.imgCategoryImage.setImageResource(R.drawable.rsz_test);
		}

		// Selected row gets the highlight background, white text and the white icon. That icon
		// name is derived as above, with the suffix "white".
		if (itemPos.contains(position)) {
			holder.relCotainer.setBackgroundResource(R.color.category_name);
			holder.txtCategoryName.setTextColor(Color.WHITE);
			if (categoryList.get(position).getIconPathWhite() != null  && !categoryList.get(position).getIconPathWhite().equals("")) {
				try {
					name = categoryList.get(position).getIconPathWhite().substring(categoryList.get(position).getIconPathWhite().lastIndexOf("/") + 1);
					name = name.toLowerCase().replace("\\", "").replaceAll("-", "");
					name = name.substring(0, name.lastIndexOf("."));

					if (!name.contains("white"))
						name = name + "white";

					int id = mContext.getResources().getIdentifier(name + "icon", "drawable", mContext.getPackageName());

					if (id == 0) {
						imageDownloader.download( 0, categoryList.get(position).getIconPathWhite(), img, null, null);
					} else
						img.setImageResource(id);
				} catch (Exception e) {
					e.printStackTrace();
					holder.imgCategoryImage.setImageResource(R.drawable.rsz_test);
				}
			} else
				holder.imgCategoryImage.setImageResource(R.drawable.rsz_test);
		} else {

			// Unselected rows are reset explicitly because a recycled view may still carry the
			// selected colors and white icon.
			holder.txtCategoryName.setTextColor(Color.BLACK);
			holder.relCotainer.setBackgroundResource(R.color.white);
			if (categoryList.get(position).getIconPathBlack() != null  && !categoryList.get(position).getIconPathBlack().equals(""))
			{
				try {
					name = categoryList.get(position).getIconPathBlack().substring(categoryList.get(position).getIconPathBlack().lastIndexOf("/") + 1);
					name = name.toLowerCase().replace("\\", "").replaceAll("-", "");
					name = name.substring(0, name.lastIndexOf("."));

					if (!name.contains("black"))
						name = name + "black";

					int id = mContext.getResources().getIdentifier(name + "icon", "drawable", mContext.getPackageName());

					if (id == 0) {
						imageDownloader.download( 0, categoryList.get(position).getIconPathBlack(), img, null, null);
					} else
						img.setImageResource(id);
				} catch (Exception e) {
					holder.imgCategoryImage.setImageResource(R.drawable.rsz_test);
					e.printStackTrace();
				}
			} else
			{
				holder.imgCategoryImage.setImageResource(R.drawable.rsz_test);
			}
		}

		// A selected informational row gets black text instead of white; any other type hides the
		// arrow.
		if (categoryList.get(position).getType() != null  && !categoryList.get(position).getType().equals("") && categoryList.get(position).getType().equalsIgnoreCase("informational"))
		{
			if(itemPos.contains(position))
			{
				holder.relCotainer.setBackgroundResource(R.color.category_name);
				holder.txtCategoryName.setTextColor(Color.BLACK);
			}
		}else{
			holder.arrow.setVisibility(View.GONE);
		}
		// Informational rows get the arrow, a fixed background color that replaces any background
		// set above, smaller text with bottom-only padding, and no icon. Other rows get size 18,
		// the saved padding and the icon back, undoing what a recycled informational row left
		// behind.
		if (categoryList.get(position).getType() != null  && !categoryList.get(position).getType().equals("")&&categoryList.get(position).getType().equalsIgnoreCase("informational"))
		{
			holder.arrow.setVisibility(View.VISIBLE);
			holder.relCotainer.setBackgroundColor(Color.parseColor("#E5E9EC"));
			txtCategoryName.setTextSize(14);
			txtCategoryName.setPadding(0, 0, 0, 8);
			img.setVisibility(View.GONE);
		}else {
			txtCategoryName.setTextSize(18);
			txtCategoryName.setPadding(holder.padLeft, holder.padTop, holder.padRight, holder.padBottom);
			img.setVisibility(View.VISIBLE);
		}
		final MainMenuSectionEntity mainMenuSectionEntity = categoryList.get(position);
		// A new listener is set on every bind, so the captured position and entry match the row's
		// current content.
		holder.relCotainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the row that is already selected does nothing, not even navigation.
				if (itemPos != null && ! itemPos.contains(position)) {
					if (mainMenuSectionEntity != null) {

						// A non-informational entry that has a white icon and a type gets the
						// white icon and white text on this row at once, before the rebind below.
						if (mainMenuSectionEntity.getIconPathWhite() != null  && !mainMenuSectionEntity.getIconPathWhite().equals("")  && mainMenuSectionEntity.getType() != null  && !mainMenuSectionEntity.getType().equals("")) {
							if(!(mainMenuSectionEntity.getType().equalsIgnoreCase("informational"))) {
								if (categoryList.get(position).getIconPathWhite() != null  && !categoryList.get(position).getIconPathWhite().equals("")){
									try {
										String name = categoryList.get(position).getIconPathWhite().substring(categoryList.get(position).getIconPathWhite().lastIndexOf("/") + 1);
										name = name.toLowerCase().replace("\\", "").replaceAll("-", "");
										name = name.substring(0, name.lastIndexOf("."));

										if (!name.contains("white"))
											name = name + "white";

										int id = mContext.getResources().getIdentifier(name + "icon", "drawable", mContext.getPackageName());

										if (id == 0) {
											imageDownloader.download( 0,categoryList.get(position).getIconPathWhite(), (ImageView) img, null, null);
										} else
											img.setImageResource(id);
									} catch (Exception e) {
										e.printStackTrace();
										img.setImageResource(R.drawable.rsz_test);
									}
								} else
								{img.setImageResource(R.drawable.rsz_test);}

								txtCategoryName.setTextColor(Color.WHITE);
							}
						}
						// Clears the previous selection; with at most one entry the loop removes
						// index 0 and stops.
						for (int i = 0; i < itemPos.size(); i++)
							itemPos.remove(i);
						itemPos.add(position);
						// Rebinds the visible rows, so the previously selected row returns to
						// black and this row gets the highlighted background.
						notifyDataSetChanged();
					}

					// Navigation depends only on the type string. "top stories" is checked on its
					// own, then the else-if chain starts at most one other activity. startsWith is
					// case-sensitive while equalsIgnoreCase is not, so "Shows" matches through
					// "shows", but "Showtime" does not match the show branch.
					if (mainMenuSectionEntity != null && mainMenuSectionEntity.getType() != null) {

						if (mainMenuSectionEntity.getType().equalsIgnoreCase("top stories")) {
							Intent i = new Intent(mContext, RefinedHomeActivity.class);
							// Clear activities above the target in the stack
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							// Required if calling from non-Activity context
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(i);
						}
						if (mainMenuSectionEntity.getType().startsWith("show") || mainMenuSectionEntity.getType().equalsIgnoreCase("show") || mainMenuSectionEntity.getType().equalsIgnoreCase("shows")) {
							mContext.startActivity(new Intent(mContext, ShowsListing.class).putExtra("url", mainMenuSectionEntity.getRssurl()).putExtra("type", mainMenuSectionEntity.getName()).putExtra("photo_url", mainMenuSectionEntity.getPhotoRss()).putExtra("video_url", mainMenuSectionEntity.getVideoRss()).putExtra("image_url", mainMenuSectionEntity.getIconPathBlack()).putExtra("sectionType", mainMenuSectionEntity.getName() +"_"+ mainMenuSectionEntity.getType()));
						} else if (mainMenuSectionEntity.getType().startsWith("blog") || mainMenuSectionEntity.getType().equalsIgnoreCase("blog") || mainMenuSectionEntity.getType().equalsIgnoreCase("blogs")) {
							mContext.startActivity(new Intent(mContext, BlogActivity.class).putExtra("url", mainMenuSectionEntity.getRssurl()).putExtra("type", mainMenuSectionEntity.getName()).putExtra("photo_url", mainMenuSectionEntity.getPhotoRss()).putExtra("video_url", mainMenuSectionEntity.getVideoRss()).putExtra("image_url", mainMenuSectionEntity.getIconPathBlack()).putExtra("sectionType", mainMenuSectionEntity.getName() + "_" +mainMenuSectionEntity.getType()));
						} else if ((mainMenuSectionEntity.getType().startsWith("cricketnext") || mainMenuSectionEntity.getType().equalsIgnoreCase("cricketnext")) && (mainMenuSectionEntity.getMatchfile() == null || mainMenuSectionEntity.getMatchfile().equalsIgnoreCase("")) && (mainMenuSectionEntity.getDate() == null || mainMenuSectionEntity.getDate().equalsIgnoreCase(""))) {
							// Reached only for cricketnext entries with neither matchfile nor
							// date. Entries with both go to Cricket_Detail below, and an entry
							// with only one of the two set matches neither cricket branch.
							Log.e("TAG", mainMenuSectionEntity.getName());
							mContext.startActivity(new Intent(mContext, ParentToAllForCricket.class).putExtra("name", mainMenuSectionEntity.getName()).putExtra("typeOfListing", mainMenuSectionEntity.getName() + "_" + mainMenuSectionEntity.getType()).putExtra("url", mainMenuSectionEntity.getRssurl()).putExtra("image_url", mainMenuSectionEntity.getIconPathBlack()));
						} else if ((mainMenuSectionEntity.getType().startsWith("section") || mainMenuSectionEntity.getType().equalsIgnoreCase("sections")) && (mainMenuSectionEntity.getMatchfile() == null || mainMenuSectionEntity.getMatchfile().equalsIgnoreCase("") || mainMenuSectionEntity.getMatchfile().equalsIgnoreCase("")) && (mainMenuSectionEntity.getDate() == null || mainMenuSectionEntity.getDate().equalsIgnoreCase("") || mainMenuSectionEntity.getDate().equalsIgnoreCase(""))) {
							// Sections open this listing only when matchfile and date are both
							// null or empty; the same screen also serves latest News below.
							mContext.startActivity(new Intent(mContext, MainMenuListingActivity.class).putExtra("url", mainMenuSectionEntity.getRssurl()).putExtra("name", mainMenuSectionEntity.getName()).putExtra("photo_url", mainMenuSectionEntity.getPhotoRss()).putExtra("video_url", mainMenuSectionEntity.getVideoRss()).putExtra("image_url", mainMenuSectionEntity.getIconPathBlack()).putExtra("typeOfListing", mainMenuSectionEntity.getName() + "_" +  mainMenuSectionEntity.getType()).putExtra("comingFromPanCkae", true));
						} else if (mainMenuSectionEntity.getType().startsWith("cricketnext") && mainMenuSectionEntity.getMatchfile() != null && !mainMenuSectionEntity.getMatchfile().equalsIgnoreCase("") && mainMenuSectionEntity.getDate() != null && !mainMenuSectionEntity.getDate().equalsIgnoreCase("")) {
							// Match detail needs both matchfile and date; this branch tests the
							// type prefix case-sensitively only.
							mContext.startActivity(new Intent(mContext, Cricket_Detail.class).putExtra("matchfile", mainMenuSectionEntity.getMatchfile()).putExtra("date", mainMenuSectionEntity.getDate()).putExtra("name", mainMenuSectionEntity.getName()).putExtra("image_url", mainMenuSectionEntity.getIconPathBlack()));
						} else if (mainMenuSectionEntity.getType().startsWith("latest News") || mainMenuSectionEntity.getType().equalsIgnoreCase("latest News")) {
							mContext.startActivity(new Intent(mContext, MainMenuListingActivity.class).putExtra("url", mainMenuSectionEntity.getRssurl()).putExtra("name", mainMenuSectionEntity.getName()).putExtra("photo_url", mainMenuSectionEntity.getPhotoRss()).putExtra("video_url", mainMenuSectionEntity.getVideoRss()).putExtra("image_url", mainMenuSectionEntity.getIconPathBlack()).putExtra("typeOfListing", mainMenuSectionEntity.getName() + "_" +  mainMenuSectionEntity.getType()).putExtra("comingFromPanCkae", true));
						} else if (mainMenuSectionEntity.getType().startsWith("photo") || mainMenuSectionEntity.getType().equalsIgnoreCase("photo") || mainMenuSectionEntity.getType().equalsIgnoreCase("photos") || mainMenuSectionEntity.getType().startsWith("video") || mainMenuSectionEntity.getType().equalsIgnoreCase("video") || mainMenuSectionEntity.getType().equalsIgnoreCase("videos")) {
							// Photo and video entries share one listing screen, which receives the
							// entry name under both "name" and "type".
							mContext.startActivity(new Intent(mContext, All_ListingActivity.class).putExtra("url", mainMenuSectionEntity.getRssurl()).putExtra("name", mainMenuSectionEntity.getName()).putExtra("type", mainMenuSectionEntity.getName()).putExtra("photo_url", mainMenuSectionEntity.getPhotoRss()).putExtra("video_url", mainMenuSectionEntity.getVideoRss()).putExtra("image_url", mainMenuSectionEntity.getIconPathBlack()).putExtra("typeOfListing", mainMenuSectionEntity.getName()+"_" +  mainMenuSectionEntity.getType()));
						} else if ((mainMenuSectionEntity.getType().startsWith("favourite") || mainMenuSectionEntity.getType().equalsIgnoreCase("favourite"))) {
							mContext.startActivity(new Intent(mContext, FavouritiesActivity.class).putExtra("url", mainMenuSectionEntity.getRssurl()).putExtra("name", mainMenuSectionEntity.getName()).putExtra("photo_url", mainMenuSectionEntity.getPhotoRss()).putExtra("video_url", mainMenuSectionEntity.getVideoRss()).putExtra("image_url", mainMenuSectionEntity.getIconPathBlack()).putExtra("typeOfListing", mainMenuSectionEntity.getName()+"_" +  mainMenuSectionEntity.getType()));
						} else if ((mainMenuSectionEntity.getType().startsWith("informational") || mainMenuSectionEntity.getType().equalsIgnoreCase("informational"))) {
							// Informational entries pass only the URL and the name, with no icon.
							mContext.startActivity(new Intent(mContext, Faq_Informational.class).putExtra("url", mainMenuSectionEntity.getRssurl()).putExtra("name", mainMenuSectionEntity.getName()));
						} else if (mainMenuSectionEntity.getType().startsWith("weather") || mainMenuSectionEntity.getType().equalsIgnoreCase("weather")) {
							mContext.startActivity(new Intent(mContext, WeatherActivity.class).putExtra("url", mainMenuSectionEntity.getRssurl()).putExtra("name", mainMenuSectionEntity.getName()).putExtra("image_url", mainMenuSectionEntity.getIconPathBlack()));
						}
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Keeps a row's child views and the name view's inflated padding in the row's tag, so recycled
	 * rows skip findViewById.
	 */
	private static class ViewHolder {
		private TextView txtCategoryName;
		private ImageView imgCategoryImage;
		private RelativeLayout relCotainer;
		private View arrow;
		private int padLeft;
		private int padTop;
		private int padRight;
		private int padBottom;
	}

	/**
	 * Applies the same highlight background that getView uses for a selected row to the container
	 * inside the given view. findViewById returns null when the view has no category_cotainer, and
	 * the next call then throws.
	 */
	private void setColor(View v) {
		RelativeLayout relCotainer = (RelativeLayout) v
				.findViewById(R.id.category_cotainer);
		relCotainer.setBackgroundResource(R.color.category_name);
	}
}
