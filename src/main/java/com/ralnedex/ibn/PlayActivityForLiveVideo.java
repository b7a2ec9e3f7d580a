/*
 * Plays a live video from the "url" intent extra, optionally preceded by an IMA ad. initUi builds
 * the player at full display size and, when the app holds an ad tag URL, creates an AdsLoader and
 * requests ads; otherwise it plays content directly. Ad callbacks then drive the flow:
 * onAdsManagerLoaded initialises the manager, LOADED starts it, and ALL_ADS_COMPLETED or an ad
 * error switches to playVideo. The flags isAdStarted, isAdPlaying and contentStarted record
 * whether an ad or the content is active, so pause, resume and content pause requests act on the
 * right one. A separate download path copies a network URL to an app-private file and plays it
 * through a Handler.
 */
package com.ralnedex.ibn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.ralnedex.ibn.ima.DemoPlayer_test;
import com.ralnedex.ibn.ima.TrackingVideoView;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PlayActivityForLiveVideo  extends Activity implements 
AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener,
		TrackingVideoView.CompleteCallback {
	private DemoPlayer_test videoView;
	private String videoUrl;
	private AppData appData;
	private Display display;
	
	protected AdsLoader adsLoader;
	protected AdsManager adsManager;
	protected AdDisplayContainer container;
	protected ImaSdkFactory sdkFactory;
	protected ImaSdkSettings sdkSettings;
	protected FrameLayout videoHolder;
	protected ViewGroup companionView;
	/**
	 * True between the STARTED and PAUSED events, and again after RESUMED; cleared when an ad
	 * completes or is skipped.
	 */
	protected boolean isAdPlaying;
	/**
	 * Set on STARTED and cleared on COMPLETED, ALL_ADS_COMPLETED or SKIPPED; pauseResumeAd uses it
	 * to choose between resuming the ad and resuming content.
	 */
	protected boolean isAdStarted;
	/**
	 * Set only after playContent is called, so content pause and resume requests are ignored while
	 * the ad runs before the content.
	 */
	protected boolean contentStarted = false ;
	protected String tagUrl = null;
	
    private Thread	mDownloadThread;		// thread for downloading video from remote server.
    private String mDataPath = null;	// path storing downloaded video.
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.video_live_play);
			appData = (AppData) getApplication();
 			sdkFactory = ImaSdkFactory.getInstance();
			videoUrl = getIntent().getStringExtra("url");
			
			if (videoUrl != null && !videoUrl.equalsIgnoreCase("")
					&& !videoUrl.equalsIgnoreCase("null")){

				if(videoUrl.contains(".mp4")){
				}
			
			}
			initUi();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void initUi() {
		try {
			// Offline, only a toast is shown and no player is created, so videoView stays null;
			// the later methods check it for null.
			if (Utils.getInstance().isOnline(getApplicationContext())) {
				companionView = (ViewGroup) findViewById(R.id.companionFrame);
				videoHolder = (FrameLayout) findViewById(R.id.video_relative);
				videoView = new DemoPlayer_test(this);
				videoView.setCompletionCallback(this);
				Display display = getWindowManager().getDefaultDisplay(); 
				videoView.setDimensions(display.getWidth(), display.getHeight());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						display.getWidth(), display.getHeight()
						);
				videoHolder.setLayoutParams(params);
				videoHolder.addView(videoView);
				// An ad is requested only when the ad URL is non-null, non-empty and not the
				// literal text "null".
				if (null != appData.getVideo_ad_url()&&!appData.getVideo_ad_url().equalsIgnoreCase("")&&!appData.getVideo_ad_url().equalsIgnoreCase("null")) {
						findViewById(R.id.mm_pd_rl_show).setVisibility(View.VISIBLE);
						tagUrl = appData.getVideo_ad_url();
						// The loader must exist before requestAd, which calls requestAds on it.
						createAdsLoader();
						requestAd();
				} else {
					// The progress view is shown in both branches; progressCancel hides it when an
					// ad starts or fails.
					findViewById(R.id.mm_pd_rl_show).setVisibility(View.VISIBLE);
				playVideo();
				}
			} else {
				Toast.makeText(getApplicationContext(),getString(R.string.alert_internet), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Puts the player back at its saved position, then plays it.
	 */
	protected void initUiOrient() {
		try {
			if(videoView!=null){
				videoView.restorePosition();
				videoView.play(findViewById(R.id.mm_pd_rl_show));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void createAdsLoader() {
		try {
			adsLoader = sdkFactory.createAdsLoader(this, getImaSdkSettings());
			adsLoader.addAdErrorListener(this);
			adsLoader.addAdsLoadedListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Settings are built once and cached; a PPID is set only when the app has a non-empty video ad
	 * id. If creation throws, this can return null.
	 */
	protected ImaSdkSettings getImaSdkSettings() {
		try {
			if (sdkSettings == null) {
				sdkSettings = sdkFactory.createImaSdkSettings();
				if(appData.getVideo_ad_id()!=null&&!appData.getVideo_ad_id().equalsIgnoreCase(""))
					sdkSettings.setPpid(appData.getVideo_ad_id());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdkSettings;
	}

	/**
	 * Called from onResume: a started ad is restored to its saved position, otherwise content that
	 * already started is resumed; if neither has started, nothing happens.
	 */
	protected void pauseResumeAd() {
		try {
			if (null != videoView) {
				if (isAdStarted) {
					videoView.restorePosition();
				} else if (contentStarted) {
					videoView.resumeContent(findViewById(R.id.mm_pd_rl_show));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The display container ties the IMA SDK to videoView as the player and to its UI container,
	 * and adds one 300x50 companion slot inside companionView. Returns null if building fails
	 * before the request is created.
	 */
	protected AdsRequest buildAdsRequest() {
		AdsRequest request = null;
		try {
			container = sdkFactory.createAdDisplayContainer();
			container.setPlayer(videoView);
			container.setAdContainer(videoView.getUiContainer());

			/* Creating the ad request. */
			request = sdkFactory.createAdsRequest();
			request.setAdTagUrl(tagUrl);

			/* Creating a list of companion ad slots. */
			ArrayList<CompanionAdSlot> companionAdSlots = new ArrayList<CompanionAdSlot>();
			CompanionAdSlot companionAdSlot = sdkFactory.createCompanionAdSlot();
			companionAdSlot.setContainer(companionView);
			companionAdSlot.setSize(300, 50);
			companionAdSlots.add(companionAdSlot);

			/* Passing the companion ad slots to the container. */
			container.setCompanionSlots(companionAdSlots);
			request.setAdDisplayContainer(container);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	protected void requestAd() {
		try {
			adsLoader.requestAds(buildAdsRequest());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whatever the error, the finally block hides the progress view and falls back to playing the
	 * content.
	 */
	@Override
	public void onAdError(AdErrorEvent event) {
		try{
		Log.e("event error", null);
		} catch (Exception e) {
		e.printStackTrace();
		}finally{
			progressCancel();
			playVideo();
		}
	}

	@Override
	public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
		try {
		/* AdsManager handles loading and playing the ads. */
		adsManager = event.getAdsManager();
		/* Attach AdError, AdEvent listeners to AdsManager. */
		adsManager.addAdErrorListener(this);
		// Listeners are added before init so events raised after init reach this activity.
		adsManager.addAdEventListener(this);
		adsManager.init();
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		/*
		 * Pause the video ad and save its position so it can be restored later
		 * in onResume().
		 */
		try {
			if (null != videoView) {
				try {
					// The position is saved before pausing so that pauseResumeAd can restore it in
					// onResume.
					videoView.savePosition();
					videoView.pauseAd();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Kept in its own try block so that a failing ad pause does not stop the content
				// from pausing.
				try {
					videoView.pauseContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Reports to comScore that the app left the foreground and the user is inactive.
			comScore.onExitForeground(); 
			comScore.onUxInactive();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			pauseResumeAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onAdEvent(AdEvent event) {
		try {
		switch (event.getType()) {
		case LOADED:
		// The manager is started only once the ads have loaded.
		adsManager.start();
		break;
		case CONTENT_PAUSE_REQUESTED:

		try {
		/*
		 * This is where you would pause your video stream content.
		 */
		if(contentStarted){
		videoView.pauseContent();
		}
		} catch (Exception e) {
		e.printStackTrace();
		}
		break;
		case CONTENT_RESUME_REQUESTED:

		try {
		/*
		 * This is where you would resume your video stream content.
		 */
		if(contentStarted){
		videoView.resumeContent(findViewById(R.id.mm_pd_rl_show));
		}
		} catch (Exception e) {
		e.printStackTrace();
		}
		break;

		case STARTED:
			// The progress view stays up until the ad actually starts playing.
			progressCancel();
		isAdStarted = true;
		isAdPlaying = true;
		break;
		case COMPLETED:
			isAdStarted = false;
			isAdPlaying = false;	
			Log.e("Completed called", "completed");
		break;
		case ALL_ADS_COMPLETED:
			try {
				isAdStarted = false;
				isAdPlaying = false;
				// After the last ad the manager is destroyed and the content starts.
				adsManager.destroy();
				playVideo();
			} catch (Exception e) {
				e.printStackTrace();
			}
		break;
		case PAUSED:
		isAdPlaying = false;
		break;
		case RESUMED:
		isAdPlaying = true;
		break;
		case SKIPPED:
			isAdStarted = false;
			isAdPlaying = false;
			adsManager.destroy();
			
			break;
			default:
			break;
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void playVideo(){
		try{
			// Content plays only with a player and a URL that is non-empty and not the text
			// "null"; otherwise the user gets an offline or bad-URL toast and the activity
			// finishes.
			if(videoView!=null&&videoUrl!=null&&!videoUrl.equalsIgnoreCase("")&&!videoUrl.equalsIgnoreCase("null")){
				findViewById(R.id.mm_pd_rl_show).setVisibility(View.VISIBLE);
				videoView.playContent(videoUrl, findViewById(R.id.mm_pd_rl_show));
				// Set after playContent so later CONTENT_PAUSE/RESUME requests and pauseResumeAd
				// act on the content.
				contentStarted=true;
			} else {
				findViewById(R.id.mm_pd_rl_show).setVisibility(View.GONE);
				if(!Utils.getInstance().isOnline(getApplicationContext()))
					Toast.makeText(getApplicationContext(), getString(R.string.alert_internet), Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(getApplicationContext(), getString(R.string.video_error_url), Toast.LENGTH_SHORT).show();
				finish();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void progressCancel() {
		try {
			findViewById(R.id.mm_pd_rl_show).setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the video to a local file on a background thread; message 1 is sent whether or not
	 * the download succeeded, and mDataPath is null after a failure.
	 */
	public void startDownloading() {
		try {
			mDownloadThread = new Thread(new Runnable() {
				public void run() {
					try {
							mDataPath = getDataSource(videoUrl);
					
					} catch (Exception e) {
						e.printStackTrace();
					}
					mhnadler.sendEmptyMessage(1); // indicate download completed.
				}
			});
			mDownloadThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created when the activity is constructed on the main thread, so playContent runs there; the
	 * message's what value is not read.
	 */
	Handler mhnadler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			videoView.playContent(mDataPath, findViewById(R.id.mm_pd_rl_show));
		}
	};

    /**
     * Non-network paths are returned unchanged. A network URL is streamed into the app-private
     * file video.mp4, overwriting any previous copy, and that file's path is returned; any
     * exception returns null.
     */
    private String getDataSource(String path) {
		try {
			if (!URLUtil.isNetworkUrl(path)) {
				return path;
			} else {
				URL url = new URL(path);
				URLConnection cn = url.openConnection();
				cn.connect();
				InputStream stream = cn.getInputStream();
				if (stream == null)
					throw new RuntimeException("stream is null");
				File temp = getFileStreamPath("video.mp4");
				temp.deleteOnExit();
				String tempPath = temp.getAbsolutePath();
				FileOutputStream out = new FileOutputStream(temp);
				// Copies in 128-byte chunks: a 1000-byte stream takes seven full reads plus one of
				// 104 bytes, and the next read returns -1, which ends the loop.
				byte buf[] = new byte[128];
				do {
					int numread = stream.read(buf);
					if (numread <= 0)
						break;
					out.write(buf, 0, numread);
				} while (true);
				stream.close();
				return mDataPath = tempPath;
			}
		} catch (Exception e) {
			return null;
		} finally {
			try{
				// Wakes any thread waiting on the download thread's monitor; a null
				// mDownloadThread throws here and the exception is caught.
				synchronized (mDownloadThread) {
					mDownloadThread.notify();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    
    public void deleteTempFile() {
    	try{
    		// The Runnable deletes every entry in the app's files directory, including video.mp4
    		// from getDataSource and any other stored files.
    		new Thread(new Runnable() {
    			public void run() {
    				File file = getApplicationContext().getFilesDir();
    				String [] files = file.list();
    				for (int i=0; i<files.length; i++){
    					new File(file.getAbsolutePath(), files[i]).delete();
    				}
    			}
    		});
    
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    @Override
    public void onBackPressed() {
		try {
			// super.onBackPressed runs first, so the activity is already finishing when
			// deleteTempFile is called.
			super.onBackPressed();	
			deleteTempFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
}
