/*
 * Product entry view whose layout is picked at construction: in grid mode by direction, vertical
 * or horizontal, and otherwise by name from the item count. Each constructor sets the mode fields
 * and then calls initContentView, which inflates the layout and binds the image, text and spec
 * views. Later setters write into those views, and three of the spec setters map a code to a
 * drawable named spec_<code>.
 */
package com.samsung.samsungcatalog.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.samsungcatalog.CommonValue;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;

public class SearchListItem extends LinearLayout {
	private Context mContext = null;
	/**
	 * These defaults apply to constructors that take no direction or mode, giving the vertical
	 * grid layout.
	 */
	private CommonValue.SearchListItemDirection dir = CommonValue.SearchListItemDirection.VERTICAL;
	private boolean isGrid = true;
	/**
	 * Item count, used only outside grid mode, to choose list_item_<cnt>.
	 */
	private int cnt = 0;

	private String modelCode = "";
	
	private ImageView mImage = null;
	private TextView mModel = null;
	private TextView mSeries = null;
	private TextView mDesc = null;
	private ImageView mSpec01 = null;
	private ImageView mSpec02 = null;
	private FontedTextView mSpec03 = null;
	private ImageView mSpec04 = null;
	
	public SearchListItem(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}
	public SearchListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}
	public SearchListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}
	public SearchListItem(Context context, AttributeSet attrs, int defStyle, CommonValue.SearchListItemDirection _dir) {
        super(context, attrs, defStyle);
        mContext = context;
        // Direction must be assigned before initContentView, which reads it to choose the layout;
        // the field initialisers have already run by this point.
        dir = _dir;
        initContentView();
    }
	public SearchListItem(Context context, AttributeSet attrs, CommonValue.SearchListItemDirection _dir) {
        super(context, attrs);
        mContext = context;
        dir = _dir;
        initContentView();
    }
	public SearchListItem(Context context, CommonValue.SearchListItemDirection _dir) {
        super(context);
        mContext = context;
        dir = _dir;
        initContentView();
    }
	
	public SearchListItem(Context context, boolean notgrid, int itemCnt) {
        super(context);
        mContext = context;
        // The flag passed as notgrid is stored as isGrid directly; false selects the count-based
        // list layout, with cnt supplying its number.
        isGrid = notgrid;
        cnt = itemCnt;
        initContentView();
    }
	
	public boolean isGrid() {
	    return isGrid;	    
	}
	
	private void initContentView(){
		LayoutInflater li = LayoutInflater.from(mContext);
		
		if(isGrid == true) {
		    li.inflate((dir==CommonValue.SearchListItemDirection.VERTICAL ? R.layout.list_item_vertical : R.layout.list_item_horizontal), this, true);
		}else {
		    // List layouts are looked up by item count: list_item_<cnt>
		    li.inflate(mContext.getResources().getIdentifier("list_item_" + cnt, "layout", mContext.getPackageName()), this, true);
		}
		
		mImage = (ImageView)findViewById(R.id.item_img);
		mModel = (TextView)findViewById(R.id.item_model);
		mSeries = (TextView)findViewById(R.id.item_series);
		mDesc = (TextView)findViewById(R.id.item_desc);
		
		mSpec01 = (ImageView)findViewById(R.id.item_spec01);
		mSpec02 = (ImageView)findViewById(R.id.item_spec02);
		mSpec03 = (FontedTextView)findViewById(R.id.item_spec03);
		mSpec04 = (ImageView)findViewById(R.id.item_spec04);
	}
	
	public void setModelCode(String code) {
		modelCode = code;
	}
	
	public String getModelCode() {
		return modelCode;	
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
	
	public void setSpec1(String disType) {
		// A disType of x shows drawable spec_x; the name is resolved at run time, so each code
		// passed in needs a matching spec_ drawable.
		mSpec01.setImageResource(mContext.getResources().getIdentifier("spec_" + disType,"drawable", mContext.getPackageName()));
	}
	
	public void setSpec2(String pType) {
		mSpec02.setImageResource(mContext.getResources().getIdentifier("spec_" + pType,"drawable", mContext.getPackageName()));
	}
	
	public void setSpec3(String size) {
		mSpec03.setText(size);
	}

	public void setSpec4(String smart) {
		mSpec04.setImageResource(mContext.getResources().getIdentifier("spec_" + smart,"drawable", mContext.getPackageName()));
	}
	
	/**
	 * GONE, unlike INVISIBLE, also frees the space the spec icon took up in the layout.
	 */
	public void hideSpec02() {
		mSpec02.setVisibility(View.GONE);
	}
	
	public void hideSpec04() {
		mSpec04.setVisibility(View.GONE);
	}
	
	public void visibleSpec04() {
		mSpec04.setVisibility(View.VISIBLE);
	}
	
	public ImageView getImg() {
		return mImage;
	}
}
