/*
 * A row view that inflates list_item_horizontal into itself and keeps references to its product
 * image, its model, series and description texts, and four spec slots. Each setter writes straight
 * to its view. The image slots take either a Drawable or a Bitmap, and setImageDrawable picks a
 * slot by index for callers that go through images in a loop.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemHorizontal extends LinearLayout {
	private Context mContext = null;

	private ImageView mImage = null;
	private TextView mModel = null;
	private TextView mSeries = null;
	private TextView mDesc = null;
	private ImageView mSpec01 = null;
	private ImageView mSpec02 = null;
	/**
	 * Spec slot 3 holds text; slots 1, 2 and 4 hold images.
	 */
	private FontedTextView mSpec03 = null;
	private ImageView mSpec04 = null; 

	public ItemHorizontal(Context context) {
		super(context);
		mContext = context;

		initContentView();
	}

	public ItemHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		initContentView();
	}

	public ItemHorizontal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;

		initContentView();
	}

	/**
	 * Each id must exist in list_item_horizontal with the cast type. A wrong type makes the cast
	 * throw, and a missing id leaves the field null, so its setter throws later.
	 */
	private void initContentView() {
		LayoutInflater.from(mContext).inflate(R.layout.list_item_horizontal, this, true);
		
		mImage = (ImageView) findViewById(R.id.item_img);
		mModel = (TextView) findViewById(R.id.item_model);
		mSeries = (TextView) findViewById(R.id.item_series);
		mDesc = (TextView) findViewById(R.id.item_desc);
		mSpec01 = (ImageView) findViewById(R.id.item_spec01);
		mSpec02 = (ImageView) findViewById(R.id.item_spec02);
		mSpec03 = (FontedTextView) findViewById(R.id.item_spec03);
		mSpec04 = (ImageView) findViewById(R.id.item_spec04);
	}

	public void setItemImage(Drawable d) {
		mImage.setImageDrawable(d);
	}
	
	public void setItemImage(Bitmap b) {
		mImage.setImageBitmap(b);
	}

	public void setItemModel(String model) {
		mModel.setText(model);
	}

	public void setItemSeries(String series) {
		mSeries.setText(series);
	}

	public void setItemDesc(String desc) {
		mDesc.setText(desc);
	}

	public void setItemSpec01(Drawable d) {
		mSpec01.setImageDrawable(d);
	}
	
	public void setItemSpec01(Bitmap b) {
		mSpec01.setImageBitmap(b);
	}

	public void setItemSpec02(Drawable d) {
		mSpec02.setImageDrawable(d);
	}
	
	public void setItemSpec02(Bitmap b) {
		mSpec02.setImageBitmap(b);
	}

	/**
	 * The only way to fill spec 3, since setImageDrawable has no case for it.
	 */
	public void setItemSpec03(String value) {
		mSpec03.setText(value);
	}

	public void setItemSpec04(Drawable d) {
		mSpec04.setImageDrawable(d);
	}
	
	public void setItemSpec04(Bitmap b) {
		mSpec04.setImageBitmap(b);
	}
	
	/**
	 * idx 0 is the main image, and 1, 2 and 4 are the spec images; any other index changes
	 * nothing. For example, (d, 4) goes to item_spec04, while (d, 3) is ignored.
	 */
	public void setImageDrawable(Drawable d, int idx) {
		switch (idx) {
		case 0:
			setItemImage(d);
			break;
		case 1:
			setItemSpec01(d);
			break;
		case 2:
			setItemSpec02(d);
			break;
		case 4:
			setItemSpec04(d);
			break;
		}
	}
}
