package com.samsung.samsungcatalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterShareTest {
	/**
	 * The test reads both the started-activity queue and the preferences from this application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds the share screen with the message and a fixed link, and runs it through create, start
	 * and resume.
	 */
	private ActivityController<IOPTE_Result> share(String msg) {
		Intent it = new Intent(app, IOPTE_Result.class);
		it.putExtra("msg", msg);
		it.putExtra("url", "http://www.samsung.com/uk/tvs/");
		return Robolectric.buildActivity(IOPTE_Result.class, it).setup();
	}

	/** Idles until the activity finishes or, when a browser is wanted, until it is asked for. */
	private Intent settle(ActivityController<IOPTE_Result> c, boolean browser) throws Exception {
		// At most 200 rounds of 50 ms, about ten seconds, because the share reaches the network.
		for (int i = 0; i < 200 && !c.get().isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			// When no browser is wanted, a started intent is drained and ignored, so the wait ends
			// only on finish or timeout.
			if (browser && next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		// Null means no browser was asked for within the limit, or the activity finished first.
		return null;
	}

	/**
	 * With follow false, the call returns only the Location header, the redirect target. With
	 * true, it returns the whole body, read as one token through the \A delimiter.
	 */
	private static String get(String url, boolean follow) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setInstanceFollowRedirects(follow);
		if (!follow) {
			return con.getHeaderField("Location");
		}
		InputStream in = con.getInputStream();
		String s = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return s;
	}

	@Test
	public void sharesThroughTheBrowserLoginThenAtOnceWithTheSavedToken() throws Exception {
		String first = "Catalogue " + System.nanoTime();
		ActivityController<IOPTE_Result> c = share(first);
		Intent browser = settle(c, true);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// Reading the header instead of following the redirect avoids loading the app's custom
		// scheme.
		String callback = get(browser.getData().toString(), false);
		assertTrue(callback, callback.startsWith("iopte://twitter?"));
		// Delivered as a new intent, the way a browser returning to the running activity would.
		c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
		settle(c, false);
		assertTrue(c.get().isFinishing());
		assertTrue(get("https://api.twitter.com/1.1/statuses/user_timeline.json", true).contains(first + " http://www.samsung.com/uk/tvs/"));

		String second = "Again " + System.nanoTime();
		ActivityController<IOPTE_Result> d = share(second);
		// A saved token means no browser starts, so the wait runs until the activity finishes and
		// returns null.
		assertNull(settle(d, true));
		assertTrue(get("https://api.twitter.com/1.1/statuses/user_timeline.json", true).contains(second));
		assertEquals("트위터 공유가 완료되었습니다", ShadowToast.getTextOfLatestToast());

		// The same text is shared a second time, and the toast that follows must differ from the
		// success toast.
		settle(share(second), false);
		assertEquals("이미 트위터에 등록되었습니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefusedLoginPostsNothingAndSaysSo() throws Exception {
		String msg = "Refused " + System.nanoTime();
		ActivityController<IOPTE_Result> c = share(msg);
		settle(c, true);
		// A callback carrying a denied parameter and no verifier.
		c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("iopte://twitter?denied=x")));
		settle(c, false);
		assertTrue(c.get().isFinishing());
		assertEquals("인증 오류입니다!", ShadowToast.getTextOfLatestToast());
		assertTrue(!get("https://api.twitter.com/1.1/statuses/user_timeline.json", true).contains(msg));
	}

	@Test
	public void aRevokedTokenIsForgottenSoTheNextShareLogsInAgain() throws Exception {
		// These are the keys the activity reads its stored token from, and the test expects this
		// token to be refused and give the error toast.
		app.getSharedPreferences("IOPTE_TWITTER_SHARED_PREF", 0).edit()
				.putString("TWITTER_CONSUMER_KEY", "1-revoked").putString("TWITTER_CONSUMER_SECRET", "x").commit();
		settle(share("Revoked " + System.nanoTime()), false);
		assertEquals("인증 오류입니다!", ShadowToast.getTextOfLatestToast());
		// The refused token no longer counts, so the next share asks for the browser again.
		assertEquals(Intent.ACTION_VIEW, settle(share("Again " + System.nanoTime()), true).getAction());
	}
}
