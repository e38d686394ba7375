/*
 * Shows a horizontally scrolling product list that the user narrows with three filter panels, a
 * model-name type-ahead layer and a favorites bar, then opens a chosen model's detail or compare
 * screen. Each overlay slides in and out by animation, and its open flag is changed only inside
 * the animation listeners. checkDim reads those flags to show or hide a dim layer, and tapping the
 * dim closes everything. Every path that picks a model ends in detailCnt. detailCnt either opens
 * the target screen at once or first downloads detail info on a background thread, whose result
 * comes back through xmlHandler.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.DetailinfoThread;
import com.samsung.samsungcatalog.FilteringMenu01;
import com.samsung.samsungcatalog.FilteringMenu02;
import com.samsung.samsungcatalog.FilteringMenu03;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.HorizontalListView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchBar;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.TypeSearchLayout;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.adapter.SearchListAdapter;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.SlabContext;
import com.samsung.samsungcatalog.view.TopBar;

import java.util.List;

/**
 * Activity state lives in the view fields and five flags (three submenus, type layer, favorites
 * isVisible). Those flags are the only record of which overlays are open.
 */
public class SearchListActivity extends BaseActivity {

	private static DrawableManager DM = new DrawableManager();

	private static String TAG = "SearchListActivity";

	private HorizontalListView mListView;


	private FontedTextView mNoProduct;
	private SearchBar mMenu;

	private FilteringMenu01 mSubMenu01;
	private FilteringMenu02 mSubMenu02;
	private FilteringMenu03 mSubMenu03;

	private boolean isSub01 = false;
	private boolean isSub02 = false;
	private boolean isSub03 = false;

	private Animation subOpen01;
	private Animation subClose01;
	private Animation subOpen02;
	private Animation subClose02;
	private Animation subOpen03;
	private Animation subClose03;
	
	private TypeSearchLayout mTypeLayer;
	private boolean isTypeOpen = false;
	
	private Animation typesearchOpen;
	private Animation typesearchClose;

	private TopBar mFavorite;

	private SearchListAdapter mAdapter;
	private ImageView btnHome;
	private ImageView btnFavorite;

	private Context mContext;

	private View dim;

	private SearchManager sMgr;

	/**
	 * Comes from the "type" extra. The value "compare" routes goWorkType to CompareActivity;
	 * anything else, including the empty default, routes to ProductDetailActivity.
	 */
	private String workType = "";
	private String filterItem = "";

	private CustomProgressDialog loading;
	private boolean isFirst = true;
	private ImageView btnSettings;

	private String imgPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_searchlist);

		Log.e("", "서치리스트1");
		System.out.println("### SearchListActivity ###");
		
		mContext = this;

		mListView = (HorizontalListView) findViewById(R.id.search_list);

		mMenu = (SearchBar) findViewById(R.id.bar_search);
		mSubMenu01 = (FilteringMenu01) findViewById(R.id.search_menu01);
		mSubMenu02 = (FilteringMenu02) findViewById(R.id.search_menu02);
		mSubMenu03 = (FilteringMenu03) findViewById(R.id.search_menu03);
		
		mNoProduct = (FontedTextView)findViewById(R.id.no_product);

		dim = findViewById(R.id.search_dim);

		sMgr = new SearchManager(this);

		mMenu.setClose(false);

		btnHome = (ImageView)findViewById(R.id.btn_search_home);
		btnFavorite = (ImageView)findViewById(R.id.btn_search_favorite);
		btnSettings = (ImageView)findViewById(R.id.btn_settings);
		
		Promotion prm = SlabContext.getInstance().getPromotion();
		// The settings button is drawn selected only when a promotion exists and its title is
		// non-empty.
		btnSettings.setSelected(prm != null && prm.title.length() > 0 ? true : false);

		mTypeLayer = (TypeSearchLayout)findViewById(R.id.typesearch_layer);
		mTypeLayer.setItemClickListener(typeClickListener); 

		mFavorite = (TopBar)findViewById(R.id.topbar);

		setBtnSettings(btnSettings);
		
		initAnimation();

		mMenu.setBarClickListener(barClickHandler);

		mSubMenu01.setItemClickListener(itemClickHandler01);
		mSubMenu02.setItemClickListener(itemClickHandler02);
		mSubMenu03.setItemClickListener(itemClickHandler03);

		btnHome.setOnClickListener(topBtnClickHandler);
		btnFavorite.setOnClickListener(topBtnClickHandler);
		
		mFavorite.setPrdClickListener(sideItemClick);
		mFavorite.setCloseClickListener(topBtnClickHandler);
		// The dim layer is visible only while some overlay is open (see checkDim), so a tap on it
		// dismisses every open overlay at once.
		dim.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeAllSub();			
			}
		});
		if(getIntent().hasExtra("type")) {
			workType = getIntent().getStringExtra("type");	
		}

		if(getIntent().hasExtra("filter")) {
			filterItem = getIntent().getStringExtra("filter");
		}

		Log.d("SearchFor", "type : "+workType+" / filter : "+filterItem);
		// The image folder is DATA_PATH plus a dot-prefixed site code and a slash; site code "XX"
		// gives DATA_PATH + ".XX/".
		imgPath = CommonUtil.DATA_PATH + "."+ SamsungUserInfo.sharedObject(this).getSiteCode()+"/";

		// Starts with the same list makeList returns when no filter is set, so the first screen
		// matches an unfiltered reload.
		mAdapter = new SearchListAdapter(this, sMgr.getFirstProducts(), listItemClickHandler);
		Log.d(TAG, "Adapter Count >>> "+mAdapter.getCount());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(itemClickListener);


	}
	
	
	/**
	 * Only logs. Product taps are handled by listItemClickHandler, which the adapter receives.
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.d(TAG, "position: "+position+", view: "+view.getId()+"/");
		}
	};
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Runs only on devices without a hardware menu key, and only when the window gains focus.
		if (!ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey() && hasFocus)
		{
			checkSystemUI(getWindow().getDecorView());
		}
	}
	
	/**
	 * The favorite button's selected state shows whether any favorites exist. Any count of zero or
	 * less clears it.
	 */
	private void setFavCount(int cnt) {
		if(cnt > 0) {
			btnFavorite.setSelected(true);
		} else {
			btnFavorite.setSelected(false);
		}
	}
	/**
	 * Opening panel cur also opens each other panel that already holds a non-empty query and is
	 * closed, so every active filter stays on screen. Example: opening panel 2 with a query set
	 * only in panel 1 opens panel 1 and leaves panel 3 alone.
	 */
	private void checkFilteringItems(int cur) {
		
		switch(cur) {
		case 1 : // 첫번째 서브 보였을 때
			if(!isSub02 && !mSubMenu02.getQuery().equals("")) {
				Log.d("Filtering", "SUB02 OPEN WITH SUB01 == ["+mSubMenu02.getQuery()+"]"+isSub02);
				toggleSubMenu02With();
			}
			
			if(!isSub03 && !mSubMenu03.getQuery().equals("")) {
				Log.d("Filtering", "SUB03 OPEN WITH SUB01 == ["+mSubMenu03.getQuery()+"]"+isSub03);
				toggleSubMenu03With();
			}
			break;
			
		case 2 : // 두번째 서브 보였을 때
			if(!isSub01 && !mSubMenu01.getQuery().equals("")) {
				Log.d("Filtering", "SUB01 OPEN WITH SUB02 == ["+mSubMenu01.getQuery()+"]"+isSub01);
				toggleSubMenu01With();
			}
			
			if(!isSub03 && !mSubMenu03.getQuery().equals("")) {
				Log.d("Filtering", "SUB03 OPEN WITH SUB02 == ["+mSubMenu03.getQuery()+"]"+isSub03);
				toggleSubMenu03With();
			}
			break;
			
		case 3 : // 세번째 서브 보였을 때
			if(!isSub01 && !mSubMenu01.getQuery().equals("")) {
				Log.d("Filtering", "SUB01 OPEN WITH SUB03 == ["+mSubMenu01.getQuery()+"]"+isSub01);
				toggleSubMenu01With();
			}
			
			if(!isSub02 && !mSubMenu02.getQuery().equals("")) {
				Log.d("Filtering", "SUB02 OPEN WITH SUB03 == ["+mSubMenu02.getQuery()+"]"+isSub02);
				toggleSubMenu02With();
			}
			break;
		}
	}

	/**
	 * A new adapter is built on every filter change rather than updating the old one. The "no
	 * product" label appears only when the result list is empty.
	 */
	private void loadData() {
		List<ProductInfo> list = makeList();
		mAdapter = new SearchListAdapter(this, list, listItemClickHandler);
		mListView.setAdapter(mAdapter);
		mNoProduct.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
	}

	private void goOCR() {
		Intent it = new Intent(this, OCRActivity.class);
		// Request code 2 is what onActivityResult matches to route the scanned model code through
		// detailCnt.
		this.startActivityForResult(it, 2);
	}

	private void goMediaList() {
		Intent it = new Intent(this, MediaListActivity.class);
		// REORDER_TO_FRONT brings an existing instance of the target forward instead of stacking a
		// new one.
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	private void goFacebook() {
		Intent it = new Intent(this, FaceBookListActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	private void toggleFavorite() {
		// isVisible is changed only by the favorites open and close animation listeners. Until the
		// close animation ends, the bar still counts as open.
		if(mFavorite.isVisible) {
			mFavorite.close(); 
		} else {
			// Set to INVISIBLE first so the bar is laid out but hidden; the open listener makes it
			// VISIBLE when the animation starts.
			mFavorite.setVisibility(View.INVISIBLE);
			mFavorite.setBarVisible(View.VISIBLE);
			mFavorite.open();
		}
	}
	
	private void initAnimation()
	{
		
		// Each panel gets its own Animation instances because an Animation holds one listener, and
		// each listener updates a different panel and flag.
		subOpen01 = AnimationUtils.loadAnimation(this, R.anim.left_open);
		subClose01 = AnimationUtils.loadAnimation(this, R.anim.left_close);
		subOpen02 = AnimationUtils.loadAnimation(this, R.anim.left_open);
		subClose02 = AnimationUtils.loadAnimation(this, R.anim.left_close);
		subOpen03 = AnimationUtils.loadAnimation(this, R.anim.left_open);
		subClose03 = AnimationUtils.loadAnimation(this, R.anim.left_close);

		// The open flag is set when the animation starts, so checkDim and later toggles treat the
		// panel as open during the slide-in.
		subOpen01.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				hideShadow();
				isSub01 = true;
				checkDim();
				mSubMenu01.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				showShadow();
			}
		});

		// The flag is cleared only when the close animation ends, so the panel still counts as
		// open while sliding out.
		subClose01.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation){
				hideShadow();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {


			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE plus clearAnimation removes the panel from layout once the slide-out
				// finishes; the state is then rechecked for the dim layer.
				mSubMenu01.setVisibility(View.GONE);
				isSub01 = false;
				checkDim();
				showShadow();
				mSubMenu01.clearAnimation();
			}
		});

		subOpen02.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				hideShadow();
				isSub02 = true;
				mSubMenu02.setVisibility(View.VISIBLE);
				checkDim();
			}


			@Override
			public void onAnimationRepeat(Animation animation) {        
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				showShadow();
			}
		});

		subClose02.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation){
				hideShadow();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mSubMenu02.setVisibility(View.GONE);
				isSub02 = false;
				checkDim();
				showShadow();
				mSubMenu02.clearAnimation();
			}
		});

		subOpen03.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation)
			{
				hideShadow();
				mSubMenu03.setVisibility(View.VISIBLE);
				isSub03 = true;
				checkDim();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				showShadow();		
			}
		});

		subClose03.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				hideShadow();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mSubMenu03.setVisibility(View.GONE);
				isSub03 = false;
				checkDim();
				showShadow();
				mSubMenu03.clearAnimation();
			}
		});
		
		// The type-ahead layer uses the same start/end pattern: its flag turns on at open start
		// and off at close end.
		typesearchOpen = AnimationUtils.loadAnimation(this, R.anim.type_open);
		typesearchClose = AnimationUtils.loadAnimation(this, R.anim.type_close);
		{
			typesearchOpen.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					mTypeLayer.setVisibility(View.INVISIBLE);
					isTypeOpen = true;
					checkDim();
					
					// The keyboard is requested 500 ms after the open animation starts, which
					// gives the search field time to become visible before focus and soft input
					// are requested.
					new Handler().postDelayed(new Runnable(){    
						public void run() {
							showKeyboard();
						}
					},500);	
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
				public void onAnimationStart(Animation animation){

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mTypeLayer.setVisibility(View.GONE);
					isTypeOpen = false;
					checkDim();
					mTypeLayer.clearAnimation();
					
					// The keyboard is hidden 200 ms after the layer is gone; hideKeyboard acts
					// only if the input method is still accepting text.
					new Handler().postDelayed(new Runnable(){    
						public void run() {
							hideKeyboard();
						}
					},200);

				}
			});
		}
		
		// The favorites bar's own animations are wired here so its isVisible flag feeds checkDim
		// like the other overlays.
		mFavorite.openAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation){
				mFavorite.isVisible = true;
				mFavorite.setVisibility(View.VISIBLE);
				checkDim();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

		mFavorite.closeAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation){

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mFavorite.isVisible = false;
				mFavorite.setVisibility(View.GONE);
				mFavorite.clearAnimation();
				checkDim();
			}
		});
		
	}

	private void hideShadow() {
	}

	private void showShadow() {
	}

	/**
	 * Dim is GONE only when all five overlays are closed, VISIBLE otherwise. setVisibility is
	 * called only when the state actually changes.
	 */
	private void checkDim() {
		if(!isSub01 && !isSub02 && !isSub03 
				&& !isTypeOpen
				&& !mFavorite.isVisible) {
			if(dim.getVisibility() != View.GONE) 
				dim.setVisibility(View.GONE);

		} else {
			if(dim.getVisibility() != View.VISIBLE) 
				dim.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Each toggle here only starts a close animation. The flags clear later in the end listeners,
	 * so right after this call they can still read true.
	 */
	private void closeAllSub() {
		if(isSub01) toggleSubMenu01();
		if(isSub02) toggleSubMenu02();
		if(isSub03) toggleSubMenu03();
		if(isTypeOpen) toggleTypeSearch();
		
		if(mFavorite.isVisible) toggleFavorite();
	}

	/**
	 * Any non-empty query in the three panels switches to the filtered query, which always
	 * receives all three values, empty ones included.
	 */
	private List<ProductInfo> makeList() {
		List<ProductInfo> result;
		if(mSubMenu01.getQuery().equals("") && mSubMenu02.getQuery().equals("") && mSubMenu03.getQuery().equals("")) {
			result = sMgr.getFirstProducts();
		} else {
			result = sMgr.getFilteredProducts(mSubMenu01.getQuery(), mSubMenu02.getQuery(), mSubMenu03.getQuery());
		}
		return result;
	}


	/**
	 * Open-only variant used by checkFilteringItems. It skips checkFilteringItems, because the
	 * open flags are set only when the animation starts, and rerunning that check before then
	 * could reopen panels back and forth.
	 */
	private void toggleSubMenu01With() {
		if(!isSub01) {
			mSubMenu01.setVisibility(View.INVISIBLE); 
			mSubMenu01.startAnimation(subOpen01);
		}
	}
	
	private void toggleSubMenu02With() {
		if(!isSub02) {
			mSubMenu02.setVisibility(View.INVISIBLE); 
			mSubMenu02.startAnimation(subOpen02);
		}
	}


	private void toggleSubMenu03With() {
		if(!isSub03) {
			mSubMenu03.setVisibility(View.INVISIBLE); 
			mSubMenu03.startAnimation(subOpen03);
		}
	}


	/**
	 * Closing a panel leaves the others alone. Opening one first closes the type-ahead layer, then
	 * pulls in any other panel that has an active query.
	 */
	public void toggleSubMenu01() {
			if(isSub01) {
				mSubMenu01.startAnimation(subClose01);
			} else {
				if(isTypeOpen) {
					toggleTypeSearch();
				}
				mSubMenu01.setVisibility(View.INVISIBLE);
				mSubMenu01.startAnimation(subOpen01);
				
				checkFilteringItems(1);
		}
	}


	public void toggleSubMenu02() {
		if(isSub02) {
			mSubMenu02.startAnimation(subClose02);
		} else {
			if(isTypeOpen) {
				toggleTypeSearch();
			}
			mSubMenu02.setVisibility(View.INVISIBLE);
			mSubMenu02.startAnimation(subOpen02);
			checkFilteringItems(2);
		}
	}


	public void toggleSubMenu03() {
		if(isSub03) {
			mSubMenu03.startAnimation(subClose03);
		} else {
			if(isTypeOpen) {
				toggleTypeSearch();
			}
			mSubMenu03.setVisibility(View.INVISIBLE);
			mSubMenu03.startAnimation(subOpen03);
			checkFilteringItems(3);
		}
	}


	/**
	 * Only this method starts the type layer's animations. The flag it reads changes in their
	 * listeners, so a second call before an animation begins acts on the old state.
	 */
	private void toggleTypeSearch() {
		if(isTypeOpen) {
			mTypeLayer.startAnimation(typesearchClose);
		} else {
			mTypeLayer.setVisibility(View.INVISIBLE);
			mTypeLayer.startAnimation(typesearchOpen);
		}
	}
	

	private void showKeyboard() {
		// The field is cleared each time the layer opens, so no earlier text is left in it.
		mTypeLayer.mTypeSearch.setText("");
		mTypeLayer.mTypeSearch.requestFocus();
		mTypeLayer.mTypeSearch.requestFocusFromTouch();
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mTypeLayer.mTypeSearch, InputMethodManager.SHOW_IMPLICIT);		
	}
	
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isAcceptingText()) { // only while the input method is accepting text
			imm.hideSoftInputFromWindow(mTypeLayer.getToken(), 0);
		}
	}
	
	
	@Override
	public void onBackPressed() {
		if(isSub01 || isSub02 || isSub03) {
			closeAllSub();
		} else if(isTypeOpen) {
			Log.d("SearchActivity", "ToggleTypeSearch by backpressed");
			toggleTypeSearch();
		} else if(mFavorite.isVisible) {
			toggleFavorite();
		} else {
			super.onBackPressed();
		}
	}

	public OnClickListener listItemClickHandler = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d(TAG, "Item Clicked >>> "+v.getTag().toString());
			String modelCode = v.getTag().toString();
			System.out.println("### ModelCode ### "+modelCode);
			if(!modelCode.equals("")) {
				sMgr.lastListAdd(modelCode);
				detailCnt(modelCode);
			}
		}
	};


	private OnClickListener itemClickHandler01 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.e("","리스트아이템클릭1");
			// Taps count only while the panel is open, which ignores taps that land during a
			// slide-out. The selection is toggled by view id and the list is rebuilt from all
			// three queries.
			if(isSub01) {
				mSubMenu01.toggleSelection(v.getId());
				loadData();
			}
		}
	};


	private OnClickListener itemClickHandler02 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.e("","리스트아이템클릭2");
			if(isSub02) {
				mSubMenu02.toggleSelection(v.getId());
				loadData();
			}
		}
	};

	private OnClickListener itemClickHandler03 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.e("","리스트아이템클릭3");
			if(isSub03) {
				mSubMenu03.toggleSelection(v.getId());
				loadData();
			}
		}
	};

	private OnClickListener barClickHandler = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Scan and type-search buttons send an analytics event with category "InStoreSearch";
			// media and social buttons use "etc".
			switch(v.getId()) {
			case R.id.btn_lnb_size :
				Log.d("SearchActivity", "LNB Size Clicked "+isSub01);
				toggleSubMenu01();
				break;
			case R.id.btn_lnb_screen :
				Log.d("SearchActivity", "LNB Screeen Clicked "+isSub02);
				toggleSubMenu02();
				break;
			case R.id.btn_lnb_resolution :
				Log.d("SearchActivity", "LNB Resolution Clicked "+isSub03);
				toggleSubMenu03();
				break;
			case R.id.btn_lnb_scan :
				CommonUtil.gaSendEvent(SearchListActivity.this, "Left_Nav", "InStoreSearch", "ModelNoScan");
				goOCR();
				break;
			case R.id.btn_lnb_type :
				CommonUtil.gaSendEvent(SearchListActivity.this, "Left_Nav", "InStoreSearch", "ModelNoSearch");
				// If the type layer is open, isTypeOpen is still true after closeAllSub, so the
				// next call closes it again rather than reopening it; the button therefore acts as
				// a toggle.
				closeAllSub();
				toggleTypeSearch();
				break;
			case R.id.btn_lnb_media :
				CommonUtil.gaSendEvent(SearchListActivity.this, "Left_Nav", "etc", "Videoclip");
				goMediaList();
				break;
			case R.id.btn_lnb_facebook :
				CommonUtil.gaSendEvent(SearchListActivity.this, "Left_Nav", "etc", "Facebook");
				goFacebook();
				break;
			}
		}
	};

	private OnClickListener sideItemClick = new OnClickListener() {
		// Favorites-bar items close every overlay before opening the model. Unlike list taps, they
		// do not call lastListAdd.
		public void onClick(View v) {
			String modelCode = v.getTag().toString();
			
			if(!modelCode.equals(""))  {
				closeAllSub();
				detailCnt(modelCode);
			}
		}
	};
	
	private OnClickListener topBtnClickHandler = new OnClickListener() {

		@Override
		public void onClick(View v) {
		
			switch(v.getId()) {
			case R.id.btn_search_favorite :
				// The favorite button only opens the bar; closing is left to its close button, the
				// dim layer or Back.
				if(!mFavorite.isVisible) 
					toggleFavorite();
				break;
				
			case R.id.btn_favorite_close :
				toggleFavorite();
				break;
				
			case R.id.btn_search_home :
				Intent it = new Intent(SearchListActivity.this, NewMainActivity.class);
				// CLEAR_TOP returns to an existing main screen and drops the activities above it.
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(it);
				break;
			}
		}
	};
	
	/**
	 * Each row is a LinearLayout whose first child holds the model name, which is mapped to a
	 * model code. An empty code means no match, and the layer stays open.
	 */
	public OnItemClickListener typeClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String modelCode = ((FontedTextView)((LinearLayout)view).getChildAt(0)).getText().toString();
			Log.d("TypeSearch", "modelCode==="+modelCode);
			Log.d("TypeSearch", "Parent "+parent.getCount()+"/view:"+view.toString()+"/position:"+position);

			SearchManager sm = new SearchManager(SearchListActivity.this);
			modelCode = sm.getModelCodeWithModelName(modelCode);

			if(!modelCode.equals("")) {
				// workType is forced to "search" so goWorkType opens the product detail screen
				// even if this activity was started in compare mode.
				toggleTypeSearch();
				workType = "search";
				detailCnt(modelCode);
			}
		}
	};


	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg){
			// Expects msg.obj to be a String model code, which is handed to detailCnt.
			String modelCode = (String)msg.obj;
			detailCnt(modelCode);
		}
	};
	
	// Result of the detail info download
	@SuppressLint("HandlerLeak")
	Handler xmlHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0 : // Succeeded
				// On success msg.obj is the model code. The progress dialog is left showing here
				// and is dismissed by onResume when this activity returns.
				goWorkType(msg.obj.toString());
				break;
			case 1 : // Failed
				Log.d("DetailInfo", "Handler fail");
				// A null obj, as sent by the cancel listener, skips the deletion and only
				// dismisses the dialog.
				if(msg.obj != null) {
					SearchManager sm = new SearchManager(SearchListActivity.this);
					sm.deleteVisualAndSpec(msg.obj.toString());
					Log.d("DetailInfo", "Delete visual and spec");
				}

				if(dialog2 != null && dialog2.isShowing())
					dialog2.dismiss();
				dialog2 = null;
				break;
			}
		}
	};


	@Override
	protected void onResume() {
		super.onResume();
		// Clears any progress dialog left from a detail download, then reloads favorites (argument
		// 1000) and refreshes the favorite button from their count.
		if(dialog2 != null && dialog2.isShowing())
			dialog2.dismiss();
		dialog2 = null;
		mFavorite.getList(1000);
		setFavCount(mFavorite.getCount());
	}

	/**
	 * Models whose detail is already stored open at once. Otherwise a download thread starts, but
	 * only with a non-empty site code and model code and an open database.
	 */
	public void detailCnt(String modelCode) {
		if(sMgr.hasDetailCheck(modelCode)) {
			goWorkType(modelCode);
		} else {
			String siteCode = SamsungUserInfo.sharedObject(this).getSiteCode();
			String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
			// The database handle goes to the download thread when one is started and is closed
			// here otherwise; the cached branch above never opens one.
			SQLiteDatabase db = new dbHelper(this).getWritableDatabase();
			if(!siteCode.equals("") && !modelCode.equals("") && db != null) {
				dialog2 = CustomProgressDialog.show(SearchListActivity.this, "", "", true, true, mCancel);
				thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);
				// As a daemon thread it does not keep the process alive. It reports through
				// xmlHandler with what 0 or 1.
				thread.setDaemon(true);
				thread.start();
			} else if(db != null) {
				db.close();
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 comes from goOCR. A resultCode of 0 equals RESULT_CANCELED, so the other
		// screen must finish with that code to pass back MODEL_CODE; Back gives 0 without data.
		switch(requestCode) {
	    // Unlike case 2, this path skips detailCnt and opens the target screen without checking
	    // for stored detail info.
	    case 1 :
	      if(resultCode == 0) {
	    	  goWorkType(data.getStringExtra("MODEL_CODE"));
	      }
	      break;
	    case 2 : // OCR
	    	if(resultCode == 0 && data != null) {
	    		detailCnt(data.getStringExtra("MODEL_CODE"));
	    	} 
	      break;
		}
	}

	private void goWorkType(String modelCode) {
		Intent it = new Intent();
		if(workType.equals("compare")) 
			it.setClass(SearchListActivity.this, CompareActivity.class);
		else 
			it.setClass(SearchListActivity.this,ProductDetailActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and removes the
		// activities above it instead of creating a second copy.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("MODEL_CODE", modelCode);
		startActivity(it);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Set by detailCnt for each download; the cancel listener reads it to stop the running thread.
	 */
	private DetailinfoThread thread;
	private CustomProgressDialog dialog2;
	/**
	 * Cancelling the progress dialog interrupts a live download thread and posts failure code 1
	 * with no model code, so the dialog is cleared and no stored data is deleted.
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

}
