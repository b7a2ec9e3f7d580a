/*
 * Displays a web page in a WebView with a back arrow and hardware-back navigation. With no
 * non-blank "vuukle" extra it loads the "url" extra directly. Otherwise setUpWebView fills an
 * asset HTML template with the URL and that script and loads it as data. The WebViewClient shows a
 * progress view while a page loads and, on error, replaces the web view with a message chosen by
 * connectivity. onPause tells comScore the app has left the foreground.
 */
package com.ralnedex.ibn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.io.IOException;

public class InternalBrowser extends Activity {

	private WebView webView = null;
	private View mm_pd_rl_show = null;
	private String vuukleScript;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.internalbrowser);
		mm_pd_rl_show = (View) findViewById(R.id.mm_pd_rl_show);
		webView = (WebView) findViewById(R.id.wv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);

		webView.getSettings().setDefaultTextEncodingName("utf-8");

		webView.getSettings().setAppCacheEnabled(true);

		webView.getSettings().setAllowFileAccess(true);

		findViewById(R.id.arrrow_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}

				});


		webView.setWebViewClient(new WebViewClient() {  

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  

				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mm_pd_rl_show.setVisibility(View.VISIBLE);
			}

			@Override
		    public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mm_pd_rl_show.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mm_pd_rl_show.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				TextView no_info = (TextView) findViewById(R.id.noinfo);
				no_info.setVisibility(View.VISIBLE);
				if (!Utils.getInstance().isOnline(getApplicationContext()))
					no_info.setText(getString(R.string.alert_internet));
				else
					no_info.setText(getString(R.string.error));
			}

		});  

		// getExtras() must be non-null here. The script is trimmed, so one that is only whitespace
		// counts as blank and the plain URL is loaded.
		vuukleScript = getIntent().getExtras().getString("vuukle");
		if (vuukleScript != null) {
			vuukleScript = vuukleScript.trim();
		}

		if (vuukleScript == null || vuukleScript.equalsIgnoreCase("")) {
			webView.loadUrl(getIntent().getExtras().getString("url").trim());
		}
		else { setUpWebView(); }
	}

	/**
	 * Reads vuukle_comment.html from the assets and inserts the formatted page URL and the script
	 * into it. An IOException is printed and leaves the web view empty.
	 */
	public void setUpWebView() {

		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.getSettings()
					.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			String htmlTemplet = Utils.getInstance().readFile(
					getAssets().open("vuukle_comment.html"));
			String webURL = getIntent().getExtras().getString("url").trim();
			// The template must contain the "<%= weburl %>" marker, since part 1 must exist; only
			// the text around its first occurrence is kept.
			String[] spiltArray = htmlTemplet.split("<%= weburl %>");
			htmlTemplet = spiltArray[0]
					+ Utils.getInstance().getFormattedString(webURL)
					+ spiltArray[1];
			// Every "<%= content %>" marker is replaced with the script.
			htmlTemplet = htmlTemplet.replace("<%= content %>", vuukleScript);
			// HTML loaded as data needs a base URL; an empty history URL is passed.
			webView.loadDataWithBaseURL("fake://not/needed", htmlTemplet,
					"text/html", "utf-8", "");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back first walks the WebView history and only finishes the activity when there is nothing
	 * left; it is consumed in both cases.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {

		super.onPause();

		comScore.onUxInactive();
		comScore.onExitForeground();
	}
}
