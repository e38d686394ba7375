package com.samsung.samsungcatalog.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import com.samsung.samsungcatalog.Typefaces;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.GcmIntentService;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.IOException;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Launcher: loads the shared fonts, then opens the country/language choice on the first run and
 * the main screen afterwards, asking for a data refresh when the cache is older than today.
 */
public class IntroActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonUtil.ssr = Typefaces.get(this, "fonts/ssr.ttf");
		CommonUtil.ssb = Typefaces.get(this, "fonts/ssb.ttf");
		registerPush();

		SamsungUserInfo info = SamsungUserInfo.sharedObject(this);
		Intent it = new Intent();
		if ("".equals(info.getSiteCode())) {
			it.setClass(this, NewLanguageSettingActivity.class);
		} else {
			String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
			if (info.getCacheDate().compareTo(today) < 0) {
				SlabContext.getInstance().setUpdate(true);
			}
			it.setClass(this, NewMainActivity.class);
		}
		it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
		// A tapped push notification with a web link opens that link over the app.
		Intent push = getIntent();
		if (push.getBooleanExtra("noti", false) && "web".equals(push.getStringExtra("linktype"))
				&& !CommonUtil.nvl(push.getStringExtra("weblinkurl")).equals("")) {
			Intent web = new Intent(this, PopupBrowserActivity.class);
			web.putExtra("link", push.getStringExtra("weblinkurl"));
			web.putExtra("pseq", push.getStringExtra("seq"));
			startActivity(web);
		}
		finish();
	}

	/**
	 * Registers with GCM off the main thread; the id is the "key" every server call sends.
	 */
	private void registerPush() {
		final Context context = getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String regId = GoogleCloudMessaging.getInstance(context).register(GcmIntentService.SENDER_ID);
					SamsungUserInfo.sharedObject(context).setRegistrationId(regId);
					SlabContext.getInstance().setRegistrationId(regId);
				} catch (IOException e) {
					Log.e("IntroActivity", "GCM registration failed", e);
				}
			}
		}).start();
	}
}
