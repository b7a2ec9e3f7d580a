/*
 * Shows one news story on a page of the NewsDetail activity's pager and renders it as HTML in a
 * WebView. The constructor or the saved state supplies a story id and a feed URL. onCreateView
 * wires this layout and views shared by the host activity, then starts fetchData. Its worker
 * thread loads the story from the local database, or from the network, and posts to a main-thread
 * Handler, which calls setValues when a body arrived. setValues fills placeholders in a bundled
 * HTML asset with story fields, loads the page and starts FetchCommentCountTask for the comment
 * label. Footer taps hand favouriting, paging and sharing to the host, and sharing first shortens
 * the story URL on a worker thread.
 */
package com.ralnedex.ibn.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnedex.ibn.AppData;
import com.ralnedex.ibn.InternalBrowser;
import com.ralnedex.ibn.NewsDetail;
import com.ralnedex.ibn.PlayActivityForLiveVideo;
import com.ralnedex.ibn.RelatedArticles;
import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.CommentsListData;
import com.ralnedex.ibn.entity.NewsDetailEntity;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.parser.Parse;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The argument constructor passes state through fields rather than arguments. onSaveInstanceState
 * stores the same fields so a fragment rebuilt through the no-argument constructor can restore
 * them in onCreateView.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class News_Fragment_Refined extends Fragment implements
        View.OnClickListener {

    // Host activity, cast in onAttach. initialize reads shared views, the pager and flags from it,
    // so attaching to any other activity type throws ClassCastException in onAttach.
    private NewsDetail activity;
    private ImageView share, favourite;
    private NewsDetailEntity newsDetailEntity;
    private boolean isFavorite = false;
    // HTML page last built by setValues, which reloadWebView replays. An empty string means there
    // is nothing to show.
    private String htmlTemplet = "";
    // Story key used for the database lookup, the favourite check and the comment count, and the
    // feed URL handed to the parser with it.
    private String storyID = null, rssURL = null;
    private String[] arr = null;
    // Pager entries, each a feed URL, then @@@, then a story id. position selects the entry for
    // this page.
    private ArrayList<String> data = new ArrayList<String>();
    private ViewPager mPager = null;
    private TextView news_detail_footer_comment;
    private WebView webView = null;
    private View screener;
    private ImageView news_detail_left_slider;
    // Copied from the host. Together with the language setting it picks which favourites table is
    // queried.
    private boolean comingFromNotification;
    private CommentsListData commentsListData;
    private AppData appState;
    // Shortened story URL from the last getShortenURL call. It keeps its old value if a later
    // request fails.
    private String tinyUrl = null;
    public String mWebmappingURL = "";
    // True after the text was enlarged, so the next zoom tap shrinks it back.
    private boolean zoomOut;
    private ImageView mZoomInOutBtn;
    private TextView news_detail_section_name, no_info;
    // Non-null when the story was opened directly rather than from the list. In that case the feed
    // URL is built from storyID and the previous and next buttons are hidden.
    public Uri data1;
    private RelativeLayout category_internet_alert;
    private ImageView news_detail_footer_previous_btn,
            news_detail_footer_next_btn;
    private int position;
    // Copied from the host in initialize.
    private ArrayList<String> webUrl;

    public News_Fragment_Refined() {
    }

    // Derives rssURL and storyID either from the direct-open Uri or from the pager entry at
    // position. For an entry 'feed@@@42', rssURL becomes 'feed' and storyID becomes '42'.
    public News_Fragment_Refined(ArrayList<String> data, int position, String storyId, Uri data1) {
        this.data = data;
        this.data1 = data1;
        this.storyID = storyId;
        this.position = position;
        try {
            if (data1 != null && !data1.equals("")) {
                // A non-null Uri builds the feed URL from the story id passed in, keyed with the
                // post_ prefix.
                rssURL = "http://api.example/global/getRedisData.php?app=KHABAR&key=post_" + storyID;
            } else if (null != data && data.size() > 0) {
                if (data.get(position) != null && !data.get(position).equalsIgnoreCase("")) {
                    // An entry without the separator leaves arr with one element. arr[1] then
                    // throws, and the catch below keeps the rssURL already taken from arr[0] along
                    // with the original storyID.
                    arr = data.get(position).split("@@@");
                    if (arr[0] != null) {
                        rssURL = arr[0];
                    }
                    if (arr[1] != null) {
                        storyID = arr[1];
                    }
                }
            }
        } catch (Exception d) {
            d.printStackTrace();
        }

    }

    // Replaces the stime query value with the current epoch milliseconds and keeps the text after
    // the last '&type'. For 'x?stime=5&type=a', the first split gives 'x?' and '5&type=a', the
    // second gives '5' and '=a', and the result is 'x?stime=<now>&type=a'. A null URL or one
    // without stime leaves rssURL unchanged.
    public void setEpocTime(String url) {
        if (url != null) {
            if (url.contains("stime=")) {
                String[] urArrays = url.split("stime=");
                String urlPartOne = urArrays[0];
                String[] urlPartSecondArray = urArrays[1].split("&type");
                rssURL = urlPartOne + "stime=" + System.currentTimeMillis() + "&type" + urlPartSecondArray[urlPartSecondArray.length - 1];
                Log.i("setEpocTime", rssURL);
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored before onCreateView, which needs the host for webUrl, the pager and the footer
        // navigation images.
        this.activity = (NewsDetail) activity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves exactly the fields the argument constructor would set, because onCreateView reads
        // them back when the fragment is recreated.
        outState.putStringArrayList("data", data);
        outState.putInt("position", position);
        outState.putString("storyID", storyID);
        outState.putString("rssURL", rssURL);
        outState.putParcelable("data1", data1);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Replays the built page when leaving the screen. Any failure is only logged, so it
            // does not escape onPause.
            reloadWebView();
        } catch (Exception d) {
            d.printStackTrace();
        }
    }

    // Reloads htmlTemplet into the WebView with an empty base URL. Before setValues has built a
    // page, or after it cleared the page for a missing story, the string is empty and nothing is
    // loaded.
    public void reloadWebView() {
        try {
            if (webView != null) {
                if (htmlTemplet != null && !htmlTemplet.equalsIgnoreCase("")) {
                    webView.loadDataWithBaseURL("", htmlTemplet, "text/html",
                            "utf-8", "");
                }
            }
        } catch (Exception d) {
            d.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, fetchData may still be running and htmlTemplet still empty, which
        // makes this call a no-op.
        reloadWebView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment, container, false);
        // Restores from the bundle only when no story id came from the constructor, that is, when
        // the fragment was rebuilt through the no-argument constructor.
        if (savedInstanceState != null && storyID == null) {
            data = savedInstanceState.getStringArrayList("data");
            position = savedInstanceState.getInt("position");
            storyID = savedInstanceState.getString("storyID");
            rssURL = savedInstanceState.getString("rssURL");
            data1 = savedInstanceState.getParcelable("data1");
        }
        // initialize must follow the restore. It reads data, position and data1, and it starts the
        // fetch with storyID and rssURL.
        initialize(view);
        return view;
    }

    private void initialize(View view) {


        // The offline banner, the related-article slider and the pager belong to the host, not
        // this layout, so each page of the pager updates the same shared instances.
        webUrl = activity.webUrl;
        appState = ((AppData) getActivity().getApplication());
        webView = (WebView) view.findViewById(R.id.news_detail_webview);
        news_detail_footer_previous_btn = (ImageView) view
                .findViewById(R.id.news_detail_footer_previous_btn);
        news_detail_footer_next_btn = (ImageView) view
                .findViewById(R.id.news_detail_footer_next_btn);
        activity.initNavImage(news_detail_footer_previous_btn,
                news_detail_footer_next_btn, position);
        share = ((ImageView) view.findViewById(R.id.news_detail_footer_main_share));
        news_detail_footer_comment = (TextView) view
                .findViewById(R.id.news_detail_footer_comment);
        favourite = ((ImageView) view
                .findViewById(R.id.news_detail_footer_favourite));
        screener = ((View) view
                .findViewById(R.id.imn_news_detail_pd_rl_show));
        category_internet_alert = activity.category_internet_alert;
        news_detail_left_slider = activity.news_detail_left_slider;
        no_info = (TextView) view.findViewById(R.id.noinfo);
        mPager = activity.mPager;

        comingFromNotification = activity.comingFromNotification;
        // JavaScript is needed for the video overlay button, which calls the bridge registered
        // below. The cache mode serves cached resources first and goes to the network only when
        // they are missing.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // An empty saved language selects the Hindi font icon, and any stored value selects the
        // other icon. setValues uses the same test to choose the template's font class.
        mZoomInOutBtn = (ImageView) view.findViewById(R.id.news_detail_zoom_in_btn);
        //get saved language form sharedprefs
        if (getActivity().getSharedPreferences("hindiorenglish", Context.MODE_PRIVATE).getString("language", "").equalsIgnoreCase(""))
            mZoomInOutBtn.setImageResource(R.drawable.font_hindi);
        else
            mZoomInOutBtn.setImageResource(R.drawable.font);
        mZoomInOutBtn.setOnClickListener(this);
        mZoomInOutBtn.setVisibility(View.VISIBLE);
        try {
            // Exposes performClick to page script under the name 'ok'. The overlay button injected
            // in setValues calls ok.performClick, which runs playVideoData, and the argument is
            // ignored.
            webView.addJavascriptInterface(new Object() {
                @SuppressWarnings("unused")
                @JavascriptInterface
                public void performClick(String strVal) {
                    playVideoData();
                }
            }, "ok");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener returns false for every event, so the WebView still handles all touches
        // itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int eventaction = event.getAction();
                switch (eventaction) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }

        });
        news_detail_footer_previous_btn.setOnClickListener(this);
        news_detail_footer_next_btn.setOnClickListener(this);
        favourite.setOnClickListener(this);
        share.setOnClickListener(this);
        news_detail_footer_comment.setOnClickListener(this);
        // A directly opened story has no neighbours, so its arrows are hidden. Otherwise the
        // arrows turn inactive at the ends: with 5 entries, item 0 greys the previous arrow and
        // item 4 greys the next arrow.
        if (data1 != null) {
            news_detail_footer_previous_btn.setVisibility(View.GONE);
            news_detail_footer_next_btn.setVisibility(View.GONE);
        } else {
            if (mPager.getCurrentItem() == 0)
                news_detail_footer_previous_btn
                        .setImageResource(R.drawable.previous_inactive);
            else
                news_detail_footer_previous_btn
                        .setImageResource(R.drawable.previous);

            if (mPager.getCurrentItem() == (data.size() - 1))
                news_detail_footer_next_btn
                        .setImageResource(R.drawable.next_inactive);
            else
                news_detail_footer_next_btn.setImageResource(R.drawable.next);
        }
        // Started last so that every view the Handler touches is already bound.
        fetchData();
    }

    private void fetchData() {
        // The overlay covers the page until the Handler below runs. The Handler is bound to the
        // thread that created it, which is the main thread here because onCreateView calls this
        // method.
        screener.setVisibility(View.VISIBLE);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The worker can finish after the fragment was detached. Returning early avoids
                // touching views and getString without an activity.
                if (!isAdded() || getActivity() == null)
                    return;
                screener.setVisibility(View.GONE);
                // Shows the shared offline banner whenever there is no connection, whether or not
                // a cached story was found.
                if (!Utils.getInstance().isOnline(getActivity())) {
                    if (category_internet_alert.getVisibility() == View.GONE)
                        category_internet_alert.setVisibility(View.VISIBLE);
                } else {
                    category_internet_alert.setVisibility(View.GONE);
                }
                // setValues runs only when a body came back. Otherwise the generic error text
                // appears when online, while offline the banner above stands in for it, and the
                // WebView is hidden in both cases.
                if (newsDetailEntity != null
                        && newsDetailEntity.getBody() != null) {
                    setValues();
                } else {
                    if (Utils.getInstance().isOnline(getActivity())) {
                        no_info.setText(getString(R.string.error));
                        no_info.setVisibility(View.VISIBLE);
                    }
                    webView.setVisibility(View.GONE);
                }
                // Runs after setValues and overrides its slider visibility: here any non-null
                // related-article value shows the slider.
                if (newsDetailEntity != null
                        && newsDetailEntity.getRelated_article() != null)
                    news_detail_left_slider.setVisibility(View.VISIBLE);
                else
                    news_detail_left_slider.setVisibility(View.INVISIBLE);
            }
        };

        // Database and network work runs off the main thread. The cached story is tried first, and
        // the network parse runs only when the cache returns null. The finally block posts the
        // message even after an exception, so the Handler runs on failure too.
        new Thread() {
            @Override
            public void run() {
                try {
                    newsDetailEntity = Parse
                            .getInstance()
                            .getNewsDetailDataFromDb(storyID,
                                    getActivity(), rssURL, "news");
                    // Hindi favourites live in a separate table. A story opened from a
                    // notification always uses the default table.
                    String tableName = "favorite";
                    if (!Utils.getInstance().getEnglishLanguage(
                            getActivity()) && !comingFromNotification)
                        tableName = "favorite_HINDI";
                    // Written here and read by setValues only after the Handler message, so the
                    // favourite icon reflects this lookup.
                    isFavorite = new IBNLiveDatabaseManager(getActivity())
                            .isNewsFavorite(getActivity(), storyID,
                                    tableName, false, "news");
                    if (newsDetailEntity == null) {
                        newsDetailEntity = Parse
                                .getInstance()
                                .getNewsDetailData(storyID,
                                        getActivity(), rssURL,
                                        "news");
                    }
                } catch (Exception d) {
                    d.printStackTrace();
                } finally {
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    // Builds the article page from a bundled HTML template by replacing its placeholders with
    // story fields, then loads it and starts the comment count. A missing story id instead shows
    // the no-info text, hides the WebView and clears htmlTemplet, so reloadWebView has nothing to
    // replay.
    private void setValues() {
        screener.setVisibility(View.GONE);
        if (newsDetailEntity != null && newsDetailEntity.getStoryId() != null
                && !newsDetailEntity.getStoryId().equalsIgnoreCase("")) {

            try {
                htmlTemplet = Utils.getInstance().readFile(
                        getActivity().getAssets().open("news.html"));
            } catch (Exception d) {
                d.printStackTrace();
            }
            try {
                // The slider click handler is attached only when related articles exist. A missing
                // or empty value hides the slider.
                if (newsDetailEntity != null
                        && newsDetailEntity.getRelated_article() != null
                        && !newsDetailEntity.getRelated_article().isEmpty()) {
                    news_detail_left_slider.setOnClickListener(this);
                    news_detail_left_slider.setVisibility(View.VISIBLE);
                } else {
                    news_detail_left_slider.setVisibility(View.INVISIBLE);
                }
            } catch (Exception d) {
                d.printStackTrace();
            }
            try {
                if (isFavorite) {
                    favourite
                            .setImageResource(R.drawable.favourite_main_active);
                } else {
                    favourite.setImageResource(R.drawable.favourite_main);
                }

                no_info.setVisibility(View.GONE);


                // A live-blog story uses a separate template. Its script variable blog_url is set
                // from the entity and quoted as a string literal in place of the -1 default.
                if (newsDetailEntity.getLive_blog_status() != null && newsDetailEntity.getLive_blog_status().equalsIgnoreCase("1")) {
                    htmlTemplet = Utils.getInstance().readFile(
                            getActivity().getAssets().open("newswithliveblog.html"));
                    htmlTemplet = htmlTemplet.replace("var blog_url = -1;", "var blog_url = '" + newsDetailEntity.getLive_blog_url() + "';");
                } else {
                    htmlTemplet = Utils.getInstance().readFile(
                            getActivity().getAssets().open("news.html"));
                }
                // The play overlay is injected only when online and when a real video URL is
                // present. The literal string 'null' counts as missing here, as for the other
                // fields below. The button's onclick reaches playVideoData through the 'ok'
                // bridge.
                if (Utils.getInstance().isOnline(getActivity()) && newsDetailEntity != null && newsDetailEntity.getReletedVideoUrl() != null &&
                        !newsDetailEntity.getReletedVideoUrl().equalsIgnoreCase("") && !newsDetailEntity.getReletedVideoUrl().equalsIgnoreCase("null")) {
                    htmlTemplet = htmlTemplet.replace("<%=button%>", " <button class=\"overlay\" type=\"button\" value=\"someValue\" onclick=\"ok.performClick(this.value);\"></button>");
                } else {

                    htmlTemplet = htmlTemplet.replace("<%=button%>", "");

                }
                // Same language test as the zoom icon: an empty saved language selects the english
                // class, and anything else selects hindi.
                if (getActivity().getSharedPreferences("hindiorenglish", Context.MODE_PRIVATE).getString("language", "").equalsIgnoreCase(""))
                    htmlTemplet = htmlTemplet.replace("<%= font %>", "english");
                else
                    htmlTemplet = htmlTemplet.replace("<%= font %>", "hindi");
                // With mWebmappingURL null, each content branch below takes the variant without
                // mOutBrain, whose data-src would otherwise embed this value.
                mWebmappingURL=null;
                final String mOutBrain = "<div class=\"OUTBRAIN\" data-src=\"" + mWebmappingURL + "\" data-widget-id=\"MB_1\" data-ob-template=\"IBNLive_Mobile\" ></div>" +
                        "<script type=\"text/javascript\" async=\"async\" src=\"http://widgets.outbrain.com/outbrain.js\"></script>";
                // setVuukleScript must run after the final template was read above. It substitutes
                // the <%= weburl %> placeholder directly in htmlTemplet and returns the formatted
                // embed that is appended after the content.
                String vuukleEmbed = "";
                if (newsDetailEntity != null && newsDetailEntity.getVuukleEmbed() != null && !newsDetailEntity.getVuukleEmbed().equalsIgnoreCase("")) {

                    vuukleEmbed = setVuukleScript();
                }
                // Content is the body, the YouTube markup, or both. With both, the YouTube markup
                // follows the body; with only one, that piece stands alone; with neither, the
                // placeholder is emptied. Each piece goes through frame-width and Twitter-link
                // rewriting, and the WebView cache is cleared whenever YouTube markup is used.
                if ((newsDetailEntity.getBody() != null
                        && !newsDetailEntity.getBody().equals("") && !newsDetailEntity.getBody().equalsIgnoreCase("null"))
                        || (newsDetailEntity.getYoutube() != null
                        && !newsDetailEntity.getYoutube().equals("") && !newsDetailEntity.getYoutube().equalsIgnoreCase("null"))
                        ) {

                    String youTube = Utils.getInstance().getFormattedString(
                            newsDetailEntity.getYoutube());
                    String body = Utils.getInstance().getFormattedString(
                            newsDetailEntity.getBody());
                    body = Utils.getInstance().setFrameWidth(body);
                    body = Utils.getInstance().setTwitterLink(body);
                    if (newsDetailEntity.getBody() != null
                            && !newsDetailEntity.getBody().equals("") && !newsDetailEntity.getBody().equalsIgnoreCase("null")) {
                        if (youTube != null && !youTube.equalsIgnoreCase("") && !youTube.equalsIgnoreCase("null")) {
                            youTube = Utils.getInstance().setFrameWidth(youTube);
                            youTube = Utils.getInstance().setTwitterLink(youTube);
                            webView.clearCache(true);
                            if (mWebmappingURL != null && !mWebmappingURL.equalsIgnoreCase("") && !mWebmappingURL.equalsIgnoreCase("null"))
                                htmlTemplet = htmlTemplet.replace("<%= content %>", body + youTube + mOutBrain + vuukleEmbed);
                            else
                                htmlTemplet = htmlTemplet.replace("<%= content %>", body + youTube + vuukleEmbed);
                        } else {
                            if (mWebmappingURL != null && !mWebmappingURL.equalsIgnoreCase("") && !mWebmappingURL.equalsIgnoreCase("null"))
                                htmlTemplet = htmlTemplet.replace("<%= content %>", body + mOutBrain + vuukleEmbed);
                            else
                                htmlTemplet = htmlTemplet.replace("<%= content %>", body + vuukleEmbed);
                        }
                    } else {
                        youTube = Utils.getInstance().setFrameWidth(youTube);
                        youTube = Utils.getInstance().setTwitterLink(youTube);
                        webView.clearCache(true);
                        if (mWebmappingURL != null && !mWebmappingURL.equalsIgnoreCase("") && !mWebmappingURL.equalsIgnoreCase("null"))
                            htmlTemplet = htmlTemplet.replace("<%= content %>", youTube + mOutBrain + vuukleEmbed);
                        else
                            htmlTemplet = htmlTemplet.replace("<%= content %>", youTube + vuukleEmbed);

                    }
                } else {
                    htmlTemplet = htmlTemplet.replace("<%= content %>", "");
                }
                // A missing section name empties its placeholder rather than leaving the marker
                // text in the page.
                if (newsDetailEntity.getSectionName() != null
                        && !newsDetailEntity.getSectionName().equals("") && !newsDetailEntity.getSectionName().equalsIgnoreCase("null")) {
                    htmlTemplet = htmlTemplet.replace("<%= sectionname %>",
                            Utils.getInstance().getFormattedString(
                                    newsDetailEntity.getSectionName()));
                } else {
                    htmlTemplet = htmlTemplet.replace("<%= sectionname %>", "");
                }

                // replaceAll treats the placeholder as a regular expression, which has no special
                // characters here. It treats the formatted date as a replacement string, in which
                // $ or a backslash would be interpreted.
                if (newsDetailEntity.getCreationDate2() != null
                        && !newsDetailEntity.getCreationDate2().equals("") && !newsDetailEntity.getCreationDate2().equalsIgnoreCase("null")) {
                    htmlTemplet = htmlTemplet
                            .replaceAll(
                                    "<%= creationdate %>",
                                    Utils.getFormattedDateFromEPochForDetail(newsDetailEntity
                                            .getCreationDate2()));
                } else {
                    htmlTemplet = htmlTemplet.replace("<%= creationdate %>", "");
                }
                // A missing headline becomes a non-breaking space, which keeps the title element
                // non-empty.
                if (newsDetailEntity.getHeadline() != null
                        && !newsDetailEntity.getHeadline().equals("") && !newsDetailEntity.getHeadline().equalsIgnoreCase("null")) {
                    htmlTemplet = htmlTemplet.replace("<%= title %>", Utils
                            .getInstance().getFormattedString(
                                    newsDetailEntity.getHeadline()));
                } else {
                    htmlTemplet = htmlTemplet.replace("<%= title %>", "&nbsp;");
                }
                if (newsDetailEntity.getByline() != null
                        && !newsDetailEntity.getByline().equals("") && !newsDetailEntity.getByline().equalsIgnoreCase("null")) {
                    htmlTemplet = htmlTemplet.replace("<%= authorname %>", Utils
                            .getInstance().getFormattedString(
                                    newsDetailEntity.getByline()));
                } else {
                    htmlTemplet = htmlTemplet.replace("<%= authorname %>", "");
                }
                // The caption is converted from HTML to plain text before formatting, and its
                // block is made visible only in this branch. trim() makes a caption of only spaces
                // count as missing.
                if (newsDetailEntity.getImageCaption() != null
                        && !newsDetailEntity.getImageCaption().trim()
                        .equals("") && !newsDetailEntity.getImageCaption().equalsIgnoreCase("null")) {
                    htmlTemplet = htmlTemplet
                            .replace(
                                    "<%= imagecourtasy %>",
                                    "Image Courtecy: "
                                            + Utils.getInstance()
                                            .getFormattedString(
                                                    String.valueOf(Html
                                                            .fromHtml(newsDetailEntity
                                                                    .getImageCaption()))));

                    htmlTemplet = htmlTemplet.replace("<%= courtasy_style %>",
                            "display:block");
                }

                // When offline or without an image URL, the lead image falls back to the bundled
                // photo.png asset.
                if (Utils.getInstance().isOnline(getActivity()) && newsDetailEntity != null && newsDetailEntity.getImageurl() != null)
                    htmlTemplet = htmlTemplet.replace("<%= hotWord.imgUrl %>", Utils.getInstance().getImageUrlForLeadStory(getActivity(),
                            newsDetailEntity.getImageurl()));
                else
                    htmlTemplet = htmlTemplet.replace("<%= hotWord.imgUrl %>", "file:///android_asset/photo.png");
                // With a byline present, the agency is prefixed by ' | ' to separate it from the
                // author. Without a byline, the agency appears on its own.
                if (newsDetailEntity.getAgency() != null
                        && !newsDetailEntity.getAgency().equals("") && !newsDetailEntity.getAgency().equalsIgnoreCase("null")) {
                    if (newsDetailEntity.getByline() != null
                            && !newsDetailEntity.getByline().equals("") && !newsDetailEntity.getByline().equalsIgnoreCase("null")) {
                        htmlTemplet = htmlTemplet
                                .replace(
                                        "<%= agencyname %>",
                                        " | "
                                                + Utils.getInstance()
                                                .getFormattedString(
                                                        newsDetailEntity.getAgency()));
                    } else {
                        htmlTemplet = htmlTemplet
                                .replace(
                                        "<%= agencyname %>",
                                        Utils.getInstance()
                                                .getFormattedString(
                                                        newsDetailEntity
                                                                .getAgency()));
                    }
                } else {
                    htmlTemplet = htmlTemplet.replace("<%= agencyname %>", "");
                }


                // The text link is inserted only when the app-wide flag equals '1', compared
                // case-insensitively, and its content is non-empty.
                AppData appData = (AppData) getActivity().getApplication();
                if (appData.getTextLinkData() != null && appData.getTextLinkData().getTextlink_flag() != null &&
                        !appData.getTextLinkData().getTextlink_flag().trim().equalsIgnoreCase("")
                        && appData.getTextLinkData().getTextlink_flag().equalsIgnoreCase("1") && appData.getTextLinkData().getTextlink_Content() != null &&
                        !appData.getTextLinkData().getTextlink_Content().equalsIgnoreCase(""))
                    htmlTemplet = htmlTemplet.replace("<%= text_link %>", appData.getTextLinkData().getTextlink_Content());
                else
                    htmlTemplet = htmlTemplet.replace("<%= text_link %>", "");


                // Promotional text is placed before the whole template, not inside it.
                if (appState.getPromotionalPage() != null && appState.getPromotionalPage().getText() != null && !appState.getPromotionalPage().getText().equalsIgnoreCase(""))
                    htmlTemplet = appState.getPromotionalPage().getText() + htmlTemplet;

                webView.loadDataWithBaseURL("fake://not/needed", htmlTemplet,
                        "text/html", "utf-8", "");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {
                        screener.setVisibility(View.GONE);
                        if (url != null && !url.equalsIgnoreCase("")) {
                            url = url.replace("fake://", "");
                            Utils.getInstance().openUrlInInternalBrowser(
                                    activity, url);
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        screener.setVisibility(View.GONE);
                    }
                });
            } catch (Exception d) {
                d.printStackTrace();
            }
            // The comment count is requested only after the page was built for a valid story id.
            if (newsDetailEntity != null && newsDetailEntity.getStoryId() != null && !newsDetailEntity.getStoryId()
                    .equalsIgnoreCase("")) {

                fetchCommentsData(newsDetailEntity.getStoryId());
            }
        } else {
            // When offline, the no-info text names the missing connection; when online, it shows
            // the generic error. isAdded guards getString, which needs an attached activity.
            no_info.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            htmlTemplet = "";
            if (isAdded()) {
                if (!Utils.getInstance().isOnline(getActivity())) {
                    no_info.setText(getString(R.string.alert_internet));
                } else {
                    no_info.setText(getString(R.string.error));
                }
            }
        }
    }


    // Runs the count task as an AsyncTask. Its result only updates the footer label.
    private void fetchCommentsData(String articleId) {
        FetchCommentCountTask network = new FetchCommentCountTask(getActivity());
        network.execute(articleId);
    }

    @Override
    public void onClick(View v) {
        try {

            switch (v.getId()) {

                // Takes the story id from the pager entry at the pager's current item, or uses
                // storyID for a directly opened story. It then rereads the story from the database
                // with an empty feed URL. Related articles open only when the related-article
                // value, section and id are all present, and request code 500 tags the result.
                case R.id.news_detail_left_slider:
                    String id;
                    int index = mPager.getCurrentItem();
                    if (data1 == null) {
                        id = data.get(index).split("@@@")[1];
                    } else {
                        id = storyID;
                    }
                    try {
                        newsDetailEntity = Parse
                                .getInstance()
                                .getNewsDetailDataFromDb(id,
                                        getActivity(), "", "news");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (newsDetailEntity != null && newsDetailEntity.getRelated_article() != null &&
                            newsDetailEntity.getSectionName() != null &&
                            newsDetailEntity.getStoryId() != null && getActivity() != null) {

                        Intent intent1 = new Intent(getActivity(),
                                RelatedArticles.class).putExtra("url",
                                newsDetailEntity.getRelated_article()).putExtra("section",
                                newsDetailEntity.getSectionName()).putExtra("story_id",
                                newsDetailEntity.getStoryId());
                        startActivityForResult(intent1, 500);


                        // The slide animation is set right after starting the activity, as
                        // overridePendingTransition requires.
                        getActivity().overridePendingTransition(
                                R.anim.slide_in_right, R.anim.slide_out_left);
                    }

                    break;


                case R.id.news_detail_footer_favourite:
                    // The host performs the favouriting and receives the image to update, together
                    // with the notification flag.
                    activity.favorite(storyID, favourite, "news",
                            comingFromNotification);
                    break;
                // Sharing goes through getShortenURL, which calls the host's share once the
                // shortening request ends.
                case R.id.news_detail_footer_main_share:
                    if (isAdded()) {
                        if (newsDetailEntity != null
                                && newsDetailEntity.getWeburl() != null) {
                            getShortenURL(newsDetailEntity.getWeburl());
                        }
                    }
                    break;
                case R.id.news_detail_footer_comment:

                    // Comments open in the internal browser with the formatted embed and the story
                    // URL. Without an embed, the tap does nothing.
                    if (newsDetailEntity != null && newsDetailEntity.getVuukleEmbed() != null &&
                            !newsDetailEntity.getVuukleEmbed().equalsIgnoreCase("")) {

                        String vuukleEmbed = Utils.getInstance().getFormattedString(newsDetailEntity.getVuukleEmbed());
                        getActivity().startActivity(
                                new Intent(getActivity(), InternalBrowser.class)

                                        .putExtra("vuukle", vuukleEmbed).putExtra("url", newsDetailEntity.getWeburl()));

                    }
                    break;

                // Toggles between the current text zoom and 12 percent larger.
                case R.id.news_detail_zoom_in_btn:
                    setTextSize();

                    break;
                case R.id.news_detail_footer_previous_btn: {
                    // Moves the shared pager by one page through the host, only while this
                    // fragment is attached.
                    if (isAdded())
                        activity.setPagerItem(mPager.getCurrentItem() - 1);
                }
                break;

                case R.id.news_detail_footer_next_btn:
                    if (isAdded())
                        activity.setPagerItem(mPager.getCurrentItem() + 1);
                    break;
                default:
                    break;
            }
        } catch (Exception d) {
            // Any exception from a click is logged and the click ignored. One example is a pager
            // entry without @@@, whose split has no second element.
            d.printStackTrace();
        }

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        try {
            // When this page is marked visible, the arrow images are refreshed for the pager's
            // current item. Before onCreateView the fields are null, and the resulting exception
            // is caught below.
            if (menuVisible) {

                if (mPager.getCurrentItem() == 0)  {
                    news_detail_footer_previous_btn
                            .setImageResource(R.drawable.previous_inactive);
                } else {
                    news_detail_footer_previous_btn
                            .setImageResource(R.drawable.previous);

                }

                if (mPager.getCurrentItem() == (data.size() - 1))  {
                    news_detail_footer_next_btn
                            .setImageResource(R.drawable.next_inactive);
                } else {
                    news_detail_footer_next_btn
                            .setImageResource(R.drawable.next);

                }

            }
        } catch (Exception d) {
            d.printStackTrace();
        }
    }

    // Shortens webURL on a worker thread, then shares the headline with the short URL through a
    // Handler bound to the calling thread. The finally block shuts the client down and sends the
    // message, so sharing still happens after a failed request, with an empty or earlier tinyUrl.
    // A null or empty webURL skips the request and shares nothing.
    public void getShortenURL(final String webURL) {
        if (webURL != null && !webURL.equalsIgnoreCase("")) {
            final Handler handle = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (newsDetailEntity != null
                            && newsDetailEntity.getHeadline() != null
                            && !newsDetailEntity.getHeadline().equals("")) {
                        // The share text is the raw headline, a space and the short URL: headline
                        // 'Title' with short URL 'S' gives 'Title S'. The formatted headline is
                        // passed as the first argument.
                        String headline = newsDetailEntity.getHeadline();
                        // Falls back to an empty suffix when no request has produced a short URL
                        // yet.
                        if (tinyUrl == null) {
                            tinyUrl = "";
                        }
                        activity.share(Utils.getInstance().getFormattedString(headline), headline + " " + tinyUrl);
                    }
                }
            };
            new Thread() {
                public void run() {

                    HttpClient client = new DefaultHttpClient();
                    HttpGet request;
                    try {
                        String urlTemplate = "http://tinyurl.com/api-create.php?url=%s";
                        // The story URL is percent-encoded so it can sit inside the service's
                        // query parameter.
                        String uri = String.format(urlTemplate,
                                URLEncoder.encode(webURL));
                        request = new HttpGet(uri);
                        HttpResponse response = client.execute(request);
                        HttpEntity entity = response.getEntity();
                        InputStream in = entity.getContent();
                        StatusLine statusLine = response.getStatusLine();
                        // Only the first line of a 200 response is kept as the short URL. Any
                        // other status leaves tinyUrl as it was.
                        if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                            Reader reader = new InputStreamReader(in, "utf-8");
                            BufferedReader bufferedReader = new BufferedReader(
                                    reader);
                            tinyUrl = bufferedReader.readLine();
                            if (tinyUrl == null) {
                                tinyUrl = "";
                            }
                        }
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        client.getConnectionManager().shutdown();
                        handle.sendEmptyMessage(0);
                    }
                }
            }.start();
        } else {
            // Clears any earlier short URL when there is nothing to shorten.
            tinyUrl = "";
        }
    }

    /**
     * This Method Will Play Video
     */
    private void playVideoData() {
        try {
            // Reached when page script calls the 'ok' bridge. Online, it opens the video player
            // with the related video URL; offline, it shows a connection toast. A missing or
            // 'null' URL shows an error toast instead.
            if (newsDetailEntity.getReletedVideoUrl() != null && !newsDetailEntity.getReletedVideoUrl().equalsIgnoreCase("") && !newsDetailEntity.getReletedVideoUrl().equalsIgnoreCase("null")) {


                if (Utils.getInstance().isOnline(getActivity())) {
                    startActivity(new Intent(getActivity(), PlayActivityForLiveVideo.class).putExtra("url", newsDetailEntity.getReletedVideoUrl()));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.alert_need_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(getActivity(), getString(R.string.video_error_url), Toast.LENGTH_SHORT).show();

        } catch (Exception d) {
            d.printStackTrace();
        }


    }

    private void setTextSize() {

        // Alternates between adding and removing 12 percent of text zoom, for example 100 to 112
        // and back to 100. zoomOut records which step comes next.
        WebSettings webviewSetting = webView.getSettings();


        if (zoomOut) {
            webviewSetting.setTextZoom(webviewSetting.getTextZoom() - 12);
            zoomOut = false;

        } else {
            webviewSetting.setTextZoom(webviewSetting.getTextZoom() + 12);
            zoomOut = true;
        }


    }

    public String setVuukleScript() {
        String vuukleEmbed = "";
        try {
            // Formats the embed, then replaces the <%= weburl %> placeholder in htmlTemplet with
            // the formatted story URL. If the template lacks the placeholder, split yields one
            // part and indexing the second throws. The catch then returns an empty embed and
            // leaves htmlTemplet unchanged.
            vuukleEmbed = Utils.getInstance().getFormattedString(newsDetailEntity.getVuukleEmbed());

            String[] spiltArray = htmlTemplet.split("<%= weburl %>");

            htmlTemplet = spiltArray[0] + Utils.getInstance().getFormattedString(newsDetailEntity.getWeburl()) + spiltArray[1];
        } catch (Exception e) {
            e.printStackTrace();
            vuukleEmbed = "";
        }
        return vuukleEmbed;
    }

    /**
     * Task for fetching the comment count
     */
    public class FetchCommentCountTask extends AsyncTask<String, Void, String> {
        /**
         * Keeps the activity only for its application context, which the parser call uses on the
         * background thread.
         */
        private Activity context;
        private ProgressDialog progressDialog;
        private OpinionPollItem opinionPollItem;
        private String option;
        private boolean isPoll = false;
        String mCommentCount = "";

        public FetchCommentCountTask(Activity context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Fetches the count as a string for the fragment's storyID in the background. A
            // failure leaves mCommentCount empty.
            try {
                mCommentCount = Parse.getInstance().fetchCommentCount(
                        context.getApplicationContext(), storyID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Counts below 1000 are shown as they are, and larger counts as thousands with one
                // truncated decimal. 1234 gives k 1, m 234 and '1.2 K'; 2000 gives '2 K'; 1050
                // gives '1.0 K'. Null, empty or '0' shows '0'. A non-numeric count throws
                // NumberFormatException, which leaves the label unchanged.
                String finalSize = "0";
                if ((mCommentCount != null && !mCommentCount.equalsIgnoreCase("") && !mCommentCount.equalsIgnoreCase("0"))) {

                    int size = Integer.parseInt(mCommentCount);
                    if (size >= 1000) {
                        int k = size / 1000;
                        int m = size % 1000;
                        if (m != 0) {
                            finalSize = k + "." + (m / 100) + " K";
                        } else {
                            finalSize = k + " K";
                        }

                    } else
                        finalSize = size + "";


                    news_detail_footer_comment.setText(finalSize);
                } else {
                    news_detail_footer_comment.setText("0");
                }

            } catch (NumberFormatException r){
                r.printStackTrace();
            }
            catch (Exception d) {
                d.printStackTrace();
            }
        }
    }

    // Counts comments from the list fetched with the base URL from appState.getDisqusBaseURL(),
    // using the size of its response array.
    class FetchFromApi extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String articleID = (String) params[0];
            commentsListData = Parse.getInstance().getCommentsListData(
                    getActivity(), articleID, appState.getDisqusBaseURL());

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Uses the same thousands format as FetchCommentCountTask, and an empty array
                // gives '0'.
                String finalSize = "";
                if (commentsListData != null
                        && commentsListData.getResponseArray() != null) {
                    int size = commentsListData.getResponseArray().size();
                    if (size >= 1000) {
                        int k = size / 1000;
                        int m = size % 1000;
                        if (m != 0) {
                            finalSize = k + "." + (m / 100) + " K";
                        } else {
                            finalSize = k + " K";
                        }

                    } else
                        finalSize = size + "";

                    news_detail_footer_comment.setText(finalSize);

                    // Edits the built page in place: every display:none style is removed and every
                    // occurrence of 'comments' gets the count as a prefix, so 12 gives '12
                    // comments'. The WebView shows the change only after the next reloadWebView.
                    htmlTemplet = htmlTemplet.replace(
                            "style=\"display:none\"", "");
                    htmlTemplet = htmlTemplet.replace("comments", Integer.toString(commentsListData.getResponseArray().size())
                            + " comments");
                }
                news_detail_footer_comment.setText("");

            } catch (Exception d) {
                d.printStackTrace();
            }
        }

    }

}
