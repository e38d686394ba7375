/*
 * Shows up to two products side by side as rows of grouped specs, and hosts the app's navigation
 * bars around that table. Model codes enter the left and right slots from intent extras, zone
 * drops (onItemDrop) and scan results. checkHasDetail makes sure a model's detail is stored,
 * fetching it on a DetailinfoThread whose result returns through xmlHandler, then checkData picks
 * a two-column, one-column or empty layout. MakeCompare and MakeLeft read the stored data and
 * build rows on worker threads, which post them to mHandler so the adapter is filled on the main
 * thread. Tapping a product in the top or similar bar takes a separate path (checkHasDetail2,
 * prdHandler, goProduct) that opens the detail screen and finishes this one.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.DetailinfoThread;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchBar;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.SideDragListener;
import com.samsung.samsungcatalog.SimilarViewBar;
import com.samsung.samsungcatalog.TopMenu;
import com.samsung.samsungcatalog.TypeSearchLayout;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.adapter.CompareAdapter;
import com.samsung.samsungcatalog.adapter.item.CompareItem;
import com.samsung.samsungcatalog.common.GpsInfo;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductCompareInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.info.ProductSpecInfo;
import com.samsung.samsungcatalog.slab.ResourceMap;
import com.samsung.samsungcatalog.slab.SlabContext;
import com.samsung.samsungcatalog.view.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnCheckedChangeListener so that toggling the check box rebuilds the two-column rows
 * through onCheckedChanged.
 */
@SuppressLint("HandlerLeak")
public class CompareActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private TypeSearchLayout mTypeLayer; // 류형검색 레이어
	private TopBar mTopBar; // 상단 상품부분
	private TopMenu mTopMenu;
	private Button mSearchBtn;

	private TableLayout mList; // 상품 리스트
	private SearchBar mSearchBar;
	private CheckBox mIsDiffCheckBox;

	private LinearLayout mSimilar; // [AV 매장에서 유사제품 비교보기] 아이콘
	private SimilarViewBar mSimilarBar; // [AV 매장에서 유사제품 비교보기] 레이어
	private ImageView mMatchingAv; // 인근 AV 매장에 유사제품 그만 보기

	private LinearLayout mLeftDropZone;
	private LinearLayout mRightDropZone;

	/**
	 * An empty string marks an empty slot; checkData, onCheckedChanged and the check box click
	 * handler all test for "" rather than null.
	 */
	private String leftModel = "";
	private String rightModel = "";
	private ListView mCompareList = null;
	private CompareAdapter mAdapter = null;

	private Animation typesearchOpen, typesearchClose;
	/**
	 * Set true when the open animation starts and false only when the close animation ends, so it
	 * stays true while the layer is closing.
	 */
	private boolean isTypeOpen = false;

	private ImageView mLeftCamera, mRightCamera;
	
	private LinearLayout mLeftSide, mRightSide;
	
	private ImageView leftCompare01, leftCompare02, leftCompare03;
	private ImageView rightCompare01, rightCompare02, rightCompare03;
	
	private boolean m_boolCheckStatus;
	private View dim = null;
	private DrawableManager dm;
	/**
	 * dialog covers the row-building threads and is closed by mHandler; dialog2 covers detail
	 * fetches and is closed by prdHandler, xmlHandler, goProduct, onResume or mHandler.
	 */
	private CustomProgressDialog dialog;
	private CustomProgressDialog dialog2;
	/**
	 * Holds the most recent DetailinfoThread so that mCancel and onDestroy can interrupt it; a new
	 * fetch overwrites the reference.
	 */
	private DetailinfoThread thread;

	/**
	 * Shared by the top bar and the similar bar; each product view carries its model code as its
	 * tag.
	 */
	private View.OnClickListener prdClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// 상품정보 가져와서 화면 이동.
			// 상품정보 없는 경우.. 상세정보 요청!!
			String modelCode = v.getTag().toString();
			// An empty tag does nothing; otherwise the code is added to the recent list and
			// checkHasDetail2 is called with isModelCode true, so no name lookup happens.
			if (!modelCode.equals("")) {
				SearchManager sm = new SearchManager(CompareActivity.this);
				sm.getPrdBasic(modelCode);
				sm.lastListAdd(modelCode);

				// GA
				if (mTopBar.isVisible)
					CommonUtil.gaSendEvent(CompareActivity.this, "Util", mTopMenu.getIsFavOpend() ? "BookmarkDetail" : "HistoryDetail", modelCode);
				checkHasDetail2(modelCode, true);
			}
		}
	};

	/**
	 * Receives the outcome of a fetch started by checkHasDetail2: what 0 means success, and obj is
	 * read as the model code to open; any other value only closes dialog2 and leaves this screen
	 * in place.
	 */
	private Handler prdHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				goProduct(msg.obj.toString());
				break;
			default:
				if (dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
				}
				dialog2 = null;
				break;
			}
		}
	};

	/**
	 * Attached to dialog2 by both checkHasDetail and checkHasDetail2. It interrupts a running
	 * fetch and sends what 1 with no obj, so xmlHandler deletes nothing and only closes the
	 * dialog.
	 */
	private DialogInterface.OnCancelListener mCancel = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
			if (thread != null && thread.isAlive()) {
				thread.interrupt();
			}
			xmlHandler.sendEmptyMessage(1);
		}
	};

	@SuppressLint("HandlerLeak")
	Handler xmlHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				checkData();
				break;
			case 1:
				Log.d("DetailInfo", "Handler fail");
				try {
					// A failure message that names a model deletes that model's stored visual and
					// spec data; the cancel message carries no obj and skips this.
					if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
						SearchManager sm = new SearchManager(
								CompareActivity.this);
						sm.deleteVisualAndSpec(msg.obj.toString());
					}

					Log.d("DetailInfo", "Delete visual and spec");

					if (dialog2 != null && dialog2.isShowing()) {
						dialog2.dismiss();
					}
					dialog2 = null;

				} catch (Exception e) {
				}
				break;
			}
		}
	};

	/**
	 * Both camera buttons share this listener and use request code 2, so onActivityResult fills
	 * whichever slot is empty first, not the side that was tapped; FLAG_ACTIVITY_NO_HISTORY keeps
	 * the scan screen off the back stack.
	 */
	private View.OnClickListener cameraClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent it = new Intent(CompareActivity.this, OCRActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivityForResult(it, 2);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views are found and wired first, then the models are read from the extras, and
		// checkData runs last because MakeLeft and MakeCompare need mAdapter, which is created
		// near the end.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_compare);

		Log.e("", "배교화면");

		final String modelCode = getIntent().getStringExtra("MODEL_CODE");
		String rModelCode = getIntent().getStringExtra("rightModel");

		CommonUtil.gaSendView(this, "Compare");

		mTopMenu = (TopMenu) findViewById(R.id.topmenu_topbar);

		mSimilar = (LinearLayout) findViewById(R.id.btn_similar_compare);
		mSimilarBar = (SimilarViewBar) findViewById(R.id.similar_bar_compare);
		mMatchingAv = (ImageView) findViewById(R.id.btn_matching_av_compare);
		mSearchBtn = (Button) findViewById(R.id.btn_leftBar_compare);

		dim = findViewById(R.id.dim_compare);

		mTopBar = (TopBar) findViewById(R.id.topbar_compare);
		mSearchBar = (SearchBar) findViewById(R.id.leftMenu);

		mCompareList = (ListView) findViewById(R.id.compare_listview);

		mLeftSide = (LinearLayout) findViewById(R.id.leftSide);
		// The left placeholder images are loaded by resource name; resetAll loads them again when
		// the left side is shown after a removal.
		leftCompare01 = (ImageView) findViewById(R.id.leftCompare01);
		leftCompare02 = (ImageView) findViewById(R.id.leftCompare02);
		leftCompare03 = (ImageView) findViewById(R.id.leftCompare03);

		ResourceMap.getInstance().loadResource(this, leftCompare01, "compare_temp01", "w");
		ResourceMap.getInstance().loadResource(this, leftCompare02, "compare_temp02", "w");
		ResourceMap.getInstance().loadResource(this, leftCompare03, "compare_temp03", "w");

		mRightSide = (LinearLayout) findViewById(R.id.rightSide);
		mIsDiffCheckBox = (CheckBox) findViewById(R.id.check_box);
		// The platform toggles the box before this click listener runs. When a slot is empty,
		// onCheckedChanged does nothing, and this handler shows a toast and unchecks the box
		// again, so the box cannot stay checked without two models.
		mIsDiffCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if("".equals(leftModel) || "".equals(rightModel)){
					Toast.makeText(CompareActivity.this, getApplicationContext().getString(R.string.select_model), Toast.LENGTH_SHORT).show();
					mIsDiffCheckBox.setTextColor(getResources().getColor(R.color.color_black));
					mIsDiffCheckBox.setChecked(false);
				} 
			}
		});
		mIsDiffCheckBox.setOnCheckedChangeListener(this);
		
		rightCompare01 = (ImageView) findViewById(R.id.rightCompare01);
		rightCompare02 = (ImageView) findViewById(R.id.rightCompare02);
		rightCompare03 = (ImageView) findViewById(R.id.rightCompare03);
		
		ResourceMap.getInstance().loadResource(this, rightCompare01, "compare_temp01", "w");
		ResourceMap.getInstance().loadResource(this, rightCompare02, "compare_temp02", "w");
		ResourceMap.getInstance().loadResource(this, rightCompare03, "compare_temp03", "w");

		mLeftDropZone = (LinearLayout) findViewById(R.id.left_drop_point);
		mRightDropZone = (LinearLayout) findViewById(R.id.right_drop_point);

		mLeftCamera = (ImageView) findViewById(R.id.btn_left_camera);
		mRightCamera = (ImageView) findViewById(R.id.btn_right_camera);

		mTypeLayer = (TypeSearchLayout) findViewById(R.id.typesearch_layer);

		mTopBar.setTopMenu(mTopMenu);
		mTopMenu.setTopClickListener(topListener);

		mSimilar.setOnClickListener(sideClickListener);
		mSimilarBar.setCloseClickListener(sideClickListener);
		mMatchingAv.setOnClickListener(sideClickListener);
		mTopBar.setCloseClickListener(topListener);
		mSearchBtn.setOnClickListener(topListener);

		mSearchBar.setBarClickListener(sideClickListener);
		mTypeLayer.setItemClickListener(typeClickListener);

		// Both slots were just cleared, so the first check always passes and the left slot takes
		// MODEL_CODE; the right slot is filled only when a rightModel extra is present.
		leftModel = "";
		rightModel = "";
 
		Log.d("CompareActivity", "Compare Created >>> " + modelCode);

		if (leftModel.equals(""))
			leftModel = modelCode;
		if (rightModel.equals("") && rModelCode != null)
			rightModel = rModelCode;
		setBtnSettings(mTopMenu.getBtnSettings());

		initAnimation();

		Drawable normalShape = getResources().getDrawable(R.drawable.shape);
		Drawable enterShape = getResources().getDrawable(
				R.drawable.shape_droptarget);

		// Each zone gets its own SideDragListener with a normal and a drag-target background; the
		// boolean marks the left zone true and the right zone false.
		mLeftDropZone.setOnDragListener(new SideDragListener(this, normalShape,
				enterShape, true));
		mRightDropZone.setOnDragListener(new SideDragListener(this,
				normalShape, enterShape, false));

		mLeftCamera.setOnClickListener(cameraClickListener);
		mRightCamera.setOnClickListener(cameraClickListener);

		mTopBar.setDrag(true);
		mSimilarBar.setDrag(true);

		// Loads the list with type 1000, the same list the favorite button loads, so the favorite
		// counter can be set from its count.
		mTopBar.getList(1000);
		mTopMenu.setFavoriteCount(mTopBar.getCount(), false);

		resetSimilarData();

		mAdapter = new CompareAdapter(this);
		mCompareList.setAdapter(mAdapter);

		mTopBar.setPrdClickListener(prdClickListener);
		mSimilarBar.setPrdClickListener(prdClickListener);

		// Tapping the dim closes type search and the search bar, and clears the search bar flag at
		// once instead of waiting for its close animation to end.
		dim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dim.setVisibility(View.INVISIBLE);
				if (isTypeOpen)
					toggleTypeSearch();
				mSearchBar.close();
				mSearchBar.isVisible = false;
			}

		});

		checkData();
	}

	/**
	 * Keeps the dim shown while either the search bar or the type search layer is open, and
	 * changes visibility only when it differs from the target.
	 */
	private void checkDim() {
		if (mSearchBar.isVisible || isTypeOpen) {
			if (dim.getVisibility() != View.VISIBLE)
				dim.setVisibility(View.VISIBLE);
		} else {
			if (dim.getVisibility() != View.INVISIBLE)
				dim.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		boolean ret = ViewConfiguration.get(getApplicationContext())
				.hasPermanentMenuKey();
		// The system UI handling runs only on devices without a hardware menu key, each time the
		// window regains focus.
		if (ret == false && hasFocus) {
			View decorView = getWindow().getDecorView();
			checkSystemUI(decorView);
		}
	}
 
	/**
	 * Both slots filled gives a two-column comparison, only the left filled gives a single column
	 * with the right placeholder, and anything else shows the empty layout. A right model with an
	 * empty left also lands in resetAll.
	 */
	private void checkData() {
		// The similar bar is refreshed from the left product whenever one is set, before the table
		// is rebuilt.
		if (!leftModel.equals("")) {
			Log.e("", "비교1");
			resetSimilarData();
		}
			

		if (!leftModel.equals("") && !rightModel.equals("")) {
			Log.e("", "비교2");
			MakeCompare();

		} else if (!leftModel.equals("")) {
			Log.e("", "비교3");
			MakeLeft();
		} else {
			Log.e("", "비교4");
			resetAll();
		}
	}

	/**
	 * Takes a model name, as typed into type search, which the two-argument overload converts to a
	 * code.
	 */
	private void checkHasDetail2(String modelCode) {
		checkHasDetail2(modelCode, false);
	}

	private void checkHasDetail2(String modelCode, boolean isModelCode) {
		SearchManager sm = new SearchManager(CompareActivity.this);

		// 모델명이면 모델코드로 변환
		if (!isModelCode)
			modelCode = sm.getModelCodeWithModelName(modelCode);

		// 다이얼로그 보여주고 detailInfo 가져오기.
		dialog2 = CustomProgressDialog.show(CompareActivity.this, "", "",
				true, true, mCancel);

		// dialog2 is shown before this check so any outcome can close it: goProduct on success,
		// prdHandler on failure, the branch that starts no fetch, or the user cancelling through
		// mCancel.
		if (sm.hasDetailCheck(modelCode)) {
			// Stored detail is enough, so the product opens at once; goProduct dismisses dialog2
			// and finishes this screen.
			goProduct(modelCode);
		} else {
			final String siteCode = SamsungUserInfo.sharedObject(
					CompareActivity.this).getSiteCode();
			final String countryCode = SamsungUserInfo.sharedObject(
					CompareActivity.this).getCountryCode();

			SQLiteDatabase db = new dbHelper(CompareActivity.this)
					.getWritableDatabase();

			// A fetch needs a non-empty site code, a non-empty model code and an open database.
			// The database goes to the thread and is closed here only when no thread starts.
			if (!siteCode.equals("") && !modelCode.equals("") && db != null) {
				thread = new DetailinfoThread(siteCode, countryCode, modelCode,
						prdHandler, db);
				// Marked as a daemon thread so that, under standard Java rules, it does not keep
				// the process alive; its result arrives on prdHandler.
				thread.setDaemon(true);
				thread.start();
			} else {
				if (db != null)
					db.close();
				if (dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
				}
				dialog2 = null;
			}
		}
	}

	/**
	 * Hides the left placeholders and shows the right one, which waits for a second model. Basic
	 * info and specs are read on the main thread, and the rows are built on LeftSpecThread, whose
	 * mHandler message closes dialog.
	 */
	private void MakeLeft() {
		mLeftSide.setVisibility(View.GONE);
		mRightSide.setVisibility(View.VISIBLE);

		dialog = CustomProgressDialog.show(this, "", "", true, true, null);
		SearchManager sm = new SearchManager(getApplicationContext());

		Log.d("Compare", "MakeLeft >>> " + leftModel + " / " + rightModel);

		mAdapter.reset();
		mAdapter.setModels(leftModel, rightModel);

		LeftSpecThread left = new LeftSpecThread(sm.getPrdBasic(leftModel),
				sm.getPrdSpec(leftModel));
		left.setDaemon(true);
		left.start();
	}

	/**
	 * Hides both placeholder sides because both slots are filled; the rows are built on
	 * CompareSpecThread, and its mHandler message closes dialog.
	 */
	private void MakeCompare() {

		mLeftSide.setVisibility(View.GONE);
		mRightSide.setVisibility(View.GONE);

		dialog = CustomProgressDialog.show(this, "", "", true, true, null);
		SearchManager sm = new SearchManager(getApplicationContext());

		Log.d("Compare", "Set adapter model >>> left=" + leftModel + " / "
				+ "right=" + rightModel);
		
		// Setting false and then true makes the second call a real change, so onCheckedChanged
		// runs with true and starts its own CompareSpecThread beside the one below. Each thread
		// posts to mHandler, which replaces the list each time a result arrives.
		mIsDiffCheckBox.setChecked(false);
		mAdapter.reset();

		mAdapter.setModels(leftModel, rightModel, true);
		mIsDiffCheckBox.setChecked(true);

		// GA) 비교
		CommonUtil.gaSendEvent(this, "Compare", leftModel + ":" + rightModel, "");

		// The stored basic info of both models and their combined spec list are read on the main
		// thread, and only the row building runs on the worker.
		CompareSpecThread compare = new CompareSpecThread(
				sm.getPrdBasic(leftModel), sm.getPrdBasic(rightModel),
				sm.getCompare(leftModel, rightModel));
		compare.setDaemon(true);
		compare.start();
	}

	/**
	 * Unlike checkHasDetail2, stays on this screen. When detail is stored it rebuilds at once;
	 * otherwise it fetches through xmlHandler, whose success message calls checkData, and dialog2
	 * is shown only if a fetch actually starts.
	 */
	private void checkHasDetail(String modelCode) {
		SearchManager sm = new SearchManager(getApplicationContext());
		if (sm.hasDetailCheck(modelCode)) {
			checkData();
		} else {
			final String siteCode = SamsungUserInfo.sharedObject(
					CompareActivity.this).getSiteCode();
			final String countryCode = SamsungUserInfo.sharedObject(
					CompareActivity.this).getCountryCode();

			SQLiteDatabase db = new dbHelper(CompareActivity.this)
					.getWritableDatabase();

			if (!siteCode.equals("") && !modelCode.equals("") && db != null) {
				dialog2 = CustomProgressDialog.show(CompareActivity.this, "",
						"", true, true, mCancel);
				thread = new DetailinfoThread(siteCode, countryCode, modelCode,
						xmlHandler, db);
				thread.setDaemon(true);
				thread.start();
			} else if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * A right-zone drop with an empty left slot goes to the left. Starting empty, dropping A on
	 * the right gives left=A; then B on the right gives right=B; then C on the left gives left=C
	 * with right=B unchanged.
	 */
	public void onItemDrop(String modelCode, boolean isLeft) {
		if (isLeft) {
			leftModel = modelCode;
		} else {
			if (leftModel.equals(""))
				leftModel = modelCode;
			else
				rightModel = modelCode;
		}
		checkHasDetail(modelCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		// Request 1 comes from goScan; the scanned code opens the product detail through
		// checkHasDetail2, and a missing extra throws and is swallowed.
		case 1:
			if (resultCode == 0) {
				try {
					checkHasDetail2(data.getStringExtra("MODEL_CODE"), true);
				} catch (Exception e) {
				}
			}
			break;
		// Request 2 comes from the camera buttons. The code fills the first empty slot; with both
		// slots full the slots stay unchanged, but checkHasDetail still runs and can rebuild the
		// current view.
		case 2:

			if (resultCode == 0) {
				try {
					if (leftModel.equals("")) {
						leftModel = data.getStringExtra("MODEL_CODE");
					} else if (rightModel.equals("")) {
						rightModel = data.getStringExtra("MODEL_CODE");
					}
					checkHasDetail(data.getStringExtra("MODEL_CODE"));
				} catch (Exception e) {
				}
			}
			break;
		// A result with code 0 rebuilds the table from the current slots.
		case 3:
			if (resultCode == 0) {
				checkData();
			}
			break;
		}
	}

	/**
	 * Clears the similar bar and, when a left model exists, passes it that product's screen size,
	 * series and category code.
	 */
	private void resetSimilarData() {
		mSimilarBar.clearItems();

		if (!leftModel.equals("")) {
			SearchManager sm = new SearchManager(this);
			ProductInfo pi = sm.getPrdBasic(leftModel);
			mSimilarBar.setParams(pi.getScreenSize(), pi.getModelSeries(),
					pi.getCateCode());
		}
	}

	/**
	 * Each bar is closed through its own close call, so its flags change when its close animation
	 * ends.
	 */
	public void closeAllBars() {
		if (mSearchBar.isVisible)
			toggleSerachBar();
		if (mSimilarBar.isVisible)
			toggleSimilarBar();
		if (mTopBar.isVisible)
			mTopBar.close();
	}

	/**
	 * Request code 1 sends the scanned code to the product detail path in onActivityResult, unlike
	 * the camera buttons' request code 2, which fills a slot.
	 */
	private void goScan() {
		Intent it = new Intent(CompareActivity.this, OCRActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivityForResult(it, 1);
	}

	/**
	 * The search activity kept in SlabContext is finished and its reference cleared, so only the
	 * new SearchActivity with this filter stays open.
	 */
	private void goSearch(String filter) {
		if (SlabContext.getInstance().keepSearch != null) {
			SlabContext.getInstance().keepSearch.finish();
			SlabContext.getInstance().keepSearch = null;
		}

		this.finish();

		Intent it = new Intent(this, SearchActivity.class);
		it.putExtra("filter", filter);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	private void goMediaList() {
		// Starting the next screen and then finishing this one means Back does not return to the
		// comparison.
		Intent it = new Intent(this, MediaListActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);

		this.finish();
	}

	private void goFacebook() {
		Intent it = new Intent(this, FaceBookListActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);

		this.finish();
	}

	/**
	 * Ties each bar's isVisible flag to its animations: true when an open animation starts and
	 * false when a close animation ends. The search button is dimmed and disabled while the top
	 * bar or the similar bar is open.
	 */
	private void initAnimation() {
		mSimilarBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				mSimilarBar.isVisible = true;
				mSimilarBar.setVisibility(View.VISIBLE);
				mSearchBtn.setAlpha(0.5f);
				mSearchBtn.setEnabled(false);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
			}
		});
		mSimilarBar.closeAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						mSimilarBar.isVisible = false;
						mSimilarBar.setVisibility(View.GONE);
						mSimilarBar.clearAnimation();

						// The search button comes back only if the top bar is also closed, because
						// either bar being open keeps it disabled.
						if (!mTopBar.isVisible) {
							mSearchBtn.setAlpha(1.0f);
							mSearchBtn.setEnabled(true);
						}
					}
				});

		mTopBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mTopBar.isVisible = true;
				mTopBar.setBarVisible(View.VISIBLE);
				mSearchBtn.setAlpha(0.5f);
				mSearchBtn.setEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		mTopBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mTopBar.isVisible = false;
				mTopBar.setBarVisible(View.GONE);
				mTopBar.clearAnimation();

				// Closing the top bar also turns off all top menu icons, undoing the favorite or
				// history highlight set by topListener.
				mTopMenu.iconAllDisabled();

				if (!mSimilarBar.isVisible) {
					mSearchBtn.setAlpha(1.0f);
					mSearchBtn.setEnabled(true);
				}
			}
		});

		mSearchBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mSearchBar.isVisible = true;
				mSearchBar.setVisibility(View.VISIBLE);
				checkDim();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		mSearchBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The flag is cleared before checkDim so the dim hides when the search bar
				// finishes closing.
				mSearchBar.isVisible = false;
				checkDim();
				mSearchBar.setVisibility(View.GONE);
				mSearchBar.clearAnimation();

			}
		});

		typesearchOpen = AnimationUtils
				.loadAnimation(this, R.anim.type_open);
		typesearchClose = AnimationUtils.loadAnimation(this,
				R.anim.type_close);
		typesearchOpen.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Type search is treated as open from the start of the animation, and the keyboard
				// is raised 500 ms later.
				mTypeLayer.setVisibility(View.INVISIBLE);
				isTypeOpen = true;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						showKeyboard();
					}
				}, 500);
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
				// The keyboard is hidden again 200 ms after the close animation ends, in addition
				// to the immediate hide in toggleTypeSearch.
				mTypeLayer.setVisibility(View.GONE);
				isTypeOpen = false; 
				mTypeLayer.clearAnimation();
				new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {

								hideKeyboard();
							}
						}, 200);
			}
		});
	}

	/**
	 * Which animation runs depends on isTypeOpen; the open path first sets the layer INVISIBLE
	 * before starting the animation.
	 */
	private void toggleTypeSearch() {
		if (isTypeOpen) {
			mTypeLayer.startAnimation(typesearchClose);
			hideKeyboard();
		} else {

			mTypeLayer.setVisibility(View.INVISIBLE);

			mTypeLayer.startAnimation(typesearchOpen);
		}
	}

	/**
	 * Clears any previous text and focuses the search field before asking the input method to show
	 * the keyboard with SHOW_IMPLICIT.
	 */
	private void showKeyboard() {
		mTypeLayer.mTypeSearch.setText("");
		// 키패드 올리기
		mTypeLayer.mTypeSearch.requestFocus();
		mTypeLayer.mTypeSearch.requestFocusFromTouch();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.showSoftInput(mTypeLayer.mTypeSearch, InputMethodManager.SHOW_IMPLICIT);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only while the input method is accepting text, using the type
		// search layer's window token.
		if (imm.isAcceptingText()) {
			imm.hideSoftInputFromWindow(mTypeLayer.getToken(), 0);
		}

	}

	private void toggleSerachBar() {
		if (mSearchBar.isVisible) {
			mSearchBar.close();
		} else {
			// Set INVISIBLE before opening; the open animation's start listener makes it VISIBLE
			// and sets the flag.
			mSearchBar.setVisibility(View.INVISIBLE);
			mSearchBar.open();
		}
	}

	private void toggleSimilarBar() {
		if (mSimilarBar.isVisible) {
			mSimilarBar.close();
		} else {
			mSimilarBar.setVisibility(View.INVISIBLE);
			mSimilarBar.open();
		}
	}

	/**
	 * Closes the search bar first. An open top bar closes only when the tapped button matches the
	 * list it holds: 1000 with favorites, 1001 with history. With history open, tapping favorites
	 * leaves the bar open, and the caller then loads list 1000 into it.
	 */
	private void toggleTopBar(boolean isFavClicked) {
		if (mSearchBar.isVisible) {
			mSearchBar.close();
		}
		if (mTopBar.isVisible) {
			if (mTopBar.getTopBarType() == 1000 && isFavClicked)
				mTopBar.close();
			else if (mTopBar.getTopBarType() == 1001 && !isFavClicked)
				mTopBar.close();
		} else {
			mTopBar.setBarVisible(View.VISIBLE);
			mTopBar.open();
		}
	}

	/**
	 * Public so that other classes can open a product. It dismisses dialog2, opens the detail
	 * screen with MODEL_CODE, and finishes this screen.
	 */
	public void goProduct(String modelCode) {
		if (dialog2 != null && dialog2.isShowing()) {
			dialog2.dismiss();
		}
		dialog2 = null;
		Log.d("GoProduct", "Go >>> " + modelCode);

		Intent it = new Intent(this, ProductDetailActivity.class);
		it.putExtra("MODEL_CODE", modelCode);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
		this.finish();
	}

	public void removeLeft() {
		// The left slot is cleared before unchecking the box, so onCheckedChanged's guard skips a
		// rebuild. Any right model then moves into the left slot and is rebuilt as a single
		// column.
		leftModel = "";
		mIsDiffCheckBox.setChecked(false);
		resetAll();

		if (!rightModel.equals("")) {
			leftModel = rightModel;
			rightModel = "";
			checkData();
		}
	}

	public void removeRight() {
		// checkData then shows the left model alone, or the empty layout when the left slot is
		// also empty.
		rightModel = "";
		mIsDiffCheckBox.setChecked(false);
		resetAll();
		checkData();
	}

	private void moveToGmapActivity() {
		Intent it = new Intent(this, GMapActivity.class);
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing map screen forward instead of stacking
		// a new one, and this screen finishes.
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
		this.finish();
	}

	/**
	 * Empties the adapter through the list view's adapter, shows the left placeholders with their
	 * images, and hides the right side.
	 */
	private void resetAll() {
		((CompareAdapter) mCompareList.getAdapter()).reset();

		mLeftSide.setVisibility(View.VISIBLE);
		leftCompare01 = (ImageView) findViewById(R.id.leftCompare01);
		leftCompare02 = (ImageView) findViewById(R.id.leftCompare02);
		leftCompare03 = (ImageView) findViewById(R.id.leftCompare03);
		
		ResourceMap.getInstance().loadResource(this, leftCompare01, "compare_temp01", "w");
		ResourceMap.getInstance().loadResource(this, leftCompare02, "compare_temp02", "w");
		ResourceMap.getInstance().loadResource(this, leftCompare03, "compare_temp03", "w");
		
		mRightSide.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Back first closes any open bar or the type search layer, and leaves the screen only when
		// none is open.
		if (mSearchBar.isVisible || mSimilarBar.isVisible || mTopBar.isVisible
				|| isTypeOpen) {
			closeAllBars();
			if (isTypeOpen)
				toggleTypeSearch();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A detail dialog left over from before the pause is dismissed. The favorites list (1000)
		// and the similar bar are then reloaded, whichever list was shown before.
		if (dialog2 != null && dialog2.isShowing()) {
			dialog2.dismiss();
		}
		dialog2 = null;
		mTopBar.getList(1000);
		resetSimilarData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("CompareActivty", "New Intent!!! ");
		// A new MODEL_CODE replaces the left model and clears the right, so the screen restarts as
		// a single column.
		if (intent != null && intent.hasExtra("MODEL_CODE")) {
			leftModel = intent.getStringExtra("MODEL_CODE");
			rightModel = "";
			checkData();
		}
		setIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		Log.d("CompareActivity", "onDestroy()");
		// When no fetch was ever started, thread is null, and the exception from isAlive is
		// swallowed here.
		try {
			if (thread.isAlive())
				thread.interrupt();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports activity start and stop to Google Analytics so screen sessions are tracked.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Turns two products' stored basics and combined specs into adapter rows. Type 0 is an empty
	 * first row, 1 the display names, 2 the model names, 3 the image URLs, 4 a level-1 heading, 5
	 * a level-2 or level-3 subheading, and 6 a value pair.
	 */
	public class CompareSpecThread extends Thread {

		ProductInfo lbasic;
		ProductInfo rbasic;
		List<ProductCompareInfo> specs;

		public CompareSpecThread(ProductInfo _lbasic, ProductInfo _rbasic,
				List<ProductCompareInfo> _specs) {
			this.lbasic = _lbasic;
			this.rbasic = _rbasic;
			this.specs = _specs;
		}

		@Override
		public void run() {
			List<CompareItem> mCompareData = new ArrayList<CompareItem>();

			// The "start" sentinel makes the first spec count as a change at every level, unless a
			// level's text is literally "start".
			String level1 = "start", level2 = "start", level3 = "start", lvalue = "", rvalue = "";
			boolean lv1Changed = false, lv2Changed = false, lv3Changed = false, lv1Blank = false, lv2Blank = false, lv3Blank = false;

			mCompareData.add(new CompareItem(0, "", ""));
			mCompareData.add(new CompareItem(1,
					lbasic.getDisplayName(), rbasic.getDisplayName()));
			mCompareData.add(new CompareItem(2,
					lbasic.getModelName(), rbasic.getModelName()));
			mCompareData.add(new CompareItem(3, lbasic.getImageUrl(),
					rbasic.getImageUrl()));

			Log.d("CompareInfo", level1 + "(" + lv1Changed + ")//" + level2
					+ "(" + lv2Changed + ")//" + level3 + "(" + lv3Changed
					+ ")=="+ lvalue + "**" + rvalue);

			// Headings are added only when a level differs from the previous spec. Specs (Display,
			// Panel, "", A, B), (Display, Panel, "", C, D) and (Audio, "", "", E, F) give the rows
			// 4 Display, 5 Panel, 6 A/B, 6 C/D, 4 Audio, 6 E/F.
			for (ProductCompareInfo spec : specs) {
				lv1Changed = false;
				lv2Changed = false;
				lv3Changed = false;

				if (!spec.getLevel1().equals(level1)) {
					lv1Changed = true;
				}
				level1 = spec.getLevel1();
				lv1Blank = level1.equals("");

				if (!spec.getLevel2().equals(level2)) {
					lv2Changed = true;
				}
				level2 = spec.getLevel2();
				lv2Blank = level2.equals("") ? true : false;

				if (!spec.getLevel3().equals(level3)) {
					lv3Changed = true;
				}
				level3 = spec.getLevel3();
				lv3Blank = level3.equals("") ? true : false;

				// An empty left or right value is shown as "-".
				lvalue = spec.getLeftValue();
				if (lvalue.equals(""))
					lvalue = "-";
				rvalue = spec.getRightValue();
				if (rvalue.equals(""))
					rvalue = "-";

				Log.d("CompareInfo", level1 + "(" + lv1Changed + "/" + lv1Blank
						+ ")//" + level2 + "(" + lv2Changed + "/" + lv2Blank
						+ ")//" + level3 + "(" + lv3Changed + "/" + lv3Blank + ")=="
						+ lvalue + "**" + rvalue);

				if (lv1Changed) {
					mCompareData.add(new CompareItem(
							4, !lvalue
									.equals("") ? level1 : "-", !rvalue
									.equals("") ? level1 : "-"));
				}

				// The level-2 and level-3 subheadings are each added only when their text changed
				// and is not empty, level 2 before level 3.
				if (!lv2Blank || !lv3Blank) {
					if (lv2Changed && !lv2Blank) {
						mCompareData
								.add(new CompareItem(
										5,
										!lvalue.equals("") ? level2 : "-",
										!rvalue.equals("") ? level2 : "-"));
					}
					if (lv3Changed && !lv3Blank) {
						mCompareData
								.add(new CompareItem(
										5,
										!lvalue.equals("") ? level3 : "-",
										!rvalue.equals("") ? level3 : "-"));
					}
				}

				mCompareData.add(new CompareItem(
						6, !lvalue.equals("") ? lvalue
								: "-", !rvalue.equals("") ? rvalue : "-"));
			}

			// The finished list is posted to mHandler with what 0, so only the main thread touches
			// the adapter and views.
			Message msg = new Message();
			msg.what = 0;
			msg.obj = mCompareData;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Runs on the main thread. For what 0 it closes both progress dialogs, swaps in the built rows
	 * and scrolls to the top; for what 2 it treats obj as a model code and runs checkHasDetail on
	 * it; what 3 is ignored.
	 */
	final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				if (dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
					dialog2 = null;
				}
				mAdapter.setList((List<CompareItem>) msg.obj);
				mAdapter.notifyDataSetChanged();
				mCompareList.setSelection(0);
				break;

			case 2:
				String modelCode = (String) msg.obj;

				checkHasDetail(modelCode);

				break;
			case 3:
				break;
			}
		}
	};

	/**
	 * Builds the same heading grouping as CompareSpecThread for one product. The right column is
	 * always "", and values are passed unchanged without the "-" substitution.
	 */
	public class LeftSpecThread extends Thread {

		ProductInfo basic;
		List<ProductSpecInfo> specs;

		public LeftSpecThread(ProductInfo _basic, List<ProductSpecInfo> _specs) {
			this.basic = _basic;
			this.specs = _specs;
		}

		@Override
		public void run() {

			List<CompareItem> mCompareData = new ArrayList<CompareItem>();

			String level1 = "start", level2 = "start", level3 = "start", lvalue = "";
			boolean lv1Changed = false, lv2Changed = false, lv3Changed = false, lv1Blank = false, lv2Blank = false, lv3Blank = false;

			mCompareData.add(new CompareItem(0, "", ""));
			mCompareData.add(new CompareItem(1,
					basic.getDisplayName(), ""));
			mCompareData.add(new CompareItem(2,
					basic.getModelName(), ""));
			mCompareData.add(new CompareItem(3, basic.getImageUrl(),
					""));

			for (ProductSpecInfo spec : specs) {
				lv1Changed = false;
				lv2Changed = false;
				lv3Changed = false;

				if (!spec.getsLevel1().equals(level1)) {
					lv1Changed = true;
				}
				level1 = spec.getsLevel1();
				lv1Blank = level1.equals("");

				if (!spec.getsLevel2().equals(level2)) {
					lv2Changed = true;
				}
				level2 = spec.getsLevel2();
				lv2Blank = level2.equals("");

				if (!spec.getsLevel3().equals(level3)) {
					lv3Changed = true;
				}
				level3 = spec.getsLevel3();
				lv3Blank = level3.equals("");

				lvalue = spec.getsValue();

				if (lv1Changed) {
					mCompareData.add(new CompareItem(4, level1, ""));
				}

				if (!lv2Blank || !lv3Blank) {
					if (lv2Changed && !lv2Blank) {
						mCompareData
								.add(new CompareItem(
										5,
										level2, ""));
					}
					if (lv3Changed && !lv3Blank) {
						mCompareData.add(new CompareItem(
								5,
								level3, ""));
					}
				}

				mCompareData.add(new CompareItem(6, lvalue, ""));
			}

			Message msg = new Message();
			msg.what = 0;
			msg.obj = mCompareData;
			mHandler.sendMessage(msg);
		}
	}

	
	/**
	 * Runs only when both slots are filled. It passes the box state to the adapter and rebuilds
	 * the comparison rows on a new CompareSpecThread.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(!"".equals(leftModel) && !"".equals(rightModel)){
			SearchManager sm = new SearchManager(getApplicationContext());
			mAdapter.setModels(leftModel, rightModel, isChecked);
			CompareSpecThread compare = new CompareSpecThread(sm.getPrdBasic(leftModel), 
					sm.getPrdBasic(rightModel), sm.getCompare(leftModel, rightModel));
			compare.setDaemon(true);
			compare.start();
		}
	}

	private View.OnClickListener topListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_favorite_close:
				toggleTopBar(false);
				// toggleTopBar(false) closes the bar only when it holds history, so close is also
				// called directly here.
				mTopBar.close();
				break;

			case R.id.btn_map:

				// The map needs a network connection and a location. A latitude of exactly 0 calls
				// showGoogleLocationService instead of opening the map.
				if (CommonUtil.checkNetworkConnected(CompareActivity.this)) {
					GpsInfo gpsInfo = new GpsInfo(CompareActivity.this);
					// GPS 사용유무 가져오기
					if (gpsInfo.isGetLocation()) {
						if (gpsInfo.getLatitude() == 0) {
							showGoogleLocationService();
						} else {
							// GA) Store Locator
							CommonUtil.gaSendEvent(CompareActivity.this, "Util", "StoreLocator", "");
							moveToGmapActivity();
						}
					} else {
						// GPS 를 사용할수 없으므로
						showGPSDisabledAlertToUser();
					}

				} else {
					// Without a network, the dialog cannot be cancelled, and its OK button
					// finishes this screen and kills the app process.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CompareActivity.this);
					builder.setTitle(getString(R.string.network_error08));
					builder.setMessage(
							getString(R.string.check_the_network08))
							.setCancelable(false)
							.setPositiveButton(getString(R.string.ok08),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											CompareActivity.this.finish();
											android.os.Process.killProcess(android.os.Process.myPid());
										}
									});
					AlertDialog alertDlg = builder.create();
					alertDlg.show();
				}

				break;

			case R.id.btn_home:
				CommonUtil.gaSendEvent(CompareActivity.this, "Util", "Home", "");
				Intent it = new Intent(CompareActivity.this, NewMainActivity.class);
				// The home screen starts on a fresh task, clearing every activity above it, and
				// this screen finishes as well.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(it);
				CompareActivity.this.finish();
				break;
			case R.id.btn_screen:

				// An open type search layer is closed before moving to the line-up screen with the
				// right-in transition.
				if (isTypeOpen)
					toggleTypeSearch();

				goLineUp();

				overridePendingTransition(R.anim.right_in, R.anim.stay);

				break;
			case R.id.btn_leftBar_compare:
				toggleSerachBar();
				break;
			// The history button leaves the top bar open with list 1001 unless history was already
			// shown; the favorite button does the same with list 1000.
			case R.id.view_history:
				toggleTopBar(false);
				mTopBar.getList(1001);
				mTopMenu.favoriteIconEnabled(false);
				break;
			case R.id.view_favorite:
				toggleTopBar(true);
				mTopBar.getList(1000);
				mTopMenu.favoriteIconEnabled(true);
				break;
			}
		}
	};

	/**
	 * Handles the side menu and the similar bar. Scan, media and Facebook send analytics events,
	 * and the three search entries reuse goSearch with different filters.
	 */
	private View.OnClickListener sideClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_lnb_facebook:
				CommonUtil.gaSendEvent(CompareActivity.this, "Left_Nav", "etc", "Facebook");
				goFacebook();
				break;
			case R.id.btn_lnb_media:
				CommonUtil.gaSendEvent(CompareActivity.this, "Left_Nav", "etc", "Videoclip");
				goMediaList();
				break;
			case R.id.btn_lnb_scan:
				CommonUtil.gaSendEvent(CompareActivity.this, "Left_Nav", "InStoreSearch", "ModelNoScan");
				goScan();
				break;
			case R.id.btn_lnb_resolution:
				goSearch("resolution");
				break;

			case R.id.btn_lnb_screen:
				goSearch("screen");

				break;
			case R.id.btn_lnb_size:
				goSearch("size");
				break;
			case R.id.btn_lnb_type:
				CommonUtil.gaSendEvent(CompareActivity.this, "Left_Nav", "InStoreSearch", "ModelNoSearch");
				toggleTypeSearch();
				break;

			case R.id.btn_similar_compare:
				toggleSimilarBar();
				break;
			case R.id.btn_similar_close:
				toggleSimilarBar();
				break;

			}
		}
	};
	/**
	 * The first child of the tapped row holds a model name. checkHasDetail2 converts it to a code,
	 * and the recent list gets that converted code, while the analytics event records the text
	 * typed in the search field.
	 */
	private AdapterView.OnItemClickListener typeClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			FontedTextView v = (FontedTextView) ((LinearLayout) view)
					.getChildAt(0);
			String modelCode = v.getText().toString();

			Log.d("TypeSearch", "modelCode===" + modelCode);
			Log.d("TypeSearch",
					"Parent " + parent.getCount() + "/view:" + view.toString()
							+ "/position:" + position);

			if (!modelCode.equals("")) {
				// The layer is closed before the detail check, so its close animation runs while
				// the product opens.
				toggleTypeSearch();
				checkHasDetail2(modelCode);
				SearchManager sm = new SearchManager(CompareActivity.this);
				sm.lastListAdd(sm.getModelCodeWithModelName(modelCode));

				CommonUtil.gaSendEvent(CompareActivity.this, "ModelNoSearch", "InStoreSearch", mTypeLayer.mTypeSearch.getText().toString());
			}
		}
	};

}
