package com.ralnedex.ibn;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.ralnedex.ibn.adapter.CategoryAdapter;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BreakingNewsEntity;
import com.ralnedex.ibn.entity.MainMenuSectionEntity;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import java.util.ArrayList;
import java.util.Timer;

public class RefinedHomeActivity extends BaseActivity {
	private ListAdapterForHome listAdapter;
	private ParallaxListView listForHome;
	private ArrayList<BaseHomeEntity> data ;
	private ArrayList<Object> arrangedDataArray;
	private ArrayList<BreakingNewsEntity> breakingNewsData;
	private String breakingUrl = null, cricketScoreUrl = null;
	private Timer timerFOrBreak;
	protected OpinionPollItem mOpinionPollItem;
	private AppData appState;
	private TextView category_internet_text;
	private String  cricketIconUrl,cricketDimension = null, cricketSection;
	public boolean mIsBreakingNewsCall,mIsListRefreshingCall;
	private int numberOfBreaking = 0;
	private boolean firstSettingBreaking = true;
	private Handler handler2;
	private View screener;

	private boolean setLanguageChangeCaled = false;
	private boolean timerForLiveScoreSet = false;

	private String Tag = "RefinedHomeActivity";

	private synchronized void fetchOtherData(final boolean isEnglish) {
		if(data!=null && data.size()>0){
			for(BaseHomeEntity entity :  data){
				// A null entry ends the whole scan, so entries after it are not processed, not
				// just skipped.
				if(entity==null) return;
				if(entity.getDimension()==null||entity.getDimension().equals("")) continue;
				if(entity.getDimension().equalsIgnoreCase("Menu") && entity.getRssurl()!=null
						&& !entity.getRssurl().equals("")){
					fetchMainMenuData(entity.getRssurl(),isEnglish);
					appState.setMainMenuURL(entity.getRssurl());
				}

				if(entity.getDimension().equalsIgnoreCase("cricketscore") && entity.getRssurl()!=null
						&& !entity.getRssurl().equals("")){
					cricketScoreUrl = entity.getRssurl();
					cricketDimension = entity.getDimension();
					cricketIconUrl = entity.getIconPathBlack();
					cricketSection = entity.getStorysection();
					fetchCricketScoreData(entity.getRssurl(), entity.getDimension(), entity.getIconPathBlack(), cricketSection);
				}

				if(entity.getDimension().equalsIgnoreCase("breakingnews") && entity.getRssurl()!=null
						&& !entity.getRssurl().equals("")){
					breakingUrl = entity.getRssurl();
					fetchBreakingNewsData(entity.getRssurl());
				}

		
				if(entity.getDimension().equalsIgnoreCase("Live Tv") && entity.getRssurl()!=null
						&& !entity.getRssurl().equals("") &&  !entity.getRssurl().equals("null")){
					appState.setBaseLiveTVUrl(entity.getRssurl());
				}
			}
		}
	}
	private synchronized void fetchMainMenuData(final String url, final boolean isEnglish) {
		try {

			// Created on the calling thread, so this method must be called from a thread with a
			// Looper for the result to reach the UI.
			mainMenuHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(mainMenuData!=null && mainMenuData.size()>0){
						BaseActivity.catgoryAdapter = new CategoryAdapter(RefinedHomeActivity.this, mainMenuData);
						categoryListView.setAdapter(BaseActivity.catgoryAdapter);
						// The first-launch flag is cleared only once a non-empty menu has been
						// shown.
						editorfirsttimelaunchPref.putBoolean("firsttimelaunch", false).commit();
						fetchImagesForMenu(mainMenuData);

						// The Hindi menu is stored only when the URL contains "khabar"; a
						// non-English menu from another URL is shown but not stored.
						if(!isEnglish && url.contains("khabar"))appState.setMainMenuListHindi(mainMenuData);
						else if(isEnglish)appState.setMainMenuList(mainMenuData);
					}

				}
			};
			new Thread(){
				@Override
				public void run() {
					try {
						mainMenuData = Parse.getInstance().getMainMenuData(getApplicationContext(), url);

						if(mainMenuData!=null && mainMenuData.size()>0){
							// Stored rows for this language are deleted only after a non-empty
							// parse, so an empty or failed fetch keeps the old menu.
							mDbManager.deleteMainMenuData(isEnglish);
							for (int i = 0; i < mainMenuData.size(); i++) {
								MainMenuSectionEntity mainEntity = mainMenuData.get(i);
								mDbManager.createMAinMenu( isEnglish, mainEntity.getName(), mainEntity.getRssurl(), mainEntity.getPhotoRss()
										, mainEntity.getVideoRss(), mainEntity.getType(), mainEntity.getIconPathBlack(), mainEntity.getIconPathWhite()
										,mainEntity.getIconName());
							}
						}
						else{
							// This local manager shadows the field of the same name; the finally
							// block below still uses the field.
							IBNLiveDatabaseManager mDbManager = new IBNLiveDatabaseManager(getApplicationContext());
							mainMenuData = mDbManager.fetchMainMenuListing(isEnglish);

						}
					}catch (Exception e) {
						e.printStackTrace();
					}
					finally{
						// Runs after the try or catch: when offline, the stored menu replaces
						// whatever was parsed, even a non-empty result.
						if(!Utils.getInstance().isOnline(getApplicationContext())){
							mainMenuData = mDbManager.fetchMainMenuListing(isEnglish);
						}
					}
					// Sent even after a failure, so the handler must cope with a null or empty
					// list.
					mainMenuHandler.sendEmptyMessage(0);
				}

			}.start();
		} catch (Exception e) {
			Log.i(Tag,"fetchMainMenuData 3309");
			if(e!=null)
				e.printStackTrace();
		}
	}


	/**
	 * The list must not be null; each item's failure is caught so the other icons still download.
	 */
	protected void fetchImagesForMenu(ArrayList<MainMenuSectionEntity> mainMenuData2) {
		ImageDownloader imageDownLoader  = new ImageDownloader(getFilesDir().getAbsolutePath(), getApplicationContext());
		for (int i = 0; i < mainMenuData2.size(); i++) {
			try {
				if(mainMenuData2.get(i).getIconPathBlack()!=null && !mainMenuData2.get(i).getIconPathBlack().equalsIgnoreCase("")) {
					imageDownLoader.download(0, mainMenuData2.get(i).getIconPathBlack(), null, null, null);
				}
				if(mainMenuData2.get(i).getIconPathWhite()!=null && !mainMenuData2.get(i).getIconPathWhite().equalsIgnoreCase("")) {
					imageDownLoader.download(0, mainMenuData2.get(i).getIconPathWhite(), null, null, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void fetchCricketScoreData(final String url, final String dimenstion, final String iconPath, final String section) {
		try {
			cricketScoreHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(cricketLiveScoreData!=null && cricketLiveScoreData.size()>0){
						// The 30-second timer is started only once per activity, whichever feed
						// reports data first.
						if(!timerForLiveScoreSet)
							setTimerFor30secondscall();
						Log.e("in cricket", "in cricket");

						for (int i = 0; i < cricketLiveScoreData.size(); i++) {
							cricketLiveScoreData.get(i).setIconUrl(iconPath);
							cricketLiveScoreData.get(i).setDimension(dimenstion);
							cricketLiveScoreData.get(i).setSection(section);
						}
						mIsListRefreshingCall = true;
						appState.setCricketScoreList(cricketLiveScoreData);
						arrangeArrayListForList();
					}
					else{ 
						mIsListRefreshingCall = true;
						appState.setCricketScoreList(null);
						arrangeArrayListForList();
					}
				}
			};
			new Thread(){
				@Override
				public void run() {
					try {
						cricketLiveScoreData = Parse.getInstance().getCricketScoreData(getApplicationContext(), url);
					} catch (Exception e) {
						e.printStackTrace();
						cricketLiveScoreData = null;
					}
					cricketScoreHandler.sendEmptyMessage(0);
				}
			}.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private void fetchBreakingNewsData(final String url) {
		try {
			breakingNewsHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(breakingNewsData!=null && breakingNewsData.size()>0){

						if(!timerForLiveScoreSet)
							setTimerFor30secondscall();

						Log.e("in breaking", "in breaking");

						appState.setBreakingNewsData(breakingNewsData);
						numberOfBreaking=1;
						// The list is rebuilt only for the first non-empty result; later results
						// only refresh the stored breaking news.
						if(firstSettingBreaking){
							firstSettingBreaking = false;
							mIsBreakingNewsCall = true;
							arrangeArrayListForList();
						}
					}
					else{

						// An empty or failed fetch stops the breaking timer and clears the stored
						// data, so the next fetch starts without one.
						if(timerFOrBreak!=null){
							timerFOrBreak.cancel();
							timerFOrBreak=null;
						}
						numberOfBreaking=0;
						appState.setBreakingNewsData(null);
					}

					if(!Utils.getInstance().isOnline(getApplicationContext())){

					}
				}
			};
			new Thread(){
				@Override
				public void run() {
					try {
						breakingNewsData = Parse.getInstance().getBreakingNewsData(getApplicationContext(), url);
					} catch (Exception e) {
						breakingNewsData = null;
						e.printStackTrace();
					}
					breakingNewsHandler.sendEmptyMessage(0);
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	//Fetch Data From Database !
	private void fetchDatafromDB(final boolean isEnglish) {

		// Shown before the read starts and hidden in the handler's finally block, so an error
		// while rendering still hides it.
		screener.setVisibility(View.VISIBLE);
		try {

			final Handler handler2 = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					try {
						mIsBaselanguageChanged=false;
						screener.setVisibility(View.GONE);
						if(data!=null && data.size()>0){
							appState.setBaseHomeList(data);
							mIsBreakingNewsCall = true;

							arrangeArrayListForList();

							updateTimeStampText(data, isEnglish);
							updateWebView();
							fetchScreenData(View.GONE,isEnglish);
						}
						else if(data!=null && (data == null || data.size() != 0)){
							fetchScreenData(View.GONE,isEnglish);
						}else{
							// Reached when data is null or empty, so the screen data is requested
							// with the list visibility set to VISIBLE.
							fetchScreenData(View.VISIBLE,isEnglish);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					finally{	
						screener.setVisibility(View.GONE);
					}
				}
			};

			new Thread(){
				@Override
				public void run() {
					try {
						data = new IBNLiveDatabaseManager(getApplicationContext()).getFullHomeDataFromDB(isEnglish);

						// The poll is fetched only once a language has been saved in preferences.
						if(!getSharedPreferences("hindiorenglish", 0).getString("language", "").equalsIgnoreCase("")){
							mOpinionPollItem = Parse.getInstance().getPollData(getApplicationContext(),mDbManager,language);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					handler2.sendEmptyMessage(0);

				}

			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fetchDatafromDBWithoutApiCall(final boolean isEnglish) {
		try {

			final Handler handler2 = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					try {
						if(!Utils.getInstance().isOnline(getApplicationContext()));

						if(data!=null && data.size()>0){
							appState.setBaseHomeList(data);
							listForHome.setVisibility(View.VISIBLE);
							fetchOtherData(isEnglish);

							arrangeArrayListForList();
							updateTimeStampText(data, isEnglish);
							updateWebView();
							category_internet_text.setVisibility(View.GONE);
						}

						else if(Utils.getInstance().isOnline(getApplicationContext())){
							category_internet_text.setText(getString(R.string.error));
							category_internet_text.setVisibility(View.VISIBLE);
						}

						// This database read runs on the UI thread inside the handler.
						mainMenuData = new IBNLiveDatabaseManager(getApplicationContext()).fetchMainMenuListing(isEnglish);


						if(!isEnglish) appState.setMainMenuListHindi(mainMenuData);
						else if(isEnglish)appState.setMainMenuList(mainMenuData);
						if(mainMenuData!=null && mainMenuData.size()>0){
							BaseActivity.catgoryAdapter = new CategoryAdapter(RefinedHomeActivity.this, mainMenuData);
							categoryListView.setAdapter(BaseActivity.catgoryAdapter);
						}



					} catch (Exception e) {
						e.printStackTrace();
					}
					finally{	
						screener.setVisibility(View.GONE);

					}
				}

			};

			new Thread(){
				@Override
				public void run() {
					try {
						// Cleared first so that a failed read leaves data null rather than the
						// previous language's list.
						data = null;
						data = new IBNLiveDatabaseManager(getApplicationContext()).getFullHomeDataFromDB(isEnglish);

					} catch (Exception e) {
						e.printStackTrace();
					}
					handler2.sendEmptyMessage(0);

				}

			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fetchLanguageDatafromDB(final boolean isEnglish) {
		try {
			final Handler handler2 = new Handler(){
				@SuppressWarnings("deprecation")
				@Override
				public void handleMessage(Message msg) {
					updateTimeStampText(data, isEnglish);
					updateWebView();
					appState.setDoesLanguageChangedHappened(false);
					category_internet_text.setVisibility(View.GONE);

					if(data!=null){
						if(data.size()>0){
							appState.setBaseHomeList(data);
							setLanguageChangeCaled = true;

							// The list is hidden and the old rows and adapter are dropped so that
							// the rebuild starts from the new language only.
							listForHome.setVisibility(View.GONE);
							if(arrangedDataArray!=null && arrangedDataArray.size()>0)
								arrangedDataArray.clear();
							listAdapter = null;

							arrangeArrayListForList();

						}

						else{
							// With no rows, the toast appears only when offline; online, nothing
							// is shown here.
							if(!Utils.getInstance().isOnline(getApplicationContext()))
								Toast.makeText(getApplicationContext(), getString(R.string.alert_need_internet_connection), Toast.LENGTH_SHORT).show();
						}


					}
					setOnDataChange(data, isEnglish);
					fetchScreenData(View.VISIBLE, isEnglish);

					if(!Utils.getInstance().isOnline(getApplicationContext())){

					}
				}
			};

			new Thread(){
				@Override
				public void run() {
					try {
						// Cleared first so that a failed read leaves data null and is not mistaken
						// for the previous list.
						data = null;
						data = new IBNLiveDatabaseManager(getApplicationContext()).getFullHomeDataFromDB(isEnglish);

						if(!getSharedPreferences("hindiorenglish", 0).getString("language", "").equalsIgnoreCase("")){

							mOpinionPollItem = Parse.getInstance().getPollData(getApplicationContext(),mDbManager,language);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					handler2.sendEmptyMessage(0);

				}

			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
