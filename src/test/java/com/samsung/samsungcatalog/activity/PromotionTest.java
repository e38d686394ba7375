/*
 * Robolectric tests that drive the app through AppDriver to check the promotion popup. A UK first
 * run shows the server's promotion, whose link opens in the popup's browser. The week opt-out
 * stamps showDate, stores it and survives a restart, and it expires after seven days even across a
 * month end. A failed image download leaves the image empty, and the French SMS promotion sends
 * one SMS intent per button while the server's counters grow. The JVM default TimeZone is shared
 * state: one test shifts it, and restoreZone puts it back after every test.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Scanner;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	/**
	 * Read when the instance is built, before any test body runs; JUnit builds a new instance per
	 * test, so this is always the zone in force before that test.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		// Without this, the shifted zone of optOutLastsAWeekAcrossAMonthEnd would stay the JVM
		// default and move "today" for every later test.
		TimeZone.setDefault(zone);
	}

	@Test
	public void popupShowsTheServerPromotionOpensItsLinkAndIsKeptAcrossARestart() {
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		assertEquals(PromotionActivity.class, app.current().getClass());
		assertTrue(app.texts().containsAll(Arrays.asList("SUHD TV cashback", "Up to £500 cashback on selected SUHD TVs.")));
		assertNotNull(((ImageView) app.current().findViewById(R.id.prmImage)).getDrawable());

		app.tap("Learn more");
		// The detail screen carries the promotion's sequence 101 as the "pseq" extra.
		assertEquals("101", app.current().getIntent().getStringExtra("pseq"));
		WebView web = (WebView) app.current().findViewById(R.id.popup_browser);
		assertEquals("http://www.samsung.com/uk/promotions/suhd-cashback/", shadowOf(web).getLastLoadedUrl());
		app.tap("Close");
		// After the browser closes, this opt-out returns to the main screen and turns the
		// promotion flag off.
		app.tap("Do not show again for a week");
		assertEquals(NewMainActivity.class, app.current().getClass());
		assertFalse(SamsungUserInfo.sharedObject(app.current()).getPromotion());

		Promotion shown = SlabContext.getInstance().getPromotion();
		// The opt-out stamps showDate in the "yyyyMMdd HHmmss" form also built in
		// launchWithOptOutDaysAgo, so its first eight characters are today's date.
		assertTrue(shown.showDate.startsWith(new SimpleDateFormat("yyyyMMdd").format(new Date())));
		Promotion stored = new Promotion();
		// load reads back what the opt-out stored, so the same showDate must come back unchanged.
		stored.load();
		assertFalse(stored.compare(shown));
		assertEquals(shown.showDate, stored.showDate);

		AppDriver restarted = new AppDriver();
		restarted.launch();
		// The stored stamp is less than a week old, so a fresh launch goes from the intro straight
		// to the main screen with no popup.
		assertEquals("[IntroActivity, NewMainActivity]", restarted.started().toString());
	}

	@Test
	public void optOutLastsAWeekAcrossAMonthEnd() {
		// The default zone is moved (at most 16 days) so that today is the 3rd of a month.
		Calendar now = Calendar.getInstance();
		int day = now.get(Calendar.DAY_OF_MONTH);
		// Worked example: on the 10th, shift is 3 - 10 = -7, moving back to the 3rd; on the 25th
		// of a 31-day month, it is 31 - 25 + 3 = 9, moving on to the 3rd of the next month.
		int shift = day <= 18 ? 3 - day : now.getActualMaximum(Calendar.DAY_OF_MONTH) - day + 3;
		// The new fixed offset is the current one plus shift days of 86400000 ms; SimpleTimeZone
		// has no daylight saving, so the offset holds all day, and 16 days is 1382400000 ms,
		// within int range.
		TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(now.getTimeInMillis()) + shift * 86400000, "Shifted"));
		// The driver is built before any stored state is written, as in every test here.
		new AppDriver();
		SamsungUserInfo info = SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication());
		info.setSiteCode("uk");
		info.setCountryCode("GB");
		info.setLocaleCode("en");
		// With site, country, locale and a cache date of today filled in, launch() goes from the
		// intro to the main screen without the first-run steps.
		info.setCacheDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

		// On the 3rd, both 5 and 8 days ago fall in the previous month; for example, on 3 March, 5
		// days back is 26 February and 8 days back is 23 February.
		assertEquals("[IntroActivity, NewMainActivity]", launchWithOptOutDaysAgo(5).started().toString());
		AppDriver app = launchWithOptOutDaysAgo(8);
		assertEquals("[IntroActivity, NewMainActivity, PromotionActivity]", app.started().toString());
		// Once the week has passed, the popup shows again and showDate is cleared to an empty
		// string.
		assertEquals("", SlabContext.getInstance().getPromotion().showDate);
	}

	private AppDriver launchWithOptOutDaysAgo(int days) {
		Calendar stamp = Calendar.getInstance();
		// Calendar.getInstance uses the default zone, so this checks that the shift really made
		// today the 3rd.
		assertEquals(3, stamp.get(Calendar.DAY_OF_MONTH));
		stamp.add(Calendar.DATE, -days);
		Promotion prm = new Promotion();
		prm.seq = "101";
		prm.title = "SUHD TV cashback";
		prm.showDate = new SimpleDateFormat("yyyyMMdd HHmmss").format(stamp.getTime());
		AppDriver app = new AppDriver();
		// Stored after the driver is built, so the launch below reads this stamp.
		prm.store();
		app.launch();
		return app;
	}

	@Test
	public void failedImageDownloadShowsNoStaleImage() throws Exception {
		// A 60x30 PNG is written where the promotion image is saved before the activity starts, so
		// the assertion below proves that this old file is not shown.
		File stale = new File(RuntimeEnvironment.getApplication().getDir("stv", 0), "promotion.png");
		FileOutputStream out = new FileOutputStream(stale);
		Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		AppDriver app = new AppDriver();
		Promotion prm = new Promotion();
		prm.title = "Gone";
		// Hosts under the reserved .example domain do not resolve, so this download fails.
		prm.imagePath = "http://catalog-server.example/promo/gone";
		SlabContext.getInstance().setPromotion(prm);
		SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication()).setCountryCode("GB");
		app.start(new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class));
		// Gives the failed download time to finish and its dialog time to close.
		app.settle(1500);
		assertNull(((ImageView) app.current().findViewById(R.id.prmImage)).getDrawable());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void frenchSmsPromotionCountsTheScrollAndSendsEachButtonsKeyword() throws Exception {
		AppDriver app = new AppDriver();
		app.firstRun("France");
		assertEquals(FRPromotionActivity.class, app.current().getClass());
		assertTrue(app.texts().contains("Recevez nos offres SUHD par SMS."));
		int[] before = statistics();

		ScrollView scroll = (ScrollView) app.current().findViewById(R.id.prdScrollView_fr);
		// Scrolling to the height of the scroll view's only child reaches the bottom, which the
		// server counts once.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		app.settle(1000);
		int[] ids = { R.id.btnFirst_fr, R.id.btnSecond_fr, R.id.btnThird_fr, R.id.btnFourth_fr, R.id.btnFifth_fr };
		String[] words = { "NEIGE", "CADEAU", "MAGIE", "NOEL", "SAPIN" };
		for (int i = 0; i < ids.length; i++) {
			app.current().findViewById(ids[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass checks only the
			// intent from its own click.
			Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals("vnd.android-dir/mms-sms", sms.getType());
			assertEquals("31007", sms.getStringExtra("address"));
			assertEquals("SAMSUNG " + words[i], sms.getStringExtra("sms_body"));
		}
		app.settle(1500);
		int[] after = statistics();
		// One scroll and five SMS sends are added to the counts read before the interaction.
		assertEquals(before[0] + 1, after[0]);
		assertEquals(before[1] + 5, after[1]);
	}

	/** The stand-in server's scroll and SMS counts for the French promotion (this call adds none). */
	private int[] statistics() throws Exception {
		InputStream in = new URL(SlabContext.getInstance().getApiRoot() + "/statistics.do?pseq=102&countryCode=FR&siteCode=fr").openStream();
		// The \A delimiter makes the whole stream a single token.
		String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// Each regex keeps only the digits after the key; . does not match a line break, so a
		// response on several lines would not reduce to a number and parseInt would throw.
		return new int[] { Integer.parseInt(json.replaceAll(".*\"isScroll\":(\\d+).*", "$1")),
				Integer.parseInt(json.replaceAll(".*\"sendSMS\":(\\d+).*", "$1")) };
	}
}
