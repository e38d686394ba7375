/*
 * Compound view that inflates a_relatedlist into itself and looks up the related-list image button
 * and its horizontal scroll view by id, once, at construction. If either id is missing from the
 * layout, the matching field stays null.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.adapter.item.RelatedItem;

import java.util.ArrayList;

public class RelatedList extends LinearLayout {

	private Context mContext = null;
	private ImageView mRelatedButton = null;
	private HorizontalScrollView mRelatedList = null;
	
	private ArrayList<RelatedItem> prdList = null;
	
	public RelatedList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	public RelatedList(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public RelatedList(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}
	
	private void initContentView() {
		LayoutInflater li = LayoutInflater.from(mContext);
		li.inflate(R.layout.a_relatedlist, this, true);
		mRelatedButton = (ImageView) findViewById(R.id.btn_relatedlist);
		mRelatedList = (HorizontalScrollView) findViewById(R.id.related_scrollview);
	}
	
	/**
	 * Keeps the caller's list by reference, not as a copy, so later changes the caller makes to
	 * that list are seen through prdList.
	 */
	public void setRelatedList(ArrayList<RelatedItem> list) {
		prdList = list;
		
	}
}
