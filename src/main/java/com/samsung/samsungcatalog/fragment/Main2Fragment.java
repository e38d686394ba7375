/*
 * Full-page tile on the main screen that opens CatalogActivity when tapped anywhere.
 */
package com.samsung.samsungcatalog.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.activity.CatalogActivity;
import com.samsung.samsungcatalog.common.Consts;

public class Main2Fragment extends Fragment implements Consts {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.f_main2, null);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), CatalogActivity.class);
				// Reuses an existing CatalogActivity by moving it to the front; with NO_ANIMATION
				// and no overridePendingTransition call, the switch happens without any
				// transition, unlike the other main tiles.
				it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(it);
			}
		});
		return v;
	}
}
