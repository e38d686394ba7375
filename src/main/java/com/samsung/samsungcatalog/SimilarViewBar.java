/*
 * Vertical bar of similar products. It inflates its own layout and fills a list with one SideItem
 * per product that SearchManager.getSimilarList returns for the screen size, series and category
 * given to setParams. Up and down buttons scroll that list. Drag mode comes from the first
 * SideItem styled attribute or from setDrag; in that mode items get a touch listener and the
 * arrows hide at the scroll ends. setPrdClickListener and the drag mode must be set before
 * setParams, because each item reads both when it is built.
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.adapter.item.SideItem;
import com.samsung.samsungcatalog.info.ProductInfo;

import java.io.File;
import java.util.List;

public class SimilarViewBar extends LinearLayout {

	public Animation openAnimation;
	public Animation closeAnimation;
	private Context mContext;
	private DrawableManager dm = null;
	public boolean isVisible = false;
	/**
	 * Read by makeItem and getList, so changing it affects only items built afterwards.
	 */
	private boolean canDrag = false;

	// ============================================
	private ImageView mClose;
	private VSideScrollView mScroll; 
	private LinearLayout mList;
	private ImageView mScrollUp;
	private ImageView mScrollDown;
	
	private View.OnClickListener prdClickListener;
	
	// ============================================


	private OnClickListener scrollListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each tap moves the scroll view by SCROLL_AMOUNT in the tapped direction, clamped to
			// the ends.
			switch (v.getId()) {
				case R.id.btn_similar_up:
				
					Log.d("ScrollBar", "Up before scroll >>> "+mScroll.getScrollY()+" // "+mList.getTop());						
					// Clamps at the top: from scrollY 200, a step of 300 would reach -100, so it
					// goes to 0 instead.
					if(mScroll.getScrollY() < SCROLL_AMOUNT){
						mScroll.smoothScrollTo(mScroll.getScrollX(), 0);
					}else{
						mScroll.smoothScrollTo(mScroll.getScrollX(), mScroll.getScrollY() - SCROLL_AMOUNT);
					}
					
					Log.d("ScrollBar", "Up after scroll >>> "+mScroll.getScrollY()+" // "+mList.getTop());
					
					
					
					break;
					
				case R.id.btn_similar_down:
					
					Log.d("ScrollBar", "Down before scroll >>> "+mScroll.getScrollY()+" // "+mList.getTop());
					
					// When one more step would pass getMaxScroll(), it stops at getMaxScroll()
					// instead. For example, scrollY 900 with max 1000 gives 1200 > 1000.
					if(mScroll.getScrollY() + SCROLL_AMOUNT > mScroll.getMaxScroll()){
						mScroll.smoothScrollTo(mScroll.getScrollX(), mScroll.getMaxScroll());
					}else{
						mScroll.smoothScrollTo(mScroll.getScrollX(), mScroll.getScrollY() + SCROLL_AMOUNT);
					}
					
					Log.d("ScrollBar", "Down after scroll >>> "+mScroll.getScrollY()+" // "+mList.getTop());
					
					
					break;
		
			}
		}
	};
	
	/**
	 * Pixel distance of one arrow-button step.
	 */
	private static final int SCROLL_AMOUNT = 300;
	private int max_scroll = 0;
	private int screenSize = 0;
	private String modelSeries = "";
	private String cateCode = "";




	
	public SimilarViewBar(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	
	public SimilarViewBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Only the flag is read from XML. The edge listener that hides the arrows is attached only
		// by setDrag.
		setDragable(context, attrs); //default 'false'
		
		mContext = context;
		initContentView();
	}

	public SimilarViewBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setDragable(context, attrs); //default 'false'
		
		mContext = context;
		initContentView();
	}
	
	private void setDragable(Context context , AttributeSet attrs){
		// Index 0 of the SideItem styleable array is read as the drag flag. The array is recycled
		// right after, so it must not be read later.
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SideItem);
		
		//set defult false
		canDrag = a.getBoolean(0, false);
		a.recycle();
	}
	
	public void setPrdClickListener(View.OnClickListener listener){
		this.prdClickListener = listener;
	}

	/**
	 * Binds mScroll, mList and the arrows from the inflated layout. The methods that touch those
	 * views work only after this has run.
	 */
	private void initContentView() {
		LayoutInflater.from(mContext).inflate(R.layout.similarviewedbar, this, true);
		
		// ==========================================
		mClose = (ImageView)findViewById(R.id.btn_similar_close);
		mScroll = (VSideScrollView)findViewById(R.id.similar_scroll);
		mList = (LinearLayout)findViewById(R.id.similar_list);
		mScrollUp = (ImageView) findViewById(R.id.btn_similar_up);
		mScrollDown = (ImageView) findViewById(R.id.btn_similar_down);
		
		mScrollUp.setOnClickListener(scrollListener);
		mScrollDown.setOnClickListener(scrollListener);
		
		
		
		// ==========================================
		
		initAnimation();
	}

	public void clearItems() {
		mList.removeAllViews();
	}

	private void initAnimation() {
		openAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_open);
		closeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_close);
	}
	
	
	/**
	 * Stores the query and rebuilds the list at once, so the drag mode and the product click
	 * listener must already be in place.
	 */
	public void setParams(int screenSize, String modelSeries, String cateCode){
		this.screenSize = screenSize;
		this.modelSeries = modelSeries;
		this.cateCode = cateCode;
		
		this.getList();
	}
	
	
	/**
	 * Also attaches or removes the scroll-state listener that hides the arrows at the ends. Items
	 * already in the list keep the mode they were built with.
	 */
	public void setDrag(boolean drag){
		this.canDrag = drag;
		
		if(canDrag){
			mScroll.setScrollStateListener(sListener);
		}else{
			mScroll.removeScrollStateListener();
		}
	}
	
	public void setCloseClickListener(OnClickListener listener) {
		mClose.setOnClickListener(listener);
	}
	
	/**
	 * Clears the list and returns to the top before refilling, so a second call replaces the items
	 * rather than appending. In drag mode the up arrow starts hidden, and the down arrow shows
	 * only if the scroll view reports that it can scroll.
	 */
	public void getList(){
		mList.removeAllViews();
		mScroll.scrollTo(mScroll.getScrollX(), 0);
		
		//get similar list
		SearchManager sm = new SearchManager(mContext);
		List<ProductInfo> list = sm.getSimilarList(screenSize, modelSeries, cateCode);
		Log.d("getList", "listCnt : "+list.size());
		
		for(ProductInfo pi : list){
			mList.addView(this.makeItem(pi));
		}
		
		if(canDrag){
			 Log.d("ScrollBar", "similar Bar scrollable >>> "+mScroll.isScrollable());
			 mScrollUp.setVisibility(View.INVISIBLE);
			 if(mScroll.isScrollable()){
				 mScrollDown.setVisibility(View.VISIBLE);
			 }else{
				 mScrollDown.setVisibility(View.INVISIBLE);
			 }

		}
		
	}
	
	/**
	 * Created lazily on first need and then reused for every item this bar builds.
	 */
	private DrawableManager getDrawableManager() {
		if (dm == null) {
			dm = new DrawableManager();
		}
		return dm;
	}
	
	/**
	 * Builds one row keyed by model code. The code becomes the tag, delete tag and go tag, and it
	 * names the cached image file.
	 */
	private SideItem makeItem(ProductInfo info){
		SideItem item = new SideItem(mContext);
		item.setDelete(false);
		
		Log.d("getList", ""+info.getModelCode()+"!!!!!!");
		
		
		// The cached image path is the image directory plus the model code. If that file is
		// missing, the image URL and item.getImage() are handed to
		// DrawableManager.fetchDrawableOnThread instead.
		File f = new File(CommonUtil.getImagePath(mContext) + info.getModelCode());
		
		if(f.exists()){
			item.setImage(BitmapFactory.decodeFile(f.getPath()));	
		}else{
			getDrawableManager().fetchDrawableOnThread(info.getImageUrl(), item.getImage());
		}
		
		item.setTitle(info.getModelName());
		item.setTag(info.getModelCode());
		item.setDelTag(info.getModelCode());
		item.setGoTag(info.getModelCode());
		
		// set function by drag enable  
		if(canDrag){
			 // true : dragable
			item.setGo(true);
			// In drag mode the listener goes through setPrdClickListener and a
			// SideItemTouchListener handles touches. Otherwise the same listener is set through
			// setClickListener with go turned off.
			item.setPrdClickListener(prdClickListener);
			item.setOnTouchListener(new SideItemTouchListener(mContext));
		}else{
			// false : only clickable
			item.setGo(false);
			item.setClickListener(prdClickListener);
		}
		
		return item;
	}	
	
	
	/**
	 * Only plays the animation; isVisible is left to the caller.
	 */
	public void open(){
		this.startAnimation(openAnimation);
	}
	
	public void close(){
		this.startAnimation(closeAnimation);
	}
	
	
	/**
	 * Arrows hide when the scroll view reaches the matching end and reappear once it moves away
	 * from it.
	 */
	private VSideScrollView.IScrollStateListener sListener = new VSideScrollView.IScrollStateListener() {
		
		@Override
		public void onScrollMostTop() {
			mScrollUp.setVisibility(View.INVISIBLE);
			
		}
		
		@Override
		public void onScrollMostBottom() {
			mScrollDown.setVisibility(View.INVISIBLE);
			
		}
		
		@Override
		public void onScrollFromMostTop() {
			mScrollUp.setVisibility(View.VISIBLE);
			
		}
		
		@Override
		public void onScrollFromMostBottom() {
			mScrollDown.setVisibility(View.VISIBLE);
			
		}
	};


}
