/*
 * Opens the "link" extra in a full-screen WebView, but only when its scheme is http or https;
 * otherwise the activity finishes at once. _initBrowser configures the WebView, creates the
 * progress dialog and hands that dialog to SUHDWebViewClient, which hides it when a page finishes.
 * The client injects JavaScript on every page finish and resource load to adjust the page's
 * layout. resize lets page script set the WebView's height on the UI thread.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.slab.CloseButtonView;
import com.samsung.samsungcatalog.slab.SlabWebChromeClient;

public class SUHDBrowserActivity extends BaseActivity {
	private WebView browser 			= null;
	private RelativeLayout	btnClose 	= null;
	private Dialog progress = null; 
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_webview);
	
		btnClose = (RelativeLayout) findViewById(R.id.btnClose);
		RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		btnClose.addView(new CloseButtonView(this), rparams);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		browser = (WebView) findViewById(R.id.browser);
		// This must run before progress.show(), because _initBrowser is where the dialog gets
		// created.
		_initBrowser(browser);
		progress.show();

		String linkUrl = getIntent().getStringExtra("link");
		// A null link or one without an http or https scheme closes the screen, and onDestroy then
		// dismisses the dialog shown above.
		if (!isWebUrl(linkUrl)) {
			finish();
			return;
		}
		browser.loadUrl(linkUrl);
	}

	private static boolean isWebUrl(String url) {
		if (url == null) return false;
		// Surrounding spaces are trimmed before parsing. A value with no scheme gives a null
		// scheme, which matches neither string.
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		// Returning true consumes every touch that reaches the activity itself, outside its views.
		return true;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void _initBrowser(WebView wb){
		WebSettings bwCfg = wb.getSettings();

		bwCfg.setJavaScriptEnabled(true);
		bwCfg.setJavaScriptCanOpenWindowsAutomatically(true);
		bwCfg.setUseWideViewPort(true);
		bwCfg.setBuiltInZoomControls(true);
		bwCfg.setSupportZoom(true);
		bwCfg.setDomStorageEnabled(true);
		bwCfg.setDatabaseEnabled(true);
		bwCfg.setCacheMode(WebSettings.LOAD_NO_CACHE);
		bwCfg.setAppCacheEnabled(false);
		bwCfg.setAllowFileAccess(true);
		bwCfg.setDisplayZoomControls(false);
		
		wb.clearCache(true);
		
		wb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		wb.setInitialScale(1);
		
		
		wb.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Focus is requested on press and release so the WebView holds input focus.
				// Returning false lets the WebView still handle the touch.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});
		
		progress = com.samsung.samsungcatalog.CustomProgressDialog.show(this, "", "", true, true, null);
		// It is created dismissed here and shown by onCreate once the browser is set up. The
		// client receives the same instance, so its hide() closes the dialog shown there.
		progress.dismiss();
		wb.setWebViewClient(new SUHDWebViewClient(progress));
		wb.setWebChromeClient(new SlabWebChromeClient(this));
	}
	
	private int getScale(){
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int PIC_WIDTH = browser.getRight() - browser.getLeft();
		
		Double val = new Double(PIC_WIDTH)/new Double(width);
		
		return Double.valueOf(val * 100).intValue();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(progress != null) {
			progress.dismiss();
			progress = null;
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

	@JavascriptInterface
	public void resize(final float height) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) browser.getLayoutParams();
				lp.width = getResources().getDisplayMetrics().widthPixels;
				lp.height = (int)(height * getResources().getDisplayMetrics().density);
				browser.setLayoutParams(lp);
			}
		});
	}
    public class SUHDWebViewClient extends WebViewClient {
    	private Dialog progress = null;
    	
    	public SUHDWebViewClient (Dialog prgDlg){
    		progress = prgDlg;
    	}
    	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets every navigation load inside this same WebView.
			return false;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			if (progress != null) 
				progress.hide();
			// The page's $ function is used to size the element to the window height after each
			// load.
			view.loadUrl("javascript:var dh = $(window).height(); $('#suhdM_layout').css({'height' : dh + 'px'})");
		}
		

		@Override
	    public void onLoadResource(WebView view, String url) {
			// This runs for every resource the page loads, so the first matching elements are
			// hidden again as content arrives.
			view.loadUrl("javascript:var div  = document.getElementsByClassName('top_banner googleStore'); div[0].style.display = 'none';");
			view.loadUrl("javascript:var nav  = document.getElementsByClassName('nav'); nav[0].style.display = 'none';");
		}	
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,	String description, String failingUrl) {
		}
    }
}
