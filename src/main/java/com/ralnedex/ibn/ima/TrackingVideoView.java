package com.ralnedex.ibn.ima;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.ralnedex.ibn.customviews.VideoViewCustom;

/**
 * The video surface of DemoPlayer_test: a VideoViewCustom that tells its CompleteCallback when
 * a video has played to its end.
 */
public class TrackingVideoView extends VideoViewCustom implements MediaPlayer.OnCompletionListener {
	private CompleteCallback completeCallback;

	public TrackingVideoView(Context context) {
		super(context);
		setOnCompletionListener(this);
	}

	public TrackingVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnCompletionListener(this);
	}

	public void setCompleteCallback(CompleteCallback callback) {
		completeCallback = callback;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (completeCallback != null) {
			completeCallback.onComplete();
		}
	}

	public interface CompleteCallback {
		public void onComplete();
	}
}
