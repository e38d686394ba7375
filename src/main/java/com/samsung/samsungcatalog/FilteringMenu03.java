/*
 * Filter panel with three options that map to MODEL_DIS_TYPE values SUHD, UHD and Full HD. It
 * inflates b_filtering03 into itself, shares one click listener across the options, keeps at most
 * one selected via toggleSelection and builds the matching condition in getQuery. hideSuhd can
 * take the first option out of the panel.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.Utils.CommonUtil;

public class FilteringMenu03 extends LinearLayout
{
	private Context mContext = null;
	
	private FontedTextView mHDType01 = null;
	private FontedTextView mHDType02 = null;
	private FontedTextView mHDType03 = null;
		
	public FilteringMenu03(Context context)
	{
		super(context);		
		mContext = context;
		
		InitContentView();
	}

	public FilteringMenu03(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		
		InitContentView();
	}
	
	public FilteringMenu03(Context context, AttributeSet attrs, 
			   int defStyle) 
	{
		super(context, attrs, defStyle);
		mContext = context;
		
		InitContentView();
	}
	
	private void InitContentView()
	{
		LayoutInflater.from(mContext).inflate(R.layout.b_filtering03,this,true);
		
		mHDType01 = (FontedTextView)findViewById(R.id.fht_01);
		mHDType02 = (FontedTextView)findViewById(R.id.fht_02);
		mHDType03 = (FontedTextView)findViewById(R.id.fht_03);
	}
	
	public void setItemClickListener(View.OnClickListener listen)
	{
		mHDType01.setOnClickListener(listen);
		mHDType02.setOnClickListener(listen);
		mHDType03.setOnClickListener(listen);
	}
	
	public boolean hasSelected()
	{
		return mHDType01.isSelected() || mHDType02.isSelected() || mHDType03.isSelected();
	}
	
	private void clearSelection()
	{
		mHDType01.setSelected(false);
		mHDType02.setSelected(false);
		mHDType03.setSelected(false);
	}
	
	/**
	 * The same single-choice rule as the other panels applies: a second click clears the selected
	 * option, while a click on another option resets all three, sends the analytics event with
	 * that option's label and selects it.
	 */
	public void toggleSelection(int id)
	{
		switch(id)
		{
		case R.id.fht_01:
			if(mHDType01.isSelected())
			{
				mHDType01.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mHDType01.getText().toString());
				
				mHDType01.setSelected(true);
			}
			break;
		case R.id.fht_02:
			if(mHDType02.isSelected())
			{
				mHDType02.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mHDType02.getText().toString());
				
				mHDType02.setSelected(true);
			}
			break;
		case R.id.fht_03:
			if(mHDType03.isSelected())
			{
				mHDType03.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mHDType03.getText().toString());
				
				mHDType03.setSelected(true);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * GONE removes the option from layout and setEnabled(false) stops its clicks, but its selected
	 * flag is left unchanged, so a selection made before hiding still adds the SUHD clause in
	 * getQuery and still counts in hasSelected.
	 */
	public void hideSuhd()
	{
		mHDType01.setVisibility(View.GONE);
		mHDType01.setEnabled(false);
	}
	
	
	/**
	 * The comparison is exact text, so fht_03 gives " (MODEL_DIS_TYPE = 'Full HD') ", and with no
	 * selection the result is an empty string.
	 */
	public String getQuery()
	{
		String strQuery = "";
		
		if(mHDType01.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			strQuery += " (MODEL_DIS_TYPE = 'SUHD') ";
		}
		
		if(mHDType02.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			strQuery += " (MODEL_DIS_TYPE = 'UHD') ";
		}
		
		if(mHDType03.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			strQuery += " (MODEL_DIS_TYPE = 'Full HD') ";
			
		}
		
		
		return strQuery;
	}
	
}
