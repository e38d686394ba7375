// Stand-in for InfiniteViewPager with auto-scroll: starts an InfinitePagerAdapter in the middle and moves to the next page on an interval.
package com.antonyt.infiniteviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InfiniteViewPager extends ViewPager {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int interval = 5000;
	private boolean autoScroll = false;

	private final Runnable scroller = new Runnable() {
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				int next = getCurrentItem() + 1;
				if (next >= adapter.getCount() && adapter instanceof InfinitePagerAdapter) {
					InfinitePagerAdapter infinite = (InfinitePagerAdapter) adapter;
					setCurrentItem(infinite.getMiddle() + next % infinite.getRealCount(), false);
				} else {
					setCurrentItem(next % adapter.getCount(), true);
				}
			}
			handler.postDelayed(this, interval);
		}
	};

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof InfinitePagerAdapter) {
			setCurrentItem(((InfinitePagerAdapter) adapter).getMiddle(), false);
		}
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		startAutoScroll(interval);
	}

	public void startAutoScroll(int delay) {
		autoScroll = true;
		handler.removeCallbacks(scroller);
		handler.postDelayed(scroller, delay);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(scroller);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (autoScroll) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				handler.removeCallbacks(scroller);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				handler.removeCallbacks(scroller);
				handler.postDelayed(scroller, interval);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
