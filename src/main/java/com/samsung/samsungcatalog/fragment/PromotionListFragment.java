/*
 * Builds a vertical list of promoted products for the current site and opens a product detail
 * screen when a row is tapped. The model codes come from the third item of a string-array resource
 * named after the site code. Each code that SearchManager finds becomes a row sized to share the
 * screen height. A tap goes through checkDetail: if detail data is stored, the detail screen opens
 * at once; otherwise a DetailinfoThread fetches it while a cancelable progress dialog shows.
 * xmlHandler then receives the outcome on the main thread and either opens the product or deletes
 * that model's visual and spec data and closes the dialog.
 */
package com.samsung.samsungcatalog.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.DetailinfoThread;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.activity.ProductDetailActivity;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductInfo;

import java.io.File;

public class PromotionListFragment extends Fragment {
	private LinearLayout mList;
		
	public int screenHeight = 0;
	
	private CustomProgressDialog dialog2;
	private DetailinfoThread thread;
	
	
	/**
	 * Each row's tag holds its model code, set in onCreateView; an empty tag is ignored.
	 */
	public View.OnClickListener plistClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			String modelCode = v.getTag().toString();
			if( !modelCode.equals("")){
				checkDetail(modelCode);
			}
		}
	};
	
	/**
	 * Cancelling the dialog interrupts a running fetch and sends message 1 with no obj, so the
	 * dialog is only dismissed and no stored data is deleted.
	 */
	private DialogInterface.OnCancelListener mCancel = new DialogInterface.OnCancelListener(){
		@Override
		public void onCancel(DialogInterface dialog) {
			if( thread.isAlive())
				thread.interrupt();
			xmlHandler.sendEmptyMessage(1);
		}
	};
	
	
	@SuppressLint("HandlerLeak")
	Handler xmlHandler = new Handler(){
		public void handleMessage(Message msg){
			switch( msg.what ){
			case 0:
				goProduct(msg.obj.toString());
				break;
				
			case 1:
				Log.d("DetailInfo", "Handler fail");
				SearchManager sm = new SearchManager(getActivity());
				if( msg.obj != null ){
					sm.deleteVisualAndSpec(msg.obj.toString());
					Log.d("DetailInfo", "Delete visual and spec");
				}
				dialog2.dismiss();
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
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.f_promotionlist,  null);
		mList = (LinearLayout)root.findViewById(R.id.promo_list);
		
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		// Subtracts 60 dp in pixels, and the rest is later divided among the rows; e.g. 1920 px at
		// density 3.0 gives 1920 - 180 = 1740, and three codes give rows of 580 px.
		screenHeight -= ((int)(60 * getResources().getDisplayMetrics().density)*1);

		String strSiteCode = SamsungUserInfo.sharedObject(getActivity()).getSiteCode();
		// Returns 0 when no "<siteCode>_info" array exists, and the list then stays empty.
		int listId = getResources().getIdentifier(strSiteCode+"_info", "array", getActivity().getPackageName());
		Log.d("Promotion", "find "+strSiteCode+"_info ==== " + listId );
		if( listId == 0 ){
			
		}
		else{
			String[] saProdList = getResources().getStringArray(listId);
			
			Log.d("Promotion", "uhd list >>> "+saProdList[2] );
			// Split on a literal pipe, escaped because split takes a regex; a value made only of
			// pipes yields an empty array and the early return.
			String[] allUhd = saProdList[2].split("\\|");
			
			if( allUhd.length > 0 ){
				// The division counts every code, including those with no product record, so
				// skipped codes leave unused space below the rows.
				screenHeight = screenHeight / allUhd.length;
			}
			else{
				return root;
			}
			
			
			SearchManager sm = new SearchManager(getActivity());
			for( int ii=0; ii<allUhd.length; ii++ ){
				ProductInfo pi = sm.getPrdBasic(allUhd[ii]);
				
					if( pi != null ){
					LinearLayout v = null;
					// Even positions use the right item layout and odd positions the left one, so
					// the rows alternate.
					if( ii%2 == 0 ){
						v = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.promoitem_right, null);
					}
					else{
						v = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.promoitem_left, null);
					}
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
					v.setLayoutParams(param);
					
					String imgName = pi.getModelCode();
					// A cached image is a file named by the model code in a per-site folder under
					// DATA_PATH; if it is absent, the image is fetched from the product's image
					// URL on a background thread.
					String pathName = CommonUtil.DATA_PATH+"."+strSiteCode+"/";
					
					String fileName = pathName + imgName;
					Log.d("PromotionList","Pathname == "+pathName + " /// fileName === "+fileName);
					
					File f = new File(fileName);
					if(f.exists()){
						ImageView img = (ImageView)v.findViewById(R.id.mimg);
						img.setImageBitmap(BitmapFactory.decodeFile(f.getPath()));
					}else{
						DrawableManager dm = new DrawableManager();
						dm.fetchDrawableOnThread(pi.getImageUrl(), (ImageView)v.findViewById(R.id.mimg));
					}				

					FontedTextView displayname = (FontedTextView)v.findViewById(R.id.txt_displayname);
					displayname.setText(pi.getDisplayName());
					FontedTextView screensize = (FontedTextView)v.findViewById(R.id.txt_screen_size);
					screensize.setText(pi.getScreenSize()+"\"");
					
					
					ImageView spec_icon = (ImageView)v.findViewById(R.id.promo_spec01);
					// The first spec icon is the drawable named spec_ plus the model type; the
					// fourth icon is hidden unless the 3D flag is exactly "yes".
					spec_icon.setImageResource(getResources().getIdentifier("spec_"+pi.getModelType(), "drawable", getActivity().getPackageName()));
					if( !pi.getThreeDYn().equals("yes")){
						spec_icon = (ImageView)v.findViewById(R.id.promo_spec04);
						spec_icon.setVisibility(View.GONE);
					}
					
					v.setTag(pi.getModelCode());
					v.setOnClickListener(plistClickListener);
					if( v != null ){
						mList.addView(v);
					}					
				}
			}
		}
		
		return root;
	}

	
	/**
	 * Nothing starts when the site code or model code is empty; the database opened here is only
	 * tested for null and then closed, while the thread receives its own writable database.
	 */
	private void checkDetail(String modelCode){
		SearchManager sm = new SearchManager(getActivity());
		if( sm.hasDetailCheck(modelCode)){// 1. 정보가 있으면 그대로 그려 달라고 함
			goProduct(modelCode);
		}
		else{ // 2. 정보가 없으면 새롭게 정보를 받아옴.
			String siteCode = SamsungUserInfo.sharedObject(getActivity()).getSiteCode();
			String countryCode = SamsungUserInfo.sharedObject(getActivity()).getCountryCode();
			
			SQLiteDatabase db = new dbHelper(getActivity()).getWritableDatabase();
			
			if( siteCode.equals("") || modelCode.equals("") || db == null ){
				
			}
			else{
				dialog2 = CustomProgressDialog.show(getActivity(), "", "", true, true, mCancel);
				thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, new dbHelper(getActivity()).getWritableDatabase());
				thread.setDaemon(true);
				thread.start();
			}
			if( db != null ){
				db.close();
			}
		}
	}
	
	
	/**
	 * Request code 1 with result code 0 opens the model code returned in the MODEL_CODE extra.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult( requestCode, resultCode, data );
	    
	    switch( requestCode ) {
	    	case 1:
	    		if( resultCode == 0 ){
	    			goProduct(data.getStringExtra("MODEL_CODE"));
	    		}
	    		break;
	    }
	}
	
	private void goProduct( String modelCode ){
		Intent it = new Intent(getActivity(), ProductDetailActivity.class);
  	  	it.putExtra("MODEL_CODE", modelCode);
  	  	// REORDER_TO_FRONT brings an existing detail activity forward instead of stacking another
  	  	// one.
  	  	it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_NO_ANIMATION);
  		startActivity(it);
	}
	
	public void onResume(){
		super.onResume();

        // Dismisses a progress dialog still showing when the fragment resumes, e.g. after coming
        // back from the detail screen opened by message 0.
        if( dialog2 != null ){
	        if( dialog2.isShowing())
	        	dialog2.dismiss();
        }
	}

}
