/*
 * Shows an informational page, chosen by the url intent extra, inside a WebView.
 * setDefaultBehaviourForClass wires the views and logs an analytics page view picked from the url.
 * It then calls fetchData, which loads the entity on a worker thread and hands back to the UI
 * thread through a Handler. setValues either shows an error text or fills the faq.html asset
 * template with a font name and the content. It loads the result into the WebView and hides the
 * progress overlay when the page finishes.
 */
package com.ralnedex.ibn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.entity.InformationalEntity;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.io.IOException;

/**
 * This class opens Frequently asked Questions, About Us, Privacy Policy.
 * 
 */

public class Faq_Informational extends BaseActivity {
	private TextView heading_textView, no_info;
	private WebView webView;
	private View screener;
	private InformationalEntity informationalEntity;
	private String htmlTemplet, url, heading;
	private RelativeLayout category_internet_alert;
	private ImageView arrrow_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mActivityName = "Faq_Informational";
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.faq_informational);
		this.setMenu();
		this.setDefaultBehaviourForClass();
	}

	/**
	 * Set the default behaviour and display data to Faq and Privacy
	 */
	private void setDefaultBehaviourForClass() {

		// url is required: it is searched with contains below and passed to the parser, so a
		// missing extra throws.
		this.url = this.getIntent().getStringExtra("url");
		this.heading = this.getIntent().getStringExtra("name");

		this.webView = (WebView) this.findViewById(R.id.news_detail_webview);
		this.heading_textView = (TextView) this.findViewById(R.id.heading);
		this.arrrow_back = (ImageView) this.findViewById(R.id.arrrow_back);
		this.screener = this
				.findViewById(R.id.imn_news_detail_pd_rl_show);
		this.no_info = (TextView) this.findViewById(R.id.noinfo);
		Utils.getInstance().setTypeface(heading_textView, this);

		category_internet_alert = (RelativeLayout) findViewById(R.id.category_internet_alert);
		
		// The first matching substring wins, so a url containing both faq and about logs only the
		// faq view; a url matching none logs nothing.
		if (url.contains("faq")) {
			AnalyticsTrack.analyticsSetPageView(this,
					this.getResources().getString(R.string.GA_faqView));
		}
		else if(url.contains("privacy")) {
			AnalyticsTrack.analyticsSetPageView(this,
					this.getResources().getString(R.string.GA_privacyView));
		}
		else if(url.contains("about")) {
			
			AnalyticsTrack.analyticsSetPageView(this,
					this.getResources().getString(R.string.GA_aboutusView));
		}
		
		
		
		// Tapping the offline banner dismisses it.
		category_internet_alert.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				category_internet_alert
						.setVisibility(View.GONE);
				overridePendingTransition(0, R.anim.push_up_out);
			}
		});

		arrrow_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		this.fetchData();
	}

	private void fetchData() {
		this.screener.setVisibility(View.VISIBLE);

		// Created on the UI thread, so handleMessage runs there and may touch views, which the
		// worker thread must not.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The banner is reset each time and shown again only if the device is still
				// offline.
				category_internet_alert
						.setVisibility(View.GONE);
				if (Utils.getInstance().isOnline(
						getApplicationContext()) == false) {
					category_internet_alert
							.setVisibility(View.VISIBLE);
				}

				setValues();
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					Faq_Informational.this.informationalEntity = Parse
							.getInstance().getInformationalData(
									Faq_Informational.this, url);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// In finally so the UI is updated even when the fetch throws;
					// informationalEntity then stays null and setValues shows the error text.
					Faq_Informational.this.handler.sendEmptyMessage(0);
				}
			}
		};
		thread.start();
	}

	private void setValues() {
		// Offline gives the internet alert, otherwise the generic error string.
		if (informationalEntity == null) {
			screener.setVisibility(View.GONE);
			no_info.setVisibility(View.VISIBLE);
			if (!Utils.getInstance().isOnline(getApplicationContext()))
				no_info.setText(getString(R.string.alert_internet));
			else
				no_info.setText(getString(R.string.error));

		} else {
			try {
				heading_textView.setText(informationalEntity.getTitle());
				no_info.setVisibility(View.GONE);
				htmlTemplet = Utils.getInstance().readFile(
						getAssets().open("faq.html"));
				SharedPreferences sharedPreferenceLanguage = getSharedPreferences(
						"hindiorenglish", MODE_PRIVATE);
				// An empty or missing language preference selects the english font name; any other
				// stored value selects hindi.
				if (sharedPreferenceLanguage.getString("language", "")
						.equalsIgnoreCase("")) {
					htmlTemplet = htmlTemplet.replace("<%= font %>", "english");
				} else {
					htmlTemplet = htmlTemplet.replace("<%= font %>", "hindi");
				}

				if (informationalEntity.getDescription() != null
						&& !informationalEntity.getDescription().equals("")) {
					// The formatted description is inserted as literal text.
					htmlTemplet = htmlTemplet.replace("<%= content %>",
							Utils.getInstance().getFormattedString(
									informationalEntity.getDescription()));
				} else {
					htmlTemplet = htmlTemplet.replace("<%= content %>", "");
				}

				this.webView.loadDataWithBaseURL("fake://not/needed",
						this.htmlTemplet, "text/html", "utf-8", "");
				// The overlay is hidden only once the page has finished loading.
				this.webView.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						screener.setVisibility(View.GONE);
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
