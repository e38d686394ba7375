/*
 * Inflates the list_item_vertical layout into itself and exposes setters that put a product image,
 * model, series, description and four spec values into the inflated child views. All three
 * constructors end in initContentView, so the child fields are looked up before any setter can
 * run. setImageDrawable routes one drawable to the main image or to a spec image, picked by index.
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

public class ItemVertical extends LinearLayout{

	/**
	 * Kept for the LayoutInflater call in initContentView, which runs after the constructors store
	 * it.
	 */
	private Context mContext = null;

	private ImageView	mImage;
	private TextView 	mModel;
	private TextView 	mSeries;
	private TextView 	mDesc;
	
	private ImageView 	mSpec01;
	private ImageView 	mSpec02;
	private FontedTextView 	mSpec03;
	private ImageView 	mSpec04;




	public ItemVertical(Context context) {
		super(context);
		mContext = context;

		mImage = null;
		mModel = null;
		mSeries = null;
		mDesc	  = null;
		
		mSpec01	= null;
		mSpec02 = null;
		mSpec03 = null ;
		mSpec04 = null ;

		initContentView();
	}

	public ItemVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		mImage = null;
		mModel = null;
		mSeries = null;
		mDesc	  = null;
		
		mSpec01	= null;
		mSpec02 = null;
		mSpec03 = null ;
		mSpec04 = null ;
		initContentView();
	}

	public ItemVertical(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mImage = null;
		mModel = null;
		mSeries = null;
		mDesc	  = null;
		
		mSpec01	= null;
		mSpec02 = null;
		mSpec03 = null ;
		mSpec04 = null ;
		initContentView();
	}

	/**
	 * The layout is attached to this view (attachToRoot true), so findViewById on this finds its
	 * children. Each cast relies on the layout holding a view of that type under each id. The
	 * series text size of 30 set here is set again on every setItemSeries call.
	 */
	private void initContentView(){
		LayoutInflater.from(mContext).inflate(R.layout.list_item_vertical, this, true);

		mImage = (ImageView) findViewById(R.id.item_img);
		mModel = (TextView) findViewById(R.id.item_model);
		mSeries = (TextView) findViewById(R.id.item_series);
		mDesc = (TextView) findViewById(R.id.item_desc);

		mSpec01 = (ImageView) findViewById(R.id.item_spec01);
		mSpec02 = (ImageView) findViewById(R.id.item_spec02);
		mSpec03 = (FontedTextView) findViewById(R.id.item_spec03);
		mSpec04 = (ImageView) findViewById(R.id.item_spec04);
		mSeries.setTextSize(30.0f);
	}

	public void setItemImage(Drawable d){
		mImage.setImageDrawable(d);
	}
	public void setItemImage(Bitmap b){
		mImage.setImageBitmap(b);
	}
	public void setItemModel(String txt){
		mModel.setText(txt);
	}
	public void setItemSeries(String txt){
		mSeries.setText(txt);
		mSeries.setTextSize(30.0f);
	}
	public void setItemDesc(String txt){
		mDesc.setText(txt);
	}
	
	public void setItemSpec01(Drawable d){
		mSpec01.setImageDrawable(d);
	}
	public void setItemSpec01(Bitmap b){
		mSpec01.setImageBitmap(b);
	}
	
	public void setItemSpec02(Drawable d){
		mSpec02.setImageDrawable(d);
	}
	public void setItemSpec02(Bitmap b){
		mSpec02.setImageBitmap(b);
	}
	
	/**
	 * Spec 03 takes text rather than an image because its field is a FontedTextView.
	 */
	public void setItemSpec03(String txt){
		mSpec03.setText(txt);
	}
	public void setItemSpec04(Drawable d){
		mSpec04.setImageDrawable(d);
	}
	public void setItemSpec04(Bitmap b){
		mSpec04.setImageBitmap(b);
	}
	
	/**
	 * Index 0 is the main image, and 1, 2 and 4 are the image specs. There is no case 3 because
	 * spec 03 is a text view. Any other number matches no case and does nothing.
	 */
	public void setImageDrawable(Drawable d, int specNum) {
		switch(specNum){
		case 0 :
			setItemImage(d);
			break;
		case 1 :
			setItemSpec01(d);
			break;
		case 2 :
			setItemSpec02(d);
			break;
		case 4 :
			setItemSpec04(d);
			break;
		}
	}

}
