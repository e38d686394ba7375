/*
 * Horizontal scroll view that reports which edges its content touches, rechecking after every
 * layout, after every scroll and when a listener is set. It remembers the last reported pair of
 * edge flags and calls the listener only when that pair changes, so scrolling in the middle of the
 * strip produces no calls.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that tells a listener when the strip reaches its left or right edge, and
 * NONE when it leaves them.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

	public enum DIRECTION {
		LEFT, RIGHT, NONE
	}

	public interface OnEdgeTouchListener {
		void onEdgeTouch(DIRECTION direction);
	}

	private OnEdgeTouchListener onEdgeTouchListener;
	private boolean atLeft = false;
	private boolean atRight = false;
	/**
	 * False until the first report, so the first check always calls the listener; it is reset
	 * whenever a new listener is set.
	 */
	private boolean reported = false;

	public CustomHorizontalScrollView(Context context) {
		super(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnEdgeTouchListener(OnEdgeTouchListener l) {
		onEdgeTouchListener = l;
		reported = false;
		checkEdges();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		checkEdges();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		checkEdges();
	}

	/**
	 * On a change of edge state: NONE first (both arrows back), then each edge reached.
	 */
	private void checkEdges() {
		View content = getChildAt(0);
		// Before the first layout the width is 0; returning here keeps reported false, so the
		// first real layout reports.
		if (onEdgeTouchListener == null || content == null || getWidth() == 0) {
			return;
		}
		// Content narrower than the view gives 0, so both edges count as reached at once and the
		// listener gets NONE, LEFT, then RIGHT.
		int maxScroll = Math.max(0, content.getWidth() - getWidth());
		boolean left = getScrollX() <= 0;
		boolean right = getScrollX() >= maxScroll;
		if (reported && left == atLeft && right == atRight) {
			return;
		}
		reported = true;
		atLeft = left;
		atRight = right;
		onEdgeTouchListener.onEdgeTouch(DIRECTION.NONE);
		if (left) {
			onEdgeTouchListener.onEdgeTouch(DIRECTION.LEFT);
		}
		if (right) {
			onEdgeTouchListener.onEdgeTouch(DIRECTION.RIGHT);
		}
	}
}
