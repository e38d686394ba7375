/*
 * Finds stores near the device, shows them on a Google map as numbered markers with a matching
 * list, and hosts the shared search bar, favourites/history top bar, type-search layer and dim
 * overlay. A GpsInfo location callback, or MapLoadStart("ok"), starts a StoreTask that fetches a
 * JSON store list over HTTP in the background and, back on the main thread, recentres the camera,
 * rebuilds the markers and the shopInfos list in step, and rebinds the list adapter. Marker info
 * windows and list clicks find a store by its shared index in shopInfos and markers. A model code
 * from a scan, the type search or the side list either opens the product page directly or first
 * runs a DetailinfoThread under a progress dialog, which replies through xmlHandler. The bars'
 * isVisible flags and isTypeOpen are updated inside animation callbacks, and checkDim derives the
 * dim overlay from them.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.DetailinfoThread;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchBar;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.TopMenu;
import com.samsung.samsungcatalog.TypeSearchLayout;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.common.GpsInfo;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.gmap.ListAdapter;
import com.samsung.samsungcatalog.gmap.MapWrapperLayout;
import com.samsung.samsungcatalog.gmap.OnInfoWindowElemTouchListener;
import com.samsung.samsungcatalog.gmap.ShopInfoEntity;
import com.samsung.samsungcatalog.slab.SlabContext;
import com.samsung.samsungcatalog.view.TopBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Serves as the item-click listener for the store list, set in StoreTask.onPostExecute, and as the
 * map's marker-click and map-click listener, registered in setUpMap.
 */
public class GMapActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, Consts {
	// Google Map
	private ViewGroup infoWindow = null;
	/**
	 * The title, snippet and phone views all belong to the single inflated infoWindow, so filling
	 * them for one marker replaces whatever the previous marker showed.
	 */
	private TextView infoTitle = null;
	private TextView infoSnippet = null;
	private TextView phoneNumeber = null;
	private TextView phoneText = null;
	private ImageView closeButton = null;
	/**
	 * Kept index-aligned with markers: entry i is the store drawn as marker i and labelled i + 1.
	 * Both lists are replaced together in StoreTask.onPostExecute and stay null until the first
	 * response with a store list arrives.
	 */
	private ArrayList<ShopInfoEntity> shopInfos = null;

	private OnInfoWindowElemTouchListener infoButtonListener = null;
	/**
	 * A new ListAdapter is built over the fresh shopInfos for every store response.
	 */
	private ListAdapter m_adapter = null;
	private ListView list = null;
	private GoogleMap map = null;
	private LocationManager locationManager = null;
	private String provider = null;
	private double latitude;
	private double longitude;
	/**
	 * The parallel list of map markers. removeMarkers empties it, and it is then replaced by a new
	 * list in the same step that replaces shopInfos.
	 */
	private ArrayList<Marker> markers = null;

	private Button listMoreButton = null;
	private Button listCloseButton = null;
	private LinearLayout listViewLayout = null;
	private ImageView btnKey = null;
	private RelativeLayout viewKeyOpen = null;
	private Button btnKeyClose = null;

	private boolean isFirst = true;
	
	// 상단 좌측 검색 텍스트박스 버튼
	private Button mSearchBtn = null;
	private int currWidth = 0;
	private int currHeight = 0;
	/**
	 * Guards btnKey so the open animation runs only while viewKeyOpen is closed; btnKeyClose
	 * clears it again.
	 */
	private boolean isKeyOpened = false;
	// 레이아웃 관련
	private TopBar mTopBar = null;
	private TopMenu mTopMenu = null;
	private SearchBar mSearchBar = null;
	/**
	 * Becomes true when the open animation starts and false only when the close animation ends, so
	 * it still reads true while the layer is closing.
	 */
	private boolean isTypeOpen = false;

	private Animation typesearchOpen = null;
	private Animation typesearchClose = null;
	private TypeSearchLayout mTypeLayer = null;
	// 메뉴/상단바/타입검색이 열려 있을 때 보이는 dim 레이어
	private View dim = null;
	/**
	 * Progress dialog shown while a DetailinfoThread runs. It is dismissed and cleared by
	 * xmlHandler message 1 or by onResume.
	 */
	private CustomProgressDialog dialog2 = null;
	/**
	 * The most recently started DetailinfoThread; mCancel interrupts it when the progress dialog
	 * is cancelled.
	 */
	private DetailinfoThread thread = null;
	private final String CONNECTIVITY_CHANGE = "com.example.catalog.gpschanged";
	private Context mContext = null;

	private BroadcastReceiver receiver;
	/**
	 * Created in onCreate. Its callback starts a StoreTask for every location it reports, and
	 * MapLoadStart reads its last coordinates.
	 */
	private GpsInfo gpsInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_map_layout);
		CommonUtil.gaSendView(this, "StoreLocator");
		GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// initilizeMap runs before gpsInfo is created, so the map, list and bar views exist before
		// any location callback can start a StoreTask whose onPostExecute uses them.
		initilizeMap();
		gpsInfo = new GpsInfo(this,new GpsInfo.GpsInfoLocationListenter() {

			@Override
			public void locationChanged(Location loc) {
				// Every reported location starts a fresh StoreTask with those coordinates. Earlier
				// tasks are not cancelled here, so each completed response rebuilds the markers in
				// turn.
				new StoreTask().execute(new Double[] { loc.getLatitude(),loc.getLongitude() });
			}
		});
		mContext = this;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is the OCR screen started by goOCR. Only a cancelled result that still
		// carries data is treated as a scanned model code.
		if (requestCode == 2 && resultCode == RESULT_CANCELED && data != null)
			checkDetail(data.getStringExtra("MODEL_CODE"));
	}

	/**
	 * Opens the product at once if SearchManager already has its detail. Otherwise it needs a
	 * non-empty site code, a non-empty model code and a database; it then shows a cancellable
	 * progress dialog and starts a DetailinfoThread that reports to xmlHandler. The database is
	 * handed to the thread, so it is closed here only on the early-exit path.
	 */
	private void checkDetail(String modelCode) {
		SearchManager sm = new SearchManager(getApplicationContext());
		if (sm.hasDetailCheck(modelCode)) {
			goProduct(modelCode);
			return;
		}
		String siteCode = SamsungUserInfo.sharedObject(this).getSiteCode();
		String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
		SQLiteDatabase db = new dbHelper(this).getWritableDatabase();
		if (siteCode.equals("") || modelCode.equals("") || db == null) {
			if (db != null) db.close();
			return;
		}
		dialog2 = CustomProgressDialog.show(this, "", "", true, true, mCancel);
		thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);
		// As a daemon, the download thread does not keep the VM alive at process exit.
		thread.setDaemon(true);
		thread.start();
	}

			
	/**
	 * Ties each view's visibility flag to its animation callbacks. Open animations set the flag
	 * and show the view when they start, close animations clear it and hide the view when they
	 * end, and every such change calls checkDim. Must run after initilizeMap has found mSearchBar,
	 * mTopBar and mTypeLayer. It also loads the two animations that toggleTypeSearch starts.
	 */
	private void initAnimations() {
		mSearchBar.openAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						mSearchBar.isVisible = true;
						mSearchBar.setVisibility(View.VISIBLE);
						checkDim();
						// The top menu stays dimmed while the search bar is open, from the start
						// of its open animation until its close animation ends.
						mTopMenu.setDimmed(true);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});
		mSearchBar.closeAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {

					}

					public void onAnimationRepeat(Animation animation) {

					}

					public void onAnimationEnd(Animation animation) {
						mSearchBar.isVisible = false;
						mSearchBar.setVisibility(View.GONE);
						checkDim();
						mTopMenu.setDimmed(false);
						mSearchBar.clearAnimation();
					}
				});

		mTopBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
						mTopBar.isVisible = true;
						mTopBar.setBarVisible(View.VISIBLE);
						checkDim();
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
						checkDim();
						mTopBar.clearAnimation();
						// Closing the top bar also resets the top menu's icons through
						// iconAllDisabled.
						mTopMenu.iconAllDisabled();
			}
		});

		typesearchOpen = AnimationUtils.loadAnimation(this, R.anim.type_open);
		typesearchClose = AnimationUtils.loadAnimation(this, R.anim.type_close);
		typesearchOpen.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				mTypeLayer.setVisibility(View.INVISIBLE);
				isTypeOpen = true;
				checkDim();
				 // The keyboard is requested 500 ms after the open animation starts. The close
				 // path hides it 200 ms after its animation ends.
				 new Handler().postDelayed(new Runnable() {
					 public void run() {
						 showKeyboard();
						 } 
				
				 },
				 500);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		typesearchClose
				.setAnimationListener(new Animation.AnimationListener() {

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
						checkDim();
						mTypeLayer.clearAnimation();
						 new Handler().postDelayed(new Runnable() {
						 public void run() {
							 hideKeyboard();
						 }
						 }, 200);
					}
				});

	}

	/**
	 * Clears any earlier text before focusing the field. The flag value 1 is
	 * InputMethodManager.SHOW_IMPLICIT.
	 */
	private void showKeyboard() {
		mTypeLayer.mTypeSearch.setText("");
		mTypeLayer.mTypeSearch.requestFocus();
		mTypeLayer.mTypeSearch.requestFocusFromTouch();
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mTypeLayer.mTypeSearch, 1);

	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only while an input method is accepting text, using the window token
		// supplied by the type-search layer.
		if (imm.isAcceptingText()) {
			imm.hideSoftInputFromWindow(mTypeLayer.getToken(), 0);
		}
	}

	/**
	 * function to load map. If map is not created it will create it for you
	 * */
	private void initilizeMap() {
		// On the first call map is null, so the whole view and listener setup runs; later calls
		// only rerun setUpMap. An exception at any point ends setup there and is discarded by the
		// empty catch below.
		try {
			if (map == null) {
				MapFragment mapFragment = (MapFragment) getFragmentManager()
						.findFragmentById(R.id.map);
				final MapWrapperLayout mapWrapperLayout = (MapWrapperLayout) findViewById(R.id.map_relative_layout);
				map = mapFragment.getMap();
				map.setMyLocationEnabled(true);
				// We want to reuse the info window for all the markers,
		        // so let's create only one class member instance
				mapWrapperLayout.init(map, getPixelsFromDp(this, 59 + 0));

				this.infoWindow = (ViewGroup) getLayoutInflater().inflate(R.layout.info_window, null);
				this.infoTitle = (TextView) infoWindow.findViewById(R.id.title);
				this.infoSnippet = (TextView) infoWindow.findViewById(R.id.snippet);
				this.phoneNumeber = (TextView) infoWindow.findViewById(R.id.phone_numeber);
				this.phoneText = (TextView) infoWindow.findViewById(R.id.phone_text);
				this.closeButton = (ImageView) infoWindow.findViewById(R.id.info_window_button);
				this.closeButton.setEnabled(false);
				this.listMoreButton = (Button) findViewById(R.id.listview_more);
				this.listCloseButton = (Button) findViewById(R.id.listview_close);
				this.listViewLayout = (LinearLayout) findViewById(R.id.listview_parent_layout);
				this.btnKey = (ImageView) findViewById(R.id.btn_key_gmap);
				this.btnKeyClose = (Button) findViewById(R.id.btn_key_close);
				this.viewKeyOpen = (RelativeLayout) findViewById(R.id.open_key_gmap);
				this.mTopBar = (TopBar) findViewById(R.id.topbar_gmap);
				this.mTopMenu = (TopMenu) findViewById(R.id.topmenu_topbar);
				this.mTypeLayer = (TypeSearchLayout) findViewById(R.id.typesearch_layer);
				this.mSearchBar = (SearchBar) findViewById(R.id.leftMenu);
				this.mSearchBtn = (Button)findViewById(R.id.btn_leftBar_gmap);

				this.mTopBar.setTopMenu(this.mTopMenu);
				this.dim = findViewById(R.id.dim_gmap);

				// Loads list type 1000, which the favourites button also loads and
				// toggleTypeSearch treats as the favourites list (1001 is history). The favourite
				// count shown in the top menu is then taken from that list.
				this.mTopBar.getList(1000);
				this.mTopMenu.setFavoriteCount(this.mTopBar.getCount(), false);
				this.mTopBar.setCloseClickListener(btnClickListener);
				this.mTopBar.setPrdClickListener(sideItemClickListener);
				this.mTopMenu.setTopClickListener(btnClickListener);
				this.mTypeLayer.setItemClickListener(typeClickListener);
				this.mSearchBtn.setOnClickListener(btnClickListener);
				this.mSearchBar.setBarClickListener(btnClickListener);

				setBtnSettings(mTopMenu.getBtnSettings());

				viewKeyOpen.setVisibility(View.INVISIBLE);

				list = (ListView) findViewById(R.id.shop_list);

				listCloseButton.setEnabled(false);
				listMoreButton.setEnabled(true);

				mTopBar.setTopMenu(mTopMenu);

				// Tapping the dim closes every bar and hides the dim right away, without waiting
				// for the close animations to end and call checkDim.
				dim.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeAllBars();
						dim.setVisibility(View.INVISIBLE);
					}

				});
				mTopBar.setCloseClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btn_favorite_close:
							closeTopBar();
							break;
						}

					}
				});

				// Opens viewKeyOpen with its animation only while isKeyOpened is false, so
				// repeated taps while it is open do nothing.
				btnKey.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(isKeyOpened==false)
						{
							viewKeyOpen.setVisibility(View.VISIBLE);
							Animation anim = AnimationUtils.loadAnimation(
									GMapActivity.this, R.anim.gmap_key_open);
							viewKeyOpen.startAnimation(anim);
							isKeyOpened = true;
						}
					}
				});

				// Plays the close animation and clears isKeyOpened so that btnKey can open the
				// view again.
				btnKeyClose.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewKeyOpen.setVisibility(View.VISIBLE);
						Animation anim = AnimationUtils.loadAnimation(
								GMapActivity.this, R.anim.gmap_key_close);
						viewKeyOpen.startAnimation(anim);
						isKeyOpened = false;
					}
				});

				listCloseButton.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						hideListView();
					}
				});

				listMoreButton.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						showListView();
					}
				});
				// Because getInfoWindow returns null, the map keeps its default window frame and
				// takes only the body from getInfoContents.
				map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

		            @Override
		            public View getInfoWindow(final Marker marker) {
		                return null;
		            }

		            @Override
		            public View getInfoContents(final Marker marker) {
		            	
		                infoTitle.setText(marker.getTitle());
		                infoSnippet.setText(marker.getSnippet());
		                
		                Log.e("mapdebug", "marker.getId().substring(1) = "+marker.getId().substring(1));
		                // The marker's position in markers is also its store's index in shopInfos,
		                // because StoreTask fills the two lists in the same loop.
		                String phoneNumber = shopInfos.get(markers.indexOf(marker)).getPhoneNumber();
		                
		                // A null or empty number hides the phone label. The number view is still
		                // set, so it shows nothing.
		                if(phoneNumber == null || "".equals(phoneNumber)) {
		                	phoneText.setVisibility(View.INVISIBLE);
		                } else {
		                	phoneText.setVisibility(View.VISIBLE);
		                }
		                phoneNumeber.setText(phoneNumber);
	    				
	                    // Setting up the infoWindow with current's marker info
		                mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
		                return infoWindow;
		            }
		        });
				// Runs last because the animation listeners use the bar and layer views found
				// above.
				initAnimations();

			} else {
				setUpMap();
			}
		} catch (Exception e) {

		}

	}


	/**
	 * Closes the type search and all bars, then opens the product page. CLEAR_TOP with SINGLE_TOP
	 * reuses an existing ProductDetailActivity in the task and removes the activities above it.
	 */
	private void goProduct(String mCode) {
		if (isTypeOpen)
			toggleTypeSearch();
		closeAllBars();
		Intent it = new Intent(this, ProductDetailActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("MODEL_CODE", mCode);
		startActivity(it);

	}

	/**
	 * The search bar closes through toggleMenu, and its flag clears only when the animation ends.
	 * The top bar's flag is cleared at once. The type layer is closed and the keyboard hidden.
	 */
	private void closeAllBars() {
		if (mSearchBar.isVisible)
			toggleMenu();
		if (mTopBar.isVisible) {
			mTopBar.close();
			mTopBar.isVisible = false;
		}
		if (isTypeOpen) {
			toggleTypeSearch();
			hideKeyboard();
		}
	}

	/**
	 * Chooses the direction from isTypeOpen. Opening first makes the layer INVISIBLE, and the open
	 * animation's start callback then sets the flag.
	 */
	private void toggleTypeSearch() {
		if (isTypeOpen) {
			mTypeLayer.startAnimation(typesearchClose);
		} else {
			mTypeLayer.setVisibility(View.INVISIBLE);
			mTypeLayer.startAnimation(typesearchOpen);
		}
	}

	private void toggleMenu() {
		if (mSearchBar.isVisible) {
			mSearchBar.close();
		} else {
			mSearchBar.setVisibility(View.INVISIBLE);
			mSearchBar.open();
		}
	}

	/**
	 * When the top bar is open, it closes only if the tapped button matches the list shown:
	 * favourites closes type 1000 and history closes 1001. For example, with favourites showing,
	 * tapping history leaves the bar open and the caller swaps in list 1001. When the bar is
	 * closed it is made visible and opened.
	 */
	private void toggleTopBar(boolean isFavClicked) {
		if (mSearchBar.isVisible) {
			mSearchBar.close();
			mSearchBar.isVisible = false;
		}
		if (mTopBar.isVisible) {
			if (mTopBar.getTopBarType() == 1000 && isFavClicked) {
				mTopBar.close();

			} else if (mTopBar.getTopBarType() == 1001 && !isFavClicked) {
				mTopBar.close();
			}
		} else {
			mTopBar.setBarVisible(View.VISIBLE);
			mTopBar.open();
		}
	}
	
	private void closeTopBar() {
		mTopBar.close();
		mTopBar.isVisible = false;
	}

	/**
	 * The dim is visible exactly when the search bar, the top bar or the type layer is open.
	 * Visibility is compared first so it is only set when it changes.
	 */
	private void checkDim() {
		if (mSearchBar.isVisible || isTypeOpen || mTopBar.isVisible) {
			if (dim.getVisibility() != View.VISIBLE)
				dim.setVisibility(View.VISIBLE);
		} else {
			if (dim.getVisibility() != View.INVISIBLE)
				dim.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The buttons are swapped first, so the next StoreTask sees listMoreButton enabled and records
	 * the collapsed size again. The layout keeps its expanded size during the animation and
	 * returns to currWidth by currHeight only when it ends.
	 */
	private void hideListView() {

		listCloseButton.setEnabled(false);
		listMoreButton.setEnabled(true);

		listCloseButton.setVisibility(View.GONE);
		listMoreButton.setVisibility(View.VISIBLE);


		Animation bottomUp = AnimationUtils.loadAnimation(this,
				R.anim.top_to_center);
		listViewLayout.startAnimation(bottomUp);
		
		bottomUp.setFillEnabled(true);
		bottomUp.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				listViewLayout.setLayoutParams(new LinearLayout.LayoutParams(currWidth,currHeight));
			}
		});
	}

	/**
	 * The layout grows to MATCH_PARENT before the center_to_top animation starts. When the
	 * animation ends, the layout is laid out again at its current size.
	 */
	private void showListView() {

		listCloseButton.setEnabled(true);
		listMoreButton.setEnabled(false);

		listCloseButton.setVisibility(View.VISIBLE);
		listMoreButton.setVisibility(View.GONE);
		
		listViewLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		Animation bottomUp = AnimationUtils.loadAnimation(this,
				R.anim.center_to_top);
		listViewLayout.startAnimation(bottomUp);
		
		bottomUp.setFillEnabled(true);
		bottomUp.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				listViewLayout.layout(0, 0, listViewLayout.getWidth(), listViewLayout.getHeight());
			}
		});
	    
	}

	/**
	 * Registers the map click, marker click and info-window click listeners, and enables the
	 * location layer. It runs from onResume, on later initilizeMap calls and after a failed store
	 * response. If map is null, the resulting exception is printed and the rest is skipped.
	 */
	private void setUpMap() {
		
		try {
			map.setOnMapClickListener(this);
			map.setMyLocationEnabled(true);
			map.setOnMarkerClickListener(this);
			map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

				@Override
				public void onInfoWindowClick(Marker arg0) {
					// Tapping an open info window simply closes it.
					arg0.hideInfoWindow();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 마커 리무브! 를 여기서 하는 것이다.
	 */
	private void removeMarkers() {
		// Callers must check that markers is non-null first, as onPostExecute does.
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
	}

	private void goHome() {
		Intent it = new Intent(this, NewMainActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	private void goCatalog() {
		if (isTypeOpen)
			toggleTypeSearch();
		Intent it = new Intent(this, CatalogActivity.class);
		// REORDER_TO_FRONT brings an existing CatalogActivity forward instead of stacking a new
		// one.
		it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
		overridePendingTransition(R.anim.right_in, R.anim.stay);
	}

	/**
	 * Finishes any search screen held in SlabContext.keepSearch, then this activity, before
	 * starting SearchActivity with the filter name ("size", "screen" or "resolution" from
	 * btnClickListener).
	 */
	private void goSearch(String filter) {
		if (isTypeOpen)
			toggleTypeSearch();
		closeAllBars();
		if (SlabContext.getInstance().keepSearch != null) {
			SlabContext.getInstance().keepSearch.finish();
			SlabContext.getInstance().keepSearch = null;
		}
		finish();
		Intent it = new Intent(this, SearchActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("filter", filter);
		startActivity(it);
	}

	private void goOCR() {
		Intent it = new Intent(this, OCRActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// Request code 2 is the one onActivityResult matches.
		startActivityForResult(it, 2);
	}

	private void goMedialist() {
		if (isTypeOpen)
			toggleTypeSearch();
		closeAllBars();
		Intent it = new Intent(this, MediaListActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	private void goFacebook() {
		if (isTypeOpen)
			toggleTypeSearch();
		closeAllBars();
		Intent it = new Intent(this, FaceBookListActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	@Override
	public void onBackPressed() {
		// Back first closes any open bar or the type layer. Only when all three are closed does it
		// leave the screen through the default handling.
		if ((mSearchBar.isVisible | mTopBar.isVisible | isTypeOpen)) {
			closeAllBars();
			if (isTypeOpen)
				toggleTypeSearch();
		} else{
			super.onBackPressed();
		}
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 59 dp at density 1.5
	 * gives 88.5 + 0.5 = 89 pixels, and at density 2.0 gives 118.5, which truncates to 118.
	 */
	public static int getPixelsFromDp(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Clears a progress dialog that is still showing, such as one left from message 0 opening
		// the product page.
		if (dialog2 != null && dialog2.isShowing()) {
			dialog2.dismiss();
		}
		dialog2 = null;
		setUpMap();
	}

	/**
	 * load map
	 */
	public void MapLoadStart(String mObj) {
		// Only the exact string "ok" starts a search, at gpsInfo's current coordinates; any other
		// value is ignored.
		if (mObj.equals("ok")) {
			new StoreTask().execute(new Double[] { gpsInfo.getLatitude(),
					gpsInfo.getLongitude() });
		}
	}

	/**
	 * position indexes both shopInfos and markers. The camera moves to that store without changing
	 * zoom, its marker's info window opens, and the list collapses.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		CommonUtil.gaSendEvent(this,"StoreLocator", "InStoreClick", shopInfos.get(position).getShopName());
		
		CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(
				shopInfos.get(position).getLatitude(), shopInfos.get(position)
						.getLongtitude()));
		map.moveCamera(update);

		markers.get(position).showInfoWindow();

		hideListView();

	}

	/**
	 * Fetches stores near a point in the background and redraws the map on the main thread. The
	 * search origin is kept in fields so onPostExecute can centre on it.
	 */
	private class StoreTask extends AsyncTask<Double, Void, JSONObject> {

		private double searchLatitude;
		private double searchLongitude;

		/**
		 * The request URL is the API root plus /store.do with the key, siteCode, latitude,
		 * longtitude and dist=10 parameters. Coordinates are appended with Double's string form,
		 * so a latitude of 37.5 adds "&latitude=37.5".
		 */
		@Override
		protected JSONObject doInBackground(Double... arg0) {

			JSONObject responseData = null;
			HttpURLConnection conn = null;
			InputStream is = null;
			try {
				String pushKey = SamsungUserInfo.sharedObject(
						getApplicationContext()).getRegistrationId();
				String siteCode = SamsungUserInfo.sharedObject(
						getApplicationContext()).getSiteCode();
				String urlString = SlabContext.getInstance().getApiRoot()
						+ "/store.do?key=" + "A" + pushKey;
				urlString += "&siteCode=" + siteCode;
				urlString += "&latitude=" + arg0[0];
				urlString += "&longtitude=" + arg0[1];
				urlString += "&dist=10";
				
				searchLatitude = arg0[0];
				searchLongitude = arg0[1];
				Log.e("latitude", searchLatitude+"");
				Log.e("longitude",searchLongitude+"");

				URL url = new URL(urlString);
				conn = (HttpURLConnection) url
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				is = conn.getInputStream();
				// A response whose top level is not a JSON object fails the cast. Like any network
				// or parse error, it is logged by the catch, and the task returns null.
				responseData = (JSONObject) JSONValue
						.parseWithException(new InputStreamReader(is));
			} catch (Exception e) {
				Log.e("StoreTask", "store request failed", e);
			} finally {
				// The stream is closed and the connection released on every path, success or
				// failure.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}

			return responseData;
		}

		@Override
		protected void onPostExecute(JSONObject responseData) {
			try {
				// A failed request leaves the map, markers and list as they were.
				if (responseData == null) {
					return;
				}
				// The camera centres on this task's search origin, copied into the latitude and
				// longitude fields, not on any store.
				latitude = searchLatitude;
				longitude = searchLongitude;
				CameraUpdate update = CameraUpdateFactory
						.newLatLng(new LatLng(latitude, longitude));
				map.moveCamera(update);

				// The zoom animation starts after the instant move, so the camera ends on the
				// search origin at zoom level 15.
				CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
				map.animateCamera(zoom);

				// map.clear already removes every marker from the map. removeMarkers then also
				// empties the old list before both lists are replaced.
				map.clear();
				if (markers != null) {
					removeMarkers();
				}
				shopInfos = null;
				markers = null;
				shopInfos = new ArrayList<ShopInfoEntity>();
				markers = new ArrayList<Marker>();
				// If storeList is missing, itemArray is null and the loop is skipped. The map and
				// list are then left empty, centred on the search origin.
				JSONArray itemArray = (JSONArray) responseData.get("storeList");

				// Each field is read with toString, and the coordinates with parseDouble. If a
				// store lacks one of these keys or has a non-numeric coordinate, the catch below
				// ends processing: earlier stores keep their markers, but the list adapter is not
				// replaced.
				for (int i = 0; itemArray != null && i < itemArray.size(); i++) {
					JSONObject localObject = (JSONObject) itemArray.get(i);
					
					// 해당 스토어와 자신의 좌표와의 거리
					String distance = localObject.get("DIST")
							.toString();
					// 사이트 코드 
					String siteCode = localObject.get("SITE_CODE")
							.toString();
					// 매장명
					String shopName = localObject.get("NAME")
							.toString();
					// 상세 주소
					String add_detail = localObject.get("ADDR_DETAIL")
							.toString();
					// 주소
					String add_basic = localObject.get("ADDR_BASIC")
							.toString();
					// 시 
					String add_middle = localObject.get("ADDR_MIDDLE")
							.toString();
					// 경도
					double longitude = Double.parseDouble(localObject.get("LONGITUDE").toString());
					// 위도
					double latitude = Double.parseDouble(localObject.get("LATITUDE").toString());
					String display = localObject.get("DISPLAY").toString();;
					// 전화번호
					String telephone = localObject.get("TELEPHONE").toString();
					String storeType = localObject.get("TYPE")
							.toString();

					Bitmap bm = null;
					if (storeType != null || !"".equals(storeType)) {
						// Type "1" uses the samsung_store icon and "4" the home_innovation_store
						// icon. Type "2", "3" and any other value use the retail_partners icon.
						// Each decoded bitmap is copied as mutable ARGB_8888 because a Canvas can
						// only draw into a mutable bitmap.
						switch (storeType) {
						case "1":

							bm = BitmapFactory.decodeResource(getResources(),
									R.drawable.map_icon_samsung_store_small)
									.copy(Bitmap.Config.ARGB_8888, true);
							break;
						case "2":

							bm = BitmapFactory.decodeResource(getResources(),
									R.drawable.map_icon_retail_partners_small)
									.copy(Bitmap.Config.ARGB_8888, true);
							break;
						case "3":
						
							bm = BitmapFactory.decodeResource(getResources(),
									R.drawable.map_icon_retail_partners_small)
									.copy(Bitmap.Config.ARGB_8888, true);
							
							break;
						case "4":
							bm = BitmapFactory
									.decodeResource(getResources(),
											R.drawable.map_icon_home_innovation_store_small)
									.copy(Bitmap.Config.ARGB_8888, true);

							break;
						default:
							bm = BitmapFactory.decodeResource(getResources(),
									R.drawable.map_icon_retail_partners_small)
									.copy(Bitmap.Config.ARGB_8888, true);
							break;
						}

					}

					// The list grows by one entry per iteration, so inserting at index i appends
					// and keeps shopInfos aligned with markers.
					shopInfos.add(i, new ShopInfoEntity(shopName,
							siteCode, distance, add_detail, add_basic,
							add_middle, display, storeType, telephone, latitude, longitude));
					MarkerOptions opt = new MarkerOptions();

					// Labels are 1-based, so the first store in the response is drawn as "1".
					String storeIndex = String.valueOf(i + 1);

					Canvas canvas = new Canvas(bm);
					Paint paint = new Paint();
				
					paint.setColor(Color.WHITE);
					paint.setTextSize(20);
					paint.setTextAlign(Paint.Align.CENTER);
					
					
					// The label is centred horizontally, with its baseline 2 px below the middle.
					// On a 40 by 40 icon it is drawn at x 20 with a baseline at y 22.
					canvas.drawText(storeIndex, (bm.getWidth()/2), (bm.getHeight()/2+2), paint);
					opt.icon(BitmapDescriptorFactory.fromBitmap(new BitmapDrawable(getResources(), bm).getBitmap()));
					// latitude and longitude here are the store's own loop variables, which shadow
					// the activity fields holding the search origin.
					opt.position(new LatLng(latitude, longitude));
					opt.title(shopName);
					// The snippet joins the detail, middle and basic address parts in that order,
					// separated by single spaces.
					opt.snippet(add_detail + " " + add_middle + " " + add_basic);
					
					//마커 사용 추가.	
					Marker marker = map.addMarker(opt);

					Log.d("mapdebug", "marker = " + marker.getId());
					markers.add(marker);
				}

				m_adapter = new ListAdapter(GMapActivity.this, shopInfos);
				list.setAdapter(m_adapter);
				list.setOnItemClickListener(GMapActivity.this);

				// The collapsed list size is captured here, after the rows are set, and hideListView
				// restores exactly this size. Before the first result arrives, both values are 0.
				if (listMoreButton.isEnabled()) {
					currWidth = listViewLayout.getWidth();
					currHeight = listViewLayout.getHeight();
				}

			} catch (Exception e) {
				// Any failure while building the markers or list re-registers the map listeners
				// and leaves whatever was drawn so far.
				setUpMap();
			}
		}
	}

	public void onProviderDisabled(String provider) {
		Toast.makeText(this, "Disabled new provider " + provider,
				Toast.LENGTH_SHORT).show();
	}

	public void onProviderEnabled(String provider) {
		Toast.makeText(this, "Enabled new provider " + provider,
				Toast.LENGTH_SHORT).show();
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items to the menu.
		return true;
	}

	@Override
	public void onMapClick(LatLng arg0) {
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
	
	@Override
	public boolean onMarkerClick(Marker arg0) {
		CommonUtil.gaSendEvent(this,"StoreLocator", "InMapClick", arg0.getTitle());
		// Returning false keeps the map's default marker behaviour, which centres on the marker
		// and opens its info window.
		return false;
	} 

	private DialogInterface.OnCancelListener mCancel = new DialogInterface.OnCancelListener() {

		// The thread is interrupted if it is still running, and message 1 is sent without a model
		// code, so the handler only dismisses the dialog.
		public void onCancel(DialogInterface arg0) {
			if (thread.isAlive())
				thread.interrupt();
			xmlHandler.sendEmptyMessage(1);
		}
	};

	/**
	 * One listener serves the left bar, the top menu and the search button, dispatching on the
	 * view id.
	 */
	private View.OnClickListener btnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_lnb_size:
				goSearch("size");
				break;

			case R.id.btn_lnb_screen:
				goSearch("screen");
				break;

			case R.id.btn_lnb_resolution:
				goSearch("resolution");
				break;

			case R.id.btn_lnb_scan:
				CommonUtil.gaSendEvent(GMapActivity.this, "Left_Nav", "InStoreSearch", "ModelNoScan");
				goOCR();
				break;

			case R.id.btn_lnb_type:
				CommonUtil.gaSendEvent(GMapActivity.this, "Left_Nav", "InStoreSearch", "ModelNoSearch");
				toggleTypeSearch();
				break;

			case R.id.btn_lnb_media:
				CommonUtil.gaSendEvent(GMapActivity.this, "Left_Nav", "etc", "Videoclip");
				goMedialist();
				break;

			case R.id.btn_lnb_facebook:
				CommonUtil.gaSendEvent(GMapActivity.this, "Left_Nav", "etc", "Facebook");
				goFacebook();
				break;

			case R.id.btn_favorite_close:
				mTopBar.close();
				break;

			case R.id.btn_leftBar_gmap:
				toggleMenu();
				break;

			case R.id.btn_home:
				CommonUtil.gaSendEvent(GMapActivity.this,"Util", "Home", "");
				goHome();
				break;
			case R.id.view_favorite:
				// Favourites and history share toggleTopBar. The list is then reloaded with type
				// 1000 or 1001, and the menu icon state follows it.
				toggleTopBar(true);
				mTopBar.getList(1000);
				mTopMenu.favoriteIconEnabled(true);
				break;

			case R.id.view_history:
				toggleTopBar(false);
				mTopBar.getList(1001);
				mTopMenu.favoriteIconEnabled(false);
				break;

			case R.id.btn_screen:
				goLineUp();
				break;
			}

		}
	};

	private View.OnClickListener sideItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tapped row's tag holds its model code. An empty code does nothing.
			String modelCode = v.getTag().toString();
			if (!modelCode.equals("")) {
				SearchManager sm = new SearchManager(GMapActivity.this);
				sm.getPrdBasic(modelCode);

				// The analytics event is sent only while the top bar is open, labelled Bookmark or
				// History according to getIsFavOpend.
				if (mTopBar.isVisible)
					CommonUtil.gaSendEvent(GMapActivity.this, "Util", mTopMenu.getIsFavOpend()?"BookmarkDetail":"HistoryDetail", modelCode);

				goProduct(modelCode);
			}
		}
	};

	public AdapterView.OnItemClickListener typeClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// The model name is the text of the row's first child. SearchManager maps it to a
			// model code, and an empty code means no match, so nothing happens.
			LinearLayout linearlayout = (LinearLayout) view;
			FontedTextView txt = (FontedTextView) linearlayout.getChildAt(0);
			String modelName = txt.getText().toString();
			Log.d("TypeSearch", "modelCode===" + modelName);
			Log.d("TypeSearch", "Parent " + parent.getCount() + "/view:"
					+ view.toString() + "/position:" + position);
			
			SearchManager sm = new SearchManager(GMapActivity.this);
			String modelCode = sm.getModelCodeWithModelName(modelName);
			
			if(!modelCode.equals("")){
				
				toggleTypeSearch();

				String siteCode = SamsungUserInfo.sharedObject(GMapActivity.this)
						.getSiteCode();
				String mCode = SamsungUserInfo.sharedObject(GMapActivity.this)
						.getCountryCode();
				dbHelper dh = new dbHelper(GMapActivity.this);
				SQLiteDatabase db = dh.getWritableDatabase();
				
				// The model is added to the recent list before the site and database checks, so it
				// is recorded even when no download starts.
				sm.lastListAdd(modelCode);
				
				if (siteCode.equals("") || modelCode.equals("") || db == null) {
					if (db != null) db.close();
				} else {
	
					// Unlike checkDetail, this path always downloads detail and never opens the
					// product directly. The analytics label is the text typed in the search field.
					CommonUtil.gaSendEvent(GMapActivity.this, "ModelNoSearch", "InStoreSearch", mTypeLayer.mTypeSearch.getText().toString());
					dialog2 = CustomProgressDialog.show(GMapActivity.this, "",
							"", true, true, mCancel);
	
					thread = new DetailinfoThread(siteCode, mCode, modelCode,
							xmlHandler, db);
					thread.setDaemon(true);
					thread.start();
	
				}
			}
		}
	};

	/**
	 * Created during activity construction, so it is bound to the main looper and
	 * DetailinfoThread's messages run on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler xmlHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Message 0 carries the model code in obj and opens its product page. Message 1 is the
			// failure path: it calls deleteVisualAndSpec for the model code in obj (none when the
			// dialog was cancelled) and closes the progress dialog.
			switch (msg.what) {
			case 0:

				// dialog2 is not dismissed here; onResume dismisses it when this activity comes
				// back to the front.
				goProduct(msg.obj.toString());

				break;
			case 1:

				Log.d("DetailInfo", "Handler fail");
				SearchManager sm = new SearchManager(GMapActivity.this);
				if (msg.obj != null)
					sm.deleteVisualAndSpec(msg.obj.toString());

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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
