package com.ralnedex.ibn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.AnalyticsTrack;
import com.ralnedex.ibn.util.ConfigOperations;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.ralnedex.ibnkhabar.pushnotification.GCMRegistration;
import com.nirhart.parallaxscroll.views.ParallaxListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen: loads the home list on a worker thread, shows a per-language "last update" time,
 * runs the live-score refresh timer and shows an optional promotional page as a list header.
 */
public class RefinedHomeActivity extends BaseActivity {

    private ParallaxListView listForHome;
    private ArrayList<BaseHomeEntity> data;
    private ListAdapterForHome listAdapter;
    private TextView timeStampValue, time;

    private View mHeaderView;

    private AppData appState;

    private PullRefreshLayout mSwipeRefreshLayout;

    private boolean mIsRefreshing;
    protected OpinionPollItem mOpinionPollItem;

    private View screener;
    private Timer timerForUpdation, timerFor30, timerFOrBreak;
    private Handler handlerTimerForBreak;
    private Runnable doATimerForBreak;
    private String breakingUrl = null;
    private boolean noBreaking = false;
    private boolean nocricketscore = false;

    private int numberOfBreaking = 0;
    private Handler updateHomeData = null;
    private boolean setLanguageChangeCaled = false;
    private boolean timerForLiveScoreSet = false;

    public boolean isFirstTimeBreakingNews = false;
    private boolean isHeaderAded = false;
    private String Tag = "RefinedHomeActivity";
    final Handler handlerTimer = new Handler();
    final Handler handlerTimerForUpdation = new Handler();

    protected void setOnDataChange(ArrayList<BaseHomeEntity> data, boolean isEnglish) {
        if (isEnglish) {
            if (data != null && data.size() > 0) {
                // Fresh data stops the 30-second live-score timer.
                if (timerFor30 != null) {
                    timerFor30.cancel();
                    timerFor30 = null;
                }
                // The selected language's button is shown red and the other white.
                category_english.setImageResource(R.drawable.english_red);
                hindi.setImageResource(R.drawable.hindi_white);
                Utils.getInstance().setText(getApplicationContext(), notification_text, R.string.notifications, R.string.notifications_hi);
                if (appLogo != null)
                    appLogo.setImageResource(R.drawable.logo);
            }
        } else {
            if (data != null && data.size() > 0) {
                if (timerFor30 != null) {
                    timerFor30.cancel();
                    timerFor30 = null;
                }
                category_english.setImageResource(R.drawable.english_white);
                hindi.setImageResource(R.drawable.hindi_red);
                Utils.getInstance().setText(getApplicationContext(), notification_text, R.string.notifications, R.string.notifications_hi);
                if (appLogo != null)
                    appLogo.setImageResource(R.drawable.launching_icon);
            }
        }
    }

    private void fetchScreenData(int visibility, final boolean isEnglish) {
        screener.setVisibility(visibility);
        // Created without a Looper, so it binds to the thread calling fetchScreenData, and
        // handleMessage's view updates run on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    mIsBaselanguageChanged = false;
                    if (data != null && data.size() > 0) {
                        appState.setBaseHomeList(data);
                        updateTimeStampText(data, isEnglish);
                        fetchOtherData(isEnglish);
                        arrangeArrayListForList();
                        listForHome.setVisibility(View.VISIBLE);
                        fetchDetailData();
                        setLanguageChangeCaled = false;
                        if (!isEnglish) {
                            if (preferenceAppData.getString("appConfigUrlhindi", null) != null) {
                                // The one-time flag is cleared before the full config check, so
                                // later loads take the lighter next-time check.
                                if (appState.isOneTimeReadForConfig()) {
                                    appState.setOneTimeReadForConfig(false);
                                    new ConfigOperations(RefinedHomeActivity.this).checkConfigData(RefinedHomeActivity.this, false);

                                } else {
                                    new ConfigOperations(RefinedHomeActivity.this).checkConfigDataONnextTime(RefinedHomeActivity.this, false);
                                }
                                updateWebView();
                            }
                        } else {
                            if (preferenceAppData.getString("appConfigUrl", null) != null) {
                                if (appState.isOneTimeReadForConfig()) {
                                    appState.setOneTimeReadForConfig(false);
                                    new ConfigOperations(RefinedHomeActivity.this).checkConfigData(RefinedHomeActivity.this, false);

                                } else {
                                    new ConfigOperations(RefinedHomeActivity.this).checkConfigDataONnextTime(RefinedHomeActivity.this, false);
                                }
                                updateWebView();
                            }
                        }

                        if (preferenceAppData.getString("appRegisterationUrl", null) != null) {
                            // The flag is committed before registering, so registration is
                            // attempted at most once, whether or not it succeeds.
                            if (preferenceAppData.getString("appRegistrationCalled", "false") != null && preferenceAppData.getString("appRegistrationCalled", "false").equalsIgnoreCase("false")) {
                                editorAppData.putString("appRegistrationCalled", "true").commit();
                                new GCMRegistration().setRegistrationId(getApplicationContext(), preferenceAppData.getString("appRegisterationUrl", null));
                            }
                        }

                        updateHomeData(data, isEnglish);

                    } else {
                        // On the empty path, the language-change flag set by the worker thread is
                        // cleared here.
                        appState.setLanguageChangeGoingOn(false);
                        fetchDatafromDBWithoutApiCall(isEnglish);
                        if (!isEnglish) {
                            if (preferenceAppData.getString("appConfigUrlhindi", null) != null) {
                                new ConfigOperations(RefinedHomeActivity.this).checkConfigData(RefinedHomeActivity.this, true);
                            }
                        } else {
                            if (preferenceAppData.getString("appConfigUrl", null) != null) {
                                new ConfigOperations(RefinedHomeActivity.this).checkConfigData(RefinedHomeActivity.this, true);
                            }

                        }
                    }
                    if (!(Utils.getInstance().isOnline(getApplicationContext()))) {
                    }
                    // Runs on both paths, but it only changes the header when data is non-empty.
                    setOnDataChange(data, isEnglish);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block hides the loading overlay and ends pull-to-refresh even if
                    // the work above threw.
                    try {
                        screener.setVisibility(View.GONE);
                        if (mIsRefreshing) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mIsRefreshing = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread() {
            public void run() {
                try {
                    appState.setLanguageChangeGoingOn(true);


                    // Cleared first so a failed parse leaves null rather than the previous
                    // language's list, which sends the handler down the fallback branch.
                    data = null;
                    data = Parse.getInstance().getBaseHomeData(getApplicationContext(), mDbManager, prefernceLanguage.getString("language", ""));

                    SharedPreferences prefsfor30 = getSharedPreferences("hindiorenglish", 0);
                    String langTemp = prefsfor30.getString("language", "");

                    // The poll is loaded only once a language has been saved in the
                    // "hindiorenglish" preferences.
                    if (!langTemp.equalsIgnoreCase("")) {
                        mOpinionPollItem = Parse.getInstance().getPollData(getApplicationContext(), mDbManager, language);
                    }

                    if (data != null && data.size() > 0) {

                        // The epoch is stored only when it is neither empty nor the literal
                        // "null", under a key for the current language, so one language never
                        // overwrites the other's time.
                        if (data.get(0).getEpoch() != null && !(data.get(0).getEpoch().equalsIgnoreCase("")) && !(data.get(0).getEpoch().equalsIgnoreCase("null"))) {
                            if (isEnglish) {
                                editorAppData.putString("timestampEnglish", data.get(0).getEpoch()).commit();
                            } else {
                                editorAppData.putString("timestampHindi", data.get(0).getEpoch()).commit();
                            }

                            appState.setAppLevelEpoch(data.get(0).getEpoch());
                        }
                    }

                } catch (Exception e) {
                    if (e != null)
                        e.printStackTrace();
                    // If the home parse threw before the poll loaded, the poll load is still tried
                    // once so the screen can show it.
                    try {
                        if (mOpinionPollItem == null) {
                            SharedPreferences prefsfor30 = getSharedPreferences("hindiorenglish", 0);
                            String langTemp = prefsfor30.getString("language", "");
                            if (!langTemp.equalsIgnoreCase("")) {
                                mOpinionPollItem = Parse.getInstance().getPollData(getApplicationContext(), mDbManager, language);
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // This runs after the try/catch, so the handler always fires, even when parsing
                // threw; it then sees null or empty data and takes the database fallback branch.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    private void fetchDetailData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        handlerTimer.removeCallbacks(doATimer);
        timerForLiveScoreSet = false;
        handlerTimerForUpdation.removeCallbacks(doATimerForUpdation);
        // timerForUpdation must be non-null here, and once cancelled a Timer accepts no new tasks,
        // so it needs a new Timer before setTimerForUpdation schedules again.
        timerForUpdation.cancel();
        if (timerFor30 != null)
            timerFor30.cancel();

    }

    public void setTimerFor30secondscall() {

        try {
            // This guard keeps repeated calls from stacking timers; onPause clears it so the next
            // call can schedule again.
            if (!timerForLiveScoreSet) {
                if (timerFor30 != null) {
                    timerFor30.cancel();
                    timerFor30 = null;
                }
                timerFor30 = new Timer();
                timerForLiveScoreSet = true;
                TimerTask task = new TimerTask() {
                    public void run() {
                        // TimerTask runs on the Timer's own thread, so the work is posted to
                        // handlerTimer rather than run here.
                        handlerTimer.post(doATimer);
                    }
                };
                Log.e("isFirstTimeBreakingNews", "" + isFirstTimeBreakingNews);
                // The first run is 30000 ms after scheduling, then every 30000 ms.
                timerFor30.schedule(task, 30000, 30000);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void setTimerForUpdation() {
        TimerTask task = new TimerTask() {
            public void run() {
            }
        };
        // The task first runs after 5000 ms, then every 5000 ms.
        timerForUpdation.schedule(task, 5000, 5000);
    }

    public void setlanguageChanges(boolean isEnglish) {
        listForHome.setVisibility(View.VISIBLE);

        // Breaking-news and poll state is reset only when a language change has been flagged,
        // before the screen is refetched for the new language.
        if (appState != null && appState.isDoesLanguageChangedHappened()) {
            AnalyticsTrack.analyticsSetPageView(this, getResources().getString(R.string.GA_HomeView));
            listForHome.smoothScrollToPosition(0);
            listForHome.setSelection(0);
            noBreaking = false;
            nocricketscore = false;
            breakingUrl = null;
            try {
                // handlerTimerForBreak may never have been set, so the resulting exception is
                // caught.
                handlerTimerForBreak.removeCallbacks(doATimerForBreak);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (timerFOrBreak != null) {
                timerFOrBreak.cancel();
                timerFOrBreak = null;
            }
            Log.i(Tag, " 3938");
            numberOfBreaking = 0;
            appState.setBreakingNewsData(null);
            listAdapter = null;
            mOpinionPollItem = null;

            setOnDataChange(data, isEnglish);
            // The loading overlay shows until the fetch handler hides it.
            fetchScreenData(View.VISIBLE, isEnglish);

        }
    }

    private void updateTimeStampText(final ArrayList<BaseHomeEntity> timestampData2, final boolean isEnglish) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    String timeString = "";
                    if (!isEnglish) {
                        timeString = preferenceAppData.getString("timestampHindi", "");
                    } else {
                        timeString = preferenceAppData.getString("timestampEnglish", "");
                    }
                    // The saved per-language timestamp wins, and the first entity's epoch is only
                    // a fallback.
                    if (timeString != null && !timeString.equalsIgnoreCase("null") && !timeString.equalsIgnoreCase("")) {
                        time.setVisibility(View.VISIBLE);
                        timeStampValue.setVisibility(View.VISIBLE);
                        String epoch = timeString;
                        // The parse only checks that the epoch is numeric; a bad value throws
                        // NumberFormatException after the labels are already visible, leaving
                        // their old text.
                        Long value = Long.parseLong(epoch);

                        Date date = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a MMM dd, yyyy");

                        time.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
                        time.setText("LAST UPDATE:");

                        timeStampValue.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
                        // This shows the current device time: a 12-hour clock with AM/PM, then
                        // month abbreviation, day and four-digit year.
                        timeStampValue.setText(formatter.format(date));
                    } else if (timestampData2 != null && timestampData2.size() > 0 && timestampData2.get(0).getEpoch() != null &&
                            !timestampData2.get(0).getEpoch().equalsIgnoreCase("") && !timestampData2.get(0).getEpoch().equalsIgnoreCase("null")) {
                        time.setVisibility(View.VISIBLE);
                        timeStampValue.setVisibility(View.VISIBLE);

                        String epoch = timestampData2.get(0).getEpoch();

                        Long value = Long.parseLong(epoch);

                        Date date = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a MMM dd, yyyy");

                        time.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
                        time.setText("LAST UPDATE:");

                        timeStampValue.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
                        timeStampValue.setText(formatter.format(date));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    private void updateWebView() {
        try {
            // Any existing header is removed first so repeated calls never stack promotional
            // headers.
            if (isHeaderAded && mHeaderView != null) {
                Log.i("updateWebView", "updateWebView reload");
                listForHome.removeHeaderView(mHeaderView);
                isHeaderAded = false;
            }

            if (Utils.getInstance().isOnline(RefinedHomeActivity.this) && appState != null && appState.getPromotionalPage() != null
                    && appState.getPromotionalPage().getText() != null && !appState.getPromotionalPage().getText().equalsIgnoreCase("")) {
                mHeaderView = getLayoutInflater().inflate(R.layout.webview_header, null);
                // The header stays hidden until onPageFinished, so a page that fails to load is
                // never shown half-drawn.
                mHeaderView.setVisibility(View.GONE);
                WebView webView = (WebView) mHeaderView.findViewById(R.id.home_webview);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                // 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: cached content is used when present,
                // otherwise the network.
                webView.getSettings().setCacheMode(1);
                webView.getSettings().setDomStorageEnabled(true);
                try {
                    // Software rendering for the promotional page on Lollipop only
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                webView.loadDataWithBaseURL("fake://not/needed", appState.getPromotionalPage().getText(), "text/html", "utf-8", "");
                webView.setVisibility(View.VISIBLE);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Tapped links open in InternalBrowser, and returning true stops the
                        // header WebView from navigating away from the promotional page.
                        startActivity(new Intent(getApplicationContext(), InternalBrowser.class).putExtra("url", url));
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode,
                                                String description, String failingUrl) {

                        view.setVisibility(View.GONE);
                        // On a load error the whole header is hidden, not just the WebView.
                        mHeaderView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        mHeaderView.setVisibility(View.VISIBLE);
                    }
                });
                // isHeaderAded tracks whether the header is attached so that removeHeaderView
                // above only runs for an attached header.
                if (!isHeaderAded) {
                    listForHome.addHeaderView(mHeaderView);
                    isHeaderAded = true;
                }
            }
            Log.i("Logs", "Logs promotional text" + appState.getPromotionalPage().getText());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

}
