/*
 * Shows a web page in an embedded WebView with JavaScript and DOM storage on, fitted to the screen
 * width with pinch zoom. onCreate checks the link before loading it, the back key walks the page
 * history before leaving, and onStart and onStop report the screen to Google Analytics.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.R;

/**
 * In-app browser for the "link" extra (http or https only; anything else closes it). "pseq", the
 * promotion's number, is also sent by the promotion screens.
 */
public class PopupBrowserActivity extends BaseActivity {
	private WebView browser = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_popup_browser);

		findViewById(R.id.btn_popup_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		browser = (WebView) findViewById(R.id.popup_browser);
		WebSettings settings = browser.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		// Returning false keeps every followed link inside this WebView instead of handing it to
		// another app.
		browser.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});

		String link = getIntent().getStringExtra("link");
		// A missing link gives a null scheme, so it fails the check below just as an ftp or
		// javascript link does.
		String scheme = link == null ? null : Uri.parse(link.trim()).getScheme();
		if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
			finish();
			return;
		}
		browser.loadUrl(link.trim());
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the page history; the activity closes only when there is no
		// history left.
		if (browser != null && browser.canGoBack()) {
			browser.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
