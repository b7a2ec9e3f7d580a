/*
 * Builds a four-tab cricket screen. onCreate reads the listing extras it was launched with, then
 * scans the application's home list for the entry whose dimension is "Cricket Tab Link" to set up
 * the fourth tab. setTabs then adds News, Live Score, Fixtures and that fourth tab. For each tab,
 * addTab builds the launch intent and inflates a custom indicator; setTabColor restyles the
 * indicators after every add and on every tab change. The fourth-tab fields must be filled before
 * setTabs runs, which is why the scan comes first.
 */
package com.ralnedex.ibn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibnkhabar.R;

@SuppressWarnings({ "unused", "deprecation" })
public class ParentToAllForCricket extends TabActivity {
	public TabHost tabHost = null;
	public Activity context = null;
	protected String name, type, image_url,url;
	// Only a matching home entry in onCreate fills these fields. When no entry matches they stay
	// null, so the fourth tab gets a null label and null extras.
	private String forthTabName, fourthTabType, fourthTabURL, fourthTabIconURL;
	@Override
	protected void onCreate(Bundle savedInstanceState)   { 
		// The no-title feature must be requested before setContentView, or the window is already
		// built.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_tab);

		// These four extras are passed on unchanged to tab 1, Live Score and Fixtures.
		name=getIntent().getStringExtra("name");
		type=getIntent().getStringExtra("typeOfListing");
		image_url=getIntent().getStringExtra("image_url");
		url=getIntent().getStringExtra("url");
		context=this;
		AppData appState=((AppData)getApplication());

		// The fourth tab is configured by the home entry tagged "Cricket Tab Link"
		if(appState.getBaseHomeList()!=null && appState.getBaseHomeList().size() > 0){
			for(int i=0;i<appState.getBaseHomeList().size();i++){
				BaseHomeEntity baseHomeEntity = (BaseHomeEntity) appState.getBaseHomeList().get(i);
				// The dimension match ignores case, and the break keeps only the first matching
				// entry.
				if(baseHomeEntity.getDimension()!=null && !baseHomeEntity.getDimension().equals("") &&  baseHomeEntity.getDimension().equalsIgnoreCase("Cricket Tab Link")) {
					forthTabName = baseHomeEntity.getStorysection();
					fourthTabURL = baseHomeEntity.getRssurl(); 
					fourthTabIconURL = baseHomeEntity.getIconPathBlack();
					// Spaces become underscores: a section "Cricket Specials" gives the type
					// "Cricket_Specials".
					fourthTabType = baseHomeEntity.getStorysection().replaceAll(" ", "_");
					break;
				}
			}
		}


		setTabs();

	}

	private void setTabs() {
		// API 12 and above use MainMenuListingActivity for tabs 1 and 4; API 11 and below use
		// Cricket_MainMenuListingActivity. The add order fixes the tab indices at 0 to 3, and
		// setTabColor finds the selected indicator by that index.
		if(android.os.Build.VERSION.SDK_INT > 11){
			addTab("1",R.drawable.cricket_livescore_news_selector,  MainMenuListingActivity.class, "News");
			
			addTab("2",R.drawable.cricket_livescore_livescore_selector, LiveScoreActivity.class, "Live Score");
			addTab("3",R.drawable.cricket_livescore_fixture_selector,FixturesActivity.class, "Fixtures");
			addTab("4",R.drawable.cricket_livescore_fourth_selector,MainMenuListingActivity.class, forthTabName);

		}
		else{
			addTab("1",R.drawable.cricket_livescore_news_selector, Cricket_MainMenuListingActivity.class, "News");
			addTab("2",R.drawable.cricket_livescore_livescore_selector, LiveScoreActivity.class, "Live Score");
			addTab("3",R.drawable.cricket_livescore_fixture_selector,FixturesActivity.class, "Fixtures");
			addTab("4",R.drawable.cricket_livescore_fourth_selector,Cricket_MainMenuListingActivity.class, forthTabName);

		}
	}
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	private void addTab(String labelId, int drawableId, Class<?> c, String tabName) {

		// getTabHost returns the activity's single host, so every addTab call adds to the same
		// one.
		tabHost = getTabHost(); 

		// Create an Intent to launch an Activity for the tab
		Intent intent;

		// Initialize a TabSpec for each tab and add it to the TabHost
		intent = new Intent(this, c).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if(android.os.Build.VERSION.SDK_INT >11){
			// Tab 4 gets the home-entry values with comingFromPanCkae true, and tab 1 gets the
			// launch extras with false. The class checked here must be the one setTabs chose for
			// the same API level, or neither branch adds extras.
			if(c==MainMenuListingActivity.class&& labelId.equalsIgnoreCase("4")){
				intent.putExtra("name",forthTabName)
				.putExtra("typeOfListing",fourthTabType)
				.putExtra("url",fourthTabURL)
				.putExtra("image_url",fourthTabIconURL)
				.putExtra("comingFromPanCkae",true);
			}
			if(c==MainMenuListingActivity.class&& labelId.equalsIgnoreCase("1")){
				intent.putExtra("name",name)
				.putExtra("typeOfListing",type)
				.putExtra("url",url)
				.putExtra("image_url",image_url)
				.putExtra("comingFromPanCkae",false);
			}
		}

		else{
			if(c==Cricket_MainMenuListingActivity.class&& labelId.equalsIgnoreCase("4")){
				intent.putExtra("name",forthTabName)
				.putExtra("typeOfListing",fourthTabType)
				.putExtra("url",fourthTabURL)
				.putExtra("image_url",fourthTabIconURL)
				.putExtra("comingFromPanCkae",true);
			}
			if(c==Cricket_MainMenuListingActivity.class&& labelId.equalsIgnoreCase("1")){
				intent.putExtra("name",name)
				.putExtra("typeOfListing",type)
				.putExtra("url",url)
				.putExtra("image_url",image_url)
				.putExtra("comingFromPanCkae",false);
			}
		}
		if(c==FixturesActivity.class){
			intent.putExtra("name",name)
			.putExtra("typeOfListing",type)
			.putExtra("url",url)
			.putExtra("image_url",image_url);
		}
		if(c==LiveScoreActivity.class){
			intent.putExtra("name",name)
			.putExtra("typeOfListing",type)
			.putExtra("url",url)
			.putExtra("image_url",image_url);
		}
		// The tag is "tab" plus the label id, so "3" gives "tab3".
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);

		// The indicator is inflated against the tab widget without being attached, so it gets the
		// widget's layout params while TabHost does the adding.
		View tabIndicator=LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);

		TextView title = (TextView) tabIndicator.findViewById(R.id.titlee);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		title.setText(tabName);
		title.setTextColor(R.color.black);

		icon.setImageResource(drawableId);

		// Each addTab call replaces the listener with an identical one, so whichever is set last
		// restyles the tabs on every change.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				ParentToAllForCricket.setTabColor(tabHost);

			}
		});
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
		// This runs after each add so the new indicator gets the inactive style at once, and the
		// current tab keeps the active one.
		setTabColor(tabHost);

	}


	// Every indicator gets the inactive background and a black title, then the current tab's
	// indicator gets the active background and a blue title. Each indicator needs a titlee
	// TextView, which the tab_indicator layout inflated in addTab provides.
	public static void setTabColor(TabHost tabhost) {
		for(int i=0;i<tabhost.getTabWidget().getChildCount();i++)
		{
			tabhost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.cricket_inactive); // unselected
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(R.id.titlee);
			tv.setTextColor(Color.parseColor("#000000"));
		}
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundResource(R.drawable.cricket_active); // selected
		TextView tv = (TextView) tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).findViewById(R.id.titlee);
		tv.setTextColor(Color.parseColor("#2E7D9C"));

	} 

}
