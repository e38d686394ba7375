package com.samsung.samsungcatalog.activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class GScratchTest {
	int n = 0;
	void show(AppDriver app, String what) throws Exception {
		String name = app.current().getClass().getSimpleName();
		File f = app.shot(new File("/work/main/target-G/gscreens/" + String.format("%02d", n++) + "-" + name + ".png"));
		System.out.println("GSCREEN " + what + ": " + app.started() + " " + app.texts() + " dialog=" + ShadowDialog.getLatestDialog());
	}

	@Test
	public void walk() throws Exception {
		AppDriver app = new AppDriver();
		app.firstRun(System.getProperty("country", "United Kingdom"));
		app.tap("@btnClose");
		SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication()).setNoGuide(true);
		app.settle(2000);
		show(app, "main");
		for (String t : System.getProperty("gtaps", "").split("\\|")) {
			if (t.length() == 0) continue;
			try {
				if (t.equals("BACK")) { app.current().onBackPressed(); app.settle(1500); }
				else app.tap(t);
				app.settle(2000);
				show(app, t);
			} catch (Throwable e) {
				System.out.println("GSCREEN FAIL " + t + ": " + e);
				e.printStackTrace(System.out);
			}
		}
	}
}
