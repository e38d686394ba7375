/*
 * Checks that the horizontal product list spreads the catalogue over pages and that tapping a
 * model leads to the main screen. After a first run for the United Kingdom, it copies the two
 * lowest-SEQ rows of ss_basic into a temp table and renames them with an X suffix. It raises their
 * SEQ by 100 and inserts them back, so they sort after every existing row and force a second page.
 * The second page is then built through the list's adapter, and its cells are read by resource id.
 */
package com.samsung.samsungcatalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.samsung.samsungcatalog.Utils.db.dbHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListPagesTest {

	/**
	 * Finds cell item<i> by resolving its id name at run time, so item0, item1 and so on need no
	 * constants in R.
	 */
	private static View cell(View page, int i) {
		return page.findViewById(page.getResources().getIdentifier("item" + i, "id", page.getContext().getPackageName()));
	}

	/**
	 * Reads the model text in cell i and throws if that cell has no item_model TextView.
	 */
	private static String model(View page, int i) {
		return ((TextView) cell(page, i).findViewById(R.id.item_model)).getText().toString();
	}

	@Test
	public void allProductsNineToAPageAndATapGoesHome() {
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		// two more products, so that a second page is needed
		SQLiteDatabase db = new dbHelper(app.current()).getWritableDatabase();
		// The copies are edited in the temp table, so the original rows stay untouched.
		db.execSQL("CREATE TEMP TABLE t AS SELECT * FROM ss_basic ORDER BY SEQ LIMIT 2");
		// SEQ + 100 places the copies after the existing rows, and the suffix keeps MODEL_CODE
		// distinct, e.g. JS9500 becomes JS9500X.
		db.execSQL("UPDATE t SET SEQ = SEQ + 100, MODEL_CODE = MODEL_CODE || 'X', MODEL_NAME = MODEL_NAME || 'X'");
		db.execSQL("INSERT INTO ss_basic SELECT * FROM t");
		db.close();

		// The list screen reads the database when it starts, so the inserts must be committed and
		// the database closed before this.
		Activity a = app.start(new Intent(app.current(), HorizontalListViewTest.class));
		assertTrue(app.texts().toString(), app.texts().contains("JS9500") && app.texts().contains("J4000"));
		HorizontalListView list = (HorizontalListView) a.findViewById(R.id.hscroll);
		// The original products fill the first page, and the two copies spill onto the second.
		assertEquals(2, list.getAdapter().getCount());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("JS9500X", model(second, 0));
		assertEquals("JS8500X", model(second, 1));
		// Empty slots on the last page stay in the layout but are hidden, so cell 2 exists and is
		// INVISIBLE.
		assertEquals(View.INVISIBLE, cell(second, 2).getVisibility());

		app.tap("JS9500");
		List<String> started = app.started();
		// The screen started right after the list screen must be the main screen.
		assertEquals("NewMainActivity", started.get(started.indexOf("HorizontalListViewTest") + 1));
	}
}
