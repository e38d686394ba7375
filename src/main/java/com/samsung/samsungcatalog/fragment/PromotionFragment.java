/*
 * Renders one promotion page whose index comes from the fragment's tag. It picks a background
 * drawable named detail_s plus that index and the matching title and body strings. Pages 0 and 1
 * are text only. Page 2 also offers a button that opens a browser activity on a site-specific path
 * and a button that opens the search screen with the SUHD extra. The stored site code decides
 * whether page 2's buttons appear at all.
 */
package com.samsung.samsungcatalog.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.activity.SUHDBrowserActivity;
import com.samsung.samsungcatalog.activity.SearchActivity;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

public class PromotionFragment extends Fragment{

	private TextView mTitle, mBody;
	private ImageView mImg;
	private SearchManager sMgr;
	
	private Context mContext;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate( savedInstanceState );
	    mContext = getActivity();	    
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.f_promotion,  null);
		
		// The tag is expected in the pager form "android:switcher:<id>:<index>"; removing the
		// prefix leaves the index, e.g. "android:switcher:7:2" gives "2", which Integer.parseInt
		// below needs to be a number.
		String id = getTag().replace("android:switcher:" + getId() + ":", "");
		// getIdentifier returns 0 when no drawable of that name exists.
		int resId = getResources().getIdentifier("detail_s"+id, "drawable", getActivity().getPackageName());
		root.setBackgroundResource(resId);
		
		TextView title = (TextView)root.findViewById(R.id.title_text);
		TextView body = (TextView)root.findViewById(R.id.body_text);
		FontedTextView moreInfo = (FontedTextView)root.findViewById(R.id.btn_moreinfo);
		FontedTextView more_suhd = (FontedTextView)root.findViewById(R.id.btn_more_suhd);
		
		int titleResId = 0;
		int bodyResId = 0;
		switch (Integer.parseInt(id)) {
		case 0:
			moreInfo.setVisibility(View.GONE);
			more_suhd.setVisibility(View.GONE);
			titleResId = R.string.first_promotion_title;
			bodyResId = R.string.first_promotion_body;
			break;
		case 1:
			moreInfo.setVisibility(View.GONE);
			more_suhd.setVisibility(View.GONE);
			titleResId = R.string.second_promotion_title;
			bodyResId = R.string.second_promotion_body;
			break;
		case 2:
			titleResId = R.string.third_promotion_title;
			bodyResId = R.string.third_promotion_body;	
			
			String siteCode = SamsungUserInfo.sharedObject(mContext).getSiteCode();
			Log.d("promo_dev", "siteCode?? = "+siteCode);
			
			
			// An empty SUHD path for the site code hides both buttons as INVISIBLE, so they still
			// take their layout space.
			if( CommonUtil.getSuhdLinkUrl(siteCode).equals("")){
				// hide suhd button too
				moreInfo.setVisibility(View.INVISIBLE);
				more_suhd.setVisibility(View.INVISIBLE);
			}
			else{
				moreInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The site code is read again at click time instead of reusing siteCode,
						// so the link follows the value current when tapped.
						String link =  SamsungUserInfo.sharedObject(getActivity()).getSiteCode();
						link =  "http://www.samsung.com/"+CommonUtil.getSuhdLinkUrl(link);
						Log.d("promo_dev", "suhd link = "+link);
		        		Intent popIntent = new Intent(getActivity(), SUHDBrowserActivity.class);
		                popIntent.putExtra("link", link);					        
		                startActivity(popIntent);				
					}
				});			
				sMgr = new SearchManager(mContext);
				// more_suhd shows only when the data has SUHD models.
				if(!sMgr.isVisibleSuhd()){
					more_suhd.setVisibility(View.GONE);
				}
				
				more_suhd.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent popIntent = new Intent(PromotionFragment.this.getActivity(), SearchActivity.class);
		                popIntent.putExtra("SUHD", "SUHD");
		                startActivity(popIntent);
		                // The hosting activity is finished after starting the search, so going
		                // back from search does not return to this promotion.
		                getActivity().finish();
		                
					}
				});
			}				
			break;
		default:
			break;
		}

		title.setText(getString(titleResId));
		body.setText(getString(bodyResId));
		
		return root;
	}

}
