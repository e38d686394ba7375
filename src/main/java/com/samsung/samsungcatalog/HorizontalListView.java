/*
 * Adapter-backed list that lays its children out left to right in a custom onLayout, scrolling by
 * moving a content offset rather than the view itself. Drags add the gesture's distance to
 * mOffset, flings drive a Scroller, and both request a layout. Each layout drops the children
 * scrolled off either side into per-type pools, fills gaps from the adapter by reusing pooled
 * views, and places each child at its content x minus mOffset. While a fling runs, each layout
 * posts another. A data change or a new adapter clears everything and starts again from position
 * 0.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its adapter's views out from left to right and scrolls them by drag and
 * fling. Only the views on screen are kept; those scrolled off are handed back to the adapter.
 * A tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private int mFirstPosition = 0;		// adapter position of the first child
	private int mFirstLeft = 0;			// content x of the first child's left edge
	private int mOffset = 0;			// content x shown at the view's left edge
	/**
	 * The right bound is unknown until the last adapter item has been laid out; until then flings
	 * are bounded by Integer.MAX_VALUE / 2.
	 */
	private int mMaxOffset = Integer.MAX_VALUE;
	private boolean mDataChanged = false;
	private float mDownX;
	private int mTouchSlop;
	private Scroller mScroller;
	private GestureDetector mGesture;
	/**
	 * Views removed from the screen, grouped by adapter view type; addChild hands the next view of
	 * the right type back to getView as convertView.
	 */
	private final SparseArray<LinkedList<View>> mRecycled = new SparseArray<LinkedList<View>>();

	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Only a flag is set here and the reset happens in layout, so several changes before
			// one layout cost a single rebuild.
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			mDataChanged = true;
			requestLayout();
		}
	};

	private Runnable mRequestLayout = new Runnable() {
		@Override
		public void run() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the old finger x minus the new one, so dragging left gives a
				// positive distance and moves the content left. The bounds are applied in
				// onLayout.
				mOffset += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because the content offset grows as the finger moves left: a
				// velocityX of -2000 flings mOffset upward.
				mScroller.fling(mOffset, 0, (int) -velocityX, 0, 0,
						mMaxOffset == Integer.MAX_VALUE ? Integer.MAX_VALUE / 2 : mMaxOffset, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Child i shows adapter position mFirstPosition + i, because children are kept in
				// adapter order.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
							&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
						int position = mFirstPosition + i;
						performItemClick(child, position, mAdapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// Forces a full reset in the next layout, even when the same adapter is set again.
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Children, pools and offsets are dropped together, so views pooled for the old data are
		// never reused.
		if (mDataChanged) {
			mDataChanged = false;
			removeAllViewsInLayout();
			mRecycled.clear();
			mFirstPosition = 0;
			mFirstLeft = 0;
			mOffset = 0;
			mMaxOffset = Integer.MAX_VALUE;
			mScroller.forceFinished(true);
		}
		if (mAdapter == null) {
			return;
		}
		// computeScrollOffset advances the fling to the current time; its position becomes the
		// offset for this layout.
		if (mScroller.computeScrollOffset()) {
			mOffset = mScroller.getCurrX();
		}
		// Left bound: offset 0 puts position 0 at the left edge.
		if (mOffset < 0) {
			mOffset = 0;
			mScroller.forceFinished(true);
		}

		// drop children that left the screen on either side
		while (getChildCount() > 0 && mFirstLeft + getChildAt(0).getMeasuredWidth() - mOffset <= 0) {
			// The first child is fully off the left side when its right edge in view x, mFirstLeft
			// + width - mOffset, is 0 or less. mFirstLeft then moves past that child and the next
			// child becomes the first.
			View child = getChildAt(0);
			mFirstLeft += child.getMeasuredWidth();
			recycle(child, mFirstPosition);
			mFirstPosition++;
		}
		// Content x of the last child's right edge.
		int rightEdge = mFirstLeft;
		for (int i = 0; i < getChildCount(); i++) {
			rightEdge += getChildAt(i).getMeasuredWidth();
		}
		while (getChildCount() > 0) {
			View last = getChildAt(getChildCount() - 1);
			// Stops at the first child, counting from the right, whose left edge is still before
			// the view's right edge; only children starting at or beyond that edge are dropped.
			if (rightEdge - last.getMeasuredWidth() - mOffset < getWidth()) {
				break;
			}
			rightEdge -= last.getMeasuredWidth();
			recycle(last, mFirstPosition + getChildCount() - 1);
		}

		// fill the gaps with adapter views
		int position = mFirstPosition + getChildCount();
		// Appends until the right edge passes the view or the adapter runs out. Example: width
		// 800, offset 0 and items 300 wide give three items and a right edge of 900.
		while (rightEdge - mOffset < getWidth() && position < mAdapter.getCount()) {
			rightEdge += addChild(position, -1);
			position++;
		}
		// Once the last item is laid out the full content width is known; content narrower than
		// the view gives a max offset of 0.
		if (position >= mAdapter.getCount()) {
			mMaxOffset = Math.max(0, rightEdge - getWidth());
			if (mOffset > mMaxOffset) {
				mOffset = mMaxOffset;
				mScroller.forceFinished(true);
			}
		}
		// Prepends earlier items while a gap shows at the left, as after scrolling back; each one
		// moves mFirstLeft left by its width.
		while (mFirstLeft - mOffset > 0 && mFirstPosition > 0) {
			mFirstPosition--;
			mFirstLeft -= addChild(mFirstPosition, 0);
		}

		// Each child is placed at view x = content x - mOffset, top-aligned, at its measured size.
		int x = mFirstLeft - mOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}

		// Posting, rather than requesting a layout now, lets this layout pass finish; the posted
		// request continues the fling.
		if (!mScroller.isFinished()) {
			post(mRequestLayout);
		}
	}

	/**
	 * An index of -1 appends and 0 prepends. The measured width is returned so callers can keep
	 * their running edges.
	 */
	private int addChild(int position, int index) {
		int type = mAdapter.getItemViewType(position);
		LinkedList<View> pool = mRecycled.get(type);
		View child = mAdapter.getView(position, pool == null ? null : pool.poll(), this);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			// The default is as wide as the child's content and as tall as the list.
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, lp, true);
		// A fixed width is measured exactly, MATCH_PARENT as the list width, and anything else
		// unconstrained. Height is fixed, exactly the list height for MATCH_PARENT, or at most the
		// list height otherwise.
		int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(getHeight(), lp.height == ViewGroup.LayoutParams.MATCH_PARENT
						? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
		child.measure(widthSpec, heightSpec);
		return child.getMeasuredWidth();
	}

	private void recycle(View child, int position) {
		removeViewInLayout(child);
		int type = mAdapter.getItemViewType(position);
		// Views of a negative type, such as Adapter.IGNORE_ITEM_VIEW_TYPE, are removed but never
		// pooled.
		if (type < 0) {
			return;
		}
		LinkedList<View> pool = mRecycled.get(type);
		if (pool == null) {
			pool = new LinkedList<View>();
			mRecycled.put(type, pool);
		}
		pool.add(child);
	}

	/**
	 * A horizontal drag past the touch slop is taken from the children and scrolls the list.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Read before the gesture detector sees the down event, since onDown stops the fling.
		boolean flinging = !mScroller.isFinished();
		mGesture.onTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			// A touch that stops a running fling is intercepted, so it doesn't also click a child.
			return flinging;
		}
		// A move past the touch slop takes the gesture from the children, and the same detector
		// carries on in onTouchEvent; smaller moves leave the children to handle taps.
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mGesture.onTouchEvent(ev);
	}
}
