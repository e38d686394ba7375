package com.samsung.samsungcatalog.activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.samsung.samsungcatalog.AppDriver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class EScratchTest {
	int n = 0;
	void show(AppDriver app, String what) throws Exception {
		String name = app.current().getClass().getSimpleName();
		File f = app.shot(new File("/work/main/target-E/escreens/" + String.format("%02d", n++) + "-" + name + ".png"));
		System.out.println("ESCREEN " + what + ": " + app.started() + " " + app.texts() + " dialog=" + ShadowDialog.getLatestDialog());
	}

	@Test
	public void walk() throws Exception {
		AppDriver app = new AppDriver();
		app.firstRun(System.getProperty("country", "United Kingdom"));
		app.tap("@btnClose");
		app.settle(3000);
		show(app, "main");
		for (String t : System.getProperty("etaps", "").split("\\|")) {
			if (t.length() == 0) continue;
			try {
				if (t.startsWith("START:")) { app.start(new android.content.Intent(app.current(), Class.forName(t.substring(6)))); }
				else if (t.startsWith("IDLE")) { for (int i = 0; i < 20; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); app.settle(100); } }
				else if (t.startsWith("PAGE:")) { android.view.ViewGroup vp = (android.view.ViewGroup) app.find(app.root(), "@main_view_pager"); for (int i = 0; i < vp.getChildCount(); i++) if (Integer.valueOf(t.substring(5)).equals(vp.getChildAt(i).getTag())) { vp.getChildAt(i).performClick(); break; } app.settle(1500); }
				else if (t.startsWith("MV:")) { android.view.ViewGroup vp = (android.view.ViewGroup) app.find(app.root(), "@main_most_view"); vp.getChildAt(Integer.parseInt(t.substring(3))).performClick(); app.settle(3000); }
				else if (t.startsWith("SLEEP")) { app.settle(5000); }
				else if (t.startsWith("SWIPE:")) { ((android.support.v4.view.ViewPager) app.find(app.root(), t.substring(6))).setCurrentItem(3, false); app.settle(1000); }
				else if (t.equals("BACK")) { app.current().onBackPressed(); app.settle(1500); }
				else app.tap(t);
				app.settle(2000);
				show(app, t);
			} catch (Throwable e) {
				System.out.println("ESCREEN FAIL " + t + ": " + e);
				e.printStackTrace(System.out);
			}
		}
	}
}
