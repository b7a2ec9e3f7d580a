/*
 * Supplies the shared shell for the app's screens. setContentView wraps each subclass layout in a
 * drawer layout, and setMenu wires the side drawer: its category list, the English/Hindi switch
 * and two notification switches kept in shared preferences. A subclass must call setContentView
 * before setMenu, and setMenu before the first onResume, because each step reads views or
 * preferences the one before set up. Drawer state lives in the static menuOut flag, which
 * toggleMenu, collapseSlideMenu, expandMenu and the drawer listener keep in step. Picking a
 * language reloads the menu rows from the database, records the change in the application state,
 * and returns to RefinedHomeActivity as a fresh task from any other screen.
 */
package com.ralnedex.ibn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.ralnedex.ibn.adapter.CategoryAdapter;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BreakingNewsEntity;
import com.ralnedex.ibn.entity.CricketLiveScoreEntity;
import com.ralnedex.ibn.entity.MainMenuSectionEntity;
import com.ralnedex.ibn.entity.vedio.LiveTVEntity;
import com.ralnedex.ibn.lazyloading.ImageDownloader;
import com.ralnedex.ibn.shake.library.ShakeDetectActivity;
import com.ralnedex.ibn.shake.library.ShakeDetectActivityListener;
import com.ralnedex.ibn.util.SimpleGestureFilter;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.ralnedex.ibnkhabar.pushnotification.NotificationUtils;
import com.entropy.slidingmenu2.layout.MainLayout;

import java.util.ArrayList;

/**
 * Abstract base activity providing the navigation drawer, language switch and notification settings shared by activities
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
        ActionBarFragmnt.OnActionBarSelectListener {
    /**
     * Static, so the adapter built last by any activity replaces the one held for all the others.
     * Each activity points it back at its own adapter on resume and clears it at destroy.
     */
    protected static CategoryAdapter catgoryAdapter;
    /**
     * Created in setDefaultBehaviour only when still null.
     */
    protected IBNLiveDatabaseManager mDbManager = null;
    ArrayList<BaseHomeEntity> homeData = null;
    /**
     * Rows for the drawer's category list, replaced on each language pick; position 0 in
     * onItemSelected checks it before opening the drawer.
     */
    ArrayList<MainMenuSectionEntity> mainMenuData = null;
    public ArrayList<CricketLiveScoreEntity> cricketLiveScoreData = null;
    ArrayList<BreakingNewsEntity> breakingNewsData = null;

    public ArrayList<LiveTVEntity> liveTvData = null;
    Handler handler = null;
    Handler mainMenuHandler = null;
    protected Handler cricketScoreHandler = null;
    protected Handler breakingNewsHandler = null;
    protected Handler liveTvHandler = null;
    protected ArrayList<BaseHomeEntity> data = null;
    /**
     * The Application object cast to AppData in setDefaultBehaviour; receives the menu list and
     * the language-change flags set in this class.
     */
    protected AppData appState;

    protected boolean setClickOnMainMenu = false;
    private Handler menuHandler = null;
    protected boolean firstCall = true;

    /**
     * Preference file "firsttimelaunchPref"; its "firsttimelaunch" flag is set false once a
     * non-empty menu loads or the drawer opens from position 0.
     */
    protected SharedPreferences firsttimelaunchPrefPreference;
    SharedPreferences.Editor editorfirsttimelaunchPref;
    /**
     * File "hindiorenglish" holds the "pncheck" and ringtone switches and the "language" string
     * read in onResume; both switch listeners write through editorLanguage.
     */
    protected SharedPreferences prefernceLanguage;
    SharedPreferences.Editor editorLanguage;
    protected SharedPreferences preferenceAppData;
    SharedPreferences.Editor editorAppData;
    /**
     * Set to this in setLayout and setDefaultBehaviour. Until one of them runs it is null, so
     * every instanceof test on it is false.
     */
    private BaseActivity base;

    String language;
    protected ListView categoryListView;
    protected ImageView notification;

    protected TextView notification_text;

    /**
     * setLayout matches this with contains, so any name that includes "Faq_Informational" selects
     * that content view.
     */
    public String mActivityName = "";
    protected ImageView ivslidestrip, appLogo, category_english, hindi,
            ivcontentDummy;
    protected ImageDownloader imageDownlaoder;
    protected MainLayout mainLayout;
    @SuppressWarnings("unused")
    private SimpleGestureFilter detector;
    /**
     * Static, so the open or closed flag is shared by every BaseActivity instance. It changes in
     * toggleMenu, collapseSlideMenu, expandMenu and the drawer listener. onPause collapses the drawer so the next
     * activity starts with the flag false.
     */
    public static boolean menuOut = false;

    /**
     * Frame inside the drawer layout that receives the subclass layout; onDrawerSlide moves it
     * sideways.
     */
    private FrameLayout actContent;
    /**
     * The drawer panel; openDrawer targets it, and its width scales the content shift.
     */
    private View mSlideView;
    boolean isLandScape;
    /**
     * Set by the first language tap of this activity instance and never reset here. Later taps
     * skip the reload and only run the navigation step.
     */
    protected boolean mIsBaselanguageChanged;
    protected boolean mIsOpinionPollVisible = false;


    private DrawerLayout mDrawerLayout;

    //customizing notification feature
    private ImageView mNotificationRingTone;
    protected TextView mNotificationRingToneText;

    /**
     * Created in onCreate, then resumed and paused along with the activity.
     */
    ShakeDetectActivity shakeDetectActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to every view inflated afterwards.
        setTheme(android.R.style.Theme_Light_NoTitleBar);
        super.onCreate(savedInstanceState);
        // The listener added here has an empty shakeDetected body, so a detected shake runs no
        // code in this class.
        shakeDetectActivity = new ShakeDetectActivity(this);
        shakeDetectActivity.addListener(new ShakeDetectActivityListener() {

            @Override
            public void shakeDetected() {
            }

        });
    }

    /**
     * Needs mDrawerLayout, so it only works after setContentView. The listener keeps menuOut
     * matched to opens and closes made by swipes as well as by toggleMenu.
     */
    public void setUpCustomNavigationDrawer() {
        mDrawerLayout.setDrawerShadow(R.color.white_gar, Gravity.START);
        DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

            // Example: with a 300 px panel, a slideOffset of 0.5 shifts the content frame 150 px.
            public void onDrawerSlide(View view, float slideOffset) {
                // Shift the content along with the opening drawer
                actContent.setTranslationX(slideOffset * mSlideView.getWidth());
                // Raising the panel in child order and requesting layout on every slide step keeps
                // it drawn above the moving content frame.
                mDrawerLayout.bringChildToFront(mSlideView);
                mDrawerLayout.requestLayout();

            }

            public void onDrawerOpened(View drawerView) {
                menuOut = true;
            }

            public void onDrawerClosed(View view) {
                menuOut = false;
            }

            public void onDrawerStateChanged(int newState) {

            }
        };
        mDrawerLayout.setDrawerListener(drawerListener);
    }

    /**
     * Inflates the shared drawer layout, inflates the subclass layout into its act_content frame
     * with attach true, and installs the drawer as the real content view. Later findViewById calls
     * therefore search both the drawer views and the subclass views.
     */
    @Override
    public void setContentView(int layoutResID) {
        mDrawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.base_activity_layout, null);
        actContent = (FrameLayout) mDrawerLayout.findViewById(R.id.act_content);
        mSlideView = mDrawerLayout.findViewById(R.id.slideView);
        getLayoutInflater().inflate(layoutResID, actContent, true);
        super.setContentView(mDrawerLayout);
    }

    /**
     * Makes one content view visible, chosen by the runtime class of this activity. Branches are
     * tested in order and the first match wins, so a subclass of an earlier-listed class takes
     * that class's view. The Faq branch tests mActivityName rather than the type. Any exception,
     * such as a view that is not found, is printed and ignored.
     */
    public void setLayout() {
        try {
            base = this;
            if (base instanceof RefinedHomeActivity) {
                mainLayout.findViewById(R.id.contentView_home).setVisibility(View.VISIBLE);
            } else if (base instanceof All_ListingActivity) {
                mainLayout.findViewById(R.id.contentView_all_listing).setVisibility(View.VISIBLE);
            } else if (base instanceof BlogActivity) {
                mainLayout.findViewById(R.id.contentView_blog_activity).setVisibility(View.VISIBLE);
            } else if (base instanceof BlogListActivity) {
                mainLayout.findViewById(R.id.contentView_blog_list_activity).setVisibility(View.VISIBLE);
            } else if (base instanceof CommentsListActivity) {
                mainLayout.findViewById(R.id.contentView_comments_list_activity).setVisibility(View.VISIBLE);
            } else if (base instanceof Cricket_Detail) {
                mainLayout.findViewById(R.id.contentView_cricket_detail).setVisibility(View.VISIBLE);
            } else if (mActivityName.contains("Faq_Informational")) {
                mainLayout.findViewById(R.id.contentView_faq_informational).setVisibility(View.VISIBLE);
            } else if (base instanceof FavouritiesActivity) {
                mainLayout.findViewById(R.id.contentView_fvourities_activity).setVisibility(View.VISIBLE);
            } else if (base instanceof FixturesActivity) {
                mainLayout.findViewById(R.id.contentView_fixtures_activity).setVisibility(View.VISIBLE);
            } else if (base instanceof WeatherActivity) {
                mainLayout.findViewById(R.id.contentView_weather_activity).setVisibility(View.VISIBLE);
            } else if (base instanceof MainMenuListingActivity) {
                mainLayout.findViewById(R.id.contentView_main_menu_Listing_activity).setVisibility(View.VISIBLE);
            } else if (base instanceof ShowsListing) {
                mainLayout.findViewById(R.id.contentView_show_Listing).setVisibility(View.VISIBLE);
            } else if (base instanceof RelatedArticles) {
                mainLayout.findViewById(R.id.contentView_relatedarticles).setVisibility(View.VISIBLE);
            } else if (base instanceof LiveScoreActivity) {
                mainLayout.findViewById(R.id.contentView_live_score_activity).setVisibility(View.VISIBLE);
            } else if (base instanceof StorySectionListing) {
                mainLayout.findViewById(R.id.contentView_story_section_listing).setVisibility(View.VISIBLE);
            } else if (base instanceof PostCommentActivity) {
                mainLayout.findViewById(R.id.contentView_post_comment_activity).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An open drawer is closed first and the screen stays. Otherwise the home screen finishes
     * directly and any other screen uses the default back handling.
     */
    public void onBackPressed() {
        if (menuOut) {
            collapseSlideMenu();
        } else if(base instanceof RefinedHomeActivity){
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * Builds a two-button dialog: Exit dismisses it and finishes this activity, Cancel only
     * dismisses it.
     */
    private void showAppCloseAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);

        builder.setMessage("Exit IBNKhabar ?");
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                BaseActivity.this.finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sets menuOut at once instead of waiting for the listener. A second call before the animation
     * ends therefore reverses direction, and the listener later writes the same value.
     */
    public void toggleMenu() {
        Log.i("toggleMenu", menuOut + "");
        if (menuOut) {
            mDrawerLayout.closeDrawers();
            menuOut = false;
        } else {
            mDrawerLayout.openDrawer(mSlideView);
            menuOut = true;
        }
    }

    /**
     * Guarded by menuOut, so it does nothing when the flag already says closed, even if the drawer
     * itself is open.
     */
    private void collapseSlideMenu() {
        if (menuOut) {
            mDrawerLayout.closeDrawers();
            menuOut = false;
        }
    }

    /**
     * Guarded the same way: it opens the drawer only when menuOut is false.
     */
    private void expandMenu() {
        if (!menuOut) {
            mDrawerLayout.openDrawer(mSlideView);
            menuOut = true;
        }
    }

    /**
     * Installs the drawer listener first, then finds views, loads preferences and fills the menu.
     */
    public void setMenu() {
        setUpCustomNavigationDrawer();
        setDefaultBehaviour();
    }

    /**
     * Handles action-bar picks. Position 0 opens or closes the drawer. Position 1 starts live TV
     * with the base URL from appState. Position 2 calls setMainMenuData, which does nothing unless
     * a subclass overrides it. Other positions are ignored, and any exception is printed.
     */
    public void onItemSelected(int position) {
        try {
            Log.i("onItemSelected", "onItemSelected" + position);
            switch (position) {
                case 0:
                    // Because && binds tighter than ||, the drawer toggles when menu rows exist or
                    // when the first-launch flag is already false. Example: no rows and flag true
                    // means the tap does nothing.
                    if (mainMenuData != null && mainMenuData.size() > 0
                            || !firsttimelaunchPrefPreference.getBoolean("firsttimelaunch", true)) {
                        // Once this writes false, later taps pass the check even if the menu list
                        // is still empty.
                        editorfirsttimelaunchPref.putBoolean("firsttimelaunch", false);
                        editorfirsttimelaunchPref.commit();
                        toggleMenu();
                    }
                    break;
                case 1:
                    startActivity(new Intent(this, LiveTvActivity.class).putExtra("liveTv", true).putExtra("liveTvUrl",
                            appState.getBaseLiveTVUrl()));

                    break;
                case 2:
                    Log.i("onItemSelected", "onItemSelected" + position);
                    // Dispatched through base, which setDefaultBehaviour sets to this, so a
                    // subclass override runs.
                    base.setMainMenuData();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook called from position 2 of onItemSelected.
     */
    public void setMainMenuData() {
    }

    /**
     * Collects the drawer views, the three preference files and the menu rows, then attaches click
     * handlers for the two switches and the two language images.
     */
    private void setDefaultBehaviour() {
        base = this;
        // Downloaded images are cached under the app's private files directory in "images".
        imageDownlaoder = new ImageDownloader(getFilesDir() + "/images", this);
        appState = (AppData) getApplication();
        // Mode 0 is Context.MODE_PRIVATE.
        firsttimelaunchPrefPreference = getSharedPreferences("firsttimelaunchPref", 0);
        editorfirsttimelaunchPref = firsttimelaunchPrefPreference.edit();

        prefernceLanguage = getSharedPreferences("hindiorenglish", 0);
        editorLanguage = prefernceLanguage.edit();
        preferenceAppData = getSharedPreferences("appdata", 0);
        editorAppData = preferenceAppData.edit();
        notification = (ImageView) findViewById(R.id.notification_image);
        notification_text = (TextView) findViewById(R.id.notification_txt);
        Utils.getInstance().setText(getApplicationContext(),notification_text,R.string.notifications,R.string.notifications_hi);
        Utils.getInstance().setTypeface(notification_text, this);
        mNotificationRingTone = (ImageView) findViewById(R.id.notification_ringtone_image);
        mNotificationRingToneText = (TextView) findViewById(R.id.notification_ringtone_txt);
        Utils.getInstance().setTypeface(mNotificationRingToneText, this);
        Utils.getInstance().setText(getApplicationContext(),mNotificationRingToneText,R.string.notifications_ringtone,R.string.notifications_ringtone_hi);
        categoryListView = (ListView) findViewById(R.id.category_listView);
        if (mDbManager == null)
            mDbManager = new IBNLiveDatabaseManager(getApplicationContext());
        // Menu rows for the stored language. When none come back, the list adapter is left as is
        // and the first-launch flag is not cleared.
        mainMenuData = new IBNLiveDatabaseManager(getApplicationContext()).fetchMainMenuListing(Utils.getInstance()
                .getEnglishLanguage(getApplicationContext()));
        if (mainMenuData != null && mainMenuData.size() > 0) {
            appState.setMainMenuList(mainMenuData);
            // Replaces the static adapter shared by all instances with this activity's own
            // adapter.
            catgoryAdapter = new CategoryAdapter(this, mainMenuData);
            categoryListView.setAdapter(catgoryAdapter);
            editorfirsttimelaunchPref.putBoolean("firsttimelaunch", false).commit();
        }
        category_english = (ImageView) findViewById(R.id.category_english);
        hindi = (ImageView) findViewById(R.id.category_hindi);
        // Checking Notification enabled or not from Preference Key "pncheck"
        if (prefernceLanguage.getBoolean("pncheck", true)) {
            notification.setImageResource(R.drawable.switch_on);
        } else {
            notification.setImageResource(R.drawable.switch_off);
        }
        // OnClick on notification toggle
        notification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored value, not the image, decides the new state, and the image is always
                // set from the value just written.
                if (prefernceLanguage.getBoolean("pncheck", true)) {
                    notification.setImageResource(R.drawable.switch_off);
                    editorLanguage.putBoolean("pncheck", false);
                    editorLanguage.commit();


                } else {
                    notification.setImageResource(R.drawable.switch_on);
                    editorLanguage.putBoolean("pncheck", true);
                    editorLanguage.commit();
                }
            }
        });

        // The ringtone switch also counts a missing key as on.
        if (prefernceLanguage.getBoolean(NotificationUtils.NOTIFICATION_RINGTONE, true)) {
            mNotificationRingTone.setImageResource(R.drawable.switch_on);
        } else {
            mNotificationRingTone.setImageResource(R.drawable.switch_off);
        }

        mNotificationRingTone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (prefernceLanguage.getBoolean(NotificationUtils.NOTIFICATION_RINGTONE, true)) {
                    mNotificationRingTone.setImageResource(R.drawable.switch_off);
                    editorLanguage.putBoolean(NotificationUtils.NOTIFICATION_RINGTONE, false);
                    editorLanguage.commit();

                } else {
                    mNotificationRingTone.setImageResource(R.drawable.switch_on);
                    editorLanguage.putBoolean(NotificationUtils.NOTIFICATION_RINGTONE, true);
                    editorLanguage.commit();
                }
            }
        });

        // Closes the drawer. On the first tap in this activity it reloads the English menu rows
        // (true), marks the change in appState and stores English through Utils; the home screen
        // applies it in place. Every tap made outside the home screen restarts the task at the
        // home screen.
        category_english.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                collapseSlideMenu();
                if (!mIsBaselanguageChanged) {
                    mIsBaselanguageChanged = true;
                    mainMenuData = new IBNLiveDatabaseManager(getApplicationContext()).fetchMainMenuListing(true);

                    if (mainMenuData != null && mainMenuData.size() > 0) {
                        appState.setMainMenuList(mainMenuData);
                        catgoryAdapter = new CategoryAdapter(BaseActivity.this, mainMenuData);
                        categoryListView.setAdapter(catgoryAdapter);
                        editorfirsttimelaunchPref.putBoolean("firsttimelaunch", false).commit();
                    }
                    appState.setDoesLanguageChangedHappened(true);
                    collapseSlideMenu();
                    appState.setLanguageChangeGoingOn(true);
                    Utils.getInstance().setLanguage(getApplicationContext(), true);
                    if (base instanceof RefinedHomeActivity) {
                        ((RefinedHomeActivity) base).setlanguageChanges(true);
                    }
                }

                if (!(base instanceof RefinedHomeActivity)) {
                    Intent intent = new Intent(BaseActivity.this, RefinedHomeActivity.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK; the two clear every
                    // activity in the task, so the home screen is rebuilt fresh.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        // Same steps as the English handler but with false, and the two appState setters run in
        // the opposite order.
        hindi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                collapseSlideMenu();
                if (!mIsBaselanguageChanged) {
                    mIsBaselanguageChanged = true;
                    mainMenuData = new IBNLiveDatabaseManager(getApplicationContext()).fetchMainMenuListing(false);
                    if (mainMenuData != null && mainMenuData.size() > 0) {
                        appState.setMainMenuList(mainMenuData);
                        catgoryAdapter = new CategoryAdapter(BaseActivity.this, mainMenuData);
                        categoryListView.setAdapter(catgoryAdapter);
                        editorfirsttimelaunchPref.putBoolean("firsttimelaunch", false).commit();
                    }

                    collapseSlideMenu();
                    appState.setLanguageChangeGoingOn(true);
                    appState.setDoesLanguageChangedHappened(true);
                    Utils.getInstance().setLanguage(getApplicationContext(), false);
                    if (base instanceof RefinedHomeActivity) {
                        ((RefinedHomeActivity) base).setlanguageChanges(false);
                    }
                }
                if (!(base instanceof RefinedHomeActivity)) {
                    Intent intent = new Intent(BaseActivity.this, RefinedHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


    /**
     * Restores the language images and the shared adapter each time this screen returns to the
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The instanceof check is false for a null adapter, so the cast cannot fail.
        if (categoryListView != null && categoryListView.getAdapter() instanceof CategoryAdapter)
            catgoryAdapter = (CategoryAdapter) categoryListView.getAdapter();
        shakeDetectActivity.onResume();
        Utils.getInstance().checkConfigSettings(this);
        // An empty or missing "language" string selects english_white and hindi_red; any other
        // stored value selects english_red and hindi_white.
        if (prefernceLanguage.getString("language", "").equalsIgnoreCase("")) {
            category_english.setImageResource(R.drawable.english_white);
            hindi.setImageResource(R.drawable.hindi_red);
        } else {
            category_english.setImageResource(R.drawable.english_red);
            hindi.setImageResource(R.drawable.hindi_white);
        }
        findViewById(R.id.category_english_ll).setVisibility(View.VISIBLE);
        category_english.setVisibility(View.VISIBLE);
        hindi.setVisibility(View.VISIBLE);
        // The home screen receives the language from Utils on every resume, so it matches whatever
        // was chosen while it was in the background.
        if (base instanceof RefinedHomeActivity) {
            ((RefinedHomeActivity) base).setlanguageChanges(Utils.getInstance().getEnglishLanguage
                    (getApplicationContext()));
        }
    }

    @Override
    protected void onPause() {

        shakeDetectActivity.onPause();
        // Tells the analytics library on every pause that the app left the foreground and the user
        // went inactive.
        comScore.onExitForeground();
        comScore.onUxInactive();
        collapseSlideMenu();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the static adapter only when it is still this activity's list adapter, so
        // destroying one screen does not drop the adapter another live screen set.
        if (catgoryAdapter != null && categoryListView != null && categoryListView.getAdapter() == catgoryAdapter)
            catgoryAdapter = null;
        super.onDestroy();
    }

    /**
     * A null view is skipped. Clicks go to onClick, which is empty here, so only subclass
     * overrides react.
     */
    protected void setMenuClick(View menuView) {
        if (menuView != null)
            menuView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    protected void createTost(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts All_ListingActivity for every menu entry whose type equals "photo", ignoring case.
     * The loop has no break, so each matching entry opens its own screen. The "type" extra is
     * filled from getName. "typeOfListing" joins name and type with an underscore: name Gallery
     * and type photo give Gallery_photo.
     */
    public void triggerShakeDetected() {
        if (appState.getMainMenuList() != null && appState.getMainMenuList().size() > 0)
            for (int i = 0; i < appState.getMainMenuList().size(); i++) {
                if (appState.getMainMenuList().get(i).getType().equalsIgnoreCase("photo")) {
                    startActivity(new Intent(this, All_ListingActivity.class).putExtra("url", appState.getMainMenuList()
                            .get(i).getRssurl()).putExtra("name", appState.getMainMenuList().get(i).getName())
                            .putExtra("type", appState.getMainMenuList().get(i).getName())
                            .putExtra("photo_url", appState.getMainMenuList().get(i).getPhotoRss())
                            .putExtra("video_url", appState.getMainMenuList().get(i).getVideoRss())
                            .putExtra("image_url", appState.getMainMenuList().get(i).getIconPathBlack())
                            .putExtra("typeOfListing", appState.getMainMenuList().get(i).getName() + "_"
                                    + appState.getMainMenuList().get(i).getType()));

                }
            }

    }

}
