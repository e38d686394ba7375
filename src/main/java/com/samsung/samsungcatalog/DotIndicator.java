/*
 * ImageView subclass that adds no behaviour: its three constructors pass their arguments straight
 * to the matching ImageView constructors.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DotIndicator extends ImageView{

	public DotIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public DotIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public DotIndicator(Context context) {
		super(context);

	}


}
