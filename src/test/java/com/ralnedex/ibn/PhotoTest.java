/*
 * Opens PhotoDetail by tapping the second item of the first home strip whose items start
 * PhotoDetail, then pages through its ExtendedViewPager. The gallery holds three images. The
 * caption and title are checked on the first page, and the caption again after moving to page 1,
 * which shows that the caption follows the current page.
 */
package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;
import com.ralnedex.photoenhance.ExtendedViewPager;
import com.ralnedex.zoomimage.TouchImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the photo gallery, opened as the home screen's photo strip opens it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void galleryFromHomePhotoStripPagesThroughImagesWithCaptions() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		StartApp.run(3000);
		// the home photo strip's second photo
		PhotoDetail photo = (PhotoDetail) StartApp.open(StartApp.tapStripItem(home, PhotoDetail.class, 1));
		StartApp.run(1000);

		ExtendedViewPager pager = photo.mPager;
		assertEquals(3, pager.getAdapter().getCount());
		// The pager's first page is a zoomable TouchImageView.
		assertTrue(pager.getChildAt(0) instanceof TouchImageView);
		TextView caption = (TextView) photo.findViewById(R.id.txtPhotoHeading);
		TextView title = (TextView) photo.findViewById(R.id.txtPhotoDescription);
		// txtPhotoHeading holds the longer caption and txtPhotoDescription the title, so the ids
		// read crosswise.
		assertEquals("मौसम की पहली बर्फबारी के बाद गुलमर्ग की ढलानें सफेद चादर से ढक गईं।", caption.getText().toString());
		assertEquals("कश्मीर में सर्दी की दस्तक: गुलमर्ग में पहली बर्फबारी", title.getText().toString());

		pager.setCurrentItem(1);
		// Half a second lets the page change reach the caption view.
		StartApp.run(500);
		assertEquals("बर्फ देखने पहुंचे पर्यटकों ने गोंडोला की सवारी का लुत्फ उठाया।", caption.getText().toString());
	}
}
