/*
 * GridLayout subclass with the three standard view constructors, so it can be created in code or
 * inflated from XML; each constructor stores the context before calling initContentView.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

public class SearchList2 extends GridLayout{

	private Context mContext = null;
	
	public SearchList2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	public SearchList2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public SearchList2(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	private void initContentView() {
		
	}
}
