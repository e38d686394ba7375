/*
 * A LinearLayout that inflates l_insearch into itself and keeps its scan and type ImageViews and
 * its close Button. After inflation the two images are loaded through ResourceMap by key. The
 * three setters pass click listeners straight to those views, so the owner decides what each
 * control does.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.slab.ResourceMap;

public class InstoreSearchLayer extends LinearLayout {
	private Context mContext = null;

	private ImageView mScan = null;
	private ImageView mType = null;
	private Button mClose = null;

	public InstoreSearchLayer(Context context) {
		super(context);
		mContext = context;

		initContentView();
	}

	public InstoreSearchLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		initContentView();
	}

	public InstoreSearchLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;

		initContentView();
	}

	private void initContentView() {
		LayoutInflater.from(mContext).inflate(R.layout.l_insearch, this, true);

		mScan = (ImageView) findViewById(R.id.btn_scanning);
		mType = (ImageView) findViewById(R.id.btn_typing);
		// The cast needs instore_close to be a Button in l_insearch; with no such id the field
		// stays null and setCloseListener throws.
		mClose = (Button) findViewById(R.id.instore_close);

		// Both images are loaded by key through ResourceMap, not from the layout; the close button
		// keeps its look from l_insearch.
		ResourceMap.getInstance().loadResource(mContext, mScan, "main_btn_scan");
		ResourceMap.getInstance().loadResource(mContext, mType, "main_btn_type");
	}

	/**
	 * null clears the listener, as View.setOnClickListener allows.
	 */
	public void setScanClickListener(View.OnClickListener listen) {
		mScan.setOnClickListener(listen);
	}

	public void setTypeClickListener(View.OnClickListener listen) {
		mType.setOnClickListener(listen);
	}

	public void setCloseListener(View.OnClickListener listen) {
		mClose.setOnClickListener(listen);
	}
}
