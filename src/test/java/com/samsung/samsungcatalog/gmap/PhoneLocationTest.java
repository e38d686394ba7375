/*
 * Checks a diagnostic location screen. Telephony shadows supply the operator name, SIM country and
 * roaming flag before the screen starts, and its texts must list them along with the system
 * language and the chosen provider. A simulated GPS fix is then reverse-geocoded through the
 * screen's own private Geocoder, reached by reflection, and the country appears in both a toast
 * and a text view. The second test turns location off and expects the provider shown as null.
 */
package com.samsung.samsungcatalog.gmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneLocationTest {

	@Test
	public void showsOperatorCountryLanguageRoamingProviderAndTheCountryOfEachFix() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// These values are set before the screen starts, so they are in place when the screen
		// reads them to build its labels.
		shadowOf(tm).setNetworkOperatorName("EE");
		shadowOf(tm).setSimCountryIso("gb");
		shadowOf(tm).setIsNetworkRoaming(true);
		AppDriver app = new AppDriver();
		app.launch();
		Activity a = app.start(new Intent(ctx, TestGetPhoneLocationActivity.class));
		assertEquals("[통신사 이름 = EE, ISO 국가코드 = gb, SYSTEM 언어 = en, 로밍여부 = true, Provider = gps]", app.texts().toString());

		// The Geocoder is private, so reflection fetches the instance the screen created, and its
		// shadow is given the address list to return from reverse lookups.
		Field f = TestGetPhoneLocationActivity.class.getDeclaredField("mGeocoder");
		f.setAccessible(true);
		Address uk = new Address(Locale.KOREAN);
		uk.setCountryName("United Kingdom");
		shadowOf((Geocoder) f.get(a)).setFromLocation(new ArrayList<Address>(Arrays.asList(uk)));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(51.5);
		fix.setLongitude(-0.12);
		shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Settling runs the location callback and the geocoding on the looper before the toast and
		// label are read.
		app.settle(500);
		assertEquals("gps : United Kingdom", ShadowToast.getTextOfLatestToast());
		assertEquals("Country = United Kingdom", ((TextView) a.findViewById(R.id.tv_country)).getText().toString());
	}

	@Test
	public void opensWithEveryLocationProviderOff() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Turning location off leaves no provider to choose, so the screen shows "Provider =
		// null".
		shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
		AppDriver app = new AppDriver();
		app.launch();
		app.start(new Intent(ctx, TestGetPhoneLocationActivity.class));
		assertTrue(app.texts().toString(), app.texts().contains("Provider = null"));
	}
}
