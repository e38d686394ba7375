/*
 * Fragment page that shows one catalog image fitted inside a frame. It reads the catalog index and
 * page size from its arguments and asks CatalogManager for that index's file key. ResourceMap then
 * loads the image into the view with "lifestyle"; an index with no key leaves the page blank.
 */
package com.samsung.samsungcatalog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.samsungcatalog.common.CatalogManager;
import com.samsung.samsungcatalog.slab.ResourceMap;

/**
 * One lifestyle catalog page: the image of catalog index "Flag", fitted into "width" x "height"
 * (the pager's size; 0 fills the page).
 */
public class ImageViewer extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Missing arguments give index 0 and a view that fills the page.
		int index = args == null ? 0 : args.getInt("Flag", 0);
		int width = args == null ? 0 : args.getInt("width", 0);
		int height = args == null ? 0 : args.getInt("height", 0);

		FrameLayout root = new FrameLayout(getActivity());
		ImageView iv = new ImageView(getActivity());
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// A size of 0 or below becomes MATCH_PARENT; otherwise the image view is that size,
		// centred in the page.
		root.addView(iv, new FrameLayout.LayoutParams(
				width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
				height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		String key = CatalogManager.getInstance().getCatalogFileKey(index);
		if (key != null) {
			ResourceMap.getInstance().loadResource(getActivity(), iv, key, "", true, "lifestyle");
		}
		return root;
	}
}
