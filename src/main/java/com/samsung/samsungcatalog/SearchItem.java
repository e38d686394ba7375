/*
 * Search result tile that picks its layout from the user's site code: main_search_item when
 * CommonUtil.isStore reports a store, otherwise main_search_item2. It then caches the image view
 * and the label view.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

public class SearchItem extends LinearLayout{

	private Context mContext = null;
	private FontedTextView mName = null;
	private ImageView mImage = null;
	private boolean isThreeBtn = false;
	
	public SearchItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	public SearchItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public SearchItem(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	private void initContentView() {
		isThreeBtn = CommonUtil.isStore(SamsungUserInfo.sharedObject(mContext).getSiteCode());
		LayoutInflater li = LayoutInflater.from(mContext);
		if(isThreeBtn) {
			li.inflate(R.layout.main_search_item, this, true);
		}else {
			li.inflate(R.layout.main_search_item2, this, true);
		}
		
		
		// Both layouts must contain search_item and search_text, because these lookups run after
		// either inflate.
		mImage = (ImageView) findViewById(R.id.search_item);
		mName = (FontedTextView) findViewById(R.id.search_text);
	}

	/**
	 * The Drawable and Bitmap overloads both target the same image view, and setItemName sets the
	 * label text.
	 */
	public void setItemImage(Drawable d) {
		mImage.setImageDrawable(d);
	}

	public void setItemImage(Bitmap b) {
		mImage.setImageBitmap(b);
	}
	
	public void setItemName(String name) {
		mName.setText(name);
	}
}
