/*
 * Drives the app from the main screen into the first item's detail page and checks its top bar:
 * adding a favourite shows that item in the favourites list with a count of 1 and a visible map
 * button, deleting it empties the list and the count and shows the empty view, and the history
 * view then lists the item first.
 */
package com.samsung.samsungcatalog.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.TopMenu;
import com.samsung.samsungcatalog.activity.NewMainActivity;
import com.samsung.samsungcatalog.activity.NewMainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopBarTest {

	@Test
	public void topMenuOpensFavouritesWithDeleteAndCountThenHistory() throws Exception {
		AppDriver app = new AppDriver();
		NewMainActivity main = NewMainActivityTest.main(app, "United Kingdom");
		// The item's tag is kept so the rows of the side list can be matched against it later.
		View item = ((ViewGroup) main.findViewById(R.id.main_most_view)).getChildAt(0);
		item.performClick();
		// Lets the click's pending work run so that current() is the detail activity the tap
		// opened.
		app.settle(3000);
		Activity detail = app.current();
		TopMenu menu = (TopMenu) detail.findViewById(R.id.topmenu_topbar);
		ViewGroup list = (ViewGroup) detail.findViewById(R.id.topbar_detail).findViewById(R.id.favoritebar_list);

		app.tap("@btn_add_favorite");
		app.tap("@view_favorite");
		assertEquals(1, list.getChildCount());
		assertEquals(item.getTag(), list.getChildAt(0).getTag());
		assertEquals(1, menu.getFavoriteCount());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_map).getVisibility());

		app.tap("@sideitem_del");
		assertEquals(0, list.getChildCount());
		assertEquals(0, menu.getFavoriteCount());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.favoritebar_list_none).getVisibility());

		// The same list view now holds history rows, and the item is still first there even though
		// it was removed from the favourites.
		app.tap("@view_history");
		assertTrue(list.getChildCount() > 0);
		assertEquals(item.getTag(), list.getChildAt(0).getTag());
	}
}
