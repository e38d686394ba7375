package com.samsung.samsungcatalog.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.samsungcatalog.Typefaces;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.SlabContext;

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
		finish();
	}
}
