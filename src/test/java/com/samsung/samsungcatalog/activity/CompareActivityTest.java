/*
 * Exercises CompareActivity through AppDriver on a phone-sized screen. open() does the first run
 * and fetches details for the given codes through CompareSubThread. It waits until SearchManager
 * reports them stored before starting the compare screen. The table is read back from
 * CompareAdapter as "type:left|right" strings. Taps, drags and camera answers are delivered as the
 * platform would send them. The tests cover difference marking, one-sided and empty tables,
 * filling sides by drag or scan, going on to detail, search and filter screens, and a fetch that
 * fails after the user left and came back.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.CompareSubThread;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.adapter.CompareAdapter;
import com.samsung.samsungcatalog.adapter.item.CompareItem;
import com.samsung.samsungcatalog.adapter.item.SideItem;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.slab.ResourceMap;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompareActivityTest {
	/**
	 * Drives the app and tracks the activity in front.
	 */
	private final AppDriver app = new AppDriver();
	/**
	 * Set only by open(), so stored(), and tests that call sm, need open() to run first.
	 */
	private SearchManager sm;

	/** The first run, then the details the detail page would have fetched, then the compare screen. */
	private Activity open(String left, String right, String... fetched) {
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		sm = new SearchManager(app.current());
		for (String code : fetched) {
			// Each fetch runs on its own thread, and results are posted through a handler on the
			// main looper.
			new CompareSubThread(app.current(), "uk", "GB", code, new Handler(Looper.getMainLooper())).start();
		}
		// Polls up to 100 times at 100 ms, about ten seconds, so missing details make later
		// asserts fail instead of hanging.
		for (int i = 0; i < 100 && !stored(fetched); i++) {
			app.settle(100);
		}
		Intent it = new Intent(app.current(), CompareActivity.class);
		it.putExtra("MODEL_CODE", left);
		// Null leaves rightModel out entirely, while an empty string is still sent as the extra.
		if (right != null) {
			it.putExtra("rightModel", right);
		}
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		app.start(it);
		run();
		assertEquals(CompareActivity.class, app.current().getClass());
		return app.current();
	}

	/** The compare screen as the main screen and the search list open it: no rightModel. */
	private void openLeftOnly(String left) {
		app.start(new Intent(app.current(), CompareActivity.class).putExtra("MODEL_CODE", left));
		run();
	}

	private boolean stored(String... codes) {
		for (String code : codes) {
			// One code without stored detail makes the whole check false.
			if (!sm.hasDetailCheck(code)) {
				return false;
			}
		}
		return true;
	}

	/** Lets bar animations, delayed draws and the background work end. */
	private void run() {
		app.settle(800);
	}

	private void press(String what) {
		// AppDriver finds the view by visible text or @id name, and the assert message lists the
		// screen's texts when the view is missing.
		View v = app.find(app.root(), what);
		assertNotNull(what + " in " + app.texts(), v);
		v.performClick();
		run();
	}

	private CompareAdapter adapter() {
		return (CompareAdapter) ((ListView) app.current().findViewById(R.id.compare_listview)).getAdapter();
	}

	/** The table as "type:left|right" rows. */
	private List<String> rows() {
		List<String> out = new ArrayList<String>();
		// Reads adapter items rather than views, so rows scrolled off screen are included.
		for (int i = 0; i < adapter().getCount(); i++) {
			CompareItem c = (CompareItem) adapter().getItem(i);
			// In these tests' assertions, type 0 is the delete-button row, 1 full names, 2 short
			// names, 3 image URLs, 4 groups, 5 spec names and 6 values.
			out.add(c.RowType + ":" + c.LeftStr + "|" + c.RightStr);
		}
		return out;
	}

	private int count(List<String> rows, String prefix) {
		int n = 0;
		for (String r : rows) {
			// E.g. prefix "6:" counts the value rows.
			n += r.startsWith(prefix) ? 1 : 0;
		}
		return n;
	}

	/** The row view the list shows for the row that reads "type:left|right". */
	private View row(String row) {
		// Takes the first exact match, so of two identical rows only the first is found.
		int i = rows().indexOf(row);
		assertTrue(row + " in " + rows(), i >= 0);
		// A fresh view from the adapter, so it reflects the adapter's current marking state.
		return adapter().getView(i, null, (ListView) app.current().findViewById(R.id.compare_listview));
	}

	private boolean marked(View valueRow) {
		// A value counts as marked only when its background is a plain ColorDrawable.
		return valueRow.findViewById(R.id.left_value).getBackground() instanceof ColorDrawable;
	}

	private boolean shows(int id) {
		return app.current().findViewById(id).isShown();
	}

	private SideItem item(View v, String code) {
		// Searches depth first and returns the first match, and only a shown item counts, so the
		// same code in a hidden bar is skipped.
		if (v instanceof SideItem && code.equals(v.getTag()) && v.isShown()) {
			return (SideItem) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				SideItem f = item(((ViewGroup) v).getChildAt(i), code);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Touches the bar's item and drops the drag it starts in the middle of a drop zone, as the platform delivers it. */
	private void drag(String code, int zoneId) {
		SideItem item = item(app.root(), code);
		assertNotNull(code + " in " + app.texts(), item);
		long t = SystemClock.uptimeMillis();
		// The touch down must start a drag, and Robolectric records that drag's clip data for the
		// events below.
		assertTrue(item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
		View zone = app.current().findViewById(zoneId);
		int[] at = new int[2];
		zone.getLocationInWindow(at);
		// The order a drop target sees: start, a location inside, the drop carrying the clip, then
		// the end.
		for (int action : new int[] { DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED }) {
			// Positions are the zone's centre in window coordinates, and the local state is the
			// dragged item itself.
			zone.getViewRootImpl().dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
					.setX(at[0] + zone.getWidth() / 2f).setY(at[1] + zone.getHeight() / 2f).setLocalState(item)
					.setClipDescription(clip.getDescription()).setClipData(action == DragEvent.ACTION_DROP ? clip : null)
					.setResult(true).build());
			// Work posted by each event runs before the next event is sent.
			shadowOf(Looper.getMainLooper()).idle();
		}
		run();
	}

	/** The camera app's answer to the scanner: a photo of a label reading text. */
	private void photograph(String text) {
		assertEquals(OCRActivity.class, app.current().getClass());
		OCRActivityTest.answerCamera(app, text);
		// Up to 60 rounds of 200 ms, twelve seconds, for the scanner to read the label and close.
		for (int i = 0; i < 60 && app.current() instanceof OCRActivity; i++) {
			app.settle(200);
		}
		run();
	}

	@Test
	public void bothSidesCompareWithDifferencesMarkedLeftOnlyShowsItsSpecsNoneThePlaceholders() {
		// Both codes are fetched first, so both sides have detail.
		open("UE55JU7500", "UE78JS9500", "UE55JU7500", "UE78JS9500");
		List<String> rows = rows();
		assertEquals("0:|", rows.get(0));
		assertEquals("1:55\" JU7500 Curved UHD 4K Smart TV|78\" JS9500 Curved SUHD 4K Nano Crystal Smart TV", rows.get(1));
		assertEquals("2:JU7500|JS9500", rows.get(2));
		assertTrue(rows.get(3).contains("UE55JU7500/thumb.png|") && rows.get(3).contains("UE78JS9500/thumb.png"));
		// one value row per spec, each port once; the JS9500's own Picture Engine comes last
		assertEquals(rows.toString(), 11, count(rows, "6:"));
		assertTrue(rows.containsAll(Arrays.asList("4:Connectivity|Connectivity", "5:HDMI|HDMI", "6:4|4", "5:USB|USB", "6:3|3")));
		assertEquals("6:-|SUHD Remastering Engine", rows.get(rows.size() - 1));
		// With both sides filled, neither empty-side panel shows.
		assertFalse(shows(R.id.leftSide) || shows(R.id.rightSide));

		// differences: checked on arrival, unequal values marked, equal ones not
		assertTrue(((CheckBox) app.current().findViewById(R.id.check_box)).isChecked());
		assertTrue(marked(row("6:55\"|78\"")));
		assertTrue(marked(row("6:-|SUHD Remastering Engine")));
		assertFalse(marked(row("6:3,840 x 2,160|3,840 x 2,160")));
		assertFalse(marked(row("6:4|4")));
		press("Show differences");
		assertFalse(((CheckBox) app.current().findViewById(R.id.check_box)).isChecked());
		assertFalse(marked(row("6:55\"|78\"")));
		press("Show differences");
		assertTrue(marked(row("6:55\"|78\"")));

		openLeftOnly("UE55JU7500");
		rows = rows();
		assertEquals("1:55\" JU7500 Curved UHD 4K Smart TV|", rows.get(1));
		assertTrue(rows.containsAll(Arrays.asList("5:Screen Size|", "6:55\"|", "6:3,840 x 2,160|")));
		assertEquals(10, count(rows, "6:"));
		// With a single product, the right delete button is GONE.
		assertEquals(View.GONE, row("0:|").findViewById(R.id.btn_del_right).getVisibility());
		assertTrue(shows(R.id.rightSide) && !shows(R.id.leftSide));
		assertNotNull(((ImageView) app.current().findViewById(R.id.rightCompare02)).getDrawable());

		press("@btn_del_left");
		// Deleting the only product empties the table and brings up the left panel with its
		// placeholder images.
		assertEquals(0, adapter().getCount());
		assertTrue(shows(R.id.leftSide) && !shows(R.id.rightSide));
		for (int id : new int[] { R.id.leftCompare01, R.id.leftCompare02, R.id.leftCompare03 }) {
			assertNotNull(((ImageView) app.current().findViewById(id)).getDrawable());
		}
		// two views waiting for one image are both drawn
		ImageView one = (ImageView) app.current().findViewById(R.id.leftCompare01);
		ImageView two = (ImageView) app.current().findViewById(R.id.leftCompare03);
		one.setImageDrawable(null);
		two.setImageDrawable(null);
		// Both requests ask for the same resource before it has loaded.
		ResourceMap.getInstance().loadResource(app.current(), one, "compare_temp02", "w");
		ResourceMap.getInstance().loadResource(app.current(), two, "compare_temp02", "w");
		run();
		assertNotNull(one.getDrawable());
		assertNotNull(two.getDrawable());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void draggedItemsFillTheSidesFetchingMissingDetail() {
		// The right model is sent as an empty string.
		open("UE46F6400", "", "UE46F6400", "UE48JU6400");
		// The favourite and the history entry fill the bars dragged from below.
		sm.favListAdd("UE48JU6400");
		sm.lastListAdd("UE32J4000");

		press("Similar models");
		// This model's detail is not stored yet, so the drop itself must fetch it.
		assertFalse(sm.hasDetailCheck("UE40J6200"));
		drag("UE40J6200", R.id.right_drop_point);
		assertTrue(sm.hasDetailCheck("UE40J6200"));
		// The dropped model now fills the right side next to F6400.
		assertEquals("2:F6400|J6200", rows().get(2));
		assertTrue(rows().contains("6:46\"|40\""));
		press("@btn_similar_close");

		// with the left empty a drop on the right fills the left; a drop on the left replaces it
		press("@btn_del_right");
		press("@btn_del_left");
		press("@view_history");
		drag("UE32J4000", R.id.right_drop_point);
		assertEquals("2:J4000|", rows().get(2));
		assertTrue(rows().contains("6:32\"|"));
		press("@view_favorite");
		drag("UE48JU6400", R.id.left_drop_point);
		assertEquals("2:JU6400|", rows().get(2));

		// the top bar closes, and its item's go button opens the product
		press("@btn_favorite_close");
		assertFalse(shows(R.id.top_bar_layout));
		press("@view_favorite");
		assertTrue(shows(R.id.top_bar_layout));
		// The go button of the favourite item shown in the top bar.
		item(app.root(), "UE48JU6400").findViewById(R.id.sideitem_go).performClick();
		app.settle(1000);
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE48JU6400", app.current().getIntent().getStringExtra("MODEL_CODE"));
	}

	@Test
	public void cameraRemoveOpenScanTypeSearchAndFilterMenu() throws Exception {
		open("UE55JU7500", "", "UE55JU7500");
		press("@btn_right_camera");
		// The scanned code fills the empty right side.
		photograph("UE48JU6400");
		assertEquals(CompareActivity.class, app.current().getClass());
		assertEquals("2:JU7500|JU6400", rows().get(2));
		assertTrue(rows().contains("6:55\"|48\""));

		// removing the left moves the right over; its image opens it
		press("@btn_del_left");
		assertEquals("2:JU6400|", rows().get(2));
		// The image row is matched by the URL SearchManager holds for the model, with the right
		// side empty.
		row("3:" + sm.getPrdBasic("UE48JU6400").getImageUrl() + "|").findViewById(R.id.left_img).performClick();
		app.settle(500);
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE48JU6400", app.current().getIntent().getStringExtra("MODEL_CODE"));

		// the left menu's scan opens the scanned product
		openLeftOnly("UE55JU7500");
		press("Menu");
		press("@btn_lnb_scan");
		photograph("UE40J6200");
		assertEquals(app.started().toString(), ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE40J6200", app.current().getIntent().getStringExtra("MODEL_CODE"));

		// a model name picked in the type search opens that model, and its code joins the history
		openLeftOnly("UE55JU7500");
		press("Menu");
		press("@btn_lnb_type");
		AutoCompleteTextView field = (AutoCompleteTextView) app.current().findViewById(R.id.autoComplete);
		field.setText("J4000");
		field.showDropDown();
		run();
		// mPopup is the private field holding the dropdown, and reflection reaches its list so a
		// suggestion can be clicked.
		Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
		popup.setAccessible(true);
		ListView list = ((ListPopupWindow) popup.get(field)).getListView();
		@SuppressWarnings("unchecked")
		int at = ((ArrayAdapter<String>) list.getAdapter()).getPosition("J4000");
		// Position and id are both given as the entry's index.
		list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
		app.settle(1000);
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		// The name J4000 resolves to the code UE32J4000.
		assertEquals("UE32J4000", app.current().getIntent().getStringExtra("MODEL_CODE"));
		List<String> history = new ArrayList<String>();
		for (ProductInfo pi : sm.getLastList()) {
			history.add(pi.getModelCode());
		}
		assertTrue(history.toString(), history.contains("UE32J4000"));

		openLeftOnly("UE55JU7500");
		press("Menu");
		press("@btn_lnb_size");
		assertEquals(SearchActivity.class, app.current().getClass());
		assertEquals("size", app.current().getIntent().getStringExtra("filter"));
	}

	@Test
	public void aFetchThatFailsAfterTheUserLeftAndCameBackLeavesTheScreenOpen() throws Exception {
		open("UE55JU7500", null, "UE55JU7500");
		sm.favListAdd("UE40J6200");
		// A loopback socket with a backlog of one that is never accepted, so requests connect but
		// get no answer.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		SlabContext.getInstance().setApiRoot("http://127.0.0.1:" + silent.getLocalPort() + "/api");
		press("@view_favorite");
		// Starts a detail fetch for a model whose detail is not stored.
		item(app.root(), "UE40J6200").findViewById(R.id.sideitem_go).performClick();
		// Leaves for the scanner and comes straight back while that fetch is still pending.
		app.start(new Intent(app.current(), OCRActivity.class));
		app.current().finish();
		// Waits out the pending fetch before checking what it left behind.
		app.settle(4500);
		silent.close();
		assertEquals(CompareActivity.class, app.current().getClass());
		// The failed fetch stored nothing.
		assertFalse(sm.hasDetailCheck("UE40J6200"));
	}
}
