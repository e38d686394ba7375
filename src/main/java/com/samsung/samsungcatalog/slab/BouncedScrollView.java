/*
 * Reports reaching the bottom by comparing the last child's bottom edge with the visible bottom
 * after every scroll change.
 */
package com.samsung.samsungcatalog.slab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener whenever a scroll reaches the bottom of its content.
 */
public class BouncedScrollView extends ScrollView {

	public interface ScrollViewListener {
		void onScrollEnded(BouncedScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollViewListener = null;

	public BouncedScrollView(Context context) {
		super(context);
	}

	public BouncedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BouncedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener l) {
		scrollViewListener = l;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		View content = getChildAt(getChildCount() - 1);
		// The view is at the bottom when content bottom minus (height + scrollY) is at most 0, for
		// example 2000 - (800 + 1200) = 0. This stays true for every further scroll event there,
		// so the listener may be called repeatedly.
		if (scrollViewListener != null && content != null
				&& content.getBottom() - (getHeight() + getScrollY()) <= 0) {
			scrollViewListener.onScrollEnded(this, x, y, oldx, oldy);
		}
	}
}
