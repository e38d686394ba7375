/*
 * Robolectric tests of push handling from arrival to tap. deliver sends a GCM receive broadcast to
 * the app, asserts that the receiver started GcmIntentService, runs that service on the test
 * thread and returns all notifications posted so far. Three tests check the notifications' text,
 * picture and tap intents, one of them with the push flag off. The last test starts IntroActivity
 * with tap extras directly and checks the browser popup and the stored registration id.
 */
package com.samsung.samsungcatalog.slab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.activity.IntroActivity;
import com.samsung.samsungcatalog.activity.PopupBrowserActivity;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final AppDriver driver = new AppDriver();
	private final Application app = RuntimeEnvironment.getApplication();

	/** Delivers a GCM message as the GCM host does and runs the service the receiver starts. */
	private List<Notification> deliver(String seq, String text, String banner, String link, String type) throws Exception {
		Intent msg = new Intent("com.google.android.c2dm.intent.RECEIVE");
		msg.putExtra("seq", seq);
		// The text is sent as Base64 of its UTF-8 bytes (flag 0 is Base64.DEFAULT), so a
		// notification showing the plain text proves the service decodes it.
		msg.putExtra("msg", Base64.encodeToString(text.getBytes("UTF-8"), 0));
		msg.putExtra("bnrUrl", banner);
		msg.putExtra("etc", link);
		msg.putExtra("type", type);
		msg.setPackage(app.getPackageName());
		app.sendOrderedBroadcast(msg, null);
		// The ordered broadcast only reaches its receiver once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records service starts without running them, so the service is built from
		// the started intent and handled by hand.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
		// Polls only when a banner URL is given, up to 60 times at 100 ms (about 6 s), and stops
		// once any notification exists, since with a banner it can appear after handleIntent
		// returns.
		for (int i = 0; i < 60 && shadowOf(nm()).getAllNotifications().isEmpty() && !banner.equals(""); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(nm()).getAllNotifications();
	}

	private NotificationManager nm() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void messageShowsANotificationThatOpensTheApp() throws Exception {
		List<Notification> n = deliver("17", "New SUHD models", "", "", "app");
		assertEquals(1, n.size());
		assertEquals("New SUHD models", n.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The shadow returns the intent that the pending intent wraps, i.e. what a tap would
		// launch.
		Intent tap = shadowOf(n.get(0).contentIntent).getSavedIntent();
		assertEquals(IntroActivity.class.getName(), tap.getComponent().getClassName());
		assertTrue(tap.getBooleanExtra("noti", false));
		assertEquals("17", tap.getStringExtra("seq"));
		// A second seq must add a notification rather than replace the first, so the count is 2.
		assertEquals(2, deliver("18", "Cashback", "", "", "app").size());
	}

	@Test
	public void bannerMessageCarriesPictureAndLink() throws Exception {
		List<Notification> n = deliver("18", "Cashback", "http://catalog-server.example/banner/cashback.png",
				"http://www.samsung.com/uk/offer", "web");
		assertEquals(1, n.size());
		// EXTRA_PICTURE is set by the big-picture style, so its presence shows the banner image
		// was attached.
		assertTrue(n.get(0).extras.containsKey(Notification.EXTRA_PICTURE));
		Intent tap = shadowOf(n.get(0).contentIntent).getSavedIntent();
		assertEquals("web", tap.getStringExtra("linktype"));
		assertEquals("http://www.samsung.com/uk/offer", tap.getStringExtra("weblinkurl"));
	}

	@Test
	public void pushOffShowsNothingAndErrorsAreNotBlank() throws Exception {
		SamsungUserInfo.sharedObject(app).setPushEnabled(false);
		assertTrue(deliver("19", "Hidden", "", "", "app").isEmpty());
		// Even with nothing shown, the latest wake lock must end released.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		SamsungUserInfo.sharedObject(app).setPushEnabled(true);
		Intent err = new Intent("com.google.android.c2dm.intent.RECEIVE");
		err.putExtra("message_type", "send_error");
		err.putExtra("error", "SERVICE_NOT_AVAILABLE");
		Robolectric.buildIntentService(GcmIntentService.class, err).create().handleIntent();
		// get(0) is the error notification, because the push-off delivery above posted none; the
		// send_error intent went straight to the service, bypassing the receiver.
		Notification n = shadowOf(nm()).getAllNotifications().get(0);
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Send error"));
	}

	@Test
	public void webLinkTapOpensTheLinkAndRegistrationIdIsStored() {
		Intent tap = new Intent(app, IntroActivity.class);
		tap.putExtra("noti", true);
		tap.putExtra("seq", "18");
		tap.putExtra("linktype", "web");
		tap.putExtra("weblinkurl", "http://www.samsung.com/uk/offer");
		driver.start(tap);
		assertTrue(driver.started().toString(), driver.started().contains(PopupBrowserActivity.class.getSimpleName()));
		assertEquals("http://www.samsung.com/uk/offer", driver.current().getIntent().getStringExtra("link"));

		String regId = SamsungUserInfo.sharedObject(app).getRegistrationId();
		assertTrue(regId.contains(GcmIntentService.SENDER_ID));
		assertEquals(regId, SlabContext.getInstance().getRegistrationId());
	}
}
