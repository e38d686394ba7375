// Stand-in for the infinite circle page indicator: one circle per real page of an InfinitePagerAdapter, the current one filled.
package ru.surfstudio.infinitepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;

public class InfiniteCirclePageIndicator extends View {
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager = null;
	private boolean snap = false;
	private int currentPage = 0;
	private int scrollPage = 0;
	private float scrollOffset = 0;

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			scrollPage = position;
			scrollOffset = positionOffset;
			if (!snap) {
				invalidate();
			}
		}

		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	public InfiniteCirclePageIndicator(Context context) {
		this(context, null);
	}

	public InfiniteCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 4 * density;
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(0xFF999999);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(0xFF555555);
	}

	public void setSnap(boolean snap) {
		this.snap = snap;
		invalidate();
	}

	public void setViewPager(ViewPager view) {
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(pageListener);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(pageListener);
		currentPage = viewPager.getCurrentItem();
		scrollPage = currentPage;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	private int getRealCount() {
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		if (adapter == null) {
			return 0;
		}
		return adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getRealCount() : adapter.getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getRealCount();
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + Math.max(0, count * 3 - 1) * radius + strokePaint.getStrokeWidth());
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getRealCount();
		if (count == 0) {
			return;
		}
		float total = (count * 3 - 1) * radius;
		float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float first = getPaddingLeft() + (contentWidth - total) / 2 + radius;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(first + i * 3 * radius, cy, radius, strokePaint);
		}
		int page = (snap ? currentPage : scrollPage) % count;
		float offset = snap || page == count - 1 ? 0 : scrollOffset;
		canvas.drawCircle(first + (page + offset) * 3 * radius, cy, radius, fillPaint);
	}
}
