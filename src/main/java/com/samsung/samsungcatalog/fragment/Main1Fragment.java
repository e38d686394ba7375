/*
 * Full-page tile on the main screen; tapping anywhere on it records an analytics event and opens
 * SeeMoreActivity with a slide-in transition.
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
import com.samsung.samsungcatalog.activity.SeeMoreActivity;
import com.samsung.samsungcatalog.common.Consts;

public class Main1Fragment extends Fragment implements Consts {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.f_main1, null);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.gaSendEvent(getActivity(), "Main", "VisualView", "");
				Intent it = new Intent(getActivity(), SeeMoreActivity.class);
				// REORDER_TO_FRONT brings an existing SeeMoreActivity instance forward instead of
				// stacking a new one, and NO_ANIMATION drops the default transition.
				it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(it);
				
				// Must follow startActivity directly for the custom right-in animation to take
				// effect.
				getActivity().overridePendingTransition(R.anim.right_in, R.anim.stay);
			}
		});
		return v;
	}
}
