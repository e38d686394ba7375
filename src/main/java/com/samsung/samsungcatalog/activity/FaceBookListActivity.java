/*
 * Shows up to twelve photos from one Facebook page as a vertical list, next to the app's shared
 * side menu, bookmark/history top bar and model-number search layer. On creation, getList starts
 * jSonThread. That thread fetches a client id and secret from a JSON endpoint, Base64-decodes them
 * and trades them for an app access token, then downloads the photo JSON and posts one makeItem
 * view per photo to the UI thread. jSonHandler then dismisses the progress dialog or shows a
 * network error. Opening a product goes through SearchManager: a cached model opens at once,
 * otherwise a DetailinfoThread loads it and reports to xmlHandler. The three overlays keep
 * visibility flags that checkDim reads to show or hide the dim view.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.DetailinfoThread;
import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchBar;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.TopMenu;
import com.samsung.samsungcatalog.TypeSearchLayout;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.common.GpsInfo;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.SlabContext;
import com.samsung.samsungcatalog.view.TopBar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class FaceBookListActivity extends BaseActivity {

	/**
	 * Set to this activity in onCreate; listeners and handlers use it for analytics events, toasts
	 * and dialogs.
	 */
	private Context mContext;		
	/**
	 * Becomes true when the open animation starts and false only when the close animation ends, so
	 * toggleTypeSearch and checkDim see the layer as open for the whole close animation.
	 */
	private boolean isTypeOpen = false;
	/**
	 * Plain LinearLayout that receives one inflated item per photo, appended in the order the
	 * runnables run.
	 */
	private LinearLayout mGridView;
	private ScrollView mScroll;
	private ImageView mLikeBtn = null;
	private Button mSearchBtn = null;
	private SearchBar mSearchBar;
	private TopBar mTopBar;
	private TypeSearchLayout mTypeLayer;
	private TopMenu mTopMenu;
	private ImageView mFbTitle;

	/**
	 * Loaded in initAnimation; their listeners change isTypeOpen, the dim and the keyboard, so
	 * they must be set up before any toggleTypeSearch call.
	 */
	private Animation typesearchOpen, typesearchClose;
	
	/**
	 * Latest detail loader; detailCnt, checkDetail and typeClickListener each replace it, and
	 * mCancel interrupts whichever one is current.
	 */
	private DetailinfoThread thread;
	/**
	 * Progress dialog for the detail load, kept apart from the feed dialog; xmlHandler's failure
	 * branch and onResume dismiss it and set it to null.
	 */
	private CustomProgressDialog dialog2;	

	private ArrayList<String> dataList;

	/**
	 * Graph request for the page's photos edge. It asks for likes and comments with limit 1 plus
	 * summary, so each photo carries a total_count; the token is appended later with '&' because a
	 * query string is already present.
	 */
	private String fUrl = "https://graph.facebook.com/10150153574280871?fields=photos.fields(source,likes.limit(1).summary(true),comments.limit(1).summary(true),name,from,link,created_time)";

	/**
	 * Template whose two %s are filled with the decoded client id and secret in GetAccessToken to
	 * request a client-credentials token.
	 */
	private String accessToken_url = "https://graph.facebook.com/oauth/access_token?client_id=%s&client_secret=%s&grant_type=client_credentials";

	private static final String TAG_SOURCE = "source";

	/**
	 * Key of the photo array inside the "photos" object of the response.
	 */
	private static final String TAG_CON = "data"; 

	/**
	 * Created on first use by getDrawableManager, so every item view shares one image loader.
	 */
	private DrawableManager dm = null;

	/**
	 * Overlay shown while any bar or layer is open; tapping it closes them all.
	 */
	private View dim = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_facebooklist);

		mContext = this;
		
		/* GA */
		CommonUtil.gaSendView(this, "Facebook");


		mGridView = (LinearLayout) findViewById(R.id.gridView);				
		mScroll = (ScrollView) findViewById(R.id.childScroll);

		mLikeBtn = (ImageView) findViewById(R.id.facebook_like_btn);

		mTopMenu = (TopMenu)findViewById(R.id.topmenu_topbar);
		dim = findViewById(R.id.dim_facebook);
		mSearchBar = (SearchBar)findViewById(R.id.leftMenu);
		mTopBar = (TopBar)findViewById(R.id.topbar_facebook);
		mTypeLayer = (TypeSearchLayout)findViewById(R.id.typesearch_layer);
		mFbTitle = (ImageView)findViewById(R.id.fb_title);
		mSearchBtn = (Button)findViewById(R.id.btn_leftBar_facebook);

		/* event setting */
		

		mTopBar.setTopMenu(mTopMenu);
		// The top menu buttons and the side-menu button share btnClickListener, which dispatches
		// on the clicked view's id.
		mTopMenu.setTopClickListener(btnClickListener);
		mSearchBtn.setOnClickListener(btnClickListener);
		mSearchBar.setOnClickListener(menuClickListener);
		mTopBar.setCloseClickListener(topClickListener);
		mSearchBar.setBarClickListener(menuClickListener);
		mTypeLayer.setItemClickListener(typeClickListener);
		mFbTitle.setOnClickListener(fbClickListener);
		
		mTopBar.setPrdClickListener(sideItemClick);
		
		// 1000 selects the bookmark list (toggleTopBar treats 1000 as bookmarks and 1001 as
		// history); loading it first lets getCount feed the favorite badge.
		mTopBar.getList(1000);
		mTopMenu.setFavoriteCount(mTopBar.getCount(), false);
		
		dim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the dim directly as well, because checkDim only runs again when the close
				// animations reach their listeners.
				closeAllBars();
				dim.setVisibility(View.INVISIBLE);
			}
		});

		mLikeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				CommonUtil.gaSendEvent(mContext, 
						"Facebook", 
						"LinkClick", 
						"https://m.facebook.com/SamsungTV?_rdr");
				
				// Opens the mobile page in any app that handles ACTION_VIEW for that URI.
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/SamsungTV?_rdr"));
				startActivity(it);
				
			}
		});

		setBtnSettings(mTopMenu.getBtnSettings());
		
		/* Load animation */
		initAnimation();

		// Must follow initAnimation; it shows the feed dialog and starts the background fetch.
		getList();

		mScroll.setOnTouchListener(new View.OnTouchListener() {            
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every event except ACTION_OUTSIDE asks the parent not to intercept, so the
				// nested ScrollView keeps its own scrolling. Returning false lets the ScrollView
				// still handle the event.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
					mScroll.getParent().requestDisallowInterceptTouchEvent(false);
				else
					v.getParent().requestDisallowInterceptTouchEvent(true);

				return false;
			}
		});


	}
	
	private View.OnClickListener sideItemClick = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // The row's tag holds its model code; an empty tag does nothing.
            String modelCode = v.getTag().toString();
            if (!modelCode.equals("")){
                SearchManager sm = new SearchManager(mContext);
                sm.getPrdBasic(modelCode);
                
                // The analytics event is sent only when the top bar is showing, labelled by
                // whether the bookmark or the history list is open.
                if(mTopBar.isVisible) {
                    CommonUtil.gaSendEvent(FaceBookListActivity.this,
                            "Util",
                            mTopMenu.getIsFavOpend() ? "BookmarkDetail" : "HistoryDetail",
                            modelCode);
                }
                
                detailCnt(modelCode);
                
            }
        };
    };

    /* Side menu 클릭 시 상세 정보 확인 */
    public void detailCnt(String modelCode) {

        SearchManager sm = new SearchManager(getApplicationContext());

        // A cached model opens through modelChange, which finishes this activity. Otherwise a
        // background load starts with the site and country codes from the shared user info.
        if (sm.hasDetailCheck(modelCode)) {
            modelChange(modelCode);

        } else {
            /* 데이터 불러와야 함 */

            String siteCode = SamsungUserInfo.sharedObject(FaceBookListActivity.this).getSiteCode();
            String countryCode = SamsungUserInfo.sharedObject(FaceBookListActivity.this).getCountryCode();
            SQLiteDatabase db = new dbHelper(FaceBookListActivity.this).getWritableDatabase();

            // Nothing is loaded without a site code, a model code and a database. The database is
            // closed here only on this early return; on the normal path it is handed to the
            // thread.
            if (siteCode.equals("") || modelCode.equals("") || db == null) {
                if (db != null) db.close();
                return;
            }

            // The dialog is cancelable with mCancel, which interrupts the thread and sends the
            // failure message to xmlHandler.
            dialog2 = CustomProgressDialog.show(
                    FaceBookListActivity.this, "", "", true, true, mCancel);

            // DetailinfoThread reports to xmlHandler: what 0 with the model code opens the
            // product, what 1 cleans up. As a daemon it does not keep the process alive.
            thread = new DetailinfoThread(siteCode, countryCode, modelCode,
                    xmlHandler, db);
            thread.setDaemon(true);
            thread.start();
        }
    }
	
	private void modelChange(String modelCode) {
        // Unlike goProduct, this closes the feed before opening the product. CLEAR_TOP removes
        // activities stacked above an existing product screen.
        Intent it = new Intent(FaceBookListActivity.this,
                ProductDetailActivity.class);
        // Clear top activities
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        it.putExtra("MODEL_CODE", modelCode);
        finish();
        startActivity(it);
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);

	    // Only on devices without a hardware menu key, and only on regaining focus, is the decor
	    // view passed to checkSystemUI.
	    if (!(ViewConfiguration.get(getApplicationContext())).hasPermanentMenuKey()) {
	        if (hasFocus) {
	            View decorView = getWindow().getDecorView();

	            checkSystemUI(decorView);
	        }
	    }
	}
	
	/* Listener of animation */
    private void initAnimation() {

        mSearchBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The flag is set when the open animation starts so that checkDim dims at once and
                // the top menu dims with it.
                mSearchBar.isVisible = true;
                mSearchBar.setVisibility(View.VISIBLE);
                checkDim();
                mTopMenu.setDimmed(true);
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
                // The flag is cleared only at the end of the close animation, so the dim stays
                // while the bar slides out.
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
                // Same pattern as the search bar: the flag turns on at the start of opening.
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
                mTopBar.clearAnimation();
                checkDim();
                // After closing, every top menu icon is disabled so none stays in the selected
                // state.
                mTopMenu.iconAllDisabled();
            }
        });

        typesearchOpen = AnimationUtils.loadAnimation(this, R.anim.type_open);
        typesearchClose = AnimationUtils.loadAnimation(this, R.anim.type_close);

        typesearchOpen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mTypeLayer.setVisibility(View.INVISIBLE);
                isTypeOpen = true;
                checkDim();

                // The keyboard is requested 500 ms after the open starts, giving the layer time to
                // appear. showKeyboard also empties and focuses the text field.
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
                mTypeLayer.setVisibility(View.GONE);
                isTypeOpen = false;
                checkDim();
                mTypeLayer.clearAnimation();

                // The keyboard is hidden 200 ms after the layer has closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 200);
            }
        });

    }

	public void getList(){
		// Stored in the public field dialog; jSonHandler dismisses it and sets it to null when the
		// thread reports back.
		dialog = CustomProgressDialog.show(this, "", "", true, true, null);
		Thread jSon_Thread = new jSonThread();
		// Daemon, so an unfinished download does not hold the process open.
		jSon_Thread.setDaemon(true);
		jSon_Thread.start();
	}
	
	
	private DrawableManager getDrawableManager() {
	    if(dm == null) {
	         dm = new DrawableManager();
	    }
	    return dm;
	}

	public class jSonThread extends Thread {

		@Override
		public void run(){
			// Collects the whole Graph response body before parsing.
			StringBuffer sb = new StringBuffer();

			try{

				// Get_Key fills clientId and clientSecret, or sets both to empty on any failure.
				// Empty values throw so that the catch sends the error message.
				Get_Key();
				if(clientId.length() == 0 || clientSecret.length() == 0) {
					throw new Exception("key unavailable");
				}

				/** AccessToken을 만들어서 붙이고, URL인코딩까지...!**/
				String accessToken = GetAccessToken().split("=")[1];
	
				// The single-argument encode uses the platform default charset; characters such as
				// '|' become "%7C" so the token is valid in a query.
				accessToken = URLEncoder.encode(String.valueOf(accessToken)); 

				// Appended with '&' because fUrl already holds a query string.
				fUrl = fUrl + "&access_token=" + accessToken;
				
				
				HttpClient httpclient = new DefaultHttpClient();
				try {
				// The inner finally shuts down the connection manager even if reading fails. Read
				// errors are only printed, so partial text then fails JSON parsing below.
				HttpResponse response = httpclient.execute( new HttpGet(fUrl) );
				InputStream contentStream = response.getEntity().getContent();
				BufferedReader br = new BufferedReader( new InputStreamReader(contentStream, "UTF-8") );
				String line = null; 
				try {
					while ((line = br.readLine()) != null) { 
						sb.append(line); 
					}
				} 
				catch(Exception e) { 
					e.printStackTrace(); 
				}
				finally {
					br.close();
				}
				} finally {
					httpclient.getConnectionManager().shutdown();
				}
				Log.d("JSON", "" +sb.toString());



				// A body without "photos" or "data", such as an error object, throws
				// JSONException. The catch turns that into the network-error toast.
				JSONObject object = new JSONObject(sb.toString()); 
				// get DATA ARRAY object
				JSONObject photosObj = object.getJSONObject("photos");

				JSONArray data = photosObj.getJSONArray(TAG_CON);


				// At most twelve photos are shown: 25 entries give indices 0 to 11, while 5
				// entries give 0 to 4.
				for(int i = 0; i < Math.min(12, data.length()); i++){
					// getString throws on a missing key, so a photo lacking any field ends the
					// loop through the error path. Items already posted stay on screen. The
					// "likes" and "comments" values are objects, so their JSON text is logged.
					Log.d("JSON", data.getJSONObject(i).getString("source").toString());
					Log.d("JSON", data.getJSONObject(i).getString("link").toString());
					Log.d("JSON", data.getJSONObject(i).getString("likes").toString());
					Log.d("JSON", data.getJSONObject(i).getString("comments").toString());
					Log.d("JSON", data.getJSONObject(i).getString("name").toString());
					Log.d("JSON", data.getJSONObject(i).getString("from").toString());
					Log.d("JSON", data.getJSONObject(i).getString("created_time").toString());
					final String url = data.getJSONObject(i).getString("source").toString();
					final String link = data.getJSONObject(i).getString("link").toString();
					final String id = data.getJSONObject(i).getString("id").toString();
					final String body = data.getJSONObject(i).getString("name").toString();
					final String createTime = data.getJSONObject(i).getString("created_time").toString();
					
					// total_count is read as a string; makeItem parses it as an int for display.
					final String commentsCount = data.getJSONObject(i).getJSONObject("comments").getJSONObject("summary").getString("total_count");						
					JSONObject likes = data.getJSONObject(i).getJSONObject("likes");
					final String likesCount = likes.getJSONObject("summary").getString("total_count");

					// Final copy of i for the runnable; it is passed to makeItem as pos.
					final int pos = i;

					// Views may only be built and added on the UI thread. Runnables posted in loop
					// order keep the feed order.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {									
							mGridView.addView(makeItem(pos, url, link, id, body, createTime, commentsCount,likesCount, "Samsung TV"));
						}
					});

				}
				Log.d("JSON", "Array Cnt : "+data.length());




			} catch(Exception e) {
				e.printStackTrace();
				// what 1 makes jSonHandler show the network-error toast; the return skips the
				// success message.
				jSonHandler.sendEmptyMessage(1);
				return;
			}

			// Queued on the main thread after every item runnable, so the dialog closes once all
			// items are added.
			jSonHandler.sendEmptyMessage(0);
		}
	} 

	/**
	 * Inflates one feed row, sets its click target, image, name, caption, counts and date. The
	 * name shown is the caller's fixed label, not the photo's "from" field.
	 */
	private LinearLayout makeItem(int pos, String imgUrl, String link, String id, String body, String createTime, String comments, String likes, String name){

		LinearLayout v;

		v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.facebook_item, null);

		ImageView imgView = (ImageView)v.findViewById(R.id.gridImageView);

		
		final PackageManager packageManager = getPackageManager();
		try {
			packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
			v.setTag("fb://photo/" + id);
		} catch (PackageManager.NameNotFoundException e1) {
			v.setTag("http://www.facebook.com/" + id);
		}
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setData(Uri.parse(v.getTag().toString()));
				startActivity(it);
				
				
			}
		});

		// The image is fetched off the UI thread and placed into imgView later.
		getDrawableManager().fetchDrawableOnThread(imgUrl, imgView);




		FontedTextView fName = (FontedTextView)v.findViewById(R.id.facebook_name);
		FontedTextView fDate = (FontedTextView)v.findViewById(R.id.facebook_created_time);
		FontedTextView fBody = (FontedTextView)v.findViewById(R.id.facebook_body); 
		FontedTextView fLike = (FontedTextView)v.findViewById(R.id.facebook_like);
		FontedTextView fComment = (FontedTextView)v.findViewById(R.id.facebook_comment);


		fName.setText(name);
		fBody.setText(body);
		// parseInt needs a plain integer string. "%,d" groups digits by the default locale, so
		// 12345 becomes "12,345" in an English locale.
		fLike.setText(String.format("%,d",Integer.parseInt(likes)));
		fComment.setText(String.format("%,d",Integer.parseInt(comments)));


		// Z accepts an RFC 822 offset such as "+0000", the offset form the created_time values are
		// parsed with here.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");



		try {

			Date result = df.parse(createTime);
			System.out.println("date:"+result);

			// Re-formats into the default time zone as day of month, stand-alone month name, "at"
			// and 24-hour time.
			SimpleDateFormat sdf = new SimpleDateFormat("d LLLL 'at' HH:mm");
			System.out.println(sdf.format(result));
			fDate.setText(sdf.format(result));
		} catch (ParseException e) {

			// If parsing fails, the date view keeps its layout text and the row is still returned.
			e.printStackTrace();
		}

		return v; 

	}

	/**
	 * Filled by Get_Key; empty means the key fetch failed or has not run.
	 */
	String clientId = "";

	String clientSecret = "";

	public String Get_Key() {
		// permitAll allows network calls on the calling thread; here that thread is jSonThread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		String data = "";

		HttpGet httpget = new HttpGet("https://catalog-keys.example/facebook.json");
		DefaultHttpClient client = new DefaultHttpClient();
		try
		{
			HttpResponse response = client.execute(httpget);


			BufferedReader br = new BufferedReader( new InputStreamReader(response.getEntity().getContent()));
			String line = null; 



			// Lines are concatenated without separators before JSON parsing.
			while ((line = br.readLine()) != null) { 

				data += line;

			}
			br.close();

			JSONObject jdata = new JSONObject(data);

			// Fields "a" and "b" hold the still-encoded id and secret; GetAccessToken decodes
			// them.
			clientId = jdata.getString("a");
			clientSecret = jdata.getString("b");


		}
		catch(Exception e)
		{
			// Any failure, whether network, read or missing field, leaves both values empty, which
			// jSonThread checks.
			e.printStackTrace();
			clientId = "";
			clientSecret = "";
		}
		finally
		{
			client.getConnectionManager().shutdown();
		}

		// Returns the raw body; jSonThread ignores it and uses the fields.
		return data;
	}

	public static String getBase64decode(String content){
		// Flag 0 is Base64.DEFAULT. The decoded bytes become a string in the platform default
		// charset.
		return new String(Base64.decode(content, 0));
	}

	public String GetAccessToken() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		String token = "";
		// Both stored values are decoded before filling the template.
		String url = String.format(accessToken_url, getBase64decode(clientId),getBase64decode(clientSecret));
		HttpGet httpget = new HttpGet(url);
		DefaultHttpClient client = new DefaultHttpClient();
		try
		{
			HttpResponse response = client.execute(httpget);


			BufferedReader br = new BufferedReader( new InputStreamReader(response.getEntity().getContent()));
			String line = null; 

			while ((line = br.readLine()) != null) { 

				token += line;

			}
			br.close();
		}
		catch(Exception e)
		{
			// On failure the returned text may be empty or partial, and the caller's split then
			// throws.
			e.printStackTrace();
		}
		finally
		{
			client.getConnectionManager().shutdown();
		}


		return token;
	}

	Handler jSonHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// what 0 means the feed loaded, what 1 means a failure that also shows a toast.
			switch(msg.what) {
			case 0:
				// Success!
				if(dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				} 
				break;
			case 1:
				// error occurred
				Toast.makeText(mContext, getString(R.string.network_error08), Toast.LENGTH_SHORT).show();
				if(dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				} 
				break;
			}

			// Cleared in both cases so a later getList starts with a fresh dialog.
			dialog = null;

		}
	};

	public CustomProgressDialog dialog;

	/**
	 * check has detail information
	 * */
	private void checkDetail(String modelCode){
		// Same flow as detailCnt, except that a cached model opens through goProduct, which keeps
		// this activity. Used for OCR results and mHandler messages.
		SearchManager sm = new SearchManager(getApplicationContext());

		if(sm.hasDetailCheck(modelCode)){
			goProduct(modelCode);
		}else{
			// get detail info thread start
			String siteCode = SamsungUserInfo.sharedObject(FaceBookListActivity.this).getSiteCode();
			String countryCode = SamsungUserInfo.sharedObject(FaceBookListActivity.this).getCountryCode();
			SQLiteDatabase db = new dbHelper(FaceBookListActivity.this).getWritableDatabase();

			if(siteCode.equals("") || modelCode.equals("") || db == null){
				if(db != null) db.close();
				return;
			}

			dialog2 = CustomProgressDialog.show( 
					FaceBookListActivity.this, "", "", true, true, mCancel);

			thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);
			thread.setDaemon(true);
			thread.start();
		}
	}

	private DialogInterface.OnCancelListener mCancel = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
			// thread close
			if(thread.isAlive()){
				thread.interrupt();
			}

			// Sent without obj, so xmlHandler only dismisses the dialog and skips the delete.
			xmlHandler.sendEmptyMessage(1);
		}
	};

	/**
	 * Handler get detail info
	 * */
	@SuppressLint("HandlerLeak")
	Handler xmlHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// what 0 carries the model code in obj. On success dialog2 stays up until onResume
			// dismisses it.
			switch(msg.what) {
			case 0:
				// goto product detail activity
				goProduct(msg.obj.toString());
				break;
			case 1:
				Log.d("DetailInfo", "Handler fail");
				SearchManager sm = new SearchManager(FaceBookListActivity.this);
				// a cancelled dialog sends this message without a model code
				if(msg.obj != null) {
					sm.deleteVisualAndSpec(msg.obj.toString());
				}
				Log.d("DetailInfo", "Delete visual and spec");
				// thread stop and dialog close
				if(dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
				}
				dialog2 = null;
				break;
			}
		};
	};

	/**
	 * Menu click listener
	 * */
	private View.OnClickListener menuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The size, screen and resolution entries open SearchActivity with the matching filter
			// string.
			switch(v.getId()) {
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
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "InStoreSearch", "ModelNoScan");
				goOCR();
				break;

			case R.id.btn_lnb_type:
				CommonUtil.gaSendEvent(mContext, "Left_Nav", "InStoreSearch", "ModelNoSearch");

				toggleTypeSearch();
				break;

			case R.id.btn_lnb_media:
				CommonUtil.gaSendEvent(
						mContext, 
						"Left_Nav", 
						"etc", 
						"Videoclip");
				
				goMediaList();				
				break;

			// This screen is already the Facebook feed, so goFacebook only closes the overlays.
			case R.id.btn_lnb_facebook:
				CommonUtil.gaSendEvent(
						mContext, 
						"Left_Nav", 
						"etc", 
						"Facebook");
				
				goFacebook();
				break;
			}
		} 

	};

	private View.OnClickListener topClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.btn_favorite_close:
				closeTopBar();
				break;
			}
		}
	};

	private View.OnClickListener btnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch(v.getId()) {
		    case R.id.btn_leftBar_facebook:
		        toggleMenu();
		        break;
			case R.id.btn_home:
				CommonUtil.gaSendEvent(mContext, "Util", "Home", "");
				
				Intent itMain = new Intent(FaceBookListActivity.this, NewMainActivity.class);
				// CLEAR_TOP with SINGLE_TOP returns to an existing main activity instead of
				// stacking a new one.
				itMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(itMain);
				
				break;
			// toggleTopBar runs before the list reload, so the bar shows bookmarks whether it was
			// just opened or switched from history.
			case R.id.view_favorite:
				// show bookmark list
				toggleTopBar(true);

				mTopBar.getList(1000);


				mTopMenu.favoriteIconEnabled(true);

				break;
			case R.id.view_history:
				// show history list
				toggleTopBar(false);

				mTopBar.getList(1001);

				mTopMenu.favoriteIconEnabled(false);

				break;
			case R.id.btn_map:			
				// map

				if(!CommonUtil.checkNetworkConnected(mContext)){
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle(getString(R.string.network_error08));
					builder.setMessage(getString(R.string.check_the_network08))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.ok08), new DialogInterface.OnClickListener() {		
						@Override
						public void onClick(DialogInterface dialog, int id) {	
							finish();
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});

					AlertDialog alertDlg = builder.create();
					alertDlg.show();

					break;
				}

				GpsInfo gpsInfo = new GpsInfo(FaceBookListActivity.this);
				if(!gpsInfo.isGetLocation()){

					// 위치정보 가져오기 실패

					showGPSDisabledAlertToUser();

					break;
				}else{
					// A latitude of exactly 0 counts as no usable fix and prompts for the location
					// service instead.
					if(gpsInfo.getLatitude() == 0){
						// google location service

						showGoogleLocationService();
					}else{						
						// 위치정보 가져옴
						CommonUtil.gaSendEvent(mContext, "Util", "StoreLocator", "");

						Intent it = new Intent(FaceBookListActivity.this, GMapActivity.class);
						// REORDER_TO_FRONT brings an existing map activity forward rather than
						// creating another one.
						it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(it);

					}
				}

				break;
			case R.id.btn_screen:
				// screen dialog
				if(isTypeOpen){
					toggleTypeSearch();
				}
				goLineUp();
				overridePendingTransition(R.anim.right_in, R.anim.stay);
				break;
			}
		}
	};

	private View.OnClickListener fbClickListener = new View.OnClickListener() {


		@Override
		public void onClick(View v) {

			final PackageManager packageManager = getPackageManager();
			String fbUrl = "https://m.facebook.com/SamsungTV?_rdr";
			try {
				packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
				fbUrl = "fb://profile/252586685870";
			} catch (PackageManager.NameNotFoundException e1) {

			}

			Log.d("FBTITLE", fbUrl);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(fbUrl));
			startActivity(i);

		}
	};

	public AdapterView.OnItemClickListener typeClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row's first child is the text view holding the model name, which SearchManager
			// converts to a model code.
			FontedTextView tv = (FontedTextView)((LinearLayout)view).getChildAt(0);
			String modelCode = tv.getText().toString();

			Log.d("TypeSearch", "modelCode===" + modelCode);

			Log.d("TypeSearch", "Parent " + parent.getCount() + "/view:" + view.toString() + "/position:" + position);

			SearchManager sm = new SearchManager(FaceBookListActivity.this);
			modelCode = sm.getModelCodeWithModelName(modelCode);

			// An unknown name leaves the code empty, so nothing happens and the layer stays open.
			// A match always starts a fresh load without the cache check used elsewhere.
			if(!modelCode.equals("")){
				toggleTypeSearch();

				String siteCode = SamsungUserInfo.sharedObject(mContext).getSiteCode();
				String countryCode = SamsungUserInfo.sharedObject(mContext).getCountryCode();
				SQLiteDatabase db = new dbHelper(FaceBookListActivity.this).getWritableDatabase();

				if(siteCode.equals("") || modelCode.equals("") || db == null){
					if(db != null) db.close();
					return;
				}
				// GA
				CommonUtil.gaSendEvent(mContext, "ModelNoSearch", "InStoreSearch", mTypeLayer.mTypeSearch.getText().toString());
				dialog2 = CustomProgressDialog.show( 
						FaceBookListActivity.this, "", "", true, true, mCancel);

				thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);
				thread.setDaemon(true);
				thread.start();
			}
		}
	};

	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// obj must be a model code string; it goes through checkDetail.
			String modelCode = (String)msg.obj;

			checkDetail(modelCode);
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case 1:
			// Request 1 opens the product from the returned code when the result is
			// RESULT_CANCELED.
			if(resultCode == RESULT_CANCELED) {
				// start product detail activity
				goProduct(data.getStringExtra("MODEL_CODE"));
			}
			break;
		case 2:
			// Request 2 is the OCR screen; a RESULT_CANCELED result with data carries the scanned
			// code.
			if(resultCode == RESULT_CANCELED && data != null) {
				// ocr handler
				checkDetail(data.getStringExtra("MODEL_CODE"));
			}
			break;
		}
	}

	/*  Go to ocr activity */
	private void goOCR() {
		closeAllBars();
		if(isTypeOpen){
			toggleTypeSearch();
		}
		Intent it = new Intent(FaceBookListActivity.this, OCRActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// Request code 2 routes the result to the OCR branch of onActivityResult.
		startActivityForResult(it, 2);
	}

	private void goSearch(String filter) {
		closeAllBars();
		if(isTypeOpen){
			toggleTypeSearch();
		}
		
        // The search activity kept in SlabContext is finished and its reference cleared, so at
        // most one search screen stays alive.
        if(SlabContext.getInstance().keepSearch != null) {
            SlabContext.getInstance().keepSearch.finish();
            SlabContext.getInstance().keepSearch = null;
        }
		
		finish();

		Intent it = new Intent(FaceBookListActivity.this, SearchActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("filter", filter);
		startActivity(it);
	}

	private void goProduct(String modelCode) {
		closeAllBars();
		if(isTypeOpen){
			toggleTypeSearch();
		}

		// goto product detail activity
		Intent it = new Intent(FaceBookListActivity.this, ProductDetailActivity.class);
		// Keeps this activity; CLEAR_TOP and SINGLE_TOP reuse a product screen that is already in
		// the stack.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		it.putExtra("MODEL_CODE", modelCode);
		startActivity(it);
	}

	private void goMediaList() {
		closeAllBars();
		if(isTypeOpen){
			toggleTypeSearch();
		}

		finish();

		Intent it = new Intent(FaceBookListActivity.this, MediaListActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
	}

	private void goFacebook() {
		closeAllBars();
		if(isTypeOpen){
			toggleTypeSearch();
		}
	}

	/**
	 * Menu toggle
	 * */
	private void toggleMenu() {
		if(mSearchBar.isVisible) {
			mSearchBar.close();
		} else {
			// Set INVISIBLE before opening; the open animation's start listener makes it VISIBLE
			// and sets the flag.
			mSearchBar.setVisibility(View.INVISIBLE);
			mSearchBar.open();
		}
	}

	/**
	 * TopMenu close
	 * */
	private void closeTopBar() {
		mTopBar.close();
		// Cleared here right away as well, so toggles made during the close animation already see
		// the bar as closed.
		mTopBar.isVisible = false;
	}

	/**
	 * TopMenu toggle
	 * */
	private void toggleTopBar(boolean isFavClicked) {
		if(mSearchBar.isVisible) {
			mSearchBar.close();
			mSearchBar.isVisible = false;
		}

		// Tapping the list type already shown closes the bar. Tapping the other type leaves it
		// open for the caller to reload: with bookmarks (1000) open, tapping history passes false,
		// neither branch matches and the list switches to 1001.
		if(mTopBar.isVisible) {			
			if(mTopBar.getTopBarType() == 1000 && isFavClicked) {
				closeTopBar();
			} else if(mTopBar.getTopBarType() == 1001 && !isFavClicked) {
				closeTopBar();
			}
		} else {
			mTopBar.setBarVisible(View.VISIBLE);
			mTopBar.open();
		}
	}

	private void closeAllBars() {
		if(mSearchBar.isVisible) {
			toggleMenu();
		}

		if(mTopBar.isVisible) {
			closeTopBar();
		}

		// The keyboard is hidden at once, as well as after the close animation.
		if(isTypeOpen){
			toggleTypeSearch();
			hideKeyboard();
		}
	}

	@Override
	public void onBackPressed() {
		// Leaves the screen only when no overlay is open; otherwise the back press just closes
		// them.
		if(!mSearchBar.isVisible && !mTopBar.isVisible && !isTypeOpen){
			super.onBackPressed();
		}else{
			closeAllBars();
			if(isTypeOpen){
				toggleTypeSearch();
			}
		}
	}

	/**
	 * Type search toggle
	 * */
	private void toggleTypeSearch() {
		// Chooses by isTypeOpen, which only changes in the animation listeners, so a second tap
		// during an animation repeats the same direction.
		if(isTypeOpen){
			mTypeLayer.startAnimation(typesearchClose);
		}else{
			mTypeLayer.setVisibility(View.INVISIBLE);
			mTypeLayer.startAnimation(typesearchOpen);
		}
	}

	/**
	 * Dim 처리 toggle
	 * */
	private void checkDim(){

		// Any one of the three flags keeps the dim visible. Visibility is only set when it
		// differs, which avoids needless updates.
		if(mSearchBar.isVisible || isTypeOpen || mTopBar.isVisible){
			if(dim.getVisibility() != View.VISIBLE){
				dim.setVisibility(View.VISIBLE);
			}
		}else{
			if(dim.getVisibility() != View.INVISIBLE){
				dim.setVisibility(View.INVISIBLE);
			}
		}

	}


	/**
	 * Open keyboard
	 * */
	private void showKeyboard() {
		mTypeLayer.mTypeSearch.setText("");
		mTypeLayer.mTypeSearch.requestFocus();
		mTypeLayer.mTypeSearch.requestFocusFromTouch();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mTypeLayer.mTypeSearch, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Hide keyboard
	 * */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
		// Only asks to hide when an editor is taking text, using the layer's window token.
		if(imm.isAcceptingText()){
			imm.hideSoftInputFromWindow(mTypeLayer.getToken(), 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Returning from a product or another screen closes any detail dialog left open by the
		// success path.
		if(dialog2 != null && dialog2.isShowing()) {
			dialog2.dismiss();
		}

		dialog2 = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	 /* GA */    
    @Override
    protected void onStart () {
        super.onStart();
        
        // Paired with reportActivityStop in onStop so analytics counts this screen's visible time.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

}
