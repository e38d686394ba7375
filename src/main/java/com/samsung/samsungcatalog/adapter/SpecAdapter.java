/*
 * Builds the rows of a specification table from a list of SpecItem entries. getView reads each
 * entry's RowType and inflates one of five TableRow layouts, filling in its title and/or value
 * text. A new row is inflated on every call, and a new list can be swapped in with setList, which
 * triggers a redraw.
 */
package com.samsung.samsungcatalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.adapter.item.SpecItem;

import java.util.List;

public class SpecAdapter extends BaseAdapter {
	
	public SpecAdapter(Context context, List<SpecItem> itemlist) {
		mContext = context;
		mList = itemlist;
	}

	public SpecAdapter(Context context) {
		this(context, null);
	}
	
	/**
	 * Replacing the list triggers a redraw; null is allowed and shows nothing.
	 */
	public void setList(List<SpecItem> itemlist) {
		mList = itemlist;
		notifyDataSetChanged();
	}
	
	public List<SpecItem> getList() {
		return mList;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws if no list is set; getCount reports 0 then.
		return mList.get(position); 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	Context mContext;
	List<SpecItem> mList;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// v starts null, so a new row is always inflated and convertView is never reused.
		View v = null;
		if (v == null) {
			// A RowType outside 0 to 4 matches no case, so getView returns null for that position.
			SpecItem item = mList.get(position);
			// row types: 0 divider, 1 title, 2 subtitle, 3 value, 4 title and value
			switch(item.RowType)
			{
				case 0:
					v = getDivider();
					break;
				case 1:
					v = getRowTitle(item.TitleStr);
					break;
				case 2:
					v = getRowSubTitle(item.TitleStr);
					break;
				case 3:
					v = getRowValue(item.ValueStr);
					break;
				case 4:
					v = getRowTitleAndValue(item.TitleStr,item.ValueStr);
					break;
			}
		}
		return v;
	}
	
	/**
	 * Inflating with a null parent means the layout's root layout params are not applied until the
	 * row is added.
	 */
	private TableRow getDivider() {
		TableRow row = null;
		row = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.spec_divider, null);
		return row;
	}
	
	private TableRow getRowTitle(String title) {
		TableRow row = null;
		row = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.spec_title, null);
		
		FontedTextView titleView = (FontedTextView) row.findViewById(R.id.spec_t);
		titleView.setText(title);
		
		return row;
	}
	
	private TableRow getRowSubTitle(String title) {
		TableRow row = null;
		row = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.spec_subtitle, null);
		
		FontedTextView titleView = (FontedTextView) row.findViewById(R.id.spec_t);
		titleView.setText(title);
		
		return row;
	}
	
	/**
	 * The text passed here is the row's value and goes into the value view spec_v.
	 */
	private TableRow getRowValue(String title) {
		TableRow row = null;
		row = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.spec_value, null);
		
		FontedTextView titleView = (FontedTextView) row.findViewById(R.id.spec_v);
		titleView.setText(title);
		
		return row;
	}
	
	/**
	 * Fills both halves of one row: the title in spec_t and the value in spec_v.
	 */
	private TableRow getRowTitleAndValue(String title, String value) {
		TableRow row = null;
		row = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.spec_titleandvalue, null);
		
		FontedTextView titleView = (FontedTextView) row.findViewById(R.id.spec_t);
		titleView.setText(title);
		
		FontedTextView valueView = (FontedTextView) row.findViewById(R.id.spec_v);
		valueView.setText(value);
		
		return row;
	}
}
