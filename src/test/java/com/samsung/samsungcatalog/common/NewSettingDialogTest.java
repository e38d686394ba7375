/*
 * Walks the settings dialog opened from the main screen. The version badge starts a store-page
 * Intent for result, and the push row flips the stored preference and its label. Change opens the
 * language screen, while Exit then Quit starts an activity for result carrying an EXIT flag but
 * leaves the main screen current. Finally, a fresh dialog built after the server version is set to
 * 2.5 must hide the badge.
 */
package com.samsung.samsungcatalog.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.activity.NewLanguageSettingActivity;
import com.samsung.samsungcatalog.activity.NewMainActivity;
import com.samsung.samsungcatalog.activity.NewMainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class NewSettingDialogTest {

	@Test
	public void settingsOfferTheNewerVersionLanguagePushAndAnExitThatOpensNothing() throws Exception {
		AppDriver app = new AppDriver();
		NewMainActivity main = NewMainActivityTest.main(app, "United Kingdom");
		app.tap("@btn_settings");
		assertTrue(app.texts().contains("2.5"));
		app.tap("@img_version_badge_setting");
		// The badge starts the market page through startActivityForResult, so the Intent is read
		// from the for-result queue rather than the plain started queue.
		Intent market = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.samsung.samsungcatalog", market.getDataString());

		app.tap("@btn_settings");
		app.tap("Push notifications: On");
		// Turning push off has to be saved to the shared user info as well as shown on the row's
		// label.
		assertFalse(SamsungUserInfo.sharedObject(main).getPushEnabled());
		assertTrue(app.texts().contains("Push notifications: Off"));
		app.tap("Change");
		assertEquals(NewLanguageSettingActivity.class, app.current().getClass());
		app.current().finish();
		app.settle(300);

		app.tap("@btn_settings");
		app.tap("Exit");
		app.tap("Quit");
		IntentForResult exit = shadowOf(main).getNextStartedActivityForResult();
		// Quit sends request code 4 with EXIT set to true, while the main screen stays current and
		// no promotion screen starts.
		assertEquals(4, exit.requestCode);
		assertTrue(exit.intent.getBooleanExtra("EXIT", false));
		assertEquals(main, app.current());
		assertFalse(app.started().contains("PromotionActivity"));

		// When the server version is set to 2.5, a newly shown dialog keeps the badge GONE.
		SamsungUserInfo.sharedObject(main).setServerVersion(2.5f);
		NewSettingDialog same = new NewSettingDialog(main);
		same.show();
		assertEquals(View.GONE, same.findViewById(R.id.img_version_badge_setting).getVisibility());
	}
}
