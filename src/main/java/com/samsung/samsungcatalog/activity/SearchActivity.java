/*
 * Runs the product search screen: a slide-in left bar with three filter panels and a model-name
 * search layer, a favorites/history top bar, and a scrollable GridLayout of product tiles. Each
 * search runs through LoadTask, which asks SearchManager for products matching the three panels'
 * queries, builds one SearchListItem per product in doInBackground, and hands them to the grid
 * through numbered progress messages handled on the UI thread. Tapping a tile, a search result or
 * an OCR result goes through detailCnt, which either opens ProductDetailActivity at once or first
 * starts a DetailinfoThread whose result returns through xmlHandler. Which overlays are open is
 * kept in boolean flags that only the animation listeners change, and checkDim shows the dim view
 * whenever any of them is set.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CommonValue;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.DetailinfoThread;
import com.samsung.samsungcatalog.FilteringMenu01;
import com.samsung.samsungcatalog.FilteringMenu02;
import com.samsung.samsungcatalog.FilteringMenu03;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.MyScrollView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchBar;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.TopMenu;
import com.samsung.samsungcatalog.TypeSearchLayout;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.adapter.item.SearchListItem;
import com.samsung.samsungcatalog.common.GpsInfo;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.slab.SlabContext;
import com.samsung.samsungcatalog.view.TopBar;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * The Handler fields below are anonymous inner subclasses of Handler, which is what the
 * HandlerLeak suppression on the class covers.
 */
@SuppressLint("HandlerLeak")
public class SearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.a_search);

		// Reports this screen to analytics under the name "Product_list" through CommonUtil.
		CommonUtil.gaSendView(this, "Product_list");

		mContext = this;

		// With AsyncTask's default serial executor, this store lookup runs in the background
		// before the LoadTask started at the end of onCreate begins its own work.
		new StoreTask().execute();
		
		Log.e("", "메인그리드리스트");

		over5 = (MyScrollView) findViewById(R.id.list_over5);
		mList = (GridLayout) findViewById(R.id.search_list);
		mMenu = (SearchBar) findViewById(R.id.bar_search);
		mSubMenu01 = (FilteringMenu01) findViewById(R.id.search_menu01);
		mSubMenu02 = (FilteringMenu02) findViewById(R.id.search_menu02);
		mSubMenu03 = (FilteringMenu03) findViewById(R.id.search_menu03);
		mNoProduct = (LinearLayout) findViewById(R.id.no_product);

		dim = findViewById(R.id.search_dim);

		// The same SearchManager serves makeList, the tile clicks and the SUHD check just below.
		sMgr = new SearchManager(SearchActivity.this);
		
		//지능형 UHD TV 유무에 따라서 부가필터 조절
		Log.d("dazziman", "SUHD = " + sMgr.isVisibleSuhd());
		// When the manager reports no SUHD products to show, panel 3 drops its SUHD option so it
		// cannot be picked.
		if(!sMgr.isVisibleSuhd()) {
			mSubMenu03.hideSuhd();
		}
		
		mBtnSearchBar = (Button) findViewById(R.id.btn_leftBar_search);
		// The screen starts with the left bar counted as open, so the button that reopens it stays
		// hidden until leftAnimation ends.
		mBtnSearchBar.setVisibility(View.INVISIBLE);
		mMenu.setClose(true);
		mMenu.isVisible = true;

		mTopMenu = (TopMenu) findViewById(R.id.topmenu_topbar);
		mTopBar = (TopBar) findViewById(R.id.topbar_search);
		mTopBar.setTopMenu(mTopMenu);
		// Items in the top bar's favorites/history list share listItemClickHandler with the grid
		// tiles, so both read the model code from the view's tag.
		mTopBar.setPrdClickListener(listItemClickHandler);
		mTopBar.setCloseClickListener(topBtnClickHandler);
		this.setBtnSettings(mTopMenu.getBtnSettings());

		mTypeLayer = (TypeSearchLayout) findViewById(R.id.typesearch_layer);
		mTypeLayer.setItemClickListener(typeClickListener);

		mBtnSearchBar.setOnClickListener(topBtnClickHandler);
		mTopMenu.setTopClickListener(topBtnClickHandler);

		// The top menu's height becomes the grid's top margin each time the left and right
		// animations rebuild its layout params.
		mTopMargin = mTopMenu.getLayoutParams().height;

		rightMargin = mMenu.getLayoutParams().width + 10;

		// initAnimation attaches listeners to mTopBar's own animations and uses over5 and the
		// panels, so it has to run after all of them are found.
		initAnimation();

		mMenu.setBarClickListener(barClickHandler);

		mSubMenu01.setItemClickListener(itemClickHandler01);
		mSubMenu02.setItemClickListener(itemClickHandler02);
		mSubMenu03.setItemClickListener(itemClickHandler03);

		dim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the dim overlay closes every open panel, the type search layer and the
				// top bar.
				closeAllSub();
			}
		});

		// Stores this activity in the SlabContext singleton's keepSearch field.
		SlabContext.getInstance().keepSearch = SearchActivity.this;

		// The "filter" extra is passed to LoadTask and decides which panel opens once the list is
		// built, and any "SUHD" extra, whatever its value, makes makeList ignore the panel
		// queries.
		if (getIntent().hasExtra("type"))
			workType = getIntent().getStringExtra("type");

		if (getIntent().hasExtra("filter"))
			filterItem = getIntent().getStringExtra("filter");

		if (getIntent().hasExtra("SUHD"))
			suhd_filter = "suhd";

		Log.d("SearchFor", "type : " + workType + " / filter : " + filterItem);

		over5.getViewTreeObserver()
		.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
            }}
        );

		//스크롤이 멈추었는지 확인하는 리스너 설정하기 
		over5.setOnScrollStoppedListener(new MyScrollView.OnScrollStoppedListener() {

	        @Override
	        public void onScrollStopped() {
	            Log.i("dazziman", "stopped");
	        }
	    });

		//상품을 눌렀을때 화면을 터치하여 라인업을 닫을수 있게 하는 이벤트 설정
		over5.setOnTouchListener(new View.OnTouchListener() {					
			
			// On a drag this keeps the parent from stealing the gesture and closes the left bar;
			// on release it lets the parent intercept again and starts the scroll view's
			// stop-detection task.
			@Override
			public boolean onTouch(View v , MotionEvent event) {
				int action = event.getAction();
				
                switch (action) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    over5.startScrollerTask();
                    Log.e("dazziman","action up");
                    break;
                case MotionEvent.ACTION_MOVE:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    Log.e("dazziman","action move");
                    // isLoading starts true and is cleared only in onPostExecute, so dragging
                    // cannot close the left bar before the first load has finished.
                    if(mMenu.isVisible && !isLoading) {
                    	// isGrid holds the isGrid() value of the last tile added, so a list built
                    	// from five or fewer products only closes the bar when that tile reports
                    	// grid mode.
                    	if(isGrid)
                    		toggleMenu();
                    }
                    break;
                }
                // The event is passed to the scroll view by hand because returning true consumes
                // it; without this call the content would not scroll.
                v.onTouchEvent(event);
                return true;
            }
		});
		
		// filterItem is "" unless the intent carried "filter", and an empty name matches no panel
		// in onProgressUpdate.
		new LoadTask().execute(filterItem);
	}

	private boolean isDisplayMapButton() {
		return false;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// On devices without a hardware menu key, checkSystemUI is called on the decor view each
		// time the window regains focus.
		if (!ViewConfiguration.get(getApplicationContext())
				.hasPermanentMenuKey()) {
			if (hasFocus) {
				checkSystemUI(getWindow().getDecorView());
			}
		}

	}

	/**
	 * When panel cur opens, every other closed panel whose query is non-empty opens as well, so
	 * all active filters stay in view; for example, opening panel 1 while panel 3 holds a query
	 * also opens panel 3.
	 */
	private void checkFilteringItems(int cur) {
		switch (cur) {
		case 1:
			if (!isSub02 && !mSubMenu02.getQuery().equals("")) {
				Log.d("Filtering", "SUB02 OPEN WITH SUB01 == ["
						+ mSubMenu02.getQuery() + "]" + isSub02);
				// The With variants only start the open animation and never call back into this
				// method, so panels cannot keep opening one another in a loop.
				toggleSubMenu02With();
			}
			if (!isSub03 && !mSubMenu03.getQuery().equals("")) {
				Log.d("Filtering", "SUB03 OPEN WITH SUB01 == ["
						+ mSubMenu03.getQuery() + "]" + isSub03);
				toggleSubMenu03With();
			}
			break;
		case 2:
			if (!isSub01 && !mSubMenu01.getQuery().equals("")) {
				Log.d("Filtering", "SUB01 OPEN WITH SUB02 == ["
						+ mSubMenu01.getQuery() + "]" + isSub01);
				toggleSubMenu01With();
			}
			if (!isSub03 && !mSubMenu03.getQuery().equals("")) {
				Log.d("Filtering", "SUB03 OPEN WITH SUB02 == ["
						+ mSubMenu03.getQuery() + "]" + isSub03);
				toggleSubMenu03With();
			}
			break;
		case 3:
			if (!isSub01 && !mSubMenu01.getQuery().equals("")) {
				Log.d("Filtering", "SUB01 OPEN WITH SUB03 == ["
						+ mSubMenu01.getQuery() + "]" + isSub01);
				toggleSubMenu01With();
			}
			if (!isSub02 && !mSubMenu02.getQuery().equals("")) {
				Log.d("Filtering", "SUB02 OPEN WITH SUB03 == ["
						+ mSubMenu02.getQuery() + "]" + isSub02);
				toggleSubMenu02With();
			}
			break;
		}
	}

	private void goOCR() {
		Intent it = new Intent(this, OCRActivity.class);
		// Request code 2 is the one onActivityResult routes through detailCnt.
		startActivityForResult(it, 2);
	}

	private void goMediaList() {
		Intent it = new Intent(this, MediaListActivity.class);
		// REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
		// stacking a new one.
		it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(it);
	}

	private void goFacebook() {
		Intent it = new Intent(this, FaceBookListActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(it);
	}

	// 좌측 메뉴 토글
	private void toggleMenu() {

		// The top bar is closed first so it never stays open over the grid while the left bar
		// moves.
		if (mTopBar.isVisible) {
			mTopBar.close();
			mTopBar.isVisible = false;
		}

		// Closing slides the grid back with leftAnimation and closes every panel; opening slides
		// it right by 130 pixels, and the reopen button shows again only when leftAnimation ends.
		if (mMenu.isVisible) {
			mMenu.close();
			over5.startAnimation(leftAnimation);
			mMenu.isVisible = false;
			closeAllSub();
		} else {
			mMenu.setVisibility(View.INVISIBLE);
			mMenu.open();
			over5.startAnimation(rightAnimation);
			mMenu.isVisible = true;
			mBtnSearchBar.setVisibility(View.INVISIBLE);
		}
	}

	private void goHome() {
		// The type search layer is closed before leaving so it is not found open when this screen
		// comes back.
		if (isTypeOpen)
			toggleTypeSearch();

		Intent it = new Intent(this, NewMainActivity.class);
		// CLEAR_TOP returns to an existing NewMainActivity and finishes the activities above it in
		// the task.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	private void goCatalog() {
		if (isTypeOpen)
			toggleTypeSearch();

		Intent it = new Intent(this, CatalogActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(it);
		// The transition override has to follow startActivity to replace the default animation for
		// this switch.
		overridePendingTransition(R.anim.right_in, R.anim.stay);
	}

	// 즐겨찾기 or History 메뉴 토글
	private void toggleTopBar(boolean isFavClicked) {
		if (mMenu.isVisible) {
			mMenu.close();
			over5.startAnimation(leftAnimation);
			mMenu.isVisible = false;
			if (isSub01 || isSub02 || isSub03)
				closeAllSub();
		}

		if (mTopBar.isVisible) {
			if (mTopBar.getTopBarType() == 1000) {
				if (isFavClicked)
					mTopBar.close();
			} else if (mTopBar.getTopBarType() == 1001) {
				if (!isFavClicked)
					mTopBar.close();
			}
		} else {
			mTopBar.setBarVisible(View.VISIBLE);
			mTopBar.open();
		}
	}

	// Animation 설정
	private void initAnimation() {
		// Each panel gets its own open and close Animation objects so every listener knows which
		// panel and which flag it updates.
		subOpen01 = AnimationUtils.loadAnimation(this, R.anim.left_open);
		subClose01 = AnimationUtils.loadAnimation(this, R.anim.left_close);
		subOpen02 = AnimationUtils.loadAnimation(this, R.anim.left_open);
		subClose02 = AnimationUtils.loadAnimation(this, R.anim.left_close);
		subOpen03 = AnimationUtils.loadAnimation(this, R.anim.left_open);
		subClose03 = AnimationUtils.loadAnimation(this, R.anim.left_close);
		subOpen01.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				showShadow();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			// The flag is set when the slide starts, not when it ends, so checkDim shows the
			// overlay at once and checkFilteringItems sees the panel as open.
			public void onAnimationStart(Animation animation) {
				hideShadow();
				isSub01 = true;
				checkDim();
				mSubMenu01.setVisibility(View.VISIBLE);
			}
		});

		subClose01.setAnimationListener(new Animation.AnimationListener() {
			// The closed flag is cleared only when the slide ends, so a panel stays counted as
			// open for the whole close animation.
			public void onAnimationEnd(Animation animation) {
				mSubMenu01.setVisibility(View.INVISIBLE);
				isSub01 = false;
				checkDim();
				showShadow();
				// Clearing the finished animation stops it from still applying to the hidden
				// panel.
				mSubMenu01.clearAnimation();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
				hideShadow();
			}
		});

		subOpen02.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				showShadow();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
				hideShadow();
				isSub02 = true;
				mSubMenu02.setVisibility(View.VISIBLE);
				checkDim();
			}
		});

		subClose02.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				mSubMenu02.setVisibility(View.GONE);
				isSub02 = false;
				checkDim();
				showShadow();
				mSubMenu02.clearAnimation();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
				hideShadow();
			}
		});

		subOpen03.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				showShadow();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
				hideShadow();
				mSubMenu03.setVisibility(View.VISIBLE);
				isSub03 = true;
				checkDim();
			}
		});

		subClose03.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				mSubMenu03.setVisibility(View.GONE);
				isSub03 = false;
				checkDim();
				showShadow();
				mSubMenu03.clearAnimation();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
				hideShadow();
			}
		});

		typesearchOpen = AnimationUtils.loadAnimation(this, R.anim.type_open);
		typesearchClose = AnimationUtils
				.loadAnimation(this, R.anim.type_close);

		typesearchOpen.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
				mTypeLayer.setVisibility(View.INVISIBLE);
				isTypeOpen = true;
				checkDim();
				// The keyboard is requested 500 ms after the open animation starts, clearing and
				// focusing the search field first.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						showKeyboard();
					}
				}, 500);

			}
		});

		typesearchClose.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				mTypeLayer.setVisibility(View.GONE);
				isTypeOpen = false;
				checkDim();
				mTypeLayer.clearAnimation();
				// The keyboard is hidden 200 ms after the layer's close animation ends.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						hideKeyboard();
					}
				}, 200);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});

		mTopBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				Log.d("ProductDetail", "Favorite Open End");
			}

			public void onAnimationRepeat(Animation animation) {
			}

			// The top bar counts as visible from the start of its open animation, so the dim view
			// appears immediately.
			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "Favorite Open Start");
				mTopBar.isVisible = true;
				mTopBar.setBarVisible(View.VISIBLE);
				checkDim();
			}
		});

		mTopBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
			// Once closed, the top bar clears its flag, updates the dim view and resets every top
			// menu icon to disabled.
			public void onAnimationEnd(Animation animation) {
				mTopBar.setBarVisible(View.GONE);
				mTopBar.isVisible = false;
				Log.d("ProductDetail", "Favorite Close End");
				checkDim();
				mTopBar.clearAnimation();

				mTopMenu.iconAllDisabled();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
				Log.d("ProductDetail", "Favorite Close Start");
			}
		});

		// Moving from 0 to 0, leftAnimation works as a 300 ms timer: its start resets the grid's
		// left margin to 0 and its end shows the reopen button.
		leftAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
		leftAnimation.setDuration(300); // duration in ms
		leftAnimation.setFillEnabled(true);

		// rightAnimation moves the grid 130 pixels to the right, and its end listener then fixes
		// the margin at 130 so the grid stays there after the animation.
		rightAnimation = new TranslateAnimation(0.0f, 130, 0.0f, 0.0f);
		rightAnimation.setDuration(300); // duration in ms
		rightAnimation.setFillEnabled(true);

		leftAnimation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				mBtnSearchBar.setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
				// getLayoutParams() is typed as ViewGroup.LayoutParams, so the copying constructor
				// chosen here carries over only width and height; both margins are set by hand,
				// topMargin keeping the grid below the top menu.
				ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
						over5.getLayoutParams());
				marginParams.leftMargin = 0;
				marginParams.topMargin = mTopMargin;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						marginParams);
				over5.setLayoutParams(layoutParams);
			}
		});

		rightAnimation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
						over5.getLayoutParams());
				// This value matches rightAnimation's end offset, so the grid does not jump when
				// the animation finishes.
				marginParams.leftMargin = 130;
				marginParams.topMargin = mTopMargin;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						marginParams);
				over5.setLayoutParams(layoutParams);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
	}

	private void hideShadow() {
	}

	private void showShadow() {
	}

	// 현재 열려있는 메뉴에 따른 배경 이미지 처리
	private void checkDim() {
		// The overlay is hidden only when no panel, no type search layer and no top bar is open,
		// and visibility is set only when it actually changes.
		if (!isSub01 && !isSub02 && !isSub03 && !isTypeOpen
				&& !mTopBar.isVisible) {
			if (dim.getVisibility() != View.GONE)
				dim.setVisibility(View.GONE);
		} else {
			if (dim.getVisibility() != View.VISIBLE)
				dim.setVisibility(View.VISIBLE);
		}
	}

	// 모든 열려진 메뉴 닫기
	private void closeAllSub() {
		// Each toggle here only starts a close animation; the flags stay true until each animation
		// ends.
		if (isSub01)
			toggleSubMenu01();
		if (isSub02)
			toggleSubMenu02();
		if (isSub03)
			toggleSubMenu03();
		if (isTypeOpen)
			toggleTypeSearch();
		if (mTopBar.isVisible)
			mTopBar.close();
	}

	// 검색 결과에 따른 리스트 전개
	private List<ProductInfo> makeList() {
		List<ProductInfo> list = null;

		// The SUHD extra takes priority over the panels; with no SUHD extra and all three queries
		// empty the default product set is used, otherwise all three queries go to
		// getFilteredProducts, for example only panel 2 set gives ("", its query, "").
		if(suhd_filter.equals("suhd")){
			// The SUHD condition is passed in the same argument position as panel 3's query.
			list = sMgr.getFilteredProducts("", "", "(MODEL_DIS_TYPE = 'SUHD')");
		}else if (mSubMenu01.getQuery().equals("")
				&& mSubMenu02.getQuery().equals("")
				&& mSubMenu03.getQuery().equals("")) {
			list = sMgr.getFirstProducts();
		} else {
			list = sMgr.getFilteredProducts(mSubMenu01.getQuery(),
					mSubMenu02.getQuery(), mSubMenu03.getQuery());
		}
		return list;
	}

	private LoadTask asyncWork;

	/**
	 * The single String argument names what to open once every tile is added; tiles are built in
	 * doInBackground, while all changes to the views are made in onProgressUpdate on the UI
	 * thread.
	 */
	private class LoadTask extends AsyncTask<String, TaskParam, Void> {
		/**
		 * v and modelImg are reused for each product; each published TaskParam keeps its own
		 * reference to the tile, so reusing v does not change tiles already sent.
		 */
		SearchListItem v;
		String modelImg;

		@Override
		protected void onPreExecute() {
			loading = CustomProgressDialog.show(SearchActivity.this, "", "",
					true, true, null);
			// A load still running after its dialog was cancelled stops here, so its items do not
			// join this one's.
			if (loadTask != null)
				loadTask.cancel(false);
			// loadTask always points at the newest task, which is the one the next task cancels.
			loadTask = this;
			// 0: clear the list
			publishProgress(new TaskParam(0, null));
		}

		@Override
		protected Void doInBackground(String... pWorkType) {
			Log.e("AsynTask",pWorkType[0]);
			Log.d("AsynTask", pWorkType[0]);
			// 검색 수행
			dataList = makeList();

			Log.d("SearchThread", "Total Count : " + dataList.size());

			if (dataList.size() > 0) {
				String siteCode = SamsungUserInfo.sharedObject(mContext)
						.getSiteCode();
				// The loop checks isCancelled() on every pass, so a superseded task stops building
				// tiles.
				for (int i = 0; i < dataList.size() && !isCancelled(); i++) {
					
					// More than five products use the paged grid layout; five or fewer are stacked
					// as a single-column list.
					if (dataList.size()>5) {
						// Every 9 products fill one page of 3 columns and 6 rows; for i = 14,
						// vLocation is 5 and page is 2, so pageIndex is 3 and the tile covers row
						// 0 across columns 4 and 5.
						int vLocation = i % 9;
						int page = (int) Math.floor((double)i / (double)9) + 1;
						// Slots 5 and 6 span two columns in one row, so they use the horizontal
						// tile; the other slots span two rows in one column.
						v = new SearchListItem(SearchActivity.this,
								(vLocation == 5 || vLocation == 6) ? CommonValue.SearchListItemDirection.HORIZONTAL
										: CommonValue.SearchListItemDirection.VERTICAL);

						ProductInfo pinfo = dataList.get(i);
						v.setTag(pinfo.getModelCode());
						v.setItemModel(pinfo.getModelName());
						String dispname = pinfo.getDisplayName();
						// With three or more words the first two join into strSeries and the rest
						// are joined by single spaces into strDesc, so "A B C D" gives "A B" and
						// "C D".
						String[] temp = dispname.split("\\s+");
						String strSeries = "";
						modelImg = pinfo.getImageUrl();
						String strDesc = "";
						if (temp.length > 2) {
							strSeries = temp[0]+ " "+temp[1];
							for (int k = 2; k < temp.length; k++) {
								if (strDesc != "") {
									strDesc += " ";
								}

								strDesc += temp[k];
							}
						} else {
							dispname = pinfo.getDisplayName();
						}
						Log.d("Spec",pinfo.getModelCode() + " DISTYPE=="+pinfo.getDisplayType() + " / SIZE=="+pinfo.getScreenSize()+" / 3D=="+pinfo.getThreeDYn()+" / SMART=="+pinfo.getSmartYn());
						v.setItemSeries("Series " + pinfo.getModelSeries());
						
						v.setItemDesc(pinfo.getDisplayName());

						v.setSpec1(pinfo.getModelDisypaly());
						v.setSpec2(pinfo.getModelTypeWithCurved());
						v.setSpec3(pinfo.getScreenSize() + "\"");
						v.setSpec4(pinfo.getSmartYn());
						
						// Spec 4 is hidden for a smart value of "none" or empty, or a model code
						// containing H4500; a "suhd" display value then shows it again, since that
						// check comes after.
						if(pinfo.getSmartYn().equals("none") || pinfo.getModelCode().matches(".*H4500.*") ||TextUtils.isEmpty(pinfo.getSmartYn())) {
							v.hideSpec04();
						}
						if(pinfo.getModelDisypaly().equals("suhd")) {
							v.visibleSpec04();
						}
						System.out.println("### SearchActivity ### ");

						// A cached image stored under DATA_PATH, a dot plus the site code, and the
						// model code is decoded from disk; otherwise DrawableManager fetches it
						// from the product's image URL.
						File f = new File(CommonUtil.DATA_PATH + "."+ siteCode + "/" + pinfo.getModelCode());
						if (f.exists()) {
							v.setItemImage(BitmapFactory.decodeFile(f.getPath()));
						} else {
							Log.d("Img", "FromURL");
							v.setItemImage(DM.fetchDrawable(modelImg));
						}

						GridLayout.Spec row = null;
						GridLayout.Spec colspan = null;
						GridLayout.Spec col = null;
						// pageIndex is the first of the three columns this page uses: 0 for page
						// 1, 3 for page 2.
						int pageIndex = (page-1)*3;
						// Column 0 takes slots 0, 1 and 2 at rows 0, 2 and 4; column 1 takes slot
						// 3 at rows 1-2 and slot 4 at rows 4-5; slots 5 and 6 cover columns 1-2 at
						// rows 0 and 3; column 2 takes slot 7 at rows 1-2 and slot 8 at rows 4-5,
						// so the page has no gaps.
						switch (vLocation) {
							case 0:
							row = GridLayout.spec(0,2);
								col = GridLayout.spec(pageIndex + 0, 1);
								v.setLayoutParams(new GridLayout.LayoutParams(row, col));
								break;
							case 1:
								row = GridLayout.spec(2,2);
								col = GridLayout.spec(pageIndex + 0, 1);
								v.setLayoutParams(new GridLayout.LayoutParams(row, col));
								break;
							case 2:
								row = GridLayout.spec(4,2);
								col = GridLayout.spec(pageIndex + 0, 1);
								v.setLayoutParams(new GridLayout.LayoutParams(row, col));
								break;
							case 3:
								row = GridLayout.spec(1,2);
								col = GridLayout.spec(pageIndex + 1, 1);
								v.setLayoutParams(new GridLayout.LayoutParams(row, col));
								break;
							case 4:
								row = GridLayout.spec(4,2);
								col = GridLayout.spec(pageIndex + 1, 1);
								v.setLayoutParams(new GridLayout.LayoutParams(row, col));
								break;
							case 5:
								row = GridLayout.spec(0,1);
								colspan = GridLayout.spec(pageIndex + 1, 2);
								v.setLayoutParams(new GridLayout.LayoutParams(row, colspan));
								break;
							case 6:
								row = GridLayout.spec(3,1);
								colspan = GridLayout.spec(pageIndex + 1, 2);
								v.setLayoutParams(new GridLayout.LayoutParams(row, colspan));
								break;
							case 7:
								row = GridLayout.spec(1,2);
								col = GridLayout.spec(pageIndex + 2, 1);
								v.setLayoutParams(new GridLayout.LayoutParams(row, col));
								break;
							case 8:
								row = GridLayout.spec(4,2);
								col = GridLayout.spec(pageIndex + 2, 1);
								v.setLayoutParams(new GridLayout.LayoutParams(row, col));
								break;
							default:
								break;

						}
					} else {
						// The list tile is given the total product count through the constructor.
						v = new SearchListItem(SearchActivity.this,false,dataList.size());
						
						ProductInfo pinfo = dataList.get(i);
						v.setModelCode(pinfo.getModelCode());
						v.setTag(pinfo.getModelCode());
						v.setItemModel(pinfo.getModelName());
						String dispname = pinfo.getDisplayName();
						String[] temp = dispname.split("\\s+");
						String strSeries = "";
						modelImg = pinfo.getImageUrl();
						String strDesc = "";
						if (temp.length > 2) {
							strSeries = temp[0]+ " "+temp[1];
							for (int k = 2; k < temp.length; k++) {
								if (strDesc != "") {
									strDesc += " ";
								}

								strDesc += temp[k];
							}
						} else
							dispname = pinfo.getDisplayName();
						Log.d("Spec",pinfo.getModelCode() + " DISTYPE=="+pinfo.getDisplayType() + " / SIZE=="+pinfo.getScreenSize()+" / 3D=="+pinfo.getThreeDYn()+" / SMART=="+pinfo.getSmartYn());
						v.setItemSeries("Series " + pinfo.getModelSeries());
						v.setItemDesc(pinfo.getDisplayName());
						v.setSpec1(pinfo.getModelDisypaly());
						v.setSpec2(pinfo.getModelTypeWithCurved());
						v.setSpec3(pinfo.getScreenSize() + "\"");
						v.setSpec4(pinfo.getSmartYn());
						// Only list tiles hide spec 2 when the product is not marked curved "yes".
						if(!pinfo.getCurved().equals("yes")) {
							v.hideSpec02();
						}
						if(pinfo.getSmartYn().equals("none") || pinfo.getModelCode().matches(".*H4500.*")) {
							v.hideSpec04();
						}
						File f = new File(CommonUtil.DATA_PATH + "."+ siteCode + "/" + pinfo.getModelCode());
						if (f.exists()) {
							Log.d("Img", "FromFile");
							v.setItemImage(BitmapFactory.decodeFile(f.getPath()));
						} else {
							Log.d("Img", "FromURL");
							v.setItemImage(DM.fetchDrawable(modelImg));
						}
						// Each product gets its own row i in column 0, so list tiles stack top to
						// bottom in result order.
						GridLayout.Spec row = GridLayout.spec(i);
						GridLayout.Spec col = GridLayout.spec(0);
						v.setLayoutParams(new GridLayout.LayoutParams(row, col));
					}
					// Every tile uses the same click handler, which reads the model code from the
					// tag set above.
					v.setOnClickListener(listItemClickHandler);
					// 1: add an item
					publishProgress(new TaskParam(1, v));
				}
				// 2: all items added
				publishProgress(new TaskParam(2, null,pWorkType[0]));
			} else {
				// 4: no result
				publishProgress(new TaskParam(4, null));
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(TaskParam[] v) {
			switch (v[0].getMsg()) {
			case 4:
				mNoProduct.setVisibility(View.VISIBLE);
				break;
			case 1:
				// isGrid is overwritten for each tile, so after a load it holds the last tile's
				// value.
				if(v[0].getItem().isGrid()) {
					isGrid = true;
				} else {
					isGrid = false;
				}
				mList.addView(v[0].getItem());
				break;
			case 2:
				// "size", "screen" and "resolution" open panels 1, 2 and 3, "type" opens the
				// search layer and "allSearch" opens all three panels; the empty name sent by
				// filter clicks matches none.
				if ( v[0].getTask().equals("size")) {
					if (!isSub01)
						toggleSubMenu01();
				} else if ( v[0].getTask().equals("screen")){
					if (!isSub02)
						toggleSubMenu02();
				} else if ( v[0].getTask().equals("resolution")){
					if (!isSub03)
						toggleSubMenu03();
				} else if ( v[0].getTask().equals("type")){
					if (!isTypeOpen)
						toggleTypeSearch();
				} else if (v[0].getTask().equals("allSearch")) {
					if (!isSub01)
						toggleSubMenu01();
					if (!isSub02)
						toggleSubMenu02();
					if (!isSub03)
						toggleSubMenu03();					
				}
				break;
			case 0:
				mNoProduct.setVisibility(View.GONE);
				// On the first load the grid is still empty, so instead of clearing it the left
				// bar slides in and the grid moves right to make room.
				if (isFirst) {
					isFirst = false;
					Animation anim = AnimationUtils.loadAnimation(
							SearchActivity.this, R.anim.left_open);
					AnimationUtils.loadAnimation(
							SearchActivity.this, R.anim.layout_right_move);
					mMenu.startAnimation(anim);
					over5.startAnimation(rightAnimation);
				} else {
					// Later loads remove the old tiles before the new ones arrive through message
					// 1.
					if (mList.getChildCount() > 0)
						mList.removeAllViews();
				 
				}
				break;
			}
		}

		@Override
		protected void onPostExecute(Void result) {

			// A cancelled task gets onCancelled instead of this method, so only a task that ran to
			// its end dismisses the shared dialog and clears isLoading.
			if (loading != null && loading.isShowing()) {
				loading.dismiss();
			}
			loading = null;
			isLoading = false;
		}
	};

	/**
	 * Carries one progress step from doInBackground to onProgressUpdate: the message code, the
	 * built tile for code 1, and the name of what to open for code 2.
	 */
	public class TaskParam {
		private int msg;
		private SearchListItem item;
		private String afterTask;
		public TaskParam() {
		}

		public TaskParam(int msg, SearchListItem item) {
			this.msg = msg;
			this.item = item;
			// The two-argument form sets the name to "", so getTask never returns null for
			// progress steps built with it.
			afterTask = "";
		}

		public TaskParam(int msg, SearchListItem item, String task) {
			this.msg = msg;
			this.item = item;
			afterTask = task;
		}

		public int getMsg() {
			return msg;
		}

		public SearchListItem getItem() {
			return item;
		}

		public String getTask() {
			return afterTask;
		}
	}

	// 검색필터 버튼 클릭
	public void toggleSubMenu01() {
		// Opening closes the type search layer first and then opens any other panel that already
		// holds a query; closing affects only this panel.
		if (isSub01) {
			mSubMenu01.startAnimation(subClose01);
		} else {
			if (isTypeOpen)
				toggleTypeSearch();
			mSubMenu01.setVisibility(View.INVISIBLE);
			mSubMenu01.startAnimation(subOpen01);
			checkFilteringItems(1);
		}
	}

	public void toggleSubMenu02() {
		if (isSub02) {
			mSubMenu02.startAnimation(subClose02);
		} else {
			if (isTypeOpen)
				toggleTypeSearch();
			mSubMenu02.setVisibility(View.INVISIBLE);
			mSubMenu02.startAnimation(subOpen02);
			checkFilteringItems(2);
		}
	}

	public void toggleSubMenu03() {
		if (isSub03) {
			mSubMenu03.startAnimation(subClose03);
		} else {
			if (isTypeOpen)
				toggleTypeSearch();

			mSubMenu03.setVisibility(View.INVISIBLE);

			mSubMenu03.startAnimation(subOpen03);

			checkFilteringItems(3);
		}
	}

	/**
	 * The With variants open a panel without closing the type search layer and without opening
	 * other panels.
	 */
	private void toggleSubMenu01With() {
		if (!isSub01) {
			mSubMenu01.setVisibility(View.INVISIBLE);
			mSubMenu01.startAnimation(subOpen01);
		}
	}

	private void toggleSubMenu02With() {
		if (!isSub02) {
			mSubMenu02.setVisibility(View.INVISIBLE);
			mSubMenu02.startAnimation(subOpen02);
		}
	}

	private void toggleSubMenu03With() {
		if (!isSub03) {
			mSubMenu03.setVisibility(View.INVISIBLE);
			mSubMenu03.startAnimation(subOpen03);
		}
	}

	private void toggleTypeSearch() {
		// isTypeOpen changes only in the animation listeners, so it still reads true during the
		// close animation.
		if (isTypeOpen) {
			mTypeLayer.startAnimation(typesearchClose);
		} else {
			mTypeLayer.setVisibility(View.INVISIBLE);
			mTypeLayer.startAnimation(typesearchOpen);
		}
	}

	private void showKeyboard() {

		// The search field is cleared on every open so an earlier query does not carry over.
		mTypeLayer.mTypeSearch.setText("");
		
		mTypeLayer.mTypeSearch.requestFocus();
		mTypeLayer.mTypeSearch.requestFocusFromTouch();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mTypeLayer.mTypeSearch,
				InputMethodManager.SHOW_IMPLICIT);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The hide request is sent only when an input method is currently accepting text, using
		// the window token from the type search layer.
		if (imm.isAcceptingText()) {
			imm.hideSoftInputFromWindow(mTypeLayer.getToken(), 0);
		}
	}

	public void onBackPressed() {
		// Back closes overlays in a fixed order: panels first, then the type search layer, then
		// the top bar, and only then the default back action.
		if (isSub01 || isSub02 || isSub03) {
			closeAllSub();
		} else {
			if (isTypeOpen) {
				Log.d("SearchActivity", "ToggleTypeSearch by backpressed");
				toggleTypeSearch();
			} else if (mTopBar.isVisible) {
				mTopBar.close();
			} else {
				super.onBackPressed();
			}
		}
	}

	private android.content.DialogInterface.OnCancelListener mCancel = new android.content.DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			// Cancelling the detail dialog interrupts a still-running thread and reports failure
			// to xmlHandler with no model code, so only the dialog is dismissed and no stored data
			// is deleted.
			if (thread.isAlive()) {
				thread.interrupt();
			}
			xmlHandler.sendEmptyMessage(1);
		}
	};

	private List<ProductInfo> dataList;
	private GridLayout mList;

	private SearchManager sMgr;
	private SearchBar mMenu;
	private FilteringMenu01 mSubMenu01;
	private FilteringMenu02 mSubMenu02;
	private FilteringMenu03 mSubMenu03;
	private LinearLayout mNoProduct;
	private TypeSearchLayout mTypeLayer;
	private View dim;
	private Button mBtnSearchBar;

	private Animation leftAnimation;
	private Animation rightAnimation;

	private Animation subOpen01;
	private Animation subClose01;
	private Animation subOpen02;
	private Animation subClose02;
	private Animation subOpen03;
	private Animation subClose03;
	private Animation typesearchOpen;
	private Animation typesearchClose;

	/**
	 * Each flag is true from the start of its panel's open animation until the end of its close
	 * animation.
	 */
	private boolean isSub01 = false;
	private boolean isSub02 = false;
	private boolean isSub03 = false;

	private int mTopMargin = 0;
	private MyScrollView over5;

	private TopMenu mTopMenu;
	private TopBar mTopBar;

	/**
	 * The progress dialog of the current LoadTask; the task dismisses it in onPostExecute.
	 */
	private CustomProgressDialog loading;
	/**
	 * The most recent LoadTask, used only so the next one can cancel it.
	 */
	private LoadTask loadTask;
	private boolean isTypeOpen = false;

	private String workType = "";
	private String filterItem = "";

	private Context mContext;

	private int rightMargin = 0;
	/**
	 * True until the first message 0, which animates the left bar in instead of clearing the grid.
	 */
	private boolean isFirst = true;

	/**
	 * Static, so every instance of this activity shares one DrawableManager.
	 */
	private static DrawableManager DM = new DrawableManager();

	private DetailinfoThread thread;

	/**
	 * The progress dialog shown while DetailinfoThread runs; xmlHandler dismisses it on failure,
	 * and onResume or onDestroy in the other cases.
	 */
	private CustomProgressDialog dialog2;
	
	/**
	 * Starts true and is cleared once, when the first LoadTask finishes.
	 */
	private boolean isLoading = true;
	private boolean isGrid = true;
	
	/**
	 * Set to "suhd" by the SUHD intent extra; makeList checks it before any panel query.
	 */
	String suhd_filter="";

	private View.OnClickListener barClickHandler = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Left bar buttons are ignored while the bar is counted as closed.
			if (mMenu.isVisible) {
				switch (v.getId()) {
				case R.id.btn_lnb_size:
					Log.d("SearchActivity", "LNB Size Clicked " + isSub01);
					toggleSubMenu01();
					break;
				case R.id.btn_lnb_screen:
					Log.d("SearchActivity", "LNB Screeen Clicked " + isSub02);
					toggleSubMenu02();
					break;
				case R.id.btn_lnb_resolution:
					Log.d("SearchActivity", "LNB Resolution Clicked " + isSub03);
					toggleSubMenu03();
					break;
				case R.id.btn_lnb_scan:
					// GA
					CommonUtil.gaSendEvent(mContext, "Left_Nav",
							"InStoreSearch", "ModelNoScan");
					goOCR();
					break;
				case R.id.btn_lnb_type:
					// GA
					CommonUtil.gaSendEvent(mContext, "Left_Nav",
							"InStoreSearch", "ModelNoSearch");
					// Every panel is closed before the type search layer toggles, so the layer
					// does not open over a panel.
					closeAllSub();
					toggleTypeSearch();
					break;

				case R.id.btn_lnb_media:
					CommonUtil.gaSendEvent(mContext, "Left_Nav", "etc", "Videoclip");
					goMediaList();
					break;
				case R.id.btn_lnb_facebook:
					CommonUtil.gaSendEvent(mContext, "Left_Nav", "etc", "Facebook");
					goFacebook();
					break;
				}
			}
		}
	};

	// Item Click Listener 수신

	private View.OnClickListener listItemClickHandler = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The tag is the model code set by LoadTask or by the top bar list; an empty code is
			// ignored, and otherwise the code is recorded through lastListAdd before detailCnt
			// decides how to open it.
			String modelCode = v.getTag().toString();
			Log.e("dazziman","modelCode = "+ modelCode);
			if (!modelCode.equals("")) {

				// GA
				if (mTopBar.getTopBarType() == 1000) {
					CommonUtil.gaSendEvent(mContext, "Util",
							"BookmarkDetail", modelCode);
				} else {
					CommonUtil.gaSendEvent(mContext, "Util",
							"HistoryDetail", modelCode);
				}

				sMgr.lastListAdd(modelCode);
				detailCnt(modelCode);
			}

		}
	};

	private View.OnClickListener itemClickHandler01 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A filter choice counts only while its panel is open; each one restarts the search
			// with an empty name so no further panel opens, and the new task cancels the previous
			// one.
			if (isSub01) {
				mSubMenu01.toggleSelection(v.getId());
				new LoadTask().execute("");
			}
		}

	};

	private View.OnClickListener itemClickHandler02 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (isSub02) {
				mSubMenu02.toggleSelection(v.getId());
				new LoadTask().execute("");
			}
		}

	};

	private View.OnClickListener itemClickHandler03 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (isSub03) {
				mSubMenu03.toggleSelection(v.getId());
				new LoadTask().execute("");
			}
		}

	};

	// 상단 메뉴 버튼 클릭
	private View.OnClickListener topBtnClickHandler = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.d("ProductDetail", "Click!!! === " + getResources().getResourceName(v.getId()));
			switch (v.getId()) {
			case R.id.btn_leftBar_search:
				Log.d("ProductDetail", "Menu Click");
				toggleMenu();
				break;
			case R.id.btn_home:
				// GA
				CommonUtil.gaSendEvent(mContext, "Util", "Home", "");
				goHome();
				break;
			case R.id.view_favorite:
				Log.d("ProductDetail", "Favorite Click");
				// toggleTopBar runs before getList so it compares the click against the list still
				// on screen.
				toggleTopBar(true);
				mTopBar.getList(1000);
				mTopMenu.favoriteIconEnabled(true);
				break;
			case R.id.view_history:
				Log.d("dazziman", "history Click");
				toggleTopBar(false);
				mTopBar.getList(1001);
				mTopMenu.favoriteIconEnabled(false);
				break;
			case R.id.btn_map:
				GpsInfo gpsInfo = new GpsInfo(SearchActivity.this);
				// Without a location the GPS alert is shown; a latitude of exactly 0.0 counts as
				// no fix and shows the location service prompt; only then does the map open.
				if (!gpsInfo.isGetLocation()) {
					showGPSDisabledAlertToUser();
					break;
				}
				if (gpsInfo.getLatitude() == 0.0) {
					showGoogleLocationService();
					break;
				}
				// GA
				CommonUtil.gaSendEvent(SearchActivity.this, "Util", "StoreLocator", "");
				Intent it = new Intent(SearchActivity.this, GMapActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(it);
				break;
			case R.id.btn_screen:
				goLineUp();
				break;
			case R.id.btn_favorite_close:
				mTopBar.close();
				break;
			}
		}
	};

	public void detailCnt(String modelCode) {
		SQLiteDatabase db;

		// Models that SearchManager already has detail data for open at once; all others need
		// their details fetched by DetailinfoThread first.
		if (sMgr.hasDetailCheck(modelCode)) {
			goWorkType(modelCode);
		} else {
			String siteCode = SamsungUserInfo.sharedObject(mContext)
					.getSiteCode();
			String countryCode = SamsungUserInfo.sharedObject(mContext)
					.getCountryCode();
			db = new dbHelper(this).getWritableDatabase();

			// The writable database is handed to the thread when both codes are present; otherwise
			// it is closed here and nothing opens.
			if (!siteCode.equals("") && !modelCode.equals("") && db != null) {
				dialog2 = CustomProgressDialog.show(this, "", "", true, true,
						mCancel);

				// The thread reports to xmlHandler: message 0 with the model code on success, 1 on
				// failure.
				thread = new DetailinfoThread(siteCode, countryCode, modelCode,
						xmlHandler, db);
				thread.setDaemon(true);
				thread.start();
			} else if (db != null) {
				db.close();
			}
		}
	}

	// TypeSearch Item Click Listener 수신
	 public AdapterView.OnItemClickListener typeClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(final AdapterView<?> parent, final View view,
				final int position, final long id) {

			// The first child of each result row is a FontedTextView holding the model name, which
			// SearchManager turns into a model code; "" means no match and the click does nothing.
			FontedTextView text = ((FontedTextView)((LinearLayout)view).getChildAt(0));
			String modelCode = text.getText().toString();

			Log.d("TypeSearch", "modelCode===" + modelCode);
			Log.d("TypeSearch", "Parent " + parent.getCount() + "/view:"
					+ view.toString() + "/position:" + position);

			SearchManager sm = new SearchManager(SearchActivity.this);
			modelCode = sm.getModelCodeWithModelName(modelCode);

			if (!modelCode.equals("")) {

				toggleTypeSearch();
				workType = "search";

				Log.e("dazziman", "input text in SearchActivity = "+mTypeLayer.mTypeSearch.getText());
				sm.lastListAdd(modelCode);
				CommonUtil.gaSendEvent(mContext, "ModelNoSearch",
						"InStoreSearch",
						mTypeLayer.mTypeSearch.getText().toString());
				detailCnt(modelCode);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj must carry the model code as a String; it goes through the same detailCnt
			// path as a tile click.
			String modelCode = (String) msg.obj;

			detailCnt(modelCode);
		}
	};

	@SuppressLint("HandlerLeak")
	Handler xmlHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 성공시
				// On success dialog2 stays up here; onResume dismisses it when this screen comes
				// back.
				goWorkType(msg.obj.toString());
				break;
			case 1: // 실패시
				Log.d("DetailInfo", "Handler fail");
				SearchManager sm = new SearchManager(SearchActivity.this);

				if(msg!=null) {
					if(msg.obj!=null) {
						// On failure any partly stored visual and spec data for that model is
						// deleted, so hasDetailCheck does not treat the model as complete next
						// time.
						sm.deleteVisualAndSpec(msg.obj.toString());
						Log.d("DetailInfo", "Delete visual and spec");
					}
				}

				if( dialog2 != null && dialog2.isShowing()){
					dialog2.dismiss();
				}
				dialog2 = null;
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 2 comes from goOCR. Only result code 0 with data (carrying MODEL_CODE) is
		// handled; Back returns 0 with no data. Request 1 opens the detail screen directly, while
		// request 2 goes through detailCnt's stored-data check.
		switch (requestCode) {
		case 1:
			if (resultCode == 0) {
				String modelCode = data.getStringExtra("MODEL_CODE");
				goWorkType(modelCode);
			}
			break;
		case 2:
			if (resultCode == 0 && data != null) {
				String modelCode = data.getStringExtra("MODEL_CODE");
				detailCnt(modelCode);
			}
			break;
		}

	}

	private void goWorkType(String modelCode) {
		Intent it = new Intent();

		it.setClass(this, ProductDetailActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing ProductDetailActivity and finishes the
		// activities above it instead of stacking a new detail screen.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);

		it.putExtra("MODEL_CODE", modelCode);

		startActivity(it);
		// Clearing this static flag makes onResume read ProductDetailActivity.type_sel once when
		// the user returns here.
		ProductDetailActivity.leftmenu_flag = false;
	}

	@Override
	protected void onDestroy() {
		Log.d("SearchActivity", "onDestroy()");
		super.onDestroy();
		// Both dialogs are dismissed so none outlives the activity's window.
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
		if (dialog2 != null) {
			dialog2.dismiss();
			dialog2 = null;
		}
	}

	/**
	 * Opens the left bar the same way as the open branch of toggleMenu, but leaves the top bar as
	 * it is.
	 */
	private void Left_mainmenu_call() {
		mMenu.setVisibility(View.INVISIBLE);

		mMenu.open();

		over5.startAnimation(rightAnimation);
		mMenu.isVisible = true;

		mBtnSearchBar.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flag is false only after goWorkType, and it is reset at once so the panel named in
		// type_sel opens only on the first resume after a detail visit.
		if (ProductDetailActivity.leftmenu_flag == false) {
			ProductDetailActivity.leftmenu_flag = true;

			if (!ProductDetailActivity.type_sel.equals("")) {	
				if ( ProductDetailActivity.type_sel.equals("size")) {
					Left_mainmenu_call();								
					toggleSubMenu01();
				} else if ( ProductDetailActivity.type_sel.equals("screen")){										
					Left_mainmenu_call();
					toggleSubMenu02();
				} else if ( ProductDetailActivity.type_sel.equals("resolution")){
					Left_mainmenu_call();
					toggleSubMenu03();
				}
			}
		}

		// Dismisses the detail progress dialog left up by a successful fetch.
		if (dialog2 != null) {
			if (dialog2.isShowing()) {
				dialog2.dismiss();
			}
		}

		dialog2 = null;

		// Reloads the favorites list to refresh the top menu's count; any exception here is
		// dropped so the rest of resuming still runs.
		try {
			mTopBar.getList(1000);
			mTopMenu.setFavoriteCount(mTopBar.getCount(),false);
		} catch (Exception e) {
		}

		if( mMenu.isVisible ){
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The start and stop reports to Google Analytics are paired across onStart and onStop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	/**
	 * Asks the store API whether stores exist for this site and records the answer as the store
	 * icon's visibility.
	 */
	private class StoreTask extends AsyncTask<Void, Void, String>
    {
        @Override
        protected String doInBackground(Void... params) {
        	try {
        		String pushKey = SamsungUserInfo.sharedObject(getApplicationContext()).getRegistrationId();
            	String siteCode = SamsungUserInfo.sharedObject(getApplicationContext()).getSiteCode();
            	
            	// The query joins the API root, the registration ID behind an "A" prefix, the site
            	// code, fixed coordinates of 0 and a distance of 10.
            	String api_store_search = SlabContext.getInstance().getApiRoot() + "/store.do?key=A"+pushKey;
            	api_store_search += "&siteCode=" + siteCode ;
            	api_store_search += "&latitude=0" ;
            	api_store_search += "&longtitude=0" ;
            	api_store_search += "&dist=10" ;
            	URL url = new URL(api_store_search);
                URLConnection conn = url.openConnection();
                // Reading the reply fails after 3 seconds without data, and the catch below then
                // turns that into a null result.
                conn.setReadTimeout(3000);
                conn.setRequestProperty("User-agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/27.0.1453.94 Safari/537.36");
                InputStream in = conn.getInputStream();

                JSONObject detailJson = (JSONObject) JSONValue.parseWithException(new InputStreamReader(in));
                in.close();
                
                Log.e("dazziman","json detail = "+detailJson.toJSONString());
                // A reply without resultMessage makes toString() throw, and the catch turns that
                // into a null result as well.
                String s = detailJson.get("resultMessage").toString();
            	if (s!=null) {
					return s;
				}
			} catch (Exception e) {
			}
			return null;
        }
     
        @Override
        protected void onPostExecute(final String result) {
            // onPostExecute already runs on the UI thread, so runOnUiThread executes the runnable
            // at once.
            runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Only the exact reply "Exist" shows the store icon; any other message,
					// including null after a failure, hides it.
					if("Exist".equals(result)){
						SamsungUserInfo.sharedObject(mContext).setStoreIconVisible(true);
					}else{
						SamsungUserInfo.sharedObject(mContext).setStoreIconVisible(false);
					}
				}
			});
        }
    }


}
