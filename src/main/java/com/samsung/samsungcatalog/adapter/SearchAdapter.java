/*
 * Lays out search results in one of two modes, chosen by list size. With more than five products,
 * each adapter position is a page: a nine-cell GridLayout filled from the slice starting at
 * position times nine, with unused cells left invisible. With five or fewer, the single position
 * holds one grid with a row per product. Each cell is a SearchListItem whose tag is first its
 * index, used to find it, and is then replaced by the product's model code. The shared click
 * listener is attached to every cell, and images come from a local file named by model code when
 * one exists, otherwise from the product's image URL.
 */
package com.samsung.samsungcatalog.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;

import com.samsung.samsungcatalog.CommonValue;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchItemWrapper;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.adapter.item.SearchListItem;
import com.samsung.samsungcatalog.info.ProductInfo;

import java.io.File;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
	
	private static final String TAG = "SearchAdapter";
	/**
	 * Cells per page and the stride between pages; setPageData's literal 9 has the same value.
	 */
	private static final int ROW_COUNT = 9;
	
	private Context mContext = null;
	private List<ProductInfo> mList = null;
	
	private View.OnClickListener itemClickListener = null;
	
	public SearchAdapter(Context ctx) {
		this(ctx, null);
	}

	public SearchAdapter(Context ctx, List<ProductInfo> list) {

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

		int count = 0;
		if(mList == null) {
			count = 0;
		}
		else {
			// For example, 6 products give ceil(6/9) = 1 page and 20 give ceil(20/9) = 3 pages.
			// Between 0 and 5 products, a non-null list gives one row-mode position.
			if(mList.size() > 5) {
				count = (int) Math.ceil((double) mList.size() / ROW_COUNT);
			}
			else {
				count = 1;
			}
		}

		Log.d(TAG, "getCount >>> " + count);
		return count;
	}

	@Override
	public Object getItem(int position) {
		Log.d(TAG, "getItem >>> " + position);
		if(mList == null || mList.isEmpty()) {
			return null;
		}
		// In page mode this returns the first product of the page, so position 2 gives index 18.
		return mList.size() > 5 ? mList.get(position * ROW_COUNT) : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		Log.d(TAG, "getItemId >>> " + position);
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = null;
		// This threshold must match getCount and getItem so that positions and views agree on the
		// mode.
		if(mList.size() > 5) {
			Log.d(TAG, "getView >>> " + position + " <<< over5");
			// real-list-size over 5 > page-view
			v = getPageView();
			setPageData(v, position);
			
			Log.d(TAG, "v is " + v.getClass().toString());
		}
		else {
			Log.d(TAG, "getView >>> " + position + " <<< under5");
			// real-list-size under 5 > row-view
			v = getRowView();
			setRowData(v);
		}
		
		return v;
	}
	
	
	/**
	 * Builds one cell per product, placed in grid row i at column 0 and tagged with its index so
	 * setRowData can find it.
	 */
	private View getRowView() {
		
		SearchItemWrapper v = new SearchItemWrapper(mContext);
		
		for(int i=0; i<mList.size(); i++) {

			SearchListItem child = new SearchListItem(mContext, false, getCount());
			child.setTag(i);
			child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(i), GridLayout.spec(0)));
			
			child.setOnClickListener(itemClickListener);
			
			((GridLayout)v.findViewById(R.id.searchitem_wrapper)).addView(child);
			
			Log.d(TAG, "getRowView >>> row added at " + i);
		}

		Log.d(TAG, "rowView visibility >>> " + (v.getVisibility() == View.VISIBLE) + " /// child count >>> " + ((GridLayout)v).getChildCount());
		return v;
	}
	
	/**
	 * Must run right after getRowView, because it finds each cell by its integer index tag and
	 * then overwrites that tag with the model code.
	 */
	private void setRowData(View v) {

		for(int i=0; i<mList.size(); i++) {
			
			ProductInfo info = mList.get(i);
			SearchListItem itemView = (SearchListItem)v.findViewWithTag(i);
			
			Log.d(TAG, "setRowData >>> " + i + " >>> " + info.getModelCode());

			itemView.setTag(info.getModelCode());
			itemView.setItemModel(info.getModelName());
			String s[]=null, s2="", sdd;
			s = info.getDisplayName().split("\\s+");
			String modelImg = info.getImageUrl();
			if (s.length > 2) {
				sdd = s[0] + " " + s[1];
				for (int ss = 0; ss < s.length; ss++) {
					if (ss > 1) {
						if (s2 != "")
							s2 += " ";
						s2 += s[ss];
					}
				}
			}
			else {
				sdd = info.getDisplayName();
			}
			itemView.setItemSeries("Series " + info.getModelSeries());
			itemView.setItemDesc(info.getDisplayName());
			itemView.setSpec1(info.getModelDisypaly());
			itemView.setSpec2(info.getModelTypeWithCurved());
			itemView.setSpec3(info.getScreenSize() + "\"");
			itemView.setSpec4(info.getSmartYn());
			// Spec 2 stays only when curved is exactly "yes". Spec 4 is hidden when smart is
			// "none" or the model code contains H4500.
			if(!info.getCurved().equals("yes"))
				itemView.hideSpec02();
			if (info.getSmartYn().equals("none") || info.getModelCode().matches(".*H4500.*")) 
				itemView.hideSpec04();
			
			String smt = info.getModelCode().substring(5,6);
			String seriesE = "";
			if (!CommonUtil.isNumeric(smt)) {
				seriesE = info.getModelCode().substring(6,7);
			}
			// The local image file is imgPath plus the model code. If it is missing, getImageUrl
			// is passed to fetchDrawable instead.
			File f = new File(CommonUtil.imgPath + info.getModelCode());
			if (f.exists()){
				itemView.setItemImage(BitmapFactory.decodeFile(f.getPath()));
			}else{
				itemView.setItemImage(new DrawableManager().fetchDrawable(modelImg));
			}
		}
	}
	
	
	/**
	 * Each LayoutParams takes a row spec, then a column spec, each as (start, span), giving 6 rows
	 * by 3 columns. Column 0 holds cells 0, 1 and 2, each two rows tall. Cell 5 spans columns 1
	 * and 2 in row 0, and cell 6 does the same in row 3, which is why those two are horizontal.
	 * Cells 3 and 7 fill rows 1 to 2, and cells 4 and 8 fill rows 4 to 5, in columns 1 and 2.
	 */
	private SearchItemWrapper getPageView() {

		SearchItemWrapper v = new SearchItemWrapper(mContext);
		
		for(int i=0; i<ROW_COUNT; i++) {
			SearchListItem child = new SearchListItem(mContext, (i == 5 || i == 6) ? CommonValue.SearchListItemDirection.HORIZONTAL : CommonValue.SearchListItemDirection.VERTICAL);
			child.setTag(i);
			switch(i) {
				case 0: {
					child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(0, 2), GridLayout.spec(0, 1)));
				}
				break;
				case 1: {
					child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(2, 2), GridLayout.spec(0, 1)));
				}
				break;
				case 2: {
					child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(4, 2), GridLayout.spec(0, 1)));
				}
				break;
				case 3: {
					child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(1, 2), GridLayout.spec(1, 1)));
				}
				break;
				case 4: {
					child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(4, 2), GridLayout.spec(1, 1)));
				}
				break;
				case 5: {
					child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(0, 1), GridLayout.spec(1, 2)));
				}
				break;
				case 6: {
					child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(3, 1), GridLayout.spec(1, 2)));
				}
				break;
				case 7: {
					child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(1, 2), GridLayout.spec(2, 1)));
				}
				break;
				case 8: {
					child.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(4, 2), GridLayout.spec(2, 1)));
				}
				break;
			}
			// Cells start hidden, so a last page with fewer than nine products shows only the
			// cells setPageData fills.
			child.setVisibility(View.INVISIBLE);
			
			child.setOnClickListener(itemClickListener);
			
			((GridLayout)v.findViewById(R.id.searchitem_wrapper)).addView(child);
			
			Log.d(TAG, "getPageView >>> " + i + " added");
		}

		Log.d(TAG, "pageView visibility >>> " + (v.getVisibility() == View.VISIBLE) + " /// child count >>> " + v.getChildCount());
		return v;
	}

	private void setPageData(View v, int position) {
		
		for(int i=0; i<ROW_COUNT; i++) {
			
			// This is the index into the full list; page 1, cell 4 is product 13. The loop stops
			// at the first index past the end, so with 20 products page 2 fills cells 0 and 1 and
			// leaves cells 2 to 8 hidden.
			int realPosition = position * 9 + i;
			if(mList.size()-1 < realPosition) {
				break;
			}
			ProductInfo info = mList.get(realPosition);
			
			Log.d(TAG, "setPageData >>> " + realPosition + " <<< " + info.getModelCode());
			
			// The cell is found by its index tag before that tag is replaced with the model code
			// below, so each page view must be freshly built by getPageView.
			final SearchListItem item = (SearchListItem) v.findViewWithTag(i);
			Log.d(TAG, "setPageData >>> " + realPosition + " is visible " + (item.getVisibility() == View.VISIBLE));
			item.setVisibility(View.VISIBLE);
			Log.d(TAG, "setPageData >>> " + realPosition + " is visible " + (item.getVisibility() == View.VISIBLE));
			
			item.setTag(info.getModelCode());
			item.setModelCode(info.getModelCode());
			item.setItemModel(info.getModelName());
			String s[]=null, s2="", sdd;
			s = info.getDisplayName().split("\\s+");
			String modelImg = info.getImageUrl();
			if (s.length > 2) {
				sdd = s[0] + " " + s[1];
				for (int ss = 0; ss < s.length; ss++) {
					if (ss > 1) {
						if (s2 != "")
							s2 += " ";
						s2 += s[ss];
					}
				}
			}
			else {
				sdd = info.getDisplayName();
			}
			
			item.setItemSeries("Series " + info.getModelSeries());
			item.setItemDesc(info.getDisplayName());
			item.setSpec1(info.getModelDisypaly());
			item.setSpec2(info.getModelTypeWithCurved());
			item.setSpec3(info.getScreenSize() + "\"");
			item.setSpec4(info.getSmartYn());
			if(!info.getCurved().equals("yes"))
				item.hideSpec02();
			if (info.getSmartYn().equals("none") || info.getModelCode().matches(".*H4500.*")) 
				item.hideSpec04();
			
			String smt = info.getModelCode().substring(5,6);
			String seriesE = "";
			if (!CommonUtil.isNumeric(smt)) {
				seriesE = info.getModelCode().substring(6,7);
			}
			
			File f = new File(CommonUtil.imgPath + info.getModelCode());
			if (f.exists()){
				item.setItemImage(BitmapFactory.decodeFile(f.getPath()));
			}else{
				item.setItemImage(new DrawableManager().fetchDrawable(modelImg));
			}
		}
	}
}
