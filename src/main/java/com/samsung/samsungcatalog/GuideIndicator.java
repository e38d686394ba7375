/*
 * Page dots for a paged view. setPageCount rebuilds one guide_paging ImageView per page and marks
 * the one at curPage as selected, and setPageChange moves that mark. setPageCount must run before
 * setPageChange, because setPageChange reads the dots by child index.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class GuideIndicator extends LinearLayout {
	private Context mContext = null;

	private int pageCount = 0;
	private int curPage = 0;

	public GuideIndicator(Context context) {
		super(context);
		mContext = context;

		initContentView();
	}

	public GuideIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;

		initContentView();
	}

	public GuideIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		initContentView();
	}

	public void setPageCount(int page) {
		// temp is the old count, e.g. 5 pages showing page 3, then setPageCount(2), moves curPage
		// to 1.
		int temp = pageCount;
		pageCount = page;
		pageCount = page;

		// The first count set starts at page 0. A smaller count moves curPage to the new last page,
		// and a larger count keeps curPage.
		if (temp == 0) {
			curPage = 0;
		}
		else if (temp > page) {
			curPage = page - 1;
		}

		setIndicator();
	}

	private void setIndicator() {
		// Old dots are removed, so each call leaves exactly pageCount children in page order.
		this.removeAllViews();

		for(int i = 0; i < pageCount; i++) {
			ImageView v = new ImageView(mContext);
			v.setImageDrawable(mContext.getResources().getDrawable(R.drawable.guide_paging));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
																		 LinearLayout.LayoutParams.WRAP_CONTENT);
			// Turns 2dp into pixels for each side, e.g. a density of 1.5 gives 3px.
			int margin = (int) (2 * mContext.getResources().getDisplayMetrics().density);
			Log.d("PageIndicator", "margin == " + margin);
			lp.setMargins(margin, 0, margin, 0);

			v.setLayoutParams(lp);

			if (i == curPage) {
				v.setSelected(true);
			}

			this.addView(v);
		}
	}

	public void setPageChange(int page) {
		// page must also be at least 0, because both it and curPage index the children directly.
		if (page < pageCount) {
			((ImageView) this.getChildAt(curPage)).setSelected(false);
			this.curPage = page;
			((ImageView) this.getChildAt(curPage)).setSelected(true);
		}

	}

	private void initContentView() {
		this.setGravity(Gravity.CENTER);
	}
}
