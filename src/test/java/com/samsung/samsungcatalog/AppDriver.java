package com.samsung.samsungcatalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user would under Robolectric: starts activities as they are started, lets
 * the network answers and loaders finish, taps views and looks at the screen in front.
 */
public class AppDriver {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	/**
	 * Each test runs a new app: the app's own singletons from an earlier test are dropped. Make the
	 * driver before touching SamsungUserInfo or SlabContext in a test.
	 */
	public AppDriver() {
		for (String name : new String[] { "common.SamsungUserInfo", "slab.SlabContext", "slab.ResourceMap",
				"slab.EventDispatcher", "common.CatalogManager", "gmap.RetailerInfoManager", "Utils.ImageLoader" }) {
			try {
				Class<?> cls = Class.forName("com.samsung.samsungcatalog." + name);
				for (Field f : cls.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) && f.getType() == cls) {
						f.setAccessible(true);
						f.set(null, null);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		// An installed app is signed: the host's package info carries its signature.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.signatures = new Signature[] { new Signature("3082") };
	}

	public Activity launch() {
		Intent it = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(it);
	}

	public Activity start(Intent it) {
		push(it);
		settle(1500);
		return current();
	}

	@SuppressWarnings("unchecked")
	private void push(Intent it) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(it.getComponent().getClassName());
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).pause();
			}
			stack.add(Robolectric.buildActivity(cls, it).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The first run as a user makes it: country, its only or first language, confirm, the load. */
	public Activity firstRun(String country) {
		launch();
		tap("Country");
		tap(country);
		tap("Confirm");
		waitFor("NewMainActivity", 60000);
		settle(3000);
		return current();
	}

	/** Settles until the activity named has started, at most maxMs. */
	public void waitFor(String activity, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (!started().contains(activity) && System.currentTimeMillis() < end) {
			settle(200);
		}
	}

	/** The class names of the activities started, oldest first. */
	public List<String> started() {
		List<String> out = new ArrayList<String>();
		for (ActivityController<? extends Activity> c : stack) {
			out.add(c.get().getClass().getSimpleName());
		}
		return out;
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Idles the main looper for about ms milliseconds, following the activities started. */
	public void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			// the app's clock moves with the real one, so delayed posts run as they would
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// the shadow gives the newest start first: start them oldest first, as the system does
			List<Intent> next = new ArrayList<Intent>();
			for (Intent it; (it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				if (it.getComponent() != null
						&& it.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
					next.add(0, it);
				}
			}
			for (Intent it : next) {
				push(it);
			}
			if (!next.isEmpty()) {
				continue;
			}
			while (!stack.isEmpty() && current().isFinishing() && stack.size() > 1) {
				Activity done = stack.remove(stack.size() - 1).pause().stop().destroy().get();
				Activity below = current();
				try {
					// an activity started for a result hands it to the one that started it
					shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
				} catch (RuntimeException e) {
					// it was not started for a result
				}
				stack.get(stack.size() - 1).resume();
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	public View root() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing() && d.getWindow() != null) {
			return d.getWindow().getDecorView();
		}
		return current().getWindow().getDecorView();
	}

	/** Taps the visible view showing text (or whose id name is "@id"), then settles. */
	public void tap(String what) {
		View v = find(root(), what);
		if (v == null && root() != current().getWindow().getDecorView()) {
			v = find(current().getWindow().getDecorView(), what);
		}
		if (v == null && scrollTo(root(), what)) {
			v = find(root(), what);
		}
		if (v == null) {
			throw new AssertionError("nothing shows \"" + what + "\" on " + current().getClass().getSimpleName() + ": " + texts());
		}
		v.performClick();
		settle(1500);
	}

	public View find(View v, String what) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (what.startsWith("@") && v.getId() > 0) {
			try {
				if (v.getResources().getResourceEntryName(v.getId()).equals(what.substring(1))) {
					return v;
				}
			} catch (Exception e) {
				// no name
			}
		} else if (v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
			View c = v;
			while (!c.isClickable() && c.getParent() instanceof View) {
				c = (View) c.getParent();
			}
			return c.isClickable() ? c : v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), what);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Scrolls the list whose adapter holds an item starting with what to that item. */
	private boolean scrollTo(View v, String what) {
		if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null) {
			AbsListView lv = (AbsListView) v;
			for (int i = 0; i < lv.getAdapter().getCount(); i++) {
				if (String.valueOf(lv.getAdapter().getItem(i)).startsWith(what)) {
					lv.setSelection(i);
					lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
					lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
					return true;
				}
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (scrollTo(g.getChildAt(i), what)) {
					return true;
				}
			}
		}
		return false;
	}

	public List<String> texts() {
		List<String> out = new ArrayList<String>();
		collect(root(), out);
		return out;
	}

	private void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Draws the screen in front into a PNG (needs @GraphicsMode(NATIVE)). */
	public File shot(File file) throws Exception {
		View v = root();
		int w = v.getWidth() > 0 ? v.getWidth() : 1080;
		int h = v.getHeight() > 0 ? v.getHeight() : 1920;
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bm));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
