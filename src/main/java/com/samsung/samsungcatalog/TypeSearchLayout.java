/*
 * Search panel around a TypeSearch field. On creation it inflates its layout, loads all model
 * names from SearchManager and attaches a ModelAdapter whose filter narrows them as the user
 * types. The filter searches a private copy of the full name list, while clear and addAll rewrite
 * the shown list, so suggestions can shrink and grow again between keystrokes. setTypeFocus
 * focuses the field and opens the soft keyboard.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class TypeSearchLayout extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	public TypeSearch mTypeSearch;
	private ModelAdapter adapter;
	

	public TypeSearchLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	public TypeSearchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public TypeSearchLayout(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	private void initContentView() {
		// Touches that land on the panel itself stop here instead of reaching views underneath it.
		this.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true; // block touch
			}
		});
		
		LayoutInflater.from(mContext).inflate(R.layout.type_search_layout,this, true);
		mTypeSearch = (TypeSearch)findViewById(R.id.autoComplete);
		SearchManager sMgr = new SearchManager(mContext);
		ArrayList<String> list = sMgr.getModelName();
		
		// The adapter keeps the list passed in as its shown list and clones it as the search
		// source.
		adapter = new ModelAdapter(mContext, R.id.text1 , list);
		mTypeSearch.setAdapter(adapter);

	}
	
	TextWatcher textChecker = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			adapter.clear();
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	public void setItemClickListener(AdapterView.OnItemClickListener listener){
		mTypeSearch.setOnItemClickListener(listener);
	}
	
	public IBinder getToken(){
		return mTypeSearch.getWindowToken();
	}

	/**
	 * Focus is taken first because showSoftInput targets the view that has focus.
	 */
	public void setTypeFocus() {
		mTypeSearch.requestFocus();
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mTypeSearch, 0);
	}
	
	public void setTypeFocusOut(){
		
	}

	@Override
	public void onClick(View v) {
		
	}
	
	
	/**
	 * Filters a fixed name list by substring and displays the current matches.
	 */
	public class ModelAdapter extends ArrayAdapter<String> {

		/**
		 * This is the same object the ArrayAdapter holds. Clear and addAll inside the filter
		 * therefore change it, and getView reads the current matches from it.
		 */
		private ArrayList<String> mList;
		/**
		 * Unfiltered copy made once in the constructor. Each pass with typed text scans it, so
		 * names removed earlier can return.
		 */
		private ArrayList<String> listAll;
	    private ArrayList<String> suggestions;

		@SuppressWarnings("unchecked")
		public ModelAdapter(Context context, int textViewResourceId, ArrayList<String> list) {
			super(context, textViewResourceId, list);

			// Replaces the outer layout's context with the one given here; getView inflates rows
			// from it.
			TypeSearchLayout.this.mContext = context;
			mList = list;
	        this.listAll = (ArrayList<String>) mList.clone();
	        this.suggestions = new ArrayList<String>();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			
			if(v == null){
				LayoutInflater vi;
				vi = LayoutInflater.from(TypeSearchLayout.this.mContext);
				v = vi.inflate(R.layout.type_list_item, null);
			}
			
			
			// position indexes the filtered matches, not the full list.
			String data = mList.get(position);
			
			if (data != null) {
				TextView nameField = (TextView) v.findViewById(R.id.text1);

				nameField.setText(data);
			}
			
			
			return v;
		}
		
		@Override
	    public Filter getFilter() {
	        return nameFilter;
	    }
		
	    Filter nameFilter = new Filter() {
	        @Override
	        public String convertResultToString(Object resultValue) {
	            String str = resultValue.toString();
	            return str;
	        }

	        @SuppressWarnings("unchecked")
			@Override
	        protected void publishResults(CharSequence constraint, FilterResults results) {
	            // Runs on the UI thread after performFiltering finishes on a worker thread, so the
	            // shown list changes only here.
	            ArrayList<String> filteredList = (ArrayList<String>) results.values;
	            Log.e("dazziman","input text = "+mTypeSearch.getText());
	            // An empty result for a typed constraint clears the previous suggestions.
	            if(results != null && constraint != null) {
	            	clear();
	            	addAll(filteredList);
	                notifyDataSetChanged();
	            }
	        }

	        @Override
	        protected FilterResults performFiltering(CharSequence constraint) {
	        	
	        	
	            FilterResults results;
	            
	            // With no constraint the result stays empty, and publishResults leaves the shown
	            // list unchanged.
	            if(constraint != null) {
	                suggestions = new ArrayList<String>();
	                Log.d("AutocompleteText", "constraint >>> "+constraint.toString());
	                for(String productName : listAll){
	                    // Case-insensitive substring match using US upper-casing. For example,
	                    // "ga" matches "Galaxy Tab" because "GALAXY TAB" contains "GA" at index 0.
	                    if(productName.toUpperCase(Locale.US).indexOf(constraint.toString().toUpperCase(Locale.US)) > -1){
	                        suggestions.add(productName);
	                        Log.d("AutocompleteText", "add to suggestions >>> "+productName);
	                    }
	                }
	                results = new FilterResults();
	                // A fresh suggestions list is created at the start of each pass.
	                results.values = suggestions;
	                results.count = suggestions.size();
	                return results;
	            } else {
	                results = new FilterResults();
	            }
	            return results;
	        }
	    };

	}
	
	
	

	
}
