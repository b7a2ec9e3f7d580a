package com.ralnedex.ibn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralnedex.ibn.customviews.HorizonatalListView;
import com.ralnedex.ibn.entity.ArrangedEntity;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BreakingNewsEntity;
import com.ralnedex.ibn.entity.CricketLiveScoreEntity;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import java.util.ArrayList;

/**
 * Home screen activity. Fills the breaking news, top story, live score, photo,
 * video and other section views and wires their click handlers to detail screens.
 */
public class RefinedHomeActivity extends BaseActivity {
    private AppData appState;
    private ArrayList<BaseHomeDataEntity> arrayForOther;
    /**
     * Top stories used by the click handlers to build the list of detail pages and to find the
     * tapped index.
     */
    ArrayList<BaseHomeDataEntity> dataTopStory;
    private String Tag = "RefinedHomeActivity";
    
	public void setPhoto(ArrangedEntity entityPhotos,HorizonatalListView gallery_photo) {
		// A missing entity or photo list leaves the gallery in its current visibility and keeps
		// the old adapter.
		if(entityPhotos == null || entityPhotos.getArrayphoto() == null){
			return;
		}else{
			gallery_photo.setVisibility(View.VISIBLE);
			CustomAdapterForPhoto adapter = new CustomAdapterForPhoto(this,entityPhotos.getArrayphoto(),gallery_photo);
			gallery_photo.setAdapter(adapter);
		}
	}
	
	public void setVideos(ArrangedEntity entityVideos,HorizonatalListView gallery_videos) {
		// A missing entity or video list leaves the gallery untouched.
		if(entityVideos == null || entityVideos.getArrayVideo() == null){
			return;
		}else{
			gallery_videos.setVisibility(View.VISIBLE);
			CustomAdapter adapter = new CustomAdapter(this,entityVideos.getArrayVideo(),gallery_videos);
			gallery_videos.setAdapter(adapter);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			getWindowManager().getDefaultDisplay();
		}
	}

	public void setOtherSections(String iconUrl, ArrangedEntity entityOthers,HorizonatalListView gallery_others) {
		// The gallery is made visible before the data is checked. It stays visible even when no
		// adapter is set.
		gallery_others.setVisibility(View.VISIBLE);

		int sizeToTraverse = 0;
		if(entityOthers != null && entityOthers.getArrayVideo() != null && entityOthers.getArrayVideo().size() > 0){
			sizeToTraverse = entityOthers.getArrayVideo().size();
			// older platforms only show the first three entries
			if(Build.VERSION.SDK_INT  < 11){
				sizeToTraverse = 3;
			}
		}
		// The list is rebuilt on every call, so earlier entries are never carried over.
		arrayForOther = new ArrayList<BaseHomeDataEntity>();
		for(int i = 0 ;i<sizeToTraverse;i++){
			arrayForOther.add(entityOthers.getArrayVideo().get(i));
		}
		
		if(arrayForOther == null || arrayForOther.size() <= 0 ){
			return;
		}else{
			CustomAdapterForOtherSections adapter = new CustomAdapterForOtherSections(this,arrayForOther,iconUrl);
			gallery_others.setAdapter(adapter);
		}
	}

	private void setBreakingNews(final BreakingNewsEntity data,LinearLayout scrollView){
		// Old children are cleared first, so calling this again replaces the tuple instead of
		// stacking a second one. A null entity leaves the container empty.
		if(scrollView.getChildCount()>0){
			scrollView.removeAllViewsInLayout();
		}
		if(data != null){
			scrollView.setVisibility(View.VISIBLE);
			LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View linearLayoutBreakingNews = (View)mInflater.inflate(R.layout.breaking_news_tupple, null);
			TextView breaking_news_heading = (TextView)linearLayoutBreakingNews.findViewById(R.id.breaking_news_heading);
			TextView breaking_news_date_time = (TextView)linearLayoutBreakingNews.findViewById(R.id.breaking_news_date_time);
			TextView breaking_news_type = (TextView)linearLayoutBreakingNews.findViewById(R.id.breaking_news_type);
			if(data.getHeadline()!=null){
				breaking_news_heading.setText(data.getHeadline());
			}
	
			breaking_news_heading.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			breaking_news_date_time.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			breaking_news_type.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			
			scrollView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
			scrollView.addView(linearLayoutBreakingNews);
		}
	}
	
	public void setTopStory(final BaseHomeDataEntity baseHomeDataEntity,View linearLayoutFristStory,ImageView fristStoryImage,TextView fristStoryHeading,TextView topStopyDateTime,TextView topStopyType,View imageViewPlay){
		try{
			// A null entity leaves the layout as it is and sets no click handler.
			if(baseHomeDataEntity != null){
				linearLayoutFristStory.setVisibility(View.VISIBLE);
			  if(baseHomeDataEntity != null  && baseHomeDataEntity.getThumbnail() != null && !baseHomeDataEntity.getThumbnail().equals("")){
				
				Utils.getInstance().imageDisplay(getApplicationContext(),  Utils.getInstance().getImageUrlForTupple(getApplicationContext(), baseHomeDataEntity.getThumbnail()) , fristStoryImage, firstCall);
			  }else{
				  
				  // Without a thumbnail, a bundled placeholder image is shown.
				  fristStoryImage.setImageResource(R.drawable.photo);
				  fristStoryImage.setVisibility(View.VISIBLE);
			  }
			  
				Utils.getInstance().setOpenSansRegularFontOnTextView(getApplicationContext(), fristStoryHeading);
				Utils.getInstance().setTypeface(fristStoryHeading, RefinedHomeActivity.this);
				Utils.getInstance().setTypeface(topStopyDateTime, RefinedHomeActivity.this);
				Utils.getInstance().setTypeface(topStopyType, RefinedHomeActivity.this);
			  
				if(baseHomeDataEntity.getHeadline() != null && !baseHomeDataEntity.getHeadline().equals("")){
					String headLine = baseHomeDataEntity.getHeadline();
					// A headline carrying a red font tag is reduced to the tagged text alone.
					// Other markup is shown as it stands.
					if(headLine.contains("<font color=red>") || headLine.contains("<Font Color=Red>")){
						headLine = getParsedHeadline(headLine);
					}
					fristStoryHeading.setText(headLine);
					fristStoryHeading.setTextColor(Color.BLACK);
				}
				String  serverDateTime = "" ;
				if(baseHomeDataEntity.getCreationdate2() != null && !baseHomeDataEntity.getCreationdate2().equals("")){
					// The date is shown in grey and the section name, added next, in red. Either
					// part is skipped when its value is empty.
					serverDateTime +="<font color=#a8a9aa>" +  Utils.getFormattedDateFromEPoch(baseHomeDataEntity.getCreationdate2()) + "</font>";
				}
				
				if(baseHomeDataEntity.getSectionForparticularEntity() != null && !baseHomeDataEntity.getSectionForparticularEntity().equals("")){
					serverDateTime +=" <font color=#e24a3d>" + baseHomeDataEntity.getSectionForparticularEntity() + "</font>";
				}
				
				topStopyDateTime.setText(Html.fromHtml(serverDateTime));
				
				
				if(baseHomeDataEntity.getStory_type()!=null && !baseHomeDataEntity.getStory_type().equals("")){
					// The play overlay follows the story type. An empty type leaves the overlay's
					// visibility unchanged.
					if(baseHomeDataEntity.getStory_type().startsWith("video") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("videos") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("video")){
						imageViewPlay.setVisibility(View.VISIBLE);
					}else{
						imageViewPlay.setVisibility(View.GONE);
					}
				}
				final String id = baseHomeDataEntity.getStory_id();
				linearLayoutFristStory.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
						
							ArrayList<String> urls = new ArrayList<String>();
							ArrayList<String> webUrl = new ArrayList<String>();
							int whichStoryToShow = 0;  
							// The top-story list is read when the user taps, not when the view is
							// bound, so dataTopStory must be filled before any tap. The detail
							// screen gets the whole list plus the index of the tapped story.
							for(int i = 0 ; i < dataTopStory.size();i++){
								webUrl.add(dataTopStory.get(i).getWeburl());
								// Each entry is the RSS url and the story id joined by "@@@", for
								// example "feedUrl@@@12345". The detail screens receive both
								// values in this single string.
								urls.add(dataTopStory.get(i).getStoryrssurl() + "@@@" + dataTopStory.get(i).getStory_id());
								// If several entries share the id, the last one wins. If none
								// match, the index stays 0 and the first story opens.
								if(id.equalsIgnoreCase(dataTopStory.get(i).getStory_id())){
									whichStoryToShow = i;
								}
							}
							appState.setDetailList(urls);
							appState.setDetailListWebUrl(webUrl);
							// The type is matched by prefix or by exact name, so "video_clip" also
							// opens the video screen. Any type that matches none of these rules
							// falls through to NewsDetail.
							if(baseHomeDataEntity != null && baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().startsWith("video") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("videos") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("video"))){
								
								startActivity(new Intent(getApplicationContext(), VideoDetailRefined.class).putExtra("index", whichStoryToShow).putExtra("story_id", id));
							
							}else if(baseHomeDataEntity != null && baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().startsWith("photo") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("photo") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("photos"))){
								
								startActivity(new Intent(getApplicationContext(), PhotoDetail.class).putExtra("index", whichStoryToShow).putExtra("story_id", id).putExtra("name", baseHomeDataEntity.getStorysection()).putExtra("mainType", baseHomeDataEntity.getStorysection()+"_"+baseHomeDataEntity.getDimension() ));
							}else if(baseHomeDataEntity != null && baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().startsWith("blog") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("blog") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("blogs"))){
								
								 startActivity(new Intent(getApplicationContext() , BlogDetailedActivity.class).putExtra("index", whichStoryToShow).putExtra("story_id", id).putExtra("name", baseHomeDataEntity.getStorysection()).putExtra("mainType", baseHomeDataEntity.getStorysection()+"_"+baseHomeDataEntity.getDimension()));
							}else{
								startActivity(new Intent(getApplicationContext(), NewsDetail.class).putExtra("index",  whichStoryToShow).putExtra("story_id", id));
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			  
			}
		}catch(Exception e){
			Log.i(Tag, Tag +"  getView 2605  Position =");
			e.printStackTrace();
		}
		
	}
	private void setLiveScore(final CricketLiveScoreEntity data,View linearLayoutLiveScore,TextView liveScoreHeading,TextView liveScoreBatingTeam,TextView liveScoreRunText,TextView liveScoreOverText){
		try{
		if(data != null){
			linearLayoutLiveScore.setVisibility(View.VISIBLE);
			liveScoreHeading.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
			liveScoreBatingTeam.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			liveScoreRunText.setTypeface(Utils.getInstance().getOpenSansSemiBoldFont(getApplicationContext()));
			liveScoreOverText.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			if(data.getMatch_name() != null && !data.getMatch_name().equals("")){
				liveScoreHeading.setText(Html.fromHtml(data.getMatch_name()));
			}
			if(data.getBattingteam() != null && !data.getBattingteam().equals("")){
				liveScoreBatingTeam.setText(data.getBattingteam());
			}
			// The score is built as "total/wicket", for example "245/6". The text is set even when
			// some of its parts are missing.
			String score = null;
			if(data.getTotal() != null && !data.getTotal().equals("")){
				score = data.getTotal();
			}
			if(data.getWicket() != null && !data.getWicket().equals("")){
				score += "/" + data.getWicket();
			}
			if(data.getOver() != null && !data.getOver().equals("")){
				// Shows the over count with a suffix, for example "45.2 Overs".
				liveScoreOverText.setText(data.getOver() + " Overs");
			}
			liveScoreRunText.setText(score);
			
			
			linearLayoutLiveScore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
						startActivity(new Intent(getApplicationContext(), Cricket_Detail.class).putExtra("matchfile", data.getMatchFile()).putExtra("date", data.getEpochTime()));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
		}
		
		}catch(Exception e){
			Log.i(Tag, Tag +"  getViewL 2555  position");
			e.printStackTrace();
			
		}
	}
	public void setFirstTopStory(final BaseHomeDataEntity baseHomeDataEntity,View linearLayoutFristStory,ImageView fristStoryImage,TextView fristStoryHeading,TextView topStopyDateTime,TextView topStopyType,ImageView fullCoveragePlay){
		if(baseHomeDataEntity != null && !baseHomeDataEntity.equals("")){
			linearLayoutFristStory.setVisibility(View.VISIBLE);
			fristStoryHeading.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			topStopyDateTime.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			topStopyType.setTypeface(Utils.getInstance().getOpenSansRegularFont(getApplicationContext()));
			Utils.getInstance().setTypeface(fristStoryHeading, RefinedHomeActivity.this);
			Utils.getInstance().setTypeface(topStopyDateTime, RefinedHomeActivity.this);
			Utils.getInstance().setTypeface(topStopyType, RefinedHomeActivity.this);
			// Only a story with priority "1" fills the lead layout. Any other priority leaves the
			// layout visible but empty, with no click handler.
			if(baseHomeDataEntity.getPriority() != null && !baseHomeDataEntity.getPriority().equals("") && baseHomeDataEntity.getPriority().equalsIgnoreCase("1")){
				if(baseHomeDataEntity.getFullimage()!=null && !baseHomeDataEntity.getFullimage().equalsIgnoreCase("")){
					fristStoryImage.setLayoutParams(Utils.getInstance().setLayoutParamsForFirstStory(RefinedHomeActivity.this));
					Utils.getInstance().imageDisplay(getApplicationContext(),  Utils.getInstance().getImageUrlForLeadStory(getApplicationContext(), baseHomeDataEntity.getFullimage()) , fristStoryImage, firstCall);
				}else{
					fristStoryImage.setVisibility(View.VISIBLE);
					fristStoryImage.setImageResource(R.drawable.photo);
				}
			
				if(baseHomeDataEntity.getHeadline() != null && !baseHomeDataEntity.getHeadline().equals("")){
					String headLine = baseHomeDataEntity.getHeadline();
					if(headLine.contains("<font color=red>") || headLine.contains("<Font Color=Red>")){
						headLine = getParsedHeadline(headLine);
					}
					fristStoryHeading.setText(headLine);
					fristStoryHeading.setTextColor(Color.BLACK);
				}
				String  serverDateTime = "" ;
				if(baseHomeDataEntity.getCreationdate2() != null && !baseHomeDataEntity.getCreationdate2().equals("")){
					serverDateTime +="<font color=#a8a9aa>" +  Utils.getFormattedDateFromEPoch(baseHomeDataEntity.getCreationdate2()) + "</font>";
				}
				
				if(baseHomeDataEntity.getSectionForparticularEntity() != null && !baseHomeDataEntity.getSectionForparticularEntity().equals("")){
					serverDateTime +=" <font color=#e24a3d>" + baseHomeDataEntity.getSectionForparticularEntity() + "</font>";
				}
				
				// Any type starting with "video", ignoring case, shows the play icon.
				if(baseHomeDataEntity.getStory_type()!=null && !baseHomeDataEntity.getStory_type().equals("") && baseHomeDataEntity.getStory_type().toLowerCase().startsWith("video")){
					fullCoveragePlay.setVisibility(View.VISIBLE);
				}else{
					fullCoveragePlay.setVisibility(View.GONE);
				}
				// A date and a section give "<font color=#a8a9aa>date</font> <font
				// color=#e24a3d>Section</font>". The trim removes the leading space when only the
				// section is present.
				topStopyType.setText(Html.fromHtml(serverDateTime.trim()));
				final String id = baseHomeDataEntity.getStory_id();
				linearLayoutFristStory.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							
							ArrayList<String> urls = new ArrayList<String>();
							ArrayList<String> webUrls = new ArrayList<String>();
							int whichStoryToShow = 0;  
							for(int i = 0 ; i < dataTopStory.size();i++){
								webUrls.add(dataTopStory.get(i).getWeburl());
								urls.add(dataTopStory.get(i).getStoryrssurl() + "@@@" + dataTopStory.get(i).getStory_id());
								if(id.equalsIgnoreCase(dataTopStory.get(i).getStory_id())){
									whichStoryToShow = i;
								}
							}
							appState.setDetailList(urls);
							appState.setDetailListWebUrl(webUrls);
							// Unlike setTopStory, these checks need an exact type name, ignoring
							// case. A type outside story, video, photo and blog opens no screen.
							if(baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().equalsIgnoreCase("story") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("storys") )){
								startActivity(new Intent(getApplicationContext(), NewsDetail.class).putExtra("index",  whichStoryToShow).putExtra("story_id", id));
								
							}else if(baseHomeDataEntity.getStory_type()!=null &&(baseHomeDataEntity.getStory_type().equalsIgnoreCase("videos") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("video"))){
								startActivity(new Intent(getApplicationContext(), VideoDetailRefined.class).putExtra("index", whichStoryToShow).putExtra("story_id", id).putExtra("name", baseHomeDataEntity.getSectionForparticularEntity()).putExtra("iconUrl", ""));
							}else if(baseHomeDataEntity.getStory_type()!=null && (baseHomeDataEntity.getStory_type().equalsIgnoreCase("photo") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("photos"))){
								startActivity(new Intent(getApplicationContext(), PhotoDetail.class).putExtra("index", whichStoryToShow).putExtra("story_id", id).putExtra("name", baseHomeDataEntity.getSectionForparticularEntity()).putExtra("iconUrl", "").putExtra("mainType", baseHomeDataEntity.getStorysection()+"_"+baseHomeDataEntity.getDimension()));
							}else if(baseHomeDataEntity.getStory_type()!=null &&(baseHomeDataEntity.getStory_type().equalsIgnoreCase("blog") || baseHomeDataEntity.getStory_type().equalsIgnoreCase("blogs"))){
								 startActivity(new Intent(getApplicationContext() , BlogDetailedActivity.class).putExtra("index", whichStoryToShow).putExtra("story_id", id));
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			}
		}
	}
								
	/**
	 * Returns the text inside the first red font tag of the headline, or "" when it cannot be cut.
	 * Both the lower-case and the capitalised tag spellings are handled.
	 */
	private String getParsedHeadline(String headLine){
		String parsedHeadline = "";
		try{
			String startParsingText = "<font color=red>";
			String endParsingText = "</font>";
			if(headLine.contains("<font color=red>")){
				startParsingText = "<font color=red>";
				endParsingText = "</font>";
			}else if(headLine.contains("<Font Color=Red>")){
				startParsingText = "<Font Color=Red>";
				endParsingText = "</Font>";
			}
			// The headline is cut on literal tags, keeping only the text inside the first red font
			// tag. For example, "Live: <font color=red>Rain</font> delays" gives "Rain". If
			// nothing follows the opening tag, the index lookup throws and the result stays "".
			String arrayHeadline[] = headLine.split(startParsingText);
			arrayHeadline =arrayHeadline[1].split(endParsingText);
			parsedHeadline = arrayHeadline [0];
		}catch(Exception e){
			e.printStackTrace();
		}
		return parsedHeadline;
	}
}
