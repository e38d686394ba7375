/*
 * Builds a swipeable pager whose pages come from the PAGES_SEEMORE string array through
 * GeneralAdapter. A PageIndicator holds the same page count and follows the selected page through
 * pageListener. The close image behaves like Back, which adds a slide-out transition. setInfo
 * fills pageInfo with three pages of two PromotionInfo entries each, and getPageInfo hands out one
 * page's list by index.
 */
package com.samsung.samsungcatalog.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.PageIndicator;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.adapter.GeneralAdapter;
import com.samsung.samsungcatalog.info.PromotionInfo;

import java.util.ArrayList;

public class SeeMoreActivity extends BaseFragmentActivity{
	
	private ViewPager mPager;
	private PageIndicator mIndicator;
	
	// ViewPager \uc704 \uc774\ubbf8\uc9c0
	private ArrayList<ArrayList<PromotionInfo>> pageInfo;
	
	private GestureDetector mGesture;
	private ImageView mClose;
	
	// onCreate \uc2dc \ud654\uba74 \uad6c\uc131
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_seemore);
		
		mClose = (ImageView)findViewById(R.id.btn_seemore_close);
		
		// Pager, PageIndicator \ubd88\ub7ec\uc640\uc11c \uc139\uc158 \ub9cc\ud07c \ub6f0\uc6cc\uc900\ub2e4
		mPager = (ViewPager) findViewById(R.id.pager);
		// The indicator's count is taken from the adapter, so it always matches the number of
		// strings in PAGES_SEEMORE.
		mIndicator = (PageIndicator) findViewById(R.id.pageIndicator);
		
		String[] allpages = getResources().getStringArray(R.array.PAGES_SEEMORE);
		mPager.setAdapter(new GeneralAdapter(SeeMoreActivity.this, getSupportFragmentManager(), allpages));
		
		// ViewPager \ucd08\uae30\ud654 \ubd80\ubd84. \ubb38\ub2f9 \uccab \ubc88\uc9f8 \ud398\uc774\uc9c0(0) \ubd88\ub7ec\uc624\ub3c4\ub85d\ud568
		mPager.setCurrentItem(0, false);
		// With the limit equal to the page count, every page is created up front and none are
		// destroyed while swiping.
		mPager.setOffscreenPageLimit(allpages.length);	// \uc804\ubd80 preload
		
		// mPager \uc73c\ub85c \uad6c\ub3d9\ub418\ub294 Indicator
		mIndicator.setCount(mPager.getAdapter().getCount());
		mPager.setOnPageChangeListener(pageListener);
		
		//X \ubc84\ud2bc \ub204\ub97c \uc2dc \ubc31\ubc84\ud2bc\uc758 \ud6a8\uacfc.
		mClose.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
			
		});
		
		// pageInfo stays null until this call, and getPageInfo throws a NullPointerException if
		// used before it.
		setInfo();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// checkSystemUI is applied to the decor view only on devices without a hardware menu key,
		// and only when the window gains focus.
		if(!ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey() && hasFocus){
			checkSystemUI(getWindow().getDecorView());
		}
	}
	
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			
			// This is the only thing that keeps the indicator in step with the pager.
			mIndicator.pageChanged(position);
			Log.e("", "\ud398\uc774\uc9c0\uc120\ud0dd");
		}
	};
	
	private void setInfo() {
		// Each call replaces the list, so repeated calls never grow it past three pages.
		pageInfo = new ArrayList<ArrayList<PromotionInfo>>();
		
		float density = getResources().getDisplayMetrics().density;
		
		// Info1
		ArrayList<PromotionInfo> firstPage = new ArrayList<PromotionInfo>();
		
		firstPage.add(new PromotionInfo(39, 59, 302, 59, 27, "#ffffff", true, 0));
		firstPage.add(new PromotionInfo(39, 125, 302, 225, 13, "#ffffff", false, 3));
		
		pageInfo.add(firstPage);
		
		// Info2
		ArrayList<PromotionInfo> secondPage = new ArrayList<PromotionInfo>();
		
		secondPage.add(new PromotionInfo(32, 350, 278, 67, 25, "#ffffff", true, 2));
		secondPage.add(new PromotionInfo(32, 423, 278, 90, 14, "#ffffff", false, 3));
		
		pageInfo.add(secondPage);
		
		// Info3
		ArrayList<PromotionInfo> thirdPage = new ArrayList<PromotionInfo>();
		
		thirdPage.add(new PromotionInfo(38, 81, 290, 63, 25, "#ffffff", true, 2));
		thirdPage.add(new PromotionInfo(38, 175, 290, 140, 13, "#ffffff", false, 3));
		
		pageInfo.add(thirdPage);
	}
	
	public ArrayList<PromotionInfo> getPageInfo(int page) {
		// Valid indexes are 0 to 2, matching the three pages built in setInfo; any other index
		// throws IndexOutOfBoundsException.
		return pageInfo.get(page);
	}
	
	private String[] array_pop(String[] arr, int position){
		String[] temp = new String[arr.length - 1];
		int nPos = 0;
		
		for(int i = 0; i < arr.length; i++) {
			if(i != position) {
				temp[nPos] = arr[i];
				nPos++;
			}
		}
		return temp;
	}
	
	public void setPage(int position) {
		// This uses the pager's default smooth scroll, and pageListener then updates the
		// indicator.
		mPager.setCurrentItem(position);
	}
	
	private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
		
	};
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied right after the base back handling, so the closing screen uses the stay and
		// right_out animations.
		overridePendingTransition(R.anim.stay, R.anim.right_out);
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	protected void onPause() {
		super.onPause();
	}
	
	
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	

	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
