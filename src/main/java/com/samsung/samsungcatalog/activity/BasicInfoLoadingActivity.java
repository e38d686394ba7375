/*
 * Runs the loading screen that rebuilds the local model catalog for a chosen site before the main
 * screen opens. A registration call must succeed first. The code then clears the detail tables and
 * fetches the product list. On a background thread it inserts every model code not yet in
 * ss_basic. It then walks the ss_basic rows whose CDATE is at or after cacheDate one at a time,
 * downloading each missing thumbnail through imgCtrl before advancing the shared loadCursor.
 * progressHandler drives the progress text and bar; xmlHandler ends the flow, either saving the
 * site settings and starting MainTask (message 0) or clearing tables and returning to language
 * settings (message 1).
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CustomProgressDialogNoDim;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.common.CatalogManager;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.service.LoadImageService;
import com.samsung.samsungcatalog.service.ProductInfoService;
import com.samsung.samsungcatalog.service.RegistrationService;
import com.samsung.samsungcatalog.slab.IService;
import com.samsung.samsungcatalog.slab.IServiceResult;
import com.samsung.samsungcatalog.slab.ResourceMap;
import com.samsung.samsungcatalog.slab.ServiceController;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint check for the anonymous Handler subclasses created in the instance
 * initializers below, which hold a reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class BasicInfoLoadingActivity extends BaseActivity {
	private Context context;
	
	private FontedTextView mStep;
	private ProgressBar mProgress;
	
	/**
	 * Each progress update builds a new Message before sending, because a Message already queued
	 * on a Handler must not be refilled and sent again.
	 */
	private Message progressMsg;
	
	/**
	 * These three codes come from the launching Intent in onCreate; they are sent to the services,
	 * name the image folder, and are written to SamsungUserInfo when loading ends.
	 */
	private String countryCode = "";
	private String siteCode = "";
	private String localeCode = "";
	
	/**
	 * Opened in onCreate and closed by xmlHandler or goBack; every table wipe, duplicate check,
	 * insert and image query below uses this one handle.
	 */
	private SQLiteDatabase db;
	/**
	 * Cleared only by the cancel listener; loadImage checks it before each row, so a cancel stops
	 * the image walk at the next row rather than mid-download.
	 */
	private boolean isContinue = true;
	/**
	 * When the Intent gives no cacheDate, the default value is kept; _loadAllProduct treats that
	 * default as a full reload and also empties ss_basic. The value is compared as text against
	 * CDATE, which orders correctly for zero-padded yyyy-MM-dd strings.
	 */
	private String cacheDate = "2012-05-15";

	// dialog2
	private CustomProgressDialogNoDim dialog2;
	/**
	 * Shared between the duplicate check in _parse and the image walk. The walk reassigns it only
	 * after parsing has finished, so the two uses never overlap.
	 */
	private Cursor loadCursor = null;

	// Service Task
	private ServiceController imgCtrl = new ServiceController() {
		@Override
		public void onServiceResponse(IService service) {
			// Runs after each thumbnail download. Both branches advance the cursor and call
			// loadImage again, which makes the download chain sequential; the last row closes the
			// cursor and sends xmlHandler message 0. For example, at cursor position 2 of 10 the
			// step text becomes "3 / 10".
			if (service.isSuccess()) {
				progressMsg = new Message();
				progressMsg.obj = String.valueOf(loadCursor.getPosition() + 1)
						+ " / " + String.valueOf(loadCursor.getCount());
				progressMsg.what = 1;
				progressHandler.sendMessage(progressMsg);
				
				if (loadCursor.moveToNext()) {
					loadImage();
				} else {
					loadCursor.close();
					Log.d("DEBUG", "img down complete");
					xmlHandler.sendEmptyMessage(0);
				}
			} else {
				// A failed download removes that model's ss_basic row, so the stored catalog keeps
				// no model without a thumbnail; no progress step is sent for it.
				String name = service.getParameters().get("model_code");
				db.execSQL("delete from ss_basic where MODEL_CODE = ?;",
						new Object[]{name});
				if (loadCursor.moveToNext()) {
					loadImage();
				} else {
					loadCursor.close();
					Log.d("DEBUG", "img down complete");
					xmlHandler.sendEmptyMessage(0);
				}
			}
		}
	};
	/**
	 * Created lazily by _initProductController the first time _loadAllProduct runs.
	 */
	private ServiceController prodCtrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		try{
			Configuration config;
			Resources res;
			Locale mLocale;
			AssetManager am;
			DisplayMetrics dm;

			mLocale = new Locale(NewLanguageSettingActivity.languae_set);
			res = context.getResources();
			am = res.getAssets();
			dm = res.getDisplayMetrics();
			config = new Configuration(res.getConfiguration());
			config.locale = mLocale;
			res = new Resources(am, dm, config);
		} catch (Exception e) {
			
		}
		
		
		// Keeps the screen on while the downloads run.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.a_loading);
		
		mStep = (FontedTextView) findViewById(R.id.load_step);
		mProgress = (ProgressBar) findViewById(R.id.load_progress);
		
		mStep.setVisibility(View.VISIBLE);
		mProgress.setVisibility(View.VISIBLE);
		
		countryCode = getIntent().getStringExtra("countryCode");
		siteCode = getIntent().getStringExtra("siteCode");
		localeCode = getIntent().getStringExtra("localeCode");
		// The extra is read twice; a null result falls back to the same default as the field
		// initializer.
		cacheDate = (getIntent().getStringExtra("cacheDate") == null) ? "2012-05-15" : getIntent().getStringExtra("cacheDate");
		
		dbHelper helper = new dbHelper(this);
		// If a writable database cannot be opened, a read-only one is used instead; the later
		// delete and insert statements need write access.
		try {
			db = helper.getWritableDatabase();
		} catch (SQLiteException e) {
			db = helper.getReadableDatabase();
		}
		
		// progress dialog
		try {
			// Dismisses any dialog still showing before a new one is shown, so at most one loading
			// dialog is open.
			if (dialog2 != null && dialog2.isShowing()) {
				dialog2.dismiss();
				dialog2 = null;
			}
			// Shown without a cancel listener, so mCancel is not attached to this dialog.
			dialog2 = CustomProgressDialogNoDim.show(this, "", "", true, false,
					null);
		} catch (Exception e) {
		}
		
		// Registration
		_registPushKey();
	}
	
	/**
	 * DTV Push Key등록
	 */
	private void _registPushKey() {
		ServiceController regCtrl = new ServiceController() {
			
			@Override
			public void onServiceResponse(IService service) {
				// DTV Server에 Push Key등록후 Model Data를 Load 진행한다.
				if (!service.isSuccess()) {
					// 일시적 장애
					AlertDialog.Builder builder = new AlertDialog.Builder(BasicInfoLoadingActivity.this);
			        builder.setTitle("Error");
			        builder.setMessage("Failed to load model data.")
			               .setCancelable(false)
			               .setNegativeButton("Close", new DialogInterface.OnClickListener() {
			                   public void onClick(DialogInterface dialog, int id) {
			                       dialog.cancel();
			                       goBack();
			                   }
			               });
			        AlertDialog alertDlg = builder.create();
			        alertDlg.show();
				} else {
					// A call that succeeded can still carry an error result, so the result is
					// checked separately from isSuccess.
					IServiceResult result = service.getResult();
					// A result with an error is logged and the screen goes back. Product loading
					// starts only after a successful registration.
					if (result == null || result.isError()) {
						System.out.println("Registration fail ["
								+ (result == null ? "null" : result.getMessage()) + "]");
						goBack();
					} else {
						_loadAllProduct();
					}
				}
			}
		};
		
		String pushKey = SamsungUserInfo.sharedObject(this).getRegistrationId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", "A" + pushKey);
		params.put("siteCode", siteCode);
		RegistrationService service = new RegistrationService(params, regCtrl);
		service.execute(new Void[]{});
	}
	
	/**
	 * DTV 데이터 Loading 실행 함수
	 */
	private void _loadAllProduct() {
		Log.e("", "");
		// spec delete
		String sql = "delete from ss_spec;";
		// The detail tables are emptied on every run, whether the load is full or incremental.
		db.execSQL(sql);
		
		sql = "delete from ss_visual;";
		db.execSQL(sql);
		
		sql = "delete from ss_side;";
		db.execSQL(sql);
		
		sql = "delete from ss_basic_av;";
		db.execSQL(sql);
		
		sql = "delete from ss_feature;";
		db.execSQL(sql);
		
		// Only the default cacheDate triggers a full reload. With any other date, existing
		// ss_basic rows stay, _parse skips their model codes, and only newer rows are checked for
		// images.
		if ("2012-05-15".equals(cacheDate)) {

			sql = "delete from ss_basic;";
			db.execSQL(sql);

		}
		
		// Builds the product callback once and reuses it if loading runs again in the same
		// activity.
		if (prodCtrl == null) _initProductController();
		_loadProductInfo();
	}
	
	/**
	 * base url의 Image load
	 */
	private void _loadAllImages() {
		// after product loaded, start loading images.
		try {
			
			
			// Images go into a per-site folder: DATA_PATH, then a dot, then siteCode. loadImage
			// builds the same path, so the two must stay in step.
			String imgPath = CommonUtil.DATA_PATH + "." + siteCode + "/";
			File dir = new File(imgPath);
			Log.d("SaveImage","down images >>> "+imgPath);
			
			// If the folder cannot be created, message 0 is sent anyway, so xmlHandler still saves
			// the settings and starts MainTask; setResult and finish then close this screen.
			if (!dir.exists()) {
				boolean mk = dir.mkdirs();
				if (!mk){
					xmlHandler.sendEmptyMessage(0);
					setResult(1);
					finish();
					return;
				} else {
					Log.d("Intro", "img path has created == " + imgPath);
				}
			}

			// Selects the rows added or updated since cacheDate; after a full reload every row is
			// at or after the default date.
			String query = "SELECT * FROM ss_basic WHERE CDATE >= ?;";

			loadCursor = db.rawQuery(query, new String[]{cacheDate});
			progressMsg = new Message();
			// Message 0 sets the bar maximum to the row count and resets it. For 10 rows the text
			// reads "1 / 10" and the bar max is 10.
			progressMsg.obj = "1 / " + loadCursor.getCount();
			progressMsg.arg1 = loadCursor.getCount();
			progressMsg.what = 0;
			progressHandler.sendMessage(progressMsg);
			// With no rows to check, the flow ends through the xmlHandler step at once.
			if (loadCursor.getCount() > 0) {
				loadCursor.moveToFirst();
				
				loadImage();
			} else {
				loadCursor.close();
				xmlHandler.sendEmptyMessage(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Image load 실행용 Utility method
	 */
	private void loadImage() {
		// A cancel seen here closes the cursor and ends the chain; xmlHandler message 1 from the
		// cancel listener handles the rest.
		if (!isContinue) {
			loadCursor.close();
		} else {
			String imgPath = CommonUtil.DATA_PATH + "." + siteCode + "/";
			String savePath = imgPath
					+ loadCursor.getString(loadCursor
							.getColumnIndex("MODEL_CODE"));
			
			File f = new File(savePath);
			
			// A download starts only when the save path resolves inside the site folder and no
			// file exists there yet. Otherwise the row counts as done and the walk moves to the
			// next row in the same call stack.
			if (isInsideFolder(new File(imgPath), f) && !f.exists()) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("model_code", loadCursor.getString(loadCursor.getColumnIndex("MODEL_CODE")));
				params.put("model_thum", loadCursor.getString(loadCursor.getColumnIndex("MODEL_THUM")));
				params.put("save_path", savePath);
				LoadImageService service = new LoadImageService(params, imgCtrl);
				service.execute(new Void[]{});
			} else {
				progressMsg = new Message();
				progressMsg.obj = String
						.valueOf(loadCursor.getPosition() + 1)
						+ " / " + String.valueOf(loadCursor.getCount());
				progressMsg.what = 1;
				progressHandler.sendMessage(progressMsg);
				// Repeats the end-of-cursor step from imgCtrl: move to the next row or, on the
				// last row, close the cursor and send message 0.
				if (loadCursor.moveToNext()) {
					loadImage();
				} else {
					loadCursor.close();
					Log.d("DEBUG", "img down complete");
					xmlHandler.sendEmptyMessage(0);
				}
			}
		}
	}
	
	/**
	 * Compares canonical paths, so ".." segments and symlinks are resolved before the check; any
	 * IOException counts as outside.
	 */
	private boolean isInsideFolder(File base, File target) {
		try {
			// The trailing separator stops a sibling folder whose name starts with the base name
			// from passing. For example, base ".XX" rejects ".XXY/file" but accepts ".XX/file".
			String basePath = base.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	
	// 1.基本数据加载
	private void _loadProductInfo() {
		// Sends the same prefixed registration id as _registPushKey, together with the country and
		// site codes.
		String pushKey = SamsungUserInfo.sharedObject(this).getRegistrationId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", "A" + pushKey);
		params.put("countryCode", countryCode);
		params.put("siteCode", siteCode);
		params.put("pageSize", "999999");

		ProductInfoService pservice = new ProductInfoService(params, prodCtrl);
		pservice.execute(new Void[]{});
	}
	
	private void _initProductController() {
		// Handles the product list response. A failed call shows an error dialog that leads back.
		// An error or empty result still goes on to _loadAllImages, so images for rows already
		// stored are checked.
		prodCtrl = new ServiceController() {
			
			@Override
			public void onServiceResponse(IService service) {
				if (!service.isSuccess()) {
					// 일시적 장애
					AlertDialog.Builder builder = new AlertDialog.Builder(BasicInfoLoadingActivity.this);
			        builder.setTitle("Error");
			        builder.setMessage("Failed to load model data.")
			               .setCancelable(false)
			               .setNegativeButton("Close", new DialogInterface.OnClickListener() {
			                   public void onClick(DialogInterface dialog, int id) {
			                       dialog.cancel();
			                       goBack();
			                   }
			               });
			        AlertDialog alertDlg = builder.create();
			        alertDlg.show();
				} else {
					final ProductInfoService.ProductInfoResult result = (ProductInfoService.ProductInfoResult) service.getResult();
					if (result == null || result.isError() || result.result.size() == 0) {
						System.out.println("ProductInfoService error ["
								+ (result == null ? "null" : result.getMessage()) + "]");
						_loadAllImages();
					} else {
						// Parsing and inserting run on a separate thread, and _loadAllImages is
						// called at the end of that same thread. The image walk therefore starts
						// only after every map has been processed.
						Thread t = new Thread(new Runnable() {
							
							@Override
							public void run() {
								for (int i = 0; i < result.result.size(); i++) {
									final Map<String, String> map = result.result.get(i);
									_parse(map);
									try {
										// Pauses 20 ms between models; an interrupt only cuts that
										// pause short.
										Thread.sleep(20);
									} catch (InterruptedException e) {
									}
								}
								_loadAllImages();
							}
						});
						// As a daemon thread it does not keep the process alive if the app is
						// shutting down.
						t.setDaemon(true);
						t.start();
					}
				}
			}
			// The type of the default picks the conversion: def 0 with value "42" gives Integer
			// 42, and a missing key returns def unchanged. Every call here passes "", so each
			// result is the raw string or "". A parse error would throw into _parse's catch.
			@SuppressWarnings("unchecked")
			private<T> T getEntry(Map<String, String> map, String key, Object def) {
				String res = map.get(key);
				
				if (res != null) {
					if (def instanceof Integer) {
						def = new Integer(Integer.parseInt(res));
					} else if (def instanceof Boolean) {
						def = new Boolean(Boolean.parseBoolean(res));
					} else if (def instanceof Float) {
						def = new Float(Float.parseFloat(res));
					} else if (def instanceof Double) {
						def = new Double(Double.parseDouble(res));
					} else {
						def = res;
					}
				}
				
				return (T) def;
			}
			// Turns one product map into an ss_basic row. Any exception while reading fields skips
			// the model without inserting.
			private void _parse(Map<String, String> resMap) {
				String isDispaly;
				String typeNo;
				String modelName;
				String mCode;
				String modelDispalyName;
				String cDate;
				String modelOverview;
				String modelCateCode;
				String modelPd;
				String modelSeries;
				int modelInches;
				String modelThum;
				String modelOverview2;
				String disType;
				String modelSmartYn;
				String modelThreeYn;
				String modelCurvedYn;
				String modelType;
				String eGrade;
				String eColor;
				String eFileurl;
				String eFicheurl;
				
				SQLiteStatement state;
				
				try {
					isDispaly = getEntry(resMap, "MODEL_DISPLAY", "");
					
					modelType = getEntry(resMap, "MODEL_TYPE", "");
					modelName = getEntry(resMap, "MODEL_NAME", "");
					mCode = getEntry(resMap, "MODEL_CODE", "");
					modelDispalyName = getEntry(resMap, "MODEL_DISPLAY_NAME", "");
					
					modelDispalyName = modelDispalyName.trim();

					String query = "SELECT * FROM ss_basic " + "WHERE MODEL_CODE = ?;";
					// Reuses loadCursor for the duplicate check and closes it at once; this runs
					// before _loadAllImages assigns the cursor for the image walk.
					loadCursor = db.rawQuery(query, new String[]{mCode});

					int count = loadCursor.getCount();
					loadCursor.close();

					// skip models that are already stored
					if (count > 0) {
						return;
					}
					
					
					cDate = getEntry(resMap, "CDATE", "");

					// HTML line breaks in the display name become newlines. The name was trimmed
					// before this, so a trailing break turns into a trailing newline.
					modelDispalyName = modelDispalyName.replaceAll("<br />", "\n");
					modelDispalyName = modelDispalyName.replaceAll("<br>", "\n");
					modelOverview2 = getEntry(resMap, "MODEL_OVERVIEW", "");
					if (!"".equals(modelOverview2)) {
						modelOverview2 = modelOverview2.replaceAll("&nbsp;", " ");
						modelOverview2 = modelOverview2.replaceAll("<br/>", "\n");
						modelOverview2 = modelOverview2.replaceAll("<br />", "\n");
						modelOverview2 = modelOverview2.replaceAll("<br>", "\n");
						modelOverview2 = modelOverview2.replaceAll("<p>", "\n");
						modelOverview2 = modelOverview2.replaceAll("</p>", "");
						modelOverview2 = modelOverview2.replaceAll("<font size=\"1\">", "");
						modelOverview2 = modelOverview2.replaceAll("</font>", "");
						// collapse doubled bullets
						modelOverview2 = modelOverview2.replaceAll("• • ", "• ");
					}
					
					modelCateCode = getEntry(resMap, "CATE_CODE", "");
					modelPd = getEntry(resMap, "PRODUCT_URL", "");
					modelSeries = getEntry(resMap, "MODEL_SERISE", "");
					
					modelInches = CommonUtil.getScreenSize(mCode);
					
					modelThum = getEntry(resMap, "MODEL_THUM", "");
					
					modelOverview = getEntry(resMap, "MODEL_OVER_RATION", "");
					modelOverview = modelOverview.replaceAll("&nbsp;", " ");
					modelOverview = modelOverview.replaceAll("<br/>", "\n");
					modelOverview = modelOverview.replaceAll("<br />", "\n");
					modelOverview = modelOverview.replaceAll("<br>", "\n");
					modelOverview = modelOverview.replaceAll("<p>", "\n");
					modelOverview = modelOverview.replaceAll("</p>", "");
					
					disType = getEntry(resMap, "MODEL_DIS_TYPE", "");
				
					modelSmartYn = getEntry(resMap, "SMART_YN", "");
					modelThreeYn = getEntry(resMap, "THREE_YN", "");
					
					modelCurvedYn = getEntry(resMap, "CURVED_YN", "");
					
					modelType = getEntry(resMap, "MODEL_TYPE", "");
					
					eGrade = getEntry(resMap, "E_GRADE", "");
					eColor = getEntry(resMap, "E_COLOR", "");
					eFileurl = getEntry(resMap, "E_FILEURL", "");
					eFicheurl = getEntry(resMap, "E_FICHEURL", "");
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				
				// The leading null fills the first column. The placeholders are bound in the fixed
				// order below, so each bind position must match the table's column order.
				state = db
						.compileStatement("insert into ss_basic values (null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				// pos starts at 1 because SQLiteStatement bind indexes are 1-based.
				int pos = 1;
				state.bindString(pos++, siteCode);
				state.bindString(pos++, modelCateCode);
				state.bindString(pos++, mCode);
				state.bindString(pos++, modelName);
				state.bindString(pos++, modelDispalyName);
				state.bindString(pos++, modelType);
				state.bindLong(pos++, modelInches);
				state.bindString(pos++, isDispaly);
				state.bindString(pos++, disType);
				state.bindString(pos++, modelSeries);
				state.bindString(pos++, modelThum);
				state.bindString(pos++, modelPd);
				state.bindString(pos++, modelOverview);
				state.bindString(pos++, modelOverview2);
				state.bindString(pos++, modelSmartYn);
				state.bindString(pos++, modelThreeYn);
				state.bindString(pos++, modelCurvedYn);
				state.bindString(pos++, cDate);
				state.bindString(pos++, eGrade);
				state.bindString(pos++, eColor);
				state.bindString(pos++, eFileurl);
				state.bindString(pos++, eFicheurl);

				state.execute();
				
				state.close();
				
				// Sends an empty step text and advances the bar by one per inserted model;
				// _loadAllImages later resets the bar's maximum and progress.
				progressMsg = new Message();
				progressMsg.obj = "";
				progressMsg.what = 1;
				progressHandler.sendMessage(progressMsg);
			}
		};
	}
	
	/**
	 * Returns true only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	private void goMain() {
		
		// Records the finished load in SamsungUserInfo: time, guide and promotion flags, and
		// today's date as the cache date.
		SamsungUserInfo.sharedObject(this).setLastUpdate(System.currentTimeMillis());
		SamsungUserInfo.sharedObject(this).setShowGuide(true);
		SamsungUserInfo.sharedObject(this).setNoGuide(false);
		SamsungUserInfo.sharedObject(this).setPromotion(true);
		SamsungUserInfo
				.sharedObject(this)
				.setCacheDate(
						new SimpleDateFormat("yyyy-MM-dd").format(Calendar
								.getInstance().getTime()));
		// Clears the update flag on the SlabContext singleton before MainTask starts.
		SlabContext.getInstance().setUpdate(false);
		Log.d("BasicLoading", "Start new task!!!");
		new MainTask().execute();
	}
	
	private void goBack() {
		// Returns to the language settings screen. NO_HISTORY keeps it out of the back stack, and
		// REORDER_TO_FRONT reuses an existing instance.
		Intent it = new Intent(this, NewLanguageSettingActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// Checks isOpen because xmlHandler may have closed the database before calling goBack.
		if (db.isOpen()) db.close();
		startActivity(it);
		finish();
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
	
	// dialog2 cancel listener
	private DialogInterface.OnCancelListener mCancel = null;

	{ // init block
		// On cancel, stops the image walk and sends message 1, which wipes the detail tables and
		// returns to language settings.
		mCancel = new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				isContinue = false;
				xmlHandler.sendEmptyMessage(1);
			}
		};
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}

	@Override
	public void onBackPressed() {
		// Overridden without calling super, so the back key does nothing while loading.
		System.out.println("onBackPressed..........!!!!!!!!");
	}
	
	Handler progressHandler = null;
	{
		// Created in an instance initializer, so it is bound to the thread that constructs the
		// activity; messages from the parse thread are handled there.
		progressHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mStep.setText(msg.obj.toString());
					// arg1 carries the row count only in message 0; message 1 leaves the maximum
					// as it was.
					mProgress.setMax(msg.arg1);
					mProgress.setProgress(0);
					break;
				case 1:
					mStep.setText(msg.obj.toString());
					// Each message 1 adds one step, whether the row was downloaded, skipped or
					// parsed.
					mProgress.setProgress(mProgress.getProgress() + 1);
					break;
				}
			}
		};
	}
	
	Handler xmlHandler = null;

	{ // init block
		xmlHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// dialog
				try {
					// The dialog is dismissed first for either message and always set to null,
					// even if dismiss throws.
					if (dialog2 != null && dialog2.isShowing()) {
						dialog2.dismiss();
					}
					dialog2 = null;
				} catch (Exception e) {

				}
				switch (msg.what) {
				case 0:
					Log.d("BasicInfo", "Loading end >>>> set data countryCode : "
							+ countryCode + " >>> siteCode : " + siteCode + " >>> localeCode : " + localeCode );
					
					// The codes are saved only after a successful run; the audio country check in
					// MainTask reads the country code saved here.
					SamsungUserInfo.sharedObject(context).setCountryCode(
							countryCode);
					SamsungUserInfo.sharedObject(context).setSiteCode(siteCode);
					SamsungUserInfo.sharedObject(context)
							.setLocaleCode(localeCode);

					// Passing null to the preference helper resets the "most_view_list" entry.
					CommonUtil.setStringArrayPref(BasicInfoLoadingActivity.this,"most_view_list", null);
					
					setLocale(countryCode, localeCode); // Locale 로 강제 변경
					// The database is closed before goMain, because MainTask and the next screen
					// do not use this handle.
					db.close();
					goMain();
					break;
				case 1:
					// On cancel, four tables are emptied; ss_basic and ss_side are left as they
					// are.
					String sql = "delete from ss_spec;";
					db.execSQL(sql);

					sql = "delete from ss_visual;";
					db.execSQL(sql);

					sql = "delete from ss_basic_av;";
					db.execSQL(sql);

					sql = "delete from ss_feature;";
					db.execSQL(sql);
					db.close();
					goBack();
					break;
				}
			}
		};
	}
	
	private class MainTask extends AsyncTask<Void, Void, Void> {
		private float serverAppVersion = 0.0f;
		@Override
		protected Void doInBackground(Void... params) {
			
			StringBuilder jsonHtml = new StringBuilder();
			
			try {

              URL url = new URL("http://catalog-config.example/market_version.json");

              HttpURLConnection conn = (HttpURLConnection) url.openConnection();
              if( conn != null ){
                  try {
                  // Only a 3-second connect timeout is set, so reads use the connection's default
                  // timeout. A response other than 200 leaves all stored values untouched.
                  conn.setConnectTimeout(3000);
                  conn.setUseCaches(false);
                  if( conn.getResponseCode() == HttpURLConnection.HTTP_OK ){
                      
                  	BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                      
                      try {
                      for (;;) {
                          String line = br.readLine();
                          if (line == null) break;
                          // 서버에서 읽은 페이지 내용을 저장
                          jsonHtml.append(line + "\n");
                      }
                      
                      JSONObject json = new JSONObject(jsonHtml.toString());
                      
                      // Each getString or getJSONArray throws JSONException if a key is missing.
                      // That skips every store after it, including the version, and the task still
                      // opens the main screen.
                      String lifeDate = json.getString("LIFESTYLE_CATALOG");
                      CatalogManager.getInstance().setCatalogUpdateDate(lifeDate);
                      JSONArray lifeStylePath = json.getJSONArray("CATALOG");
                      
                      String audioDate = json.getString("AUDIO_GALLERY");
                      JSONArray audioGalleryPath = json.getJSONArray ("GALLERY");
                      JSONArray audioCountries = json.getJSONArray ("AUDIO_COUNTRY");
                      
                      String audioCountryCode = "";
                      SamsungUserInfo.sharedObject(context).setImageGallery_Url(lifeStylePath.toString());
                      SamsungUserInfo.sharedObject(context).setLIFESTYLE_CATALOG_url(lifeDate);
                      SamsungUserInfo.sharedObject(context).setaudioGalleryPath_url(audioGalleryPath.toString());
                      SamsungUserInfo.sharedObject(context).setaudioDate(audioDate);
                      // Each catalog entry's image name is split on a literal dot (the regex needs
                      // escaping), and the part before the first dot becomes its key: "abc.jpg"
                      // gives "abc".
                      for(int i=0;i<lifeStylePath.length();i++){
                    	  JSONObject catalogImgName = lifeStylePath.getJSONObject(i);
                    	  String fileName = catalogImgName.getString("image");
                    	  
                    	  System.out.println(fileName);
                    	  String[] key = fileName.split("\\.");
                    	  
                    	  SamsungUserInfo.sharedObject(context).setLifeStyleCatalogDate(lifeDate);
                    	  ResourceMap.getInstance().setLifeCatalogImage(lifeDate, key[0], fileName);
                    	  CatalogManager.getInstance().addCatalog(i, key[0]);
                      }
                      for(int i=0;i<audioCountries.length();i++){
                    	  JSONObject audioCountry = audioCountries.getJSONObject(i);
                    	  String fileName = audioCountry.getString("country");
                    	  
                    	  // Stops at the first country matching the saved, non-empty country code.
                    	  // Each non-matching entry sets visibility false, so with no match audio
                    	  // stays hidden and audioCountryCode stays empty; an empty array leaves
                    	  // visibility as it was.
                    	  if ("".equals(SamsungUserInfo.sharedObject(context).getCountryCode()) == false && fileName.equals(SamsungUserInfo.sharedObject(context).getCountryCode())){
                    		  SamsungUserInfo.sharedObject(context).setAudioVisible(true);
                    		  audioCountryCode = fileName;
                    		  break;
                    	  }else{
                    		  SamsungUserInfo.sharedObject(context).setAudioVisible(false);
                    	  }
                      }
                      // The country found above, or an empty string, is stored and also keys every
                      // gallery image in ResourceMap.
                      SamsungUserInfo.sharedObject(context).setaudioCountryCode(audioCountryCode);
                      for(int i=0;i<audioGalleryPath.length();i++){
                    	  JSONObject catalogImgName = audioGalleryPath.getJSONObject(i);
                    	  String fileName = catalogImgName.getString("image");
                    	  
                    	  System.out.println(fileName);
                    	  String[] key = fileName.split("\\.");
                    	  ResourceMap.getInstance().setAudioGalleryImage(audioDate, audioCountryCode, key[0], fileName);
                    	  CatalogManager.getInstance().addGallery(i, key[0]);
                      }	
                      // The server version is stored last, so it is written only if all earlier
                      // JSON steps succeeded.
                      serverAppVersion = (float) json.getDouble("VERSION");
                      SamsungUserInfo.sharedObject(context).setServerVersion(serverAppVersion);
                      
                      } finally {
                          br.close();
                      }
                  }
                  } finally {
                      conn.disconnect();
                  }
              }
		   } catch(MalformedURLException e) {

              e.printStackTrace();
              
		   } catch( IOException e ){

              e.printStackTrace();
              
		   } catch (JSONException e) {
			   e.printStackTrace();
		   } catch (Exception e) {
			   
		   }
			// Every exception is caught inside the task, so onPostExecute always runs.
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
				// Go to the main page
				Intent it = new Intent(BasicInfoLoadingActivity.this, NewMainActivity.class);
				// NEW_TASK with CLEAR_TASK starts the main activity in a fresh task, and finish
				// removes this screen.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_CLEAR_TASK |
						Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(it);
				finish();
		}
	}
	
	private void clearImage() {
		try {
			String path = CommonUtil.DATA_PATH;

			File root = new File(path);

			// File.delete removes only plain files and empty folders, so this first pass clears
			// those; anything still listed afterwards is a non-empty folder handled by
			// deleteFolder.
			for (File f : root.listFiles()) {
				f.delete();
			}
			if (root.list() != null) {
				String[] ss = root.list();

				for (String sf : ss) {
					Log.d("ClearImage", "delete folder >>> " + root.getPath()
							+ "/" + sf);
					File rootF = new File(root.getPath() + "/" + sf);

					deleteFolder(rootF);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void deleteFolder(File fd) {
		// Deletes what can be removed directly, recurses into the remaining entries, and then
		// removes fd itself once it is empty.
		for (File f : fd.listFiles()) {
			f.delete();
		}

		if (fd.list() != null) {
			String[] ss = fd.list();

			for (String sf : ss) {
				Log.d("ClearImage", "delete folder >>> " + fd.getPath() + "/"
						+ sf);
				File rootF = new File(fd.getPath() + "/" + sf);

				deleteFolder(rootF);
			}
		}
		// Runs after the recursion, so fd's contents are already gone when its own delete is
		// attempted.
		fd.delete();
	}
}
