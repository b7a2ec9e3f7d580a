package com.ralnedex.ibn.lazyloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images off the main thread into a cache folder (through SaveFileToHardDrive, under its
 * "/.images/" directory) and sets them on their ImageView.
 */
public class ImageDownloader {

	private static final ExecutorService pool = Executors.newFixedThreadPool(5);

	private final String cacheFolder;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageDownloader(String cacheFolder, Context context) {
		this.cacheFolder = cacheFolder;
		this.context = context;
	}

	/**
	 * defaultImageResId is shown until the image arrives (0 for none). With a null imageView the
	 * image is only fetched into the folder. The view is tagged with the url, so an image that
	 * arrives after the view was reused for another url is not set. progressBar, when given, is
	 * shown while fetching; scaleType, when given, is applied with the image.
	 */
	public void download(int defaultImageResId, final String url, final ImageView imageView,
			final ProgressBar progressBar, final ImageView.ScaleType scaleType) {
		if (imageView != null) {
			imageView.setTag(url);
			if (defaultImageResId != 0) {
				imageView.setImageResource(defaultImageResId);
			}
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		pool.submit(new Runnable() {
			@Override
			public void run() {
				// "file://" + path of the kept file, or null when it could not be fetched.
				String path = new SaveFileToHardDrive().fetchActualImagePath(url, cacheFolder,
						SaveFileToHardDrive._RegulerImagesDierctory);
				final Bitmap bitmap = path == null || imageView == null ? null
						: BitmapFactory.decodeFile(path.replace("file://", ""));
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (progressBar != null) {
							progressBar.setVisibility(View.GONE);
						}
						if (bitmap != null && url.equals(imageView.getTag())) {
							if (scaleType != null) {
								imageView.setScaleType(scaleType);
							}
							imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
						}
					}
				});
			}
		});
	}
}
