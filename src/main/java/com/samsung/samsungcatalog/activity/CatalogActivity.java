/*
 * Shows a full-screen, auto-scrolling pager of lifestyle catalog pages. onCreate parses the
 * gallery JSON stored in SamsungUserInfo and registers each image's base name with ResourceMap and
 * CatalogManager. It then sizes a GeneralAdapter from CatalogManager with one CatalogFragment per
 * entry and keeps the PageIndicator in step through pageListener. The close button and the back
 * key both leave through onBackPressed with a custom exit animation. Analytics records the
 * activity between onStart and onStop.
 */
package com.samsung.samsungcatalog.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.ImageViewer;
import com.samsung.samsungcatalog.PageIndicator;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.adapter.GeneralAdapter;
import com.samsung.samsungcatalog.common.AutoScrollViewPager;
import com.samsung.samsungcatalog.common.CatalogManager;
import com.samsung.samsungcatalog.common.DepthPageTransformer;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.PromotionInfo;
import com.samsung.samsungcatalog.slab.ResourceMap;

import java.util.ArrayList;

import org.json.JSONArray;

public class CatalogActivity extends BaseFragmentActivity
{
	private AutoScrollViewPager mPager;
	private PageIndicator mIndicator;
	private Context mContext;
	private ImageView mClose;

	/**
	 * Filled only by setInfo; getPageInfo needs setInfo to have run first and a page index from 0
	 * to 2.
	 */
	private ArrayList<ArrayList<PromotionInfo>> pageInfo;

	private DrawableManager dm = null;
	private ArrayList<String> urllist = null;
	private ProgressDialog progress = null;
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_catalog);
		
		mContext = this;

		CommonUtil.gaSendView(this, "LifeStyleCatalog");
		
		// Any parse failure is logged. Entries already added to CatalogManager stay, and the
		// pager below is sized from CatalogManager, not from this JSON array.
		try
		{
			String url = SamsungUserInfo.sharedObject(mContext).getImageGallery_Url();
			String lifeDate = SamsungUserInfo.sharedObject(mContext).getLIFESTYLE_CATALOG_url();
			
			// The stored gallery value must be a JSON array of objects that each hold an "image"
			// file name; anything else throws into the catch below.
			JSONArray url_arr = new JSONArray(url);
			ArrayList<String> lifeStyleArr = new ArrayList<String>();
			
			for (int i = 0; i < url_arr.length(); i++)
			{
				String fileName = url_arr.getJSONObject(i).getString("image");
				// Splits on a literal dot and keeps the first piece as the key: "sofa.jpg" gives
				// "sofa", "a.b.png" gives "a", and a name without a dot is used whole.
				String[] key = fileName.split("\\."); 
				SamsungUserInfo.sharedObject(mContext).setLifeStyleCatalogDate(lifeDate);
				
				ResourceMap.getInstance().setLifeCatalogImage(lifeDate, key[0], fileName);
				// Registered under the JSON array index i, with the same key that ResourceMap uses
				// for the image file.
				CatalogManager.getInstance().addCatalog(i, key[0]);
				lifeStyleArr.add(key[0]);
			}
		}
		catch(Exception e) {
			Log.e("catalogdev", "catalog parse failed", e);
		}
		

		mPager = (AutoScrollViewPager) findViewById(R.id.catalog_pager);
		mPager.setPageTransformer(true, new DepthPageTransformer());
		
		mIndicator = (PageIndicator) findViewById(R.id.catalog_indicator);
		mClose = (ImageView) findViewById(R.id.btn_catalog_close);
		
		// Every slot holds the same fragment class name, one per CatalogManager entry.
		String[] allpages = new String[CatalogManager.getInstance().getCatalogSize()];
		Log.d("CatalogDebug", "fragSize = " + CatalogManager.getInstance().getCatalogSize() );
		for (int i = 0; i < CatalogManager.getInstance().getCatalogSize(); i++)
		{
			allpages[i] = "com.samsung.samsungcatalog.fragment.CatalogFragment";
		}
		
		mPager.setAdapter(new GeneralAdapter(mContext, getSupportFragmentManager(), allpages));
		// Jumps to the first page without animation, then sizes the indicator from the adapter so
		// both agree on the page count.
		mPager.setCurrentItem(0, false);
		mIndicator.setCount(mPager.getAdapter().getCount());
		mPager.setOnPageChangeListener(pageListener);
		
		mClose.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		// Auto-scroll starts only after the adapter and page listener are in place, so the first
		// automatic page change already updates the indicator.
		mPager.setBorderAnimation(false);
		mPager.startAutoScroll();
		
		
	}
	
	 /**
	  * Creates the DrawableManager on first request and reuses it afterwards.
	  */
	 private DrawableManager getDrawableManager() 
	 {
	        if (dm == null) {
	            dm = new DrawableManager();
	        }
	        return dm;
	 }
	 
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Reapplies the system UI flags each time the window regains focus on devices without a
		// hardware menu key. The system can bring the bars back while focus is elsewhere, for
		// example under a dialog.
		if (!ViewConfiguration.get(getApplicationContext())
				.hasPermanentMenuKey())
		{
			if (hasFocus)
			{
				checkSystemUI(getWindow().getDecorView());
			}
		}
	}

	/**
	 * Bundles the page index as "Flag" together with the pager's current size; before the pager is
	 * laid out, width and height are 0.
	 */
	private Fragment getFragment(int idx)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("Flag", idx);
		bundle.putInt("width", mPager.getWidth());
		bundle.putInt("height", mPager.getHeight());

		Fragment newFragment = new ImageViewer();
		newFragment.setArguments(bundle);

		return newFragment;
	}

	/**
	 * Builds three pages of two PromotionInfo entries each from fixed numbers.
	 */
	private void setInfo()
	{
		pageInfo = new ArrayList<ArrayList<PromotionInfo>>();
		float density = getResources().getDisplayMetrics().density;

		ArrayList<PromotionInfo> firstPage = new ArrayList<PromotionInfo>();
		firstPage.add(new PromotionInfo(39, 59, 302, 59, 27, "#ffffff", true, 0));
		firstPage.add(new PromotionInfo(39, 125, 302, 225, 13, "#ffffff", false, 3));
		pageInfo.add(firstPage);
		
		ArrayList<PromotionInfo> secondPage = new ArrayList<PromotionInfo>();
		secondPage.add(new PromotionInfo(32, 350, 278, 67, 25, "#ffffff", true, 2));
		secondPage.add(new PromotionInfo(32, 423, 278, 90, 14, "#ffffff", false, 3));
		pageInfo.add(secondPage);

		ArrayList<PromotionInfo> thirdPage = new ArrayList<PromotionInfo>();
		thirdPage.add(new PromotionInfo(38, 81, 290, 63, 25, "#ffffff", true, 2));
		thirdPage.add(new PromotionInfo(38, 175, 290, 140, 13, "#ffffff", false, 3));
		pageInfo.add(thirdPage);
	}
	
	
	public ArrayList<PromotionInfo> getPageInfo(int page)
	{
		return pageInfo.get(page);
	}

	/**
	 * Returns a copy one element shorter with the entry at position removed: {"a","b","c"} with
	 * position 1 gives {"a","c"}. A position outside the array removes nothing, so the loop
	 * overruns temp and throws ArrayIndexOutOfBoundsException. An empty array throws
	 * NegativeArraySizeException.
	 */
	private String[] array_pop(String[] arr, int position)
	{
		String[] temp = new String[arr.length - 1];
		int nPos = 0;
		for (int i=0; i<arr.length; i++)
		{
			if (i != position)
			{
				temp[nPos] = arr[i];
				nPos++;
			}
		}
		return temp;
	}
	
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageSelected(int position)
		{
			// Only selection is forwarded, so the indicator jumps once a page is selected rather
			// than tracking the drag.
			mIndicator.pageChanged(position);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}
	};

	// Gesture listener that consumes no events
	private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.OnGestureListener()
	{
		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e)
		{
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}
	};

	/**
	 * Shrinks and fades pages as they move away from the centre. At position 0.1 the scale is 0.9
	 * and the alpha is 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67. From |position| 0.15 up to 1, the scale
	 * stays at 0.85 and the alpha at 0.5.
	 */
	public class ZoomOutPageTransformer implements ViewPager.PageTransformer
	{
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		public void transformPage(View view, float position) 
		{
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position < -1.0f) 
			{ // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);

			} 
			else if (position <= 1.0f) 
			{ // [-1,1]
				// Modify the default slide transition to shrink the page as well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0)
				{
					// For a 1080 by 1920 page at scale 0.9, horzMargin is 54 and vertMargin 96, so
					// a page on the left shifts right by 54 - 48 = 6 px.
					view.setTranslationX(horzMargin - vertMargin / 2);

				} 
				else 
				{
					view.setTranslationX(-horzMargin + vertMargin / 2);

				}

				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

			} 
			else
			{ // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}
	
	/**
	 * Uses the one-argument setCurrentItem, which animates once the pager has been laid out,
	 * unlike the no-animation jump in onCreate.
	 */
	public void setPage(int position) {
		mPager.setCurrentItem(position);
	}
	
	
    @Override
    public void onBackPressed() 
    {
        // The base class first dismisses any tracked location dialogs and handles the back press;
        // the stay and right_out animations are then applied to the closing transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.right_out);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so analytics counts the span during which this
		// screen is started.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
