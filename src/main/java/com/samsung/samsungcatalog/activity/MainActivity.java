/*
 * Main home screen of the catalog app. When SlabContext reports a pending update, onCreate only
 * hands off to a loading screen. Otherwise it builds the home UI: search buttons, a most-viewed
 * bar, an auto-scrolling pager with indicator, an in-store search layer, a social photo tile and a
 * promotion check. One shared click listener routes taps by view id to the search, OCR, map and
 * see-more screens. Model codes from the most-viewed bar or an OCR result go through
 * checkHasDetail, which either opens the detail screen at once or starts DetailinfoThread and
 * waits for its message on xmlHandler. Promotion state lives in SlabContext's shared Promotion and
 * is refreshed by PromotionInfoService callbacks.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.DetailinfoThread;
import com.samsung.samsungcatalog.InstoreSearchLayer;
import com.samsung.samsungcatalog.MainMostViewBar;
import com.samsung.samsungcatalog.PageIndicator;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchItem;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.adapter.GeneralAdapter;
import com.samsung.samsungcatalog.common.AutoScrollViewPager;
import com.samsung.samsungcatalog.common.GpsInfo;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.service.PromotionInfoService;
import com.samsung.samsungcatalog.slab.IService;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.ServiceController;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity {
	
	/**
	 * Only devices without a hardware menu key reapply the system UI state, and only when the
	 * window regains focus, because the hidden navigation bar can come back after the user
	 * interacts with it or another window takes focus.
	 */
	@Override
	public void onWindowFocusChanged( boolean hasFocus ) {
	    
	    super.onWindowFocusChanged( hasFocus );
	    
	    if(!ViewConfiguration.get( getApplicationContext() ).hasPermanentMenuKey()){
		    if(hasFocus) {
		        View decorView = getWindow().getDecorView();
		        checkSystemUI(decorView);
		    }
	    }
	}
	
	
	/**
	 * Holds this activity; the pager adapter and the social link's click listener use it as their
	 * Context.
	 */
	private Context m_context;
	
	private SearchItem btn_find;
	private SearchItem btn_scan;
	private SearchItem btn_storeLocator;
	private RelativeLayout link_facebook;
	/**
	 * Progress dialog shown while a DetailinfoThread runs; both xmlHandler branches dismiss it and
	 * reset it to null.
	 */
	private CustomProgressDialog dialog2;
	
	private MainMostViewBar mostViewBar;
	private GeneralAdapter mGeneralAdapter;
	
	private PageIndicator mIndicator = null;
	private Animation showSearchAnim = null;
	private Animation hideSearchAnim = null;
	/**
	 * While true, Back no longer asks to quit and the options menu is suppressed.
	 */
	private boolean isSetting = false;

	/**
	 * Tracks whether the in-store search layer is visible; toggleSearch, the layer's close button
	 * and onBackPressed all keep it in step with the layer's visibility.
	 */
	private boolean isSearch = false;

	private DrawableManager dm = null;
	
	private InstoreSearchLayer mInStore = null;
	private AutoScrollViewPager mViewPager = null;
	
	/**
	 * Request codes that onActivityResult switches on to tell a product-detail result from an OCR
	 * result.
	 */
	private static final int REQ_PRODUCT_DETAIL = 1;
	private static final int REQ_ORC_DETAIL = 2;
	
    /**
     * The most recent detail fetch, kept so mCancel can interrupt it when the progress dialog is
     * cancelled.
     */
    private DetailinfoThread thread;
        
    //JSON Variable
    private String faceName = "";
    /**
     * Feed fetched by jSonThread; the response is expected to hold a photos object whose data
     * array has entries with source and name fields.
     */
    String graph = "https://graph.facebook.com/10150153574280871?fields=photos.fields(source,name)";
    
	/**
	 * Callback for promotion loads that may open the promotion screen; it is created in onCreate
	 * only when a country code is present.
	 */
	private ServiceController prmCtrl = null;
	
	/**
	 * Each most-viewed item carries its model code as its tag. Empty codes are ignored; any other
	 * code is added to the recent list and logged to analytics before the detail check.
	 */
	private View.OnClickListener mostViewClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			String modelCode = v.getTag().toString();
			
			if(!modelCode.equals("")){
				SearchManager sm = new SearchManager(MainActivity.this);
				sm.lastListAdd(modelCode);
				
				CommonUtil.gaSendEvent(MainActivity.this, "Main", "MostView", modelCode);
				
				checkHasDetail(modelCode);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
				
		super.onCreate(savedInstanceState);
		
		boolean is_exit = getIntent().getBooleanExtra("EXIT", false);
		// An EXIT intent closes the screen without running the rest of onCreate.
		if(is_exit) {
			finish();
			return;
		}

		// Keeps the display on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		View decorView = getWindow().getDecorView();
		// Hides the navigation and status bars on first display; onWindowFocusChanged handles
		// reapplying them later.
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);
			
		setContentView(R.layout.a_main_activity);
		m_context = this;
		
		CommonUtil.gaSendView(this, "Main");

		String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
		
		//Load DB start
		if(SlabContext.getInstance().isUpdate()){			

			// With an update pending, the loading screen receives the user's site, country, locale
			// and cache date, and none of the home views are built, so every view field stays
			// null; onResume checks mostViewBar for exactly this case.
			Intent it = new Intent(this, BasicInfoLoadingActivity.class);

			it.putExtra("siteCode", SamsungUserInfo.sharedObject(this).getSiteCode());

			it.putExtra("countryCode", countryCode);
			it.putExtra("localeCode", SamsungUserInfo.sharedObject(this).getLocaleCode());
			it.putExtra("cacheDate", SamsungUserInfo.sharedObject(this).getCacheDate());
			
			it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(it);
		}
		else{
			btn_storeLocator = (SearchItem)findViewById(R.id.btn_main_store_locator);
			btn_storeLocator.setItemName(getResources().getString(R.string.store_locator03));
			btn_storeLocator.setItemImage(getResources().getDrawable(R.drawable.search_btn03));
			
			btn_find = (SearchItem)findViewById(R.id.btn_main_find);
			btn_find.setItemName(getResources().getString(R.string.find_tvs03));
			btn_find.setItemImage(getResources().getDrawable(R.drawable.search_btn01));
			
			btn_scan = (SearchItem)findViewById(R.id.btn_main_scan);
			btn_scan.setItemName(getResources().getString(R.string.search_by_scan03));
			btn_scan.setItemImage(getResources().getDrawable(R.drawable.search_btn02));
			
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			final int width = displayMetrics.widthPixels;
			final int height = displayMetrics.heightPixels;
			
			// The store locator button appears only for site codes that CommonUtil.isStore
			// accepts.
			if(CommonUtil.isStore(SamsungUserInfo.sharedObject(this).getSiteCode())) btn_storeLocator.setVisibility(View.VISIBLE);
			else btn_storeLocator.setVisibility(View.GONE);
			
		
			
			mostViewBar = (MainMostViewBar)findViewById(R.id.most_view_bar_main);
			mostViewBar.setPrdClickListener(mostViewClickListener);
			
			
			mViewPager = (AutoScrollViewPager)findViewById(R.id.main_pager);
			mViewPager.startAutoScroll(6000);
			mViewPager.setBorderAnimation(true);
			
			// One pager page is built for each entry in the MainFragments string array.
			mGeneralAdapter = new GeneralAdapter(m_context, getSupportFragmentManager(), getResources().getStringArray(R.array.MainFragments));
			mViewPager.setAdapter(mGeneralAdapter);
			mViewPager.setOnPageChangeListener(pageListener);
			mIndicator = (PageIndicator)findViewById(R.id.main_page_indicator);
			
			// The indicator's dot count is taken from the adapter, so it always matches the number
			// of pages.
			mIndicator.setCount(mViewPager.getAdapter().getCount());
			
			link_facebook = (RelativeLayout)findViewById(R.id.facebook_link);
			mInStore = (InstoreSearchLayer)findViewById(R.id.instore_search_main);
			// Scan, type and close inside the in-store layer share the main listener, which tells
			// them apart by view id.
			mInStore.setScanClickListener(onClickListenHandler);
			mInStore.setTypeClickListener(onClickListenHandler);
			mInStore.setCloseListener(onClickListenHandler);
			
			setBtnSettings(
					(ImageView)findViewById(R.id.btn_settings)
					);
			
			
			// A tap on the pager itself opens the see-more screen rather than acting on a single
			// page.
			mViewPager.setOnClickListener(onClickListenHandler);
			btn_storeLocator.setOnClickListener(onClickListenHandler);
			btn_scan.setOnClickListener(onClickListenHandler);
			btn_find.setOnClickListener(onClickListenHandler);
			
			initAnimation();
			
			// Starts the background fetch that fills the social photo tile; the home screen does
			// not wait for it.
			getFacebookPhoto();
			
			link_facebook.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// The social link does nothing when the stored country code is CN.
					if(!SamsungUserInfo.sharedObject(m_context).getCountryCode().equals("CN")){
						CommonUtil.gaSendEvent(MainActivity.this, "Main", "Facebook", "");
						Intent it = new Intent(MainActivity.this, FaceBookListActivity.class);
						it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(it);
					}
				}
			});
			
			
			// Promotions are only requested for a known country, because the service call is keyed
			// by it.
			if(countryCode!=null && !countryCode.equals("")){
				// Compares the fetched promotion with the stored one. On a change it replaces the
				// stored promotion and clears showDate, so _openPromotion treats it as never
				// shown, then saves it. Any promotion with a title then goes through
				// _openPromotion.
				prmCtrl = new ServiceController() {
	
					@Override
					public void onServiceResponse(IService service) {
						PromotionInfoService.PromotionInfoResult result = (PromotionInfoService.PromotionInfoResult) service.getResult();
						if(result != null) {
							Promotion curPrm = SlabContext.getInstance().getPromotion();
							if(curPrm == null) {
								curPrm = new Promotion();
								SlabContext.getInstance().setPromotion(curPrm);
							}
							curPrm.load();
							boolean isChanged = curPrm.compare(result.result);
							
							if(isChanged) {
								curPrm.setPromotion(result.result);
								curPrm.showDate = "";
								curPrm.store();
							}
							if(curPrm != null && curPrm.title.length()>0) _openPromotion();
						}
					}
				};
				
				// This refresh runs in the background; the lines below read whatever is already
				// cached. A first run with no cached title therefore falls back to a forced fetch
				// through prmCtrl.
				_loadUpdatePromotion();
				
				// Reuses the shared Promotion if another screen already set it; otherwise it loads
				// the stored one and publishes it in SlabContext.
				Promotion curPrm = SlabContext.getInstance().getPromotion();
				if(curPrm == null) {
					curPrm = new Promotion();
					curPrm.load();
					SlabContext.getInstance().setPromotion(curPrm);
				}
				
				if(curPrm.title.length()==0) {
					_loadPromotion(true);
				} else {
					_openPromotion();
				}
						
		  	}
		}
		//Load DB end
	}
	
	private View.OnClickListener onClickListenHandler = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
			case R.id.main_pager:
				viewSeemore();
				break;
			
			// Opens the search screen in all-search mode and then, if the guide is still enabled,
			// the guide on top of it.
			case R.id.btn_main_find:
				
				goAllSearch();
				
				if(isShowGuide()) {
					ShowGuide();
				}
				
				break;
				
			case R.id.btn_main_scan:
				CommonUtil.gaSendEvent(MainActivity.this, "Main", "InStoreSearch", "");
				
				// Both branches toggle the layer, but the guide is offered only when the layer is
				// being opened.
				if(isSearch){
					toggleSearch();
				}else{
					toggleSearch();
					
					if(isShowGuide()) {
						ShowGuide();
					}
				}
				break;
				
			case R.id.btn_main_store_locator:
			{
				CommonUtil.gaSendEvent(MainActivity.this, "Main", "StoreLocator", "");
					
				// Without a network connection the user gets a non-cancelable alert instead of the
				// map.
				if(!CommonUtil.checkNetworkConnected(MainActivity.this)){
					AlertDialog.Builder builder= new AlertDialog.Builder(MainActivity.this);
        			builder.setTitle(getString(R.string.network_error08));
        			builder.setMessage(getString(R.string.check_the_network08))
        					.setCancelable(false)
        					.setPositiveButton(getString(R.string.ok08), new DialogInterface.OnClickListener() {         				
        						public void onClick(DialogInterface dialog, int id) {
        							dialog.dismiss();
        						}
        					});
			        AlertDialog alertDlg = builder.create();
					alertDlg.show();
				}else{
					goMap();
				}
			}
				break;
				
			// Mirrors the hide branch of toggleSearch, so the layer and isSearch stay consistent.
			case R.id.instore_close:
				mInStore.startAnimation(hideSearchAnim);
				mInStore.setVisibility(View.GONE);
				isSearch = false;
				break;
				
			case R.id.btn_scanning:
				goOCR();
			break;
			
			// The typing button lives inside the open layer, so toggling here closes it before the
			// text search screen opens with filter "type".
			case R.id.btn_typing:
				toggleSearch();
				goSearchTodo("type");
			break;
			}
		}
	};

	private void initAnimation() {
		showSearchAnim = AnimationUtils.loadAnimation(this, R.anim.instore_open);
		hideSearchAnim = AnimationUtils.loadAnimation(this, R.anim.instore_close);
	}

	/**
	 * Unlike prmCtrl, this callback overwrites the stored promotion without comparing it to the
	 * old one, does not clear showDate and never opens the promotion screen.
	 */
	private void _loadUpdatePromotion() {
		String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
		
		Map<String, String> params = new HashMap<String, String>();
		// The registration id from SlabContext is sent as the key alongside the country code.
		params.put("key", SlabContext.getInstance().getRegistrationId());
		params.put("countryCode", countryCode);
		
		PromotionInfoService service = new PromotionInfoService(params, new ServiceController() {
			@Override
			public void onServiceResponse(IService service) {
				PromotionInfoService.PromotionInfoResult result = (PromotionInfoService.PromotionInfoResult) service.getResult();
				if(result != null) {
					Promotion curPrm = SlabContext.getInstance().getPromotion();
					if(curPrm == null) {
						curPrm = new Promotion();
						SlabContext.getInstance().setPromotion(curPrm);
					}
					curPrm.load();
					
					curPrm.setPromotion(result.result);
					curPrm.store();
				}
			}
		});
		
		service.execute();
	}
	
	/**
	 * Marks the settings button as selected whenever a promotion title exists. An empty showDate
	 * means the promotion has not been shown yet, so it opens at once; otherwise it reopens only
	 * after the wait described below.
	 */
	private void _openPromotion() {
		Promotion curPrm = SlabContext.getInstance().getPromotion();
		mBtnSettings.setSelected(curPrm.title.length()>0);
		
		boolean isPrmOpen = false;
		
		if(curPrm.showDate.equals("")) {
			isPrmOpen = true;
		} else {
			// showDate must start with at least 8 digits in yyyyMMdd form, or parsing throws. The
			// shown date plus seven days is compared with today as yyyyMMdd integers, so eight or
			// more days later reopens the promotion. The cleared showDate is only kept in memory
			// here and is not stored.
			int chkDate = Integer.parseInt(curPrm.showDate.substring(0, 8));
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			int curDate = Integer.parseInt(sdf.format(Calendar.getInstance().getTime()));
			Calendar chkCal = Calendar.getInstance();
			// The yyyyMMdd integer is split into year, zero-based month and day; a value ending in
			// 1231 gives month index 11 and day 31, and adding seven days then rolls over into the
			// next year. The time of day is ignored because only the formatted date is compared.
			chkCal.set(chkDate / 10000, (chkDate / 100) % 100 - 1, chkDate % 100);
			chkCal.add(Calendar.DATE, 7);
			int limitDate = Integer.parseInt(sdf.format(chkCal.getTime()));
			if(curDate>limitDate) {
				isPrmOpen = true;
				curPrm.showDate = "";
			}
		}
		
		if(isPrmOpen) {
			
			Intent prmIntent = null;
			
			// An SMS-type promotion in France gets its own screen; every other combination uses
			// the general promotion screen.
			if(curPrm.type.equals("SMS") && SamsungUserInfo.sharedObject(this).getCountryCode().equals("FR")){
				prmIntent = new Intent(MainActivity.this, FRPromotionActivity.class);
			}else{
				prmIntent = new Intent(MainActivity.this, PromotionActivity.class);
			}

			// NO_HISTORY keeps the promotion screen off the back stack once the user leaves it.
			prmIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(prmIntent);
		}
	}
	
	/**
	 * Runs when the user's promotion setting allows it or when the caller forces it, and sends the
	 * result to prmCtrl so it can open the screen. The country check mirrors the one that guards
	 * prmCtrl's creation.
	 */
	private void _loadPromotion(boolean forced) {
		if(isShowPromotion() || forced){
			String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
			if(countryCode!=null && !countryCode.equals("")){
				Map<String, String> params = new HashMap<String, String>();
				params.put("key", SlabContext.getInstance().getRegistrationId());
				params.put("countryCode", countryCode);
				
				PromotionInfoService service = new PromotionInfoService(params, prmCtrl);
				service.execute();
			}
		}
	}

	private void ShowGuide() {
		Intent intent = new Intent(MainActivity.this, GuideActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// Started for a result, but onActivityResult has no case for this request code, so the
		// result is ignored.
		startActivityForResult(intent, 9090);
	}

	private boolean isShowPromotion() {
		return SamsungUserInfo.sharedObject(this).getPromotion();
	}
	
	/**
	 * The guide shows only when the no-guide flag is false and the show-guide flag is true; their
	 * defaults are false and true.
	 */
	private boolean isShowGuide(){
		boolean noguide = SamsungUserInfo.sharedObject(this).getNoGuide(false);
		boolean showguide = SamsungUserInfo.sharedObject(this).getShowGuide(true);
		return noguide!=true && showguide==true;
	}
	
	private void getFacebookPhoto() {
		
		Thread jSon_Thread = new jSonThread();
		// Marked as a daemon so a slow request cannot keep the process alive.
		jSon_Thread.setDaemon(true);
		jSon_Thread.start();
		
		
	}
	
	/**
	 * Lazily creates one DrawableManager and shares it across all image loads from this activity.
	 */
	private DrawableManager getDrawableManager(){
		if(dm==null) dm = new DrawableManager();
		return dm;
	}
	
	/**
	 * Finishes any search screen kept in SlabContext.keepSearch and clears the reference before
	 * starting a new search screen with the given filter.
	 */
	private void goJustSearch(String filter) {
		
		if(SlabContext.getInstance().keepSearch!=null){
			SlabContext.getInstance().keepSearch.finish();
			SlabContext.getInstance().keepSearch = null;
		}
		
		Intent it = new Intent(MainActivity.this, SearchActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("filter", filter);
		startActivity(it);
	}
	
	private void goAllSearch() {
		
		if(SlabContext.getInstance().keepSearch!=null){
			SlabContext.getInstance().keepSearch.finish();
			SlabContext.getInstance().keepSearch = null;
		}
		
		Intent it = new Intent(MainActivity.this, SearchActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("filter", "allSearch");
		startActivity(it);
	}
	
	/**
	 * The chosen model code comes back through onActivityResult under REQ_ORC_DETAIL.
	 */
	private void goOCR(){
		Intent it = new Intent(MainActivity.this, OCRActivity.class);
		startActivityForResult(it, REQ_ORC_DETAIL);
	}
	
	/**
	 * Distinguishes three cases: location cannot be obtained at all, so a GPS alert is shown; a
	 * latitude of exactly 0 is treated as no fix yet, so the location service prompt is shown;
	 * otherwise the map opens.
	 */
	private void goMap(){
		GpsInfo gpsInfo = new GpsInfo(this);
		
	   // check if a location can be obtained
      if(!gpsInfo.isGetLocation()) {
    	  showGPSDisabledAlertToUser();
      }else if(gpsInfo.getLatitude()== 0){
    	  showGoogleLocationService();
      }else{
    	  
    	  Intent it = new Intent(MainActivity.this, GMapActivity.class);
   		  it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		  startActivity(it);
    	  
      }
	}
	
	/**
	 * Same keep-search cleanup as the other search launchers, but it also passes type "search"
	 * along with the filter.
	 */
	private void goSearchTodo(String filter) {
		if(SlabContext.getInstance().keepSearch!=null){
			SlabContext.getInstance().keepSearch.finish();
			SlabContext.getInstance().keepSearch = null;
		}
		
		Intent it = new Intent(MainActivity.this, SearchActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("type", "search");
		it.putExtra("filter", filter);
		startActivity(it);
	}
	
	private void viewSeemore() {
		Intent it = new Intent(MainActivity.this, SeeMoreActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
		
		// The see-more screen slides in from the right while this screen stays in place.
		overridePendingTransition(R.anim.right_in, R.anim.stay);
	}
	
	/**
	 * Keeps the page indicator in step with the main pager.
	 */
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			// The indicator only follows selected pages; the scroll callbacks below take no
			// action.
			mIndicator.pageChanged(position);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			switch(state){
			case ViewPager.SCROLL_STATE_IDLE:
				
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				break;
			}
			
		}
	};
	
	/**
	 * On show, the layer is made visible before its animation starts so the animation is drawn. On
	 * hide, the animation starts and the layer is then set to GONE.
	 */
	private void toggleSearch(){
		if(isSearch){
			mInStore.startAnimation(hideSearchAnim);
			mInStore.setVisibility(View.GONE);
			isSearch = false;
		}else{
			mInStore.setVisibility(View.VISIBLE);
			mInStore.startAnimation(showSearchAnim);
			isSearch = true;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQ_PRODUCT_DETAIL:
			// A product-detail result goes straight to the detail screen with the returned model
			// code, without the local detail check.
			checkWhatToDo(data.getStringExtra("MODEL_CODE"));
			break;
		case REQ_ORC_DETAIL:
			// Only a result code of 0 with data from the OCR screen opens a model (Back gives 0
			// without data).
			if(resultCode == 0 && data != null){
				Log.d("MainActivity","data == "+data.toString());
				checkHasDetail(data.getStringExtra("MODEL_CODE"));
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Created on the UI thread, so messages from DetailinfoThread are handled there. Message 0
	 * carries the model code and opens its detail screen. Message 1 means failure or cancellation;
	 * when it carries a model code, that code's partial visual and spec data is deleted.
	 */
	@SuppressLint("HandlerLeak")
	Handler xmlHandler = new Handler() {				
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			
			case 0:
				
				checkWhatToDo(msg.obj.toString());
				
				if (dialog2 != null) {
					if (dialog2.isShowing()) dialog2.dismiss();
				}
				
				dialog2 = null;
				
				break;
				
			case 1:
				
				Log.d("DetailInfo", "Handler fail");
				
				if(msg!=null){
					if(msg.obj != null){
						SearchManager sm = new SearchManager(MainActivity.this);
						
						sm.deleteVisualAndSpec(msg.obj.toString());
					}
				}
				
				
				Log.d("DetailInfo", "Delete visual and spec");
				
				if (dialog2 != null) {
					if (dialog2.isShowing()) dialog2.dismiss();
				}
				
				dialog2 = null;
				
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * Cancelling the progress dialog interrupts a running fetch and sends an empty message 1. With
	 * no model code attached, nothing is deleted and only the dialog is cleaned up.
	 */
	private DialogInterface.OnCancelListener mCancel = new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface dialog) {
			
			if (thread.isAlive()) {
				thread.interrupt();
			}
			xmlHandler.sendEmptyMessage(1);
		}
	};
	
	
	/**
	 * Models whose details are already stored open at once. Otherwise a site code, a model code
	 * and a database are required; on early return the database is closed, and on success it is
	 * handed to the new thread along with xmlHandler.
	 */
	private void checkHasDetail(String modelCode){
		SearchManager sm = new SearchManager(getApplicationContext());
		if(sm.hasDetailCheck(modelCode)){
			
			checkWhatToDo(modelCode);
		}else{
			String siteCode = SamsungUserInfo.sharedObject(this).getSiteCode();
			
			String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
			
			SQLiteDatabase db = new dbHelper(this).getWritableDatabase();
			
			if(siteCode.equals("") || modelCode.equals("") || db == null) {
				if(db != null) db.close();
				return;
			}
			
			// The progress dialog is cancelable and uses mCancel, so the user can abandon the
			// fetch.
			dialog2 = CustomProgressDialog.show(this, "", "", true, true, mCancel);
			thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);
			thread.setDaemon(true);
			thread.start();
		}
	}
	
	/**
	 * Currently every model code leads straight to the detail screen.
	 */
	private void checkWhatToDo(String modelCode){
		goDetail(modelCode);
	}
	
	/**
	 * Opens the compare screen for one model code, reusing an existing top instance.
	 */
	private void goCompare(String modelCode){
		Intent it = new Intent(MainActivity.this, CompareActivity.class);
		it.putExtra("MODEL_CODE", modelCode);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}
	
	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing detail screen and removes any screens above it
	 * instead of stacking a new one.
	 */
	private void goDetail(String modelCode){
		Intent it = new Intent(MainActivity.this, ProductDetailActivity.class);
		it.putExtra("MODEL_CODE", modelCode);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}
	
	@Override
	public void onBackPressed() {
		
		// An open in-store layer is closed first; only with no layer and no settings state does
		// Back ask to quit. With settings active and no layer, Back does nothing.
		if (!isSearch && !isSetting) {
			AskQuit();
		} else if (isSearch) {
			toggleSearch();
		}
	}
	
	@Override
	protected void onResume() {
		// The most-viewed list is reloaded on every return to this screen (not built while updating).
		if(mostViewBar != null) mostViewBar.getList();
		
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		if (isSetting) {
			return false;
		} else {
			return super.onCreateOptionsMenu(menu);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Analytics start and stop reports are paired with onStart and onStop so every visible
		// period is counted.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	
	/**
	 * Reads the whole response into one string, parses it and uses only the first photo's source
	 * URL and optional name. The UI is updated through runOnUiThread. Any failure, such as network
	 * errors, missing keys or an empty data array, is printed and leaves the tile unchanged.
	 */
	public class jSonThread extends Thread{
		@Override
		public void run() {
			
			StringBuffer sb = new StringBuffer();
			
			try {
				  HttpClient httpclient = new DefaultHttpClient();
			      HttpResponse response = httpclient.execute(new HttpGet(graph));
			      InputStream is = response.getEntity().getContent();
			      BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			      
			      try {
			       	 while(true) {
			       		String inputLine = reader.readLine();
			       		
			       		if(inputLine == null) {
			       			break;
			       		}
			       		
			       		sb.append(inputLine);      		 
			       	}
			       	 
			       	reader.close();
			       	 
			        } catch (Exception e) {
			         e.printStackTrace();
			        }
				// The connection manager is shut down once the body has been read, before parsing
				// begins.
				httpclient.getConnectionManager().shutdown();
				
				JSONObject json = new JSONObject(sb.toString());
				
				
				JSONObject json_1 = json.getJSONObject("photos");
				JSONArray json_2 = json_1.getJSONArray("data");
				
				// The loop body ends with a break, so only index 0 is ever used.
				for (int i = 0; i < 1; i++) {
					Log.d("JSON",json_2.getJSONObject(i).getString("source").toString());
					final String url = json_2.getJSONObject(i).getString("source").toString();
					
					try {						
						// A photo without a name gets an empty label instead of aborting the
						// update.
						faceName = json_2.getJSONObject(i).getString("name").toString();						
					} catch (Exception e) {
						faceName = "";
					}
					
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ImageView v = (ImageView)findViewById(R.id.thum_facebook);
							TextView tv = (TextView)findViewById(R.id.txt_facebook);
							tv.setText(faceName);
							
							// Hands the image URL and target view to the shared DrawableManager,
							// which loads the picture into that view.
							getDrawableManager().fetchDrawableOnThread(url, v);
						}
					});
					break;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
}
