/*
 * Shows a horizontal strip of the audio/video products that match a TV model, each as a thumbnail
 * with its model name. setParams asks SearchManager for the list, keeps the first product for each
 * model code in list order and builds one item per code. Each item is tagged with that code, so a
 * click listener can fetch the product with getAvInfo. The product click listener is kept in a
 * field so items built later get it too, and setPrdClickListener also updates items already built.
 * open and close only play the slide animations.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.samsungcatalog.Utils.ImageLoader;
import com.samsung.samsungcatalog.info.ProductAVInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bottom bar listing the audio/video products that match a TV (SearchManager.getAVList). Each
 * item's tag is its AV model code; getAvInfo gives that product to the AVBar.
 */
public class BottomBar extends LinearLayout {

	public Animation openAnimation;
	public Animation closeAnimation;
	public boolean isVisible = false;

	private Context mContext;
	private View mClose;
	private HorizontalScrollView mScroll;
	private LinearLayout mList;
	private View.OnClickListener prdClickListener;
	/**
	 * Maps model code to product, in list order. It holds exactly the products that have an item
	 * in mList, and for a duplicate code it keeps the first one.
	 */
	private Map<String, ProductAVInfo> avInfos = new LinkedHashMap<String, ProductAVInfo>();

	public BottomBar(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public BottomBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	private void initContentView() {
		LayoutInflater.from(mContext).inflate(R.layout.bottom_bar, this, true);

		mClose = findViewById(R.id.btn_bottom_close);
		mScroll = (HorizontalScrollView) findViewById(R.id.bottom_scroll);
		mList = (LinearLayout) findViewById(R.id.bottom_list);

		openAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_open);
		closeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_close);
	}

	public void setCloseClickListener(OnClickListener listener) {
		mClose.setOnClickListener(listener);
	}

	public void setPrdClickListener(View.OnClickListener listener) {
		this.prdClickListener = listener;
		// Existing items are updated here, and items made later take the field in makeItem, so it
		// doesn't matter whether this call comes before or after setParams.
		for (int i = 0; i < mList.getChildCount(); i++) {
			mList.getChildAt(i).setOnClickListener(listener);
		}
	}

	/**
	 * Reloads the list for the TV model code; a product listed twice shows once.
	 */
	public void setParams(String tvCode) {
		// The map, the views and the scroll position are reset together, so stale items or a
		// scroll offset left from the previous TV don't carry over.
		avInfos.clear();
		mList.removeAllViews();
		mScroll.scrollTo(0, 0);

		for (ProductAVInfo info : new SearchManager(mContext).getAVList(tvCode)) {
			// Example: codes A, B, A give two items, A then B, and A's first entry is the one
			// kept.
			if (!avInfos.containsKey(info.getModelCode())) {
				avInfos.put(info.getModelCode(), info);
				mList.addView(makeItem(info));
			}
		}
	}

	public ProductAVInfo getAvInfo(String modelCode) {
		return avInfos.get(modelCode);
	}

	private View makeItem(ProductAVInfo info) {
		// This is 6 dp in pixels, truncated. The thumbnail is 20 x 14 of these (120 x 84 dp) and
		// the name is as wide as the thumbnail. At density 2.0, pad is 12 px and the image is 240
		// x 168 px.
		int pad = (int) (6 * getResources().getDisplayMetrics().density);

		LinearLayout item = new LinearLayout(mContext);
		item.setOrientation(VERTICAL);
		item.setGravity(Gravity.CENTER_HORIZONTAL);
		item.setPadding(pad, pad, pad, pad);

		ImageView img = new ImageView(mContext);
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		item.addView(img, new LayoutParams(pad * 20, pad * 14));
		ImageLoader.sharedObject(mContext).DisplayImage(info.getModelThum(), img);

		TextView name = new TextView(mContext);
		name.setText(info.getModelName());
		name.setTextColor(Color.BLACK);
		name.setGravity(Gravity.CENTER);
		item.addView(name, new LayoutParams(pad * 20, LayoutParams.WRAP_CONTENT));

		// The tag maps a click back to the product: a listener can read it from the clicked view
		// and pass it to getAvInfo.
		item.setTag(info.getModelCode());
		// This is null if setPrdClickListener hasn't been called yet; that call later sets the
		// listener on existing items.
		item.setOnClickListener(prdClickListener);
		return item;
	}

	public void open() {
		this.startAnimation(openAnimation);
	}

	public void close() {
		this.startAnimation(closeAnimation);
	}
}
