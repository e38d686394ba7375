/*
 * Gallery of audio images that pages through automatically. onCreate parses a JSON array of image
 * entries held by SamsungUserInfo. It registers each file with ResourceMap under the part of its
 * name before the first dot and records that key in the CatalogManager gallery. It then builds one
 * GalleryFragment page per gallery entry in an AutoScrollViewPager. A page-change listener keeps
 * the PageIndicator on the selected page. The close button and the back key both leave with a
 * slide-out animation. Google Analytics gets a screen view in onCreate, and start and stop reports
 * in onStart and onStop.
 */
package com.samsung.samsungcatalog.activity;

import android.content.Context;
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

public class AudioGalleryActivity extends BaseFragmentActivity {
	
	private ImageView mClose;
	
	private Context mContext;
	private ArrayList<ArrayList<PromotionInfo>> pageInfo;
	private PageIndicator mIndicator;
	
	private AutoScrollViewPager mPager;
	
	private DrawableManager dm = null;
	private ArrayList<String> urllist = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_catalog);
		
		mContext = this;
		
		CommonUtil.gaSendView(this, "WirelessAudio360");
		
		// Any parse or lookup failure ends the loop and is logged. The pager is still built from
		// whatever entries CatalogManager holds at that point.
		try
		{
		
			ArrayList<String> audioArr = new ArrayList<String>();
			String url = SamsungUserInfo.sharedObject(mContext).getaudioGalleryPath_url();
			String audioDate = SamsungUserInfo.sharedObject(mContext).getaudioDate();
			String audioCountryCode = SamsungUserInfo.sharedObject(mContext).getaudioCountryCode();
 	    	// The stored path value is itself the JSON text: an array of objects, each with an
 	    	// "image" field.
 	    	JSONArray audioGalleryPath = new JSONArray(url);

 	    	for (int i = 0; i < audioGalleryPath.length(); i++) 
 	    	{
 	    		String fileName = audioGalleryPath.getJSONObject(i).getString("image");
 	    		System.out.println(fileName);
 	    		// Splits on a literal dot, so key[0] is the text before the first dot:
 	    		// "speaker.png" gives "speaker", and a name with no dot stays whole.
 	    		String[] key = fileName.split("\\.");
 	    		
 	    		// Every image is passed with the user's stored audio date and country code,
 	    		// alongside the key and the full file name.
 	    		ResourceMap.getInstance().setAudioGalleryImage(audioDate, audioCountryCode, key[0], fileName);
 	    		
 	    		// The loop index i is the gallery slot, so entries are recorded in JSON order.
 	    		CatalogManager.getInstance().addGallery(i, key[0]);
 	    		
 	    		audioArr.add(key[0]);
 	    	}
		}
		catch(Exception e)
		{
			Log.e("catalogdev", "audio gallery parse failed", e);
		}
		
			
		mPager = (AutoScrollViewPager) findViewById(R.id.catalog_pager);
		mPager.setPageTransformer(true, new DepthPageTransformer());
		mIndicator = (PageIndicator) findViewById(R.id.catalog_indicator);
		mClose = (ImageView) findViewById(R.id.btn_catalog_close);
				
		// The size comes from CatalogManager, not from the parsed array, so the page count equals
		// the manager's gallery size.
		String[] allpages = new String[CatalogManager.getInstance().getGallerySize()];
		
		Log.d("catalogdev", "fragSize = "+CatalogManager.getInstance().getGallerySize());
		
		urllist = new ArrayList <String>();
		
		for(int i=0;i<CatalogManager.getInstance().getGallerySize();i++)
		{
			// Every page uses the same fragment class; pages differ only by position.
			allpages[i] = "com.samsung.samsungcatalog.fragment.GalleryFragment";
		}

		mPager.setBorderAnimation(false);
		mPager.startAutoScroll();
		
		mPager.setAdapter(new GeneralAdapter(mContext , getSupportFragmentManager(), allpages));
		mPager.setCurrentItem(0, false);
		// Must come after setAdapter, because the count is read from the adapter just attached.
		mIndicator.setCount(mPager.getAdapter().getCount());
		mPager.setOnPageChangeListener(pageListener);
		
	
		mClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				onBackPressed();
			}
		});
		
		
	}
	

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		super.onWindowFocusChanged(hasFocus);
		// System bars are hidden only on devices without a hardware menu key. They are hidden
		// again each time the window regains focus, for example after a dialog closes.
		if(!ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey() && hasFocus)
		{
			checkSystemUI(getWindow().getDecorView());
		}
	}
	
	public ArrayList<PromotionInfo> getPageInfo(int page) {
		return pageInfo.get(page);
	}
	
	public void setPage(int position) {
		mPager.setCurrentItem(position);
	}
	
	// event listener
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			mIndicator.pageChanged(position);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// overridePendingTransition must follow the finish done by super.onBackPressed so that the
		// stay and right_out animations replace the default transition.
		overridePendingTransition(R.anim.stay, R.anim.right_out);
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
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}
		
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
	};
	

	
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
	    // Paired with reportActivityStop in onStop, so analytics records when this screen is
	    // visible.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	  }
	
	@Override
	  protected void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	  }
	
}
