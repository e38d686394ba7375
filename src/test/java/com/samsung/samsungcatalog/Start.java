package com.samsung.samsungcatalog;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import com.samsung.samsungcatalog.remote.RemoteTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): launches the launcher activity, makes the taps given in the
 * system property "taps" ("|"-separated texts or @id names), and after each prints the screen in
 * front and saves it as target/screens/NN-Activity.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi", shadows = RemoteTest.IrEmitter.class)
public class Start {

	@Test
	public void run() throws Exception {
		AppDriver app = new AppDriver();
		// The app's data (settings, database, downloads) lasts from one start to the next, as on
		// a device; `start.sh --fresh` forgets it.
		File saved = new File(new File(System.getProperty("screens.dir", "target/screens")).getAbsoluteFile().getParentFile(), "app-state");
		File data = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir);
		File external = Environment.getExternalStorageDirectory();
		copy(new File(saved, "data"), data);
		copy(new File(saved, "external"), external);
		// the device knows where it is: central London, where the stand-in's stores are
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(51.5136);
		here.setLongitude(-0.1365);
		here.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		app.launch();
		app.settle(Long.getLong("settle", 4000));
		show(app, 0);
		String taps = System.getProperty("taps", "");
		int n = 1;
		for (String t : taps.split("\\|")) {
			if (t.length() > 0) {
				app.tap(t);
				app.settle(Long.getLong("settle", 4000));
				show(app, n++);
			}
		}
		copy(data, new File(saved, "data"));
		copy(external, new File(saved, "external"));
	}

	private static void copy(File from, File to) throws Exception {
		if (from.isDirectory()) {
			to.mkdirs();
			for (File f : from.listFiles()) {
				copy(f, new File(to, f.getName()));
			}
		} else if (from.isFile()) {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private void show(AppDriver app, int n) throws Exception {
		String name = app.current().getClass().getSimpleName();
		File f = app.shot(new File(System.getProperty("screens.dir", "target/screens") + "/" + String.format("%02d", n) + "-" + name + ".png"));
		System.out.println("SCREEN " + n + ": " + name + " " + app.texts() + " -> " + f);
	}
}
