package com.samsung.samsungcatalog.remote;

import android.content.Intent;
import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.SamsungApplication;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RemoteTest.IrEmitter.class)
public class LScratchTest {
	@Test
	public void shots() throws Exception {
		AppDriver app = new AppDriver();
		app.start(new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class));
		app.shot(new File("/work/main/target-L/screens/l1.png"));
		app.tap("Tap to close");
		app.tap("@nextTv");
		app.tap("@nextTv");
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		app.shot(new File("/work/main/target-L/screens/l2.png"));
		app.tap("@btnModelSelected");
		app.shot(new File("/work/main/target-L/screens/l3.png"));
		app.tap("Menu");
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		app.shot(new File("/work/main/target-L/screens/l4.png"));
		System.out.println("TEXTS " + app.texts());
	}
}
