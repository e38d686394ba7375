/*
 * Slide-down bar that lists favorites (type 1000) or recently viewed products (type 1001) as
 * SideItem rows in a horizontal scroll view. Construction inflates the favoritebar layout, binds
 * the prev and next arrows and builds the 300 ms translate animations that open and close start.
 * getList rebuilds the rows from SearchManager and sets the empty-state texts and arrow
 * visibility. makeItem chooses click, go, delete and touch behavior from the list type and the
 * drag mode. Deleting a favorite removes it through SearchManager, rebuilds the list and sends the
 * new count to TopMenu.
 */
package com.samsung.samsungcatalog.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.samsungcatalog.HSideScrollView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.SideItemTouchListener;
import com.samsung.samsungcatalog.TopMenu;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.adapter.item.SideItem;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.info.ProductInfo;

import java.io.File;
import java.util.List;

public class TopBar extends LinearLayout implements Consts {
	
    public TopBar(Context context) {
        super(context);
        mContext = context;
        initContentView();
    }
    
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initContentView();
    }
    
    public TopBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mContext = context;
        initContentView();
    }
    
    public boolean isVisible = false;
    private ImageView mClose;
    private HSideScrollView mScroll;
    private LinearLayout mList;
    private RelativeLayout mTopBar;
    /**
     * Pixels moved by one prev or next arrow click.
     */
    private static final int SCROLL_AMOUNT = 300;
    public Animation openAnimation;
    public Animation closeAnimation;
    private Context mContext;
    private ImageView mScrollPrev;
    private ImageView mScrollNext;
    private View.OnClickListener prdClickListener;
    private DrawableManager dm = null;
    /**
     * When true, rows get a go button and a SideItemTouchListener and the arrows follow
     * scroll-edge events; when false, favorite rows get a delete button instead.
     */
    private boolean canDrag = false;
    /**
     * Updated only when the favorites list (1000) is loaded; loading recent items leaves the
     * previous count.
     */
    private int fCount = 0;
    private int listType = 0; 
    private TopMenu mTopMenu;
	private int max_scroll = 0;
	private TextView favoriteList_none = null;
	private TextView viewList_none = null;
    
    /**
     * makeItem reads canDrag while building rows, so a change here only affects rows built by
     * later getList calls.
     */
    public void setDrag(boolean drag){
    	this.canDrag = drag;
    	if(canDrag){
    		mScroll.setScrollStateListener(sListener);
    	}else{
    		mScroll.removeScrollStateListener();
    	}
    }
    /**
     * Hides an arrow when the scroll reaches that edge and shows it again when scrolling away, so
     * a visible arrow always points in a direction that can still move.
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
    public void setTopMenu(TopMenu top){
    	this.mTopMenu = top;
    }
    
    private void initContentView(){
        LayoutInflater.from(mContext).inflate(R.layout.favoritebar, this, true);
        mClose = (ImageView) findViewById(R.id.btn_favorite_close);
        mScroll = (HSideScrollView) findViewById(R.id.favorite_scroll);
        mList = (LinearLayout) findViewById(R.id.favoritebar_list);
        mTopBar = (RelativeLayout) findViewById(R.id.top_bar_layout);
        mScrollPrev = (ImageView) findViewById(R.id.btn_favorite_prev);
        mScrollNext = (ImageView) findViewById(R.id.btn_favorite_next);
        mScrollPrev.setOnClickListener(scrollListener);
        mScrollNext.setOnClickListener(scrollListener);
        favoriteList_none = (TextView) findViewById(R.id.favoritebar_list_none);
        viewList_none = (TextView) findViewById(R.id.viewlist_none);
        initAnimation();
    }
    
    public int getTopBarType() {
    	return listType;
    }
    
    public void setBarVisible(int visible){
    	mTopBar.setVisibility(visible);
    }
    
    public void setCloseClickListener(View.OnClickListener listener){
    	mClose.setOnClickListener(listener);
    }
    
    public void setPrdClickListener(View.OnClickListener listener) {
    	prdClickListener = listener;
    }
    
    private View.OnClickListener delClickListener = new View.OnClickListener(){
    	@Override
		public void onClick(View v) {
    		// The tag is cast to the model code; getList then reloads the current type, which
    		// refreshes fCount for favorites before the count is passed to TopMenu.
    		String model = (String)v.getTag();
    		SearchManager sm = new SearchManager(mContext);
    		sm.favListDelete(model);
    		TopBar.this.getList(listType);
    		if(mTopMenu!=null)mTopMenu.setFavoriteCount(getCount(), true);
    		Log.d("getDelete", model+" del clicked!!!");
		}
    };
    
    private View.OnClickListener scrollListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_favorite_prev:
				Log.d("ScrollBar", "Prev Before scroll >>> "+mScroll.getScrollX()+" // "+mList.getLeft());
				// Clamps at the left edge: scrollX 120 targets 0 instead of -180, while scrollX
				// 500 targets 200.
				if(mScroll.getScrollX()<SCROLL_AMOUNT){
					mScroll.smoothScrollTo(0, mScroll.getScrollY());
				}else{
					mScroll.smoothScrollTo(mScroll.getScrollX()-SCROLL_AMOUNT, mScroll.getScrollY());
				}
				Log.d("ScrollBar", "Prev After scroll >>> "+mScroll.getScrollX()+" // "+mList.getLeft());
				break;
			case R.id.btn_favorite_next:
				Log.d("ScrollBar", "Next Before scroll >>> "+mScroll.getScrollX()+" // "+mList.getLeft());
				// Within SCROLL_AMOUNT of getMaxScroll(), the target is getMaxScroll()
				// instead of scrollX + 300.
				if (mScroll.getScrollX() + SCROLL_AMOUNT > mScroll.getMaxScroll()) {
					// With getMaxScroll() 800 and scrollX 600, 900 exceeds 800, so the target is
					// 800.
					mScroll.smoothScrollTo(mScroll.getMaxScroll(), mScroll.getScrollY());
				} else {
					mScroll.smoothScrollTo(mScroll.getScrollX()+SCROLL_AMOUNT, mScroll.getScrollY());
				}
				Log.d("ScrollBar", "Next After scroll >>> "+mScroll.getScrollX()+" // "+mList.getLeft());
				break;

			default:
				break;
			}
		}
	};
    
    private void initAnimation(){
    	// Slides down from 220 pixels above the final position; fill-after keeps the drawn bar
    	// where each animation ends, so after closeAnimation it stays 220 pixels up.
    	openAnimation = new TranslateAnimation(0, 0, -220, 0);
    	openAnimation.setDuration(300);
    	openAnimation.setFillAfter(true);
    	openAnimation.setFillEnabled(true);
    	
    	closeAnimation = new TranslateAnimation(0, 0, 0, -220);
    	closeAnimation.setDuration(300);
    	closeAnimation.setFillAfter(true);
    	closeAnimation.setFillEnabled(true);
    }
    
    public void getList(int listType){
    	// Clears the old rows and resets the horizontal scroll to the left before refilling.
    	mList.removeAllViews();
    	this.listType = listType;
    	mScroll.scrollTo(0, mScroll.getScrollY());
    	SearchManager sm = new SearchManager(mContext);
    	List<ProductInfo> list = null;
    	
    	// 1000: favorites, 1001: recently viewed
    	if(listType == 1000){
    		list = sm.getFavList();
    		fCount = list.size();
    	}else if(listType == 1001){
    		list = sm.getLastList();
    	}
    	
    	// Precondition: listType is 1000 or 1001, since list is only assigned in those two
    	// branches.
    	Log.d("getList", "listCnt : "+list.size());
    	
    	// An empty list shows the text for its own type: recent (1001) shows viewList_none,
    	// favorites show favoriteList_none.
    	if(list.size() == 0){
    		if(listType == 1001){
    			viewList_none.setVisibility(VISIBLE);
    			favoriteList_none.setVisibility(GONE);
    		}else{
    			viewList_none.setVisibility(GONE);
    			favoriteList_none.setVisibility(VISIBLE);
    		}
    	}else{
    		viewList_none.setVisibility(GONE);
			favoriteList_none.setVisibility(GONE);
    		for(ProductInfo pi:list){
    			mList.addView(makeItem(pi));
    		}
    	}
    	
    	// The prev arrow is hidden because the scroll was just reset to 0, and the next arrow
    	// shows only when isScrollable returns true; without drag mode the arrows keep their
    	// previous visibility.
    	if(canDrag){
    		Log.d("ScrollBar", "FavoriteBar scrollable >>> "+mScroll.isScrollable());
    		mScrollPrev.setVisibility(View.INVISIBLE);
    		if(mScroll.isScrollable()){
    			mScrollNext.setVisibility(View.VISIBLE);
    		}else{
    			mScrollNext.setVisibility(View.INVISIBLE);
    		}
    	}
    	
    }
    
    public int getCount(){
    	return fCount;
    }
    
    private DrawableManager getDrawableManager(){
		// Created on first use and shared by every row this bar builds.
		if(dm==null) dm = new DrawableManager();
		return dm;
    }
    
    private SideItem makeItem(ProductInfo info){
    	SideItem item = new SideItem(mContext);
		Log.d("getList", info.getModelCode()+"!!!!!!");
		// use the locally cached image if present, otherwise fetch it
		File f = new File(CommonUtil.getImagePath(mContext)+info.getModelCode());
		if(f.exists()){
			item.getImage().setImageBitmap(BitmapFactory.decodeFile(f.getPath()));
		}else{
			getDrawableManager().fetchDrawableOnThread(info.getImageUrl(), item.getImage());
		}
		
    	item.setTitle(info.getModelName());
    	// The model code is the tag of the row itself and of its delete and go targets, so each
    	// listener identifies the product from whichever view was clicked.
    	item.setTag(info.getModelCode());
    	item.setDelTag(info.getModelCode());
    	item.setGoTag(info.getModelCode());
    	
    	// Favorites in drag mode get a go button and a touch listener and no delete button;
    	// without drag they get a delete button wired to delClickListener.
    	if(listType == 1000){
    		if(canDrag){
        		item.setGo(true);
        		item.setPrdClickListener(prdClickListener);
        		item.setDelete(false);
        		item.setOnTouchListener(new SideItemTouchListener(mContext));
        	}else{
        		item.setGo(false);
        		item.setClickListener(prdClickListener);
        		item.setDelete(true);
        		item.setDelTag(info.getModelCode());
        		item.setDelClickListener(delClickListener);
        	}
        	// Runs in both drag branches, so a favorite row's click always goes to
        	// prdClickListener; recent rows never get a delete button.
        	item.setClickListener(prdClickListener);
    	}else if(listType == 1001){
    		if(canDrag){
        		item.setGo(true);
        		item.setPrdClickListener(prdClickListener);
        		item.setOnTouchListener(new SideItemTouchListener(mContext));
        	}else{
        		item.setGo(false);
        		item.setClickListener(prdClickListener);
        	}
    	}
    	
    	return item;
    }
    
    public void open() {
    	// The animation only moves the drawn bar; isVisible is not updated here or in close.
    	startAnimation(openAnimation);
    }
    
    public void close() {
    	startAnimation(closeAnimation);
    }
    
}
