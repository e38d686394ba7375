package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.FilteringMenu01;
import com.samsung.samsungcatalog.FilteringMenu02;
import com.samsung.samsungcatalog.FilteringMenu03;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.adapter.item.SearchListItem;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.slab.SlabContext;
import com.samsung.samsungcatalog.Utils.db.dbHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class SearchActivityTest {
	private final AppDriver app = new AppDriver();
	private final String apiRoot = SlabContext.getInstance().getApiRoot();

	@After
	public void restoreServer() {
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
		app.settle(800);
	}

	private GridLayout grid() {
		return (GridLayout) app.current().findViewById(R.id.search_list);
	}

	private String shown() {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid().getChildCount(); i++) {
			out.add(String.valueOf(grid().getChildAt(i).getTag()));
		}
		return out.toString();
	}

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
		assertEquals("[UE78JS9500, UE65JS8500, UE55JU7500, UE48JU6400, UE55HU8500, UE48H8000, UE40J6200, UE46F6400, UE32J4000]", shown());
		SearchListItem tall = (SearchListItem) grid().getChildAt(0);
		SearchListItem wide = (SearchListItem) grid().getChildAt(5);
		assertTrue(tall.isGrid());
		assertTrue(wide.getWidth() > 1.5 * tall.getWidth());
		assertTrue(grid().getChildAt(6).getWidth() > 1.5 * tall.getWidth());
		assertNotNull(tall.getImg().getDrawable());
		// the smart badge (SMART_YN tizen) shows; "none" hides it
		assertEquals(View.VISIBLE, tall.findViewById(R.id.item_spec04).getVisibility());
		assertNotNull(((ImageView) tall.findViewById(R.id.item_spec04)).getDrawable());
		assertEquals(View.GONE, grid().getChildAt(8).findViewById(R.id.item_spec04).getVisibility());
		assertEquals(View.VISIBLE, app.current().findViewById(R.id.search_menu01).getVisibility());
		assertTrue(SamsungUserInfo.sharedObject(ctx()).getStoreIconVisible());
	}

	@Test
	public void filterTapsNarrowTheListAndTheDimClosesThePanels() {
		SearchActivity act = list("size");
		click(act.findViewById(R.id.fs_01));
		assertEquals("[UE78JS9500]", shown());
		SearchListItem row = (SearchListItem) grid().getChildAt(0);
		assertFalse(row.isGrid());
		click(act.findViewById(R.id.fs_01));
		assertEquals(9, grid().getChildCount());
		click(act.findViewById(R.id.fs_06));
		assertEquals(View.VISIBLE, act.findViewById(R.id.no_product).getVisibility());

		click(act.findViewById(R.id.search_dim));
		assertTrue(act.findViewById(R.id.search_menu01).getVisibility() != View.VISIBLE);
		click(act.findViewById(R.id.fs_04));
		assertEquals(View.VISIBLE, act.findViewById(R.id.no_product).getVisibility());

		click(act.findViewById(R.id.btn_lnb_screen));
		// the size panel holding a selection opens with it
		assertEquals(View.VISIBLE, act.findViewById(R.id.search_menu01).getVisibility());
		click(act.findViewById(R.id.fs_04));
		click(act.findViewById(R.id.fst_01));
		assertEquals("[UE48H8000]", shown());
		click(act.findViewById(R.id.btn_lnb_resolution));
		click(act.findViewById(R.id.fht_02));
		assertEquals(View.VISIBLE, act.findViewById(R.id.no_product).getVisibility());
	}

	@Test
	public void filterSqlOnTheUkDataAndTheSuhdRules() {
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
			assertEquals(bySize[i], codes(sm.getFilteredProducts(size.getQuery(), "", "")));
		}
		size.toggleSelection(R.id.fs_06);
		assertEquals("", size.getQuery());

		screen.toggleSelection(R.id.fst_01);
		assertEquals("[UE78JS9500, UE55JU7500, UE55HU8500, UE48H8000]", codes(sm.getFilteredProducts("", screen.getQuery(), "")));
		screen.toggleSelection(R.id.fst_02);
		assertEquals("[UE65JS8500, UE48JU6400, UE40J6200, UE46F6400, UE32J4000]", codes(sm.getFilteredProducts("", screen.getQuery(), "")));

		res.toggleSelection(R.id.fht_01);
		assertEquals("[UE78JS9500, UE65JS8500]", codes(sm.getFilteredProducts("", "", res.getQuery())));
		res.toggleSelection(R.id.fht_02);
		assertEquals("[UE55JU7500, UE48JU6400, UE55HU8500]", codes(sm.getFilteredProducts("", "", res.getQuery())));
		res.toggleSelection(R.id.fht_03);
		assertEquals("[UE40J6200, UE46F6400]", codes(sm.getFilteredProducts("", screen.getQuery(), res.getQuery())));
		size.toggleSelection(R.id.fs_04);
		assertEquals("[UE40J6200, UE46F6400]", codes(sm.getFilteredProducts(size.getQuery(), screen.getQuery(), res.getQuery())));
		size.toggleSelection(R.id.fs_03);
		assertEquals("[]", codes(sm.getFilteredProducts(size.getQuery(), screen.getQuery(), res.getQuery())));

		// the see-more page's SUHD button: only SUHD models, whatever the panels hold
		Intent it = new Intent(ctx(), SearchActivity.class);
		it.putExtra("SUHD", "");
		app.start(it);
		assertEquals("[UE78JS9500, UE65JS8500]", shown());

		// the SUHD option is offered only while a model code has JS in it
		assertEquals(View.VISIBLE, app.current().findViewById(R.id.fht_01).getVisibility());
		SQLiteDatabase db = new dbHelper(ctx()).getWritableDatabase();
		db.execSQL("delete from ss_basic where MODEL_CODE like ?", new Object[] { "%JS%" });
		db.close();
		app.start(new Intent(ctx(), SearchActivity.class));
		assertEquals(View.GONE, app.current().findViewById(R.id.fht_01).getVisibility());
	}

	@Test
	public void moreThanFiveProductsMakeTheGridFiveOrFewerTheRows() {
		loadUk();
		SQLiteDatabase db = new dbHelper(ctx()).getWritableDatabase();
		db.execSQL("delete from ss_basic where MODEL_CODE in (?, ?, ?)", new Object[] { "UE78JS9500", "UE55JU7500", "UE48H8000" });
		db.close();
		SearchActivity act = (SearchActivity) app.start(new Intent(ctx(), SearchActivity.class).putExtra("filter", "screen"));
		assertEquals(6, grid().getChildCount());
		assertTrue(((SearchListItem) grid().getChildAt(5)).isGrid());

		click(act.findViewById(R.id.fst_02));
		assertEquals("[UE65JS8500, UE48JU6400, UE40J6200, UE46F6400, UE32J4000]", shown());
		SearchListItem row = (SearchListItem) grid().getChildAt(4);
		assertFalse(row.isGrid());
		// a flat model shows no curved icon in a row; its image comes from the saved file
		assertEquals(View.GONE, row.findViewById(R.id.item_spec02).getVisibility());
		assertNotNull(row.getImg().getDrawable());
	}
}
