/*
 * Auto-complete text field that turns a picked suggestion into text by casting the selected item
 * to String and using it as is.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class TypeSearch extends AutoCompleteTextView {

	private Context mContext;

	public TypeSearch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	public TypeSearch(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public TypeSearch(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	private void initContentView() {

	}
	
	
	@Override
	protected CharSequence convertSelectionToString(Object selectedItem) {
	    // Adapter items must be Strings, or picking one throws ClassCastException.
	    return (String) selectedItem;
	}
}
