/*
 * A bar of recently viewed products, read from SearchManager.getLastList and shown in an
 * HSideScrollView with prev/next arrows and a close button. Construction inflates the layout,
 * wires the arrows and builds the slide animations; getList rebuilds the item views each time it
 * is called. A canDrag flag, read from XML attributes or set through setDrag, decides whether
 * scroll-edge callbacks toggle the arrows. It also decides whether each item gets a touch listener
 * and go mode, or only a click listener.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.adapter.item.SideItem;
import com.samsung.samsungcatalog.info.ProductInfo;

import java.io.File;
import java.util.List;

public class LastViewedBar extends LinearLayout {
	
	private LinearLayout mList;
	private HSideScrollView mScroll;
	private ImageView mScrollPrev;
	private ImageView mScrollNext;
	private ImageView mClose;
	
	private OnClickListener prdClickListener;
	private Context mContext;
	private DrawableManager dm = null;
	public Animation openAnimation;
	public Animation closeAnimation;
	public boolean isVisible = false;
	
	/**
	 * Pixels moved per arrow tap. It is also the threshold below which Prev jumps straight to 0.
	 */
	private static final int SCROLL_AMOUNT = 300;
	private boolean canDrag = false;
	private int max_scroll = 0;
	
	/**
	 * Keeps the arrows in step with the scroll edges: an arrow hides when its end is reached and
	 * shows again once the scroll leaves that end. It is registered only while canDrag is true.
	 */
	private HSideScrollView.IScrollStateListener sListener = new HSideScrollView.IScrollStateListener() {
		
		@Override
		public void onScrollMostRight() {
			mScrollNext.setVisibility(View.INVISIBLE);
		}
		
		@Override
		public void onScrollMostLeft() {
			mScrollPrev.setVisibility(View.INVISIBLE);
		}
		
		@Override
		public void onScrollFromMostRight() {
			mScrollNext.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onScrollFromMostLeft() {
			mScrollPrev.setVisibility(View.VISIBLE);
		}
	};
	
	private OnClickListener scrollListener = new OnClickListener() {
		
		public void onClick(View v) {
		
			
			switch(v.getId()) {
				case R.id.btn_lastviewed_prev :
					Log.d("ScrollBar","Prev Before scroll >>> " + mScroll.getScrollX() + " // " + mList.getLeft());
					// Example: at scrollX 120, stepping back 300 would give -180, so the scroll
					// goes to 0 instead.
					if(mScroll.getScrollX() < SCROLL_AMOUNT) {
						mScroll.smoothScrollTo(0, mScroll.getScrollY());
					} else {
						mScroll.smoothScrollTo(mScroll.getScrollX() - SCROLL_AMOUNT, mScroll.getScrollY());
					}
					Log.d("ScrollBar","Prev After scroll >>> " + mScroll.getScrollX() + " // " + mList.getLeft());
					break;
				case R.id.btn_lastviewed_next:
					Log.d("ScrollBar","Next Before scroll >>> " + mScroll.getScrollX() + " // " + mList.getLeft());
					// A step that would pass getMaxScroll() becomes a scroll to getMaxScroll(), so the
					// last step can be shorter than 300.
					if(mScroll.getScrollX() + SCROLL_AMOUNT > mScroll.getMaxScroll()) {
						mScroll.smoothScrollTo(mScroll.getMaxScroll(), mScroll.getScrollY());
					} else {
						mScroll.smoothScrollTo(mScroll.getScrollX() + SCROLL_AMOUNT, mScroll.getScrollY());
					}
					Log.d("ScrollBar","Next After scroll >>> " + mScroll.getScrollX() + " // " + mList.getLeft());
					break;
			}
		}
	};
	
	public LastViewedBar(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	public LastViewedBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// This must run before initContentView, which reads canDrag to decide whether to register
		// the edge listener. The one-argument constructor skips it, so canDrag stays false there.
		setDragable(context, attrs);
		mContext = context;
		initContentView();
	}

	public LastViewedBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setDragable(context, attrs);
		mContext = context;
		initContentView();
	}

	/**
	 * Reads index 0 of the SideItem styleable into canDrag, with false as the default, then
	 * recycles the TypedArray.
	 */
	private void setDragable(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideItem);
		canDrag = typedArray.getBoolean(0, false);
		typedArray.recycle();
	}

	/**
	 * Set this before getList, because makeItem copies the listener into each item as it is built.
	 * Items already in the bar keep the listener they were given.
	 */
	public void setPrdClickListener(OnClickListener l) {
		this.prdClickListener = l;
	}
	
	private void initContentView() {
		LayoutInflater.from(mContext).inflate(R.layout.lastviewedbar, this, true);
		mClose = (ImageView) findViewById(R.id.btn_lastviewed_close);
		mScroll = (HSideScrollView) findViewById(R.id.lastviewed_scroll);
		mList = (LinearLayout) findViewById(R.id.lastviewed_list);
		mScrollPrev = (ImageView) findViewById(R.id.btn_lastviewed_prev);
		mScrollNext = (ImageView) findViewById(R.id.btn_lastviewed_next);
		
		mScrollPrev.setOnClickListener(scrollListener);
		mScrollNext.setOnClickListener(scrollListener);
		
		if(canDrag)
			mScroll.setScrollStateListener(sListener);
		
		initAnimation();		
	}
	
	/**
	 * Both animations move the bar 220 pixels on the Y axis over 300 ms, down into place on open
	 * and back up on close. fillAfter holds the end position once each animation finishes.
	 */
	private void initAnimation() {
		openAnimation = new TranslateAnimation(0, 0, -220, 0);
		openAnimation.setDuration(300);
		openAnimation.setFillAfter(true);
		closeAnimation = new TranslateAnimation(0, 0, 0, -220);
		closeAnimation.setDuration(300);
		closeAnimation.setFillAfter(true);
	}
	


	
	/**
	 * Only the edge listener changes at once. Existing items keep their old listeners until the
	 * next getList rebuilds them with the new flag.
	 */
	public void setDrag(boolean is_drag) {
		canDrag = is_drag;
		if(canDrag)
			mScroll.setScrollStateListener(sListener);
		else
			mScroll.removeScrollStateListener();
	}
	
	public void setCloseClickListener(OnClickListener l) {
		mClose.setOnClickListener(l);
	}
	
	/**
	 * Clears the bar, scrolls back to the left edge and adds one SideItem per stored product, in
	 * list order. With canDrag, Prev starts hidden because the scroll is at the left, and Next
	 * shows only if mScroll reports that it can scroll.
	 */
	public void getList() {
		mList.removeAllViews();
		mScroll.scrollTo(0, mScroll.getScrollY());	// reset position
		
		SearchManager sm = new SearchManager(mContext);
		
		List<ProductInfo> list = sm.getLastList();
		Log.d("getList","listCnt : "+list.size());
		for(ProductInfo pi : list) {
			mList.addView(makeItem(pi));
		}
		
		if(canDrag) {
				Log.d("ScrollBar", "LastViewedBar scrollable >>> " + mScroll.isScrollable());
				mScrollPrev.setVisibility(View.INVISIBLE);
			if(mScroll.isScrollable()) {
				mScrollNext.setVisibility(View.VISIBLE);
			} else {
				mScrollNext.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	/**
	 * Created on first use, then shared by every item this bar builds.
	 */
	private DrawableManager getDrawableManager() {
		if (dm == null)
			dm = new DrawableManager();
		return dm;
	}
	
	/**
	 * Uses the cached file named after the model code in the image directory when it exists.
	 * Otherwise it hands the image URL to DrawableManager to load into the item's image view. The
	 * model code goes into the view, delete and go tags so listeners can read the product back
	 * from any of them.
	 */
	private SideItem makeItem(ProductInfo info) {

		SideItem item = new SideItem(mContext);
		item.setDelete(false);
		
		Log.d("getList",info.getModelCode()+"!!!!!!");
		File f = new File(CommonUtil.getImagePath(mContext)+info.getModelCode());
		if(f.exists())
			item.setImage(BitmapFactory.decodeFile(f.getPath()));
		else
			getDrawableManager().fetchDrawableOnThread(info.getImageUrl(), item.getImage());
		
		item.setTitle(info.getModelName());
		item.setTag(info.getModelCode());
		item.setDelTag(info.getModelCode());
		item.setGoTag(info.getModelCode());
		if(canDrag) {
			item.setGo(true);
			item.setPrdClickListener(prdClickListener);
			item.setOnTouchListener(new SideItemTouchListener(mContext));
		} else {
			item.setGo(false);
			item.setClickListener(prdClickListener);
		}

		return item;
	}
	
	public void open() {
		this.startAnimation(openAnimation);
	}
	
	public void close() {
		this.startAnimation(closeAnimation);
	}
}
