/*
 * Robolectric tests of the screens reached from the main pager after a UK first run. tapPage
 * clicks the page whose Integer tag equals a position and settles, advance steps the main looper
 * in 200 ms slices for delayed posts, and pageImage finds a pager fragment's image by its switcher
 * tag. The see-more test follows its links to the SUHD browser, a product detail and the SUHD
 * list. The catalogue and audio-gallery test checks page counts, loaded images and self-scrolling.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeeMoreActivityTest {

	private AppDriver mainScreen() {
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		// Closes the promotion popup that the first run shows, leaving the main screen.
		app.tap("@btnClose");
		return app;
	}

	/** Taps the main pager's page for position (0 see-more, 1 catalogue, 2 audio gallery). */
	private void tapPage(AppDriver app, int position) {
		ViewGroup pager = (ViewGroup) app.current().findViewById(R.id.main_view_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Tags are compared as Integer objects, so a child tagged with the string "0" would
			// not match; only children the pager has created are searched.
			if (Integer.valueOf(position).equals(pager.getChildAt(i).getTag())) {
				pager.getChildAt(i).performClick();
				app.settle(1500);
				return;
			}
		}
		throw new AssertionError("no main page " + position);
	}

	/** Lets delayed posts run (ResourceMap draws 100 ms after a download, pagers scroll by time). */
	private void advance(AppDriver app, long ms) {
		// Worked example: 3500 ms runs 18 steps, 3600 ms in all, since a partial step still runs
		// whole; each step lets 200 ms of posts run and then settles for 50 ms.
		for (long t = 0; t < ms; t += 200) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			app.settle(50);
		}
	}

	private ImageView pageImage(AppDriver app, int position) {
		// FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
		// position; a fragment without a created view would make getView return null.
		return (ImageView) ((FragmentActivity) app.current()).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.catalog_pager + ":" + position).getView().findViewById(R.id.catalog1);
	}

	@Test
	public void seeMorePagesOpenTheSuhdPageThePromotedModelsAndTheSuhdList() {
		AppDriver app = mainScreen();
		tapPage(app, 0);
		assertEquals(SeeMoreActivity.class, app.current().getClass());
		assertEquals(4, ((ViewPager) app.current().findViewById(R.id.pager)).getAdapter().getCount());
		assertTrue(app.texts().containsAll(Arrays.asList("SUHD TV", "Curved design", "Find your SUHD TV",
				"78\" JS9500 Curved SUHD 4K Nano Crystal Smart TV", "55\" JU7500 Curved UHD 4K Smart TV")));

		app.tap("More info");
		assertEquals(SUHDBrowserActivity.class, app.current().getClass());
		assertEquals("http://www.samsung.com/uk/consumer/tv-audio-video/televisions/suhd-tvs/",
				shadowOf((WebView) app.current().findViewById(R.id.browser)).getLastLoadedUrl());
		app.tap("@btnClose");
		assertEquals(SeeMoreActivity.class, app.current().getClass());

		app.tap("65\" JS8500 Flat SUHD 4K Smart TV");
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE65JS8500", app.current().getIntent().getStringExtra("MODEL_CODE"));
		app.current().finish();
		app.settle(500);

		Activity seeMore = app.current();
		app.tap("See SUHD TVs");
		assertEquals(SearchActivity.class, app.current().getClass());
		assertEquals("SUHD", app.current().getIntent().getStringExtra("SUHD"));
		// Opening the SUHD list finishes the see-more screen.
		assertTrue(seeMore.isFinishing());
	}

	@Test
	public void catalogueAndAudioGalleryShowTheirImagesAndScrollByThemselves() {
		AppDriver app = mainScreen();
		tapPage(app, 1);
		assertEquals(CatalogActivity.class, app.current().getClass());
		ViewPager pager = (ViewPager) app.current().findViewById(R.id.catalog_pager);
		assertEquals(4, pager.getAdapter().getCount());
		advance(app, 2000);
		assertNotNull(pageImage(app, 0).getDrawable());
		// After about 2 s the catalogue still shows its first page.
		assertEquals(0, pager.getCurrentItem());
		advance(app, 3500);
		// After another 3.6 s it has moved on by itself to the second page.
		assertEquals(1, pager.getCurrentItem());
		app.tap("@btn_catalog_close");
		assertEquals(NewMainActivity.class, app.current().getClass());

		tapPage(app, 2);
		assertEquals(AudioGalleryActivity.class, app.current().getClass());
		// The audio gallery has three pages.
		assertEquals(3, ((ViewPager) app.current().findViewById(R.id.catalog_pager)).getAdapter().getCount());
		advance(app, 2000);
		assertNotNull(pageImage(app, 0).getDrawable());
		app.tap("@btn_catalog_close");
		assertEquals(NewMainActivity.class, app.current().getClass());
	}
}
