package com.ralnedex.ibn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.opinionpoll.OpinionPollParser;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

public class RefinedHomeActivity extends BaseActivity {

    private RatingBar mMasandRating;
    private RatingBar mUserRating;
    private TextView mRatingEditorCount;
    private TextView mRatingUserCount;
    private RatingBar ratingBarEditor;
    private TextView tvRatingEditorCount;
    private RatingBar ratingBarUser;
    private TextView tvRatingUserCount;


    private TextView mOpinionPollBack;

    // ####Rating Item Views

    private LinearLayout llMainRatnigLayout;
    private TextView tvRatingTitle;
    private TextView tvRatingHeadline;
    private ImageView imgRatingPic;
    private TextView tvRatingViewResult;
    protected boolean mIsVeiwResult;
    private Button btnVoteRating;
    private View btnCloseRating;
    private RatingBar ratingBarVote;
    private RelativeLayout layout_rating_vote_footer;
    private LinearLayout layout_rating_review_footer;
    private ImageView mImgFB;
    private ImageView mImgWhatsApp;
    private ImageView mImgTwitter;
    private TextView mRatingBack;
    private TextView mRatingEditorLable;
    private TextView mRatingUserLable;


    protected OpinionPollItem mOpinionPollItem;

    private RadioGroup mRadioGroupOpinion;
    private TextView mOpinionPollQuestion;
    private ImageView mCloseOpinionOption;
    private LinearLayout mOpinionAlertLayout;
    private LinearLayout mOpinionRatingLayout;
    private ImageButton mVoteOpinion;
    private TextView mOpinionPollViewResult;
    private LinearLayout llOpinionProgress;
    private RelativeLayout mOpinionPollLayout;

    /**
     * Binds a list row for a poll or a rating. A tap opens the voting overlay if this device has
     * not answered yet, and otherwise asks for the results.
     */
    public void setPollRatingTupple(ViewHolder holder,final OpinionPollItem opinionItem){

        try {

            holder.opinionPollContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SharedPreferences preferenceAppData = getSharedPreferences("appdata", 0);
                    // When both flags are "true", the poll branch wins and the rating branch is
                    // never reached. The header styling below follows the same order.
                    if (opinionItem.getIsPollLiveL() != null
                            && opinionItem.getIsPollLiveL().equalsIgnoreCase("true")) {
                        // An empty stored value means this device has not voted on this poll yet,
                        // so the options are shown instead of results.
                        if (preferenceAppData.getString("POLL" + opinionItem.getPollID(), "").equalsIgnoreCase("")) {
                            mOpinionPollLayout.setVisibility(View.VISIBLE);
                            addOpinionPollView();
                            mIsOpinionPollVisible = true;
                        } else {
                            // A null answer is the same call the "VIEW RESULTS" links make. The
                            // item passed is mOpinionPollItem, not the tapped opinionItem, so that
                            // field must already hold this item when the row is tapped.
                            OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem, null);
                        }
                    } else if (opinionItem.getIsRateLive() != null
                            && opinionItem.getIsRateLive().equalsIgnoreCase("true")) {

                        String ratID = preferenceAppData.getString("RATING" + opinionItem.getRatID(), "");
                        if (preferenceAppData.getString("RATING" + opinionItem.getRatID(), "").equalsIgnoreCase("")) {
                            mOpinionPollLayout.setVisibility(View.VISIBLE);
                            addRatingView();
                            mIsOpinionPollVisible = true;
                        } else {
                            OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem, null);
                        }
                    }
                }
            });

            if (opinionItem.getIsPollLiveL() != null && opinionItem.getIsPollLiveL().equalsIgnoreCase("true")) {

                holder.opinionHeaderContainer.setBackgroundColor(getResources().getColor(R.color.rating_movie_bg));
                holder.reviewHeading.setVisibility(View.GONE);
                holder.opinionPollHeader.setVisibility(View.VISIBLE);


            } else if (opinionItem.getIsRateLive() != null && opinionItem.getIsRateLive().equalsIgnoreCase("true")) {
                holder.reviewHeading.setVisibility(View.VISIBLE);
                holder.opinionPollHeader.setVisibility(View.GONE);

                // A missing type falls back to the movie review header, matching the overlay
                // styling.
                if (opinionItem.getType() != null && opinionItem.getType().equalsIgnoreCase("tech")) {
                    holder.reviewHeading.setText("TECH REVIEW");
                    holder.opinionHeaderContainer.setBackgroundColor(getResources().getColor(R.color.rating_tech_bg));
                } else {
                    holder.opinionHeaderContainer.setBackgroundColor(getResources().getColor(R.color.rating_movie_bg));
                    holder.reviewHeading.setText("USER MOVIE REVIEW");
                }


            }

            // The image view is hidden for a null or empty URL, so a recycled row does not keep an
            // earlier picture.
            if (opinionItem.getImageURL() != null
                    && !opinionItem.getImageURL().equalsIgnoreCase("")) {
                holder.opinionPillImage.setVisibility(View.VISIBLE);
                Utils.getInstance().imageDisplay(getApplicationContext(),
                        opinionItem.getImageURL(), holder.opinionPillImage,firstCall);
            } else {
                holder.opinionPillImage.setVisibility(View.GONE);
            }

            holder.opinionPollQuestion.setText(opinionItem.getQuestion());

            Utils.getInstance().setTypeface(holder.opinionPollQuestion, RefinedHomeActivity.this);
            Utils.getInstance().setTypefaceBold(holder.reviewHeading, RefinedHomeActivity.this);
            Utils.getInstance().setTypefaceBold(holder.opinionPollHeader, RefinedHomeActivity.this);



        } catch (Exception e) {
            e.printStackTrace();
        }



    }


    /**
     * Looks up the poll overlay views and wires their buttons. It must run before
     * addOpinionPollView, setOpinionProgresses or reSetOpinionView use these fields. Any exception
     * is only printed, so a failed lookup leaves the following fields null.
     */
    public void setUpOpinionPollView() {

        try {

            mRadioGroupOpinion = (RadioGroup) findViewById(R.id.radioGroupOpinion);
            mOpinionPollQuestion = (TextView) findViewById(R.id.tvOpinionQuestion);
            mCloseOpinionOption = (ImageView) findViewById(R.id.imgCloseOpinion);
            llOpinionProgress = (LinearLayout) findViewById(R.id.llOpinionProgress);
            mOpinionPollViewResult = (TextView) findViewById(R.id.tvOpinionViewResult);
            mOpinionPollBack = (TextView) findViewById(R.id.tvBack);

            Utils.getInstance().setTypeface(mOpinionPollViewResult, RefinedHomeActivity.this);
            // The link underline comes from HTML markup, not from the text view's styling.
            String html = "<u>" + "VIEW RESULTS" + "</u>";
            mOpinionPollViewResult.setText(Html.fromHtml(html));

            Utils.getInstance().setTypeface(mOpinionPollBack, RefinedHomeActivity.this);

            mCloseOpinionOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    reSetOpinionView();
                    mOpinionPollLayout.setVisibility(View.GONE);
                    mIsOpinionPollVisible = false;

                }
            });

            mVoteOpinion = (ImageButton) findViewById(R.id.btnVote);
            mVoteOpinion.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int selectedCategoryId = mRadioGroupOpinion.getCheckedRadioButtonId();
                    // getCheckedRadioButtonId returns -1 when nothing is checked. Option buttons
                    // carry their list index as ID, so 0 is a valid choice, and the third option
                    // (ID 2) is sent as "3".
                    if (selectedCategoryId >= 0) {
                        RadioButton selectedCategoryRadioButton = (RadioButton) findViewById(selectedCategoryId);
                        // option ids start at 0, the submitted answer starts at 1
                        OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem,
                                (selectedCategoryId + 1) + "");

                    } else {
                        Toast.makeText(getApplicationContext(), "Please select at least one option", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mOpinionPollViewResult.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mIsVeiwResult = true;
                    OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem, null);
                }
            });

            mOpinionPollBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    reSetOpinionView();
                }
            });

            Utils.getInstance().setTypefaceBold(mOpinionPollQuestion, RefinedHomeActivity.this);
            Utils.getInstance().setTypeface(mOpinionPollViewResult, RefinedHomeActivity.this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reSetOpinionView() {
        try {

            // The overlay stays visible after a reset. Callers that want it closed, such as the
            // close button, hide it afterwards.
            mOpinionPollLayout.setVisibility(View.VISIBLE);
            llOpinionProgress.removeAllViews();
            llOpinionProgress.setVisibility(View.GONE);
            mRadioGroupOpinion.setVisibility(View.VISIBLE);
            mVoteOpinion.setVisibility(View.VISIBLE);
            mOpinionPollBack.setVisibility(View.GONE);
            mOpinionPollViewResult.setVisibility(View.VISIBLE);
            mOpinionRatingLayout.setVisibility(View.GONE);
            // Clearing the flag makes the next results screen count as a vote again, so it will be
            // recorded.
            mIsVeiwResult = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the rating overlay views and wires the vote, close, results and back actions.
     * Failures are only printed, in the same way as the poll setup.
     */
    public void initializeRatingeView() {

        try {
            llMainRatnigLayout = (LinearLayout) findViewById(R.id.llMainRatingLayout);
            tvRatingTitle = (TextView) findViewById(R.id.tvRatingTitle);
            tvRatingHeadline = (TextView) findViewById(R.id.tvRatingHeadline);
            imgRatingPic = (ImageView) findViewById(R.id.imgRatingPic);
            tvRatingViewResult = (TextView) findViewById(R.id.tvRatngViewResult);

            Utils.getInstance().setTypeface(tvRatingViewResult, RefinedHomeActivity.this);
            String html = "<u>" + "VIEW RATINGS" + "</u>";
            tvRatingViewResult.setText(Html.fromHtml(html));

            mRatingBack = (TextView) findViewById(R.id.tvRatingBack);

            Utils.getInstance().setTypeface(mRatingBack, RefinedHomeActivity.this);

            Utils.getInstance().setTypefaceBold(tvRatingHeadline, RefinedHomeActivity.this);
            Utils.getInstance().setTypefaceBold(tvRatingTitle, RefinedHomeActivity.this);

            layout_rating_vote_footer = (RelativeLayout) findViewById(R.id.layout_rating_vote_footer);
            ratingBarVote = (RatingBar) findViewById(R.id.ratingBarVote);
            btnVoteRating = (Button) findViewById(R.id.btnVoteRating);
            btnCloseRating = (ImageView) findViewById(R.id.imgCloseRating);

            mMasandRating = (RatingBar) findViewById(R.id.ratingBarEditor);
            mUserRating = (RatingBar) findViewById(R.id.ratingBarUser);
            mRatingEditorCount = (TextView) findViewById(R.id.tvRatingEditorCount);
            mRatingUserCount = (TextView) findViewById(R.id.tvRatingUserCount);
            mRatingEditorLable = (TextView) findViewById(R.id.editorRatingTxt);
            mRatingUserLable = (TextView) findViewById(R.id.userRatingTxt);
            mImgFB = (ImageView) findViewById(R.id.imgFb);
            mImgWhatsApp = (ImageView) findViewById(R.id.imgWhatsapp);
            mImgTwitter = (ImageView) findViewById(R.id.imgTwitter);


            // The activity itself receives the share taps, so it must implement
            // View.OnClickListener.
            mImgFB.setOnClickListener(this);
            mImgWhatsApp.setOnClickListener(this);
            mImgTwitter.setOnClickListener(this);

            Utils.getInstance().setTypeface(mRatingEditorCount, RefinedHomeActivity.this);
            Utils.getInstance().setTypeface(mRatingUserCount, RefinedHomeActivity.this);

            Utils.getInstance().setTypefaceBold(mRatingEditorLable, RefinedHomeActivity.this);
            Utils.getInstance().setTypefaceBold(mRatingUserLable, RefinedHomeActivity.this);

            btnVoteRating.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The cast truncates, so a fractional rating such as 3.5 is sent as 3.
                    // Anything below 1 counts as no choice.
                    int ratingVote = (int) ratingBarVote.getRating();
                    if (ratingVote > 0) {
                        OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem,
                                ratingVote + "");
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select at least one option", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
            btnCloseRating.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    reSetRatingView();
                    mOpinionPollLayout.setVisibility(View.GONE);
                    mIsOpinionPollVisible = false;


                }
            });
            tvRatingViewResult.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mIsVeiwResult = true;
                    OpinionPollParser.getInstance().saveResult(RefinedHomeActivity.this, mOpinionPollItem, null);
                }
            });

            mRatingBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    reSetRatingView();

                }
            });


            layout_rating_review_footer = (LinearLayout) findViewById(R.id.layout_rating_review_footer);
            // These IDs are the same ones looked up into mMasandRating, mUserRating,
            // mRatingEditorCount and mRatingUserCount above, so both field pairs refer to the same
            // views.
            ratingBarEditor = (RatingBar) findViewById(R.id.ratingBarEditor);
            tvRatingEditorCount = (TextView) findViewById(R.id.tvRatingEditorCount);
            ratingBarUser = (RatingBar) findViewById(R.id.ratingBarUser);
            tvRatingUserCount = (TextView) findViewById(R.id.tvRatingUserCount);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Fills the radio group from the current item's option list and shows the poll panel in place
     * of the rating panel.
     */
    private void addOpinionPollView() {

        try {
            mOpinionAlertLayout.setVisibility(View.VISIBLE);
            mOpinionRatingLayout.setVisibility(View.GONE);
            llOpinionProgress.setVisibility(View.GONE);
            mOpinionPollBack.setVisibility(View.GONE);

            RadioButton radioButtonOpinion = null;
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Clearing first keeps options from piling up when the overlay is opened again for
            // another poll.
            mRadioGroupOpinion.removeAllViews();

            for (int i = 0; i < mOpinionPollItem.getOptionList().size(); i++) {

                radioButtonOpinion = (RadioButton) li.inflate(R.layout.radio_button_custom, null, false);
                radioButtonOpinion.setText(mOpinionPollItem.getOptionList().get(i).toUpperCase());
                radioButtonOpinion.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                radioButtonOpinion.setPadding(0, 0, 0, 20);
                radioButtonOpinion.setTextSize(14);

                radioButtonOpinion.setTypeface(Utils.getInstance().getOpenSansRegularFont(RefinedHomeActivity.this));
                // The vote handler turns this ID back into the answer number, so the ID must stay
                // equal to the option's list index.
                radioButtonOpinion.setId(i);

                radioButtonOpinion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isChecked()) {
                        }
                    }
                });
                mRadioGroupOpinion.addView(radioButtonOpinion);
            }
            mOpinionPollQuestion.setText(mOpinionPollItem.getQuestion());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the poll's options with one bar per option and hides voting. This is used both
     * after a vote and when viewing results.
     */
    public void setOpinionProgresses() {

        try {
            mOpinionPollLayout.setVisibility(View.VISIBLE);
            mIsOpinionPollVisible = true;
            llOpinionProgress.removeAllViews();
            mOpinionRatingLayout.setVisibility(View.GONE);

            mOpinionPollQuestion.setText(mOpinionPollItem.getQuestion());
            mOpinionAlertLayout.setVisibility(View.VISIBLE);

            llOpinionProgress.setVisibility(View.VISIBLE);
            mRadioGroupOpinion.setVisibility(View.GONE);
            mOpinionPollViewResult.setVisibility(View.GONE);
            mVoteOpinion.setVisibility(View.GONE);
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            int[] progressSteps = {30, 40, 50, 60, 90};

            for (int i = 0; i < mOpinionPollItem.getOptionList().size(); i++) {
                // The answer list is read in step with the option list, one integer percentage
                // string per option. A shorter list or a non-numeric entry throws here. The catch
                // below then ends the loop, and the rows added so far stay on screen.
                int answerPercentage = Integer.parseInt(mOpinionPollItem.getAnswerList().get(i));

                View opinionProgressView = li.inflate(R.layout.opinion_progress_view, null);

                TextView tvOption = (TextView) opinionProgressView.findViewById(R.id.tvOpinionOption);

                TextView tvProgress = (TextView) opinionProgressView.findViewById(R.id.tvOpinionProgress);

                TextView tvPercentage = (TextView) opinionProgressView.findViewById(R.id.tvOpinionPercentage);

                Utils.getInstance().setTypeface(tvOption, RefinedHomeActivity.this);
                Utils.getInstance().setTypeface(tvPercentage, RefinedHomeActivity.this);

                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();

                // the full bar takes 65% of the screen width
                int totalWidth = width * 65 / 100;

                // Integer maths, multiplied before dividing so small percentages are not lost. On
                // a 1080-pixel-wide display, totalWidth is 702 and a 40% answer gives a 280-pixel
                // bar (702 * 40 / 100, truncated).
                int tvProgressWidth = totalWidth * answerPercentage / 100;

                // Each bar is a fixed 10 pixels tall. Only its width carries the percentage.
                tvProgress.setLayoutParams(new LinearLayout.LayoutParams(tvProgressWidth, 10));

                tvOption.setText(mOpinionPollItem.getOptionList().get(i).toUpperCase());
                tvPercentage.setText(answerPercentage + "%");
                llOpinionProgress.addView(opinionProgressView);

            }

            // Only a real vote marks the poll as answered. A results view opened from "VIEW
            // RESULTS" writes nothing and offers Back to the options instead. The stored value is
            // the poll ID under the key "POLL" + poll ID, which is the key the list row checks.
            if ((!mIsVeiwResult)) {
                mOpinionPollBack.setVisibility(View.GONE);
                SharedPreferences preferenceAppData = getSharedPreferences("appdata", 0);
                SharedPreferences.Editor editor = preferenceAppData.edit();
                editor.putString("POLL" + mOpinionPollItem.getPollID(), mOpinionPollItem.getPollID());
                editor.commit();

            } else {
                mOpinionPollBack.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the rating panel in place of the poll panel and styles it by item type.
     */
    private void addRatingView() {
        try {
            mOpinionRatingLayout.setVisibility(View.VISIBLE);
            mOpinionAlertLayout.setVisibility(View.GONE);

            // Any type other than "tech", including null, gets the movie styling and the "Masand
            // Rating" label.
            if (mOpinionPollItem.getType() != null && mOpinionPollItem.getType().equalsIgnoreCase("tech")) {
                llMainRatnigLayout.setBackgroundColor(getResources().getColor(R.color.rating_tech_bg));
                tvRatingTitle.setText("TECH REVIEW");
                mRatingEditorLable.setText("Editor's Rating");
                btnVoteRating.setBackgroundResource(R.drawable.vote_btn_rating);

            } else {
                llMainRatnigLayout.setBackgroundColor(getResources().getColor(R.color.rating_movie_bg));
                tvRatingTitle.setText("USER MOVIE REVIEW");
                mRatingEditorLable.setText("Masand Rating");
                btnVoteRating.setBackgroundResource(R.drawable.vote_button_selector);
            }


            tvRatingHeadline.setText(mOpinionPollItem.getQuestion());

            if (mOpinionPollItem.getImageURL() != null && !mOpinionPollItem.getImageURL().equalsIgnoreCase("")) {
                imgRatingPic.setVisibility(View.VISIBLE);
                Utils.getInstance().imageDisplay(getApplicationContext(), mOpinionPollItem.getImageURL(), imgRatingPic,firstCall);
            } else {
                imgRatingPic.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reSetRatingView() {
        try {

            mOpinionPollLayout.setVisibility(View.VISIBLE);
            layout_rating_review_footer.setVisibility(View.GONE);

            layout_rating_vote_footer.setVisibility(View.VISIBLE);
            // The overlay stays visible and flagged as visible. The close handler resets first and
            // then hides it.
            mIsOpinionPollVisible = true;

            mIsVeiwResult = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUpRatingResultView() {
        try {
            mOpinionPollLayout.setVisibility(View.VISIBLE);
            // The header, image and background are refilled before the footer switches from voting
            // to results. This is why the result screen needs mOpinionPollItem to be set.
            addRatingView();
            layout_rating_review_footer.setVisibility(View.VISIBLE);

            layout_rating_vote_footer.setVisibility(View.GONE);
            mIsOpinionPollVisible = true;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the editor and user ratings as read-only bars with "/5" counts, on the result footer.
     */
    public void setRatingResultView() {
        try {
            int masandRating = 0, userRating = 0;

            setUpRatingResultView();

            try {
                // Answer list order for ratings is user rating first, editor rating second. If
                // parsing fails, the value not yet parsed stays 0 and is shown as "(Rating 0/5)".
                userRating = Integer.parseInt(mOpinionPollItem.getAnswerList().get(0));
                masandRating = Integer.parseInt(mOpinionPollItem.getAnswerList().get(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMasandRating.setRating(masandRating);
            mUserRating.setRating(userRating);

            // Indicator mode makes the result bars read-only, so the displayed averages cannot be
            // dragged.
            mMasandRating.setIsIndicator(true);
            mUserRating.setIsIndicator(true);

            mRatingEditorCount.setText("(Rating " + masandRating + "/5)");
            mRatingUserCount.setText("(Rating " + userRating + "/5)");

            // As with polls, only a real vote records the rating as done, under the key "RATING" +
            // rating ID. Viewing ratings only shows Back.
            if ((!mIsVeiwResult)) {
                mRatingBack.setVisibility(View.GONE);
                SharedPreferences preferenceRatingData = getSharedPreferences("appdata", 0);
                SharedPreferences.Editor editorRating = preferenceRatingData.edit();
                editorRating.putString("RATING" + mOpinionPollItem.getRatID(), mOpinionPollItem.getRatID());
                editorRating.commit();
            } else {
                mRatingBack.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
