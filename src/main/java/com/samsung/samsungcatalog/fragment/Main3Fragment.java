/*
 * Full-page tile on the main screen; a tap anywhere records the same analytics event as the first
 * tile and opens AudioGalleryActivity sliding in from the right.
 */
package com.samsung.samsungcatalog.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.activity.AudioGalleryActivity;
import com.samsung.samsungcatalog.common.Consts;

public class Main3Fragment extends Fragment implements Consts {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.f_main3, null);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.gaSendEvent(getActivity(), "Main", "VisualView", "");
				Intent it = new Intent(getActivity(), AudioGalleryActivity.class);
				// Brings an existing AudioGalleryActivity to the front if one exists, with the
				// default animation suppressed.
				it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(it);
				
				// Called right after startActivity so this custom animation replaces the
				// suppressed one.
				getActivity().overridePendingTransition(R.anim.right_in, R.anim.stay);
			}
		});
		return v;
	}
}
