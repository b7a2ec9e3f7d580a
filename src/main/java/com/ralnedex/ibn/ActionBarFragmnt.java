/*
 * Builds a header bar whose layout depends on the "ScreenName" argument and reports taps to the
 * hosting activity. onAttach keeps the host as the listener and onCreateView inflates the layout.
 * onViewCreated then reads the "ScreenName", "keyname" and "imageURL" arguments before initviews
 * finds the views, shows either the logo or a title and icon, and attaches click handlers.
 * Arguments must be set before the fragment is shown, and the host must implement
 * OnActionBarSelectListener. onClick turns view ids into 0, 1 or 2 for onItemSelected.
 */
package com.ralnedex.ibn;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

public class ActionBarFragmnt extends Fragment implements View.OnClickListener {

	private ImageView mainmenuBtn = null, liveTvBtn = null, icon_image = null;
	public ImageView dropDown;
	public TextView heading, heading1;
	private View inflatedview;
	private ImageView appLogo;
	/**
	 * Starts as "" but is replaced in onViewCreated; initviews compares it ignoring case, so
	 * "home" and "Home" choose the same layout.
	 */
	public String screenName = "";
	private String mName;
	private String mImageURL;
	/**
	 * Rebuilt on every initviews call, with its cache directory under the app's files directory
	 * plus "/images".
	 */
	private ImageDownloader imageDownlaoder;

	/**
	 * Set in onAttach and used by every onClick, so it is valid for as long as the fragment is
	 * attached.
	 */
	OnActionBarSelectListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		
		/*
		 * In order to make sure that the container Activity implements the
		 * interface...(IMP)
		 */
		try {
			// The cast fails unless the host implements the listener; the rethrow puts the
			// activity's toString in the message so the crash names the host.
			mCallback = (OnActionBarSelectListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The root view is kept because initviews looks up every child from it.
		inflatedview = inflater.inflate(R.layout.main_menu_listing_header, null);

		return inflatedview;

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A missing "ScreenName" argument leaves null here; the first comparison in initviews then
		// throws, and its catch prints the error after only the two button listeners and the
		// typeface have been set.
		screenName = getArguments().getString("ScreenName");
		mName = getArguments().getString("keyname");
		mImageURL = getArguments().getString("imageURL");
		// Must run after the three arguments are read, because every branch depends on them.
		initviews();
	}

	private void initviews() {

		try {

			imageDownlaoder = new ImageDownloader(getActivity().getFilesDir()
					+ "/images", getActivity());
			mainmenuBtn = (ImageView) inflatedview.findViewById(R.id.main_menu);
			liveTvBtn = (ImageView) inflatedview.findViewById(R.id.liveTv);
			heading = (TextView) inflatedview.findViewById(R.id.header);
			dropDown = (ImageView) inflatedview.findViewById(R.id.drop_down);
			appLogo = (ImageView) inflatedview.findViewById(R.id.app_logo);
			icon_image = (ImageView) inflatedview.findViewById(R.id.icon_image);

			// The menu and live TV buttons are clickable on every screen; the heading and
			// drop-down get listeners only in the listing group below.
			mainmenuBtn.setOnClickListener(this);
			liveTvBtn.setOnClickListener(this);

			Utils.getInstance().setTypeface(heading, getActivity());

			// Home shows only the app logo, with no title or icon.
			if (screenName.equalsIgnoreCase("Home")) {
				appLogo.setVisibility(View.VISIBLE);
				heading.setVisibility(View.GONE);
				icon_image.setVisibility(View.GONE);
				appLogo.setImageResource(R.drawable.launching_icon);
			} else if (screenName.equalsIgnoreCase("AllListing")
					|| screenName.equalsIgnoreCase("MainMenuListingActivity")
					|| screenName.equalsIgnoreCase("ShowListing")
					|| screenName.equalsIgnoreCase("BlogActivity")) {

				heading.setOnClickListener(this);
				dropDown.setOnClickListener(this);
				appLogo.setVisibility(View.GONE);
				heading.setVisibility(View.VISIBLE);
				icon_image.setVisibility(View.VISIBLE);
				// A null or empty name keeps whatever text the layout gives the heading; a name
				// such as "cricket" shows as "CRICKET".
				if (mName != null && !mName.equalsIgnoreCase("")) {
					heading.setText(mName.toUpperCase());
				}

				// The stored URL is first turned into an icon URL, then loaded through the shared
				// downloader; with no URL the icon is hidden.
				if (mImageURL != null && !mImageURL.equalsIgnoreCase("")) {
					Utils.getInstance().setImage(
							Utils.getInstance().getImageUrlForIcons(
									getActivity(), mImageURL), icon_image,
							getActivity().getApplicationContext(),
							imageDownlaoder);
				} else {
					icon_image.setVisibility(View.GONE);
				}

			} else if (screenName.equalsIgnoreCase("CricketDetail")
					|| screenName.equalsIgnoreCase("FavouriteActivity")
					|| screenName.equalsIgnoreCase("WeatherActivity")
					|| screenName.equalsIgnoreCase("FxtureActivity")
					|| screenName.equalsIgnoreCase("LiveScoreActivity")) {

				// This group leaves the heading's visibility and click handling as in the layout,
				// and the icon stays visible even when no URL is given.
				appLogo.setVisibility(View.GONE);
				icon_image.setVisibility(View.VISIBLE);

				if (mName != null && !mName.equalsIgnoreCase("")) {
					heading.setText(mName.toUpperCase());
				}

				if (mImageURL != null && !mImageURL.equalsIgnoreCase("")) {

					Utils.getInstance().imageDisplay(
							getActivity().getApplicationContext(), mImageURL,
							icon_image, false);
				}

			}

			// A separate if, but "BlogListActivity" matches none of the names above, so at most
			// one branch runs; unlike the listing group, a missing URL leaves the icon visible.
			if (screenName.equalsIgnoreCase("BlogListActivity")) {
				appLogo.setVisibility(View.GONE);
				icon_image.setVisibility(View.VISIBLE);

				if (mName != null && !mName.equalsIgnoreCase("")) {
					heading.setText(mName.toUpperCase());
				}

				if (mImageURL != null && !mImageURL.equalsIgnoreCase("")) {
					Utils.getInstance().setImage(
							Utils.getInstance().getImageUrlForIcons(
									getActivity(), mImageURL), icon_image,
							getActivity().getApplicationContext(),
							imageDownlaoder);
				}
			}

		} catch (Exception e) {
			// Any failure is only printed, so the fragment still shows, with views set up up to
			// the failing step.
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// The menu maps to 0 and live TV to 1; the heading and drop-down both map to 2, so the
		// host cannot tell those two apart.
		switch (v.getId()) {
		case R.id.main_menu:
			mCallback.onItemSelected(0);
			break;
		case R.id.liveTv:
			mCallback.onItemSelected(1);
			break;

		case R.id.header:
			mCallback.onItemSelected(2);
			break;

		case R.id.drop_down:
			mCallback.onItemSelected(2);
			break;

		default:
			break;
		}

	}

	/**
	 * Hosts receive only the number, not the view that was tapped.
	 */
	public interface OnActionBarSelectListener {

		public void onItemSelected(int position);
	}

}
