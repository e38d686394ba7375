/*
 * Horizontal LinearLayout that builds two pages side by side at construction by inflating
 * list_page into itself twice.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class SearchList extends LinearLayout{
	
	private Context mContext = null;

	public SearchList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	public SearchList(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public SearchList(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	private void initContentView() {
		this.setOrientation(LinearLayout.HORIZONTAL);
		addPage();
		addPage();
	}
	
	/**
	 * Each call appends another copy of list_page as a new child to the right of the existing
	 * ones, because the inflated layout is attached to this view.
	 */
	private void addPage() {
		LayoutInflater li = LayoutInflater.from(mContext);;
		li.inflate(R.layout.list_page, this, true);
		
	}

}
