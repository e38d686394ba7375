/*
 * Exercises the model-code scanner with native graphics, so text drawn on a bitmap becomes real
 * pixels. A fake camera photo of a label is handed back to the scanner. The tests check that a
 * known code opens its product, an unknown one stays on the scanner with a toast naming it, a
 * partial one is completed, and Back returns no data.
 */
package com.samsung.samsungcatalog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;

import com.samsung.samsungcatalog.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRActivityTest {

	/** The camera app's answer to the scanner in front: a photo of a label reading text. */
	static void answerCamera(AppDriver app, String text) {
		// Black 60-px text on a white 1200 x 240 bitmap, with its baseline at y 160, gives a
		// single high-contrast line to read.
		Bitmap label = Bitmap.createBitmap(1200, 240, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(label);
		c.drawColor(Color.WHITE);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.BLACK);
		p.setTextSize(60);
		c.drawText(text, 40, 160, p);
		Intent data = new Intent();
		// ACTION_IMAGE_CAPTURE without an output file returns its picture as the "data" extra.
		data.putExtra("data", label);
		app.tap("@btn_ocr_scan");
		// The tap makes the scanner start the capture. receiveResult then matches that pending
		// start by its intent and delivers the photo as the camera's answer.
		shadowOf(app.current()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, data);
	}

	private void photograph(AppDriver app, String text) {
		answerCamera(app, text);
		// The 6000 ms settle lets recognition and the lookup finish and any next screen start.
		app.settle(6000);
	}

	private AppDriver scanner() {
		AppDriver app = new AppDriver();
		app.firstRun("United Kingdom");
		app.tap("@btnClose");
		app.tap("@btn_search_by_scan");
		assertEquals(OCRActivity.class, app.current().getClass());
		return app;
	}

	@Test
	public void scannedModelCodeOpensThatProduct() {
		AppDriver app = scanner();
		photograph(app, "UE55JU7500");
		assertEquals(app.texts().toString(), ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE55JU7500", app.current().getIntent().getStringExtra("MODEL_CODE"));
	}

	@Test
	public void unknownCodeStaysPartialCodeIsCompletedAndBackReturnsNothing() {
		AppDriver app = scanner();
		photograph(app, "UE99ZZ1234");
		assertEquals(OCRActivity.class, app.current().getClass());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("UE99ZZ1234"));

		// UE65JS85 is only a prefix; the expected MODEL_CODE of UE65JS8500 shows that the scanner
		// completed it.
		photograph(app, "UE65JS85");
		assertEquals(app.texts().toString(), ProductDetailActivity.class, app.current().getClass());
		assertEquals("UE65JS8500", app.current().getIntent().getStringExtra("MODEL_CODE"));
	}

	@Test
	public void backLeavesWithNoData() {
		AppDriver app = scanner();
		Activity ocr = app.current();
		ocr.onBackPressed();
		assertTrue(ocr.isFinishing());
		// With no result intent the caller gets no MODEL_CODE, so no product screen opens.
		assertEquals(null, shadowOf(ocr).getResultIntent());
		app.settle(1000);
		assertEquals(NewMainActivity.class, app.current().getClass());
		assertFalse(app.started().contains("ProductDetailActivity"));
	}
}
