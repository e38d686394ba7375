/*
 * GridLayout that inflates searchitem_wrap into itself from every constructor. The wrapped views
 * become direct grid children whether the view is built in code or from XML, with or without a
 * default style.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;

public class SearchItemWrapper extends GridLayout{

	private Context mContext = null;
	public SearchItemWrapper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	public SearchItemWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public SearchItemWrapper(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	private void initContentView() {
		LayoutInflater li = LayoutInflater.from(mContext);
		li.inflate(R.layout.searchitem_wrap, this, true);

	}
	

}
