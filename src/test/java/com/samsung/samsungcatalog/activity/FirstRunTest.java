/*
 * Drives the whole app under Robolectric to check two kinds of start. The first is a first run for
 * a chosen country, which fills the local database and image folder with catalog data. The second
 * is a later start, where stored site, country and locale codes and a cache date of today lead
 * straight to the main screen.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	@Test
	public void firstRunLoadsTheSiteAndOpensTheMainScreen() {
		AppDriver app = new AppDriver();
		// The first run ends on the promotion screen (NewMainActivityTest checks this), so it must
		// be closed before the main screen is current.
		app.firstRun("United Kingdom");
		app.tap("@btnClose");

		assertEquals(NewMainActivity.class, app.current().getClass());
		assertEquals("uk", SamsungUserInfo.sharedObject(app.current()).getSiteCode());
		SQLiteDatabase db = new dbHelper(app.current()).getReadableDatabase();
		Cursor c = db.rawQuery("select MODEL_CODE from ss_basic", null);
		assertTrue(c.getCount() > 5);
		c.moveToFirst();
		// The first stored model code is also the file name of its picture, so that file must
		// exist under the app's image path.
		assertTrue(new File(CommonUtil.getImagePath(app.current()) + c.getString(0)).exists());
		c.close();
		assertTrue(app.texts().toString().contains("JS9500"));
	}

	@Test
	public void laterStartGoesStraightToTheMainScreen() {
		AppDriver app = new AppDriver();
		SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication()).setSiteCode("uk");
		SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication()).setCountryCode("GB");
		SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication()).setLocaleCode("en");
		// The date is written as today in the yyyy-MM-dd form. The expected start order shows the
		// intro still runs and the promotion still opens over the main screen.
		SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication()).setCacheDate(
				new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		app.launch();
		assertEquals("[IntroActivity, NewMainActivity, PromotionActivity]", app.started().toString());
	}
}
