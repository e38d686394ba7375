package com.samsung.samsungcatalog.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class PrdScratchTest {
	int n = 0;
	void page(AppDriver app, int i) {
		((ViewPager) app.current().findViewById(R.id.prd_pager)).setCurrentItem(i);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		app.settle(1000);
	}
	void shot(AppDriver app, String s) throws Exception {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		System.out.println("XX " + s + " " + app.current().getClass().getSimpleName() + " " + app.texts());
		app.shot(new File("target-H/screens/x" + (n++) + "-" + s + ".png"));
	}
	@Test
	public void explore() throws Exception {
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		app.tap("78\" JS9500 Curved SUHD 4K Nano Crystal Smart TV");
		app.settle(3000);
		ViewPager p = (ViewPager) app.current().findViewById(R.id.prd_pager);
		System.out.println("XX pages " + p.getAdapter().getCount());
		shot(app, "main");
		app.tap("Buy now");
		app.settle(2000);
		System.out.println("XX cur " + p.getCurrentItem());
		shot(app, "buynow");
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		android.widget.ListView lv = (android.widget.ListView) app.current().findViewById(R.id.buynow_list);
		System.out.println("XX list " + lv.getCount() + " children " + lv.getChildCount() + " h " + lv.getHeight());
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		app.settle(1000);
		shot(app, "dialog");
		app.tap("@dialog_go_to_shop_btn");
		Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("XX shop " + it);
		page(app, 0);
		app.settle(1000);
		app.tap("Similar models");
		shot(app, "similar");
		app.tap("@btn_similar_close");
		app.tap("Matching AV");
		shot(app, "matching");
		page(app, 1); shot(app, "feature");
		page(app, 2); shot(app, "gallery");
		page(app, 3); shot(app, "spec");
		page(app, 2);
		app.tap("@selectedImg");
		app.settle(3000);
		shot(app, "zoom");
	}
}
