/*
 * Shows a story's photos as a swipeable, zoomable gallery with a heading and description text and
 * share, comment and favorite buttons. onCreate shows a progress indicator, then initialize wires
 * the pager and buttons and calls fetchData. fetchData loads the story on a background thread,
 * first from the local database and then from the network, and hands off to a main-thread Handler
 * that either shows an error state or installs TouchImageAdapter. Tapping an image runs fade
 * animations whose end listeners hide or show the overlay views and the system navigation bar.
 */
package com.ralnedex.ibn;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralnedex.ibn.entity.PhotoDetailEntity;
import com.ralnedex.ibn.entity.Photo_Detail_Image_Entity;
import com.ralnedex.ibn.entity.Photo_Detail_Images_Entity;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.ralnedex.zoomimage.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoDetail extends PhotoBaseDetailActivity{
	/** favorite */
	public boolean isFavorite = false;
	/**
	 * Written by the fetch thread and read on the main thread; stays null when neither the
	 * database nor the network returns data.
	 */
	private PhotoDetailEntity photoDetailEntity;
	private Animation animFadein,animFadeout;
	/**
	 * Link passed to shareAction; empty until the fetch thread copies the entity's web URL into
	 * it.
	 */
	public String webURL ="";
	private String mainType;
	/**
	 * True while the text and icon overlay is shown; performAnimation flips it on each image tap.
	 */
	private boolean isVisible = true;
	/**
	 * Index of the selected page, 0 until the user swipes; the share button uses it to pick the
	 * photo to share.
	 */
	private int pageCounter=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Utils.getInstance().showProgressBar(screener);
		initialize();
		initAnimations();
	}
	
	/** initialize variable and layout */
	protected   void initialize(){
		
		// Passed to the network parser in fetchData.
		mainType = getIntent().getStringExtra("mainType");
		imageDownlaoder=new ImageDownloader(getFilesDir()+"/images", this);
		AnalyticsTrack.analyticsSetPageView(this,  getResources().getString(R.string.GA_PhotoDetailView));
		// On each swipe, refresh the image and text for the new page and record its index for
		// sharing.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
				@Override
				public void onPageSelected(int position) {
					setImageIfApplicable(position);
					setPhotoDescription(position);
					pageCounter=position;
					// The ad is reloaded only in portrait orientation.
					if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
						Utils.getInstance().realoadAd(PhotoDetail.this ,getResources().getString(R.string.GA_PhotoDetailView));
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
			});
		// Data loads asynchronously, so the buttons below can be tapped before it arrives, which
		// is why share checks photoDetailEntity for null.
		fetchData();
		imgShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					if(photoDetailEntity!=null){
						// pageCounter indexes the loaded list; any exception here, such as an
						// index out of range, is caught and printed.
						shareAction(webURL, photoDetailEntity.getData().get(pageCounter));
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		imgComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					clickForComment(storyID);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});

		imgfav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					favorite(storyID, imgfav, "photos",comingFromNotification);
				}catch(Exception e){
					e.printStackTrace();
				}

			}

		});
	}
	
	/**
	 * Views are hidden or shown only when an animation ends, so the overlay fades out fully before
	 * it becomes invisible.
	 */
	private void initAnimations() {
		animFadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
		animFadeout = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		animFadeout.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				hideAllViews();
			}
		});
		animFadein.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				showAllViews();
			}
		});
	}
	
	
	/* fetch the data from server or local cache */
	private void fetchData(){
		// Created on the thread that runs fetchData (the main thread, from onCreate), so
		// handleMessage can touch views.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Utils.getInstance().closeProgressBar(screener);
				// A null entity means both the database and the network gave nothing: offline
				// shows the internet alert and hides content and icons, otherwise a generic error
				// text is shown.
				if(photoDetailEntity==null){
					screener.setVisibility(View.GONE);
					no_info.setVisibility(View.VISIBLE);
					category_internet_alert.setVisibility(View.GONE);
					if(!Utils.getInstance().isOnline(getApplicationContext())){
						no_info.setText(getString(R.string.alert_internet));
						category_internet_alert.setVisibility(View.VISIBLE);
						llContent.setVisibility(View.INVISIBLE);
						rlIconLayout.setVisibility(View.INVISIBLE);
					}else
						no_info.setText(getString(R.string.error));
				}
				else{
					ArrayList<Photo_Detail_Image_Entity> entityList=photoDetailEntity.getData();
					if(entityList!=null&&entityList.size()>0){
						// Keeps two pages on each side of the current one alive.
						mPager.setOffscreenPageLimit(2);
						mPager.setAdapter(new TouchImageAdapter(entityList));
						// onPageSelected does not fire for the first page, so its text is set
						// here.
						setPhotoDescription(0);
					}
				}
			}
		};
		new Thread() {

			@Override
			public void run() {
				try {
					// Cached database copy is tried first.
					photoDetailEntity = Parse.getInstance().getPhotoDetailDataFromDb(storyID, PhotoDetail.this, rssUrl);
					if(photoDetailEntity==null){
						// Network fallback, used only when the database has nothing for this
						// story.
						photoDetailEntity = Parse.getInstance().getPhotoDetailData(storyID, PhotoDetail.this, rssUrl, mainType, "");
						if(photoDetailEntity!=null&&photoDetailEntity.getWeburl()!=null)
							webURL = photoDetailEntity.getWeburl();
						handler.sendEmptyMessage(0);
					}
					else if(photoDetailEntity.getWeburl()!=null){
						webURL = photoDetailEntity.getWeburl();
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				finally{
					// Posts even when parsing throws, so the progress bar always closes; together
					// with the posts above, the handler can run more than once per fetch.
					handler.sendEmptyMessage(0);
				}
			}
		}.start();
	}
	
	private void clickEvents(TouchImageView img) {
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAnimation();
			}

		});
	}
	
	/**to set the Image Description*/
	private void setPhotoDescription(int position) {
		// The heading comes from the photo at this position, while the description always uses the
		// story's name, so it is the same on every page.
		final Photo_Detail_Image_Entity photoData=(Photo_Detail_Image_Entity) photoDetailEntity.getData().get(position);
		Handler handler=new Handler();
		// Text and fonts are applied 200 ms later on the main thread; both fonts are loaded from
		// assets on every call.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				txtPhotoHeading.setText(Html.fromHtml(photoData.getCaption()));
				txtPhotoHeading.setTypeface(Typeface.createFromAsset(getAssets(), "OPENSANS-REGULAR.TTF"));
				txtPhotoDescription.setText(Html.fromHtml(Utils.getInstance().getFormattedString(photoDetailEntity.getName())));
				txtPhotoDescription.setTypeface(Typeface.createFromAsset(getAssets(), "OPENSANS-BOLD.TTF"));
				
			}
		}, 200);
	}
	
	private void performAnimation() {
		// isVisible flips as soon as an animation starts, so a second quick tap starts the
		// opposite fade.
		if(isVisible){
			llContent.startAnimation(animFadeout);
			rlIconLayout.startAnimation(animFadeout);
			isVisible = false;
		}else{
			llContent.startAnimation(animFadein);
			rlIconLayout.startAnimation(animFadein);
			isVisible = true;
		}
	}
	
	private void hideAllViews() {
		llContent.setVisibility(View.INVISIBLE);
		rlIconLayout.setVisibility(View.INVISIBLE);
		// The immersive sticky flag needs API level 19 or later; on older devices only the overlay
		// views are hidden.
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				View decorView = getWindow().getDecorView();
				int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				decorView.setSystemUiVisibility(uiOptions);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void showAllViews() {
		llContent.setVisibility(View.VISIBLE);
		rlIconLayout.setVisibility(View.VISIBLE);
		
		if (Build.VERSION.SDK_INT >= 19) {
			// Clearing all flags brings the navigation bar back.
			getWindow().getDecorView().setSystemUiVisibility(0);
		}

	}
	
	/**
	 * Builds one TouchImageView per page on demand, and destroyItem removes it when the pager
	 * drops the page.
	 */
	class TouchImageAdapter extends PagerAdapter {
		ArrayList<Photo_Detail_Image_Entity> entityList;
		public TouchImageAdapter(ArrayList<Photo_Detail_Image_Entity> list) {
			this.entityList=list;
		}
		@Override
		public int getCount() {
			return entityList.size();
		}
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			TouchImageView img = new TouchImageView(container.getContext());
			Photo_Detail_Image_Entity photoData=(Photo_Detail_Image_Entity) entityList.get(position);
			// Only the first entry of each photo's image list is loaded, so every photo needs at
			// least one image entry.
			Picasso.with(container.getContext()).load(((Photo_Detail_Images_Entity)photoData.getData().get(0)).getSrc()).placeholder(R.drawable.photo).into(img);
			container.addView(img, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			// Every page gets the tap listener that toggles the overlay.
			clickEvents(img);
			return img;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's view is its own key object, so identity comparison is enough.
			return view == ((View) object);
		}
		
	}
	
}
