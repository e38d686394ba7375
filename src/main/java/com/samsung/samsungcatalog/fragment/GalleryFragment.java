/*
 * Builds one audio gallery page for a view pager by reading its page index from the tag the pager
 * assigned and loading the gallery file for that index into the page image.
 */
package com.samsung.samsungcatalog.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.common.CatalogManager;
import com.samsung.samsungcatalog.slab.ResourceMap;

public class GalleryFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.f_catalog1, null);
		
		ImageView iv = (ImageView) v.findViewById(R.id.catalog1);
		CatalogManager.getInstance().getGalleryList();
		
		// The tag has the form "android:switcher:<container id>:<position>", so only the position
		// remains, e.g. "2"; a tag in any other form makes parseInt throw NumberFormatException.
		String id = getTag().replace("android:switcher:"+getId()+":", "");
		
		ResourceMap.getInstance().loadResource(getActivity(), iv, 
				CatalogManager.getInstance().getGalleryFileKey(Integer.parseInt(id)), "", true, "audiogallery");
		
		FontedTextView title = (FontedTextView) v.findViewById(R.id.audio_360_title);
		FontedTextView body = (FontedTextView) v.findViewById(R.id.audio_360_body);
		FontedTextView noti = (FontedTextView) v.findViewById(R.id.audio_360_noti);
		
		Log.d("catalogdev", "id = " +id);
		switch (Integer.parseInt(id)) {
		default:
			break;
		}
		
		return v;
	}
}
