/*
 * Fills a sliding side panel with one audio/video product. It inflates av_bar into itself, loads
 * the thumbnail by URL, and shows the display name and the model name. It builds a spec text from
 * the product's channels and power, falling back to the per-code values that CommonUtil keeps, and
 * adds a suggested TV size. The overview is rendered from HTML. open and close only play the slide
 * animations; nothing in this class sets isVisible.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.ImageLoader;
import com.samsung.samsungcatalog.info.ProductAVInfo;

/**
 * Panel showing one matching audio/video product picked in the BottomBar: image, names, channels,
 * power, suggested TV size (CommonUtil.getAVInchList) and overview.
 */
public class AVBar extends LinearLayout {

	/**
	 * Loaded from right_open and right_close in initContentView; open and close play them on this
	 * view.
	 */
	public Animation openAnimation;
	public Animation closeAnimation;
	public boolean isVisible = false;

	private Context mContext;
	private View mClose;
	private ImageView mImage;
	private TextView mName;
	private TextView mModel;
	private TextView mSpec;
	private TextView mOverview;

	public AVBar(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	public AVBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public AVBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	private void initContentView() {
		// attachToRoot true makes this LinearLayout the parent of the inflated views, so the
		// findViewById calls below find them.
		LayoutInflater.from(mContext).inflate(R.layout.av_bar, this, true);

		mClose = findViewById(R.id.btn_av_close);
		mImage = (ImageView) findViewById(R.id.av_image);
		mName = (TextView) findViewById(R.id.av_name);
		mModel = (TextView) findViewById(R.id.av_model);
		mSpec = (TextView) findViewById(R.id.av_spec);
		mOverview = (TextView) findViewById(R.id.av_overview);

		openAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_open);
		closeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_close);
	}

	public void setCloseClickListener(OnClickListener listener) {
		mClose.setOnClickListener(listener);
	}

	/**
	 * A null info (a code not in the bar's list) empties the panel.
	 */
	public void setParams(ProductAVInfo info) {
		// Null is replaced by an empty ProductAVInfo so every getter below is called on an object.
		if (info == null)
			info = new ProductAVInfo();

		// Cleared first so a product without a thumbnail doesn't keep the previous product's
		// image.
		mImage.setImageDrawable(null);
		if (info.getModelThum() != null && info.getModelThum().length() > 0)
			ImageLoader.sharedObject(mContext).DisplayImage(info.getModelThum(), mImage);

		mName.setText(info.getModelDisplayName());
		mModel.setText(info.getModelName());

		// The inch table is built lazily on first use; getAVInchList is then looked up by model
		// code.
		if (CommonUtil.avInchList == null)
			CommonUtil.setAVInchList();
		CommonUtil.AVInfo inch = CommonUtil.getAVInchList(info.getModelCode());

		StringBuilder spec = new StringBuilder();
		// Product values win over table values. first falls back to the table's value when the
		// product's value is null or blank. Example: channel " " and table "5.1" gives "Channels:
		// 5.1".
		append(spec, "Channels", first(info.getModelChannel(), inch.channel), "");
		append(spec, "Power", first(info.getModelWatt(), inch.watt), " W");
		append(spec, "Suggested TV size", inch.inch, "");
		mSpec.setText(spec.toString());

		String overview = info.getModelOverView();
		mOverview.setText(overview == null ? "" : Html.fromHtml(overview));
	}

	/**
	 * The chosen product value is trimmed; the fallback is returned as is.
	 */
	private static String first(String value, String fallback) {
		return (value == null || value.trim().length() == 0) ? fallback : value.trim();
	}

	/**
	 * Null or empty values are skipped, so missing fields leave no label, and lines after the
	 * first are separated by newlines. The unit is added only when the value doesn't already end
	 * with the trimmed unit: "100" becomes "Power: 100 W", while "100W" stays "Power: 100W". With
	 * an empty unit nothing is ever appended, since every string ends with the empty string.
	 */
	private static void append(StringBuilder sb, String label, String value, String unit) {
		if (value == null || value.length() == 0)
			return;
		if (sb.length() > 0)
			sb.append('\n');
		sb.append(label).append(": ").append(value);
		if (!value.endsWith(unit.trim()))
			sb.append(unit);
	}

	/**
	 * Plays openAnimation on this view; it changes neither visibility nor isVisible.
	 */
	public void open() {
		this.startAnimation(openAnimation);
	}

	public void close() {
		this.startAnimation(closeAnimation);
	}
}
