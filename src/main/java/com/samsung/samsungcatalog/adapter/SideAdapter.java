/*
 * Backs a list of products shown as SideItem rows, each titled with the model name and tagged with
 * the model code. Each row's image is fetched in the background into the row's image view. setList
 * swaps in new data and the delete-button flag together, then asks the list to redraw. The flag
 * applies to every row alike.
 */
package com.samsung.samsungcatalog.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.adapter.item.SideItem;
import com.samsung.samsungcatalog.info.ProductInfo;

import java.util.List;

public class SideAdapter extends BaseAdapter {
	private Context mContext;
	private List<ProductInfo> mData;
	private boolean delBtn = false;

	/**
	 * Created lazily on the first getView and then reused for every row.
	 */
	private DrawableManager dm = null;

	private DrawableManager getDrawableManager() {
		if (dm == null) {
			dm = new DrawableManager();
		}
		return dm;
	}

	public SideAdapter(Context context) {
		this(context, null, false);
	}

	public SideAdapter(Context context, boolean _delBtn) {
		this(context, null, _delBtn);
	}

	public SideAdapter(Context context, List<ProductInfo> data) {
		this(context, data, false);
	}

	public SideAdapter(Context context, List<ProductInfo> data, boolean _delBtn) {
		this.mContext = context;
		this.mData = data;
		this.delBtn = _delBtn;
	}

	public List<ProductInfo> getListData() {
		return mData;
	}

	public void setList(List<ProductInfo> dataList, boolean _delBtn) {
		// Logs the count of the list being replaced, before the swap.
		Log.d("SideAdapter", "Data Count === " + getCount());

		this.mData = dataList;
		this.delBtn = _delBtn;
		notifyDataSetChanged();
	}

	public void setList(List<ProductInfo> dataList) {
		// Keeps the current delete-button state.
		setList(dataList, delBtn);
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws if no list is set; getCount returns 0 in that case, so a list view will not ask.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		SideItem item = null;
		ProductInfo info = null;
		
		Log.d("SideAdapter", "getView position== " + position + " / del === " + delBtn);

		// Recycled views come only from this adapter, so they are SideItems and can be refilled in
		// place.
		if (convertView != null) {
			item = (SideItem) convertView;
		} else {
			item = new SideItem(mContext);
			Log.d("SideAdapter", "getView create view!!!");
		}
		info = mData.get(position);

		item.setTitle(info.getModelName());
		item.setTag(info.getModelCode());
		getDrawableManager().fetchDrawableOnThread(info.getImageUrl(),
				item.getImage());
		item.setDelete(delBtn);

		view = item;

		return view;
	}
}
