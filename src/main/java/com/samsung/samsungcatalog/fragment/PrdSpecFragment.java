/*
 * Shows the specification table of one product as a flat list of typed rows. The product is
 * identified by the MODEL_CODE extra of the hosting activity's intent. onCreate resolves the model
 * code and its product URL, and onCreateView wires the buttons and fills the SpecAdapter through
 * makeListData. makeListData turns the spec records, in the order SearchManager returns them, into
 * rows by comparing each record's level names with the previous record's. SpecThread repeats the
 * same grouping into the shared mSpecData field on a background thread and reports through
 * specHandler, which hands that list to the adapter on the main thread.
 */
package com.samsung.samsungcatalog.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.activity.PopupBrowserActivity;
import com.samsung.samsungcatalog.adapter.SpecAdapter;
import com.samsung.samsungcatalog.adapter.item.SpecItem;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.info.ProductSpecInfo;

import java.util.ArrayList;
import java.util.List;

public class PrdSpecFragment extends Fragment implements Consts {
	private SpecAdapter mSpecAdapter;
	private ListView mSpecList;
	/**
	 * Built by SpecThread off the main thread and passed to the adapter by specHandler once
	 * message 0 arrives.
	 */
	private List<SpecItem> mSpecData;
	private FontedTextView mMoreInfo;
	private String modelCode;
	private String productUrl;
	
	private ImageView mMoveTop;

	private CustomProgressDialog dialog;
	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the fragment
	 * and runs handleMessage there; what 0 means the spec list is ready, and any other value only
	 * dismisses the dialog.
	 */
	public Handler specHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dialog.dismiss();
			switch (msg.what) {
			case 0:
				mSpecAdapter.setList(mSpecData);
				break;				
			}
		}		
	};
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		modelCode = "";
		productUrl = "";
		modelCode = getActivity().getIntent().getStringExtra("MODEL_CODE");
		CommonUtil.gaSendView(getActivity(), "Product_detail(" + modelCode + ")");
		
		SearchManager sm = new SearchManager(getActivity());
		// productUrl is a path below the site root; the more-info button appends it to a fixed
		// host when pressed.
		ProductInfo pi = sm.getPrdBasic(modelCode);
		productUrl = pi.getProductUrl();		
		
		Log.d("ProductUrl", "productUrl == "+productUrl);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.f_prdspec, null);
		mSpecList = (ListView)root.findViewById(R.id.spec_listview);
		mMoreInfo = (FontedTextView)root.findViewById(R.id.btn_moreinfo);
		
		if( productUrl != null ){
			// The more-info button is wired only for country code KR and model codes containing JS
			// or JU; otherwise it keeps the visibility the layout gives it.
			if( SamsungUserInfo.sharedObject(getActivity()).getCountryCode().equals("KR") && 
					(modelCode.contains("JS") || modelCode.contains("JU"))){
				mMoreInfo.setVisibility(View.VISIBLE);
				mMoreInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty URL leaves the button visible but doing nothing.
						if( !productUrl.equals("") ){
			        		Intent popIntent = new Intent(getActivity(), PopupBrowserActivity.class);
			                popIntent.putExtra("link", "http://www.samsung.com" + productUrl);					        
			                startActivity(popIntent);
			        	}					
					}
				});
			}
		}
		mMoveTop = (ImageView)root.findViewById(R.id.btn_movetop);
		mMoveTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSpecList.setSelection(0);
			}
		});
		mSpecAdapter = new SpecAdapter(getActivity());
		mSpecList.setAdapter(mSpecAdapter);
		// The list is built synchronously on the main thread, so the spec query runs before the
		// view is returned.
		mSpecAdapter.setList(makeListData());
		
		return root;
	}
	
	/**
	 * Row types: 0 has no text, 1 carries the level-1 name, 2 the level-2 name, 3 a value with no
	 * label, 4 a label with its value. For example, the records (A,'','',v1), (A,B,C,v2),
	 * (A,B,D,v3), (E,B,F,v4) give 1 A, 3 v1, 2 B, 4 C v2, 4 D v3, 0, 1 E, 2 B, 4 F v4.
	 */
	private List<SpecItem> makeListData(){
		List<SpecItem> items = new ArrayList<SpecItem>();
		SearchManager sm = new SearchManager(getActivity());
		List<ProductSpecInfo> specs = sm.getPrdSpec(modelCode);
		
		Log.d("Specs", "Spec count == "+specs.size());
		// "Start" is the previous-row sentinel, so the first record counts as a new level 1 unless
		// its name is literally "Start".
		String strLevel1 = "Start";
		String strLevel2 = "Start";
		String strLevel3 = "Start";
		for( int ii=0; ii<specs.size(); ii++  ){
			Log.d("Specs", specs.get(ii).getsLevel1()+"***"+specs.get(ii).getsLevel2()+
					"***"+specs.get(ii).getsLevel3()+"==="+specs.get(ii).getsValue());
			boolean bLv1, bLv2;
			if( specs.get(ii).getsLevel1().equals(strLevel1) ){
				bLv1 = false;
			}
			else{
				bLv1 = true;
			}
			strLevel1 = specs.get(ii).getsLevel1();
			
			if( specs.get(ii).getsLevel2().equals(strLevel2) ){
				bLv2 = false;
			}
			else{
				bLv2 = true;
			}
			strLevel2 = specs.get(ii).getsLevel2();
			boolean bLv2Blank = strLevel2.equals("");
			
			strLevel3 = specs.get(ii).getsLevel3();
			boolean bLv3Blank = strLevel3.equals("");
			
			String strValue = specs.get(ii).getsValue();
			
			if( bLv1 ){
				// A new level 1 forces the level-2 row to repeat even when its name equals the
				// previous group's, as with B under E in the example.
				bLv2 = true;
				// The type-0 row goes only between groups, never before the first one.
				if( items.size() > 0){
					items.add(new SpecItem(0));				
				}
				items.add(new SpecItem(1, strLevel1, ""));
			}
			// Empty level 2 and level 3 give a value-only row; empty level 3 alone lets the
			// level-2 name label the value directly, with no type-2 row.
			if( bLv2Blank && bLv3Blank ){
				items.add(new SpecItem(3, "", strValue));
			}
			else if( bLv3Blank ){
				items.add(new SpecItem(4, strLevel2, strValue));	
			}
			else {
				// The type-2 row is emitted once per run of equal level-2 names, then each level-3
				// name labels its own value.
				if( bLv2 ){
					items.add(new SpecItem(2, strLevel2, ""));
				}
				items.add(new SpecItem(4, strLevel3, strValue));	
			}		
		}
		return items;
	}
	
	/**
	 * Runs the same grouping as makeListData, but into mSpecData. It signals specHandler with 0 on
	 * success or with 1 if any exception is thrown, so the dialog is dismissed either way.
	 */
	public class SpecThread extends Thread {
		@Override
		public void run(){
			try{
				if( mSpecData == null ){
					mSpecData = new ArrayList<SpecItem>();
				}
				// Cleared so that a repeated run does not append to the rows of an earlier run.
				mSpecData.clear();
				
				SearchManager sm = new SearchManager(getActivity());
				List<ProductSpecInfo> specs = sm.getPrdSpec(modelCode);
				
				Log.d("Specs", "Spec count == "+specs.size());
				String strLevel1 = "Start";
				String strLevel2 = "Start";
				String strLevel3 = "Start";
				for( int ii=0; ii<specs.size(); ii++  ){					
					boolean bLv1, bLv2;
					if( specs.get(ii).getsLevel1().equals(strLevel1) ){
						bLv1 = false;
					}
					else{
						bLv1 = true;
					}
					strLevel1 = specs.get(ii).getsLevel1();
					
					if( specs.get(ii).getsLevel2().equals(strLevel2) ){
						bLv2 = false;
					}
					else{
						bLv2 = true;
					}
					strLevel2 = specs.get(ii).getsLevel2();
					boolean bLv2Blank = strLevel2.equals("");
					
					strLevel3 = specs.get(ii).getsLevel3();
					boolean bLv3Blank = strLevel3.equals("");
					
					String strValue = specs.get(ii).getsValue();
					
					if( bLv1 ){
						bLv2 = true;
						if( mSpecData.size() > 0){
							mSpecData.add(new SpecItem(0));				
						}
						mSpecData.add(new SpecItem(1, strLevel1, ""));
					}
					if( bLv2Blank && bLv3Blank ){
						mSpecData.add(new SpecItem(3, "", strValue));
					}
					else if( bLv3Blank ){
						mSpecData.add(new SpecItem(4, strLevel2, strValue));	
					}
					else {
						if( bLv2 ){
							mSpecData.add(new SpecItem(2, strLevel2, ""));
						}
						mSpecData.add(new SpecItem(4, strLevel3, strValue));	
					}
				}
				specHandler.sendEmptyMessage(0);
			}catch(Exception e){
				e.printStackTrace();
				specHandler.sendEmptyMessage(1);
			}
		}
	}

}
