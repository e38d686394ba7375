/*
 * Vertical ScrollView that tells one IScrollStateListener whether its child sits at the top or
 * bottom edge, or has just left it. onScrollChanged compares the new and previous offsets on each
 * scroll. prepare derives the state again from the child's position after every layout or an
 * explicit reset call, so a listener learns the starting state without any scrolling. Every
 * measuring method reads getChildAt(0), so the view expects exactly one child.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class VSideScrollView extends ScrollView {

	private IScrollStateListener scrollStateListener;	// 스크롤 상태에 따른 리스너
	
	public VSideScrollView(Context context) {
		super(context);
	}

	public VSideScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VSideScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 스크롤 레이아웃이 변화되면
	 */
	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.d("SideScrollView", "VSide onLayout called");
		super.onLayout(changed, l, t, r, b);
		prepare();
    }
	
	public void reset() {
		prepare();
	}
	
	public boolean isScrollable() {
		Log.d("SideScrollView", "V >>> " + getChildAt(0).getHeight() + " / " + getHeight());
		// True when the child is taller than the viewport; for example, a 1500 px child in a 1000
		// px view gives 500 > 0.
		return getChildAt(0).getHeight() - getHeight() > 0;
	}
	
	public int getMaxScroll() {
		return getChildAt(0).getHeight() - getHeight() > 0 ? 
				getChildAt(0).getHeight() - getHeight() : 0;
	}
	
	/**
	 * 스크롤 상태에 따른 리스너 적용
	 */
	private void prepare() {
		if (scrollStateListener != null) {
			View content = getChildAt(0);
			if (content != null) {
				Log.d("SideScrollView", "HSide child left/right >> " + content.getLeft() + "/" + content.getRight() + " *** width : " + getWidth());
				
				// Each pair of checks is complementary, so one pass fires exactly two callbacks,
				// one per edge. With child top 0, bottom 1500, height 1000 and scrollY 0, these
				// are onScrollMostTop and onScrollFromMostBottom.
				if (content.getTop() - getScrollY() >= 0 ) {
					Log.d("SideScrollView", "VSide onScrollMostTop");
					scrollStateListener.onScrollMostTop();
				}
				
				if (content.getTop() - getScrollY() < 0) {
					Log.d("SideScrollView", "VSide onScrollFromMostTop");
					scrollStateListener.onScrollFromMostTop();
				}
				
				if (content.getBottom() - getScrollY() <= getHeight()) {
					Log.d("SideScrollView", "VSide onScrollMostBottom");
					scrollStateListener.onScrollMostBottom();
				}
				
				if (content.getBottom() - getScrollY() > getHeight()) {
					Log.d("SideScrollView", "VSide onScrollFromMostTop");
					scrollStateListener.onScrollFromMostBottom();
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.View#onScrollChanged(int, int, int, int)
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		if (scrollStateListener != null) {
			// vertical 
			// top
			if (t == 0) {
				scrollStateListener.onScrollMostTop();
			} else if (oldt == 0) {
				scrollStateListener.onScrollFromMostTop();	
			}
			
			// Largest reachable offset. It is negative when the child is shorter than the view,
			// and then every scroll reports the bottom.
			int mostBottomT = getChildAt(0).getHeight() - getHeight();
			
			// bottom
			if (t >= mostBottomT) {
				scrollStateListener.onScrollMostBottom();
			}
			// Fires once when the view moves back above the bottom, for example from offset 500 to
			// 480 with mostBottomT at 500.
			if (oldt >= mostBottomT && t < mostBottomT) {
				scrollStateListener.onScrollFromMostBottom();
			}
		}
	}

	
	// 리스너 설정
	public void setScrollStateListener(IScrollStateListener l) {
		scrollStateListener = l;
	}
	
	public void removeScrollStateListener() {
		scrollStateListener = null;
	}
	
	
	/**
	 * 스크롤 상태 변화에 따른 Listener
	 *
	 */
	public interface IScrollStateListener {
		
		public void onScrollMostTop();
		public void onScrollFromMostTop();
		public void onScrollMostBottom();
		public void onScrollFromMostBottom();
	}
}
