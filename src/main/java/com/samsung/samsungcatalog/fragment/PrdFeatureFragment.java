/*
 * Lists the feature sections of one product whose model code comes from the host intent's
 * "MODEL_CODE" extra. On view creation it records an analytics page view, fetches the features
 * through SearchManager and appends one FeatureItem per usable feature to a layout inside a scroll
 * view. Blank or comment-like titles and repeated titles are dropped, and each image comes from
 * local storage when a copy exists, otherwise from the web through ImageLoader.
 */
package com.samsung.samsungcatalog.fragment;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SamsungApplication;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.adapter.item.FeatureItem;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.info.ProductFeatureInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrdFeatureFragment extends Fragment implements Consts {
	/**
	 * Features as returned for the current model; replaced on each makeList call.
	 */
	private List<ProductFeatureInfo> mList;
	private LinearLayout mFeatureLayout;
	private String countryCode = "";
	private String modelCode = "";
	private DrawableManager dm = null;
	/**
	 * Titles already shown, in the order added; used to drop later features with the same title.
	 */
	private List<String> mTitleList;
	
	private ImageView mMoveTop = null;
	private ScrollView mScroll = null;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.f_prdfeature, null);
		mFeatureLayout = (LinearLayout) root.findViewById(R.id.feature_layout);
		// Read before makeList, which queries features by this code.
		modelCode = getActivity().getIntent().getStringExtra("MODEL_CODE");
		
		mScroll = (ScrollView)root.findViewById(R.id.feature_scroll);
		
		CommonUtil.gaSendView(getActivity(), "Product_detail("+modelCode+")");
		makeList();
		
		mMoveTop = (ImageView)root.findViewById(R.id.btn_movetop_feature);
		mMoveTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mScroll.scrollTo(0, 0);
			}
		});
		return root;
	}
	
	private void makeList() {
		SearchManager sm = new SearchManager(getActivity());
		
		mList = sm.getFeatureList(modelCode);
		// A fresh list per build, so duplicate checks only consider features added in this pass.
		mTitleList = new ArrayList<String>();
		
		if (mList.size() > 0) {
			new DrawableManager();
			for(int i = 0 ; i < mList.size(); i++){
				addView(mList.get(i));
			}
		}
	}
	
	private DrawableManager getDrawableManager(){
		if(dm == null){
			dm = new DrawableManager();
		}
		return dm;
	}
	
	private void addView(ProductFeatureInfo vi) {
		FeatureItem fi = new FeatureItem(getActivity());
		String title = vi.getFeatureTitle();
		if(title != null) title = title.trim();
		
		// skip empty titles and HTML comment placeholders
		if(title == null || title.equals("") || title.startsWith("<!-")){
			Log.d("catalogdev", "title = "+vi.getFeatureTitle());
			return;
		}
		
		// skip features whose title was already added
		if(mTitleList.size() > 0){
			for(int i = 0 ; i < mTitleList.size() ; i++){
				// Compares the untrimmed title text, so the first feature with a given title wins
				// and later ones are skipped.
				if(vi.getFeatureTitle().equals(mTitleList.get(i))){
					Log.e("catalogdev", "index = "+i+"/name = "+vi.getFeatureTitle());
					return;
				}
			}
		}
		
		mTitleList.add(vi.getFeatureTitle());
		
		fi.setTitle(vi.getFeatureTitle());
		fi.setBody(vi.getFeatureBody());
		
		// The media URL is appended to the app's local image directory to look for a downloaded
		// copy.
		File f = new File(CommonUtil.getImagePath(getActivity())+vi.getFeatureMediaUrl());
		
		if(f.exists()){
			// Recycles any bitmap already in the item's image view before decoding the local file
			// into it.
			if(fi.getImage() != null && (BitmapDrawable) fi.getImage().getDrawable() != null){
				((BitmapDrawable) fi.getImage().getDrawable()).getBitmap().recycle();
			}
			fi.getImage().setImageBitmap(BitmapFactory.decodeFile(f.getPath()));
		}else{
			// No local copy exists, so the media path is loaded from the remote site with the
			// app-wide display options.
			ImageLoader.getInstance().displayImage("http://www.samsung.com"+vi.getFeatureMediaUrl(), fi.getImage(), ((SamsungApplication) getActivity().getApplicationContext()).getDisplayImageOptions());
		}
		
		mFeatureLayout.addView(fi);
	}
}
