package com.samsung.samsungcatalog.slab;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the page's load progress and title on to the activity that shows the WebView.
 */
public class SlabWebChromeClient extends WebChromeClient {

	private Activity mActivity;

	public SlabWebChromeClient(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Activity progress runs from 0 to 10000.
		mActivity.setProgress(newProgress * 100);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		mActivity.setTitle(title);
	}
}
