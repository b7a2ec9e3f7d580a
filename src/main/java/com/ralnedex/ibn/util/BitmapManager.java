package com.ralnedex.ibn.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Enum singleton: one image loader, cache and thread pool for the whole process.
 */
public enum BitmapManager {
	INSTANCE; // Singleton

	/**
	 * Maps each view to the URL it last asked for. Weak keys let discarded views be garbage
	 * collected without clearing them here.
	 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	
	private Map<RadioButton, String> radioButtons = Collections
			.synchronizedMap(new WeakHashMap<RadioButton, String>());
	/**
	 * Memory Sensitive cache to store bitmaps.
	 */
	private final Map<String, SoftReference<Bitmap>> cache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	/**
	 * At most five downloads run at once. Further jobs wait in the pool's queue.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(5);

	/**
	 * Method to retrieve a bitmap from the cache.
	 * 
	 * @param url
	 *            The Url to retrieve a bitmap for.
	 * @return Returns the bitmap, or null if no bitmap is found.
	 */
	public Bitmap getBitmapFromCache(String url) {
		// Returns null both when the URL was never cached and when its bitmap has been reclaimed.
		return cache.containsKey(url) ? cache.get(url).get() : null;
	}

	 /**
	   * Call this method to queue a job that will download an image, decode it to a bitmap, associate with a url in the in memory cache
	   * , and store it to a imageview.
	   *
	   * @param url
	   * @param imageView
	   */
	
	public void queueJob(final String url, final ImageView imageView,
			final boolean withUserAgent) {
		/* Create handler in UI thread. */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String tag = imageViews.get(imageView);
				// A view reused for another URL before this download ends has a different tag. The
				// stale bitmap is then not shown.
				if (tag != null && tag.equals(url)) {
					// A failed download sends null, which leaves the view unchanged.
					if (msg.obj != null) {
						imageView.setImageBitmap((Bitmap) msg.obj);
						imageView.setVisibility(View.VISIBLE);
					}
				}

			}
		};
		pool.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap bmp = downloadBitmap(url, withUserAgent);
				Message message = Message.obtain();
				message.obj = bmp;
				handler.sendMessage(message);
			}
		});

	}

	/**
	 * Shows the cached bitmap for the URL, or queues a download for it.
	 */
	public void loadBitmap(String url, ImageView imageView,
			boolean withUserAgent) {
		// Record the URL before any lookup, so a download still pending for an older URL is
		// ignored when it arrives.
		imageViews.put(imageView, url);
		Bitmap bitmap = getBitmapFromCache(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
		} else {
			queueJob(url, imageView, withUserAgent);
		}

	}
	
	public void queueJob(final String url, final RadioButton radioButton,
			final boolean withUserAgent) {
		/* Create handler in UI thread. */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String tag = radioButtons.get(radioButton);
				// Same staleness check as for ImageView: only the most recent URL for this button
				// is applied.
				if (tag != null && tag.equals(url)) {
					if (msg.obj != null) {
						Bitmap bm = (Bitmap) msg.obj;
						radioButton.setButtonDrawable(new BitmapDrawable(bm)); 
					}
				}

			}
		};
		pool.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap bmp = downloadBitmap(url, withUserAgent);
				Message message = Message.obtain();
				message.obj = bmp;
				handler.sendMessage(message);
			}
		});

	}

	/**
	 * Shows the cached bitmap for the URL, or queues a download for it.
	 */
	public void loadBitmap(String url, RadioButton radioButton,
			boolean withUserAgent) {
		// Record the URL before lookup so earlier pending downloads for this button are ignored.
		radioButtons.put(radioButton, url);
		Bitmap bitmap = getBitmapFromCache(url);
		if (bitmap != null) {
			radioButton.setButtonDrawable(new BitmapDrawable(bitmap)); 
		} else {
			queueJob(url, radioButton, withUserAgent);
		}

	}

	
	/**
	 * @param url
	 *            The URL of the image that will be retrieved from the cache.
	 * @return Returns a bitmap, or null (if the image is not available).
	 */
	public Bitmap getImageBitmap(String url) {
		// Cache lookup only. This never starts a download.
		Bitmap bitmap = getBitmapFromCache(url);
		return bitmap;
	}

	/**
	 * @param url
	 *            The Url to be used to download the bitmap.
	 * @return Returns the downloaded bitmap, or null if an error occurs.
	 */
	private Bitmap downloadBitmap(String url, boolean withUserAgent) {

		try {
			Bitmap bitmap;

			if (withUserAgent) {
				InputStream in = (InputStream) new URL(url).getContent();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} else {
				bitmap = getImage(url);
			}
			// A null result is cached too. A later lookup then returns null and loadBitmap
			// downloads again.
			cache.put(url, new SoftReference<Bitmap>(bitmap));
			return bitmap;

		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e1) {
			e1.printStackTrace();

		}
		return null;
	}

	/**
	 * @param imageUrl
	 *            The URL of the image to download.
	 * @return Returns the decoded bitmap, or null if it cannot be decoded.
	 */
	private Bitmap getImage(String imageUrl) throws IOException {
		URL url = new URL(imageUrl);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			InputStream inputStream = connection.getInputStream();
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				return bitmap;
			} finally {
				inputStream.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Shuts down the image manager.
	 */
	public void releaseResources() {
		// shutdownNow interrupts running downloads, and the pool cannot restart. Because the enum
		// instance is never recreated, later queueJob calls are rejected.
		pool.shutdownNow();
		cache.clear();
	}
}
