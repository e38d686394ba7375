/*
 * Shows one product's detail screen, chosen by the MODEL_CODE intent extra, as a pager of tabs
 * with sliding side, top and bottom bars, a type-search layer and a share bar. onCreate restores a
 * stored Facebook token and reports a view count. InitContentView loads the product through
 * SearchManager; when retailer data applies, RetailerTask fetches an in-stock retailer feed in the
 * background before initView builds the tabs, adds a buy-now tab if any retailer qualifies, and
 * wires the listeners. Switching to another model goes through detailCnt, which either restarts
 * the activity at once through modelChange or first downloads details on a DetailinfoThread that
 * reports back through xmlHandler. Each bar's isVisible flag is set by its animation listeners,
 * and checkDim, onBackPressed and closeAllBar all read those flags.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.AVBar;
import com.samsung.samsungcatalog.BottomBar;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.CustomScrollView;
import com.samsung.samsungcatalog.DetailinfoThread;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.PageIndicator;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SNSBar;
import com.samsung.samsungcatalog.SearchBar;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.SimilarViewBar;
import com.samsung.samsungcatalog.TopMenu;
import com.samsung.samsungcatalog.TypeSearchLayout;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.adapter.GeneralAdapter;
import com.samsung.samsungcatalog.common.GpsInfo;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.fragment.PrdMainFragment;
import com.samsung.samsungcatalog.gmap.RetailerInfoManager;
import com.samsung.samsungcatalog.info.ProductAVInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.slab.SlabContext;
import com.samsung.samsungcatalog.view.TopBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * HandlerLeak is suppressed because xmlHandler and mHandler are anonymous Handler subclasses that
 * hold a reference to the activity.
 */
@SuppressLint("HandlerLeak") public class ProductDetailActivity extends BaseFragmentActivity{
	private Context mContext 					= null;
	private CustomScrollView mCustomScrollView	= null;
	private ViewPager mPager					= null;	//ViewPager
	private LinearLayout mMatchingAV			= null;	//Matching AV Btn
	private LinearLayout mSimilar				= null;	//Similar Product Btn
	private PageIndicator mIndicator			= null;	//ViewPager Indicator
	/**
	 * Mirrors whether mSNSBar is shown. Only toggleShare flips it, and both closeAllBar and a
	 * pager drag close the bar through that method.
	 */
	private boolean isShare						= false;	//SNS Bar Opened?
	private TopMenu mTopMenu 					= null;	//TopMenu Layer
	private SearchBar mSearchBar 				= null;	//Left Menu
	private SimilarViewBar mSimilarBar			= null;	//Similar Product Bar
	private TopBar mTopBar						= null;	//Favorite / View History Bar
	private FrameLayout mParentLayout           = null;
	private Button mSearchBtn 					= null;	//Search Button
	/**
	 * Model code taken from the MODEL_CODE extra. Every SearchManager lookup, analytics event and
	 * share text on this screen is keyed on it.
	 */
	private String curProduct					= "";	//Current Selected Product
	private BottomBar mBottomBar 				= null;	//Matching AV Bar
	/**
	 * These four are filled by getBasicInfo and stay empty if the product lookup there throws.
	 */
	private String modelName					= ""; //로그 및 공유 텍스트용 변수
	private String modelDisName					= ""; //로그 및 공유 텍스트용 변수
	private String modelUrl						= ""; //로그 및 공유 텍스트용 변수
	private String modelThum					= ""; //로그 및 공유 텍스트용 변수
	private TypeSearchLayout mTypeLayer			= null; //Type Search Layer
	/**
	 * Set true when the open animation starts and false only when the close animation ends, so it
	 * stays true while the layer is closing.
	 */
	private boolean isTypeOpen					= false; //Is Type Search Opened?
	private Animation typesearchOpen			= null;
	private Animation typesearchClose			= null;
	private AVBar mAvBar						= null;	//Matching AV Final Layer
	private View dim 							= null;
	private SNSBar mSNSBar 						= null;
	private ListView listView					= null;
	
	/**
	 * Entries from R.array.PrdFragments, narrowed by initView to three, four or five items.
	 * moveToBuyNow and the pager's page count depend on the final length.
	 */
	private String[] fragments					= null;
	/**
	 * False only when initView drops the second entry for KR models whose code contains JS or JU.
	 * The page listener then treats position 2 as the tab that normally sits at position 3.
	 */
	private boolean isFeatureVisible			= true;
    
    /********************************************************
     * ViewPager Changed Listener
     ********************************************************/
    private ViewPager.OnPageChangeListener pageListener
    = new ViewPager.OnPageChangeListener() 
    {

		@Override
		public void onPageSelected(int position) {
			// A fresh SearchManager is created on each page change. Its AV list for curProduct
			// decides whether the matching-AV button may show.
			SearchManager sMgr = new SearchManager(ProductDetailActivity.this);
			mIndicator.pageChanged(position); //Indicator를 갱신한다.
			
			// Closing the type-search layer on any page change keeps it from staying open over a
			// different tab.
			if(isTypeOpen)
			{
				
				toggleTypeSearch();
			}
			
			// Button visibility per position: pages 0 and 3 show both buttons, with matching AV
			// only if the product has AV items. Page 1 hides both. Page 4, the buy-now tab,
			// removes both from the layout.
			switch(position)
			{
				case 0 :
					if(sMgr.getAVList(curProduct).size() <=0)
					{
						mMatchingAV.setVisibility(View.INVISIBLE);
					}
					else
					{
						mMatchingAV.setVisibility(View.VISIBLE);
					}
					
					mSimilar.setVisibility(View.VISIBLE);
					break;
					
				case 1 :
					if(sMgr.getAVList(curProduct).size() <=0)
					{
						mMatchingAV.setVisibility(View.INVISIBLE);
					}
					else
					{
						mMatchingAV.setVisibility(View.INVISIBLE);
					}
					
					mSimilar.setVisibility(View.INVISIBLE);
					break;
					
				case 2 :
					if(sMgr.getAVList(curProduct).size() <=0)
					{
						mMatchingAV.setVisibility(View.INVISIBLE);
					}
					else
					{
						// With the feature tab removed, position 2 holds the entry normally at
						// position 3, so it gets that page's visibility. Otherwise it hides both
						// buttons, as page 1 does.
						mMatchingAV.setVisibility(isFeatureVisible ? View.INVISIBLE : View.VISIBLE);
					}
					
					mSimilar.setVisibility(isFeatureVisible ? View.INVISIBLE : View.VISIBLE);
					break;
					
				case 3 :
					if(sMgr.getAVList(curProduct).size() <=0)
					{
						mMatchingAV.setVisibility(View.INVISIBLE);
					}
					else
					{
						mMatchingAV.setVisibility(View.VISIBLE);
					}
					
					mSimilar.setVisibility(View.VISIBLE);
					break;
					
				/********************************************************
				 * Buy Now
				 ********************************************************/
				case 4 :
					mMatchingAV.setVisibility(View.GONE);
					mSimilar.setVisibility(View.GONE);
					break;
			}
			// Clearing both drag flags on selection stops the snap logic in onPageScrolled from
			// acting on the settled page.
			dragStart = false;
			dragEnd = false;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
			Log.d("PageScroll", "current page : " + mPager.getCurrentItem() + ", position : " + position + ", offset : " + positionOffset + ", offsestPixel : " + positionOffsetPixel);
			// 첫페이지가 아닌경우에만 SNSBar를 숨겨준다.
			if (mPager.getCurrentItem() != 0) {
				mSNSBar.setVisibility(View.GONE);
			}
			
			// Snap to the scrolled page once a drag has finished
			if (dragStart && dragEnd)
			{
				// Both flags are true only after a drag goes straight to idle without settling.
				// Example: current item 2, position 1 and offset 0.6 gives 0.6 < 0.9, so the pager
				// is set to page 1. Current item 1, position 2 and offset 0.3 gives 0.3 > 0.1, so
				// it is set to page 2.
				if (mPager.getCurrentItem() > position)
				{
					if (positionOffset < 0.9f)
					{
						mPager.setCurrentItem(position);
					}
				}
				else if (mPager.getCurrentItem() < position)
				{
					if (positionOffset > 0.1f)
					{
						mPager.setCurrentItem(position);
					}
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Drag flag states: DRAGGING marks a start and clears the end, SETTLING clears both,
			// and IDLE marks the end. Starting a drag also closes an open share bar.
			switch(state)
			{
				case ViewPager.SCROLL_STATE_IDLE:
					dragEnd = true;// pager scroll end
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					dragStart = true;// pager scroll start
					dragEnd = false;
					if(isShare){
						toggleShare();
					}
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					dragStart = false;// pager scroll
					dragEnd = false;
					break;
			}
		}
    
    };
	
	/**
	 * Declared after pageListener but read only inside its callbacks, which run after
	 * construction.
	 */
	private boolean dragStart = false; // 위치 변경을 위한 드래그 이벤트 시작
	private boolean dragEnd = false; // 위치 변경을 위한 드래그 이벤트 종료
    
	/********************************************************
	 * OnClickListener For All Buttons
	 ********************************************************/
    private View.OnClickListener btnClickListener = new View.OnClickListener()
    {
    	
    	SearchManager sm = null;
    	ProductInfo pi = null;

		@Override
		public void onClick(View v) 
		{
			Intent it = null;
			Log.d("ProductDetail", "Click!!! === " + (getResources().getResourceName(v.getId())));
			// One listener serves the top menu, side bars, close buttons and left menu,
			// dispatching on the clicked view id. A view given this listener does nothing unless
			// its id matches one of these cases.
			switch(v.getId())
			{
				/********************************************************
				* 유사 상품 버튼
				********************************************************/
				case R.id.btn_similar_detail :
					Log.d("ProductDetail", "Similar Click");
					sm = new SearchManager(ProductDetailActivity.this);
					pi = sm.getPrdBasic(curProduct);
					
					toggleSimilar();
					break;
					
				/********************************************************
				* Matching AV 버튼
				********************************************************/	
				case R.id.btn_matching_av :
					CommonUtil.gaSendEvent(mContext, "ProductDetail", "MatchingAV", curProduct);
					toggleMatchingAV();
					break;
				
				/********************************************************
				* Left 버튼
				********************************************************/
				case R.id.btn_leftBar_detail :
					Log.d("ProductDetail", "Menu Click");
					toggleMenu();
					break;
				
				/********************************************************
				* AV Close 버튼
				********************************************************/
				case R.id.btn_av_close :
					toggleAvBar();
					break;
					
				/********************************************************
				* LNB : 화면크기검색
				********************************************************/
				case R.id.btn_lnb_size:
					Log.e("", "화면크기버튼");	
					// leftmenu_flag is static and defaults to true. When true, the search opens
					// directly. Otherwise the filter is only stored in the static type_sel before
					// onBackPressed runs, for whichever screen reads it.
					if(leftmenu_flag){
						goSearch("size");
					}else{
						leftmenu_flag = false;
						type_sel = "size";
						onBackPressed();
					}
					break;
				/********************************************************
				* LNB : 스크린타입검색
				********************************************************/
				case R.id.btn_lnb_screen:
					Log.e("", "스크린타입버튼");
					if(leftmenu_flag){
						goSearch("screen");
					}else{
						leftmenu_flag = false;
						type_sel = "screen";
						onBackPressed();
					}
					break;
					
				/********************************************************
				* LNB : HD 타입
				********************************************************/
				case R.id.btn_lnb_resolution:	
					Log.e("", "hd타입버튼");
					if(leftmenu_flag){
						goSearch("resolution");
					}else{
						leftmenu_flag = false;
						type_sel = "resolution";
						onBackPressed();
					}
					break;
					
				/********************************************************
				* LNB : 모델명 스캔
				********************************************************/
				case R.id.btn_lnb_scan:
					CommonUtil.gaSendEvent(mContext, "Left_Nav", "InStoreSearch", "ModelNoScan");
					goOCR();
					break;
					
				/********************************************************
				* LNB : Type Search
				********************************************************/
				case R.id.btn_lnb_type:
					CommonUtil.gaSendEvent(mContext, "Left_Nav", "InStoreSearch", "ModelNoSearch");
					toggleTypeSearch();
					break;
					
				/********************************************************
				* LNB : Media List
				********************************************************/
				case R.id.btn_lnb_media:
					CommonUtil.gaSendEvent(mContext, "Left_Nav", "etc", "Videoclip");
					goMedialist();
					break;
					
				/********************************************************
				* LNB : Facebook
				********************************************************/
				case R.id.btn_lnb_facebook: 
					CommonUtil.gaSendEvent(mContext, "Left_Nav", "etc", "Facebook");
					goFacebook();
					break;
				
				/********************************************************
				* Bottom Bar Close 버튼
				********************************************************/
				case R.id.btn_bottom_close:
					// The AV detail bar is closed before the bottom bar toggles, so closing the
					// matching-AV list never leaves its detail layer open.
					if(mAvBar.isVisible)
					{
						toggleAvBar();
					}
					toggleMatchingAV();
					break;
					
				/********************************************************
				* SNS Share Click
				********************************************************/
				case R.id.btn_share:
					CommonUtil.gaSendEvent(mContext, "ProductDetail", "Share", curProduct);
					Log.d("ProductDetail", "share btn clicked!!!" + isShare);
					toggleShare();
					break;
					
				case R.id.btn_favorite_close:
					Log.d("ProductDetail", "FavoriteClose Click");
					mTopBar.close();
					
					break;
					
				case R.id.btn_lastviewed_close:
					Log.d("ProductDetail", "LastViewedClose Click");
					
					break;
					
				case R.id.btn_similar_close:
					Log.d("ProductDetail", "SimilarClose Click");
					toggleSimilar();
					break;
					
				case R.id.btn_home:
					CommonUtil.gaSendEvent(mContext, "Util", "Home", "");
					goHome();
					break;
					
				// 1000: favorite list, 1001: last viewed list
				case R.id.view_favorite:
					Log.d("ProductDetail", "Favorite Click");
					// Opens the top bar, or closes it if the same list is already shown. The
					// favorite list is then loaded and the favorite icon marked.
					toggleTopBar(true);
					mTopBar.getList(1000);
					mTopMenu.favoriteIconEnabled(true);
					break;
					
				case R.id.view_history:
					toggleTopBar(false);
					mTopBar.getList(1001);
					mTopMenu.favoriteIconEnabled(false);
					break;
					
				case R.id.btn_map: //매장위치
					
					// Without a network the store map cannot be used. The dialog's only button
					// finishes this activity and kills the app process.
					if(!CommonUtil.checkNetworkConnected(mContext))
					{
						//Network Error
						
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setTitle(getString(R.string.network_error08));
						builder.setMessage(getString(R.string.check_the_network08))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.ok08), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						});
						
						AlertDialog alertDlg = builder.create();
						alertDlg.show();
					}else{
						
						if(!CommonUtil.checkNetworkConnected(mContext))
						{
							//Network Error
							
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setTitle(getString(R.string.network_error08));
							builder.setMessage(getString(R.string.check_the_network08))
							.setCancelable(false)
							.setPositiveButton(getString(R.string.ok08), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									finish();
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							});
							
							AlertDialog alertDlg = builder.create();
							alertDlg.show();
							
						} else {
							GpsInfo gpsInfo = new GpsInfo(ProductDetailActivity.this);
							// When GpsInfo reports no location, the GPS alert is shown. A latitude
							// of exactly 0 is taken as no usable fix and leads to the
							// location-service prompt instead of the map.
							if (gpsInfo.isGetLocation()) {
								if (gpsInfo.getLatitude() == 0) {
									showGoogleLocationService();
								} else { 	
									CommonUtil.gaSendEvent(mContext, "Util", "StoreLocator", "");	
									it = new Intent(ProductDetailActivity.this,GMapActivity.class);
									it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
									startActivity(it);
								}
							} else {
								showGPSDisabledAlertToUser();
							}							
									
						}
					}
					break;
					
				case R.id.btn_screen:
					// Type search is closed before the line-up screen starts. That screen slides
					// in with right_in while this one stays in place.
					if(isTypeOpen)
					{
						toggleTypeSearch();
					}
					goLineUp();
					overridePendingTransition(R.anim.right_in, R.anim.stay);
					break;
			}
		}
    };
    
    /********************************************************
	 * TypeSearch ItemClicked Listener
	 ********************************************************/
    private AdapterView.OnItemClickListener typeClickListener = new AdapterView.OnItemClickListener(){ 
    	
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row's first child holds the model name shown in the list.
			// getModelCodeWithModelName turns it into a model code, and an empty result is treated
			// as no match.
			String modelCode = ((FontedTextView)((LinearLayout)view).getChildAt(0)).getText().toString();
			
			Log.d("TypeSearch", "modelCode==="+modelCode);
            
        	Log.d("TypeSearch", "Parent " + parent.getCount() + "/view:" + view.toString() + "/position:" + position);
            
            SearchManager sm = new SearchManager(ProductDetailActivity.this);
            modelCode = sm.getModelCodeWithModelName(modelCode);
            
            if(!modelCode.equals(""))
            {
	            toggleTypeSearch();
	            
	            String siteCode = SamsungUserInfo.sharedObject(mContext).getSiteCode();
	            String countryCode = SamsungUserInfo.sharedObject(mContext).getCountryCode();
	            // The database is opened here only to confirm it is available and is closed
	            // afterwards; detailCnt opens its own.
	            SQLiteDatabase db = new dbHelper(ProductDetailActivity.this).getWritableDatabase();
	    		
	    		if(!siteCode.equals("")&&!modelCode.equals("")&&db!=null) 
	    		{
	    			sm.lastListAdd(modelCode);

                	// The text typed into the type layer is sent as the analytics label.
                	CommonUtil.gaSendEvent(mContext, "ModelNoSearch", "InStoreSearch", mTypeLayer.mTypeSearch.getText().toString());
    				
    				detailCnt(modelCode);
	    		}
	    		db.close();
            }
 
  		}
    };
    
    /**
     * Background download of a model's details, started by detailCnt and interrupted by mCancel.
     */
    private DetailinfoThread thread;
    /**
     * Progress dialog shared by the detail download and RetailerTask. Every path that finishes
     * with it dismisses it and sets it to null, so the next show starts fresh.
     */
    private CustomProgressDialog dialog2;
    
    @SuppressLint("HandlerLeak")
    Handler xmlHandler = new Handler()
    {
    	@Override
    	public void handleMessage(Message msg)
    	{
    		// what 0 means the download finished, and obj is the model code to switch to. what 1
    		// means failure or cancel; a non-empty obj names the model whose visual and spec data
    		// are deleted. Exceptions are swallowed so the dialog is still dismissed.
    		switch(msg.what)
    		{
    			case 0:
    				try {
    					modelChange(msg.obj.toString());
    				} catch (Exception e) {}
    				if (dialog2 != null && dialog2.isShowing()) {
    					dialog2.dismiss();
    				}
    				dialog2 = null;
    				break;
    			case 1:
    				Log.d("DetailInfo", "Handler fail");
    				try {
    					if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
    						SearchManager sm = new SearchManager(ProductDetailActivity.this);
    						sm.deleteVisualAndSpec(msg.obj.toString());
    					}
    					Log.d("DetailInfo", "Delete visual and spec");
    					if (dialog2 != null && dialog2.isShowing()) {
    						dialog2.dismiss();
    					}
    					dialog2 = null;
    				} catch (Exception e) {}
    				break;
    		}
    	}
    };
    
    private Handler mHandler = new Handler()
    {
    	@Override
        public void handleMessage(Message msg) 
    	{
    		Intent it = new Intent();
    		// Switches to the model code in msg.obj through the same cached-or-download path that
    		// list clicks use.
    		String modelCode = (String)msg.obj;
    		detailCnt(modelCode);
    	}
    };
    
    private DialogInterface.OnCancelListener mCancel = new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface dialog) {
			// Cancelling the progress dialog interrupts the download and sends what 1 with no obj.
			// The handler then only dismisses the dialog and deletes nothing.
			if (thread.isAlive()) {
				thread.interrupt();
			}
			xmlHandler.sendEmptyMessage(1);
		}
	};
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// checkHash runs before super.onCreate and only uses the package manager.
		checkHash();
			Log.d("ProductDetailActivity", "Detail Created!!! >>> "+getIntent().getStringExtra("MODEL_CODE"));
			// Lets the Facebook SDK include access tokens in its log output.
			Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
	        super.onCreate(savedInstanceState);
	        
	        type_sel="";
	        
	        Log.e("","상품디텔이액티비티");
	        // Logs a Base64 SHA digest of each signing certificate of the named package. A missing
	        // package or algorithm is only printed.
	        try {
				PackageInfo info = getPackageManager().getPackageInfo("com.samsung.samsungcatalog",
	                               PackageManager.GET_SIGNATURES);
				            for (Signature signature : info.signatures) {
				                MessageDigest md = MessageDigest.getInstance("SHA");
				                md.update(signature.toByteArray());
				                Log.d("KeyHash:", "catalogdev = "+Base64.encodeToString(md.digest(), Base64.DEFAULT));
				            }
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			} catch (NoSuchAlgorithmException e1) {
				e1.printStackTrace();
			}

	    	
	    	setContentView(R.layout.a_prddetail);
	    	mContext = ProductDetailActivity.this;
	    
	    	curProduct	= getIntent().getStringExtra("MODEL_CODE");
	    	Log.e("ProductDetailActivity", "ModelCode===="+curProduct);
			
			// A token saved in this activity's preferences is used once, and only when no session
			// is active. It is cleared from the preferences, then used to open a new session that
			// becomes the active one.
			SharedPreferences mPrefs = getPreferences( 0 );
			String access_token = mPrefs.getString( "access_token", null );
			
			Session session = Session.getActiveSession();

			if(null == session) {
				
				session = new Session(getApplicationContext());
				
				if( null != access_token ){
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString( "access_token", null );
					editor.commit();
					AccessToken accessToken = AccessToken.createFromExistingAccessToken(access_token, null, null, null, null);
					session.open(accessToken, statusCallback);
					Session.setActiveSession(session);
				}
			}
			
	        // An empty or missing model code closes the screen. Otherwise the view count is
	        // reported only when online, and the layout is built.
	        if(TextUtils.isEmpty(curProduct)){
				Toast.makeText(this, "The model code is invalid.", Toast.LENGTH_SHORT).show();
				finish();
			}else{
			
				if(CommonUtil.checkNetworkConnected(ProductDetailActivity.this))
				{
					new ViewCountTask().execute(curProduct);	
				}
				
				 InitContentView();
		
			}        
	        // The screen width is computed here only to be logged.
	        DisplayMetrics dm = new DisplayMetrics(); 
			getWindowManager().getDefaultDisplay().getMetrics(dm); 
			int screenWidth = dm.widthPixels;
			Log.e("", "screenWidth=" + screenWidth);
			
	}
	
	/**
	 * Computes the SHA hashes of the app signatures.
	 */
	private void checkHash() {
		// Computes a Base64 SHA digest for each signature. Any failure, including a missing
		// package or digest algorithm, is logged and ignored.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			for (Signature signature : signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				new String(Base64.encode(md.digest(), 0));
			}
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e("name not found", e1.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("no such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("exception", e.toString());
		}	
	}
	
	public void moveToBuyNow(){
		// Page 4 exists only when initView kept five entries, which happens only when at least one
		// in-stock retailer with a price and currency symbol was found.
		if(fragments.length == 5){
			mPager.setCurrentItem(4);
		}
	}
	
	public CustomScrollView getParentScroll()
	{
		return mCustomScrollView;
	}
	
	private void InitContentView()
	{
		mCustomScrollView	= (CustomScrollView)findViewById(R.id.customScroll);
		mPager	= (ViewPager)findViewById(R.id.prd_pager);
		mTopMenu = (TopMenu)findViewById(R.id.topmenu_topbar);
		mIndicator				= (PageIndicator)findViewById(R.id.pageIndicator);
		mSimilar				= (LinearLayout)findViewById(R.id.btn_similar_detail);
		mSearchBar 				= (SearchBar)findViewById(R.id.leftMenu);
		mSimilarBar 			= (SimilarViewBar)findViewById(R.id.similiar_bar_detail);
		mBottomBar 				= (BottomBar)findViewById(R.id.bottom_bar_detail);
		mTopBar 				= (TopBar)findViewById(R.id.topbar_detail);
		mSearchBtn 				= (Button)findViewById(R.id.btn_leftBar_detail);
		CommonUtil.setAVInchList();
		
		dim = findViewById(R.id.dim_detail);
		
		mMatchingAV				= (LinearLayout)findViewById(R.id.btn_matching_av);
		
		mParentLayout			= (FrameLayout)findViewById(R.id.parent_layout_detail);
		mAvBar					= (AVBar)findViewById(R.id.av_bar_detail);
		mTypeLayer				= (TypeSearchLayout)findViewById(R.id.typesearch_layer);
		mSNSBar					= (SNSBar)findViewById(R.id.snsBar);
		
		// Re-reads the extra so that curProduct and the local modelCode agree.
		String modelCode = curProduct	= getIntent().getStringExtra("MODEL_CODE");
	    
		System.out.println("CurrentPRODUCT :::::: "+modelCode);


		// getBasicInfo runs here and again at the end of initView. Both calls fill the share
		// fields and reload the favorite count.
		getBasicInfo();
		
		SearchManager sMgr = new SearchManager(ProductDetailActivity.this);
		ProductInfo pinfo = sMgr.getPrdBasic(modelCode);
  		
  		// Products without matching AV items hide that button from the start; pageListener
  		// reapplies the same test on each page change.
  		if(sMgr.getAVList(modelCode).size() <=0)
		{
			mMatchingAV.setVisibility(View.INVISIBLE);
		}
  		
  		// A product missing from the local store gets a non-cancellable error dialog whose button
  		// returns to the main screen and finishes this one. No tabs are built in that case.
  		if (pinfo == null) {
  			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Error");
			builder.setMessage("System error.")
				   .setCancelable(false)
				   .setNegativeButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// 홈으로 이동
						
						Intent it = new Intent(ProductDetailActivity.this, NewMainActivity.class);
						it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			            startActivity(it);
			            finish();
					}
			   });
			if (builder.show().isShowing() == false) {
				builder.show();
			}
  		} else {
  			
  			String modelInfo = pinfo.getOverView();
  			
  			System.out.println("Overview Contents ::"+modelInfo+"::");
  			
  			fragments = getResources().getStringArray(R.array.PrdFragments);
  			
			//국가 코드
			String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
			
			// Retailers are looked up only for countries RetailerInfoManager has data for. In that
			// case the tabs are built in RetailerTask.onPostExecute after the fetch; otherwise
			// retailList is cleared and they are built at once.
			if(RetailerInfoManager.sharedObject(this).checkRetailerInfo(countryCode)) {
				// 국가 코드로 토큰 정보를 가져옴
				String tokenValue = RetailerInfoManager.sharedObject(this).getRetailerAuthToken(countryCode);
				RetailerTask retailAsync = new RetailerTask();
				retailAsync.execute(tokenValue);
			}
			else {
				retailList = null;
				initView();
			}
  		}


	}
	
	/**
	 * Static, so its value carries across instances of this screen. The left-menu filter buttons
	 * read it to choose between opening search and going back.
	 */
	public static boolean leftmenu_flag = true;
	/**
	 * Written by the left-menu filter buttons when leftmenu_flag is false.
	 */
	public static String type_sel ="";
	/**
	 * Static list filled on RetailerTask's background thread and read by initView on the UI thread
	 * through onPostExecute. Null means the fetch failed, timed out or was not attempted.
	 */
	private static ArrayList<Map<String, String>> retailList = null;
	
	private void initView() {
		Log.e("catalogdev", "country Code = "+SamsungUserInfo.sharedObject(mContext).getCountryCode());
		Log.e("catalogdev", "model Code = "+curProduct);

		// There are three layouts. Retailers found gives five entries with buy-now last. A fetch
		// that finds none gives the first four. No fetch or a failed one gives four, or three for
		// KR models whose code contains JS or JU. Example: a KR model containing JU with no
		// retailer data keeps entries 0, 2 and 3.
		if(retailList != null){	//검색결과 있을 때
			if(retailList.size() > 0){		//구매처가 있을 때
				fragments = new String[]{ fragments[0], fragments[1], fragments[2], fragments[3], fragments[4] };
				
				RetailerInfoManager.sharedObject(this).setRetailerList(retailList);
			}else{							//구매처가 없을 때
				fragments = new String[]{ fragments[0], fragments[1], fragments[2], fragments[3] };
				
				RetailerInfoManager.sharedObject(this).setRetailerList(null);
			}
		}else{
			//한국용, 특정 모델때문에 특성 탭을 제거하기
			if(SamsungUserInfo.sharedObject(mContext).getCountryCode().equals("KR") 
					&& ((curProduct.contains("JS") || curProduct.contains("JU")))){
				fragments = new String[]{ fragments[0], fragments[2], fragments[3] };
				isFeatureVisible = false;
			}else{
				fragments = new String[]{ fragments[0], fragments[1], fragments[2], fragments[3] };
				isFeatureVisible = true;
			}
			
			RetailerInfoManager.sharedObject(this).setRetailerList(null);
		}
		
		// The adapter gets the narrowed array, so the indicator count and offscreen limit below
		// follow its length.
		mPager.setAdapter(new GeneralAdapter(this, getSupportFragmentManager(), fragments));
		
		// Tapping the dim overlay closes every open bar and the type-search layer.
		dim.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeAllBar();
				
				if(isTypeOpen){
					toggleTypeSearch();
				}
				
			}
		});

		mIndicator.setCount(mPager.getAdapter().getCount()); //Indicator 개수를 설정한다.

		mTopBar.setTopMenu(mTopMenu);
		mSearchBar.setClose(true);

		setBtnSettings(mTopMenu.getBtnSettings());
		
		// The animation listeners must be attached before any bar opens, because they set the
		// isVisible flags that the toggles and checkDim read.
		initAnimation();
		
		mTopMenu.setTopClickListener(btnClickListener);
		mMatchingAV.setOnClickListener(btnClickListener);
		mSimilar.setOnClickListener(btnClickListener);
		mSimilarBar.setCloseClickListener(btnClickListener);
		mAvBar.setCloseClickListener(btnClickListener);
		mBottomBar.setCloseClickListener(btnClickListener);
		mTopBar.setCloseClickListener(btnClickListener);
		
		mSearchBtn.setOnClickListener(btnClickListener);
		mSearchBar.setBarClickListener(btnClickListener);
		
		mPager.setOnPageChangeListener(pageListener);
		mSNSBar.setClickListener(snsClickListener);
		mBottomBar.setPrdClickListener(bottomItemClick);
		mSimilarBar.setPrdClickListener(sideItemClick);
		mTopBar.setPrdClickListener(sideItemClick);
		
		mTypeLayer.setItemClickListener(typeClickListener);
		// Keeps half the pages, rounded down, alive off screen: 5 tabs give 2, 4 give 2 and 3 give
		// 1.
		mPager.setOffscreenPageLimit(mPager.getAdapter().getCount()/2);
		getBasicInfo();
	}
	
	private void getBasicInfo()
	{
		// Any failure, such as a null ProductInfo, is swallowed and leaves the share fields as
		// they were.
		try
		{
			SearchManager sm = new SearchManager(this);
			ProductInfo pi = sm.getPrdBasic(curProduct);
			modelName = pi.getModelName();
			modelUrl = pi.getProductUrl();
			modelDisName = pi.getDisplayName();
			modelThum = pi.getImageUrl();
			mSimilarBar.setParams(pi.getScreenSize(), pi.getModelSeries(), pi.getCateCode());
			mBottomBar.setParams(curProduct);
			
			// Loads the favorite list (1000) here only to pass its count to setFavoriteCount.
			mTopBar.getList(1000);
			mTopMenu.setFavoriteCount(mTopBar.getCount(), false);
		}
		catch(Exception e){}
	}

	@Override
	public void onBackPressed() {
		// Back first returns to the first tab. On the first tab it closes open bars when
		// leftmenu_flag is set, and otherwise leaves the screen.
		if(mPager.getCurrentItem() != 0){
			mPager.setCurrentItem(0);
		} else {
			if(!isBarNull()) {
				if(isBarVisible()) {
					if (ProductDetailActivity.leftmenu_flag){
						closeAllBar(); 
						if (isTypeOpen) {
							toggleTypeSearch();
						}
					} else {
						super.onBackPressed();
					}
				} else {
					super.onBackPressed();
				}
			} else {
				super.onBackPressed();
			}
		}
	}
	
	private boolean isBarVisible() {
		return (mSearchBar.isVisible ||
				mSimilarBar.isVisible ||
				mTopBar.isVisible ||
				mBottomBar.isVisible ||
				mAvBar.isVisible || isTypeOpen);
	}
	
	private boolean isBarNull() {
		// True while InitContentView has not looked up the bars; in that case back falls through
		// to the default behaviour.
		return (mSearchBar == null ||
			mSimilarBar == null ||
			mTopBar == null ||
			mBottomBar == null ||
			mAvBar == null);
	}
	
	public void closeAllBar()
	{
		// Only bars whose flag says open are toggled, so this call never opens a bar. The top bar
		// is closed directly because toggleTopBar needs a list type.
		if(mSearchBar.isVisible)
		{
			toggleMenu();
		}
		
		if(mSimilarBar.isVisible)
		{
			toggleSimilar();
		}
		
		if(mBottomBar.isVisible)
		{
			toggleMatchingAV();
		}
		
		if(mTopBar.isVisible)
		{
			mTopBar.close();
		}
		
		if(mAvBar.isVisible)
		{
			toggleAvBar();
		}
		
		if(isShare){
			toggleShare();
		}
		
		
	}
	
	private void initAnimation()
	{
		// Open listeners mark a bar visible as soon as its animation starts and then run checkDim.
		// Close listeners hide the bar, clear the flag and re-check the dim only when the
		// animation ends.
		mSearchBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "Search Open Start");
				mSearchBar.isVisible = true;
				mSearchBar.setVisibility(View.VISIBLE);
				checkDim();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.d("ProductDetail", "Search Open End");
			}
		});
		
		mSearchBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "Search Close Start");	
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mSearchBar.setVisibility(View.GONE);
				mSearchBar.isVisible = false;
				Log.d("ProductDetail", "Search Close End");
				checkDim();
				// Closing the search bar also undims the top menu, which toggleMenu dimmed when
				// the bar opened.
				mTopMenu.setDimmed(false);
				
				mSearchBar.clearAnimation();
			}
		});
		
		mSimilarBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "Similar Open Start");
				mSimilarBar.isVisible = true;
				mSimilarBar.setVisibility(View.VISIBLE);
				checkDim();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.d("ProductDetail", "Similar Open End");
				
			}
		});
		
		mSimilarBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "Similar Close Start");
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mSimilarBar.setVisibility(View.GONE);
				mSimilarBar.isVisible = false;
				Log.d("ProductDetail", "Similar Close End");
				checkDim();
				mTopMenu.setDimmed(false);
				
				mSimilarBar.clearAnimation();
				
			}
		});
		
		mAvBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("mAvBar", "Last Open Start");
				mAvBar.isVisible = true;
				mAvBar.setVisibility(View.VISIBLE);
				checkDim();
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				Log.d("mAvBar", "Last Open End");
				
			}
		});
		
		mAvBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("mAvBar", "Last Close Start");
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mAvBar.setVisibility(View.GONE);
				mAvBar.isVisible = false;
				Log.d("mAvBar", "Last Close End");
				checkDim();
				
				mAvBar.clearAnimation();
				
			}
		});
		
		mTopBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "Favorite Open Start");
				mTopBar.isVisible = true;
				mTopBar.setBarVisible(View.VISIBLE);
				checkDim();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.d("ProductDetail", "Favorite Open End");

			}
		});
		
		mTopBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "Favorite Close Start");
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mTopBar.setBarVisible(View.GONE);
				mTopBar.isVisible = false;
				Log.d("ProductDetail", "Favorite Close End");
				checkDim();
				
				mTopBar.clearAnimation();
				// Closing the top bar resets both the favorite and the history icons in the top
				// menu.
				mTopMenu.iconAllDisabled();
				
			}
		});
		
		mBottomBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "mBottomBar Open Start");
				mBottomBar.isVisible = true;
				mBottomBar.setVisibility(View.VISIBLE);
				checkDim();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.d("ProductDetail", "mBottomBar Open End");
				
			}
		});
		
		mBottomBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "mBottomBar Close Start");
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mBottomBar.setVisibility(View.GONE);
				mBottomBar.isVisible = false;
				Log.d("ProductDetail", "Bottom Close End");
				checkDim();
				mTopMenu.setDimmed(false);
				
				mBottomBar.clearAnimation();
				
			}
		});
		
		typesearchOpen = AnimationUtils.loadAnimation(this, R.anim.type_open);
		typesearchClose = AnimationUtils.loadAnimation(this, R.anim.type_close);
		
		typesearchOpen.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
				mTypeLayer.setVisibility(View.INVISIBLE);
				isTypeOpen = true;
				// The keyboard opens 500 ms after the open animation starts. showKeyboard also
				// clears any earlier query.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						showKeyboard();
					}
				}, 500);
				checkDim();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		
		typesearchClose.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mTypeLayer.setVisibility(View.GONE);
				isTypeOpen = false;
				mTypeLayer.clearAnimation();
				
				// The keyboard is hidden 200 ms after the layer is gone.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						hideKeyboard();
					}
				}, 200);
				
				checkDim();
				
			}
		});
	}
	
	private void checkDim()
	{
		// The overlay shows while the top, search, similar or bottom bar or the type layer is
		// open, and becomes INVISIBLE otherwise. Visibility is set only when it actually changes.
		if(mTopBar.isVisible || mSearchBar.isVisible || mSimilarBar.isVisible || isTypeOpen || mBottomBar.isVisible)
		{
			if(dim.getVisibility() != View.VISIBLE)
			{
				dim.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if(dim.getVisibility() != View.INVISIBLE)
			{
				dim.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/********************************************************
     * 하단 LNB Go Home / Search / OCR
     ********************************************************/
	
	private void goHome()
	{
		closeAllBar();
		if(isTypeOpen){
			toggleTypeSearch();
		}
    	Intent it = new Intent(ProductDetailActivity.this, NewMainActivity.class);
    	// CLEAR_TOP returns to an existing main screen and removes the screens above it.
    	it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	startActivity(it);
	}
	
	private void goSearch(String filter)
	{
		closeAllBar(); 
    	
		if(isTypeOpen){
			Log.e("", "서치");
			toggleTypeSearch();
			    	
		}
		
		// A kept search screen held in SlabContext is finished and released before a new one
		// starts, and this screen finishes as well.
		if( SlabContext.getInstance().keepSearch != null){
			Log.e("", "서치1");
			SlabContext.getInstance().keepSearch.finish();
			SlabContext.getInstance().keepSearch = null;
		}
		
		finish();
		Intent it = new Intent(mContext, SearchActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("filter", filter);
		startActivity(it);
	}
	
	private void goOCR()
	{
		closeAllBar();
		if(isTypeOpen){
			toggleTypeSearch();
		}
		Intent it = new Intent(this, OCRActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// Request code 2 brings the scanned model code back to onActivityResult. NO_HISTORY keeps
		// the scanner out of the back stack.
		startActivityForResult(it, 2);
	}
	
	private void goMedialist()
	{
		closeAllBar(); 
		if(isTypeOpen){
			toggleTypeSearch();
			    	
		}
		Intent it = new Intent(ProductDetailActivity.this, MediaListActivity.class);
		// REORDER_TO_FRONT brings an existing media list screen forward instead of creating
		// another.
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}
	
	private void goFacebook() {
		closeAllBar();
		if(isTypeOpen){
			toggleTypeSearch();
			    	
		}
		Intent it = new Intent(ProductDetailActivity.this, FaceBookListActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}
	
	private void toggleTypeSearch()
	{
		// The direction comes from isTypeOpen, which the animation listeners update. A second call
		// during the closing animation starts the close again, because the flag stays true until
		// that animation ends.
		if(isTypeOpen)
		{
			mTypeLayer.startAnimation(typesearchClose);
		}
		else
		{
			mTypeLayer.setVisibility(View.INVISIBLE);
			mTypeLayer.startAnimation(typesearchOpen);
		}
	}
	
	private void showKeyboard()
	{
		mTypeLayer.mTypeSearch.setText("");
		mTypeLayer.mTypeSearch.requestFocus();
		mTypeLayer.mTypeSearch.requestFocusFromTouch();
		
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(mTypeLayer.mTypeSearch, InputMethodManager.SHOW_IMPLICIT);
	}
	
	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when an editor is taking input; the layer supplies the
		// window token.
		if(imm.isAcceptingText())
		{
			imm.hideSoftInputFromWindow(mTypeLayer.getToken(), 0);
		}
	}
	
	

	public void addClickListener(ImageView target)
	{
		// Views given this listener act only if their id matches one of btnClickListener's cases.
		target.setOnClickListener(btnClickListener);
	}
	
private View.OnClickListener bottomItemClick = new View.OnClickListener() {
    	
		@Override
		public void onClick(View v) {
			// Item views carry their model code in the tag, and an empty tag is ignored. The AV
			// bar opens only if it is closed, and is then filled with that item's AV info from the
			// bottom bar.
			String modelCode = v.getTag().toString();
			if(!modelCode.equals("")){
				if(!mAvBar.isVisible){
					toggleAvBar();
				}
				ProductAVInfo avInfo = mBottomBar.getAvInfo(modelCode);
				mAvBar.setParams(avInfo);
				SearchManager sm = new SearchManager(mContext);
				ProductInfo pi = sm.getPrdBasic(curProduct);
				CommonUtil.gaSendEvent(mContext, "MatchingAV", "ModelClick", modelCode);
			}
			
		}
	};
	
private View.OnClickListener sideItemClick = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		
		// Shared by the similar bar and the top bar. The model is added to the last-viewed list,
		// the analytics event depends on which bar is open, and detailCnt then moves to that
		// model.
		String modelCode = v.getTag().toString();
		if(!modelCode.equals("")){
			SearchManager sm = new SearchManager(ProductDetailActivity.this);

			sm.lastListAdd(modelCode);
			if(mTopBar.isVisible){
				// getIsFavOpend tells whether the top bar is showing favorites or history.
				CommonUtil.gaSendEvent(mContext, "Util", mTopMenu.getIsFavOpend() ? "BookmarkDetail" : "HistoryDetail", modelCode);
			}
			
			if(mSimilarBar.isVisible){

                CommonUtil.gaSendEvent(mContext, "ProductDetail", "SimilarModel", curProduct+":"+modelCode);
			}
			
			detailCnt(modelCode);
		}
	}
};

public void detailCnt(String modelCode){
	SearchManager sm = new SearchManager(ProductDetailActivity.this.getApplicationContext());
	// Models whose details are already stored switch at once. Otherwise the details are downloaded
	// first on a DetailinfoThread, which receives the writable database and reports back through
	// xmlHandler.
	if(sm.hasDetailCheck(modelCode)){
		modelChange(modelCode);
	}else{
		String siteCode = SamsungUserInfo.sharedObject(mContext).getSiteCode();
		String countryCode = SamsungUserInfo.sharedObject(mContext).getCountryCode();
		SQLiteDatabase db = new dbHelper(ProductDetailActivity.this).getWritableDatabase();
		// The download needs a site code, a model code and an open database. When one is missing
		// nothing is shown, and an open database is closed here because no thread took it.
		if(!siteCode.equals("")&&!modelCode.equals("")&&db!=null) 
		{
			// The progress dialog is cancellable, and cancelling it runs mCancel.
			dialog2 = CustomProgressDialog.show(ProductDetailActivity.this, "", "", true, true, mCancel);
			thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);
			// A daemon thread cannot keep the process alive on its own.
			thread.setDaemon(true);
			thread.start();
		} else if(db != null) {
			db.close();
		}
	}
}

private void modelChange(String modelCode)
{
	Log.d("ModelChange", "Model Changed "+curProduct+" ===> "+modelCode);
	// Restart this activity with the new model code, reusing the current intent
	Intent it = getIntent();
	// Finishing and then starting the same intent restarts this activity with the new MODEL_CODE,
	// so onCreate rebuilds everything for that model.
	it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
	it.putExtra("MODEL_CODE", modelCode);
	finish();
	startActivity(it);
	
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Requests 1 and 2 act only on result code 0. Request 1 switches directly. Request 2, from the
	// scanner, goes through detailCnt so a model with no stored details is downloaded first. Other
	// codes with data go to the active Facebook session to finish a login.
	switch ( requestCode ) {
	case 1: // 상품 상세로 이동
		if(resultCode == 0){
			Log.d("ProductDetailActiviy", "modelChange == "+data.getStringExtra("MODEL_CODE"));
			modelChange(data.getStringExtra("MODEL_CODE"));
		}
		break;
		
	case 2: // OCR 상품 상세로 이동
		if ( resultCode == 0 && data != null ){
			detailCnt(data.getStringExtra("MODEL_CODE"));
		}
		break;
	default:
		if (data != null) {
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
		break;
	}
}

/*****************************************************************************
 * SNS Bar Listener
 ****************************************************************************/

private View.OnClickListener snsClickListener = null;

{
	// Built in an instance initializer. Each click first toggles the share bar closed, then acts
	// on the view id.
	snsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.d("SNSClick", "SNS Clicked!!!" + (getResources().getResourceName(v.getId())));
			toggleShare();
			switch(v.getId()) {

				case R.id.sns_mail:
					String subject = "Samsung TV app - " + modelName;
					Log.d("SNSClick", modelThum);
					SearchManager sm = new SearchManager(ProductDetailActivity.this.mContext);
					ProductInfo pi = sm.getPrdBasic(curProduct);
					CommonUtil.gaSendSocial(mContext, "Email", "Share", curProduct);

					// HTML body holding the product link and the app store link; Html.fromHtml
					// turns it into styled text for EXTRA_TEXT.
					String mailContent = "<p>Samsung TV app</p></br><p><a href='http://www.samsung.com" + modelUrl + "'>" + modelDisName + "</a></p></br>" +
							"Samsung TV app Download URL : <a href='https://play.google.com/store/apps/details?id=com.samsung.samsungcatalog'>https://play.google.com/store/apps/details?id=com.samsung.samsungcatalog</a>";

					Log.d("SNSClick", "Click mail......");
					Uri TO = Uri.parse("mailto:");
					Intent it = new Intent(Intent.ACTION_SEND);

					it.putExtra(Intent.EXTRA_SUBJECT, subject);
					it.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mailContent));

					// message/rfc822 narrows the chooser to mail clients.
					it.setType("message/rfc822");
					startActivity(Intent.createChooser(it, "Choose Email Client"));
					break;

				case R.id.sns_msg:
					CommonUtil.gaSendSocial(mContext, "SMS", "Share", curProduct);
					String text = "Samsung TV app \n\n"+modelDisName+"\n\n http://www.samsung.com"+modelUrl+ "\n\n" + " Samsung TV app Download URL\n  https://play.google.com/store/apps/details?id=com.samsung.samsungcatalog";
					Log.d("SNSClick", "Click msg......");
					Intent it2 = new Intent(Intent.ACTION_VIEW);
					it2.putExtra("sms_body", text);
					// This MIME type targets the messaging app with sms_body prefilled.
					it2.setType("vnd.android-dir/mms-sms");
					startActivity(it2);
					break;

				case R.id.sns_facebook:
					Log.d("SNSClick", "Click facebook......");

					SearchManager sm2 = new SearchManager(ProductDetailActivity.this.mContext);
					ProductInfo pi2 = sm2.getPrdBasic(curProduct);
					CommonUtil.gaSendSocial(mContext, "Facebook", "Share", curProduct);
					// Opens or reuses the active session and shows login if needed. statusCallback
					// posts the feed dialog once the session is open.
					Session.openActiveSession(ProductDetailActivity.this, true, statusCallback);
					break;

				case R.id.sns_twitter:
					Log.d("SNSClick", "Click twitter......");
					SearchManager sm3 = new SearchManager(ProductDetailActivity.this.mContext);
					ProductInfo pi3 = sm3.getPrdBasic(curProduct);
					CommonUtil.gaSendSocial(mContext, "Twitter", "Share", curProduct);

					String targetUrl = null;
					try {
						// The url and the text are each URL-encoded in UTF-8 before being placed
						// in the Twitter share link, which any app handling the link can open.
						targetUrl = URLEncoder.encode("http://www.samsung.com" + modelUrl, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String targetText = null;
					try {
						targetText = URLEncoder.encode("Samsung TV app" + " \n" + modelDisName + "\n", "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					Uri tUrl = Uri.parse("http://twitter.com/share?url=" + targetUrl + "&text=" + targetText);
					Intent it3 = new Intent(Intent.ACTION_VIEW, tUrl);
					startActivity(it3);
					break;

				case R.id.btn_sns_close:
					// The bar was already closed by toggleShare above, so nothing more is needed
					// here.
					Log.d("SNSClick", "SNS Close Clicked!!!");
					break;
			}
		}
	};
}

/*****************************************************************************
* Session Status Callback Overrided Method - for Facebook Share
****************************************************************************/
private Session.StatusCallback statusCallback = new Session.StatusCallback() {

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		Log.d("SNSClick", "session : " + session.toString());
		// Only an opened session goes on. A /me request confirms the user before the feed dialog
		// is shown, and any other state is just logged. onCreate also passes this callback when
		// restoring a stored token.
		if(state.isOpened()) {
			Log.d("SNSClick", "facebook Login Succcess!!!!!!!!!!!!!!!!!!!");
			Request.newMeRequest(session, new Request.GraphUserCallback() {

				@Override
				public void onCompleted(GraphUser user, Response response) {
					if(user != null) {
						Log.d("SNSClick", "facebook Login Succcess!!!!!!!!!!!!!!!!!!!");
						publishFeedDialog();
					} else {
						Log.d("SNSClick", "facebook Login Fail 1111111");
					}
				}
			}).executeAsync();
		} else {
			Log.d("SNSClick", "facebook Login Fail 22222222");
		}
	}
};

/*****************************************************************************
* Facebook Feed Dialog
****************************************************************************/
private void publishFeedDialog() {
	// Posts the product name and page link through the active session.
	Bundle params = new Bundle();
	params.putString("name", "Samsung TV app " + modelDisName);
	params.putString("link", "http://www.samsung.com" + modelUrl);

	WebDialog feedDialog = (
		new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), params))
		.setOnCompleteListener(new WebDialog.OnCompleteListener() {    	
			
			@Override
			public void onComplete(Bundle values, FacebookException error) {
				// Outcomes: a post_id means success; no post_id or a
				// FacebookOperationCanceledException counts as cancelled; any other error is
				// reported as a posting failure.
				if (error == null) {
					// When the story is posted, show success
					final String postId = values.getString("post_id");
					if (postId != null) {
						Toast.makeText(ProductDetailActivity.this, "Share Complete", Toast.LENGTH_SHORT).show();
					} else {
						// User clicked the Cancel button
						Toast.makeText(getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
					}
					     } else if (error instanceof FacebookOperationCanceledException) {
						  // User clicked the "x" button
						  Toast.makeText(getApplicationContext(), "Publish cancelled",Toast.LENGTH_SHORT).show();
					      } else {
					    	  // Generic, ex: network error
					    	  Toast.makeText(getApplicationContext(),"Error posting story",Toast.LENGTH_SHORT).show();
										}
			     }
		     }).build();

	feedDialog.show();
}

private void toggleMenu()
{
	// Setting INVISIBLE before open keeps the bar hidden until the open animation's start listener
	// makes it VISIBLE and sets isVisible. The other toggles below use the same order.
	if(mSearchBar.isVisible)
	{
		mSearchBar.close();
	}
	else
	{
		mSearchBar.setVisibility(View.INVISIBLE);
		mSearchBar.open();
		mTopMenu.setDimmed(true);
	}
}

private void toggleMatchingAV()
{
	if(mBottomBar.isVisible)
	{
		mBottomBar.close();
	}
	else
	{
		mBottomBar.setVisibility(View.INVISIBLE);
		mBottomBar.open();
		mTopMenu.setDimmed(true);
	}
}

private void toggleAvBar()
{
	if(mAvBar.isVisible)
	{
		mAvBar.close();
	}
	else
	{
		mAvBar.setVisibility(View.INVISIBLE);
		mAvBar.open();
	}
}

private void toggleSimilar()
{
	if(mSimilarBar.isVisible)
	{
		mSimilarBar.close();
	}
	else
	{
		mSimilarBar.setVisibility(View.INVISIBLE);
		mSimilarBar.open();
		mTopMenu.setDimmed(true);
	}
}

private void toggleTopBar(boolean isFavClicked)
{
	
	// Opening the top bar always closes the left menu. When it is open, it closes only if the same
	// list (1000 favorites, 1001 history) is clicked again. Clicking the other list leaves it
	// open, and the caller loads that list.
	if(mSearchBar.isVisible)
	{
		mSearchBar.close();
	}
	
	// 1000: favorite list, 1001: last viewed list
	if(mTopBar.isVisible)
	{
		if(mTopBar.getTopBarType() == 1000 && isFavClicked)
		{
			mTopBar.close();
		}
		else if(mTopBar.getTopBarType() == 1001 && !isFavClicked)
		{
			mTopBar.close();
		}
	}
	else
	{
		mTopBar.setBarVisible(View.VISIBLE);
		mTopBar.open();
	}
}

private void toggleShare()
{
	
	Log.d("ToggleShare", "SNSBar "+mSNSBar.getVisibility()+" / isShare == "+isShare);
	
	if(isShare)
	{
		mSNSBar.setVisibility(View.GONE);
		isShare = false;
	}
	else
	{
		// Opening applies the right margin stored in PrdMainFragment before the bar is shown.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mSNSBar.getLayoutParams();
		lp.rightMargin = PrdMainFragment.mSNSBar_rightMargin;
		mSNSBar.setLayoutParams(lp);
		mSNSBar.setVisibility(View.INVISIBLE);
		mSNSBar.setVisibility(View.VISIBLE);
		isShare = true;
	}
}

public void reloadFavorite()
{
	// Reloads the favorite list and passes its count to the top menu.
	mTopBar.getList(1000);
	mTopMenu.setFavoriteCount(mTopBar.getCount(), false);
}

@Override
protected void onResume() {
	super.onResume();
}

@Override
protected void onNewIntent(Intent intent) {
	// A new intent with MODEL_CODE restarts the screen through modelChange, which works on the
	// current intent before setIntent replaces it.
	if (intent != null && intent.hasExtra("MODEL_CODE")) {
		String paramModel = intent.getStringExtra("MODEL_CODE");
		modelChange(paramModel);
 	}
	setIntent(intent);
	super.onNewIntent(intent);
}

@Override
protected void onDestroy() {
	Log.d("ProductDetailActivity", "onDestroy()");
	super.onDestroy();
	System.gc();
}

@Override
protected void onPause() {
	super.onPause();
}

@Override
protected void onStart() {
    super.onStart();
    // Reports this screen's start and stop to Google Analytics.
    GoogleAnalytics.getInstance(this).reportActivityStart(this);
}

@Override
protected void onStop() {
    super.onStop();
    GoogleAnalytics.getInstance(this).reportActivityStop(this);
}

/* ============================================
* 상단 버튼을 강제로 처리
* ============================================*/
@Override
public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	ViewConfiguration config = ViewConfiguration.get(getApplicationContext());
	// Only devices without a hardware menu key get checkSystemUI, applied each time the window
	// gains focus.
	if(!config.hasPermanentMenuKey()&& hasFocus) {
		this.checkSystemUI(getWindow().getDecorView());
	}
}
public void goLineUp(){
	
	// A plain start; the btn_screen caller adds the slide-in transition.
	Intent intent = new Intent(ProductDetailActivity.this, LineUpSpecActivity.class);
	
	this.startActivity(intent);
}

private class RetailerTask extends AsyncTask<String, Void, Void> {
	
	public boolean isConnectedToServer(URL url, int timeout) {
		// Probes the host with a connect timeout in milliseconds. Any exception, including a
		// timeout, gives false, and an HTTP connection is disconnected after the probe.
		try{
			URLConnection myConnection = url.openConnection();
			myConnection.setConnectTimeout(timeout);
			myConnection.connect();
			if (myConnection instanceof HttpURLConnection) ((HttpURLConnection) myConnection).disconnect();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	protected Void doInBackground(String... retailers) {
		// Starts from an empty list. A timeout or any exception sets it back to null, which
		// initView treats as no retailer data.
		retailList = new ArrayList<Map<String, String>>();
		try {
			// Feed request for curProduct, with the retailer token passed to execute appended.
			String uri = "https://plrss-data.where-to-buy.co/feeds/plrss/v1/" + curProduct + "?tag=BrandSite-TV&type=XML&authorizationToken=";
			URL url = new URL(uri + retailers[0]);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Entity references are not expanded while the feed is parsed.
			dbf.setExpandEntityReferences(false);
			DocumentBuilder parser = dbf.newDocumentBuilder();
	
			if(isConnectedToServer(url, 2000)){		//서버와의 연결을 2초 동안 확인함
				Log.e("conn", "open>>"+uri);
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(2000);
				// The probe allows 2 s to connect; the read then allows 3 s.
				conn.setReadTimeout(3000);
				conn.setRequestProperty("User-agent", 
				"Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/27.0.1453.94 Safari/537.36");
		
				InputStream in = conn.getInputStream();
				Document doc;
				try {
					doc = parser.parse(in);
				} finally {
					in.close();
				}
			
				NodeList retailer = doc.getElementsByTagName("retailer");
				// No retailer elements leaves the list null, so initView uses the no-data layout.
				if(retailer == null || retailer.getLength() < 1){
					retailList = null;
				}
	
				for(int i = 0; i < retailer.getLength(); i++){
					Element element = (Element) retailer.item(i);
					Map<String, String> map = new HashMap<String, String>();
						
					// Only in-stock retailers are mapped, and a map is kept only if its price and
					// currency symbol are non-empty. Example: instock true with an empty price is
					// skipped.
					if(stringFromElement(element, "instock").contains("true")){
						map.put("name", 				stringFromElement(element, "name"));
						map.put("homepage_url", 		stringFromElement(element, "homepage_url"));
						map.put("instock", 				stringFromElement(element, "instock"));
						map.put("logo_url", 			stringFromElement(element, "logo_url"));
						map.put("description", 			stringFromElement(element, "description"));
						map.put("deeplink_url", 		stringFromElement(element, "deeplink_url"));
						map.put("price", 				stringFromElement(element, "price"));
						map.put("currency_code", 		stringFromElement(element, "currency_code"));
						map.put("currency_symbol", 		stringFromElement(element, "currency_symbol"));
						map.put("promotional_message", 	stringFromElement(element, "promotional_message"));
						map.put("sku", 					stringFromElement(element, "sku"));
							
						if(stringFromElement(element, "instock").contains("true") 
								&& stringFromElement(element, "price") != null 
								&& !"".equals(stringFromElement(element, "price"))	
								&& stringFromElement(element, "currency_symbol") != null 
								&& !"".equals(stringFromElement(element, "currency_symbol"))){
							
							retailList.add(map);	//구매처 정보가 있을 때만 가격 유무 판단 후 map에 값 처리하여 추가
						}	
						
					}
				}
			}else{	//2초 이상 응답이 없으면 retailList = null 처리
				retailList = null;
			}
		}catch (Exception e) {
			retailList = null;
			return null;
		} 
		return null;
	}
      
	/**
	 * Removes the CDATA opener, including its trailing space, and the closer wherever they appear;
	 * text without them is returned unchanged.
	 */
	public String removeCDATA(String data){
		String replaced = "";
		replaced = data.replace ( "<![CDATA[ ", "" );
		replaced = replaced.replace ( "]]>", "" );
		if(replaced == null){
			replaced = "";
		}
			
		return replaced;
	}
		
	/**
	 * Returns the text of the first descendant with tag str, passed through removeCDATA. A missing
	 * element or a first child that is not text gives an empty string, never null.
	 */
	public String stringFromElement(Element e, String str){
		String stringValue = "";
		Element element = (Element) e.getElementsByTagName(str).item( 0 );
		if(element == null){
			stringValue = "";
		}else{
			Node child = element.getFirstChild();
			if (child instanceof CharacterData){
				CharacterData cd = (CharacterData) child;
				String cdataValue = removeCDATA(cd.getData());
					
				stringValue = cdataValue;
			}else{
				stringValue = "";
			}
		}
				
		return stringValue;
	}
		
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Replaces any dialog still showing, so only one progress dialog exists. This one has no
		// cancel listener.
		if (dialog2 != null && dialog2.isShowing()) {
			dialog2.dismiss();
		}
		dialog2 = null;
		dialog2 = CustomProgressDialog.show(ProductDetailActivity.this, "", "", true, true, null);
	}
		
	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after the fetch, so initView sees the final retailList.
		initView();
		
		if (dialog2 != null && dialog2.isShowing()) {
			dialog2.dismiss();
		}
		dialog2 = null;
	}
	
}

private class ViewCountTask extends AsyncTask<String, Void, Void> {
	
	@Override
	protected Void doInBackground(String... param) {
		
		try{
			
			// Reports one view of the given model to the API root from SlabContext, using key A
			// plus the registration id and the site code. The response is opened and closed
			// unread.
			String pushKey = SamsungUserInfo.sharedObject(mContext).getRegistrationId();
		
			String siteCode = SamsungUserInfo.sharedObject (mContext).getSiteCode();
			
			String uri = SlabContext.getInstance().getApiRoot() + "/viewcount.do?" + "key=A" + pushKey;
			uri += "&siteCode=" + siteCode;
			uri += "&mdlCd=" + param[0];

			URL url = new URL(uri);
			
			URLConnection conn = url.openConnection();
			conn.setReadTimeout(3000);
			conn.setRequestProperty("User-agent", "Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/27.0.1453.94 Safari/537.36");
			
			InputStream in = conn.getInputStream();
			in.close();
		
		}catch (IOException e) {
			// Network failures are only logged, and the task returns nothing either way.
			e.printStackTrace();
		}catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
}

}
