package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralnedex.ibnkhabar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12: LiveTvActivity's channel tabs, then the channel's stream in PlayActivityForLiveVideo. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	private static String text(LiveTvActivity tv, int id) {
		return ((TextView) tv.findViewById(id)).getText().toString();
	}

	@Test
	public void channelsAreShownAndTheChosenChannelPlaysItsStream() throws Exception {
		// the TV icon in the home screen's action bar, with the channels feed the home feed names
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(3000);
		home.findViewById(R.id.liveTv).performClick();
		LiveTvActivity tv = (LiveTvActivity) StartApp.open(shadowOf(home).getNextStartedActivity());

		assertEquals("LIVE TV", text(tv, R.id.header));
		assertEquals("Desh 24x7", text(tv, R.id.live_tv_english_chanel_text));
		assertEquals("Khabar 24x7", text(tv, R.id.live_tv_hindi_chanel_text));
		assertEquals("Batmya 24x7", text(tv, R.id.live_tv_marathi_chanel_text));
		// The Hindi tab is the one selected on arrival, and its channel plays at once.
		Intent first = shadowOf(tv).getNextStartedActivity();
		assertEquals(PlayActivityForLiveVideo.class.getName(), first.getComponent().getClassName());
		assertEquals("http://news.example/live/khabar-hindi/index.m3u8", first.getStringExtra("url"));

		tv.findViewById(R.id.live_tv_marathi_chanel_text).performClick();
		StartApp.run(1500);
		Intent chosen = shadowOf(tv).getNextStartedActivity();
		assertEquals(PlayActivityForLiveVideo.class.getName(), chosen.getComponent().getClassName());
		assertEquals("http://news.example/live/batmya-marathi/index.m3u8", chosen.getStringExtra("url"));

		// The right arrow on the last channel does nothing; the left arrow then goes one channel back.
		tv.findViewById(R.id.videos_detail_rightarrow).performClick();
		StartApp.run(1500);
		tv.findViewById(R.id.videos_detail_leftarrow).performClick();
		StartApp.run(1500);
		Intent back = shadowOf(tv).getNextStartedActivity();
		assertEquals("http://news.example/live/khabar-hindi/index.m3u8", back.getStringExtra("url"));
		assertEquals(null, shadowOf(tv).getNextStartedActivity());

		PlayActivityForLiveVideo player = Robolectric.buildActivity(PlayActivityForLiveVideo.class, chosen).setup().get();
		StartApp.run(500);
		ViewGroup holder = (ViewGroup) player.findViewById(R.id.video_relative);
		VideoView video = (VideoView) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
		assertEquals("http://news.example/live/batmya-marathi/index.m3u8", shadowOf(video).getVideoPath());
	}
}
