package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;
import com.ralnedex.photoenhance.ExtendedViewPager;
import com.ralnedex.zoomimage.TouchImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: the photo gallery, opened as the home screen's photo strip opens it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	private static final String GALLERY = "http://cloudapi.news.example/global/getRedisData.php?app=KHABAR&key=gallery_";

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void galleryFromHomePhotoStripPagesThroughImagesWithCaptions() throws Exception {
		// What RefinedHomeActivity.CustomAdapterForPhoto hands on for a tap on the strip's
		// second photo: every strip item as "rssurl@@@story_id", and the tapped index.
		AppData app = (AppData) RuntimeEnvironment.getApplication();
		StartApp.stripList(GALLERY, "7830301", "7830302", "7830303", "7830304");
		Intent intent = new Intent(app, PhotoDetail.class).putExtra("index", 1).putExtra("story_id", "7830302")
				.putExtra("name", "फोटो").putExtra("iconUrl", "http://img.example/icons/photos-black.png")
				.putExtra("mainType", "फोटो_photo");
		PhotoDetail photo = Robolectric.buildActivity(PhotoDetail.class, intent).setup().get();
		StartApp.run(3000);

		ExtendedViewPager pager = photo.mPager;
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(pager.getChildAt(0) instanceof TouchImageView);
		TextView caption = (TextView) photo.findViewById(R.id.txtPhotoHeading);
		TextView title = (TextView) photo.findViewById(R.id.txtPhotoDescription);
		assertEquals("मौसम की पहली बर्फबारी के बाद गुलमर्ग की ढलानें सफेद चादर से ढक गईं।", caption.getText().toString());
		assertEquals("कश्मीर में सर्दी की दस्तक: गुलमर्ग में पहली बर्फबारी", title.getText().toString());

		pager.setCurrentItem(1);
		StartApp.run(500);
		assertEquals("बर्फ देखने पहुंचे पर्यटकों ने गोंडोला की सवारी का लुत्फ उठाया।", caption.getText().toString());
	}
}
