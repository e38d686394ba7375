/*
 * Tests the IR remote screens against a shadow of ConsumerIrManager that reports an emitter and
 * records every transmitted pattern along with the last carrier frequency. remote stores a device
 * for a model id on the application and opens the remote screen. key finds a button by its tag,
 * and touch sends it raw down, up or cancel events. restart builds a second application attached
 * to the same base context, to check what survives in files and preferences. Tests read emitter()
 * only after settling the driver, because transmissions happen as the looper runs.
 */
package com.samsung.samsungcatalog.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.hardware.ConsumerIrManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SamsungApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteTest.IrEmitter.class)
public class RemoteTest {
	/** The phone's IR emitter: present, and it keeps what it sends. */
	@Implements(ConsumerIrManager.class)
	public static class IrEmitter {
		/**
		 * Patterns are appended in the order sent, and the list is synchronized so appends and the
		 * test's reads are serialized whatever thread transmits.
		 */
		final List<int[]> sent = Collections.synchronizedList(new ArrayList<int[]>());
		int freq;

		@Implementation
		protected void __constructor__(Context context) {
		}

		@Implementation
		protected boolean hasIrEmitter() {
			return true;
		}

		@Implementation
		protected void transmit(int carrierHz, int[] pattern) {
			freq = carrierHz;
			sent.add(pattern);
		}
	}

	static IrEmitter emitter() {
		return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.CONSUMER_IR_SERVICE));
	}

	static SamsungApplication glob() {
		return (SamsungApplication) RuntimeEnvironment.getApplication();
	}

	/** A new process over the same files and preferences. */
	static SamsungApplication restart(Context base) {
		SamsungApplication again = new SamsungApplication();
		// callAttach gives the new application the same base context before onCreate, so it opens
		// the same database files and preferences as the running one.
		shadowOf(again).callAttach(base);
		again.onCreate();
		return again;
	}

	static View key(AppDriver app, String fid) {
		return app.current().findViewById(R.id.viewRemo).findViewWithTag(fid);
	}

	static void touch(View v, int action) {
		// The event uses time 0 and position (1,1), which lies inside the key.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	static AppDriver remote(int mid) {
		// The stored name ends in the model id, so for mid 2 the restart test expects a name
		// ending in " - 2".
		glob().setDevice("TV Samsung - " + mid, mid);
		AppDriver app = new AppDriver();
		app.start(new Intent(glob(), RemoteActivity.class));
		return app;
	}

	@Test
	public void remoteButtonLeadsToTheChosenModelAndAHeldKeyIsSentUntilReleased() {
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		app.tap("@btn_main_remote");
		assertEquals(SelectModelActivity.class, app.current().getClass());
		app.tap("Tap to close");
		app.tap("@nextTv");
		app.tap("@nextTv");
		// The pager index is one less than the model id, so two taps from page 0 reach page 2,
		// which is model 3.
		assertEquals(2, ((ViewPager) app.current().findViewById(R.id.pagerModel)).getCurrentItem());
		View test = app.current().findViewById(R.id.viewRemoteTest).findViewWithTag("1");
		touch(test, MotionEvent.ACTION_DOWN);
		touch(test, MotionEvent.ACTION_UP);
		app.settle(200);
		// model 3 speaks NEC: a 9 ms lead
		assertEquals(9000, emitter().sent.get(0)[0]);
		app.tap("@btnModelSelected");
		assertEquals(RemoteActivity.class, app.current().getClass());
		// The test-button send is cleared, so the counts below include only the key held on the
		// remote screen.
		emitter().sent.clear();

		View led = app.current().findViewById(R.id.viewLed);
		touch(key(app, "1"), MotionEvent.ACTION_DOWN);
		app.settle(800);
		assertEquals(View.VISIBLE, led.getVisibility());
		touch(key(app, "1"), MotionEvent.ACTION_UP);
		app.settle(300);
		int n = emitter().sent.size();
		// Holding for 800 ms repeats the key, so at least two patterns are sent, and after release
		// the count must stay the same through a further 400 ms.
		assertTrue(n >= 2);
		assertEquals(38000, emitter().freq);
		assertEquals(9000, emitter().sent.get(0)[0]);
		app.settle(400);
		assertEquals(n, emitter().sent.size());
		assertEquals(View.INVISIBLE, led.getVisibility());
	}

	@Test
	public void aModelSendsTheKeysItMapsToInMicrosecondsUntilTheTouchIsCancelled() {
		AppDriver app = remote(2);
		touch(key(app, "1"), MotionEvent.ACTION_DOWN);
		app.settle(700);
		touch(key(app, "1"), MotionEvent.ACTION_CANCEL);
		app.settle(300);
		int[] p = emitter().sent.get(0);
		// Samsung32 Power in cycles at 38 kHz: 171,171 then address 0x07 LSB first: 21,64 ...
		assertEquals(67, p.length);
		assertEquals(4500, p[0]);
		assertEquals(4500, p[1]);
		assertEquals(553, p[2]);
		assertEquals(1684, p[3]);
		assertEquals(553, p[9]);
		int n = emitter().sent.size();
		app.settle(400);
		assertEquals(n, emitter().sent.size());
		assertEquals(View.INVISIBLE, app.current().findViewById(R.id.viewLed).getVisibility());
	}

	@Test
	public void changingTheModelStartsOnTheCurrentOneAndKeysTheNewOneLacksAreDimmed() {
		AppDriver app = remote(2);
		assertTrue(key(app, "27").isEnabled());
		app.tap("Menu");
		app.tap("Add remote");
		assertEquals(SelectModelActivity.class, app.current().getClass());
		// The picker opens on page 1, the current model 2, and one tap forward selects model 3.
		assertEquals(1, ((ViewPager) app.current().findViewById(R.id.pagerModel)).getCurrentItem());
		app.tap("@nextTv");
		app.tap("@btnModelSelected");
		assertEquals(3, glob().getCurrentDeviceId());
		assertEquals("TV Samsung - 3", glob().getCurrentDevice().name);

		View red = key(app, "27");
		assertFalse(red.isEnabled());
		// A key the new model lacks is disabled and drawn at alpha 0.4, and touching it sends
		// nothing.
		assertEquals(0.4f, red.getAlpha(), 0.01f);
		assertTrue(key(app, "19").isEnabled());
		touch(red, MotionEvent.ACTION_DOWN);
		app.settle(300);
		assertEquals(0, emitter().sent.size());
	}

	@Test
	public void theDeviceNameStaysAcrossARestartAndADeletedDeviceStaysDeleted() {
		AppDriver app = remote(2);
		Context base = glob().getBaseContext();
		// A fresh application over the same files reads the device name back.
		assertEquals("TV Samsung - 2", restart(base).getCurrentDevice().name);
		app.tap("Menu");
		assertEquals("TV Samsung - 2", ((TextView) app.current().findViewById(R.id.txtDevName)).getText().toString());
		app.tap("Delete remote");
		assertEquals(SelectModelActivity.class, app.current().getClass());
		// After deletion, a restart finds no current device.
		assertNull(restart(base).getCurrentDevice());
	}

	@Test
	public void aFailedDatabaseCopyIsMadeAgainAtTheNextStart() {
		Context base = glob().getBaseContext();
		// Deleting the database and the "version" preference makes the next start behave like a
		// first start.
		base.getDatabasePath("arc.db").delete();
		PreferenceManager.getDefaultSharedPreferences(base).edit().remove("version").commit();
		// a first start whose asset copy fails
		restart(new ContextWrapper(base) {
			@Override
			public Context getApplicationContext() {
				// Returning the wrapper keeps the throwing getAssets in use even where the
				// application context is asked for.
				return this;
			}

			@Override
			public AssetManager getAssets() {
				throw new RuntimeException("asset missing");
			}
		});
		// A normal start after the failed copy must copy the database again, which gives three
		// model ids for id 1.
		assertEquals(3, restart(base).getModelIdList(1).length);
	}

	@Test
	public void guideScreenShowsItsImageAndCloses() {
		AppDriver app = new AppDriver();
		app.start(new Intent(glob(), RemoteGuideActivity.class));
		// the image is drawn 100 ms after it arrives, once the view has a size
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotNull(((ImageView) app.current().findViewById(R.id.remote_guide)).getDrawable());
		app.current().findViewById(R.id.remote_guide_close).performClick();
		// The close view finishes the guide screen.
		assertTrue(app.current().isFinishing());
	}
}
