/*
 * Drives the store-locator map screen under Robolectric with a faked GPS fix, then checks the shop
 * list, the camera, the info window, the marker bitmaps and how the list and legend expand and
 * collapse. Every test calls locate first, because the fix has to be on the location service
 * before the screen starts. mapByIntent opens the map directly with the site code already set,
 * while the first test reaches the map through the first-run flow and the main menu. tapRow and
 * tapMap settle the driver afterwards, so camera moves and info windows are applied before the
 * asserts run. Native graphics mode lets one test render the map view into a bitmap and compare
 * its pixels.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.gmap.ShopInfoEntity;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreLocatorTest {

	/**
	 * The fix is stamped with the current wall-clock time, so any code that compares a fix's age
	 * against now sees it as fresh.
	 */
	static Location fix(double lat, double lng) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(lat);
		loc.setLongitude(lng);
		loc.setTime(System.currentTimeMillis());
		return loc;
	}

	/** The phone's GPS fix; the tests stand near Oxford Circus, where four UK stores lie within 10 km and Watford (18 km) does not. */
	static LocationManager locate(double lat, double lng) {
		// The provider switch and the last known fix are both held on the shadow of the
		// application's LocationManager, so they are in place before any screen started afterwards
		// queries it.
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
		return lm;
	}

	private static AppDriver mapByIntent() {
		AppDriver app = new AppDriver();
		// The site code is stored before the activity starts, so it is already set when the screen
		// first reads the user info.
		SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication()).setSiteCode("uk");
		app.start(new Intent(RuntimeEnvironment.getApplication(), GMapActivity.class));
		return app;
	}

	private static ListView shops(AppDriver app) {
		return (ListView) app.current().findViewById(R.id.shop_list);
	}

	private static ShopInfoEntity shop(AppDriver app, int row) {
		return (ShopInfoEntity) shops(app).getAdapter().getItem(row);
	}

	private static void tapRow(AppDriver app, int row) {
		ListView list = shops(app);
		// performItemClick needs a row view, so getView with a null convertView builds a fresh
		// one, and the row index serves as both position and id; the 800 ms settle lets the camera
		// move and the info window finish before callers assert.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		app.settle(800);
	}

	private static MapFragment mapFragment(AppDriver app) {
		return (MapFragment) app.current().getFragmentManager().findFragmentById(R.id.map);
	}

	private static String info(AppDriver app, int id) {
		// The info-window views are looked up inside the map fragment's view, and a missing id
		// gives null instead of an exception.
		TextView tv = (TextView) mapFragment(app).getView().findViewById(id);
		return tv == null ? null : tv.getText().toString();
	}

	@Test
	public void storeLocatorFromTheMainScreenListsNearbyStoresAndShowsTheTappedOne() {
		locate(51.5136, -0.1365);
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		app.tap("@btn_main_store_locator");
		app.settle(1500);
		assertEquals(GMapActivity.class, app.current().getClass());
		// Four stores fall within range and are listed; the store 18 km away is not.
		assertEquals(4, shops(app).getAdapter().getCount());
		assertEquals("John Lewis Oxford Street", shop(app, 0).getShopName());

		tapRow(app, 1);
		GoogleMap map = mapFragment(app).getMap();
		// Tapping row 1 centres the camera on that store's latitude, and a tolerance of 0 on the
		// zoom requires level 15 exactly.
		assertEquals(51.5246, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(15, map.getCameraPosition().zoom, 0);
		assertEquals("Currys Tottenham Court Road", info(app, R.id.title));
		assertEquals("145 Tottenham Court Road London W1T 7NE", info(app, R.id.snippet));
		assertEquals("020 7946 0103", info(app, R.id.phone_numeber));

		View list = app.current().findViewById(R.id.listview_parent_layout);
		// The height before expanding is kept so that the collapse can be compared against the
		// exact original value.
		int collapsed = list.getHeight();
		app.tap("@listview_more");
		assertTrue(list.getHeight() > collapsed);
		app.tap("@listview_close");
		assertEquals(collapsed, list.getHeight());

		View legend = app.current().findViewById(R.id.open_key_gmap);
		app.tap("@btn_key_gmap");
		assertTrue(app.texts().contains("Home innovation store"));
		// Once open, the legend shows no translation; after closing, its animation has moved it
		// right by its full width, so it sits off screen.
		assertEquals(0, slid(legend), 0);
		app.tap("@btn_key_close");
		assertEquals(legend.getWidth(), slid(legend), 0);
	}

	/** How far the view's animation has moved it to the right. */
	private static float slid(View v) {
		// With no animation attached, the view sits where layout placed it, so the shift is 0.
		if (v.getAnimation() == null) {
			return 0;
		}
		Transformation t = new Transformation();
		// Sampling the animation at the current animation time gives the matrix the view would be
		// drawn with now, and MTRANS_X of that 3x3 matrix is the horizontal shift.
		v.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		return m[Matrix.MTRANS_X];
	}

	/** The type's icon with the white number drawn as the screen draws it. */
	private static Bitmap icon(String type, int number) {
		// Types "1" and "4" each have their own icon, and any other type, "2" and "3" included,
		// falls back to the retail-partner icon.
		int id = type.equals("1") ? R.drawable.map_icon_samsung_store_small
				: type.equals("4") ? R.drawable.map_icon_home_innovation_store_small : R.drawable.map_icon_retail_partners_small;
		// The decoded resource is copied as a mutable ARGB_8888 bitmap, because a Canvas draws
		// only on a mutable bitmap and the pixel format has to match the rendered screen for the
		// arrays to compare equal.
		Bitmap bm = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id).copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		// The number is centred horizontally, and its baseline sits 2 px below the icon's vertical
		// middle.
		new Canvas(bm).drawText(String.valueOf(number), bm.getWidth() / 2, bm.getHeight() / 2 + 2, paint);
		return bm;
	}

	/** Whether the map draws the icon with its bottom centre at p (within a pixel). */
	private static boolean drawnAt(Bitmap screen, Bitmap icon, Point p) {
		int w = icon.getWidth();
		int h = icon.getHeight();
		int[] want = new int[w * h];
		int[] got = new int[w * h];
		icon.getPixels(want, 0, w, 0, 0, w, h);
		// All nine offsets of -1..1 are tried, so a one-pixel rounding in the projection still
		// matches; for example, a 40x50 icon at p=(200,300) is first compared with its top-left at
		// (179,249).
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				int x = p.x - w / 2 + dx;
				int y = p.y - h + dy;
				// Offsets whose region would fall outside the screen bitmap are skipped, since
				// getPixels throws for an out-of-bounds region.
				if (x >= 0 && y >= 0 && x + w <= screen.getWidth() && y + h <= screen.getHeight()) {
					screen.getPixels(got, 0, w, x, y, w, h);
					// Every pixel has to match, so anything drawn over the icon makes the check
					// fail.
					if (Arrays.equals(want, got)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Test
	public void markersAreNumberedInListOrderWithTheirTypeIconsAndFarStoresAreLeftOut() {
		locate(51.5136, -0.1365);
		AppDriver app = mapByIntent();
		int n = shops(app).getAdapter().getCount();
		assertEquals(4, n);
		String types = "";
		for (int i = 0; i < n; i++) {
			ShopInfoEntity s = shop(app, i);
			assertFalse(s.getShopName().contains("Watford"));
			types += s.getStoreType();
			// Each row is tapped first so the camera centres on that store and its marker is on
			// screen when the view is rendered.
			tapRow(app, i);
			View mapView = mapFragment(app).getView();
			Bitmap screen = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
			mapView.draw(new Canvas(screen));
			Point p = mapFragment(app).getMap().getProjection().toScreenLocation(new LatLng(s.getLatitude(), s.getLongtitude()));
			assertTrue("marker " + (i + 1), drawnAt(screen, icon(s.getStoreType(), i + 1), p));
			// The same icon with the next number must not match, which shows that the digit itself
			// is checked and not just the icon shape.
			assertFalse(drawnAt(screen, icon(s.getStoreType(), i + 2), p));
		}
		// The store types, joined in list order, fix the order of the four rows as types 2, 3, 4,
		// 1.
		assertEquals("2341", types);
	}

	private static void tapMap(AppDriver app, Point p) {
		View mapView = mapFragment(app).getView();
		long t = SystemClock.uptimeMillis();
		// Down and up land 5 px above the marker's bottom-centre anchor, on the icon body, and 50
		// ms apart, so the gesture reads as a tap.
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		app.settle(800);
	}

	@Test
	public void markerTappedOnTheMapShowsItsOwnPhoneAndTheListCollapsesAfterANewResult() {
		LocationManager lm = locate(51.5136, -0.1365);
		AppDriver app = mapByIntent();
		tapRow(app, 1);
		assertEquals("020 7946 0103", info(app, R.id.phone_numeber));
		ShopInfoEntity first = shop(app, 0);
		// Tapping the first row's marker on the map must switch the info window away from the
		// row-1 store chosen from the list.
		tapMap(app, mapFragment(app).getMap().getProjection().toScreenLocation(new LatLng(first.getLatitude(), first.getLongtitude())));
		assertEquals("John Lewis Oxford Street", info(app, R.id.title));
		assertEquals("020 7946 0102", info(app, R.id.phone_numeber));

		View list = app.current().findViewById(R.id.listview_parent_layout);
		int collapsed = list.getHeight();
		app.tap("@listview_more");
		// A new fix arriving while the list is expanded brings a fresh result with distances
		// measured from the new position, and closing the list afterwards must still return it to
		// the collapsed height.
		shadowOf(lm).simulateLocation(fix(51.5150, -0.1400));
		app.settle(1500);
		assertEquals("310 m", ((TextView) shops(app).getAdapter().getView(0, null, shops(app)).findViewById(R.id.shop_distance)).getText().toString());
		app.tap("@listview_close");
		assertEquals(collapsed, list.getHeight());
	}

	@Test
	public void aFailedSearchLeavesTheListAndItsMarkersUsable() {
		LocationManager lm = locate(51.5136, -0.1365);
		AppDriver app = mapByIntent();
		// Pointing the API root at port 9 on the loopback address makes the search started by the
		// next fix fail, and the earlier list and markers must still respond to taps afterwards.
		SlabContext.getInstance().setApiRoot("http://127.0.0.1:9/api");
		shadowOf(lm).simulateLocation(fix(51.5150, -0.1400));
		app.settle(1500);
		tapRow(app, 1);
		assertEquals("Currys Tottenham Court Road", info(app, R.id.title));
	}
}
