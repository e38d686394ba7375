/*
 * Lays out a centered row of dot images, one per page, with the current page's dot selected.
 * setCount rebuilds all dots and adjusts the current page. pageChanged moves the selection between
 * existing dots without rebuilding them.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PageIndicator extends LinearLayout {

	private Context mContext;
	private int pageCount = 0;
	private int curPage = 0;
	
	public PageIndicator(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}
	
	private void initContentView() {
		this.setGravity(Gravity.CENTER);
		
	}
	
	/**
	 * Example: going from 5 pages to 3 sets curPage to 2, the last page, even if it was 0. A
	 * larger count keeps curPage, and any count set on an indicator that had 0 pages resets it to
	 * 0.
	 */
	public void setCount(int cnt) {
		int tmpCount = pageCount;
		pageCount = cnt;
		if(tmpCount == 0)
			curPage = 0;
		else if(tmpCount > cnt) {
			// keep the current page inside the new range
			curPage = Math.max(cnt - 1, 0);
		} 
		
		setIndicator();
	}


	private void setIndicator() {
			
		this.removeAllViews();
		for(int i = 0; i < pageCount; i++) {
			ImageView v = new ImageView(mContext);
			v.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_indicator));
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// A 2 dp side margin converted to pixels; at density 1.5 that is 3.0, and the cast
			// truncates any fraction.
			int margin = (int) (2 * mContext.getResources().getDisplayMetrics().density);
			Log.d("PageIndicator","margin == "+margin);
			lp.setMargins(margin, 0, margin, 0);
			v.setLayoutParams(lp);
			if(i == curPage) {
				v.setSelected(true);
			}
			this.addView(v);
		}
	}
	
	/**
	 * Pages at or above pageCount are ignored. Only the two affected dots change state.
	 */
	public void pageChanged(int page) {
		if(page < pageCount) {
			this.getChildAt(curPage).setSelected(false);
			curPage = page;
			this.getChildAt(curPage).setSelected(true);
		}
	}
	
}
