/*
 * Builds the product detail screen for the model code given in the host activity's intent
 * "MODEL_CODE" extra. It loads the product's basic record through SearchManager, then fills in the
 * title, model name, main image, spec icons, energy grade label and Buy Now button. The buttons
 * lead out in three ways: Favourite writes through SearchManager and asks the activity to reload;
 * Compare starts a CompareSubThread whose result comes back in xmlHandler; Buy Now goes through
 * onAttach to the activity. The host must be a ProductDetailActivity, since several calls cast
 * getActivity() to it, and some results are published in public static fields for other classes.
 */
package com.samsung.samsungcatalog.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.samsungcatalog.CompareSubThread;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.activity.CompareActivity;
import com.samsung.samsungcatalog.activity.ProductDetailActivity;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.gmap.RetailerInfoManager;
import com.samsung.samsungcatalog.info.ProductAVInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.view.TopBar;

import java.io.File;
import java.util.List;

public class PrdMainFragment extends Fragment implements Consts {
	/**
	 * Full-screen overlay; a tap on it asks the activity to close all bars, and setDimVisible
	 * switches it between VISIBLE and GONE.
	 */
	private View dim;

	private TopBar mFavoriteBar;

	private ImageView mAddFavorite = null;
	private ImageView mShare = null;
	private FontedTextView mPrdTitle = null;
	private FontedTextView mPrdModel = null;
	private ImageView mMainImg = null;

	private ImageView mSpec01 = null;
	private ImageView mSpec02 = null;
	private FontedTextView mSpec03 = null;
	private ImageView mSpec04 = null;

	private LinearLayout mCompare = null;
	private LinearLayout mBuyNow = null;

	private int mScreenSize = 0;

	private String modelCode = "";

	private DrawableManager dm = new DrawableManager();

	/**
	 * One-shot flag that tells onAttach to open the Buy Now view; onAttach clears it every time it
	 * runs.
	 */
	private boolean isBuyNowClicked = false;

	private SearchManager sMgr;
	private boolean isSns;

	/**
	 * Holds the recognised grade of the most recently built product, or null when that product's
	 * grade is empty or not one of the eight known values.
	 */
	public static String energy_grade = null;

	private LinearLayout productlayer = null;
	private TextView product_fiche = null;

	private LinearLayout product_energ_layer = null;
	private TextView product_energ = null;

	public static String product_fiche_url = null;
	public static String product_energ_url = null;

	private List<ProductAVInfo> mAVList;

	private LinearLayout detail_sns_layer = null;

	private CompareSubThread compare = null;
	/**
	 * Right margin of the share layer, read from its layout params on each onCreateView so other
	 * classes can read it statically.
	 */
	public static int mSNSBar_rightMargin = 0;

	private CustomProgressDialog progress;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Runs on a real attach and also when the Buy Now listener calls this method directly;
		// only the second case has the flag set.
		if (isBuyNowClicked) {
			ProductDetailActivity detailActivity = (ProductDetailActivity) activity;
			detailActivity.moveToBuyNow();
		}
		// Cleared unconditionally so that a later genuine attach does not move to Buy Now again.
		isBuyNowClicked = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.f_prdmain, null);

		dim = root.findViewById(R.id.f_dim);

		mPrdTitle = (FontedTextView) root.findViewById(R.id.txt_displayName);
		mAddFavorite = (ImageView) root.findViewById(R.id.btn_add_favorite);
		mShare = (ImageView) root.findViewById(R.id.btn_share);

		mPrdModel = (FontedTextView) root.findViewById(R.id.txt_modelName);
		mMainImg = (ImageView) root.findViewById(R.id.img_main);

		mSpec01 = (ImageView) root.findViewById(R.id.img_spec01);
		mSpec02 = (ImageView) root.findViewById(R.id.img_spec02);
		mSpec03 = (FontedTextView) root.findViewById(R.id.img_spec03);
		mSpec04 = (ImageView) root.findViewById(R.id.img_spec04);

		mCompare = (LinearLayout) root.findViewById(R.id.btn_compare);
		mBuyNow = (LinearLayout) root.findViewById(R.id.btn_buynow);

		detail_sns_layer = (LinearLayout) root
				.findViewById(R.id.detail_sns_layer);

		// The cast assumes the layer's parent gives it margin-type layout params.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) detail_sns_layer
				.getLayoutParams();

		mSNSBar_rightMargin = lp.rightMargin;
		Log.e("", "바이>>>" + lp.rightMargin);

		productlayer = (LinearLayout) root.findViewById(R.id.EnergLayer);
		product_fiche = (TextView) root.findViewById(R.id.ProductFiche);

		product_energ_layer = (LinearLayout) root
				.findViewById(R.id.ProductEnerg_layer);
		product_energ = (TextView) root.findViewById(R.id.Product_energ);

		// Buy Now visibility is set only when the retailer list exists and is non-empty; otherwise
		// the button keeps whatever visibility the layout gives it.
		if (RetailerInfoManager.sharedObject(getActivity()).getRetailerList() != null) {
			if (RetailerInfoManager.sharedObject(getActivity())
					.getRetailerList().size() > 0) {
				if (BuyNowCheck(SamsungUserInfo.sharedObject(getActivity())
						.getLocale_IOS_Code())) {
					Log.e("", "바이나우보임");
					mBuyNow.setVisibility(View.VISIBLE);
					mBuyNow.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							CommonUtil.gaSendEvent(getActivity(),
									"ProductDetail", "BuyNow",
									modelCode);

							// The flag is set first because the direct onAttach call below reads
							// it and acts on it at once.
							isBuyNowClicked = true;
							onAttach(getActivity());
						}
					});
				} else {
					Log.e("", "바이나우안보임");
					mBuyNow.setVisibility(View.GONE);
				}
			}
		}

		// The same model code is later used as the analytics label, the cached image file name and
		// the key for every SearchManager lookup.
		modelCode = getActivity().getIntent().getStringExtra("MODEL_CODE");
		CommonUtil.gaSendView(getActivity(), "Product_detail" + "(" + modelCode
				+ ")");

		Log.d("PrdMainFragment", "Fragment Created >>> " + modelCode);

		mFavoriteBar = (TopBar) getActivity().findViewById(R.id.topbar);

		sMgr = new SearchManager(getActivity());

		final ProductInfo info = sMgr.getPrdBasic(modelCode);
		mPrdTitle.setText(info.getDisplayName());
		mPrdModel.setText(info.getModelName());
		mPrdModel.setText(info.getModelName());
		mPrdModel.setText(info.getModelName());

		// The grade counts as recognised only on an exact, case-sensitive match: "A+" gives count
		// 1 and shows the layer, while "a+" or "G" gives count 0, hides it and clears
		// energy_grade.
		final String grade_arr[] = { "A++", "A+", "A", "B", "C", "D", "E", "F" };
		final String grade = info.getGrade();

		Intent it = new Intent();
		if (TextUtils.isEmpty(grade) != true) {
			int count = 0;
			for (int i = 0; i < grade_arr.length; i++) {
				if (grade.equals(grade_arr[i])) {
					count += 1;
				}
			}
			if (count == 0) {
				productlayer.setVisibility(View.GONE);
				energy_grade = null;
			} else {
				productlayer.setVisibility(View.VISIBLE);
				product_energ.setText(info.getGrade());

				// The static URL fields are written only for a recognised grade, so they keep the
				// last such product's values.
				product_fiche_url = info.getFicheUrl();
				product_energ_url = info.getFileUrl();
				energy_grade = info.getGrade();
				// A++ and A+ both use the same background drawable.
				if (info.getGrade().equals("A++")) {
					product_energ_layer.setBackgroundResource(R.drawable.aa);
				} else if (info.getGrade().equals("A+")) {
					product_energ_layer.setBackgroundResource(R.drawable.aa);
				} else if (info.getGrade().equals("A")) {
					product_energ_layer.setBackgroundResource(R.drawable.a);
				} else if (info.getGrade().equals("B")) {
					product_energ_layer.setBackgroundResource(R.drawable.b);
				} else if (info.getGrade().equals("C")) {
					product_energ_layer.setBackgroundResource(R.drawable.c);
				} else if (info.getGrade().equals("D")) {
					product_energ_layer.setBackgroundResource(R.drawable.d);
				} else if (info.getGrade().equals("E")) {
					product_energ_layer.setBackgroundResource(R.drawable.e);
				} else if (info.getGrade().equals("F")) {
					product_energ_layer.setBackgroundResource(R.drawable.f);
				}
			}
		} else {
			productlayer.setVisibility(View.GONE);
			energy_grade = null;
		}

		// Both link listeners read their URLs from info, not from the static fields, and they are
		// attached even when the grade layer is hidden.
		product_fiche.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(info.getFicheUrl());
				Log.e("", ">>>" + info.getFicheUrl());
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.setData(uri);
				startActivity(i);
			}
		});
		product_energ_layer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(info.getFileUrl());
				Log.e("", ">>>" + info.getFileUrl());
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.setData(uri);
				startActivity(i);
			}
		});

		// A locally cached image named after the model code is decoded synchronously; without it,
		// the image is fetched from the product's image URL on a background thread.
		File f = new File(CommonUtil.getImagePath(getActivity()) + modelCode);
		if (f.exists()) {
			mMainImg.setImageBitmap(BitmapFactory.decodeFile(f.getPath()));
		} else {
			dm.fetchDrawableOnThread(info.getImageUrl(), mMainImg);
		}

		String cateCode = info.getCateCode();
		mScreenSize = info.getScreenSize();
		String modelSerise = info.getModelSeries();

		// Each spec icon is looked up by building the resource name "spec_" plus the product
		// value, so a display value of "suhd" loads drawable spec_suhd; an unknown name resolves
		// to 0.
		mSpec01.setImageResource(getResources().getIdentifier(
				"spec_" + info.getModelDisypaly(), "drawable",
				getActivity().getPackageName()));
		mSpec02.setImageResource(getResources().getIdentifier(
				"spec_" + info.getModelTypeWithCurved(), "drawable",
				getActivity().getPackageName()));

		mSpec03.setText(info.getScreenSize() + "\"");

		mSpec04.setImageResource(getResources().getIdentifier(
				"spec_" + info.getSmartYn(), "drawable",
				getActivity().getPackageName()));

		Log.d("dazziman", "smart yn = " + info.getSmartYn());
		Log.d("dazziman", "smart yn = " + info.getModelTypeSmart());

		// The smart icon is hidden when the value is "none" or empty, or when the model code
		// contains H4500.
		if (info.getSmartYn().equals("none") || info.getModelCode().matches(".*H4500.*")||TextUtils.isEmpty(info.getSmartYn()) == true) {
			mSpec04.setVisibility(View.GONE);
		}
		// Runs after the hide rule, so an "suhd" display always shows the smart icon.
		if (info.getModelDisypaly().equals("suhd")) {
			mSpec04.setVisibility(View.VISIBLE);
		}
		
		
		
		// The similar products are only logged here.
		final List<ProductInfo> similarList = sMgr.getSimilarList(mScreenSize,
				modelSerise, cateCode);

		Log.d("similarList Size", "Cnt : " + similarList.size());

		for (int i = 0; i < similarList.size(); i++) {
			Log.d("DEBUG",
					"similarList : " + similarList.get(i).getDisplayName());
		}

		Log.d("Similar", "root.getId()" + root.getId());

		mAddFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CommonUtil.gaSendEvent(getActivity(), "ProductDetail",
						"Bookmark", modelCode);

				// The dialog is shown and dismissed within the same click on the UI thread, around
				// the synchronous favourite insert and reload.
				progress = CustomProgressDialog.show(getActivity(), "", "",
						true, false, null);
				sMgr.favListAdd(modelCode);

				((ProductDetailActivity) getActivity()).reloadFavorite();

				Toast toast = Toast.makeText(getActivity(),
						getString(R.string.msg_add_favorite), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

				progress.dismiss();
			}
		});

		mCompare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CommonUtil.gaSendEvent(getActivity(), "ProductDetail",
						"Compare", modelCode);
				
				String siteCode, countryCode;
				try {

					siteCode = SamsungUserInfo.sharedObject(getActivity())
							.getSiteCode();
					countryCode = SamsungUserInfo.sharedObject(getActivity())
							.getCountryCode();

					String rightModel = "";
					// An empty result means no upscaled model exists, and the right side is then
					// passed as "".
					if (TextUtils.isEmpty(sMgr.getUpScalling(modelCode)) == true) {
						rightModel = "";
					} else {
						rightModel = sMgr.getUpScalling(modelCode);
					}

					// The thread reports back through xmlHandler; as a daemon it does not keep the
					// process alive.
					compare = new CompareSubThread(getActivity(), siteCode,
							countryCode, rightModel, xmlHandler);

					compare.setDaemon(true);
					compare.start();

				} catch (Exception e) {
				}
			}
		});

		((ProductDetailActivity) getActivity()).addClickListener(mShare);

		dim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ProductDetailActivity) getActivity()).closeAllBar();
			}
		});
		return root;
	}

	private DrawableManager getDrawableManager() {
		if (dm == null) {
			dm = new DrawableManager();
		}

		return dm;
	}

	public void setDimVisible(boolean visible) {
		if (visible)
			dim.setVisibility(View.VISIBLE);
		else
			dim.setVisibility(View.GONE);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * handleMessage runs there.
	 */
	@SuppressLint("HandlerLeak")
	Handler xmlHandler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// what 0 means the comparison data is ready; the upscaled model is looked up again
			// here rather than taken from the click listener.
			case 0:
				try {
					String rightModel = "";
					if (TextUtils.isEmpty(sMgr.getUpScalling(modelCode)) == true) {
						rightModel = "";
					} else {
						rightModel = sMgr.getUpScalling(modelCode);
					}

					Log.d("dazziman", "compare right model = " + rightModel);

					Intent it = new Intent(getActivity(), CompareActivity.class);
					it.putExtra("MODEL_CODE", modelCode);

					// 업스케일링된 제품코드를 비교페이지 오른쪽에 넘겨줌
					it.putExtra("rightModel", rightModel);

					// SINGLE_TOP reuses a CompareActivity already on top of the stack instead of
					// stacking a second one.
					it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(it);
				} catch (Exception e) {
					Log.e("", "핸들에러" + e);
				}

				break;

			case 1:
				Log.d("DetailInfo", "Handler fail");

				SearchManager sm = new SearchManager(getActivity());
				// what 1 means failure; when msg.obj is set, its string form names the stored
				// visual and spec data to delete.
				if (msg != null && msg.obj != null) {
					sm.deleteVisualAndSpec(msg.obj.toString());
					Log.d("DetailInfo", "Delete visual and spec");
				}
				break;
			default:
				break;
			}
		}
	};

	
	/**
	 * Returns true when code exactly matches one of the listed locale codes, case-sensitively:
	 * "DE" gives true and "de" gives false. code must be non-null because code.equals is called on
	 * it.
	 */
	public boolean BuyNowCheck(String code) {
		String locator[] = { "AR", "AT", "BE", "BE_FR", "BR", "BG", "CO", "HR",
				"CZ", "EG", "EE", "DE", "GR", "HU", "IN", "ID", "IL", "IT",
				"KZ", "LV", "LT", "MY", "MX", "NL", "PK", "PA", "PE", "PH",
				"PL", "PT", "RO", "RU", "SA", "SA_EN", "RS", "SG", "SK", "ZA",
				"ES", "CH", "CH_FR", "TW", "TH", "AE", "AE_AR", "UA", "UA_AR",
				"VE", "GB", "UK" };

		boolean bool = false;
		int cnt = 0;

		for (int i = 0; i < locator.length; i++) {
			if (code.equals(locator[i])) {
				cnt += 1;
			}
		}

		if (cnt == 0) {
			bool = false;
		} else {
			bool = true;
		}

		Log.e("", "bool>>" + bool);

		return bool;

	}

	@Override
	public void onDestroy() {
		// compare is null if Compare was never pressed; the catch covers that case too. interrupt
		// only signals the thread and does not wait for it to finish.
		try {

			if (compare.isAlive() == true) {
				compare.interrupt();
			}
		} catch (Exception e) {

		}
		super.onDestroy();
	}
}
