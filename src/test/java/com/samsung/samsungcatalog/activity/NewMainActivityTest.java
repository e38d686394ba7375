/*
 * Tests the main screen reached after a country's first run. It covers the self-turning promotion
 * pager and the screen each page opens, a country's missing features, and the most-viewed items
 * and scan results that open product details. It also covers the one-week promotion opt-out. The
 * static helpers main and idle are shared with other test classes, so they take the driver as a
 * parameter instead of using the field.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
	/**
	 * JUnit builds a new instance for each test method, so every test gets its own driver.
	 */
	private final AppDriver app = new AppDriver();

	/** The first run of that country, ending on the main screen with its promotion closed. */
	public static NewMainActivity main(AppDriver app, String country) {
		app.firstRun(country);
		// Closing the promotion the first run ends on leaves the main screen current, which the
		// cast below relies on.
		app.tap("@btnClose");
		return (NewMainActivity) app.current();
	}

	/** Lets the main looper's clock run (delayed posts wait for it). */
	public static void idle(AppDriver app, long ms) {
		// idleFor moves the paused main looper's clock forward by ms and runs every post that
		// falls due within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		app.settle(300);
	}

	@Test
	public void pagerTurnsByItselfAndItsPagesOpenTheirScreens() {
		NewMainActivity main = main(app, "United Kingdom");
		InfiniteViewPager pager = (InfiniteViewPager) main.findViewById(R.id.main_view_pager);
		// The adapter repeats its pages without end, so getRealCount, not getCount, gives the
		// three distinct pages for this country.
		assertEquals(3, ((InfinitePagerAdapter) pager.getAdapter()).getRealCount());
		int first = pager.getCurrentItem();
		// The test relies on at least one automatic turn falling within 5.5 seconds of clock.
		idle(app, 5500);
		assertNotEquals(first, pager.getCurrentItem());

		String[] screens = { "SeeMoreActivity", "CatalogActivity", "AudioGalleryActivity" };
		for (int page = 0; page < 3; page++) {
			for (int i = 0; i < pager.getChildCount(); i++) {
				// Children are tagged with their real page index as an Integer, so this equals
				// check finds the child that shows page 0, 1 or 2.
				if (Integer.valueOf(page).equals(pager.getChildAt(i).getTag())) {
					pager.getChildAt(i).performClick();
				}
			}
			app.settle(1500);
			assertEquals(screens[page], app.current().getClass().getSimpleName());
			// Finishing the opened screen brings the main screen back before the next page is
			// clicked.
			app.current().finish();
			app.settle(300);
		}
	}

	@Test
	public void koreaHasNeitherStoreLocatorNorAudioPage() {
		NewMainActivity main = main(app, "Korea");
		assertEquals(View.GONE, main.findViewById(R.id.btn_main_store_locator).getVisibility());
		// Korea has two real pages, against three for the United Kingdom.
		assertEquals(2, ((InfinitePagerAdapter) ((InfiniteViewPager) main.findViewById(R.id.main_view_pager)).getAdapter()).getRealCount());
	}

	@Test
	public void mostViewedItemAndScanResultOpenTheirProduct() {
		NewMainActivity main = main(app, "United Kingdom");
		ViewGroup list = (ViewGroup) main.findViewById(R.id.main_most_view);
		assertTrue(list.getChildCount() > 0);
		View item = list.getChildAt(0);
		item.performClick();
		app.settle(3000);
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		// The tapped item's tag holds its model code, and that code is passed on as the MODEL_CODE
		// extra.
		assertEquals(item.getTag(), app.current().getIntent().getStringExtra("MODEL_CODE"));
		app.current().finish();
		app.settle(300);

		app.tap("@btn_search_by_scan");
		IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(OCRActivity.class.getName(), scan.intent.getComponent().getClassName());
		// The main screen starts the scanner for a result with request code 2.
		assertEquals(2, scan.requestCode);
		app.current().finish();
		app.settle(300);
		// The result is delivered as RESULT_CANCELED yet carries a MODEL_CODE extra. The test
		// expects the product to open anyway, so the code is read whatever the result code.
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, new Intent().putExtra("MODEL_CODE", "UE48JU6400"));
		app.settle(3000);
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE48JU6400", app.current().getIntent().getStringExtra("MODEL_CODE"));
	}

	@Test
	public void startFetchesSuhdSitesAndPromotionWhichAWeekOptOutKeepsClosed() {
		// The map is static and shared, so it is cleared first. The containsKey check below then
		// proves that this start filled it.
		CommonUtil.suhdSupportCountry.clear();
		app.firstRun("United Kingdom");
		assertEquals(PromotionActivity.class, app.current().getClass());
		assertTrue(CommonUtil.suhdSupportCountry.containsKey("uk"));
		app.tap("Do not show again for a week");
		assertEquals(NewMainActivity.class, app.current().getClass());

		// Opening the main screen again shows that the opt-out holds: no promotion comes up, the
		// stored flag is false, and a show date has been recorded.
		app.start(new Intent(app.current(), NewMainActivity.class));
		assertEquals(NewMainActivity.class, app.current().getClass());
		assertFalse(SamsungUserInfo.sharedObject(app.current()).getPromotion());
		assertFalse(SlabContext.getInstance().getPromotion().showDate.isEmpty());
	}
}
