/*
 * The main catalog screen. In onCreate it either sends the user to a loading screen, when
 * SlabContext reports a pending update, or builds the home UI. The home UI is a wrapping,
 * auto-scrolling banner pager, a most-viewed product bar and shortcut buttons, and building it
 * also starts background fetches for promotion data and a site-code-to-link table. Most button
 * taps go through one shared click listener that sends analytics events and opens the search, map,
 * scan or remote screens. Product taps go through checkHasDetail, which either opens the detail
 * screen directly or starts a DetailinfoThread whose result returns to xmlHandler on the main
 * thread. Dialog slots, the isSearch/isSetting flags and the promotion held in SlabContext are
 * shared across these paths.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.DetailinfoThread;
import com.samsung.samsungcatalog.InstoreSearchLayer;
import com.samsung.samsungcatalog.MainMostViewBar;
import com.samsung.samsungcatalog.PageIndicator;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SamsungApplication;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.Utils.ListUtils;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.adapter.GeneralAdapter;
import com.samsung.samsungcatalog.common.GpsInfo;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.remote.RemoteActivity;
import com.samsung.samsungcatalog.remotelib.ARControl;
import com.samsung.samsungcatalog.service.PromotionInfoService;
import com.samsung.samsungcatalog.slab.IService;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.ServiceController;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.surfstudio.infinitepageindicator.InfiniteCirclePageIndicator;

/**
 * Views are looked up only on the non-update branch of onCreate, so on the update branch fields
 * such as mViewPager and mostViewBar stay null; onResume and onPause null-check them for that
 * reason.
 */
public class NewMainActivity extends BaseFragmentActivity {

	private ImageButton btn_storeLocator;
	private ImageButton btn_size;
	private ImageButton btn_hd_type;
	private ImageButton btn_screen_type;
	private ImageButton btn_search_by_scan;
	private ImageButton btn_remote;

	/**
	 * Progress dialog shown while a DetailinfoThread fetches a model; xmlHandler dismisses and
	 * nulls it on both success and failure, and onResume dismisses it if it is still showing.
	 */
	private CustomProgressDialog dialog2;

	private MainMostViewBar mostViewBar;
	private PageIndicator mIndicator = null;
	private InfiniteCirclePageIndicator mPageIndicator = null;

	private Animation showSearchAnim = null; // 검색을 보여줄 애니메이션.
	private Animation hideSearchAnim = null; // 검색을 숨길 애니메이션

	/**
	 * Only read in this class, by onBackPressed and onCreateOptionsMenu; while true, back does not
	 * ask to quit and the options menu is suppressed.
	 */
	private boolean isSetting = false; // 설정창 열렸는지
	/**
	 * Flipped by toggleSearch and the instore_close case; onBackPressed uses it to hide the search
	 * layer instead of asking to quit.
	 */
	private boolean isSearch = false; // 검색 애니메이션이 실행됐는지

	/**
	 * Latest detail fetch started by checkHasDetail; mCancel interrupts it when the user cancels
	 * the progress dialog.
	 */
	private DetailinfoThread thread;

	// 매장 검색창.
	private InstoreSearchLayer mInStore = null;

	private Context m_context;
	private DrawableManager dm = null; // 이미지 다운로드 메니저.

	private InfiniteViewPager mViewPager = null;
	private String faceName = "";
	/**
	 * Banner page layouts in display order; NumbersAdapter tags each page with its index and its
	 * click switch relies on this order (0, 1, then the optional audio page 2).
	 */
	private List<Integer> imageIdList = null;
	private Integer indicatorCount = 2;

	private int currentPagerPosition = 0;

	private GeneralAdapter mGeneralAdapter;
	/**
	 * Callback for _loadPromotion; it is created in onCreate only when a country code is stored,
	 * which is also the only branch that calls _loadPromotion.
	 */
	private ServiceController prmCtrl = null;
	
	private SamsungApplication glob;
	/**
	 * Single slot for the alert currently on screen; each code path that shows an alert first
	 * dismisses the one still showing, so alerts never stack.
	 */
	private AlertDialog alertDlg = null;
	
	/**
	 * Reads the model code from the tapped view's tag and ignores an empty tag; otherwise it
	 * records the code in the recent list, sends an analytics event and routes through
	 * checkHasDetail.
	 */
	private View.OnClickListener mostViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            String modelCode = v.getTag().toString();
            if (!modelCode.equals("")) {
                SearchManager sm = new SearchManager(NewMainActivity.this);
                sm.lastListAdd(modelCode);
                CommonUtil.gaSendEvent(NewMainActivity.this, "Main", "MostView", modelCode);
                checkHasDetail(modelCode);
            }
        }
    };
	
	/**
	 * Only on devices without a hardware menu key, and each time the window regains focus,
	 * checkSystemUI is re-applied to the decor view.
	 */
	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey()) {
			if (hasFocus) {
				checkSystemUI(getWindow().getDecorView());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// An intent carrying EXIT=true finishes this activity before any setup runs, so a caller
		// can close it by relaunching it with that extra.
		if (this.getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}

		glob = (SamsungApplication) getApplication();
		
		// For each signing certificate of the package, a SHA digest is computed and Base64-encoded
		// (DEFAULT flags end the string with a newline) and then printed and logged; a missing
		// package or algorithm is only printed.
		try {

			PackageInfo info = getPackageManager().getPackageInfo("com.samsung.samsungcatalog", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String hashCode = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				System.out.println("Print the hashKey for Facebook :" + hashCode);
				Log.d("KeyHash:", hashCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		Log.d("dazziman", "audio visible = " + SamsungUserInfo.sharedObject(m_context).getAudioVisible());
		setContentView(R.layout.a_new_main_activity);
		m_context = this;

		CommonUtil.gaSendView(this, "Main");

		// 저장된 국가코드를 가져온다.
		String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();

		// When an update is pending, none of the home UI is built and BasicInfoLoadingActivity is
		// started with the stored site, country, locale and cache date.
		if (!SlabContext.getInstance().isUpdate()) {

			// SUHD Support Country DATA Load from server
			new GetSupportSuhdTask().execute();

			// The SUHD table request above runs in the background and does not wait for anything
			// in onCreate; the button lookups that follow assume the a_new_main_activity layout
			// holds all six ids.
			btn_storeLocator = (ImageButton) findViewById(R.id.btn_main_store_locator);
			btn_size = (ImageButton) findViewById(R.id.btn_main_size);
			btn_hd_type = (ImageButton) findViewById(R.id.btn_main_hd_type);
			btn_screen_type = (ImageButton) findViewById(R.id.btn_main_screen_type);
			btn_search_by_scan = (ImageButton) findViewById(R.id.btn_search_by_scan);
			btn_remote = (ImageButton) findViewById(R.id.btn_main_remote);
			// When StroreLocatorCheck rejects the stored iOS-style locale code, the store locator
			// button and the bottom margin are hidden, and the remote button switches to a
			// text-only, centered image.
			if (StroreLocatorCheck(SamsungUserInfo.sharedObject(this).getLocale_IOS_Code())) {
				btn_storeLocator.setVisibility(View.VISIBLE);
			} else {
				((LinearLayout) findViewById(R.id.bottom_margin)).setVisibility(View.GONE);
				btn_storeLocator.setVisibility(View.GONE);
				btn_remote.setImageDrawable(getResources().getDrawable(R.drawable.samsung_tv_remote_txt_only));
				btn_remote.setScaleType(ImageView.ScaleType.CENTER);
			}
			mostViewBar = (MainMostViewBar) findViewById(R.id.most_view_bar_main);
			mostViewBar.setPrdClickListener(mostViewClickListener);

			mViewPager = (InfiniteViewPager) findViewById(R.id.main_view_pager);
			imageIdList = new ArrayList<Integer>();
			imageIdList.add(R.layout.f_main1);
			imageIdList.add(R.layout.f_main2);
			// The stored audio flag adds the third banner page and raises the indicator count from
			// 2 to 3; the same flag picks the fragment-name array for mGeneralAdapter below.
			if (SamsungUserInfo.sharedObject(m_context).getAudioVisible()) {
				indicatorCount = 3;
				imageIdList.add(R.layout.f_main3);
			}

			for (int i = 0; i < ListUtils.getSize(imageIdList); i++) {
			}
			mGeneralAdapter = new GeneralAdapter(m_context, getSupportFragmentManager(), getResources().getStringArray(
			        SamsungUserInfo.sharedObject(m_context).getAudioVisible() ? R.array.MainFragments : R.array.MainFragments2));

			// InfinitePagerAdapter wraps NumbersAdapter so that paging past the last banner
			// returns to the first; auto scroll started here is stopped in onPause and restarted
			// in onResume.
			mViewPager.setAdapter(new InfinitePagerAdapter(new NumbersAdapter(this, imageIdList)));
			mViewPager.setInterval(5000);
			mViewPager.startAutoScroll(6000);

			mPageIndicator = (InfiniteCirclePageIndicator) findViewById(R.id.main_page_indicator);
			mPageIndicator.setSnap(true);
			mPageIndicator.setViewPager(mViewPager);

			// 버튼 설정
			ImageView btnSettting = (ImageView) findViewById(R.id.btn_settings);

			setBtnSettings(btnSettting);

			mViewPager.setOnClickListener(onClickListenHandler);
			btn_size.setOnClickListener(onClickListenHandler);
			btn_storeLocator.setOnClickListener(onClickListenHandler);
			btn_hd_type.setOnClickListener(onClickListenHandler);
			btn_screen_type.setOnClickListener(onClickListenHandler);
			btn_search_by_scan.setOnClickListener(onClickListenHandler);
			btn_remote.setOnClickListener(onClickListenHandler);

			initAnimation();

			// Promotions are handled only when a country code is stored, because both promotion
			// requests send it as a parameter.
			if (countryCode != null && !countryCode.equals("")) {

				// On each response, the stored promotion is loaded and compared with the server
				// result. A changed promotion replaces it, has showDate cleared so _openPromotion
				// treats it as never shown, and is stored. The promotion is then opened whenever
				// its title is non-empty.
				prmCtrl = new ServiceController() {

					@Override
					public void onServiceResponse(IService service) {
						PromotionInfoService.PromotionInfoResult result = (PromotionInfoService.PromotionInfoResult) service
						        .getResult();
						if (result != null) {

							boolean isChanged = false;
							Promotion curPrm = SlabContext.getInstance().getPromotion();
							if (curPrm == null) {
								curPrm = new Promotion();
								SlabContext.getInstance().setPromotion(curPrm);
							}
							curPrm.load();

							isChanged = curPrm.compare(result.result);

							if (isChanged) {
								curPrm.setPromotion(result.result);
								curPrm.showDate = "";
								curPrm.store();
							}
							if (curPrm != null) {
								if (curPrm.title.length() > 0)
									_openPromotion();
							}
						}

					}

				};

				// 프로모션 정보 갱신경우는 바로 접속을 알리지 않고 갱신한다.
				_loadUpdatePromotion();

				// Uses the in-memory promotion, loading it from storage if absent. An empty title
				// forces a fetch whose prmCtrl callback opens the result; otherwise the stored
				// promotion opens at once, while the silent refresh above may still be updating
				// it.
				Promotion curPrm = SlabContext.getInstance().getPromotion();

				if (curPrm == null) {
					curPrm = new Promotion();
					curPrm.load();
					SlabContext.getInstance().setPromotion(curPrm);
				}
				if (curPrm.title.length() == 0) {
					_loadPromotion(true);
				} else
					_openPromotion();
				
				String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);
				Log.e("deviceid", android_id+"");
			}
		} else {
			// Update branch: the home views are never set up in this instance, only the loading
			// screen is launched.
			Intent it = new Intent(this, BasicInfoLoadingActivity.class);
			it.putExtra("siteCode", SamsungUserInfo.sharedObject(this).getSiteCode());
			it.putExtra("countryCode", countryCode);
			it.putExtra("localeCode", SamsungUserInfo.sharedObject(this).getLocaleCode());
			it.putExtra("cacheDate", SamsungUserInfo.sharedObject(this).getCacheDate());
			it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(it);
		}
	}

	private void initAnimation() {
		showSearchAnim = AnimationUtils.loadAnimation(this, R.anim.instore_open);
		hideSearchAnim = AnimationUtils.loadAnimation(this, R.anim.instore_close);
	}

	/**
	 * Silent refresh sent with the registration id and country code; on reply it overwrites the
	 * stored promotion without comparing, without clearing showDate here and without opening any
	 * screen.
	 */
	private void _loadUpdatePromotion() {

		String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", SlabContext.getInstance().getRegistrationId());
		params.put("countryCode", countryCode);
		PromotionInfoService service = new PromotionInfoService(params, new ServiceController() {

			@Override
			public void onServiceResponse(IService service) {
				PromotionInfoService.PromotionInfoResult result = (PromotionInfoService.PromotionInfoResult) service
				        .getResult();
				if (result != null) {
					Promotion curPrm = SlabContext.getInstance().getPromotion();
					if (curPrm == null) {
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
	 * Marks the settings button as selected when a promotion title exists. It then opens the
	 * promotion screen either when showDate is empty or when the first eight characters of
	 * showDate, read as a yyyyMMdd number, are older than the date one week ago. showDate must
	 * therefore be empty or start with eight digits.
	 */
	private void _openPromotion() {
		Promotion curPrm = SlabContext.getInstance().getPromotion();

		mBtnSettings.setSelected(curPrm.title.length() > 0 ? true : false);
		boolean isPrmOpen = false;
		if (curPrm.showDate.equals("")) {
			isPrmOpen = true;
		} else {
			int chkDate = Integer.parseInt(curPrm.showDate.substring(0, 8));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Calendar weekAgo = Calendar.getInstance();
			weekAgo.add(Calendar.DATE, -7);
			// yyyyMMdd numbers keep the order of their dates: a stamp older than the date a week
			// ago opens (day 11 after day 03), one 7 days old stays closed, also across a month end.
			if (Integer.parseInt(sdf.format(weekAgo.getTime())) > chkDate) {
				isPrmOpen = true;
				// Clearing showDate here only changes the in-memory promotion; nothing in this
				// method stores it.
				curPrm.showDate = "";
			}
		}
		if (isPrmOpen) {
			// SMS-type promotions for country FR go to FRPromotionActivity and all others to
			// PromotionActivity; NO_HISTORY keeps the promotion screen off the back stack.
			Intent prmIntent = new Intent(this, curPrm.type.equals("SMS")
			        && SamsungUserInfo.sharedObject(this).getCountryCode().equals("FR") ? FRPromotionActivity.class
			        : PromotionActivity.class);
			prmIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
			        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(prmIntent);
		}
	}

	/**
	 * Downloads a JSON document, reads its SUPPORT_SUHD array and puts each entry's sitecode and
	 * linkurl into the shared static CommonUtil.suhdSupportCountry. A non-200 reply adds nothing,
	 * and any exception is swallowed.
	 */
	private class GetSupportSuhdTask extends AsyncTask<Void, Void, Void> {
		private JSONArray supportSuhdCountry = null;

		@Override
		protected Void doInBackground(Void... params) {
			StringBuilder jsonHtml = new StringBuilder();
			try {
				URL url = new URL("https://stv.catalog.example/check_suhd.json");
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				if (conn != null) {
					try {
						// Connect timeout of 3000 ms; no read timeout is set, and caches are
						// bypassed so each launch asks the server again.
						conn.setConnectTimeout(3000);
						conn.setUseCaches(false);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							// The whole body is joined line by line into one string before
							// parsing; if a later array entry fails to parse, the entries before
							// it are already in the map.
							BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
							try {
								while (true) {
									String line = br.readLine();
									if (line == null)
										break;
									jsonHtml.append(line + "\n");
								}
								supportSuhdCountry = new JSONObject(jsonHtml.toString()).getJSONArray("SUPPORT_SUHD");
								for (int i = 0; i < supportSuhdCountry.length(); i++) {
									JSONObject countryObject = supportSuhdCountry.getJSONObject(i);
									String siteCode = countryObject.getString("sitecode");
									String linkurl = countryObject.getString("linkurl");
									CommonUtil.suhdSupportCountry.put(siteCode, linkurl);
								}
							} finally {
								// Both finally blocks run even when reading or parsing throws, so
								// the reader is closed and the connection released before the
								// outer catch swallows the error.
								br.close();
							}
						}
					} finally {
						conn.disconnect();
					}
				}
			} catch (Exception ex) {
			}
			return null;
		}
	}

	/**
	 * Runs when the user's stored promotion setting allows it or when isForce is true; the reply
	 * is handled by prmCtrl, which may open the promotion screen.
	 */
	private void _loadPromotion(boolean isForce) {
		if (isShowPromotion() || isForce) {

			String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
			if (countryCode != null && !countryCode.equals("")) {

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("key", SlabContext.getInstance().getRegistrationId());
				params.put("countryCode", countryCode);
				PromotionInfoService service = new PromotionInfoService(params, prmCtrl);
				service.execute();

			}
		}
	}

	/**
	 * Request code 9090 has no case in onActivityResult, so the guide's result falls to default
	 * and is ignored.
	 */
	private void ShowGuide() {
		Intent intent = new Intent(this, GuideActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
		        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivityForResult(intent, 9090);
	}

	// (사용자의 선택에 따라) 프로모션 창을 노출해야 함.
	private boolean isShowPromotion() {
		boolean promotion = SamsungUserInfo.sharedObject(this).getPromotion();
		return promotion;
	}

	// 가이드 보여야 하는지.
	// 이전에 봤는지 / 혹은 처음 실행되었는지
	// 이 두가지의 조건에 의해서 판단 함.
	private boolean isShowGuide() {
		// The guide shows only when noguide is false and showguide is true; false and true are the
		// arguments passed to these getters.
		boolean noguide = SamsungUserInfo.sharedObject(this).getNoGuide(false);
		boolean showguide = SamsungUserInfo.sharedObject(this).getShowGuide(true);

		if (!noguide && showguide) {
			return true;
		}

		return false;
	}

	// 검색어 없이 일반 검색창 띄움.
	private void goJustSearch(String filter) {
		// Any SearchActivity kept in SlabContext.keepSearch is finished and cleared first, so the
		// new SearchActivity starts with this filter ("size", "screen" or "resolution" from the
		// click handler).
		if (SlabContext.getInstance().keepSearch != null) {
			SlabContext.getInstance().keepSearch.finish();
			SlabContext.getInstance().keepSearch = null;
		}
		Intent it = new Intent(this, SearchActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("filter", filter);
		startActivity(it);
	}

	// 검색어 없이 전체검색 띄움.
	private void goAllSearch() {
		if (SlabContext.getInstance().keepSearch != null) {
			SlabContext.getInstance().keepSearch.finish();
			SlabContext.getInstance().keepSearch = null;
		}
		Intent it = new Intent(this, SearchActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("filter", "allSearch");
		startActivity(it);
	}

	// 제품 스캔.
	private void goOCR() {
		// Request code 2 matches the OCR case in onActivityResult.
		Intent it = new Intent(this, OCRActivity.class);
		startActivityForResult(it, 2);
	}

	// goMap
	private void goMap() {
		// Three outcomes: location unavailable shows the GPS alert; a latitude of exactly 0 is
		// treated as no fix yet and shows the location-service prompt; any other value opens the
		// map.
		GpsInfo gpsInfo = new GpsInfo(this);
		if (!gpsInfo.isGetLocation()) { // GPS를 사용할수 없으면

			showGPSDisabledAlertToUser();

		} else if (gpsInfo.getLatitude() == 0) {

			showGoogleLocationService();
		} else {
			Intent it = new Intent(this, GMapActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(it);
		}
	}

	// Search Scene 으로 이동.
	private void goSearchTodo(String filter) {
		// Same reset of the kept search screen as goJustSearch, but the intent also carries
		// type=search.
		if (SlabContext.getInstance().keepSearch != null) {
			SlabContext.getInstance().keepSearch.finish();
			SlabContext.getInstance().keepSearch = null;
		}
		Intent it = new Intent(this, SearchActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("type", "search");
		it.putExtra("filter", filter);
		startActivity(it);
	}

	// 비주얼 뷰 액티비티로 가야함.
	// 현재는 (Visual View) See More Act 로 Connect
	private void viewSeemore() {
		Intent it = new Intent(this, SeeMoreActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
		overridePendingTransition(R.anim.right_in, R.anim.stay);
	}

	// 리모컨 화면으로 이동.
	private void goRemoteActivity() {
		Intent it = new Intent();
		it.setClass(this, RemoteActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
		        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	// 버튼들에게 붙일 리스너.
	private View.OnClickListener onClickListenHandler = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {

			// Store locator: it tracks the tap, then opens the map only when a network is
			// connected; offline, it replaces any showing alert with a non-cancelable network
			// error.
			case R.id.btn_main_store_locator:
				AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "Store Locator", "");
				CommonUtil.gaSendEvent(NewMainActivity.this, "Main", "StoreLocator", "");
				if (CommonUtil.checkNetworkConnected(NewMainActivity.this)) {
					goMap();
				} else {

					if (alertDlg != null && alertDlg.isShowing()) {
						alertDlg.dismiss();
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(NewMainActivity.this);
					builder.setTitle(getString(R.string.network_error08));
					builder.setMessage(getString(R.string.check_the_network08)).setCancelable(false)
					        .setPositiveButton(getString(R.string.ok08), new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface dialog, int id) {
							        dialog.dismiss();
						        }
					        });
					alertDlg = builder.create();
					alertDlg.show();
				}
				break;

			case R.id.btn_main_size:
				AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "Find TVs", "");
				CommonUtil.gaSendEvent(NewMainActivity.this, "Main", "FilteringSearch", "");
				goJustSearch("size");
				// The search screen is started first and the guide after it, so the guide appears
				// on top of the newly opened search.
				if (isShowGuide()) {
					ShowGuide();
				}
				break;

			case R.id.btn_main_screen_type:
				AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "Find TVs", "");
				CommonUtil.gaSendEvent(NewMainActivity.this, "Main", "InStoreSearch", "");
				goJustSearch("screen");
				if (isShowGuide()) {
					ShowGuide();
				}
				break;

			case R.id.btn_main_hd_type:
				AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "Find TVs", "");
				goJustSearch("resolution");
				if (isShowGuide()) {
					ShowGuide();
				}
				break;

			case R.id.btn_typing:
				toggleSearch();
				goSearchTodo("type");
				break;
			case R.id.instore_close:
				mInStore.startAnimation(hideSearchAnim);
				mInStore.setVisibility(View.GONE);
				isSearch = false;
				break;

			// 스캔.
			case R.id.btn_search_by_scan:
				AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "In-store (scanner)", "");
				goOCR();
				break;

			// Two checks in order: CommonUtil.isSupportRemote, then the IR emitter via ARControl.
			// Each failure shows its own non-cancelable message, and tracking is sent only when
			// both pass.
			case R.id.btn_main_remote:

				if (CommonUtil.isSupportRemote()) {

					ARControl arControl = new ARControl(m_context);

					if (arControl.isIrAvailable()) {

						AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "Samsung TV Remote control", "");
						CommonUtil.gaSendEvent(m_context, "remoteControl", "", "");
						goRemoteActivity();
					} else {

						if (alertDlg != null && alertDlg.isShowing()) {
							alertDlg.dismiss();
						}
						
						AlertDialog.Builder builder = new AlertDialog.Builder(NewMainActivity.this);
						builder.setMessage(getString(R.string.remote_term_use_body)).setCancelable(false)
						        .setPositiveButton(getString(R.string.ok08), new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface dialog, int id) {
								        dialog.dismiss();
							        }
						        });
						alertDlg = builder.create();
						alertDlg.show();
					}
				} else {

					if (alertDlg != null && alertDlg.isShowing()) {
						alertDlg.dismiss();
					}
					
					AlertDialog.Builder builder = new AlertDialog.Builder(NewMainActivity.this);
					builder.setMessage(getString(R.string.remote_term_use_os)).setCancelable(false)
					        .setPositiveButton(getString(R.string.ok08), new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface dialog, int id) {
							        dialog.dismiss();
						        }
					        });

					alertDlg = builder.create();
					alertDlg.show();
				}

				break;

			}

		}

	};

	/**
	 * On cancel, the fetch thread is interrupted if it is still running, and message 1 is sent
	 * without an obj, so xmlHandler skips the data cleanup and only clears the progress dialog.
	 */
	private DialogInterface.OnCancelListener mCancel = new DialogInterface.OnCancelListener() {

		public void onCancel(DialogInterface dialog) {

			if (thread.isAlive()) {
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
				checkWhatToDo(msg.obj.toString());
				if (dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
				}
				dialog2 = null;

				break;
			case 1:
				Log.d("DetailInfo", "Handler fail");

				// DB 에 임시로 저장 된 Visual 과 Spec 을 다시 지워줌
				if (msg != null) {
					if (msg.obj != null) {

						SearchManager sm = new SearchManager(NewMainActivity.this);
						sm.deleteVisualAndSpec(msg.obj.toString());
					}
				}
				Log.d("DetailInfo", "Delete visual and spec");

				if (dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
				}
				dialog2 = null;
				break;
			default:
				break;
			}
		}
	};

	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * When showing, the layer is made visible before the animation starts so the animation can be
	 * seen; when hiding, the animation is started and the layer is then set to GONE.
	 */
	private void toggleSearch() {
		if (isSearch) {
			mInStore.startAnimation(hideSearchAnim);
			mInStore.setVisibility(View.GONE);
			isSearch = false;
		} else {// 보여질 차례.
			mInStore.setVisibility(View.VISIBLE);
			mInStore.startAnimation(showSearchAnim);
			isSearch = true;
		}
	}

	// RetCode from other Activity
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Case 1 takes MODEL_CODE from the returned intent. Case 2 (OCR) is acted on only when
		// resultCode is RESULT_CANCELED, and any exception there, such as a null data intent, is
		// swallowed.
		switch (requestCode) {
		// BarSearch 에서의 Return 데이터 Parsing
		case 1:
			checkWhatToDo(data.getStringExtra("MODEL_CODE"));
			break;

		// OCR에서의 Return 데이터 Parsing
		case 2:
			if (resultCode == RESULT_CANCELED) {
				try {
					Log.d("MainActivity", "data == " + data.toString());
					checkHasDetail(data.getStringExtra("MODEL_CODE"));
				} catch (Exception e) {

				}
			}

		default:
			break;
		}

	}

	// 상세 정보가 이미 있으면 바로 연결시킴.
	// 없으면 DetailinfoThread 로 데이터를 받아온 뒤 xmlHandler 에서 checkWhatToDo 를 호출함.
	private void checkHasDetail(String modelCode) {
		// A model with detail already stored goes straight to checkWhatToDo. Otherwise a writable
		// database is opened and handed to a new daemon DetailinfoThread, which reports to
		// xmlHandler. An empty site or model code starts nothing and closes the database, for
		// example siteCode "" gives no dialog and no thread.
		SearchManager sm = new SearchManager(getApplicationContext());
		if (sm.hasDetailCheck(modelCode)) {
			// in has detail.
			checkWhatToDo(modelCode);
		} else {
			String siteCode = SamsungUserInfo.sharedObject(this).getSiteCode();
			String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();

			SQLiteDatabase db = new dbHelper(this).getWritableDatabase();

			if (!siteCode.equals("") && !modelCode.equals("") && db != null) {

				if (dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
				}

				// Any previous progress dialog is dismissed before this cancelable one replaces
				// it; cancelling runs mCancel.
				dialog2 = CustomProgressDialog.show(this, "", "", true, true, mCancel);

				thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);

				thread.setDaemon(true);
				thread.start();
			} else if (db != null) {
				db.close();
			}
		}
	}

	private void checkWhatToDo(String modelCode) {
		goDetail(modelCode);
		// 현재는 Detail 페이지로 연결되도록.

	}

	// Compare Activity 로 연결이 됨.
	private void goCompare(String modelCode) {
		Intent it = new Intent(this, CompareActivity.class);
		it.putExtra("MODEL_CODE", modelCode);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	// 실제 연결되어야 하는 부분.
	private void goDetail(String modelCode) {
		Intent it = new Intent(this, ProductDetailActivity.class);
		it.putExtra("MODEL_CODE", modelCode);
		// CLEAR_TOP with SINGLE_TOP reuses a ProductDetailActivity already in the task, removing
		// screens above it, and delivers the new model code to it.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	@Override
	public void onBackPressed() {
		// With neither flag set, back asks to quit; with isSearch set, it hides the search layer;
		// with only isSetting set, it does nothing.
		if (!isSearch && !isSetting) { // 그외 상황에서의 백버튼은 종료를 물어봄.
			AskQuit();
		} else if (isSearch)
			toggleSearch();
	}

	@Override
	protected void onResume() {

		// Dismisses dialogs left from before the pause, refreshes the most-viewed list and
		// restarts banner auto scroll; the null checks cover the update branch, where these views
		// were never set up.
		if (dialog2 != null && dialog2.isShowing()) {
			dialog2.dismiss();
		}

		if (alertDlg != null && alertDlg.isShowing()) {
			alertDlg.dismiss();
		}

		Log.e("zeus", "onResume()");
		// 업데이트 화면으로 넘어간 경우 뷰가 초기화되지 않음.
		if (mostViewBar != null) {
			mostViewBar.getList();
		}
		super.onResume();
		if (mViewPager != null) {
			mViewPager.startAutoScroll();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops banner auto scroll while the screen is not visible; onResume restarts it.
		if (mViewPager != null) {
			mViewPager.stopAutoScroll();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false while isSetting is set keeps the options menu from being shown.
		if (isSetting)
			return false;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so analytics sees this screen's visible span.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Pager adapter that inflates one layout per entry of imageList. The inflated view itself is
	 * the page key, so isViewFromObject compares by identity and destroyItem removes that same
	 * view.
	 */
	private class NumbersAdapter extends PagerAdapter {

		// Fields

		private LayoutInflater mInflater;

		private List<Integer> imageList;

		private int mColorRed;

		private int mColorGreen;

		private int mColorBlue;

		// Ctor

		public NumbersAdapter(Context context, List<Integer> imageList) {

			mInflater = LayoutInflater.from(context);

			this.imageList = imageList;

			mColorRed = context.getResources().getColor(android.R.color.holo_red_dark);

			mColorGreen = context.getResources().getColor(android.R.color.holo_green_dark);

			mColorBlue = context.getResources().getColor(android.R.color.holo_blue_dark);

		}

		// PagerAdapter

		@Override
		public int getCount() {

			return imageList.size();

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View view = getView(position);

			container.addView(view);

			return view;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);

		}

		// Internal

		private View getView(int position) {

			// The page is inflated without a parent and attached by instantiateItem; its tag is
			// its position, which the click switch maps to 0 SeeMoreActivity, 1 CatalogActivity
			// and 2 AudioGalleryActivity.
			View pageView = mInflater.inflate(imageList.get(position), null);

			pageView.setTag(position);

			pageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					switch ((Integer) v.getTag()) {

					// audio visual guide
					case 0:
						CommonUtil.gaSendEvent(NewMainActivity.this, "Main", "VisualView", "");
						Intent it = new Intent(NewMainActivity.this, SeeMoreActivity.class);
						it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(it);
						overridePendingTransition(R.anim.right_in, R.anim.stay);
						break;

					// interactive guide
					case 1:
						it = new Intent(NewMainActivity.this, CatalogActivity.class);
						it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(it);
						break;

					// AudioGallery
					case 2:
						CommonUtil.gaSendEvent(NewMainActivity.this, "Main", "VisualView", "");
						it = new Intent(NewMainActivity.this, AudioGalleryActivity.class);
						it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(it);
						overridePendingTransition(R.anim.right_in, R.anim.stay);
						break;
					}
				}
			});

			switch (position) {
			default:
				break;
			}

			return pageView;

		}

	}
    
}
