/*
 * Takes a camera photo, reads its text off the main thread and looks the words up as stored model
 * codes. takePhoto starts the camera, and onActivityResult turns its answer into a Bitmap through
 * readPhoto and starts ScanTask. ScanTask runs TextRecognizer and findModel in the background,
 * then on the main thread either reports a failure through fail or returns the code and closes.
 * The scan button stays disabled from the start of a scan until its result arrives.
 */
package com.samsung.samsungcatalog.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.slab.ResourceMap;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ocr.TextRecognizer;

/**
 * Model-number scanner: a camera photo of the model label is read by TextRecognizer and matched
 * against the stored models; a match is returned as MODEL_CODE with RESULT_CODE.SUCCESS. Back
 * leaves with no data.
 */
public class OCRActivity extends BaseActivity {

	/**
	 * Ties the camera's answer to this screen in onActivityResult.
	 */
	private static final int REQUEST_CAMERA = 100;

	private Button mScan;
	private TextView mStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_ocr);
		CommonUtil.gaSendView(this, "ModelNoScan");

		ResourceMap.getInstance().loadResource(this, (ImageView) findViewById(R.id.ocr_guide), "ocr_desc");
		mStatus = (TextView) findViewById(R.id.ocr_status);
		mScan = (Button) findViewById(R.id.btn_ocr_scan);
		mScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});
	}

	private void takePhoto() {
		try {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			fail("No camera is available.");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture, or the answer to another request, is ignored without any message.
		if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK)
			return;

		Bitmap photo = readPhoto(data);
		if (photo == null) {
			fail("No photo was received from the camera.");
			return;
		}
		// Re-enabled in onPostExecute, so until then a second tap cannot start another scan.
		mScan.setEnabled(false);
		mStatus.setText("Reading the model number...");
		new ScanTask().execute(photo);
	}

	// The camera answers with a small "data" Bitmap, or with the photo's Uri.
	private Bitmap readPhoto(Intent data) {
		if (data == null)
			return null;
		if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap)
			return (Bitmap) data.getExtras().get("data");

		Uri uri = data.getData();
		if (uri == null)
			return null;
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure opening or decoding the stream counts as no photo, which
			// onActivityResult then reports.
			return null;
		}
	}

	private void fail(String message) {
		mStatus.setText(message);
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * The stored model the text names: a word (or two adjacent words joined) of at least five
	 * letters and digits that is a model code, or the start of exactly one.
	 */
	private String findModel(String text) {
		// Candidates keep line order, each word followed by its join with the word before it: "UE
		// 55KU6000" gives UE, 55KU6000, UE55KU6000, and the first one that matches wins.
		List<String> candidates = new ArrayList<String>();
		for (String line : text.toUpperCase(Locale.US).split("\n")) {
			String prev = "";
			// Hyphens stay inside words and every other non-alphanumeric character separates them;
			// joins never span lines because prev resets for each line.
			for (String word : line.split("[^A-Z0-9-]+")) {
				if (word.length() == 0)
					continue;
				candidates.add(word);
				if (prev.length() > 0)
					candidates.add(prev + word);
				prev = word;
			}
		}

		SearchManager sm = new SearchManager(this);
		for (String code : candidates) {
			// Short words and words lacking a letter or a digit are skipped, so "UE" or "2015" is
			// never looked up.
			if (code.length() < 5 || !code.matches(".*[A-Z].*") || !code.matches(".*[0-9].*"))
				continue;
			// An exact stored code is returned as read; otherwise a known prefix is expanded to
			// the full code.
			if (sm.getPrdBasic(code) != null)
				return code;
			if (sm.isExists(code))
				return sm.getFullCode(code);
		}
		return "";
	}

	private class ScanTask extends AsyncTask<Bitmap, Void, String[]> {

		@Override
		protected String[] doInBackground(Bitmap... photos) {
			String text = TextRecognizer.recognize(photos[0]);
			text = text == null ? "" : text.trim();
			// Slot 0 holds the recognised text and slot 1 the model code, or "" when none matched;
			// empty text skips the lookup.
			return new String[] { text, text.length() == 0 ? "" : findModel(text) };
		}

		@Override
		protected void onPostExecute(String[] result) {
			// A screen that is already closing gets no status update or result.
			if (isFinishing())
				return;
			mScan.setEnabled(true);

			if (result[0].length() == 0) {
				fail("No model number was recognised. Please try again.");
			} else if (result[1].length() == 0) {
				fail("No stored model matches \"" + result[0].replace('\n', ' ') + "\".");
			} else {
				Intent it = new Intent();
				it.putExtra(CommonUtil.PARAM.MODEL_CODE, result[1]);
				setResult(CommonUtil.RESULT_CODE.SUCCESS, it);
				finish();
			}
		}
	}
}
