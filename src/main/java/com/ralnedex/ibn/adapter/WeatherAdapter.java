/*
 * Feeds a list that mixes WeatherEntity rows with native ad items: content ads, app-install ads
 * and non-Google ad items. Each class present in the list at construction gets its own view type,
 * so ListView only hands a row a recycled view built for the same class, which keeps the casts of
 * convertView valid. Ad rows are bound through their loader objects, while weather rows show the
 * city, high and low temperatures in both scales and an icon, and pass taps to the host
 * WeatherActivity.
 */
package com.ralnedex.ibn.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.WeatherActivity;
import com.ralnedex.ibn.entity.WeatherEntity;
import com.ralnedex.ibn.nativeads.AppInstallAdViewHolder;
import com.ralnedex.ibn.nativeads.ContentAdViewHolder;
import com.ralnedex.ibn.nativeads.NativeAppInstallAdLoader;
import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAds;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAdsItem;
import com.ralnedex.ibn.util.AnimationUtility;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.squareup.picasso.Picasso;

public class WeatherAdapter extends ArrayAdapter<Object> {
	private Activity con;
	private ArrayList<Object> arrangedDataArray = new ArrayList<Object>();
	/**
	 * Maps each item class to a view type number counted from 0; it is fixed once built.
	 */
	private final Map<Class<?>, Integer> viewTypes;

	public WeatherAdapter(Context context, ArrayList<Object> arrangedDatArray) {
		super(context, R.layout.item, arrangedDatArray);
		con = (Activity) context;
		this.arrangedDataArray = arrangedDatArray;
		// One view type per distinct item class
		Map<Class<?>, Integer> types = new HashMap<Class<?>, Integer>();
		int typeNum = 0;
		for (Object section : arrangedDatArray) {
			// For [WeatherEntity, NativeContentAdLoader, WeatherEntity] the map becomes
			// WeatherEntity to 0 and NativeContentAdLoader to 1; an empty list yields an empty
			// map.
			if (!types.containsKey(section.getClass())) {
				types.put(section.getClass(), typeNum++);
			}
		}
		viewTypes = Collections.unmodifiableMap(types);
	}

	@Override
	public int getItemViewType(int position) {
		// An item whose class was not in the list at construction has no entry, and unboxing the
		// missing value throws NullPointerException, so items added later must be of classes
		// already present.
		return viewTypes.get(getItem(position).getClass());
	}

	@Override
	public int getViewTypeCount() {
		// The count stays fixed from construction, as ListView expects, and is at least one.
		return Math.max(1, viewTypes.size());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Object tempObj = getItem(position);
		if (tempObj instanceof NativeAppInstallAdLoader
				|| tempObj instanceof NativeContentAdLoader
				|| tempObj instanceof NonGoogleNativeAdsItem) {
			if (tempObj instanceof NativeContentAdLoader) {
				// convertView, when given, was built for this same view type, so it is a
				// NativeContentAdView.
				NativeContentAdView contentAdLayout = (NativeContentAdView) convertView;
				final NativeContentAdLoader tempAdObj = (NativeContentAdLoader) tempObj;
				if (contentAdLayout == null) {
					LayoutInflater inflater = (LayoutInflater) con
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					contentAdLayout = (NativeContentAdView) inflater.inflate(
							R.layout.item_content_ad, parent, false);
					contentAdLayout.setTag(ContentAdViewHolder.create(
							contentAdLayout, con));

				}
				// The ad is loaded into the holder on every bind, for new and recycled rows alike,
				// and the row slides in once the loader holds a content ad.
				tempAdObj.loadAd(con,
						((ContentAdViewHolder) contentAdLayout.getTag()),
						contentAdLayout);
				if (tempAdObj.contentAd != null) {
					Animation slideIn = AnimationUtils 
									   .loadAnimation(con,
											   R.anim.slide_up_from_bottom);
					
					contentAdLayout.startAnimation(slideIn);
				}
				return contentAdLayout;
			} else if (tempObj instanceof NativeAppInstallAdLoader) {
				NativeAppInstallAdView appInstallAdLayout = (NativeAppInstallAdView) convertView;
				if (appInstallAdLayout == null) {
					LayoutInflater inflater = (LayoutInflater) con
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					appInstallAdLayout = (NativeAppInstallAdView) inflater
							.inflate(R.layout.item_app_install_ad, parent,
									false);
					appInstallAdLayout.setTag(AppInstallAdViewHolder
							.create(appInstallAdLayout));
				}
				final NativeAppInstallAdLoader tempAdObj = (NativeAppInstallAdLoader) tempObj;
				tempAdObj.loadAd(con,
						((AppInstallAdViewHolder) appInstallAdLayout.getTag()),
						appInstallAdLayout);
				Log.i("Native", "Native");
				// Unlike the content branch, this checks a static field shared by all app-install
				// loaders before expanding the row.
				if (NativeAppInstallAdLoader.appInstallAd != null) {
					AnimationUtility.getInstance().expandOrCollapse(con,
							appInstallAdLayout, "expand");
				}
				return appInstallAdLayout;
			} else if (tempObj instanceof NonGoogleNativeAdsItem) {
				View nonGoogleAdLayout = convertView;
				final NonGoogleNativeAdsItem nonAdListItem = (NonGoogleNativeAdsItem) tempObj;
				// The non-Google ad is set up only when the row is first inflated; a recycled row
				// is returned as it is, keeping the ad it already shows.
				if (nonGoogleAdLayout == null) {
					LayoutInflater inflater = (LayoutInflater) con
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					nonGoogleAdLayout = (RelativeLayout) inflater.inflate(
							R.layout.non_googleads_row, parent, false);
					NonGoogleNativeAds nonGoogleAds = new NonGoogleNativeAds();
					nonGoogleAdLayout.setTag(nonGoogleAds);
					nonGoogleAds.setNonGoogleDfpAds(con, (RelativeLayout) nonGoogleAdLayout,
							nonAdListItem.getAdUnitID());
				}

				return nonGoogleAdLayout;
			} else {
				throw new IllegalArgumentException(
						String.format(
								"Adapter can't handle getView() for list item of type %s",
								tempObj.getClass().getName()));
			}
		} else {

			// Any item that is not an ad is cast to WeatherEntity, so another class here throws
			// ClassCastException.
			final WeatherEntity weatherEntity = (WeatherEntity) arrangedDataArray
					.get(position);
			WeatherViewHolder holder = new WeatherViewHolder();
			View vi = convertView;
			if (convertView == null) {
				vi = ((LayoutInflater) con.getSystemService(con.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.weather_tupple, null);
				holder.txtCityName = (TextView) vi
						.findViewById(R.id.weather_tupple_city);
				holder.txtHighTemp = (TextView) vi
						.findViewById(R.id.weather_tupple_high_temp);
				holder.txtLowTemp = (TextView) vi
						.findViewById(R.id.weather_tupple_low_temp);
				holder.imgTempIcon = (ImageView) vi
						.findViewById(R.id.weather_tupple_temp_icon);
				holder.relCotainer = (RelativeLayout) vi
						.findViewById(R.id.rel_weather_tupple);
				vi.setTag(holder);
			} else {
				holder = (WeatherViewHolder) vi.getTag();
			}
			Utils.getInstance().setTypeface(holder.txtCityName, con);
			Utils.getInstance().setTypeface(holder.txtHighTemp, con);
			Utils.getInstance().setTypeface(holder.txtLowTemp, con);
			// Each field has an else that blanks it, so a recycled row never keeps the previous
			// city's values.
			if (weatherEntity.getCity() != null
					&& !weatherEntity.getCity().equals("")) {
				holder.txtCityName
						.setText(weatherEntity.getCity().toUpperCase());
			} else {
				holder.txtCityName.setText("");
			}
			// Both the Celsius and the Fahrenheit value must be present: 30 and 86 give "HIGH - 30
			// ℃ / 86 ℉", and if either is missing the line is empty.
			if (weatherEntity.getMaxtemp_c() != null
					&& !weatherEntity.getMaxtemp_c().equals("")
					&& weatherEntity.getMaxtemp_f() != null
					&& !weatherEntity.getMaxtemp_f().equals("")) {
				holder.txtHighTemp.setText("HIGH - "
						+ weatherEntity.getMaxtemp_c() + " \u2103" + " / "
						+ weatherEntity.getMaxtemp_f() + " \u2109");
			} else {
				holder.txtHighTemp.setText("");
			}
			if (weatherEntity.getMintemp_c() != null
					&& !weatherEntity.getMintemp_c().equals("")
					&& weatherEntity.getMintemp_f() != null
					&& !weatherEntity.getMintemp_f().equals("")) {
				holder.txtLowTemp.setText("LOW - "
						+ weatherEntity.getMintemp_c() + " \u2103" + " / "
						+ weatherEntity.getMintemp_f() + " \u2109");
			} else {
				holder.txtLowTemp.setText("");
			}
			if (weatherEntity.getWeather_img() != null
					&& !weatherEntity.getWeather_img().equals("")) {
				Utils.getInstance()
						.imageDisplay(
								con.getApplicationContext(),
								Utils.getInstance().getImageUrlForIcons(con,
										weatherEntity.getWeather_img()),
								holder.imgTempIcon, false);
			} else {
				// Cancelling any pending Picasso request on this recycled ImageView keeps an icon
				// meant for an earlier item from landing after the drawable is cleared.
				Picasso.with(con).cancelRequest(holder.imgTempIcon);
				holder.imgTempIcon.setImageDrawable(null);
			}
			final String cityName = weatherEntity.getCity();
			// The host must be a WeatherActivity; the click hands it the city and the entity bound
			// to this row.
			holder.relCotainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((WeatherActivity) con).handleOnClickListener(cityName,
							weatherEntity);
				}
			});
			return vi;
		}
	}

	private static class WeatherViewHolder {
		private TextView txtCityName, txtHighTemp, txtLowTemp;
		private ImageView imgTempIcon;
		private RelativeLayout relCotainer;
	}
}
