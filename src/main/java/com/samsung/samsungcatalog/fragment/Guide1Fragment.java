package com.samsung.samsungcatalog.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.slab.ResourceMap;

/**
 * First guide page: its title and picture are server images from ResourceMap. Guide2Fragment to
 * Guide4Fragment show the other pages by other keys; the last page has no title.
 */
public class Guide1Fragment extends Fragment {
	protected String title = "guide1_tit";
	protected String image = "guide_2015_01_01";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.f_guide, null);
		ImageView tit = (ImageView) v.findViewById(R.id.guide_tit);
		if (title == null) {
			tit.setVisibility(View.GONE);
		} else {
			ResourceMap.getInstance().loadResource(getActivity(), tit, title, "h");
		}
		ResourceMap.getInstance().loadResource(getActivity(), (ImageView) v.findViewById(R.id.guide_img), image, "w");
		return v;
	}
}
