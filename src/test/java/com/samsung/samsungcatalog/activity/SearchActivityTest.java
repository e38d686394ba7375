/*
 * Robolectric tests of the product list screen on a fixed 411x731dp xxhdpi screen. loadUk carries
 * the UK catalogue through BasicInfoLoadingActivity and closes the promotion; list then opens
 * SearchActivity with a filter extra. The tests check the tile grid, the size, screen and
 * resolution panels and the SQL SearchManager builds from them, detail downloads, type-ahead
 * search, and the left and top menus. click settles until the list's CustomProgressDialog closes,
 * and count reads the SQLite tables through dbHelper directly. The shared state is the SlabContext
 * API root, which some tests point at an unreachable address and restoreServer sets back.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.FilteringMenu01;
import com.samsung.samsungcatalog.FilteringMenu02;
import com.samsung.samsungcatalog.FilteringMenu03;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.TopMenu;
import com.samsung.samsungcatalog.TypeSearch;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.adapter.item.SearchListItem;
import com.samsung.samsungcatalog.common.NewSettingDialog;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.slab.SlabContext;
import com.samsung.samsungcatalog.Utils.db.dbHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class SearchActivityTest {
	private final AppDriver app = new AppDriver();
	private final String apiRoot = SlabContext.getInstance().getApiRoot();

	@After
	public void restoreServer() {
		// A test that points the root at an unreachable address would otherwise make later
		// downloads in this JVM fail.
		SlabContext.getInstance().setApiRoot(apiRoot);
	}

	private Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	/** The UK site loaded as the language screen hands it to the loader, up to the main screen and its promotion, closed. */
	private void loadUk() {
		Intent it = new Intent(ctx(), BasicInfoLoadingActivity.class);
		it.putExtra("siteCode", "uk");
		it.putExtra("countryCode", "GB");
		it.putExtra("localeCode", "en");
		it.putExtra("cacheDate", "2012-05-15");
		app.start(it);
		// Polls for at most 100 settles of 100 ms, about 10 s, until the loader has reached the
		// promotion popup; if it never does, the close tap below finds nothing to tap.
		for (int i = 0; i < 100 && !app.started().contains("PromotionActivity"); i++) {
			app.settle(100);
		}
		app.tap("@btnClose");
		SamsungUserInfo.sharedObject(ctx()).setNoGuide(true);
	}

	/** The list as the main screen's filter buttons start it. */
	private SearchActivity list(String filter) {
		loadUk();
		Intent it = new Intent(ctx(), SearchActivity.class);
		it.putExtra("filter", filter);
		return (SearchActivity) app.start(it);
	}

	private void click(View v) {
		v.performClick();
		// The first settle lets the tapped load open its dialog; the loop then waits at most 50 x
		// 100 ms while the newest dialog is a showing CustomProgressDialog, and any other dialog
		// type ends the wait at once.
		app.settle(400);
		// until the list's loading dialog closes
		for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() instanceof CustomProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing(); i++) {
			app.settle(100);
		}
	}

	private GridLayout grid() {
		return (GridLayout) app.current().findViewById(R.id.search_list);
	}

	private String shown() {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid().getChildCount(); i++) {
			// Each tile's tag is its model code; String.valueOf turns a missing tag into "null"
			// instead of throwing.
			out.add(String.valueOf(grid().getChildAt(i).getTag()));
		}
		return out.toString();
	}

	/**
	 * Runs a single-argument query and returns the first column of its first row; a count(*) query
	 * always returns exactly one row, so moveToFirst always succeeds.
	 */
	private int count(String sql, String arg) {
		SQLiteDatabase db = new dbHelper(ctx()).getReadableDatabase();
		Cursor c = db.rawQuery(sql, new String[] { arg });
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}

	private String codes(List<ProductInfo> list) {
		List<String> out = new ArrayList<String>();
		for (ProductInfo p : list) {
			out.add(p.getModelCode());
		}
		return out.toString();
	}

	@Test
	public void sizeButtonOpensTheGridWithThumbnailsSpecIconsAndTheStoreCheck() {
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		SamsungUserInfo.sharedObject(ctx()).setNoGuide(true);
		app.tap("@btn_main_size");

		assertEquals(SearchActivity.class, app.current().getClass());
		// All nine UK models are shown in this order, which the later tests rely on when they pick
		// a tile by index, such as child 2 for UE55JU7500.
		assertEquals("[UE78JS9500, UE65JS8500, UE55JU7500, UE48JU6400, UE55HU8500, UE48H8000, UE40J6200, UE46F6400, UE32J4000]", shown());
		SearchListItem tall = (SearchListItem) grid().getChildAt(0);
		SearchListItem wide = (SearchListItem) grid().getChildAt(5);
		assertTrue(tall.isGrid());
		// In this grid, tiles 5 and 6 span more than one and a half normal tile widths.
		assertTrue(wide.getWidth() > 1.5 * tall.getWidth());
		assertTrue(grid().getChildAt(6).getWidth() > 1.5 * tall.getWidth());
		assertNotNull(tall.getImg().getDrawable());
		// the saved thumbnails are where the adapters look
		assertTrue(new File(CommonUtil.imgPath + "UE78JS9500").exists());
		// the smart badge (SMART_YN tizen) shows; "none" hides it
		assertEquals(View.VISIBLE, tall.findViewById(R.id.item_spec04).getVisibility());
		assertNotNull(((ImageView) tall.findViewById(R.id.item_spec04)).getDrawable());
		// Tile 8, UE32J4000, hides the badge.
		assertEquals(View.GONE, grid().getChildAt(8).findViewById(R.id.item_spec04).getVisibility());
		assertEquals(View.VISIBLE, app.current().findViewById(R.id.search_menu01).getVisibility());
		assertTrue(SamsungUserInfo.sharedObject(ctx()).getStoreIconVisible());
	}

	@Test
	public void filterTapsNarrowTheListAndTheDimClosesThePanels() {
		SearchActivity act = list("size");
		// a tap while the load of the last one still runs, its dialog cancelled: only the new load shows
		PausedExecutorService pool = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(pool);
		act.findViewById(R.id.fs_01).performClick();
		ShadowDialog.getLatestDialog().cancel();
		act.findViewById(R.id.fs_01).performClick();
		pool.runAll();
		ShadowPausedAsyncTask.reset();
		app.settle(400);
		// The first tap selected the 78" size and the second cleared it, so only the later load's
		// full list of nine may show.
		assertEquals(9, grid().getChildCount());

		click(act.findViewById(R.id.fs_01));
		assertEquals("[UE78JS9500]", shown());
		SearchListItem row = (SearchListItem) grid().getChildAt(0);
		// A single match is drawn as a row, not a grid tile.
		assertFalse(row.isGrid());
		click(act.findViewById(R.id.fs_01));
		assertEquals(9, grid().getChildCount());
		// No UK model falls under fs_06, so the empty-list view shows.
		click(act.findViewById(R.id.fs_06));
		assertEquals(View.VISIBLE, act.findViewById(R.id.no_product).getVisibility());

		click(act.findViewById(R.id.search_dim));
		assertTrue(act.findViewById(R.id.search_menu01).getVisibility() != View.VISIBLE);
		click(act.findViewById(R.id.fs_04));
		assertEquals(View.VISIBLE, act.findViewById(R.id.no_product).getVisibility());

		click(act.findViewById(R.id.btn_lnb_screen));
		// the size panel holding a selection opens with it
		assertEquals(View.VISIBLE, act.findViewById(R.id.search_menu01).getVisibility());
		// Worked example: the 48" group (UE48JU6400, UE48H8000, UE40J6200, UE46F6400) intersected
		// with fst_01's list leaves only UE48H8000.
		click(act.findViewById(R.id.fs_04));
		click(act.findViewById(R.id.fst_01));
		assertEquals("[UE48H8000]", shown());
		click(act.findViewById(R.id.btn_lnb_resolution));
		// fht_02 matches UE55JU7500, UE48JU6400 and UE55HU8500, none of which is UE48H8000, so
		// nothing is left.
		click(act.findViewById(R.id.fht_02));
		assertEquals(View.VISIBLE, act.findViewById(R.id.no_product).getVisibility());
	}

	@Test
	public void filterSqlOnTheUkDataSuhdRulesAndTheFiveProductBoundary() {
		SearchActivity act = list("");
		FilteringMenu01 size = (FilteringMenu01) act.findViewById(R.id.search_menu01);
		FilteringMenu02 screen = (FilteringMenu02) act.findViewById(R.id.search_menu02);
		FilteringMenu03 res = (FilteringMenu03) act.findViewById(R.id.search_menu03);
		SearchManager sm = new SearchManager(act);
		int[] sizes = { R.id.fs_01, R.id.fs_02, R.id.fs_03, R.id.fs_04, R.id.fs_05, R.id.fs_06 };
		String[] bySize = { "[UE78JS9500]", "[UE65JS8500]", "[UE55JU7500, UE55HU8500]",
				"[UE48JU6400, UE48H8000, UE40J6200, UE46F6400]", "[UE32J4000]", "[]" };
		for (int i = 0; i < sizes.length; i++) {
			size.toggleSelection(sizes[i]);
			// Each size button replaces the one before it: after fs_01, fs_02 yields only the 65"
			// model, so a panel holds one size at a time.
			assertEquals(bySize[i], codes(sm.getFilteredProducts(size.getQuery(), "", "")));
		}
		size.toggleSelection(R.id.fs_06);
		// Toggling the selected size again clears the panel and gives an empty query.
		assertEquals("", size.getQuery());

		screen.toggleSelection(R.id.fst_01);
		assertEquals("[UE78JS9500, UE55JU7500, UE55HU8500, UE48H8000]", codes(sm.getFilteredProducts("", screen.getQuery(), "")));
		screen.toggleSelection(R.id.fst_02);
		// fst_01 and fst_02 split the nine models between them, and the second tap replaces the
		// first.
		assertEquals("[UE65JS8500, UE48JU6400, UE40J6200, UE46F6400, UE32J4000]", codes(sm.getFilteredProducts("", screen.getQuery(), "")));

		res.toggleSelection(R.id.fht_01);
		assertEquals("[UE78JS9500, UE65JS8500]", codes(sm.getFilteredProducts("", "", res.getQuery())));
		res.toggleSelection(R.id.fht_02);
		assertEquals("[UE55JU7500, UE48JU6400, UE55HU8500]", codes(sm.getFilteredProducts("", "", res.getQuery())));
		res.toggleSelection(R.id.fht_03);
		// fht_03 with fst_02 leaves the two models that are in both lists.
		assertEquals("[UE40J6200, UE46F6400]", codes(sm.getFilteredProducts("", screen.getQuery(), res.getQuery())));
		size.toggleSelection(R.id.fs_04);
		assertEquals("[UE40J6200, UE46F6400]", codes(sm.getFilteredProducts(size.getQuery(), screen.getQuery(), res.getQuery())));
		size.toggleSelection(R.id.fs_03);
		// fs_03 replaces fs_04, and neither 55" model passes fht_03 and fst_02, so the result is
		// empty.
		assertEquals("[]", codes(sm.getFilteredProducts(size.getQuery(), screen.getQuery(), res.getQuery())));

		// the see-more page's SUHD button: only SUHD models, whatever the panels hold
		app.start(new Intent(ctx(), SearchActivity.class).putExtra("SUHD", ""));
		assertEquals("[UE78JS9500, UE65JS8500]", shown());
		// fht_01 stays offered because JS models are still in ss_basic.
		assertEquals(View.VISIBLE, app.current().findViewById(R.id.fht_01).getVisibility());

		// six products make the grid, five the rows; a thumbnail not saved comes from its URL
		SQLiteDatabase db = new dbHelper(ctx()).getWritableDatabase();
		// Deleting three of the nine rows leaves six.
		db.execSQL("delete from ss_basic where MODEL_CODE in (?, ?, ?)", new Object[] { "UE78JS9500", "UE55JU7500", "UE48H8000" });
		db.close();
		// File.delete returns false when no file exists, so this also checks that the thumbnail
		// had been saved.
		assertTrue(new File(CommonUtil.getImagePath(ctx()) + "UE32J4000").delete());
		act = (SearchActivity) app.start(new Intent(ctx(), SearchActivity.class).putExtra("filter", "screen"));
		assertEquals(6, grid().getChildCount());
		assertTrue(((SearchListItem) grid().getChildAt(5)).isGrid());
		click(act.findViewById(R.id.fst_02));
		assertEquals("[UE65JS8500, UE48JU6400, UE40J6200, UE46F6400, UE32J4000]", shown());
		SearchListItem row = (SearchListItem) grid().getChildAt(4);
		assertFalse(row.isGrid());
		assertEquals(View.GONE, row.findViewById(R.id.item_spec02).getVisibility());
		assertNotNull(row.getImg().getDrawable());

		// the SUHD option is offered only while a model code has JS in it
		db = new dbHelper(ctx()).getWritableDatabase();
		// Deleting every JS model leaves no code containing JS.
		db.execSQL("delete from ss_basic where MODEL_CODE like ?", new Object[] { "%JS%" });
		db.close();
		app.start(new Intent(ctx(), SearchActivity.class));
		assertEquals(View.GONE, app.current().findViewById(R.id.fht_01).getVisibility());
	}

	private String newest(String flag) {
		List<ProductInfo> l = "fav".equals(flag) ? new SearchManager(ctx()).getFavList() : new SearchManager(ctx()).getLastList();
		// Returns the first entry of the favourite or history list, or an empty string when that
		// list is empty.
		return l.isEmpty() ? "" : l.get(0).getModelCode();
	}

	@Test
	public void aTileOpensTheProductAfterItsDownloadOrAtOnceWhenStored() {
		loadUk();
		// Downloads cannot reach this address, so a tile that needs its detail fails.
		SlabContext.getInstance().setApiRoot("http://127.0.0.1:9/api");
		SearchActivity act = (SearchActivity) app.start(new Intent(ctx(), SearchActivity.class));
		assertFalse(SamsungUserInfo.sharedObject(ctx()).getStoreIconVisible());
		// a failed download stays on the list, its dialog closed
		click(grid().getChildAt(2));
		assertEquals(act, app.current());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The failed download leaves no visual rows behind.
		assertEquals(0, count("select count(*) from ss_visual where MODEL_CODE = ?", "UE55JU7500"));

		SlabContext.getInstance().setApiRoot(apiRoot);
		// Child 2 is UE55JU7500 in the order asserted in the first test.
		click(grid().getChildAt(2));
		app.settle(1000);
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE55JU7500", app.current().getIntent().getStringExtra("MODEL_CODE"));
		assertEquals("UE55JU7500", newest("last"));
		int specs = count("select count(*) from ss_spec where MODEL_CODE = ?", "UE55JU7500");
		assertTrue(specs > 0);
		// The detail's audio rows are keyed by the TV's model code.
		assertTrue(count("select count(*) from ss_basic_av where TV_MODEL_CODE = ?", "UE55JU7500") > 0);

		// stored: it opens at once, without the server, from the history bar too
		app.current().finish();
		app.settle(500);
		// The server is unreachable again, so the product can only open from rows already stored.
		SlabContext.getInstance().setApiRoot("http://127.0.0.1:9/api");
		click(act.findViewById(R.id.view_history));
		click(((ViewGroup) act.findViewById(R.id.favoritebar_list)).getChildAt(0));
		assertEquals("UE55JU7500", app.current().getIntent().getStringExtra("MODEL_CODE"));
		// The spec count is unchanged, so opening from storage neither downloads the detail again
		// nor duplicates its rows.
		assertEquals(specs, count("select count(*) from ss_spec where MODEL_CODE = ?", "UE55JU7500"));

		// the failure cleanup removes a detail whole, its audio rows (keyed by the TV) included
		new SearchManager(act).deleteVisualAndSpec("UE55JU7500");
		assertEquals(0, count("select count(*) from ss_visual where MODEL_CODE = ?", "UE55JU7500")
				+ count("select count(*) from ss_spec where MODEL_CODE = ?", "UE55JU7500")
				+ count("select count(*) from ss_feature where MODEL_CODE = ?", "UE55JU7500")
				+ count("select count(*) from ss_basic_av where TV_MODEL_CODE = ?", "UE55JU7500"));
	}

	/** A tap on the first suggestion row (as the drop-down hands it to the listener). */
	private void pick(SearchActivity act, TypeSearch ts) {
		ListView drop = new ListView(act);
		drop.setAdapter(ts.getAdapter());
		// Hands the listener the first row's view at position 0 with id 0, the same arguments a
		// tap on the drop-down would pass.
		act.typeClickListener.onItemClick(drop, ts.getAdapter().getView(0, null, drop), 0, 0);
		app.settle(1500);
	}

	@Test
	public void typeSearchSuggestsNamesAndAPickOpensTheProductWithoutDuplicates() {
		loadUk();
		SearchActivity act = (SearchActivity) app.start(new Intent(ctx(), SearchActivity.class)
				.putExtra("type", "search").putExtra("filter", "type"));
		// the layer is drawn by its kept open animation
		View layer = act.findViewById(R.id.typesearch_layer);
		assertTrue(layer.getVisibility() != View.GONE && layer.getAnimation() != null);
		TypeSearch ts = (TypeSearch) act.findViewById(R.id.autoComplete);
		app.settle(1000);
		// Lower-case "ju75" still suggests "JU7500", so matching ignores case.
		ts.setText("ju75");
		app.settle(500);
		assertEquals(1, ts.getAdapter().getCount());
		assertEquals("JU7500", ts.getAdapter().getItem(0));
		pick(act, ts);
		// The picked name opens the full model code UE55JU7500.
		assertEquals("UE55JU7500", app.current().getIntent().getStringExtra("MODEL_CODE"));
		assertEquals("UE55JU7500", newest("last"));
		int specs = count("select count(*) from ss_spec where MODEL_CODE = ?", "UE55JU7500");

		app.current().finish();
		app.settle(500);
		// Reopens the search layer, which the detail screen had left.
		click(act.findViewById(R.id.btn_lnb_type));
		ts.setText("JU7500");
		app.settle(500);
		pick(act, ts);
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		// Picking a stored product again adds no spec rows.
		assertEquals(specs, count("select count(*) from ss_spec where MODEL_CODE = ?", "UE55JU7500"));
	}

	/** The activity the last tap started, taken before the driver follows it. */
	private String startedName() {
		Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Worked example: ".activity.OCRActivity" becomes "OCRActivity"; with no started activity
		// the result is an empty string.
		return it == null ? "" : it.getComponent().getShortClassName().replace(".activity.", "");
	}

	@Test
	public void leftMenuHidesOnDragAndStartsScanVideosFacebookAndTypeSearch() {
		SearchActivity act = list("");
		View button = act.findViewById(R.id.btn_leftBar_search);
		View scroll = act.findViewById(R.id.list_over5);
		// a drag on the list below the tiles
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 1800, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 1800, 0));
		app.settle(800);
		// The drag hides the menu, so its opening button shows.
		assertEquals(View.VISIBLE, button.getVisibility());
		// closed, its buttons do nothing
		click(act.findViewById(R.id.btn_lnb_size));
		assertEquals(View.GONE, act.findViewById(R.id.search_menu01).getVisibility());
		click(button);
		// Tapping the button opens the menu and hides the button.
		assertEquals(View.INVISIBLE, button.getVisibility());

		act.findViewById(R.id.btn_lnb_scan).performClick();
		// The scanner is started for a result with request code 2.
		assertEquals(2, shadowOf(act).getNextStartedActivityForResult().requestCode);
		assertEquals("OCRActivity", startedName());
		// Back from the scanner answers 0 with no data
		act.onActivityResult(2, Activity.RESULT_CANCELED, null);
		app.settle(300);
		assertEquals(act, app.current());
		// With RESULT_CANCELED but a MODEL_CODE extra, the product still opens, so the code is
		// read whatever the result code is.
		act.onActivityResult(2, Activity.RESULT_CANCELED, new Intent().putExtra("MODEL_CODE", "UE32J4000"));
		app.settle(2000);
		assertEquals("UE32J4000", app.current().getIntent().getStringExtra("MODEL_CODE"));
		app.current().finish();
		app.settle(500);

		// Plain performClick, without click's settling, so startedName reads the intent these
		// buttons start.
		act.findViewById(R.id.btn_lnb_media).performClick();
		assertEquals("MediaListActivity", startedName());
		act.findViewById(R.id.btn_lnb_facebook).performClick();
		assertEquals("FaceBookListActivity", startedName());
		click(act.findViewById(R.id.btn_lnb_type));
		assertTrue(act.findViewById(R.id.typesearch_layer).getAnimation() != null);
	}

	@Test
	public void topMenuFavouritesHistoryMapLineUpSettingsAndHome() {
		loadUk();
		SearchManager sm = new SearchManager(ctx());
		// Eleven entries go into each list; each table keeps nine, so the favourites lose the
		// oldest two, M1 and M2.
		for (int i = 1; i <= 11; i++) {
			sm.lastListAdd("M" + i);
			sm.favListAdd("M" + i);
		}
		// Re-adding M5 keeps a single history row for it rather than a duplicate.
		sm.lastListAdd("M5");
		assertEquals(9, count("select count(*) from ss_side where FLAG = ?", "last"));
		assertEquals(9, count("select count(*) from ss_side where FLAG = ?", "fav"));
		assertEquals(0, count("select count(*) from ss_side where MODEL_CODE in ('M1', 'M2') and FLAG = ?", "fav"));
		assertEquals(1, count("select count(*) from ss_side where MODEL_CODE = 'M5' and FLAG = ?", "last"));
		sm.favListAdd("UE65JS8500");
		sm.favListAdd("UE32J4000");
		sm.lastListAdd("UE40J6200");

		SearchActivity act = (SearchActivity) app.start(new Intent(ctx(), SearchActivity.class));
		click(act.findViewById(R.id.view_favorite));
		ViewGroup bar = (ViewGroup) act.findViewById(R.id.favoritebar_list);
		// Although the table holds nine favourite rows, only the two codes with stored products
		// appear in the bar, newest first.
		assertEquals(2, bar.getChildCount());
		assertEquals("UE32J4000", bar.getChildAt(0).getTag());
		assertEquals(2, ((TopMenu) act.findViewById(R.id.topmenu_topbar)).getFavoriteCount());
		// Deleting the first entry updates both the bar and the top menu's count.
		click(bar.getChildAt(0).findViewById(R.id.sideitem_del));
		assertEquals(1, bar.getChildCount());
		assertEquals(1, ((TopMenu) act.findViewById(R.id.topmenu_topbar)).getFavoriteCount());

		click(act.findViewById(R.id.view_history));
		assertEquals("UE40J6200", bar.getChildAt(0).getTag());
		assertEquals(View.VISIBLE, act.findViewById(R.id.search_dim).getVisibility());
		click(act.findViewById(R.id.btn_favorite_close));
		assertEquals(View.GONE, act.findViewById(R.id.search_dim).getVisibility());

		LocationManager lm = (LocationManager) ctx().getSystemService(Context.LOCATION_SERVICE);
		// With both providers off, the map button asks for GPS consent.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		click(act.findViewById(R.id.btn_map));
		assertEquals(act.getString(R.string.gps_agree01), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// With GPS on but no location yet, it asks for the location consent.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		click(act.findViewById(R.id.btn_map));
		assertEquals(act.getString(R.string.google_location_agree01), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(51.51);
		here.setLongitude(-0.13);
		here.setTime(System.currentTimeMillis());
		// Once a GPS location is simulated, the map button starts the map screen.
		shadowOf(lm).simulateLocation(here);
		act.findViewById(R.id.btn_map).performClick();
		assertEquals("GMapActivity", startedName());

		click(act.findViewById(R.id.btn_screen));
		assertEquals(LineUpSpecActivity.class, app.current().getClass());
		app.tap("@line_up_close");
		assertEquals(act, app.current());

		click(act.findViewById(R.id.btn_settings));
		// Settings opens as a NewSettingDialog over the list.
		assertTrue(ShadowDialog.getLatestDialog() instanceof NewSettingDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		act.findViewById(R.id.btn_home).performClick();
		assertEquals("NewMainActivity", startedName());
	}
}
