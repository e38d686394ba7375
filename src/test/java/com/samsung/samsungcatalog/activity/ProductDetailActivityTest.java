/*
 * Drives the product detail screen on a fixed phone-sized configuration. It checks which pager
 * pages each model and country gets, the buy-now list, the links and share intents, the similar
 * and matching-audio bars, the left menu, compare, and bad model codes. The helpers differ in how
 * far they follow a tap. press clicks and runs the clock for in-screen changes, click only reads
 * the intent the tap started, and awaitStart polls with real sleeps for starts made from other
 * threads. views reads a model's view count from the catalog server, which proves that a visit was
 * counted.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.widget.WebDialog;
import com.samsung.samsungcatalog.AppDriver;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.TypeSearch;
import com.samsung.samsungcatalog.adapter.GeneralAdapter;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ProductDetailActivityTest {
	/**
	 * The full display name is used as tap text in the most-viewed bar and is expected inside
	 * share texts.
	 */
	private static final String JS9500 = "78\" JS9500 Curved SUHD 4K Nano Crystal Smart TV";
	private final AppDriver app = new AppDriver();

	/**
	 * leftmenu_flag is static and outlives a test, while JUnit builds a new instance per test, so
	 * resetting it here gives every test the same start.
	 */
	public ProductDetailActivityTest() {
		// a new app process: nothing came from the list yet
		ProductDetailActivity.leftmenu_flag = true;
	}

	/** A country's first run, then the product tapped in the main screen's most-viewed bar. */
	private void open(String country, String name) {
		app.firstRun(country);
		app.tap("@btnClose");
		// name is the item's visible text; run lets the detail screen's page work end before the
		// class check.
		app.tap(name);
		run();
		assertEquals(ProductDetailActivity.class, app.current().getClass());
	}

	/** Lets the clock run: page scrolls and bar animations end. */
	private void run() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		app.settle(200);
	}

	/** A tap on the screen that starts nothing slow. */
	private void press(String what) {
		View v = app.find(app.root(), what);
		// find gives null when nothing matches, and the message then lists the texts on screen.
		assertNotNull(what + " in " + app.texts(), v);
		v.performClick();
		run();
	}

	private boolean shows(int id) {
		// isShown is false when the view or any ancestor is not visible, so a closed bar hides its
		// buttons too.
		return app.current().findViewById(id).isShown();
	}

	private ViewPager pager() {
		return (ViewPager) app.current().findViewById(R.id.prd_pager);
	}

	private List<String> pages() {
		List<String> out = new ArrayList<String>();
		GeneralAdapter a = (GeneralAdapter) pager().getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			// Page names are fragment class names with "Fragment" removed, so PrdBuyNowFragment
			// becomes PrdBuyNow.
			out.add(a.getItem(i).getClass().getSimpleName().replace("Fragment", ""));
		}
		return out;
	}

	private void page(int i) {
		pager().setCurrentItem(i);
		run();
	}

	/** Taps without following what the tap starts; gives the activity it started, if any. */
	private Intent click(String what) {
		View v = app.find(app.root(), what);
		assertNotNull(what + " in " + app.texts(), v);
		v.performClick();
		// idle runs only posts already due, without moving the clock. The application's shadow
		// records starts from any context, so the tap's start is read but not launched.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits (real threads) until the app starts an activity; does not start it. */
	private Intent awaitStart() throws InterruptedException {
		// It tries up to 100 times, 100 ms apart (about ten seconds), for work on other threads
		// that posts a start back, and gives null if the time runs out.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (it != null) {
				return it;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static int views(String model) throws Exception {
		InputStream in = new URL("http://catalog-server.example/api/mvlist.do?siteCode=uk").openStream();
		// The \A delimiter reads the whole response as one token.
		String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// [^}]* keeps the match inside the object holding this MODEL_CODE, so the VIEW_COUNT taken
		// is that model's own; a missing model gives -1.
		Matcher m = Pattern.compile("\"MODEL_CODE\":\"" + model + "\"[^}]*\"VIEW_COUNT\":\"(\\d+)\"").matcher(json);
		return m.find() ? Integer.parseInt(m.group(1)) : -1;
	}

	@Test
	public void modelWithRetailersHasTheBuyNowPageAndCountsTheView() throws Exception {
		// The count is taken before the visit so that the loop at the end can wait for it to rise.
		int before = views("UE78JS9500");
		open("United Kingdom", JS9500);
		assertEquals("[PrdMain, PrdFeature, PrdGallery, PrdSpec, PrdBuyNow]", pages().toString());
		// The indicator has one dot for each of the five pages.
		assertEquals(5, ((ViewGroup) app.current().findViewById(R.id.pageIndicator)).getChildCount());
		assertTrue(app.texts().contains("JS9500"));
		assertNotNull(((ImageView) app.current().findViewById(R.id.img_main)).getDrawable());
		assertNotNull(((ImageView) app.current().findViewById(R.id.img_spec01)).getDrawable());
		// click returns the view intent each link started; its data is the model's fiche page and
		// then its energy label image.
		assertEquals("http://www.samsung.com/uk/energy/UE78JS9500_fiche.html", click("Product fiche").getDataString());
		assertEquals("http://www.samsung.com/uk/energy/UE78JS9500_label.png", click("A").getDataString());

		press("Buy now");
		// Buy now moves the pager to its last page, index 4.
		assertEquals(4, pager().getCurrentItem());
		// in stock, with a price and a currency: Argos is out of stock, two others lack price or currency
		ListView list = (ListView) app.current().findViewById(R.id.buynow_list);
		assertEquals(2, list.getCount());
		assertTrue(app.texts().containsAll(Arrays.asList("Currys", "John Lewis", "£7999.00")));

		// Clicking the second row (position 1) opens a dialog with its price. The shop button then
		// starts a view intent for that retailer and closes the dialog.
		list.performItemClick(list.getChildAt(1), 1, 1);
		app.settle(500);
		assertTrue(app.texts().contains("£7999.00"));
		Intent shop = click("@dialog_go_to_shop_btn");
		assertEquals("http://www.johnlewis.example/tv/UE78JS9500", shop.getDataString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The server counts the view asynchronously, so the count is polled up to 50 times, 100 ms
		// apart.
		for (int i = 0; i < 50 && views("UE78JS9500") <= before; i++) {
			Thread.sleep(100);
		}
		assertTrue(views("UE78JS9500") > before);
	}

	@Test
	public void productFromTheListShowsFeaturesGalleryZoomAndSpecsButNoBuyNow() {
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		app.tap("@btn_main_size");
		// On first use the size filter brings up the guide; closing it leaves the product list,
		// where the product is tapped by its name.
		app.tap("@btn_guide_close");
		app.tap("48\" H8000 Curved Full HD Smart TV");
		run();
		assertEquals("UE48H8000", app.current().getIntent().getStringExtra("MODEL_CODE"));
		// its only retailer is out of stock
		assertEquals("[PrdMain, PrdFeature, PrdGallery, PrdSpec]", pages().toString());
		assertFalse(shows(R.id.btn_buynow));

		page(1);
		assertTrue(app.texts().contains("Smart Hub"));
		// Page 1 holds the features, and they must be this model's own, without the other model's
		// Nano Crystal feature.
		assertFalse(app.texts().contains("Nano Crystal Colour"));

		page(2);
		GridLayout thumbs = (GridLayout) app.current().findViewById(R.id.gallery);
		// There are two gallery images, and the large view's tag holds the address of the one
		// shown. Next moves to the second image and is then disabled because no further image
		// exists.
		assertEquals(2, thumbs.getChildCount());
		ImageView big = (ImageView) app.current().findViewById(R.id.selectedImg);
		assertEquals("http://catalog-server.example/img/UE48H8000/front.jpg?$DT-Gallery$", big.getTag());
		press("@nextImg");
		assertEquals("http://catalog-server.example/img/UE48H8000/side.jpg?$DT-Gallery$", big.getTag());
		assertFalse(app.current().findViewById(R.id.nextImg).isEnabled());
		app.tap("@selectedImg");
		app.settle(1500);
		assertEquals(GalleryDetailImageActivity.class, app.current().getClass());
		assertEquals(big.getTag(), app.current().getIntent().getStringExtra("imageUrl"));
		ImageView zoom = (ImageView) app.current().findViewById(R.id.content_image);
		assertNotNull(zoom.getDrawable());
		// The zoom screen gets the same address as imageUrl and shows the image with a MATRIX
		// scale type, which lets it scale and pan through a matrix.
		assertEquals(ImageView.ScaleType.MATRIX, zoom.getScaleType());
		app.tap("@detail_image_close");

		page(3);
		assertTrue(app.texts().contains("Screen Size"));
		assertTrue(app.texts().contains("48\""));
		// The more-info button is hidden for this model but shown for the Korean one below.
		assertFalse(shows(R.id.btn_moreinfo));
	}

	@Test
	public void koreanJsAndJuModelsLoseTheFeatureTabAndLinkMoreInfo() {
		open("Korea", "65\" JS9500 커브드 SUHD TV");
		// Korean JS and JU models have no feature page, so the spec page is index 2 here instead
		// of 3.
		assertEquals("[PrdMain, PrdGallery, PrdSpec]", pages().toString());
		page(2);
		assertTrue(shows(R.id.btn_similar_detail));
		Intent more = click("@btn_moreinfo");
		assertEquals(PopupBrowserActivity.class.getName(), more.getComponent().getClassName());
		assertTrue(more.getStringExtra("link").startsWith("http://www.samsung.com/"));

		// A J5200 model in the same country keeps its feature page, which shows the rule depends
		// on the model family as well as the country.
		app.start(new Intent(app.current(), ProductDetailActivity.class).putExtra("MODEL_CODE", "UN48J5200"));
		run();
		assertEquals("[PrdMain, PrdFeature, PrdGallery, PrdSpec]", pages().toString());
	}

	@Test
	public void unknownOrMissingModelCode() {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
		// An empty code finishes the screen at once with a toast, and a missing extra finishes it
		// too.
		assertTrue(app.start(new Intent(it).putExtra("MODEL_CODE", "")).isFinishing());
		assertEquals("The model code is invalid.", ShadowToast.getTextOfLatestToast());
		assertTrue(app.start(it).isFinishing());

		// An unknown code passes that check but fails to load. An error dialog appears, and its
		// Close starts the main screen and finishes this one.
		app.start(new Intent(it).putExtra("MODEL_CODE", "UE99XX9999"));
		assertTrue(app.texts().contains("System error."));
		assertEquals(NewMainActivity.class.getName(), click("Close").getComponent().getClassName());
		assertTrue(app.current().isFinishing());
	}

	@Test
	public void compareHandsOverAfterFetchingTheMissingRightModel() throws Exception {
		open("United Kingdom", "55\" JU7500 Curved UHD 4K Smart TV");
		SearchManager sm = new SearchManager(app.current());
		// The right-hand model has no stored details at first, so compare must download them
		// before it starts CompareActivity. That start comes later, which is why awaitStart polls
		// for it.
		assertFalse(sm.hasDetailCheck("UE78JS9500"));
		click("Compare");
		Intent it = awaitStart();
		assertEquals(CompareActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("UE55JU7500", it.getStringExtra("MODEL_CODE"));
		assertEquals("UE78JS9500", it.getStringExtra("rightModel"));
		assertTrue(sm.hasDetailCheck("UE78JS9500"));
	}

	@Test
	public void similarAndMatchingAvBarsOpenPickAndClose() {
		open("United Kingdom", JS9500);
		press("Similar models");
		// Each bar opens in place and closes with its own button, while btn_bottom_close closes
		// the bottom bar that holds them.
		assertTrue(shows(R.id.similiar_bar_detail));
		press("@btn_similar_close");
		assertFalse(shows(R.id.similiar_bar_detail));

		press("Matching AV");
		assertTrue(app.texts().containsAll(Arrays.asList("J8500", "J7500", "J6500")));
		press("J7500");
		// Picking J7500 among the three matching models opens the detail of that soundbar.
		assertTrue(shows(R.id.av_bar_detail));
		assertTrue(app.texts().contains("HW-J7500 Curved Soundbar"));
		press("@btn_av_close");
		assertFalse(shows(R.id.av_bar_detail));
		press("@btn_bottom_close");
		assertFalse(shows(R.id.bottom_bar_detail));

		press("Similar models");
		app.tap("JS8500");
		run();
		// After the pick, the screen in front carries UE65JS8500 and shows that model's name.
		assertEquals("UE65JS8500", app.current().getIntent().getStringExtra("MODEL_CODE"));
		assertTrue(app.texts().contains("65\" JS8500 Flat SUHD 4K Smart TV"));
	}

	@Test
	public void shareByMailSmsTwitterAndFacebook() {
		open("United Kingdom", JS9500);
		String link = "http://www.samsung.com/uk/consumer/tv-audio-video/televisions/suhd-tvs/UE78JS9500";
		press("@btn_share");
		assertTrue(shows(R.id.snsBar));
		// The started intent carries the mail intent as its EXTRA_INTENT, as a chooser does; the
		// share bar closes once a choice is made.
		Intent mail = click("@sns_mail").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Samsung TV app - JS9500", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(JS9500));
		assertFalse(shows(R.id.snsBar));

		press("@btn_share");
		Intent sms = click("@sns_msg");
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// The SMS body is the product name, a blank line, a space, and then the product link.
		assertTrue(sms.getStringExtra("sms_body").contains(JS9500 + "\n\n " + link));

		press("@btn_share");
		Intent tweet = click("@sns_twitter");
		// The link is URL-encoded as the url parameter, and the product name goes in the text
		// parameter.
		assertTrue(tweet.getDataString().startsWith("http://twitter.com/share?url=http%3A%2F%2Fwww.samsung.com%2Fuk%2F"));
		assertTrue(tweet.getData().getQueryParameter("text").contains(JS9500));

		press("@btn_share");
		press("@sns_facebook");
		press("Share");
		assertEquals("Share Complete", ShadowToast.getTextOfLatestToast());
		// WebDialog.posted keeps each posted bundle, so its last entry is this share.
		assertEquals("Samsung TV app " + JS9500, WebDialog.posted.get(WebDialog.posted.size() - 1).getString("name"));
		assertEquals(link, WebDialog.posted.get(WebDialog.posted.size() - 1).getString("link"));
		press("@btn_share");
		press("@sns_facebook");
		press("Cancel");
		assertEquals("Publish cancelled", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		press("@btn_share");
		press("@sns_facebook");
		// Cancelling the dialog itself, not through its button, must also give exactly one more
		// toast with the same message.
		ShadowDialog.getLatestDialog().cancel();
		app.settle(300);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("Publish cancelled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leftMenuScanTypeSearchAndTopMenu() {
		open("United Kingdom", JS9500);
		press("@btn_add_favorite");
		press("@view_favorite");
		// The favourite just added appears in the favourites view.
		assertTrue(app.texts().contains("JS9500"));
		press("@btn_favorite_close");

		// the scanner's Back answers 0 with no data; a scanned code opens that product
		press("@btn_leftBar_detail");
		app.tap("@btn_lnb_scan");
		assertEquals(OCRActivity.class, app.current().getClass());
		app.current().onBackPressed();
		app.settle(500);
		assertEquals("UE78JS9500", app.current().getIntent().getStringExtra("MODEL_CODE"));
		press("@btn_leftBar_detail");
		app.tap("@btn_lnb_scan");
		Intent label = new Intent().putExtra("MODEL_CODE", "UE65JS8500");
		// Result code 0 is RESULT_CANCELED, yet the MODEL_CODE it carries still opens that
		// product.
		app.current().setResult(0, label);
		app.current().finish();
		app.settle(2500);
		assertEquals("UE65JS8500", app.current().getIntent().getStringExtra("MODEL_CODE"));

		// a stored model is opened again without a second download
		int specs = new SearchManager(app.current()).getPrdSpec("UE78JS9500").size();
		press("@btn_leftBar_detail");
		press("@btn_lnb_type");
		// The type search field is a TypeSearch; committing a completion on it opens the product.
		TypeSearch ts = (TypeSearch) app.current().findViewById(R.id.autoComplete);
		ts.setText("JS95");
		app.settle(300);
		// what the list of names shows once the field has the window's focus (Robolectric leaves it
		// with the gone progress dialog): a tap on its only line
		ts.showDropDown();
		shadowOf(Looper.getMainLooper()).idle();
		ts.onCommitCompletion(new CompletionInfo(0, 0, null));
		app.settle(1500);
		assertEquals("UE78JS9500", app.current().getIntent().getStringExtra("MODEL_CODE"));
		assertEquals(specs, new SearchManager(app.current()).getPrdSpec("UE78JS9500").size());

		// Home starts the main screen. The left menu's size entry then opens the search with the
		// size filter.
		assertEquals(NewMainActivity.class.getName(), click("@btn_home").getComponent().getClassName());
		press("@btn_leftBar_detail");
		app.tap("@btn_lnb_size");
		assertEquals(SearchActivity.class, app.current().getClass());
		assertEquals("size", app.current().getIntent().getStringExtra("filter"));
	}
}
