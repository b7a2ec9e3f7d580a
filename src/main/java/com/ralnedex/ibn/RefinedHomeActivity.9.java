package com.ralnedex.ibn;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralnedex.ibn.customviews.FlipAnimation;
import com.ralnedex.ibn.customviews.HorizonatalListView;
import com.ralnedex.ibn.entity.ArrangedEntity;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BreakingNewsEntity;
import com.ralnedex.ibn.entity.CricketLiveScoreEntity;
import com.ralnedex.ibn.nativeads.AppInstallAdViewHolder;
import com.ralnedex.ibn.nativeads.ContentAdViewHolder;
import com.ralnedex.ibn.nativeads.NativeAppInstallAdLoader;
import com.ralnedex.ibn.nativeads.NativeContentAdLoader;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAds;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAdsItem;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.util.AnimationUtility;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen whose list mixes news sections, native ads, opinion polls, a live cricket score and
 * a rotating breaking-news strip.
 */
public class RefinedHomeActivity extends BaseActivity
{
    private String                    Tag                                    = "RefinedHomeActivity";
    private Timer                     timerFOrBreak;
    private Handler                   handlerTimerForBreak;
    public boolean                    isFirstTimeBreakingNews                = false;
    private ArrayList<Object>         arrangedDataArray;
    private Runnable                  doATimerForBreak;
    private RelativeLayout            breaking_news_rel_text_container;
    /**
     * Index of the breaking-news item on screen. It is static, so every instance of this activity
     * shares it and it outlives the activity. A value of -1 is turned back into 0 when the
     * breaking-news row is bound.
     */
    private static int                numberofBreakingNewsCounter            = 0;
    private int                       numberOfBreaking                       = 0;
    private boolean                   firstSection                           = true;
    /**
     * Static, so it holds the most recently built flip animation for all instances of this
     * activity.
     */
    static FlipAnimation              flipAnimation;
    /**
     * One-shot flag: while set, the next app-install ad bind skips its expand animation and then
     * clears the flag.
     */
    public boolean                    mIsBreakingNewsCall;
    /**
     * One-shot flag: while set, app-install ad binds skip the expand animation. A bind that skips
     * for this reason, or finds no ad loaded yet, clears it.
     */
    public boolean                    mIsListRefreshingCall;
    private AppData                   appState;

    /**
     * Inner (non-static) adapter. It reads the activity's arrangedDataArray, appState and flags
     * directly. Ad and poll items get their own layouts. Every other item is bound to the shared
     * list_tupple layout, whose sections are shown or hidden per entity type.
     */
    class ListAdapterForHome extends ArrayAdapter<Object>
    {
        private final LayoutInflater inflater;
        private RefinedHomeActivity con;
        /**
         * Kept as a field and overwritten on every content-ad bind, so it always refers to the
         * content-ad row bound last.
         */
        private NativeContentAdView contentAdLayout;

        /**
         * Any exception while binding is printed and logged, and this method then returns null
         * instead of a view.
         */
        @Override
        public View getView(int iterator, View view, ViewGroup parent) throws IllegalArgumentException
        {
            ViewHolder holder;

            // Later branches read arrangedDataArray.get(iterator) for the same position, so the
            // adapter items and arrangedDataArray must be the same list in the same order.
            Object item = getItem(iterator);
            try
            {
                Log.i(Tag,
                                Tag + "  " + "getViewL 1146 ");

                if (iterator == 8 || iterator == 9)
                {
                    System.out.print("");
                }

                // These four kinds each inflate their own layout. A recycled view is cast straight
                // to that layout's type, so it must come from a row of the same kind. Otherwise
                // the cast throws and the catch below turns the row into null.
                if (item instanceof NativeAppInstallAdLoader || item instanceof NativeContentAdLoader
                                || item instanceof OpinionPollItem || item instanceof NonGoogleNativeAdsItem)
                {
                    if (item instanceof NativeContentAdLoader)
                    {
                        contentAdLayout = (NativeContentAdView) view;
                        NativeContentAdLoader obj = (NativeContentAdLoader) item;
                        if (contentAdLayout == null)
                        {
                            LayoutInflater inflater = (LayoutInflater) con
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            contentAdLayout = (NativeContentAdView) inflater.inflate(R.layout.item_content_ad,
                                            parent, false);
                            ContentAdViewHolder contentadauntit = ContentAdViewHolder.create(contentAdLayout, con);
                            contentAdLayout.setTag(contentadauntit);
                        }
                        // Called on every bind, recycled views included, with the holder stored in
                        // the view's tag when it was inflated.
                        obj.loadAd(con, (ContentAdViewHolder) contentAdLayout.getTag(), contentAdLayout);

                        // The slide-up animation runs only once the loader holds an ad, so an
                        // empty ad slot never animates.
                        if (obj.contentAd != null)
                        {
                            Animation marginAnim = AnimationUtils.loadAnimation(RefinedHomeActivity.this,
                                            R.anim.slide_up_from_bottom);
                            contentAdLayout.startAnimation(marginAnim);
                        }
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1541" + contentAdLayout + "  position" + iterator + "   " + item);
                        view = contentAdLayout;

                    }
                    else if (item instanceof NativeAppInstallAdLoader)
                    {

                        NativeAppInstallAdView adLayout = (NativeAppInstallAdView) view;
                        if (adLayout == null)
                        {
                            LayoutInflater inflater = (LayoutInflater) con
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            adLayout = (NativeAppInstallAdView) inflater.inflate(R.layout.item_app_install_ad,
                                            parent, false);
                            AppInstallAdViewHolder appAdView = AppInstallAdViewHolder.create(adLayout);
                            adLayout.setTag(appAdView);
                        }
                        NativeAppInstallAdLoader obj = (NativeAppInstallAdLoader) item;
                        obj.loadAd(con, (AppInstallAdViewHolder) adLayout.getTag(), adLayout);
                        // appInstallAd is read as a static on the loader class, so one loaded ad
                        // enables the expand animation for every app-install row.
                        if (NativeAppInstallAdLoader.appInstallAd != null && !mIsListRefreshingCall)
                        {
                            if (!mIsBreakingNewsCall)
                            {
                                AnimationUtility.getInstance().expandOrCollapse(RefinedHomeActivity.this,
                                                adLayout, "expand");
                            }
                            else
                            {
                                // A breaking-news refresh suppresses exactly one expand animation
                                // and then lets later binds animate again.
                                mIsBreakingNewsCall = false;
                            }
                        }
                        else {
                            // Reached when no ad is loaded yet or a list refresh is in progress.
                            // In both cases the refresh flag is cleared, so only the first such
                            // bind is suppressed.
                            mIsListRefreshingCall = false;
                        }
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1565" + adLayout + "  position" + iterator + "   " + item);
                        view = adLayout;

                    }
                    else if (item instanceof OpinionPollItem)
                    {
                        OpinionPollItem subItemClass = (OpinionPollItem) item;
                        RelativeLayout main_container = (RelativeLayout) view;
                        if (main_container == null)
                        {
                            holder = new ViewHolder();
                            LayoutInflater inflater = (LayoutInflater) con
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            main_container = (RelativeLayout) inflater.inflate(R.layout.opinion_poll_tupple_item,
                                            parent, false);

                            holder.opinionPollContainer = (RelativeLayout) main_container
                                            .findViewById(R.id.opinion_poll_container);
                            holder.opinionHeaderContainer = (RelativeLayout) main_container
                                            .findViewById(R.id.heading_layout);
                            holder.opinionPollQuestion = (TextView) main_container.findViewById(R.id.opiion_question);
                            holder.opinionPollHeader = (TextView) main_container.findViewById(R.id.opinion_headin_txt);
                            holder.opinionPillImage = (ImageView) main_container.findViewById(R.id.opinion_poll_image);
                            holder.reviewHeading = (TextView) main_container.findViewById(R.id.review_headin_txt);

                            Utils.getInstance().setTypeface(holder.opinionPollQuestion,RefinedHomeActivity.this);
                            Utils.getInstance().setTypeface(holder.opinionPollHeader,RefinedHomeActivity.this);
                            Utils.getInstance().setTypeface(holder.reviewHeading,RefinedHomeActivity.this);

                            Log.i(Tag,
                                            Tag + "  " +
                                                            "getViewL 1585 inside opinionpoll");
                            main_container.setTag(holder);
                        }
                        else
                        {
                            // The holder was stored in the tag when this layout was inflated, so
                            // the views are not looked up again.
                            holder = (ViewHolder) main_container.getTag();
                        }
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1590 inside opinionpoll");

                        setPollRatingTupple(holder, subItemClass);
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1598" + view + "  position" + iterator + "   " + item);
                        view = main_container;
                    }
                    else
                    {
                        if (!(item instanceof NonGoogleNativeAdsItem))
                        {
                            Log.i(Tag,
                                    Tag + "  " +
                                            "getViewL 1609 " + view + "  position = " + iterator + "   ");
                            // This throw happens inside the try, so the catch below handles it and
                            // the caller gets null rather than the exception.
                            throw new IllegalArgumentException(String.format(
                                    "Adapter can't handle getView() for list item of type %s", item.getClass().getName()));
                        }
                        NonGoogleNativeAdsItem subItemClass = (NonGoogleNativeAdsItem) item;
                        // The ad is set up only when the row is first inflated. A recycled view
                        // keeps its earlier ad, and this item's ad unit ID is not read again.
                        if (view == null)
                        {
                            LayoutInflater inflater = (LayoutInflater) con
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            view = (RelativeLayout) inflater.inflate(R.layout.non_googleads_row, parent,
                                            false);

                            NonGoogleNativeAds nonGoogleNativeAds = new NonGoogleNativeAds();

                            // The tag holds the NonGoogleNativeAds object, not a ViewHolder, so
                            // this view must never be reused for a list_tupple row.
                            view.setTag(nonGoogleNativeAds);
                            nonGoogleNativeAds.setNonGoogleDfpAds(RefinedHomeActivity.this, (RelativeLayout) view,subItemClass.getAdUnitID());
                        }
                        Log.i(Tag,
                                Tag + "  " +
                                        "getViewL 1614 " + view + "  position = " + iterator + "   " + item);
                    }

                }
                else
                {
                    Log.i(Tag,
                                    Tag + "  " +
                                                    "getViewL 1152 ");
                    if (view == null)
                    {
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1155 ");
                        holder = new ViewHolder();
                        view = inflater.inflate(R.layout.list_tupple, null);

                        holder.main_heading_relative = (RelativeLayout) view.findViewById(R.id.main_heading_relative);
                        holder.main_heading = (TextView) view.findViewById(R.id.first_story_row_name);
                        holder.btn_play = (ImageView) view.findViewById(R.id.btn_play);
                        holder.btn_play_top_story = (ImageView) view.findViewById(R.id.btn_play_topStory);
                        holder.view_line = (View) view.findViewById(R.id.view);
                        holder.main_image = (ImageView) view.findViewById(R.id.first_story_row_image);
                        holder.gv_gallary = (GridView) view.findViewById(R.id.gv_gallary);
                        holder.first_story = (View) view.findViewById(R.id.first_story);
                        holder.top_story = (View) view.findViewById(R.id.top_story);
                        holder.horizonatalListView = (HorizonatalListView) view.findViewById(R.id.gallery);
                        holder.live_score = (View) view.findViewById(R.id.live_score);
                        holder.breaking_news = (LinearLayout) view.findViewById(R.id.breaking_news);

                        holder.fristStoryImage = (ImageView) view.findViewById(R.id.frist_top_stopy_image);
                        holder.fristStoryHeading = (TextView) view.findViewById(R.id.frist_top_stopy_heading);
                        holder.firsttoryDateTime = (TextView) view.findViewById(R.id.frist_top_stopy_date_time);
                        holder.firstStoryType = (TextView) view.findViewById(R.id.frist_top_stopy_type);

                        holder.topStoryImage = (ImageView) view.findViewById(R.id.top_stopy_image);
                        holder.topStoryHeading = (TextView) view.findViewById(R.id.top_stopy_heading);
                        holder.topStopyDateTime = (TextView) view.findViewById(R.id.top_stopy_date_time);
                        holder.topStopyType = (TextView) view.findViewById(R.id.top_stopy_type);

                        holder.gallary_parent = (View) view.findViewById(R.id.first_story_main);

                        holder.liveScoreHeading = (TextView) view.findViewById(R.id.live_score_heading);
                        holder.liveScoreBatingTeam = (TextView) view.findViewById(R.id.live_score_bating_team);
                        holder.liveScoreRunText = (TextView) view.findViewById(R.id.live_score_run_text);
                        holder.liveScoreOverText = (TextView) view.findViewById(R.id.live_score_over_text);


                        Utils.getInstance().setTypeface(holder.fristStoryHeading,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.firsttoryDateTime,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.firstStoryType,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.topStoryHeading,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.topStopyDateTime,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.topStopyType,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.liveScoreHeading,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.liveScoreBatingTeam,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.liveScoreRunText,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.liveScoreOverText,RefinedHomeActivity.this);
                        Utils.getInstance().setTypeface(holder.main_heading,RefinedHomeActivity.this);

                        view.setTag(holder);

                    }
                    else
                    {
                        holder = (ViewHolder) view.getTag();
                        Log.i(Tag,
                                        Tag + "  " +
                                                        "getViewL 1210 ");

                    }
                    Log.i(Tag,
                                    Tag + "  " +
                                                    "getViewL 1213 " + item.getClass() + "    " + holder + "   "
                                                    + holder.main_heading);
                    // If the font fails to load, the error is printed and binding continues with
                    // the other typefaces.
                    try
                    {
                        holder.main_heading.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    Utils.getInstance().setTypeface(holder.fristStoryHeading,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.firsttoryDateTime,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.firstStoryType,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.topStoryHeading,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.topStopyDateTime,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.topStopyType,RefinedHomeActivity.this);
                    Log.i(Tag,
                                    Tag + "  " +
                                                    "getViewL 1221 ");

                    Utils.getInstance().setTypeface(holder.liveScoreHeading,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.liveScoreBatingTeam,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.liveScoreRunText,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.liveScoreOverText,RefinedHomeActivity.this);
                    Utils.getInstance().setTypeface(holder.main_heading,RefinedHomeActivity.this);
                    Log.i(Tag,
                                    Tag + "  " +
                                                    "getViewL 1226 ");
                    // Rows are recycled, so the optional sections are hidden first. Each entity
                    // branch below then shows only what it needs, and nothing from the previous
                    // item stays visible.
                    holder.gv_gallary.setVisibility(View.GONE);
                    holder.breaking_news.setVisibility(View.GONE);

                    holder.view_line.setVisibility(View.GONE);
                    holder.horizonatalListView.setVisibility(View.GONE);
                    holder.live_score.setVisibility(View.GONE);
                    Log.i(Tag,
                                    Tag + "  " + "getViewL 1234 ");
                    if (iterator != 1)
                    {
                        holder.breaking_news.setVisibility(View.GONE);
                    }
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    getWindowManager().getDefaultDisplay();
                    ViewGroup.MarginLayoutParams marg = (ViewGroup.MarginLayoutParams) holder.horizonatalListView
                                    .getLayoutParams();
                    Log.i(Tag,
                                    Tag + "  "
                                                    + "getView 1243  Position =" + iterator + " "
                                                    + arrangedDataArray.size());
                    // Each entity type drives a different set of sections in the same recycled
                    // layout.
                    if (arrangedDataArray.get(iterator) instanceof BaseHomeDataEntity)
                    {
                        BaseHomeDataEntity entity = (BaseHomeDataEntity) arrangedDataArray.get(iterator);
                        if (entity.getDimension() != null && entity.getDimension().equalsIgnoreCase("top_stories"))
                        {
                            Log.i(Tag,
                                            Tag + "  "
                                                            + "getView 1270  Position =" + iterator + " "
                                                            + arrangedDataArray.size());
                            // getPriority() must not be null here, or the exception ends this bind
                            // with a null view. Priority "1" marks the lead story, drawn with the
                            // first_story layout and every other section hidden.
                            if (entity.getPriority().equalsIgnoreCase("1"))
                            {
                                holder.horizonatalListView.setVisibility(View.GONE);
                                holder.top_story.setVisibility(view.GONE);
                                holder.live_score.setVisibility(view.GONE);
                                holder.main_heading.setVisibility(view.GONE);
                                holder.main_image.setVisibility(view.GONE);
                                holder.main_heading_relative.setVisibility(View.GONE);
                                holder.breaking_news.setVisibility(View.GONE);
                                setFirstTopStory(entity, holder.first_story, holder.fristStoryImage, holder.fristStoryHeading,
                                                holder.firsttoryDateTime, holder.firstStoryType, holder.btn_play);

                            }
                            else
                            {
                                if (entity.getIconUrl() != null && !entity.getIconUrl().equalsIgnoreCase("") && !entity.getDimension().equalsIgnoreCase("top_stories"))
                                {
                                    Utils.getInstance().imageDisplay(getApplicationContext(),
                                                    Utils.getInstance().getImageUrlForIcons(getApplicationContext(), entity.getIconUrl()),
                                                    holder.main_image, firstCall);
                                }
                                else
                                {
                                    holder.main_image.setVisibility(View.GONE);
                                }

                                Log.i(Tag,
                                                Tag + "  "
                                                                + "getView 1280  Position =" + iterator + " "
                                                                + arrangedDataArray.size());
                                if (entity.getStorysection() != null && !entity.getStorysection().equalsIgnoreCase(""))
                                {
                                    // Only the row right after the breaking-news rows shows the
                                    // section heading. For example, with numberOfBreaking at 0,
                                    // only position 1 gets the heading and later top stories hide
                                    // it.
                                    int counter = numberOfBreaking + 1;
                                    if (counter == iterator)
                                    {
                                        holder.main_heading.setText(entity.getStorysection().toUpperCase());
                                        // Rows are recycled, so this replaces the gradient
                                        // background an ArrangedEntity row sets with a plain
                                        // color.
                                        holder.main_heading_relative.setBackgroundDrawable(null);

                                        // A final copy lets the click listener read this row's
                                        // entity. The listener is set again on every bind, so a
                                        // recycled row never opens the previous item.
                                        final BaseHomeDataEntity entityfinal = entity;
                                        holder.main_heading.setVisibility(View.VISIBLE);

                                        holder.main_heading_relative.setBackgroundColor(Color.parseColor("#E5E9EC"));
                                        holder.main_image.setVisibility(View.GONE);

                                        holder.main_heading_relative.setVisibility(view.VISIBLE);
                                        holder.breaking_news.setVisibility(view.GONE);

                                        holder.main_heading.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {

                                                startActivity(new Intent(RefinedHomeActivity.this, All_ListingActivity.class)
                                                                .putExtra("name", entityfinal.getStorysection())
                                                                .putExtra("typeOfListing", entityfinal.getDimension())
                                                                .putExtra("url", entityfinal.getMain_rssUrl()));

                                            }
                                        });
                                    }
                                    else
                                    {
                                        // Top stories after the first keep the heading, its
                                        // background and the icon hidden.
                                        holder.main_heading_relative.setVisibility(View.GONE);
                                        holder.main_heading.setVisibility(View.GONE);
                                        holder.main_image.setVisibility(View.GONE);
                                    }

                                }
                                Log.i(Tag,
                                                Tag + "  "
                                                                + "getView 1308  Position =" + iterator + " "
                                                                + arrangedDataArray.size());

                                // Any top story that is not the lead one uses the top_story
                                // layout, so the lead-story and live-score sections stay hidden.
                                holder.horizonatalListView.setVisibility(View.GONE);
                                holder.first_story.setVisibility(view.GONE);
                                holder.live_score.setVisibility(view.GONE);
                                setTopStory(entity, holder.top_story, holder.topStoryImage, holder.topStoryHeading, holder.topStopyDateTime,
                                                holder.topStopyType, holder.btn_play_top_story);
                            }
                        }

                    }
                    else if (arrangedDataArray.get(iterator) instanceof ArrangedEntity)
                    {
                        Log.i(Tag,
                                        Tag + "  "
                                                        + "getView 1301  Position =" + iterator + " "
                                                        + arrangedDataArray.size());
                        ArrangedEntity entity = (ArrangedEntity) arrangedDataArray.get(iterator);
                        // The heading, and with it the click listener, only appears when the
                        // section name is non-empty. That is why getSection() is never null inside
                        // onClick.
                        if (entity.getSection() != null && !entity.getSection().equalsIgnoreCase(""))
                        {
                            holder.main_heading.setText(entity.getSection().toUpperCase());
                            holder.main_heading.setVisibility(View.VISIBLE);
                            holder.main_image.setVisibility(View.VISIBLE);
                            holder.breaking_news.setVisibility(View.GONE);
                            // The gradient marks section headings. Top-story headings replace it
                            // with a flat color.
                            holder.main_heading_relative.setBackgroundResource(R.drawable.gradiant);
                            holder.main_heading_relative.setVisibility(View.VISIBLE);
                            final ArrangedEntity entityfinal = entity;
                            holder.main_heading.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Section names are matched without regard to case.
                                    // typeOfListing joins section and dimension with an
                                    // underscore, e.g. section "Sports" and dimension "sections"
                                    // give "Sports_sections".
                                    if (entityfinal != null && entityfinal.getSection().equalsIgnoreCase("Cricketnext"))
                                    {
                                        startActivity(new Intent(RefinedHomeActivity.this, ParentToAllForCricket.class)
                                                        .putExtra("name", entityfinal.getSection())
                                                        .putExtra("typeOfListing",
                                                                        entityfinal.getSection() + "_" + entityfinal.getDimension())
                                                        .putExtra("url", entityfinal.getMain_rssUrl())
                                                        .putExtra("image_url", entityfinal.getImageUrl()).putExtra("comingFromPanCkae", false));
                                    }
                                    else if (entityfinal != null && entityfinal.getSection().equalsIgnoreCase("Shows"))
                                    {
                                        startActivity(new Intent(RefinedHomeActivity.this, ShowsListing.class)
                                                        .putExtra("url", entityfinal.getMain_rssUrl())
                                                        .putExtra("type", entityfinal.getSection())
                                                        .putExtra("sectionType", entityfinal.getDimension())
                                                        .putExtra("image_url", entityfinal.getImageUrl()));
                                    }
                                    else
                                    {
                                        startActivity(new Intent(RefinedHomeActivity.this, MainMenuListingActivity.class)
                                                        .putExtra("name", entityfinal.getSection())
                                                        .putExtra("typeOfListing",
                                                                        entityfinal.getSection() + "_" + entityfinal.getDimension())
                                                        .putExtra("url", entityfinal.getMain_rssUrl())
                                                        .putExtra("image_url", entityfinal.getImageUrl()).putExtra("comingFromPanCkae", true));
                                    }
                                }
                            });

                        }
                        else
                        {
                            holder.main_heading.setVisibility(View.GONE);
                            holder.main_image.setVisibility(View.GONE);
                        }
                        // The image made visible with the heading is hidden again when there is no
                        // image URL.
                        if (entity.getImageUrl() != null && !entity.getImageUrl().equalsIgnoreCase(""))
                        {
                            Utils.getInstance().imageDisplay(getApplicationContext(), entity.getImageUrl(), holder.main_image, firstCall);
                        }
                        else
                        {
                            holder.main_image.setVisibility(View.GONE);
                        }

                        if (entity.getDimension() != null && !entity.getDimension().equalsIgnoreCase(""))
                        {
                            /*
                             * default set visibility of all layout GONE
                             */
                            holder.top_story.setVisibility(view.GONE);

                            holder.first_story.setVisibility(view.GONE);
                            holder.live_score.setVisibility(view.GONE);
                            holder.main_heading_relative.setVisibility(View.VISIBLE);

                            // Dimension values are compared without regard to case.
                            if (entity.getDimension().equalsIgnoreCase("photo"))
                            {
                                holder.breaking_news.setVisibility(view.GONE);
                                holder.horizonatalListView.setVisibility(view.VISIBLE);
                                setPhoto(entity, holder.horizonatalListView);
                                holder.view_line.setVisibility(view.VISIBLE);
                            }
                            else if (entity.getDimension().equalsIgnoreCase("videos"))
                            {
                                holder.breaking_news.setVisibility(view.GONE);
                                holder.view_line.setVisibility(view.VISIBLE);
                                setVideos(entity, holder.horizonatalListView);
                            }
                            else if (entity.getDimension().equalsIgnoreCase("sections"))
                            {
                                holder.main_heading_relative.setVisibility(view.VISIBLE);
                                holder.breaking_news.setVisibility(view.GONE);
                                setOtherSections(entity.getMain_rssUrl(), entity, holder.horizonatalListView);
                                if (firstSection)
                                {
                                    firstSection = false;
                                }
                                // Padding is cleared so a recycled row does not keep padding set
                                // for another kind of row.
                                holder.main_heading_relative.setPadding(0, 0, 0, 0);
                                holder.view_line.setVisibility(view.VISIBLE);
                            }
                            else if (entity.getDimension().equalsIgnoreCase("shows"))
                            {

                                setOtherSections(entity.getMain_rssUrl(), entity, holder.horizonatalListView);
                                holder.breaking_news.setVisibility(view.GONE);
                            }
                            else if (entity.getDimension().equalsIgnoreCase("breakingnews"))
                            {
                                holder.main_heading_relative.setVisibility(View.GONE);
                                // A counter of -1 is reset to 0 so it can be used as a list index
                                // below.
                                if (numberofBreakingNewsCounter == -1)
                                {
                                    numberofBreakingNewsCounter = 0;
                                }
                                try
                                {
                                    // The counter indexes this entity's own list, while the
                                    // rotation advances it against appState's list. If appState's
                                    // list is longer, get throws and the catch below skips the
                                    // text update for this bind.
                                    if (entity.getBreakingNews() != null && entity.getBreakingNews().size() > 0)
                                    {
                                        if (entity.getBreakingNews().get(numberofBreakingNewsCounter) != null)
                                        {
                                            setBreakingNews((BreakingNewsEntity) entity.getBreakingNews().get(numberofBreakingNewsCounter), holder.breaking_news);

                                            // This makes the list rebind its visible rows, so this
                                            // branch runs again on the next layout pass.
                                            notifyDataSetChanged();
                                        }

                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                // The flip rotation is set up only when appState holds more than
                                // one breaking-news item. With one item or none, the strip stays
                                // static.
                                if (appState.getBreakingNewsData() != null && appState.getBreakingNewsData().size() > 1)
                                {
                                    // Stored in a field, so the runnable and the listener below
                                    // act on whichever breaking-news row was bound last.
                                    breaking_news_rel_text_container = (RelativeLayout) holder.breaking_news.findViewById(R.id.breaking_news_rel_container);
                                    final LinearLayout relative = holder.breaking_news;
                                    // The same container is passed for both sides, so the flip
                                    // animates one view and the text is swapped when the animation
                                    // ends.
                                    flipAnimation = new FlipAnimation(breaking_news_rel_text_container, breaking_news_rel_text_container);

                                    // Created on the thread that runs getView, which is the main
                                    // thread. Timer ticks posted through it can then start the
                                    // animation on that thread.
                                    handlerTimerForBreak = new Handler();/* Make a handler */

                                    // Each bind of this row replaces the handler, runnable,
                                    // animation and timer. Only the newest set stays active.
                                    doATimerForBreak = new Runnable()
                                    {
                                        public void run()
                                        {
                                            breaking_news_rel_text_container.startAnimation(flipAnimation);

                                        }
                                    };
                                    flipAnimation.setAnimationListener(new Animation.AnimationListener()
                                    {

                                        @Override
                                        public void onAnimationStart(Animation animation)
                                        {

                                            // If the data has dropped to a single item by the time
                                            // a flip starts, the timer is stopped and no further
                                            // flips are scheduled.
                                            if (appState.getBreakingNewsData() != null && appState.getBreakingNewsData().size() == 1)
                                            {
                                                if (timerFOrBreak != null)
                                                {
                                                    timerFOrBreak.cancel();
                                                    timerFOrBreak = null;
                                                }
                                            }

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation)
                                        {
                                            Log.e("breaking news repeat", "" + numberofBreakingNewsCounter);

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation)
                                        {

                                            ArrayList<BreakingNewsEntity> breakArray = appState.getBreakingNewsData();
                                            if (breakArray != null && breakArray.size() > 0)
                                            {
                                                // The index advances and wraps around. With 3 items
                                                // it runs 0, 1, 2, 0.
                                                numberofBreakingNewsCounter++;
                                                if (numberofBreakingNewsCounter > breakArray.size() - 1)
                                                {
                                                    numberofBreakingNewsCounter = 0;
                                                }
                                                if (breakArray.get(numberofBreakingNewsCounter) != null)
                                                {
                                                    // Updates the row captured when this listener was
                                                    // created, not whichever row the list binds next.
                                                    setBreakingNews(breakArray.get(numberofBreakingNewsCounter), relative);

                                                }
                                                notifyDataSetChanged();

                                                breaking_news_rel_text_container.setVisibility(View.VISIBLE);
                                            }
                                            else
                                            {
                                                // With no breaking-news data left, the strip
                                                // container is hidden instead of showing stale text.
                                                breaking_news_rel_text_container.setVisibility(View.GONE);
                                            }

                                        }
                                    });

                                    // The previous timer is cancelled before a new one is made, so
                                    // only one timer drives the flips.
                                    if (timerFOrBreak != null)
                                    {
                                        timerFOrBreak.cancel();
                                        timerFOrBreak = null;
                                    }

                                    timerFOrBreak = new Timer();
                                    TimerTask taskBreak = new TimerTask()
                                    {
                                        public void run()
                                        {
                                            // TimerTask runs on the Timer's background thread.
                                            // Views may only be touched on the main thread, so the
                                            // flip is posted to the handler instead of started
                                            // here.
                                            handlerTimerForBreak.post(doATimerForBreak);
                                            Log.e("breaking news schedule ", "" + numberofBreakingNewsCounter);

                                        }
                                    };
                                    // Both schedules wait 5000 ms before the first flip. The else
                                    // branch then repeats every 5000 ms.
                                    if (numberofBreakingNewsCounter == 0 && !isFirstTimeBreakingNews)
                                    {
                                        timerFOrBreak.schedule(taskBreak, 5000, 1);
                                    }
                                    else
                                    {
                                        timerFOrBreak.schedule(taskBreak, 5000, 5000);

                                    }
                                    Log.e("breaking news schedule ", "" + numberofBreakingNewsCounter);

                                }
                            }
                        }
                    }
                    else if (arrangedDataArray.get(iterator) instanceof CricketLiveScoreEntity)
                    {
                        Log.i(Tag,
                                        Tag + "  "
                                                        + "getView 1510  Position =" + iterator + " "
                                                        + arrangedDataArray.size());
                        // A live-score row hides every other section of the shared layout. Only
                        // the live-score view may show.
                        holder.top_story.setVisibility(view.GONE);
                        holder.first_story.setVisibility(view.GONE);
                        holder.horizonatalListView.setVisibility(View.GONE);
                        holder.main_heading.setVisibility(view.GONE);
                        holder.main_image.setVisibility(view.GONE);
                        holder.breaking_news.setVisibility(View.GONE);
                        holder.main_heading_relative.setVisibility(View.GONE);
                        CricketLiveScoreEntity entity = (CricketLiveScoreEntity) arrangedDataArray.get(iterator);
                        // The score is drawn only when the dimension is "cricketscore". Otherwise
                        // the row shows none of its sections.
                        if (entity.getDimension() != null && entity.getDimension().equalsIgnoreCase("cricketscore"))
                        {
                            setLiveScore(entity, holder.live_score, holder.liveScoreHeading, holder.liveScoreBatingTeam, holder.liveScoreRunText,
                                            holder.liveScoreOverText);
                        }
                    }
                    Log.i(Tag,
                                    Tag + "  " + "getViewL 1520" + view + "  position" + iterator + "   " + item);

                }

                return view;

            }
            catch (Exception ex)
            {
                if (ex != null)
                {
                    ex.printStackTrace();

                }
                Log.i(Tag,
                                Tag + "  " + "getViewL 1627 " + view + "  position = " + iterator + "   ");

            }

            // Reached only after an exception in the try block. The list then receives null for
            // this position.
            return null;

        }

        /**
         * Converts density-independent pixels to physical pixels. Adding 0.5 before the int cast
         * rounds to the nearest pixel for positive sizes, e.g. 3 dip at density 1.5 gives 4.5 +
         * 0.5 = 5 px.
         */
        public int getsize(int size_in_dip)
        {
            DisplayMetrics metrics = new DisplayMetrics();
            metrics = getResources().getDisplayMetrics();
            size_in_dip = (int) ((size_in_dip * metrics.density) + 0.5);
            return (size_in_dip);
        }

    }
}
