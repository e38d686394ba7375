package com.samsung.samsungcatalog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): launches the launcher activity, makes the taps given in the
 * system property "taps" ("|"-separated texts or @id names), and after each prints the screen in
 * front and saves it as target/screens/NN-Activity.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class Start {

	@Test
	public void run() throws Exception {
		AppDriver app = new AppDriver();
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
	}

	private void show(AppDriver app, int n) throws Exception {
		String name = app.current().getClass().getSimpleName();
		File f = app.shot(new File(System.getProperty("screens.dir", "target/screens") + "/" + String.format("%02d", n) + "-" + name + ".png"));
		System.out.println("SCREEN " + n + ": " + name + " " + app.texts() + " -> " + f);
	}
}
