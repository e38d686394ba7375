/*
 * Shows one catalog page image inside a view pager, loading the catalog file that matches its page
 * index into the layout's image view.
 */
package com.samsung.samsungcatalog.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.common.CatalogManager;
import com.samsung.samsungcatalog.slab.ResourceMap;

public class CatalogFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.f_catalog2, null);
		ImageView iv = (ImageView) v.findViewById(R.id.catalog1);
		// Removing the pager's "android:switcher:<container id>:" prefix leaves the page position,
		// e.g. "android:switcher:7:3" becomes "3".
		String id = getTag().replace("android:switcher:"+getId()+":", "");
		ResourceMap.getInstance().loadResource(getActivity(), iv, CatalogManager.getInstance().getCatalogFileKey(Integer.parseInt(id)), "", true, "lifestyle");
			
		return v;
	}
}
