/*
 * Checks the main screen's buttons after a fresh United Kingdom first run. These are the filter
 * buttons that open the search (with the guide only on first use), the store locator's chain of
 * network and location checks, and the remote and Back dialogs. Starts are read from the main
 * activity's shadow queue, and screens in front are finished until the wanted one is current
 * again.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.remote.RemoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NewMainButtonsTest {
	private final AppDriver app = new AppDriver();
	/**
	 * Set anew before each test by fresh.
	 */
	private NewMainActivity main;

	@Before
	public void fresh() {
		main = NewMainActivityTest.main(app, "United Kingdom");
	}

	/** The newest activity start main made (with its request code; -1 without). */
	private Intent last(Class<?> cls, int requestCode) {
		// Each call consumes one recorded start, so two calls in a row read two different starts.
		IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(cls.getName(), r.intent.getComponent().getClassName());
		assertEquals(requestCode, r.requestCode);
		return r.intent;
	}

	/** Leaves the screens in front of the newest one of that class. */
	private void toFront(Class<?> cls) {
		// The class must be somewhere in the stack; otherwise this keeps finishing screens.
		while (!cls.isInstance(app.current())) {
			app.current().finish();
			app.settle(300);
		}
	}

	@Test
	public void filterButtonsOpenTheSearchAndTheGuideOnlyOnFirstUse() {
		app.tap("@btn_main_size");
		// The first filter tap makes two starts: the guide with request code 9090, and the search
		// with the size filter.
		last(GuideActivity.class, 9090);
		assertEquals("size", last(SearchActivity.class, -1).getStringExtra("filter"));
		toFront(GuideActivity.class);
		Activity guide = app.current();
		app.tap("@btn_guide_close");
		// Closing the guide with its close button reports 9099, not the 9098 that the opt-out
		// gives in GuideActivityTest.
		assertEquals(9099, shadowOf(guide).getResultCode());
		toFront(NewMainActivity.class);

		app.tap("@btn_main_screen_type");
		// Only a search start is expected now, so a second guide start would fail this assertion.
		assertEquals("screen", last(SearchActivity.class, -1).getStringExtra("filter"));
		toFront(NewMainActivity.class);
		app.tap("@btn_main_hd_type");
		assertEquals("resolution", last(SearchActivity.class, -1).getStringExtra("filter"));
	}

	@Test
	public void storeLocatorAsksForNetworkThenLocation() {
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi and mobile are both marked disconnected, so no network is reported. The first tap
		// must then stop at the network message.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		app.tap("@btn_main_store_locator");
		assertTrue(app.texts().contains(main.getString(R.string.check_the_network08)));
		// With Wi-Fi connected again, the following taps reach the location checks.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		// With both providers off, the GPS prompt appears. Turning only GPS back on gives the
		// location-services prompt instead.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		app.tap("@btn_main_store_locator");
		assertTrue(app.texts().contains(main.getString(R.string.gps_agree01)));

		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		app.tap("@btn_main_store_locator");
		assertTrue(app.texts().contains(main.getString(R.string.google_location_agree01)));
	}

	@Test
	public void remoteIsRefusedWithoutIrAndBackAsksToQuit() {
		app.tap("@btn_main_remote");
		assertTrue(app.texts().contains(main.getString(R.string.remote_term_use_body)));
		// The remote button shows only its terms text here, and RemoteActivity must not be among
		// the started screens.
		assertFalse(app.started().contains(RemoteActivity.class.getSimpleName()));
		app.tap("OK");

		main.onBackPressed();
		app.settle(500);
		assertTrue(app.texts().contains(main.getString(R.string.msg_quit)));
		// Cancelling the quit dialog keeps main current and not finishing.
		app.tap("Cancel");
		assertEquals(main, app.current());
		assertFalse(main.isFinishing());
	}
}
