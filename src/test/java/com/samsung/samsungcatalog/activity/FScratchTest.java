package com.samsung.samsungcatalog.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class FScratchTest {
	int n = 0;
	void show(AppDriver app) throws Exception {
		String name = app.current().getClass().getSimpleName();
		File f = app.shot(new File("target-F/scr/" + String.format("%02d", n++) + "-" + name + ".png"));
		System.out.println("SCREEN " + f + " " + app.texts());
	}
	View page(AppDriver app, int tag) {
		ViewGroup p = (ViewGroup) app.current().findViewById(R.id.main_view_pager);
		for (int i = 0; i < p.getChildCount(); i++) {
			if (Integer.valueOf(tag).equals(p.getChildAt(i).getTag())) return p.getChildAt(i);
		}
		throw new AssertionError("no page " + tag);
	}

	void dump(View v, String ind) {
		String d = v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility();
		if (v instanceof android.widget.ImageView) d += " drawable=" + ((android.widget.ImageView) v).getDrawable();
		System.out.println("DUMP " + ind + d);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}

	@Test
	public void walk() throws Exception {
		AppDriver app = new AppDriver();
		app.firstRun(System.getProperty("site", "United Kingdom"));
		show(app);
		app.tap("@btnClose");
		show(app);
		String[] steps = System.getProperty("steps", "").split(",");
		for (String s : steps) {
			if (s.startsWith("page")) { page(app, Integer.parseInt(s.substring(4))).performClick(); app.settle(3000); }
			else if (s.startsWith("sm")) { ((ViewPager) app.current().findViewById(R.id.pager)).setCurrentItem(Integer.parseInt(s.substring(2)), false); app.settle(2000); }
			else if (s.equals("lm")) { java.lang.reflect.Field f = com.samsung.samsungcatalog.slab.ResourceMap.class.getDeclaredField("loadMap"); f.setAccessible(true); System.out.println("LOADMAP " + ((java.util.Map) f.get(com.samsung.samsungcatalog.slab.ResourceMap.getInstance())).keySet()); }
			else if (s.equals("tick")) { for (int i = 0; i < 10; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); app.settle(100);} }
			else if (s.equals("img")) { dump(app.current().getWindow().getDecorView(), ""); }
			else if (s.startsWith("wait")) { app.settle(Integer.parseInt(s.substring(4))); }
			else if (s.equals("back")) { app.current().onBackPressed(); app.settle(1000); }
			else if (s.length() > 0) app.tap(s);
			show(app);
		}
	}
}
