/*
 * Runs a guide of four fragment pages in a ViewPager with a GuideIndicator. Reaching the last page
 * shows a "no more" row; checking its box or tapping the row saves a no-guide flag and closes,
 * while the close icon only clears the show-guide flag. Both exits return 9099 if the show-guide
 * flag was set and 9098 otherwise. checkSystemUI runs at creation, on resume, and when focus is
 * gained on devices without a permanent menu key.
 */
package com.samsung.samsungcatalog.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.samsungcatalog.GuideIndicator;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.adapter.GeneralAdapter;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

public class GuideActivity extends BaseFragmentActivity {
	private Context mContext = null;
	private ViewPager mPager = null;
	private GuideIndicator mIndicator = null;
	private LinearLayout	mNomoreSee = null;
	private ImageView mClose = null;
	private CheckBox mNomore = null;
	private TextView mNomoreText = null;
	
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			mIndicator.setPageChange(position);
			// 선택된 Page의 숫자가 가장 큰 경우, Close + 다시 보지 않기
			if(position == 3) {
				mNomoreSee.setVisibility(View.VISIBLE);
			}
			else {
				mNomoreSee.setVisibility(View.GONE);
			}
		}
	};
	
	private View.OnClickListener noMoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {			
			// Checking the box fires the change listener set in onCreate, which calls
			// saveAndClose, so tapping anywhere on the row closes the guide.
			mNomore.setChecked(true);
		}
	};
	
	private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// The flag is read before it is cleared, so the result code tells the caller whether
        	// the flag was set.
        	boolean isFirstGuide = SamsungUserInfo.sharedObject(mContext).getShowGuide();
        	SamsungUserInfo.sharedObject(mContext).setShowGuide(false);
			setResult(isFirstGuide ? 9099 : 9098 );
			finish();
        }};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_guide);
		
		mContext = this;

		mPager = (ViewPager)findViewById(R.id.guide_pager);
		mIndicator = (GuideIndicator)findViewById(R.id.guide_indicator);
		mNomoreSee = (LinearLayout)findViewById(R.id.nomore_see);
		mNomoreText = (TextView)findViewById(R.id.nomore_txt);
		
		String[] pageFragments = {
			"com.samsung.samsungcatalog.fragment.Guide1Fragment",
			"com.samsung.samsungcatalog.fragment.Guide2Fragment",
			"com.samsung.samsungcatalog.fragment.Guide3Fragment",
			"com.samsung.samsungcatalog.fragment.Guide4Fragment"
		};
		
		mPager.setAdapter(new GeneralAdapter(this, this.getSupportFragmentManager(), pageFragments));
		mPager.setCurrentItem(0, false);
		// An offscreen limit equal to the page count keeps all four fragments alive while swiping.
		mPager.setOffscreenPageLimit(mPager.getAdapter().getCount());
		mIndicator.setPageCount(mPager.getAdapter().getCount());
		mPager.setOnPageChangeListener(mPageChangeListener);
		
		mClose = (ImageView)findViewById(R.id.btn_guide_close);
		mNomore = (CheckBox)findViewById(R.id.chk_nomore_see);
		
		mClose.setOnClickListener(closeClickListener);
		
		mNomore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking does nothing; the guide closes on the first check.
				if(isChecked)	saveAndClose();
			}
		});
		mNomoreSee.setOnClickListener(noMoreClickListener);
		
		checkSystemUI();
	}
	
	@Override 
    public void onWindowFocusChanged(boolean hasFocus){ 
		super.onWindowFocusChanged(hasFocus);
		
	    if(!ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey() && hasFocus){       
	        checkSystemUI(getWindow().getDecorView()); 
	    } 
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		checkSystemUI();
	}
	
	private void saveAndClose() {
		boolean isFirstGuide = SamsungUserInfo.sharedObject(this).getShowGuide();
		SamsungUserInfo.sharedObject(this).setShowGuide(false);
		// Unlike the close icon, this path also sets the no-guide flag, and like it, it returns
		// the result from the flag read before clearing.
		SamsungUserInfo.sharedObject(this).setNoGuide(true);
		setResult(isFirstGuide ? 9099 : 9098 );
		finish();
	}
}
