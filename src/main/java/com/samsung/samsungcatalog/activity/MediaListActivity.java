/*
 * Shows a scrolling list of video clips and hosts the app's navigation overlays: a left search
 * bar, a top bar holding favorites or history, a type-to-search layer and a dim view behind them.
 * The list is the country's new videos followed by the commercial clips, and each clip opens in an
 * external player. Clicks from every overlay go to one shared listener, which either toggles an
 * overlay or starts another activity, usually finishing this one. Overlay state lives in the two
 * bars' isVisible flags and isTypeOpen, which the animation listeners set and then pass to
 * checkDim. Product lookups open product detail at once when data is already stored; otherwise a
 * background DetailinfoThread reports back through xmlHandler while a cancellable progress dialog
 * is shown.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.adapter.item.VideoItem;
import com.samsung.samsungcatalog.common.GpsInfo;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.SlabContext;
import com.samsung.samsungcatalog.view.TopBar;

import java.util.List;

/**
 * The methods checkSystemUI, setBtnSettings and goLineUp used here are not declared in this class,
 * so they come from BaseActivity or a class above it.
 */
public class MediaListActivity extends BaseActivity {
    private TopMenu mTopmenu;
    private SearchBar mSearchBar;
    private TopBar mTopBar;
    private TypeSearchLayout mTypeLayer;
    /**
     * Both animations are loaded in initAnimation, so toggleTypeSearch can run only after onCreate
     * has called it.
     */
    private Animation typesearchOpen, typesearchClose;
    private Button mSearchBtn;
    /**
     * Becomes true when the open animation starts and false only when the close animation ends, so
     * it stays true while the layer slides out.
     */
    private boolean isTypeOpen = false;
    /**
     * The most recently started detail lookup, kept so mCancel can interrupt it; each new lookup
     * replaces it.
     */
    private DetailinfoThread thread;
    /**
     * Progress dialog for the lookup in flight, or null when none is showing; xmlHandler and
     * onResume dismiss it and reset it to null.
     */
    private CustomProgressDialog dialog2;
    private View dim = null;
    private ListView mList;
    /**
     * Same object as this, stored so the anonymous listeners below can pass the activity as a
     * Context.
     */
    private Context mContext;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_medialist);
        mContext = this;
        CommonUtil.gaSendEvent(this, "Videoclip", "click", "");
        mTopmenu = (TopMenu) findViewById(R.id.topmenu_topbar);
        mSearchBar = (SearchBar) findViewById(R.id.leftMenu);
        mTopBar = (TopBar) findViewById(R.id.topbar_media);
        mTypeLayer = (TypeSearchLayout) findViewById(R.id.typesearch_layer);
        mSearchBtn = (Button) findViewById(R.id.btn_leftBar_media);
        dim = findViewById(R.id.dim_media);
        mList = (ListView) findViewById(R.id.mediaList);
        MediaAdapter adapter = new MediaAdapter();
        // The commercial clips are appended after the country's list, so the two groups stay
        // contiguous, which the adapter's per-group header logic depends on.
        List<VideoItem> list = CommonUtil.getNewVideoList(SamsungUserInfo.sharedObject(this).getCountryCode());
        list.addAll(CommonUtil.getVideoListCommercial());
        adapter.setList(list);
        mList.setAdapter(adapter);

        // The favorites list (type 1000) is requested before getCount is read, so the top menu's
        // favorite count is set from that list.
        mTopBar.getList(1000);
        mTopmenu.setFavoriteCount(mTopBar.getCount(), false);
        mTopBar.setTopMenu(mTopmenu);
        // Hides the dim view at once instead of waiting for the close animations, whose listeners
        // would otherwise clear it only when they end.
        dim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllBars();
                dim.setVisibility(View.INVISIBLE);
            }
        });
        // All of these click sources share btnClickListener, which tells them apart by view id.
        mTopmenu.setTopClickListener(btnClickListener);
        mSearchBar.setBarClickListener(btnClickListener);
        mTopBar.setCloseClickListener(btnClickListener);
        mTypeLayer.setItemClickListener(typeClickListener);
        mTopBar.setPrdClickListener(sideItemClickListener);
        mSearchBtn.setOnClickListener(btnClickListener);
        setBtnSettings(mTopmenu.getBtnSettings());
        // Must run after the views above are found, because it reads each bar's open and close
        // animations.
        initAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI adjustment runs only on devices without a hardware menu key, and only when
        // the window gains focus.
        if (!ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey() && hasFocus) {
            checkSystemUI(getWindow().getDecorView());
        }
    }

    /*
     * Set Animation listener once when activity starts ===============================
     */
    private void initAnimation() {
        // Setting isVisible before checkDim makes the dim view appear as soon as the bar starts
        // sliding in.
        mSearchBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                mSearchBar.isVisible = true;
                mSearchBar.setVisibility(View.VISIBLE);
                checkDim();
                mTopmenu.setDimmed(true);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {

            }
        });

        // The flag is cleared only when the close animation ends, so the dim view stays until the
        // bar has left the screen.
        mSearchBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                mSearchBar.isVisible = false;
                mSearchBar.setVisibility(View.GONE);
                checkDim();
                mTopmenu.setDimmed(false);
                mSearchBar.clearAnimation();
            }
        });

        // Mirrors the search bar's open listener, but the top bar is shown through setBarVisible.
        mTopBar.openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                mTopBar.isVisible = true;
                mTopBar.setBarVisible(View.VISIBLE);
                checkDim();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {

            }
        });

        mTopBar.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                mTopBar.isVisible = false;
                mTopBar.setBarVisible(View.GONE);
                checkDim();
                mTopBar.clearAnimation();
                // Once the top bar is gone, the favorites and history icons in the top menu are
                // reset.
                mTopmenu.iconAllDisabled();
            }
        });

        typesearchOpen = AnimationUtils.loadAnimation(this, R.anim.type_open);
        typesearchClose = AnimationUtils.loadAnimation(this, R.anim.type_close);

        typesearchOpen.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {
                mTypeLayer.setVisibility(View.INVISIBLE);
                isTypeOpen = true;
                checkDim();
                // The keyboard is asked for 500 ms after the open animation starts, giving the
                // layer time to slide in before its text field takes focus.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
            }
        });
        typesearchClose.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                mTypeLayer.setVisibility(View.GONE);
                isTypeOpen = false;
                checkDim();
                mTypeLayer.clearAnimation();
                // The keyboard is hidden 200 ms after the layer has fully closed.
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
     * Opens the product at once when SearchManager already has its details; otherwise it starts a
     * DetailinfoThread that posts its outcome to xmlHandler while a cancellable progress dialog is
     * shown.
     */
    private void checkDetail(String modelCode) {
        SearchManager sm = new SearchManager(getApplicationContext());
        if (sm.hasDetailCheck(modelCode)) {
            // 기존의 DB에 제품코드 정보가 있으면 goProduct로 이동
            goProduct(modelCode);
        } else {
            String siteCode = SamsungUserInfo.sharedObject(MediaListActivity.this).getSiteCode();
            String countryCode = SamsungUserInfo.sharedObject(MediaListActivity.this).getCountryCode();
            // The opened database goes to the thread when a lookup starts and is closed here only
            // when the lookup is skipped.
            SQLiteDatabase db = new dbHelper(MediaListActivity.this).getWritableDatabase();
            // An empty site code or model code skips the lookup; for example, siteCode "" closes
            // the database and shows nothing.
            if (!siteCode.equals("") && !modelCode.equals("") && db != null) {
                dialog2 = CustomProgressDialog.show(MediaListActivity.this, "", "", true, true, mCancel);
                thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);
                thread.setDaemon(true);
                thread.start();
            } else if (db != null) {
                db.close();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 opens the product directly, and request code 2 goes through checkDetail.
        // Both act only on RESULT_CANCELED and read MODEL_CODE from the returned intent, which
        // the scanner leaves out on Back.
        switch (requestCode) {

        case 1:
            if (resultCode == RESULT_CANCELED) {
                goProduct(data.getStringExtra("MODEL_CODE"));
            }
            break;

        case 2:
            if (resultCode == RESULT_CANCELED && data != null) {
                checkDetail(data.getStringExtra("MODEL_CODE"));
            }
            break;
        }
    }

    /**
     * Closes the type layer and every bar before leaving; CLEAR_TOP with SINGLE_TOP reuses a
     * product detail already in the task, and finish removes this list from the back stack.
     */
    private void goProduct(String modelCode) {
        if (isTypeOpen) {
            toggleTypeSearch();
        }
        closeAllBars();
        Intent it = new Intent(MediaListActivity.this, ProductDetailActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        it.putExtra("MODEL_CODE", modelCode);
        startActivity(it);
        finish();
    }

    /**
     * Any search screen kept in SlabContext.keepSearch is finished and its reference cleared
     * first, so only one search screen remains; filter carries "size", "screen" or "resolution"
     * from the buttons below.
     */
    private void goSearch(String filter) {
        if (isTypeOpen) {
            toggleTypeSearch();
        }
        closeAllBars();
        if(SlabContext.getInstance().keepSearch != null){
            SlabContext.getInstance().keepSearch.finish();
            SlabContext.getInstance().keepSearch = null;
        }
        finish();
        Intent it = new Intent(MediaListActivity.this, SearchActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        it.putExtra("filter", filter);
        startActivity(it);
        finish();
    }

    /**
     * Request code 2 sends the scanned model code back through checkDetail in onActivityResult,
     * and this activity is not finished so that the result can arrive here.
     */
    private void goOCR() {
        Intent it = new Intent(MediaListActivity.this, OCRActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(it, 2);
    }

    /**
     * This screen is already the media list, so the menu entry only closes the open overlays.
     */
    private void goMedialist() {
        if (isTypeOpen) {
            toggleTypeSearch();
        }
        closeAllBars();
    }

    private void goFacebook() {
        if (isTypeOpen) {
            toggleTypeSearch();
        }
        closeAllBars();
        Intent it = new Intent(MediaListActivity.this, FaceBookListActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(it);
        finish();
    }

    private void goHome() {
        Intent it = new Intent(MediaListActivity.this, NewMainActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(it);
        finish();
    }

    /**
     * REORDER_TO_FRONT brings an existing map activity forward instead of stacking a new one.
     */
    private void goGmap() {
        Intent it = new Intent(this, GMapActivity.class);

        it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(it);
        finish();
    }

    /*
     * Toggle the left search bar ===============================
     */
    private void toggleMenu() {
        // Before opening, the bar is made INVISIBLE; the open animation's start listener then
        // makes it VISIBLE and sets its flag.
        if (mSearchBar.isVisible) {
            mSearchBar.close();

        } else {
            mSearchBar.setVisibility(View.INVISIBLE);
            mSearchBar.open();
        }
    }

    /**
     * Any open search bar is closed first. When the top bar is already showing, it closes only if
     * the button pressed matches the list on display; pressing the other button leaves it open,
     * and the caller's getList then swaps the content. Example: with history (1001) showing, a
     * favorites press (isFavClicked true) matches neither branch, so the bar stays and
     * getList(1000) loads the favorites.
     */
    private void toggleTopBar(boolean isFavClicked) {
        if (mSearchBar.isVisible) {
            mSearchBar.close();
            // The flag is cleared right away, ahead of the close listener, so later checks in the
            // same click treat the bar as closed.
            mSearchBar.isVisible = false;
        }
        if (mTopBar.isVisible) {
            // 1000: favorites list, 1001: history list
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

    /**
     * The search bar closes through toggleMenu, so its flag clears when the animation ends, while
     * the top bar's flag is cleared here at once. The type layer starts its close animation and
     * the keyboard is hidden now, in addition to the delayed hide in the close listener.
     */
    private void closeAllBars() {
        if (mSearchBar.isVisible) {
            toggleMenu();
        }
        if (mTopBar.isVisible) {
            mTopBar.close();
            mTopBar.isVisible = false;
        }
        if (isTypeOpen) {
            toggleTypeSearch();
            hideKeyboard();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the overlays when any is open and leaves the activity only when none is.
        if (mSearchBar.isVisible || mTopBar.isVisible || isTypeOpen) {
            closeAllBars();
            // isTypeOpen is cleared only when the close animation ends, so right after
            // closeAllBars it is still true and this call starts the close animation again.
            if (isTypeOpen) {
                toggleTypeSearch();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Picks the direction from isTypeOpen; the flag itself changes only in the animation listeners
     * set up in initAnimation.
     */
    private void toggleTypeSearch() {
        if (isTypeOpen) {
            mTypeLayer.startAnimation(typesearchClose);
        } else {
            mTypeLayer.setVisibility(View.INVISIBLE);
            mTypeLayer.startAnimation(typesearchOpen);
        }
    }

    /**
     * The dim view is visible while any of the three overlays is open and invisible otherwise;
     * visibility is set only when it differs from the current state.
     */
    private void checkDim() {

        if (!mSearchBar.isVisible && !isTypeOpen && !mTopBar.isVisible) {
            if (dim.getVisibility() != View.INVISIBLE) {
                dim.setVisibility(View.INVISIBLE);

            }
        } else {
            if (dim.getVisibility() != View.VISIBLE) {
                dim.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the earlier query, then focuses the field both normally and as if touched before
     * asking for an implicit soft keyboard.
     */
    private void showKeyboard() {
        mTypeLayer.mTypeSearch.setText("");
        mTypeLayer.mTypeSearch.requestFocus();
        mTypeLayer.mTypeSearch.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mTypeLayer.mTypeSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when an input method is taking text, using the type layer's
        // window token.
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(mTypeLayer.getToken(), 0);
        }
    }

    /**
     * Product rows in the top bar carry their model code as the view tag; an empty code is
     * ignored.
     */
    private View.OnClickListener sideItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            String modelCode = v.getTag().toString();
            if (!modelCode.equals("")) {
                SearchManager sm = new SearchManager(mContext);
                // Basic product data is fetched before navigation; the analytics label is
                // BookmarkDetail or HistoryDetail depending on which list the top menu reports as
                // open, and is sent only while the top bar is visible.
                sm.getPrdBasic(modelCode);
                if(mTopBar.isVisible){
                    CommonUtil.gaSendEvent(MediaListActivity.this, "Util", mTopmenu.getIsFavOpend() ? "BookmarkDetail" : "HistoryDetail", modelCode);
                }
                goProduct(modelCode);
            }
        }
    };

    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
            case R.id.btn_leftBar_media:
                toggleMenu();
                break;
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
                CommonUtil.gaSendEvent(mContext, "Left_Nav", "etc", "Videoclip");
                goMedialist();
                break;
            case R.id.btn_lnb_facebook:
                CommonUtil.gaSendEvent(mContext, "Left_Nav", "etc", "Facebook");
                goFacebook();
                break;
            case R.id.btn_favorite_close:
                mTopBar.close();
                break;
            case R.id.btn_home:
                CommonUtil.gaSendEvent(mContext, "Util", "Home", "");
                goHome();
                break;
            // The bar is toggled first, and then the favorites list is loaded and the matching
            // icon is highlighted; the history case below does the same with list 1001.
            case R.id.view_favorite:
                toggleTopBar(true);
                mTopBar.getList(1000);
                mTopmenu.favoriteIconEnabled(true);
                break;
            case R.id.view_history:
                toggleTopBar(false);
                mTopBar.getList(1001);
                mTopmenu.favoriteIconEnabled(false);
                break;
            case R.id.btn_map:
                // Network is checked first and location second. A GpsInfo that cannot get a
                // location shows the GPS alert, a latitude of exactly 0 leads to
                // showGoogleLocationService, and any other value opens the map.
                if (CommonUtil.checkNetworkConnected(mContext)) {
                    GpsInfo gpsInfo = new GpsInfo(MediaListActivity.this);
                    if (!gpsInfo.isGetLocation()) {
                        showGPSDisabledAlertToUser();
                    } else if (gpsInfo.getLatitude() == 0) {
                        showGoogleLocationService();
                    } else {
                        CommonUtil.gaSendEvent(mContext, "Util", "StoreLocator", "");
                        goGmap();
                    }
                } else {
                    // Without a network this dialog cannot be dismissed by Back, and its OK button
                    // finishes the activity and ends the app's process.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.network_error08));
                    builder.setMessage(getString(R.string.check_the_network08)).setCancelable(false)
                            .setPositiveButton(getString(R.string.ok08), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int id) {
                                    finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            });
                    AlertDialog alertDlg = builder.create();

                    alertDlg.show();
                }

                break;
            case R.id.btn_screen:
                if (isTypeOpen) {
                    toggleTypeSearch();
                }
                // The right-in transition is applied right after goLineUp starts its activity, so
                // it animates that switch.
                goLineUp();
                overridePendingTransition(R.anim.right_in, R.anim.stay);
                break;
            default:
                break;
            }
        }
    };
    /**
     * The tapped row's first child holds a model name, which SearchManager maps to a model code;
     * an empty result means no match and the tap does nothing.
     */
    public AdapterView.OnItemClickListener typeClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

            FontedTextView txView = (FontedTextView) ((LinearLayout) view).getChildAt(0);
            String modelCode = txView.getText().toString();
            Log.d("TypeSearch", "modelCode===" + modelCode);
            Log.d("TypeSearch", "Parent " + parent.getCount() + "/view:" + view.toString() + "/position:" + position);
            SearchManager sm = new SearchManager(MediaListActivity.this);
            modelCode = sm.getModelCodeWithModelName(modelCode);
            // Unlike checkDetail, this path has no stored-details shortcut: a matching model is
            // added to the recent list and is always fetched by a new DetailinfoThread. The
            // analytics event records the text typed in the search field.
            if (!modelCode.equals("")) {
                toggleTypeSearch();
                String siteCode = SamsungUserInfo.sharedObject(mContext).getSiteCode();
                String countryCode = SamsungUserInfo.sharedObject(mContext).getCountryCode();
                SQLiteDatabase db = new dbHelper(MediaListActivity.this).getWritableDatabase();
                if (!siteCode.equals("") && !modelCode.equals("") && db != null) {

                    sm.lastListAdd(modelCode);
                    CommonUtil.gaSendEvent(mContext, "ModelNoSearch", "InStoreSearch", mTypeLayer.mTypeSearch.getText()
                            .toString());
                    dialog2 = CustomProgressDialog.show(MediaListActivity.this, "", "", true, true, mCancel);
                    thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);
                    thread.setDaemon(true);
                    thread.start();
                } else if (db != null) {
                    db.close();
                }
            }
        }
    };

    /**
     * Interrupts the lookup if it is still running and then reuses xmlHandler's failure path,
     * which dismisses the dialog.
     */
    private DialogInterface.OnCancelListener mCancel = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(final DialogInterface dialog) {
            if (thread.isAlive()) {
                thread.interrupt();
            }
            xmlHandler.sendEmptyMessage(1);

        }
    };

    /**
     * Created while the activity is being built on the main thread, so the background thread's
     * messages are handled on the UI thread. what 0 carries the model code in obj and opens the
     * product; what 1 marks a failure and deletes that model's stored visual and spec data.
     */
    @SuppressLint("HandlerLeak")
    Handler xmlHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
            case 0:
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                dialog2 = null;
                goProduct(msg.obj.toString());
                break;
            case 1:
                Log.d("DetailInfo", "Handler fail");
                SearchManager sm = new SearchManager(MediaListActivity.this);
                // a cancelled dialog sends this message without a model code
                if (msg.obj != null) {
                    sm.deleteVisualAndSpec(msg.obj.toString());
                }
                Log.d("DetailInfo", "Delete visual and spec");
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                dialog2 = null;
                break;
            }
        }
    };

    /**
     * Treats the message's obj as a model code and passes it to detailCnt.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            String modelCode = (String) msg.obj;
            detailCnt(modelCode);
        }

    };

    /**
     * Follows the same path as checkDetail: open the product when details are stored, otherwise
     * start a background lookup, with the database closed here only when the lookup is skipped.
     */
    public void detailCnt(final String modelCode) {
        SearchManager sMgr = new SearchManager(getApplicationContext());
        if (sMgr.hasDetailCheck(modelCode)) {
            // 기존의 DB에 제품코드 정보가 있으면 goProduct로 이동
            goProduct(modelCode);
        } else {
            String siteCode = SamsungUserInfo.sharedObject(MediaListActivity.this).getSiteCode();
            String countryCode = SamsungUserInfo.sharedObject(MediaListActivity.this).getCountryCode();
            SQLiteDatabase db = new dbHelper(MediaListActivity.this).getWritableDatabase();
            if (!siteCode.equals("") && !modelCode.equals("") && db != null) {
                dialog2 = CustomProgressDialog.show(MediaListActivity.this, "", "", true, true, mCancel);
                thread = new DetailinfoThread(siteCode, countryCode, modelCode, xmlHandler, db);
                thread.setDaemon(true);
                thread.start();
            } else if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Any progress dialog still open when the activity returns is dismissed and cleared, so
     * dialog2 starts out null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (dialog2 != null && dialog2.isShowing()) {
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

    @Override
    protected void onStart() {
        super.onStart();
        // The start and stop reports in onStart and onStop pair up, so analytics can time how long
        // the screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this); // Google
                                                                     // Analytics
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this); // Google
                                                                    // Analytics
    }

    /**
     * Holds the clip list and builds every row with a fresh inflate, since convertView is never
     * reused. title is overwritten on each getView call, which is why the click listeners capture
     * a final copy.
     */
    private class MediaAdapter extends BaseAdapter {
        FontedTextView title;
        List<VideoItem> list;

        public void setList(List<VideoItem> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before setList is called, or when it is given null, the list shows no rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VideoItem item = list.get(position);
            Log.d("MediaListActivity", "current >> " + position + " >>> " + item.getVideoGroup() + " >>> "
                    + item.getVideoId());

            // the first item of each video group gets a header row
            if (position == 0 || (position > 0 && !item.getVideoGroup().equals(list.get(position - 1).getVideoGroup()))) {
                // The header layout holds the group subtitle together with the clip's own row, so
                // the first clip of a group is still shown and clickable.
                View v = LayoutInflater.from(MediaListActivity.this).inflate(R.layout.media_item_title, null);

                // Backgrounds alternate by position; for example, positions 0 and 2 get bg01 and
                // position 3 gets bg02, whether the row is a header or not.
                if (position % 2 == 0) {
                    ((LinearLayout) v).findViewById(R.id.media_item).setBackgroundResource(R.drawable.medialist_bg01);
                } else {
                    ((LinearLayout) v).findViewById(R.id.media_item).setBackgroundResource(R.drawable.medialist_bg02);
                }

                String subtitle = getResources().getString(R.string.video_sub01);
                // Only the group named "commercial" gets the second subtitle; every other group
                // gets the first.
                if (item.getVideoGroup().equals("commercial")) {
                    subtitle = getResources().getString(R.string.video_sub02);
                }

                ((ImageView) v.findViewById(R.id.media_item_img)).setImageBitmap(null);

                FontedTextView msubtitle = ((FontedTextView) v.findViewById(R.id.media_subtitle));
                msubtitle.setText(subtitle);

                ((ImageView) v.findViewById(R.id.media_item_img)).setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), getResources().getIdentifier("v" + item.getVideoId(), "drawable", MediaListActivity.this.getPackageName())));
                // The thumbnail set above is found by drawable name: the letter v followed by the
                // video id, so id 12 looks up drawable v12.
                title = ((FontedTextView) v.findViewById(R.id.media_item_title));
                title.setText(item.getVideoTitle());
                // A final copy is needed because the anonymous listener cannot capture the title
                // field, which the next getView call overwrites.
                final FontedTextView itemTitle = title;
                ((LinearLayout) v).findViewById(R.id.media_item).setTag(item.getVideoUrl());
                ((LinearLayout) v).findViewById(R.id.media_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            CommonUtil.gaSendEvent(mContext, "Videoclip", "click", (String) itemTitle.getText());
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            it.setDataAndType(Uri.parse(v.getTag().toString()), "video/*");
                            Uri uri = Uri.parse(v.getTag().toString());
                            Log.d("jdoe", "uri = " + uri);
                            startActivity(it);
                        }
                    }
                });
                return v;
            } else {
                // Rows that continue a group use the plain item layout, with the same background,
                // thumbnail and click handling but no subtitle.
                View v = LayoutInflater.from(MediaListActivity.this).inflate(R.layout.media_item, null);
                if (position % 2 == 0) {
                    v.setBackgroundResource(R.drawable.medialist_bg01);
                } else {
                    v.setBackgroundResource(R.drawable.medialist_bg02);
                }

                ((ImageView) v.findViewById(R.id.media_item_img)).setImageBitmap(null);
                ((ImageView) v.findViewById(R.id.media_item_img)).setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), getResources().getIdentifier("v" + item.getVideoId(), "drawable", MediaListActivity.this.getPackageName())));
                title = ((FontedTextView) v.findViewById(R.id.media_item_title));
                title.setText(item.getVideoTitle());
                final FontedTextView itemTitle = title;
                v.setTag(item.getVideoUrl());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            CommonUtil.gaSendEvent(mContext, "Videoclip", "click", (String) itemTitle.getText());
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            it.setDataAndType(Uri.parse(v.getTag().toString()), "video/*");
                            Uri uri = Uri.parse(v.getTag().toString());
                            Log.d("jdoe", "uri = " + uri);
                            startActivity(it);
                        }
                    }
                });
                return v;
            }

        }

    }
}
