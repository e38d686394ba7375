// Stand-in for InfiniteViewPager's adapter: wraps an adapter so its pages repeat, reporting a large count and mapping positions onto the real pages.
package com.antonyt.infiniteviewpager;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter {
	private static final int ROUNDS = 1000;

	private final PagerAdapter adapter;

	public InfinitePagerAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	public int getRealCount() {
		return adapter.getCount();
	}

	int getMiddle() {
		return getRealCount() * (ROUNDS / 2);
	}

	@Override
	public int getCount() {
		// Real count times 1000, e.g. 4 pages give 4000; the library's adapter reports
		// Integer.MAX_VALUE.
		return getRealCount() * ROUNDS;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return adapter.instantiateItem(container, position % getRealCount());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		adapter.destroyItem(container, position % getRealCount(), object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	@Override
	public void startUpdate(ViewGroup container) {
		adapter.startUpdate(container);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		adapter.finishUpdate(container);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		adapter.setPrimaryItem(container, position % getRealCount(), object);
	}

	@Override
	public Parcelable saveState() {
		return adapter.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		adapter.restoreState(state, loader);
	}
}
