/*
 * Drives the app from launch to a playing video: the home screen opens, the first item of its
 * video strip opens as VideoDetailRefined, and the first pager page must show the story's heading.
 * Its play button must start PlayActivityForLiveVideo. The test then builds that player from the
 * started intent and, after a short run, checks that its VideoView holds the story's stream.
 */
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

/** Job 9: a video story opened as the home video strip opens it, and its stream after the pre-roll. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void videoFromHomeStripShowsTitleAndPlaysStreamAfterAdError() throws Exception {
		// the config feed names the pre-roll tag, and the home video strip's first video opens
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(5000);
		VideoDetailRefined video = (VideoDetailRefined) StartApp.open(StartApp.tapStripItem(home, VideoDetailRefined.class, 0));
		StartApp.run(1000);

		View page = ((FragmentStatePagerAdapter) video.mPager.getAdapter()).getItem(0).getView();
		assertEquals("वीडियो: तीसरे वनडे में भारत की जीत की झलकियां",
				((TextView) page.findViewById(R.id.videos_detail_heading)).getText().toString());

		page.findViewById(R.id.live_play).performClick();
		// The tap only records the start under Robolectric, so the intent is read from the
		// activity's shadow and the player is built from it by hand.
		Intent play = shadowOf(video).getNextStartedActivity();
		assertEquals(PlayActivityForLiveVideo.class.getName(), play.getComponent().getClassName());
		PlayActivityForLiveVideo player = Robolectric.buildActivity(PlayActivityForLiveVideo.class, play).setup().get();
		StartApp.run(500);

		ViewGroup holder = (ViewGroup) player.findViewById(R.id.video_relative);
		// The casts fix the layout this test expects: the VideoView is the first child of the
		// first child of video_relative.
		VideoView content = (VideoView) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
		assertEquals("http://static.newsportal.example/video/third-odi-highlights.m3u8", shadowOf(content).getVideoPath());
	}
}
