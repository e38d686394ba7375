/*
 * Side filter bar that inflates b_searchbar vertically, caches its nine image views and fills
 * seven of them with images that ResourceMap finds by name. open and close only play the left_open
 * and left_close animations on the whole bar. setBarClickListener gives one shared listener to the
 * seven tappable items.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.slab.ResourceMap;

public class SearchBar extends LinearLayout{

	private Context mContext = null;
	private ImageView mLnbTopTit = null;
	private ImageView mLnbSize = null;
	private ImageView mLnbScreen = null;
	private ImageView mLnbResolution = null;
	private ImageView mLnbBottomTit = null;
	private ImageView mLnbType = null;
	private ImageView mLnbScan = null;
	private ImageView mLnbMedia = null;
	private ImageView mLnbFacebook = null;
	public Animation openAnimation, closeAnimation;
	private boolean isClose = true;
	public boolean isVisible = false;
	
	public SearchBar(Context context) {
		super(context);
		mContext = context;
		InitContentView();
	}
	
	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor reads the styled attribute; the one-argument constructor leaves
		// isClose at its default of true.
		init(context, attrs);
		mContext = context;
		InitContentView();
	}
	
	private void init(Context context, AttributeSet attrs) {
		// Reads index 0 of the SearchBar styleable, defaulting to true; recycle in finally returns
		// the TypedArray to the pool even if reading fails.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        try { 
            isClose = arr.getBoolean(0, true );
        } finally {
            arr.recycle(); 
        }
    }

	private void InitContentView() {
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater li = LayoutInflater.from(mContext);
		li.inflate(R.layout.b_searchbar, this, true);
		mLnbTopTit = (ImageView) findViewById(R.id.btn_lnb_top_tit);
		mLnbSize = (ImageView) findViewById(R.id.btn_lnb_size);
		mLnbScreen = (ImageView) findViewById(R.id.btn_lnb_screen);
		mLnbResolution = (ImageView) findViewById(R.id.btn_lnb_resolution);
		mLnbBottomTit = (ImageView) findViewById(R.id.btn_lnb_bottom_tit);
		mLnbType = (ImageView) findViewById(R.id.btn_lnb_type);
		mLnbScan = (ImageView) findViewById(R.id.btn_lnb_scan);
		mLnbMedia = (ImageView) findViewById(R.id.btn_lnb_media);
		mLnbFacebook = (ImageView) findViewById(R.id.btn_lnb_facebook);
		
		// Media and Facebook get no image here, so they keep whatever the layout gives them.
		ResourceMap.getInstance().loadResource(mContext, mLnbResolution, "btn_filter_resolution");
		ResourceMap.getInstance().loadResource(mContext, mLnbScreen, "btn_filter_screen");
		ResourceMap.getInstance().loadResource(mContext, mLnbSize, "btn_filter_size");
		ResourceMap.getInstance().loadResource(mContext, mLnbTopTit, "lnb_top_title");
		ResourceMap.getInstance().loadResource(mContext, mLnbBottomTit, "lnb_bottom_tit");
		ResourceMap.getInstance().loadResource(mContext, mLnbType, "lnb_type_off");
		ResourceMap.getInstance().loadResource(mContext, mLnbScan, "lnb_scan_off");
		
		initAnimation();
	}
	
	private void initAnimation() {
		// Loaded once per bar and kept in public fields, so callers can attach listeners to the
		// same instances that open and close play.
		openAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_open);
		closeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_close);
	}
	
	public void open() {
		this.startAnimation(openAnimation);
	}

	public void close() {
		this.startAnimation(closeAnimation);
	}
	
	public void setClose(boolean make) {
		isClose = make;
	}
	
	/**
	 * The two title images get no listener. The seven items share one listener, so it must tell
	 * them apart by view id.
	 */
	public void setBarClickListener(OnClickListener listen) {
		mLnbSize.setOnClickListener(listen);
		mLnbScreen.setOnClickListener(listen);
		mLnbResolution.setOnClickListener(listen);
		mLnbType.setOnClickListener(listen);
		mLnbScan.setOnClickListener(listen);
		mLnbMedia.setOnClickListener(listen);
		mLnbFacebook.setOnClickListener(listen);
	}
}
