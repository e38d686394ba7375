/*
 * Horizontal scroll view that tells an IScrollStateListener whether its first child is at the left
 * or the right end. After each layout it reports the current state of both sides. During scrolling
 * it reports an edge each time the position is there, and reports leaving only on the step that
 * moves off the edge. It keeps no state between calls, so a listener may get the same edge call
 * repeatedly.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontal twin of VSideScrollView: tells a listener when its first child reaches or leaves
 * the left and right edges.
 */
public class HSideScrollView extends HorizontalScrollView {

	private IScrollStateListener scrollStateListener;

	public HSideScrollView(Context context) {
		super(context);
	}

	public HSideScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HSideScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		prepare();
	}

	public boolean isScrollable() {
		// Expects a first child; the view is scrollable only when that child is wider than the
		// view.
		return getChildAt(0).getWidth() - getWidth() > 0;
	}

	public int getMaxScroll() {
		// The child's overflow past the view's width, clamped at 0: a child of 1200 in a view of
		// 800 gives 400.
		return getChildAt(0).getWidth() - getWidth() > 0 ?
				getChildAt(0).getWidth() - getWidth() : 0;
	}

	/**
	 * Reports one left and one right state for the current position.
	 */
	private void prepare() {
		// Both sides are reported after every layout, so a listener set before layout still
		// receives an initial state.
		if (scrollStateListener != null) {
			View content = getChildAt(0);
			if (content != null) {
				if (getScrollX() <= 0) {
					scrollStateListener.onScrollMostLeft();
				} else {
					scrollStateListener.onScrollFromMostLeft();
				}

				if (getScrollX() >= getMaxScroll()) {
					scrollStateListener.onScrollMostRight();
				} else {
					scrollStateListener.onScrollFromMostRight();
				}
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollStateListener != null && getChildAt(0) != null) {
			// left
			if (l == 0) {
				// Called on every scroll event at position 0, not only on arrival there.
				scrollStateListener.onScrollMostLeft();
			} else if (oldl == 0) {
				scrollStateListener.onScrollFromMostLeft();
			}

			// right
			int mostRightL = getChildAt(0).getWidth() - getWidth();
			// mostRightL is not clamped: with a child narrower than the view it is negative, so
			// every position counts as the right end.
			if (l >= mostRightL) {
				scrollStateListener.onScrollMostRight();
			}
			// Leaving the right end is reported only when this step crosses from at-or-past
			// mostRightL to before it.
			if (oldl >= mostRightL && l < mostRightL) {
				scrollStateListener.onScrollFromMostRight();
			}
		}
	}

	public void setScrollStateListener(IScrollStateListener l) {
		scrollStateListener = l;
	}

	public void removeScrollStateListener() {
		scrollStateListener = null;
	}

	public interface IScrollStateListener {

		public void onScrollMostRight();
		public void onScrollMostLeft();
		public void onScrollFromMostRight();
		public void onScrollFromMostLeft();
	}
}
