/*
 * A vertical LinearLayout that inflates the b_recentlist layout into itself as soon as it is
 * built, and can hold a list of Product entries, each pairing a name string with an image string.
 * All three constructors store the context before calling initContentView, because initContentView
 * takes its LayoutInflater from mContext.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class RecentLayer extends LinearLayout{

	/**
	 * Must be set before initContentView runs, since that method gets its inflater from this
	 * context.
	 */
	private Context mContext = null;
	private ArrayList<Product> list = null;
	
	public RecentLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	public RecentLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public RecentLayer(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	/**
	 * Orientation is set before inflating so the inflated children stack top to bottom;
	 * attachToRoot true adds the layout's views as children of this view instead of returning a
	 * detached tree.
	 */
	private void initContentView() {
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater li = LayoutInflater.from(mContext);
		li.inflate(R.layout.b_recentlist, this, true);
	}
	
	public void setList() {
		
	}

	public ListAdapter recentAdapter = new ListAdapter() {
		
		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			
		}
		
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			
		}
		
		@Override
		public boolean isEmpty() {
			
			return false;
		}
		
		@Override
		public boolean hasStableIds() {
			
			return false;
		}
		
		@Override
		public int getViewTypeCount() {
			
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			return null;
		}
		
		@Override
		public int getItemViewType(int position) {
			
			return 0;
		}
		
		@Override
		public long getItemId(int position) {
			
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			
			return null;
		}
		
		@Override
		public int getCount() {
			
			return 0;
		}
		
		@Override
		public boolean isEnabled(int position) {
			
			return false;
		}
		
		@Override
		public boolean areAllItemsEnabled() {
			
			return false;
		}
	};
	
	private void createTempData() {
		if (list == null) list = new ArrayList<Product>();
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		list.add(new Product("32 F5500 Series5 Smart FullHD LEDTV", ""));
		
	}
	
	/**
	 * Holds one product's display name and image string; both fields start as the empty string,
	 * but the constructor and setters store whatever they are given, null included. As a
	 * non-static inner class, each instance keeps a reference to the enclosing RecentLayer and can
	 * only be created through one.
	 */
	public class Product{
		
		private String prdName = "";
		private String prdImage = "";
		
		public Product(String name, String image) {
			prdName = name;
			prdImage = image;
		}
		
		public void setName(String name) {
			prdName = name;
		}
		
		public String getName() {
			return prdName;
		}
		
		public void setImage(String image) {
			prdImage = image;
		}
		
		public String getImage() {
			return prdImage;
		}
	}
}
