/*
 * Adapts a list of ProductInfo items into rows inflated from main_most_view_item. Each row keeps
 * its child views in a ViewHolder stored in the view's tag, so recycled rows skip the lookups.
 * setList replaces the list and notifies the view. getCount and getItem treat a null list as empty
 * or absent.
 */
package com.samsung.samsungcatalog.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.info.ProductInfo;

import java.util.List;

public class MostViewAdapter extends BaseAdapter {
	
	private static final String TAG = "MostViewAdapter";
	
	private Context mContext = null;
	private List<ProductInfo> mList = null;
	private View.OnClickListener itemClickListener = null;
	
	public MostViewAdapter(Context ctx) {
		
		// This delegates with a null list, so getCount returns 0 until setList is called.
		this(ctx, null);
		mContext = ctx;
	}

	public MostViewAdapter(Context ctx, List<ProductInfo> list) {

		mContext = ctx;
		mList = list;
	}
	
	public void setList(List<ProductInfo> list) {
		
		mList = list;
		notifyDataSetChanged();
		
		Log.d(TAG, "setList >>> list size === " + mList.size());
	}
	
	public List<ProductInfo> getList() {
		
		return mList;
	}
	
	public void setClickListener(View.OnClickListener listener) {
		
		itemClickListener = listener;
	}
	
	@Override
	public int getCount() {
		
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		Log.d(TAG, "getItem >>> " + position);
		// With no list set, this returns null instead of throwing.
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		Log.d(TAG, "getItemId >>> " + position);
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = null;
		
		ViewHolder viewHolder;
		// A new row is inflated against the parent without attaching and its holder is stored in
		// the tag. A recycled row yields its holder from the tag, so every convertView must have
		// been created here.
		if(convertView == null) {
			
			viewHolder = new ViewHolder();
			
			v = LayoutInflater.from(mContext).inflate(R.layout.main_most_view_item, parent, false);
			viewHolder.image = (ImageView)v.findViewById(R.id.most_item_image);
			viewHolder.modelDesc = (FontedTextView)v.findViewById(R.id.most_item_model_desc);
			v.setTag(viewHolder);
		}
		else {
			
			v = convertView;
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		if(mList != null) {
			ProductInfo info = mList.get(position);
		}
		
		return v;
	}

	/**
	 * Only image and modelDesc are looked up in getView; the other fields stay null.
	 */
	public class ViewHolder {
		
		public ImageView imageNumber = null;
		public ImageView image = null;
		
		public FontedTextView modelCode = null;
		public FontedTextView modelName = null;
		public FontedTextView modelDesc = null;

		public FontedTextView screenType = null;
		public FontedTextView screenInch = null;
		public FontedTextView screenPanel = null;
		public FontedTextView screenOs = null;
	}
}
