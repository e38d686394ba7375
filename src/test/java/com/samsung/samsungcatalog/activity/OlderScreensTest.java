/*
 * Runs screens that are reached here only through explicit Intents. These are the older main
 * screen, with its search, scan, store locator and social link, and the product list, with its
 * size filter and type-ahead search. start does a first run, closes the promotion and stores the
 * guide opt-out, then starts the class with the given extras. The update flag lives on a shared
 * singleton, so the After method clears it for the next test.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.SlabContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens nothing in the app starts, each started by its Intent after a first run. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
	private final AppDriver app = new AppDriver();

	@After
	public void noUpdate() {
		SlabContext.getInstance().setUpdate(false);
	}

	private Activity start(Class<?> cls, String... extras) {
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		// The stored opt-out keeps the guide from coming up over the started screen.
		SamsungUserInfo.sharedObject(app.current()).setNoGuide(true);
		Intent it = new Intent(app.current(), cls);
		// extras are read as name, value pairs, so the array must have an even length;
		// ("MODEL_CODE", "UE55HU8500") puts one extra.
		for (int i = 0; i < extras.length; i += 2) {
			it.putExtra(extras[i], extras[i + 1]);
		}
		return app.start(it);
	}

	/** Leaves the screen in front and returns to the one below. */
	private void back() {
		app.current().finish();
		app.settle(300);
	}

	@Test
	public void olderMainScreenFindsScansLocatesAndLinksFacebook() {
		start(MainActivity.class);
		app.tap("@btnClose");
		Activity main = app.current();
		assertEquals(MainActivity.class, main.getClass());
		assertTrue(app.texts().toString(), app.texts().contains("SUHD TV launch"));
		assertTrue(app.texts().contains("55\" JU7500 Curved UHD 4K Smart TV"));

		app.tap("Find TVs");
		assertEquals("allSearch", app.current().getIntent().getStringExtra("filter"));
		back();
		app.tap("Search by scan");
		// Search by scan opens an in-screen panel instead of a new screen, offering typing and
		// scanning.
		assertEquals(View.VISIBLE, main.findViewById(R.id.instore_search_main).getVisibility());
		app.tap("@btn_typing");
		assertEquals(SearchActivity.class, app.current().getClass());
		assertEquals("type", app.current().getIntent().getStringExtra("filter"));
		back();
		app.tap("Search by scan");
		app.tap("@btn_scanning");
		assertEquals(OCRActivity.class, app.current().getClass());
		// Back on the scanner gives RESULT_CANCELED without data: nothing opens.
		back();
		assertEquals(main, app.current());

		// The locator needs a last known GPS position before it opens the map.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(51.5);
		here.setLongitude(-0.12);
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		app.tap("Store locator");
		assertEquals(GMapActivity.class, app.current().getClass());
		back();
		app.tap("@facebook_link");
		assertEquals(FaceBookListActivity.class, app.current().getClass());
		back();

		// While an update is due it only starts the load (and resumes without its views).
		SlabContext.getInstance().setUpdate(true);
		app.start(new Intent(main, MainActivity.class));
		// Comparing lastIndexOf with indexOf proves the loading screen started after this main
		// screen, not only during the first run.
		assertTrue(app.started().toString(), app.started().lastIndexOf("BasicInfoLoadingActivity") > app.started().indexOf("MainActivity"));
		// The settle lets the load started by the update run before the test ends and the flag is
		// cleared.
		app.settle(6000);
	}

	@Test
	public void productListFiltersAndOpensAProductAndTypeSearchSuggestsNames() {
		start(SearchListActivity.class);
		assertTrue(app.texts().contains("JS9500"));
		app.tap("@btn_lnb_size");
		// The 50-59 inch filter keeps the 55-inch JU7500 and HU8500 and drops the 78-inch JS9500.
		app.tap("50-59 inch");
		assertTrue(app.texts().toString(), app.texts().contains("JU7500") && app.texts().contains("HU8500"));
		assertFalse(app.texts().contains("JS9500"));
		app.tap("@search_dim");
		app.tap("HU8500");
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE55HU8500", app.current().getIntent().getStringExtra("MODEL_CODE"));

		Activity a = app.start(new Intent(app.current(), searchTypeActivity.class));
		AutoCompleteTextView box = (AutoCompleteTextView) a.findViewById(R.id.autoComplete);
		box.setText("JU");
		app.settle(500);
		// Typing JU leaves two suggestions, with JU7500 first; the settle before this lets the
		// filtering finish.
		assertEquals(2, box.getAdapter().getCount());
		assertEquals("JU7500", box.getAdapter().getItem(0));
	}
}
