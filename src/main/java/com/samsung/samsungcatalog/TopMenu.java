/*
 * Top bar of icon buttons. The map icon shows only for locale codes in a fixed list, and its
 * on-state image is used when the host Context's class is named GMapActivity. The settings icon is
 * selected when SlabContext holds a promotion with a non-empty title. Favorite and history icons
 * toggle against each other, and the favorite icon switches to an "add" variant whenever the
 * stored count is above zero. One listener can serve five of the buttons, and setDimmed greys the
 * bar out and disables its clicks.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.SlabContext;

public class TopMenu extends RelativeLayout {

	private Context mContext = null;

	private ImageView mFavorite = null;
	private ImageView mHome = null;
	private ImageView mSetting = null;
	private ImageView mMap = null;
	private ImageView mHistory = null;
	private ImageView mScreen = null;
	private boolean mIsGmapEnabled = false;
	private boolean mIsFavOpend = false;
	/**
	 * Chooses between the add and plain favorite drawables. Only setFavoriteCount changes it,
	 * while every icon method reads it.
	 */
	private int mFavoriteCount = 0;

	public TopMenu(Context context) {
		super(context);
		mContext = context;
		// Decided once from the host Context's simple class name, so it is true only when the bar
		// sits in that activity.
		mIsGmapEnabled = "GMapActivity".equals(context.getClass()
				.getSimpleName());
		initContentView();
	}

	public TopMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mIsGmapEnabled = "GMapActivity".equals(context.getClass()
				.getSimpleName());
		initContentView();
	}

	public TopMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mIsGmapEnabled = "GMapActivity".equals(context.getClass()
				.getSimpleName());
		initContentView();
	}

	private void initContentView() {
		LayoutInflater.from(mContext).inflate(R.layout.topmenu, this, true);

		mFavorite = (ImageView) findViewById(R.id.view_favorite);
		mHome = (ImageView) findViewById(R.id.btn_home);
		mSetting = (ImageView) findViewById(R.id.btn_settings);
		mMap = (ImageView) findViewById(R.id.btn_map);
		mHistory = (ImageView) findViewById(R.id.view_history);
		mScreen = (ImageView) findViewById(R.id.btn_screen);

		if (isMapIconVisible()) {
			mMap.setVisibility(View.VISIBLE);
			if (mIsGmapEnabled) {
				mMap.setImageResource(R.drawable.icon_map_on);
			} else {
				mMap.setImageResource(R.drawable.icon_map_off);
			}
		} else {
			mMap.setVisibility(View.GONE);
		}

		Promotion prm = SlabContext.getInstance().getPromotion();
		// A promotion with an empty title counts as no promotion.
		mSetting.setSelected(prm != null && prm.title.length() > 0);
	}

	public boolean isMapIconVisible() {
		return StroreLocatorCheck(SamsungUserInfo.sharedObject(mContext)
				.getLocale_IOS_Code());
	}

	/**
	 * Selects favorite and deselects history, or the reverse, and records in mIsFavOpend which one
	 * is open.
	 */
	public void favoriteIconEnabled(boolean isEnable) {
		if (isEnable) {
			if (mFavoriteCount > 0)
				mFavorite.setImageResource(R.drawable.icon_favorite_add_on);
			else
				mFavorite.setImageResource(R.drawable.icon_favorite_on);
			mHistory.setImageResource(R.drawable.icon_history_off);
			mIsFavOpend = true;
		} else {
			if (mFavoriteCount > 0)
				mFavorite.setImageResource(R.drawable.icon_favorite_add_off);
			else
				mFavorite.setImageResource(R.drawable.icon_favorite_off);
			mHistory.setImageResource(R.drawable.icon_history_on);
			mIsFavOpend = false;
		}
	}

	/**
	 * Turns both favorite and history off, unlike favoriteIconEnabled, which leaves one of them
	 * on.
	 */
	public void iconAllDisabled() {
		if (mFavoriteCount > 0)
			mFavorite.setImageResource(R.drawable.icon_favorite_add_off);
		else
			mFavorite.setImageResource(R.drawable.icon_favorite_off);
		mHistory.setImageResource(R.drawable.icon_history_off);
		mIsFavOpend = false;
	}

	public boolean getIsFavOpend() {
		return mIsFavOpend;
	}

	/**
	 * The settings icon is not wired here; callers reach it through getBtnSettings.
	 */
	public void setTopClickListener(OnClickListener listener) {
		this.mFavorite.setOnClickListener(listener);
		this.mHome.setOnClickListener(listener);
		this.mMap.setOnClickListener(listener);
		this.mHistory.setOnClickListener(listener);
		this.mScreen.setOnClickListener(listener);
	}

	/**
	 * Sets alpha 0.5 and makes all six icons unclickable, or restores full alpha and clickability.
	 */
	public void setDimmed(boolean canDim) {
		if (canDim) {
			setAlpha(0.5f);
		} else {
			setAlpha(1f);
		}
		this.mFavorite.setClickable(!canDim);
		this.mHome.setClickable(!canDim);
		this.mMap.setClickable(!canDim);
		this.mHistory.setClickable(!canDim);
		this.mSetting.setClickable(!canDim);
		this.mScreen.setClickable(!canDim);
	}

	public void reloadFavoriteIcon(boolean isBarOpen) {

		if (mFavoriteCount > 0)
			mFavorite
					.setImageResource(isBarOpen ? R.drawable.icon_favorite_add_on
							: R.drawable.icon_favorite_add_off);
		else
			mFavorite
					.setImageResource(isBarOpen ? R.drawable.icon_favorite_on
							: R.drawable.icon_favorite_off);
	}

	/**
	 * Redraws the favorite icon right away, so callers pass the current bar state to keep on/off
	 * correct. For example, count 3 with the bar open shows icon_favorite_add_on.
	 */
	public void setFavoriteCount(int count, boolean isBarOpen) {
		mFavoriteCount = count;
		reloadFavoriteIcon(isBarOpen);
	}

	public int getFavoriteCount() {
		return mFavoriteCount;
	}

	public ImageView getBtnSettings() {
		return mSetting;
	}

	/**
	 * Returns true if the code exactly matches any entry; the match is case-sensitive, so "gb"
	 * fails. The loop counts matches, and any count above zero means true. A null code throws
	 * NullPointerException at equals.
	 */
	public boolean StroreLocatorCheck(String iso) {
		String StoreLocatorCheck_Str[] = { "AR", "AT", "BE", "BE_FR", "BR",
				"BG", "CO", "HR", "CZ", "EG", "EE", "DE", "HU", "IN", "ID",
				"IL", "IT", "KZ", "LV", "LT", "MY", "MX", "NL", "PA", "PE",
				"PH", "PL", "PT", "RO", "SA", "SA_EN", "RS", "SG", "SK", "ZA",
				"ES", "CH", "CH_FR", "TW", "TH", "AE", "AE_AR", "UA", "UA_AR",
				"GB", "UK" };

		int StoreLocatorCnt = 0;

		for (int cnt = 0; cnt < StoreLocatorCheck_Str.length; cnt++) {
			if (iso.equals(StoreLocatorCheck_Str[cnt])) { // nation check
				StoreLocatorCnt++;
			}
		}

		return StoreLocatorCnt == 0 ? false : true;
	}
}
