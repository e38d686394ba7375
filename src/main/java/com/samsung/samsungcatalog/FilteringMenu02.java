/*
 * Filter panel with two options that map to CURVED_YN 'yes' and 'no'. It inflates b_filtering02
 * into itself, attaches one click listener to both options, keeps at most one selected through
 * toggleSelection and turns the choice into a condition in getQuery.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.Utils.CommonUtil;

public class FilteringMenu02 extends LinearLayout
{
	private Context mContext = null;
	
	private FontedTextView mScreenType01 = null;
	private FontedTextView mScreenType02 = null;
		
	public FilteringMenu02(Context context)
	{
		super(context);		
		mContext = context;
		
		InitContentView();
	}

	public FilteringMenu02(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		
		InitContentView();
	}
	
	public FilteringMenu02(Context context, AttributeSet attrs, 
			   int defStyle) 
	{
		super(context, attrs, defStyle);
		mContext = context;
		
		InitContentView();
	}
	
	private void InitContentView()
	{
		LayoutInflater.from(mContext).inflate(R.layout.b_filtering02,this,true);
		
		// Both ids must exist in b_filtering02, otherwise the fields stay null and every later
		// call on them throws.
		mScreenType01 = (FontedTextView)findViewById(R.id.fst_01);
		mScreenType02 = (FontedTextView)findViewById(R.id.fst_02);
		
	}
	
	public void setItemClickListener(View.OnClickListener listen)
	{
		mScreenType01.setOnClickListener(listen);
		mScreenType02.setOnClickListener(listen);
	}
	
	public boolean hasSelected()
	{
		return mScreenType01.isSelected() || mScreenType02.isSelected();
	}
	
	private void clearSelection()
	{
		mScreenType01.setSelected(false);
		mScreenType02.setSelected(false);
	}
	
	/**
	 * Clicking the current choice clears it; clicking the other option clears both, logs its label
	 * as a FilteringSearch event and then selects it.
	 */
	public void toggleSelection(int id)
	{
		switch(id)
		{
		case R.id.fst_01:
			if(mScreenType01.isSelected())
			{
				mScreenType01.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mScreenType01.getText().toString());
				
				mScreenType01.setSelected(true);
			}
			break;
		case R.id.fst_02:
			if(mScreenType02.isSelected())
			{
				mScreenType02.setSelected(false);				
			}
			else
			{
				clearSelection();
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "FilteringSearch", 
						mScreenType02.getText().toString());
				
				mScreenType02.setSelected(true);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * With fst_02 selected the result is " (CURVED_YN = 'no')", and with neither selected it is an
	 * empty string.
	 */
	public String getQuery()
	{
		String strQuery = "";
		
		if(mScreenType01.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			strQuery += " (CURVED_YN = 'yes')";
		}
		
		if(mScreenType02.isSelected())
		{
			if(strQuery != "")
				strQuery += " or ";
			strQuery += " (CURVED_YN = 'no')";
		}
		
		return strQuery;
	}
	
}
