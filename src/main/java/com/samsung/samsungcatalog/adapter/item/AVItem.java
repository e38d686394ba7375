/*
 * Plain LinearLayout that carries a public title string; it inflates no children, and only the
 * second constructor sets the title.
 */
package com.samsung.samsungcatalog.adapter.item;

import android.content.Context;
import android.widget.LinearLayout;

public class AVItem extends LinearLayout {
	public String TitleStr;
	private Context mContext;
	
	public AVItem(Context context) {
		super(context);
		mContext = context;
	}
	public AVItem(Context context, String title) {
		super(context);
		mContext = context;
		TitleStr = title;
	}
}
