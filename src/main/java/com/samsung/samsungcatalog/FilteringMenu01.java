/*
 * Filter panel that inflates its own layout into this LinearLayout, offers six screen-size ranges
 * and turns the chosen one into a SQL condition on MODEL_INCH. setItemClickListener attaches one
 * listener to all six options, and toggleSelection takes a clicked view id, enforces a single
 * choice and logs an analytics event when something is selected. getQuery and hasSelected read the
 * selected flags of the views themselves, so those flags are the only record of the filter state.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.activity.SearchActivity;
import com.samsung.samsungcatalog.common.Consts;

public class FilteringMenu01 extends LinearLayout
{
	/**
	 * Used for inflation, for the analytics calls and for the SearchActivity cast in
	 * CloseListener.
	 */
	private Context mContext = null;

	/**
	 * Options run from the largest range (fs_01) to the smallest (fs_06), the same order getQuery
	 * uses.
	 */
	private FontedTextView mSize01 = null;
	private FontedTextView mSize02 = null;
	private FontedTextView mSize03 = null;
	private FontedTextView mSize04 = null;
	private FontedTextView mSize05 = null;
	private FontedTextView mSize06 = null;
	
	public FilteringMenu01(Context context)
	{
		super(context);		
		mContext = context;
		
		InitContentView();
	}

	public FilteringMenu01(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		
		InitContentView();
	}
	
	public FilteringMenu01(Context context, AttributeSet attrs, 
			   int defStyle) 
	{
		super(context, attrs, defStyle);
		mContext = context;
		
		InitContentView();
	}
	
	/**
	 * attachToRoot true makes the inflated views children of this panel, so findViewById on this
	 * finds them; an id missing from the layout leaves its field null and later calls fail with
	 * NullPointerException.
	 */
	private void InitContentView()
	{
		LayoutInflater.from(mContext).inflate(R.layout.b_filtering01,this,true);
		
		mSize01 = (FontedTextView)findViewById(R.id.fs_01);
		mSize02 = (FontedTextView)findViewById(R.id.fs_02);
		mSize03 = (FontedTextView)findViewById(R.id.fs_03);
		mSize04 = (FontedTextView)findViewById(R.id.fs_04);
		mSize05 = (FontedTextView)findViewById(R.id.fs_05);
		mSize06 = (FontedTextView)findViewById(R.id.fs_06);
		
	}
	public void setItemClickListener(View.OnClickListener listen)
	{
		mSize01.setOnClickListener(listen);
		mSize02.setOnClickListener(listen);
		mSize03.setOnClickListener(listen);
		mSize04.setOnClickListener(listen);
		mSize05.setOnClickListener(listen);
		mSize06.setOnClickListener(listen);
	}
	
	
	private void clearSelection()
	{
		mSize01.setSelected(false);
		mSize02.setSelected(false);
		mSize03.setSelected(false);
		mSize04.setSelected(false);
		mSize05.setSelected(false);
		mSize06.setSelected(false);		
	}
	
	public boolean hasSelected()
	{
		return mSize01.isSelected() || mSize02.isSelected() || mSize03.isSelected() ||
				mSize04.isSelected() || mSize05.isSelected() || mSize06.isSelected();
	}
	
	/**
	 * Clicking the selected option clears it and sends no event; clicking another clears all six
	 * first, so this method leaves at most one selected, then logs the option's label under
	 * Left_Nav and FilteringSearch. Ids outside fs_01 to fs_06 are ignored.
	 */
	public void toggleSelection(int id)
	{
		switch(id)
		{
		case R.id.fs_01:
			if(mSize01.isSelected())
			{
				mSize01.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mSize01.getText().toString());
				
				mSize01.setSelected(true);
			}
			break;
		case R.id.fs_02:
			if(mSize02.isSelected())
			{
				mSize02.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mSize02.getText().toString());
				
				mSize02.setSelected(true);
			}
			break;
		case R.id.fs_03:
			if(mSize03.isSelected())
			{
				mSize03.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mSize03.getText().toString());
				
				mSize03.setSelected(true);
			}
			break;
		case R.id.fs_04:
			if(mSize04.isSelected())
			{
				mSize04.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mSize04.getText().toString());
				
				mSize04.setSelected(true);
			}
			break;
		case R.id.fs_05:
			if(mSize05.isSelected())
			{
				mSize05.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mSize05.getText().toString());
				
				mSize05.setSelected(true);
			}
			break;
		case R.id.fs_06:
			if(mSize06.isSelected())
			{
				mSize06.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mSize06.getText().toString());
				
				mSize06.setSelected(true);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns the selected ranges joined by or, or an empty string when none is selected; with
	 * only fs_03 selected the result is "(MODEL_INCH >= 50 and MODEL_INCH <= 59) ".
	 */
	public String getQuery()
	{
		String strQuery = "";
		
		if(mSize01.isSelected())
			strQuery += " (MODEL_INCH >= 70 and MODEL_INCH < 200) ";
		
		if(mSize02.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			
			strQuery += "(MODEL_INCH >= 60 and MODEL_INCH <= 69) ";
		}
		
		if(mSize03.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			
			strQuery += "(MODEL_INCH >= 50 and MODEL_INCH <= 59) ";
		}
		
		if(mSize04.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			
			strQuery += " (MODEL_INCH >= 40 and MODEL_INCH <= 49) ";
		}
		
		if(mSize05.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			
			strQuery += " (MODEL_INCH >= 30 and MODEL_INCH <= 39) ";
		}
		
		if(mSize06.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			
			strQuery += " (MODEL_INCH >= 19 and MODEL_INCH <= 29) ";
		}
		
		return strQuery;
	}
	
	/**
	 * distanceX is the previous x minus the current x, so a value below -120 pixels in a single
	 * scroll step means a fast rightward drag, which toggles the submenu. mContext must be a
	 * SearchActivity or the cast throws ClassCastException, and returning false leaves the event
	 * unconsumed.
	 */
	private final class CloseListener extends GestureDetector.SimpleOnGestureListener implements Consts{				

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) 
		{
			if(distanceX < 0 && Math.abs(distanceX) > 120)
				((SearchActivity)mContext).toggleSubMenu01();
			
			return false;
		}			
	}
	
	
}
