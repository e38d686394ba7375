package com.samsung.samsungcatalog.n;

import android.content.Intent;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class NScratchTest {
	int n = 0;
	void show(AppDriver app) throws Exception {
		app.settle(2000);
		File f = app.shot(new File("target-N/screens/" + (n++) + "-" + app.current().getClass().getSimpleName() + ".png"));
		System.out.println("SCREEN " + app.started() + " " + app.texts() + " -> " + f);
	}
	@Test
	public void main() throws Exception {
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		if (Boolean.getBoolean("noguide")) com.samsung.samsungcatalog.common.SamsungUserInfo.sharedObject(app.current()).setNoGuide(true);
		for (String seq : System.getProperty("ntaps", "").split(";")) {
		Intent it = new Intent();
		it.setClassName(app.current(), System.getProperty("nstart", MainActivity.class.getName()));
		for (String kv : System.getProperty("nextras", "").split(",")) if (kv.contains("=")) it.putExtra(kv.split("=")[0], kv.split("=")[1]);
		app.start(it);
		show(app);
		for (String t : seq.split("\\|")) {
			if (t.length() == 0) continue;
			try {
			if (t.equals("BACK")) app.current().onBackPressed(); else app.tap(t);
			} catch (Throwable e) { System.out.println("SCREEN FAIL " + e); }
			show(app);
		}
		}
	}
}
