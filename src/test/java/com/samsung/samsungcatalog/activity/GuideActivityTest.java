/*
 * Checks two things. The first is the guide screen: its four fragment pages, whose images appear
 * once the main looper's clock has run, and the last page's "Do not show again" choice, which
 * stores the opt-out and finishes with a result code. The second is that the dot indicator keeps a
 * correct selection after its page count shrinks.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.GuideIndicator;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void fourPagesShowTheServerGuideImagesAndTheLastOffersNoMore() throws Exception {
		AppDriver app = new AppDriver();
		GuideActivity guide = (GuideActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
		// Runs three seconds of looper clock so that delayed work, such as the loading of the
		// guide images, has happened before the drawables are checked.
		NewMainActivityTest.idle(app, 3000);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		assertEquals(4, pager.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			Fragment page = guide.getSupportFragmentManager().getFragments().get(i);
			assertEquals("Guide" + (i + 1) + "Fragment", page.getClass().getSimpleName());
			assertNotNull(((ImageView) page.getView().findViewById(R.id.guide_img)).getDrawable());
			ImageView title = (ImageView) page.getView().findViewById(R.id.guide_tit);
			// The first three pages carry a title image and the fourth has none: i < 3 holds for i
			// = 0, 1 and 2 only.
			assertEquals(i < 3, title.getDrawable() != null);
		}
		// The opt-out control stays hidden until the last page is shown. The settle lets the page
		// change finish before it is tapped.
		assertEquals(View.GONE, guide.findViewById(R.id.nomore_see).getVisibility());
		pager.setCurrentItem(3);
		app.settle(300);
		app.tap("Do not show again");
		assertTrue(guide.isFinishing());
		assertTrue(SamsungUserInfo.sharedObject(guide).getNoGuide(false));
		// This is the result code the caller receives after the opt-out.
		assertEquals(9098, shadowOf(guide).getResultCode());
	}

	@Test
	public void indicatorSurvivesAShrinkingPageCount() {
		GuideIndicator dots = new GuideIndicator(RuntimeEnvironment.getApplication());
		dots.setPageCount(4);
		dots.setPageChange(3);
		// The count drops from four dots to two after index 3 was selected. Selecting index 0 must
		// then leave only the first remaining dot selected.
		dots.setPageCount(2);
		dots.setPageChange(0);
		assertTrue(dots.getChildAt(0).isSelected());
		assertFalse(dots.getChildAt(1).isSelected());
	}
}
