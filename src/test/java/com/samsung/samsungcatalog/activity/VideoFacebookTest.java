/*
 * Exercises the media list, the Facebook wall, the scanner and the type-search screens through
 * AppDriver, checking list contents and the Intents handed to other apps. sent clicks a view found
 * by text or id and reads the started Intent from the current activity's shadow. subtitle renders
 * a row to read its group header. The wall test pins the default time zone to UTC around its body
 * and restores it afterwards, so the formatted post times stay fixed. scan and typeAndPick each
 * hand a model code back the way the scanner or the type-ahead would, which moves the driver on to
 * a product screen.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.TypeSearchLayout;
import com.samsung.samsungcatalog.adapter.item.VideoItem;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoFacebookTest {

	private static Intent to(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	private static String subtitle(ListView list, int row) {
		// Header rows have a subtitle view and other rows return null, which lets the tests tell
		// where a group starts.
		TextView tv = (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.media_subtitle);
		return tv == null ? null : tv.getText().toString();
	}

	/** The Intent the last tap sent to another app. */
	private static Intent sent(AppDriver app, String text) {
		app.find(app.root(), text).performClick();
		// getNextStartedActivity takes the oldest started Intent that has not yet been read, so
		// each call has to follow exactly one click that starts something.
		return shadowOf(app.current()).getNextStartedActivity();
	}

	@Test
	public void videoListFromTheLeftMenuPlaysTheTappedVideo() {
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		app.tap("@btn_main_size");
		app.tap("@btn_guide_close");
		app.tap("@btn_lnb_media");
		assertEquals(MediaListActivity.class, app.current().getClass());
		ListView list = (ListView) app.current().findViewById(R.id.mediaList);
		// The 14 rows hold a "Recommended" group starting at row 0 and a "Commercial" group
		// starting at row 9.
		assertEquals(14, list.getAdapter().getCount());
		assertEquals("Recommended", subtitle(list, 0));
		assertNull(subtitle(list, 1));
		assertEquals("Commercial", subtitle(list, 9));
		// getChildAt only sees attached children, so the list has to be laid out, and a non-null
		// drawable shows that the thumbnail loaded.
		assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.media_item_img)).getDrawable());

		Intent play = sent(app, "SUHD: Seamless Experience");
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		assertEquals("http://uds.ak.o.brightcove.com/963482433001/963482433001_4102287566001_Seamless-Experience-150310.mp4", play.getDataString());
	}

	@Test
	public void videoGroupsFollowTheCountryCode() {
		// Each case lists a country code, the expected row count and a fragment of the HU8500
		// video URL; the empty code expects 13 rows, and with a null fragment the last check holds
		// only when no HU8500 video is listed at all.
		String[][] cases = { { "GB", "14", "Curved-UHD-design-HU8500-EU" }, { "KR", "14", "Flat-UHD-design-HU8500" }, { "", "13", null } };
		for (String[] c : cases) {
			AppDriver app = new AppDriver();
			// The country code is set before the screen starts, so the list is built from it.
			SamsungUserInfo.sharedObject(RuntimeEnvironment.getApplication()).setCountryCode(c[0]);
			ListView list = (ListView) app.start(to(MediaListActivity.class)).findViewById(R.id.mediaList);
			int n = list.getAdapter().getCount();
			assertEquals(c[0], Integer.parseInt(c[1]), n);
			String hu8500 = null;
			for (int i = 0; i < n; i++) {
				VideoItem v = (VideoItem) list.getAdapter().getItem(i);
				// The last five rows are "commercial" and all earlier rows are "recommend"; with
				// 14 rows, indices 0–8 are recommend and 9–13 are commercial, matching the header
				// found at n - 5.
				assertEquals(i < n - 5 ? "recommend" : "commercial", v.getVideoGroup());
				if (v.getVideoTitle().equals("TV Design - HU8500")) {
					hu8500 = v.getVideoUrl();
				}
			}
			assertEquals(c[2] != null, hu8500 != null && hu8500.contains(c[2]));
			assertEquals("Commercial", subtitle(list, n - 5));
			assertNull(subtitle(list, n - 4));
		}
	}

	@Test
	public void facebookWallFromTheLeftMenuShowsTwelvePhotosThatOpenOnFacebook() {
		TimeZone zone = TimeZone.getDefault();
		// Post times are formatted in the default zone, so it is pinned to UTC, and the finally
		// block restores it so later tests in the same JVM see the original zone.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			wall();
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	private void wall() {
		AppDriver app = new AppDriver();
		app.start(to(MediaListActivity.class));
		app.tap("@btn_leftBar_media");
		app.tap("@btn_lnb_facebook");
		app.settle(2000);
		assertEquals(FaceBookListActivity.class, app.current().getClass());
		LinearLayout grid = (LinearLayout) app.current().findViewById(R.id.gridView);
		assertEquals(12, grid.getChildCount());
		LinearLayout tile = (LinearLayout) grid.getChildAt(0);
		assertNotNull(((ImageView) tile.findViewById(R.id.gridImageView)).getDrawable());
		String[] ids = { "facebook_name", "facebook_created_time", "facebook_body", "facebook_like", "facebook_comment" };
		String shown = "";
		for (String id : ids) {
			// Each field is looked up by name with getIdentifier and appended with a "|"
			// separator, so one string comparison checks all five fields in order.
			shown += ((TextView) tile.findViewById(app.current().getResources().getIdentifier(id, "id", app.current().getPackageName()))).getText() + "|";
		}
		assertEquals("Samsung TV|10 March at 09:30|SUHD TV launch|1,520|84|", shown);
		assertEquals("5 March at 12:15", ((TextView) grid.getChildAt(2).findViewById(R.id.facebook_created_time)).getText().toString());

		assertEquals("http://www.facebook.com/801001", sent(app, "SUHD TV launch").getDataString());
		assertEquals("https://m.facebook.com/SamsungTV?_rdr", sent(app, "@facebook_like_btn").getDataString());
		assertEquals("https://m.facebook.com/SamsungTV?_rdr", sent(app, "@fb_title").getDataString());
		PackageInfo fb = new PackageInfo();
		fb.packageName = "com.facebook.katana";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fb);
		assertEquals("fb://profile/252586685870", sent(app, "@fb_title").getDataString());
	}

	/** The wall with a client secret that Facebook does not know. */
	public static class WrongSecret extends FaceBookListActivity {
		@Override
		public String Get_Key() {
			// The parent runs first and its return value is passed on unchanged; only then is
			// clientSecret overwritten, so anything that reads the field after this call sees the
			// replaced value.
			String data = super.Get_Key();
			clientSecret = "d3Jvbmc=";
			return data;
		}
	}

	@Test
	public void refusedFacebookTokenLeavesAnEmptyWallWithoutTheProgress() {
		AppDriver app = new AppDriver();
		FaceBookListActivity wall = (FaceBookListActivity) app.start(to(WrongSecret.class));
		app.settle(1500);
		assertEquals(0, ((LinearLayout) wall.findViewById(R.id.gridView)).getChildCount());
		// After the token is refused, the wall has no tiles, the progress dialog field is cleared
		// and the activity is still open.
		assertNull(wall.dialog);
		assertFalse(wall.isFinishing());
	}

	private static void typeAndPick(AppDriver app, String text) {
		TypeSearchLayout layer = (TypeSearchLayout) app.current().findViewById(R.id.typesearch_layer);
		// The text is set straight on the field, and the settle lets filtering run before the
		// dropdown opens; the first suggestion is then clicked, and the 3000 ms settle gives the
		// product screen time to open.
		layer.mTypeSearch.setText(text);
		app.settle(500);
		layer.mTypeSearch.showDropDown();
		// The suggestion dropdown is the latest popup window recorded on the application shadow,
		// and its content view is the list of suggestions.
		ListView drop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		drop.performItemClick(drop.getAdapter().getView(0, null, drop), 0, 0);
		app.settle(3000);
	}

	/** Opens the scanner from the screen's left menu, leaves it with Back (no answer), then hands back a scanned code. */
	private static void scan(AppDriver app, String menu, String code) {
		Activity a = app.current();
		app.tap(menu);
		app.tap("@btn_lnb_scan");
		assertEquals(OCRActivity.class, app.current().getClass());
		// The scanner opens on top of the caller without finishing it, so Back returns to that
		// same activity.
		assertFalse(a.isFinishing());
		app.current().onBackPressed();
		app.settle(300);
		assertEquals(a, app.current());
		// The result arrives as RESULT_CANCELED but carries MODEL_CODE, and the asserts that
		// follow expect the product screen, so the caller acts on the extra whatever the result
		// code.
		shadowOf(a).receiveResult(new Intent(a, OCRActivity.class), Activity.RESULT_CANCELED, new Intent().putExtra("MODEL_CODE", code));
	}

	@Test
	public void menusScannerAndTypeSearchOpenProductsAndACancelledDownloadDoesNotThrow() {
		// A GPS fix is seeded because this test later opens the map screen.
		StoreLocatorTest.locate(51.5136, -0.1365);
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		app.start(to(FaceBookListActivity.class));
		app.tap("@btn_leftBar_facebook");
		app.tap("@btn_lnb_media");
		assertEquals(MediaListActivity.class, app.current().getClass());
		scan(app, "@btn_leftBar_media", "UE65JS8500");
		app.settle(1500);
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE65JS8500", app.current().getIntent().getStringExtra("MODEL_CODE"));

		app.start(to(MediaListActivity.class));
		app.tap("@btn_map");
		assertEquals(GMapActivity.class, app.current().getClass());
		app.tap("@btn_leftBar_gmap");
		app.tap("@btn_lnb_type");
		typeAndPick(app, "JS95");
		assertEquals(ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE78JS9500", app.current().getIntent().getStringExtra("MODEL_CODE"));

		// On both the map and the wall, a scan shows a progress dialog; cancelling it must hide
		// it, and settling afterwards must complete without an exception.
		String[][] screens = { { "@btn_leftBar_gmap", "UE55JU7500" }, { "@btn_leftBar_facebook", "UE48JU6400" } };
		for (String[] s : screens) {
			app.start(to(s[0].endsWith("gmap") ? GMapActivity.class : FaceBookListActivity.class));
			scan(app, s[0], s[1]);
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			progress.cancel();
			app.settle(1500);
			assertFalse(progress.isShowing());
		}
	}
}
