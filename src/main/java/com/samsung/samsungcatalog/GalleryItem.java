/*
 * A LinearLayout that inflates gallery_item into itself from every constructor, keeps its img
 * ImageView for callers, and passes selection to the view's own selected state.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class GalleryItem extends LinearLayout {
	private Context mContext = null;
	private ImageView mImg = null;

	public GalleryItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;

		initContentView();
	}

	public GalleryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		initContentView();
	}

	public GalleryItem(Context context) {
		super(context);
		mContext = context;

		initContentView();
	}

	private void initContentView() {
		LayoutInflater.from(mContext).inflate(R.layout.gallery_item, this, true);

		// findViewById returns null if gallery_item has no view with id img, and getImg would then
		// return null.
		mImg = (ImageView) findViewById(R.id.img);
	}

	public ImageView getImg() {
		return mImg;
	}

	/**
	 * Sets the selected state of the whole item, so a selector drawable in the layout can react to
	 * it.
	 */
	public void isSelected(boolean selected) {
		this.setSelected(selected);
	}
}
