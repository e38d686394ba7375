/*
 * Checks BasicInfoLoadingActivity, which loads the catalogue for a chosen site, country and
 * locale. One test points the API root at an unreachable local port. It expects an error dialog
 * whose Close returns to the language screen with no site stored. The other loads France with a
 * far-future cache date and expects the choice saved, the main screen started and product text
 * stored as sent. The API root lives in a process-wide singleton, so it is captured when the test
 * instance is made and restored after each test.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.SlabContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BasicInfoLoadingTest {
	private final AppDriver app = new AppDriver();
	/**
	 * Captured before any test changes the singleton.
	 */
	private final String apiRoot = SlabContext.getInstance().getApiRoot();

	@After
	public void restoreServer() {
		SlabContext.getInstance().setApiRoot(apiRoot);
	}

	/**
	 * The extras this activity reads for the chosen site, country, locale and cache date.
	 */
	private Intent load(String site, String country, String locale, String cacheDate) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), BasicInfoLoadingActivity.class);
		it.putExtra("siteCode", site);
		it.putExtra("countryCode", country);
		it.putExtra("localeCode", locale);
		it.putExtra("cacheDate", cacheDate);
		return it;
	}

	@Test
	public void serverDownShowsTheErrorAndReturnsToTheLanguageScreen() {
		// Connecting to port 9 on loopback is expected to fail at once.
		SlabContext.getInstance().setApiRoot("http://127.0.0.1:9");
		app.start(load("uk", "GB", "en", "2012-05-15"));
		// Gives the failing request time to end and the dialog time to show.
		app.settle(3000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		app.tap("Close");
		assertEquals(NewLanguageSettingActivity.class, app.current().getClass());
		// An empty site code shows that the failed load stored no choice.
		assertEquals("", SamsungUserInfo.sharedObject(app.current()).getSiteCode());
	}

	@Test
	public void choiceIsStoredWhenNoImageIsNew() {
		// A cache date this far ahead leaves no server image newer than it.
		app.start(load("fr", "FR", "fr", "2099-01-01"));
		app.settle(4000);
		SamsungUserInfo info = SamsungUserInfo.sharedObject(app.current());
		assertEquals("fr", info.getSiteCode());
		assertEquals("FR", info.getCountryCode());
		assertEquals("fr", info.getLocaleCode());
		// The main screen has been started once the load completed.
		assertTrue(app.started().contains("NewMainActivity"));
		// an apostrophe is stored as sent
		SQLiteDatabase db = new dbHelper(app.current()).getReadableDatabase();
		// The code is a bound parameter, so the lookup itself needs no quoting.
		Cursor c = db.rawQuery("select MODEL_OVER_RATION from ss_basic where MODEL_CODE = ?", new String[] { "UE40J5100" });
		assertTrue(c.moveToFirst());
		assertEquals("L'essentiel du Full HD", c.getString(0));
		c.close();
		db.close();
	}
}
