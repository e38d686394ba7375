/*
 * Serves ViewPager pages from an ordered array of fragment class names, given directly or read
 * from a string-array resource. The page count is the array length, and each page is created by
 * instantiating the named class with no arguments.
 */
package com.samsung.samsungcatalog.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

public class GeneralAdapter extends FragmentPagerAdapter {

	private Context mContext;
	private String[] mPagerClassNames;

	public GeneralAdapter(Context context, FragmentManager fm, int pagerClassesResId) {

		this(context, fm, context.getResources().getStringArray(pagerClassesResId));
	}
	
	public GeneralAdapter(Context context, FragmentManager fm, String[] pagerClassNames) {

		super(fm);
		mContext = context;
		mPagerClassNames = pagerClassNames;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment f = null;
		try {
			// If the name cannot be instantiated, the exception is printed and null is returned
			// for that page.
			f = Fragment.instantiate(mContext, mPagerClassNames[position], null);
			Log.d("GeneralAdapter", "Fragment("+position +") === "+mPagerClassNames[position] + " /// id == " + f.getId() + " // tag == "+ f.getTag());
		} catch(Exception e) { e.printStackTrace(); }

		return f;
	}

	@Override
	public int getCount() {

		return mPagerClassNames.length;
	}

}
