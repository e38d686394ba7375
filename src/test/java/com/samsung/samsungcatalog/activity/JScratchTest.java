package com.samsung.samsungcatalog.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.TypeSearchLayout;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class JScratchTest {
	int n = 0;
	void show(AppDriver app) throws Exception {
		String name = app.current().getClass().getSimpleName();
		File f = app.shot(new File("target-J/screens/" + String.format("%02d", n++) + "-" + name + ".png"));
		System.out.println("SCREEN " + n + ": " + name + " " + app.texts() + " started=" + app.started());
	}
	static Location at(double lat, double lng) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(lat);
		loc.setLongitude(lng);
		loc.setTime(System.currentTimeMillis());
		return loc;
	}

	@Test
	public void explore() throws Exception {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(51.5136, -0.1365));
		SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication()).setNoGuide(true);
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		app.tap("@btn_main_size");
		show(app);
		app.tap("@btn_lnb_media");
		show(app);
		Activity mla = app.current();
		com.samsung.samsungcatalog.SearchBar sb = (com.samsung.samsungcatalog.SearchBar) mla.findViewById(R.id.leftMenu);
		System.out.println("SB vis=" + sb.getVisibility() + " isVisible=" + sb.isVisible + " w=" + sb.getWidth() + " anim=" + sb.getAnimation() + " dim=" + mla.findViewById(R.id.dim_media).getVisibility());
		app.tap("@btn_leftBar_media");
		app.tap("@btn_lnb_type");
		app.settle(1000);
		TypeSearchLayout t = (TypeSearchLayout) mla.findViewById(R.id.typesearch_layer);
		System.out.println("TYPE vis=" + mla.findViewById(R.id.typesearch_layer).getVisibility());
		t.mTypeSearch.setText("JS9");
		app.settle(1000);
		t.mTypeSearch.showDropDown();
		app.settle(500);
		System.out.println("POPUP " + t.mTypeSearch.isPopupShowing() + " count=" + t.mTypeSearch.getAdapter().getCount());
		show(app);
		android.widget.PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		System.out.println("PW " + pw + " " + (pw == null ? null : pw.getContentView()));
		ListView lv = (ListView) pw.getContentView();
		if (!(pw.getContentView() instanceof ListView)) lv = (ListView) ((android.view.ViewGroup) pw.getContentView()).getChildAt(0);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		app.settle(3000);
		show(app);
		app.tap("@btn_map");
		app.settle(3000);
		show(app);
		app.tap("@listview_more");
		show(app);
		View lay = app.current().findViewById(R.id.listview_parent_layout);
		System.out.println("H after more " + lay.getHeight());
		shadowOf(lm).simulateLocation(at(51.5150, -0.1400));
		app.settle(3000);
		app.tap("@listview_close");
		app.settle(2000);
		System.out.println("H after close " + lay.getHeight());
		show(app);
		app.tap("@btn_key_gmap");
		show(app);
	}
}
