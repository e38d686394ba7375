/*
 * Fades and shifts ViewPager pages by position: 0 is the page in view and negative values lie to
 * its left. A page entering from the right fades in while its offset is halved, and a page more
 * than one page width away is hidden.
 */
package com.samsung.samsungcatalog.common;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.75f;
	
	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		
		if (position < -1) {
			view.setAlpha(0);
			
		} else if (position <= 0) {
			view.setAlpha(1);
			view.setTranslationX(0);
			
		} else if (position <= 1) {
			view.setAlpha(1-position);
			
			// For a width of 1000 at position 0.5, pageWidth/2 is 500 (integer division), so the
			// translation is -250 and the alpha is 0.5.
			view.setTranslationX(pageWidth/2 * -position);
			Log.d("PageDebug", "value = " + pageWidth/2 * -position);
			
			float scaleFactor = MIN_SCALE + (1-MIN_SCALE) * (1 - Math.abs(position));
			
		} else {
			view.setAlpha(0);
		}
	}
}
