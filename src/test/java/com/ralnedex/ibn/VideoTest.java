package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralnedex.ibnkhabar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: a video story opened as the home video strip opens it, and its stream after the pre-roll. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	private static final String POST = "http://api.example/global/getRedisData.php?app=KHABAR&key=post_";

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void videoFromHomeStripShowsTitleAndPlaysStreamAfterAdError() throws Exception {
		AppData app = (AppData) RuntimeEnvironment.getApplication();
		// The pre-roll tag the config feed names (ConfigOperations sets it from VideoTag_URL).
		app.setVideo_ad_url("http://ads.example/vast/preroll_live.xml");
		// What RefinedHomeActivity.CustomAdapter hands on for a tap on the strip's first video.
		StartApp.stripList(POST, "7830201", "7830202", "7830203", "7830204");
		Intent intent = new Intent(app, VideoDetailRefined.class).putExtra("index", 0).putExtra("story_id", "7830201")
				.putExtra("name", "वीडियो").putExtra("iconUrl", "http://img.example/icons/videos-black.png");
		VideoDetailRefined video = Robolectric.buildActivity(VideoDetailRefined.class, intent).setup().get();
		StartApp.run(3000);

		View page = ((FragmentStatePagerAdapter) video.mPager.getAdapter()).getItem(0).getView();
		assertEquals("वीडियो: तीसरे वनडे में भारत की जीत की झलकियां",
				((TextView) page.findViewById(R.id.videos_detail_heading)).getText().toString());

		page.findViewById(R.id.live_play).performClick();
		Intent play = shadowOf(video).getNextStartedActivity();
		assertEquals(PlayActivityForLiveVideo.class.getName(), play.getComponent().getClassName());
		PlayActivityForLiveVideo player = Robolectric.buildActivity(PlayActivityForLiveVideo.class, play).setup().get();
		StartApp.run(500);

		ViewGroup holder = (ViewGroup) player.findViewById(R.id.video_relative);
		VideoView content = (VideoView) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
		assertEquals("http://static.newsportal.example/video/third-odi-highlights.m3u8", shadowOf(content).getVideoPath());
	}
}
