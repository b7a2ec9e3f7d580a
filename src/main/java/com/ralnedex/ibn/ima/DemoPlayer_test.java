package com.ralnedex.ibn.ima;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The player handed to the IMA display container: a TrackingVideoView for ads and content, with
 * a container on top for the ad's own controls. playContent plays the stream; the loading view
 * passed with it is hidden once the video is prepared. Ad and content share the video view, so
 * the content's position is kept while it is paused for an ad.
 */
public class DemoPlayer_test extends FrameLayout {
	private final TrackingVideoView video;
	private final FrameLayout uiContainer;
	private View loadingView;
	private boolean showingContent;
	private int contentPosition;
	private int savedPosition;

	public DemoPlayer_test(Context context) {
		this(context, null);
	}

	public DemoPlayer_test(Context context, AttributeSet attrs) {
		super(context, attrs);
		video = new TrackingVideoView(context);
		addView(video, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		uiContainer = new FrameLayout(context);
		addView(uiContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
			}
		});
	}

	public void setCompletionCallback(TrackingVideoView.CompleteCallback callback) {
		video.setCompleteCallback(callback);
	}

	public void setDimensions(int w, int h) {
		video.setDimensions(w, h);
		video.requestLayout();
	}

	public ViewGroup getUiContainer() {
		return uiContainer;
	}

	public void playContent(String url, View loadingView) {
		this.loadingView = loadingView;
		showingContent = true;
		contentPosition = 0;
		video.setVideoPath(url);
		video.start();
	}

	public void pauseContent() {
		if (showingContent) {
			contentPosition = video.getCurrentPosition();
			video.pause();
			showingContent = false;
		}
	}

	public void resumeContent(View loadingView) {
		this.loadingView = loadingView;
		showingContent = true;
		video.seekTo(contentPosition);
		video.start();
	}

	/** Pauses the video when what it shows is not the content, that is, an ad. */
	public void pauseAd() {
		if (!showingContent) {
			video.pause();
		}
	}

	public void savePosition() {
		savedPosition = video.getCurrentPosition();
	}

	public void restorePosition() {
		video.seekTo(savedPosition);
	}

	public void play(View loadingView) {
		this.loadingView = loadingView;
		video.start();
	}
}
